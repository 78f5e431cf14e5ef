/*
 * Drives GamePlayActivity under Robolectric by running the main Looper's clock and tapping the
 * render view in camera coordinates. It then reads the game's private fields by reflection to
 * check gold, bombs, time and state. Each test starts with freshStart, so high scores cached by an
 * earlier test are not reused. play builds the game and waits until its scene exists; carried
 * builds the extras a level starts with. Item tests move every enemy off the lake and reuse the
 * first as the one target, placed on the hook's line before the throw.
 */
package com.QuateLio.NewGoldMiner.ui;

import static com.QuateLio.NewGoldMiner.ui.GameTestSupport.answerDialog;
import static com.QuateLio.NewGoldMiner.ui.GameTestSupport.assertStarted;
import static com.QuateLio.NewGoldMiner.ui.GameTestSupport.field;
import static com.QuateLio.NewGoldMiner.ui.GameTestSupport.idle;
import static com.QuateLio.NewGoldMiner.ui.GameTestSupport.pressBack;
import static com.QuateLio.NewGoldMiner.ui.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.QuateLio.NewGoldMiner.database.ResourceManager;
import com.QuateLio.NewGoldMiner.model.objects.Enemy;
import com.QuateLio.NewGoldMiner.model.objects.EnemyType;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
	/**
	 * Camera-space points for the settings, sound and bomb buttons and a spot in the lake; tap
	 * scales them to the view's size.
	 */
	private static final float[] SETTINGS = { 854, 133 };
	private static final float[] SOUND = { 771, 132 };
	private static final float[] BOMB = { 605, 135 };
	private static final float[] LAKE = { 100, 650 };
	// The settings menu's items stand in a column at the camera's centre, 50 high, from y = 265.
	private static final float MENU_X = 480;
	/**
	 * Centres of the four items: the top at 265 plus half of 50 gives 290, and each next one is 50
	 * lower.
	 */
	private static final float[] MENU_Y = { 290, 340, 390, 440 };

	@Before
	public void setUp() {
		GameTestSupport.freshStart();
	}

	/**
	 * Waits 2.05 s because the scene is still null at 1.9 s but is built by 2.05 s, as the first
	 * test checks.
	 */
	static GamePlayActivity play(Intent intent) {
		GamePlayActivity game = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
		idle(2.05);
		return game;
	}

	/** The values the cash shop hands on to the next level. */
	static Intent carried(int level, int gold, int target, int time, int bombs, float diamond, float lucky, float strong) {
		// The keys must match those the game reads. Volume is always 0.3 here, the same value the
		// sound test expects when sound is on.
		return new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity.class).putExtra("mLEVEL", level)
				.putExtra("mGOLD", gold).putExtra("mTARGET", target).putExtra("mVOLUME", 0.3f).putExtra("mTIME", time)
				.putExtra("mNBOOM", bombs).putExtra("mRATIODIAMOND", diamond).putExtra("mLUCKY", lucky).putExtra("mRATIOSTRONG", strong);
	}

	/**
	 * Every enemy goes to (-1000, -1000), away from the hook's path, so only the returned first
	 * enemy can be caught. Only its type and score are reset, not its visibility, so a caller that
	 * reuses it after a catch must show it again.
	 */
	private static Enemy clearLakeBut(GamePlayActivity game, EnemyType type, int score) {
		for (Enemy enemy : game.arrEnemy) {
			enemy.setPosition(-1000, -1000);
		}
		Enemy item = game.arrEnemy[0];
		item.setType(type);
		item.setScore(score);
		return item;
	}

	/** Sets the item 200 px along the swinging hook's line, then taps the lake to throw the hook. */
	private static void throwAt(GamePlayActivity game, Enemy item) {
		// mAngle is in degrees. The item's centre goes 200 px along the wire from a point 20 px
		// below the root; at angle 0, sin is 0 and cos is 1, so the centre sits straight below at
		// root y + 220.
		double angle = Math.toRadians((Float) field(game, "mAngle"));
		item.setPosition(game.mWireRootX - (float) Math.sin(angle) * 200 - item.getWidth() / 2,
				game.mWireRootY + 20 + (float) Math.cos(angle) * 200 - item.getHeight() / 2);
		// The tap throws at the current angle, so the item must be placed just before it, while
		// the angle read above still holds.
		tap(game, LAKE[0], LAKE[1]);
	}

	private static int gold(GamePlayActivity game) {
		return (Integer) field(game, "mGOLD");
	}

	private static int bombs(GamePlayActivity game) {
		return (Integer) field(game, "mNBOOM");
	}

	private static String text(GamePlayActivity game, String name) {
		return ((Text) field(game, name)).getText();
	}

	@Test
	public void hookThrownAtAnItemBringsItBackAndAddsItsScore() {
		GamePlayActivity game = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
		idle(1.9);
		assertNull(game.mMainScene);
		idle(0.15);
		// Once the scene exists, the level has 15 enemies and the counters start at gold 0, target
		// 1500, level 1, 60 seconds and no bombs.
		assertEquals(15, game.arrEnemy.length);
		assertEquals("0", text(game, "goldText"));
		assertEquals("1500", text(game, "targetText"));
		assertEquals("1", text(game, "levelText"));
		assertEquals("60", text(game, "timerText"));
		assertEquals("0", text(game, "nBoomText"));

		Enemy gold = clearLakeBut(game, EnemyType.GOLD_NORMAL, 300);
		throwAt(game, gold);
		// Half a second in, the hook has not brought the item back, so no gold is added yet.
		// Within 3 more seconds the item returns, is hidden and its 300 is added.
		idle(0.5);
		assertEquals(0, gold(game));
		idle(3);
		assertFalse(gold.isVisible());
		assertEquals(300, gold(game));
		assertEquals("300", text(game, "goldText"));
	}

	@Test
	public void scoreDependsOnTheItemType() {
		GamePlayActivity game = play(carried(1, 0, 1500, 60, 0, 1.5f, 2, 1));
		// Gold runs on from case to case. The rock adds 10. The diamond adds 600 × 1.5 = 900,
		// giving 910. A lucky bag of 101 adds 101 × 2 = 202, giving 1112. A lucky bag of 100 adds
		// no gold and one bomb instead.
		Object[][] cases = {
				// type, its score, gold after, bombs after
				{ EnemyType.ROCK_SMALL, 10, 10, 0 },
				{ EnemyType.DIAMOND, 600, 910, 0 },
				{ EnemyType.LUCKY_BAG, 101, 1112, 0 },
				{ EnemyType.LUCKY_BAG, 100, 1112, 1 },
		};
		for (Object[] c : cases) {
			Enemy item = clearLakeBut(game, (EnemyType) c[0], (Integer) c[1]);
			// The previous catch hid the item, so it is shown again before it is reused.
			item.setVisible(true);
			throwAt(game, item);
			idle(6);
			assertEquals(c[0].toString(), c[2], gold(game));
			assertEquals(c[0].toString(), c[3], bombs(game));
		}

		// This item is left off the hook's path, so the throw catches nothing. Gold stays 1112,
		// and the state goes back to 1.
		clearLakeBut(game, EnemyType.GOLD_BIG, 400);
		tap(game, LAKE[0], LAKE[1]);
		idle(6);
		assertEquals(1112, gold(game));
		assertEquals(1, field(game, "mState"));
	}

	@Test
	public void tntBlowsUpTheItemsAroundIt() {
		GamePlayActivity game = play(null);
		Enemy tnt = clearLakeBut(game, EnemyType.TNT, 0);
		throwAt(game, tnt);
		Enemy near = game.arrEnemy[1];
		Enemy far = game.arrEnemy[2];
		// These are placed after the throw but before the hook arrives. A point 60 right and 40
		// down of the TNT falls inside the blast; 400 right falls outside it.
		near.setPosition(tnt.getX() + 60, tnt.getY() + 40);
		far.setPosition(tnt.getX() + 400, tnt.getY());
		idle(4);
		assertFalse(tnt.isVisible());
		assertFalse(near.isVisible());
		assertTrue(far.isVisible());
		// Items blown up by the TNT add no gold.
		assertEquals(0, gold(game));
	}

	@Test
	public void bombDestroysTheItemBeingPulled() {
		GamePlayActivity game = play(carried(1, 0, 1500, 60, 1, 1, 1, 1));
		// With no hook out, a bomb tap uses no bomb and leaves the state at 1.
		tap(game, BOMB[0], BOMB[1]);
		assertEquals(1, bombs(game));
		assertEquals(1, field(game, "mState"));

		Enemy gold = clearLakeBut(game, EnemyType.GOLD_VERY_BIG, 500);
		throwAt(game, gold);
		// Steps in 16 ms frames, at most 200 of them (3.2 s), until the state is 4, when the
		// tapped bomb destroys the hooked item.
		for (int i = 0; i < 200 && !Integer.valueOf(4).equals(field(game, "mState")); i++) {
			idle(0.016);
		}
		tap(game, BOMB[0], BOMB[1]);
		idle(0.05);
		assertFalse(gold.isVisible());
		assertEquals(0, bombs(game));
		// Once the wire is back, the destroyed item adds none of its 500.
		idle(6);
		assertEquals(0, gold(game));
	}

	@Test
	public void clockCountsDownAndHoldsWhileTheSettingsMenuPauses() {
		GamePlayActivity game = play(null);
		// One tick per second takes 60 to 55; the extra 0.1 s lets the fifth tick land.
		idle(5.1);
		assertEquals(55, field(game, "mTIME"));
		assertEquals("55", text(game, "timerText"));
		assertTrue(ResourceManager.getInstance().getBackgroundMusic().isPlaying());

		tap(game, SETTINGS[0], SETTINGS[1]);
		assertFalse(ResourceManager.getInstance().getBackgroundMusic().isPlaying());
		// While the settings menu is open, a lake tap throws no hook, and 3 seconds pass with the
		// clock still at 55.
		tap(game, LAKE[0], LAKE[1]);
		idle(3);
		assertEquals(55, field(game, "mTIME"));
		assertEquals(1, field(game, "mState"));

		// The first item resumes play: the clock runs again and music restarts, and 2.1 s later
		// the time reads 53.
		tap(game, MENU_X, MENU_Y[0]);
		idle(2.1);
		assertEquals(53, field(game, "mTIME"));
		assertTrue(ResourceManager.getInstance().getBackgroundMusic().isPlaying());
	}

	@Test
	public void settingsMenuItemsAndBack() {
		Class<?>[] opened = { GamePlayActivity.class, MainMenuActivity.class };
		// Uses the menu's second to fourth items. The second restarts the game, the third opens
		// the main menu and the fourth asks before exiting.
		for (int i = 0; i < 3; i++) {
			ActivityController<GamePlayActivity> controller = Robolectric.buildActivity(GamePlayActivity.class).setup();
			GamePlayActivity game = controller.get();
			idle(2.05);
			tap(game, SETTINGS[0], SETTINGS[1]);
			tap(game, MENU_X, MENU_Y[i + 1]);
			if (i < opened.length) {
				assertStarted(game, opened[i].asSubclass(android.app.Activity.class));
			} else {
				answerDialog("Do you really want to exit?", DialogInterface.BUTTON_POSITIVE);
				assertTrue(game.isFinishing());
			}
			// Each game is torn down before the next one is built.
			controller.pause().stop().destroy();
		}

		// No idle follows setup, so Back is pressed while the game is still loading, and it still
		// asks before exiting.
		ActivityController<GamePlayActivity> loading = Robolectric.buildActivity(GamePlayActivity.class).setup();
		pressBack(loading.get());
		answerDialog("Do you really want to exit?", DialogInterface.BUTTON_POSITIVE);
		loading.pause().stop().destroy();

		GamePlayActivity game = play(null);
		// Back during play pauses the music, and answering No leaves the game running.
		pressBack(game);
		assertFalse(ResourceManager.getInstance().getBackgroundMusic().isPlaying());
		answerDialog("Do you really want to exit?", DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
	}

	@Test
	public void soundButtonTurnsAllSoundOffAndOn() {
		GamePlayActivity game = play(null);
		// All nine of the game's sounds are checked along with the background music.
		Sound[] sounds = { game.mRockSound, game.mTNTSound, game.mHookSound, game.mGold_BigSound, game.mGold_SmallSound,
				game.mDiamondSound, game.mLucky_BagSound, game.mAdd_MoneySound, game.mClockSound };
		// The first tap turns sound off, so every volume becomes 0; the second turns it back on,
		// to 0.3.
		float[] volumes = { 0, 0.3f };
		for (float volume : volumes) {
			tap(game, SOUND[0], SOUND[1]);
			assertEquals(volume, ResourceManager.getInstance().getBackgroundMusic().getVolume(), 0);
			for (Sound sound : sounds) {
				assertEquals(volume, sound.getVolume(), 0);
			}
		}
	}
}

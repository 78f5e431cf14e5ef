/*
 * Covers what follows when a level's time runs out: the high-score list, the next-level button,
 * game over, game win and the cash shop. Tests start a level through carried extras with one
 * second left, so the end comes after a short wait, then check which activity started and with
 * what extras. High scores are written straight into the GAME_USERDATA preferences and read back
 * through UserData once freshStart has dropped its cached instance.
 */
package com.QuateLio.NewGoldMiner.ui;

import static com.QuateLio.NewGoldMiner.ui.GamePlayTest.carried;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.QuateLio.NewGoldMiner.model.score.UserData;

import java.util.Arrays;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {
	@Before
	public void setUp() {
		GameTestSupport.freshStart();
	}

	/**
	 * Writes keys highscores1 to highscoresN, then drops UserData's cached instance, so the next
	 * getInstance reads these values.
	 */
	private static void saveHighScores(int... scores) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("GAME_USERDATA", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < scores.length; i++) {
			editor.putInt("highscores" + (i + 1), scores[i]);
		}
		editor.commit();
		GameTestSupport.freshStart();
	}

	/**
	 * Index 0 holds what getHighScore(1) returns.
	 */
	private static int[] highScores() {
		int[] scores = new int[5];
		for (int i = 0; i < 5; i++) {
			scores[i] = UserData.getInstance().getHighScore(i + 1);
		}
		return scores;
	}

	/** Plays a level with a second left until the time runs out. */
	private static GamePlayActivity lastSecond(int level, int gold, int target) {
		// One second on the clock, two bombs, and ratios of 1.5, 2 and 2, so the test can see
		// which values the shop is handed afterwards.
		GamePlayActivity game = GamePlayTest.play(carried(level, gold, target, 1, 2, 1.5f, 2, 2));
		// 1.2 s is enough for the last second to run out, so the level has ended by the time this
		// returns.
		idle(1.2);
		return game;
	}

	private static void tapCentre(Activity activity, Sprite sprite) {
		tap(activity, sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}

	@Test
	public void timeUpOverTargetShowsNextLevelThatOpensTheShop() {
		saveHighScores(100, 200, 300, 400, 500);
		GamePlayActivity game = lastSecond(3, 2000, 1500);
		// Above the target, nothing starts until Next_Level is tapped.
		assertNull(shadowOf(game).peekNextStartedActivity());
		tapCentre(game, game.Next_Level);
		Intent shop = assertStarted(game, CashShopActivity.class);
		assertEquals(4, shop.getIntExtra("mLEVEL", 0));
		assertEquals(2000, shop.getIntExtra("mGOLD", 0));
		int target = shop.getIntExtra("mTARGET", 0);
		// The next level's target is the old 1500 plus an amount from 1800 up to, but not
		// including, 2500.
		assertTrue(target >= 1500 + 1800 && target < 1500 + 2500);
		assertEquals(2, shop.getIntExtra("mNBOOM", 0));
		// The shop gets time 60 and all three ratios at 1 rather than the level's 1.5, 2 and 2,
		// while gold, bombs and volume carry over.
		assertEquals(60, shop.getIntExtra("mTIME", 0));
		assertEquals(0.3f, shop.getFloatExtra("mVOLUME", 0), 0);
		for (String ratio : new String[] { "mRATIODIAMOND", "mLUCKY", "mRATIOSTRONG" }) {
			assertEquals(1f, shop.getFloatExtra(ratio, 0), 0);
		}
		// The list is kept in ascending order: 2000 pushes out the lowest, 100, and goes last.
		assertTrue(Arrays.equals(new int[] { 200, 300, 400, 500, 2000 }, highScores()));
	}

	@Test
	public void lastLevelWonOpensGameWin() {
		// Winning level 10 leads to GameWinActivity instead of the shop.
		GamePlayActivity game = lastSecond(10, 2000, 1500);
		tapCentre(game, game.Next_Level);
		assertStarted(game, GameWinActivity.class);

		// A fresh win screen: Back asks "Exit Game?", No keeps it open, and Quit finishes it.
		GameWinActivity win = Robolectric.buildActivity(GameWinActivity.class).setup().get();
		pressBack(win);
		answerDialog("Exit Game?", DialogInterface.BUTTON_NEGATIVE);
		assertFalse(win.isFinishing());
		tapCentre(win, win.btnQuit);
		assertTrue(win.isFinishing());
	}

	@Test
	public void timeUpUnderTargetRecordsGoldAndOpensGameOver() {
		GamePlayActivity game = lastSecond(1, 700, 1500);
		// At 700 against a target of 1500, game over starts with no tap, and 700 goes to the end
		// of an empty list.
		assertStarted(game, GameOverActivity.class);
		assertTrue(Arrays.equals(new int[] { 0, 0, 0, 0, 700 }, highScores()));
	}

	@Test
	public void highScoresKeepTheFiveBestInOrder() {
		// A score of 50 is below all five and changes nothing. A score of 350 pushes out 100 and
		// lands between 300 and 400. A score of 900 pushes out 100 and goes last.
		int[][] cases = {
				// gold, then the five scores after it
				{ 50, 100, 200, 300, 400, 500 },
				{ 350, 200, 300, 350, 400, 500 },
				{ 900, 200, 300, 400, 500, 900 },
		};
		for (int[] c : cases) {
			saveHighScores(100, 200, 300, 400, 500);
			ActivityController<GamePlayActivity> controller = Robolectric.buildActivity(GamePlayActivity.class,
					carried(1, c[0], 1500, 1, 0, 1, 1, 1)).setup();
			// 3.2 s covers loading plus the last second; with gold below the target, the level
			// ends in game over with no tap.
			idle(3.2);
			// Each game is torn down so the next case starts a new one.
			controller.pause().stop().destroy();
			assertTrue(c[0] + " gave " + Arrays.toString(highScores()), Arrays.equals(Arrays.copyOfRange(c, 1, 6), highScores()));
		}
	}

	@Test
	public void gameOverButtons() {
		Class<?>[] opened = { GamePlayActivity.class, MainMenuActivity.class };
		// Both buttons sit at y 490: 360 replays the game and 600 goes to the main menu.
		float[] buttonX = { 360, 600 };
		for (int i = 0; i < opened.length; i++) {
			GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class).setup().get();
			tap(over, buttonX[i], 490);
			assertStarted(over, opened[i].asSubclass(Activity.class));
		}
	}

	@Test
	public void shopSellsEachItemOnceAndNextCarriesEverything() {
		Intent fromLevel = carried(2, 3000, 4000, 60, 1, 1, 1, 1).setClass(RuntimeEnvironment.getApplication(), CashShopActivity.class);
		CashShopActivity shop = Robolectric.buildActivity(CashShopActivity.class, fromLevel).setup().get();
		// The prices are read from the shop itself, and prices[i] is the price of items[i].
		int[] prices = (int[]) field(shop, "mPrices");

		String[] items = { "Shop_Boom", "Shop_Clock", "Shop_DiamondValues", "Shop_LucKy", "Shop_Strong" };
		int gold = 3000;
		// For each item, a tap shows Buy, and Buy takes the price and hides the item. A second tap
		// on the hidden item no longer shows Buy.
		for (int i = 0; i < items.length; i++) {
			Sprite item = (Sprite) field(shop, items[i]);
			tapCentre(shop, item);
			assertTrue(shop.BtnBuy.isVisible());
			tapCentre(shop, shop.BtnBuy);
			gold -= prices[i];
			assertEquals(String.valueOf(gold), ((Text) field(shop, "GOLD_Text")).getText());
			assertFalse(item.isVisible());
			tapCentre(shop, item);
			assertFalse(shop.BtnBuy.isVisible());
		}
		// Back asks "Exit Game?", and No keeps the shop open for the Next tap.
		pressBack(shop);
		answerDialog("Exit Game?", DialogInterface.BUTTON_NEGATIVE);

		tapCentre(shop, shop.BtnNext);
		GamePlayActivity game = GamePlayTest.play(assertStarted(shop, GamePlayActivity.class));
		// Every purchase is carried into the next level: the clock takes time from 60 to 80 and
		// the bomb takes bombs from 1 to 2. The ratios become 1.5, 2 and 2, and gold loses the sum
		// of all prices.
		Object[][] expected = { { "mLEVEL", 2 }, { "mGOLD", gold }, { "mTARGET", 4000 }, { "mTIME", 80 }, { "mNBOOM", 2 },
				{ "mVOLUME", 0.3f }, { "mRATIODIAMOND", 1.5f }, { "mLUCKY", 2f }, { "mRATIOSTRONG", 2f } };
		for (Object[] value : expected) {
			assertEquals((String) value[0], value[1], field(game, (String) value[0]));
		}
	}

	@Test
	public void shopBuyTakesOnlyTheChosenItemOnceAndOnlyWhenAffordable() {
		Intent fromLevel = carried(2, 300, 4000, 60, 1, 1, 1, 1).setClass(RuntimeEnvironment.getApplication(), CashShopActivity.class);
		CashShopActivity shop = Robolectric.buildActivity(CashShopActivity.class, fromLevel).setup().get();
		int[] prices = (int[]) field(shop, "mPrices");
		// field returns the shop's own array, so these writes change the prices the shop charges.
		// The bomb now costs 400, more than the 300 held, so buying it takes nothing and leaves
		// the bomb count at 1.
		prices[0] = 400;
		prices[1] = 100;
		prices[2] = 100;
		Text gold = (Text) field(shop, "GOLD_Text");

		tapCentre(shop, shop.Shop_Boom);
		tapCentre(shop, shop.BtnBuy);
		assertEquals("300", gold.getText());
		assertTrue(shop.Shop_Boom.isVisible());
		assertEquals(1, field(shop, "mNBOOM"));

		// Tapping Clock twice and Buy twice charges 100 only once, giving 200 and time 80. Diamond
		// also costs 100 but was never chosen, so it stays on sale and its ratio stays 1.
		tapCentre(shop, shop.Shop_Clock);
		tapCentre(shop, shop.Shop_Clock);
		tapCentre(shop, shop.BtnBuy);
		tapCentre(shop, shop.BtnBuy);
		assertEquals("200", gold.getText());
		assertEquals(80, field(shop, "mTIME"));
		assertTrue(shop.Shop_DiamondValues.isVisible());
		assertEquals(1f, field(shop, "mRATIODIAMOND"));
	}
}

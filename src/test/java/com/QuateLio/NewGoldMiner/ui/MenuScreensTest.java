/*
 * Taps the main menu's buttons and presses Back on the menu, help and scores screens, then checks
 * which activity starts or whether the screen finishes. Each test first resets UserData, so the
 * scores screen reads what the test put in preferences. A new menu is built for each button,
 * because a started screen finishes the menu.
 */
package com.QuateLio.NewGoldMiner.ui;

import static com.QuateLio.NewGoldMiner.ui.GameTestSupport.answerDialog;
import static com.QuateLio.NewGoldMiner.ui.GameTestSupport.assertStarted;
import static com.QuateLio.NewGoldMiner.ui.GameTestSupport.field;
import static com.QuateLio.NewGoldMiner.ui.GameTestSupport.pressBack;
import static com.QuateLio.NewGoldMiner.ui.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
	// The menu's buttons stand in a column at the camera's centre, 100 high, from y = 203.
	private static final float MENU_X = 480;
	/**
	 * Centres of the four buttons: 203 plus half of 100 gives 253, and each next one is 100 lower.
	 */
	private static final float[] MENU_Y = { 253, 353, 453, 553 };

	@Before
	public void setUp() {
		GameTestSupport.freshStart();
	}

	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		Class<?>[] screens = { GamePlayActivity.class, ScoresActivity.class, HelpActivity.class };
		// The first three buttons open play, scores and help in that order; the fourth is quit.
		for (int i = 0; i < screens.length; i++) {
			MainMenuActivity menu = start(MainMenuActivity.class);
			tap(menu, MENU_X, MENU_Y[i]);
			assertStarted(menu, screens[i].asSubclass(Activity.class));
		}
	}

	@Test
	public void menuQuitAndBackAskBeforeExiting() {
		MainMenuActivity menu = start(MainMenuActivity.class);
		// Quit asks first, and No keeps the menu. Back asks the same question, and Yes finishes
		// it.
		tap(menu, MENU_X, MENU_Y[3]);
		answerDialog("Do you really want to exit?", DialogInterface.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());
		pressBack(menu);
		answerDialog("Do you really want to exit?", DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void helpMainMenuButtonAndBack() {
		HelpActivity help = start(HelpActivity.class);
		pressBack(help);
		answerDialog("Exit Game?", DialogInterface.BUTTON_NEGATIVE);
		assertFalse(help.isFinishing());
		// The help screen's main-menu button sits at (480, 380).
		tap(help, 480, 380);
		assertStarted(help, MainMenuActivity.class);
	}

	@Test
	public void scoresShowsTheHighScoresSavedBeforeAFreshStart() {
		// Only ranks 1, 2 and 5 are written. The others show 0, and all five appear in rank order
		// with no sorting.
		RuntimeEnvironment.getApplication().getSharedPreferences("GAME_USERDATA", Context.MODE_PRIVATE).edit()
				.putInt("highscores1", 5200).putInt("highscores2", 3100).putInt("highscores5", 40).commit();
		ScoresActivity scores = start(ScoresActivity.class);
		Text[] shown = (Text[]) field(scores, "mScore");
		String[] expected = { "5200", "3100", "0", "0", "40" };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], shown[i].getText());
		}
		pressBack(scores);
		// Yes on the scores screen finishes it.
		answerDialog("Exit Game?", DialogInterface.BUTTON_POSITIVE);
		assertTrue(scores.isFinishing());
	}

	@Test
	public void scoresMainMenuButton() {
		ScoresActivity scores = start(ScoresActivity.class);
		// The scores screen's main-menu button sits at (480, 540).
		tap(scores, 480, 540);
		assertStarted(scores, MainMenuActivity.class);
	}
}

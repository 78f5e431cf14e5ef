/*
 * Starts the app as the launcher does and checks that the splash screen opens the main menu at
 * about two seconds and finishes itself. It then checks that the menu's scenes exist and that its
 * layout puts the render view first and the ad banner second under the same parent.
 */
package com.QuateLio.NewGoldMiner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launcherShowsSplashThenOpensMenuWithBanner() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The package's launch intent resolves to the splash activity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Nothing has started at 1.9 s. By 2.1 s the menu has started, and assertStarted also
		// checks that the splash is finishing.
		GameTestSupport.idle(1.9);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		GameTestSupport.idle(0.2);
		Intent next = GameTestSupport.assertStarted(splash, MainMenuActivity.class);

		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
		assertTrue(menu.mMainScene != null && menu.mStaticMenuScene != null);
		// The frame is found through the render view's parent, so the banner's place is checked in
		// that same container.
		ViewGroup frame = (ViewGroup) GameTestSupport.renderView(menu).getParent();
		assertTrue(frame.getChildAt(0) instanceof RenderSurfaceView);
		assertTrue(frame.getChildAt(1) instanceof AdView);
		assertFalse(menu.isFinishing());
	}
}

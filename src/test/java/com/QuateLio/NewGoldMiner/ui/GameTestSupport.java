package com.QuateLio.NewGoldMiner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.QuateLio.NewGoldMiner.model.Constants;
import com.QuateLio.NewGoldMiner.model.score.UserData;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the main Looper's clock and taps the render view as a player does. */
final class GameTestSupport {
	private GameTestSupport() {
	}

	static void idle(double seconds) {
		// Advances the main Looper's clock and runs every task due in that span; the cast drops
		// fractions of a millisecond, so 0.016 s gives 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static RenderSurfaceView renderView(Activity activity) {
		return find(activity.getWindow().getDecorView());
	}

	/**
	 * Depth-first search of the view tree; returns null when no render view is attached.
	 */
	private static RenderSurfaceView find(View view) {
		if (view instanceof RenderSurfaceView) {
			return (RenderSurfaceView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				RenderSurfaceView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A tap at (x, y) in the camera's coordinates: down, then up, on the render view. */
	static void tap(Activity activity, float x, float y) {
		RenderSurfaceView view = renderView(activity);
		// Camera units to view pixels: on a view twice the camera's width, x = 480 becomes 960.
		float viewX = x * view.getWidth() / Constants.getWidth();
		float viewY = y * view.getHeight() / Constants.getHeight();
		long now = SystemClock.uptimeMillis();
		// Down and up share one timestamp, so the tap takes no time; each event is recycled after
		// dispatch.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, viewX, viewY, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// Runs what the touch posted to the main Looper before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Reads a field of the game's own state. */
	static Object field(Object owner, String name) {
		try {
			// getDeclaredField sees only fields declared on the owner's own class, not inherited
			// ones.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The Back key, as the device hands it to the activity. */
	static void pressBack(Activity activity) {
		// Only the down event is sent; no up follows it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Checks the dialog shown asks the question, and answers it with the button. */
	static void answerDialog(String question, int button) {
		// Checks only the most recent dialog.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(question, shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent assertStarted(Activity from, Class<? extends Activity> expected) {
		// Takes the next started screen off the queue, then requires the queue to be empty and the
		// source screen to be finishing.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		assertEquals(true, from.isFinishing());
		assertNull("a second screen was started", shadowOf(from).peekNextStartedActivity());
		return next;
	}

	/** Forgets the high scores read so far, as a new start of the app does. */
	static void freshStart() {
		try {
			// INSTANCE is static, so null stands for the owner object when clearing it.
			Field instance = UserData.class.getDeclaredField("INSTANCE");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}

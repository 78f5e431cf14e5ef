package com.QuateLio.NewGoldMiner.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.QuateLio.NewGoldMiner.model.Constants;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

/** Runs the main Looper's clock and taps the render view as a player does. */
final class GameTestSupport {
	private GameTestSupport() {
	}

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static RenderSurfaceView renderView(Activity activity) {
		return find(activity.getWindow().getDecorView());
	}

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
		float viewX = x * view.getWidth() / Constants.getWidth();
		float viewY = y * view.getHeight() / Constants.getHeight();
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, viewX, viewY, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Reads a field of the game's own state. */
	static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}

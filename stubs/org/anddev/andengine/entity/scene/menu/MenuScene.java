// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.entity.scene.menu;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

/** A scene of menu items in a column at the camera's centre; an item is clicked when a touch is lifted on it. */
public class MenuScene extends Scene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** Lays the items out one below the other, centred in the camera. */
	public void buildAnimations() {
		float height = 0;
		for (final IMenuItem menuItem : this.mMenuItems) {
			height += menuItem.getHeight();
		}
		float y = (this.mCamera.getHeight() - height) / 2;
		for (final IMenuItem menuItem : this.mMenuItems) {
			menuItem.setPosition((this.mCamera.getWidth() - menuItem.getWidth()) / 2, y);
			y += menuItem.getHeight();
		}
	}

	/** Resets the items' animations: there are none to reset here. */
	public void reset() {
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX() - getX();
		final float y = pSceneTouchEvent.getY() - getY();
		for (final IMenuItem menuItem : this.mMenuItems) {
			if (menuItem.contains(x, y)) {
				return pSceneTouchEvent.getAction() != MotionEvent.ACTION_UP
						|| this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, x - menuItem.getX(), y - menuItem.getY());
			}
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
}

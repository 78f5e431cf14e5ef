// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/** An entity with a size: it can be touched, and collides with others by its bounds. */
public class Rectangle extends Entity implements Scene.ITouchArea {
	private float mWidth;
	private float mHeight;

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	protected void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return pX >= getX() && pX <= getX() + this.mWidth && pY >= getY() && pY <= getY() + this.mHeight;
	}

	public boolean collidesWith(final Rectangle pOther) {
		return getX() < pOther.getX() + pOther.getWidth() && pOther.getX() < getX() + this.mWidth
				&& getY() < pOther.getY() + pOther.getHeight() && pOther.getY() < getY() + this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Blending is the renderer's; there is none here. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}
}

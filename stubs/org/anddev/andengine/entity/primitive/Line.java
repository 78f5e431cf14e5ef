// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;

/** A line from (x, y) to (x2, y2). */
public class Line extends Entity {
	private float mX2;
	private float mY2;
	private final float mLineWidth;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth) {
		super(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mLineWidth = pLineWidth;
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		setPosition(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}
}

// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.opengl.font;

/** A font of a size; it reads no asset. */
public class Font {
	private final float mSize;

	public Font(final float pSize) {
		this.mSize = pSize;
	}

	public float getSize() {
		return this.mSize;
	}
}

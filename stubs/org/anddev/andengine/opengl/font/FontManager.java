// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/** Keeps the fonts loaded into the engine. */
public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}

	public void clear() {
		this.mFonts.clear();
	}
}

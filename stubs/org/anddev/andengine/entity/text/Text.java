// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.opengl.font.Font;

/** A line of text, half the font size wide a character and the font size high. */
public class Text extends Rectangle {
	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		setText(pText);
	}

	public String getText() {
		return this.mText;
	}

	protected void setText(final String pText) {
		this.mText = pText;
		setSize(pText.length() * this.mFont.getSize() / 2, this.mFont.getSize());
	}
}

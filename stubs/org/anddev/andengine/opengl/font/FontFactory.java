// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.opengl.font;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;

public class FontFactory {
	/** Fonts read no asset here, so the base path is not needed. */
	public static void setAssetBasePath(final String pAssetBasePath) {
	}

	/**
	 * Only the size is kept here, unlike AndEngine, which loads the font from the asset.
	 */
	public static Font createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		return new Font(pSize);
	}
}

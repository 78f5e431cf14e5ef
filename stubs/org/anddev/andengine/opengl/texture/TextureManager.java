// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/** Keeps the textures loaded into the engine. */
public class TextureManager {
	private final HashSet<Texture> mTexturesLoaded = new HashSet<Texture>();

	public void loadTexture(final Texture pTexture) {
		this.mTexturesLoaded.add(pTexture);
	}

	public void unloadTexture(final Texture pTexture) {
		this.mTexturesLoaded.remove(pTexture);
	}
}

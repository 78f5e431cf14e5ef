/*
 * Animated sprite for the hook that also keeps its own reference to the texture region it was
 * built with.
 */
package com.QuateLio.NewGoldMiner.model.objects;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Hook extends AnimatedSprite {

	private TiledTextureRegion hookTiledTextureRegion;

	public Hook(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		hookTiledTextureRegion = pTiledTextureRegion;
	}

	public TiledTextureRegion getHookTiledTextureRegion() {
		return hookTiledTextureRegion;
	}

	/**
	 * Replaces only this stored reference; this code does not change the region the sprite was
	 * built with.
	 */
	public void setHookTiledTextureRegion(TiledTextureRegion hookTiledTextureRegion) {
		this.hookTiledTextureRegion = hookTiledTextureRegion;
	}

}

/*
 * Animated sprite type that adds nothing to AndEngine's AnimatedSprite beyond its own constructor.
 */
package com.QuateLio.NewGoldMiner.model.objects;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Man extends AnimatedSprite {

	public Man(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

}

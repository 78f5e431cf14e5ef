/*
 * Animated sprite for a collectible or hazard whose score and speed are set from its EnemyType
 * when it is built. The int-code constructor maps the code through EnemyType.fromInt, delegates to
 * the type constructor, then sets the existence flag, which stays null when the type constructor
 * is used directly.
 */
package com.QuateLio.NewGoldMiner.model.objects;

import java.util.Random;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Enemy extends AnimatedSprite {
	private EnemyType mType;
	private Boolean mIsExist;
	private int mScore;
	private float mSpeed;
	Random rand = new Random();

	/**
	 * eType must be a code from 0 to 8; any other code makes fromInt return null, and the switch
	 * in the delegated constructor then throws NullPointerException.
	 */
	public Enemy(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTiledTextureRegion, int eType, Boolean Exist) {
		this(pX, pY, pWidth, pHeight, pTiledTextureRegion, EnemyType.fromInt(eType));
		this.mIsExist = Exist;
	}

	public Enemy(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTiledTextureRegion, EnemyType eType) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		this.mType = eType;

		switch (mType) {
		case GOLD_SMALL:
			mScore = 200;
			mSpeed = 3.5f;
			break;
		case GOLD_NORMAL:
			mScore = 300;
			mSpeed = 2.2f;
			break;
		case GOLD_BIG:
			mScore = 400;
			mSpeed = 2f;
			break;
		case GOLD_VERY_BIG:
			mScore = 500;
			mSpeed = 1f;
			break;
		case DIAMOND:
			mScore = 600;
			mSpeed = 3.5f;
			break;
		case ROCK_SMALL:
			mScore = 10;
			mSpeed = 2f;
			break;
		case ROCK_BIG:
			mScore = 20;
			mSpeed = 1f;
			break;
		case LUCKY_BAG:
			// nextInt(1000) gives a value from 0 to 999, so each lucky bag gets its own score.
			mScore = rand.nextInt(1000);
			mSpeed = 2f;
			break;
		case TNT:
			mScore = 0;
			mSpeed = 3.5f;
			break;
		}
	}

	public EnemyType getType() {
		return mType;
	}

	/**
	 * Only the type changes here; score and speed keep the values chosen for the constructor's
	 * type.
	 */
	public void setType(EnemyType mType) {
		this.mType = mType;
	}

	public Boolean getIsExist() {
		return mIsExist;
	}

	public void setIsExist(Boolean mIsExist) {
		this.mIsExist = mIsExist;
	}

	public int getScore() {
		return mScore;
	}

	public void setScore(int mScore) {
		this.mScore = mScore;
	}

	public float getSpeed() {
		return mSpeed;
	}

	public void setSpeed(float mSpeed) {
		this.mSpeed = mSpeed;
	}

}

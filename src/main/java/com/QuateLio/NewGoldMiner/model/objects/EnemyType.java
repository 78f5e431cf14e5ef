/*
 * Gives each enemy kind a stable integer code, 0 to 8, and maps codes back to their constants.
 */
package com.QuateLio.NewGoldMiner.model.objects;

public enum EnemyType {
	ROCK_BIG(0), ROCK_SMALL(1), DIAMOND(2), TNT(3), LUCKY_BAG(4), GOLD_SMALL(5) ,GOLD_NORMAL(6) ,GOLD_BIG(7) ,GOLD_VERY_BIG(8);

	private int mValue;

	EnemyType(int mValue) {
		this.mValue = mValue;
	}

	public int getValue() {
		return this.mValue;
	}

	/**
	 * Searches values() in order and returns null when no constant has the code, for example 9.
	 */
	public static EnemyType fromInt(int value) {
		for (EnemyType et : values()) {
			if (et.getValue() == value) {
				return et;
			}
		}
		return null;
	}

}

/*
 * Keeps five numbered name and high-score slots in a private SharedPreferences file, cached in
 * fields of one shared instance. getInstance creates the object lazily. init must run before
 * setHighScore, because it creates the editor that setHighScore writes through. The getters read
 * only the cached fields, and setHighScore updates one slot's cache and commits it to storage.
 * Every public instance method is synchronized on the shared object.
 */
package com.QuateLio.NewGoldMiner.model.score;

import android.content.Context;
import android.content.SharedPreferences;

public class UserData {
	private static UserData INSTANCE;

	private static final String PREFS_NAME = "GAME_USERDATA";

	private static final String USER_1_KEY = "namescores1";
	private static final String USER_2_KEY = "namescores2";
	private static final String USER_3_KEY = "namescores3";
	private static final String USER_4_KEY = "namescores4";
	private static final String USER_5_KEY = "namescores5";

	private static final String HIGHSCORES_1_KEY = "highscores1";
	private static final String HIGHSCORES_2_KEY = "highscores2";
	private static final String HIGHSCORES_3_KEY = "highscores3";
	private static final String HIGHSCORES_4_KEY = "highscores4";
	private static final String HIGHSCORES_5_KEY = "highscores5";

	private SharedPreferences.Editor mEditor;
	private SharedPreferences mSettings;

	private String User1;
	private String User2;
	private String User3;
	private String User4;
	private String User5;

	private int mHighScores1;
	private int mHighScores2;
	private int mHighScores3;
	private int mHighScores4;
	private int mHighScores5;

	/**
	 * Package-private, so code outside this package gets the object only through getInstance.
	 */
	UserData() {
	}

	public static synchronized UserData getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new UserData();
		}
		return INSTANCE;
	}

	/**
	 * Loads only on the first call, when mSettings is null; later calls ignore their context. Keys
	 * that are absent read as an empty name and a score of 0.
	 */
	public synchronized void init(Context context) {
		if (mSettings == null) {
			mSettings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			mEditor = mSettings.edit();

			User1 = mSettings.getString(USER_1_KEY, "");
			User2 = mSettings.getString(USER_2_KEY, "");
			User3 = mSettings.getString(USER_3_KEY, "");
			User4 = mSettings.getString(USER_4_KEY, "");
			User5 = mSettings.getString(USER_5_KEY, "");

			mHighScores1 = mSettings.getInt(HIGHSCORES_1_KEY, 0);
			mHighScores2 = mSettings.getInt(HIGHSCORES_2_KEY, 0);
			mHighScores3 = mSettings.getInt(HIGHSCORES_3_KEY, 0);
			mHighScores4 = mSettings.getInt(HIGHSCORES_4_KEY, 0);
			mHighScores5 = mSettings.getInt(HIGHSCORES_5_KEY, 0);
		}
	}

	/**
	 * Slot numbers run from 1 to 5; any other value returns 0, and before init every slot also
	 * reads 0.
	 */
	public synchronized int getHighScore(int i) {
		int result = 0;
		if (i == 1)
			result = mHighScores1;
		if (i == 2)
			result = mHighScores2;
		if (i == 3)
			result = mHighScores3;
		if (i == 4)
			result = mHighScores4;
		if (i == 5)
			result = mHighScores5;
		return result;
	}

	/**
	 * Any number outside 1 to 5 returns an empty string. Before init the name fields are still
	 * null, so null is returned.
	 */
	public synchronized String getNameScore(int i) {
		String result = "";
		if (i == 1)
			result = User1;
		if (i == 2)
			result = User2;
		if (i == 3)
			result = User3;
		if (i == 4)
			result = User4;
		if (i == 5)
			result = User5;
		return result;
	}

	/**
	 * Overwrites one slot in place and does not shift the others down; an index outside 1 to 5
	 * changes nothing. commit writes to storage synchronously before returning.
	 */
	public synchronized void setHighScore(int i, int mNewHighScore, String s) {

		if (i == 1) {
			User1 = s;
			mEditor.putString(USER_1_KEY, s);
			mHighScores1 = mNewHighScore;
			mEditor.putInt(HIGHSCORES_1_KEY, mNewHighScore);
			mEditor.commit();
		}

		if (i == 2) {
			User2 = s;
			mEditor.putString(USER_2_KEY, s);
			mHighScores2 = mNewHighScore;
			mEditor.putInt(HIGHSCORES_2_KEY, mNewHighScore);
			mEditor.commit();
		}

		if (i == 3) {
			User3 = s;
			mEditor.putString(USER_3_KEY, s);
			mHighScores3 = mNewHighScore;
			mEditor.putInt(HIGHSCORES_3_KEY, mNewHighScore);
			mEditor.commit();
		}

		if (i == 4) {
			User4 = s;
			mEditor.putString(USER_4_KEY, s);
			mHighScores4 = mNewHighScore;
			mEditor.putInt(HIGHSCORES_4_KEY, mNewHighScore);
			mEditor.commit();
		}

		if (i == 5) {
			User5 = s;
			mEditor.putString(USER_5_KEY, s);
			mHighScores5 = mNewHighScore;
			mEditor.putInt(HIGHSCORES_5_KEY, mNewHighScore);
			mEditor.commit();
		}

	}
}

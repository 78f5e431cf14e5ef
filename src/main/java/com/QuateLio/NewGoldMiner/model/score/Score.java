/*
 * Holder that pairs a player name with a score; ScoreHelper reads it from the scores XML file and
 * writes it back.
 */
package com.QuateLio.NewGoldMiner.model.score;

public class Score {
	private String Name;
	private int Score;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getScore() {
		return Score;
	}

	public void setScore(int score) {
		Score = score;
	}
	
	public Score() {
	}

	public Score(String name, int score) {
		Name = name;
		Score = score;
	}
	
}

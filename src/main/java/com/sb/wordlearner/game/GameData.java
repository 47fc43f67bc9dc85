/*
 * Keeps game state in static fields shared across the process: category, level, score, flags, the
 * sound setting and the word list. Reads go through static getters. The setters are instance
 * methods that still write the statics, so a change made through any instance, even a throwaway
 * one, is seen everywhere.
 */
package com.sb.wordlearner.game;

import java.util.ArrayList;
import java.util.List;

public class GameData {

	static String category;
	static int level;
	static int score;
	static Boolean completed;
	static Boolean scoreImproved;
	static Boolean fromGame;
	static Boolean soundEnabled = true;
	static ArrayList words = new ArrayList();

	public static String getCategory() {
		return category;
	}

	/**
	 * Copies the given entries into a new list, so later changes to the caller's list do not reach
	 * the stored words.
	 */
	public static void setWords(final List list) {
		words = new ArrayList();
		words.addAll(list);
	}

	public static int getLevel() {
		return level;
	}

	/**
	 * completed starts null, so setCompleted must run before this call; unboxing null throws
	 * NullPointerException.
	 */
	public static boolean isCompleted() {
		return completed;
	}

	/**
	 * level is stored zero-based, so level 0 is shown to the player as 1.
	 */
	public static int getDisplayLevel() {
		return level + 1;
	}

	public static Boolean isSoundEnabled() {
		return soundEnabled;
	}

	/**
	 * Flips the sound setting and returns the new value.
	 */
	public static boolean toggleSound() {
		// Starting from the default true, the first call stores and returns false, and the second
		// call returns true again.
		soundEnabled = !soundEnabled;
		return soundEnabled;
	}

	public static ArrayList getWords() {
		return words;
	}

	public static Boolean getScoreImproved() {
		return scoreImproved;
	}

	public static Boolean getFromGame() {
		return fromGame;
	}

	public void setLevel(final int level) {
		this.level = level;
	}

	public void setSoundEnabled(final Boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public void setCategory(final String category) {
		this.category = category;
	}

	public void setCompleted(final boolean completed) {
		this.completed = completed;
	}

	public void setScore(final int score) {
		this.score = score;
	}

	public void setScoreImproved(final Boolean scoreImproved) {
		this.scoreImproved = scoreImproved;
	}

	public void setFromGame(final Boolean fromGame) {
		this.fromGame = fromGame;
	}
}

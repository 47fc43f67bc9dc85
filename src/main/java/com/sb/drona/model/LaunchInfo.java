/*
 * Mutable holder for one list row, filled through setters; the same fields carry different
 * meanings per list, so a reader must know which list built the row.
 */
package com.sb.drona.model;

/**
 * One row of a category list: its title, its id (level), its question count (score) and, for the
 * word learner, its comma-separated words (name).
 */
public class LaunchInfo {
    private String title;
    private String name;
    /**
     * Until set, the strings stay null and the numbers 0.
     */
    private int level;
    private int score;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

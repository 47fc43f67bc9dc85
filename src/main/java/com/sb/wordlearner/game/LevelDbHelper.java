/*
 * Reads best times from a score database whose tables are made per category elsewhere. hasTable
 * asks sqlite_master whether a category's table exists, and readScores uses it to decide whether
 * to query at all. Callers close the helper when done, as LevelsActivity does.
 */
package com.sb.wordlearner.game;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * Opens the word-learner score database. It holds one table per category, named by the category,
 * with the columns (Level int UNIQUE, Score int): Level is the 1-based level and Score the seconds
 * taken. WordSearchActivity.saveScore creates and fills these tables, so onCreate adds none.
 */
public class LevelDbHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "wordlearner.db";
    /**
     * With version 1 and empty onCreate and onUpgrade, opening only creates an empty database.
     */
    static final int DATABASE_VERSION = 1;

    public LevelDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * True once a score table exists for the category, that is once one of its levels was played.
     */
    public boolean hasTable(String category) {
        // The name is bound as an argument, so any category text is compared literally.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{category});
        try {
            // True exactly when a row matched.
            return cursor.moveToFirst();
        } finally {
            // The finally block closes the cursor even after the return value is computed.
            cursor.close();
        }
    }

    /**
     * Gives the category's scores keyed by the 1-based level. Every level from 1 to levels has an
     * entry, 0 when it was not played; a category without a table gives only zeros.
     */
    public HashMap<Integer, Integer> readScores(String category, int levels) {
        // Zeros go in first, so a level with no row still has an entry.
        HashMap<Integer, Integer> scores = new HashMap<>();
        for (int level = 1; level <= levels; level++) {
            scores.put(level, 0);
        }
        if (hasTable(category)) {
            // The table name is the category's own fixed name; SQL takes no parameter for it.
            Cursor cursor = getReadableDatabase().query(category,
                    new String[]{"Level", "Score"}, null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    // Rows overwrite the zeros. A table with rows (1, 40) and (2, 55) and levels =
                    // 3 gives {1: 40, 2: 55, 3: 0}. A row whose level is outside 1 to levels adds
                    // an extra key.
                    scores.put(cursor.getInt(0), cursor.getInt(1));
                }
            } finally {
                cursor.close();
            }
        }
        return scores;
    }
}

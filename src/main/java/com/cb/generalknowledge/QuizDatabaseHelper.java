/*
 * Wraps the app's SQLite file. onCreate builds it from an asset script the first time it is
 * opened. The other methods hand out cursors or write rows through getReadableDatabase and
 * getWritableDatabase, and the caller of a cursor method must close the cursor it gets.
 */
package com.cb.generalknowledge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's database: questions, categories, menus, bookmarks, the user row, messages and the word
 * menu. Its schema and content come from assets/quiz.sql, run when the database is created. Every
 * call opens the database again, so calls after closeDatabase() still work.
 */
public class QuizDatabaseHelper extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "quiz.db";
    static final String SCRIPT = "quiz.sql";
    final Context context;

    public QuizDatabaseHelper(Context context) {
        // Uses version 1 and no cursor factory; while the version stays 1, onUpgrade is never
        // called.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    /**
     * Runs the statements of assets/quiz.sql, one per ";" at a line end; "--" lines are comments.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String script;
        // The whole script is read into memory before any statement runs, so a read failure
        // creates no tables.
        try (InputStream in = context.getAssets().open(SCRIPT)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            script = out.toString("UTF-8");
        } catch (IOException e) {
            // This exception escapes onCreate, and SQLiteOpenHelper then leaves the database
            // without a version, so the next open runs the script again.
            throw new QuizDatabaseException("Unable to read " + SCRIPT + ": " + e.getMessage());
        }
        // The first regex blanks, in multiline mode, every line that starts with "--". The split
        // then cuts after a ";" followed by optional whitespace and a line end or the end of the
        // text. For "CREATE TABLE a(x);\n-- note\nINSERT INTO a VALUES(1);" it yields two
        // statements, and a ";" in the middle of a line does not split.
        for (String statement : script.replaceAll("(?m)^--.*$", "").split(";\\s*(\\n|$)")) {
            // Blank pieces, such as the empty tail after the last ";", are skipped instead of
            // executed.
            if (statement.trim().length() > 0) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor rawQuery(String sql) {
        // No selection arguments are passed, so the SQL must contain its own values.
        return getReadableDatabase().rawQuery(sql, null);
    }

    public void executeSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    /**
     * A row with the same key replaces the stored one (the sync relies on this for its tables).
     */
    public long insert(String table, ContentValues values) {
        // Returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void closeDatabase() {
        close();
    }

    public Cursor getUserData() {
        return rawQuery("SELECT * FROM user");
    }

    /**
     * The user row is single: it is updated when present, inserted otherwise.
     */
    public void saveUserData(ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        // An update with a null where clause changes every row. A count of 0 means the table is
        // empty, and only then is a row inserted.
        if (db.update("user", values, null, null) == 0) {
            db.insert("user", null, values);
        }
    }

    public Cursor getCategoriesByMenu(int menuId) {
        // menuId is passed as a bound argument, not pasted into the SQL.
        return getReadableDatabase().rawQuery("SELECT * FROM categories WHERE menu_id = ? ORDER BY cat_id",
                new String[]{String.valueOf(menuId)});
    }

    public Cursor getActiveRows(String table) {
        return rawQuery("SELECT * FROM " + table);
    }

    public Cursor getActiveRowsByCategory(String table, int categoryId) {
        // A null column list returns all columns, and the rows come sorted by QuestionID.
        return getReadableDatabase().query(table, null, "category_id = ?",
                new String[]{String.valueOf(categoryId)}, null, null, "QuestionID");
    }

    public Cursor getBookmarks() {
        return rawQuery("SELECT * FROM Bookmarks");
    }

    public Cursor getWordMenu() {
        return rawQuery("SELECT * FROM word_menu");
    }
}

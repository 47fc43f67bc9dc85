/*
 * Checks the database helper directly against the shipped content: category and question queries
 * with their counts, bookmark insert and delete, the single user row, and use after closeDatabase.
 */
package com.cb.generalknowledge;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The database rules that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizDatabaseHelperTest {
    QuizDatabaseHelper helper;

    @Before
    public void setUp() {
        helper = new QuizDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the row count and closes the cursor, so a query can be counted in one expression.
     */
    static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void categoryQuestionsAndCountsComeFromTheShippedContent() {
        // Menu 1 has three shipped categories, the first being Books & Authors, and category 1 has
        // four active questions starting at 101.
        Cursor categories = helper.getCategoriesByMenu(1);
        assertEquals(3, categories.getCount());
        categories.moveToFirst();
        assertEquals("Books & Authors", categories.getString(categories.getColumnIndex("cat_name")));
        categories.close();

        Cursor questions = helper.getActiveRowsByCategory("questions_all", 1);
        assertEquals(4, questions.getCount());
        questions.moveToFirst();
        assertEquals(101, questions.getInt(questions.getColumnIndex("QuestionID")));
        questions.close();

        // The count is read by the column name SQLite gives the expression, Count(Question).
        Cursor total = helper.rawQuery("select Count(Question) from questions_all where category_id=21");
        total.moveToFirst();
        assertEquals(4, total.getInt(total.getColumnIndex("Count(Question)")));
        total.close();
        // Counts the getWordMenu rows; the helper closes that cursor.
        assertEquals(7, count(helper.getWordMenu()));
    }

    @Test
    public void bookmarksAreStoredAndRemoved() {
        ContentValues values = new ContentValues();
        values.put("CatID", 1);
        values.put("QuestionNo", 102);
        values.put("menu_id", 1);
        values.put("menu_name", "GeneralKnowledge");
        values.put("cat_name", "BooksAuthors");
        helper.insert("Bookmarks", values);
        Cursor bookmarks = helper.getBookmarks();
        bookmarks.moveToFirst();
        assertEquals(102, bookmarks.getInt(bookmarks.getColumnIndex("QuestionNo")));
        bookmarks.close();

        helper.executeSql("DELETE FROM Bookmarks WHERE QuestionNo=102;");
        assertEquals(0, count(helper.getBookmarks()));
    }

    @Test
    public void theUserRowIsSingleAndUpdated() {
        // The second save passes only Name, yet the table still has one row and keeps LoggedIn 1,
        // so a save changes the existing row instead of adding another.
        ContentValues values = new ContentValues();
        values.put("Email", "RAVI@QUIZ.EXAMPLE");
        values.put("LoggedIn", 1);
        helper.saveUserData(values);
        ContentValues update = new ContentValues();
        update.put("Name", "Ravi");
        helper.saveUserData(update);

        Cursor user = helper.getUserData();
        assertEquals(1, user.getCount());
        user.moveToFirst();
        assertEquals("Ravi", user.getString(user.getColumnIndex("Name")));
        assertEquals(1, user.getInt(user.getColumnIndex("LoggedIn")));
        user.close();
    }

    @Test
    public void callsAfterCloseDatabaseStillWork() {
        // The helper is closed before and after use, yet both the update and the query succeed, so
        // its methods must open the database again on their own.
        helper.closeDatabase();
        helper.executeSql("UPDATE questions_all SET IsAttempted=1 WHERE QuestionID=101");
        helper.closeDatabase();
        assertEquals(1, count(helper.rawQuery("SELECT * FROM questions_all WHERE IsAttempted=1")));
    }
}

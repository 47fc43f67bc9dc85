/*
 * An SQLiteException subtype for quiz database errors, created with or without a message.
 */
package com.cb.generalknowledge;

import android.database.sqlite.SQLiteException;

public class QuizDatabaseException extends SQLiteException {
	
	public QuizDatabaseException() {

	}

	public QuizDatabaseException(String error) {
		super(error);
	}
}

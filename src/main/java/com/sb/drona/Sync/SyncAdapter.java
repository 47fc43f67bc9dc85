/*
 * Downloads a JSON array and writes each object in it as a row through QuizDatabaseHelper.insert.
 * Rows already written stay in place when a later step fails, and the failure is counted in
 * syncResult instead of thrown.
 */
package com.sb.drona.Sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.cb.generalknowledge.QuizDatabaseHelper;
import com.sb.drona.apputil.ServerUrlRewriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

/**
 * Runs the syncs that SyncSetup.requestSync asks for: fetches the JSON array of rows at the extra
 * "url" and stores each row in the table named by the extra "tableName", replacing a row with the
 * same key. A sync without these extras (the automatic and daily ones) refreshes the menu table
 * from menu.php, as the first start's requested sync does.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public SyncAdapter(Context context) {
        super(context, true);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        String tableName = extras.getString("tableName");
        String url = extras.getString("url");
        // Both extras must be present; if only one is given, both fall back to the menu defaults.
        if (tableName == null || url == null) {
            tableName = "menu";
            url = "http://quizapp.example/app/menu.php";
        }
        QuizDatabaseHelper database = new QuizDatabaseHelper(getContext());
        // The URL passes through ServerUrlRewriter before it is opened.
        try (InputStream in = new URL(new ServerUrlRewriter(getContext()).rewriteUrl(url)).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // The body must be a JSON array at the top level; an object or malformed text ends the
            // sync as a parse exception.
            JSONArray rows = new JSONArray(body.toString("UTF-8"));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ContentValues values = new ContentValues();
                for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Every value is stored as text whatever its JSON type, so the number 3
                    // becomes "3".
                    values.put(key, row.getString(key));
                }
                database.insert(tableName, values);
                // Counts every row passed to insert, whether or not insert could store it.
                syncResult.stats.numInserts++;
            }
        } catch (IOException e) {
            syncResult.stats.numIoExceptions++;
        } catch (JSONException e) {
            syncResult.stats.numParseExceptions++;
        } finally {
            // The database is closed on every path, including after an exception.
            database.closeDatabase();
        }
    }
}

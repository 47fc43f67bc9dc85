/*
 * Drives the main menu and the code behind it against a local quiz server that is started fresh
 * for each test. The tests cover the home list's navigation and the one-time sync account,
 * notification and tracking on first start. They also cover the sync adapter's choice of table and
 * URL, the profile's display, checks and upload, the stored messages, and the bookmark upload when
 * the questions screen closes. Background work is awaited with AppTestSupport.waitUntil.
 */
package com.sb.drona.profile;

import static com.cb.generalknowledge.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cb.generalknowledge.AppTestSupport;
import com.cb.generalknowledge.CategoriesActivity;
import com.cb.generalknowledge.ForgotPasswordActivity;
import com.cb.generalknowledge.MenuActivity;
import com.cb.generalknowledge.QuestionsActivity;
import com.cb.generalknowledge.QuizActivity;
import com.cb.generalknowledge.QuizDatabaseHelper;
import com.cb.generalknowledge.R;
import com.cb.generalknowledge.SplashActivity;
import com.sb.drona.Service.AuthenticatorService;
import com.sb.drona.Sync.SyncAdapter;
import com.sb.wordlearner.WLCategoriesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import quizserver.QuizServer;

/**
 * Menu, first-start setup, sync, profile, messages and the bookmarks upload.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    static final String AUTHORITY = "com.sb.drona";
    Application app;
    /**
     * Stub server the app talks to. One test replaces it with a server serving other data, so
     * tearDown stops whichever one is current.
     */
    QuizServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.startServer();
        // These are static fields that outlive a test, so a test that changes them, such as the
        // logout in the bookmark test, relies on setUp to restore them.
        com.sb.drona.apputil.Application.isLoggedIn = true;
        com.sb.drona.apputil.Application.userEmail = "ravi@quiz.example";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call builds a new MenuActivity, which the tests use to act out a later start of the
     * app.
     */
    static MenuActivity menu() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /**
     * Consumes the next started intent, so repeated calls step through the intents in the order
     * they were started. It throws a NullPointerException if nothing was started.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static ListView homeList(MenuActivity menu) {
        return (ListView) menu.findViewById(R.id.list_menu);
    }

    int notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    @Test
    public void homeOpensTheMenusTheQuizAndTheWordLearner() {
        MenuActivity menu = menu();
        ListView list = homeList(menu);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("General Knowledge", list.getAdapter().getItem(0));
        // Drops the intents started during setup, so started() below sees only what the clicks
        // start.
        shadowOf(menu).clearNextStartedActivities();

        // Position 1 is the second menu in the server data. The click stores its id 5 and its name
        // in HomeFragment's static fields before opening the categories.
        list.performItemClick(null, 1, 0);
        assertEquals(5, HomeFragment.selectedMenuId);
        assertEquals("English", HomeFragment.selectedMenuName);
        assertEquals(CategoriesActivity.class.getName(), started(menu));
        // The three menus fill positions 0 to 2, so position 3 is the quiz and 4 is the word
        // learner.
        list.performItemClick(null, 3, 0);
        assertEquals(QuizActivity.class.getName(), started(menu));
        list.performItemClick(null, 4, 0);
        assertEquals(WLCategoriesActivity.class.getName(), started(menu));
    }

    @Test
    public void theFirstStartSetsUpTheSyncOnce() {
        // On first start, setup is expected to add the sync account, make it syncable with
        // automatic sync, request a menu sync and post one notification.
        menu();
        Account account = AuthenticatorService.getSyncAccount();
        assertEquals(1, AccountManager.get(app).getAccountsByType(account.type).length);
        assertEquals(1, ContentResolver.getIsSyncable(account, AUTHORITY));
        assertTrue(ContentResolver.getSyncAutomatically(account, AUTHORITY));
        // The extras of the requested sync name the table to refresh; a later test feeds these
        // same extras to the adapter.
        Bundle extras = ShadowContentResolver.getStatus(account, AUTHORITY).syncExtras;
        assertEquals("menu", extras.getString("tableName"));
        assertEquals(1, notifications());

        // Its tap opens the app, which tracks where it came from.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // Creating the splash screen with the notification's own intent is enough for it to record
        // the hit whose "&ec" field is read back.
        Robolectric.buildActivity(SplashActivity.class, tap).create();
        assertEquals("InternalPush", last(com.sb.drona.apputil.Application.tracker.hits).get("&ec"));

        // A second start must not repeat the setup: there is still one notification and one sync
        // request.
        menu();
        assertEquals(1, notifications());
        assertEquals(1, ShadowContentResolver.getStatus(account, AUTHORITY).syncRequests);
    }

    static <T> T last(java.util.List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void aMenuAddedOnTheServerShowsAfterTheSync() throws Exception {
        // The shipped menu rows plus one new tab-separated row with id 9, ending in a newline, so
        // the new server serves four menus.
        Path menuFile = Files.createTempFile("menu", ".tsv");
        Files.write(menuFile, String.join("\n", Files.readAllLines(Paths.get("stubs/server/data/menu.tsv"))).concat("\n9\tScience Quiz\n").getBytes("UTF-8"));
        server.stop();
        // Port 0 lets the server take any free port, so the server_url preference must point at
        // the new base URL before any screen calls the server.
        server = QuizServer.start(0, Paths.get("stubs/server/data/users.tsv"), menuFile);
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", server.baseUrl()).commit();

        menu();
        Account account = AuthenticatorService.getSyncAccount();
        SyncResult result = new SyncResult();
        // Runs the sync directly with the extras the first start requested, instead of waiting on
        // the sync framework.
        new SyncAdapter(app).onPerformSync(account, ShadowContentResolver.getStatus(account, AUTHORITY).syncExtras, AUTHORITY, null, result);
        // Three shipped menus plus the added one give 4 inserts: every server row is written, not
        // only the new one.
        assertEquals(4, result.stats.numInserts);
        // A new menu screen reads the refreshed table, and the fourth menu now sits at position 3,
        // before the quiz entry.
        assertEquals("Science Quiz", homeList(menu()).getAdapter().getItem(3));
    }

    @Test
    public void theSyncTakesItsTableAndUrlFromItsExtras() {
        SyncAdapter adapter = new SyncAdapter(app);
        // A sync without extras, as the automatic and daily ones are, refreshes the menu.
        QuizDatabaseHelper database = new QuizDatabaseHelper(app);
        database.executeSql("DELETE FROM menu");
        SyncResult daily = new SyncResult();
        // The account is null here, so the adapter's choice of table and URL must rest on the
        // extras alone.
        adapter.onPerformSync(null, new Bundle(), AUTHORITY, null, daily);
        assertEquals(3, daily.stats.numInserts);
        // Reads the rows themselves, not only the counter: ordered by menu_id, the last of the
        // three is Current Affairs.
        Cursor menus = database.rawQuery("SELECT menu_name FROM menu ORDER BY menu_id");
        assertEquals(3, menus.getCount());
        menus.moveToLast();
        assertEquals("Current Affairs", menus.getString(0));
        menus.close();

        Bundle extras = new Bundle();
        extras.putString("tableName", "messages");
        // No server answers at this URL. The failure must show up in the result's I/O error count
        // rather than be thrown out of onPerformSync.
        extras.putString("url", "https://quizapp.example/app/nothing.php");
        SyncResult missing = new SyncResult();
        adapter.onPerformSync(null, extras, AUTHORITY, null, missing);
        assertEquals(1, missing.stats.numIoExceptions);
    }

    @Test
    public void theProfileIsShownAndUpdated() throws Exception {
        ContentValues user = new ContentValues();
        // The stored email is upper-case, but the email field is expected to show the lower-case
        // one set in setUp.
        user.put("Email", "RAVI@QUIZ.EXAMPLE");
        user.put("Name", "Ravi");
        user.put("PhNo", "9876543210");
        user.put("LoggedIn", 1);
        new QuizDatabaseHelper(app).saveUserData(user);
        MenuActivity menu = menu();
        menu.findViewById(R.id.btn_menu_profile).performClick();
        // The profile button swaps in a fragment; idling the main looper lets that transaction run
        // before its views are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ProfileFragment profile = (ProfileFragment) menu.getFragmentManager().findFragmentById(R.id.menu_container);
        EditText name = (EditText) menu.findViewById(R.id.txt_profile_name);
        EditText phone = (EditText) menu.findViewById(R.id.txt_profile_phno);
        assertEquals("Ravi", name.getText().toString());
        assertEquals("9876543210", phone.getText().toString());
        assertEquals("ravi@quiz.example", ((EditText) menu.findViewById(R.id.txt_profile_email)).getText().toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.txt_chnge_pwd).getVisibility());

        // A picked image is circle-cropped into the picture and saved with the update.
        menu.findViewById(R.id.btn_profile_img_upload).performClick();
        // These buttons only start activities for a result; each result is fed back below by
        // calling onActivityResult directly.
        assertEquals(Intent.ACTION_PICK, shadowOf(menu).getNextStartedActivityForResult().intent.getAction());
        menu.findViewById(R.id.btn_profile_capture).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(menu).getNextStartedActivityForResult().intent.getAction());
        File picture = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40 by 30 PNG gives the picker result a real file to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Loading is asynchronous, so the wait needs both the pending bitmap to be set and the
        // progress bar to be gone.
        profile.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitUntil(() -> profile.pending_bitmap != null && profile.progressBar.getVisibility() == View.GONE);

        name.setText("Ravikumar");
        phone.setText("9000012345");
        // The toast, the static user name and the stored row with its phone and image blob are
        // checked at once. The server's copy is polled because it arrives later.
        menu.findViewById(R.id.btn_profile_update).performClick();
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravikumar", com.sb.drona.apputil.Application.userName);
        Cursor row = new QuizDatabaseHelper(app).getUserData();
        row.moveToFirst();
        assertEquals("9000012345", row.getString(row.getColumnIndex("PhNo")));
        assertTrue(row.getBlob(row.getColumnIndex("user_image")).length > 0);
        row.close();
        waitUntil(() -> "9000012345".equals(server.user("ravi@quiz.example").get("phone")));
        assertEquals("Ravikumar", server.user("ravi@quiz.example").get("full_name"));

        // The gallery answers with a content Uri that its provider serves.
        File red = new File(app.getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(red)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The provider is registered under the authority media, so the content Uri below resolves
        // to it. Its file is set after it is built.
        Robolectric.buildContentProvider(GalleryProvider.class).create("media").get().file = red;
        // The provider's cursor offers only a display name and no path column, so the image bytes
        // can only come through the resolver.
        profile.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/41")));
        waitUntil(() -> profile.pending_bitmap != null && profile.progressBar.getVisibility() == View.GONE);
        Bitmap shown = ((BitmapDrawable) ((ImageView) menu.findViewById(R.id.img_profile_pic)).getDrawable()).getBitmap();
        // The 64 by 48 size shows that the displayed bitmap is the provider's image and not the
        // earlier 40 by 30 one.
        assertEquals(64, shown.getWidth());
        assertEquals(48, shown.getHeight());

        // A picture that can't be read gives the default one.
        File gone = new File(app.getCacheDir(), "gone.png");
        // This file was never written, yet a default bitmap must come back instead of null.
        assertNotNull(profile.loadBitmapFromUri(Uri.fromFile(gone)));

        menu.findViewById(R.id.txt_chnge_pwd).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), started(menu));
    }

    @Test
    public void theProfileChecksThePhoneAndTheName() {
        MenuActivity menu = menu();
        menu.findViewById(R.id.btn_menu_profile).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ProfileFragment profile = (ProfileFragment) menu.getFragmentManager().findFragmentById(R.id.menu_container);
        EditText phone = new EditText(menu);
        EditText name = new EditText(menu);
        // Separate EditTexts wired straight into the listener let each case be set and submitted
        // without the fragment's own fields.
        ProfileUpdateListener update = new ProfileUpdateListener(profile, phone, name, new EditText(menu));
        // Each row holds a phone, a name and the expected toast: a 5-digit phone, a phone with
        // letters, a 2-letter name, and names with a digit or an underscore.
        String[][] rejected = {
                {"12345", "Ravi", "Phone number must contain 10digits"},
                {"98765abcde", "Ravi", "Phone number must contain 10digits"},
                {"9876543210", "Al", "Name should have only characters and should be above 3 chars"},
                {"9876543210", "Ravi2", "Name should have only characters and should be above 3 chars"},
                {"9876543210", "Ravi_K", "Name should have only characters and should be above 3 chars"},
        };
        for (String[] input : rejected) {
            phone.setText(input[0]);
            name.setText(input[1]);
            update.onClick(null);
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
        }
        // No rejected input reached the database: the user table is still empty.
        assertEquals(0, new QuizDatabaseHelper(app).getUserData().getCount());

        // A Facebook user has no password here to change.
        com.sb.drona.apputil.Application.userEmail = "1001@facebook.com";
        // Reopening the profile makes the fragment read the changed static email.
        menu.findViewById(R.id.btn_menu_profile).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.txt_chnge_pwd).getVisibility());
    }

    @Test
    public void messagesListTheStoredMessages() {
        MenuActivity menu = menu();
        menu.findViewById(R.id.btn_menu_messages).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = (ListView) menu.findViewById(R.id.list_messages);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The single stored message is the welcome string, shown after a leading space.
        assertEquals(" " + menu.getString(R.string.txt_welcome), ((TextView) row.findViewById(R.id.lblListItem)).getText().toString());
    }

    @Test
    public void closingTheQuestionsUploadsTheBookmarks() {
        ContentValues bookmark = new ContentValues();
        bookmark.put("CatID", 1);
        bookmark.put("QuestionNo", 102);
        new QuizDatabaseHelper(app).insert("Bookmarks", bookmark);
        // The activity reads its category, title, index and filter from these static fields, so
        // they must be set before it is built.
        QuestionsActivity.categoryId = 1;
        QuestionsActivity.quizTitle = "Books & Authors";
        QuestionsActivity.currentIndex = 0;
        QuestionsActivity.filterStatus = 0;
        // Destroying the screen sends the bookmarks; the upload is asynchronous, hence the wait.
        Robolectric.buildActivity(QuestionsActivity.class).setup().destroy();
        waitUntil(() -> server.bookmarks("ravi@quiz.example").size() == 1);
        assertEquals("102", server.bookmarks("ravi@quiz.example").get(0).get("QuestionNo"));
        assertNotNull(server.received("bookmarks.php").get(0).get("email_id"));

        // Nobody logged in: nothing is sent.
        com.sb.drona.apputil.Application.isLoggedIn = false;
        Robolectric.buildActivity(QuestionsActivity.class).setup().destroy();
        // Runs any posted work so that an upload, had one been queued, would show in the count.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, server.received("bookmarks.php").size());
    }

    /** A gallery's provider that gives no file path, only the file behind the Uri. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * The image to serve. The test sets it after the provider is built, and every query and
         * openFile call reads it.
         */
        File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // One row with only the display name column, so a caller gets a name but no file path.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DISPLAY_NAME});
            cursor.addRow(new Object[] {file.getName()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file read-only whatever the Uri or mode; a missing file throws
            // FileNotFoundException.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report no rows
            // changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

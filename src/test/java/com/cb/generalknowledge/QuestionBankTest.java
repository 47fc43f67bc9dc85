/*
 * Drives the question bank screens under Robolectric against the database that ships with the app,
 * covering categories, the tabbed question list, the question screen, bookmarks, reports and the
 * grouping of answers. Each test first resets the static fields that the screens share and read
 * when they start. It then builds activities through the helpers at the bottom, which also open
 * the database directly to change rows and count them. Activities are built, laid out and idled in
 * that order, because several assertions read views that exist only after layout or after queued
 * main-looper work has run.
 */
package com.cb.generalknowledge;

import static com.cb.generalknowledge.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sb.drona.apputil.Application;
import com.sb.drona.profile.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quizserver.QuizServer;

/**
 * The question bank on the shipped content: categories, the question list, the question screen,
 * bookmarks and reports.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    /**
     * The screens read their menu, category, position, filter and login state from static fields,
     * and those fields outlive each activity, so every test starts from menu 1, category 1, the
     * first question, filter 0 and a logged-out user.
     */
    @Before
    public void setUp() {
        HomeFragment.selectedMenuId = 1;
        HomeFragment.selectedMenuName = "General Knowledge";
        QuestionsActivity.categoryId = 1;
        QuestionsActivity.quizTitle = "Books & Authors";
        QuestionsActivity.currentIndex = 0;
        QuestionsActivity.filterStatus = 0;
        Application.isLoggedIn = false;
        Application.loginRequested = false;
        Application.userEmail = "";
    }

    @Test
    public void categoriesShowCountsIconsAndBadgesAndOpenTheirQuestions() {
        // A fourth category in menu 1 with no questions makes the list four rows long and gives
        // position 3 a row that must not open anything.
        sql("INSERT INTO categories VALUES (4, 'Empty', 1)");
        CategoriesActivity activity = categories();
        assertEquals("General Knowledge", activity.titleView.getText().toString());
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
        CategoryViewHolder first = category(activity, 0);
        assertEquals("Books & Authors", first.title.getText().toString());
        // Before category 1 is ever opened its badge shows the number of its questions, four in
        // the shipped content.
        assertEquals("4 new", first.newBadge.getText().toString());
        // The icon is matched by the resource its bitmap was decoded from, which Robolectric's
        // bitmap shadow records.
        assertEquals(R.mipmap.books_authors, shadowOf(((BitmapDrawable) first.icon.getBackground()).getBitmap()).getCreatedFromResId());

        // Tapping the empty row shows a snackbar instead of starting a screen; idling the main
        // looper lets the snackbar appear before its text is read.
        category(activity, 3).row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("No questions in this category yet", snackbar.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Opening a category hands its ID and title to the question screens through static fields
        // and hides its badge at once.
        first.row.performClick();
        assertEquals(QuestionsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, QuestionsActivity.categoryId);
        assertEquals("Books & Authors", QuestionsActivity.quizTitle);
        assertEquals(View.GONE, first.newBadge.getVisibility());
        // A new activity reads the opened state again, so the badge stays hidden, while the second
        // category keeps its own badge.
        CategoriesActivity again = categories();
        assertEquals(View.GONE, category(again, 0).newBadge.getVisibility());
        assertEquals(View.VISIBLE, category(again, 1).newBadge.getVisibility());

        // The header's left button starts the menu and finishes this screen.
        again.findViewById(R.id.btn_left).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void questionListShowsTabsWithCountsAndOpensTheTappedQuestionInItsTab() {
        // Setting 101 to 1 and 102 and 103 to 2 gives the tab counts below: one correct, two wrong
        // and 104 left unattempted.
        sql("UPDATE questions_all SET IsAnswered=1 WHERE QuestionID=101");
        sql("UPDATE questions_all SET IsAnswered=2 WHERE QuestionID IN (102, 103)");
        ActivityController<QuestionsListActivity> controller = Robolectric.buildActivity(QuestionsListActivity.class).setup();
        // The tabs exist only once set up after start, so the test waits for them before
        // recreating the activity.
        waitUntil(() -> controller.get().tabLayout != null);
        // A rotation recreates the screen and its pages.
        controller.recreate();
        QuestionsListActivity list = controller.get();
        assertFalse(list.isFinishing());
        // The recreated screen builds its tabs again; laying it out gives each tab a width for the
        // indicator check.
        waitUntil(() -> list.tabLayout != null);
        layOut(list);
        ViewGroup strip = (ViewGroup) list.tabLayout.getChildAt(0);
        String[] titles = {"All (4)", "Attempted Correct (1)", "Attempted Wrong (2)", "Unattempted (1)"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }

        // Tab index 2 holds the wrong answers, two questions.
        View wrongTab = strip.getChildAt(2);
        wrongTab.performClick();
        // The next frame finishes the pager's scroll to the tab.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // computeScroll advances the pager to the target page, and the second layout places the
        // tabs after the selection change.
        list.viewPager.computeScroll();
        layOut(list);
        assertEquals(2, list.viewPager.getCurrentItem());
        assertTrue(wrongTab.isSelected());
        // Drawing the strip on an offscreen canvas lets the test read the last rectangle drawn,
        // the selection indicator, which must use the app colour and span exactly the wrong tab.
        Canvas canvas = new Canvas(Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888));
        strip.draw(canvas);
        ShadowCanvas.RectPaintHistoryEvent bar = shadowOf(canvas).getLastDrawnRect();
        assertEquals(list.getResources().getColor(R.color.app_color), bar.paint.getColor());
        assertEquals(wrongTab.getLeft(), bar.left, 0);
        assertEquals(wrongTab.getRight(), bar.right, 0);

        // The page is picked by its section field, not its place in the fragment list; its second
        // row is the later of the two wrong questions.
        for (Fragment page : list.getSupportFragmentManager().getFragments()) {
            if (((QuestionListFragment) page).section == 2) {
                ((QuestionListFragment) page).recyclerView.getChildAt(1).performClick();
            }
        }
        // Opening a question finishes the list, and the question screen numbers within the wrong
        // filter: the second of two, shown as 2 and / 2.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(list.isFinishing());
        QuestionsActivity questions = questions(intent);
        assertEquals("2. Who wrote the epic poem Odyssey?", questions.questionText.getText().toString());
        assertEquals("/ 2", questions.questionCountText.getText().toString());
    }

    @Test
    public void questionScreenAnswersTogglesAndMoves() {
        // A stored answer with stray whitespace still grades the right pick as right.
        sql("UPDATE questions_all SET Answer='William Shakespeare ' WHERE QuestionID=101");
        QuestionsActivity activity = questions(new Intent());
        // With no extra the screen opens category 1 under filter 0, so the first of four
        // questions.
        assertEquals("1. Who wrote the play Romeo and Juliet?", activity.questionText.getText().toString());
        assertEquals("/ 4", activity.questionCountText.getText().toString());
        // Option 2 is the right answer to 101 once the stored answer's trailing space is ignored;
        // a right pick gets the correct drawable and stores IsAnswered 1.
        activity.option2Button.performClick();
        assertEquals(R.drawable.radio_answer_correct, shadowOf(activity.option2Button.getBackground()).getCreatedFromResId());
        assertEquals(1, count("questions_all WHERE QuestionID=101 AND IsAnswered=1"));

        activity.nextButton.performClick();
        assertEquals("2. Who is the author of the novel Pride and Prejudice?", activity.questionText.getText().toString());
        // A wrong pick gets the wrong drawable, option 1 is marked as the right one, and
        // IsAnswered 2 is stored.
        activity.option2Button.performClick();
        assertEquals(R.drawable.radio_answer_wrong, shadowOf(activity.option2Button.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.radio_answer_correct, shadowOf(activity.option1Button.getBackground()).getCreatedFromResId());
        assertEquals(1, count("questions_all WHERE QuestionID=102 AND IsAnswered=2"));

        // The toggle hides the options; the answer stays hidden until the show button is tapped.
        activity.answerToggle.performClick();
        assertEquals(View.GONE, activity.optionGroup.getVisibility());
        activity.showAnswerButton.performClick();
        assertEquals("Answer : Jane Austen", activity.answerText.getText().toString());
        assertEquals(View.VISIBLE, activity.answerText.getVisibility());

        // Going back from the second question reaches index 0; one more step stays there and only
        // shows a toast.
        activity.previousButton.performClick();
        assertEquals(0, QuestionsActivity.currentIndex);
        activity.previousButton.performClick();
        assertEquals("This is the first question", ShadowToast.getTextOfLatestToast());
        // A swipe from x 300 to 100 moves forward and the reverse moves back; y stays at 400.
        swipe(activity, 300, 100);
        assertEquals(1, QuestionsActivity.currentIndex);
        swipe(activity, 100, 300);
        assertEquals(0, QuestionsActivity.currentIndex);

        // The jump number is 1-based, so 4 shows the last question, index 3, and next from there
        // only shows a toast.
        jump(activity, "4");
        assertEquals("4. Who wrote the novel War and Peace?", activity.questionText.getText().toString());
        activity.nextButton.performClick();
        assertEquals("This is the last question", ShadowToast.getTextOfLatestToast());
        // An empty entry puts the current number, 4, back in the field; 5 is past the four
        // questions, so the index stays 3.
        jump(activity, "");
        assertEquals("4", activity.jumpToEditText.getText().toString());
        jump(activity, "5");
        assertEquals("Invalid number", ShadowToast.getTextOfLatestToast());
        assertEquals(3, QuestionsActivity.currentIndex);
    }

    @Test
    public void bookmarksNeedALoginAndAreSavedAndRemoved() {
        // Logged out, the bookmark button opens a dialog whose login control has the ID restart;
        // tapping it starts the login screen, sets the request flag and dismisses the dialog.
        QuestionsActivity activity = questions(new Intent());
        activity.bookmarkButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView login = (TextView) dialog.findViewById(R.id.restart);
        assertEquals("Login now", login.getText().toString());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Application.loginRequested);
        assertFalse(dialog.isShowing());

        // Once logged in, the same tap stores a Bookmarks row for 101; showQuestion then redraws
        // the buttons from that row.
        Application.isLoggedIn = true;
        activity.bookmarkButton.performClick();
        assertEquals(1, count("Bookmarks WHERE QuestionNo=101"));
        activity.showQuestion();
        assertEquals(View.VISIBLE, activity.bookmarkedButton.getVisibility());
        assertEquals(View.GONE, activity.bookmarkButton.getVisibility());
        // Tapping the filled bookmark deletes the row and shows the empty button again.
        activity.bookmarkedButton.performClick();
        assertEquals(0, count("Bookmarks WHERE QuestionNo=101"));
        assertEquals(View.VISIBLE, activity.bookmarkButton.getVisibility());
    }

    @Test
    public void reportFormPostsTheReportAndCloses() throws Exception {
        // The server is stopped in finally so that a failing assertion does not leave it running
        // for later tests.
        QuizServer server = AppTestSupport.startServer();
        try {
            QuestionsActivity activity = questions(new Intent());
            activity.reportQuestionButton.performClick();
            assertEquals(View.VISIBLE, activity.reportLayout.getVisibility());
            activity.feedbackEditText.setText("Two right options");
            // Sending hides the form at once, while the post and the thank-you toast come later,
            // so both are waited for.
            activity.reportSendButton.performClick();
            assertEquals(View.GONE, activity.reportLayout.getVisibility());
            waitUntil(() -> server.received("report_question.php").size() == 1);
            Map<String, String> form = server.received("report_question.php").get(0);
            // The form carries the shown question's ID, 101, and the typed text.
            assertEquals("101", form.get("qid"));
            assertEquals("Two right options", form.get("message"));
            waitUntil(() -> "Thank you, the question was reported".equals(ShadowToast.getTextOfLatestToast()));

            // The form also closes from its close control and from a tap on its own layout.
            activity.reportQuestionButton.performClick();
            activity.reportCloseLayout.performClick();
            assertEquals(View.GONE, activity.reportLayout.getVisibility());
            activity.reportQuestionButton.performClick();
            activity.reportLayout.performClick();
            assertEquals(View.GONE, activity.reportLayout.getVisibility());
        } finally {
            server.stop();
        }
    }

    /** Tabs and the question screen's filters agree; texts of four characters or fewer are left out. */
    @Test
    public void groupingMatchesTheAnswersAndEachFilter() {
        // Question 105 has the text Ok?, three characters, so it is left out of every group and
        // filter and the all group still holds four.
        sql("INSERT INTO questions_all (QuestionID, Question, Answer, Option1, Option2, Option3, Option4, category_id, menu_id) VALUES (105, 'Ok?', 'a', 'a', 'b', 'c', 'd', 1, 1)");
        QuestionsActivity activity = questions(new Intent());
        // Option 2 is right for 101 and option 3 wrong for 102, leaving 103 and 104 unattempted.
        activity.option2Button.performClick();
        activity.nextButton.performClick();
        activity.option3Button.performClick();
        activity.nextButton.performClick();

        // loadQuestionGroups is called on an activity that was built but never created; it returns
        // lists keyed by status 0 to 3, matching the four tabs.
        HashMap groups = Robolectric.buildActivity(QuestionsListActivity.class).get().loadQuestionGroups();
        int[] sizes = {4, 1, 1, 2};
        // Each group's first entry is checked by getRetryCount against the first question ID
        // expected in that group.
        int[] firstIds = {101, 101, 102, 103};
        for (int status = 0; status < 4; status++) {
            ArrayList group = (ArrayList) groups.get(status);
            assertEquals(sizes[status], group.size());
            assertEquals(firstIds[status], ((com.cb.gk.data.DeviceData) group.get(0)).getRetryCount());
            // The question screen with the same status as its filter must load as many questions
            // as the group holds; the loop leaves the filter at 3, so question 104 later opens as
            // second after 103.
            QuestionsActivity.filterStatus = status;
            QuestionsActivity.currentIndex = 0;
            assertEquals(sizes[status], questions(new Intent()).questions.size());
        }
        // Opened for one question, the screen starts on it within its filter.
        assertEquals("2. Who wrote the novel War and Peace?", questions(new Intent().putExtra("qid", 104)).questionText.getText().toString());
    }

    /**
     * Each call opens its own helper and closes it, so the change is written before a screen under
     * test reads the database.
     */
    static void sql(String statement) {
        QuizDatabaseHelper db = new QuizDatabaseHelper(RuntimeEnvironment.getApplication());
        db.executeSql(statement);
        db.closeDatabase();
    }

    /** The number of rows of "table WHERE ...". */
    static int count(String rows) {
        QuizDatabaseHelper db = new QuizDatabaseHelper(RuntimeEnvironment.getApplication());
        // Everything after FROM is the caller's text, so a bare table name counts all its rows.
        Cursor cursor = db.rawQuery("SELECT * FROM " + rows);
        int count = cursor.getCount();
        cursor.close();
        db.closeDatabase();
        return count;
    }

    /**
     * Measures and lays out the whole window at exactly 480 by 800 so views get real bounds, which
     * RecyclerView needs before it binds view holders and the tab check needs for edges; idling
     * then runs work posted during layout.
     */
    static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only once the adapter is set and the list is laid out, so category() finds bound
     * view holders.
     */
    static CategoriesActivity categories() {
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        waitUntil(() -> activity.recyclerView.getAdapter() != null);
        layOut(activity);
        return activity;
    }

    static CategoryViewHolder category(CategoriesActivity activity, int position) {
        // Gives null for a position that has no laid-out row.
        return (CategoryViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Returns only once the question list is set and a question is on screen, since tests read
     * both right away.
     */
    static QuestionsActivity questions(Intent intent) {
        QuestionsActivity activity = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        waitUntil(() -> activity.questions != null && activity.questionText.getText().length() > 0);
        return activity;
    }

    /**
     * Feeds down, move and up events 10 ms apart straight to the activity's onTouchEvent at y 400;
     * fromX greater than toX is a swipe to the left.
     */
    static void swipe(QuestionsActivity activity, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 400, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, 400, 0));
    }

    /**
     * The done action runs the field's editor listener as the keyboard would.
     */
    static void jump(QuestionsActivity activity, String number) {
        activity.jumpToEditText.setText(number);
        activity.jumpToEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}

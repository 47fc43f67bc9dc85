/*
 * Plays through the word learner as a new user would: the categories, level locking, tracing words
 * to finish a level, pausing, the sound toggle, practice, meanings and best times. resetState
 * clears the static game state and GameData settings that outlive a test, and counts every
 * MediaPlayer created so sound playback can be checked. The helpers open each screen by following
 * the intent the previous one started, store played levels straight in the level database, and
 * find and trace a word's cells with touch events.
 */
package com.sb.wordlearner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.generalknowledge.AppTestSupport;
import com.cb.generalknowledge.MenuActivity;
import com.cb.generalknowledge.R;
import com.sb.wordlearner.game.GameData;
import com.sb.wordlearner.game.LevelDbHelper;
import com.sb.wordlearner.game.WordGenerator;
import com.sb.wordlearner.media.SoundPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The word learner's jobs as a new user meets them, on the shipped word menu (GRE: 20 words, so
 * 2 levels), on a common 360x640 dp phone screen: Robolectric's smaller default leaves the word
 * table no room for all its rows, whose views the found-word strike-through needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WordLearnerTest {

    /**
     * The first ten of the twenty GRE words, in the order the practice list is expected to show
     * level 1's words.
     */
    static final List<String> GRE_LEVEL_1 = Arrays.asList("ABATE", "ADAMANT", "ALACRITY", "AMBIENT",
            "APATHY", "ARDENT", "BANAL", "BOLSTER", "CANDOR", "CAPRICE");

    /** MediaPlayers made so far: SoundPlayer makes one for every sound it plays. */
    int players;

    @Before
    public void resetState() {
        // These statics survive between tests in one JVM, so each test starts with no words, no
        // time offset, level 0 and no scores.
        WordSearchActivity.allWords = new ArrayList();
        WordSearchActivity.timeOffset = 0;
        LevelsActivity.currentLevel = 0;
        LevelsActivity.levelScores = new HashMap<>();
        GameData gameData = new GameData();
        gameData.setCategory(null);
        gameData.setLevel(0);
        gameData.setSoundEnabled(true);
        gameData.setScoreImproved(null);
        gameData.setFromGame(false);
        // Stops any sound left playing; the create listener then counts each MediaPlayer a sound
        // makes.
        SoundPlayer.stopSound(null);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players++);
    }

    @Test
    public void categoriesListTheirLevelsAndOpenTheChosenOne() {
        WLCategoriesActivity categories = start(WLCategoriesActivity.class, null);
        // The rows are bound after setup; waiting for more than one child makes sure row 1 exists
        // before it is read.
        AppTestSupport.waitUntil(() -> categories.recyclerView.getChildCount() > 1);
        assertEquals(7, categories.recyclerView.getAdapter().getItemCount());
        CategoryViewHolder toefl = row(categories, 1);
        assertEquals("TOEFL", toefl.titleView.getText().toString());
        assertEquals("Levels : 2", toefl.levelsView.getText().toString());
        // The icon is identified by the resource its bitmap was decoded from, as recorded by
        // Robolectric's shadow.
        assertEquals(R.mipmap.toefl, shadowOf(((BitmapDrawable) toefl.iconView.getBackground()).getBitmap()).getCreatedFromResId());

        row(categories, 0).menuRow.performClick();
        // Tapping GRE sets the category in GameData and fills the static word list with all 20
        // words before the levels open.
        next(categories, LevelsActivity.class);
        assertTrue(categories.isFinishing());
        assertEquals("GRE", GameData.getCategory());
        assertEquals(20, WordSearchActivity.allWords.size());
        assertEquals("LAUD", WordSearchActivity.allWords.get(19));

        WLCategoriesActivity again = start(WLCategoriesActivity.class, null);
        // Back from the categories opens the main menu instead of only closing.
        again.onBackPressed();
        assertEquals(MenuActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelsOpenPlayedAndCurrentOnesAndLockLaterOnes() {
        LevelsActivity levels = openLevels();
        assertFalse(GameData.isCompleted());
        // Both levels start with score 0; with nothing played, level 1 is open and level 2 is
        // locked.
        assertEquals(scores(0, 0), LevelsActivity.levelScores);
        assertEquals(R.mipmap.unlock, levelIcon(levels, 0));
        assertEquals(R.mipmap.lock, levelIcon(levels, 1));
        levels.levelGrid.getChildAt(1).performClick();
        assertEquals("Please finish this level first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(levels).getNextStartedActivity());
        levels.findViewById(R.id.btn_levels_practice).performClick();
        next(levels, PracticeActivity.class);
        levels.findViewById(R.id.btn_levels_scores).performClick();
        next(levels, ScoresActivity.class);

        // Storing 70 seconds for level 1 marks it completed. Once the screen reopens, its cell
        // loses the icon and level 2 unlocks.
        playedLevelOne(70);
        levels = openLevels();
        assertTrue(GameData.isCompleted());
        assertEquals(scores(70, 0), LevelsActivity.levelScores);
        assertEquals(0, levelIcon(levels, 0));
        assertEquals(R.mipmap.unlock, levelIcon(levels, 1));
        levels.levelGrid.getChildAt(1).performClick();
        next(levels, WordSearchActivity.class);
        // GameData keeps the grid position, 1 here, while the score map numbers levels from 1.
        assertEquals(1, GameData.getLevel());
    }

    @Test
    public void tracedWordsAreFoundAndTheLastOneFinishesTheLevel() {
        WordSearchActivity game = openGame(0);
        List<String> words = new ArrayList<>(game.completedWords);
        // The grid holds between one and eight of the level's ten words.
        assertTrue(!words.isEmpty() && words.size() <= 8 && GRE_LEVEL_1.containsAll(words));
        assertEquals(words.size(), game.wordTable.getChildCount());

        List<Integer> first = findPath(game.gridLetters, words.get(0));
        // Tracing every letter but the last does not make a word: nothing is highlighted, shown or
        // counted.
        trace(game, first.subList(0, first.size() - 1));
        assertNull(game.gridView.getChildAt(first.get(0)).getBackground());
        assertEquals("", game.textDisplay.getText().toString());
        assertEquals(0, game.wordIndex);

        // 65 seconds pass so the saved time is at least that. players is zeroed so each found word
        // adds exactly one MediaPlayer.
        idleFor(65);
        players = 0;
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            trace(game, findPath(game.gridLetters, word));
            assertEquals(word, game.textDisplay.getText().toString());
            assertEquals("Words found : " + (i + 1) + "/" + words.size(), game.counterView.getText().toString());
            TextView row = (TextView) game.wordTable.getChildAt(game.completedWords.indexOf(word));
            assertTrue((row.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            // One second of idling lets the found-word sound start before the count is checked.
            idleFor(1);
            assertEquals(i + 1, players);
        }

        LevelDbHelper saved = new LevelDbHelper(game);
        // readScores maps each of the category's two level numbers to seconds; key 1 is the level
        // just finished.
        int seconds = saved.readScores("GRE", 2).get(1);
        saved.close();
        assertTrue(seconds >= 65);
        FinishActivity finished = next(game, FinishActivity.class);
        // The score is 3000 less 10 per second, so 65 seconds gives 2350 points and a time of
        // 1:05.
        assertEquals("Points: " + (3000 - 10 * seconds), finished.pointsView.getText().toString());
        assertEquals(String.format("Time: %d:%02d", seconds / 60, seconds % 60), finished.timeView.getText().toString());
        finished.findViewById(R.id.btn_finish_continue).performClick();
        LevelsActivity levels = next(finished, LevelsActivity.class);
        assertEquals(R.mipmap.unlock, levelIcon(levels, 1));
    }

    @Test
    public void pauseShowsTheTimeResumesTheClockAndQuits() {
        WordSearchActivity game = openGame(0);
        idleFor(65);
        game.findViewById(R.id.btn_pause).performClick();
        PauseActivity pause = start(PauseActivity.class, shadowOf(game).getNextStartedActivityForResult().intent);
        assertEquals("1:05", pause.timeView.getText().toString());
        // The 100 seconds spent paused must not count: after resuming and 5 more seconds, back
        // pauses again at 1:10, which is 65 plus 5.
        idleFor(100);
        pause.findViewById(R.id.btn_pause_resume).performClick();
        assertTrue(pause.isFinishing());

        idleFor(5);
        game.onBackPressed();
        Intent pausing = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals("1:10", pausing.getStringExtra("time"));
        pause = start(PauseActivity.class, pausing);
        pause.findViewById(R.id.btn_pause_quit).performClick();
        // Quitting answers RESULT_OK, and passing that result back to the game must finish it.
        assertEquals(Activity.RESULT_OK, shadowOf(pause).getResultCode());
        shadowOf(game).receiveResult(pausing, Activity.RESULT_OK, null);
        assertTrue(game.isFinishing());
    }

    @Test
    public void musicButtonFlipsPersistsAndShowsTheSoundSetting() {
        WordSearchActivity game = openGame(0);
        game.findViewById(R.id.btn_music).performClick();
        assertFalse(GameData.isSoundEnabled());
        // Turning sound off stores 1 under check in the Music preferences, which a new game reads
        // back.
        assertEquals(1, game.getSharedPreferences("Music", Context.MODE_PRIVATE).getInt("check", 0));
        assertEquals(R.mipmap.sounds_off, resId(game.musicIcon));
        players = 0;
        SoundPlayer.playSound(game, R.raw.tap);
        assertEquals(0, players);

        // GameData is switched on directly, yet the new game restores off from the preference
        // until its button turns it on.
        new GameData().setSoundEnabled(true);
        game = openGame(0);
        assertFalse(GameData.isSoundEnabled());
        assertEquals(R.mipmap.sounds_off, resId(game.musicIcon));
        game.findViewById(R.id.btn_music).performClick();
        assertTrue(GameData.isSoundEnabled());
        assertEquals(R.mipmap.sounds_on, resId(game.musicIcon));
        SoundPlayer.playSound(game, R.raw.tap);
        assertEquals(1, players);
    }

    @Test
    public void practiceListsPlayedLevelsAndOpensAWordsMeaning() {
        playedLevelOne(70);
        LevelsActivity levels = openLevels();
        levels.findViewById(R.id.btn_levels_practice).performClick();
        PracticeActivity practice = next(levels, PracticeActivity.class);
        // Level 1's row lists its ten words; level 2 is unplayed, so it shows the lock message and
        // its click opens nothing.
        assertEquals("Words : " + String.join(", ", GRE_LEVEL_1), rowText(practice.levelList.getChildAt(0)));
        assertEquals("Please finish this level first", rowText(practice.levelList.getChildAt(1)));
        shadowOf(practice.levelList).performItemClick(1);
        assertNull(shadowOf(practice).getNextStartedActivity());

        shadowOf(practice.levelList).performItemClick(0);
        WordsActivity words = next(practice, WordsActivity.class);
        assertEquals(GRE_LEVEL_1, words.words);
        // Position 1 is ADAMANT, so the meaning page loads that word in lower case.
        shadowOf(words.wordList).performItemClick(1);
        MeaningActivity meaning = next(words, MeaningActivity.class);
        ShadowWebView web = shadowOf(meaning.webView);
        assertEquals("https://en.wiktionary.org/wiki/adamant", web.getLastLoadedUrl());
        // Progress below 100 updates the bar and keeps the loading dialog up; 100 hides both.
        web.getWebChromeClient().onProgressChanged(meaning.webView, 40);
        assertEquals(40, meaning.progressBar.getProgress());
        assertTrue(meaning.loadingDialog.isShowing());
        web.getWebChromeClient().onProgressChanged(meaning.webView, 100);
        assertEquals(View.GONE, meaning.progressBar.getVisibility());
        assertFalse(meaning.loadingDialog.isShowing());
        assertTrue(web.getWebViewClient() instanceof MeaningWebViewClient);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. The error replaces the page with the bundled
        // no-internet asset.
        web.getWebViewClient().onReceivedError(meaning.webView, -2, "offline", web.getLastLoadedUrl());
        assertEquals("file:///android_asset/nointernet.html", web.getLastLoadedUrl());
    }

    @Test
    public void meaningFromTheGameResumesItsClockAndNeedsTheNetwork() {
        WordSearchActivity game = openGame(0);
        idleFor(65);
        game.wordTable.getChildAt(0).performClick();
        MeaningActivity meaning = next(game, MeaningActivity.class);
        assertEquals(game.completedWords.get(0), meaning.wordTitle.getText().toString());
        idleFor(100);
        meaning.findViewById(R.id.btn_meaning_back).performClick();
        assertTrue(meaning.isFinishing());
        // The clock still reads 1:05 after 100 seconds on the meaning page, so the game clock was
        // paused meanwhile.
        assertEquals("1:05", game.stopTimer());

        // With no active network the tap opens nothing and shows the app's own dialog instead.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        game.wordTable.getChildAt(0).performClick();
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("Please check your internet connection",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog)).getText().toString());
    }

    @Test
    public void scoresShowBestTimesAndUnplayedLevels() {
        // 125 seconds is shown as 2.05 min, meaning minutes and seconds, not a decimal fraction of
        // a minute.
        playedLevelOne(125);
        LevelsActivity levels = openLevels();
        levels.findViewById(R.id.btn_levels_scores).performClick();
        ScoresActivity scores = next(levels, ScoresActivity.class);
        assertEquals(2, scores.scoreList.getChildCount());
        assertEquals("Best time :    2.05 min", rowText(scores.scoreList.getChildAt(0)));
        assertEquals("Best time : Not played", rowText(scores.scoreList.getChildAt(1)));
    }

    // --- helpers ---

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs the work that create, start and resume posted, before the caller looks at
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the screen that from just opened, after checking it is of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent. Building from that intent carries its extras
        // into the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static void idleFor(int seconds) {
        // Advances the main looper's clock and runs every post that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static CategoryViewHolder row(WLCategoriesActivity categories, int position) {
        // Returns null when the row at that position is not bound, which is why callers wait for
        // children first.
        return (CategoryViewHolder) categories.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** The categories screen, then a tap on GRE. */
    static LevelsActivity openLevels() {
        WLCategoriesActivity categories = start(WLCategoriesActivity.class, null);
        AppTestSupport.waitUntil(() -> categories.recyclerView.getChildCount() > 0);
        row(categories, 0).menuRow.performClick();
        return next(categories, LevelsActivity.class);
    }

    static WordSearchActivity openGame(int level) {
        LevelsActivity levels = openLevels();
        // The grid's child position is the level index, so 0 is the first level.
        levels.levelGrid.getChildAt(level).performClick();
        return next(levels, WordSearchActivity.class);
    }

    /** Stores GRE level 1 as played in the given seconds, as saveScore does. */
    static void playedLevelOne(int seconds) {
        LevelDbHelper helper = new LevelDbHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // One table per category with one unique row per level, holding the seconds taken.
        db.execSQL("CREATE TABLE GRE (Level int UNIQUE,Score int)");
        ContentValues values = new ContentValues();
        values.put("Level", 1);
        values.put("Score", seconds);
        db.insert("GRE", null, values);
        helper.close();
    }

    static HashMap<Integer, Integer> scores(int first, int second) {
        HashMap<Integer, Integer> scores = new HashMap<>();
        scores.put(1, first);
        scores.put(2, second);
        return scores;
    }

    static int levelIcon(LevelsActivity levels, int position) {
        Drawable icon = levels.levelGrid.getChildAt(position).findViewById(R.id.leveldone).getBackground();
        // Returns 0 for a cell with no icon, as a completed level shows; otherwise it returns the
        // icon's resource.
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String rowText(View row) {
        return ((TextView) row.findViewById(R.id.text2)).getText().toString();
    }

    /** DOWN on the first cell, MOVE over each next one and UP, at the cells' centres. */
    static void trace(WordSearchActivity game, List<Integer> cells) {
        long time = SystemClock.uptimeMillis();
        // Loops one past the last cell, so the final UP lands on the last cell again. For 3 cells
        // that is DOWN on 0, MOVE on 1 and 2, then UP on 2.
        for (int i = 0; i <= cells.size(); i++) {
            View cell = game.gridView.getChildAt(cells.get(Math.min(i, cells.size() - 1)));
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < cells.size() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Every event shares one timestamp and aims at a cell's centre, which needs the grid
            // laid out at full size.
            game.gridView.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                    cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
        }
    }

    /** Cells spelling the word along neighbouring cells of the grid. */
    static List<Integer> findPath(List<?> letters, String word) {
        // Tries every cell as a start and returns the first complete path; a word that cannot be
        // found fails the test.
        for (int start = 0; start < letters.size(); start++) {
            List<Integer> path = new ArrayList<>();
            if (extend(letters, word, start, path)) {
                return path;
            }
        }
        throw new AssertionError(word + " is not in the grid");
    }

    static boolean extend(List<?> letters, String word, int cell, List<Integer> path) {
        // Matches the word's character at the current path length; the letters must be
        // one-character strings for equals to succeed.
        if (!word.substring(path.size(), path.size() + 1).equals(letters.get(cell))) {
            return false;
        }
        path.add(cell);
        if (path.size() == word.length()) {
            return true;
        }
        // Searches depth-first through WordGenerator's neighbour cells. On a dead end the cell is
        // removed, so the caller's path is left as it was.
        for (Object next : new WordGenerator().getNeighbors(cell)) {
            if (extend(letters, word, (Integer) next, path)) {
                return true;
            }
        }
        path.remove(path.size() - 1);
        return false;
    }
}

/*
 * Runs one word-search round. It takes up to ten words for the chosen level from the static
 * allWords, hides them in a gridSize by gridSize letter grid, lists the hidden words and times the
 * player with a Chronometer. Placement starts in setupGrid and runs as one synchronous chain:
 * pickRandomCell picks a start cell, tryCell walks random touching cells letter by letter, and
 * markWordFound or skipWord hands off to advanceLevel. advanceLevel either starts the next word or
 * fills the leftover cells with random letters. A word's letters reach gridLetters only once the
 * whole word fits, so a failed attempt leaves the grid unchanged.
 */
package com.sb.wordlearner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.res.ResourcesCompat;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cb.generalknowledge.CategoriesActivity;
import com.cb.generalknowledge.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.sb.drona.apputil.Application;
import com.sb.wordlearner.game.GameData;
import com.sb.wordlearner.game.GameStore;
import com.sb.wordlearner.game.LevelDbHelper;
import com.sb.wordlearner.game.WordGenerator;
import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.GridViewCustom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

@SuppressLint({"NewApi", "DefaultLocale"})
public class WordSearchActivity extends Activity {

    public static int points;
    // Side length of the square grid; cellCount, the column count, toPoint and isNeighbor all
    // derive from it.
    public static int gridSize = 9;
    // Holds the negated elapsed milliseconds from the last stopTimer, so startTimer resumes the
    // count instead of restarting it.
    protected static long timeOffset = 0;
    // Word source for all levels; loadWordList reads it ten slots at a time, and LevelAdapter
    // divides its size by ten to count levels.
    protected static ArrayList allWords = new ArrayList();
    protected static String elapsedTime;
    // Static so that the static startTimer can reach the Chronometer bound by the latest
    // bindViews.
    protected static Chronometer timer;
    boolean tracing = false;
    ImageView musicIcon;
    protected GameData gameData;
    protected LevelDbHelper dbOpenHelper;
    protected SQLiteDatabase database;
    protected WordGenerator wordGenerator;
    protected GameStore gameStore;
    protected GridView wordTable;
    protected List finalWords;
    protected List tracedLetters;
    protected FrameLayout gridFrame;
    protected CustomBoldTView counterView;
    protected CustomBoldTView textDisplay;
    protected CustomBoldTView animatedWordView;
    protected CustomBoldTView categoryNameView;
    protected List pendingWords;
    protected List foundCells;
    protected List levelWordsCopy;
    protected WordAdapter wordTableAdapter;
    protected TextView cellView;
    protected LetterAdapter gridAdapter;
    protected Animation wordAnimation;
    protected GridViewCustom gridView;
    // One string per cell in row-major order; "0" marks an empty cell, which placement checks and
    // fillRandomLetters later replaces.
    protected List gridLetters;
    // Cells still to try for the current letter; the head is the cell being tested, and tryCell
    // drops it to move on to the next.
    protected List candidateCells;
    // Empty cells claimed by the word being placed, parallel to matchedLetters: at commit,
    // matchedLetters.get(i) is written into cell matchedCells.get(i).
    protected List matchedCells;
    protected List wordLetters;
    protected int levelPosition;
    protected List matchedLetters;
    protected List failedWords;
    protected List shuffledCells;
    protected List completedWords;
    protected List usedCells;
    protected List hintCells;
    protected int wordIndex = 0;
    protected int cellCount;
    protected int score;
    protected int lastCell = -1;
    protected List levelWords;
    // Failed placement attempts for the current word; reset to 0 when the word is placed or given
    // up.
    protected int failCount = 0;
    // Words placed this round; advanceLevel stops placing once this reaches 8.
    protected int solvedCount = 0;
    protected int keptChildren = 1;
    protected int segmentCount = 0;
    protected List tracedCells;
    protected int attemptCount = 0;
    protected int totalSolved = 0;
    protected int foundCount = 0;
    protected StringBuilder tracedText;
    protected int levelCount;
    protected long minutes;
    protected long seconds;
    protected int tickCount = 0;
    protected Integer[] paintEffects = {
            R.drawable.painteffect, R.drawable.painteffect1,
            R.drawable.painteffect2, R.drawable.painteffect3,
            R.drawable.painteffect4, R.drawable.painteffect5,
            R.drawable.painteffect6, R.drawable.painteffect7
    };


    public boolean soundOn;
    protected int colorIndex;
    protected Point startCell;
    protected int selectedCell;
    protected Point endCell;
    protected int anchorCell;
    protected int neighborCell;
    protected String[] colors = {
            "#94CEF3", "#ef59a0",
            "#f4a31d", "#f5be33",
            "#65ac6a", "#4cc7ec",
            "#6c78ad", "#b773b0"
    };

    // Pairs with stopTimer: with 125000 ms elapsed at the pause, timeOffset is -125000, so the new
    // base puts the display back at 2:05 and it keeps counting.
    public static void startTimer() {
        timer.setBase(SystemClock.elapsedRealtime() + timeOffset);
        timer.start();
    }

    // Tests one cell for the letter at the head of wordLetters. On a fit it recurses into a
    // neighbour for the next letter, so a word is laid along a random chain of touching cells.
    private void tryCell(int cellIndex) {
        String cellLetter = (String) gridLetters.get(cellIndex);
        // A cell conflicts only when it already holds some other letter; an empty cell or one with
        // the same letter both fit.
        if ((!wordLetters.get(0).equals(cellLetter)) && (!cellLetter.equals("0"))) {
            // Fewer than two candidates means this cell was the last one left for this letter. The
            // attempt then fails, and skipWord decides whether to retry or give up.
            if (candidateCells.size() < 2) {
                failCount += 1;
                skipWord();
            } else {
                candidateCells.remove(0);
                tryCell((Integer) candidateCells.get(0));
            }
        } else {
            // A cell that already has the right letter is shared with an earlier word and stays
            // out of matchedCells, so commit does not rewrite it.
            if (cellLetter.equals("0")) {
                matchedLetters.add(wordLetters.get(0));
                matchedCells.add(cellIndex);
            }
            if (wordLetters.size() == 1) {
                markWordFound();
            } else {
                wordLetters.remove(0);
                candidateCells = new ArrayList();
                List nextCells = wordGenerator.getNeighbors(cellIndex);
                // Claimed cells still read "0" until commit, so without removing them the walk
                // could claim the same empty cell for two letters.
                if (removeUsedCells(nextCells)) {
                    tryCell((Integer) candidateCells.get(0));
                } else {
                    failCount += 1;
                    skipWord();
                }
            }
        }
    }

    // stopTimer freezes the clock before PauseActivity receives the time text; a RESULT_OK reply
    // to request 1 ends the game in onActivityResult.
    final void showPause() {
        Intent pauseIntent = new Intent(WordSearchActivity.this, PauseActivity.class);
        pauseIntent.putExtra("time", stopTimer());
        startActivityForResult(pauseIntent, 1);
    }

    // loadWordList must run first. completedWords and failedWords must exist before setupGrid,
    // because setupGrid fills them at once. setupWordTable comes after setupGrid so it sees the
    // finished list.
    private void bindViews() {
        gridFrame = (FrameLayout) findViewById(R.id.gridFrame);
        counterView = (CustomBoldTView) findViewById(R.id.counter);
        categoryNameView = (CustomBoldTView) findViewById(R.id.txt_wl_cat_name);
        categoryNameView.setText(GameData.getCategory());
        timer = (Chronometer) findViewById(R.id.chronometer1);
        levelWords = new ArrayList();
        loadWordList();
        if (levelWords.size() > 0) {
            completedWords = new ArrayList();
            failedWords = new ArrayList();
            setupGrid();
            setupWordTable();
            setupControls();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.str_error), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LevelsActivity.class));
            finish();
        }
    }

    // The adapter is attached before pickRandomCell because the placement chain ends in
    // fillRandomLetters, which notifies gridAdapter.
    private void setupGrid() {
        levelPosition = 0;
        wordGenerator = new WordGenerator();
        candidateCells = new ArrayList();
        usedCells = new ArrayList();
        hintCells = new ArrayList();
        cellCount = gridSize * gridSize;
        gridLetters = new ArrayList();
        shuffledCells = new ArrayList();
        matchedCells = new ArrayList();
        matchedLetters = new ArrayList();
        wordLetters = new ArrayList();
        for (int i = 0; i < cellCount; i++) {
            gridLetters.add("0");
        }
        gridView = (GridViewCustom) findViewById(R.id.grid);
        gridView.setNumColumns(gridSize);
        gridAdapter = new LetterAdapter(this);
        gridView.setAdapter(gridAdapter);
        levelPosition = 0;
        pickRandomCell();
    }

    // With failCount from 1 to 4 the same word is retried from a new random cell; the fifth
    // failure moves it to failedWords and moves on to the next word.
    private void skipWord() {
        if (failCount > 4) {
            failedWords.add(levelWords.get(levelPosition));
            levelPosition += 1;
            failCount = 0;
            advanceLevel();
        } else {
            pickRandomCell();
        }
    }

    // The selection lists are created here before setupTouch attaches the touch listener to
    // gridView, which setupGrid has already bound.
    private void setupControls() {
        animatedWordView = (CustomBoldTView) findViewById(R.id.animatedWord);
        setupAnimation();
        textDisplay = (CustomBoldTView) findViewById(R.id.textdisplay);
        LinearLayout backButton = (LinearLayout) findViewById(R.id.layout_sub_levels_back);
        LinearLayout musicButton = (LinearLayout) findViewById(R.id.btn_music);
        wordIndex = 0;
        tracedText = new StringBuilder();
        foundCells = new ArrayList();
        tracedLetters = new ArrayList();
        tracedCells = new ArrayList();
        finalWords = new ArrayList();
        ((LinearLayout) findViewById(R.id.btn_pause)).setOnClickListener(new WordSearchRestartListener(this));
        backButton.setOnClickListener(new WordSearchExitListener(this));
        musicButton.setOnClickListener(new WordSearchToggleListener(this));
        timer.start();
        setupTouch();
    }

    private void setupAnimation() {
        wordAnimation = AnimationUtils.loadAnimation(this, R.anim.wordup);
        wordAnimation.reset();
        wordAnimation.setAnimationListener(new WordSearchAnimationListener(this));
    }

    // Commits the current word: only now are its claimed cells written into gridLetters.
    private void markWordFound() {
        solvedCount += 1;
        totalSolved += 1;
        for (int i = 0; i < matchedCells.size(); i++) {
            gridLetters.set((Integer) matchedCells.get(i), matchedLetters.get(i));
        }
        completedWords.add(levelWords.get(levelPosition));
        failCount = 0;
        levelPosition += 1;
        advanceLevel();
    }

    // Shuffling completedWords keeps the word table order from following placement order, and the
    // adapter refresh shows the filled grid.
    private void fillRandomLetters() {
        for (int i = 0; i < gridLetters.size(); i++) {
            if (((String) gridLetters.get(i)).equals("0")) {
                gridLetters.set(i, wordGenerator.randomLetter());
            }
        }
        Collections.shuffle(completedWords);
        gridAdapter.notifyDataSetChanged();
    }

    // Mutates the passed list by removing, for each claimed cell, the first equal entry. For
    // neighbours [10, 11, 19] with 11 claimed, candidateCells becomes a shuffled [10, 19] and the
    // method returns true. An empty remainder returns false and leaves candidateCells as it was.
    Boolean removeUsedCells(List cells) {
        for (int i = 0; i < matchedCells.size(); i++) {
            for (int j = 0; j < cells.size(); j++) {
                if (Objects.equals(matchedCells.get(i), cells.get(j))) {
                    cells.remove(j);
                    break;
                }
            }
        }
        if (cells.size() > 0) {
            candidateCells.clear();
            Collections.shuffle(cells);
            candidateCells.addAll(cells);
            return true;
        } else {
            return false;
        }
    }

    // Elapsed time is now minus the base: 125000 ms gives minutes 2 and seconds 5, formatted as
    // 2:05 with a zero pad for single-digit seconds.
    public String stopTimer() {
        timeOffset = timer.getBase() - SystemClock.elapsedRealtime();
        timer.stop();
        minutes = SystemClock.elapsedRealtime() - timer.getBase();
        minutes = minutes / 1000 / 60;
        seconds = SystemClock.elapsedRealtime() - timer.getBase();
        seconds = seconds / 1000 % 60;
        if (seconds < 10) {
            elapsedTime = minutes + ":0" + seconds;
        } else {
            elapsedTime = minutes + ":" + seconds;
        }
        return elapsedTime;
    }

    // Splits levelWords[wordPosition] into one-character strings, so "CLOUD" gives C, L, O, U, D.
    // An out-of-range position shows an error and returns to LevelsActivity.
    public void loadWord(int wordPosition) {
        wordLetters = new ArrayList();
        if (levelWords.size() > wordPosition) {
            for (int i = 0; i < ((String) levelWords.get(wordPosition)).length(); i++) {
                wordLetters.add("" + ((String) levelWords.get(wordPosition)).charAt(i));
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.str_error), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LevelsActivity.class));
            finish();
        }
    }

    // The row comes from integer division and the column from the remainder: with gridSize 9, cell
    // 22 maps to x 2, y 4.
    protected Point toPoint(int cellIndex) {
        Point p = new Point();
        p.x = cellIndex / gridSize;
        p.y = cellIndex % gridSize;
        return p;
    }

    // Takes the ten allWords slots of GameData's level (level 2 covers indices 20 to 29), keeps
    // trimmed words longer than three characters, and shuffles them into levelWords.
    void loadWordList() {
        String categoryName = "";
        categoryName = GameData.getCategory();
        if (categoryName == null || categoryName.contentEquals("")) {
            startActivity(new Intent(this, CategoriesActivity.class));
            finish();
        }
        int currentLevel = GameData.getLevel();
        int START_INDEX = (currentLevel) * 10;
        int END_INDEX = ((currentLevel) + 1) * 10;
        for (int i = START_INDEX; i < END_INDEX; i++) {
            // An index equal to the list size adds nothing. An index beyond it, or an empty
            // allWords, sends the player to WLCategoriesActivity with an error and stops the loop.
            if (allWords.size() >= i && allWords.size() != 0) {
                if (allWords.size() > i && ((String) allWords.get(i)).trim().length() > 3) {
                    levelWords.add(((String) allWords.get(i)).trim());
                }
            } else {
                startActivity(new Intent(this, WLCategoriesActivity.class));
                Toast.makeText(getApplicationContext(), getString(R.string.str_error), Toast.LENGTH_SHORT).show();
                finish();
                break;
            }
        }
        Collections.shuffle(levelWords);
    }

    // Copies the placed words into levelWordsCopy, records their count in levelCount, and
    // publishes completedWords through GameData before the WordAdapter is built.
    public void setupWordTable() {
        levelWordsCopy = new ArrayList();
        levelWordsCopy.addAll(completedWords);
        levelCount = completedWords.size();
        GameData.setWords(completedWords);
        wordTable = (GridView) findViewById(R.id.wTable);
        wordTableAdapter = new WordAdapter(this);
        wordTable.setAdapter(wordTableAdapter);
    }

    // Starts one placement attempt for levelWords[levelPosition]. It clears the tentative lists,
    // counts the attempt and tests a random cell among all cellCount cells for the first letter.
    void pickRandomCell() {
        matchedCells = new ArrayList();
        wordLetters = new ArrayList();
        candidateCells = new ArrayList();
        matchedLetters = new ArrayList();
        attemptCount += 1;
        loadWord(levelPosition);
        int cellCount = this.cellCount;
        Random rand = new Random();
        selectedCell = rand.nextInt(cellCount);
        String cellLetter = (String) gridLetters.get(selectedCell);
        if ((!wordLetters.get(0).equals(cellLetter)) && (!cellLetter.equals("0"))) {
            failCount += 1;
            skipWord();
        } else {
            if (cellLetter.equals("0")) {
                matchedLetters.add(wordLetters.get(0));
                matchedCells.add(selectedCell);
            }
            wordLetters.remove(0);
            candidateCells.addAll(wordGenerator.getNeighbors(selectedCell));
            tryCell((Integer) candidateCells.get(0));
        }
    }

    // Placement ends when every word has been tried or 8 are placed: with 10 words and no
    // failures, the eighth success stops it and the last two words are neither completed nor
    // failed.
    void advanceLevel() {
        if (levelPosition == levelWords.size() || solvedCount == 8) {
            if (levelPosition == 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.str_error), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LevelsActivity.class));
                finish();
            } else {
                fillRandomLetters();
            }
        } else {
            pickRandomCell();
        }
    }

    // True when neighborCell is one of the 8 surrounding cells of anchorCell. The columns must differ
    // by at most 1, so with gridSize 9 the cells 8 and 9, on different rows, are no neighbours.
    protected boolean isNeighbor() {
        // Reads the anchorCell and neighborCell fields, so both must be set first. For example,
        // anchor 9 and neighbour 17 match anchor + gridSize - 1, but they sit in columns 0 and 8,
        // so the result is false.
        return Math.abs(neighborCell % gridSize - anchorCell % gridSize) <= 1 && (((neighborCell == (anchorCell + gridSize) ||
                (neighborCell == (anchorCell - gridSize)) ||
                (neighborCell == (anchorCell + 1)) ||
                (neighborCell == (anchorCell - 1)))) ||
                ((neighborCell == (anchorCell + gridSize + 1)) ||
                        (neighborCell == (anchorCell + gridSize - 1)) ||
                        (neighborCell == (anchorCell - gridSize + 1)) ||
                        (neighborCell == (anchorCell - gridSize - 1))));
    }

    void updateSoundIcon() {
        soundOn = GameData.isSoundEnabled();
        if (soundOn) {
            musicIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.sounds_on, null));
        } else {
            musicIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.sounds_off, null));
        }
    }

    // Keeps the lowest score per level. A stored 0 counts as no score, a stored 120 is replaced by
    // 95, and a new 130 leaves it in place and marks the score as not improved.
    void saveScore() {
        database = dbOpenHelper.getWritableDatabase();
        gameData.setScoreImproved(true);
        if (GameData.isCompleted()) {
            // The category string becomes the table name as is, so it must be a valid SQLite
            // identifier.
            database.execSQL("CREATE TABLE IF NOT EXISTS " + GameData.getCategory() + " (Level int UNIQUE,Score int)");
            if (LevelsActivity.levelScores.get(GameData.getDisplayLevel()) == 0) {
                LevelsActivity.levelScores.put(GameData.getDisplayLevel(), score);
                ContentValues values = new ContentValues();
                values.put("Level", GameData.getDisplayLevel());
                values.put("Score", score);
                // insertOrThrow throws if this level already has a row, because Level is UNIQUE.
                database.insertOrThrow(GameData.getCategory(), null, values);
            } else if (LevelsActivity.levelScores.get(GameData.getDisplayLevel()) > score) {
                database.execSQL("UPDATE " + GameData.getCategory() + " SET Score = " + score + " WHERE Level = " + GameData.getDisplayLevel());
                gameData.setScore(score);
                LevelsActivity.levelScores.put(GameData.getDisplayLevel(), score);
            } else {
                gameData.setScoreImproved(false);
            }
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS " + GameData.getCategory() + " (Level int UNIQUE,Score int)");
            LevelsActivity.levelScores.put(GameData.getDisplayLevel(), score);
            ContentValues values = new ContentValues();
            values.put("Level", GameData.getDisplayLevel());
            values.put("Score", score);
            database.insertOrThrow(GameData.getCategory(), null, values);
        }
    }

    void setupTouch() {
        gridView.setOnTouchListener(new WordSearchTouchListener(this));
    }

    // Any RESULT_OK, whatever the request code, finishes the game screen.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    // Back opens the pause screen instead of leaving; super is not called.
    @Override
    public void onBackPressed() {
        showPause();
    }

    // gameData, dbOpenHelper and musicIcon are set before bindViews, which may finish the activity
    // and runs the whole placement.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_search);
        Application.startTracking(GameData.getCategory() + " / WL Game");
        gameData = new GameData();
        dbOpenHelper = new LevelDbHelper(WordSearchActivity.this);
        musicIcon = (ImageView) findViewById(R.id.img_music);
        bindViews();
        soundOn = GameData.isSoundEnabled();
        updateSoundIcon();
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}

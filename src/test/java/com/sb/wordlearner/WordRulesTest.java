package com.sb.wordlearner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;

import com.sb.wordlearner.game.GameData;
import com.sb.wordlearner.game.LevelDbHelper;
import com.sb.wordlearner.game.WordGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The rules the word learner's jobs rest on: grid neighbours, a level's words and the best time.
 */
@RunWith(RobolectricTestRunner.class)
public class WordRulesTest {

    @Test
    public void neighboursStayInsideTheNineByNineGrid() {
        WordSearchActivity.gridSize = 9;
        WordGenerator generator = new WordGenerator();
        assertEquals(cells(1, 9, 10), new HashSet<>(generator.getNeighbors(0)));
        assertEquals(cells(7, 16, 17), new HashSet<>(generator.getNeighbors(8)));
        assertEquals(cells(63, 64, 73), new HashSet<>(generator.getNeighbors(72)));
        assertEquals(cells(70, 71, 79), new HashSet<>(generator.getNeighbors(80)));
        assertEquals(cells(0, 1, 10, 18, 19), new HashSet<>(generator.getNeighbors(9)));
        assertEquals(cells(7, 8, 16, 25, 26), new HashSet<>(generator.getNeighbors(17)));
        assertEquals(cells(30, 31, 32, 39, 41, 48, 49, 50), new HashSet<>(generator.getNeighbors(40)));
        assertEquals(new Point(1, 1), Robolectric.buildActivity(WordSearchActivity.class).get().toPoint(10));
    }

    @Test
    public void aLevelTakesTheNextTenWords() {
        WordSearchActivity.allWords = new ArrayList();
        for (int i = 0; i < 25; i++) {
            WordSearchActivity.allWords.add("WORD" + i);
        }
        WordSearchActivity.allWords.set(12, " AB ");
        WordSearchActivity.allWords.set(13, " PADDED ");
        new GameData().setCategory("GRE");

        new GameData().setLevel(1);
        WordSearchActivity game = loadWords();
        assertEquals(new HashSet<>(Arrays.asList("WORD10", "WORD11", "PADDED", "WORD14", "WORD15", "WORD16",
                "WORD17", "WORD18", "WORD19")), new HashSet<>(game.levelWords));
        assertFalse(game.isFinishing());
        assertEquals(Arrays.asList("WORD10", "WORD11", "AB", "PADDED", "WORD14", "WORD15", "WORD16",
                "WORD17", "WORD18", "WORD19"), PracticeActivity.levelWords(1));

        // Past the last word the level is cut short and the player goes back to the categories.
        new GameData().setLevel(2);
        game = loadWords();
        assertEquals(new HashSet<>(Arrays.asList("WORD20", "WORD21", "WORD22", "WORD23", "WORD24")),
                new HashSet<>(game.levelWords));
        assertTrue(game.isFinishing());
        assertEquals(WLCategoriesActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void saveScoreKeepsTheBestTimeOfEachLevel() {
        GameData gameData = new GameData();
        gameData.setCategory("GRE");
        gameData.setLevel(0);
        gameData.setCompleted(false);
        LevelsActivity.levelScores = new HashMap<>();
        LevelsActivity.levelScores.put(1, 0);
        LevelsActivity.levelScores.put(2, 0);
        WordSearchActivity game = Robolectric.buildActivity(WordSearchActivity.class).get();
        game.gameData = gameData;
        game.dbOpenHelper = new LevelDbHelper(game);

        assertEquals(80, save(game, 80));
        assertTrue(GameData.getScoreImproved());
        gameData.setCompleted(true);
        assertEquals(80, save(game, 90));
        assertFalse(GameData.getScoreImproved());
        assertEquals(50, save(game, 50));
        assertTrue(GameData.getScoreImproved());
        assertEquals(50, (int) LevelsActivity.levelScores.get(1));

        gameData.setLevel(1);
        assertEquals(40, save(game, 40));
        assertEquals(50, (int) game.dbOpenHelper.readScores("GRE", 2).get(1));
        game.dbOpenHelper.close();
    }

    static WordSearchActivity loadWords() {
        WordSearchActivity game = Robolectric.buildActivity(WordSearchActivity.class).get();
        game.levelWords = new ArrayList();
        game.loadWordList();
        return game;
    }

    /** Saves the level in the given seconds and gives the stored best time. */
    static int save(WordSearchActivity game, int seconds) {
        game.score = seconds;
        game.saveScore();
        return game.dbOpenHelper.readScores("GRE", 2).get(GameData.getDisplayLevel());
    }

    static HashSet<Integer> cells(Integer... cells) {
        return new HashSet<>(Arrays.asList(cells));
    }
}

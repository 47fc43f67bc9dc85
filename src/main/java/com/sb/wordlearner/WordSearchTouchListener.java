/*
 * Traces words on the word-search grid by touch, reading and writing most of WordSearchActivity's
 * game state. DOWN on a cell starts a trace only if a remaining word begins with that cell's
 * letter, and it resets the candidate list, the traced letters and cells, and the anchor cell.
 * Each MOVE into a new adjacent cell whose letter is the next one of a candidate word paints that
 * cell and draws a line overlay from the previous cell. UP or CANCEL joins the traced letters and
 * compares them with the level's remaining words. A match animates the word, strikes it through in
 * the table and, on the last word, stops the timer and sets the points; a miss clears the traced
 * highlights and drops the unsaved overlays.
 */
package com.sb.wordlearner;

import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.game.GameStore;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

class WordSearchTouchListener implements View.OnTouchListener {

    final WordSearchActivity activity;

    WordSearchTouchListener(WordSearchActivity mActivity) {
        activity = mActivity;
        // -1 means the screen position of the touched view is not known yet; the first event
        // measures it.
        lineEndX = -1;
        lineEndY = -1;
        screenX = -1;
        screenY = -1;
        screenLocation = new int[2];

        wordFound = false;
    }

    /**
     * Pixel endpoints of the current line segment, relative to the touched view's screen origin,
     * which is the coordinate space passed to GameStore.setLine.
     */
    private int lineStartX;
    private int lineStartY;
    private int lineEndX;
    private int lineEndY;

    /**
     * Screen origin of the touched view. It is subtracted from every cell's screen location to get
     * overlay coordinates.
     */
    private int screenX;
    private int screenY;
    /**
     * Screen position of the top-left corner of the anchor cell. It is first the DOWN cell and
     * then each accepted cell in turn.
     */
    private int downX, downY;

    /**
     * Reused output buffer for getLocationOnScreen, which sets the view's x at index 0 and y at
     * index 1.
     */
    private final int[] screenLocation;
    /**
     * True when the DOWN cell's letter starts at least one remaining word. MOVE events do nothing
     * while it is false.
     */
    Boolean wordFound = false;
    /**
     * Number of letters accepted into the trace, which is also the index of the next letter
     * expected in each pending word.
     */
    int letterCount;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (screenX == -1 || screenY == -1) {
            v.getLocationOnScreen(screenLocation);
            screenX = screenLocation[0];
            screenY = screenLocation[1];
        }

        // On the first touch, the measured sizes of the grid and its frame are written into their
        // layout params, fixing both at their current pixel size. Setting tickCount to 1 skips
        // this on later events.
        if (activity.tickCount == 0) {

            ViewGroup.LayoutParams layoutParams = activity.gridView.getLayoutParams();
            layoutParams.height = activity.gridView.getMeasuredHeight();
            layoutParams.width = activity.gridView.getMeasuredWidth();
            activity.gridView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = activity.gridFrame.getLayoutParams();
            layoutParams2.height = activity.gridFrame.getMeasuredHeight();
            layoutParams2.width = activity.gridFrame.getMeasuredWidth();
            activity.gridFrame.setLayoutParams(layoutParams2);

            activity.tickCount = 1;
        }

        switch (event.getActionMasked()) {
            // A cancelled trace ends as an UP with no letters, so it matches no word and its
            // highlights and overlays are dropped.
            case MotionEvent.ACTION_CANCEL:
                activity.tracedLetters.clear();
            // tracedText is empty here because DOWN and MOVE replace it, so after this loop it
            // holds exactly the traced letters.
            case MotionEvent.ACTION_UP:
                // With lastCell at -1, no cell counts as the one the trace is in until the next
                // DOWN sets it.
                activity.tracing = false;
                activity.lastCell = -1;
                for (int i = 0; i < activity.tracedLetters.size(); i++)
                    activity.tracedText.append((String) activity.tracedLetters.get(i));

                // Lets the code below tell whether this UP matched a word: wordIndex changes only
                // on a match.
                int tempIndex = activity.wordIndex;
                String str = activity.tracedText.toString();
                boolean found = false;

                // A matched word is removed from levelWordsCopy so it cannot count twice. keptChildren
                // records how many frame children, including line overlays, are kept.
                for (int i = 0; i < activity.levelWordsCopy.size(); i++) {
                    if (str.equals(activity.levelWordsCopy.get(i))) {

                        activity.animatedWordView.setText((String) activity.levelWordsCopy.get(i));
                        activity.animatedWordView.startAnimation(activity.wordAnimation);
                        activity.levelWordsCopy.remove(i);
                        activity.wordIndex++;
                        // Cells of found words go into foundCells so that later misses leave
                        // their highlight.
                        activity.foundCells.addAll(activity.tracedCells);
                        activity.keptChildren = activity.gridFrame.getChildCount();
                        // Shows progress as found over total, for example 3 of 8, through
                        // str_words_found.
                        activity.counterView.setText(String.format(activity.getResources().getString(R.string.str_words_found), activity.wordIndex, activity.levelCount));
                        activity.textDisplay.setText(str);
                        // The next DOWN uses foundCount as its colour index, so each found word
                        // takes the next paint effect.
                        activity.foundCount++;
                        found = true;
                        break;
                    }
                }
                // On a miss, each traced cell loses its highlight unless it also belongs to an
                // already found word. Objects.equals compares the boxed cell indexes by value.
                if (!found) {
                    Boolean removeWordHints;
                    for (int i = 0; i < activity.tracedCells.size(); i++) {
                        removeWordHints = false;
                        for (int j = 0; j < activity.foundCells.size(); j++) {
                            if (Objects.equals(activity.tracedCells.get(i), activity.foundCells.get(j))) {
                                removeWordHints = true;
                                break;
                            }
                        }
                        if (!removeWordHints) {
                            // Resource 0 removes the cell's background.
                            activity.gridView.getChildAt((Integer) activity.tracedCells.get(i)).setBackgroundResource(0);
                        }
                    }
                }

                // drop every line view added after the last found word
                for (int i = activity.keptChildren; i < activity.gridFrame.getChildCount(); i = activity.keptChildren) {
                    // Removing at keptChildren shifts the next overlay into that index, so i stays
                    // put until only keptChildren children remain.
                    activity.gridFrame.removeViewAt(i);
                }

                // The word table's child at the same index as the matching completedWords entry
                // gets the strike-through flag, ORed in so that its other paint flags stay.
                for (int i = 0; i < activity.completedWords.size(); i++) {
                    if (str.equals(activity.completedWords.get(i))) {
                        ((TextView) activity.wordTable.getChildAt(i)).setPaintFlags((((TextView) activity.wordTable.getChildAt(i))).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        activity.wordTableAdapter.notifyDataSetChanged();
                        activity.cellView.getLocationOnScreen(screenLocation);
                        break;
                    }
                }
                // Without a new match, the letters shown for this trace are cleared.
                if (tempIndex == activity.wordIndex) {
                    activity.textDisplay.setText("");

                }
                // The last word ends the level. The score is the elapsed time in seconds, and
                // points are 3000 minus ten per second, never below 100: 1 min 30 s gives 90 s and
                // 3000 - 900 = 2100, and 290 s or more gives 100.
                if (activity.wordIndex == activity.levelCount) {
                    WordSearchActivity.elapsedTime = activity.stopTimer();
                    activity.score = (int) ((activity.minutes * 60L) + activity.seconds);
                    WordSearchActivity.points = 3000 - (activity.score * 10);
                    if (WordSearchActivity.points <= 100)
                        WordSearchActivity.points = 100;
                }
            // UP falls through so tracedText is reset. The inner switch has no UP case, so UP ends
            // at the break below.
            case MotionEvent.ACTION_DOWN: // fall-thru
            case MotionEvent.ACTION_MOVE: {
                activity.tracedText = new StringBuilder();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Maps the touch point to a grid cell index. Points between or outside cells give
                // INVALID_POSITION.
                int startPosition = activity.gridView.pointToPosition(x, y);
                if (startPosition != GridView.INVALID_POSITION) {
                    // Stops parent views from taking over the gesture while it is over a cell.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    activity.cellView = (TextView) activity.gridView.getChildAt(startPosition);
                    CharSequence letter = activity.cellView.getText();
                    String value = letter.toString();
                    // Only DOWN and MOVE have cases here. UP, having fallen through, skips this
                    // switch and reaches the break below.
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN: {
                            // A new trace has no segments and no line start yet.
                            activity.segmentCount = 0;
                            lineStartX = -1;
                            lineStartY = -1;
                            // The event coordinates are overwritten a few lines below by the
                            // cell's screen location, so the anchor is always the cell's top-left
                            // corner on screen.
                            downX = (int) event.getX();
                            downY = (int) event.getY();
                            activity.cellView = (TextView) activity.gridView.getChildAt(startPosition);
                            activity.cellView.getLocationOnScreen(screenLocation);
                            downX = screenLocation[0];
                            downY = screenLocation[1];
                            activity.startCell = activity.toPoint(startPosition);
                            // anchorCell is the index of the last accepted cell, and each MOVE's
                            // step direction is found from the difference to it.
                            activity.anchorCell = startPosition;
                            activity.tracing = true;
                            activity.lastCell = startPosition;
                            // Candidates are every remaining word whose first character equals
                            // this cell's text: with cell "C" and remaining [CAT, COW, DOG],
                            // pendingWords is [CAT, COW].
                            activity.pendingWords = new ArrayList();
                            wordFound = false;
                            activity.tracedLetters.clear();
                            activity.tracedCells.clear();
                            String test = "" + ((TextView) activity.gridView.getChildAt(activity.lastCell)).getText();
                            for (int i = 0; i < activity.levelWordsCopy.size(); i++) {
                                if (test.equals("" + ((String) activity.levelWordsCopy.get(i)).charAt(0))) {
                                    activity.pendingWords.add(activity.levelWordsCopy.get(i));
                                    wordFound = true;
                                    letterCount = 0;
                                }
                            }

                            // The colour index follows foundCount while paint effects last, and
                            // after that it is random: with 5 effects and foundCount 5, an index
                            // from 0 to 4 is drawn.
                            if (wordFound) {
                                activity.colorIndex = activity.foundCount;
                                Random rand = new Random();
                                if (activity.colorIndex >= activity.paintEffects.length)
                                    activity.colorIndex = rand.nextInt(activity.paintEffects.length);
                                activity.gridView.getChildAt(startPosition).setBackgroundResource(activity.paintEffects[activity.colorIndex]);

                                // The first cell is recorded, so letterCount becomes 1 and the
                                // next MOVE checks each candidate's second letter.
                                activity.tracedLetters.add(value);
                                activity.textDisplay.setText(value);
                                activity.tracedCells.add(activity.lastCell);
                                letterCount++;

                            }
                            // Returning true on DOWN keeps the MOVE and UP events of this gesture
                            // coming to this listener.
                            return true; // indicate we want to handle the rest
                        }
                        case MotionEvent.ACTION_MOVE: {
                            // Only entering a different cell counts. Moving within the same cell,
                            // or a trace whose first letter starts no word, does nothing.
                            if (activity.lastCell != startPosition && wordFound) {
                                activity.lastCell = startPosition;
                                // Every new cell adds one overlay. On UP, overlays past keptChildren
                                // are removed, so only found words keep their lines.
                                activity.gameStore = new GameStore(activity, activity.colors[activity.colorIndex]);
                                activity.gridFrame.addView(activity.gameStore);
                                // The new cell becomes endCell and neighborCell, and isNeighbor()
                                // decides whether this step is checked against the candidates at
                                // all.
                                activity.endCell = activity.toPoint(startPosition);
                                activity.neighborCell = startPosition;
                                if (activity.isNeighbor()) {
                                    Boolean contains = false;
                                    // Each candidate whose next letter equals this cell's text
                                    // paints the cell and accepts the step. A mismatched candidate
                                    // is dropped while more than one remains, and i-- makes up for
                                    // the shift after removal. With [CAT, COW], letterCount 1 and
                                    // cell "A", COW is dropped and CAT remains; the last candidate
                                    // is never removed.
                                    for (int i = 0; i < activity.pendingWords.size(); i++) {

                                        if (((String) activity.pendingWords.get(i)).length() > letterCount && ((TextView) activity.gridView.getChildAt(activity.lastCell)).getText().toString().equals("" + ((String) activity.pendingWords.get(i)).charAt(letterCount))) {
                                            activity.gridView.getChildAt(startPosition).setBackgroundResource(activity.paintEffects[activity.colorIndex]);
                                            contains = true;
                                        } else {
                                            if (activity.pendingWords.size() > 1) {
                                                activity.pendingWords.remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                    // An accepted step records the letter and cell, and advances
                                    // letterCount to the next letter.
                                    if (contains) {
                                        activity.textDisplay.append(" " + ((TextView) activity.gridView.getChildAt(activity.lastCell)).getText() + " ");
                                        activity.tracedLetters.add(value);
                                        activity.tracedCells.add(activity.lastCell);
                                        activity.cellView.getLocationOnScreen(screenLocation);
                                        letterCount++;
                                        // The step direction comes from the index difference to
                                        // the anchor in a grid gridSize cells wide: ±gridSize is
                                        // vertical, ±1 horizontal, and ±1±gridSize diagonal. With
                                        // gridSize 8 and anchor 10, cell 18 is below, 11 is to the
                                        // right and 19 is down-right. Vertical lines join the
                                        // facing edges at the cells' horizontal centre.
                                        if (activity.neighborCell == activity.anchorCell + WordSearchActivity.gridSize) {
                                            lineStartX = downX + activity.cellView.getMeasuredWidth() / 2 - screenX;
                                            lineStartY = downY + activity.cellView.getMeasuredHeight() - screenY;
                                            lineEndX = screenLocation[0] + activity.cellView.getMeasuredWidth() / 2 - screenX;
                                            lineEndY = screenLocation[1] - screenY;
                                        } else if (activity.neighborCell == activity.anchorCell - WordSearchActivity.gridSize) {
                                            lineStartX = downX + activity.cellView.getMeasuredWidth() / 2 - screenX;
                                            lineStartY = downY - screenY;
                                            lineEndX = screenLocation[0] + activity.cellView.getMeasuredWidth() / 2 - screenX;
                                            lineEndY = screenLocation[1] + activity.cellView.getMeasuredHeight() - screenY;

                                        } else if (activity.neighborCell == activity.anchorCell - 1) {
                                            lineStartX = downX - screenX;
                                            lineStartY = downY + activity.cellView.getMeasuredHeight() / 2 - screenY;
                                            lineEndX = screenLocation[0] + activity.cellView.getMeasuredWidth() - screenX;
                                            lineEndY = screenLocation[1] + activity.cellView.getMeasuredHeight() / 2 - screenY;
                                        } else if (activity.neighborCell == activity.anchorCell + 1) {
                                            lineStartX = downX + activity.cellView.getMeasuredWidth() - screenX;
                                            lineStartY = downY + activity.cellView.getMeasuredHeight() / 2 - screenY;
                                            lineEndX = screenLocation[0] - screenX;
                                            lineEndY = screenLocation[1] + activity.cellView.getMeasuredHeight() / 2 - screenY;

                                        } else if (activity.neighborCell == activity.anchorCell + 1 + WordSearchActivity.gridSize) {
                                            lineStartX = downX + activity.cellView.getMeasuredWidth() - screenX - 10;
                                            lineStartY = downY + activity.cellView.getMeasuredHeight() - screenY - 10;
                                            lineEndX = screenLocation[0] - screenX + 10;
                                            lineEndY = screenLocation[1] - screenY + 10;
                                        } else if (activity.neighborCell == activity.anchorCell - 1 + WordSearchActivity.gridSize) {
                                            lineStartX = downX - screenX + 10;
                                            lineStartY = downY + activity.cellView.getMeasuredHeight() - screenY - 10;
                                            lineEndX = screenLocation[0] + activity.cellView.getMeasuredWidth() - screenX - 10;
                                            lineEndY = screenLocation[1] - screenY + 10;

                                        } else if (activity.neighborCell == activity.anchorCell - 1 - WordSearchActivity.gridSize) {
                                            lineStartX = downX - screenX + 10;
                                            lineStartY = downY - screenY + 10;
                                            lineEndX = screenLocation[0] + activity.cellView.getMeasuredWidth() - screenX - 10;
                                            lineEndY = screenLocation[1] + activity.cellView.getMeasuredHeight() - screenY - 10;

                                        } else if (activity.neighborCell == activity.anchorCell + 1 - WordSearchActivity.gridSize) {
                                            lineStartX = downX + activity.cellView.getMeasuredWidth() - screenX - 10;
                                            lineStartY = downY - screenY + 10;
                                            lineEndX = screenLocation[0] - screenX + 10;
                                            lineEndY = screenLocation[1] + activity.cellView.getMeasuredHeight() - screenY - 10;
                                        }
                                        // The segment goes into the overlay added for this step,
                                        // which is then redrawn, and segmentCount counts the
                                        // segments drawn.
                                        activity.gameStore.setLine(lineStartX, lineStartY, lineEndX, lineEndY);
                                        activity.gameStore.invalidate();
                                        activity.segmentCount++;

                                        // The accepted cell becomes the anchor, and its screen
                                        // position becomes the start of the next segment.
                                        activity.anchorCell = activity.neighborCell;
                                        downX = screenLocation[0];
                                        downY = screenLocation[1];
                                    }
                                }
                            }
                            return true; // indicate event was handled
                        }
                    }

                } else {
                    // Off the grid, only the tracing flag is cleared.
                    if (activity.tracing) {
                        activity.tracing = false;
                    }
                }
                // UP, CANCEL and off-grid events end here. The listener returns true for every
                // event, so it always consumes the touch.
                break;
            }
        }
        return true;
    }

}

/*
 * Plays the timed quiz under Robolectric on the shipped content, which gives a round of twenty
 * questions, covering the full run to results, the answer list and a new round, the timer, the
 * leave and reset dialogs, scoring and the twenty-question cap. start() shows the intro, makes the
 * window visible so the chronometer ticks, and taps OK. answer() then picks an option by its text
 * and taps next, and pass() advances the main looper's clock to drive the timer. Answered
 * questions are marked attempted in the database and only the rest feed the next round, which is
 * why later rounds are shorter.
 */
package com.cb.generalknowledge;

import static com.cb.generalknowledge.QuestionBankTest.count;
import static com.cb.generalknowledge.QuestionBankTest.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cb.gk.data.DeviceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

/**
 * The quiz on the shipped content: its course, timer, dialogs and scoring.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Test
    public void quizRunsThroughResultsReviewAndANewQuiz() {
        QuizActivity quiz = start();
        assertEquals("1/20", quiz.countText.getText().toString());
        assertEquals(20, quiz.pendingQuestions.size());
        DeviceData first = current(quiz);
        assertEquals("1. " + first.getDeviceId(), quiz.questionText.getText().toString());
        // A right answer marks its question attempted at once; getRetryCount supplies its question
        // ID.
        answer(quiz, true);
        assertEquals(1, count("questions_all WHERE IsAttempted=1 AND QuestionID=" + first.getRetryCount()));
        DeviceData second = current(quiz);
        // The second question is answered wrong, then next is tapped with nothing picked, skipping
        // the third; every later question is answered right until the results show.
        String wrongChoice = answer(quiz, false);
        quiz.nextButton.performClick();
        while (quiz.mainView.getVisibility() == View.VISIBLE) {
            answer(quiz, true);
        }
        assertEquals(View.VISIBLE, quiz.postView.getVisibility());
        // Of the 20, 19 were answered and 18 were right, the wrong second one making the
        // difference.
        assertEquals("19", quiz.answeredText.getText().toString());
        assertEquals("18", quiz.totalRightText.getText().toString());

        quiz.postReviewButton.performClick();
        assertEquals(View.VISIBLE, quiz.reviewView.getVisibility());
        // reviewList holds only the 19 answered questions in order, so row 1 is the wrong second
        // question with its right answer and the pick.
        assertEquals(19, quiz.reviewList.getAdapter().getCount());
        View row = quiz.reviewList.getAdapter().getView(1, null, quiz.reviewList);
        assertEquals("Q : " + second.getDeviceId(), text(row, R.id.review_item_qtn));
        assertEquals("Correct Ans : " + second.getDeviceName(), text(row, R.id.review_item_ans));
        assertEquals("Your selction : " + wrongChoice, text(row, R.id.review_item_selected));
        assertEquals(R.mipmap.selection_wrong, icon(row));
        assertEquals(R.mipmap.selection_right, icon(quiz.reviewList.getAdapter().getView(0, null, quiz.reviewList)));

        quiz.reviewBackButton.performClick();
        // The skipped question was never marked attempted, so the new round holds just that one,
        // 1/1.
        quiz.newQuizButton.performClick();
        assertEquals(View.VISIBLE, quiz.mainView.getVisibility());
        assertEquals("1/1", quiz.countText.getText().toString());
    }

    @Test
    public void timerShowsItsPhasesAndSubmitsOnTimeout() {
        QuizActivity quiz = start();
        // Each pass adds to the clock: at 5.5 s the display is 25, and at 12.5 s it is 18 with
        // progress 40, values that fit 5 and 12 whole seconds gone of 30.
        pass(5500);
        assertEquals("25", quiz.timerText.getText().toString());
        assertEquals(R.drawable.quiz_circular_progress_start, phase(quiz));
        pass(7000);
        assertEquals("18", quiz.timerText.getText().toString());
        assertEquals(40, quiz.progressBar.getProgress());
        assertEquals(R.drawable.quiz_circular_progress, phase(quiz));
        // By 20.5 s the bar uses the end drawable.
        pass(8000);
        assertEquals(R.drawable.quiz_circular_progress_end, phase(quiz));
        // At 31.5 s time has run out: the quiz moves to question 2, marks nothing attempted and
        // restarts the timer at 30.
        pass(11000);
        assertEquals("2/20", quiz.countText.getText().toString());
        assertEquals(0, count("questions_all WHERE IsAttempted=1"));
        assertEquals("30", quiz.timerText.getText().toString());
    }

    @Test
    public void quizCanBeLeftAndResetWhenAllAreAttempted() {
        // Cancelling on the intro finishes the quiz.
        QuizActivity intro = Robolectric.buildActivity(QuizActivity.class).setup().get();
        intro.preCancelButton.performClick();
        assertTrue(intro.isFinishing());

        // With every question attempted, the quiz asks first; the positive button resets them and
        // a full round of 20 starts once pass(0) runs the posted work.
        sql("UPDATE questions_all SET IsAttempted=1");
        QuizActivity quiz = start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);
        assertEquals(20, quiz.pendingQuestions.size());
        assertEquals("1/20", quiz.countText.getText().toString());

        // Back asks to quit: the control with the ID quitActivity only dismisses the dialog, the
        // one with the ID restart finishes the activity.
        quiz.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals("Would you like to quit QUIZ..?", text(quit.getWindow().getDecorView(), R.id.txt_dialog));
        quit.findViewById(R.id.quitActivity).performClick();
        assertFalse(quit.isShowing());
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.restart).performClick();
        assertTrue(quiz.isFinishing());

        // The negative button on the reset prompt finishes the quiz instead.
        sql("UPDATE questions_all SET IsAttempted=1");
        QuizActivity leaving = start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pass(0);
        assertTrue(leaving.isFinishing());
    }

    /** Fast right answers earn both rates, slow ones the default; the fifth in a row adds 0.2. */
    @Test
    public void scoringRewardsSpeedAndStreaksAndDeductsAfterThreeWrong() {
        // Scores round alike where the locale writes a decimal comma.
        Locale.setDefault(Locale.GERMANY);
        // Five quick right answers reach 1.2, which includes the 0.2 for the fifth in a row; a
        // right answer after 10.5 s adds only 0.1.
        QuizActivity quiz = start();
        for (int i = 0; i < 5; i++) {
            answer(quiz, true);
        }
        assertEquals(1.2, quiz.score, 1e-9);
        pass(10500);
        answer(quiz, true);
        assertEquals(1.3, quiz.score, 1e-9);
        // Two wrong picks and a skip leave 1.3; the next wrong pick takes 0.1 off, the one after
        // takes nothing, and the streak is back at 0.
        answer(quiz, false);
        answer(quiz, false);
        quiz.nextButton.performClick();
        assertEquals(1.3, quiz.score, 1e-9);
        answer(quiz, false);
        assertEquals(1.2, quiz.score, 1e-9);
        answer(quiz, false);
        assertEquals(1.2, quiz.score, 1e-9);
        assertEquals(0, quiz.streak);
    }

    @Test
    public void quizEndsAfterTwentyOfMoreQuestions() {
        // Five extra questions in category 1 make 25 available, more than one round takes.
        for (int id = 901; id <= 905; id++) {
            sql("INSERT INTO questions_all (QuestionID, Question, Answer, Option1, Option2, Option3, Option4, category_id, menu_id)"
                    + " VALUES (" + id + ", 'Extra question " + id + "', 'A', 'A', 'B', 'C', 'D', 1, 1)");
        }
        QuizActivity quiz = start();
        assertEquals(25, quiz.totalQuestions);
        // The counter reads out of 20 throughout, and the results come after the twentieth answer.
        for (int i = 1; i <= 20; i++) {
            assertEquals(i + "/20", quiz.countText.getText().toString());
            answer(quiz, true);
        }
        assertEquals(View.VISIBLE, quiz.postView.getVisibility());
        assertEquals("20", quiz.totalText.getText().toString());
        assertEquals("20", quiz.answeredText.getText().toString());
        // The 20 answered are marked attempted, so the next round holds the five left, 1/5.
        quiz.newQuizButton.performClick();
        assertEquals("1/5", quiz.countText.getText().toString());
    }

    static QuizActivity start() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        // The window manager would show the window; the chronometer ticks only in a visible one.
        quiz.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Runs the work posted while the window became visible, so the intro is showing before OK
        // is tapped.
        pass(0);
        assertEquals(View.VISIBLE, quiz.preView.getVisibility());
        quiz.preOkButton.performClick();
        assertEquals(View.VISIBLE, quiz.mainView.getVisibility());
        return quiz;
    }

    static DeviceData current(QuizActivity quiz) {
        // The question on screen, taken from the round's list at its current index.
        return quiz.pendingQuestions.get(quiz.currentIndex);
    }

    /** Picks the right option, or the first wrong one, taps next and returns the pick. */
    static String answer(QuizActivity quiz, boolean right) {
        // The right option is the one whose text equals the stored answer, and with right false
        // the first option whose text differs is taken; reaching the end means no option fits and
        // fails the test.
        String answer = current(quiz).getDeviceName();
        for (RadioButton option : new RadioButton[]{quiz.option1, quiz.option2, quiz.option3, quiz.option4, quiz.option5}) {
            if (option.getText().toString().equals(answer) == right) {
                String pick = option.getText().toString();
                option.performClick();
                quiz.nextButton.performClick();
                return pick;
            }
        }
        throw new AssertionError("no such option");
    }

    static void pass(int millis) {
        // Runs every main-looper task due within the span, which drives the timer and dialogs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int phase(QuizActivity quiz) {
        // The progress drawable is told apart by the resource it came from, which changes with the
        // timer's phase.
        return shadowOf(quiz.progressBar.getProgressDrawable()).getCreatedFromResId();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int icon(View row) {
        // The row icon's resource shows whether the pick was right.
        return shadowOf(((android.widget.ImageView) row.findViewById(R.id.review_item_image)).getDrawable()).getCreatedFromResId();
    }
}

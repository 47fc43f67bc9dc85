/*
 * Runs a multiple-choice quiz screen in which an intro panel, a question panel, a results panel
 * and a review panel share one layout, and onClick switches which one is visible. loadQuestions
 * reads the unattempted rows with menu_id 1 or 8 from questions_all into pendingQuestions, and
 * showNextQuestion then picks one at random and restarts the chronometer. Pressing next calls
 * submitAnswer, which marks the row attempted, updates streak and score, and hands off to
 * showNextQuestion. showNextQuestion records the answer in answeredList and removes the question
 * from the pool. When the pool is empty or shownCount reaches 21, the results panel shows the
 * answered and correct totals.
 */
package com.cb.generalknowledge;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cb.gk.data.DeviceData;
import com.sb.drona.apputil.Application;
import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.CustomButtonView;
import com.sb.wordlearner.view.CustomeRadioButton;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class QuizActivity extends Activity implements View.OnClickListener {
    Chronometer timer;
    CustomBoldTView timerText;
    CustomBoldTView questionText, countText, answeredText, totalText, totalRightText;

    RadioGroup optionGroup;
    /**
     * Index into pendingQuestions of the question on screen; it is set at random in
     * showNextQuestion and read by submitAnswer, so both must see the list before the removal.
     */
    int currentIndex;
    /**
     * Seconds spent on the current question as compared in submitAnswer; below 10 a correct answer
     * earns the extra rate.
     */
    int elapsedSeconds = 0;
    /**
     * streak counts consecutive correct answers for the bonus switch, shownCount is the 1-based
     * number of the question on screen and ends the quiz past 20, and totalQuestions is the pool
     * size at load time.
     */
    int streak = 0,  shownCount = 0,totalQuestions;
    /**
     * Correct answers among the records in answeredList; reset on every load.
     */
    int correctCount;
    /**
     * lastAnswerCorrect is set by submitAnswer and read and reset by showNextQuestion;
     * noQuestionShown stops the first showNextQuestion call after a load from recording or
     * removing anything.
     */
    Boolean lastAnswerCorrect=false,noQuestionShown=true;
    Double score=0.0;
    /**
     * True once an option is checked; while false, grading and recording are skipped, and
     * showNextQuestion clears it after each question.
     */
    boolean answerChosen=false;


    CustomeRadioButton option1, option2, option3, option4, option5;
    /**
     * pendingQuestions holds the questions not yet shown in this quiz; answeredList holds one
     * record per answered question for the review list.
     */
    ArrayList<DeviceData> pendingQuestions, answeredList;
    CustomButtonView homeButton, preOkButton,newQuizButton, postCancelButton, preCancelButton,reviewBackButton,reviewHomeButton,postReviewButton;
    LinearLayout nextButton;
    /**
     * loadedQuestion is scratch space while loading; answerRecord is the most recent answer
     * record.
     */
    DeviceData loadedQuestion, answerRecord;
    QuizDatabaseHelper dbHelper;

    RelativeLayout mainView;
    LinearLayout preView,postView,reviewView;
    /**
     * Wrong answers since the last penalty; a correct answer does not reset it.
     */
    int wrongStreak=0;
    ProgressBar progressBar;
    ListView reviewList;

    /**
     * Grades the checked option against the stored answer, marks the question attempted, updates
     * streak and score, then advances. The chronometer is stopped first so this question's time
     * stops changing.
     */
    void submitAnswer(){
        timer.stop();
        lastAnswerCorrect=false;
       if(answerChosen){
           try {
               RadioButton chosenButton = (RadioButton)findViewById(optionGroup.getCheckedRadioButtonId());
               // Both sides are trimmed, matching the trimmed text that showNextQuestion put on
               // the option buttons, so stray spaces in the data do not break equality.
               String chosenAnswer = chosenButton.getText().toString().trim(), rightAnswer = pendingQuestions.get(currentIndex).getDeviceName().trim();
               if (chosenAnswer.equals(rightAnswer))
                   lastAnswerCorrect = true;
               else
                   wrongStreak++;
               // The row key was stored through setRetryCount. Marking the row attempted makes
               // loadQuestions skip it in later quizzes; unanswered questions are not marked.
               dbHelper.executeSql("UPDATE questions_all SET IsAttempted=1 WHERE QuestionID="+pendingQuestions.get(currentIndex).getRetryCount());
           }
           catch (Exception e){e.printStackTrace(); Log.v("Exc", ""+e);}
       }

        // A correct answer under 10 seconds earns defaultRate plus secondaryRate; a slower one
        // earns defaultRate alone.
        if(lastAnswerCorrect){
            streak++;
            if(elapsedSeconds < 10)
                score+=Application.defaultRate + Application.secondaryRate;
            else
            score+=Application.defaultRate;
            // bonus for a run of correct answers
            switch (streak){
                // Bonuses fire only on these exact streak values: the fifth correct answer in a
                // row adds 0.2 once, and the sixth adds nothing extra.
                case 5: score+=0.2;break;
                case 10:score+=0.3;break;
                case 15:score+=0.4;break;
                case 20:score+=0.6;break;
                default:break;
            }
        }
        else {
            // A wrong or skipped answer breaks the correct streak.
            streak=0;
            // Every third wrong answer costs defaultRate and restarts the counter. While the score
            // is below 0.01 nothing is deducted and the counter keeps growing; skipped answers
            // never add to it.
            if(wrongStreak >= 3 && score>=0.01){
                score-=Application.defaultRate;
                wrongStreak=0;
            }
        }

        // Rounds to at most three decimals, e.g. 1.23456 becomes 1.235, so repeated fractional
        // bonuses do not pile up float noise. The decimal point is a dot in every locale, as
        // valueOf reads it.
        score=Double.valueOf(new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(score));
        // The quiz advances even when nothing was checked, so a question can be skipped.
        showNextQuestion();
    }
    /**
     * Starts a new quiz by rebuilding the pool from the database and resetting the counters. It
     * then shows the first question or, when nothing is left, shows a dialog whose buttons go to
     * QuizResetListener and QuizExitListener.
     */
    void loadQuestions() {
        answeredList = new ArrayList<>();
        dbHelper = new QuizDatabaseHelper(this);
        Cursor cursor = dbHelper.getActiveRows("questions_all");
        cursor.moveToFirst();

        shownCount = 0;
        correctCount = 0;
        Log.i("getQuestions", "" + cursor.getCount());
        pendingQuestions = new ArrayList();
        cursor.moveToFirst();
        // Only rows whose menu_id is one of these two values are taken as questions here.
        int menuIds[] = {1, 8};
        for (int i = 0; i < cursor.getCount(); i++) {
            // Keeps rows not yet attempted (IsAttempted below 1) that belong to either menu.
            if (cursor.getInt(cursor.getColumnIndex("IsAttempted"))<1 &&
                    (cursor.getInt(cursor.getColumnIndex("menu_id"))==menuIds[0]
                    ||cursor.getInt(cursor.getColumnIndex("menu_id"))==menuIds[1])
                    ) {
                loadedQuestion = new DeviceData();
                // The question text goes in deviceId, the answer in deviceName, the five options
                // in brand, model, os, email and phoneNumber, and the row key in retryCount.
                loadedQuestion.setDeviceId(cursor.getString(cursor.getColumnIndex("Question")));
                loadedQuestion.setDeviceName(cursor.getString(cursor.getColumnIndex("Answer")));
                loadedQuestion.setBrand(cursor.getString(cursor.getColumnIndex("Option1")));
                loadedQuestion.setModel(cursor.getString(cursor.getColumnIndex("Option2")));
                loadedQuestion.setOs(cursor.getString(cursor.getColumnIndex("Option3")));
                loadedQuestion.setEmail(cursor.getString(cursor.getColumnIndex("Option4")));
                loadedQuestion.setPhoneNumber(cursor.getString(cursor.getColumnIndex("Option5")));
                loadedQuestion.setRetryCount(cursor.getInt(cursor.getColumnIndex("QuestionID")));
                pendingQuestions.add(loadedQuestion);
            }
           cursor.moveToNext();
        }
        // Pool size before any removal; showNextQuestion uses it to choose the counter's
        // denominator.
        totalQuestions = pendingQuestions.size();

        cursor.close();

        dbHelper.closeDatabase();
        // Tells showNextQuestion that its next call is the first, so it neither records an answer
        // nor removes an entry from the fresh pool.
        noQuestionShown=true;
        if(pendingQuestions.size()>0)
            showNextQuestion();
        else if(!isFinishing())
            new AlertDialog.Builder(this).setTitle("You have attempted all questions...").setPositiveButton("Yeah..!", new QuizResetListener(this)).setNegativeButton("Nope", new QuizExitListener(this)).show();
    }

    /**
     * Records the finished question and drops it from the pool, then either shows a random
     * remaining question or switches to the results panel.
     */
    void showNextQuestion() {
        answerRecord = new DeviceData();
        if(!noQuestionShown) {
            // Only checked answers go into answeredList and count toward correctCount; skipped
            // questions leave the pool without a record.
            if(answerChosen){
                try {
                    answerRecord.setPushToken(((RadioButton)findViewById(optionGroup.getCheckedRadioButtonId())).getText().toString().trim());
                    answerRecord.setRetryCount(pendingQuestions.get(currentIndex).getRetryCount());
                    answerRecord.setDeviceName(pendingQuestions.get(currentIndex).getDeviceName());
                    answerRecord.setDeviceId(pendingQuestions.get(currentIndex).getDeviceId());
                    answerRecord.setSent(lastAnswerCorrect);
                    if (lastAnswerCorrect)
                        correctCount++;
                    answeredList.add(answerRecord);
                }catch(Exception e){e.printStackTrace();}
            }
            // Removes by index, so currentIndex must still point at the question just answered.
            pendingQuestions.remove(currentIndex);
        }
        lastAnswerCorrect = false;
        shownCount++;

        // a quiz shows at most 20 questions
        if (pendingQuestions.size() > 0 && shownCount < 21) {
            // With 35 questions in the pool the counter reads 1/20, 2/20 and so on; with 12 it
            // reads 1/12.
            if (totalQuestions > 20) {
                countText.setText(shownCount + "/" + 20);
                totalText.setText(""+20);
            }
            else {
                countText.setText(shownCount + "/" + totalQuestions);
                totalText.setText(""+totalQuestions);
            }
            noQuestionShown=false;
            Log.v("datasize"+pendingQuestions.size(),"da"+pendingQuestions.size());
            // Picks uniformly among the remaining questions; because each shown question is
            // removed afterward, none repeats within a quiz.
            currentIndex = new Random().nextInt(pendingQuestions.size());
            optionGroup.clearCheck();
            RadioButton optionsButtons[] = { option1,option2,option3,option4,option5};
            // Resets the background of each child option; the group must have at most five
            // children to match the array.
            for(int i = 0; i < optionGroup.getChildCount(); i++){
                optionsButtons[i].setBackgroundResource(R.drawable.radio_button_bg);
            }
            questionText.setText(shownCount+". "+pendingQuestions.get(currentIndex).getDeviceId());
            option1.setText(pendingQuestions.get(currentIndex).getBrand().trim());
            option2.setText(pendingQuestions.get(currentIndex).getModel().trim());
            option3.setText(pendingQuestions.get(currentIndex).getOs().trim());
            option4.setText(pendingQuestions.get(currentIndex).getEmail().trim());
            // An empty fifth option is displayed as "None of the above".
            if (pendingQuestions.get(currentIndex).getPhoneNumber().trim().contentEquals(""))
                option5.setText("None of the above");
            else
                option5.setText(pendingQuestions.get(currentIndex).getPhoneNumber().trim());


            // Restarting from the current time gives each question its own timing.
            timer.setBase(SystemClock.elapsedRealtime());
            timer.start();
        } else {
                // answeredList counts only questions that had a checked option, so it can be lower
                // than the number shown.
                answeredText.setText("" + answeredList.size());
                totalRightText.setText("" + correctCount);
                mainView.setVisibility(View.INVISIBLE);
                postView.setVisibility(View.VISIBLE);
                preView.setVisibility(View.INVISIBLE);
        }
        answerChosen=false;
    }

    @Override
    public void onBackPressed() {
        // Uses the shared quit dialog instead of leaving directly.
        Application.createQuitDialog(this).show();
    }

    @Override
    public void onClick(View view) {
        // Each case that switches panels sets all four panels explicitly, so exactly one is
        // visible afterward.
        switch (view.getId()) {
            case R.id.quiz_btn_home:
                onBackPressed();
                break;
            case R.id.btn_quiz_next:
                submitAnswer();
                break;
            case R.id.quiz_view_pre_ok:
                // Loading first fills the question panel before it is made visible.
                loadQuestions();
                mainView.setVisibility(View.VISIBLE);
                postView.setVisibility(View.INVISIBLE);
                preView.setVisibility(View.INVISIBLE);
                reviewView.setVisibility(View.INVISIBLE);
                break;
            case R.id.quiz_view_pre_cancel:
                finish();
                break;
            case R.id.quiz_view_post_reveiw:
                // A new adapter built from this activity each time the review opens.
                reviewList.setAdapter(new ReviewAdapter(this));
                mainView.setVisibility(View.INVISIBLE);
                postView.setVisibility(View.INVISIBLE);
                preView.setVisibility(View.INVISIBLE);
                reviewView.setVisibility(View.VISIBLE);
                break;
            case R.id.quiz_view_post_new_quiz:
                loadQuestions();
                mainView.setVisibility(View.VISIBLE);
                postView.setVisibility(View.INVISIBLE);
                preView.setVisibility(View.INVISIBLE);
                reviewView.setVisibility(View.INVISIBLE);
                break;
            case R.id.quiz_view_post_cancel:
                finish();
                break;
            case R.id.quiz_view_post_review_back:
                mainView.setVisibility(View.INVISIBLE);
                postView.setVisibility(View.VISIBLE);
                preView.setVisibility(View.INVISIBLE);
                reviewView.setVisibility(View.INVISIBLE);
                break;
            case R.id.quiz_view_review_home:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wires every view and click target to this activity. The main, results and review panels
        // start invisible, while preView keeps the visibility from its layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        Application.trackScreen("Quiz");
        timer = ((Chronometer) findViewById(R.id.quiz_chronometer));
        progressBar = ((ProgressBar) findViewById(R.id.quiz_progressBar));
        questionText = (CustomBoldTView) findViewById(R.id.quiz_txt_question);
        totalRightText=(CustomBoldTView) findViewById(R.id.review_total_right);
        preView = ((LinearLayout) findViewById(R.id.quiz_view_pre));
        postView = ((LinearLayout) findViewById(R.id.quiz_view_post));
        mainView = ((RelativeLayout) findViewById(R.id.quiz_view_main));
        reviewView = ((LinearLayout) findViewById(R.id.quiz_view_review));

        reviewList=(ListView) findViewById(R.id.quiz_view_review_list);
        reviewHomeButton = (CustomButtonView) findViewById(R.id.quiz_view_review_home);

        reviewHomeButton.setOnClickListener(this);
        reviewBackButton = (CustomButtonView) findViewById(R.id.quiz_view_post_review_back);
        reviewBackButton.setOnClickListener(this);
        postReviewButton = (CustomButtonView) findViewById(R.id.quiz_view_post_reveiw);
        postReviewButton.setOnClickListener(this);
        preOkButton = (CustomButtonView) findViewById(R.id.quiz_view_pre_ok);
        preOkButton.setOnClickListener(this);

        newQuizButton = (CustomButtonView) findViewById(R.id.quiz_view_post_new_quiz);
        newQuizButton.setOnClickListener(this);


        preCancelButton = (CustomButtonView) findViewById(R.id.quiz_view_pre_cancel);
        preCancelButton.setOnClickListener(this);
        postCancelButton = (CustomButtonView) findViewById(R.id.quiz_view_post_cancel);
        postCancelButton.setOnClickListener(this);

        mainView.setVisibility(View.INVISIBLE);
        postView.setVisibility(View.INVISIBLE);
        reviewView.setVisibility(View.INVISIBLE);

        countText = (CustomBoldTView) findViewById(R.id.txt_quiz_count);
        totalText=(CustomBoldTView) findViewById(R.id.quiz_view_post_txt_total);
        answeredText=(CustomBoldTView) findViewById(R.id.quiz_view_post_txt_answered);
        optionGroup = (RadioGroup) findViewById(R.id.option_group);
        option1 = (CustomeRadioButton) findViewById(R.id.option1);
        option2 = (CustomeRadioButton) findViewById(R.id.option2);
        option3 = (CustomeRadioButton) findViewById(R.id.option3);
        option4 = (CustomeRadioButton) findViewById(R.id.option4);
        option5 = (CustomeRadioButton) findViewById(R.id.option5);
        nextButton = (LinearLayout) findViewById(R.id.btn_quiz_next);
        nextButton.setOnClickListener(this);
        homeButton = (CustomButtonView) findViewById(R.id.quiz_btn_home);
        homeButton.setOnClickListener(this);
        timerText = (CustomBoldTView) findViewById(R.id.quiz_chronometer_text);
        timerText.setText("");

        // Option selection and chronometer ticks are handled by helper listeners that receive this
        // activity.
        optionGroup.setOnCheckedChangeListener(new QuizOptionListener(this));
        timer.addTextChangedListener(new QuizTimerWatcher(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the progress bar's animation if it is shown and drops the reference; any
        // exception is swallowed so that super.onDestroy still runs.
        try{
            if (progressBar.isShown() && progressBar  != null)
                progressBar.clearAnimation();
            progressBar =  null;
        }catch(Exception e){}
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}

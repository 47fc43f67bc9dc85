/*
 * Shows one multiple-choice question at a time from a category, read from the local quiz database
 * into a list that the static currentIndex walks through. onCreate binds the views, attaches the
 * listener objects and starts LoadQuestionsTask. loadQuestions fills the list from the category's
 * rows, loadBookmarks fills the bookmarked ids, and showQuestion redraws every view for the
 * current index. nextQuestion and previousQuestion follow each index change with a showQuestion
 * call. categoryId, quizTitle, filterStatus and currentIndex are public static, so they outlast
 * one activity instance, and the list screen reads categoryId and quizTitle too.
 */
package com.cb.generalknowledge;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cb.gk.data.DeviceData;
import com.sb.drona.Sync.SyncManager;
import com.sb.drona.apputil.Application;
import com.sb.drona.profile.HomeFragment;
import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.CustomButtonView;
import com.sb.wordlearner.view.CustomeRadioButton;

import java.util.ArrayList;

public class QuestionsActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Scratch slot that loadQuestions reuses for the row being built; afterwards it holds the last
     * row that passed the length check, whether or not the filter kept it.
     */
    DeviceData currentQuestion;
    /**
     * Chooses in showQuestion between filling the radio options and offering the show-answer
     * button; onCreate sets it true.
     */
    boolean showOptions;
    public static int categoryId;
    /**
     * Index into questions of the question on screen; being static it keeps its value across
     * instances, and loadQuestions changes it only when a qid extra matches a row.
     */
    public static int currentIndex = 0;
    public static String quizTitle;
    public static int filterStatus = 0;
    QuizDatabaseHelper databaseHelper;

    ArrayList<DeviceData> questions;
    /**
     * QuestionIDs of bookmarked questions, taken from the QuestionNo column; showQuestion scans it
     * linearly for the current question.
     */
    ArrayList<Integer> bookmarkedIds;
    CustomeRadioButton option1Button;
    CustomeRadioButton option2Button;
    CustomeRadioButton option3Button;
    CustomeRadioButton option4Button;
    CustomeRadioButton option5Button;

    ToggleButton answerToggle;
    CustomButtonView reportSendButton;
    RadioGroup optionGroup;
    RelativeLayout subLayoutQuestion;
    RelativeLayout reportLayout;
    RelativeLayout reportCloseLayout;

    public CustomBoldTView questionText;
    public CustomBoldTView answerText;
    public CustomBoldTView questionCountText;

    public LinearLayout homeButton;
    public LinearLayout showAnswerButton;
    public LinearLayout reportQuestionButton;
    public LinearLayout bookmarkButton;
    public LinearLayout previousButton;
    public LinearLayout nextButton;
    public LinearLayout bookmarkedButton;

    public EditText jumpToEditText;
    public EditText feedbackEditText;

    GestureDetector.SimpleOnGestureListener gestureListener = new SwipeGestureListener(this);
    /**
     * Receives, through onTouchEvent, each touch that no view consumed.
     */
    GestureDetector gestureDetector = new GestureDetector(gestureListener);

    /**
     * Redraws all question views from questions at currentIndex: text, answer (hidden until
     * revealed), number fields, bookmark state and the five options. If currentIndex is not below
     * the list size, for example 0 on an empty list, it shows an error toast and finishes the
     * activity instead.
     */
    final void showQuestion() {
        if (this.questions.size() > currentIndex) {
            // loadQuestions stores the question text in the DeviceId field and the answer in
            // DeviceName; the shown number is one-based, so index 0 reads as question 1.
            this.questionText.setText(String.format(getResources().getString(R.string.str_txt_qtn), currentIndex + 1, this.questions.get(currentIndex).getDeviceId()));
            this.answerText.setText(String.format(getResources().getString(R.string.str_txt_ans), this.questions.get(currentIndex).getDeviceName()));
            this.jumpToEditText.setText(String.format(getResources().getString(R.string.str_txt_number), currentIndex + 1));
            this.questionCountText.setText(String.format(getResources().getString(R.string.str_txt_slash), this.questions.size()));
            // Clears the previous selection and hides the answer again so nothing carries over
            // from the last question.
            this.optionGroup.clearCheck();
            this.answerText.setVisibility(View.GONE);
            // Defaults to the not-bookmarked button; the loop below switches to the bookmarked one
            // on the first matching id.
            this.bookmarkedButton.setVisibility(View.GONE);
            this.bookmarkButton.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.bookmarkedIds.size(); i++) {
                // getRetryCount holds the row's QuestionID (see loadQuestions), compared by value
                // with the unboxed QuestionNo. The bookmarked state is shown only while
                // Application.isLoggedIn is set.
                if (this.questions.get(currentIndex).getRetryCount() == this.bookmarkedIds.get(i) && Application.isLoggedIn) {
                    this.bookmarkedButton.setVisibility(View.VISIBLE);
                    this.bookmarkButton.setVisibility(View.GONE);
                    break;
                }
            }
            RadioButton[] options = {this.option1Button, this.option2Button, this.option3Button, this.option4Button, this.option5Button};
            // Resets each option's background, icons and clickability, which answering may have
            // changed, before the new texts are set.
            for (int i = 0; i < this.optionGroup.getChildCount(); i++) {
                options[i].setBackgroundResource(R.drawable.radio_button_bg);
                options[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                options[i].setClickable(true);
            }
            if (this.showOptions) {
                this.optionGroup.setVisibility(View.VISIBLE);
                this.optionGroup.setClickable(true);
                this.showAnswerButton.setVisibility(View.GONE);
                // The first four options are kept in Brand, Model, Os and Email and the fifth in
                // PhoneNumber, matching Option1 to Option5 in loadQuestions.
                this.option1Button.setText(this.questions.get(currentIndex).getBrand());
                this.option2Button.setText(this.questions.get(currentIndex).getModel());
                this.option3Button.setText(this.questions.get(currentIndex).getOs());
                this.option4Button.setText(this.questions.get(currentIndex).getEmail());
                // A blank fifth option, including one made only of spaces, is shown as the
                // none-of-the-above text.
                if (this.questions.get(currentIndex).getPhoneNumber().trim().contentEquals("")) {
                    this.option5Button.setText(getString(R.string.str_none_of_above));
                } else {
                    this.option5Button.setText(this.questions.get(currentIndex).getPhoneNumber());
                }
            } else {
                // Without options the answer is reached through the show-answer button instead.
                this.showAnswerButton.setVisibility(View.VISIBLE);
                this.optionGroup.setVisibility(View.GONE);
                this.optionGroup.setClickable(true);
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.str_error), -1).show();
            finish();
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view there is no
     * window token to pass, so it does nothing.
     */
    final void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    void showReportForm() {
        this.reportLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces bookmarkedIds with a new list built from every row of the bookmarks cursor, in
     * cursor order; the loop runs getCount times, so an empty cursor leaves the list empty.
     */
    void loadBookmarks() {
        this.bookmarkedIds = new ArrayList<>();

        Cursor cursor = this.databaseHelper.getBookmarks();
        cursor.moveToFirst();

        for(int i = 0; i < cursor.getCount(); i++) {
            this.bookmarkedIds.add(cursor.getInt(cursor.getColumnIndex("QuestionNo")));
            cursor.moveToNext();
        }

        cursor.close();
    }

    /**
     * Appends the category's active rows to questions in cursor order, turning each into a
     * DeviceData and creating the database helper on first use. Rows whose trimmed question has
     * four characters or fewer are skipped entirely.
     */
    void loadQuestions() {
        if (this.databaseHelper == null) {
            this.databaseHelper = new QuizDatabaseHelper(this);
        }
        Cursor cursor = this.databaseHelper.getActiveRowsByCategory("questions_all", categoryId);
        cursor.moveToFirst();

        int questionId = 0;
        // hasExtra is checked separately because 0 is the default passed to getIntExtra and could
        // not tell a missing qid from a qid of 0.
        boolean hasQuestionId = false;
        if (getIntent().hasExtra("qid")) {
            hasQuestionId = true;
            questionId = getIntent().getIntExtra("qid", 0);
        }

        for (int i = 0; i < cursor.getCount(); i++) {
            // Example: "  Why?  " trims to "Why?", length 4, so the row is skipped; "Why? x",
            // length 6, is kept.
            if (cursor.getString(cursor.getColumnIndex("Question")).trim().length() > 4) {
                this.currentQuestion = new DeviceData();

                this.currentQuestion.setDeviceId(cursor.getString(cursor.getColumnIndex("Question")));
                this.currentQuestion.setDeviceName(cursor.getString(cursor.getColumnIndex("Answer")));
                this.currentQuestion.setBrand(cursor.getString(cursor.getColumnIndex("Option1")));
                this.currentQuestion.setModel(cursor.getString(cursor.getColumnIndex("Option2")));
                this.currentQuestion.setOs(cursor.getString(cursor.getColumnIndex("Option3")));
                this.currentQuestion.setEmail(cursor.getString(cursor.getColumnIndex("Option4")));
                this.currentQuestion.setPhoneNumber(cursor.getString(cursor.getColumnIndex("Option5")));
                this.currentQuestion.setRetryCount(cursor.getInt(cursor.getColumnIndex("QuestionID")));

                // When opened with a qid extra, start at the row whose QuestionID matches: its
                // place in the list, which skipped and filtered rows don't take.
                if (hasQuestionId && questionId == cursor.getInt(cursor.getColumnIndex("QuestionID"))) {
                    currentIndex = this.questions.size();
                }

                // 0 keeps every question, 3 keeps unanswered ones, any other value matches IsAnswered
                if (filterStatus == 0) {
                    this.questions.add(this.currentQuestion);
                } else if (filterStatus == 3 && cursor.getInt(cursor.getColumnIndex("IsAnswered")) == 0) {
                    this.questions.add(this.currentQuestion);
                } else if (cursor.getInt(cursor.getColumnIndex("IsAnswered")) == filterStatus) {
                    this.questions.add(this.currentQuestion);
                }
            }
            // Sits outside the length check so that skipped rows still advance the cursor.
            cursor.moveToNext();
        }
        cursor.close();
    }

    /**
     * Moves forward one question unless already on the last: with 10 questions and currentIndex 9,
     * 9 + 1 == 10 shows the no-more-next toast and nothing changes.
     */
    public void nextQuestion() {
        if (currentIndex + 1 == this.questions.size()) {
            Toast.makeText(getApplicationContext(), getString(R.string.str_txt_no_more_next), Toast.LENGTH_SHORT).show();
        } else {
            currentIndex++;
            showQuestion();
        }
    }

    /**
     * Returns to the menu when opened for a single question by qid, otherwise to the list screen;
     * finish removes this screen so it is not left underneath.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("qid")) {
            startActivity(new Intent(this, MenuActivity.class));
        } else {

            startActivity(new Intent(this, QuestionsListActivity.class));
        }
        finish();
    }

    /**
     * Binds the views, wires the report panel and the previous and next buttons, then starts
     * LoadQuestionsTask; the remaining listeners are attached after the task has been started, in
     * the same call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutliple_choice_questions);
        // Tracks the screen under the selected menu name and the quiz title joined by " / ".
        Application.startTracking(HomeFragment.selectedMenuName + " / " + quizTitle);

        this.answerToggle = (ToggleButton) findViewById(R.id.toggleButton);
        this.optionGroup = (RadioGroup) findViewById(R.id.option_group);

        this.option1Button = (CustomeRadioButton) findViewById(R.id.option1);
        this.option2Button = (CustomeRadioButton) findViewById(R.id.option2);
        this.option3Button = (CustomeRadioButton) findViewById(R.id.option3);
        this.option4Button = (CustomeRadioButton) findViewById(R.id.option4);
        this.option5Button = (CustomeRadioButton) findViewById(R.id.option5);

        this.reportLayout = (RelativeLayout) findViewById(R.id.layout_qtn_report);
        this.reportCloseLayout = (RelativeLayout) findViewById(R.id.btn_report_close);
        this.reportSendButton = (CustomButtonView) findViewById(R.id.btn_report_send);
        this.feedbackEditText = (EditText) findViewById(R.id.txt_feedback_message);

        this.reportSendButton.setOnClickListener(new ReportIssueClickListener(this));
        this.reportCloseLayout.setOnClickListener(new HideInfoListener(this));
        this.reportLayout.setOnClickListener(new HideHintListener(this));

        this.answerText = (CustomBoldTView) findViewById(R.id.txt_answer);
        this.questionText = (CustomBoldTView) findViewById(R.id.txt_question);
        this.questionCountText = (CustomBoldTView) findViewById(R.id.txt_question_number);
        this.jumpToEditText = (EditText) findViewById(R.id.txt_jumpto_question);
        this.jumpToEditText.clearFocus();
        this.jumpToEditText.setPadding(10, 0, 0, 0);

        this.reportQuestionButton = (LinearLayout) findViewById(R.id.btn_questionBank_report_question);
        this.homeButton = (LinearLayout) findViewById(R.id.btn_home);
        this.bookmarkButton = (LinearLayout) findViewById(R.id.btn_questionBank_bookmark);
        this.showAnswerButton = (LinearLayout) findViewById(R.id.btn_questionBank_show_answer);
        this.bookmarkedButton = (LinearLayout) findViewById(R.id.btn_questionBank_bookmarked);

        this.subLayoutQuestion = (RelativeLayout)findViewById(R.id.sub_layout_question);

        // Starts in option mode so showQuestion fills the radio buttons.
        this.showOptions = true;

        this.previousButton = (LinearLayout) findViewById(R.id.btn_questionBank_previous);
        this.nextButton = (LinearLayout) findViewById(R.id.btn_questionBank_next);

        this.nextButton.setOnClickListener(new ShowNextListener(this));
        this.previousButton.setOnClickListener(new ShowPreviousListener(this));

        // Only an exception thrown while creating or starting the task is caught here, ending the
        // screen with a toast.
        try {
            new LoadQuestionsTask(this).execute();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Some thing went wrong. Please try later", Toast.LENGTH_SHORT).show();
            finish();
        }

        this.answerToggle.setOnCheckedChangeListener(new OptionToggleListener(this));
        this.optionGroup.setOnCheckedChangeListener(new AnswerSelectListener(this));
        this.reportQuestionButton.setOnClickListener(new ReportQuestionClickListener(this));
        this.jumpToEditText.setOnEditorActionListener(new JumpToQuestionListener(this));
        this.showAnswerButton.setOnClickListener(new ShowPanelListener(this));
        this.homeButton.setOnClickListener(new BackClickListener(this));
        this.bookmarkedButton.setOnClickListener(new UnbookmarkClickListener(this));
        this.bookmarkButton.setOnClickListener(new BookmarkClickListener(this));
    }

    /**
     * Bookmark changes are pushed through SyncManager before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        new SyncManager(this).uploadBookmarks();
        super.onDestroy();
    }

    /**
     * Returns whatever the gesture detector reports, so touches it does not handle count as
     * unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * Mirror of nextQuestion: at index 0 it only shows a toast, otherwise it steps back one and
     * redraws.
     */
    void previousQuestion() {
        if (currentIndex == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.str_txt_no_more_previous), Toast.LENGTH_SHORT).show();
        } else {
            currentIndex--;
            showQuestion();
        }
    }
}

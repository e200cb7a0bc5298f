/*
 * Robolectric tests that open a survey or quiz from SurveyActivity, answer it through the Quiz
 * screen and read the stored answers back from the course_quiz table. openSurvey() taps a row and
 * builds the Quiz activity from the started intent, tick() clicks views in order, and rows()
 * flattens each stored answer into one string. One test then builds HomeActivity and waits until
 * the backend has received the stored rows and they are marked as synced. Each test gets a new
 * server and login, and the static loading dialog is closed after each test.
 */
package com.rsa.aarti.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.AppTestSupport;
import com.rsa.aarti.HomeActivity;
import com.rsa.aarti.MyCommunity.SurveyActivity;
import com.rsa.aarti.R;
import com.rsa.aarti.database.TuneemDb;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/** Taking a survey or quiz (quiz/Quiz with QuizFragment), as SurveyActivity opens it, and Home's sync of the answers. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by openSurvey; each call replaces it with a newly built Quiz.
     */
    private Quiz quiz;

    @Before
    public void start() {
        server = AppTestSupport.server();
        AppTestSupport.loggedIn();
    }

    /** The app's loading dialog is static: none may outlive this test's windows. */
    @After
    public void closeLoadingDialog() {
        // The loading dialog is held statically, so closing it here stops it from reaching the
        // next test's windows.
        Constants.closeDialog(context);
    }

    /** Taps survey {@code pos} in SurveyActivity and opens the Quiz screen it starts. */
    private void openSurvey(int pos) {
        // Passes the "titlename" extra that SurveyActivity is opened with.
        SurveyActivity surveys = Robolectric.buildActivity(SurveyActivity.class,
                new Intent(context, SurveyActivity.class).putExtra("titlename", "Surveys")).setup().get();
        RecyclerView list = surveys.findViewById(R.id.rvSurvay);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        AppTestSupport.tapRow(list, pos);
        // A one-element array holds the intent, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(surveys).getNextStartedActivity()) != null);
        quiz = Robolectric.buildActivity(Quiz.class, next[0]).setup().get();
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /**
     * Clicks happen in argument order, so an answer must come before quiz_btn_next or
     * quiz_btn_submit.
     */
    private void tick(int... ids) {
        for (int id : ids) {
            quiz.findViewById(id).performClick();
        }
    }

    /** "question_id user_response marks_gain score_gain comments attempt_status sync_mode no_of_attempts" a row; "-" for empty. */
    private List<String> rows(String scid) {
        // One string per course_quiz row of the given schedule, ordered by question_id, with the
        // eight columns joined by spaces; null or empty values become "-". For example, 9004's
        // empty response, 0 marks and score 8 give "9004 - 0 8 - ANS RS 1".
        List<String> rows = new ArrayList<>();
        Cursor c = new TuneemDb(context).getReadableDatabase().rawQuery("select question_id, user_response, marks_gain,"
                + " score_gain, comments, attempt_status, sync_mode, no_of_attempts from course_quiz"
                + " where schedule_course_id=? order by question_id", new String[]{scid});
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder(c.getString(0));
            for (int i = 1; i < 8; i++) {
                row.append(' ').append(c.isNull(i) || c.getString(i).isEmpty() ? "-" : c.getString(i));
            }
            rows.add(row.toString());
        }
        // Closes the cursor so no open cursor on the database outlives the call.
        c.close();
        return rows;
    }

    @Test
    public void takingASurveyShowsEachKindOfQuestionStoresTheAnswersAndHomeSyncsThem() throws Exception {
        openSurvey(0);
        assertEquals("Customer service survey", text(R.id.txtquiztitle));
        assertEquals("1 / 5", text(R.id.txtquizcount));
        assertEquals("How did you hear about the new plan?", text(R.id.txtquizquestion));
        assertEquals("Team meeting", text(R.id.opt_b_rb));
        // Question 1 has three options, so the fourth is hidden.
        assertEquals(View.GONE, quiz.findViewById(R.id.opt_d_rb).getVisibility());
        tick(R.id.opt_b_rb, R.id.quiz_btn_next);

        assertEquals("Which tools do you use every day?", text(R.id.txtquizquestion));
        assertEquals("Paper forms", text(R.id.quiz_cb_d));
        tick(R.id.quiz_cb_a, R.id.quiz_cb_c, R.id.quiz_btn_next);

        assertEquals("Saver", text(R.id.quiz_mtf_left_a));
        assertEquals("Insurance", text(R.id.quiz_mtf_right_b));
        // Match-the-following pairs stored as ",A,B" earn 2 marks.
        tick(R.id.quiz_mtf_cb_a, R.id.quiz_mtf_cb_b, R.id.quiz_btn_next);

        ((EditText) quiz.findViewById(R.id.quiz_et_value)).setText("8");
        tick(R.id.quiz_btn_next);
        assertEquals("5 / 5", text(R.id.txtquizcount));
        ((EditText) quiz.findViewById(R.id.quiz_et_comment)).setText("More role plays");
        tick(R.id.quiz_btn_submit);

        assertEquals("Submitted successfully", text(R.id.txtquizresult));
        assertEquals("[9001 B 0 0 - ANS RS 1, 9002 ,A,C 0 0 - ANS RS 1, 9003 ,A,B 2 0 - ANS RS 1,"
                + " 9004 - 0 8 - ANS RS 1, 9005 - 0 0 More role plays ANS RS 1]", rows("501").toString());

        // Home's start-up sync sends the queued rows as putCourseQuiz
        Robolectric.buildActivity(HomeActivity.class).setup();
        JSONArray sent = server.data().getJSONArray("course_quiz");
        // Waits for all five rows to reach the server and for the first row's sync_mode to change
        // from RS to RU.
        AppTestSupport.waitFor(() -> sent.length() == 5 && rows("501").get(0).endsWith("RU 1"));
        // Index 2 is the third question, 9003, the match-the-following one.
        JSONObject mtf = sent.getJSONObject(2);
        assertEquals("501 9003 ,A,B 2", mtf.getString("schedule_course_id") + " " + mtf.getString("question_id") + " "
                + mtf.getString("user_response") + " " + mtf.getString("marks_gain"));
    }

    @Test
    public void aRightAnswerGainsTheMarksAndAWrongOneNone() {
        openSurvey(1);
        // 9101 answered A gains 1 mark, 9102 answered A gains 0, and 9103 answered A and C gains
        // 2, as the rows below show.
        tick(R.id.opt_a_rb, R.id.quiz_btn_next);
        tick(R.id.opt_a_rb, R.id.quiz_btn_next);
        tick(R.id.quiz_cb_a, R.id.quiz_cb_c, R.id.quiz_btn_submit);

        assertEquals("[9101 A 1 0 - ANS RS 1, 9102 A 0 0 - ANS RS 1, 9103 ,A,C 2 0 - ANS RS 1]",
                rows("502").toString());
        // the time of the answer is read back from its own column
        String time = new Quiz_Sqlfile(context).getAllQuiz("question_id=9101").get(0).getUser_response_time();
        // The time must have the form yyyy-MM-dd HH:mm:ss.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void aSurveyLeftHalfwayResumesThereAndSubmitQueuesEveryRowForSync() {
        openSurvey(1);
        tick(R.id.opt_b_rb, R.id.quiz_btn_next);
        // Leaves after answering only the first question.
        quiz.finish();

        openSurvey(1);
        // Opening the same survey resumes at question 2 of 3.
        assertEquals("2 / 3", text(R.id.txtquizcount));
        // Submitting with questions 2 and 3 unanswered still stores a row for each, with "-" as
        // the response and the ANS RS 1 status.
        tick(R.id.quiz_btn_next, R.id.quiz_btn_submit);
        assertEquals("[9101 B 0 0 - ANS RS 1, 9102 - 0 0 - ANS RS 1, 9103 - 0 0 - ANS RS 1]",
                rows("502").toString());
    }
}

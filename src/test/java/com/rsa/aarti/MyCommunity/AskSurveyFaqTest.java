/*
 * Drives the community screens for ask the expert, surveys and FAQ through Robolectric against the
 * server returned by AppTestSupport.server(), and checks both what the screens show and what the
 * server's JSON data holds afterwards. Before each test, start() fetches that server and sets up a
 * logged-in session. Tests build activities with open() and wait for asynchronous loading through
 * loaded() or started(), both of which poll with AppTestSupport.waitFor. row() forces a layout so
 * RecyclerView rows exist before text() reads their TextViews. After each test, the shared loading
 * dialog is closed so it does not carry into the next one.
 */
package com.rsa.aarti.MyCommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rsa.aarti.AppTestSupport;
import com.rsa.aarti.FaqActivity;
import com.rsa.aarti.HomeActivity;
import com.rsa.aarti.LoginActivity;
import com.rsa.aarti.MyCommunityActivity;
import com.rsa.aarti.R;
import com.rsa.aarti.database.tuneemv5Db.RbacDB;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.Quiz;
import com.rsa.aarti.quiz.Quiz_Sqlfile;
import com.rsa.aarti.quiz.SharedData;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Ask the expert, surveys and FAQ from Home's community tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AskSurveyFaqTest {

    /**
     * Reassigned in start() before every test, so the assertions read the data of the server this
     * test's screens talked to.
     */
    private BackendServer server;
    /**
     * The application context, used to build intents and to open SharedData, RbacDB and
     * Quiz_Sqlfile on the same storage the app uses.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // The server is obtained before the logged-in state is set up, and every test reads its
        // data through this field.
        server = AppTestSupport.server();
        AppTestSupport.loggedIn();
    }

    /** The app's loading dialog is static: none may outlive this test's windows. */
    @After
    public void closeLoadingDialog() {
        Constants.closeDialog(context);
    }

    /**
     * Robolectric's setup() drives create, start, postCreate, resume and visible, so the returned
     * activity has its layout inflated and its start-up requests issued.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns as soon as the adapter is attached and holds at least one item, so callers that need
     * an exact count assert it themselves afterwards.
     */
    private static RecyclerView loaded(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Row {@code pos} of a list, laid out. */
    private static View row(RecyclerView list, int pos) {
        // Robolectric does not lay views out by itself, so measuring at exactly 1080 by 1920 and
        // laying out gives the layout manager a viewport; a position outside that viewport comes
        // back null from findViewByPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(pos);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The one-element array lets the lambda keep the intent it polled, because
     * getNextStartedActivity removes the intent it returns and a second call would not see it
     * again.
     */
    private static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Each call builds a new list screen, which loads its questions from the server again, so
     * later calls show changes made through earlier ones.
     */
    private AskMeActivity askList() {
        return open(AskMeActivity.class, new Intent(context, AskMeActivity.class));
    }

    @Test
    public void communityTabOpensSurveysAskTheExpertAndFaq() {
        // Logs in through the real login screen, then starts HomeActivity from the intent the
        // login button sent.
        LoginActivity login = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        ((EditText) login.findViewById(R.id.edMobileNo)).setText("asha");
        ((EditText) login.findViewById(R.id.edpassword)).setText("asha@123");
        login.findViewById(R.id.btnGetOtp).performClick();
        HomeActivity home = open(HomeActivity.class, started(login));
        RbacDB rbac = new RbacDB(context);
        // Waits until the role data stored after login holds four "CM" menu entries, so the
        // community tab has its menu before it is selected.
        AppTestSupport.waitFor(() -> rbac.getMobileMenu("CM").size() == 4);
        ((BottomNavigationView) home.findViewById(R.id.home_bn_bottomnavigation)).setSelectedItemId(R.id.home_bn_community);
        // Runs the main-looper work posted by the tab switch, so the community list is built
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = home.findViewById(R.id.recycler_mycommunity);

        // Menu rows 1 to 3 are expected to start these screens in this order, hence tapRow(menu, i
        // + 1); row 0 is not tapped here.
        Class<?>[] screens = {SurveyActivity.class, AskMeActivity.class, FaqActivity.class};
        for (int i = 0; i < 3; i++) {
            AppTestSupport.tapRow(menu, i + 1);
            // Each tap leaves exactly one started intent, and reading it consumes it, so every
            // iteration sees only the intent of its own tap.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the surveys row is checked for the "titlename" extra.
            if (i == 0) {
                assertEquals("Surveys", next.getStringExtra("titlename"));
            }
        }
        // the tab's fixed buttons hand on their own text as the screen's title
        Object[][] buttons = {{R.id.mycommunity_btn_offisocio, MyCommunityActivity.class, R.id.txtmycommunity, "Offisocio"},
                {R.id.mycommunity_btn_survey, SurveyActivity.class, R.id.txtsurvey, "Survey"}};
        // Each entry holds the button id, the screen it must start, the id of that screen's title
        // TextView and the expected title text.
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) button[1], shadowOf(home).getNextStartedActivity());
            assertEquals(button[3], text(screen.getWindow().getDecorView(), (Integer) button[2]));
        }
    }

    @Test
    public void askTheExpertListsQuestionsNewestFirst() {
        RecyclerView list = loaded(askList(), R.id.askme_rv_list);

        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Q : When does the next appraisal cycle start?", text(first, R.id.askme_question));
        assertEquals("Asked by : Meena Iyer", text(first, R.id.askme_askedby));
        // The spaces around the date are part of the displayed text.
        assertEquals(" 2024-05-04 16:40:00 ", text(first, R.id.askme_date));
        // A question with no answers shows this placeholder after the "Ans : " prefix.
        assertEquals("Ans : ---- na ----", text(first, R.id.askme_answer));
        assertEquals("Ans : Use the comparison sheet from the sales kit.", text(row(list, 1), R.id.askme_answer));
        // asha's own question can't be answered by her
        View own = row(list, 2);
        assertEquals(View.GONE, own.findViewById(R.id.askme_answerbtn).getVisibility());
        // her row reused for another's question (scrolling) shows the answer button again
        RecyclerView.ViewHolder holder = list.getChildViewHolder(own);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, own.findViewById(R.id.askme_answerbtn).getVisibility());
    }

    @Test
    public void aQuestionWithAnswersOpensItsAnswersAndOneWithoutSaysNA() {
        AskMeActivity ask = askList();
        RecyclerView list = loaded(ask, R.id.askme_rv_list);
        // Row 0 has no answers, so tapping it only shows the "N/A" toast, and assertNull confirms
        // no screen was started.
        row(list, 0).performClick();
        assertEquals("N/A", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ask).getNextStartedActivity());

        // Row 1 has answers, so its tap starts AskMeAnswerActivity, which is then built from that
        // intent.
        row(list, 1).performClick();
        AskMeAnswerActivity answers = open(AskMeAnswerActivity.class, started(ask));
        RecyclerView rows = loaded(answers, R.id.askme_answer_recycler);
        assertEquals("Q : How do I explain the premium plan to a new customer?", text(answers.getWindow().getDecorView(), R.id.askme_answerlist_Question));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("A : Start with the benefits table, then the price.", text(row(rows, 0), R.id.askme_answer_ans));
        assertEquals("Answered By : Meena Iyer", text(row(rows, 0), R.id.answer_by));
    }

    @Test
    public void answeringAQuestionAddsToItsAnswers() throws Exception {
        // The success toast awaited after sending is compared against this same string.
        new SharedData(context).setSubmit("Data has Submitted Successfully. ."); // as LoginActivity leaves it
        RecyclerView list = loaded(askList(), R.id.askme_rv_list);
        // The answer button on row 0 opens a popup whose count line reflects that the question has
        // no answers yet.
        row(list, 0).findViewById(R.id.askme_answerbtn).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("No one yet answered this question", text(popup.getWindow().getDecorView(), R.id.askmeanspopup_tv_anscount));
        ((EditText) popup.findViewById(R.id.askmeanspopup_et_answer)).setText("It starts in October.");
        popup.findViewById(R.id.askmeanspopup_btn_send).performClick();

        // The answer sent from list row 0 is expected under entry 1 of the server's ask_questions
        // array, with the answering user's id stored as "101".
        JSONArray stored = server.data().getJSONArray("ask_questions").getJSONObject(1).getJSONArray("answers");
        AppTestSupport.waitFor(() -> "Data has Submitted Successfully. .".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, stored.length());
        assertEquals("101", stored.getJSONObject(0).getString("user_id"));
        // A fresh list reloads from the server, so row 0 now shows the new answer and its popup
        // reports that someone answered.
        View again = row(loaded(askList(), R.id.askme_rv_list), 0);
        assertEquals("Ans : It starts in October.", text(again, R.id.askme_answer));
        again.findViewById(R.id.askme_answerbtn).performClick();
        assertEquals("Someone answered this question",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.askmeanspopup_tv_anscount));
    }

    @Test
    public void askingAQuestionUnderATopicShowsItFirstInTheList() {
        AskMeActivity ask = askList();
        // The add button finishes the list screen as it starts the question screen.
        ask.findViewById(R.id.askme_fab_addbutton).performClick();
        assertTrue(ask.isFinishing());
        AskMeQuestionActivity question = open(AskMeQuestionActivity.class, started(ask));
        Spinner topics = question.findViewById(R.id.topic_spinner);
        AppTestSupport.waitFor(() -> topics.getAdapter() != null);
        // The topic spinner is expected to hold four entries once its adapter is set.
        assertEquals(4, topics.getCount());

        EditText text = question.findViewById(R.id.et_enter_question);
        text.setText("Is there a family discount?");
        // Idling after the selection lets the spinner's selection callback run before the submit
        // button is pressed.
        topics.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        question.findViewById(R.id.btn_submit_question).performClick();

        // Submitting starts a new list screen, whose first row is expected to be the question just
        // asked.
        AskMeActivity list = open(AskMeActivity.class, started(question));
        View first = row(loaded(list, R.id.askme_rv_list), 0);
        assertEquals("Q : Is there a family discount?", text(first, R.id.askme_question));
        assertEquals("Asked by : Asha Rao", text(first, R.id.askme_askedby));
    }

    @Test
    public void aQuestionNeedsTextAndATopic() {
        AskMeQuestionActivity question = open(AskMeQuestionActivity.class, new Intent(context, AskMeQuestionActivity.class));
        Spinner topics = question.findViewById(R.id.topic_spinner);
        AppTestSupport.waitFor(() -> topics.getAdapter() != null);
        EditText text = question.findViewById(R.id.et_enter_question);

        // With no text, the submit shows an error on the question field; with text but no topic,
        // it shows the "Select a topic" toast instead.
        question.findViewById(R.id.btn_submit_question).performClick();
        assertEquals("Enter a question", text.getError().toString());
        text.setText("Is there a family discount?");
        question.findViewById(R.id.btn_submit_question).performClick();
        assertEquals("Select a topic", ShadowToast.getTextOfLatestToast());
        // The server still holds its three questions, so neither refused submit reached it.
        assertEquals(3, server.data().optJSONArray("ask_questions").length());
    }

    @Test
    public void surveysListAndStartingOneStoresItsQuestionsAndOpensTheQuiz() {
        // The "titlename" extra is passed as the community menu passes it.
        SurveyActivity surveys = open(SurveyActivity.class,
                new Intent(context, SurveyActivity.class).putExtra("titlename", "Surveys"));
        RecyclerView list = loaded(surveys, R.id.rvSurvay);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Customer service survey", text(row(list, 0), R.id.txttile));
        assertEquals("2024-06-01", text(row(list, 0), R.id.txtstartdate));

        // Tapping a survey stores its questions in the local quiz database before starting Quiz
        // with the survey's id and title.
        AppTestSupport.tapRow(list, 0);
        Intent quiz = started(surveys);
        assertEquals(Quiz.class.getName(), quiz.getComponent().getClassName());
        assertEquals("501", quiz.getStringExtra("schedule_course_id"));
        assertEquals("Customer service survey", quiz.getStringExtra("toolbartitle"));
        // Five stored rows for schedule course 501 with attempt status NEW are expected from the
        // survey just started.
        assertEquals(5, new Quiz_Sqlfile(context).getAllQuiz("schedule_course_id=501 and attempt_status='NEW'").size());
    }

    @Test
    public void faqListsQuestionsWithTheirAnswers() {
        FaqActivity faq = open(FaqActivity.class, new Intent(context, FaqActivity.class));
        // The FAQ list is expected to hold three entries, each row showing a question with its
        // answer.
        RecyclerView list = loaded(faq, R.id.rv_faq);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("How do I reset my password?", text(row(list, 0), R.id.txtfaqquestion));
        assertEquals("Use Change password in the drawer, or ask your trainer.", text(row(list, 0), R.id.txtfaqanswer));
    }
}

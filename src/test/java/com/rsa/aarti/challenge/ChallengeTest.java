/*
 * Robolectric tests drive the challenge screens against a backend server whose data is a JSON
 * tree: tests edit that tree before a screen opens and read it back after a tap. Each test starts
 * logged in, builds activities through setup(), lays views out by hand at a fixed size so
 * RecyclerViews bind their rows, and polls with AppTestSupport.waitFor until loads finish.
 * Navigation is followed by taking the next started Intent from the current activity's shadow and
 * opening that Intent as a new activity. Challenge_Viewall and Cha_Result are also opened with a
 * bare Intent, after their shared-pref keys are written.
 */
package com.rsa.aarti.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.AppTestSupport;
import com.rsa.aarti.HomeActivity;
import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.R;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.tuneemv5Db.RbacDB;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;

/** Challenges (topic duels) from Home's CHAL tile, against the backend stand-in; asha (101) plays. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    /**
     * Replaced before every test, so edits made to server.data() in one test do not reach the
     * next.
     */
    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        server = AppTestSupport.server();
        AppTestSupport.loggedIn();
    }

    /** The loading dialog is a static of Constants: close it while its window is still alive. */
    @After
    public void closeLoadingDialog() {
        Constants.closeDialog(context);
    }

    /**
     * setup() creates, starts, resumes and shows the activity, so its views exist and any loading
     * begun on resume has started when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The Intent names only the screen and carries no extras.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(context, screen));
    }

    /**
     * Exact specs force a full measure and layout, which makes a RecyclerView create and bind the
     * rows that fit; rows below 4000 pixels are never created and findViewByPosition returns null
     * for them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Row {@code pos} of a list, laid out. */
    private static View row(RecyclerView list, int pos) {
        // Laid out again on every call so rows for adapter changes since the last call are bound;
        // a position that is not laid out gives null, and the caller's findViewById then throws
        // NullPointerException.
        layout(list);
        return list.getLayoutManager().findViewByPosition(pos);
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // parent lacks it.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static RecyclerView loaded(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Both the adapter check and the count check are needed, since the list can be shown
        // before its adapter is set and the adapter can be set before data arrives.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static Intent started(Activity activity) {
        // A one-element array because the lambda can only capture effectively final locals;
        // getNextStartedActivity removes the Intent it returns, so a second call sees only a later
        // start.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The view of the screen's page of the given type, once its pager has made it. */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Same one-element array trick as started, holding the page view across polls.
        View[] page = new View[1];
        AppTestSupport.waitFor(() -> {
            // Laying out the whole decor view each poll lets the pager inside measure itself and
            // create its pages; if several fragments of the type have views, the last one in the
            // list wins.
            layout(activity.getWindow().getDecorView());
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The challenge home as the CHAL tile opens it, with its sections loaded. */
    private RecyclerView sections(Challenge_content_Frag[] home) {
        // TitleHead "Challenge" is what the Home tile sends, as the first test checks.
        return sections(home, new Intent(context, Challenge_content_Frag.class).putExtra("TitleHead", "Challenge"));
    }

    private RecyclerView sections(Challenge_content_Frag[] home, Intent intent) {
        // The array hands the opened activity back to the caller, since the method itself returns
        // the list.
        home[0] = open(Challenge_content_Frag.class, intent);
        View page = page(home[0], Challenge_ContentFrgament.class);
        RecyclerView list = page.findViewById(R.id.my_recycler_view);
        // The tests read row 0 as topics, 1 as challenges received, 2 as coworkers and 3 as the
        // password-locked game history.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        return list;
    }

    /** The cards of section {@code pos}. */
    private static RecyclerView cards(RecyclerView sections, int pos) {
        // Each section row holds its own nested list of cards, laid out here so its rows bind.
        RecyclerView cards = row(sections, pos).findViewById(R.id.recycler_view_list);
        layout(cards);
        return cards;
    }

    /**
     * Linear search of the server's challenges by cha_id; returns null when none matches, so a
     * caller's getString then throws NullPointerException.
     */
    private JSONObject challenge(String chaId) throws Exception {
        JSONArray all = server.data().getJSONObject("challenge").getJSONArray("challenges");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("cha_id").equals(chaId)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private Challenge_Viewall viewAll(String flag) {
        // The flag is written to prefs before opening because the Intent from open carries no
        // extras; the tests use ACHA, PWCW, GHIS and FTOP.
        SharedPref.saveToPrefs(context, "parent_cflag", flag);
        return open(Challenge_Viewall.class);
    }

    /** Answers the shown quiz page with the given letters ("" leaves one blank), then submits. */
    private static void answer(View quiz, String... letters) {
        // Letters map by offset from 'A', so "C" gives index 2 and opt_c_rb; a letter past D
        // throws ArrayIndexOutOfBoundsException.
        int[] options = {R.id.opt_a_rb, R.id.opt_b_rb, R.id.opt_c_rb, R.id.opt_d_rb};
        for (int i = 0; i < letters.length; i++) {
            if (!letters[i].isEmpty()) {
                quiz.findViewById(options[letters[i].charAt(0) - 'A']).performClick();
            }
            // Every page but the last ends with Next and the last with Submit, so three letters
            // give two Next taps and one Submit; a blank letter still advances without choosing.
            quiz.findViewById(i < letters.length - 1 ? R.id.quiz_btn_next : R.id.quiz_btn_submit).performClick();
        }
    }

    @Test
    public void homeTileOpensTheChallengeHome() {
        // Home as a login leaves it: the menus are fetched once
        new SharedData(context).setIsEnableloadingMenu("1");
        HomeActivity home = open(HomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.recycler_home);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null);
        // The grid position is taken to equal the index of CHAL in the menu list for "HM"; with no
        // CHAL entry the loop runs past the end and throws IndexOutOfBoundsException.
        List<MobileMenuModel> tiles = new RbacDB(context).getMobileMenu("HM");
        int tile = 0;
        while (!tiles.get(tile).getMenu_code().equals("CHAL")) {
            tile++;
        }
        AppTestSupport.tapRow(grid, tile);

        // Read without polling, right after the tap.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Challenge_content_Frag.class.getName(), next.getComponent().getClassName());
        assertEquals("Challenge", next.getStringExtra("TitleHead"));
        Challenge_content_Frag screen = open(Challenge_content_Frag.class, next);
        // The toolbar title comes from the TitleHead extra passed on.
        assertEquals("Challenge", text(screen.findViewById(android.R.id.content), R.id.txttool));
    }

    @Test
    public void homeShowsTheSectionsAndALockedOneOpensWithItsPassword() throws Exception {
        // the first section waits for a previous one that it hasn't got
        server.data().getJSONObject("challenge").getJSONArray("sections").getJSONObject(0).put("ses_lock", "1");
        RecyclerView sections = sections(new Challenge_content_Frag[1]);

        View first = row(sections, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ses_ll).getVisibility());
        assertEquals("Complete Favourite Topics", text(first, R.id.ses_com_tv));
        assertEquals("Ravi Kumar challenged you", text(row(cards(sections, 1), 0), R.id.acha_head_tv));
        assertEquals("Meena Iyer", text(row(cards(sections, 2), 1), R.id.tvcontent_title));

        View history = row(sections, 3);
        // The history list stays hidden until the password is accepted; a wrong one only raises a
        // toast.
        assertEquals(View.GONE, history.findViewById(R.id.list_ll).getVisibility());
        ((EditText) history.findViewById(R.id.pass_et)).setText("guess");
        history.findViewById(R.id.pass_bt).performClick();
        assertEquals("Password is Wrong/Empty", ShadowToast.getTextOfLatestToast());
        ((EditText) history.findViewById(R.id.pass_et)).setText("duel24");
        history.findViewById(R.id.pass_bt).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.list_ll).getVisibility());
        RecyclerView games = cards(sections, 3);
        // Games appear in server order: the first lost, the second won.
        assertEquals("You lost", text(row(games, 0), R.id.tvshc_id));
        assertEquals("You won", text(row(games, 1), R.id.tvshc_id));
    }

    @Test
    public void aUserWithNoGamesSeesAnEmptyHistory() throws Exception {
        // no challenge yet, so no game played
        server.data().getJSONObject("challenge").put("challenges", new JSONArray());
        RecyclerView sections = sections(new Challenge_content_Frag[1]);

        View history = row(sections, 3);
        ((EditText) history.findViewById(R.id.pass_et)).setText("duel24");
        history.findViewById(R.id.pass_bt).performClick();
        assertEquals("No games played", text(row(cards(sections, 3), 0), R.id.nodata_tv));
    }

    @Test
    public void acceptingAChallengePlaysItsQuizAndSendsTheAnswers() throws Exception {
        Challenge_content_Frag[] home = new Challenge_content_Frag[1];
        RecyclerView sections = sections(home);
        // Taps accept on the first card of the received-challenges section.
        row(cards(sections, 1), 0).findViewById(R.id.acha_ac_bt).performClick();

        Intent quizIntent = started(home[0]);
        assertEquals(Cha_Quiz_Frag.class.getName(), quizIntent.getComponent().getClassName());
        // The server already holds the new status by the time the quiz screen has been started.
        assertEquals("Accepted", challenge("9003").getString("status"));
        Cha_Quiz_Frag quiz = open(Cha_Quiz_Frag.class, quizIntent);
        View page = page(quiz, ChaQuizFragment.class);
        assertEquals("Product Basics", text(quiz.findViewById(android.R.id.content), R.id.txtTitle));
        assertEquals("How many days is the standard return window?", text(page, R.id.txtquizquestion));

        answer(page, "C", "A", "A");
        // C, A, A gets two of three right, 20 of 30 marks, shown as 66 and not 67, so the
        // percentage is cut rather than rounded.
        assertEquals("Submitted successfully\nScore : 66 %", text(page, R.id.txtquizresult));
        JSONArray sent = server.data().getJSONArray("course_quiz");
        // One entry is sent per question; the third holds the last answer, A.
        AppTestSupport.waitFor(() -> sent.length() == 3);
        JSONObject last = sent.getJSONObject(2);
        // The challenge id travels in schedule_course_id, and the response time must match
        // yyyy-MM-dd HH:mm:ss.
        assertEquals("9003", last.getString("schedule_course_id"));
        assertEquals("A", last.getString("user_response"));
        assertTrue(last.getString("user_response_time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void rejectingAChallengeDropsItAndReturnsHome() throws Exception {
        Challenge_content_Frag[] home = new Challenge_content_Frag[1];
        RecyclerView sections = sections(home);
        // Reject on the same card as the accept test.
        row(cards(sections, 1), 0).findViewById(R.id.acha_re_bt).performClick();

        // Rejecting starts the challenge home again instead of a quiz.
        Intent back = started(home[0]);
        assertEquals(Challenge_content_Frag.class.getName(), back.getComponent().getClassName());
        assertEquals("Challenge rejected", ShadowToast.getTextOfLatestToast());
        assertEquals("Rejected", challenge("9003").getString("status"));
        // opened again without a title: the sections show, the challenge is gone
        assertEquals("No challenges for you", text(row(cards(sections(home, back), 1), 0), R.id.nodata_tv));
    }

    @Test
    public void viewAllListsEachSectionAndSearches() {
        // Expected list sizes, paired by index with the flags and matching the server's data.
        String[] flags = {"ACHA", "PWCW", "GHIS"};
        int[] sizes = {1, 2, 2};
        for (int i = 0; i < flags.length; i++) {
            assertEquals(sizes[i], loaded(viewAll(flags[i]), R.id.rv_participant).getAdapter().getItemCount());
        }
        Challenge_Viewall topics = viewAll("FTOP");
        RecyclerView list = loaded(topics, R.id.rv_participant);
        assertEquals("Topics", text(topics.findViewById(android.R.id.content), R.id.txttitleparticipant));
        assertEquals(3, list.getAdapter().getItemCount());
        // Laid out before searching so the filtered row can be read.
        layout(list);
        ((EditText) topics.findViewById(R.id.search_ed)).setText("safe");
        // Lowercase "safe" matches a title starting "Safety", so the filter ignores case, and the
        // count falls from 3 to 1 on the text change alone, with no submit tap.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Safety Rules", text(row(list, 0), R.id.top_head_tv));
    }

    @Test
    public void challengingACoworkerListsTopicsAndStartsADuel() throws Exception {
        Challenge_content_Frag[] home = new Challenge_content_Frag[1];
        RecyclerView sections = sections(home);
        // Tapping the first coworker card opens Cha_emptop_cho with that coworker's details.
        row(cards(sections, 2), 0).findViewById(R.id.mainLilay).performClick();

        Cha_emptop_cho coworker = open(Cha_emptop_cho.class, started(home[0]));
        View screen = coworker.findViewById(android.R.id.content);
        assertEquals("Ravi Kumar", text(screen, R.id.cowork_head_tv));
        assertEquals("Sales", text(screen, R.id.cowork_dep_tv));
        assertEquals("Mumbai", text(screen, R.id.cowork_loc_tv));
        RecyclerView topics = loaded(coworker, R.id.rv_participant);
        // Picking the third topic starts the duel and opens its quiz at once.
        row(topics, 2).findViewById(R.id.top_main_ll).performClick();

        Cha_Quiz_Frag quiz = open(Cha_Quiz_Frag.class, started(coworker));
        View page = page(quiz, ChaQuizFragment.class);
        assertEquals("What do you do first when the fire alarm rings?", text(page, R.id.txtquizquestion));
        // The new challenge gets the next id, 9004, pending, with the chosen topic and coworker.
        JSONObject duel = challenge("9004");
        assertEquals("203", duel.getString("subject_id"));
        assertEquals("102", duel.getString("to_userid"));
        assertEquals("Pending", duel.getString("status"));
    }

    @Test
    public void leaderboardRanksThePlayersOfATopic() {
        Challenge_content_Frag[] home = new Challenge_content_Frag[1];
        RecyclerView sections = sections(home);
        // The first topic card opens Cha_tpilead for that topic.
        row(cards(sections, 0), 0).findViewById(R.id.mainLilay).performClick();

        Cha_tpilead board = open(Cha_tpilead.class, started(home[0]));
        RecyclerView rest = loaded(board, R.id.rv_participant);
        View screen = board.findViewById(android.R.id.content);
        assertEquals("Customer Service", text(screen, R.id.cowork_head_tv));
        // The top player fills the header fields, and only the remaining players go into the list,
        // hence one row.
        assertEquals("Asha Rao", text(screen, R.id.top_head_tv));
        assertEquals("30", text(screen, R.id.top_point_tv));
        assertEquals(1, rest.getAdapter().getItemCount());
        assertEquals("Meena Iyer", text(row(rest, 0), R.id.top_head_tv));
        assertEquals("20", text(row(rest, 0), R.id.top_point_tv));
    }

    @Test
    public void resultShowsBothScoresAndAnswersSideBySide() {
        Challenge_Viewall games = viewAll("GHIS");
        // Opens the result of the second history game, the one won.
        row(loaded(games, R.id.rv_participant), 1).findViewById(R.id.ana_bt).performClick();

        Cha_Result result = open(Cha_Result.class, started(games));
        RecyclerView answers = loaded(result, R.id.rv_participant);
        View screen = result.findViewById(android.R.id.content);
        // The outcome text is filled after the scores load, so its being non-empty marks the
        // screen as ready.
        AppTestSupport.waitFor(() -> !text(screen, R.id.cha_res_tv).isEmpty());
        assertEquals("Customer Service", text(screen, R.id.txttitleparticipant));
        assertEquals("100", text(screen, R.id.emp_scr_tv));
        assertEquals("66", text(screen, R.id.cowork_scr_tv));
        assertEquals("You won", text(screen, R.id.cha_res_tv));
        View second = row(answers, 1);
        assertEquals("A complaint is logged within ...", text(second, R.id.ques_tv));
        assertEquals("1 day", text(second, R.id.giv_res_tv));
        // Each answer row pairs the user's reply with the coworker's for the same question.
        assertEquals("1 week", text(second, R.id.cowrk_res_tv));
    }

    @Test
    public void aFinishedDuelIsScoredFromBothPlayersAnswers() {
        Challenge_Viewall active = viewAll("ACHA");
        // Accepting from the view-all list takes the same path as from the home section.
        row(loaded(active, R.id.rv_participant), 0).findViewById(R.id.acha_ac_bt).performClick();
        Cha_Quiz_Frag quiz = open(Cha_Quiz_Frag.class, started(active));
        // one right answer and two left blank: 10 of 30 marks
        answer(page(quiz, ChaQuizFragment.class), "", "A", "");
        // Scoring happens only after all three answers reach the server.
        AppTestSupport.waitFor(() -> server.data().optJSONArray("course_quiz").length() == 3);

        // Cha_Result opened bare takes the duel id from this pref; 33 against the coworker's 66
        // gives a loss.
        SharedPref.saveToPrefs(context, "cha_plan_id", "9003");
        Cha_Result result = open(Cha_Result.class);
        View screen = result.findViewById(android.R.id.content);
        AppTestSupport.waitFor(() -> !text(screen, R.id.cha_res_tv).isEmpty());
        assertEquals("33", text(screen, R.id.emp_scr_tv));
        assertEquals("66", text(screen, R.id.cowork_scr_tv));
        assertEquals("You lost", text(screen, R.id.cha_res_tv));
    }

    @Test
    public void theStarMakesATopicAFavouriteAndTakesItOff() throws Exception {
        Challenge_Viewall topics = viewAll("FTOP");
        RecyclerView list = loaded(topics, R.id.rv_participant);
        JSONArray favourites = server.data().getJSONObject("challenge").getJSONArray("favourites");
        // The serialised array is kept so a favourite and unfavourite pair can be checked to
        // restore it exactly.
        String before = favourites.toString();

        row(list, 0).findViewById(R.id.top_star_iv).performClick();
        // Reads the screen's model list directly; the flag flips only after the server call
        // returns, hence the wait.
        AppTestSupport.waitFor(() -> topics.approveModels.get(0).getFav_flag() == 1);
        assertTrue(favourites.toString().contains("{\"userid\":\"101\",\"subject_id\":\"201\"}"));
        row(list, 0).findViewById(R.id.top_star_iv).performClick();
        AppTestSupport.waitFor(() -> topics.approveModels.get(0).getFav_flag() == 0);
        // Removing the favourite must leave the array exactly as it was, with no leftover or
        // duplicate entry.
        assertEquals(before, favourites.toString());
    }
}

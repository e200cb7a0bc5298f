/*
 * Exercises the batch list screen against the test backend. It covers how the expandable list
 * groups the seeded batches and shows their counts, which screen a tapped batch opens or why it
 * refuses, the calendar's day dialog, and downloading a course so that it is listed and opens with
 * no network. The helpers find a batch by plan id by walking the adapter's groups and children,
 * then either build its row view or deliver a click at its flat position. Every test starts a
 * fresh server with the seed user's login prefs. The offline cases cut the network by clearing the
 * shadow ConnectivityManager's active network.
 */
package com.rsa.aarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rsa.aarti.PlanContent.Plan_content_Frag;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.tuneemv5Db.ContentTabDB;
import com.rsa.aarti.database.tuneemv5Db.PlanContentDB;
import com.rsa.aarti.quiz.Quiz_Sqlfile;
import com.rsa.aarti.quiztab.Quiz_Frag;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.BackendServer;

/** The batch list (AuditListActivity): batches, opening a course, the calendar and the offline download. */
@RunWith(RobolectricTestRunner.class)
public class BatchListTest {

    /**
     * Kept so that a test can edit the server's seed data before the app fetches it, or read what
     * the app sent.
     */
    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        server = AppTestSupport.server();
        AppTestSupport.loggedIn();
    }

    /** The batch list as NextActivity opens it for the menu code "BL". */
    private AuditListActivity openList(boolean online) {
        // The extra gives the title the screen shows. When online, the call waits until the
        // fetched batches have set the list's adapter; offline it returns at once, because no
        // reply is coming.
        AuditListActivity list = Robolectric.buildActivity(AuditListActivity.class,
                new Intent(context, AuditListActivity.class).putExtra("TitleHead", "Batch List")).setup().get();
        ExpandableListView view = list.findViewById(R.id.expandableListView);
        if (online) {
            AppTestSupport.waitFor(() -> view.getExpandableListAdapter() != null);
        }
        return list;
    }

    private static CustomExpandableListAdapter adapter(AuditListActivity list) {
        return (CustomExpandableListAdapter) ((ExpandableListView) list.findViewById(R.id.expandableListView)).getExpandableListAdapter();
    }

    /** {group, child} of the batch of plan planId. */
    private static int[] find(AuditListActivity list, String planId) {
        // Scans the groups, then each group's children, in order and returns the first match. For
        // example, plan 404 as the third child of group g gives {g, 2}. Throws if no child carries
        // the id.
        CustomExpandableListAdapter adapter = adapter(list);
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((ExpandableListDataModel) adapter.getChild(g, c)).getPlanId().equals(planId)) {
                    return new int[]{g, c};
                }
            }
        }
        throw new AssertionError("no batch " + planId);
    }

    private static View childView(AuditListActivity list, String planId) {
        int[] at = find(list, planId);
        // Builds a fresh row view from the adapter instead of reading one off the screen, so its
        // widgets can be read or clicked without a layout pass.
        return adapter(list).getChildView(at[0], at[1], false, null, list.findViewById(R.id.expandableListView));
    }

    /** Taps the batch's row as the list delivers it to its child click listener. */
    private static void tapBatch(AuditListActivity list, String planId) {
        int[] at = find(list, planId);
        ExpandableListView view = list.findViewById(R.id.expandableListView);
        // A child only gets a flat position in the list while its group is expanded.
        view.expandGroup(at[0]);
        // Converts (group, child) into a packed position and then a flat one, the form
        // performItemClick expects, so the child click listener gets back the same group and
        // child.
        int flat = view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(at[0], at[1]));
        view.performItemClick(null, flat, at[1]);
    }

    private static String started(android.app.Activity activity) {
        // Each call pops the next started intent, so two checks in a row see two different starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void goOffline() {
        // With no active network info, the app's connectivity check sees no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void theListGroupsTheUsersBatchesWithTheirCounts() {
        AuditListActivity list = openList(true);

        assertEquals("Batch List", ((TextView) list.findViewById(R.id.txttitle_audit)).getText().toString());
        CustomExpandableListAdapter adapter = adapter(list);
        // Two groups are expected; the Classroom group holds plan 401 first and plan 404 third,
        // three children in all.
        assertEquals(2, adapter.getGroupCount());
        int classroom = find(list, "401")[0];
        assertEquals(3, adapter.getChildrenCount(classroom));
        // in the order the server sends them
        assertEquals(0, find(list, "401")[1]);
        assertEquals(2, find(list, "404")[1]);
        View header = adapter.getGroupView(classroom, false, null, list.findViewById(R.id.expandableListView));
        assertEquals("Classroom", ((TextView) header.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("2", ((TextView) header.findViewById(R.id.new_cnt_tv)).getText().toString());
        // The Classroom header shows 2 new and 1 completed, and hides the in-progress count.
        assertEquals(View.GONE, header.findViewById(R.id.inp_cnt_tv).getVisibility());
        assertEquals("1", ((TextView) header.findViewById(R.id.com_cnt_tv)).getText().toString());
        assertEquals("Product Basics", ((TextView) childView(list, "401").findViewById(R.id.auditType)).getText().toString());
    }

    @Test
    public void aCourseWithinItsDatesOpensItsContentOrItsQuiz() {
        AuditListActivity list = openList(true);

        // Plan 401 has content, so tapping it opens the content screen; plan 402 opens the quiz
        // screen. Each tap stores the plan id in prefs, and 402's tap also stores its toolbar
        // title.
        tapBatch(list, "401");
        assertEquals(Plan_content_Frag.class.getName(), started(list));
        assertEquals("401", SharedPref.getFromPrefs(context, "plan_id", ""));
        tapBatch(list, "402");
        assertEquals(Quiz_Frag.class.getName(), started(list));
        assertEquals("402", SharedPref.getFromPrefs(context, "plan_id", ""));
        assertEquals("Selling Skills - Online", SharedPref.getFromPrefs(context, "toolbartitle", ""));
    }

    @Test
    public void aCourseWithoutContentOpensItsOwnQuizAfterASectionQuiz() throws Exception {
        // the course without content (402) gets two sessions' questions
        JSONArray quiz = server.data().getJSONArray("plan_quiz");
        // Copies the third seeded quiz row twice, retargeted to course 402 with its own session,
        // tab and question ids, so that course's quiz has two sessions.
        for (String[] q : new String[][]{{"4021", "Greeting", "9421"}, {"4022", "Closing", "9422"}}) {
            quiz.put(new JSONObject(quiz.getJSONObject(2).toString()).put("schedule_course_id", "402").put("session_id", q[0])
                    .put("quiz_tab_id", q[0]).put("quiz_tab_name", q[1]).put("question_id", q[2]));
        }
        // what a section quiz of the knowledge centre leaves (ContentMainRecyclerAdapter)
        String[][] left = {{"tab_id", "171"}, {"parent_id", "1711"}, {"tab_cflag", "session"}, {"parent_cflag", "subject"}};
        // These prefs are left over from a section quiz; the course quiz must still build its tabs
        // from plan 402's two sessions, starting with Greeting.
        for (String[] pref : left) {
            SharedPref.saveToPrefs(context, pref[0], pref[1]);
        }

        AuditListActivity list = openList(true);
        tapBatch(list, "402");
        // The quiz screen is built from the captured intent, so it receives the extras the list
        // put on it.
        Quiz_Frag course = Robolectric.buildActivity(Quiz_Frag.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TabLayout tabs = course.findViewById(R.id.tabs);
        // The tabs appear only after the quiz screen's own fetch returns.
        AppTestSupport.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Greeting", tabs.getTabAt(0).getText());
    }

    @Test
    public void aCourseOutsideItsDatesDoesNotOpen() {
        AuditListActivity list = openList(true);

        for (String planId : new String[]{"403", "404"}) {
            // The toast record is reset on each turn, so a message from the previous plan cannot
            // satisfy the check; neither plan 403 nor plan 404 starts a screen.
            ShadowToast.reset();
            tapBatch(list, planId);
            assertEquals("Batch yet not started.", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(list).getNextStartedActivity());
        }
    }

    @Test
    public void theCalendarShowsTheMonthAndADaysBatches() {
        AuditListActivity list = openList(true);
        // Lets pending main-thread work finish before the toolbar menu is used.
        ShadowLooper.idleMainLooper();

        ((Toolbar) list.findViewById(R.id.audit_list_toolbar)).getMenu().performIdentifierAction(R.id.menu_main_setting, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.linearcalendar).getVisibility());
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(new Date()), ((TextView) list.findViewById(R.id.tv_month)).getText().toString());
        GridView grid = list.findViewById(R.id.gv_calendar);
        // Finds today's cell through the calendar adapter's static list of date strings, which
        // uses the same yyyy-MM-dd form.
        int today = CalendarAdapter.day_string.indexOf(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Passes a real cell view, with today's index as both position and id, to the grid's item
        // click listener, which opens the day dialog.
        grid.performItemClick(grid.getAdapter().getView(today, null, grid), today, today);

        RecyclerView day = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_alertcal);
        // The dialog's list is measured and laid out at 1080x1920 so that its rows exist for
        // getChildAt(0).
        day.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        day.layout(0, 0, 1080, 1920);
        assertEquals(2, day.getAdapter().getItemCount());
        // Two batches fall on today. Either course name may come first, so both are accepted.
        assertTrue(((TextView) day.getChildAt(0).findViewById(R.id.calalert_tv_course)).getText().toString().matches("Product Basics|Selling Skills"));
    }

    @Test
    public void aDownloadedCourseIsListedAndOpensOffline() {
        AuditListActivity list = openList(true);
        // Tapping the download icon on 401's row starts the offline download of that course.
        childView(list, "401").findViewById(R.id.imgdownload).performClick();
        Quiz_Sqlfile quiz = new Quiz_Sqlfile(context);
        AppTestSupport.waitFor(() -> {
            // Each poll moves the main looper on by a second so the download's delayed steps run;
            // polling stops once quiz rows for course 401 are stored locally.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return quiz.getAllQuiz("schedule_course_id=401").size() > 0;
        });
        // The download stored two content items for plan 401 and two content tabs.
        assertEquals(2, new PlanContentDB(context).getPlanContent("Learning", "401").size());
        assertEquals(2, new ContentTabDB(context).getAllContent().size());

        goOffline();
        AuditListActivity offline = openList(false);
        // Offline, the list is built from local storage alone: one group holding the one
        // downloaded course.
        assertEquals(1, adapter(offline).getGroupCount());
        assertEquals(1, adapter(offline).getChildrenCount(0));
        tapBatch(offline, "401");
        assertEquals(Plan_content_Frag.class.getName(), started(offline));
        // Built without an intent, so the screen works from what the tap left behind, such as the
        // plan_id pref.
        Plan_content_Frag plan = Robolectric.buildActivity(Plan_content_Frag.class).setup().get();
        TabLayout tabs = plan.findViewById(R.id.plantabs);
        assertEquals("Our Products", tabs.getTabAt(0).getText().toString());
        assertEquals(2, tabs.getTabCount());
    }

    @Test
    public void offlineTheListShowsOnlyDownloadedCourses() {
        openList(true);
        goOffline();
        AuditListActivity offline = openList(false);
        // An online fetch alone stores nothing; with no download, the offline list never gets an
        // adapter.
        assertEquals(null, adapter(offline));
    }
}

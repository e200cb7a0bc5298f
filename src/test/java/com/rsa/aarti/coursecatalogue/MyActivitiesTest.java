/*
 * Robolectric tests that drive the "my activities" screen, reached from Home's drawer, against a
 * BackendServer whose JSON data the tests both change and assert on. Each test starts from a fresh
 * server and a logged-in session, and switches to user 103 or 102 before building any screen when
 * it needs another role. Helpers chain the steps: myActivities() builds Home and follows the
 * drawer intent, next() turns the latest started intent into a running activity, page() finds a
 * tab's fragment, loaded() and row() wait for and lay out list rows, and alert() waits for the
 * app's message dialog. nomination() reads the records the server stored, so each test can check
 * the result of a tap.
 */
package com.rsa.aarti.coursecatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.rsa.aarti.ActioncentreFragment;
import com.rsa.aarti.AppTestSupport;
import com.rsa.aarti.ApprovalActivity;
import com.rsa.aarti.HomeActivity;
import com.rsa.aarti.MyActivitynew;
import com.rsa.aarti.ParticipantActivity;
import com.rsa.aarti.R;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.tuneemv5Db.RbacDB;
import com.rsa.aarti.filter.FilterActivity;
import com.rsa.aarti.quiz.SharedData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** "My activities" (drawer -> MyActivitynew): catalogue, add / interest, nominations, filter, approvals, action centre. */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {

    /**
     * Replaced before every test by startServer; tests read and edit its data() JSON arrays
     * ("nominations", "course_batches", "menus", …).
     */
    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so no server records or login state carry over between tests.
     */
    @Before
    public void startServer() {
        server = AppTestSupport.server();
        AppTestSupport.loggedIn();
        // The RA nomination tests later expect exactly this text as the latest toast, so it must
        // match character for character, including the trailing " ." .
        new SharedData(context).setSubmit("Data has Submitted Successfully. .");   // as LoginActivity leaves it
    }

    /** Logged in as the seed manager meena (103), the RA of asha and ravi. */
    private void asManager() {
        // Writes the id to both SharedPref and SharedData so the two stores agree; tests call this
        // before myActivities() so the screens are built as user 103.
        SharedPref.saveToPrefs(context, "userid", "103");
        new SharedData(context).setUserId("103");
    }

    /** From Home (menus loaded into RbacDB) through the drawer's "my activities". */
    private MyActivitynew myActivities() {
        // Set before Home is built; the wait below then relies on Home storing the MACT menu rows
        // in RbacDB.
        new SharedData(context).setIsEnableloadingMenu("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until at least one MACT menu row is stored, so the drawer action and the tab
        // titles have their menu data.
        AppTestSupport.waitFor(() -> new RbacDB(context).getMobileMenu("MACT").size() > 0);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_nav_myactivities, 0);
        // The drawer action only records a started intent; next() builds the real screen from it.
        return next(home, MyActivitynew.class);
    }

    /**
     * Reads the next started intent from the shadow of the given activity, checks that it targets
     * the expected class, and builds that class with the same intent so its extras reach it. Each
     * read consumes the intent, so a second call sees the following start, and fails with a
     * NullPointerException when none is left.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static Fragment page(MyActivitynew screen, int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // position 0 is the first tab; the result is null if that page was never created.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpageractivitynew + ":" + position);
    }

    /**
     * The adapter is set only once the list's data has loaded, so callers must go through this
     * before counting items.
     */
    private static RecyclerView loaded(View root, int id) {
        RecyclerView list = root.findViewById(id);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Lists are not laid out by themselves in these tests, so this measures them at exactly
     * 1080×1920 and lays them out, which makes the LayoutManager bind rows. Each call re-runs
     * layout, so it also picks up adapter changes; that is why the wait in
     * addACourseAndExpressInterest can poll row(list, 1). Positions that do not fit on screen come
     * back null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
     * absent from root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the app's custom_alert dialog with this message, and returns it. */
    private static Dialog alert(String message) {
        // Checks that a dialog is showing and has txt_msg before reading its text, because the
        // latest dialog can be one without that view. The match is on the prefix, so callers pass
        // only the start of a long message.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_msg).startsWith(message));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idling the main looper runs the pending fragment transaction that shows the dialog; without
     * it, findFragmentByTag can still return null.
     */
    private static View dialogView(MyActivitynew screen, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /**
     * Linear scan of the server's nominations, matching on both user_id and plan_id. It returns
     * the stored JSONObject itself, so a put() on it changes the server's data, which
     * aDecisionTakenMeanwhile… relies on, or null when there is no match.
     */
    private JSONObject nomination(String user, String plan) throws Exception {
        JSONArray all = server.data().getJSONArray("nominations");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("user_id").equals(user) && all.getJSONObject(i).getString("plan_id").equals(plan)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void browseTheCatalogue() {
        MyActivitynew screen = myActivities();
        TabLayout tabs = screen.findViewById(R.id.activitynewtab);
        assertEquals("Course Catalog", text(tabs.getTabAt(0).getCustomView(), R.id.textView));
        assertEquals("Action Centre", text(tabs.getTabAt(1).getCustomView(), R.id.textView));

        RecyclerView list = loaded(page(screen, 0).getView(), R.id.rv_course_catalog);
        // The unfiltered catalogue holds four courses; theChosenFilterIsSentOnceThenCleared checks
        // the same count after its filter is used up.
        assertEquals(4, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Product Basics", text(first, R.id.tv_module_title));
        assertEquals("Product", text(first, R.id.tv_course_category));
        assertEquals("Classroom", text(first, R.id.askme_askedby));
        // For the first course, user 101 is offered nomination but not "add".
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_nomination).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.btn_add_course).getVisibility());
        // asha (Trainer) has the participant button of the CCAT rows, not the RA one
        assertEquals(View.VISIBLE, page(screen, 0).getView().findViewById(R.id.btn_particiant).getVisibility());
        assertEquals(View.GONE, page(screen, 0).getView().findViewById(R.id.btn_ra).getVisibility());
    }

    @Test
    public void addACourseAndExpressInterest() throws Exception {
        RecyclerView list = loaded(page(myActivities(), 0).getView(), R.id.rv_course_catalog);
        // Row 1 is course 202, as the course_adds check below confirms.
        row(list, 1).findViewById(R.id.btn_add_course).performClick();
        // The first dialog asks for confirmation and the second reports success; each must be
        // dismissed with txt_ok before the next can become the latest dialog.
        alert("Are you sure").findViewById(R.id.txt_ok).performClick();
        alert("The course has been successfully added").findViewById(R.id.txt_ok).performClick();
        // Polls until the row is bound again without the add button.
        AppTestSupport.waitFor(() -> row(list, 1).findViewById(R.id.btn_add_course).getVisibility() == View.GONE);
        assertEquals("202", server.data().getJSONArray("course_adds").getJSONObject(0).getString("course_id"));

        // Row 0 is course 201; interest needs no confirmation dialog, so the test only waits for
        // the thank-you message.
        row(list, 0).findViewById(R.id.btn_exp_intrest).performClick();
        alert("Thank you for Expressing interest");
        JSONObject interest = server.data().getJSONArray("course_interests").getJSONObject(0);
        assertEquals("101", interest.getString("user_id"));
        assertEquals("201", interest.getString("course_id"));
    }

    @Test
    public void nominateMyselfToABatch() throws Exception {
        MyActivitynew screen = myActivities();
        // Opens the batch list as a DialogFragment tagged "contactList".
        row(loaded(page(screen, 0).getView(), R.id.rv_course_catalog), 0).findViewById(R.id.btn_nomination).performClick();
        RecyclerView batches = loaded(dialogView(screen, "contactList"), R.id.rv_course_batch);
        assertEquals(2, batches.getAdapter().getItemCount());
        // already nominated to the Pune batch, so only the Mumbai one offers it
        assertEquals(View.GONE, row(batches, 0).findViewById(R.id.btn_nomination).getVisibility());
        // Row 1 is batch 302, the plan checked in the nomination record below.
        assertEquals("Training Name :Product Basics - Mumbai", text(row(batches, 1), R.id.tv_trannig_name));
        row(batches, 1).findViewById(R.id.btn_nomination).performClick();
        alert("Are you sure you want to Nominate").findViewById(R.id.txt_ok).performClick();
        alert("You nominated Product Basics - Mumbai has been received").findViewById(R.id.txt_ok).performClick();

        // After the last OK the screen restarts itself with a new MyActivitynew intent.
        assertEquals(MyActivitynew.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JSONObject mine = nomination("101", "302");
        assertEquals("self", mine.getString("flag"));
        assertEquals("Pending", mine.getString("ra_status"));
    }

    @Test
    public void aBatchFilledMeanwhileRefusesTheNomination() throws Exception {
        MyActivitynew screen = myActivities();
        row(loaded(page(screen, 0).getView(), R.id.rv_course_catalog), 0).findViewById(R.id.btn_nomination).performClick();
        RecyclerView batches = loaded(dialogView(screen, "contactList"), R.id.rv_course_batch);
        // The batch is made full on the server after the client has already shown it as open, so
        // only the server's reply can refuse the nomination.
        server.data().getJSONArray("course_batches").getJSONObject(1).put("batch_size", "0");
        row(batches, 1).findViewById(R.id.btn_nomination).performClick();
        alert("Are you sure you want to Nominate").findViewById(R.id.txt_ok).performClick();
        // The refusal is shown as a toast whose text is not checked; the assertion below confirms
        // that no nomination was stored.
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(nomination("101", "302"));
    }

    @Test
    public void nominateTeamMembersAsRa() throws Exception {
        asManager();
        MyActivitynew screen = myActivities();
        row(loaded(page(screen, 0).getView(), R.id.rv_course_catalog), 0).findViewById(R.id.btn_nomination).performClick();
        RecyclerView batches = loaded(dialogView(screen, "contactList"), R.id.rv_course_batch);
        // "Select participant" opens a second DialogFragment, tagged "test".
        row(batches, 1).findViewById(R.id.btn_select_participant).performClick();
        View dialog = dialogView(screen, "test");
        Spinner people = dialog.findViewById(R.id.sp_select_participant);
        AppTestSupport.waitFor(() -> people.getAdapter() != null);

        // Clicking the spinner opens an AlertDialog with the choices; find() locates its ListView
        // because the dialog exposes no id for it.
        people.performClick();   // ravi is nominated to this batch already, so asha is the only choice
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        ListView names = find(choices.getWindow().getDecorView(), ListView.class);
        assertEquals(1, names.getAdapter().getCount());
        assertEquals("Asha Rao", names.getAdapter().getItem(0));
        names.setItemChecked(0, true);
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the selection is applied before submit is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_submit).performClick();

        // The "test" dialog is removed once the submission is handled.
        AppTestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("test") == null);
        assertEquals("Data has Submitted Successfully. .", ShadowToast.getTextOfLatestToast());
        JSONObject asha = nomination("101", "302");
        assertEquals("ra", asha.getString("flag"));
        assertEquals("103", asha.getString("nominated_by"));
        assertEquals("Pending", asha.getString("participant_status"));
    }

    @Test
    public void theParticipantDialogClosedBeforeItsRepliesComeIsLeftAlone() throws Exception {
        asManager();
        MyActivitynew screen = myActivities();
        row(loaded(page(screen, 0).getView(), R.id.rv_course_catalog), 0).findViewById(R.id.btn_nomination).performClick();
        RecyclerView batches = loaded(dialogView(screen, "contactList"), R.id.rv_course_batch);
        // Batch row 0 is plan 301, the plan checked in the last assertion.
        row(batches, 0).findViewById(R.id.btn_select_participant).performClick();
        // Runs the show transaction now so the dialog has a view before close() dismisses it.
        screen.getSupportFragmentManager().executePendingTransactions();
        // The dialog is dismissed before its data arrives; waiting for the detached spinner's
        // adapter lets that reply be handled after dismissal, and the test then carries on
        // normally.
        Spinner closedEarly = close(screen).findViewById(R.id.sp_select_participant);
        AppTestSupport.waitFor(() -> closedEarly.getAdapter() != null);

        // Opens the dialog again, this time letting it load before choosing.
        row(batches, 0).findViewById(R.id.btn_select_participant).performClick();
        View dialog = dialogView(screen, "test");
        Spinner people = dialog.findViewById(R.id.sp_select_participant);
        AppTestSupport.waitFor(() -> people.getAdapter() != null);
        people.performClick();   // asha is in batch 301 already, so ravi is the only choice
        ListView names = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class);
        names.setItemChecked(0, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_submit).performClick();
        // Dismissed right after submit, before the reply; the toast and the stored record below
        // show the submission still completed.
        close(screen);
        AppTestSupport.waitFor(() -> "Data has Submitted Successfully. .".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ra", nomination("102", "301").getString("flag"));
    }

    /** The user closes the participant dialog at once, before a reply is handled; returns its view. */
    private static View close(MyActivitynew screen) {
        // Takes the view before dismissing, because the fragment's view is released once the
        // removal runs; executePendingTransactions makes that removal happen now.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("test");
        View view = dialog.getView();
        dialog.dismiss();
        screen.getSupportFragmentManager().executePendingTransactions();
        return view;
    }

    /**
     * Depth-first search that checks root first, then each child in order, and returns the first
     * match or null; a non-ViewGroup root that does not match skips the loop.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void filterNarrowsTheCatalogue() {
        MyActivitynew screen = myActivities();
        screen.findViewById(R.id.imgfilter).performClick();
        FilterActivity filter = next(screen, FilterActivity.class);
        RecyclerView groups = filter.findViewById(R.id.filter_dialog_listview);
        // Waits for two filter groups; "Mode" is the first.
        AppTestSupport.waitFor(() -> groups.getAdapter().getItemCount() == 2);
        assertEquals("Mode", text(row(groups, 0), R.id.itemTitlemain));
        // Selecting the group fills the value list on the right.
        row(groups, 0).findViewById(R.id.item_linear_layout).performClick();
        RecyclerView values = filter.findViewById(R.id.recycler_view_list);
        assertEquals("E-learning", text(row(values, 1), R.id.txt_item_list_title));
        // Row 1 is E-learning, and the stored filter below shows that its mode id is "2".
        row(values, 1).findViewById(R.id.cbSelected).performClick();
        filter.findViewById(R.id.btn_filter).performClick();

        assertEquals("{\"mode_id\":[\"2\"]}", new SharedData(context).getFilterdata());
        // Applying the filter starts a fresh MyActivitynew, which lists two of the four courses.
        MyActivitynew filtered = next(filter, MyActivitynew.class);
        RecyclerView list = loaded(page(filtered, 0).getView(), R.id.rv_course_catalog);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Customer Care", text(row(list, 0), R.id.tv_module_title));
        assertEquals("Safety at Work", text(row(list, 1), R.id.tv_module_title));
    }

    @Test
    public void raApprovesANomination() throws Exception {
        asManager();
        MyActivitynew screen = myActivities();
        // The RA button is visible for user 103, so it can be tapped here.
        page(screen, 0).getView().findViewById(R.id.btn_ra).performClick();
        ApprovalActivity approvals = next(screen, ApprovalActivity.class);
        RecyclerView list = loaded(approvals.getWindow().getDecorView(), R.id.rv_approval);
        assertEquals("Product Basics - Mumbai", text(row(list, 0), R.id.txtapprovetitlera));
        // The start date is shown as "MMM dd yyyy".
        assertEquals("Mar 02 2098", text(row(list, 0), R.id.txtstartdatera));
        row(list, 0).findViewById(R.id.txtapprove).performClick();
        alert("Do you want to Accept the Course").findViewById(R.id.txt_ok).performClick();

        // Approving the only pending nomination empties the list, which hides it and shows the
        // no-data text.
        AppTestSupport.waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, approvals.findViewById(R.id.txtnodata).getVisibility());
        assertEquals("Accepted", nomination("102", "302").getString("ra_status"));
    }

    @Test
    public void participantConfirmsANomination() throws Exception {
        MyActivitynew screen = myActivities();
        page(screen, 0).getView().findViewById(R.id.btn_particiant).performClick();
        ParticipantActivity confirm = next(screen, ParticipantActivity.class);
        RecyclerView list = loaded(confirm.getWindow().getDecorView(), R.id.rv_participantconfirm);
        assertEquals("Participant Confirmation", text(confirm.getWindow().getDecorView(), R.id.txtparticipantconfirmtitle));
        assertEquals("Leading Teams - Delhi", text(row(list, 0), R.id.txtparticipanttitle));
        row(list, 0).findViewById(R.id.txtparticipantaccept).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.txtparticipantconfirmnodata).getVisibility());
        assertEquals("Accepted", nomination("101", "303").getString("participant_status"));
    }

    @Test
    public void aDecisionTakenMeanwhileElsewhereIsNotReportedAsSubmitted() throws Exception {
        MyActivitynew screen = myActivities();
        page(screen, 0).getView().findViewById(R.id.btn_particiant).performClick();
        ParticipantActivity confirm = next(screen, ParticipantActivity.class);
        RecyclerView mine = loaded(confirm.getWindow().getDecorView(), R.id.rv_participantconfirm);
        // Edits the live server record after the list has loaded, so the client still offers a
        // decision that the server has already recorded; the app hides the list and shows "Try
        // Again ." instead of a success message.
        nomination("101", "303").put("participant_status", "Rejected");   // on another device
        row(mine, 0).findViewById(R.id.txtparticipantaccept).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> mine.getVisibility() == View.GONE);
        assertEquals("Try Again .", ShadowToast.getTextOfLatestToast());

        // The second half switches to user 103 and builds a new Home, then repeats the same check
        // for the RA approval path.
        asManager();
        MyActivitynew managers = myActivities();
        page(managers, 0).getView().findViewById(R.id.btn_ra).performClick();
        ApprovalActivity approvals = next(managers, ApprovalActivity.class);
        RecyclerView team = loaded(approvals.getWindow().getDecorView(), R.id.rv_approval);
        nomination("102", "302").put("ra_status", "Rejected");
        row(team, 0).findViewById(R.id.txtapprove).performClick();
        alert("Do you want to Accept the Course").findViewById(R.id.txt_ok).performClick();
        AppTestSupport.waitFor(() -> team.getVisibility() == View.GONE);
        assertEquals("Try Again .", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void actionCentreOpensMyPendingActions() {
        asManager();
        // Page 1 is the second tab.
        Fragment centre = page(myActivities(), 1);
        assertTrue(centre instanceof ActioncentreFragment);
        View root = centre.getView();
        // titled by the CCAT menu rows PART and RA
        assertEquals("Participants", text(root, R.id.btn_actioncentre_participant));
        assertEquals("RA Approval", text(root, R.id.btn_actioncentre_approval));
        root.findViewById(R.id.btn_actioncentre_participant).performClick();
        // Each button starts its screen with a "Call" extra: 0 for participants and 1 for RA
        // approval; -1 would mean the extra is missing.
        Intent confirm = shadowOf(centre.getActivity()).getNextStartedActivity();
        assertEquals(ParticipantActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(0, confirm.getIntExtra("Call", -1));
        root.findViewById(R.id.btn_actioncentre_approval).performClick();
        Intent approve = shadowOf(centre.getActivity()).getNextStartedActivity();
        assertEquals(ApprovalActivity.class.getName(), approve.getComponent().getClassName());
        assertEquals(1, approve.getIntExtra("Call", -1));
    }

    @Test
    public void withoutAnActionCentreRowTheSecondTabIsStillTheActionCentre() {
        // the learner ravi has only the CCAT row
        SharedPref.saveToPrefs(context, "userid", "102");
        new SharedData(context).setUserId("102");
        // User 102 has no action-centre menu row, yet the second tab is still an
        // ActioncentreFragment.
        assertTrue(page(myActivities(), 1) instanceof ActioncentreFragment);
    }

    @Test
    public void menuOrderOfTheMactRowsOrdersTheTabs() throws Exception {
        // Gives the "AC" MACT row menu_order 1 and every other MACT row 2, so the tabs must follow
        // menu_order rather than the default order.
        JSONArray menus = server.data().getJSONArray("menus");
        for (int i = 0; i < menus.length(); i++) {
            JSONObject menu = menus.getJSONObject(i);
            if (menu.getString("menu_flag").equals("MACT")) {
                menu.put("menu_order", menu.getString("menu_code").equals("AC") ? "1" : "2");
            }
        }
        MyActivitynew screen = myActivities();
        TabLayout tabs = screen.findViewById(R.id.activitynewtab);
        assertEquals("Action Centre", text(tabs.getTabAt(0).getCustomView(), R.id.textView));
        assertEquals("Course Catalog", text(tabs.getTabAt(1).getCustomView(), R.id.textView));
        assertTrue(page(screen, 0) instanceof ActioncentreFragment);
        // CourseCatalogActivity is used here as a pager Fragment, since page() returns a Fragment.
        assertTrue(page(screen, 1) instanceof CourseCatalogActivity);
        // The catalogue still loads its list when it is the second page.
        loaded(page(screen, 1).getView(), R.id.rv_course_catalog);
    }

    @Test
    public void theChosenFilterIsSentOnceThenCleared() {
        // as FilterActivity leaves it: classroom courses of the soft-skills category
        new SharedData(context).setFilterData("{\"mode_id\":[\"1\"],\"category_id\":[\"2\"]}");
        RecyclerView list = loaded(page(myActivities(), 0).getView(), R.id.rv_course_catalog);
        // Only one course is both classroom (mode 1) and in category 2.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Leading Teams", text(row(list, 0), R.id.tv_module_title));
        // After one use the filter is stored as an empty string, not null, so the next visit sends
        // no filter.
        assertEquals("", new SharedData(context).getFilterdata());

        // A second visit lists all four courses again.
        assertEquals(4, loaded(page(myActivities(), 0).getView(), R.id.rv_course_catalog).getAdapter().getItemCount());
    }
}

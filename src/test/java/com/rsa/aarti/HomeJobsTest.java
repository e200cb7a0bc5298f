/*
 * Exercises HomeActivity's work against the test backend. It fetches the role's menus into RbacDB
 * and shows them in the home grid and the drawer list. It also covers the counters with their
 * offline cache, the notifications tab, the drawer items and the dashboard reports. Further tests
 * cover sending queued quiz answers, the update prompt, the profile photo upload, the menu-code
 * routing in NextActivity, a menu the server deletes, and the tiles' icon files. Each test starts
 * a fresh server with the seed user's login prefs, and the @After closes Constants' shared loading
 * dialog. Offline cases clear the shadow ConnectivityManager's active network. RecyclerView rows
 * are read only after measuring and laying the list out at 1080x1920.
 */
package com.rsa.aarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.rsa.aarti.HomeFragments.MyCommunityFragment;
import com.rsa.aarti.HomeFragments.MyHomeFragment;
import com.rsa.aarti.HomeFragments.MyNotificationFragment;
import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.MyCommunity.AskMeActivity;
import com.rsa.aarti.MyCommunity.SurveyActivity;
import com.rsa.aarti.PlanContent.Plan_content_Frag;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.TuneemDb;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;

/** HomeActivity's jobs against the backend stand-in: menus, counters, notifications, drawer, reports, sync, update, photo. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        server = AppTestSupport.server();
        AppTestSupport.loggedIn();
    }

    /** The loading dialog is a static of Constants: close it while its window is still alive. */
    @After
    public void closeLoadingDialog() {
        Constants.closeDialog(context);
    }

    /** Home as a login leaves it: the menus are fetched once. */
    private HomeActivity homeAfterLogin() {
        // Setting the flag makes HomeActivity fetch the menus as it starts; the wait ends when the
        // fetched menus give the grid its adapter.
        new SharedData(context).setIsEnableloadingMenu("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_home);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null);
        return home;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewByPosition returns only rows that are laid out, which is why the list is
        // measured and laid out first.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> codes(List<MobileMenuModel> menus) {
        // Keeps the menus' order, so tests can compare prefixes with subList.
        List<String> codes = new ArrayList<>();
        for (MobileMenuModel menu : menus) {
            codes.add(menu.getMenu_code());
        }
        return codes;
    }

    /** Waits for the activity to start a screen of the app (skipping implicit intents such as a picker). */
    private static Intent waitForScreen(Activity activity) {
        // A one-element array lets the lambda hand the found intent back out.
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor(() -> {
            // Drains the started intents on each poll. Intents without a component, such as an
            // implicit picker, are skipped, and the loop stops at the first that names a screen.
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null && started[0] == null;
                    i = shadowOf(activity).getNextStartedActivity()) {
                started[0] = i.getComponent() != null ? i : null;
            }
            return started[0] != null;
        });
        return started[0];
    }

    private void setOffline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void homeGridAndDrawerListShowTheServersMenusAndOpenTheirScreens() {
        HomeActivity home = homeAfterLogin();

        // Each group as the code reads it, in menu order, only the rows for asha's role (Trainer).
        RbacDB rbac = new RbacDB(context);
        // HM is the home grid, LM the drawer list, CM the community group, MACT the activity group
        // and CCAT its sub-group; each list is read in menu order.
        List<String> grid = codes(rbac.getMobileMenu("HM"));
        assertEquals(Arrays.asList("BL", "KC"), grid.subList(0, 2));
        // MYPAGE is in the Trainer's set and CUST is not, which shows the rows are filtered by
        // role.
        assertTrue(grid.contains("MYPAGE") && !grid.contains("CUST"));
        assertEquals(Arrays.asList("DASH", "BL", "KC"), codes(rbac.getMobileMenu("LM")).subList(0, 3));
        assertTrue(codes(rbac.getMobileMenu("CM")).containsAll(Arrays.asList("OFFI", "SUR", "AE", "FAQ")));
        assertEquals(Arrays.asList("CCAT", "AC"), codes(rbac.getMobileMenu("MACT")).subList(0, 2));
        assertTrue(codes(rbac.getMobileMenu("CCAT")).contains("PART") && !codes(rbac.getMobileMenu("CCAT")).contains("RA"));

        RecyclerView tiles = home.findViewById(R.id.recycler_home);
        // The grid has one tile for each HM menu the role has.
        assertEquals(grid.size(), tiles.getAdapter().getItemCount());
        assertEquals("Knowledge Centre", text(row(tiles, 1), R.id.homedata_tv_name));
        // Tile 0 is BL, which opens the batch list with its menu name as TitleHead.
        AppTestSupport.tapRow(tiles, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AuditListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Batch List", started.getStringExtra("TitleHead"));

        RecyclerView drawerList = home.findViewById(R.id.recycler_nav);
        // The drawer list's first row is DASH, which opens the dashboard with its name as
        // TitleHead.
        assertEquals("Dashboard", text(row(drawerList, 0), R.id.nav_tv_name));
        AppTestSupport.tapRow(drawerList, 0);
        started = shadowOf(home).getNextStartedActivity();
        assertEquals(DashboardMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Dashboard", started.getStringExtra("TitleHead"));
    }

    @Test
    public void countersShowTheServersValuesAndTheCachedOnesOffline() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the fetched training counter; the other counters and labels arrive in the same
        // reply.
        AppTestSupport.waitFor(() -> text(home, R.id.txttraining).equals("4"));
        assertEquals("2", text(home, R.id.txtpending));
        assertEquals("9", text(home, R.id.txtcompleted));
        assertEquals("Trainings", text(home, R.id.trainingtxt));
        assertEquals("In progress", text(home, R.id.txtprogress));
        assertEquals("Completed", text(home, R.id.completyedtxt));

        // Changed on the server after the first fetch. The offline home never fetches, so it must
        // show the values cached by the earlier run.
        server.data().getJSONArray("users").getJSONObject(0).getJSONObject("counters").put("followups", "7");
        setOffline();
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("4", text(offline, R.id.txttraining));
        assertEquals("9", text(offline, R.id.txtcompleted));
        assertEquals("In progress", text(offline, R.id.txtprogress));
    }

    @Test
    public void notificationsTabListsTheUsersNotificationsNewestFirst() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.home_bn_bottomnavigation)).setSelectedItemId(R.id.home_bn_notification);
        // Runs the fragment transaction that the bottom-navigation selection posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Notifications", text(home, R.id.txt_hometitle));

        RecyclerView list = home.findViewById(R.id.fragmynotifications_rv_list);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        // The user has two notifications. The newest, dated 2024-05-06, comes first, and the
        // welcome message second.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Batch starts Monday", text(first, R.id.tvNotficationTitle));
        assertEquals("2024-05-06 08:30:00", text(first, R.id.tvNotificationDate));
        assertEquals("Your batch Product Basics starts on Monday at 10:00.", text(first, R.id.tvNotficationMsg));
        assertEquals("Welcome to Aarti", text(row(list, 1), R.id.tvNotficationTitle));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeActivity home = homeAfterLogin();
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        Object[][] targets = {
                {R.id.drawer_nav_dashboard, DashboardMainActivity.class},
                {R.id.drawer_nav_myactivities, MyActivitynew.class},
                {R.id.drawer_nav_mycustomer, CustomerActivity.class},
                {R.id.drawer_nav_mypage, MyPageActivity.class},
                {R.id.drawer_nav_knowledgecenter, Plan_content_Frag.class},
                {R.id.drawer_nav_support, SupportActivity.class},
                {R.id.drawer_nav_mycommunity, MyCommunityFragment.class},
                {R.id.drawer_nav_notification, MyNotificationFragment.class},
                {R.id.drawer_nav_home, MyHomeFragment.class}};
        Intent dashboard = null;
        for (Object[] target : targets) {
            // Fragment items swap the fragment in the bottom-navigation container. Activity items
            // start a screen, whose intent is popped and checked, and the first of them, the
            // dashboard, is kept so it can be opened later.
            drawer.performIdentifierAction((Integer) target[0], 0);
            // Advances the looper 200 ms so that work posted or delayed after the tap runs before
            // the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Class<?> screen = (Class<?>) target[1];
            if (androidx.fragment.app.Fragment.class.isAssignableFrom(screen)) {
                assertTrue(screen.isInstance(home.getSupportFragmentManager()
                        .findFragmentById(R.id.home_container_bottomnavigationfragments)));
            } else {
                Intent started = shadowOf(home).getNextStartedActivity();
                assertEquals(screen.getName(), started.getComponent().getClassName());
                dashboard = dashboard == null ? started : dashboard;
            }
        }
        // Opening the knowledge centre from the drawer leaves screen_from set to knowledge.
        assertEquals("knowledge", SharedPref.getFromPrefs(context, "screen_from", ""));

        // The dashboard item passes its title now (slip at HomeActivity:745), so the screen opens.
        DashboardMainActivity screen = Robolectric.buildActivity(DashboardMainActivity.class, dashboard).setup().get();
        // Built from the intent the drawer started; the toolbar title comes from its TitleHead
        // extra.
        assertEquals("Dashboard", ((Toolbar) screen.findViewById(R.id.toolbar_dash)).getTitle().toString());
    }

    @Test
    public void dashboardListsTheUsersReportsAndOpensOne() {
        HomeActivity home = homeAfterLogin();
        home.findViewById(R.id.home_btn_homemenuitemdashboard).performClick();
        DashboardMainActivity dashboard = Robolectric.buildActivity(DashboardMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        RecyclerView reports = dashboard.findViewById(R.id.recycler_view_maindash);
        AppTestSupport.waitFor(() -> reports.getAdapter() != null);
        // The user has two reports; tapping the first opens it in WebActivity with its name as the
        // toolbar title.
        assertEquals(2, reports.getAdapter().getItemCount());
        AppTestSupport.tapRow(reports, 0);
        Intent web = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("My learning summary", web.getStringExtra("toolbartitle"));
        // The URL is the server root, then the reports path with the report code LSUM, then the
        // user id 101.
        assertEquals(server.rootUrl() + "atomsprod/web/reports/LSUM?mobloginuserid=101", web.getStringExtra("url"));
    }

    /**
     * Inserts a completed answer straight into the local course_quiz table with sync_mode RS. Once
     * it has been sent, the row's mode becomes RU; for example, question 501 with answer B.
     */
    private static void queueQuizAnswer(Context context, int questionId, String answer) {
        ContentValues row = new ContentValues();
        Object[][] values = {{"question_id", questionId}, {"subject_id", 7}, {"session_pro_id", 3}, {"session_id", 2},
                {"course_id", 5}, {"dmode_id", 1}, {"user_id", 101}, {"schedule_course_id", 9}, {"no_of_attempts", 1}};
        for (Object[] value : values) {
            row.put((String) value[0], (Integer) value[1]);
        }
        row.put("user_response", answer);
        row.put("attempt_status", "COMPLETED");
        row.put("sync_mode", "RS");
        new TuneemDb(context).getWritableDatabase().insert("course_quiz", null, row);
    }

    /**
     * Reads sync_mode from the first row for the question; each queued question id is used only
     * once.
     */
    private String syncMode(int questionId) {
        Cursor cursor = new TuneemDb(context).getReadableDatabase()
                .rawQuery("select sync_mode from course_quiz where question_id = ?", new String[]{String.valueOf(questionId)});
        cursor.moveToFirst();
        String mode = cursor.getString(0);
        cursor.close();
        return mode;
    }

    /**
     * Returns the first answer the server stored for the question, or null when none is stored.
     */
    private JSONObject storedAnswer(String questionId) throws Exception {
        JSONArray stored = server.data().getJSONArray("course_quiz");
        for (int i = 0; i < stored.length(); i++) {
            if (stored.getJSONObject(i).getString("question_id").equals(questionId)) {
                return stored.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void waitingQuizAnswersAreSentAtStartAndBySyncThenMarkedSynced() throws Exception {
        queueQuizAnswer(context, 501, "B");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeActivity sends waiting answers as it starts, and the row turns from RS to RU.
        AppTestSupport.waitFor(() -> "RU".equals(syncMode(501)));
        assertEquals("B", storedAnswer("501").getString("user_response"));

        queueQuizAnswer(context, 502, "D");
        // An answer queued later goes out through the sync menu item.
        shadowOf(home).clickMenuItem(R.id.action_sync);
        AppTestSupport.waitFor(() -> "RU".equals(syncMode(502)));
        assertEquals("D", storedAnswer("502").getString("user_response"));
        assertEquals("101", storedAnswer("502").getString("user_id"));

        shadowOf(home).clickMenuItem(R.id.action_sync);
        // With no RS row left, sync shows a toast and sends nothing.
        assertEquals("No data to Sync. .", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Picks the first shown dialog that is still showing and has a submit view, which is the
     * update prompt; returns null when there is none.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.submit) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerStoredVersionShowsTheUpdatePromptThatOpensTheStore() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The stored version 1 matches the app's own version, so no prompt appears.
        assertNull(updateDialog());

        // A stored version 2 makes the next home show the prompt. Its Update button opens the
        // stored store URL with ACTION_VIEW.
        SharedPref.saveToPrefs(context, "version", "2");
        SharedPref.saveToPrefs(context, "storeurl", "https://play.google.com/store/apps/details?id=com.rsa.aarti");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog dialog = updateDialog();
        TextView update = dialog.findViewById(R.id.submit);
        assertEquals("Update", update.getText().toString());
        update.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.rsa.aarti", store.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the previews decode the picked file
    public void aPickedProfilePhotoIsUploadedSavedOnTheUserAndShownOnHome() throws Exception {
        File photo = new File(context.getExternalFilesDir(null), "asha_photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a small PNG into the app's external files directory to be picked.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.capture).performClick();
        UploadProfileActivity upload = Robolectric.buildActivity(UploadProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // Item 1 of the source chooser starts an ACTION_PICK for a result, as checked next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload buttons appear only after a file has been picked.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.linearbtn).getVisibility());

        upload.findViewById(R.id.btnupload).performClick();
        // Uploading returns to home; waitForScreen skips any implicit intent started on the way.
        Intent back = waitForScreen(upload);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // The server kept all of the photo's bytes under its name and set the user's profile path
        // to match.
        assertEquals(photo.length(), server.file("asha_photo.png").length);
        assertEquals("uploads/royce/asha_photo.png",
                server.data().getJSONArray("users").getJSONObject(0).getString("profile_img_path"));

        HomeActivity after = Robolectric.buildActivity(HomeActivity.class, back).setup().get();
        ImageView picture = after.findViewById(R.id.drawer_iv_profilepicture);
        // A home built from the returned intent loads the new picture into the drawer's profile
        // image.
        AppTestSupport.waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void eachMenuCodeOpensItsScreenWithTheMenuName() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Object[][] routes = {
                {"DASH", DashboardMainActivity.class, "TitleHead"}, {"OFFI", MyCommunityActivity.class, "titlename"},
                {"SUR", SurveyActivity.class, "titlename"}, {"AE", AskMeActivity.class, null},
                {"FAQ", FaqActivity.class, "TitleHead"}, {"CCAT", MyActivitynew.class, "TitleHead"},
                {"AC", MyActivitynew.class, "TitleHead"}, {"PART", ParticipantActivity.class, "title"},
                {"RA", ApprovalActivity.class, "title"}, {"BL", AuditListActivity.class, "TitleHead"},
                {"KC", Plan_content_Frag.class, null}, {"CUST", CustomerActivity.class, null},
                {"MYPAGE", MyPageActivity.class, null}};
        // NextActivity maps each menu code to a screen and passes the given name under the extra
        // key that screen reads; a null key in the table means that screen is not checked for a
        // name.
        NextActivity router = new NextActivity(home);
        for (Object[] route : routes) {
            router.next((String) route[0], home, "Menu " + route[0]);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), started.getComponent().getClassName());
            if (route[2] != null) {
                assertEquals("Menu " + route[0], started.getStringExtra((String) route[2]));
            }
        }

        // An unknown code starts nothing and shows a toast.
        router.next("NOPE", home, "Unknown");
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Not available .", ShadowToast.getTextOfLatestToast());

        setOffline();
        // With no network, even a known code starts nothing and shows the connection toast.
        router.next("DASH", home, "Dashboard");
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Check Your Internet Connection !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMenuTheServerDeletesIsRemovedFromRbacDb() throws Exception {
        HomeActivity home = homeAfterLogin();
        List<String> before = codes(new RbacDB(context).getMobileMenu("HM"));
        assertTrue(before.contains("MYPAGE"));
        JSONArray menus = server.data().getJSONArray("menus");
        for (int i = 0; i < menus.length(); i++) {
            if (menus.getJSONObject(i).getString("menu_code").equals("MYPAGE")) {
                // Marks MYPAGE deleted on the server, so the next menu fetch carries the deletion.
                menus.getJSONObject(i).put("deleted", "1");
            }
        }

        // Setting the flag again and reselecting home triggers a fresh menu fetch. That fetch
        // removes the deleted row from RbacDB, and then its tile from the grid.
        new SharedData(context).setIsEnableloadingMenu("1");
        ((BottomNavigationView) home.findViewById(R.id.home_bn_bottomnavigation)).setSelectedItemId(R.id.home_bn_home);
        AppTestSupport.waitFor(() -> !codes(new RbacDB(context).getMobileMenu("HM")).contains("MYPAGE"));
        assertEquals(before.size() - 1, new RbacDB(context).getMobileMenu("HM").size());
        RecyclerView grid = home.findViewById(R.id.recycler_home);
        AppTestSupport.waitFor(() -> grid.getAdapter().getItemCount() == before.size() - 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tiles decode their icon files
    public void theGridComesBackWithItsIconsWhenHomeIsShownAgain() throws Exception {
        // a menu of the user's beside the seed's, with an icon of its own
        server.data().getJSONArray("menus").put(new JSONObject().put("menu_id", "91").put("menu_flag", "HM")
                .put("menu_code", "FAQ").put("menu_order", "9").put("menu_icon", "uploads/icons/questions.png")
                .put("icon_visible", "1").put("deleted", "0").put("roles", new JSONArray().put("Trainer"))
                .put("menu_name", new JSONObject().put("en", "Questions")));
        homeAfterLogin();
        // Counted after login, so the total includes the added FAQ menu.
        int tiles = new RbacDB(context).getMobileMenu("HM").size();
        // The menu's icon is downloaded into files/tuneemmenu under its own file name.
        AppTestSupport.waitFor(new File(context.getFilesDir(), "tuneemmenu/questions.png")::exists);
        // No retry toast appeared, so the icon download did not fail.
        assertTrue(!ShadowToast.showedToast("Try Again. ."));

        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                setOffline();
            }
            // Each fresh home, whether online or offline, rebuilds the grid with the same tiles;
            // the added menu, with menu_order 9, is the last tile.
            RecyclerView grid = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.recycler_home);
            assertEquals(tiles, grid.getAdapter().getItemCount());
            assertEquals("Questions", text(row(grid, tiles - 1), R.id.homedata_tv_name));
            for (int tile = 0; tile < tiles; tile++) {
                // Every tile has a drawable, so each icon file is decoded whether or not the
                // network is up.
                assertTrue(((ImageView) row(grid, tile).findViewById(R.id.homedata_iv_icon)).getDrawable() != null);
            }
        }
    }
}

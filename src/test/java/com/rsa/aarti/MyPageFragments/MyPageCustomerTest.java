/*
 * Drives the My Page, My Customer and My Activities screens in Robolectric, starting from Home and
 * checking tabs, list rows, the screens they start and the records the backend server keeps. Each
 * test begins from the @Before state of a fresh server and a logged-in user. The helpers chain
 * together: home and fromDrawer open Home and fire a drawer item, and next turns each intent a
 * screen starts into a built activity. From there, page finds a pager page by its fragment tag,
 * list waits for an adapter, and row lays a list out so its rows exist. Because next and tap
 * consume started intents one at a time, each test has to pair its taps and next calls in the same
 * order.
 */
package com.rsa.aarti.MyPageFragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.rsa.aarti.AppTestSupport;
import com.rsa.aarti.CustomerActivity;
import com.rsa.aarti.HomeActivity;
import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.MyActivitiesActivity;
import com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositDetails.CollectionDetailActivity;
import com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositDetails.CollectionDetailUpdateActivity;
import com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositDetails.DepositDetailActivity;
import com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositDetails.DepositDetailUpdateActivity;
import com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositDetails.NewCollectionDetail;
import com.rsa.aarti.MyActivitiesFragments.MyManifestDetails.ActivitiesDetailActivity;
import com.rsa.aarti.MyActivitiesFragments.MyManifestDetails.AddNewMenifestActivity;
import com.rsa.aarti.MyActivitiesFragments.MyManifestDetails.MyManifestDetailActivity;
import com.rsa.aarti.MyCustomerFragments.ApplicationMatrixDetails.CustomerVisitActivity;
import com.rsa.aarti.MyCustomerFragments.ApplicationMatrixDetails.CustomerVisitDetailActivity;
import com.rsa.aarti.MyCustomerFragments.CustomerTicketDetails.CustomerTicketListActivity;
import com.rsa.aarti.MyCustomerFragments.CustomerTicketDetails.CustomerTicketListDetailActivity;
import com.rsa.aarti.MyPageActivity;
import com.rsa.aarti.MyPageFragments.MyExpanceDetails.EnterExpensesActivity;
import com.rsa.aarti.R;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.tuneemv5Db.RbacDB;
import com.rsa.aarti.quiz.SharedData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.BackendServer;

/** My Page (messages, expenses, target), My Customer and the field activities, from Home against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyPageCustomerTest {

    /**
     * Server handed out by AppTestSupport; tests read what the app posted through its data() JSON.
     */
    private BackendServer server;
    /**
     * Application context from the Robolectric runtime, shared by preference writes, databases and
     * the package manager shadow.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so no test sees data another test posted.
     */
    @Before
    public void startServer() {
        server = AppTestSupport.server();
        AppTestSupport.loggedIn();
    }

    private HomeActivity home() {
        // The flag is written before the activity is built, so it is already stored at Home's
        // first lifecycle call.
        new SharedData(context).setIsEnableloadingMenu("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_home);
        // The grid is filled asynchronously, so callers may only tap it once its adapter is set.
        AppTestSupport.waitFor(() -> grid.getAdapter() != null);
        return home;
    }

    /** A drawer item of Home, and the screen it starts once the drawer has closed. */
    private <T extends Activity> T fromDrawer(int item, Class<T> screen) {
        HomeActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Moves the main looper clock forward 200 ms, so the work delayed until the drawer closes
        // runs; a plain idle would not advance time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return next(home, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked once, and it yields null when nothing was started.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The screen is built with the very intent the app sent, so its extras reach it as in the
        // app.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * FragmentPagerAdapter tags pages "android:switcher:<pager id>:<position>"; with pager id X,
     * position 1 is found under "android:switcher:X:1". A page not yet created gives null and then
     * a NullPointerException.
     */
    private static View page(FragmentActivity host, int pager, int position) {
        Fragment page = host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
        return page.getView();
    }

    private static String[] tabs(Activity host, int id) {
        TabLayout tabs = host.findViewById(id);
        String[] titles = new String[tabs.getTabCount()];
        // Titles are kept in tab order, so one array comparison checks both the names and their
        // order.
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTabAt(i).getText().toString();
        }
        return titles;
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Lists are filled after the server answers, so reading them before the adapter is set
        // would see nothing.
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates no row views before it is measured and laid out; at 1080 by 1920
        // pixels only rows that fit that height exist, and findViewByPosition returns null for the
        // rest.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A dialer app, so that FeatureUtils.call finds one for the number. */
    private void installDialer(String number) {
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "com.example.dialer.Dial";
        // The resolve info is bound to the exact ACTION_CALL intent for "tel:" plus this number,
        // so only a call to that number finds the dialer.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)), dialer);
    }

    /** Taps the view and returns the intent the screen then starts. */
    private static Intent tap(Activity host, View view) {
        view.performClick();
        // Idling lets work posted by the click finish before the started intent is read; the
        // result is null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void myMessagesListsTheMessagesForMeAndOpensOne() {
        MyPageActivity myPage = fromDrawer(R.id.drawer_nav_mypage, MyPageActivity.class);
        assertEquals("My Page", text(myPage.getWindow().getDecorView(), R.id.txttabstitle));
        // Compares all three tab titles in their order.
        assertArrayEquals(new String[]{"My Messages", "My Expenses", "My Target"}, tabs(myPage, R.id.tabs_tabs));

        // Position 0 of the My Page pager is the messages tab.
        View messages = page(myPage, R.id.tabs_container, 0);
        RecyclerView list = list(messages, R.id.fragmymessages_rv_list);
        // The logged-in user has two messages in the server data, and the list shows the newest
        // first.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Monthly review", text(first, R.id.message_title));
        assertEquals("2024-05-08 10:15:00", text(first, R.id.message_date));
        assertEquals("Welcome aboard", text(row(list, 1), R.id.message_title));
        // The no-data label stays hidden while the list has rows.
        assertEquals(View.GONE, messages.findViewById(R.id.my_messages_tv_no_data).getVisibility());

        first.performClick();
        // The detail screen shows the same title and date as the row, plus the full description.
        MyMessageDetailActivity detail = next(myPage, MyMessageDetailActivity.class);
        assertEquals("Monthly review", text(detail.getWindow().getDecorView(), R.id.message_title));
        assertEquals("2024-05-08 10:15:00", text(detail.getWindow().getDecorView(), R.id.message_date));
        assertEquals("Please share your batch feedback before Friday.",
                text(detail.getWindow().getDecorView(), R.id.message_description));
    }

    @Test
    public void aSentMessageGoesToTheSendersReportingAuthority() throws Exception {
        MyPageActivity myPage = fromDrawer(R.id.drawer_nav_mypage, MyPageActivity.class);
        View messages = page(myPage, R.id.tabs_container, 0);
        // The add button on the messages page opens the compose screen.
        messages.findViewById(R.id.mymessage_fab_addbutton).performClick();
        NewMessageActivity compose = next(myPage, NewMessageActivity.class);
        ((EditText) compose.findViewById(R.id.message_from_me_title)).setText("Batch room");
        ((EditText) compose.findViewById(R.id.message_from_me_desc)).setText("The projector in room 2 is broken.");
        compose.findViewById(R.id.message_from_me_submit).performClick();
        // The compose screen finishes after a successful send, and by then its toast is the latest
        // one.
        AppTestSupport.waitFor(compose::isFinishing);
        assertEquals("Success!", ShadowToast.getTextOfLatestToast());

        JSONArray stored = server.data().getJSONArray("messages");
        // The new message is the last entry of the server's messages array.
        JSONObject sent = stored.getJSONObject(stored.length() - 1);
        // It comes from the logged-in user 101 and goes to 103, that user's reporting authority in
        // the server data.
        assertEquals("101", sent.getString("from_userid"));
        assertEquals("103", sent.getString("to_userid"));

        // meena, asha's reporting authority, finds it first in her messages
        SharedPref.saveToPrefs(context, "userid", "103");
        // Switching the stored userid to 103 before building a new My Page makes it load that
        // user's messages, which are just the one sent.
        MyPageActivity hers = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        RecyclerView list = list(page(hers, R.id.tabs_container, 0), R.id.fragmymessages_rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Batch room", text(row(list, 0), R.id.message_title));
        assertEquals("The projector in room 2 is broken.", text(row(list, 0), R.id.message_desc));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        // Built directly, with no Home, since only the compose checks are under test.
        NewMessageActivity compose = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        EditText title = compose.findViewById(R.id.message_from_me_title);
        EditText desc = compose.findViewById(R.id.message_from_me_desc);
        // With both fields empty, only the title is checked, so only it gets an error.
        compose.findViewById(R.id.message_from_me_submit).performClick();
        assertEquals("Enter a Title", title.getError().toString());

        // blanks are empty once trimmed, so nothing is sent
        title.setError(null);
        title.setText("  ");
        desc.setText("  ");
        compose.findViewById(R.id.message_from_me_submit).performClick();
        // The error is set again, which shows that two blanks count as an empty title.
        assertEquals("Enter a Title", title.getError().toString());
        title.setText("Hi");
        // With a title present, the description is checked next.
        compose.findViewById(R.id.message_from_me_submit).performClick();
        assertEquals("Enter Description", desc.getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(compose.isFinishing());
        // The screen is still open and the server still holds only the messages it started with,
        // so nothing was posted.
        assertEquals(3, server.data().getJSONArray("messages").length());
    }

    @Test
    public void myExpensesListsTheExpensesAndTheAddButtonOpensTheEntryScreen() {
        MyPageActivity myPage = fromDrawer(R.id.drawer_nav_mypage, MyPageActivity.class);
        // Position 1 of the pager is the expenses tab.
        View expenses = page(myPage, R.id.tabs_container, 1);
        RecyclerView list = list(expenses, R.id.fragmyexpences_rv_list);
        // The list holds three expenses, with the first row giving name, type, amount and date.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Team lunch", text(first, R.id.expense_list_name));
        assertEquals("Food", text(first, R.id.expense_list_type));
        assertEquals("1200", text(first, R.id.expense_list_amount));
        assertEquals("2024-05-09", text(first, R.id.expense_list_date));

        expenses.findViewById(R.id.fragmyexpences_fab_addbutton).performClick();
        EnterExpensesActivity entry = next(myPage, EnterExpensesActivity.class);
        // The food and travelling icons toggle their detail panels, and showing one hides the
        // other.
        entry.findViewById(R.id.food_icon).performClick();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.fooddetail_ll).getVisibility());
        entry.findViewById(R.id.travelling_icon).performClick();
        assertEquals(View.GONE, entry.findViewById(R.id.fooddetail_ll).getVisibility());
        assertEquals(View.VISIBLE, entry.findViewById(R.id.traveldetail_ll).getVisibility());

        // Each row pairs a transport button with the dialog's expected type label, provider count
        // and first provider. For example, i = 0 taps ll_cab and expects "CAB" with five
        // providers.
        String[][] dialogs = {{"CAB", "5", "Coolcab"}, {"AEROPLANE", "6", "Air India"}};
        int[] buttons = {R.id.ll_cab, R.id.ll_plane};
        for (int i = 0; i < buttons.length; i++) {
            entry.findViewById(buttons[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(dialogs[i][0], ((TextView) dialog.findViewById(R.id.transportType)).getText().toString());
            Spinner providers = dialog.findViewById(R.id.airline_spinner);
            // The count is kept as a string in the table, so it is parsed before comparison.
            assertEquals(Integer.parseInt(dialogs[i][1]), providers.getAdapter().getCount());
            assertEquals(dialogs[i][2], providers.getAdapter().getItem(0));
            // Save closes the dialog, so on the next pass getLatestDialog returns the new one.
            dialog.findViewById(R.id.btnSave).performClick();
            assertFalse(dialog.isShowing());
        }

        entry.findViewById(R.id.mobile_icon).performClick();
        // The mobile icon only shows a toast and hides the travel panel.
        assertEquals("Mobile icon clicked!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, entry.findViewById(R.id.traveldetail_ll).getVisibility());
    }

    @Test
    public void myTargetShowsItsLayout() {
        MyPageActivity myPage = fromDrawer(R.id.drawer_nav_mypage, MyPageActivity.class);
        View target = page(myPage, R.id.tabs_container, 2);
        RecyclerView list = target.findViewById(R.id.fragcustomerinfo_rv_list);
        // The target tab's list gets no adapter, so only the inflated layout is checked.
        assertNull(list.getAdapter());
    }

    @Test
    public void myCustomerTabsShowTheirRowsDetailScreensAndActions() {
        CustomerActivity customer = fromDrawer(R.id.drawer_nav_mycustomer, CustomerActivity.class);
        assertEquals("My Customer", text(customer.getWindow().getDecorView(), R.id.txttabstitle));
        assertArrayEquals(new String[]{"Customer Info", "Customer Ticket", "Application Matrix"},
                tabs(customer, R.id.tabs_tabs));

        // customer info: call and mail (the adapter has its context now, CustomerInfoAdapter:26-30)
        RecyclerView info = list(page(customer, R.id.tabs_container, 0), R.id.fragcustomerinfo_rv_list);
        // The customer info tab has twenty rows.
        assertEquals(20, info.getAdapter().getItemCount());
        // Registered for the first row's number, so the call button's intent resolves and is
        // started.
        installDialer("5550100000");
        Intent call = tap(customer, row(info, 0).findViewById(R.id.rvcustomerinfo_btn_call));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100000", call.getDataString());
        Intent mail = tap(customer, row(info, 0).findViewById(R.id.rvcustomerinfo_btn_mail));
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mail intent carries one recipient address in its EXTRA_EMAIL array.
        assertArrayEquals(new String[]{"toto"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // tickets -> ticket list -> ticket detail
        RecyclerView tickets = list(page(customer, R.id.tabs_container, 1), R.id.fragcustomerticket_rv_list);
        assertEquals(20, tickets.getAdapter().getItemCount());
        // The click goes to the row's item container, which is where the listener sits.
        row(tickets, 0).findViewById(R.id.customerticket_rv_singleitem).performClick();
        CustomerTicketListActivity ticketList = next(customer, CustomerTicketListActivity.class);
        RecyclerView ticketRows = list(ticketList.getWindow().getDecorView(), R.id.customerticketlist_rv_list);
        // The ticket list also has twenty rows, and tapping the first row opens its detail.
        assertEquals(20, ticketRows.getAdapter().getItemCount());
        row(ticketRows, 0).findViewById(R.id.customerticketlist_ll_singleitem).performClick();
        next(ticketList, CustomerTicketListDetailActivity.class);

        // application matrix -> visits -> visit detail
        RecyclerView matrix = list(page(customer, R.id.tabs_container, 2), R.id.fragapplicationmatrix_rv_list);
        // The matrix row opens the visit list; no row count is checked for the matrix itself.
        row(matrix, 0).findViewById(R.id.applicationmatrix_rv_singleitem).performClick();
        CustomerVisitActivity visits = next(customer, CustomerVisitActivity.class);
        RecyclerView visitRows = list(visits.getWindow().getDecorView(), R.id.customervisit_rv_list);
        assertEquals(20, visitRows.getAdapter().getItemCount());
        row(visitRows, 0).findViewById(R.id.customervisit_rv_singleitem).performClick();
        next(visits, CustomerVisitDetailActivity.class);
    }

    @Test
    public void fieldActivitiesTabsOpenTheirDetailAndNewEntryScreens() {
        HomeActivity home = home();
        // The test relies on Home's grid showing RbacDB's "HM" menu in the same order, so the
        // index of the item with code "FACT" is its grid position. The loop throws
        // IndexOutOfBoundsException if no such item exists.
        List<MobileMenuModel> grid = new RbacDB(context).getMobileMenu("HM");
        int fact = 0;
        while (!grid.get(fact).getMenu_code().equals("FACT")) {
            fact++;
        }
        AppTestSupport.tapRow(home.findViewById(R.id.recycler_home), fact);
        MyActivitiesActivity activities = next(home, MyActivitiesActivity.class);
        assertEquals("My Activities", text(activities.getWindow().getDecorView(), R.id.txttabstitle));
        assertArrayEquals(new String[]{"My Manifest", "Collection & Deposit", "My Attendance"},
                tabs(activities, R.id.tabs_tabs));

        // manifest rows: detail, call, mail, map, activities; the add button
        View manifests = page(activities, R.id.tabs_container, 0);
        RecyclerView list = list(manifests, R.id.fragmymanifest_rv_list);
        assertEquals(20, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // One tap both shows a toast naming the row index and starts the manifest detail screen.
        first.findViewById(R.id.mymanifest_rv_singleitem).performClick();
        assertEquals("manifest 0 clicked", ShadowToast.getTextOfLatestToast());
        next(activities, MyManifestDetailActivity.class);
        installDialer("5550100123");
        // The manifest row's call button dials the number registered just above.
        assertEquals("tel:5550100123", tap(activities, first.findViewById(R.id.rvmanifest_btn_call)).getDataString());
        assertEquals(Intent.ACTION_SEND, tap(activities, first.findViewById(R.id.rvmanifest_btn_mail)).getAction());
        // The location button opens a geo: URI built from the row's latitude and longitude.
        Intent map = tap(activities, first.findViewById(R.id.rvmanifest_btn_location));
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:26.286816,82.995195", map.getDataString());
        first.findViewById(R.id.rvmanifest_btn_Activities).performClick();
        ActivitiesDetailActivity detail = next(activities, ActivitiesDetailActivity.class);
        // The activities detail screen lists twenty entries.
        assertEquals(20, list(detail.getWindow().getDecorView(), R.id.activitiesdetail_rv_list).getAdapter().getItemCount());
        // The add button starts the new-manifest screen; each next call here consumes the intent
        // of the tap just before it.
        manifests.findViewById(R.id.mymanifest_fab_addbutton).performClick();
        next(activities, AddNewMenifestActivity.class);

        // collections: detail -> update; the add button
        View collections = page(activities, R.id.tabs_container, 1);
        RecyclerView rows = list(collections, R.id.fragcollectionanddeposit_rv_list);
        row(rows, 0).findViewById(R.id.collectionanddeposit_rv_singleitem).performClick();
        CollectionDetailActivity collection = next(activities, CollectionDetailActivity.class);
        // The collection detail's update button starts the update screen from the detail screen
        // itself, so next reads it from collection.
        collection.findViewById(R.id.collectiondetail_btn_update).performClick();
        next(collection, CollectionDetailUpdateActivity.class);
        collections.findViewById(R.id.collectionanddeposit_fab_addbutton).performClick();
        next(activities, NewCollectionDetail.class);

        // Position 2 is the attendance tab; only its page view is checked to exist.
        assertTrue(page(activities, R.id.tabs_container, 2) != null);

        // the deposit screen (started directly: no row opens it) reaches its update screen
        DepositDetailActivity deposit = Robolectric.buildActivity(DepositDetailActivity.class).setup().get();
        deposit.findViewById(R.id.depositdetail_btn_update).performClick();
        next(deposit, DepositDetailUpdateActivity.class);
    }
}

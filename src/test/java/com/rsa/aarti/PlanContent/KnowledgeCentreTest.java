/*
 * Exercises the knowledge centre in Robolectric, from its session tabs down to single items,
 * against the test server and the app's local databases. openPlan starts Plan_content_Frag with
 * the drawer's preference and extras and waits for its session tabs. sessionPage, section, items
 * and row then walk from a session page to a section and to an item row, laying each list out at a
 * fixed size so its view holders exist. tapItem returns the intent an item starts, and openItem
 * builds KnowledgeCenterContent from it. Tests use these to check playback, review, bookmarks, the
 * section quiz and its sync, passwords, kept positions, and pdfs opened online and then offline.
 */
package com.rsa.aarti.PlanContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.rsa.aarti.AppTestSupport;
import com.rsa.aarti.HomeActivity;
import com.rsa.aarti.KnowledgeCentreFragments.KnowledgeCenterContent;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.TuneemDb;
import com.rsa.aarti.database.tuneemv5Db.ContentTabDB;
import com.rsa.aarti.database.tuneemv5Db.PlanContentDB;
import com.rsa.aarti.Pojo.ContentTab;
import com.rsa.aarti.quiztab.Quiz_Frag;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.BackendServer;

/** The knowledge centre: sessions, content, an item by type, review, bookmarks and a section quiz. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeCentreTest {

    /**
     * Server from AppTestSupport; tests read bookmarks and synced quiz answers from its data()
     * JSON.
     */
    private BackendServer server;
    /**
     * Application context from the Robolectric runtime, shared by preferences, databases, the API
     * client and the connectivity shadow.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        server = AppTestSupport.server();
        AppTestSupport.loggedIn();
    }

    /** The knowledge centre as the drawer's item opens it (HomeActivity:752-755). */
    private Plan_content_Frag openPlan() {
        // Written before the activity is built, so the value is stored from the screen's first
        // lifecycle call.
        SharedPref.saveToPrefs(context, "screen_from", "knowledge");
        Intent intent = new Intent(context, Plan_content_Frag.class).putExtra("showquiz", "1").putExtra("KnowledgeCentre", "1");
        return waitForTabs(Robolectric.buildActivity(Plan_content_Frag.class, intent).setup().get());
    }

    private static Plan_content_Frag waitForTabs(Plan_content_Frag plan) {
        // The null check covers a layout not yet in place, and a tab count above zero means the
        // sessions have become tabs.
        AppTestSupport.waitFor(() -> plan.findViewById(R.id.plantabs) != null
                && ((TabLayout) plan.findViewById(R.id.plantabs)).getTabCount() > 0);
        return plan;
    }

    private static void layout(View view) {
        // At 1080 by 4000 pixels, even long lists create holders for most rows;
        // findViewHolderForAdapterPosition returns null for any row outside this area.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The view of page {@code tab} of the screen's pager. */
    private static View page(FragmentActivity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // Idling after setCurrentItem lets the pager create the page's fragment, which is then
        // found under its FragmentPagerAdapter tag.
        ShadowLooper.idleMainLooper();
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
    }

    /** The root view of session tab {@code tab}, once its section list has rows. */
    private static View sessionPage(FragmentActivity plan, int tab) {
        View page = page(plan, tab);
        RecyclerView list = page.findViewById(R.id.my_recycler_view);
        // The wait is skipped when list_ll is hidden, as on a locked session whose list stays
        // empty until its password is given, where the condition would not be met.
        if (page.findViewById(R.id.list_ll).getVisibility() == View.VISIBLE) {
            AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        }
        // Laid out here so later section lookups find holders at once.
        layout(list);
        return page;
    }

    private static View section(View page, int position) {
        RecyclerView list = page.findViewById(R.id.my_recycler_view);
        layout(list);
        // Returns the holder's view for the outer list's row, or throws if that row was not laid
        // out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView items(View section) {
        // Each section row holds its own inner list of items.
        return section.findViewById(R.id.recycler_view_list);
    }

    /** Row {@code position} of a list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first brings the row inside the laid-out area, so its holder exists.
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps item {@code item} of section {@code position} and returns the screen it starts. */
    private static Intent tapItem(FragmentActivity plan, View page, int position, int item) {
        // Opens section position, then item within it; the intent returned is null if the tap
        // started nothing.
        row(items(section(page, position)), item).performClick();
        return shadowOf(plan).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** KnowledgeCenterContent opened with the intent, once getContDet has answered. */
    private static ActivityController<KnowledgeCenterContent> openItem(Intent intent) {
        ActivityController<KnowledgeCenterContent> item = Robolectric.buildActivity(KnowledgeCenterContent.class, intent).setup();
        // Returns the controller rather than the activity, so tests can drive pause, stop and
        // destroy on it.
        AppTestSupport.waitFor(() -> text(item.get(), R.id.deliveryManager).equals("Meena Iyer"));
        return item;
    }

    private static Player player(KnowledgeCenterContent item) {
        return ((PlayerView) item.findViewById(R.id.player_view_knowl)).getPlayer();
    }

    private static void typeAndPress(View root, String password) {
        ((EditText) root.findViewById(R.id.pass_et)).setText(password);
        // The password goes into the field before the button is pressed, since the check reads the
        // field's text.
        root.findViewById(R.id.pass_bt).performClick();
    }

    @Test
    public void theDrawerOpensThePlansSessionsAsTabs() {
        // Built without home()'s menu flag, since only the drawer is used here.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_nav_knowledgecenter, 0);
        // Advances the clock 200 ms so the delayed start after the drawer closes runs.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Plan_content_Frag plan = waitForTabs(Robolectric.buildActivity(Plan_content_Frag.class,
                shadowOf(home).getNextStartedActivity()).setup().get());

        TabLayout tabs = plan.findViewById(R.id.plantabs);
        assertEquals("E-Gyanvriksh", text(plan, R.id.txttool));
        assertEquals(3, tabs.getTabCount());
        assertEquals("Product Knowledge", tabs.getTabAt(0).getText());
        assertEquals("Leaders Corner", tabs.getTabAt(2).getText());
        // statuses 1, 2, 0: the pending session is selected; the done one has its tick
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.tick_mark).getVisibility());
        // the search finds a session by its name as written
        plan.searchView.setQuery("Product", false);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void aSessionListsItsSectionsAndTheirItems() {
        Plan_content_Frag plan = openPlan();
        View page = sessionPage(plan, 0);

        // Session 0 has three sections.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        View first = section(page, 0);
        assertEquals("Product Range", text(first, R.id.itemTitle));
        // The first section offers its quiz button, and the second hides it.
        assertEquals("Take Quiz", text(first, R.id.btn_takequiz));
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_takequiz).getVisibility());
        // The first section has three items and the second has four.
        assertEquals(3, items(first).getAdapter().getItemCount());
        assertEquals("Shelf Display", text(row(items(first), 2), R.id.contentchild_tv_title));
        assertEquals(View.GONE, section(page, 1).findViewById(R.id.btn_takequiz).getVisibility());
        assertEquals(4, items(section(page, 1)).getAdapter().getItemCount());
    }

    @Test
    public void aVideoItemPlaysAndShowsItsReview() {
        Plan_content_Frag plan = openPlan();
        // Section 0, item 0 is a video, with content id 5001 in schedule course 17.
        Intent intent = tapItem(plan, sessionPage(plan, 0), 0, 0);

        assertEquals(KnowledgeCenterContent.class.getName(), intent.getComponent().getClassName());
        assertEquals("5001", intent.getStringExtra("content_id"));
        assertEquals("17", intent.getStringExtra("shc_id"));
        KnowledgeCenterContent item = openItem(intent).get();
        assertEquals("Range Overview", text(item, R.id.tvContentTitle));
        assertEquals(View.VISIBLE, item.findViewById(R.id.linearplayer).getVisibility());
        // The player is a SimpleExoPlayer fed an ExtractorMediaSource; its URI ends with the
        // video's upload path.
        ExtractorMediaSource source = (ExtractorMediaSource) ((SimpleExoPlayer) player(item)).getMediaSource();
        assertTrue(source.getUri().toString().endsWith("/uploads/kc/range_overview.mp4"));
        // review_det "1": the item's questions and responses
        RecyclerView review = item.findViewById(R.id.recycler_review);
        // The review list is filled by a later reply, so it is read only once its adapter exists.
        AppTestSupport.waitFor(() -> review.getAdapter() != null);
        layout(review);
        assertEquals(View.VISIBLE, item.findViewById(R.id.linearreview).getVisibility());
        assertEquals(2, review.getAdapter().getItemCount());
        assertEquals("Which line is new this year?", text(row(review, 0), R.id.txtques_review));
        assertEquals("The Aarti Lite range.", text(row(review, 0), R.id.txtans_review));
    }

    @Test
    public void audioImageZipAndUrlItemsOpenTheirScreens() {
        Plan_content_Frag plan = openPlan();
        View page = sessionPage(plan, 0);
        // Each row is {section, item, screen class, extra key, path suffix}. For example, the
        // first taps section 0, item 2 and expects ImagepreviewActivity with an IMAGE extra ending
        // in the image path.
        String[][] expected = {
                {"0", "2", "com.rsa.aarti.ImagepreviewActivity", "IMAGE", "uploads/kc/shelf_display.jpg"},
                {"1", "1", "com.rsa.aarti.mediaPlayer.AudioPlayer", "audio_url", "uploads/kc/customer_call.mp3"},
                {"1", "3", "com.rsa.aarti.WebActivity", "url", "uploads/kc/pricing_module.zip"}};
        for (String[] e : expected) {
            KnowledgeCenterContent item = openItem(tapItem(plan, page, Integer.parseInt(e[0]), Integer.parseInt(e[1]))).get();
            item.findViewById(R.id.ivMediaType).performClick();
            Intent opened = shadowOf(item).getNextStartedActivity();
            assertEquals(e[2], opened.getComponent().getClassName());
            assertTrue(opened.getStringExtra(e[3]).endsWith(e[4]));
        }
        // Section 1, item 2 is a link, so its media icon starts ACTION_VIEW on the link itself
        // rather than an app screen.
        KnowledgeCenterContent url = openItem(tapItem(plan, page, 1, 2)).get();
        url.findViewById(R.id.ivMediaType).performClick();
        Intent view = shadowOf(url).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://pricing.example/calculator", view.getDataString());
    }

    @Test
    public void aBookmarkIsSavedAtTheVideoMomentAndThenListed() throws Exception {
        Plan_content_Frag plan = openPlan();
        KnowledgeCenterContent item = openItem(tapItem(plan, sessionPage(plan, 0), 0, 0)).get();
        // The first "Success" toast comes when the bookmarks are first read, so the existing
        // bookmark is loaded before the dialog opens.
        AppTestSupport.waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        player(item).seekTo(65_000);
        // Idling applies the seek before the bookmark dialog reads the position.
        ShadowLooper.idleMainLooper();

        item.findViewById(R.id.fab_).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Duration :01:04", text(dialog.getWindow().getDecorView(), R.id.txtduration));
        RecyclerView list = dialog.findViewById(R.id.recycler_alertvideolist);
        // One bookmark exists before this one is added.
        assertEquals(1, list.getAdapter().getItemCount());
        ((EditText) dialog.findViewById(R.id.edtcmnt)).setText("Demo starts here");
        // The toast count is taken before OK, so the wait below needs exactly two new toasts.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.txt_ok).performClick();
        // "Bookmark Added", then "Success" when the bookmarks have been read again
        AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertTrue(ShadowToast.showedToast("Bookmark Added"));

        JSONArray bookmarks = server.data().getJSONArray("video_bookmarks");
        // The saved bookmark is the last entry, carrying the comment, content, user and the same
        // mm:ss as the dialog showed.
        JSONObject saved = bookmarks.getJSONObject(bookmarks.length() - 1);
        assertEquals("Demo starts here", saved.getString("comment"));
        assertEquals("5001", saved.getString("content_id"));
        assertEquals("101", saved.getString("emp_id"));
        assertEquals("01:04", saved.getString("time_s"));
        // Reopening the dialog lists the bookmarks again, with the new one as the second row.
        item.findViewById(R.id.fab_).performClick();
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_alertvideolist);
        layout(again);
        assertEquals(2, again.getAdapter().getItemCount());
        assertEquals("Demo starts here", text(row(again, 1), R.id.txt_videocmnt));
    }

    @Test
    public void theSectionQuizLoadsRunsAndQueuesItsAnswersForSync() throws Exception {
        Plan_content_Frag plan = openPlan();
        // The quiz button of section 0 starts Quiz_Frag for that section.
        section(sessionPage(plan, 0), 0).findViewById(R.id.btn_takequiz).performClick();
        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(Quiz_Frag.class.getName(), intent.getComponent().getClassName());

        Quiz_Frag quiz = Robolectric.buildActivity(Quiz_Frag.class, intent).setup().get();
        // A single tab appears, named after the section.
        AppTestSupport.waitFor(() -> ((TabLayout) quiz.findViewById(R.id.tabs)).getTabCount() == 1);
        assertEquals("Product Range", ((TabLayout) quiz.findViewById(R.id.tabs)).getTabAt(0).getText());
        View page = page(quiz, 0);
        assertEquals("Which line is new this year?", text(page, R.id.txtquizquestion));
        // Answers B to the first question, moves on, and answers A to the second before
        // submitting.
        page.findViewById(R.id.opt_b_rb).performClick();
        page.findViewById(R.id.quiz_btn_next).performClick();
        page.findViewById(R.id.opt_a_rb).performClick();
        page.findViewById(R.id.quiz_btn_submit).performClick();
        // The result text contains "100" for these two answers.
        assertTrue(text(page, R.id.txtquizresult).contains("100"));

        // Reads the local answers for course 17, session 171 in question order. Each entry joins
        // question id, response, attempt status and sync mode, so "9101BANSRS" is question 9101
        // answered B, followed by its status and sync mode.
        Cursor rows = new TuneemDb(context).getReadableDatabase().rawQuery("select question_id, user_response, attempt_status,"
                + " sync_mode from course_quiz where schedule_course_id=17 and session_id=171 order by question_id", null);
        List<String> queued = new ArrayList<>();
        while (rows.moveToNext()) {
            queued.add(rows.getString(0) + rows.getString(1) + rows.getString(2) + rows.getString(3));
        }
        rows.close();
        assertEquals(Arrays.asList("9101BANSRS", "9102AANSRS"), queued);
        // Home's sync uploads them
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home's sync action uploads the queued answers, and the wait ends when the server holds
        // two of them.
        shadowOf(home).clickMenuItem(R.id.action_sync);
        AppTestSupport.waitFor(() -> server.data().optJSONArray("course_quiz").length() == 2);
        assertEquals("9101", server.data().getJSONArray("course_quiz").getJSONObject(0).getString("question_id"));
    }

    @Test
    public void aLockedSectionOrSessionOpensOnlyWithItsPassword() {
        Plan_content_Frag plan = openPlan();
        // Section 2 is locked: its password row shows and its item list is hidden.
        View locked = section(sessionPage(plan, 0), 2);
        assertEquals("Pricing Masterclass", text(locked, R.id.itemTitle));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.pass_ll).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.list_ll).getVisibility());
        // A wrong password leaves the list hidden.
        typeAndPress(locked, "price@18");
        assertEquals("Password is Wrong/Empty", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, locked.findViewById(R.id.list_ll).getVisibility());
        // The right password shows the list.
        typeAndPress(locked, "price@17");
        assertEquals("Password is verified", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.list_ll).getVisibility());

        // a locked session (tab) shows no content until its password is given
        View session = sessionPage(plan, 2);
        assertEquals(View.VISIBLE, session.findViewById(R.id.pass_ll).getVisibility());
        // An empty password gets the same message as a wrong one.
        typeAndPress(session, "");
        assertEquals("Password is Wrong/Empty", ShadowToast.getTextOfLatestToast());
        typeAndPress(session, "lead@17");
        RecyclerView list = session.findViewById(R.id.my_recycler_view);
        // After unlocking, the session loads its one section.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Leading Teams", text(section(session, 0), R.id.itemTitle));
    }

    @Test
    public void theResumePositionIsKeptPerItem() {
        Plan_content_Frag plan = openPlan();
        View page = sessionPage(plan, 0);
        ActivityController<KnowledgeCenterContent> video = openItem(tapItem(plan, page, 0, 0));
        // Seeks to 42 s, then tears the screen down through pause, stop and destroy, after which
        // the position is expected to be kept.
        player(video.get()).seekTo(42_000);
        ShadowLooper.idleMainLooper();
        video.pause().stop().destroy();

        ActivityController<KnowledgeCenterContent> other = openItem(tapItem(plan, page, 1, 0));
        // A different item (section 1, item 0) starts at zero, so the kept position belongs to one
        // item rather than to the screen.
        assertEquals(0, player(other.get()).getCurrentPosition());
        other.pause().stop().destroy();
        // Reopening the first item resumes at 42 s.
        assertEquals(42_000, player(openItem(tapItem(plan, page, 0, 0)).get()).getCurrentPosition());
    }

    /** Taps the item's pdf icon; returns the file the pdf screen then shows. */
    private static File openPdf(KnowledgeCenterContent item) throws Exception {
        item.findViewById(R.id.ivMediaType).performClick();
        // The pdf is fetched before its viewer starts, so the test waits for a started screen
        // without taking it.
        AppTestSupport.waitFor(() -> shadowOf(item).peekNextStartedActivity() != null);
        assertEquals("com.rsa.aarti.pdf_viewer.MainActivity", shadowOf(item).getNextStartedActivity().getComponent().getClassName());
        // The file path comes from the "pdffilepath" preference the item screen writes.
        File pdf = new File((String) SharedPref.getFromPrefs(item, "pdffilepath", ""));
        // ISO-8859-1 turns each byte into one character, so the file's header bytes can be
        // compared as text.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
        return pdf;
    }

    @Test
    public void aPdfItemOpensOnlineThenOfflineFromItsStoredFile() throws Exception {
        // online, its file comes from the server setting's host, and the item is kept with its file
        Plan_content_Frag online = openPlan();
        // Section 0, item 1 is the pdf.
        openPdf(openItem(tapItem(online, sessionPage(online, 0), 0, 1)).get());
        File stored = new File(context.getFilesDir(), "tuneemcontent/range_brochure.pdf");
        // Stored under the app's files directory in tuneemcontent, which the offline run reads
        // back.
        AppTestSupport.waitFor(stored::exists);

        // the sessions and content as a course's offline download keeps them
        APIInterface api = APIClient.getClient().create(APIInterface.class);
        new PlanContentDB(context).insertPlanContent(api.getPlanSession("getPlanSession", "101", "content", "17", "", "en")
                .execute().body().getMessage().getData().getResult());
        List<ContentTab.Message.Data.Result> content = api.getPlanDataTab("getPlanContent", "101", "Content", "17", "171", "en", "")
                .execute().body().getMessage().getData().getResult();
        for (ContentTab.Message.Data.Result row : content) {
            row.setThumbPath(null); // no thumbnails: their host is fixed in ContentTabDB
        }
        new ContentTabDB(context).insertContent(content);
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Clearing the active network and marking both Wi-Fi and mobile disconnected makes the
        // offline checks by active network and by type both fail.
        network.setActiveNetworkInfo(null);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    NetworkInfo.State.DISCONNECTED));
        }

        Plan_content_Frag plan = openPlan();
        // Offline, the plan still shows three session tabs and the first section, read from the
        // stored tables.
        assertEquals(3, ((TabLayout) plan.findViewById(R.id.plantabs)).getTabCount());
        View page = sessionPage(plan, 0);
        assertEquals("Product Range", text(section(page, 0), R.id.itemTitle));
        // The pdf then opens from the same file the online run stored.
        assertEquals(stored, openPdf(openItem(tapItem(plan, page, 0, 1)).get()));
    }
}

/*
 * Checks four separate screens in Robolectric: a password-change web page, a report web page whose
 * failed load deletes a local folder, InternetActivity's no-connection popup, and a plan quiz
 * split into session tabs. Each test starts from a fresh server and a logged-in user set up in
 * @Before. The tests then read the WebView, ConnectivityManager and toast shadows and the local
 * quiz table.
 */
package com.rsa.aarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.dashboard.Wep_View_Report;
import com.rsa.aarti.database.tuneemv5Db.RbacDB;
import com.rsa.aarti.internet.InternetActivity;
import com.rsa.aarti.quiz.Quiz_Sqlfile;
import com.rsa.aarti.quiz.SharedData;
import com.rsa.aarti.quiztab.QuizTabActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.BackendServer;

/** The change-password page, the report page, the no-connection popup and the plan quiz in tabs. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Server from AppTestSupport, whose data() JSON the quiz test extends before the screen asks
     * for it.
     */
    private BackendServer server;
    /**
     * Application context from the Robolectric runtime, used for intents, the connectivity service
     * and the quiz database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        server = AppTestSupport.server();
        AppTestSupport.loggedIn();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void changePasswordPageShowsItsUrlAndBackReturnsToTheLogin() {
        // The title and URL reach the page as the "toolbartitle" and "url" extras.
        Intent started = new Intent(context, ChangePasswordWebActivity.class).putExtra("toolbartitle", "Change Password")
                .putExtra("url", server.rootUrl() + "atomsprod/web/changepassword.php?userid=101");
        ChangePasswordWebActivity page = Robolectric.buildActivity(ChangePasswordWebActivity.class, started).setup().get();
        assertEquals("Change Password", text(page, R.id.txtweb));
        // The WebView shadow records the last loadUrl, so this shows the page loaded exactly the
        // URL it was given.
        assertEquals(server.rootUrl() + "atomsprod/web/changepassword.php?userid=101",
                shadowOf((WebView) page.findViewById(R.id.webViewshow)).getLastLoadedUrl());
        page.onBackPressed();
        // Back starts the login screen and finishes this page.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void reportPageShowsAndAFailedLoadRemovesItsFolder() throws Exception {
        // A temporary folder holding one file is passed by path as "directoryname", so the test
        // can see whether it gets deleted.
        File folder = Files.createTempDirectory("report").toFile();
        new File(folder, "index.html").createNewFile();
        String url = server.rootUrl() + "atomsprod/web/reports/LSUM?mobloginuserid=101";
        Intent intent = new Intent(context, Wep_View_Report.class).putExtra("infourl", url)
                .putExtra("directoryname", folder.getPath()).putExtra("toolbartitle", "My learning summary");
        Wep_View_Report report = Robolectric.buildActivity(Wep_View_Report.class, intent).setup().get();
        WebView web = report.findViewById(R.id.webView);
        assertEquals("My learning summary", text(report, R.id.txtweb));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Calling the page's own WebViewClient with a connect error acts as a refused load. The
        // page then hides the WebView, shows its error view and deletes the folder along with its
        // file.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.page_error).getVisibility());
        assertFalse(folder.exists());
    }

    @Test
    public void noConnectionPopupStaysUntilRetryFindsTheNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network active at start is kept so it can be restored before the second retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        ActivityController<InternetActivity> controller = Robolectric.buildActivity(InternetActivity.class).setup();
        InternetActivity activity = controller.get();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Clearing the active network and calling onLost on the callback the activity registered
        // acts as a lost connection, and idling lets the main thread show the popup.
        shadowOf(cm).getNetworkCallbacks().iterator().next().onLost(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.internetPopUp.isShowing());
        assertEquals("Check Your Internet Connection !",
                ((TextView) activity.internetPopUp.findViewById(R.id.internet_popup_msg)).getText().toString());

        View retry = activity.internetPopUp.findViewById(R.id.internet_popup_retry);
        retry.performClick();
        // While still offline, retry leaves the popup up and toasts the same message.
        assertTrue(activity.internetPopUp.isShowing());
        assertEquals("Check Your Internet Connection !", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        // Once the network is back, retry dismisses the popup.
        assertFalse(activity.internetPopUp.isShowing());
        controller.destroy();
        // Destroying the activity leaves no network callback registered.
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void planQuizShowsEachSessionsQuestionsInItsOwnTab() throws Exception {
        // a second session's question for plan 17, beside the seed's
        JSONArray rows = server.data().getJSONArray("plan_quiz");
        // A copy of the first plan_quiz row with a new session and question gives plan 17
        // questions in two sessions.
        rows.put(new JSONObject(rows.getJSONObject(0).toString()).put("session_id", "172").put("session_name", "Objections")
                .put("question_id", "9171").put("quiz_text", "What do you answer to 'too expensive'?"));
        Intent intent = new Intent(context, QuizTabActivity.class).putExtra("planId", "17").putExtra("empId", "101");
        QuizTabActivity quiz = Robolectric.buildActivity(QuizTabActivity.class, intent).setup().get();
        TabLayout tabs = quiz.findViewById(R.id.tabs);
        // Tabs appear only after the quiz data has loaded.
        AppTestSupport.waitFor(() -> tabs.getTabCount() > 0);

        assertEquals(2, tabs.getTabCount());
        // Three stored rows for this plan and user are grouped into two session tabs.
        assertEquals(3, new Quiz_Sqlfile(context).getAllQuiz("schedule_course_id='17' and user_id='101'").size());
        String[][] shown = {{"Product Knowledge", "Which line is new this year?"}, {"Objections", "What do you answer to 'too expensive'?"}};
        for (int tab = 0; tab < 2; tab++) {
            // Selecting a tab and idling lets the pager create that tab's page before it is looked
            // up by its "android:switcher" tag.
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[tab][0], tabs.getTabAt(tab).getText().toString());
            View page = quiz.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
            assertEquals(shown[tab][1], ((TextView) page.findViewById(R.id.txtquizquestion)).getText().toString());
        }
    }
}

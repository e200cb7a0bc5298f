/*
 * Exercises LoginActivity and the screens next to it under Robolectric against a local
 * BackendServer. Tests type credentials, tap the login button, and then check started activities,
 * toasts, SharedPref values and the server's user records. typeAndLogin builds a new activity on
 * each call, and waitForStart polls because the login answer arrives asynchronously. The cases
 * cover first-login device registration, error messages, offline login, choosing a language, the
 * support screen and logout from the drawer.
 */
package com.rsa.aarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** LoginActivity's jobs against the backend stand-in: register, log in, offline, language, support, logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        // No login state is set here; tests that need a logged-in user call
        // AppTestSupport.loggedIn() themselves.
        server = AppTestSupport.server();
    }

    private LoginActivity typeAndLogin(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edMobileNo)).setText(user);
        ((EditText) activity.findViewById(R.id.edpassword)).setText(password);
        activity.findViewById(R.id.btnGetOtp).performClick();
        return activity;
    }

    private static Intent waitForStart(LoginActivity activity) {
        // getNextStartedActivity consumes the intent it returns, so the one-slot array keeps the
        // intent found inside the lambda.
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private JSONObject seedUser(String name) throws Exception {
        // Linear search by user_name; a missing user fails with an AssertionError that carries the
        // name.
        for (int i = 0; i < server.data().getJSONArray("users").length(); i++) {
            JSONObject user = server.data().getJSONArray("users").getJSONObject(i);
            if (user.getString("user_name").equals(name)) {
                return user;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void firstUseRegistersTheDeviceThenLogsInAndStoresTheTimeZone() throws Exception {
        LoginActivity activity = typeAndLogin("asha", "asha@123");

        assertEquals(HomeActivity.class.getName(), waitForStart(activity).getComponent().getClassName());
        assertEquals(true, SharedPref.getFromPrefs(context, "reg_msg", false));
        assertEquals("101", SharedPref.getFromPrefs(context, "userid", ""));
        JSONObject user = seedUser("asha");
        JSONObject device = user.getJSONArray("devices").getJSONObject(0);
        assertEquals("Android", device.getString("os"));
        // pin_no is generated, so only its length of four is checked.
        assertEquals(4, device.getString("pin_no").length());
        assertEquals("1", device.getString("app_version"));
        // The stored timezone must equal the JVM default zone id.
        assertEquals(java.util.TimeZone.getDefault().getID(), user.getString("timezone"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnEmptyFieldIsRefused() {
        LoginActivity activity = typeAndLogin("asha", "wrong");
        // The toast text comes from the server's reply; afterwards no activity has started and
        // reg_msg is still false.
        AppTestSupport.waitFor(() -> "Invalid Password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(false, SharedPref.getFromPrefs(context, "reg_msg", false));

        // An empty password is refused before any request is made, so the toast is checked at
        // once, without waiting.
        typeAndLogin("asha", "");
        assertEquals("Please Enter Valid UserName and Password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRegisteredUserLogsInOnlineAndOffline() {
        AppTestSupport.loggedIn();
        LoginActivity online = typeAndLogin("asha", "asha@123");
        assertEquals(HomeActivity.class.getName(), waitForStart(online).getComponent().getClassName());
        assertEquals("Asha Rao", SharedPref.getFromPrefs(context, "user_display_name", ""));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection, yet Home starts at once, so it
        // is read directly rather than polled.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity offline = typeAndLogin("asha", "asha@123");
        assertEquals(HomeActivity.class.getName(),
                shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingALanguageStoresItsLabelsAndRelabelsTheScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The language dialog appears by itself after setup, so the test waits for it before
        // reading its two rows.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_language);
        assertEquals(2, languages.getAdapter().getItemCount());

        AppTestSupport.tapRow(languages, 1);
        Button login = activity.findViewById(R.id.btnGetOtp);
        AppTestSupport.waitFor(() -> login.getText().toString().equals("Login karein"));
        assertEquals("Sahayata", ((TextView) activity.findViewById(R.id.txtsupport)).getText().toString());
        // The chosen language's labels are stored in DBHandler, keyed by language code and label
        // key, and the open screen is relabelled from them.
        assertEquals("Login karein", new DBHandler(context).getLabelName("hi", "login_bt"));
        assertEquals("hi", SharedPref.getFromPrefs(context, "lang_code", ""));
    }

    @Test
    public void supportOpensTheSupportScreenWithItsTitle() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.txtsupport).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();

        // SupportActivity is built from the recorded intent, so the title it shows comes from that
        // intent's data.
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, started).setup().get();
        assertEquals("Support", ((TextView) support.findViewById(R.id.txtsupporttitle)).getText().toString());
    }

    @Test
    public void logoutFromTheDrawerReturnsToLogin() {
        AppTestSupport.loggedIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Runs the logout item's handler as if it were tapped; it opens a confirmation
        // AlertDialog, whose positive button is clicked next.
        drawer.getMenu().performIdentifierAction(R.id.drawer_nav_logout, 0);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        // The mask isolates the CLEAR_TASK bit, so any other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);   // back can't return to Home
    }
}

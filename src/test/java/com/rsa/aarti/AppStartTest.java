/*
 * Checks under Robolectric that the login screen opens with empty user and password fields and its
 * fixed labels, and that the home screen opens for a logged-in user. On home, it expects a drawer,
 * a visible bottom navigation and the home fragment in the bottom-navigation container. Before
 * each test AppTestSupport starts a fresh backend server, points the app's base-URL property at it
 * and grants the permissions the app asks for.
 */
package com.rsa.aarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rsa.aarti.HomeFragments.MyHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start (LoginActivity) and the hub it leads to (HomeActivity). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void loginScreenOpensWithItsFields() {
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // before any view is read.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        EditText user = activity.findViewById(R.id.edMobileNo);
        EditText password = activity.findViewById(R.id.edpassword);
        assertEquals("", user.getText().toString());
        assertEquals("", password.getText().toString());
        assertEquals("Login", ((TextView) activity.findViewById(R.id.btnGetOtp)).getText().toString());
        assertEquals("Support", ((TextView) activity.findViewById(R.id.txtsupport)).getText().toString());
        // the manifest's versionName
        assertEquals("Version 1", ((TextView) activity.findViewById(R.id.txtversion)).getText().toString());
    }

    @Test
    public void homeOpensForALoggedInUser() {
        // The login prefs are written before the activity is built, so they are in place when
        // HomeActivity is created.
        AppTestSupport.loggedIn();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        BottomNavigationView bottom = activity.findViewById(R.id.home_bn_bottomnavigation);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // The fragment is looked up by its container id, so this only passes once the first
        // fragment transaction has run.
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(R.id.home_container_bottomnavigationfragments) instanceof MyHomeFragment);
    }
}

package com.rsa.aarti;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** Starts the backend stand-in for a test, points the app at it, and waits for callbacks. */
public final class AppTestSupport {

    private static BackendServer server;

    private AppTestSupport() {
    }

    /** A fresh stand-in with its seed data (the previous one stops); the app's base-URL setting points at it. */
    public static synchronized BackendServer server() {
        if (server != null) {
            server.stop();
        }
        try {
            server = BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        System.setProperty("aarti.server", server.rootUrl());
        // the user granted what the app asks for at its start (Utils/Permissions)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.CALL_PHONE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        return server;
    }

    /** Leaves the prefs that a login of the seed user "asha" (userid 101) leaves. */
    public static void loggedIn() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        String[][] prefs = {{"userid", "101"}, {"user_name", "asha"}, {"user_password", "asha@123"},
                {"user_display_name", "Asha Rao"}, {"version", "1"}, {"point", "120"}, {"leads", "4"},
                {"profile_img_path", ""}, {"storeurl", ""}, {"lang_code", "en"}};
        for (String[] pref : prefs) {
            com.rsa.aarti.Utils.SharedPref.saveToPrefs(context, pref[0], pref[1]);
        }
        com.rsa.aarti.Utils.SharedPref.saveToPrefs(context, "reg_msg", true);
        new com.rsa.aarti.quiz.SharedData(context).setUserId("101");
    }

    /**
     * Taps row {@code position} of a laid-out RecyclerView with a real down/up touch, as the app's
     * RecyclerItemClickListener (a touch listener) needs; performClick() would not reach it.
     */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (Retrofit calls back there), for at most 10 s; its
     * clock moves on 50 ms a turn, so that the app's delayed steps (the home grid waits for its icons) come.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

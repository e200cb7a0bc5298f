package com.rsa.aarti.Retrofit;

import android.app.Application;
import android.content.Context;

/**
 * The Application (android:name in the manifest). It keeps the application context for code that
 * has no Context of its own at hand: App.getContext().
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

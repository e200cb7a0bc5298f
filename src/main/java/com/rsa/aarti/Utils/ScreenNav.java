/*
 * Splits a comma-separated navigation path: it returns the last segment as the target screen and
 * stores everything before it under the preference key screen_from.
 */
package com.rsa.aarti.Utils;

import android.content.Context;
import android.util.Log;

public class ScreenNav {
    public static String getScreenNav(Context context, String nav) {
        final String[] arr = nav.split(",");
        final int len = arr.length;
        String res = null;

        Log.i("tuneem","len:-"+len);
        if(len > 1) {
            res = arr[len - 1];
        } else {
            res = nav;
        }
        Log.i("tuneem","screen_to:-"+res);
        // Example: "home,list,detail" returns "detail" and stores "home,list"; a path with no
        // comma is both returned and stored whole.
        final String from = len > 1 ? nav.substring(0, nav.lastIndexOf("," + res)) : nav;
        Log.i("tuneem","screen_from:-"+from);
        SharedPref.saveToPrefs(context, "screen_from", from);
        return res;
    }
}

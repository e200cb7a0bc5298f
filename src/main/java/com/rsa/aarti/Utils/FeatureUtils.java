/*
 * Starts other apps through implicit intents: dialing a number, composing an email, and showing
 * coordinates on a map.
 */
package com.rsa.aarti.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FeatureUtils {
    /**
     * Holds the application context of the last context passed to call() or location().
     */
    static Context context;
    public static void call(String number, Context con){
        context=con.getApplicationContext();
        // The number is trimmed before it is placed after the tel: scheme.
        Uri phone= Uri.parse("tel:"+number.toString().trim());

        Intent callIntent=new Intent(Intent.ACTION_CALL,phone);

        // ACTION_CALL starts only if some activity resolves the intent; otherwise the method
        // returns without doing anything.
        if(callIntent.resolveActivity(con.getPackageManager())!=null){
            con.startActivity(callIntent);
        }
    }

    public static void mail(String TO, String SUBJECT, String TEXT, Context con) {
            Intent i = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the handlers offered to email apps; startActivity
            // runs here without a resolve check.
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL  , new String[]{TO});
            i.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
            i.putExtra(Intent.EXTRA_TEXT   , TEXT);
            con.startActivity(i);
    }

    public static void location(String latitude, String longitude, Context con) {
        context = con.getApplicationContext();

        // The two strings are joined as given into a geo:latitude,longitude URI, for example
        // geo:12.9,77.6, and opened with ACTION_VIEW.
        Uri location = Uri.parse("geo:"+latitude+","+longitude);
        con.startActivity(new Intent(Intent.ACTION_VIEW, location));
    }
}

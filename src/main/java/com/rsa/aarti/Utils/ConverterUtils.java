/*
 * Formats times as text: Unix seconds become a compact stamp in a fixed +5:30 offset, and a
 * date-time string becomes a short month-day-year label.
 */
package com.rsa.aarti.Utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ConverterUtils {
    private static final String TAG = "ConverterUtils";

    public static String UnixtimeToDatetime(final long unixTime)
    {
        // The fixed GMT+5:30 zone ignores the device's zone, so Unix time 0 prints with a time
        // part of 053000 rather than 000000.
        Date date = new java.util.Date(unixTime*1000L); // *1000 is to convert seconds to milliseconds
        SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyyMMdd_HHmmss"); // the format of your date
        sdf.setTimeZone(java.util.TimeZone.getTimeZone("GMT+5:30")); // give a timezone reference for formatting
        return  sdf.format(date);
    }

    /**
     * Parses with the yyyy-MM-dd HH:mm:ss pattern and reformats as MMM dd yyyy; on a parse failure
     * it logs the exception and returns an empty string.
     */
    public static String formatDate(String dateTime){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd yyyy");
        String resultDateTime="";
        try{
            Date date = format.parse(dateTime);
            resultDateTime=fmtOut.format(date);
        } catch (ParseException e) {
            Log.i(TAG, "formatDate ParseException: "+ e );
        }

        return resultDateTime;
    }
}

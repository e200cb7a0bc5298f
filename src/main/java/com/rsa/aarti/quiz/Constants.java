package com.rsa.aarti.quiz;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog shown around server calls, and the ids of the quiz tab being opened.
 */
public class Constants {
    public static String PLANID;
    public static String SESSIONID;
    public static String USERID;

    /**
     * Only one loading dialog is shown at a time; closeDialog dismisses it whatever context the
     * caller passes.
     */
    private static ProgressDialog progressDialog;

    public static void callDialog(Context context, String message) {
        closeDialog(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void closeDialog(Context context) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}

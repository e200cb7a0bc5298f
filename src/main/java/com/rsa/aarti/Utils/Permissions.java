/*
 * Checks and requests the app's runtime permissions. hasPermission tests one name, and
 * hasAllPermission chains six such tests. askForPermission requests whichever of its seven names
 * are missing under request code 111, which the activity's permission-result callback then
 * receives.
 */
package com.rsa.aarti.Utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Permissions {
    /**
     * Only this code makes askForPermission check or request anything.
     */
    public static final int ASK_FOR_PERMISSION_REQUEST_CODE = 111;

    public static boolean hasPermission(Activity activityObject, String permName) {
        // True only when the named permission is currently granted, as checked through the
        // activity's context.
        return (ContextCompat.checkSelfPermission(activityObject, permName) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasAllPermission(Activity activityObject) {
        // The && chain stops at the first permission that is not granted.
        if (    hasPermission(activityObject,"android.permission.ACCESS_NETWORK_STATE")       &&
                hasPermission(activityObject,"android.permission.ACCESS_COARSE_LOCATION")   &&
                hasPermission(activityObject,"android.permission.CALL_PHONE")               &&
                hasPermission(activityObject,"android.permission.CAMERA") &&
                hasPermission(activityObject,"android.permission.RECORD_AUDIO")&&
                hasPermission(activityObject,"android.permission.WRITE_EXTERNAL_STORAGE")) {
            return true;
        }

        return false;
    }


    //Ask for permissions needed by application to perform some operation. Permissions needed is based on Request Code and Activity Context
    public static int askForPermission(Activity activityObject, int requestCode) {

        String[] permissionsNeeded = {""};
        if(requestCode == ASK_FOR_PERMISSION_REQUEST_CODE) {

            String[] permissionsList = {
                    "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.CALL_PHONE",
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };

            // Missing names keep the order of permissionsList; for example, with only CAMERA and
            // RECORD_AUDIO denied, exactly those two are requested and 2 is returned.
            List<String> missingPermissions = new ArrayList<String>();

            for (String item : permissionsList) {
                if (!Permissions.hasPermission(activityObject, item)) {
                    missingPermissions.add(item);
                }
            }

            //Converting list to String array
            permissionsNeeded = missingPermissions.toArray(new String[missingPermissions.size()]);

            // The system dialog is shown only when something is missing, so with everything
            // granted the method returns 0 and makes no request.
            if (permissionsNeeded != null && permissionsNeeded.length != 0) {
                ActivityCompat.requestPermissions(activityObject, permissionsNeeded, ASK_FOR_PERMISSION_REQUEST_CODE);
            }
        }

        return (permissionsNeeded != null) ? permissionsNeeded.length : 0;
    }
}

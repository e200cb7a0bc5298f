/*
 * Stand-in for Google Play services' location API (play-services-location), which needs the Play services
 * app on the device: none is installed here, so the real client reports no location. This one answers
 * from the platform's LocationManager. Only the members the app calls (UploadBatchActivity).
 */
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}

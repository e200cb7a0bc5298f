/* Stand-in (see LocationServices): receives the fixes of FusedLocationProviderClient. */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}

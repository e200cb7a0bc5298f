package com.rsa.aarti.Utils;

/**
 * Location helper named by UploadBatchActivity, which only declares a field of this type and never
 * creates or calls it: its fix comes from the FusedLocationProviderClient. No members are used.
 */
public class GPSTracker {
}

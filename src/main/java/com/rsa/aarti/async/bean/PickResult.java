package com.rsa.aarti.async.bean;

import android.graphics.Bitmap;

/**
 * An image picked through PickImageDialog: the picture and the path of its file on the device.
 */
public class PickResult {
    private final Bitmap bitmap;
    private final String path;

    public PickResult(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }
}

/*
 * Holds a Drawable and a text string as one mutable pair; both start null, and the setters accept
 * any value, null included.
 */
package com.rsa.aarti.Model;

import android.graphics.drawable.Drawable;

public class HomeDataModel {
    Drawable path;
    String hometext;


    public String getHometext() {
        return hometext;
    }

    public void setHometext(String hometext) {
        this.hometext = hometext;
    }

    public Drawable getPath() {
        return path;
    }

    public void setPath(Drawable path) {
        this.path = path;
    }
}

package com.rsa.aarti.async.bundle;

import java.io.Serializable;

/**
 * What PickImageDialog offers: images, and videos too when video is set.
 */
public class PickSetup implements Serializable {
    private boolean video;

    public PickSetup setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public boolean isVideo() {
        return video;
    }
}

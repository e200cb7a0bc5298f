package com.rsa.aarti.async.listeners;

import com.rsa.aarti.async.bean.PickResult;

/**
 * Implemented by the activity that opens PickImageDialog; it receives the picked image.
 */
public interface IPickResult {
    void onPickResult(PickResult result);
}

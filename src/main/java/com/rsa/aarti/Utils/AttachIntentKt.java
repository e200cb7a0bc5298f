package com.rsa.aarti.Utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Attachment picking (the facade name of the top-level functions of AttachIntent).
 */
public class AttachIntentKt {

    /**
     * Opens the system picker for any openable file. The result goes to the fragment's
     * onActivityResult when a fragment is given, else to the activity's, under requestCode.
     */
    public static void openFileSelection(Activity activity, Fragment fragment, boolean allowMultiple, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

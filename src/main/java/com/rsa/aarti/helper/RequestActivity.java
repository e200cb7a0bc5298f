/*
 * Base activity for runtime permissions: subclasses call requestAppPermissions with permission
 * names and a request code, and override onPermissionsGranted to continue once all are allowed. On
 * Android 6.0 and above, the system prompt appears only if some permission is missing. Its answer
 * arrives in onRequestPermissionsResult, which either calls onPermissionsGranted or shows a
 * non-cancelable dialog leading to the app's settings page. The shared dialog field lets both
 * paths close a prompt that is still open once everything is granted. The check methods only
 * report permission state and never request anything.
 */
package com.rsa.aarti.helper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rsa.aarti.R;

public abstract class RequestActivity extends AppCompatActivity {

    /**
     * The settings prompt, once built; kept so an open one is not shown twice and can be closed
     * after a grant.
     */
    AlertDialog dialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Granted is 0 and denied is -1, so the sum stays 0 only when every result is granted;
        // results [0, -1, 0] sum to -1 and take the denial path.
        int sum = 0;
        for (int item : grantResults) {
            sum += item;
        }
        // An empty result array, which the system delivers when a request is interrupted, also
        // takes the denial path.
        if (grantResults.length > 0 && sum == PackageManager.PERMISSION_GRANTED) {
            try {
                // Errors while dismissing are only logged, so the grant callback still runs.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Passes the original request code so subclasses can tell their requests apart.
            this.onPermissionsGranted(requestCode);
        } else {
            try {
                // Builds a prompt only when none is showing, so repeated denials do not stack
                // dialogs.
                if (dialog == null || (dialog != null && !dialog.isShowing())) {

                    // Cannot be cancelled, so the button that opens settings is the only way to
                    // close it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle(getResources().getString(R.string.permission))
                            .setCancelable(false)
                            .setMessage(getResources().getString(R.string.permissionmsg))
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Opens this app's details page in system settings so the user
                                    // can grant permissions there; the flags start it in a new
                                    // task and keep it out of history and recents.
                                    Intent getpermission = new Intent();
                                    getpermission.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    getpermission.addCategory(Intent.CATEGORY_DEFAULT);
                                    getpermission.setData(Uri.parse("package:" + getBaseContext().getPackageName()));
                                    getpermission.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getpermission.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    getpermission.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    startActivity(getpermission);

                                }
                            });
                    dialog = builder.create();
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * onPermissionsGranted may run right away inside this call, or later from
     * onRequestPermissionsResult after the system prompt.
     */
    protected void requestAppPermissions(String[] requestedPermissions,
                                         final int requestCode) {

        // Below Android 6.0 permissions are granted at install, so the callback fires at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Check which permissions is needed to ask for android to authorize
            int permissionCheck = PackageManager.PERMISSION_GRANTED;
            boolean shouldShowRequestPermissionRationale = false;
            for (String permission : requestedPermissions) {
                // Same sum as in onRequestPermissionsResult: starting from 0, any denied
                // permission makes the total negative.
                permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(this.getBaseContext(), permission);
                shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }

            // The system is asked only when at least one permission is missing, and its answer
            // comes back with the same request code.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale) {
                    ActivityCompat.requestPermissions(this,
                            requestedPermissions,
                            requestCode);
                } else {
                    ActivityCompat.requestPermissions(this,
                            requestedPermissions,
                            requestCode);
                }
            } else {
                // All were granted earlier, so any leftover settings prompt is closed before
                // continuing.
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Otherwise the permission have been granted before and we call the method
                this.onPermissionsGranted(requestCode);
            }
        } else {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.onPermissionsGranted(requestCode);
        }
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void onPermissionsGranted(int requestCode) {
    }

    /**
     * True only when all ten listed permissions are granted; the && chain stops at the first one
     * that is not.
     */
    protected boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.READ_SMS)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.CHANGE_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * This and the checks below each report one permission's current state.
     */
    protected boolean checkCamera() {
        if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            return false;
        }
    }

    protected boolean checkStorage() {
        if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            return false;
        }
    }

    protected boolean checkLocation() {
        if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            return false;
        }
    }

    protected boolean checkPhoneState() {
        if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Covers reading SMS only; other message permissions are not checked.
     */
    protected boolean checkMessage() {
        if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.READ_SMS)
                == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            return false;
        }
    }
}

/*
 * Builds a two-button chooser whose buttons start the camera or a document picker through
 * activity-result launchers registered when the fragment is constructed. build puts the PickSetup
 * into the arguments, and onCreateDialog reads it back to decide whether videos may be picked. The
 * camera path writes straight into a file made beforehand and held in photoFile, which survives
 * recreation through the saved state. The gallery path copies the chosen content into a new file.
 * Both paths end in deliver, which hands the file to the host activity and dismisses the dialog.
 */
package com.rsa.aarti.async.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.rsa.aarti.R;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.async.bean.PickResult;
import com.rsa.aarti.async.bundle.PickSetup;
import com.rsa.aarti.async.listeners.IPickResult;
import com.rsa.aarti.database.DBHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Offers "take photo" (camera) and "choose from gallery". The picked file is kept in the app's
 * pictures folder (a gallery pick is copied there), and the activity, which implements IPickResult,
 * gets its bitmap and path; then the dialog closes. It stays open while the picker runs, so that the
 * picker's result comes back to it.
 */
public class PickImageDialog extends DialogFragment {

    private static final String SETUP = "setup";
    /**
     * Saved-state key for the camera target path, read back in onCreate.
     */
    private static final String PHOTO_FILE = "photoFile";

    /**
     * Set on each camera press before launching. The camera callback reads it, so it must outlive
     * an activity or process recreation while the camera app is in front.
     */
    private File photoFile;

    /**
     * Registered as a field initialiser because AndroidX requires launchers to be registered
     * before the fragment is created. A cancelled or failed capture (false or null) leaves the
     * dialog open.
     */
    private final ActivityResultLauncher<Uri> camera = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean taken) {
                    if (Boolean.TRUE.equals(taken)) {
                        deliver(photoFile);
                    }
                }
            });

    private final ActivityResultLauncher<Intent> gallery = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == FragmentActivity.RESULT_OK && result.getData() != null
                            && result.getData().getData() != null) {
                        // Only an OK result carrying a content Uri is copied; a cancel leaves the
                        // dialog open for another choice.
                        deliver(copyToPictures(result.getData().getData()));
                    }
                }
            });

    /**
     * Keeping the setup in the arguments lets it survive recreation. onCreateDialog uses
     * requireArguments, so a dialog not made by build fails there.
     */
    public static PickImageDialog build(PickSetup setup) {
        PickImageDialog dialog = new PickImageDialog();
        Bundle args = new Bundle();
        args.putSerializable(SETUP, setup);
        dialog.setArguments(args);
        return dialog;
    }

    public PickImageDialog show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), PickImageDialog.class.getSimpleName());
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file so that the TakePicture result can still be delivered
        // after recreation.
        if (savedInstanceState != null && savedInstanceState.getString(PHOTO_FILE) != null) {
            photoFile = new File(savedInstanceState.getString(PHOTO_FILE));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(PHOTO_FILE, photoFile.getAbsolutePath());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        DBHandler dbHandler = new DBHandler(context);
        String lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        final PickSetup setup = (PickSetup) requireArguments().getSerializable(SETUP);

        View layout = LayoutInflater.from(context).inflate(R.layout.pick_image_dialog, null);
        Button takePhoto = layout.findViewById(R.id.pick_image_camera);
        takePhoto.setText(label(dbHandler, lang_code, "d_t_photo", "Take photo"));
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoFile = newFile("jpg");
                // getUriForFile throws unless a FileProvider whose authority is the package name
                // plus ".provider" covers the pictures folder.
                camera.launch(FileProvider.getUriForFile(requireContext(),
                        requireContext().getPackageName() + ".provider", photoFile));
            }
        });
        Button chooseGallery = layout.findViewById(R.id.pick_image_gallery);
        chooseGallery.setText(label(dbHandler, lang_code, "d_cho_gallery", "Choose from gallery"));
        chooseGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
                if (setup.isVideo()) {
                    // With video allowed, the type is the wildcard and EXTRA_MIME_TYPES narrows
                    // the picker to images and videos.
                    intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                } else {
                    intent.setType("image/*");
                }
                gallery.launch(intent);
            }
        });

        return new AlertDialog.Builder(context)
                .setTitle(label(dbHandler, lang_code, "d_p_s_opt", "Please Select Option. ."))
                .setView(layout)
                .setNegativeButton(label(dbHandler, lang_code, "d_close", "Close"), null)
                .create();
    }

    private static String label(DBHandler dbHandler, String lang_code, String key, String english) {
        String text = dbHandler.getLabelName(lang_code, key);
        // An empty database label means no translation, so the English text is shown.
        return text.equals("") ? english : text;
    }

    private File newFile(String extension) {
        File dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Names are "IMG_" plus the current milliseconds plus the extension, for example a ".jpg"
        // ending for camera shots. The file goes in the app's external pictures folder, which
        // mkdirs creates when it is absent.
        return new File(dir, "IMG_" + System.currentTimeMillis() + "." + extension);
    }

    /** The picked content copied to a file of the app (the upload needs a file path); null if it can't be read. */
    private File copyToPictures(Uri uri) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(requireContext().getContentResolver().getType(uri));
        // The extension follows the content's MIME type, e.g. "video/mp4" gives "mp4"; when the
        // type is unknown, "jpg" is used.
        File file = newFile(extension == null ? "jpg" : extension);
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read signals the end of the stream with -1.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // A read or write failure returns null, which deliver treats as nothing picked.
            return null;
        }
    }

    private void deliver(File file) {
        // Nothing is delivered for a null file or for a host that doesn't implement IPickResult,
        // yet the dialog still closes. decodeFile yields a null bitmap for content it can't
        // decode, such as a video, while the path is still passed.
        if (file != null && getActivity() instanceof IPickResult) {
            ((IPickResult) getActivity()).onPickResult(
                    new PickResult(BitmapFactory.decodeFile(file.getAbsolutePath()), file.getAbsolutePath()));
        }
        dismiss();
    }
}

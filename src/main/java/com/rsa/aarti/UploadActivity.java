/*
 * Lets a user attach one image, video, audio or PDF file from device storage, preview it, and send
 * it with a comment to the server. onCreate reads the plan and session ids from the launching
 * intent and calls attachOtherFile. That opens the system picker, or first asks for storage
 * permissions. The picker's answer goes to onActivityResult, which turns the returned document
 * into a filesystem path, checks its size and extension, stores it in the path and uploadMediaUri
 * fields, and shows a matching preview with the upload buttons. The upload button calls the
 * no-argument uploadFile. It sends the file at path as a multipart request and, once the server
 * answers with success, calls putLatter. putLatter posts the file name, comment and ids as JSON,
 * then opens AuditListActivity.
 */
package com.rsa.aarti;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Retrofit.ApiClientImage;
import com.rsa.aarti.Retrofit.App;
import com.rsa.aarti.Utils.Permissions;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.FilePath;
import com.rsa.aarti.quiz.SharedData;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadActivity extends AppCompatActivity {
    Context context;
    private static final String TAG = "UploadActivity";
    ProgressDialog progressDialog;
    LinearLayout linearbtn;
    Button btnupload, btncancel;
    EditText part_cmnt_et;
    /**
     * Request codes tell onActivityResult which launched screen is answering; the picker started
     * by attachOtherFile answers under OTHER_FILE_REQUEST_CODE (103).
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 101;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 102;
    private static final int OTHER_FILE_REQUEST_CODE = 103;
    private static final int VIDEO_FILE_URI = 1012;
    DBHandler dbHandler;
    VideoView uploadattach_vv_preview;
    ImageView uploadattach_iv_preview;
    TextView uploadattach_tv_preview;
    PowerManager.WakeLock wakeLock;
    APIInterface apiInterface;
    SharedData sharedData;
    String crtupload;
    //file name of the captured batch image
    String fName = null;

    //full path of the captured batch image
    String picturePath = null;
    /**
     * Uri of the current attachment. It is set from the picked file's path, set to null when its
     * type is rejected, and set to Uri.EMPTY when a result is cancelled or upload() finds nothing
     * attached.
     */
    Uri uploadMediaUri;
    /**
     * When true, onActivityResult treats any successful result that matches none of the earlier
     * request codes as a voice recording.
     */
    boolean isRecordedVoice;
    //this is the file path that
    //gets fetched from the file manager
    String path;
    File selectedFile;

    File photoFile;
    /**
     * Display texts filled by initiatelangconstants from the label database, each with an English
     * fallback.
     */
    String lang_code, checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "", duploadingmsg = "";
    /**
     * Extras from the launching intent that putLatter sends to the server: shc_id as plan_id,
     * tab_id as session_id and planId as subject_id.
     */
    String planId, planTitle, shc_id, tab_id;
    private static final int IMAGE_FILE_URI = 1011;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        context = this;
        progressDialog = new ProgressDialog(context);
        dbHandler = new DBHandler(context);
        // Must run after dbHandler and context are set just above, because every label lookup goes
        // through the database handler.
        initiatelangconstants();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        sharedData = new SharedData(context);
        linearbtn = findViewById(R.id.linearbtn);
        btnupload = findViewById(R.id.btnupload);
        btncancel = findViewById(R.id.btncancel);
        part_cmnt_et = findViewById(R.id.part_cmnt_et);
        uploadattach_vv_preview = findViewById(R.id.uploadattach_vv_preview);
        uploadattach_iv_preview = findViewById(R.id.uploadattach_iv_preview);
        uploadattach_tv_preview = findViewById(R.id.uploadattach_tv_preview);

        // String.valueOf turns a missing key into the text "null" rather than a null field. If the
        // intent carries no extras, getExtras() returns null and the catch leaves all four ids
        // null.
        try {
            Intent i = getIntent();
            planId = String.valueOf(i.getExtras().get("plan_id"));
            planTitle = String.valueOf(i.getExtras().get("plan_title"));
            shc_id = String.valueOf(i.getExtras().get("shc_id"));
            tab_id = String.valueOf(i.getExtras().get("tab_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The picker opens as soon as the screen appears, or the permission prompt if storage
            // access is missing; onRequestPermissionsResult retries after a grant.
            attachOtherFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        btnupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the path field, so a file must already have been accepted in
                // onActivityResult.
                uploadFile();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Each label is looked up twice, once to test for an empty result and once to use it. An empty
     * string for the key falls back to built-in English text. For example, with no
     * d_upload_loading entry for lang_code, duploadingmsg becomes "Uploading. .", which uploadFile
     * shows in its dialog.
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        } else {
            checkInternettoast = "Check Your Internet Connection !";
        }
        if (!dbHandler.getLabelName(lang_code, "t_try_agn").equals("")) {
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        } else {
            checktryagaintoast = "Try Again .";
        }

        if (!dbHandler.getLabelName(lang_code, "d_loading").equals("")) {
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        } else {
            dloadingmsg = "Loading. .";
        }

        if (!dbHandler.getLabelName(lang_code, "d_upload_loading").equals("")) {
            duploadingmsg = dbHandler.getLabelName(lang_code, "d_upload_loading");
        } else {
            duploadingmsg = "Uploading. .";
        }
    }


    //Select image from camera and gallery
    private void selectImage() {
        // Clicks are matched by comparing the option text, so the strings in options and in the
        // equals checks below must stay identical.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Close"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Please select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (options[which].equals("Take Photo")) {


                    if (Build.VERSION.SDK_INT > 23) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Capture starts only if some installed app handles the intent; otherwise
                        // nothing happens.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            if (CheckFolder("/TunnemMultiFile/batch/") != 1)
                                createFolder("/TunnemMultiFile/batch/");

                            // The name is "IMG_" plus the current epoch milliseconds plus "_.jpg".
                            // The folder is created first so the camera has somewhere to write.
                            fName = "IMG_" + System.currentTimeMillis() + "_.jpg";
                            picturePath = Environment
                                    .getExternalStorageDirectory().getAbsolutePath() + "/TunnemMultiFile/batch/" + fName;
                            File newFile = new File(picturePath);
                            // The path is kept in sharedData as well as in the field, and the
                            // requestCode 5 block of onActivityResult reads it back from there.
                            // This holds even if the activity was recreated while the camera was
                            // in front.
                            sharedData.setIsbatchpath(picturePath);
                            // The authority, package name plus ".provider", must match a
                            // FileProvider declared for the app, or getUriForFile throws
                            // IllegalArgumentException.
                            Uri outputFileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", newFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Request code 5 is handled by the separate requestCode == 5 block
                            // near the end of onActivityResult.
                            startActivityForResult(intent, 5);
                        }

                    } else {
                        Intent cameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        if (CheckFolder("/TunnemMultiFile/batch/") != 1)
                            createFolder("/TunnemMultiFile/batch/");
                        fName = System.currentTimeMillis() + ".jpg";
                        picturePath = Environment
                                .getExternalStorageDirectory().getAbsolutePath()
                                + "/TunnemMultiFile/batch/" + fName;
                        sharedData.setIsbatchpath(picturePath);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(picturePath)));
                        startActivityForResult(cameraIntent, 5);
                    }

                } else if (options[which].equals("Choose from Gallery")) {

                    Intent pickPhoto = new Intent();

                    pickPhoto.setType("image/*");
                    pickPhoto.setAction(Intent.ACTION_GET_CONTENT);
                    // Results for request code 6 reach only the shared success toast and cancel
                    // handling at the end of onActivityResult.
                    startActivityForResult(Intent.createChooser(pickPhoto, "Select Picture"),
                            6);
                } else if (options[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }

        });

        builder.show();

    }

    /**
     * Builds the path under external storage one segment at a time and creates each level that is
     * missing. For "/TunnemMultiFile/batch/", split gives "", "TunnemMultiFile" and "batch"
     * because trailing empty strings are dropped. The loop then visits root + "//", then root +
     * "//TunnemMultiFile/", then root + "//TunnemMultiFile/batch/".
     */
    private void createFolder(String folder_name) {
        String FilePath;
        String FolderPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        String[] folder_parts = folder_name.split("/");
        FilePath = FolderPath + "/";
        int last = folder_parts.length - 1;

        for (int i = 0; i < folder_parts.length; i++) {
            FilePath = FilePath + folder_parts[i] + "/";
            File userDirectory = new File(FilePath);
            if (!userDirectory.exists()) {
                userDirectory.mkdirs();
            }

        }
    }

    /**
     * Walks the same segments as createFolder, but only the directory for the last segment decides
     * the result: 1 if it exists, otherwise -1. For "/TunnemMultiFile/batch/", last is 2. A name
     * with no segments, such as "/", splits to an empty array and returns -1.
     */
    private int CheckFolder(String folder_name) {

        int folder_status = -1;
        String FilePath;
        String FolderPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        String[] folder_parts = folder_name.split("/");
        FilePath = FolderPath + "/";
        int last = folder_parts.length - 1;

        for (int i = 0; i < folder_parts.length; i++) {

            FilePath = FilePath + folder_parts[i] + "/";

            File userDirectory = new File(FilePath);
            boolean folder_exist = userDirectory.exists();

            if ((last == i) && (folder_exist == true))
                folder_status = 1;
        }

        return folder_status;
    }


    /**
     * Starts UploadFileInBack with the attached file's path, after checking that uploadMediaUri is
     * set and has a non-empty path. Each failing check shows the same toast and resets
     * uploadMediaUri to Uri.EMPTY. Title, description and the other metadata are passed as empty
     * strings.
     */
    private void upload() {


        if (uploadMediaUri != null) {

            String selectedFilePath = uploadMediaUri.getPath();

            if (selectedFilePath != null) {

                if (selectedFilePath.length() < 1) {

                    Toast.makeText(this, "Please attach the file first..", Toast.LENGTH_SHORT).show();

                    uploadMediaUri = Uri.EMPTY;

                } else {


                    //creating async task class object to perform execution in background
                    UploadFileInBack fileInBack = new UploadFileInBack(selectedFilePath, uploadMediaUri, this, selectedFile, "", "", "", "", "", "", "");
                    //executing the object to upload file
                    fileInBack.execute();
                }

            } else {

                Toast.makeText(this, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                uploadMediaUri = Uri.EMPTY;

            }


        } else {

            Toast.makeText(this, "Please attach the file first..", Toast.LENGTH_SHORT).show();
            uploadMediaUri = Uri.EMPTY;

        }

    }


    private void attachOtherFile() throws IOException {


        //first check if permissions was granted
        if (Permissions.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) && Permissions.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


            // ACTION_OPEN_DOCUMENT exists only from KitKat (API 19), so older devices use
            // ACTION_PICK on the external images collection.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {


                Intent GalIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Set your required file type

                GalIntent.setType("image/* video/*");

                startActivityForResult(GalIntent, OTHER_FILE_REQUEST_CODE);


            } else {


                Intent GalIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

                // Filter to only show results that can be "opened", such as a file (as opposed to a list of contacts or timezones)
                GalIntent.addCategory(Intent.CATEGORY_OPENABLE);

                // Set your required file type
                GalIntent.setType("image/*");

                //Handling multiple mime type
                GalIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});

                // The picker limits choices to images and videos, but onActivityResult does its
                // own check by extension, allowing only jpg, mp4, mp3 and pdf.
                startActivityForResult(GalIntent, OTHER_FILE_REQUEST_CODE);


            }

        } else {


            // The user's answer arrives in onRequestPermissionsResult, which calls this method
            // again.
            Permissions.askForPermission(UploadActivity.this, Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);

        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only when both storage permissions are now held; after a refusal the screen
        // stays open with no file attached.
        if (requestCode == Permissions.ASK_FOR_PERMISSION_REQUEST_CODE && Permissions.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) && Permissions.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            try {
                attachOtherFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The lock from onActivityResult is acquired with no timeout. It stays held until released
        // here or replaced on the next picker result.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }


    /**
     * Creates an empty, uniquely named jpg in a subdirectory of the app's external files directory
     * named by the data directory path. createTempFile inserts a random part between prefix and
     * suffix, giving names like IMG_<yyyyMMdd_HHmmss>_<random>.jpg.
     */
    private File createImageFile() throws IOException {


        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";

        File storageDir = getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath());

        File image = File.createTempFile(imageFileName, ".jpg", storageDir);


        String mCurrentPhotoPath = image.getAbsolutePath();

        return image;
    }


    /**
     * Wraps the file behind uploadMediaUri in a FileProvider content Uri, so uploadMediaUri must
     * hold a file Uri. getUriForFile throws IllegalArgumentException when no provider with this
     * authority covers the file.
     */
    public Uri getOutputMediaFileUri(int type) {
        File mediaFile = new File(uploadMediaUri.getPath());

        Uri imgUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".com.rsa.aarti.provider", mediaFile);

        return imgUri;


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Picker result: resolve the document to a real path, enforce the 30 MB limit, then pick a
        // preview by extension.
        if (requestCode == OTHER_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {


            if (data == null) {
                //no data present
                return;
            }
            // Keeps the screen bright while the picked file is handled. An earlier lock is
            // released first, so this branch never holds two at once.
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
            this.wakeLock.acquire();
            // FilesPath.getPath maps the content Uri to a filesystem path, or to null when it
            // cannot.
            String realPath = FilesPath.getPath(this, data.getData());
            Log.i(TAG, "Selected File Path:" + realPath);
            // Kept so that each rejection below can restore the path of the earlier accepted file.
            String previousPath = path;
            path = realPath;
            // When the picked document can't be mapped to a file path, processing stops here and
            // uploadMediaUri and path keep whatever they held before.
            if (path == null) {
                Toast.makeText(this, "File path not supported", Toast.LENGTH_SHORT).show();
                path = previousPath;
                return;
            } else {
                File file = new File(path);
                 uploadMediaUri = Uri.fromFile(file);

                if (uploadMediaUri != null) {
                    // realPath is worked out again from the new file Uri, this time through
                    // FilePath, and that value drives the size and extension checks.
                    realPath = FilePath.getPath(App.getContext(), uploadMediaUri);
                }
                File fileCount = new File(realPath);
                // File.length() returns 0 for a missing or unreadable file, so such a path passes
                // the size check.
                long fileSizeInBytes = fileCount.length();
                // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                long fileSizeInKB = fileSizeInBytes / 1024;
                // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                long fileSizeInMB = fileSizeInKB / 1024;

                // Both divisions truncate, so the limit works in whole megabytes. 32,505,855 bytes
                // gives 31743 KB and 30 MB, which is accepted; one byte more gives 31744 KB and 31
                // MB, which is refused.
                int fileSize = Integer.parseInt(String.valueOf(fileSizeInMB));

                if (fileSize > 30) {
                    Toast.makeText(context, "File size limit is exceeded", Toast.LENGTH_SHORT).show();
                    path = previousPath;
                    return;
                } else {
                    // The name is the text after the last slash and the extension is the text
                    // after the name's last dot. A name with no dot yields the whole name, which
                    // reaches the not-allowed branch.
                    String checkFileType = realPath.substring(realPath.lastIndexOf("/") + 1);
                    String ext = checkFileType.substring(checkFileType.lastIndexOf(".") + 1);
                    // Matching ignores case, so "JPG" is accepted but "jpeg" and "png" are not.
                    // Each accepted type shows its own preview and reveals the buttons and the
                    // comment box.
                    if (ext.equalsIgnoreCase("jpg")) {
                        uploadattach_vv_preview.setVisibility(View.GONE);
                        uploadattach_iv_preview.setVisibility(View.VISIBLE);
                        uploadattach_tv_preview.setVisibility(View.GONE);

                        linearbtn.setVisibility(View.VISIBLE);
                        part_cmnt_et.setVisibility(View.VISIBLE);
                        uploadattach_iv_preview.setImageURI(uploadMediaUri);

                    } else if (ext.equalsIgnoreCase("mp4")) {
                        uploadattach_vv_preview.setVisibility(View.VISIBLE);
                        uploadattach_iv_preview.setVisibility(View.GONE);
                        uploadattach_tv_preview.setVisibility(View.GONE);
                        uploadattach_vv_preview.setVideoURI(uploadMediaUri);
                        linearbtn.setVisibility(View.VISIBLE);
                        part_cmnt_et.setVisibility(View.VISIBLE);
                        MediaController mediaController = new MediaController(context);
                        mediaController.setAnchorView(uploadattach_vv_preview);
                        uploadattach_vv_preview.setMediaController(mediaController);
                    } else if (ext.equalsIgnoreCase("mp3")) {
                        uploadattach_vv_preview.setVisibility(View.GONE);
                        uploadattach_iv_preview.setVisibility(View.GONE);
                        linearbtn.setVisibility(View.VISIBLE);

                       part_cmnt_et.setVisibility(View.VISIBLE);
                        uploadattach_tv_preview.setVisibility(View.VISIBLE);
                        uploadattach_tv_preview.setText(checkFileType);

                    } else if (ext.equalsIgnoreCase("pdf")) {
                        uploadattach_vv_preview.setVisibility(View.GONE);
                        uploadattach_iv_preview.setVisibility(View.GONE);
                        uploadattach_tv_preview.setVisibility(View.VISIBLE);
                        linearbtn.setVisibility(View.VISIBLE);
                        part_cmnt_et.setVisibility(View.VISIBLE);
                        uploadattach_tv_preview.setText(checkFileType);
                    } else {
                        // A rejected type clears uploadMediaUri and restores path. A later upload
                        // therefore still sends the previously accepted file, if there was one.
                        Toast.makeText(this, "This file type is not allowed", Toast.LENGTH_SHORT).show();
                        if (uploadMediaUri != null) {

                            // This local path exists only inside the if block; the assignment
                            // after the block updates the field.
                            String path = uploadMediaUri.getPath();

                            Toast.makeText(this, "" + path, Toast.LENGTH_SHORT).show();

                        }

                        uploadMediaUri = null;
                        path = previousPath;
                        return;
                    }


                }
            }

        } else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The Glide preview loads the file behind uploadMediaUri as it stood before this
            // result, while path takes the path resolved from the returned Uri.
            isRecordedVoice = false;
            uploadattach_vv_preview.setVisibility(View.GONE);
            uploadattach_iv_preview.setVisibility(View.VISIBLE);
            uploadattach_tv_preview.setVisibility(View.GONE);
            linearbtn.setVisibility(View.VISIBLE);

            part_cmnt_et.setVisibility(View.VISIBLE);
            /*
             * Hanlde on activity result for attachfromcamera code
             */

            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Replaces the wake lock field with a newly acquired lock.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
            this.wakeLock.acquire();
            String realPath = FilesPath.getPath(this, data.getData());
            Log.i(TAG, "Selected File Path:" + realPath);
            path = realPath;

            if (uploadMediaUri != null) {
                Glide.with(App.getContext())
                        .load(new File(uploadMediaUri.getPath()))
                        .into(uploadattach_iv_preview);


            }

        } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            /*
             * handle on activity result for the recorded video
             */
            isRecordedVoice = false;

            // Only uploadMediaUri changes here; path, which uploadFile reads, keeps its earlier
            // value.
            uploadMediaUri = data.getData();

            uploadattach_vv_preview.setVisibility(View.VISIBLE);
            uploadattach_iv_preview.setVisibility(View.GONE);
            uploadattach_tv_preview.setVisibility(View.GONE);
            uploadattach_vv_preview.setVideoURI(uploadMediaUri);
            MediaController mediaController = new MediaController(this);
            linearbtn.setVisibility(View.VISIBLE);
            part_cmnt_et.setVisibility(View.VISIBLE);
            mediaController.setAnchorView(uploadattach_vv_preview);
            uploadattach_vv_preview.setMediaController(mediaController);


        } else if (resultCode == Activity.RESULT_OK && isRecordedVoice) {
            /*
             * handle on activity result for the recorded voice
             */

            uploadMediaUri = data.getData();

            if (uploadMediaUri != null) {

                // The preview text is the last path segment; a path ending in "/voice/clip.mp3"
                // shows "clip.mp3". It stays empty when the Uri has no path.
                String wsPath = uploadMediaUri.getPath();
                String wsName = "";
                if (wsPath != null) {
                    wsName = wsPath.substring(wsPath.lastIndexOf("/") + 1);
                }

                uploadattach_vv_preview.setVisibility(View.GONE);
                uploadattach_iv_preview.setVisibility(View.GONE);
                uploadattach_tv_preview.setVisibility(View.VISIBLE);
                uploadattach_tv_preview.setText(wsName);
                linearbtn.setVisibility(View.VISIBLE);

                part_cmnt_et.setVisibility(View.VISIBLE);
            }
        }


        // This is a separate if, not part of the chain above, so it runs for the camera request
        // whatever the result code. It restores the path saved by selectImage from sharedData.
        if (requestCode == 5) {
            isRecordedVoice = false;
            uploadattach_vv_preview.setVisibility(View.GONE);
            uploadattach_iv_preview.setVisibility(View.VISIBLE);
            uploadattach_tv_preview.setVisibility(View.GONE);
            linearbtn.setVisibility(View.VISIBLE);
            part_cmnt_et.setVisibility(View.VISIBLE);
            picturePath = sharedData.getIsbatchpath();
            if (picturePath != null) {


                uploadMediaUri = Uri.fromFile(new File(picturePath));
                path = picturePath;
                uploadattach_iv_preview.setImageURI(uploadMediaUri);
            }
        }

        // Shown for every successful result that left a Uri set, including the camera block just
        // above.
        if (uploadMediaUri != null && resultCode == Activity.RESULT_OK) {

            Toast.makeText(this, "" + uploadMediaUri.getPath(), Toast.LENGTH_SHORT).show();
        }

        // A cancelled result returns the screen to the "not yet attached" state; uploadMediaUri
        // becomes Uri.EMPTY while path keeps its value. Because this runs after the code 5 block,
        // a cancelled camera capture first gets uploadMediaUri from the saved path and is then
        // reset here.
        if (uploadMediaUri != null && resultCode == Activity.RESULT_CANCELED) {

            uploadMediaUri = Uri.EMPTY;
            uploadattach_vv_preview.setVisibility(View.GONE);
            uploadattach_iv_preview.setVisibility(View.GONE);
            uploadattach_tv_preview.setVisibility(View.VISIBLE);
            linearbtn.setVisibility(View.VISIBLE);

            part_cmnt_et.setVisibility(View.VISIBLE);
            uploadattach_vv_preview.setVideoPath("");
            uploadattach_iv_preview.setBackgroundColor(Color.parseColor("#ffffff"));
            uploadattach_tv_preview.setText("File not yet attached");

        }


    }

    //to get the actual file path

    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        // Reads the DATA column of the first row the content resolver returns for the Uri. When
        // the resolver gives no cursor, the Uri's own path is returned instead.
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }

    /**
     * Shows the given dialog and enqueues a multipart upload of the file at filePath under the
     * form field "file", with the file name as a second part. A response of any status only
     * changes the dialog text. A failure shows toasts and dismisses the dialog.
     */
    public void uploadFile(String filePath, Context context, ProgressDialog dialog) {
        dialog.setMessage("File uploading..");
        dialog.setCancelable(false);
        dialog.show();


        //creating a file
        File file = new File(filePath);

        Log.v("UPLOAD STARTED with ", "Filename : " + filePath);

        // The body reads the file only when the request is written, so the file must still exist
        // at that point.
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        //creating our api into the interface
        RequestBody filename = RequestBody.create(okhttp3.MediaType.parse("*/*"), file.getName());
        APIInterface uploadapi = ApiClientImage.getRetrofit().create(APIInterface.class);

        //creating a call and calling the upload image method
        Call call = uploadapi.uploadFiles(body, filename);

        //finally performing the call
        call.enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {

                Log.v("FILE UPLOAD DONE ", "response : " + response.toString());
                if (context != null) {
                    runOnUiThread(() -> {
                        dialog.setMessage("File upload done ..");

                    });


                }

            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {

                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();

                if (context != null) {
                    runOnUiThread(() -> {

                        dialog.setMessage("File upload failed ..");
                        dialog.dismiss();
                    });


                }


                Toast.makeText(App.getContext(), "File upload failed...", Toast.LENGTH_SHORT).show();
                Toast.makeText(App.getContext(), t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Task that starts the file upload from onPreExecute. In doInBackground it builds the JSON
     * metadata for the upload from the media Uri's path and the constructor's fields, and stores
     * it as a string in putEmpSpeakArrayString.
     */
    class UploadFileInBack extends AsyncTask<Void, Void, Boolean> {

        private Context context;
        //declaring a progress dialog to not to disturb our user
        private ProgressDialog dialog;
        private String uri;
        private Uri weSpeakMediaUri;
        private File selectedFile;
        /**
         * Prefix joined to the file name to form file_path, for example
         * "uploads/tuneem_new/clip.mp4".
         */
        private String uploadUrl = "uploads/tuneem_new/";

        private String title;
        private String discription;
        private String sCategory;
        private String sBusinessUnit;
        private String sRole;
        private String sCircle;
        private String sTimeline;

        private String putEmpSpeakArrayString;

        /**
         * uri is the local path handed to uploadFile; doInBackground later overwrites it with
         * weSpeakMediaUri's path.
         */
        public UploadFileInBack(String uri, Uri weSpeakMediaUri, FragmentActivity context, File selectedFile, String title, String discription, String sCategory, String sBusinessUnit, String sRole, String sCircle, String sTimeline) {
            this.context = context;
            this.dialog = new ProgressDialog(context);
            this.uri = uri;
            this.weSpeakMediaUri = weSpeakMediaUri;
            this.selectedFile = selectedFile;
            this.title = title;
            this.discription = discription;
            this.sCategory = sCategory;
            this.sBusinessUnit = sBusinessUnit;
            this.sRole = sRole;
            this.sCircle = sCircle;
            this.sTimeline = sTimeline;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(false);
            dialog.show();

            // onPreExecute already runs on the main thread. The upload is only enqueued here, so
            // it runs alongside doInBackground rather than before it finishes.
            runOnUiThread(() -> {

                dialog.setMessage("File is preparing for upload , Please don't close the application");
            });


            //upload file
            uploadFile(uri, context, dialog);


        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            // Assumes weSpeakMediaUri is not null; a Uri without a path leaves uri null, which
            // onPostExecute reports.
            uri = weSpeakMediaUri.getPath();
            if (context != null) {
                runOnUiThread(() -> {

                    dialog.setMessage("Data inserting into offisocio..");
                });
            }


            String fName = "";
            String fType = "";
            String fPath = "";

            // For a path ending in "/clip.mp4": fName is "clip.mp4", fType is "mp4" and fPath is
            // "uploads/tuneem_new/clip.mp4". fType is cut from the whole path, not from the name
            // alone.
            if (uri != null) {
                String fNameString = uri;
                fName += fNameString.substring(fNameString.lastIndexOf("/") + 1);
                fType += fNameString.substring(fNameString.lastIndexOf(".") + 1);
                fPath += uploadUrl + fName;
            }


            String userid = (String) SharedPref.getFromPrefs(App.getContext(), "userid", "");
            //creating json array of the upload details
            JSONArray putPoejtArray = new JSONArray();
            JSONObject putPoejtObject = new JSONObject();


            try {
                //adding data to json object
                putPoejtObject.put("user_id", userid);
                putPoejtObject.put("title", title);
                putPoejtObject.put("desc", discription);
                putPoejtObject.put("file_name", fName);
                putPoejtObject.put("file_path", fPath);
                putPoejtObject.put("file_type", fType);

                // Null publish_to, circle and role are sent as empty strings. title, desc,
                // timeline and category are put as given, and org.json's put drops the key when
                // the value is null.
                if (sBusinessUnit == null) {
                    putPoejtObject.put("publish_to", "");
                } else {
                    putPoejtObject.put("publish_to", sBusinessUnit);
                }


                if (sCircle == null) {
                    putPoejtObject.put("circle", "");
                } else {
                    putPoejtObject.put("circle", sCircle);
                }

                if (sRole == null) {
                    putPoejtObject.put("role", "");
                } else {
                    putPoejtObject.put("role", sRole);
                }
                putPoejtObject.put("timeline", sTimeline);
                putPoejtObject.put("category", sCategory);

                //adding object to array
                putPoejtArray.put(putPoejtObject);


            } catch (JSONException e) {
                e.printStackTrace();

                // On a JSON error the task ends with false and putEmpSpeakArrayString stays unset.
                return false;
            }

            //converting the json array to string
            putEmpSpeakArrayString = putPoejtArray.toString();


            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);


            // Only a null uri produces feedback here; the success flag does not change what is
            // shown.
            if (uri == null) {
                Toast.makeText(context, "There is something wrong with result file..", Toast.LENGTH_SHORT).show();
            }


        }


    }



    /**
     * Upload button handler. Sends the file at path as multipart and calls putLatter only after a
     * successful HTTP status. The shared dialog opened by Constants.callDialog is closed on every
     * outcome: error status, success, JSON error or network failure. Requires path to hold a file
     * accepted in onActivityResult.
     */
    private void uploadFile() {

        Constants.callDialog(context,duploadingmsg);
        //creating a file
        File file = new File(path);

        Log.v("TTTT", "Filename" + path);

        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        //creating our api into the interface
        RequestBody filename = RequestBody.create(okhttp3.MediaType.parse("text/plain"), file.getName());
        APIInterface uploadapi = ApiClientImage.getRetrofit().create(APIInterface.class);

        //creating a call and calling the upload image method
        Call call = uploadapi.uploadFiles(body, filename);

        //finally performing the call
        call.enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {

                Log.v("TTTT", "Filename" + response.toString());

                Toast.makeText(getApplicationContext(), response.toString(), Toast.LENGTH_SHORT).show();
                // Retrofit calls onResponse for every HTTP reply, error codes included, so the
                // status is checked before the metadata is posted.
                if (!response.isSuccessful()) {
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    Constants.closeDialog(context);
                    return;
                }
                try {
                    // The metadata call is made only for a file the server answered with success.
                    putLatter(path);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //removing the progress dialog
                Constants.closeDialog(context);
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                Constants.closeDialog(context);
            }
        });
    }



    /**
     * Same flow as uploadFile, but through uploadbatchFiles and the activity's own progressDialog.
     * It calls putLatter for any response received, and a network failure only shows a toast.
     */
    private void uploadBatchFile() {
        progressDialog.show();
        progressDialog.setMessage("uploading..");
        //creating a file
        File file = new File(path);

        Log.v("TTTT", "Filename" + path);

        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        //creating our api into the interface
        RequestBody filename = RequestBody.create(okhttp3.MediaType.parse("text/plain"), file.getName());
        APIInterface uploadapi = ApiClientImage.getRetrofit().create(APIInterface.class);

        //creating a call and calling the upload image method
        Call call = uploadapi.uploadbatchFiles(body, filename);

        //finally performing the call
        call.enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {

                Log.v("TTTT", "Filename" + response.toString());

                Toast.makeText(getApplicationContext(), response.toString(), Toast.LENGTH_SHORT).show();
                try {
                    putLatter(path);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //removing the progress dialog
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a one-element JSON array from the user id, the intent ids, the trimmed comment and
     * the file name. It sends the array with the action name "putPartOjt" and opens
     * AuditListActivity when any reply arrives.
     */
    private void putLatter(String fPath) throws JSONException {

        //creating json array of ojt viva details
        JSONArray jsonArrayparro = new JSONArray();
        JSONObject putPartjsonobj = new JSONObject();

        putPartjsonobj.put("user_id", sharedData.getUserId());
        putPartjsonobj.put("plan_id", shc_id);
        putPartjsonobj.put("session_id", tab_id);
        putPartjsonobj.put("subject_id", planId);
        putPartjsonobj.put("comment", part_cmnt_et.getText().toString().trim());
        // Only the last path segment is sent; "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg".
        putPartjsonobj.put("file_name", fPath.substring(fPath.lastIndexOf("/") + 1));
        //adding object to array
        jsonArrayparro.put(putPartjsonobj);


        String putpartarray = jsonArrayparro.toString();
        apiInterface.putpartojt("putPartOjt", putpartarray, sharedData.getUserId()).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {

                Toast.makeText(UploadActivity.this, "response Success" + response.toString(), Toast.LENGTH_SHORT).show();

                // finish() is not called, so this activity stays on the back stack under the list.
                startActivity(new Intent(context, AuditListActivity.class));
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Toast.makeText(UploadActivity.this, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });

    }


}

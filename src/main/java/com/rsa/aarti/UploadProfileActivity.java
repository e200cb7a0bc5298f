/*
 * Lets the user photograph or pick a profile picture, preview it and send it to the server.
 * onCreate reads the launch extras and the localized labels, and opens the source dialog at once
 * when a SharedData flag asks for it. selectImage starts either the camera, which writes to a path
 * saved in SharedData, or the gallery picker. onActivityResult sends each request code to a branch
 * that sets uploadMediaUri and the path field, and a final check then shows either the upload row
 * or the browse button. The upload button posts the file at path as multipart; on an HTTP success
 * putProfile records the server path and opens HomeActivity.
 */
package com.rsa.aarti;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.FilePath;
import com.rsa.aarti.quiz.SharedData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadProfileActivity extends AppCompatActivity {
    LinearLayout linearbtn;
    Button btnupload, btncancel, btn_browse;
    EditText part_cmnt_et;
    /**
     * Request codes checked in onActivityResult. The camera started by selectImage uses the
     * literal 5 rather than CAPTURE_IMAGE_REQUEST_CODE, and its gallery pick reuses
     * OTHER_FILE_REQUEST_CODE so it goes through the path, size and extension checks.
     */
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 102;
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 101;
    private static final int OTHER_FILE_REQUEST_CODE = 103;
    private static final int REQUEST_CHECK_SETTINGS = 1000;
    private static final int CROPING_CODE = 301;
    APIInterface apiInterface;
    Context context;
    ProgressDialog progressDialog;
    /**
     * Controls the fallback branch in onActivityResult that treats any other successful result as
     * an audio pick; the code shown only ever assigns false.
     */
    boolean isRecordedVoice;
    File selectedFile;
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    private static final String TAG = "UploadProfileActivity";
    /**
     * Filled from the launch extras through String.valueOf, so a missing key becomes the text
     * "null" rather than a null reference.
     */
    String planId, planTitle, shc_id, tab_id, crtupload;
    /**
     * The file currently chosen for upload; null or Uri.EMPTY means nothing is attached, and
     * onActivityResult's closing check hides the upload row in that case.
     */
    Uri uploadMediaUri;
    DBHandler dbHandler;
    String lang_code;
    /**
     * Filesystem path that uploadProfileFile reads. Each result branch sets it, and the rejection
     * paths reset it to null.
     */
    String path;
    private static final int IMAGE_FILE_URI = 1011;
    private static final int VIDEO_FILE_URI = 1012;
    /**
     * Hidden directory (leading dot) under external storage that holds outPutFile, the target of
     * the crop step.
     */
    String profile_img_path = Environment.getExternalStorageDirectory() + File.separator + ".tuneemnewprofile";
    File photoFile;
    TextView txtuploadprofile;
    SharedData sharedData;
    String fName = null;
    /**
     * Absolute path of the camera output; selectImage also saves it in SharedData, and the code-5
     * result branch reads it back from there.
     */
    String picturePath = null;
    boolean isCam = false;
    /**
     * Localized UI strings, empty until initiatelangconstants fills them; selectImage needs
     * takephoto, choosegallery and close to be set before it builds its dialog.
     */
    String checkInternettoast = "";
    String checktryagaintoast = "";
    String dloadingmsg = "";
    String duploadingmsg = "";
    String selectoption = "";
    String takephoto = "";
    String choosegallery = "";
    String close = "";
    /**
     * Only one of these three preview views is shown for a given file: text for the hint or a file
     * name, video for mp4, the circle image for pictures.
     */
    TextView uploadattach_tv_preview;
    VideoView uploadattach_vv_preview;
    CircleImageView uploadattach_iv_preview;

    /**
     * Views are looked up first because initiatelangconstants writes label text into three of
     * them; outPutFile must be set before any crop result is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_profile);
        context = UploadProfileActivity.this;
        progressDialog = new ProgressDialog(context);
        dbHandler = new DBHandler(context);
        btn_browse = findViewById(R.id.btn_browse);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        sharedData = new SharedData(context);
        linearbtn = findViewById(R.id.linearbtn);
        btnupload = findViewById(R.id.btnupload);
        btncancel = findViewById(R.id.btncancel);
        part_cmnt_et = findViewById(R.id.part_cmnt_et);
        txtuploadprofile = findViewById(R.id.txtuploadprofile);
        uploadattach_vv_preview = findViewById(R.id.uploadattach_vv_preview);
        uploadattach_iv_preview = findViewById(R.id.uploadattach_iv_preview);
        uploadattach_tv_preview = findViewById(R.id.uploadattach_tv_preview);

        // A launch without extras makes getExtras() return null; the exception is caught, so the
        // five fields stay null and the screen still opens.
        try {
            Intent i = getIntent();
            planId = String.valueOf(i.getExtras().get("plan_id"));
            planTitle = String.valueOf(i.getExtras().get("plan_title"));
            shc_id = String.valueOf(i.getExtras().get("shc_id"));
            tab_id = String.valueOf(i.getExtras().get("tab_id"));
            crtupload = String.valueOf(i.getExtras().get("CRTUPLOAD"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must come after the findViewById calls and before selectImage, because the dialog
        // options and title come from the fields it fills.
        initiatelangconstants();

        // The name starts with a separator; java.io.File joins it under profile_img_path, so user
        // id 42 gives .../.tuneemnewprofile/42_profile.jpg.
        String outputFileName = File.separator + sharedData.getUserId() + "_profile.jpg";

        outPutFile = new File(profile_img_path, outputFileName);

        // "1" opens the source dialog straight away; choosing camera or gallery in selectImage
        // sets the flag back to "0".
        if (sharedData.getIsTakeprofilepic().equals("1")) {
            selectImage();
        }

        btnupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadProfileFile();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        // The browse button starts hidden; the rejection and cancel paths in onActivityResult show
        // it again.
        btn_browse.setVisibility(View.GONE);
    }

    /**
     * For each key the label for lang_code is looked up twice in DBHandler, once to test for ""
     * and once to use it; an empty result falls back to English, so a missing "d_close" row gives
     * "Close".
     */
    private void initiatelangconstants() {
        // When no language was ever saved, lang_code is "", and every lookup then uses that empty
        // code.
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
        if (!dbHandler.getLabelName(lang_code, "d_p_s_opt").equals("")) {
            selectoption = dbHandler.getLabelName(lang_code, "d_p_s_opt");
        } else {
            selectoption = "Please Select Option. .";
        }
        if (!dbHandler.getLabelName(lang_code, "d_t_photo").equals("")) {
            takephoto = dbHandler.getLabelName(lang_code, "d_t_photo");
        } else {
            takephoto = "Take photo";
        }
        if (!dbHandler.getLabelName(lang_code, "d_cho_gallery").equals("")) {
            choosegallery = dbHandler.getLabelName(lang_code, "d_cho_gallery");
        } else {
            choosegallery = "Choose from gallery";
        }
        if (!dbHandler.getLabelName(lang_code, "d_close").equals("")) {
            close = dbHandler.getLabelName(lang_code, "d_close");
        } else {
            close = "Close";
        }

        if (!dbHandler.getLabelName(lang_code, "pro_photo").equals("")) {
            txtuploadprofile.setText(dbHandler.getLabelName(lang_code, "pro_photo"));
        } else {
            txtuploadprofile.setText("Profile Photo");
        }

        if (!dbHandler.getLabelName(lang_code, "brow_pho").equals("")) {
            uploadattach_tv_preview.setText(dbHandler.getLabelName(lang_code, "brow_pho"));
        } else {
            uploadattach_tv_preview.setText("Kinldy Browse and Upload");
        }

        if (!dbHandler.getLabelName(lang_code, "browse_bt").equals("")) {
            btn_browse.setText(dbHandler.getLabelName(lang_code, "browse_bt"));
        } else {
            btn_browse.setText("Browse");
        }
    }

    private void selectImage() {
        // The click handler compares the chosen entry with these same label fields in order, so if
        // two localized labels were equal, the first matching branch would always win.
        CharSequence[] options = {takephoto, choosegallery, close};

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(selectoption);
        // Not cancellable, so the user has to pick one of the three entries; Close leaves for
        // HomeActivity instead of going back.
        builder.setCancelable(false);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals(takephoto)) {
                    // The SharedData flags outlast this activity: isCam marks a camera capture,
                    // and clearing the take-picture flag stops onCreate from reopening the dialog.
                    sharedData.setIsCam("1");
                    sharedData.setIsTakeprofilepic("0");

                    isCam = true;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Ensure that there's a camera activity to handle the intent
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            // Create the File where the photo should go
                            int result = CheckFolder("/TunnemMultiFile/Profile/");

                            // CheckFolder returns 1 only when the deepest folder already exists;
                            // otherwise createFolder builds each missing level.
                            if (result != 1) {
                                createFolder("/TunnemMultiFile/Profile/");
                            }

                            // For example, millis 1700000000000 and user 42 give
                            // IMG_1700000000000_42_.jpg; the older-API branch below leaves out the
                            // IMG_ prefix.
                            fName = "IMG_" + System.currentTimeMillis() + "_" + sharedData.getUserId() + "_" + ".jpg";
                            picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TunnemMultiFile/Profile/" + fName;
                            File _file = new File(picturePath);
                            // Remember the photo path for the result callback
                            sharedData.setIsProfilepath(picturePath);

                            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", _file);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            // Gives the camera app read access to the content URI; it is placed on
                            // this intent because the camera writes to the URI passed in
                            // EXTRA_OUTPUT.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            // Code 5 is handled in onActivityResult by reading the path back from
                            // SharedData instead of from the result intent.
                            startActivityForResult(intent, 5);
                        }
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        int result = CheckFolder("/TunnemMultiFile/Profile/");
                        if (result != 1) {
                            createFolder("/TunnemMultiFile/Profile/");
                        }
                        fName = System.currentTimeMillis() + "_" + sharedData.getUserId() + "_" + ".jpg";
                        picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TunnemMultiFile/Profile/" + fName;
                        sharedData.setIsProfilepath(picturePath);

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picturePath)));
                        startActivityForResult(intent, 5);
                    }

                } else if (options[item].equals(choosegallery)) {
                    sharedData.setIsTakeprofilepic("0");

                    // Requests read access on the returned URI so FilesPath can resolve it when
                    // the result arrives.
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pickPhoto, OTHER_FILE_REQUEST_CODE);
                } else if (options[item].equals(close)) {
                    // Starts HomeActivity and then finishes, so Back does not return to this
                    // screen.
                    startActivity(new Intent(context, HomeActivity.class));
                    finish();
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Splitting "/TunnemMultiFile/Profile/" gives ["", "TunnemMultiFile", "Profile"] because
     * trailing empty strings are dropped; the loop then builds root//, root//TunnemMultiFile/ and
     * root//TunnemMultiFile/Profile/, and calls mkdirs on each one that is missing.
     */
    private void createFolder(String path) {
        String folder_main = "";
        folder_main = Environment.getExternalStorageDirectory().getAbsolutePath();
        String finalPath = path;

        String[] brocken_str = finalPath.split("/");
        int len = brocken_str.length - 1;

        String start_path = folder_main + "/";
        for (int i = 0; i < brocken_str.length; i++) {
            start_path = start_path + brocken_str[i] + "/";
            File file = new File(start_path);
            if (!file.exists()) {
                file.mkdirs();

            }
        }
    }


    /**
     * Builds the same growing paths as createFolder and returns 1 only if the path at the last
     * index exists; every other outcome, including missing middle folders, gives -1.
     */
    private int CheckFolder(String path) {
        String folder_main = "";
        folder_main = Environment.getExternalStorageDirectory().getAbsolutePath();
        String finalPath = path;
        String[] brocken_str = finalPath.split("/");
        int len = brocken_str.length - 1;
        String start_path = folder_main + "/";
        int value = -1;

        for (int i = 0; i < brocken_str.length; i++) {
            start_path = start_path + brocken_str[i] + "/";
            boolean file_bool = false;
            file_bool = new File(start_path).exists();
            // len is the last index, 2 for "/TunnemMultiFile/Profile/", so only the full Profile
            // path decides the result.
            if (len == i && file_bool == true) {
                value = 1;
            }

        }

        return value;
    }


    /**
     * Each guard (null URI, null path, empty path) shows the same toast and resets uploadMediaUri
     * to Uri.EMPTY; only a non-empty path starts the background task.
     */
    private void upload(){

        if (uploadMediaUri != null) {
            String path = uploadMediaUri.getPath();
            if (path != null) {
                if (path.length() < 1) {
                    Toast.makeText(this, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                    uploadMediaUri = Uri.EMPTY;

                } else {
                    // The first argument becomes the task's uri, but doInBackground replaces it
                    // with uploadMediaUri.getPath(); all seven metadata strings are passed as "".
                    UploadFileInBack uploadFileInBack = new UploadFileInBack(path, uploadMediaUri, this, selectedFile, "", "", "", "", "", "", "");
                    uploadFileInBack.execute();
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
    /**
     * If either storage permission is missing, this only asks for it and returns without opening a
     * picker, so it has to be called again after the grant.
     */
    private void attachOtherFile() throws IOException {
        if (!Permissions.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                !Permissions.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Permissions.askForPermission(this, Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);

        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/* video/*");
                startActivityForResult(intent, OTHER_FILE_REQUEST_CODE);
            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                startActivityForResult(intent, OTHER_FILE_REQUEST_CODE);
            }
        }
    }

    /**
     * Both type values build the same content URI for the file at uploadMediaUri's path, with
     * authority packageName + ".com.rsa.aarti.provider"; uploadMediaUri has to be non-null.
     */
    public Uri getOutputMediaFileUri(int type) {
        if (type == IMAGE_FILE_URI) {
            File mediaFile = new File(uploadMediaUri.getPath());
            return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".com.rsa.aarti.provider", mediaFile);
        } else {
            File mediaFile = new File(uploadMediaUri.getPath());
            return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".com.rsa.aarti.provider", mediaFile);
        }
    }

    /**
     * Created on first use in the result handlers as a screen-bright lock with no timeout;
     * onDestroy is where it is released.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * The first four branches form one if/else-if chain, so at most one of them runs; the checks
     * for codes 5, 6 and CROPING_CODE run on their own, and the closing visibility check runs for
     * every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK gets in; a cancelled pick falls through to the closing check, which hides
        // the upload row and shows browse.
        if (requestCode == OTHER_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            } else {
                try {
                    final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    // Wake locks are reference-counted by default, so acquiring only when not held
                    // keeps the count at one, which matches the single release in onDestroy.
                    if (wakeLock == null) wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
                    if (!wakeLock.isHeld()) wakeLock.acquire();

                    // FilesPath turns the picked content URI into a filesystem path; null means it
                    // could not map the URI.
                    String path = FilesPath.getPath(this, data.getData());
                    Log.i(TAG, "Selected File Path:" + path);

                    this.path = path;
                    // FilesPath may return null for a URI it cannot map to a file; the flow then
                    // stops with the upload row hidden.
                    if (this.path == null) {
                        Toast.makeText(this, "File path not supported", Toast.LENGTH_SHORT).show();
                        uploadMediaUri = null;
                        linearbtn.setVisibility(View.GONE);
                        btn_browse.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        uploadMediaUri = Uri.fromFile(new File(path));

                        // Check the file size as well
                        if (uploadMediaUri != null) {
                            // The path is resolved again through FilePath from that file URI, and
                            // the field then takes the URI's own path.
                            path = FilePath.getPath(App.getContext(), uploadMediaUri);
                            File file = new File(path);
                            this.path = uploadMediaUri.getPath();
                            // get in MB
                            long MB = file.length() / 1024 / 1024;
                            // Integer division floors the size: 31,457,279 bytes gives 29 and
                            // 32,505,856 bytes gives 31, so only files of 31 MiB or more fail the
                            // check below.
                            int finalmb = Integer.parseInt(String.valueOf(MB));

                            if (finalmb > 30) {
                                Toast.makeText(context, "File size limit is exceeded", Toast.LENGTH_SHORT).show();
                                uploadMediaUri = null;
                                this.path = null;
                                linearbtn.setVisibility(View.GONE);
                                btn_browse.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        // "/sdcard/a/pic.JPG" gives name "pic.JPG" and extension "JPG", compared
                        // without regard to case; a name with no dot makes the whole name the
                        // extension, so it ends up in the reject branch.
                        String f_thumppath = path.substring(path.lastIndexOf("/") + 1);
                        String extension = "";
                        extension = f_thumppath.substring(f_thumppath.lastIndexOf(".") + 1);

                        // Only jpg and png count as images here; a ".jpeg" file reaches the reject
                        // branch below.
                        if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("png")) {
                            uploadattach_vv_preview.setVisibility(View.GONE);
                            uploadattach_iv_preview.setVisibility(View.VISIBLE);
                            uploadattach_tv_preview.setVisibility(View.GONE);
                            linearbtn.setVisibility(View.VISIBLE);
                            part_cmnt_et.setVisibility(View.GONE);
                            btn_browse.setVisibility(View.GONE);
                            uploadattach_iv_preview.setImageURI(uploadMediaUri);
                        } else if (extension.equalsIgnoreCase("mp4")) {
                            uploadattach_vv_preview.setVisibility(View.VISIBLE);
                            uploadattach_iv_preview.setVisibility(View.GONE);
                            uploadattach_tv_preview.setVisibility(View.GONE);
                            uploadattach_vv_preview.setVideoURI(uploadMediaUri);
                            linearbtn.setVisibility(View.VISIBLE);
                            part_cmnt_et.setVisibility(View.GONE);
                            MediaController mediaController = new MediaController(context);
                            mediaController.setAnchorView(uploadattach_vv_preview);
                            uploadattach_vv_preview.setMediaController(mediaController);
                        } else if (extension.equalsIgnoreCase("mp3")) {
                            // mp3 and pdf get no visual preview; the file name is shown in the
                            // text view instead.
                            uploadattach_vv_preview.setVisibility(View.GONE);
                            uploadattach_iv_preview.setVisibility(View.GONE);
                            linearbtn.setVisibility(View.VISIBLE);
                            part_cmnt_et.setVisibility(View.GONE);
                            uploadattach_tv_preview.setVisibility(View.VISIBLE);
                            uploadattach_tv_preview.setText(f_thumppath);
                        } else if (extension.equalsIgnoreCase("pdf")) {
                            uploadattach_vv_preview.setVisibility(View.GONE);
                            uploadattach_iv_preview.setVisibility(View.GONE);
                            uploadattach_tv_preview.setVisibility(View.VISIBLE);
                            linearbtn.setVisibility(View.VISIBLE);
                            part_cmnt_et.setVisibility(View.GONE);
                            uploadattach_tv_preview.setText(f_thumppath);
                        } else {
                            // Any other extension clears both the URI and the path, so the upload
                            // button has nothing to send until a new pick.
                            Toast.makeText(this, "This file type is not allowed", Toast.LENGTH_SHORT).show();
                            // Drop the rejected file
                            uploadMediaUri = null;
                            this.path = null;
                            linearbtn.setVisibility(View.GONE);
                            btn_browse.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Any exception above lands here, leaving uploadMediaUri and path as far as
                    // they got; if uploadMediaUri is still null, the closing check hides the
                    // upload row again.
                    e.printStackTrace();
                    Toast.makeText(context, "Please select Image properly", Toast.LENGTH_SHORT).show();
                    linearbtn.setVisibility(View.VISIBLE);
                    btn_browse.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The preview is switched to image mode before the path is known; Glide only loads
            // something if uploadMediaUri was already set by an earlier result.
            isRecordedVoice = false;

            uploadattach_vv_preview.setVisibility(View.GONE);
            uploadattach_iv_preview.setVisibility(View.VISIBLE);
            uploadattach_tv_preview.setVisibility(View.GONE);
            linearbtn.setVisibility(View.VISIBLE);
            part_cmnt_et.setVisibility(View.GONE);

            final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (wakeLock == null) wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
            if (!wakeLock.isHeld()) wakeLock.acquire();

            // Reads the path from the result intent's data, so this branch needs a non-null intent
            // with data.
            String path = FilesPath.getPath(this, data.getData());
            Log.i(TAG, "Selected File Path:" + path);
            this.path = path;


            if (uploadMediaUri != null) {
                Glide.with(App.getContext())
                        .load(new File(uploadMediaUri.getPath()))
                        .into(uploadattach_iv_preview);
            }
        } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            isRecordedVoice = false;
            // The video URI comes straight from the result and feeds the preview with a
            // MediaController; this branch does not change the path field.
            uploadMediaUri = data.getData();
            uploadattach_vv_preview.setVisibility(View.VISIBLE);
            uploadattach_iv_preview.setVisibility(View.GONE);
            uploadattach_tv_preview.setVisibility(View.GONE);
            uploadattach_vv_preview.setVideoURI(uploadMediaUri);
            MediaController mediaController = new MediaController(this);
            linearbtn.setVisibility(View.VISIBLE);
            part_cmnt_et.setVisibility(View.GONE);
            mediaController.setAnchorView(uploadattach_vv_preview);
            uploadattach_vv_preview.setMediaController(mediaController);

        } else if (resultCode == Activity.RESULT_OK && isRecordedVoice) {
            // Reached only for a successful result whose code matched no earlier branch while
            // isRecordedVoice is true; the file name shown is the text after the last "/".
            uploadMediaUri = data.getData();
            if (uploadMediaUri != null) {

                String selectedAudioPath = uploadMediaUri.getPath();
                String selectedAudio = "";
                if (selectedAudioPath != null) {
                    selectedAudio = selectedAudioPath.substring(selectedAudioPath.lastIndexOf("/") + 1);

                }
                uploadattach_vv_preview.setVisibility(View.GONE);
                uploadattach_iv_preview.setVisibility(View.GONE);
                uploadattach_tv_preview.setVisibility(View.VISIBLE);
                uploadattach_tv_preview.setText(selectedAudio);
                linearbtn.setVisibility(View.VISIBLE);
                part_cmnt_et.setVisibility(View.GONE);

            }
        }

        // Runs for code 5 whatever the result code is. After a cancelled capture the file may be
        // missing, decodeFile returns null, and the size call throws into the catch, which
        // restores the browse state.
        if (requestCode == 5) {
            try {
                isRecordedVoice = false;
                uploadattach_vv_preview.setVisibility(View.GONE);
                uploadattach_iv_preview.setVisibility(View.VISIBLE);
                uploadattach_tv_preview.setVisibility(View.GONE);
                linearbtn.setVisibility(View.VISIBLE);
                btn_browse.setVisibility(View.GONE);
                part_cmnt_et.setVisibility(View.GONE);
                picturePath = sharedData.getIsProfilepath();
                if (picturePath != null) {
                    uploadMediaUri = Uri.fromFile(new File(picturePath));
                    this.path=picturePath;
                    uploadattach_iv_preview.setImageURI(uploadMediaUri);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // path here is the field, just set to picturePath; the block-scoped locals
                    // named path in the branches above are out of scope.
                    Bitmap bitmapSizeWhileDecoding = BitmapFactory.decodeFile(path, options);

                    // A zero or negative byte count only shows a toast; processing goes on either
                    // way.
                    if (bitmapSizeWhileDecoding.getAllocationByteCount() < 0 || bitmapSizeWhileDecoding.getAllocationByteCount() == 0) {
                        Toast.makeText(context, "Please select Image properly", Toast.LENGTH_SHORT).show();
                    }
                    Log.v("BBBBB", "SIZE" + bitmapSizeWhileDecoding.getAllocationByteCount());

                    Bitmap bitmapSizeAfterCompressed = compressImage(bitmapSizeWhileDecoding);

                    Log.v("BBBBB", "SIZE" + bitmapSizeAfterCompressed.getAllocationByteCount());


                }

            } catch (Exception e) {
                e.printStackTrace();
                linearbtn.setVisibility(View.GONE);
                uploadattach_tv_preview.setVisibility(View.VISIBLE);
                btn_browse.setVisibility(View.VISIBLE);
                Toast.makeText(context, "Please select Image properly", Toast.LENGTH_SHORT).show();
            }
        }

        // Takes the result URI's path as a file path and decodes it directly, so it depends on the
        // URI having a plain filesystem path.
        if (requestCode == 6) {

            if (resultCode == RESULT_OK) {
                //data gives you the image uri. Try to convert that to bitmap
                uploadMediaUri = data.getData();
                System.out.println("Gallery Image URI : " + uploadMediaUri);
                uploadattach_iv_preview.setImageURI(uploadMediaUri);

                this.path = uploadMediaUri.getPath();

                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmapSizeWhileDecoding = BitmapFactory.decodeFile(this.path, options);
                Log.v("BBBBB", "SIZE" + bitmapSizeWhileDecoding.getAllocationByteCount());

                Bitmap bitmapSizeAfterCompressed = compressImage(bitmapSizeWhileDecoding);

                Log.v("BBBBB", "SIZE" + bitmapSizeAfterCompressed.getAllocationByteCount());

            }
        }


        // for Croping Code
        if (requestCode == CROPING_CODE) {
            // With no connection it only shows a toast and leaves the crop result unused;
            // otherwise it switches to image preview. Neither step checks resultCode.
            try {
                if (!UtilityManager.isConnectingToInternet(context)) {


                    Toast.makeText(getApplicationContext(), checkInternettoast, Toast.LENGTH_SHORT).show();
                } else {
                    isRecordedVoice = false;
                    uploadattach_vv_preview.setVisibility(View.GONE);
                    uploadattach_iv_preview.setVisibility(View.VISIBLE);
                    uploadattach_tv_preview.setVisibility(View.GONE);
                    linearbtn.setVisibility(View.VISIBLE);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decoding at 1/8 size per side turns a 512x512 crop into 64x64; the bitmap is
                    // only decoded and not shown.
                    options.inSampleSize = 8;

                    Bitmap bitmap = BitmapFactory.decodeFile(outPutFile.getPath(), options);

                    // Preview, URI and path all point at outPutFile, which the crop app was told
                    // to write through EXTRA_OUTPUT.
                    picturePath = outPutFile.getAbsolutePath();
                    uploadMediaUri = Uri.fromFile(new File(picturePath));
                    uploadattach_iv_preview.setImageURI(uploadMediaUri);

                    this.path = outPutFile.getPath();
                    Log.i(TAG, "Selected Output File Path:" + path);
                    Log.v("UUUUUU", "Selected Output File Path:" + picturePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The last word on visibility for every result: a non-OK result or a null URI hides the
        // upload row and shows browse, even if a branch above had just shown it.
        if (uploadMediaUri != null && resultCode == Activity.RESULT_OK) {
            Toast.makeText(UploadProfileActivity.this, "" + uploadMediaUri.getPath(), Toast.LENGTH_SHORT).show();
        } else {
            linearbtn.setVisibility(View.GONE);
            btn_browse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Encodes once at quality 100, then re-encodes at 90, 80 and so on, down 10 each pass, while
     * the JPEG is over 400 KiB, and finally decodes those bytes into a new bitmap. For example,
     * 900 KiB at 100, then 520 at 90, then 350 at 80 stops the loop.
     */
    private Bitmap compressImage(Bitmap bitmap) {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
        int compressQuality = 90;

        // The KiB count is floored: 410,623 bytes gives 400 and stops the loop, while 410,624
        // gives 401 and compresses again.
        while (bytearrayoutputstream.toByteArray().length / 1024 > 400) {
            bytearrayoutputstream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bytearrayoutputstream);
            compressQuality -= 10;
        }

        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(bytearrayoutputstream.toByteArray());
        Bitmap compressedBitmap = BitmapFactory.decodeStream(bytearrayinputstream, null, null);
        return compressedBitmap;
    }

    /**
     * A null cursor falls back to the URI's own path; otherwise the DATA column of the first row
     * is returned.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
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
     * Per-user crop target set in onCreate; both CropingIMG and the CROPING_CODE result branch
     * read it.
     */
    private File outPutFile = null;

    /**
     * Finds every activity that handles the generic image crop action. With none it shows a toast;
     * with one it launches it directly; with several it offers a chooser. Each request asks for a
     * 512x512 square written to outPutFile, with the result sent to CROPING_CODE.
     */
    private void CropingIMG() {
        final ArrayList<CropingOption> cropOptions = new ArrayList<CropingOption>();
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setType("image/*");
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);

        int size = list.size();

        if (size == 0) {
            Toast.makeText(this, "Cann't find image croping app", Toast.LENGTH_SHORT).show();

            return;
        } else {
            // The source image and output options are set only after at least one crop activity
            // was found.
            intent.setData(uploadMediaUri);

            intent.putExtra("outputX", 512);
            intent.putExtra("outputY", 512);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outPutFile));
            if (size == 1) {
                // A copy is pinned to the single component so the shared base intent stays
                // unchanged; the chooser loop below copies it the same way for each entry.
                Intent i = new Intent(intent);
                ResolveInfo res = list.get(0);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

                startActivityForResult(i, CROPING_CODE);
            } else {
                for (ResolveInfo res : list) {
                    final CropingOption cp = new CropingOption();
                    cp.title = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
                    cp.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
                    cp.appIntent = new Intent(intent);
                    cp.appIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                    cropOptions.add(cp);
                }
                CropingOptionAdapter cropingAdapter = new CropingOptionAdapter(getApplicationContext(), cropOptions);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Choose Croping App");
                builder.setCancelable(false);
                builder.setAdapter(cropingAdapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        startActivityForResult(cropOptions.get(item).appIntent, CROPING_CODE);

                    }
                });
                // On cancel, the source content at uploadMediaUri is deleted through the
                // ContentResolver and the field is cleared.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (uploadMediaUri != null) {
                            getContentResolver().delete(uploadMediaUri, null, null);
                            uploadMediaUri = null;
                        }
                    }
                });
                AlertDialog croping_alertDialog = builder.create();
                croping_alertDialog.show();

            }
        }

    }

    /**
     * One chooser entry: the app's label and icon, plus a copy of the crop intent pinned to that
     * app's activity.
     */
    public class CropingOption {
        public CharSequence title;
        public Drawable icon;
        public Intent appIntent;
    }

    /**
     * Array adapter for the crop chooser; each row shows one CropingOption's icon and name from
     * the croping_selector layout.
     */
    public class CropingOptionAdapter extends ArrayAdapter {
        private ArrayList mOptions;
        private LayoutInflater mInflater;

        public CropingOptionAdapter(Context context, ArrayList options) {
            super(context, R.layout.croping_selector, options);

            mOptions = options;

            mInflater = LayoutInflater.from(context);
        }

        /**
         * A recycled convertView is reused when present and croping_selector is inflated only when
         * it is null.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = mInflater.inflate(R.layout.croping_selector, null);

            CropingOption item = (CropingOption) mOptions.get(position);

            if (item != null) {
                ((ImageView) convertView.findViewById(R.id.img_icon)).setImageDrawable(item.icon);
                ((TextView) convertView.findViewById(R.id.txt_name)).setText(item.title);

                return convertView;
            }

            return null;
        }
    }

    /**
     * Shows a non-cancellable spinner, then builds in the background a one-element JSON array
     * describing the file and stores it in putEmpSpeakArrayString. onPostExecute shows a toast
     * only when the path came out null.
     */
    class UploadFileInBack extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private ProgressDialog p;
        private String uri;
        private Uri uploadMediaUri;
        private File selectedFile;
        private String title;
        private String discription;
        private String sCategory;
        private String sBusinessUnit;
        private String sRole;
        private String sCircle;
        private String sTimeline;
        /**
         * Prefix for the server-relative file_path; ".../pic.jpg" becomes this prefix followed by
         * "pic.jpg".
         */
        private String uploadUrl = "uploads/tuneem_new/";
        private String putEmpSpeakArrayString;

        public UploadFileInBack(String uri, Uri uploadMediaUri, FragmentActivity uploadFileActivity, File selectedFile, String title, String discription, String sCategory, String sBusinessUnit, String sRole, String sCircle, String sTimeline) {
            this.context = uploadFileActivity;
            this.p = new ProgressDialog(uploadFileActivity);
            this.uri = uri;
            this.uploadMediaUri = uploadMediaUri;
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
            this.p.setIndeterminate(false);
            this.p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.p.setCancelable(false);
            this.p.show();
            // runOnUiThread belongs to the enclosing activity; onPreExecute already runs on the UI
            // thread, so the message is set on a later turn of the main loop.
            runOnUiThread(() -> p.setMessage("File is preparing for upload , Please don't close the application"));
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Replaces the constructor's uri; a null path leaves file name, path and type as "".
            uri = uploadMediaUri.getPath();
            if (context != null)
                runOnUiThread(() -> p.setMessage("Data inserting into offisocio.."));
            String fPath = "";
            String fName = "";
            String ftype = "";
            if (uri != null) {
                fName = "" + uri.substring(uri.lastIndexOf("/") + 1);
                ftype = "" + uri.substring(uri.lastIndexOf(".") + 1);
                fPath = uploadUrl + fName;
            }
            String USER_ID = (String) SharedPref.getFromPrefs(App.getContext(), "userid", "");
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            try {
                jsonObject.put("user_id", USER_ID);
                jsonObject.put("title", this.title);
                jsonObject.put("desc", this.discription);
                jsonObject.put("file_name", fName);
                jsonObject.put("file_path", fPath);
                jsonObject.put("file_type", ftype);
                // Null publish_to, circle and role become ""; timeline and category are put as
                // they are, and JSONObject.put with a null value removes the key instead of
                // storing it.
                if (sBusinessUnit == null) {
                    jsonObject.put("publish_to", "");
                } else {
                    jsonObject.put("publish_to", this.sBusinessUnit);
                }
                if (sCircle == null) {
                    jsonObject.put("circle", "");
                } else {
                    jsonObject.put("circle", this.sCircle);
                }
                if (sRole == null) {
                    jsonObject.put("role", "");
                } else {
                    jsonObject.put("role", this.sRole);
                }
                jsonObject.put("timeline", this.sTimeline);

                jsonObject.put("category", this.sCategory);

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                // false goes to onPostExecute, which only checks uri and ignores this result.
                return false;
            }

            putEmpSpeakArrayString = jsonArray.toString();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean onPostExecuteResult) {
            super.onPostExecute(onPostExecuteResult);
            // uri here is the value set in doInBackground, not the constructor argument.
            if (uri == null) {
                Toast.makeText(context, "There is something wrong with result file..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the upload dialog, wraps the file at path as a multipart part named "file" along with
     * a text part holding its name, and sends both through a client from ApiClientImage. Both
     * callbacks close the dialog.
     */
    private void uploadProfileFile() {
        Constants.callDialog(context, duploadingmsg);
        // path must already be set by a result branch; new File(null) throws NullPointerException
        // before any request is made.
        File file = new File(path);
        Log.v("UUUUUU", "Selected Output File Path:" + path);
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("*/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // add another part within the multipart request
        RequestBody fileName =
                RequestBody.create(MediaType.parse("text/plain"), file.getName());

        // This local interface comes from ApiClientImage and hides the field; putProfile uses the
        // field built from APIClient in onCreate.
        final APIInterface apiInterface = ApiClientImage.getRetrofit().create(APIInterface.class);
        Call call = apiInterface.uploadbatchFiles(body, fileName);

        // Retrofit calls onResponse for every HTTP reply, error statuses included, so the status
        // is checked before the profile flags are set and putProfile runs. onFailure covers only
        // network or conversion errors and just closes the dialog.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.v("TTTT", "Filename" + response.toString());
                Constants.closeDialog(context);
                if (!response.isSuccessful()) {
                    Toast.makeText(UploadProfileActivity.this, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only after a successful status: the SharedData flags are set and the local path
                // is stored as the uploaded profile.
                sharedData.setIsEnableProfile("1");
                sharedData.setIsProfileuploaded(path);
                try {
                    // putProfile opens its own loading dialog right after this one was closed.
                    putProfile(path);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Constants.closeDialog(context);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                Constants.closeDialog(context);

            }

        });
    }

    /**
     * Builds the server path from the file name in Filename, the same name the multipart part
     * carried, and sends it with "updateprofile" and the saved user id through the APIClient
     * interface.
     */
    private void putProfile(String Filename) throws JSONException {
        Constants.callDialog(context, dloadingmsg);
        try {
            String file_name = "";
            String file_type = "";
            // "/storage/.../42_profile.jpg" gives "42_profile.jpg"; f_path is the fixed uploads
            // folder plus that name.
            file_name = "" + Filename.substring(Filename.lastIndexOf("/") + 1);
            file_type = "" + Filename.substring(Filename.lastIndexOf(".") + 1);
            String f_path = "uploads/royce/" + file_name;
            Log.v("UUUUUU", "Selected Output File Path:" + file_name);
            String USER_ID = (String) SharedPref.getFromPrefs(this, "userid", "");

            apiInterface.putProfile("updateprofile", f_path,USER_ID ).enqueue(new Callback<Success>() {
                @Override
                public void onResponse(Call<Success> call, Response<Success> response) {
                    // Any HTTP reply, whatever its status, closes the dialog and opens
                    // HomeActivity; this activity is not finished here.
                    Constants.closeDialog(context);
                    startActivity(new Intent(context, HomeActivity.class));

                }

                @Override
                public void onFailure(Call<Success> call, Throwable t) {
                    Constants.closeDialog(context);
                    Toast.makeText(UploadProfileActivity.this,checktryagaintoast,Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the camera path saved in SharedData; a failure while reading it is caught and only
     * printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Log.v("PPPP", "Path" + sharedData.getIsProfilepath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The only place the wake lock is released; the isHeld check covers the case where no result
     * handler ever acquired it.
     */
    @Override
    protected void onDestroy() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

}

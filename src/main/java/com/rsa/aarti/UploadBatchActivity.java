/*
 * Lets the user attach one photo or media file, previews it, and uploads it together with the
 * device position. onCreate reads the intent extras, may launch the camera straight away, and asks
 * for the fine-location permission before starting fused location updates; each fix is copied into
 * mCurrentLocation and the latitude and longitude fields. The camera's output path is saved in
 * SharedData before capture so that onActivityResult and onResume can recover it. Tapping upload
 * sends the file as multipart through uploadBatchFile, then putBatch posts JSON metadata with the
 * coordinates and opens the next screen. Location updates are removed in onPause and restarted in
 * onResume while the request flag is set.
 */
package com.rsa.aarti;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Retrofit.ApiClientImage;
import com.rsa.aarti.Retrofit.App;
import com.rsa.aarti.Utils.GPSTracker;
import com.rsa.aarti.Utils.Permissions;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.FilePath;
import com.rsa.aarti.quiz.SharedData;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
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

/**
 * Activity state is held in instance fields that are written by the result and location callbacks
 * and read later by the upload chain, so the order in which those callbacks fire decides which
 * file and coordinates are sent.
 */
public class UploadBatchActivity extends AppCompatActivity {


    /**
     * Used both as the log tag and as the tag of every wake lock created in onActivityResult.
     */
    private static final String TAG = "UploadBatchActivity";

    /**
     * Request codes matched in onActivityResult. The camera launches in Takephoto and selectImage
     * pass the literal 5, and the gallery chooser passes 6, rather than any of these constants.
     */
    private static final int VIDEO_FILE_URI = 1012;
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 101;
    private static final int IMAGE_FILE_URI = 1011;

    /**
     * CAPTURE_VIDEO_REQUEST_CODE and OTHER_FILE_REQUEST_CODE each pick one branch of the else-if
     * chain in onActivityResult; OTHER_FILE_REQUEST_CODE is also the code attachOtherFile launches
     * with.
     */
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 102;
    private static final int OTHER_FILE_REQUEST_CODE = 103;
    APIInterface apiInterface;
    /**
     * Filled from the launching intent in onCreate. String.valueOf turns a missing extra into the
     * text "null", so crtupload is compared as text and never holds a null reference unless
     * getExtras() itself failed.
     */
    String planId, planTitle, shc_id, tab_id, crtupload;
    File selectedFile;
    File photoFile;
    ImageView uploadattach_iv_preview;
    TextView uploadattach_tv_preview;
    VideoView uploadattach_vv_preview;
    /**
     * URI of the current attachment. It is set by onActivityResult, becomes Uri.EMPTY after a
     * cancel or a rejected upload, and null after an unsupported file type.
     */
    Uri uploadMediaUri;
    Button btnupload, btncancel;
    /**
     * When true, an OK result whose request code matches none of the earlier branches is treated
     * as a recorded audio clip and shown by file name only.
     */
    boolean isRecordedVoice;
    EditText part_cmnt_et;
    Context context;
    GPSTracker gps;
    /**
     * Replaced by a new screen-bright lock each time a picked or captured file comes back in
     * onActivityResult.
     */
    PowerManager.WakeLock wakeLock;
    boolean isBatch = true;
    ProgressDialog progressDialog;
    /**
     * Filesystem path of the file to upload. uploadFile() and uploadBatchFile both read it, so
     * onActivityResult must have set it before upload is tapped.
     */
    String path;
    DBHandler dbHandler;
    String lang_code;
    /**
     * Localised messages loaded by initiatelangconstants at the end of onCreate; they stay empty
     * strings until then.
     */
    String checkInternettoast = "", checktryagaintoast = "";
    SharedData sharedData;
    /**
     * fName and picturePath describe the camera output file; picturePath is also persisted through
     * SharedData so it survives activity recreation.
     */
    String fName = null;
    String picturePath = null;
    LinearLayout linearbtn;
    /**
     * Desired update rate: one fix every 10,000 ms.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * Fastest rate the app accepts when other apps request location: 10,000 / 2 = 5,000 ms.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /**
     * Coordinates written into putBatch's JSON. They are refreshed by updateLocationUI on every
     * fix and copied again from mCurrentLocation when upload is tapped; as double fields they read
     * 0.0 before the first fix.
     */
    double latitude , longitude;

    /**
     * Request code for the location-settings resolution dialog; a cancel under this code clears
     * mRequestingLocationUpdates in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1000;

    // Keys for storing activity state in the Bundle.
    private final static String KEY_REQUESTING_LOCATION_UPDATES = "is_requesting_updates";
    private final static String KEY_LOCATION = "last_known_location";
    private final static String KEY_LAST_UPDATED_TIME_STRING = "last_updated_on";


    /**
     * Provides access to the Fused Location Provider API.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Provides access to the Location Settings API.
     */
    private SettingsClient mSettingsClient;

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private LocationRequest mLocationRequest;

    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    private LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Callback for Location events.
     */
    private LocationCallback mLocationCallback;

    /**
     * Represents a geographical location.
     */
    private Location mCurrentLocation;

    /**
     * Tracks the status of the location updates request. Set once the location permission is
     * granted and cleared when updates are stopped.
     */
    private Boolean mRequestingLocationUpdates;

    /**
     * Time when the location was updated represented as a String.
     */
    private String mLastUpdateTime;


    /**
     * onCreate wires the views, reads the extras, may start a capture, then builds the location
     * client, callback and request before asking for permission. The permission check comes last
     * because its granted path calls startLocationUpdates, which needs mSettingsClient,
     * mLocationSettingsRequest and mLocationCallback to exist.
     */
    @Override
    @SuppressLint("InvalidWakeLockTag")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadbatch);
        this.context = this;
        progressDialog = new ProgressDialog(context);
        dbHandler = new DBHandler(this.context);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        sharedData = new SharedData(this.context);
        linearbtn = findViewById(R.id.linearbtn);
        btnupload = findViewById(R.id.btnupload);
        btncancel = (Button) findViewById(R.id.btncancel);
        part_cmnt_et = findViewById(R.id.part_cmnt_et);
        uploadattach_vv_preview = findViewById(R.id.uploadattach_vv_preview);
        uploadattach_iv_preview = findViewById(R.id.uploadattach_iv_preview);
        uploadattach_tv_preview = findViewById(R.id.uploadattach_tv_preview);
        // If getExtras() returns null the first line throws, the catch swallows it, and all five
        // fields remain null.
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
        // The flag is reset to "0" before the camera opens, so when onCreate runs again for this
        // activity the camera is not launched a second time. A null flag makes equals throw, which
        // the catch absorbs.
        try{
            if(sharedData.getisCrtUpload().equals("1")){
                sharedData.setisCrtUpload("0");
                Takephoto();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        btnupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is copied at tap time so putBatch sends the fix that was current
                // when the user pressed upload. Without a fix, nothing is uploaded and location is
                // asked for again.
                if(mCurrentLocation != null){
                    latitude=mCurrentLocation.getLatitude();
                    longitude=mCurrentLocation.getLongitude();
                    uploadBatchFile();
                    Log.v("LLLL","LAT"+mCurrentLocation.getLatitude()+"  Long "+mCurrentLocation.getLongitude());
                }
                else {
                    startLocationButtonClick();
                }

            }
        });
        // Leaves without uploading; location updates are removed by onPause as the activity goes
        // away.
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Location updates
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        mSettingsClient = LocationServices.getSettingsClient(this);

        // Delivered on the looper handed to requestLocationUpdates. getLastLocation takes the
        // newest fix of the batch, and updateLocationUI copies it into latitude and longitude.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Location received.
                mCurrentLocation = locationResult.getLastLocation();
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocationUI();
            }
        };

        // Default before restoreValuesFromBundle runs, so a value saved in the Bundle overrides it
        // on recreation.
        mRequestingLocationUpdates = false;

        // High-accuracy request with the 10 s normal and 5 s fastest intervals defined above.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Sets the type of location request.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();

        // Building the settings request from the same LocationRequest makes checkLocationSettings
        // test exactly the accuracy the updates will later ask for.
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
        // Update values using data stored in the Bundle.
        restoreValuesFromBundle(savedInstanceState);
        // Asks for permission on every onCreate; if it is already granted, Dexter reports it as
        // granted and updates start immediately.
        startLocationButtonClick();
        initiatelangconstants();

    }

    /**
     * For each of four label keys, asks DBHandler for the text in the saved language code and
     * falls back to an English literal when the lookup returns an empty string. A found label is
     * looked up twice, once for the test and once for the assignment. Example: for "t_try_agn"
     * with no stored text, checktryagaintoast becomes "Try Again .".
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
    /**
     * dloadingmsg is the dialog text shown by putBatch; duploadingmsg is shown while a file is
     * being sent.
     */
    String dloadingmsg = "", duploadingmsg = "";
    /**
     * Launches the camera with an output file under /TunnemMultiFile/batch/ on external storage,
     * creating the folder first when CheckFolder does not return 1. The result arrives in
     * onActivityResult under request code 5.
     */
    private void Takephoto() {
        if (Build.VERSION.SDK_INT > 23) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no camera app can handle the intent, nothing is launched and no path is saved.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                if (CheckFolder("/TunnemMultiFile/batch/") != 1) {
                    createFolder("/TunnemMultiFile/batch/");
                }
                // Produces names of the form IMG_<currentTimeMillis>_.jpg; the millisecond clock
                // keeps successive captures distinct.
                fName = "IMG_" + System.currentTimeMillis() + "_" + ".jpg";
                picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TunnemMultiFile/batch/" + fName;
                File newFile = new File(picturePath);
                // Saved before the camera opens because the activity may be recreated while the
                // camera is in front; onActivityResult (code 5) and onResume read the path back
                // from SharedData.
                sharedData.setIsbatchpath(picturePath);
                Uri photoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", newFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Grants the camera app access to the URI so it can write the photo to it.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(takePictureIntent, 5);

            }
        } else {
            //creating new imagefile  and uri
            Intent intentImageCaptureForPackageProvider = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (CheckFolder("/TunnemMultiFile/batch/") != 1) {
                createFolder("/TunnemMultiFile/batch/");
            }
            fName = System.currentTimeMillis() + ".jpg";
            picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TunnemMultiFile/batch/" + fName;
            sharedData.setIsbatchpath(picturePath);
            File file = new File(picturePath);
            Uri outputfileuri = Uri.fromFile(file);
            intentImageCaptureForPackageProvider.putExtra(MediaStore.EXTRA_OUTPUT, outputfileuri);

            startActivityForResult(intentImageCaptureForPackageProvider, 5);
        }
    }


    /**
     * Offers take photo, pick from gallery, or close. Take Photo repeats the Takephoto logic and
     * returns under code 5; the gallery choice returns under code 6. List dialogs dismiss
     * themselves on selection, so each branch only needs to start its activity.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Close"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Please select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    if (Build.VERSION.SDK_INT > 23) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            if (CheckFolder("/TunnemMultiFile/batch/") != 1) {
                                createFolder("/TunnemMultiFile/batch/");
                            }
                            fName = "IMG_" + System.currentTimeMillis() + "_" + ".jpg";
                            picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TunnemMultiFile/batch/" + fName;
                            File newFile = new File(picturePath);
                            sharedData.setIsbatchpath(picturePath);
                            Uri photoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", newFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(takePictureIntent, 5);
                        }
                    } else {
                        //creating new imagefile  and uri
                        Intent intentImageCaptureForPackageProvider = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (CheckFolder("/TunnemMultiFile/batch/") != 1) {
                            createFolder("/TunnemMultiFile/batch/");
                        }
                        fName = System.currentTimeMillis() + ".jpg";
                        picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TunnemMultiFile/batch/" + fName;
                        sharedData.setIsbatchpath(picturePath);
                        File file = new File(picturePath);
                        Uri outputfileuri = Uri.fromFile(file);
                        intentImageCaptureForPackageProvider.putExtra(MediaStore.EXTRA_OUTPUT, outputfileuri);

                        startActivityForResult(intentImageCaptureForPackageProvider, 5);
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(
                            Intent.createChooser(intent, "Select Picture"), 6);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();

                }

            }
        });
        builder.show();
    }

    /**
     * Splits the relative folder path on "/" and walks the prefixes below external storage,
     * calling mkdirs for each one that does not exist yet. Example: "/TunnemMultiFile/batch/"
     * splits into "", "TunnemMultiFile" and "batch" (split drops trailing empty pieces), so the
     * loop visits root//, root//TunnemMultiFile/ and root//TunnemMultiFile/batch/; File collapses
     * the doubled slash.
     */
    private void createFolder(String folderName) {
        String createPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String[] folders = folderName.split("/");
        String path = createPath + "/";
        int lf = folders.length - 1;
        for (int i = 0; i < folders.length; i++) {
            path += folders[i] + "/";
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
    }

    /**
     * Builds the same prefix sequence as createFolder but tests existence only at the last index.
     * With "/TunnemMultiFile/batch/", lf is 2, so the result is 1 when
     * root//TunnemMultiFile/batch/ exists and -1 otherwise, regardless of the intermediate
     * folders.
     */
    private int CheckFolder(String folderName) {
        String checkPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String[] folders = folderName.split("/");
        String path = checkPath + "/";
        int lf = folders.length - 1;
        int chk = -1;
        for (int i = 0; i < folders.length; i++) {
            path += folders[i] + "/";
            File f = new File(path);
            boolean exists = f.exists();
            if (lf == i) {
                if (exists) {
                    chk = 1;
                }
            }
        }
        return chk;
    }

    /**
     * Starts UploadFileInBack only when uploadMediaUri is set and its path is non-empty. Each of
     * the three rejections shows the same toast and resets uploadMediaUri to Uri.EMPTY.
     */
    private void upload() {

        if (null != uploadMediaUri) {

            String dataPath = uploadMediaUri.getPath();
            if (null != dataPath) {

                if (dataPath.length() < 1) {
                    Toast.makeText(this, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                    uploadMediaUri = Uri.EMPTY;
                    return;

                } else {
                    // The activity is passed as the FragmentActivity context; the metadata fields
                    // are all empty strings.
                    new UploadFileInBack(dataPath, uploadMediaUri, this, selectedFile, "", "", "", "", "", "", "").execute();

                }

            } else {
                Toast.makeText(this, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                uploadMediaUri = Uri.EMPTY;
                return;
            }

        } else {

            Toast.makeText(this, "Please attach the file first..", Toast.LENGTH_SHORT).show();
            uploadMediaUri = Uri.EMPTY;
            return;
        }
    }

    /**
     * Requires both storage permissions and otherwise asks for them, returning without opening any
     * picker. Before KitKat it uses ACTION_PICK on the image store; from KitKat it uses
     * ACTION_OPEN_DOCUMENT, restricting the choice to images and videos through EXTRA_MIME_TYPES.
     * Both return under OTHER_FILE_REQUEST_CODE.
     */
    private void attachOtherFile() throws IOException {
        if (Permissions.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && Permissions.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/* video/*");
                startActivityForResult(intent, OTHER_FILE_REQUEST_CODE);

            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                String[] mimetypes = {"image/*", "video/*"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                startActivityForResult(intent, OTHER_FILE_REQUEST_CODE);

            }

        } else {
            Permissions.askForPermission(this, Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Creates an empty, uniquely named file IMG_<yyyyMMdd_HHmmss>_<random digits>.jpg;
     * createTempFile adds the random part, so two calls in the same second still get different
     * names. If getExternalFilesDir returns null, createTempFile falls back to the system temp
     * directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath());
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        String path = image.getAbsolutePath();
        return image;
    }

    /**
     * Wraps the current uploadMediaUri path in a FileProvider URI; the type argument is not read.
     * It throws if uploadMediaUri is null.
     */
    public Uri getOutputMediaFileUri(int type) {
        File file = new File(uploadMediaUri.getPath());
        return FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".com.rsa.aarti.provider", file);

    }

    /**
     * Results pass through one else-if chain (picked file, captured image, captured video,
     * recorded voice), then through independent checks for camera code 5, a success toast, a
     * cancelled settings dialog, and a reset after any other cancel. More than one of these can
     * run for the same result.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OTHER_FILE_REQUEST_CODE && resultCode == RESULT_OK) {

            // A missing Intent returns before any state or view is touched.
            if (null == data) return;
            // A screen-bright wake lock keeps the display on from this point.
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
            wakeLock.acquire();


            // FilesPath resolves the picked URI to a filesystem path. On null the toast is shown
            // and the method returns, so the previous uploadMediaUri is kept.
            String selectedFilePath = FilesPath.getPath(this, data.getData());
            Log.i(TAG, "Selected File Path:" + selectedFilePath);
            path = selectedFilePath;
            if (selectedFilePath != null) {
                File fff = new File(path);
                uploadMediaUri = Uri.fromFile(fff);

            } else {
                Toast.makeText(this, "File path not supported", Toast.LENGTH_SHORT).show();
                return;
            }

            String dataPath = selectedFilePath;
            if (null != uploadMediaUri) {
                dataPath = FilePath.getPath(App.getContext(), uploadMediaUri);
                int length = Integer.parseInt(String.valueOf(new File(dataPath).length() / 1024 / 1024));
                if (length > 30) {
                    Toast.makeText(context, "File size limit is exceeded", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The extension is the text after the last dot, compared ignoring case, so "clip.MP4"
            // is accepted as mp4. A name with no dot yields the whole name and ends in the
            // rejection branch.
            String fileName = dataPath.substring(dataPath.lastIndexOf("/") + 1);
            String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
            // Only jpg is accepted as an image here; other image extensions fall through to the
            // rejection.
            if (fileType.equalsIgnoreCase("jpg")) {
                uploadattach_vv_preview.setVisibility(View.GONE);
                uploadattach_iv_preview.setVisibility(View.VISIBLE);
                uploadattach_tv_preview.setVisibility(View.GONE);
                linearbtn.setVisibility(View.VISIBLE);
                part_cmnt_et.setVisibility(View.GONE);
                uploadattach_iv_preview.setImageURI(uploadMediaUri);
            } else if (fileType.equalsIgnoreCase("mp4")) {
                uploadattach_vv_preview.setVisibility(View.VISIBLE);
                uploadattach_iv_preview.setVisibility(View.GONE);
                uploadattach_tv_preview.setVisibility(View.GONE);
                uploadattach_vv_preview.setVideoURI(uploadMediaUri);
                linearbtn.setVisibility(View.VISIBLE);
                part_cmnt_et.setVisibility(View.GONE);
                // A MediaController anchored to the video view supplies play and seek controls for
                // the preview.
                MediaController mediaController = new MediaController(context);
                mediaController.setAnchorView(uploadattach_vv_preview);
                uploadattach_vv_preview.setMediaController(mediaController);
            } else if (fileType.equalsIgnoreCase("mp3")) {
                uploadattach_vv_preview.setVisibility(View.GONE);
                uploadattach_iv_preview.setVisibility(View.GONE);
                linearbtn.setVisibility(View.VISIBLE);
                part_cmnt_et.setVisibility(View.GONE);
                uploadattach_tv_preview.setVisibility(View.VISIBLE);

                uploadattach_tv_preview.setText(fileName);
            } else if (fileType.equalsIgnoreCase("pdf")) {
                uploadattach_vv_preview.setVisibility(View.GONE);
                uploadattach_iv_preview.setVisibility(View.GONE);
                uploadattach_tv_preview.setVisibility(View.VISIBLE);
                linearbtn.setVisibility(View.VISIBLE);
                part_cmnt_et.setVisibility(View.GONE);
                uploadattach_tv_preview.setText(fileName);
            } else {

                // An unsupported type shows two toasts and clears uploadMediaUri; the path field
                // keeps the rejected file's value.
                Toast.makeText(this, "This file type is not allowed", Toast.LENGTH_SHORT).show();
                if (null != uploadMediaUri) {
                    Toast.makeText(this, "" + uploadMediaUri.getPath(), Toast.LENGTH_SHORT).show();
                }
                uploadMediaUri = null;
                return;
            }

        }
        //Image capture
        else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {


            // Captured-image branch: switches to the image preview, logs the path derived from the
            // result data into path, and loads the existing uploadMediaUri with Glide.
            // uploadMediaUri itself is not changed here.
            isRecordedVoice = false;
            uploadattach_vv_preview.setVisibility(View.GONE);
            uploadattach_iv_preview.setVisibility(View.VISIBLE);
            uploadattach_tv_preview.setVisibility(View.GONE);
            linearbtn.setVisibility(View.VISIBLE);
            part_cmnt_et.setVisibility(View.GONE);
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
            wakeLock.acquire();

            String selectedFilePath = FilesPath.getPath(this, data.getData());
            Log.i(TAG, "Selected File Path:" + selectedFilePath);
            path = selectedFilePath;
            if (null != uploadMediaUri) {
                Glide.with(App.getContext())
                        .load(new File(uploadMediaUri.getPath()))
                        .into(uploadattach_iv_preview);
            }
        }
        //video capture
        else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE && resultCode == RESULT_OK) {
            // Captured-video branch: the result's URI becomes the attachment and the preview, with
            // playback controls; the path field is left as it was.
            isRecordedVoice = false;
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

        }
        else if (resultCode == RESULT_OK && isRecordedVoice) {
            // Reached only when isRecordedVoice is true and none of the earlier request codes
            // matched. The preview text is the last path segment, or empty when the URI has no
            // path.
            uploadMediaUri = data.getData();
            if (null != uploadMediaUri) {
                String dataPath = uploadMediaUri.getPath();
                String fileName = "";
                if (null != dataPath) {
                    fileName = dataPath.substring(dataPath.lastIndexOf("/") + 1);
                }
                uploadattach_vv_preview.setVisibility(View.GONE);
                uploadattach_iv_preview.setVisibility(View.GONE);
                uploadattach_tv_preview.setVisibility(View.VISIBLE);
                uploadattach_tv_preview.setText(fileName);
                linearbtn.setVisibility(View.VISIBLE);
                part_cmnt_et.setVisibility(View.GONE);
            }
        }

        // Code 5 is the camera launch, handled outside the chain, so it runs for any result code.
        // The path is reloaded from SharedData because the activity may have been recreated. On a
        // cancel this sets uploadMediaUri, and the reset block below then clears it to Uri.EMPTY,
        // while path keeps the camera path.
        if (requestCode == 5) {
            isRecordedVoice = false;
            uploadattach_vv_preview.setVisibility(View.GONE);
            uploadattach_iv_preview.setVisibility(View.VISIBLE);
            uploadattach_tv_preview.setVisibility(View.GONE);
            linearbtn.setVisibility(View.VISIBLE);
            part_cmnt_et.setVisibility(View.GONE);
            picturePath = sharedData.getIsbatchpath();
            if (picturePath != null) {
                File fff = new File(picturePath);
                uploadMediaUri = Uri.fromFile(fff);
                path = picturePath;
                uploadattach_iv_preview.setImageURI(uploadMediaUri);

            }

        }

        // Shows the attachment path after any successful result.
        if (uploadMediaUri != null && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, uploadMediaUri.getPath() + "", Toast.LENGTH_SHORT).show();
        }

        // Declining the location-settings dialog clears the flag, so onResume does not restart
        // updates and onPause does not remove them.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_CANCELED) {
            mRequestingLocationUpdates = false;
        }
        // Any other cancelled result with an attachment set clears the attachment and shows the
        // "File not yet attached" text.
        if (null != uploadMediaUri && resultCode == RESULT_CANCELED && requestCode != REQUEST_CHECK_SETTINGS) {
            //reset values
            uploadMediaUri = Uri.EMPTY;
            uploadattach_vv_preview.setVisibility(View.GONE);
            uploadattach_iv_preview.setVisibility(View.GONE);
            uploadattach_tv_preview.setVisibility(View.VISIBLE);
            linearbtn.setVisibility(View.VISIBLE);
            part_cmnt_et.setVisibility(View.GONE);
            uploadattach_vv_preview.setVideoPath("");
            uploadattach_iv_preview.setBackgroundColor(Color.parseColor("#ffffff"));
            uploadattach_tv_preview.setText("File not yet attached");
        }
    }

    /**
     * Asks the content resolver for the URI and returns the DATA column of the first row. When the
     * resolver gives no cursor, the URI's own path is returned instead.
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
     * Background upload path. onPreExecute shows a non-cancelable spinner and starts the multipart
     * upload through uploadFile on the UI thread. doInBackground then builds a one-element JSON
     * array of metadata into putEmpSpeakArrayString, and onPostExecute shows an error toast only
     * when no path could be read.
     */
    class UploadFileInBack extends AsyncTask<Void, Void, Boolean> {

        private Context context;
        private ProgressDialog p;
        private String uri;
        private String putEmpSpeakArrayString;
        /**
         * Prefix for the file_path field: "uploads/tuneem_new/" plus the file name.
         */
        private String uploadUrl = "uploads/tuneem_new/";
        private Uri weSpeakMediaUri;
        private File selectedFile;
        private String title;
        private String discription;
        private String sCategory;
        private String sBusinessUnit;
        private String sRole;
        private String sCircle;
        private String sTimeline;

        /**
         * The first argument is a file path, not a URI. publishTo is stored as sBusinessUnit and
         * written under "publish_to".
         */
        public UploadFileInBack(String Uri, Uri weSpeakMediaUri, FragmentActivity context,
                                File selectedFile, String title, String desc,
                                String category, String publishTo, String role, String circle,
                                String tl) {
            this.context = context;
            p = new ProgressDialog(this.context);
            this.uri = Uri;
            this.weSpeakMediaUri = weSpeakMediaUri;
            this.selectedFile = selectedFile;
            this.title = title;
            this.discription = desc;
            this.sCategory = category;
            this.sBusinessUnit = publishTo;
            this.sRole = role;
            this.sCircle = circle;
            this.sTimeline = tl;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            p.setIndeterminate(false);
            p.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            p.setCancelable(false);
            p.show();
            runOnUiThread(() -> p.setMessage("File is preparing for upload , Please don't close the application"));
            // The upload is enqueued before doInBackground starts; Retrofit's enqueue runs the
            // network call on its own threads, so this does not block the UI.
            uploadFile(uri, this.context, p);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // uri is replaced by the path of weSpeakMediaUri; from upload() this is the same path
            // that was passed in.
            this.uri = weSpeakMediaUri.getPath();
            if (null != context) {
                runOnUiThread(() -> p.setMessage("Data inserting into offisocio.."));
            }
            // Example: "/x/batch/IMG_1_.jpg" gives fileName "IMG_1_.jpg", mimeType "jpg" and
            // destination "uploads/tuneem_new/IMG_1_.jpg". A path with no dot makes mimeType the
            // whole path.
            String fileName = "", mimeType = "", destination = "";
            if (null != uri) {
                fileName = uri.substring(uri.lastIndexOf("/") + 1);
                mimeType = uri.substring(uri.lastIndexOf(".") + 1);
                destination = uploadUrl + fileName;
            }

            String UserId = (String) SharedPref.getFromPrefs(App.getContext(), "userid", "");
            JSONObject obj = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            try {
                obj.put("user_id", UserId);
                obj.put("title", this.title);
                obj.put("desc", this.discription);
                obj.put("file_name", fileName);
                obj.put("file_path", destination);
                obj.put("file_type", mimeType);
                // publish_to, circle and role become "" when null. timeline and category are put
                // as given, and org.json removes a key whose value is null, so those two keys are
                // absent in that case.
                if (sBusinessUnit == null) obj.put("publish_to", "");
                else obj.put("publish_to", sBusinessUnit);

                if (sCircle == null) obj.put("circle", "");
                else obj.put("circle", sCircle);

                if (sRole == null) obj.put("role", "");
                else obj.put("role", sRole);

                obj.put("timeline", sTimeline);

                obj.put("category", sCategory);
                jsonArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON error returns false, but onPostExecute checks only uri, so no message is
                // shown for it.
                return false;
            }
            putEmpSpeakArrayString = jsonArray.toString();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean o) {
            super.onPostExecute(o);
            if (null == uri)
                Toast.makeText(context, "There is something wrong with result file..", Toast.LENGTH_SHORT).show();
        }
    }

    public void uploadFile(String path, Context context, ProgressDialog p) {
        Constants.callDialog(context, duploadingmsg);
        File filePath = new File(path);
        Log.v("UPLOAD STARTED with ", "Filename : " + path);

        RequestBody bodyFile = RequestBody.create(MediaType.parse("*/*"), filePath);

        MultipartBody.Part file = MultipartBody.Part.createFormData("file", filePath.getName(), bodyFile);
        RequestBody vacancies = RequestBody.create(MediaType.parse("*/*"), filePath.getName());

        APIInterface apiClient = ApiClientImage.getRetrofit().create(APIInterface.class);

        Call call = apiClient.uploadFiles(file, vacancies);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                Log.v("FILE UPLOAD DONE ", "response : " + response.toString());
                if (null != context) {
                    runOnUiThread(() -> {
                        Constants.closeDialog(context);
                    });

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (context != null){
                    Toast.makeText(context,checktryagaintoast, Toast.LENGTH_SHORT).show();

                    runOnUiThread(() -> Constants.closeDialog(context));

                }
                Toast.makeText(App.getContext(),checktryagaintoast, Toast.LENGTH_SHORT).show();

                Toast.makeText(App.getContext(), t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Multipart upload of the file at path, with the name part typed text/plain, shown under the
     * instance progressDialog. Any response, whatever its status, then posts metadata: putBatch
     * when crtupload is "1", otherwise putLatter.
     */
    private void uploadFile() {
        progressDialog.show();
        progressDialog.setMessage("uploading..");
        File filePath = new File(path);
        Log.v("TTTT", "Filename" + path);
        RequestBody bodyFile = RequestBody.create(MediaType.parse("*/*"), filePath);


        MultipartBody.Part file = MultipartBody.Part.createFormData("file", filePath.getName(), bodyFile);
        RequestBody vacancies = RequestBody.create(MediaType.parse("text/plain"), filePath.getName());

        APIInterface apiClient = ApiClientImage.getRetrofit().create(APIInterface.class);
        Call call = apiClient.uploadFiles(file, vacancies);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                Log.v("TTTT", "Filename" + response.toString());
                Toast.makeText(getApplicationContext(), response.toString(), Toast.LENGTH_SHORT).show();
                try {
                    // A missing CRTUPLOAD extra gives the text "null", which leads to putLatter.
                    if(crtupload.equals("1")) {

                        putBatch(path);
                    }
                    else{
                    putLatter(path);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call call, Throwable t) {

                Toast.makeText(context,checktryagaintoast, Toast.LENGTH_SHORT).show();

            }
        });


    }

   /**
    * Uploads the file at path to the batch endpoint under the upload dialog. A non-2xx response
    * shows the retry toast and stops; a 2xx response continues into putBatch, whose request is
    * still running when closeDialog is called after it returns.
    */
   private void uploadBatchFile(){
       Constants.callDialog(context, duploadingmsg);

       File filePath = new File(path);
       Log.v("TTTT", "Filename" + path);
       RequestBody bodyFile = RequestBody.create(MediaType.parse("*/*"), filePath);


       MultipartBody.Part file = MultipartBody.Part.createFormData("file", filePath.getName(), bodyFile);
       RequestBody vacancies = RequestBody.create(MediaType.parse("text/plain"), filePath.getName());

       APIInterface apiClient = ApiClientImage.getRetrofit().create(APIInterface.class);
       Call call = apiClient.uploadbatchFiles(file, vacancies);
       call.enqueue(new Callback() {

           @Override
           public void onResponse(Call call, Response response) {
               Log.v("TTTT", "Filename" + response.toString());
               if (!response.isSuccessful()) {
                   Toast.makeText(context,checktryagaintoast, Toast.LENGTH_SHORT).show();
                   Constants.closeDialog(context);
                   return;
               }
               try {

                   putBatch(path);

               } catch (JSONException e) {
                   e.printStackTrace();
                   Constants.closeDialog(context);


               }

                Constants.closeDialog(context);


           }

           @Override
           public void onFailure(Call call, Throwable t) {

               Toast.makeText(context,checktryagaintoast, Toast.LENGTH_SHORT).show();
                Constants.closeDialog(context);

           }
       });


   }
    /**
     * Posts one JSON object under the action name "putPartOjt". plan_id comes from shc_id,
     * session_id from tab_id, subject_id from planId, comment is the trimmed comment text, and
     * file_name is the last path segment. Any response, success or not, opens AuditListActivity.
     */
    private void putLatter(String pathimage) throws JSONException {
        JSONArray putletterarray;
        JSONObject jobject;
        putletterarray = new JSONArray();
        jobject = new JSONObject();
        jobject.put("user_id", sharedData.getUserId());
        jobject.put("plan_id", shc_id);
        jobject.put("session_id", tab_id);
        jobject.put("subject_id", planId);
        jobject.put("comment", part_cmnt_et.getText().toString().trim());
        jobject.put("file_name", "" + pathimage.substring(pathimage.lastIndexOf("/") + 1));
        putletterarray.put(jobject);
        String jsonString = putletterarray.toString();
        Call call = apiInterface.putpartojt("putPartOjt", jsonString, sharedData.getUserId());
        call.enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                Toast.makeText(UploadBatchActivity.this, "response Success" + response.toString(), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(context, AuditListActivity.class));


            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {

                Toast.makeText(context,checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the attachment record under the action name "PutBatchAtt". Example: a pathimage of
     * "/x/batch/IMG_1_.jpg" gives file_name "IMG_1_.jpg", file_type "jpg" and file_path
     * "uploads/royce/IMG_1_.jpg". A path without a dot makes file_type the whole path.
     */
    private void putBatch(String pathimage) throws JSONException {
        Constants.callDialog(context, dloadingmsg);
        JSONArray putbatchjarray;
        JSONObject jobject;
        putbatchjarray = new JSONArray();
        jobject = new JSONObject();
        jobject.put("user_id", sharedData.getUserId());
        jobject.put("plan_id", sharedData.getPlanId());
        String  fname =""+pathimage.substring(pathimage.lastIndexOf("/") + 1);String ftype = ""+pathimage.substring(pathimage.lastIndexOf(".") + 1);
        String  fpath ="uploads/royce/"+pathimage.substring(pathimage.lastIndexOf("/") + 1);
        jobject.put("file_name",fname );
        jobject.put("file_path",fpath);
        jobject.put("file_type",ftype );

        // These are the coordinates captured at tap time, or the last fix copied by
        // updateLocationUI when reached through uploadFile().
        jobject.put("latitude",latitude );
        jobject.put("longitude",longitude );

        putbatchjarray.put(jobject);
        String jsonString = putbatchjarray.toString();
        Call call = apiInterface.putpartojt("PutBatchAtt", jsonString, sharedData.getUserId());
        call.enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                Constants.closeDialog(context);
                // Any server response, whatever its body, closes the dialog and opens
                // MyActivitynew with BATCH set to "1".
                startActivity(new Intent(context, MyActivitynew.class).putExtra("BATCH","1"));

            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(UploadBatchActivity.this,checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the location permission and starts location updates once it is granted.
     */
    public void startLocationButtonClick() {
        // Dexter checks ACCESS_FINE_LOCATION. When it is granted, whether earlier or now, the flag
        // is set and updates start. A plain denial does nothing, so a later tap asks again; a
        // permanent denial opens the app settings screen. The rationale callback simply continues
        // the request without explaining it.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mRequestingLocationUpdates = true;
                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }



    /**
     * Stops requesting location updates.
     */
    public void stopLocationButtonClick() {
        // Clearing the flag first also stops onResume from restarting updates.
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    public void stopLocationUpdates() {
        // Removes the callback registered in startLocationUpdates; the completion listener takes
        // no action.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }
    /**
     * Opens the system app-details screen for the package named in the URI, in a new task.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",
                "com.rsa.helpdesk", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Copies the current fix into latitude and longitude; with no fix the previous values stay.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
             latitude=mCurrentLocation.getLatitude();
            longitude=mCurrentLocation.getLongitude();

        }
    }

    /**
     * Requests location updates from the FusedLocationApi. Note: we don't call this unless location
     * runtime permission has been granted.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Begin by checking if the device has the necessary location settings.
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i(TAG, "All location settings are satisfied.");
                        // Updates are delivered on the calling thread's looper; every caller here
                        // runs on the main thread.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                        updateLocationUI();
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The failure is cast to ApiException. RESOLUTION_REQUIRED opens the
                        // system dialog, whose answer returns in onActivityResult under
                        // REQUEST_CHECK_SETTINGS, where only a cancel is acted on.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                        "location settings ");
                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the
                                    // result in onActivityResult().
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(UploadBatchActivity.this, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            // Settings that cannot be fixed from a dialog are reported with a long
                            // toast, and no updates are requested.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e(TAG, errorMessage);
                                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                        }

                        // Runs after either failure case, so the last stored fix keeps filling
                        // latitude and longitude.
                        updateLocationUI();
                    }
                });
    }
    /**
     * Reloads the camera path saved before capture and restarts updates when the flag is set. The
     * try block catches failures, including unboxing a null flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            picturePath = sharedData.getIsbatchpath();
            Log.v("PPPP","Path"+sharedData.getIsbatchpath());
            if (mRequestingLocationUpdates) {
                // Resume location updates while the activity is active.
                startLocationUpdates();
            }
            updateLocationUI();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * True only when ACCESS_FINE_LOCATION is currently granted.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Updates are removed on pause, but the flag is kept so onResume can restart them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Remove location updates while the activity is paused.
        if (mRequestingLocationUpdates) {
            stopLocationUpdates();
        }
    }

    /**
     * Stores activity data in the Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the update flag, the last fix as a Parcelable and its time string, so
        // restoreValuesFromBundle can bring them back after recreation.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(KEY_REQUESTING_LOCATION_UPDATES, mRequestingLocationUpdates);
        savedInstanceState.putParcelable(KEY_LOCATION, mCurrentLocation);
        savedInstanceState.putString(KEY_LAST_UPDATED_TIME_STRING, mLastUpdateTime);

    }

    /**
     * Updates fields based on data stored in the bundle.
     *
     * @param savedInstanceState The activity state saved in the Bundle.
     */
    private void restoreValuesFromBundle(Bundle savedInstanceState) {
        // Only keys present in the Bundle overwrite the defaults set in onCreate.
        if (savedInstanceState != null) {
            // Update the value of mRequestingLocationUpdates from the Bundle.
            if (savedInstanceState.keySet().contains(KEY_REQUESTING_LOCATION_UPDATES)) {
                mRequestingLocationUpdates = savedInstanceState.getBoolean(
                        KEY_REQUESTING_LOCATION_UPDATES);
            }

            // Update the value of mCurrentLocation from the Bundle.
            if (savedInstanceState.keySet().contains(KEY_LOCATION)) {
                mCurrentLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            }


            // Update the value of mLastUpdateTime from the Bundle.
            if (savedInstanceState.keySet().contains(KEY_LAST_UPDATED_TIME_STRING)) {
                mLastUpdateTime = savedInstanceState.getString(KEY_LAST_UPDATED_TIME_STRING);
            }

        }
        // Runs even with no Bundle, so a restored fix fills latitude and longitude before any new
        // fix arrives.
        updateLocationUI();
    }

    /**
     * Returns true at the first network whose state is CONNECTED. It returns false when the
     * service or the network list is null, or when no network is connected.
     */
    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            android.net.NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == android.net.NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

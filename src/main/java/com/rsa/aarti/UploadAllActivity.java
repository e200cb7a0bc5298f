/*
 * Lets the user attach one file (camera photo, camera video, microphone recording, or a picked
 * image, video, audio or PDF), previews it, and uploads it. Each source stores an absolute path in
 * selectedFile, and the upload button passes that path to UploadFileInBack. That task shows a
 * progress dialog and then calls uploadFile, which posts the file as multipart. A successful reply
 * leads to putLatter, which posts the file name with the ids taken from the launching intent, then
 * opens AuditListActivity. The one-element isAttemped flag is shared by the button, the task and
 * every network callback, so only one upload runs at a time.
 */
package com.rsa.aarti;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rsa.aarti.Pojo.PutEmployeeSpeak;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Retrofit.ApiClientImage;
import com.rsa.aarti.Retrofit.App;
import com.rsa.aarti.Utils.Permissions;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.Utils.UriParser;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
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

public class UploadAllActivity extends AppCompatActivity {

    RecyclerView weSpeakRecyclerView ;
    EditText part_cmnt_et;
    LinearLayout speak_ll_ms_role, speak_ll_ms_circle, speak_ll_ms_business, speak_ll_ms_timeline, speak_ll_ms_category,wespeak_ll_myupload,wespeak_ll_postcomment;
    EditText speak_et_title, speak_et_discription;
    boolean isFromOther, isRecordedVoice;
    /**
     * Output URI of the latest camera capture or voice recording. onSaveInstanceState keeps it,
     * because the camera app can cause this activity to be recreated before onActivityResult reads
     * it.
     */
    private Uri weSpeakMediaUri;
    /**
     * Absolute path the upload button sends. Null or "" means nothing is attached, and the button
     * rejects any path of one character or less.
     */
    String selectedFile;
    /**
     * Mutable flag that lambdas and callbacks can set. It is true from the first upload tap until
     * a network step ends, and while it is true further taps do nothing.
     */
    final boolean[] isAttemped = new boolean[1];

    ImageView speakattach_iv_preview;
    TextView speakattach_tv_preview, wespeak_tv_myuploadcancel;
    VideoView speakattach_vv_preview;
    Button speakattach_btn_upload;
    ImageButton speakattach_btn_captureimage,speakattach_btn_capturevideo,speakattach_btn_recordaudio;
    Button speakattach_btn_attachotherfile;

    /**
     * Request codes that onActivityResult matches against. The *_FILE_URI values below are a
     * separate set that only selects the file kind in getOutputMediaUri.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 101;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 102;
    private static final int OTHER_FILE_REQUEST_CODE = 103;

    private static final int IMAGE_FILE_URI = 1011;
    private static final int VIDEO_FILE_URI = 1012;
    private static final int OTHER_FILE_URI = 1013;
    MediaRecorder mediaRecorder;
    /**
     * Must be assigned before MediaRecorderReady, because that method reads it as the recorder's
     * output file.
     */
    String AudioSavePathInDevice = "";

    /**
     * Path resolved from the file picker. Camera and recorder results reset it to "" so it
     * reflects only a picked file.
     */
    String otherFilePath;

    APIInterface apiInterface;
    /**
     * Filled from intent extras in onCreate, and sent by putLatter as subject_id (planId), plan_id
     * (shc_id) and session_id (tab_id).
     */
    String planId, planTitle, shc_id,tab_id;
    Activity activity;
    Context context;
    SharedData sharedData;
    DBHandler dbHandler;
    String lang_code;
    /**
     * Server-relative folder prefix. UploadFileInBack keeps its own copy of the same value.
     */
    String uploadUrl = "uploads/royce/";
    /**
     * Localized messages filled by initiatelangconstants, with English fallbacks.
     */
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "", duploadingmsg = "";
    View rootView;
    PowerManager.WakeLock wakeLock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_all);
        // Restores the pending capture URI after recreation, so a camera result can still locate
        // its file.
        if (savedInstanceState != null) {
            weSpeakMediaUri = savedInstanceState.getParcelable("weSpeakMediaUri");
        }

        // Retrofit service for the JSON calls. The multipart upload uses a separate client built
        // in uploadFile.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        activity = this;
        context = this;
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);

        part_cmnt_et=findViewById(R.id.part_cmnt_et);
        wespeak_ll_myupload = findViewById(R.id.wespeak_ll_myupload);
        speakattach_iv_preview = findViewById(R.id.speakattach_iv_preview);
        speakattach_tv_preview = findViewById(R.id.speakattach_tv_preview);
        speakattach_vv_preview = findViewById(R.id.speakattach_vv_preview);
        speakattach_btn_upload = findViewById(R.id.speakattach_btn_upload);
        speakattach_btn_captureimage = findViewById(R.id.speakattach_btn_captureimage);
        speakattach_btn_capturevideo = findViewById(R.id.speakattach_btn_capturevideo);
        speakattach_btn_recordaudio = findViewById(R.id.speakattach_btn_recordaudio);
        speakattach_btn_attachotherfile = findViewById(R.id.speakattach_btn_attachotherfile);

        speakattach_btn_captureimage.setOnClickListener(view -> {
            captureImage();
        });

        speakattach_btn_capturevideo.setOnClickListener(view -> {
            captureVideo();
        });

        speakattach_btn_recordaudio.setOnClickListener(view -> {
            recordAudio();
        });

        speakattach_btn_attachotherfile.setOnClickListener(view -> {
            attachOtherFile();

        });

        // String.valueOf turns a missing extra into the text "null", not a Java null. If the
        // intent has no extras at all, the exception is swallowed and all four ids stay null.
        try {
            Intent intent = getIntent();
            planId = String.valueOf(intent.getExtras().get("plan_id"));
            planTitle = String.valueOf(intent.getExtras().get("plan_title"));
            shc_id= String.valueOf(intent.getExtras().get("shc_id"));
            tab_id= String.valueOf(intent.getExtras().get("tab_id"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        speakattach_btn_upload.setOnClickListener(view -> {

            // Null and "" both end in the toast. For example "" has length 0, so it falls to the
            // else branch and is reset to "".
            if (selectedFile != null) {
                if (selectedFile.length() > 1) {
                    // The flag is set before execute so that a quick second tap sees it already
                    // true. Network callbacks or a JSON failure set it back to false.
                    if (!isAttemped[0]) {
                        // Execute the AsyncTask
                        UploadFileInBack uploadFileInBack = new UploadFileInBack(this, selectedFile, "","","","","","","");
                        isAttemped[0] = true;
                        uploadFileInBack.execute();
                    }
                } else {
                    Toast.makeText(activity, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                    selectedFile = "";
                }
            } else {
                Toast.makeText(activity, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                selectedFile = "";
            }

        });

        initiatelangconstants();

    }

    /**
     * For each of the four keys it looks up the label for the saved language code and keeps the
     * English default only when the lookup returns "".
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if(!dbHandler.getLabelName(lang_code,"t_chec_internet").equals("")){
            checkInternettoast = dbHandler.getLabelName(lang_code,"t_chec_internet");
        }else{
            checkInternettoast = "Check Your Internet Connection !" ;
        }
        if(!dbHandler.getLabelName(lang_code,"t_try_agn").equals("")){
            checktryagaintoast = dbHandler.getLabelName(lang_code,"t_try_agn");
        }else{
            checktryagaintoast = "Try Again .";
        }
        if(!dbHandler.getLabelName(lang_code,"d_loading").equals("")){
            dloadingmsg = dbHandler.getLabelName(lang_code,"d_loading");
        }else{
            dloadingmsg = "Loading. .";
        }
        if(!dbHandler.getLabelName(lang_code,"d_upload_loading").equals("")){
            duploadingmsg = dbHandler.getLabelName(lang_code,"d_upload_loading");
        }else{
            duploadingmsg = "Uploading. .";
        }
    }

    /**
     * Keeps the screen awake while this activity is in front, so recording or uploading is not cut
     * off by screen timeout. onPause removes the flag again.
     */
    public void onResume() {
        super.onResume();
        if(context != null){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }




    }
    public void onPause() {
        super.onPause();

        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("weSpeakMediaUri", weSpeakMediaUri);
    }

    /**
     * Returns the preview area to its no-file state and clears selectedFile. Any exception is
     * printed and ignored.
     */
    public void clearAllPostDetail() {
        try {
            wespeak_ll_myupload.setVisibility(View.GONE);
            wespeak_ll_postcomment.setVisibility(View.VISIBLE);
            speakattach_vv_preview.setVisibility(View.GONE);
            speakattach_iv_preview.setVisibility(View.GONE);
            speakattach_tv_preview.setVisibility(View.VISIBLE);
            selectedFile = "";
            // Uri.EMPTY rather than null, so the null checks in the recorder and camera paths
            // still treat the field as set.
            weSpeakMediaUri = Uri.EMPTY;


            speakattach_vv_preview.setVideoPath("");
            speakattach_iv_preview.setBackgroundColor(Color.parseColor("#ffffff"));

            speakattach_tv_preview.setVisibility(View.VISIBLE);
            speakattach_tv_preview.setText("File not yet attached");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void captureImage() {
        try{
            // Both camera and coarse location must be granted. Otherwise permissions are requested
            // and the user must tap again after granting.
            if(Permissions.hasPermission(this, Manifest.permission.CAMERA) && Permissions.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                weSpeakMediaUri = getOutputMediaUri(IMAGE_FILE_URI);
                if (weSpeakMediaUri == null) {
                    Toast.makeText(App.getContext(), "There was a problem with accessing your external storage", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app receives a content URI for the same file. The authority is
                    // the package name plus ".provider" and has to match a FileProvider declared
                    // with that authority.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(weSpeakMediaUri.getPath())));
                    startActivityForResult(captureIntent, CAPTURE_IMAGE_REQUEST_CODE);
                }
            } else {
               Permissions.askForPermission(this, Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Works like captureImage but for video, with limits passed to the camera app. Unlike
     * captureImage, any exception here is not caught.
     */
    private void captureVideo() {
        if(Permissions.hasPermission(this, Manifest.permission.CAMERA) && Permissions.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            weSpeakMediaUri = getOutputMediaUri(VIDEO_FILE_URI);
            if (weSpeakMediaUri == null) {
                Toast.makeText(App.getContext(), "There was a problem with accessing your external storage", Toast.LENGTH_SHORT).show();
                return;
            } else {
                Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(weSpeakMediaUri.getPath())));
                // Duration limit in seconds (two minutes). Quality 1 requests high quality. The
                // size limit is in bytes, about 29 MiB.
                captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120);
                captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                captureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 30582912L);
                startActivityForResult(captureIntent, CAPTURE_VIDEO_REQUEST_CODE);

            }
        } else {
           Permissions.askForPermission(this, Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }
    }


    /**
     * Builds a dialog with RECORD and SAVE buttons, and only one of them is visible at a time.
     * Cancel discards the recorder and leaves selectedFile unchanged. SAVE makes the recording the
     * attachment.
     */
    private void recordAudio() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("    ");
        final Button Start = new Button(context);
        final Button Stop = new Button(context);
        Start.setText("   RECORD   ");
        Stop.setText("   SAVE   ");
        Start.setGravity(Gravity.CENTER);
        Stop.setGravity(Gravity.CENTER);
        Start.setVisibility(View.VISIBLE);
        Stop.setVisibility(View.GONE);

        LinearLayout showrec = new LinearLayout(context);
        showrec.setGravity(Gravity.CENTER);
        showrec.setOrientation(LinearLayout.HORIZONTAL);
        showrec.addView(Start);
        showrec.addView(Stop);
        builder.setView(showrec);
        // Not cancelable, so leaving the dialog goes through Cancel or SAVE, and both release the
        // recorder.
        builder.setCancelable(false);
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mediaRecorder != null) {
                    try {
                        // MediaRecorder.stop throws a RuntimeException when no data has been
                        // recorded yet, for example when Cancel is pressed right after RECORD. The
                        // catch makes sure release still runs.
                        mediaRecorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
            }
        });
        final AlertDialog alert = builder.create();

        Start.setOnClickListener(new View.OnClickListener() {
            private static final String IMAGE_DIRECTORY_NAME = "Royce";

            @Override
            public void onClick(View v) {

                if(Permissions.hasPermission((Activity) UploadAllActivity.this,Manifest.permission.RECORD_AUDIO)){

                    // Recordings go to a "Royce" folder under the public Pictures directory. If
                    // mkdirs fails it is only logged, and prepare then fails with an IOException
                    // that the catch below handles.
                    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);
                    if (!mediaStorageDir.exists()) {
                        if (!mediaStorageDir.mkdirs()) {
                            Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory");
                        }
                    }

                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    // The name ends in .mp3, but MediaRecorderReady writes a 3GPP container with
                    // AAC audio. The upload still reports the type as "mp3", because the type is
                    // taken from the extension.
                    AudioSavePathInDevice = mediaStorageDir.getPath() + File.separator + "Recordings_royce_" + timeStamp + ".mp3";
                    weSpeakMediaUri = Uri.fromFile(new File(AudioSavePathInDevice));
                    MediaRecorderReady();
                    try {
                        // prepare must come after all setters in MediaRecorderReady and before
                        // start. On either failure the recorder is released and nulled, and the
                        // RECORD button stays visible.
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                        Start.setVisibility(View.GONE);
                        Stop.setVisibility(View.VISIBLE);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        mediaRecorder.release();
                        mediaRecorder = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        mediaRecorder.release();
                        mediaRecorder = null;
                    }

                }else {
                    Permissions.askForPermission((Activity) UploadAllActivity.this, Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
                }
            }
        });
        Stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reached only after a successful start, because SAVE becomes visible only then.
                // The recorder is stopped and released before the dialog closes.
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
                Start.setVisibility(View.VISIBLE);
                Stop.setVisibility(View.GONE);
                alert.cancel();
                // The recorded path becomes the attachment, and otherFilePath is cleared so a
                // stale picked file does not remain.
                if (weSpeakMediaUri != null) {
                    isRecordedVoice = true;
                    String path = weSpeakMediaUri.getPath();
                    selectedFile = path;
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.VISIBLE);
                    String fileName = path.substring(path.lastIndexOf("/") + 1);
                    speakattach_tv_preview.setText(fileName);
                    otherFilePath = "";
                }

                if (weSpeakMediaUri != null) {
                    Toast.makeText(activity, "" + weSpeakMediaUri.getPath(), Toast.LENGTH_SHORT).show();
                }

            }
        });
        alert.show();
    }

     /**
      * Setter order follows MediaRecorder's state rules: source, then output format, then encoder,
      * then output file. Reordering them throws IllegalStateException.
      */
     public void  MediaRecorderReady(){
        mediaRecorder=new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * Opens the system picker for any type, with EXTRA_MIME_TYPES narrowing it to jpg, mp4, mp3
     * and pdf. Both storage permissions must be granted first.
     */
    private void attachOtherFile() {
        if(Permissions.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) && Permissions.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            String[] mimetypes = { "image/jpg", "video/mp4", "audio/mp3", "application/pdf"};

            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            startActivityForResult(intent, OTHER_FILE_REQUEST_CODE);
        }
        else {
           Permissions.askForPermission(this, Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture or pick leaves selectedFile and the preview exactly as they were.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        else if (requestCode == OTHER_FILE_REQUEST_CODE && resultCode == RESULT_OK) {

            if (data == null) {
                //Display an error
                Toast.makeText(activity, "Something wrong with the file selection, Please select again", Toast.LENGTH_SHORT).show();
                return;
            }

            Uri fileuri = data.getData();
            String scheme = data.getScheme();
            otherFilePath="";
            // A file: URI gives its path directly, and a content: URI is resolved through
            // UriParser. Any other scheme leaves the path as "", so selectedFile becomes "" and
            // the upload button asks for a file.
            if(fileuri != null && scheme != null) {

                if (scheme.equalsIgnoreCase("file")) {
                    otherFilePath = fileuri.getPath();
                } else if (scheme.equalsIgnoreCase("content")) {
                    otherFilePath = UriParser.getUri(context, fileuri);
                    File file = null;
                    float fileSize = 0;
                    if (otherFilePath != null) {
                        file = new File(otherFilePath);
                    }
                    // A content URI that UriParser cannot resolve leaves the path null, so the
                    // result is dropped without a message.
                    if(file == null){
                        return;
                    }else{
                        // Size is whole KiB from integer division. For example, 1023 bytes gives 0
                        // and is rejected as too small, 30,720,000 bytes gives 30000 and passes,
                        // and 30,721,024 bytes gives 30001 and is rejected.
                        fileSize = Float.parseFloat(String.valueOf(file.length() / 1024));
                        if (fileSize > 30000) {
                            Toast.makeText(activity, "File size limit is exceeded, Please select other files.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else if(fileSize < 1){
                            Toast.makeText(activity, "Too small file might be currupted", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }

            // A null here means no usable path was resolved, and it is reported as a disallowed
            // type.
            if (otherFilePath == null) {
                Toast.makeText(activity, "Selected filetype not allowed", Toast.LENGTH_SHORT).show();
                return;
            }

            String fileName = otherFilePath.substring(otherFilePath.lastIndexOf("/") + 1);
            // If the name has no dot, lastIndexOf returns -1 and the whole name becomes the
            // extension. For example "report" gives "report", which matches no preview branch, yet
            // it is still stored as selectedFile.
            String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);
            selectedFile = otherFilePath;
            Toast.makeText(context, "scheme : " + scheme +" :: path : " + otherFilePath, Toast.LENGTH_SHORT).show();
            // Images preview from the picker's original URI, not the resolved path. Mp4 plays in
            // the VideoView with playback controls. Mp3 and pdf show only the file name.
            if (fileExt.equalsIgnoreCase("jpg")) {
                speakattach_vv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setVisibility(View.VISIBLE);
                speakattach_tv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setImageURI(fileuri);
            } else if (fileExt.equalsIgnoreCase("png")) {
                speakattach_vv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setVisibility(View.VISIBLE);
                speakattach_tv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setImageURI(fileuri);
            } else if (fileExt.equalsIgnoreCase("mp4")) {
                speakattach_vv_preview.setVisibility(View.VISIBLE);
                speakattach_iv_preview.setVisibility(View.GONE);
                speakattach_tv_preview.setVisibility(View.GONE);
                speakattach_vv_preview.setVideoURI(fileuri);
                MediaController mc = new MediaController(context);
                mc.setAnchorView(speakattach_vv_preview);
                speakattach_vv_preview.setMediaController(mc);
            } else if (fileExt.equalsIgnoreCase("mp3")) {
                speakattach_vv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setVisibility(View.GONE);
                speakattach_tv_preview.setVisibility(View.VISIBLE);
                speakattach_tv_preview.setText(fileName);
            } else if (fileExt.equalsIgnoreCase("pdf")) {
                speakattach_vv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setVisibility(View.GONE);
                speakattach_tv_preview.setVisibility(View.VISIBLE);
                speakattach_tv_preview.setText(fileName);
            }
        }
        else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            otherFilePath="";
            speakattach_vv_preview.setVisibility(View.GONE);
            speakattach_iv_preview.setVisibility(View.VISIBLE);
            speakattach_tv_preview.setVisibility(View.GONE);
            if(weSpeakMediaUri != null) {

                Glide.with(context).load(new File(weSpeakMediaUri.getPath())).into(speakattach_iv_preview);
                selectedFile = weSpeakMediaUri.getPath();
            }
        }
        else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE && resultCode == RESULT_OK) {
            otherFilePath="";
            speakattach_vv_preview.setVisibility(View.VISIBLE);
            speakattach_iv_preview.setVisibility(View.GONE);
            speakattach_tv_preview.setVisibility(View.GONE);
            speakattach_vv_preview.setVideoURI(weSpeakMediaUri);
            MediaController mc = new MediaController(context);
            mc.setAnchorView(speakattach_vv_preview);
            speakattach_vv_preview.setMediaController(mc);
            selectedFile = weSpeakMediaUri.getPath();
        }
    }


    /**
     * Returns a file: URI for a new timestamped jpg or mp4, or null when storage is not mounted or
     * the type is neither image nor video. The timestamp is appended directly to the directory
     * path with no separator, so the file goes in that directory's parent, and its name starts
     * with the directory name.
     */
    private Uri getOutputMediaUri(int type) {

        if (isExternalStorageIsAvailable()) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File media;

            if (type == IMAGE_FILE_URI) {
                media = new File(App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "_royce_" + timeStamp + ".jpg");
            } else if (type == VIDEO_FILE_URI) {
                media = new File(App.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "_royce_" + timeStamp + ".mp4");
            } else {
                return null;
            }
            Log.wtf("aaaa", "File : " + Uri.fromFile(media));
            return Uri.fromFile(media);
        } else {
            return null;
        }
    }

    /**
     * Writable external storage is reported only in the MEDIA_MOUNTED state. Read-only or removed
     * states count as unavailable.
     */
    private boolean isExternalStorageIsAvailable() {
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts data under the action "PutEmpSpeak". When the reply's success text equals "true", it
     * dismisses the dialog, clears the form and preview, and ends with the flag false so another
     * upload can start.
     */
    public void putEmployeeSpeak(String currentCompanyId, String data, ProgressDialog progressDialog) {
        try {
            apiInterface.putEmployeeSpeak("PutEmpSpeak",data).enqueue(new Callback<PutEmployeeSpeak>() {
                @Override
                public void onResponse(Call<PutEmployeeSpeak> call, final Response<PutEmployeeSpeak> response) {
                    if(response.body().getMessage() != null) {
                        if (response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                            progressDialog.dismiss();
                            isAttemped[0] = true;
                            Toast.makeText(context, "inserted successfully", Toast.LENGTH_SHORT).show();
                            wespeak_ll_myupload.setVisibility(View.GONE);
                            wespeak_ll_postcomment.setVisibility(View.VISIBLE);

                                    wespeak_ll_myupload.setVisibility(View.GONE);
                                    wespeak_ll_postcomment.setVisibility(View.VISIBLE);

                                    weSpeakMediaUri = Uri.EMPTY;
                                    speak_et_title.setText("");
                                    speak_et_discription.setText("");
                                    selectedFile = "";
                                    speakattach_vv_preview.setVisibility(View.GONE);
                                    speakattach_iv_preview.setVisibility(View.GONE);
                                    speakattach_tv_preview.setVisibility(View.VISIBLE);


                                    speakattach_vv_preview.setVideoPath("");
                                    speakattach_iv_preview.setBackgroundColor(Color.parseColor("#ffffff"));

                                    speakattach_tv_preview.setVisibility(View.VISIBLE);
                                    speakattach_tv_preview.setText("File not yet attached");
                                    isAttemped[0] = false;

                        }
                    }else{
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<PutEmployeeSpeak> call, Throwable t) {
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    isAttemped[0] = false;
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the preparation step for one upload. Its constructor keeps a copy of the path, so
     * changing the activity's selectedFile afterwards does not change what is uploaded. Only the
     * context and the path are stored from the constructor arguments.
     */
    class UploadFileInBack extends AsyncTask<Void, Void, Boolean>{

        private Context context;
        private String selectedFile, uploadUrl = "uploads/royce/";
        private ProgressDialog progressDialog;
        public UploadFileInBack(FragmentActivity context, String selectedFile, String plan_id, String plan_title, String speak_title, String speak_description, String speak_file_url, String speak_file_type, String sp_hierarchy) {

            this.context = context;
            progressDialog = new ProgressDialog(context);
            this.selectedFile = selectedFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the dialog stays until uploadFile dismisses it right after it
            // enqueues the request.
            progressDialog.setCancelable(false);
            progressDialog.show();
            runOnUiThread(() -> progressDialog.setMessage("File is preparing for upload , Please don't close the application"));
        }

        @Override
        protected Boolean doInBackground(Void... strings) {
            if(context != null) {
                runOnUiThread(() -> progressDialog.setMessage(duploadingmsg));
            }

            String file_name ="", file_type="", file_path ="";
            if(selectedFile != null){
                // For example "/x/Recordings_royce_1.mp3" gives file_name
                // "Recordings_royce_1.mp3", file_type "mp3" and file_path
                // "uploads/royce/Recordings_royce_1.mp3".
                file_name = "" + selectedFile.substring(selectedFile.lastIndexOf("/")+1);
                file_type = "" + selectedFile.substring(selectedFile.lastIndexOf(".")+1);
                file_path = uploadUrl + file_name;
            }

            String user_id = (String) SharedPref.getFromPrefs(App.getContext(),"userid", "");
            JSONObject postSpeakJson = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                postSpeakJson.put("user_id",user_id);
                postSpeakJson.put("file_name",file_name);
                postSpeakJson.put("file_path",file_path);
                postSpeakJson.put("file_type",file_type);
                jsonArray.put(postSpeakJson);

            } catch (JSONException e) {
                e.printStackTrace();
                isAttemped[0] = false;
                // Returns false only when building the JSON throws, and in that case the flag is
                // cleared first.
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean answer) {
            super.onPostExecute(answer);

            if(selectedFile != null ) {
                uploadFile(selectedFile, context, progressDialog);
            }
            else{
                Toast.makeText(activity, "There is something wrong with result file..", Toast.LENGTH_SHORT).show();
                isAttemped[0] = false;
            }
        }
    }

    /**
     * Sends the file as a multipart part named "file", plus a separate part holding its name.
     * Retrofit calls onResponse for every HTTP status, so only a successful reply leads on to
     * putLatter. Only a transport failure reaches onFailure.
     */
    public void uploadFile(String selectedFilePath, Context context, ProgressDialog progressDialog) {

        // Constants.callDialog opens a dialog that is closed by Constants.closeDialog in each of
        // the two callbacks below.
        Constants.callDialog(context,duploadingmsg);

        //File creating from selected URL
        File file = new File(selectedFilePath);

        Log.v("UPLOAD STARTED with ", "Filename : " + selectedFilePath);

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("*/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // add another part within the multipart request
        RequestBody requestfilename =
                RequestBody.create(MediaType.parse("*/*"), file.getName());

        APIInterface apiservice = ApiClientImage.getRetrofit().create(APIInterface.class);

        // enqueue returns immediately, and the result arrives later in one of the two callbacks.
        Call call = apiservice.uploadFiles(body, requestfilename);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                Log.v("FILE UPLOAD DONE ", "response : " + response.toString());

                Constants.closeDialog(context);
                // A non-2xx status ends the flow here and clears the flag. No metadata is posted.
                if (!response.isSuccessful()) {
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    isAttemped[0] = false;
                    return;
                }
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // The flag stays true while the metadata is posted. putLatter clears it
                        // when that post ends.
                        isAttemped[0]= true;
                        try {
                            putLatter(selectedFilePath);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            isAttemped[0] = false;
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();

                if(activity != null) {
                    activity.runOnUiThread(() -> {
                        progressDialog.setMessage("File upload failed ..");
                        progressDialog.dismiss();
                        Constants.closeDialog(context);

                        isAttemped[0] = false;

                    });
                }
                Toast.makeText(App.getContext(), checktryagaintoast, Toast.LENGTH_SHORT).show();
                Toast.makeText(App.getContext(), t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        // Dismissed right after enqueue, not when the upload finishes. From this point the dialog
        // from Constants.callDialog is what shows progress.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Posts one JSON array holding a single object that ties the uploaded file name to the user,
     * the intent ids and the trimmed comment. Keys whose value is null, such as ids that were
     * missing from the intent, are dropped by org.json's put.
     */
    private void putLatter(String selectedFilePath) throws JSONException {
        Constants.callDialog(context, "Uploading Data. .");

        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();

            obj.put("user_id",sharedData.getUserId());
            obj.put("plan_id",shc_id);
            obj.put("session_id",tab_id);
            obj.put("subject_id",planId);
            obj.put("comment",part_cmnt_et.getText().toString().trim());
            // Sends only the last path segment, which matches the name given to the multipart part
            // in uploadFile.
            obj.put("file_name",""+selectedFilePath.substring(selectedFilePath.lastIndexOf("/")+1));

        array.put(obj);
        String jsonArray = array.toString();


        apiInterface.putpartojt("putPartOjt",jsonArray,sharedData.getUserId()).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                Constants.closeDialog(context);
                isAttemped[0] = false;

                Toast.makeText(UploadAllActivity.this, "response Success" + response.toString(), Toast.LENGTH_SHORT).show();

                startActivity(new Intent(context,AuditListActivity.class));



            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Toast.makeText(UploadAllActivity.this, checktryagaintoast, Toast.LENGTH_SHORT).show();
                Constants.closeDialog(context);
                isAttemped[0] = false;
            }
        });
    }





}

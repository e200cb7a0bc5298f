/*
 * Lets the user attach one file, either a camera photo, a camera video, a microphone recording or
 * a picked document, then previews it and uploads it as a multipart request. The attach buttons
 * set the shared field selectedFile, either directly or through onActivityResult. The upload
 * button runs UploadFileInBack, which works out the server-side path in QuizImagepath and then
 * calls uploadFile. A successful upload stores that path against the quiz row given by the "PID"
 * extra, and the screen closes. The one-slot flag isAttemped[0] is shared by the button, the task
 * and the callbacks so that only one upload runs at a time. putEmployeeSpeak and putLatter post
 * JSON to two other endpoints through apiInterface.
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
import com.rsa.aarti.quiz.Quiz_Sqlfile;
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

/**
 * Keeps the attachment state in fields that the click handlers, activity results and network
 * callbacks all read and write. selectedFile is the single path that the upload step reads.
 */
public class UploadQuizAttachActivity
        extends AppCompatActivity
{
    /**
     * Built in onCreate and used by putEmployeeSpeak and putLatter. uploadFile builds its own
     * interface from ApiClientImage instead.
     */
    APIInterface apiInterface;
    /**
     * These request codes tell apart the three results that onActivityResult handles;
     * OTHER_FILE_REQUEST_CODE is the third.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 101;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 102;
    /**
     * Upload guard. The upload button starts a task only while this is false. Starting an upload
     * sets it true, and every failure path sets it back to false. After a successful uploadFile it
     * stays true while the screen closes.
     */
    final boolean isAttemped[] = new boolean[1];
    private static final int OTHER_FILE_REQUEST_CODE = 103;
    private Uri weSpeakMediaUri;
    EditText speak_et_discription,speak_et_title,part_cmnt_et;
    LinearLayout speak_ll_ms_role,speak_ll_ms_category,speak_ll_ms_timeline,speak_ll_ms_business,speak_ll_ms_circle;
    RecyclerView weSpeakRecyclerView;
    LinearLayout  wespeak_ll_myupload,wespeak_ll_postcomment;
    TextView wespeak_tv_myuploadcancel;
    /**
     * Type selectors for getOutputMediaUri. They are separate from the request codes;
     * OTHER_FILE_URI makes that method return null.
     */
    private static final int IMAGE_FILE_URI = 1011,VIDEO_FILE_URI = 1012,OTHER_FILE_URI = 1013;
    Button speakattach_btn_upload,speakattach_btn_attachotherfile;
    ImageButton speakattach_btn_captureimage,speakattach_btn_recordaudio,speakattach_btn_capturevideo;
    ImageView speakattach_iv_preview;
    TextView speakattach_tv_preview;
    VideoView speakattach_vv_preview;
    MediaRecorder mediaRecorder ;
    /**
     * Server-relative path such as "uploads/royce/name.jpg". doInBackground sets it, and it is
     * passed to uploadFile for the local quiz table.
     */
    String QuizImagepath;
    /**
     * The Record click sets this before MediaRecorderReady reads it as the output file.
     */
    String AudioSavePathInDevice = "";
    String uploadUrl = "uploads/royce/";
    /**
     * Local path of the current attachment: null until a file is first attached, and "" after
     * clearing. The upload button needs a length greater than 1.
     */
    String selectedFile,otherFilePath,planTitle,planId;
    boolean isRecordedVoice,isFromOther;
    PowerManager.WakeLock wakeLock ;

    Activity  activity;
    DBHandler dbHandler;
    Quiz_Sqlfile sqlfile;
    String shc_id,tab_id;
    /**
     * Filled from the "PID" extra in onCreate. It stays 0 if the extra can't be read, and
     * uploadFile updates the quiz row for this value.
     */
    int pid;
    SharedData sharedData;
    Context context;
    /**
     * Localised strings, filled by initiatelangconstants with English fallbacks.
     */
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "", duploadingmsg = "";

    String lang_code;
    View rootView;


    /**
     * Wires the views and buttons, reads PID and sets up the upload button. The buttons only work
     * once this has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_all);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        activity = this;
        context = this;
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        // dbHandler must exist before initiatelangconstants reads label text from it.
        sqlfile = new Quiz_Sqlfile(context);
        //langauge constants call
        initiatelangconstants();

        part_cmnt_et       = findViewById(R.id.part_cmnt_et);
        wespeak_ll_myupload = findViewById(R.id.wespeak_ll_myupload);
        speakattach_iv_preview = findViewById(R.id.speakattach_iv_preview);
        speakattach_tv_preview = findViewById(R.id.speakattach_tv_preview);
        speakattach_vv_preview = findViewById(R.id.speakattach_vv_preview);
        speakattach_btn_upload = findViewById(R.id.speakattach_btn_upload);
        speakattach_btn_captureimage = findViewById(R.id.speakattach_btn_captureimage);
        speakattach_btn_capturevideo = findViewById(R.id.speakattach_btn_capturevideo);
        speakattach_btn_recordaudio = findViewById(R.id.speakattach_btn_recordaudio);
        speakattach_btn_attachotherfile = findViewById(R.id.speakattach_btn_attachotherfile);

        // Each attach button leads to one source, and each ends by setting selectedFile and a
        // preview.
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

        //getting the PID
        try {
            // If the intent has no extras, getExtras() returns null and the exception is
            // swallowed, so pid keeps its default of 0.
            pid = getIntent().getExtras().getInt("PID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //upload button
        speakattach_btn_upload.setOnClickListener(view -> {
            // There are three outcomes: a null or too-short path gives a toast and resets to "",
            // an upload already in flight is ignored, and otherwise a new task starts. For
            // example, "" shows the toast.
            if (selectedFile != null){
                if (selectedFile.length() > 1) {

                    if(!isAttemped[0]) {
                        // The task only keeps the file path; the seven empty strings after it are
                        // not stored.
                        UploadFileInBack uploadFileInBack = new UploadFileInBack(UploadQuizAttachActivity.this, selectedFile, "", "", "", "", "", "", "");
                           // The flag is set before execute, so a second tap before the progress
                           // dialog appears cannot start another task.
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

    }
    /**
     * Reads lang_code from preferences. For each of four label keys, it uses the database text
     * when it is non-empty and otherwise an English default. Each label is looked up twice: once
     * to test and once to assign.
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");

        //checkinternet toast
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals(""))
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        else
            checkInternettoast = "Check Your Internet Connection !";
        //checktryagain toast
        if (!dbHandler.getLabelName(lang_code, "t_try_agn").equals(""))
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        else
            checktryagaintoast = "Try Again .";

        //dialog messages
        if (!dbHandler.getLabelName(lang_code, "d_loading").equals(""))
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        else
            dloadingmsg = "Loading. .";
            //dialog upload messages
        if (!dbHandler.getLabelName(lang_code, "d_upload_loading").equals(""))
            duploadingmsg = dbHandler.getLabelName(lang_code, "d_upload_loading");
        else
            duploadingmsg = "Uploading. .";

    }

    /**
     * Together with onPause, keeps the display on only while this screen is in the foreground, for
     * example during a long recording or upload.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (context != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    @Override
    public void onPause(){
        super.onPause();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Puts the preview back to the "no file" state and empties the attachment. Any exception from
     * the view calls is printed and ignored.
     */
    public void clearAllPostDetail() {

        try {
            wespeak_ll_myupload.setVisibility(View.GONE);
            wespeak_ll_postcomment.setVisibility(View.VISIBLE);

            speakattach_vv_preview.setVisibility(View.GONE);
            speakattach_iv_preview.setVisibility(View.GONE);
            speakattach_tv_preview.setVisibility(View.VISIBLE);

            // With selectedFile set to "", the upload button reports that no file is attached.
            selectedFile = "";
            weSpeakMediaUri = Uri.EMPTY;
            speakattach_vv_preview.setVideoPath("");
            speakattach_iv_preview.setBackgroundColor(Color.parseColor("#ffffff"));
            speakattach_tv_preview.setVisibility(View.VISIBLE);
            speakattach_tv_preview.setText("File not yet attached");

        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /***
     * capture image
     */
    private void captureImage() {
        // Needs both the CAMERA and ACCESS_COARSE_LOCATION permissions. Otherwise it asks for
        // permissions, and the user has to tap again.
        try {
            if (Permissions.hasPermission(UploadQuizAttachActivity.this, Manifest.permission.CAMERA) && Permissions.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // A null result means storage is not mounted, and no camera is launched.
                weSpeakMediaUri = getOutputMediaUri(IMAGE_FILE_URI);
                if (weSpeakMediaUri == null) {
                    Toast.makeText(App.getContext(), "There was a problem with accessing your external storage", Toast.LENGTH_SHORT).show();
                } else {
                    Intent cameraCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(weSpeakMediaUri.getPath())));
                    startActivityForResult(cameraCaptureIntent, CAPTURE_IMAGE_REQUEST_CODE);
                }
            } else {
                Permissions.askForPermission(this, Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /***
     * capture video
     */
    private void captureVideo() {
        // Uses the same permission rule and target-file handling as captureImage, but for a video
        // file.
        if (Permissions.hasPermission(UploadQuizAttachActivity.this, Manifest.permission.CAMERA) && Permissions.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            weSpeakMediaUri = getOutputMediaUri(VIDEO_FILE_URI);
            if (weSpeakMediaUri == null) {
                Toast.makeText(App.getContext(), "There was a problem with accessing your external storage", Toast.LENGTH_SHORT).show();
            } else {
                Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                videoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(weSpeakMediaUri.getPath())));
                // EXTRA_VIDEO_QUALITY 1 asks for high quality, and EXTRA_SIZE_LIMIT is given in
                // bytes.
                videoCaptureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120);//120s=2m
                videoCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                videoCaptureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 30582912L);
                startActivityForResult(videoCaptureIntent, CAPTURE_VIDEO_REQUEST_CODE);
            }
        } else {
            Permissions.askForPermission(this, Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }
    }

    /***
     * record audio
     */
    private void recordAudio() {

            //record dialog box
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("    ");

            //dynamic buttons
            final Button Start, Stop;
            Start = new Button(context);
            Stop = new Button(context);
            Start.setText("   RECORD   ");
            Stop.setText("   SAVE   ");
            Start.setGravity(Gravity.CENTER);
            Stop.setGravity(Gravity.CENTER);
            Start.setVisibility(View.VISIBLE);
            // Save stays hidden until a recording has really started, so stop() on Save always has
            // a started recorder.
            Stop.setVisibility(View.GONE);

            //dynamic button lay
            LinearLayout ll = new LinearLayout(context);

            ll.setGravity(Gravity.CENTER);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.addView(Start);
            ll.addView(Stop);

            builder.setView(ll);

            // Because the dialog is not cancelable, back or an outside tap cannot close it while
            // the recorder runs; only Cancel or Save can.
            builder.setCancelable(false);
            builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (mediaRecorder != null) {
                        try {
                            // stop() throws a RuntimeException if no valid audio was captured yet,
                            // for example when Cancel comes right after Record. It is caught so
                            // release() still runs.
                            mediaRecorder.stop();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        mediaRecorder.release();
                        mediaRecorder = null;
                    }
                }
            });
            AlertDialog alert = builder.create();

        //start recording
            Start.setOnClickListener(new View.OnClickListener() {

            // The name of the folder created under the shared Pictures directory for recordings.
            String IMAGE_DIRECTORY_NAME = "Royce";
            public void onClick(View view) {
                //requestpermission if permission not enabled
                if (Permissions.hasPermission(UploadQuizAttachActivity.this, Manifest.permission.RECORD_AUDIO)) {

                    //storage directory for the recording
                    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            IMAGE_DIRECTORY_NAME);
                    // Create the storage directory if it does not exist
                    if (!mediaStorageDir.exists()) {
                        // A failed mkdirs is only logged. prepare() then fails with an IOException
                        // that is caught below, and the buttons do not swap.
                        if (!mediaStorageDir.mkdirs()) {
                            Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                                    + IMAGE_DIRECTORY_NAME + " directory");

                        }
                    }

                    //timestamputils
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault()).format(new Date());

                    //make pathname
                    AudioSavePathInDevice = mediaStorageDir.getPath() + File.separator + "Recordings_royce_" + timeStamp +".mp3";
                    // Set before recording starts so the Save handler can read the path.
                    weSpeakMediaUri = Uri.fromFile(new File(AudioSavePathInDevice));

                    // Must follow the path assignment, because MediaRecorderReady reads
                    // AudioSavePathInDevice.
                    MediaRecorderReady();
                    try {
                        // MediaRecorder requires prepare() before start(). If either one throws,
                        // the buttons stay unchanged so the user can retry.
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                        Start.setVisibility(View.GONE);
                        Stop.setVisibility(View.VISIBLE);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    Permissions.askForPermission(UploadQuizAttachActivity.this, Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
                }
            }
        });

            Stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Releasing the recorder and setting it to null keeps the Cancel handler from
                // stopping it a second time.
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;

                Start.setVisibility(View.VISIBLE);
                Stop.setVisibility(View.GONE);

                // Closes the dialog before the recording is adopted as the attachment.
                alert.cancel();


                if (weSpeakMediaUri != null) {
                    // The recording replaces any earlier attachment, and otherFilePath is cleared
                    // below.
                    isRecordedVoice = true;
                    String path = weSpeakMediaUri.getPath();
                    selectedFile = path;

                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.VISIBLE);

                    // Takes the text after the last slash. For example,
                    // ".../Royce/Recordings_royce_S.mp3" becomes "Recordings_royce_S.mp3".
                    String fileNamewithExt = path.substring(path.lastIndexOf("/")+1);
                    speakattach_tv_preview.setText(fileNamewithExt);
                    otherFilePath = "";
                }

                if (weSpeakMediaUri != null){
                    Toast.makeText(activity, ""+weSpeakMediaUri.getPath(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        alert.show();
    }

    /**
     * Creates a recorder in the order MediaRecorder requires: source, then output format, then
     * encoder, then output file. It writes a 3GPP container with AAC audio; the extension in the
     * caller's file name does not change that.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /***
     * attach other file
     */
    private void attachOtherFile() {
        // Needs both storage permissions. Otherwise it asks for them, and the user must tap again.
        if (Permissions.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) && Permissions.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String[] mimetypes = {"image/jpg", "video/mp4", "audio/mp3", "application/pdf"};
            intent.setType("*/*");

            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            startActivityForResult(intent, OTHER_FILE_REQUEST_CODE);
        } else {
            Permissions.askForPermission(this, Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Handles the result from the picker, the photo capture or the video capture. Each successful
     * branch sets selectedFile and shows the matching preview, and a toast shows the final path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns before any field changes, so the previous attachment stays.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == OTHER_FILE_REQUEST_CODE && resultCode == RESULT_OK) {

            if (data != null) {

                Uri uri = data.getData();
                Uri fUri = uri;
                // Equal to the scheme of the returned data URI, which decides how the path is
                // resolved below.
                String scheme = data.getScheme();


                File file = null;

                // Reset so a failed resolution doesn't leave a previous picker path behind.
                otherFilePath = "";
                if(uri != null && scheme != null){
                    if (scheme.equalsIgnoreCase("file")) {
                        // Plain file URIs are used as they are, without the size checks that
                        // content URIs get.
                        otherFilePath = uri.getPath();
                    } else if (scheme.equalsIgnoreCase("content")) {
                        // Turns a content URI into a filesystem path. If it can't, file stays null
                        // and the method returns quietly.
                        otherFilePath = UriParser.getUri(context, uri);
                        if (otherFilePath != null){
                            file = new File(otherFilePath);
                        }
                        if (file == null){
                            return;
                        }
                        // This is the size in KiB, with the integer division done before the
                        // conversion to float. For example, 900 bytes gives 0 and is rejected as
                        // too small, while 31,000,000 bytes gives 30273 and is rejected as too
                        // large.
                        float fileSize = Float.parseFloat(String.valueOf(file.length() /1024));

                        if (fileSize > 30000){  //30MB

                            Toast.makeText(activity, "File size limit is exceeded, Please select other files.", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (fileSize < 1){

                            Toast.makeText(activity, "Too small file might be currupted", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                if (otherFilePath == null){

                    Toast.makeText(activity, "Selected filetype not allowed", Toast.LENGTH_SHORT).show();
                    return;
                }

                String path = otherFilePath;

                // Example: "/x/doc.v2.pdf" gives the file name "doc.v2.pdf" and the extension
                // "pdf". A name with no dot gives the whole name as the extension.
                String fileName = path.substring(path.lastIndexOf("/")+1);
                String extension = fileName.substring(fileName.lastIndexOf(".")+1);
                // Set before the extension checks, so a file with any other extension still
                // becomes the attachment but leaves the preview as it was.
                selectedFile = path;
                Toast.makeText(context, "scheme : "+scheme+" :: path : "+path, Toast.LENGTH_SHORT).show();
                //image viewimg case here
                if (extension.equalsIgnoreCase("jpg")){
                    //image viewimg case here
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.VISIBLE);
                    speakattach_tv_preview.setVisibility(View.GONE);
                    // The image and video previews load from the original URI fUri, not from the
                    // resolved path.
                    speakattach_iv_preview.setImageURI(fUri);
                } else if (extension.equalsIgnoreCase("png")){
                    //image viewimg case here
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.VISIBLE);
                    speakattach_tv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setImageURI(fUri);
                } else if (extension.equalsIgnoreCase("mp4")){
                    //video viewimg case here
                    speakattach_vv_preview.setVisibility(View.VISIBLE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.GONE);
                    speakattach_vv_preview.setVideoURI(fUri);
                    MediaController mediaController = new MediaController(context);
                    mediaController.setAnchorView(speakattach_vv_preview);
                    speakattach_vv_preview.setMediaController(mediaController);

                } else if (extension.equalsIgnoreCase("mp3")){
                    //text case here
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.VISIBLE);
                    speakattach_tv_preview.setText(fileName);
                } else if (extension.equalsIgnoreCase("pdf")){
                    //text case here
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.VISIBLE);
                    speakattach_tv_preview.setText(fileName);
                }
            } else{
                //error case here
                Toast.makeText(activity, "Something wrong with the file selection, Please select again", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            otherFilePath = "";
            //image viewimg case here
            speakattach_vv_preview.setVisibility(View.GONE);
            speakattach_iv_preview.setVisibility(View.VISIBLE);
            speakattach_tv_preview.setVisibility(View.GONE);

            if (weSpeakMediaUri != null) {
                Glide.with(context).
                        load(new File(weSpeakMediaUri.getPath())).into(speakattach_iv_preview);
                selectedFile = weSpeakMediaUri.getPath();
            }
        } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            otherFilePath = "";
            speakattach_vv_preview.setVisibility(View.VISIBLE);
            speakattach_iv_preview.setVisibility(View.GONE);
            speakattach_tv_preview.setVisibility(View.GONE);
            //video viewimg case here
            speakattach_vv_preview.setVideoURI(weSpeakMediaUri);
            MediaController mediaController = new MediaController(context);
            mediaController.setAnchorView(speakattach_vv_preview);
            speakattach_vv_preview.setMediaController(mediaController);
            if (weSpeakMediaUri != null)
                selectedFile = weSpeakMediaUri.getPath();
        }
        if (selectedFile != null){
            Toast.makeText(activity, ""+selectedFile, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Create a URI for saving an image or video
     */
    private Uri getOutputMediaUri(int type) {

        // Check if external storage is available
        if (isExternalStorageIsAvailable()) {
            File mediaStorageDir = null;

            //timestamp name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            //make pathname
            String fileName = "";

            String exten = ".jpg";
            if (type == IMAGE_FILE_URI) {
                mediaStorageDir = App.getContext().getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES);

                fileName = "_" + "royce" + "_" + timeStamp;
                exten = ".jpg";
            } else if (type == VIDEO_FILE_URI) {
                mediaStorageDir = App.getContext().getExternalFilesDir(
                        Environment.DIRECTORY_MOVIES);

                fileName = "_" + "royce" + "_" + timeStamp;
                exten = ".mp4";
            } else {
                return null;
            }

            File mediaFile = new File(mediaStorageDir + fileName + exten);
            Log.wtf("aaaa", "File : " + Uri.fromFile(mediaFile));

            return  Uri.fromFile(mediaFile);
        } else {
            return null;
        }
    }


    /**
     * to check R/W enabled
     */
    private boolean isExternalStorageIsAvailable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }



    /**
     * call upload comment api
     */
    public void putEmployeeSpeak(String action, String jsonString, ProgressDialog p){

        try {
            apiInterface.putEmployeeSpeak("PutEmpSpeak", jsonString).enqueue(new Callback<PutEmployeeSpeak>() {
                @Override
                public void onResponse(Call<PutEmployeeSpeak> call, Response<PutEmployeeSpeak> response) {
                    if (response.body().getMessage() != null){
                        if (response.body().getMessage().getSuccess().equalsIgnoreCase("true")){
                            p.dismiss();
                            // The flag is set here and then set false at the end of this block, so
                            // a new upload is allowed once the reset finishes.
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
                    } else{
                        //fail case here
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<PutEmployeeSpeak> call, Throwable t) {
                    //fail case here
                    isAttemped[0] = false;
                    p.dismiss();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Shows its own Constants dialog and dismisses the caller's ProgressDialog right after
     * enqueue, without waiting for the response. On a successful response it stores the server path
     * against pid in the local quiz table and leaves the screen. On an error status or a failure it
     * closes its dialog and re-enables uploading.
     */
    public void uploadFile(final String filepath, final Context context, final ProgressDialog p, final String QuizImagepaths) {
        Constants.callDialog(context, duploadingmsg);

        File mFile = new File(filepath);

        Log.v("UPLOAD STARTED with ", "Filename : " + filepath);
        RequestBody fbody = RequestBody.create(MediaType.parse("*/*"), mFile);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", mFile.getName(), fbody);
        RequestBody filename = RequestBody.create(MediaType.parse("*/*"), mFile.getName());
        APIInterface apiInterface1 = ApiClientImage.getRetrofit().create(APIInterface.class);
        apiInterface1.uploadFiles(file, filename).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                Log.v("FILE UPLOAD DONE ", "response : " + response.toString());
                Constants.closeDialog(context);
                // A non-2xx status closes the dialog, shows the retry toast and allows another
                // upload.
                if (!response.isSuccessful()) {
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    isAttemped[0] = false;
                    return;
                }
                // On success, this stores the server path against pid in the local quiz table and
                // then leaves the screen. The flag stays true, so the upload button can't fire
                // again before the screen closes.
                if (activity != null){
                    activity.runOnUiThread(() -> {
                        isAttemped[0] = true;
                        sqlfile.updateQuizImage(pid, QuizImagepaths);
                        onBackPressed();
                    });
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                if (activity != null){
                    activity.runOnUiThread(() -> {
                        // The progress dialog p may already be dismissed by the end of uploadFile;
                        // dismissing it again is harmless.
                        p.setMessage("File upload failed ..");
                        p.dismiss();
                        Constants.closeDialog(context);
                        isAttemped[0] = false;
                    });
                }
                // These toasts use the application context, so they don't depend on the activity
                // still being shown.
                Toast.makeText(App.getContext(), "File upload failed...", Toast.LENGTH_SHORT).show();
                Toast.makeText(App.getContext(), t.toString(), Toast.LENGTH_SHORT).show();
            }

        });
        // p is closed right after the request is queued, and the Constants dialog takes over until
        // a response or failure arrives.
        if (p != null) {
            p.dismiss();
        }
    }
    /**
     * Shows a spinner and works out the server-side file name, type and path in the background,
     * then hands the file to uploadFile on the UI thread. onPostExecute branches on selectedFile,
     * not on the Boolean it receives.
     */
    class UploadFileInBack extends AsyncTask<Void, Void, Boolean> {

        private Context context;
        /**
         * This prefix, not the outer field of the same name, is the one used to build the server
         * path.
         */
        private String uploadUrl = "uploads/royce/";
        private ProgressDialog p;
        private String selectedFile;

        /**
         * Keeps only the context and speakFilePath; every other argument is ignored.
         */
        public UploadFileInBack(FragmentActivity mContext, String speakFilePath, String speakTitle, String userId, String tabId, String msgtype, String imglink,String t1,  String urls) {
            this.context = mContext;
            p = new ProgressDialog(mContext);
            this.selectedFile = speakFilePath;
        }



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p.setIndeterminate(false);
            p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user can't dismiss the spinner while the upload is being
            // prepared.
            p.setCancelable(false);
            p.show();
            runOnUiThread(() -> p.setMessage("File is preparing for upload , Please don't close the application"));
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (context != null) {
                // doInBackground runs off the UI thread, so the message change is posted to it.
                runOnUiThread(() -> {
                    p.setMessage("File uploading ..");
                });
            }

            String fileName = "", fileType = "", filePath = "";
            if (selectedFile != null) {
                // Example: "/sdcard/Royce/Recordings_royce_S.mp3" gives fileName
                // "Recordings_royce_S.mp3", fileType "mp3" and filePath
                // "uploads/royce/Recordings_royce_S.mp3".
                fileName = "" + selectedFile.substring(selectedFile.lastIndexOf("/") + 1);
                fileType = "" + selectedFile.substring(selectedFile.lastIndexOf(".") + 1);
                filePath = uploadUrl + fileName;
                // Written on the worker thread. AsyncTask makes this write visible to
                // onPostExecute, which passes the value to uploadFile.
                QuizImagepath = filePath;
            }


            String user_id = (String) SharedPref.getFromPrefs(App.getContext(), "userid", "");

            JSONObject jo = new JSONObject();
            JSONArray ja = new JSONArray();
            try {
                jo.put("user_id", user_id);
                jo.put("file_name", fileName);
                jo.put("file_path", filePath);
                jo.put("file_type", fileType);
                ja.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
                // If the JSON can't be built, uploading is allowed again; onPostExecute still runs
                // the upload.
                isAttemped[0] = false;
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The upload button only starts the task with a non-null path, so the else branch is a
            // fallback that just resets the flag.
            if (selectedFile != null) {
                uploadFile(selectedFile, context, p,QuizImagepath);

            } else {
                Toast.makeText(activity, "There is something wrong with result file..", Toast.LENGTH_SHORT).show();
                isAttemped[0] = false;
            }
        }
    }
    /**
     * Builds a one-element JSON array with the user, plan, session and subject ids, the trimmed
     * comment and the file name, and posts it as "putPartOjt". Any response, including an error
     * status, closes the dialog and opens AuditListActivity. A failure only shows the retry toast.
     */
    private void putLatter(String path) throws JSONException {
        Constants.callDialog(context, duploadingmsg);
        JSONArray jsonArray=new JSONArray();
        JSONObject js=new JSONObject();
        js.put("user_id",sharedData.getUserId());
        js.put("plan_id",shc_id);
        js.put("session_id",tab_id);
        js.put("subject_id",planId);
        js.put("comment",part_cmnt_et.getText().toString().trim());
        // Sends only the name after the last slash. For example, "/x/y/a.pdf" gives "a.pdf".
        js.put("file_name",""+path.substring(path.lastIndexOf("/")+1));
        jsonArray.put(js);
        String insertpupString = jsonArray.toString();
        apiInterface.putpartojt("putPartOjt", insertpupString, sharedData.getUserId()).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                Constants.closeDialog(context);
                Toast.makeText(UploadQuizAttachActivity.this, "response Success"+response.toString(), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(context, AuditListActivity.class));
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Toast.makeText(UploadQuizAttachActivity.this, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });

    }

}

/*
 * Shows one knowledge-centre item and lets the user open it according to its file type: video,
 * audio, PDF, image, zip or link. Details come from the server when online, and each result is
 * also written to the local content database. When offline, or when the request fails, the same
 * fields are read back from that database. For mp4 items an ExoPlayer instance is built whose
 * position is copied every 200 ms into a static ELAPSEDTIME field and saved to TimeDB under the
 * key sno, so every rebuilt player seeks back to where it stopped. Adding a bookmark comment
 * releases the player, shows a dialog, posts the comment and then rebuilds the player.
 */
package com.rsa.aarti.KnowledgeCentreFragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rsa.aarti.Alertvideoadapter;
import com.rsa.aarti.ImagepreviewActivity;
import com.rsa.aarti.Model.ContentDetailsModel;
import com.rsa.aarti.Pojo.ContentDetails;
import com.rsa.aarti.Pojo.ReviewModel;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.Pojo.VideoCmntModel;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.WebActivity;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.database.tuneemv5Db.ContentDetailDB;
import com.rsa.aarti.helper.TuneemConstants;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.mediaPlayer.AudioPlayer;
import com.rsa.aarti.mediaPlayer.TimeDB;
import com.rsa.aarti.mediaPlayer.TimeModel;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state lives in instance fields that the asynchronous callbacks fill in later, so any method
 * reading thumb_path, file_mime_type or player must tolerate them still being null.
 */
public class KnowledgeCenterContent extends AppCompatActivity {

    private PlayerView simpleExoPlayerView;
    TableLayout tableLayout;

    /**
     * Starts false, so the first player is prepared paused; releasePlayer copies the live play
     * state back here so a rebuilt player resumes playing or paused as before.
     */
    private boolean shouldAutoPlay;
    DefaultDataSourceFactory dataSourceFactory;

    private BandwidthMeter bandwidthMeter;
    Alertvideoadapter madapter;

    Context myContext;
    private DefaultTrackSelector trackSelector;
    TextView descSummary, productName, productNameDesc, tvPlanTitle, tvContentTitle, tvDeliver_by, tvCreateddate, txtContent;
    PlayerView playerViewalert;
    ContentDetailDB contentDetailDB;
    String userid;
    /**
     * thumb_path is the media location used by the player and viewers: a server URL online, the
     * local download path offline, or the raw link itself for the url type.
     */
    String plan_id, plan_title, content_id, content_title, content_description, intent_thumb_path, mediaType, thumb_path, deliver_by, created_date, file_mime_type, shc_id, tab_id;
    ImageView mediaImage, ivMediaType;
    APIInterface apiInterface;
    String video_url;
    LinearLayout linearplayer, linearimg, linearreview;
    ReviewAdapter reviewAdapter;

    List<VideoCmntModel.Message.Data.Result> videocmntmodels = new ArrayList<>();
    List<ReviewModel.Message.Data.Result> reviewdatas = new ArrayList<>();
    RecyclerView recycler_review, recycler_alertvideolist;
    /**
     * Window index seen at the last position discontinuity; a change from this value triggers the
     * completion toast.
     */
    int lastWindowIndex = 0;
    private SimpleExoPlayer player;
    /**
     * Playback state code set by the player listener: 1 buffering, 2 ended, 3 idle or unknown, 4
     * ready and playing, 5 ready but paused.
     */
    int status = 0;
    private DataSource.Factory mediaDataSourceFactory;
    private Timeline.Window window;
    FloatingActionButton floatingActionButton;
    TimeDB timeDB;
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Static, so the one handler is shared by every instance of this screen; updateTimeRunnable
     * reposts itself on it.
     */
    protected static final Handler TIME_THREAD = new Handler();
    TimeModel timeModel, gettimeModel;
    private SharedPreferences video_shp;
    private ImageView exocmnt;
    private Dialog mFullScreenDialog;
    private FrameLayout mFullScreenButton;
    private ImageView mFullScreenIcon;
    private boolean mExoPlayerFullscreen = false;
    SharedData sharedData;
    /**
     * sno is the key under which watch positions are saved and read in TimeDB; it defaults to "1"
     * when the preference is missing.
     */
    String lang_code, sno = "1", checkInternettoast = "", checktryagaintoast = "";
    DBHandler dbHandler;
    TextView txtques, txtans, txtdeliverby, txtuploaddate;
    AlertDialog streamdialog;
    ProgressDialog pDialog;
    /**
     * downloadpath is the offline thumbnail image path from the intent, while downloadpathfile is
     * the locally stored content file used to open PDFs offline.
     */
    String downloadpath, downloadpathfile;
    String dloadingmsg = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_center_content);
        myContext = KnowledgeCenterContent.this;
        sharedData = new SharedData(myContext);


        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dbHandler = new DBHandler(myContext);
        userid = (String) SharedPref.getFromPrefs(myContext, "userid", "");
        txtdeliverby = (TextView) findViewById(R.id.txtdeliverby);
        txtuploaddate = (TextView) findViewById(R.id.txtuploaddate);
        // Must run after dbHandler is created and after txtdeliverby and txtuploaddate are found,
        // because it writes localized labels straight into those views.
        initiatelangconstants();

        contentDetailDB = new ContentDetailDB(myContext);
        txtContent = findViewById(R.id.txtContent);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        linearplayer = findViewById(R.id.linearplayer);
        linearimg = findViewById(R.id.linearimg);
        linearreview = findViewById(R.id.linearreview);

        // manually setting back button to the toolbar
        Toolbar toolbar = findViewById(R.id.content_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KnowledgeCenterContent.super.onBackPressed();
            }
        });
        // If the intent has no extras, getExtras() returns null and the NPE is caught, leaving
        // video_url null; sno is read before that point, so it is set either way.
        try {
            Intent i = getIntent();
            video_shp = getSharedPreferences("video_cmnt", 0);
            sno = video_shp.getString("content_id", "1");
            video_url = i.getExtras().getString("video_url");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        timeDB = new TimeDB(myContext);
        gettimeModel = new TimeModel();
        floatingActionButton = findViewById(R.id.fab_);
        shouldAutoPlay = false;
        bandwidthMeter = new DefaultBandwidthMeter();
        // This factory and user agent are kept in dataSourceFactory, but the player itself reads
        // through mediaDataSourceFactory, built further down.
        String userAgent = Util.getUserAgent(myContext, "ExoPlayerInfo");

        dataSourceFactory = new DefaultDataSourceFactory(myContext, userAgent);
        // isInternetOn also shows the localized offline toast when a network type reports
        // DISCONNECTED, so opening the screen offline both hides the bookmark button and warns
        // once.
        if (!isInternetOn()) {
            floatingActionButton.setVisibility(View.GONE);
        }
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same bookmark flow as the comment icon in the player controls, but gated on
                // connectivity because the comment is posted to the server.
                if (isInternetOn()) {
                    try {
                        // Position and duration are formatted before releasePlayer, because after
                        // release the player field is null and these calls would throw.
                        String currentTime = getTime(player.getCurrentPosition());
                        String totalduration = getTime(player.getDuration());
                        releasePlayer();
                        // Saves the last counter value under sno, so the rebuilt player's
                        // getBufferData can seek back to this point once the dialog closes.
                        setwatchtime(TuneemConstants.ELAPSEDTIME);
                        stopCounter();
                        alertdialogStream(currentTime, totalduration, simpleExoPlayerView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The cast relies on the DefaultBandwidthMeter created above also acting as a transfer
        // listener, so bytes read for playback feed the estimate used by adaptive track selection.
        mediaDataSourceFactory = new DefaultDataSourceFactory(
                this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);

        productName = findViewById(R.id.productName);
        productNameDesc = findViewById(R.id.productNameDesc);
        mediaImage = findViewById(R.id.mediaImage);
        tvPlanTitle = findViewById(R.id.tvPlanTitle);
        tvContentTitle = findViewById(R.id.tvContentTitle);
        tvDeliver_by = findViewById(R.id.deliveryManager);
        tvCreateddate = findViewById(R.id.uploadDate);
        descSummary = findViewById(R.id.descSummary);
        ivMediaType = findViewById(R.id.ivMediaType);

        // Each extra is optional; a missing one leaves the field null, and setText(null) then
        // shows an empty view.
        if (getIntent().hasExtra("plan_id")) {
            plan_id = getIntent().getStringExtra("plan_id");
        }
        if (getIntent().hasExtra("plan_title")) {
            plan_title = getIntent().getStringExtra("plan_title");
        }
        if (getIntent().hasExtra("content_id")) {
            content_id = getIntent().getStringExtra("content_id");
        }
        if (getIntent().hasExtra("content_title")) {
            content_title = getIntent().getStringExtra("content_title");
        }
        if (getIntent().hasExtra("content_description")) {
            content_description = getIntent().getStringExtra("content_description");
        }
        if (getIntent().hasExtra("thumb_path")) {
            intent_thumb_path = getIntent().getStringExtra("thumb_path");
        }
        if (getIntent().hasExtra("shc_id")) {
            shc_id = getIntent().getStringExtra("shc_id");
        }
        if (getIntent().hasExtra("tab_id")) {
            tab_id = getIntent().getStringExtra("tab_id");
        }
        if (getIntent().hasExtra("download_path")) {
            downloadpath = getIntent().getStringExtra("download_path");
        }
        // Online, the thumbnail loads from the intent's URL; offline it is decoded from the
        // downloaded image path, and a null or unreadable path leaves the image empty.
        if (UtilityManager.isConnectingToInternet(myContext)) {
            Glide.with(myContext).asBitmap().load(intent_thumb_path).into(mediaImage);
        } else {
            mediaImage.setImageDrawable(Drawable.createFromPath(downloadpath));
        }

        tvPlanTitle.setText(plan_title);
        tvContentTitle.setText(content_title);
        productNameDesc.setVisibility(View.GONE);
        productNameDesc.setText(content_title);

        descSummary.setText(content_description);
        txtContent.setText(plan_title);

        recycler_review = findViewById(R.id.recycler_review);

        // Only one source is queried here; the online path still falls back to getContentOffline
        // from its onFailure callback.
        if (UtilityManager.isConnectingToInternet(myContext))
            getContentDetails(content_id);
        else {
            getContentOffline();

        }
        // Dispatches on file_mime_type, which is set only after the details load; until then it is
        // null, equals throws, and the catch makes the tap do nothing. The checks are independent
        // ifs, but each value matches at most one branch.
        ivMediaType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // For video the player is already prepared by the details loader, so the tap
                    // only swaps the player panel in for the image panel.
                    if (file_mime_type.equals("mp4")) {
                        try {

                            linearplayer.setVisibility(View.VISIBLE);
                            linearimg.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Audio is handed to AudioPlayer, which receives thumb_path (the media URL or
                    // local file) rather than an image path.
                    if (file_mime_type.equals("mp3")) {
                        linearplayer.setVisibility(View.GONE);
                        linearimg.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(myContext, AudioPlayer.class);
                        String audio_url = thumb_path;
                        Log.d("audio_url", audio_url);

                        intent.putExtra("audio_url", audio_url);
                        myContext.startActivity(intent);

                    }
                    if (file_mime_type.equals("pdf")) {
                        linearplayer.setVisibility(View.GONE);
                        linearimg.setVisibility(View.VISIBLE);

                        // Online the PDF is downloaded first and opened from the completion
                        // callback; offline the stored downloadpathfile is passed to the viewer
                        // through the pdffilepath preference.
                        if (UtilityManager.isConnectingToInternet(myContext)) {
                            downloadFile(thumb_path);
                        } else {
                            if (!downloadpathfile.isEmpty()) {
                                File filetuneem = new File(thumb_path);

                                SharedPref.saveToPrefs(KnowledgeCenterContent.this, "pdffilepath", downloadpathfile);

                                startActivity(new Intent(myContext, com.rsa.aarti.pdf_viewer.MainActivity.class));

                            }

                        }


                    }
                    // The type names here are matched case-sensitively, while zip and url below
                    // are matched ignoring case.
                    if (file_mime_type.equals("jpg") || file_mime_type.equals("png") || file_mime_type.equals("jpeg") || file_mime_type.equals("svg")) {
                        Glide.with(myContext).load(thumb_path).into(mediaImage);
                        startActivity(new Intent(myContext, ImagepreviewActivity.class).putExtra("IMAGE", thumb_path).putExtra("tooltext", plan_title));
                    }
                    if (file_mime_type.equalsIgnoreCase("zip")) {
                        Intent at = new Intent(getApplicationContext(), WebActivity.class);
                        at.putExtra("url", thumb_path);
                        startActivity(at);

                    }
                    // A url item's thumb_path holds the raw link, so ACTION_VIEW opens it in
                    // whatever app handles that URI.
                    if (file_mime_type.equalsIgnoreCase("url")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(thumb_path));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Downloads into the app's private files directory and, on success, stores the full path under
     * pdffilepath before opening the PDF viewer activity.
     */
    public String downloadFile(String path) {

        Constants.callDialog(myContext, dloadingmsg);
        // The file name is the text after the last slash: a path ending in "docs/guide.pdf" yields
        // "guide.pdf"; a path with no slash yields the whole string.
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        String rootPath = myContext.getApplicationContext().getFilesDir().getAbsolutePath() + "/tuneemmpdf";

        PRDownloader.download(path, rootPath, fileName)
                .build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Both callbacks close the loading dialog opened at the start, so it never
                        // stays on screen whether the download succeeds or fails.
                        Constants.closeDialog(myContext);
                        String fullpath = rootPath + "/" + fileName;
                        SharedPref.saveToPrefs(KnowledgeCenterContent.this, "pdffilepath", fullpath);
                        startActivity(new Intent(myContext, com.rsa.aarti.pdf_viewer.MainActivity.class));

                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Constants.closeDialog(myContext);
                        Toast.makeText(myContext, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    }
                });
        // This path is returned at once, before the download finishes, so the file may not exist
        // yet when the caller receives it.
        return rootPath + "/" + fileName;
    }

    /**
     * Each label is looked up by the saved language code, with an English fallback when the lookup
     * comes back empty; the toast and loading strings are kept in fields for later use.
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(myContext,
                "lang_code", "");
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
        if (!dbHandler.getLabelName(lang_code, "deliver_by").equals("")) {
            txtdeliverby.setText(dbHandler.getLabelName(lang_code, "deliver_by"));
        } else {
            txtdeliverby.setText("Delivered By");

        }
        if (!dbHandler.getLabelName(lang_code, "upload_date").equals("")) {
            txtuploaddate.setText(dbHandler.getLabelName(lang_code, "upload_date"));
        } else {
            txtuploaddate.setText("Upload date");

        }

    }

    // Load content details from the local database
    private void getContentOffline() {

        // Reads rows for content_id from the database that getContentDetails fills; with no rows
        // nothing is set, file_mime_type stays null and the media tap does nothing.
        List<ContentDetailsModel> contentdetails = contentDetailDB.getContentdetails(content_id);

        if (contentdetails.size() > 0) {
            for (ContentDetailsModel contentDetailsModel : contentdetails) {

                // If several rows come back, every field is overwritten on each pass, so the last
                // row wins.
                file_mime_type = contentDetailsModel.getFileMimeType();
                deliver_by = contentDetailsModel.getDeliverBy();
                created_date = contentDetailsModel.getCreatedDate();
                // Offline, both the media path and the PDF path point to the locally stored file
                // rather than the server URL.
                thumb_path = contentDetailsModel.getDownload_file_path();
                downloadpathfile = contentDetailsModel.getDownload_file_path();
                Log.d("called", "onResponse: insuccess " + file_mime_type);
                Log.d("called", "thumb_path: insuccess " + thumb_path);

                tvDeliver_by.setText(deliver_by);
                tvCreateddate.setText(created_date);
                Log.v("VVVVVV", "REVIEW" + contentDetailsModel.getReview_det());
                // Unlike the online path, a review flag of "1" does not fetch reviews here, since
                // reviews come only from the server.
                if (contentDetailsModel.getReview_det().equals("1")) {
                    Log.d("VVVVVV", "thumb_path: insuccess REVIEW");

                }


                if (contentDetailsModel.getFileMimeType() != null) {
                    // Video player initialize
                    if (contentDetailsModel.getFileMimeType().equals("mp4")) {
                        linearplayer.setVisibility(View.VISIBLE);
                        linearimg.setVisibility(View.GONE);
                        simpleExoPlayerView = (PlayerView) findViewById(R.id.player_view_knowl);
                        // Builds the player at once for mp4 so it is ready when the panel is
                        // shown; the player view must be found before initializePlayer calls
                        // requestFocus on it.
                        initializePlayer();
                    }
                    if (contentDetailsModel.getFileMimeType().equals("mp3")) {
                        ivMediaType.setImageResource(R.drawable.mp3_icon);

                    }
                    if (contentDetailsModel.getFileMimeType().equals("pdf")) {

                        ivMediaType.setImageResource(R.drawable.pdf_icon);
                    }
                    if (contentDetailsModel.getFileMimeType().equalsIgnoreCase("pptx")) {
                        Toast.makeText(this, "File Doesn't Support. . ", Toast.LENGTH_SHORT).show();

                    }
                    if (contentDetailsModel.getFileMimeType().equals("jpg") || contentDetailsModel.getFileMimeType().equals("png") ||
                            contentDetailsModel.getFileMimeType().equals("jpeg") || contentDetailsModel.getFileMimeType().equals("svg")) {
                        Glide.with(myContext).load(thumb_path).into(mediaImage);

                    }
                    if (contentDetailsModel.getFileMimeType().equalsIgnoreCase("zip")) {
                        ivMediaType.setImageResource(R.drawable.weburl);
                    }
                    if (contentDetailsModel.getFileMimeType().equalsIgnoreCase("url")) {
                        thumb_path = contentDetailsModel.getDownload_file_path();
                        ivMediaType.setImageResource(R.drawable.weburl);
                        Glide.with(myContext).asBitmap().load(R.drawable.webback).into(mediaImage);
                    }
                }


            }
        }

    }

    // Get Content details API
    private void getContentDetails(String content_id) {
        // The request carries the user id with the content, sheet, tab and plan ids; only a
        // response whose success field is the string "true" is processed.
        apiInterface.getContentsDetails("getContDet", userid, content_id, shc_id, tab_id, plan_id).enqueue(new Callback<ContentDetails>() {
            @Override
            public void onResponse(Call<ContentDetails> call, Response<ContentDetails> response) {
                if (response.isSuccessful()) {
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        List<ContentDetails.Message.Data.Result> resultsList = response.body().getMessage().getData().getResult();
                        for (ContentDetails.Message.Data.Result result : resultsList) {
                            file_mime_type = result.getFileMimeType();
                            deliver_by = result.getDeliverBy();
                            created_date = result.getCreatedDate();
                            // The server returns a relative file path, so it is prefixed with the
                            // content base before use; the url type below replaces this with the
                            // raw path, which is the link itself.
                            thumb_path = APIClient.fileUrl("https://content.example/atomsprod/web/" + result.getFilePath());
                            Log.d("called", "onResponse: insuccess " + file_mime_type);
                            Log.d("called", "thumb_path: insuccess " + thumb_path);


                            tvDeliver_by.setText(deliver_by);
                            tvCreateddate.setText(created_date);
                            Log.v("VVVVVV", "REVIEW" + result.getReview_det());
                            // Reviews are fetched only for items the server flags with review_det
                            // "1", and that call shows the review panel itself.
                            if (result.getReview_det().equals("1")) {
                                Log.d("VVVVVV", "thumb_path: insuccess REVIEW");
                                getReviewData();

                            }


                            // A null type shows "File not Found" but the item is still stored
                            // below with a null type.
                            if (result.getFileMimeType() != null) {
                                // Video player initialize
                                if (result.getFileMimeType().equals("mp4")) {
                                    linearplayer.setVisibility(View.VISIBLE);
                                    linearimg.setVisibility(View.GONE);
                                    simpleExoPlayerView = (PlayerView) findViewById(R.id.player_view_knowl);
                                    initializePlayer();
                                }
                                if (result.getFileMimeType().equals("mp3")) {
                                    ivMediaType.setImageResource(R.drawable.mp3_icon);

                                }
                                if (result.getFileMimeType().equals("pdf")) {

                                    ivMediaType.setImageResource(R.drawable.pdf_icon);
                                }
                                if (result.getFileMimeType().equalsIgnoreCase("pptx")) {
                                    Toast.makeText(KnowledgeCenterContent.this, "File Doesn't Support. . ", Toast.LENGTH_SHORT).show();

                                }
                                if (result.getFileMimeType().equals("jpg") || result.getFileMimeType().equals("png") ||
                                        result.getFileMimeType().equals("jpeg") || result.getFileMimeType().equals("svg")) {
                                    Glide.with(myContext).load(thumb_path).into(mediaImage);

                                }
                                if (result.getFileMimeType().equalsIgnoreCase("zip")) {
                                    ivMediaType.setImageResource(R.drawable.weburl);
                                }
                                if (result.getFileMimeType().equalsIgnoreCase("url")) {
                                    thumb_path = result.getFilePath();
                                    ivMediaType.setImageResource(R.drawable.weburl);
                                    Glide.with(myContext).asBitmap().load(R.drawable.webback).into(mediaImage);

                                }
                            } else {
                                Toast.makeText(KnowledgeCenterContent.this, "File not Found. .", Toast.LENGTH_SHORT).show();

                            }
                            // Kept for offline use (getContentOffline); ContentDetailDB downloads the file beside it.
                            ContentDetailsModel stored = new ContentDetailsModel();
                            stored.setContent_id(content_id);
                            stored.setContentTitle(content_title);
                            stored.setContentDescription(content_description);
                            stored.setFileMimeType(file_mime_type);
                            stored.setFilePath(thumb_path);
                            stored.setDeliverBy(deliver_by);
                            stored.setCreatedDate(created_date);
                            stored.setReview_det(result.getReview_det());
                            // Stores one item per result with the resolved thumb_path as its file
                            // path, so offline reads get the same type, deliverer and date that
                            // were shown online.
                            contentDetailDB.insertContent(Collections.singletonList(stored));

                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<ContentDetails> call, Throwable t) {
                Log.d("called", "onFailure:" + t);
                // On network failure the user sees the localized retry toast and the screen falls
                // back to whatever was cached earlier.
                Toast.makeText(KnowledgeCenterContent.this, checktryagaintoast, Toast.LENGTH_SHORT).show();
                getContentOffline();
            }

        });
    }

    // GetReview API CALL
    private void getReviewData() {
        // Only called from the details response, so reviews never load offline.
        apiInterface.getReviewData("getReviewDet", userid, content_id, shc_id, tab_id, plan_id).enqueue(new Callback<ReviewModel>() {
            @Override
            public void onResponse(Call<ReviewModel> call, Response<ReviewModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getMessage().getSuccess().equals("true")) {

                        linearreview.setVisibility(View.VISIBLE);
                        reviewAdapter = new ReviewAdapter(response.body().getMessage().getData().getResult(), myContext);
                        recycler_review.setLayoutManager(new LinearLayoutManager(myContext));

                        // The list height is fixed to item count times row_height so every review
                        // shows without inner scrolling; for example, if row_height resolves to 80
                        // px, three reviews give 240 px.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recycler_review.getLayoutParams();
                        params.height = reviewAdapter.getItemCount() * getResources().getDimensionPixelSize(R.dimen.row_height);
                        recycler_review.setLayoutParams(params);
                        recycler_review.setAdapter(reviewAdapter);
                        reviewdatas = response.body().getMessage().getData().getResult();

                    }
                }


            }

            @Override
            public void onFailure(Call<ReviewModel> call, Throwable t) {
                Log.d("called", "onFailure:" + t);
            }
        });
    }

    /**
     * Formats milliseconds as m:ss or h:mm:ss after rounding to whole seconds and subtracting one.
     * For 65400 ms: round(65.4)=65, minus 1 is 64, giving "01:04". For 3723000 ms: 3723-1=3722, so
     * hour 1, minute 2, second 2 gives "1:02:02".
     */
    private String getTime(long duration) {
        String displayTime = "";
        try {
            // The Math.max clamp turns zero or negative input, such as an unknown duration, into
            // "00:00"; hours wrap modulo 24.
            long seconds = Math.max(Math.round(duration / 1000f) - 1, 0);
            long Sec = seconds % 60;
            long minute = seconds / 60 % 60;
            long hour = seconds / 3600 % 24;

            if (hour > 0) {
                displayTime = String.format(Locale.US, "%d:%02d:%02d", hour, minute, Sec);
                Log.v("ELAPSED", "TIME " + hour + minute + Sec);
            } else {
                displayTime = String.format(Locale.US, "%02d:%02d", minute, Sec);
                Log.v("ELAPSED", "TIME1 " + hour + minute + Sec);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return displayTime;
    }


    /**
     * Saves a position only when it is positive; zero and negative values are ignored, so an
     * unstarted player never overwrites a saved position.
     */
    public void setwatchtime(long pausetime) {
        timeModel = new TimeModel();
        if (pausetime != 0) {
            if (pausetime > 0) {
                try {

                    // The row is keyed by sno and keeps both the formatted time and the raw
                    // milliseconds; getBufferData seeks using the raw value.
                    timeModel.setId(sno);
                    timeModel.setName("Demo");
                    String starttime = getTime(pausetime);
                    timeModel.setCurrentTime(starttime);
                    timeModel.setElapsedtime(pausetime);
                    // Marks the row as played, and getBufferData resumes only from rows with this
                    // flag set to 1.
                    timeModel.setIsplayed(1);

                    timeDB.insertseektime(timeModel);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        }
    }


    /**
     * Shows the full-screen bookmark dialog while the player is released; both buttons end by
     * rebuilding the player, directly or through the post callback.
     */
    public void alertdialogStream(final String time, final String totalduration, final PlayerView exoplayer) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(myContext, R.style.FullScreenDialogStyle);
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.custom_addsttream, null);
            builder.setView(view);
            // Not cancelable, so back or an outside tap cannot dismiss it with the player
            // released; only OK or Cancel closes it.
            builder.setCancelable(false);
            final TextView txt_ok = (TextView) view.findViewById(R.id.txt_ok);
            TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
            TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
            TextView txtduration = (TextView) view.findViewById(R.id.txtduration);
            TextView txtname = (TextView) view.findViewById(R.id.txtname);
            final EditText edtcmnt = (EditText) view.findViewById(R.id.edtcmnt);


            txtduration.setText("Duration :" + time);
            txtname.setText("UserName : Admin");
            txt_title.setText(plan_title);

            try {
                RecyclerView recycler_alertvideolist = (RecyclerView) view.findViewById(R.id.recycler_alertvideolist);

                // Earlier comments appear only if getCommentsData has already filled the list
                // during a previous player setup.
                if (videocmntmodels.size() > 0 && videocmntmodels != null) {
                    Alertvideoadapter madapter = new Alertvideoadapter(videocmntmodels, this);
                    recycler_alertvideolist.setAdapter(madapter);
                    recycler_alertvideolist.setLayoutManager(new LinearLayoutManager(this));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            streamdialog = builder.create();
            streamdialog.show();
            try {
                txt_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            String Comments = edtcmnt.getText().toString();

                            // An empty comment keeps the dialog open with a field error; a
                            // non-empty one keeps the passed player view as a fallback for
                            // initializePlayer and posts the comment.
                            if (!TextUtils.isEmpty(Comments)) {
                                playerViewalert = exoplayer;
                                SyncVideoCmnt(Comments, time, TuneemConstants.ELAPSEDTIME, totalduration);
                            } else {
                                edtcmnt.setError("Enter the Comments");
                            }

                        } catch (Exception e) {
                            // If posting throws synchronously, the player is rebuilt and the
                            // dialog closed so the screen is not left without a player.
                            initializePlayer();
                            streamdialog.dismiss();
                            e.printStackTrace();
                        }

                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                txt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // Cancel rebuilds the player, and its getBufferData seeks back to the
                            // position saved when the dialog opened.
                            initializePlayer();
                            streamdialog.dismiss();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Replaces the cached comment list that the next bookmark dialog shows; a failure leaves the
     * previous list as it was.
     */
    private void getCommentsData() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getCommentlist("getBkCmnt", userid, content_id, shc_id).enqueue(new Callback<VideoCmntModel>() {
            @Override
            public void onResponse(Call<VideoCmntModel> call, Response<VideoCmntModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    videocmntmodels = response.body().getMessage().getData().getResult();
                    // The toast is shown only when at least one comment came back.
                    if (videocmntmodels.size() > 0)
                        Toast.makeText(myContext, "Success", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<VideoCmntModel> call, Throwable t) {

            }
        });


    }

    // Sync Video Comments
    private void SyncVideoCmnt(String comment, String time, long eltimems, String totalduration) {

        // Wraps one comment in a JSON array and sends it as a string; the plan_id key carries
        // shc_id, and the unused hierarchy ids are sent as "0".
        JSONObject obj = new JSONObject();
        org.json.JSONArray vArray = new org.json.JSONArray();
        try {
            obj.put("emp_id", sharedData.getUserId());
            obj.put("mode_id", "0");
            obj.put("plan_id", shc_id);
            obj.put("module_id", "0");
            obj.put("session_id", "0");
            obj.put("subject_id", "0");
            obj.put("content_id", content_id);
            obj.put("comment", comment);
            obj.put("time_s", time);
            // time_s is the formatted position shown in the dialog, while time_ms is the raw
            // counter value in milliseconds.
            obj.put("time_ms", eltimems);
            obj.put("tot_time_s", totalduration);


            vArray.put(obj);
            Log.d("json", "" + vArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = vArray.toString();
        Log.d("uploading_Video_cmnt", "" + json);
        apiInterface.putVideoCmnt("PutVideoCmnt", json).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                // Dismisses the dialog and rebuilds the player before checking the result, so
                // playback returns even when the server rejects the comment.
                streamdialog.dismiss();
                initializePlayer();
                startCounter();
                try {
                    if ((response.body().getMessage().getSuccess()).equals("true")) {
                        Toast.makeText(getApplicationContext(), "Bookmark Added", Toast.LENGTH_LONG).show();


                    } else {

                        Toast.makeText(getApplicationContext(), "Kindly Re-Enter the Comment", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // On network failure nothing happens here, so the dialog stays open and the player
            // stays released until the user presses Cancel.
            @Override
            public void onFailure(Call<Success> call, Throwable t) {
            }


        });


    }

    /**
     * Builds a new player and track selector on each call, attaches them to the view and prepares
     * the source from thumb_path; callers must release any previous player first.
     */
    private void initializePlayer() {

        // Falls back to the view kept by the bookmark dialog when the main player view was never
        // looked up.
        if (simpleExoPlayerView == null) {
            simpleExoPlayerView = playerViewalert;

        }
        simpleExoPlayerView.requestFocus();

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        simpleExoPlayerView.setPlayer(player);
        // Uses the remembered play state: paused for the first build, or whatever releasePlayer
        // captured before a rebuild.
        player.setPlayWhenReady(shouldAutoPlay);
        simpleExoPlayerView.setUseController(true);
        simpleExoPlayerView.setFastForwardIncrementMs(5000);
        simpleExoPlayerView.setRewindIncrementMs(5000);
        // The full-screen dialog and buttons are rebuilt with each player, because the controller
        // views are found inside the player view.
        initFullscreenDialog();
        initFullscreenButton();

        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
// This is the MediaSource representing the media to be played.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(thumb_path), mediaDataSourceFactory, defaultExtractorsFactory, null, null);

        Log.v("IIIII", "PLAYER" + thumb_path);
        LoopingMediaSource loopingSource = new LoopingMediaSource(videoSource);

        // Repeat-one mode replays the same item; the LoopingMediaSource built just above is not
        // what gets prepared.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare(videoSource);
        // Must follow prepare so the seek to the saved position applies to the prepared source.
        getBufferData(sno);
        getCommentsData();
        startCounter();

        player.addListener(new Player.EventListener() {

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                try {
                    Log.v("Tuneem", "onTracksChanged " + player.getCurrentPosition() + "SSS" + trackSelector.getParameters());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                try {
                    Log.v("Tuneem", "onLoadingChanged " + isLoading + player.getCurrentPosition());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Maps ExoPlayer states onto the numeric status codes described at the status
                // field.
                switch (playbackState) {
                    case Player.STATE_ENDED: {
                        status = 2;
                        Log.v("VVVV", "STATE_ENDED");
                        break;
                    }
                    case Player.STATE_BUFFERING: {
                        status = 1;

                        break;
                    }
                    case Player.STATE_IDLE: {
                        status = 3;
                        break;
                    }
                    case Player.STATE_READY: {
                        status = playWhenReady ? 4 : 5;
                        break;
                    }
                    default: {
                        status = 3;
                        break;
                    }

                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.v("Tuneem", "onRepeatModeChanged");
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                try {
                    player.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                try {
                    int latestWindowIndex = player.getCurrentWindowIndex();
                    int nextWindowIndex = player.getNextWindowIndex();
                    Log.v("FFFF", "onPositionDiscontinuity :latestWindowIndex :" + latestWindowIndex + " NextWindowIndex :" + nextWindowIndex);
                    // Only a change in window index counts as finishing an item; a seek within the
                    // same window leaves lastWindowIndex unchanged.
                    if (latestWindowIndex != lastWindowIndex) {
                        // item selected in playlist has changed, handle here
                        lastWindowIndex = latestWindowIndex;
                        Log.v("FFFF", "onPositionDiscontinuity :lastWindowIndex " + lastWindowIndex);
                        Toast.makeText(myContext, "Video Coaching is Completed !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                try {
                    Log.v("Tuneem", "onPlaybackParametersChanged " + playbackParameters.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSeekProcessed() {
                try {

                    Log.v("Tuneem", "onSeekProcessed " + player.getCurrentPosition());
                    // Each completed seek saves the new position at once and restarts the counter
                    // so ticks resume from there.
                    setwatchtime(player.getCurrentPosition());
                    stopCounter();
                    startCounter();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }


        });

    }

    private void initFullscreenDialog() {

        // Back in full screen first moves the player view back into the page, then lets the dialog
        // close normally.
        mFullScreenDialog = new Dialog(myContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }

    @SuppressLint("RestrictedApi")
    private void openFullscreenDialog() {
        // The view is detached from its current parent first, since Android throws when a view
        // that already has a parent is added elsewhere.
        try {
            ((ViewGroup) simpleExoPlayerView.getParent()).removeView(simpleExoPlayerView);
            floatingActionButton.setVisibility(View.GONE);
            mFullScreenDialog.addContentView(simpleExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_fullscreen_skrink));
            mExoPlayerFullscreen = true;
            // The bookmark button is hidden in full screen, and the counter is restarted because
            // the full-screen button stopped it before calling here.
            startCounter();
            mFullScreenDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private void closeFullscreenDialog() {
        // Reverses the open step: the view is detached from the dialog and re-added to
        // main_media_frame before the dialog is dismissed.
        try {
            ((ViewGroup) simpleExoPlayerView.getParent()).removeView(simpleExoPlayerView);
            ((FrameLayout) findViewById(R.id.main_media_frame)).addView(simpleExoPlayerView);
            mExoPlayerFullscreen = false;
            mFullScreenDialog.dismiss();
            startCounter();
            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_fullscreen_expand));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void initFullscreenButton() {

        // These ids must exist in the controller layout used by the player view, or the listeners
        // below throw on a null view.
        PlaybackControlView controlView = simpleExoPlayerView.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        exocmnt = controlView.findViewById(R.id.exocmnt);
        mFullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);

        exocmnt.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                // Same bookmark flow as the floating button, without the connectivity check.
                String currentTime = getTime(player.getCurrentPosition());
                String totalduration = getTime(player.getDuration());
                releasePlayer();
                setwatchtime(TuneemConstants.ELAPSEDTIME);
                stopCounter();
                alertdialogStream(currentTime, totalduration, simpleExoPlayerView);

            }

        });

        mFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopCounter();
                // mExoPlayerFullscreen decides which way to toggle, and both directions restart
                // the counter stopped just above.
                if (!mExoPlayerFullscreen)
                    openFullscreenDialog();
                else
                    closeFullscreenDialog();
            }
        });
    }

    private void getBufferData(String sno) {
        // Resume from the last saved watch position for this item, if any
        try {

            // The overall row count is checked first, so an empty TimeDB skips the lookup for sno.
            if (timeDB.getSeekTime().size() > 0) {

                gettimeModel = timeDB.getSeekTime(sno);
                // Resumes only rows marked played with a positive elapsed time, and copies them
                // into static fields that other screens share.
                if (gettimeModel.getIsplayed() == 1 && gettimeModel.getElapsedtime() > 0) {

                    TuneemConstants.ISPLAYED = gettimeModel.getIsplayed();
                    TuneemConstants.PLAYELAPSEDTIME = gettimeModel.getElapsedtime();

                    // The stored formatted time is converted and logged, but the seek below uses
                    // the raw milliseconds.
                    long milli = testconvert(gettimeModel.getCurrentTime());

                    Log.v("GGGG", "playtime :" + gettimeModel.getCurrentTime() + "MILLI :" + milli);


                    if (TuneemConstants.PLAYELAPSEDTIME > 0) {

                        // When the SETCOMMENT flag is 1, the seek goes one second past the saved
                        // point and the flag is cleared, so this happens once: a saved 64000 ms
                        // gives a seek to 65000 ms.
                        if (TuneemConstants.SETCOMMENT == 1) {

                            // Pass one second forward
                            TuneemConstants.PLAYELAPSEDTIME = TuneemConstants.PLAYELAPSEDTIME + 1000;

                            TuneemConstants.SETCOMMENT = 0;
                            player.seekTo(TuneemConstants.PLAYELAPSEDTIME);

                        } else {
                            player.seekTo(TuneemConstants.PLAYELAPSEDTIME);

                        }
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Parses "h:mm:ss" or "mm:ss" from the right. "1:02:02" splits into three parts: 2 s is 2000,
     * 2 min is 120000 and 1 h is 3600000, totalling 3722000 ms.
     */
    private long testconvert(String time) {
        String s[] = time.split(":");
        long milli = 0;
        try {
            int i = s.length - 1;

            if (i >= 0) {
                // A non-numeric part throws NumberFormatException, which is caught, so the sum of
                // the parts already parsed is returned; a null argument throws NPE to the caller.
                milli = milli + TimeUnit.SECONDS.toMillis(Long.parseLong(s[i]));
                i--;
            }
            if (i >= 0) {
                milli = milli + TimeUnit.MINUTES.toMillis(Long.parseLong(s[i]));
                i--;

            }
            if (i >= 0) {
                milli = milli + TimeUnit.HOURS.toMillis(Long.parseLong(s[i]));
                i--;

            }

        } catch (NumberFormatException ex) {
            ex.printStackTrace();

        }
        Log.v("TTTTT", "MILLI" + milli);
        return milli;

    }

    //Player Currentime update with an interval of 200ms
    protected Runnable updateTimeRunnable = new Runnable() {
        // Reposts itself every 200 ms, so it keeps running until stopCounter removes it from the
        // handler.
        @Override
        public void run() {
            updateCounter();
            TIME_THREAD.postDelayed(this, 200);
        }
    };

    private void startCounter() {
        try {
            // Schedules only while the player is set to play; a null player throws, and the
            // exception is caught.
            if (player.getPlayWhenReady()) {
                TIME_THREAD.postDelayed(updateTimeRunnable, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void stopCounter() {

        try {
            // Removes every pending post of this runnable, which ends the 200 ms loop.
            TIME_THREAD.removeCallbacks(updateTimeRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateCounter() {
        try {
            if (player.getPlayWhenReady()) {
                Log.v("Tuneem", "COUNTER" + player.getCurrentPosition() + "DURATION  " + player.getDuration());
                // The static ELAPSEDTIME holds the latest position, and the bookmark flow,
                // onDestroy and the comment post read it later.
                TuneemConstants.ELAPSEDTIME = player.getCurrentPosition();
                // Once the position reaches the reported duration, the watch position is also
                // saved to TimeDB.
                if (player.getCurrentPosition() >= player.getDuration()) {
                    Log.v("Tuneem", "STOP" + player.getCurrentPosition() + "DURATION  " + player.getDuration());
                    setwatchtime(player.getCurrentPosition());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void releasePlayer() {
        try {
            if (player != null) {
                // The play state is kept before release so the next initializePlayer restores it;
                // player is set to null so onStart and onResume know to rebuild.
                shouldAutoPlay = player.getPlayWhenReady();
                Log.v("Tuneem", "PlayerDur" + player.getDuration() + " CurrentPOs " + player.getCurrentPosition());
                player.release();
                player = null;
                trackSelector = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns true if Wi-Fi or mobile data is connected or connecting; otherwise returns false,
     * showing the localized toast only when a type reports DISCONNECTED.
     */
    public final boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (UtilityManager.networkState(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ||
                UtilityManager.networkState(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                UtilityManager.networkState(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                UtilityManager.networkState(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED) {

            return true;

        } else if (
                UtilityManager.networkState(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ||
                        UtilityManager.networkState(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED) {

            Toast.makeText(this, checkInternettoast, Toast.LENGTH_LONG).show();

            return false;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // On API levels above 23 the player is built in onStart and released in onStop;
            // onPause and onStop check the same boundary, so each path builds and releases once.
            if (Util.SDK_INT > 23) {

                // thumb_path is null until the details load, so no player is built before the
                // content type and path are known.
                if (thumb_path != null && player == null) {
                    initializePlayer();
                    startCounter();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every API level, rebuilding whenever the player was released, for example
            // after the bookmark dialog or an onPause release on API 23 and below.
            if (player == null) {

                if (thumb_path != null) {
                    initializePlayer();
                    startCounter();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (Util.SDK_INT <= 23) {
                releasePlayer();
                stopCounter();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (Util.SDK_INT > 23) {
                releasePlayer();
                stopCounter();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        Log.v("ELAPSED", "ONDESTROY " + TuneemConstants.ELAPSEDTIME);
        try {
            // The last counter value is saved under sno before the handler loop is stopped, so the
            // next visit to this item resumes from it.
            setwatchtime(TuneemConstants.ELAPSEDTIME);
            stopCounter();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroy();

    }
}

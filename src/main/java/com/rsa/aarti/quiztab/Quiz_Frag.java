/*
 * Shows a plan's quiz as swipeable tabs, with one QuizFragment per quiz tab id, above an optional
 * attachment: an mp4 played with ExoPlayer, a pdf opened in WebViewActivity, or an image loaded
 * with Glide. onCreate reads the current selection from SharedPref. checkQuizData then either
 * downloads questions through getAuditQuiz, which stores them and then calls getSessionData, or
 * calls getSessionData at once to build the tabs from the local quiz table. While a video plays, a
 * 200 ms handler copies the position into TuneemConstants.ELAPSEDTIME, and setwatchtime saves it
 * in TimeDB so that getBufferData can seek back to it. The floating button pauses playback into a
 * comment dialog whose text SyncVideoCmnt posts to the server.
 */
package com.rsa.aarti.quiztab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.rsa.aarti.Alertvideoadapter;
import com.rsa.aarti.PlanContent.NewPlan_content_Frag;
import com.rsa.aarti.PlanContent.Plan_content_Frag;
import com.rsa.aarti.Pojo.ContentDetails;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.Pojo.Surveyquiz;
import com.rsa.aarti.Pojo.VideoCmntModel;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.ScreenNav;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.WebViewActivity;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.TuneemConstants;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.mediaPlayer.TimeDB;
import com.rsa.aarti.mediaPlayer.TimeModel;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.Question_model;
import com.rsa.aarti.quiz.QuizFragment;
import com.rsa.aarti.quiz.Quiz_Sqlfile;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The per-tab arrays below stay in step: getSessionData fills them so that index i in each one
 * describes the same quiz tab, and ViewPagerAdapter.getItem reads them by page position.
 */
public class Quiz_Frag extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Starts with a single placeholder title and is replaced with one title per quiz tab.
     * setupViewPager, setupTabIcons and the offscreen page limit all take their size from its
     * length.
     */
    String[] tabTitle = {"sessions"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Despite its name, session_id holds quiz tab ids; plan_id holds schedule course ids and
     * emp_id holds user ids, one per tab.
     */
    String[] session_id = null;
    String[] plan_id = null;
    String[] emp_id = null;
    /**
     * where_pass[i] is the full SQL filter that selects the questions of tab i; it is passed to
     * that tab's fragment and used again for the tick and the selection checks.
     */
    String[] where_pass = null;
    /**
     * Every entry receives the same activity-wide con_quiz_time value read from preferences.
     */
    String[] quiz_timer=null;
    /**
     * The *cflag values name which column the matching id filters on: "user", "session", "subject"
     * or "properties".
     */
    String childId, tabId, parentId, planId, screen_from, userId, childcflag, tabcflag, parentcflag,  toolbartitle, con_quiz_time, max_attempt, rw_indi, score_enable;
    DefaultDataSourceFactory dataSourceFactory;
    /**
     * True while the attachment is hidden. The menu_video item flips it, and onCreate sets it to
     * false when it starts an mp4 straight away.
     */
    boolean isShow = true;
    /**
     * Replaced by each successful getCommentsData response and listed in the comment dialog when
     * it is not empty.
     */
    List<VideoCmntModel.Message.Data.Result> videocmntmodels = new ArrayList<>();
    List<Question_model> quesList;
    /**
     * Compared with the player's current window index in onPositionDiscontinuity, so each change
     * of window shows the completion toast once.
     */
    int lastWindowIndex = 0;
    Context context;
    SharedData sharedData;
    Quiz_Sqlfile quiz_sqlfile;
    DBHandler dbHandler;
    APIInterface apiInterface;
    String  videourl,lang_code;
    String thumb_path;
    private SimpleExoPlayer player;
    /**
     * Starts false so that the first playback waits for the user; releasePlayer copies
     * play-when-ready into it, so the next initializePlayer resumes in the same paused or playing
     * state.
     */
    private boolean shouldAutoPlay;
    private BandwidthMeter bandwidthMeter;
    private DataSource.Factory mediaDataSourceFactory;
    private DefaultTrackSelector trackSelector;
    private PlayerView simpleExoPlayerView;
    AlertDialog streamdialog;
    private Timeline.Window window;
    /**
     * Playback state code set by the player listener: 1 buffering, 2 ended, 3 idle or unknown, 4
     * ready and playing, 5 ready and paused.
     */
    int status = 0;
    TimeDB timeDB;
    /**
     * sno is the TimeDB row id used to save and restore the watch position; it defaults to "1"
     * until onCreate reads it from preferences.
     */
    String sno = "1", extension, contentId, cont;
    TimeModel timeModel,gettimeModel;
    FloatingActionButton floatingActionButton;
    TextView txtTitle;
    /**
     * Filled by initiatelangconstants with localised text, or with English fallbacks, before any
     * toast or loading dialog uses them.
     */
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "", offset="";

    LinearLayout linearplayer,linearothers,LinearImage;
    ImageView imgpdf, imgcontent;
    String video_url, online_video_url;
    private SharedPreferences video_shp;

    String schedulecourseid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_tab);

        context = this;
        sharedData = new SharedData(context);
        quiz_sqlfile = new Quiz_Sqlfile(context);
        dbHandler = new DBHandler(this);
        toolbar = (Toolbar) findViewById(R.id.quiz_list_toolbar);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        simpleExoPlayerView = (PlayerView) findViewById(R.id.player_view_know);
        // FLAG_SECURE keeps the window out of screenshots and hides its content in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Each value is read with an empty-string default; together these values decide the quiz
        // filters, the attachment to show and the back destination.
        screen_from = (String) SharedPref.getFromPrefs(context, "screen_from", "");
        planId = (String) SharedPref.getFromPrefs(context, "plan_id", "");
        userId = (String) SharedPref.getFromPrefs(context, "userid", "");
        parentId = (String) SharedPref.getFromPrefs(context, "parent_id", "");
        childId = (String) SharedPref.getFromPrefs(context, "child_id", "");
        tabId = (String) SharedPref.getFromPrefs(context, "tab_id", "");
        parentcflag = (String) SharedPref.getFromPrefs(context, "parent_cflag", "");
        childcflag = (String) SharedPref.getFromPrefs(context, "child_cflag", "");
        tabcflag = (String) SharedPref.getFromPrefs(context, "tab_cflag", "");
        toolbartitle = (String) SharedPref.getFromPrefs(context, "toolbartitle", "");

        videourl = (String) SharedPref.getFromPrefs(context, "video_url", "");
        extension = (String) SharedPref.getFromPrefs(context, "extension", "");

        schedulecourseid = (String) SharedPref.getFromPrefs(context, "schedulecourse_id", "");
        contentId = (String) SharedPref.getFromPrefs(context, "content_Id", "");

        con_quiz_time = (String) SharedPref.getFromPrefs(context, "quiz_time", "");
        max_attempt = (String) SharedPref.getFromPrefs(context, "max_att", "");
        rw_indi = (String) SharedPref.getFromPrefs(context, "rw_indi", "");
        offset = (String) SharedPref.getFromPrefs(context, "offset", "");
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        score_enable = (String) SharedPref.getFromPrefs(context,"scoreenable","");

        /**
         * Back navigation based on the screen the user came from
         */
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to a session screen opens a plan content screen again, because the previous
                // one is not assumed to be on the back stack.
                if (ScreenNav.getScreenNav(context, screen_from).equals("session")) {
                    String tr_crt_from = (String) SharedPref.getFromPrefs(context, "tr_crt", "");
                    // "crt" in tr_crt selects NewPlan_content_Frag; any other value selects
                    // Plan_content_Frag.
                    if (tr_crt_from.equals("crt")) {
                        Intent i = new Intent(Quiz_Frag.this, NewPlan_content_Frag.class);
                        startActivity(i);
                        finish();
                    } else {
                        Intent i = new Intent(Quiz_Frag.this, Plan_content_Frag.class);
                        startActivity(i);
                        finish();
                    }
                } else {
                    // On other screens the default back handling runs and the activity also
                    // finishes.
                    Quiz_Frag.super.onBackPressed();
                    finish();
                }
            }
        });

        // A failure here is only logged, so the views and the player setup below still run with
        // sno left at "1".
        try{
            getIntent();
            context = this;
            sharedData = new SharedData(context);
            apiInterface = APIClient.getClient().create(APIInterface.class);
            video_shp = getSharedPreferences("video_cmnt", Context.MODE_PRIVATE);
            // The watch position is keyed by the content_id stored in the video_cmnt preferences,
            // not by the contentId field.
            sno = video_shp.getString("content_id", "1");
        }catch(Exception e){
            e.printStackTrace();
        }
        linearplayer = (LinearLayout)findViewById(R.id.linearexoplayer);
        linearothers = (LinearLayout)findViewById(R.id.linearothers);
        LinearImage = (LinearLayout) findViewById(R.id.LinearImage);
        imgpdf = (ImageView)findViewById(R.id.imgpdf);
        imgcontent = (ImageView)findViewById(R.id.imgcontent);
        timeDB = new TimeDB(context);
        gettimeModel = new TimeModel();
        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);


        String userAgent;
        shouldAutoPlay = false;
        // This single meter drives adaptive track selection in initializePlayer and also listens
        // to transfers in mediaDataSourceFactory.
        bandwidthMeter = new DefaultBandwidthMeter();
        userAgent = Util.getUserAgent(context, "ExoPlayerInfo");
        dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);


        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and the duration are read before releasePlayer, because that call
                // sets player to null. The last ELAPSEDTIME is saved, and the dialog restarts
                // playback when it closes.
                if (isInternetOn()) {
                    try {
                        // Both values are formatted by getTime, for example 65,400 ms becomes
                        // "01:04", and are shown in the dialog and sent with the comment.
                        String test = getTime((long) player.getCurrentPosition());
                        String dur = getTime((long) player.getDuration());
                        releasePlayer();
                        setwatchtime(TuneemConstants.ELAPSEDTIME);
                        alertdialogStream(test, dur);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, checkInternettoast, Toast.LENGTH_LONG).show();
                }
            }
        });

        // This factory is the one initializePlayer uses to load the video; the dataSourceFactory
        // built above is not passed to the player.
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);

        txtTitle.setText(toolbartitle);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Must run before getContentDetails, whose loading dialog shows dloadingmsg, and before
        // any toast that uses the label fields.
        initiatelangconstants();

        if (UtilityManager.isConnectingToInternet(context))
        {
            // The content details request is keyed by childId, and it runs only when a connection
            // is reported.
            getContentDetails(childId);
        }

        // Builds the quiz tabs, from local data or after a download, whether or not the attachment
        // exists.
        checkQuizData();

        try{


            // An mp4 with a usable URL starts a player right away and marks the attachment as
            // shown; a missing URL, or the text "null", hides the player area.
            if(extension.contentEquals("mp4")){
                if(videourl.equals("null") || videourl.isEmpty() || videourl.equals("") ){
                    linearplayer.setVisibility(View.GONE);
                }else {
                    thumb_path = videourl;
                    isShow = false;
                    linearplayer.setVisibility(View.VISIBLE);
                    initializePlayer();
                }
            }
            // A pdf shows only an icon; tapping it opens videourl in WebViewActivity.
            if(extension.equals("pdf")){
                linearplayer.setVisibility(View.GONE);
                linearothers.setVisibility(View.VISIBLE);
                imgpdf.setVisibility(View.VISIBLE);
                imgcontent.setVisibility(View.GONE);
            }
            imgpdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", videourl);
                    startActivity(i);
                }
            });
            // Image files are loaded straight into imgcontent, with Glide caching both the
            // original and the resized data on disk.
            if(extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("svg")){
                linearplayer.setVisibility(View.GONE);
                linearothers.setVisibility(View.GONE);
                imgpdf.setVisibility(View.GONE);
                imgcontent.setVisibility(View.VISIBLE);
                LinearImage.setVisibility(View.VISIBLE);

                try {
                    Glide.with(context)
                            .load(videourl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imgcontent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }catch(Exception e){
            e.printStackTrace();
        }

        // The menu_video item toggles the attachment. It only exists when onCreateOptionsMenu
        // inflated the menu, which needs videourl to be non-empty and not the text "null".
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == R.id.menu_video){

                    try{

                     // When hidden with a URL present, the view for the extension is shown; an mp4
                     // gets a new player each time it is shown.
                     if(isShow){
                         if(videourl!=null && !videourl.isEmpty()){
                             thumb_path = videourl;
                             isShow = false;
                             if(extension.equals("mp4")){
                                 linearplayer.setVisibility(View.VISIBLE);
                                 LinearImage.setVisibility(View.GONE);
                                 initializePlayer();
                             }
                             if(extension.equals("pdf")){
                                 linearplayer.setVisibility(View.GONE);
                                 linearothers.setVisibility(View.VISIBLE);
                                 LinearImage.setVisibility(View.GONE);
                                 imgpdf.setVisibility(View.VISIBLE);
                                 imgcontent.setVisibility(View.GONE);
                             }

                             if(extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("svg")){
                                 linearplayer.setVisibility(View.GONE);
                                 linearothers.setVisibility(View.GONE);
                                 LinearImage.setVisibility(View.VISIBLE);
                                 Glide.with(context)
                                         .load(videourl)
                                         .diskCacheStrategy(DiskCacheStrategy.ALL)
                                         .into(imgcontent);
                             }
                         }else{
                            linearplayer.setVisibility(View.GONE);
                             Toast.makeText(context, "File not available. . ", Toast.LENGTH_SHORT).show();
                         }

                    }else{
                        isShow = true;
                        if(extension.equals("mp4")){
                            releasePlayer();
                            linearplayer.setVisibility(View.GONE);
                            LinearImage.setVisibility(View.GONE);

                        }
                        if(extension.equals("pdf")){
                            linearplayer.setVisibility(View.GONE);
                            linearothers.setVisibility(View.GONE);
                            LinearImage.setVisibility(View.GONE);
                            imgpdf.setVisibility(View.GONE);
                            imgcontent.setVisibility(View.GONE);

                        }

                        if(extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("svg")){
                            linearplayer.setVisibility(View.GONE);
                            linearothers.setVisibility(View.GONE);
                            LinearImage.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(videourl)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imgcontent);
                        }
                         }

                    }catch(Exception e){
                        e.printStackTrace();

                    }

                }
                // Returns false, so the click is reported as not consumed.
                return false;
            }
        });

    }
    /**
     * Loads the toast and loading labels for lang_code from the database, and uses English text
     * when a label is empty. It runs in onCreate before the content details request, which shows
     * the loading label.
     */
    private void initiatelangconstants(){
        // The language is read again, so a change in preferences since onCreate read it is picked
        // up here.
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        // An empty label from the database counts as missing, and the English text is used
        // instead.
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
    }
    /**
     * Fetch Quiz data from database
     */
    private void checkQuizData() {
        // Starts from planId and adds up to three column filters, from the tab, parent and child
        // flags; a flag with any other value adds nothing. Example: planId 12, tabcflag "session"
        // with tabId 5, parentcflag "subject" with parentId 7, and an empty childcflag give
        // "schedule_course_id=12 and session_id=5 and subject_id=7".
        String where_sign = "schedule_course_id=" + planId + "";

        if (tabcflag.equals("user")) { //if tab related to user
            where_sign = where_sign + " and user_id=" + tabId + "";
        } else if (tabcflag.equals("session")) { //if tab related to session
            where_sign = where_sign + " and session_id=" + tabId + "";
        } else if (tabcflag.equals("subject")) { //if tab related to subject
            where_sign = where_sign + " and subject_id=" + tabId + "";
        } else if (tabcflag.equals("properties")) {
            where_sign = where_sign + " and session_pro_id=" + tabId + "";
        }

        if (parentcflag.equals("user")) {
            where_sign = where_sign + " and user_id=" + parentId + "";
        } else if (parentcflag.equals("session")) {
            where_sign = where_sign + " and session_id=" + parentId + "";
        } else if (parentcflag.equals("subject")) {
            where_sign = where_sign + " and subject_id=" + parentId + "";
        } else if (parentcflag.equals("properties")) {
            where_sign = where_sign + " and session_pro_id=" + parentId + "";
        }

        if (childcflag.equals("user")) {
            where_sign = where_sign + " and user_id=" + childId + "";
        } else if (childcflag.equals("session")) {
            where_sign = where_sign + " and session_id=" + childId + "";
        } else if (childcflag.equals("subject")) {
            where_sign = where_sign + " and subject_id=" + childId + "";
        } else if (childcflag.equals("properties")) {
            where_sign = where_sign + " and session_pro_id=" + childId + "";
        }



        try {
            // Grouping by quiz_tab_id returns one row for each quiz tab, so the list size is the
            // number of tabs.
            String where_group = where_sign + " group by quiz_tab_id";
            quesList = quiz_sqlfile.getAllQuiz(where_group);

            if (quesList.size() > 0) {
                // Only session_id and where_pass are filled here, and only where_pass[0] is read;
                // getSessionData sizes and fills all the arrays again.
                tabTitle = new String[quesList.size()];
                session_id = new String[quesList.size()];
                plan_id = new String[quesList.size()];
                emp_id = new String[quesList.size()];
                where_pass = new String[quesList.size()];

                for (int i = 0; i < quesList.size(); i++) {
                    String quiztabid = String.valueOf(quesList.get(i).getQuiztabid());
                    session_id[i] = quiztabid;
                    where_pass[i] = where_sign + " and quiz_tab_id=" + quiztabid;
                }

                // Only the first tab decides. If all its questions are NEW or all are ANS, the
                // quiz is downloaded again when online. A mix, such as 4 NEW and 6 ANS out of 10,
                // builds the tabs from local data without a download.
                List<Question_model> quesListall = quiz_sqlfile.getAllQuiz(where_pass[0]);
                List<Question_model> quesListn = quiz_sqlfile.getAllQuiz(where_pass[0] + " and attempt_status='NEW'");
                List<Question_model> quesListans = quiz_sqlfile.getAllQuiz(where_pass[0] + " and attempt_status='ANS'");
                int total_qs = quesListall.size();
                int total_new_qs = quesListn.size();
                int total_ans_qs = quesListans.size();
                if (total_qs == total_new_qs || total_qs == total_ans_qs) {

                    if (UtilityManager.isConnectingToInternet(context)) {
                        getAuditQuiz();
                    } else {
                        getSessionData();
                    }
                } else {
                    getSessionData();
                }
            } else {
                // With no local rows, or after any exception above, the quiz is always requested
                // from the server.
                getAuditQuiz();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getAuditQuiz();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A menu is inflated only when there is an attachment URL, so the toggle item never
        // appears without one.
        if(!videourl.equals("null") && !videourl.isEmpty()){
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.quizmenu, menu);

        }
        return true;
    }
    /**
     * The parameter shadows the contentId field; onCreate passes childId. The loading dialog is
     * closed on both success and failure.
     */
    private void getContentDetails(String contentId) {
        Constants.callDialog(context, dloadingmsg);
        apiInterface.getContentsDetails("getContDet",sharedData.getUserId(),contentId,"","","").enqueue(new Callback<ContentDetails>() {
            @Override
            public void onResponse(Call<ContentDetails> call, Response<ContentDetails> response)
            {

                Constants.closeDialog(context);
                if(response.isSuccessful()){
                    // The body is assumed present once the response is successful; the success
                    // flag must be the text "true".
                    if(response.body().getMessage().getSuccess().equals("true")){
                        List<ContentDetails.Message.Data.Result> resultList = response.body().getMessage().getData().getResult();
                        for (ContentDetails.Message.Data.Result result : resultList) {
                            // Sets thumb_path to a fixed server base plus the result's file path.
                            // A non-null thumb_path is what lets onStart and onResume create a
                            // player.
                            thumb_path = "https://portal.example/prod/web/" + result.getFilePath();
                            // An mp4 result only makes the player area visible; no playback starts
                            // here.
                            if (result.getFileMimeType().equals("mp4")) {
                                Integer fileIcon = R.drawable.mp4_icon;
                                linearplayer.setVisibility(View.VISIBLE);

                            }

                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<ContentDetails> call, Throwable t) {

                Constants.closeDialog(context);
                Toast.makeText(Quiz_Frag.this, checktryagaintoast, Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Fetch Questions for Quiz
     */
    private void getAuditQuiz() {
        // Fetches the plan's quiz in "audit" mode, stores it with insertSurveyQuiz, and only then
        // builds the tabs from the database. On a failed call, a missing body or a success flag
        // other than "true", no tabs are built; only a failed call shows a try-again message.
        Log.i("Test", sharedData.getUserId());

        // Requests the plan's quiz for the current user, tab, parent, language and offset; the
        // tabs are built only after the reply has been stored.
        apiInterface.getAuditScheduledCourses("getPlanQuiz", sharedData.getUserId(), "audit", userId, planId, tabId, parentId, lang_code, offset).enqueue(new Callback<Surveyquiz>() {
            @Override
            public void onResponse(Call<Surveyquiz> call, Response<Surveyquiz> response) {


                try {


                    if (response.body().getMessage().getSuccess().equals("true")) {

                        List<Surveyquiz.Message.Data.Result> resultList = response.body().getMessage().getData().getResult();
                        Log.v("TTTTT", "RESPONSE" + resultList);

                        // Storing before getSessionData means the tab query below reads the newly
                        // inserted questions.
                        dbHandler.insertSurveyQuiz(resultList);
                        getSessionData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<Surveyquiz> call, Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Builds the same filter as checkQuizData, fills every per-tab array from the grouped rows,
     * and then wires the ViewPager and TabLayout. It is the single place where the tabs are
     * created.
     */
    private void getSessionData() {

        String where_sign = "schedule_course_id=" + planId + "";
        if (tabcflag.equals("user")) { //if tab related to user
            where_sign = where_sign + " and user_id=" + tabId + "";
        } else if (tabcflag.equals("session")) { //if tab related to session
            where_sign = where_sign + " and session_id=" + tabId + "";
        } else if (tabcflag.equals("subject")) { //if tab related to subject
            where_sign = where_sign + " and subject_id=" + tabId + "";
        } else if (tabcflag.equals("properties")) {
            where_sign = where_sign + " and session_pro_id=" + tabId + "";
        }

        if (parentcflag.equals("user")) {
            where_sign = where_sign + " and user_id=" + parentId + "";
        } else if (parentcflag.equals("session")) {
            where_sign = where_sign + " and session_id=" + parentId + "";
        } else if (parentcflag.equals("subject")) {
            where_sign = where_sign + " and subject_id=" + parentId + "";
        } else if (parentcflag.equals("properties")) {
            where_sign = where_sign + " and session_pro_id=" + parentId + "";
        }

        if (childcflag.equals("user")) {
            where_sign = where_sign + " and user_id=" + childId + "";
        } else if (childcflag.equals("session")) {
            where_sign = where_sign + " and session_id=" + childId + "";
        } else if (childcflag.equals("subject")) {
            where_sign = where_sign + " and subject_id=" + childId + "";
        } else if (childcflag.equals("properties")) {
            where_sign = where_sign + " and session_pro_id=" + childId + "";
        }
        String where_group = where_sign + " group by quiz_tab_id";
        quesList = quiz_sqlfile.getAllQuiz(where_group);

        tabTitle = new String[quesList.size()];
        session_id = new String[quesList.size()];
        plan_id = new String[quesList.size()];
        emp_id = new String[quesList.size()];
        where_pass = new String[quesList.size()];
        quiz_timer=new String[quesList.size()];

        for (int i = 0; i < quesList.size(); i++) {
            String quiztabname = quesList.get(i).getQuiztabname();
            String quiztabid = String.valueOf(quesList.get(i).getQuiztabid());
            String schedule_course_id = String.valueOf(quesList.get(i).getSchedule_course_id());
            String user_id = String.valueOf(quesList.get(i).getUser_id());
            String quiz_time=String.valueOf(quesList.get(i).getQuiz_time());
            tabTitle[i] = quiztabname;
            session_id[i] = quiztabid;
            plan_id[i] = schedule_course_id;
            emp_id[i] = user_id;
            // Each tab gets the activity-wide quiz time from preferences rather than a value from
            // its own row.
            quiz_timer[i]=con_quiz_time;
            // Appends this tab's id to the shared filter, for example "… and quiz_tab_id=3", so
            // each fragment sees only its own questions.
            where_pass[i] = where_sign + " and quiz_tab_id=" + quiztabid;
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Keeping as many offscreen pages as there are tabs keeps every QuizFragment alive while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(tabTitle.length);
        tabLayout.setupWithViewPager(viewPager);
        // With a single tab, the indicator uses the transparent colour, so no underline shows.
        if (quesList.size() > 1) {
            tabLayout.setSelectedTabIndicatorColor(0xffffffff);
        } else {
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.trans));
        }

        // Fewer than three tabs are stretched across the width; otherwise the layout's own tab
        // mode stays.
        if (tabTitle.length < 3) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        try {
            // Must follow setupWithViewPager, which creates the tabs that receive the custom
            // views; a failure leaves the default tab views.
            setupTabIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tab 0 is the fallback when every tab already has an attempted question.
        viewPager.setCurrentItem(0);
        // Select the first tab that has no attempted questions yet
        for (int i = 0; i < where_pass.length; i++) {
            // A tab qualifies only if none of its questions has a status other than NEW.
            String where_sign1 = where_pass[i] + " and attempt_status!='NEW' ";
            List<Question_model> quesListpend = quiz_sqlfile.getAllQuiz(where_sign1);
            if (quesListpend.size() == 0) {
                TabLayout.Tab tab = tabLayout.getTabAt((i));
                tab.select();
                break;
            }
        }

        // The listener is empty; page changes trigger nothing here.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Adds one placeholder QuizFragment per title, so getCount equals the number of tabs; getItem
     * builds the real fragments.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabTitle.length; i++) {
            adapter.addFragment(new QuizFragment(), tabTitle[i]);
        }
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
    }
    private void setupTabIcons() {
        for (int i = 0; i < tabTitle.length; i++) {
            tabLayout.getTabAt(i)
                    .setCustomView(prepareTabView(i));
        }
    }
    /**
     * The tick appears only when the tab has no NEW or START questions left. For example, a tab
     * whose questions are all ANS shows the tick, and one START question hides it.
     */
    private View prepareTabView(int pos) {
        View view = getLayoutInflater().inflate(R.layout.fragment_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        ImageView img = (ImageView) view.findViewById(R.id.tick_mark);
        tv.setText(tabTitle[pos]);
        tv.setTextColor(0xffffffff);
        String where_sign1 = where_pass[pos] + " and (attempt_status='NEW'  or attempt_status='START') ";
        List<Question_model> quesListpend = quiz_sqlfile.getAllQuiz(where_sign1);
        if (quesListpend.size() != 0) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Formats milliseconds as "m:ss" or "h:mm:ss" after rounding to whole seconds, with hours
     * wrapping at 24 and the time shown one second lower than the rounded value, never below
     * zero. For example,
     * 65,400 ms rounds to 65 s and gives "01:04"; 3,725,000 ms gives "1:02:04". On an exception
     * the empty string is returned.
     */
    private String getTime(long milliseconds) {
        String converted = "";
        try {
            //Convert to seconds
            long total_secs = Math.max(Math.round((float) milliseconds / 1000) - 1, 0);
            long seconds = total_secs % 60;
            long minutes = (total_secs / 60) % 60;
            long hours = (total_secs / 3600) % 24;

            // The hour field appears only once the adjusted total reaches 3,600 seconds, so
            // 3,600,400 ms still prints "59:59".
            if (hours > 0) {
                converted = String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
                Log.v("ELAPSED", "TIME " + hours + minutes + seconds);
            } else {
                converted = String.format(Locale.US, "%02d:%02d", minutes, seconds);
                Log.v("ELAPSED", "TIME1 " + hours + minutes + seconds);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return converted;
    }



    /**
     * Only positive times are stored, so a zero ELAPSEDTIME from content that never played leaves
     * the saved row alone.
     */
    public void setwatchtime(long playtime) {

        timeModel = new TimeModel();
        if (playtime != 0 && playtime > 0) {
            try {
                // The row is keyed by sno. It stores the formatted time, the raw milliseconds and
                // an isplayed flag of 1, and getBufferData requires that flag before seeking.
                timeModel.setId(sno);
                timeModel.setName("Demo");
                String currentDate = getTime(playtime);
                timeModel.setCurrentTime(currentDate);
                timeModel.setElapsedtime(playtime);
                timeModel.setIsplayed(1);
                timeDB.insertseektime(timeModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Alert dialog for adding a comment to the stream
     */
    public void alertdialogStream(String duration, String totalduration) {
        // The OK and cancel buttons both call initializePlayer, because the floating button
        // released the player before opening this dialog.
        try {
            AlertDialog.Builder alertadd = new AlertDialog.Builder(context, R.style.FullScreenDialogStyle);
            View view = getLayoutInflater().inflate(R.layout.custom_addsttream, null);
            alertadd.setView(view);
            alertadd.setCancelable(false);
            final TextView dialogokButton, dialogcancel, txtCurrentDuration;
            TextView txtTitle,txtname;
            final EditText edtcmnt;
            dialogokButton = (TextView) view.findViewById(R.id.txt_ok);
            txtTitle = (TextView) view.findViewById(R.id.txt_title);
            dialogcancel = (TextView) view.findViewById(R.id.txt_cancel);
            txtCurrentDuration = (TextView) view.findViewById(R.id.txtduration);
            txtname = (TextView)view.findViewById(R.id.txtname);
            edtcmnt = (EditText) view.findViewById(R.id.edtcmnt);
            txtCurrentDuration.setText("Duration :"+duration);
            txtname.setText("UserName : Admin");
            txtTitle.setText(toolbartitle);


            try {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_alertvideolist);
                // The list is filled only when comments have arrived; otherwise the RecyclerView
                // stays empty.
                if (videocmntmodels.size() > 0 && videocmntmodels != null) {

                    RecyclerView.Adapter adapter = new Alertvideoadapter(videocmntmodels, Quiz_Frag.this);
                    recyclerView.setAdapter(adapter);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Quiz_Frag.this);
                    recyclerView.setLayoutManager(layoutManager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            streamdialog = alertadd.create();
            streamdialog.show();
            dialogokButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    try {
                        String cmnt = edtcmnt.getText().toString();
                        // An empty comment keeps the dialog open with an error. A non-empty one is
                        // sent with the last ELAPSEDTIME as time_ms before playback restarts.
                        if (!TextUtils.isEmpty(cmnt)) {

                            SyncVideoCmnt(cmnt, duration, TuneemConstants.ELAPSEDTIME, totalduration);
                            initializePlayer();
                            streamdialog.dismiss();

                        } else {
                            edtcmnt.setError("Enter the Comments");
                        }
                    } catch (Exception e) {
                        // Even after an exception, the player is recreated and the dialog closed,
                        // so the video is not left released.
                        initializePlayer();
                        streamdialog.dismiss();
                        e.printStackTrace();
                    }
                }
            });

            dialogcancel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    try {
                        initializePlayer();
                        streamdialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every initializePlayer. Each success replaces videocmntmodels, and a failed call
     * leaves the old list unchanged.
     */
    private void getCommentsData() {

        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getCommentlist("getBkCmnt", userId, planId, schedulecourseid).enqueue(new Callback<VideoCmntModel>() {
            @Override
            public void onResponse(Call<VideoCmntModel> call, Response<VideoCmntModel> response) {

                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {

                    videocmntmodels = response.body().getMessage().getData().getResult();

                    if (videocmntmodels.size() > 0) {

                        Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoCmntModel> call, Throwable t) {

            }
        });
    }
    /**
     * Sends one comment as a one-element JSON array. Module, session and subject ids are sent as
     * "0". time_s and tot_time_s are formatted strings such as "01:04", and time_ms is the raw
     * millisecond position.
     */
    private void SyncVideoCmnt(String comment, String duration_s, long elapsed_time, String perioddur) {

        JSONObject mainObj = new JSONObject();
        JSONArray PutbkcmntmodelArray = new JSONArray();

        try {
            mainObj.put("emp_id", userId);
            mainObj.put("mode_id", "0");
            mainObj.put("plan_id", planId);
            mainObj.put("module_id", "0");
            mainObj.put("session_id", "0");
            mainObj.put("subject_id", "0");
            mainObj.put("content_id", contentId);
            mainObj.put("comment", comment);
            mainObj.put("time_s", duration_s);
            mainObj.put("time_ms", elapsed_time);
            mainObj.put("tot_time_s", perioddur);

            PutbkcmntmodelArray.put(mainObj);
            Log.d("json", "" + PutbkcmntmodelArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = PutbkcmntmodelArray.toString();
        Log.d("uploading_Video_cmnt", "" + params);

        apiInterface.putVideoCmnt("PutVideoCmnt", params).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {

                try {

                    // A success flag of "true" confirms the bookmark; any other flag asks the user
                    // to enter the comment again.
                    if (response.body().getMessage().getSuccess().equals("true")) {

                        Toast.makeText(getApplicationContext(), "Bookmark Added", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Kindly Re-Enter the Comment", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Toast.makeText(getApplicationContext(), checktryagaintoast, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Builds a new player for videourl each time it is called, using play-when-ready from
     * shouldAutoPlay and 5 s seek steps. It then restores the saved position, refreshes the
     * comments and starts the position counter.
     */
    private void initializePlayer() {


        simpleExoPlayerView.requestFocus();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        simpleExoPlayerView.setPlayer(player);
        player.setPlayWhenReady(shouldAutoPlay);
        simpleExoPlayerView.setUseController(true);
        simpleExoPlayerView.setFastForwardIncrementMs(5000);
        simpleExoPlayerView.setRewindIncrementMs(5000);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(videourl),
                mediaDataSourceFactory, extractorsFactory, null, null);
        Log.v("IIIII", "PLAYER" + videourl);
        new LoopingMediaSource(videoSource);
        // REPEAT_MODE_ONE makes the single video restart when it ends instead of stopping.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare(videoSource);

        // Restores the position saved under sno for the source just prepared.
        getBufferData(sno);
        getCommentsData();
        startCounter();

        player.addListener(new Player.EventListener() {

            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            }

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

                // Maps each playback state to the status codes documented on the field; READY
                // splits on play-when-ready.
                switch (playbackState) {
                    case Player.STATE_IDLE: //the player has been stopped or failed to play media.
                        status = 3;
                        break;
                    case Player.STATE_BUFFERING:
                        status = 1;
                        break;
                    case Player.STATE_READY:
                        if (playWhenReady) {
                            status = 4;
                        } else {
                            status = 5;
                        }
                        break;
                    case Player.STATE_ENDED:  //has finished playing all the media.
                        status = 2;
                        Log.v("VVVV", "STATE_ENDED");
                        break;
                    default:
                        status = 3;
                        break;
                }
            }


            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.v("Tuneem", "onRepeatModeChanged");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

                // Any playback error stops the player; nothing is retried.
                try {
                    player.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                try {

                    int latestWindowIndex = player.getCurrentWindowIndex();

                    Log.v("FFFF", "onPositionDiscontinuity :latestWindowIndex :" + latestWindowIndex + " NextWindowIndex :" + player.getNextWindowIndex());

                    // Updating lastWindowIndex before the toast makes each new window index
                    // trigger the message only once.
                    if (latestWindowIndex != lastWindowIndex) {
                        // item selected in playlist has changed, handle here
                        lastWindowIndex = latestWindowIndex;
                        Log.v("FFFF", "onPositionDiscontinuity :lastWindowIndex " + lastWindowIndex);

                        Toast.makeText(context, "Video Coaching is Completed !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                try {
                    Log.v("Tuneem", "onPlaybackParametersChanged " + parameters.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSeekProcessed() {
                try {
                    Log.v("Tuneem", "onSeekProcessed " + player.getCurrentPosition());
                    // A seek saves the new position at once. Stopping the counter before starting
                    // it removes any pending tick, so only one tick chain runs.
                    setwatchtime(player.getCurrentPosition());

                    stopCounter();
                    startCounter();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //----------------- Seek ELapsed Time ----------------------//
    private void getBufferData(String buffernoteid) {
        try {
            if (timeDB.getSeekTime().size() > 0) {

                gettimeModel = timeDB.getSeekTime(buffernoteid);
                if (gettimeModel.getIsplayed() == 1 && gettimeModel.getElapsedtime() > 0) {
                    TuneemConstants.ISPLAYED = gettimeModel.getIsplayed();
                    TuneemConstants.PLAYELAPSEDTIME = gettimeModel.getElapsedtime();
                    // milli is only logged; the seek below uses PLAYELAPSEDTIME.
                    long milli = testconvert(gettimeModel.getCurrentTime());
                    Log.v("GGGG", "playtime :" + gettimeModel.getCurrentTime() + "MILLI :" + milli);

                    if (TuneemConstants.PLAYELAPSEDTIME > 0) {
                        // When SETCOMMENT is 1, the seek moves one second past the saved time and
                        // clears the flag, so only the next restore is shifted. Example: 42,000 ms
                        // saved gives a seek to 43,000.
                        if (TuneemConstants.SETCOMMENT == 1) {
                            TuneemConstants.PLAYELAPSEDTIME = TuneemConstants.PLAYELAPSEDTIME + 1000;
                            TuneemConstants.SETCOMMENT = 0;
                            player.seekTo(TuneemConstants.PLAYELAPSEDTIME);
                        } else {
                            player.seekTo(TuneemConstants.PLAYELAPSEDTIME);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the fields from the right: the last is seconds, the one before is minutes, and the one
     * before that is hours. "01:04" gives 64,000 and "1:02:04" gives 3,724,000. A field that is
     * not a number stops the parse and keeps the sum so far.
     */
    private long testconvert(String date) {

        String[] time = date.split(":");//splitting the String based on :
        long milli = 0;
        try {

            int i = time.length - 1;

            if (i >= 0) {
                milli = TimeUnit.SECONDS.toMillis(Long.parseLong(time[i])) + milli;
                i--;
            }

            if (i >= 0) {
                milli = TimeUnit.MINUTES.toMillis(Long.parseLong(time[i])) + milli;
                i--;
            }
            if (i >= 0) {
                milli = TimeUnit.HOURS.toMillis(Long.parseLong(time[i])) + milli;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Log.v("TTTTT", "MILLI" + milli);
        return milli;
    }

    /**
     * Reposts itself every 200 ms until stopCounter removes it, even while playback is paused;
     * updateCounter itself skips paused ticks.
     */
    protected Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            updateCounter();
            TIME_THREAD.postDelayed(this, 200);
        }
    };

    /**
     * Static, so one Handler, bound to the Looper of the thread that loads the class, is shared by
     * every instance of this activity.
     */
    protected static final Handler TIME_THREAD = new Handler();

    /**
     * Start thread. Trigger progress check every 200 ms.
     */
    private void startCounter() {

        try {
            // The counter starts only when the player is set to play. A paused start gets no ticks
            // until startCounter runs again while playing.
            if (player.getPlayWhenReady()) {
                TIME_THREAD.postDelayed(updateTimeRunnable, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop thread.
     */
    private void stopCounter() {
        try {
            TIME_THREAD.removeCallbacks(updateTimeRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void releasePlayer() {
        try {
            if (player != null) {
                // Saves play-when-ready before releasing, so the next initializePlayer restores
                // the same state; setting player to null marks that no player exists.
                shouldAutoPlay = player.getPlayWhenReady();

                player.release();
                player = null;
                trackSelector = null;
                Log.v("Tuneem", "PlayerDur" + player.getDuration() + " CurrentPOs " + player.getCurrentPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Above API 23 the player lives from onStart to onStop, and on API 23 or lower from
            // onResume to onPause. In both cases a player is built only when thumb_path is set.
            if (Util.SDK_INT > 23) {
                if (thumb_path != null) {
                    initializePlayer();
                    startCounter();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Also rebuilds when player is null on newer APIs, for example after the menu toggle
            // released it.
            if ((Util.SDK_INT <= 23 || player == null)) {
                if (thumb_path != null) {
                    initializePlayer();
                    startCounter();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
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
        } catch (Exception e) {
            e.printStackTrace();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

        Log.v("ELAPSED", "ONDESTROY " + TuneemConstants.ELAPSEDTIME);
        try {
            // The last ELAPSEDTIME tick is saved on destroy, so the next visit can resume from
            // that point.
            setwatchtime(TuneemConstants.ELAPSEDTIME);

            stopCounter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * While playing, copies the position into the global ELAPSEDTIME. Once the position reaches
     * the duration, that position is saved as watch time.
     */
    private void updateCounter() {

        try {

            // After releasePlayer sets player to null, this call throws into the catch, so any
            // leftover tick does nothing.
            if (player.getPlayWhenReady()) {
                Log.v("Tuneem", "COUNTER" + player.getCurrentPosition() + "DURATION  " + player.getDuration());
                TuneemConstants.ELAPSEDTIME = player.getCurrentPosition();
                if (player.getCurrentPosition() >= player.getDuration()) {
                    Log.v("Tuneem", "STOP" + player.getCurrentPosition() + "DURATION  " + player.getDuration());
                    setwatchtime(player.getCurrentPosition());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To check the internet connection ON or OFF
     */
    public final boolean isInternetOn() {
        getBaseContext();
        //get The ConnectivityManager object in order to get Network Info
        ConnectivityManager connect = (ConnectivityManager) Quiz_Frag.this.getSystemService(Context.CONNECTIVITY_SERVICE);

        //Check for network connections
        if (UtilityManager.networkState(connect, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
                UtilityManager.networkState(connect, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                UtilityManager.networkState(connect, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING ||
                UtilityManager.networkState(connect, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) { //if connected to internet
            return true;

        } else if (
                UtilityManager.networkState(connect, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
                        UtilityManager.networkState(connect, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
            //if there is a network error
            Toast.makeText(context, checkInternettoast, Toast.LENGTH_LONG).show();
            return false;
        }


        return false;
    }



    /**
     * Back button from Quiz page
     */
    @Override
    public void onBackPressed() {
        // Routes exactly as the toolbar's up arrow does: session screens reopen the plan content
        // screen chosen by tr_crt, and other screens use the default back.
        if (ScreenNav.getScreenNav(context, screen_from).equals("session")) {
            String tr_crt_from = (String) SharedPref.getFromPrefs(context, "tr_crt", "");
            if (tr_crt_from.equals("crt")) {
                Intent i = new Intent(Quiz_Frag.this, NewPlan_content_Frag.class);
                startActivity(i);
                finish();
            } else {
                Intent i = new Intent(Quiz_Frag.this, Plan_content_Frag.class);
                startActivity(i);
                finish();
            }
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Holds placeholder fragments and titles only to give the count and the page titles; the
     * fragments actually shown come from getItem.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Builds a new QuizFragment whose arguments are the per-tab array entries at this position
         * plus the activity-wide ids, flags and limits. FragmentPagerAdapter calls this only when
         * it has no fragment for the position, so the arguments are fixed when the page is first
         * created.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle=new Bundle();
            Log.i("", " Fragments positions: " + position);
            bundle.putString("session_id", session_id[position]);
            bundle.putString("plan_id", plan_id[position]);
            bundle.putString("user_id", emp_id[position]);
            bundle.putString("sub_id",parentId);
            bundle.putString("tab_id",tabId);
            bundle.putString("tab_cflag",tabcflag);
            bundle.putString("parent_cflag",parentcflag);
            bundle.putString("cont",cont);
            bundle.putString("where_pass",where_pass[position]);
            bundle.putString("quiz_timer",quiz_timer[position]);
            bundle.putString("max_attempt",max_attempt);
            bundle.putString("rw_indicator",rw_indi);
            bundle.putString("score_enable",score_enable);
            QuizFragment p=new QuizFragment();
            p.setArguments(bundle);
            return p;
        }

        @Override
        public int getCount() {
            // Counts the placeholders added by setupViewPager, which equals tabTitle.length, so
            // every position getItem receives has array entries.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}

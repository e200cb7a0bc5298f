/*
 * Plays one video, named by the "video_url" intent extra, in an ExoPlayer view with no on-screen
 * controls that repeats the video, resuming from the position last stored in TimeDB under the
 * content id read from the "video_cmnt" preferences. initializePlayer builds the player and
 * releasePlayer tears it down; on API 24 and up the lifecycle pairs them in onStart/onStop, and
 * below that in onResume/onPause. While playing, a 200 ms handler task copies the current position
 * into TuneemConstants.ELAPSEDTIME, and setwatchtime saves positions after seeks, at the end of
 * the video, on the floating button and in onDestroy. The floating button, when online, saves the
 * position, releases the player and opens a comment dialog; SyncVideoCmnt posts the comment to the
 * server, and the player is then rebuilt.
 */
package com.rsa.aarti.mediaPlayer;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.C;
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
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.TuneemConstants;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.SharedData;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Videoplayer_com extends Activity  {
    /**
     * Static handler shared by every instance; it carries the repeating counter task posted by
     * startCounter.
     */
    protected static final Handler TIME_THREAD = new Handler();
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    private boolean shouldAutoPlay;
    private SimpleExoPlayer player;
    private Timeline.Window window;
    private DataSource.Factory mediaDataSourceFactory;
    private DefaultTrackSelector trackSelector;
    private BandwidthMeter bandwidthMeter;
    private SimpleExoPlayerView simpleExoPlayerView;
    DBHandler dbHandler;
    Context context;
    String lang_code;
    DefaultDataSourceFactory dataSourceFactory;
    String online_video_url;
    int lastWindowIndex = 0;
    TimeModel timeModel;
    TimeDB timeDB;
    TimeModel gettimeModel;
    int status = 0;
    FloatingActionButton floatingActionButton;
    String video_url;
    AlertDialog streamdialog;
    SharedData sharedData;
    /**
     * Content id that keys the saved seek time in TimeDB; onCreate replaces it with the
     * "content_id" preference, which also defaults to "1".
     */
    String sno = "1";
    private SharedPreferences video_shp;
    APIInterface apiInterface;
    /**
     * Localized toast texts filled by initiatelangconstants; they stay empty if onCreate fails
     * before that call.
     */
    String checkInternettoast = "", checktryagaintoast = "";
    /**
     * Each run calls updateCounter and then reposts itself 200 ms later, so once started the loop
     * runs until stopCounter removes it.
     */
    protected Runnable updateTimeRunnable = new Runnable() {

        public void run() {
            updateCounter();
            TIME_THREAD.postDelayed(this, 200L);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_videoplayer_com);


        // Any failure in this block, such as an intent with no extras, is only logged, so
        // video_url stays null and the rest of onCreate still runs.
        try {
            Intent intent = getIntent();
            context = this;
            sharedData = new SharedData(context);
            dbHandler = new DBHandler(context);
            apiInterface = APIClient.getClient().create(APIInterface.class);
            video_shp = getSharedPreferences("video_cmnt", MODE_PRIVATE);
            sno = video_shp.getString("content_id", "1");
            // Must come after context and dbHandler are set, because the label lookups read both.
            initiatelangconstants();

            video_url = intent.getExtras().getString("video_url");
        } catch (Exception e) {
            e.printStackTrace();
        }

        timeDB = new TimeDB(context);
        gettimeModel = new TimeModel();
        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        shouldAutoPlay = true;
        bandwidthMeter = new DefaultBandwidthMeter();

        String userAgent = Util.getUserAgent(context, "ExoPlayerInfo");
        dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);

        // isInternetOn also shows its own toast when a network reports disconnected, so this check
        // can toast at startup.
        if (!isInternetOn()) {
            floatingActionButton.setVisibility(View.GONE);
        }
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and duration are read before releasePlayer nulls the player; the
                // saved ELAPSEDTIME is the one the rebuilt player resumes from once the dialog
                // closes.
                if (isInternetOn()) {
                    try {
                        String time = getTime(player.getCurrentPosition());
                        String totalduration = getTime(player.getDuration());
                        releasePlayer();
                        setwatchtime(TuneemConstants.ELAPSEDTIME);
                        alertdialogStream(time, totalduration);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), checkInternettoast, Toast.LENGTH_LONG).show();

                }

            }
        });
        // Built here because initializePlayer uses it, and initializePlayer first runs from
        // onStart or onResume, both after onCreate.
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener<? super DataSource>) bandwidthMeter);

    }

    /**
     * Reads the language code from preferences and looks up two toast labels; an empty label from
     * the database falls back to the English text.
     */
    private void initiatelangconstants() {

        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!(dbHandler.getLabelName(lang_code, "t_chec_internet").equals(""))) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        } else {
            checkInternettoast = "Check Your Internet Connection !";
        }

        if (!(dbHandler.getLabelName(lang_code, "t_try_agn").equals(""))) {
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        } else {
            checktryagaintoast = "Try Again .";
        }
    }

    /**
     * Formats milliseconds as "H:MM:SS" when there is at least one hour, otherwise "MM:SS".
     * Example: 3725400 ms rounds to 3725 s, giving 1 hour, 2 minutes and 5 seconds, so "1:02:05";
     * 65000 ms gives "01:05". Hours wrap at 24, so 90000 s shows as "1:00:00".
     */
    private String getTime(long timeMs) {
        String audioTime = "";
        try {
            long totalSeconds = Math.round(timeMs / 1000f);
            long seconds = totalSeconds % 60;
            long minutes = totalSeconds / 60 % 60;
            long hours = totalSeconds / 3600 % 24;
            if (hours > 0) {
                audioTime = String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
                Log.v("ELAPSED", "TIME " + hours + "" + minutes + "" + seconds);

            } else {
                audioTime = String.format(Locale.US, "%02d:%02d", minutes, seconds);
                Log.v("ELAPSED", "TIME1 " + hours + "" + minutes + "" + seconds);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return audioTime;
    }

    /**
     * Stores a seek-time record for the current sno with the raw milliseconds, its formatted form
     * and the played flag set to 1. Zero and negative times are skipped, so a zero ELAPSEDTIME
     * never overwrites a saved position.
     */
    public void setwatchtime(long elapsedtime) {
        timeModel = new TimeModel();
        if (elapsedtime != 0) {
            if (elapsedtime > 0) {
                try {
                    timeModel.setId(sno);
                    timeModel.setName("Demo");
                    String currentTime = getTime(elapsedtime);
                    timeModel.setCurrentTime(currentTime);
                    timeModel.setElapsedtime(elapsedtime);
                    timeModel.setIsplayed(1);

                    timeDB.insertseektime(timeModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }


    /**
     * Shows a dialog that can't be cancelled from outside, so only its own buttons close it. The
     * player was released before this call, so every path that closes the dialog rebuilds it.
     */
    public void alertdialogStream(final String time, final String totalduration) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.custom_addsttream, null);
            builder.setView(view);
            builder.setCancelable(false);
            TextView txt_ok = (TextView) view.findViewById(R.id.txt_ok);
            TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
            TextView txtduration = (TextView) view.findViewById(R.id.txtduration);
            TextView txtname = (TextView) view.findViewById(R.id.txtname);
            EditText edtcmnt = (EditText) view.findViewById(R.id.edtcmnt);

            txtduration.setText("Duration :" + time);
            txtname.setText("UserName : Admin");
            streamdialog = builder.create();
            streamdialog.show();

            txt_ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {
                        String comments = edtcmnt.getText().toString();

                        // An empty comment only marks the field with an error; the dialog stays
                        // open and the player stays released until a comment is entered or cancel
                        // is pressed.
                        if (!TextUtils.isEmpty(comments)) {
                            SyncVideoCmnt(comments, time, TuneemConstants.ELAPSEDTIME, totalduration);
                            initializePlayer();
                            streamdialog.dismiss();
                        } else {

                            edtcmnt.setError("Enter the Comments");

                        }

                    } catch (Exception e) {
                        // Even when sending fails, the player is rebuilt and the dialog closed, so
                        // playback isn't left stopped.
                        initializePlayer();
                        streamdialog.dismiss();
                        e.printStackTrace();
                    }
                }
            });
            txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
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
     * Builds a one-element JSON array from the ids in the "video_cmnt" preferences (each
     * defaulting to "0"), the comment, the formatted and raw position and the formatted duration.
     * It sends the array as a string with the "PutVideoCmnt" action. The reply is handled
     * asynchronously and only shows a toast.
     */
    private void SyncVideoCmnt(String cmnt, String time, long videotimes, String totalduration) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {

            jsonObject.put("emp_id", video_shp.getString("emp_id", "0"));
            // The mode id is read from the "dmode_id" preference key, not "mode_id".
            jsonObject.put("mode_id", video_shp.getString("dmode_id", "0"));
            jsonObject.put("plan_id", video_shp.getString("plan_id", "0"));
            jsonObject.put("module_id", video_shp.getString("module_id", "0"));
            jsonObject.put("session_id", video_shp.getString("session_id", "0"));
            jsonObject.put("subject_id", video_shp.getString("subject_id", "0"));
            jsonObject.put("content_id", video_shp.getString("content_id", "0"));
            jsonObject.put("comment", cmnt);
            jsonObject.put("time_s", time);
            jsonObject.put("time_ms", videotimes);
            jsonObject.put("tot_time_s", totalduration);

            jsonArray.put(jsonObject);
            Log.d("json", jsonArray + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String videobody = jsonArray.toString();
        Log.d("uploading_Video_cmnt", videobody + "");

        Call<Success> jsonObjectCall = apiInterface.putVideoCmnt("PutVideoCmnt", videobody);
        jsonObjectCall.enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                // A missing body or message raises an exception here, which is caught and logged
                // without a toast.
                Success success = null;
                try {
                    success = response.body();
                    if (success.getMessage().getSuccess().equals("true")) {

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
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds a new track selector, player and media source on every call and attaches them to the
     * view. Callers release any earlier player through releasePlayer before calling it. It then
     * seeks to the saved position and starts the counter loop.
     */
    private void initializePlayer() {
        simpleExoPlayerView = findViewById(R.id.player_view);
        simpleExoPlayerView.requestFocus();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);

        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        simpleExoPlayerView.setPlayer(player);

        // shouldAutoPlay is true on first launch and afterwards holds the value captured by
        // releasePlayer. startCounter only schedules ticks when this is true.
        player.setPlayWhenReady(shouldAutoPlay);

        simpleExoPlayerView.setUseController(false);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource mediaSource =
                new ExtractorMediaSource(Uri.parse(video_url), mediaDataSourceFactory, extractorsFactory, null, null);

        LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);

        // REPEAT_MODE_ONE makes the single prepared source loop by itself.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare(mediaSource);

        // Runs after prepare so that the seek applies to the prepared source.
        getBufferData(sno);
        startCounter();

        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object o, int i) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
                try {
                    Log.v("Tuneem", "onTracksChanged " + player.getCurrentPosition() + "SSS" + trackSelector.getParameters());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingChanged(boolean b) {
                try {
                    Log.v("Tuneem", "onLoadingChanged " + b + player.getCurrentPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Maps the player state onto the status field: 1 buffering, 2 ended, 3 idle or
            // unknown, 4 ready and playing, 5 ready and paused.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        status = 1;
                        break;
                    case Player.STATE_ENDED:
                        status = 2;
                        Log.v("VVVV", "STATE_ENDED");
                        break;
                    case Player.STATE_IDLE:
                        status = 3;
                        break;

                    case Player.STATE_READY:
                        status = playWhenReady ? 4 : 5;
                        break;
                    default:
                        status = 3;
                        break;
                }
            }

            @Override
            public void onRepeatModeChanged(int i) {
                Log.v("Tuneem", "onRepeatModeChanged");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                try {
                    player.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The toast appears only when the window index differs from the one last recorded. The
            // recorded index is then updated, so each change toasts once.
            @Override
            public void onPositionDiscontinuity(int i) {
                try {
                    int latestWindowIndex = player.getCurrentWindowIndex();
                    Log.v("FFFF", "onPositionDiscontinuity :" + "latestWindowIndex :" + latestWindowIndex + " NextWindowIndex :" + player.getNextWindowIndex());
                    if (latestWindowIndex != lastWindowIndex) {
                        // item selected in playlist has changed, handle here
                        lastWindowIndex = latestWindowIndex;
                        Log.v("FFFF", "onPositionDiscontinuity :" + "lastWindowIndex " + lastWindowIndex);
                        Toast.makeText(context, "Video Coaching is Completed !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

            // Each completed seek saves its position. Restarting the counter removes any pending
            // tick before posting a new one, so only one tick is scheduled afterwards.
            @Override
            public void onSeekProcessed() {
                try {
                    Log.v("Tuneem", "onSeekProcessed " + player.getCurrentPosition());
                    setwatchtime(player.getCurrentPosition());
                    stopCounter();
                    startCounter();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Seeks only when the table has rows and the record for this id is marked played with a
     * positive elapsed time; otherwise playback starts from the beginning. When the shared
     * SETCOMMENT flag is 1, the seek lands 1000 ms later and the flag is cleared, so the shift
     * happens once: a saved 30000 ms seeks to 31000 ms.
     */
    private void getBufferData(String sno) {
        try {
            if (timeDB.getSeekTime().size() > 0) {
                gettimeModel = timeDB.getSeekTime(sno);
                if (gettimeModel.getIsplayed() == 1) {
                    if (gettimeModel.getElapsedtime() > 0) {
                        TuneemConstants.ISPLAYED = gettimeModel.getIsplayed();
                        TuneemConstants.PLAYELAPSEDTIME = gettimeModel.getElapsedtime();

                        // The value converted back from the stored text is only logged; the seek
                        // uses the stored milliseconds.
                        long millisec = testconvert(gettimeModel.getCurrentTime());
                        Log.v("GGGG", "playtime :" + gettimeModel.getCurrentTime() + "MILLI :" + millisec);

                        if (TuneemConstants.PLAYELAPSEDTIME > 0) {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses from the right: the last part is seconds, then minutes, then hours. "1:02:05" gives
     * 5000 + 120000 + 3600000 = 3725000 ms and "01:05" gives 65000. A part that isn't a number
     * stops parsing, and the milliseconds summed so far are returned; an empty string gives 0.
     */
    private long testconvert(String time) {//HH:mm:ss to ms

        String[] units = time.split(":"); //will break the string up into an array
        long ms = 0;
        try {
            int i = units.length - 1;
            if (i >= 0) ms += TimeUnit.SECONDS.toMillis(Long.parseLong(units[i])); //second
            i--;
            if (i >= 0)
                ms += TimeUnit.MINUTES.toMillis(Long.parseLong(units[i])); //minute
            i--;
            if (i >= 0)
                ms += TimeUnit.HOURS.toMillis(Long.parseLong(units[i])); //hour
        } catch (NumberFormatException e) {
            //not a number
            e.printStackTrace();
        }
        Log.v("TTTTT", "MILLI" + ms);
        return ms;
    }

    /**
     * Posts the first tick only while the player is set to play when ready, so a paused player
     * gets no counter loop.
     */
    private void startCounter() {
        try {
            if (player.getPlayWhenReady()) {
                TIME_THREAD.postDelayed(updateTimeRunnable, 200L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void stopCounter() {
        try {
            TIME_THREAD.removeCallbacks(updateTimeRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the play/pause flag before releasing, and nulls the player so onResume's null check
     * knows to rebuild it.
     */
    private void releasePlayer() {
        try {
            if (player != null) {
                shouldAutoPlay = player.getPlayWhenReady();
                Log.v("Tuneem", "PlayerDur" + player.getDuration() + " CurrentPOs " + player.getCurrentPosition());
                player.release();
                player = null;
                trackSelector = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            // From API 24 the activity can be visible in multi-window while paused, so the player
            // lives from onStart to onStop there.
            if (Util.SDK_INT > 23) {
                initializePlayer();
                startCounter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Below API 24 the player is built on resume; on newer versions this also rebuilds it
            // when onStart left no player.
            if ((Util.SDK_INT <= 23 || player == null)) {
                initializePlayer();
                startCounter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Counterpart of onResume for API 23 and below.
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
            // Counterpart of onStart for API 24 and up.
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
            // Saves the last position recorded by the counter, then cancels the loop so no tick
            // runs after destruction.
            setwatchtime(TuneemConstants.ELAPSEDTIME);
            stopCounter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();


    }

    /**
     * Each tick, while playing, publishes the current position to ELAPSEDTIME. Once the duration
     * is known and the position has reached it, the position is saved and the player is released
     * and rebuilt, which resumes from the saved record through getBufferData.
     */
    private void updateCounter() {
        try {
            if (player.getPlayWhenReady()) {
                Log.v("Tuneem", "COUNTER" + player.getCurrentPosition() + "DURATION  " + player.getDuration());
                TuneemConstants.ELAPSEDTIME = player.getCurrentPosition();
                if (player.getDuration() != C.TIME_UNSET && player.getCurrentPosition() >= player.getDuration()) {
                    Log.v("Tuneem", "STOP" + player.getCurrentPosition() + "DURATION  " + player.getDuration());
                    setwatchtime(player.getCurrentPosition());
                    releasePlayer();
                    stopCounter();
                    initializePlayer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final boolean isInternetOn() {

        getBaseContext();
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected or connecting on mobile or Wi-Fi counts as online.
        NetworkInfo.State mobileState = UtilityManager.networkState(connec, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifiState = UtilityManager.networkState(connec, ConnectivityManager.TYPE_WIFI);
        // Either network being connected or connecting is enough.
        if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING || wifiState == NetworkInfo.State.CONNECTING || wifiState == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (mobileState == NetworkInfo.State.DISCONNECTED || wifiState == NetworkInfo.State.DISCONNECTED) {
            // not connected to the internet
            Toast.makeText(this, checkInternettoast, Toast.LENGTH_LONG).show();
            return false;
        }
        // Reached when neither network is connected, connecting or disconnected; it returns false
        // without a toast.
        return false;
    }
}

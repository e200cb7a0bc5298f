/*
 * Shows one shared post in full: the sender's picture, name, title and time, plus its attachment,
 * with a like toggle and a comment thread backed by a Retrofit API. onCreate reads everything from
 * the launching Intent and loads localized labels. It then picks a viewer by file type: an image
 * opens a detail screen, a pdf opens a web view, and mp4 or mp3 plays in an ExoPlayer view that
 * can move into a fullscreen dialog. The like and comment counters live in one-element arrays
 * captured by the listeners, so each server reply updates the same count the click changed. The
 * player is rebuilt and released from the lifecycle callbacks, and it carries its position, window
 * and play state across each rebuild through fields.
 */
package com.rsa.aarti.MyCommunity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.rsa.aarti.ImageDetailsActivity;
import com.rsa.aarti.Pojo.Comment;
import com.rsa.aarti.Pojo.PutOffisocioComment;
import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Retrofit.App;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.WebViewActivity;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.SharedData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity holds the view references, the player, the localized label strings and the counters
 * that the listeners and callbacks share.
 */
public class SpeakDetailActivity extends AppCompatActivity {
    CircleImageView comment_iv_senderprofilepic,comment_iv_myprofilepic;
    TextView comment_iv_senderusername,comment_iv_sendercomment,comment_iv_senttime;
    RecyclerView commentRecyclerView;
    APIInterface apiInterface;
    TextView comment_tv_commentcount,comment_tv_likecount;
    EditText speakdetail_et_comment;
    ImageButton comment_btn_send;
    ImageView wespeak_iv_thumbnail;
    CardView wespeak_video_card_thumbnail;
    SimpleExoPlayerView wespeak_video_thumbnail;
    /**
     * Null whenever no player is live; releasePlayer sets it back to null, and onResume checks for
     * that to decide whether to build a new one.
     */
    SimpleExoPlayer player;
    /**
     * Starts false, so the first player waits for the user to press play; after that it holds
     * whatever releasePlayer saved from the last player.
     */
    private boolean playWhenReady;
    private DataSource.Factory mediaDataSourceFactory;
    private DefaultTrackSelector trackSelector;
    private BandwidthMeter bandwidthMeter;
    Timeline.Window window;
    String userid;
    Context context;
    String empspkid,filetype,video_url;
    /**
     * Together with currentWindow, this is the resume point that releasePlayer saves and
     * initializePlayer seeks to after preparing.
     */
    long playbackPosition = 0;
    String delmessage="",yes="", no="";
    String filepath,thumbpath;
    int currentWindow = 0;
    String comments = "Comments";
    String likes = "Likes";
    String like = "Like";
    String Comment = "Comment";
    String no_like = "No Like";
    String no_comment = "No Comment";
    String checkInternettoast="";
    String checktryagaintoast="";
    String dloadingmsg="";
    String duploadingmsg="";
    String title_com = "Title here. .";
    boolean isImagePreviewEnable;
    /**
     * getComments replaces this list with each reply's result list, so it only holds the last
     * loaded thread.
     */
    List<Comment.Message.Data.Result> commentList=new ArrayList<>();
    private FrameLayout mFullScreenButton;
    private ImageView mFullScreenIcon;
    private Dialog mFullScreenDialog;

    /**
     * True while the player view sits inside the fullscreen dialog rather than the activity's
     * media frame; the fullscreen button and the dialog's back key both read it.
     */
    private boolean mExoPlayerFullscreen = false; DBHandler dbHandler;
    String lang_code,selflikevalue;
    SharedData sharedData;

    /**
     * Builds the screen from the Intent extras and wires the like toggle, the attachment viewer,
     * the first comment load and the comment send button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speakdetail);
        context=this;
        dbHandler = new DBHandler(context);

        Toolbar graphToolbar = findViewById(R.id.speakActivity_toolbar);
        setSupportActionBar(graphToolbar);

        // Hides the status bar for this window; the toolbar set just above still acts as the
        // action bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        commentRecyclerView=findViewById(R.id.speak_rv_comment);
        speakdetail_et_comment=findViewById(R.id.comment_et_mycomment);
        comment_iv_senderprofilepic=findViewById(R.id.comment_iv_senderprofilepic);
        comment_iv_senderusername=findViewById(R.id.comment_iv_senderusername);
        comment_iv_sendercomment=findViewById(R.id.comment_iv_sendercomment);
        comment_tv_commentcount=findViewById(R.id.comment_tv_commentcount);
        comment_tv_likecount=findViewById(R.id.comment_tv_likecount);
        comment_iv_senttime=findViewById(R.id.comment_iv_senttime);
        wespeak_iv_thumbnail=findViewById(R.id.wespeak_iv_thumbnail);
        comment_iv_myprofilepic=findViewById(R.id.comment_iv_myprofilepic);
        comment_btn_send=findViewById(R.id.comment_btn_send);
        wespeak_video_card_thumbnail=findViewById(R.id.wespeak_video_card_thumbnail);
        wespeak_video_thumbnail=findViewById(R.id.wespeak_video_thumbnail);
        // Must run before the counts below are rendered, because it replaces the English defaults
        // of like, likes, no_like, comments and so on with the localized labels.
        initiatelangconstants();
        userid = (String)SharedPref.getFromPrefs(App.getContext(), "userid","");

        Intent intent = getIntent();
        // String.valueOf turns a missing extra into the text "null" rather than a null reference,
        // so later calls such as filetype.equalsIgnoreCase cannot throw on it.
        String profileImageUrl = String.valueOf(intent.getStringExtra("profile_image_url"));
        String createdBy = String.valueOf(intent.getStringExtra("created_by"));
        String datetime = String.valueOf(intent.getStringExtra("datetime"));
        String title = String.valueOf(intent.getStringExtra("title"));
        // Wrapped in arrays because the lambdas and anonymous callbacks below may only capture
        // effectively final locals, yet they need to change these counts.
        final int[] nocomment = {intent.getIntExtra("no_of_comment",0)};
        final int[] nooflike = {intent.getIntExtra("no_of_like",0)};
        final int[] selflike = {intent.getIntExtra("self_like",0)};
        empspkid=String.valueOf(intent.getStringExtra("empspk_id"));
        filetype=String.valueOf(intent.getStringExtra("file_type"));

         // Only index 0 of these arrays is ever read or written; the copies give the listeners
         // mutable holders for the like count, own-like flag and comment count.
         int[] likecount = new int[3];
         likecount[0] = nooflike[0];

         int[] selflke = new int[3];
         selflke[0] = selflike[0];

         int[] commentcount = new int[3];
         commentcount[0] = nocomment[0];

        // Picks a label by count: 5 shows "   5 Comments", 1 shows "   1 Comment", and 0 or a
        // negative value shows the no-comment label with no number.
        if (commentcount [0] > 1) {
            comment_tv_commentcount.setText("   " + commentcount[0] + " " +comments);
        } else if (commentcount[0] == 1) {
            comment_tv_commentcount.setText("   " + commentcount[0] + " " + Comment);
        } else if (commentcount[0] < 1) {
            comment_tv_commentcount.setText("    "+ no_comment);
        }

        if (likecount[0] > 1) {
            comment_tv_likecount.setText("   " + likecount[0] + " " +likes);
        } else if (likecount[0] == 1) {
            comment_tv_likecount.setText("   " + likecount[0] + " " + like);
        } else if (likecount[0] < 1) {
            comment_tv_likecount.setText("    "+ no_like);
        }


            // A self_like of 1 means this user already likes the post and shows the filled icon; 0
            // shows the outline icon, and any other value leaves the layout's default drawable.
            if (selflke[0] == 1) {
                comment_tv_likecount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);
            } else if (selflke[0] == 0) {
                comment_tv_likecount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);
            }


        // Toggles the like optimistically and reverts the count if the request fails
        comment_tv_likecount.setOnClickListener(v -> {
            // In the liked state a tap unlikes: with 3 likes the flag becomes 0 and the count 2
            // before the request is sent.
            if (selflke[0] == 1) {
                selflke[0] = 0;
                likecount[0]--;

                // The server receives the new state as the text "0" or "1", not as a toggle
                // command.
                String selflikevalue = selflke[0] + "";
                apiInterface.putOffisocioLike("putOffiLike", userid, empspkid, selflikevalue).enqueue(new Callback<PutOffisocioLike>() {
                    @Override
                    public void onResponse(Call<PutOffisocioLike> call, Response<PutOffisocioLike> response) {
                        // On success the icon and label are redrawn from the count already changed
                        // above, so with 3 likes the label becomes "   2 Likes".
                        if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                            comment_tv_likecount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);
                            if (likecount[0] > 1) {
                                comment_tv_likecount.setText("   " +likecount[0] + " "+likes);
                            } else if (likecount[0] == 1) {
                                comment_tv_likecount.setText("   " +likecount[0] + " "+like);
                            } else if (likecount[0] < 1) {
                                comment_tv_likecount.setText("   "+no_like);
                            }
                        } else {
                            selflke[0] = 1;
                            likecount[0]++;
                        }
                    }

                    @Override
                    public void onFailure(Call<PutOffisocioLike> call, Throwable t) {
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                        selflke[0] = 1;
                        likecount[0]++;
                        comment_tv_likecount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);

                        if (likecount[0] > 1) {
                            comment_tv_likecount.setText("   " +likecount[0] + " "+likes);
                        } else if (likecount[0] == 1) {
                            comment_tv_likecount.setText("   " +likecount[0] + " "+like);
                        } else if (likecount[0] < 1) {
                            comment_tv_likecount.setText("    "+no_like);
                        }
                    }
                });
            } else {
                // In the unliked state a tap likes: with 0 likes the flag becomes 1 and the count
                // 1, and on success the label shows "   1 Like" with the filled icon.
                selflke[0] = 1;
                likecount[0]++;


                String selflikevalue = selflke[0] + "";
                apiInterface.putOffisocioLike("putOffiLike", userid, empspkid, selflikevalue).enqueue(new Callback<PutOffisocioLike>() {
                    @Override
                    public void onResponse(Call<PutOffisocioLike> call, Response<PutOffisocioLike> response) {
                        if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                            comment_tv_likecount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);
                            if (likecount[0] > 1) {
                                comment_tv_likecount.setText("   "+likecount[0] + " "+likes);
                            } else if (likecount[0] == 1) {
                                comment_tv_likecount.setText("   "+likecount[0] + " "+like);
                            } else if (likecount[0] < 1) {
                                comment_tv_likecount.setText("    "+no_like);
                            }
                        } else {
                            selflke[0] = 0;
                            likecount[0]--;
                        }
                    }

                    @Override
                    public void onFailure(Call<PutOffisocioLike> call, Throwable t) {
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                        selflke[0] = 0;
                        likecount[0]--;
                        comment_tv_likecount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);

                        if (likecount[0] > 1) {
                            comment_tv_likecount.setText("   "+likecount[0] + " "+likes);
                        } else if (likecount[0] == 1) {
                            comment_tv_likecount.setText("   "+likecount[0] + " "+like);
                        } else if (likecount[0] < 1) {
                            comment_tv_likecount.setText("   "+no_like);
                        }
                    }
                });
            }


        });


        // The extension is matched case-insensitively, so "JPG" and "jpg" both take the image
        // path; any type not listed reaches the final toast and leaves filepath null.
        if (filetype.equalsIgnoreCase("jpg")||filetype.equalsIgnoreCase("png")||filetype.equalsIgnoreCase("jpeg")){
            wespeak_iv_thumbnail.setVisibility(View.VISIBLE);
            thumbpath=String.valueOf(intent.getStringExtra("thumb_path"));
            filepath = String.valueOf(intent.getStringExtra("file_path"));
            Glide.with(App.getContext()).load(thumbpath).into(wespeak_iv_thumbnail);

            wespeak_iv_thumbnail.setOnClickListener(v -> {
                    // The full-screen image screen is given the thumbnail URL, not file_path.
                    thumbpath=String.valueOf(intent.getStringExtra("thumb_path"));
                    startActivity(new Intent(context, ImageDetailsActivity.class).putExtra("IMAGE",thumbpath)
                            .putExtra("tooltext","My Uploads"));
            });
        }else if (filetype.equalsIgnoreCase("pdf")){
            wespeak_iv_thumbnail.setVisibility(View.VISIBLE);
            thumbpath=String.valueOf(intent.getStringExtra("thumb_path"));
            filepath= String.valueOf(intent.getStringExtra("file_path"));
            Glide.with(App.getContext()).load(R.drawable.speak_iv_pdf).into(wespeak_iv_thumbnail);
            // A pdf opens in WebViewActivity with the file URL and type as extras; a tap on the
            // thumbnail starts it.
            wespeak_iv_thumbnail.setOnClickListener(v -> {
                Intent pdfintent=new Intent(SpeakDetailActivity.this, WebViewActivity.class);
                pdfintent.putExtra("url",filepath);
                pdfintent.putExtra("filetype",filetype);
                startActivity(pdfintent);
            });


        }else if (filetype.equalsIgnoreCase("mp4")||filetype.equalsIgnoreCase("mp3")){
            // Audio and video share this branch; the card is shown, but no player is built until
            // the card is tapped or a lifecycle callback calls initializePlayer.
            wespeak_video_card_thumbnail.setVisibility(View.VISIBLE);
            thumbpath=String.valueOf(intent.getStringExtra("thumb_path"));
            filepath= String.valueOf(intent.getStringExtra("file_path"));
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
            // Each tap calls initializePlayer, which first releases any current player, so a
            // second tap rebuilds the player from the saved position instead of adding a second
            // one.
            wespeak_video_card_thumbnail.setOnClickListener(v -> {
                try {
                    initializePlayer(filepath);
                }catch (Exception e){
                    e.printStackTrace();
                }
            });

        }else {
            // For unsupported types no attachment view is made visible and filepath stays null, so
            // the lifecycle callbacks skip building a player.
            Toast.makeText(context, "This file type currently not allowed", Toast.LENGTH_SHORT).show();
        }

        Glide.with(App.getContext()).load(profileImageUrl).into(comment_iv_senderprofilepic);
        comment_iv_senderusername.setText(createdBy);
        comment_iv_sendercomment.setText(title);
        comment_iv_sendercomment.setText(title);
        comment_iv_senttime.setText(datetime);


        // First load of the thread; the adapter is only set when the HTTP call succeeds and the
        // body's success field reads "true", so otherwise the list stays empty.
        apiInterface.getComment("getOffiCmnt",empspkid).enqueue(new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {

                if (response.isSuccessful()&&response.body().getMessage().getSuccess().equalsIgnoreCase("true")){
                    SpeakCommentAdapter adapter=new SpeakCommentAdapter(context,response.body().getMessage().getData().getResult());
                    commentRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    // With reverse layout the first item of the result list is drawn at the bottom
                    // of the list and later items stack above it.
                    linearLayoutManager.setReverseLayout(true);
                    commentRecyclerView.setLayoutManager(linearLayoutManager);
                }
            }
            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });


        // Sends the typed comment, and on success bumps the local count and reloads the whole
        // thread.
        comment_btn_send.setOnClickListener(v -> {


            String dd = speakdetail_et_comment.getText().toString().trim();
            // The text is trimmed first, so input made only of spaces counts as empty and is
            // refused with a toast.
            if (dd.length() < 1) {
                Toast.makeText(App.getContext(), "Please input something", Toast.LENGTH_SHORT).show();
            } else {
                // The user id is read again from preferences here instead of using the userid
                // field, though both come from the same "userid" key.
                String User_id = (String)SharedPref.getFromPrefs(App.getContext(), "userid","");
                // The body is a JSON array holding one object with empspk_id, cmnt and user_id,
                // sent as a string; a JSONException only prints a trace and sends whatever was
                // built.
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                try {
                    jsonObject.put("empspk_id",empspkid);
                    jsonObject.put("cmnt", dd);
                    jsonObject.put("user_id", User_id);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonSpeakPost = jsonArray.toString();

                // The input box is only cleared after the server confirms, so a failed post keeps
                // the text for another try.
                apiInterface.putOffisocioComment("putOffiCmnt",jsonSpeakPost).enqueue(new Callback<PutOffisocioComment>() {
                    @Override
                    public void onResponse(Call<PutOffisocioComment> call, Response<PutOffisocioComment> response) {

                        if (response.isSuccessful()&&response.body().getMessage().getSuccess().equalsIgnoreCase("true")){
                            speakdetail_et_comment.setText("");
                            // The counter is raised locally by one rather than taken from the
                            // reloaded list size, so a failed reload still counts the post.
                            commentcount[0]++;

                            if (commentcount[0] > 1) {
                                comment_tv_commentcount.setText("   " + commentcount[0] + " " + comments);
                            } else if (commentcount[0] == 1) {
                                comment_tv_commentcount.setText("   " + commentcount[0] + " " + Comment);
                            } else if (commentcount[0] < 1) {
                                comment_tv_commentcount.setText("    " + no_comment);
                            }
                            // Reload the comments after a successful post
                            apiInterface.getComment("getOffiCmnt", empspkid).enqueue(new Callback<Comment>() {
                                @Override
                                public void onResponse(Call<Comment> call, Response<Comment> response) {

                                    // The reloaded thread replaces the adapter wholesale; if this
                                    // reload fails, only a toast is shown and the count raised
                                    // above stays.
                                    if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                                        SpeakCommentAdapter adapter = new SpeakCommentAdapter(context, response.body().getMessage().getData().getResult());
                                        commentRecyclerView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                        linearLayoutManager.setReverseLayout(true);
                                        commentRecyclerView.setLayoutManager(linearLayoutManager);


                                    }
                                }

                                @Override
                                public void onFailure(Call<Comment> call, Throwable t) {
                                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<PutOffisocioComment> call, Throwable t) {
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });
    }

    /**
     * For each label key, uses the DBHandler text for the stored lang_code when it is non-empty
     * and the English fallback otherwise; an unknown or empty lang_code therefore gives the
     * English set.
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        // Each key is looked up twice, once for the empty check and once for the value, so both
        // lookups must return the same text.
        if (!dbHandler.getLabelName(lang_code,"t_chec_internet").equals("")){
            checkInternettoast=dbHandler.getLabelName(lang_code,"t_chec_internet");
        }else {
            checkInternettoast="Check Your Internet Connection !";
        }
        if (!dbHandler.getLabelName(lang_code,"t_try_agn").equals("")){
            checktryagaintoast=dbHandler.getLabelName(lang_code,"t_try_agn");
        }else {
            checktryagaintoast="Try Again .";
        }
        if (!dbHandler.getLabelName(lang_code,"d_loading").equals("")){
            dloadingmsg=dbHandler.getLabelName(lang_code,"d_loading");
        }else {
            dloadingmsg="Loading. .";
        }
        if (!dbHandler.getLabelName(lang_code,"d_upload_loading").equals("")){
            duploadingmsg=dbHandler.getLabelName(lang_code,"d_upload_loading");
        }else {
            duploadingmsg="Uploading. .";
        }
        if (!dbHandler.getLabelName(lang_code,"title_com").equals("")){
            title_com=dbHandler.getLabelName(lang_code,"title_com");
        }else {
            title_com="Title here. .";
        }
        if (!dbHandler.getLabelName(lang_code,"like").equals("")){
            like=dbHandler.getLabelName(lang_code,"like");
        }else {
            like="Like";
        }
        if (!dbHandler.getLabelName(lang_code,"likes").equals("")){
            likes=dbHandler.getLabelName(lang_code,"likes");
        }else {
            likes="Likes";
        }
        if (!dbHandler.getLabelName(lang_code,"no_like").equals("")){
            no_like=dbHandler.getLabelName(lang_code,"no_like");
        }else {
            no_like="No Like";
        }
        if (!dbHandler.getLabelName(lang_code,"comment").equals("")){
            Comment=dbHandler.getLabelName(lang_code,"comment");
        }else {
            Comment="Comment";
        }
        if (!dbHandler.getLabelName(lang_code,"comments").equals("")){
            comments=dbHandler.getLabelName(lang_code,"comments");
        }else {
            comments="Comments";
        }
        if (!dbHandler.getLabelName(lang_code,"no_comment").equals("")){
            no_comment=dbHandler.getLabelName(lang_code,"no_comment");
        }else {
            // The fallback here is "No Comments", which replaces the field's initial "No Comment".
            no_comment="No Comments";
        }
        if (!dbHandler.getLabelName(lang_code,"cmntdel").equals("")){
            delmessage=dbHandler.getLabelName(lang_code,"cmntdel");
        }else {
            delmessage="Are you sure you want to delete ?";
        }
        if (!dbHandler.getLabelName(lang_code,"yes").equals("")){
            yes=dbHandler.getLabelName(lang_code,"yes");
        }else {
            yes="yes";
        }
        if (!dbHandler.getLabelName(lang_code,"no").equals("")){
            no=dbHandler.getLabelName(lang_code,"no");
        }else {
            no="no";
        }
    }

    /**
     * Builds a progressive media source that fetches the URI over HTTP, passing
     * "exoplayer-codelab" as the user agent; ExtractorMediaSource works out the container format
     * from the stream itself.
     */
    private MediaSource buildMediaSource(    Uri uri) {
        return new ExtractorMediaSource.Factory(
                new DefaultHttpDataSourceFactory("exoplayer-codelab")).
                createMediaSource(uri);


    }
    /**
     * Rebuilds the player for the given URL: release the old one, set up fullscreen handling,
     * create, attach to the view, prepare and then restore the saved position.
     */
    private void initializePlayer(String url) {
        // A null URL is reached when the file type was unsupported, so no player or fullscreen
        // dialog is made for such posts.
        if (url == null) return;
        // Releasing first saves the old player's position, window and play state into fields,
        // which are then applied to the new player below.
        releasePlayer();

        initFullscreenDialog();

        initFullscreenButton();
            player = ExoPlayerFactory.newSimpleInstance(
                    // 1. 初始化 RenderersFactory
                    new DefaultRenderersFactory(this),
                    // 2. 初始化 TrackSelector
                    new DefaultTrackSelector(),
                    // 3. 初始化 LoadControl
                    new DefaultLoadControl()
            );
            wespeak_video_thumbnail.setPlayer(player);

              Uri vd = Uri.parse(url);

              MediaSource mediaSource = buildMediaSource(vd);
              // prepare resets the position to the start, so the seekTo below must come after it
              // to restore playbackPosition; on the first build both saved values are 0.
              player.prepare(mediaSource, true, false);

        // After a release this resumes playing only if the released player was playing.
        player.setPlayWhenReady(playWhenReady);
        player.seekTo(currentWindow, playbackPosition);
    }

    /**
     * A new dialog is made on each initializePlayer call, and its back key first moves the player
     * view back into the page before the dialog closes.
     */
    private void initFullscreenDialog() {

        mFullScreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            // Closing first matters: dismissing alone would leave the player view inside the
            // dismissed dialog and not in the page.
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }


    private void openFullscreenDialog() {

        ((ViewGroup) wespeak_video_thumbnail.getParent()).removeView(wespeak_video_thumbnail);
        // A View may only have one parent, so it is detached from the page just above before being
        // added to the dialog; adding it first would throw.
        mFullScreenDialog.addContentView(wespeak_video_thumbnail, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_skrink));
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
    }

    /**
     * Moves the player view from the dialog back into main_media_frame, restores the expand icon
     * and clears the fullscreen flag.
     */
    private void closeFullscreenDialog() {

        ((ViewGroup) wespeak_video_thumbnail.getParent()).removeView(wespeak_video_thumbnail);
        ((FrameLayout) findViewById(R.id.main_media_frame)).addView(wespeak_video_thumbnail);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_expand));
    }


    /**
     * Looks up the fullscreen button and icon inside the player view's controller layout and hides
     * that layout's comment icon on this screen.
     */
    private void initFullscreenButton() {

        // These ids must exist in the controller layout used by this player view; if one is
        // missing, findViewById returns null and the calls below throw.
        PlaybackControlView controlView = wespeak_video_thumbnail.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        mFullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);
        ImageView exo_comment = controlView.findViewById(R.id.exocmnt);
        exo_comment.setVisibility(View.GONE);
        mFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mExoPlayerFullscreen)
                    openFullscreenDialog();
                else
                    closeFullscreenDialog();
            }
        });
    }

    /**
     * On API levels above 23 the player is built in onStart and released in onStop, the common
     * ExoPlayer pattern, which keeps video running while the activity is visible but paused, as in
     * multi-window.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer(filepath);
        }
    }


    /**
     * On API 23 and below the player lives between onResume and onPause; the null check also
     * rebuilds it here if onStart did not leave a live player.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer(filepath);
        }
    }

    /**
     * Releases only on API 23 and below, matching where onResume built the player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    /**
     * Releases on API levels above 23, matching the onStart build.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }

    }

    /**
     * Does nothing when no player exists, so it is safe to call from both onPause and onStop and
     * at the start of initializePlayer.
     */
    private void releasePlayer() {
        if (player != null) {
            // The position, window and play flag are read before release, because the player
            // cannot report them once it is released.
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            // Clearing the reference makes onResume's null check rebuild the player on return.
            player = null;
        }
    }

    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        wespeak_video_thumbnail.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_temp_tab, menu);
        // Returning true makes the inflated menu show in the toolbar.
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation before deleting a comment; the dialog cannot be dismissed by tapping
     * outside it or with back, so the user must choose yes or no.
     */
    public void commentDel(String cmntId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(delmessage);
        builder.setCancelable(false);

        builder.setNegativeButton(no,
                (dialog, id) -> dialog.cancel());

        builder.setPositiveButton(yes,
                (dialog, id) -> putdeletecommment(cmntId));

        builder.show();

    }

    /**
     * Sends the delete request for the comment as the current user, then reloads the thread.
     */
    private void putdeletecommment(String cmntId) {
        apiInterface.putDeleteComment("putDeleteCmnt",cmntId,userid).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                // Both branches reload, so the shown list follows the server whether or not it
                // reported success; only a network failure skips the reload and shows a toast.
                if (response.isSuccessful()&&response.body().getMessage().getSuccess().equalsIgnoreCase("true")){
                    getComments();
                }else {
                    getComments();
                }
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reloads the thread for this post and always replaces the adapter, unlike the first load,
     * which leaves the old list when the server reports failure.
     */
    private void getComments() {
        apiInterface.getComment("getOffiCmnt",empspkid).enqueue(new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                if (response.isSuccessful()&&response.body().getMessage().getSuccess().equalsIgnoreCase("true")){
                    // The old list is emptied before the field is pointed at the new result list.
                    commentList.clear();
                    commentList=response.body().getMessage().getData().getResult();
                    // An empty result still gets an adapter, so a deleted last comment disappears
                    // from the screen; that branch keeps the existing layout manager.
                    if (commentList.size()>0){
                        SpeakCommentAdapter adapter=new SpeakCommentAdapter(context,commentList);
                        commentRecyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setReverseLayout(true);
                        commentRecyclerView.setLayoutManager(linearLayoutManager);
                    } else {
                        commentRecyclerView.setAdapter(new SpeakCommentAdapter(context,commentList));
                    }

                }else {
                    // When the server reports failure the list is shown empty rather than left as
                    // it was.
                    commentList.clear();
                    SpeakCommentAdapter adapter=new SpeakCommentAdapter(context,commentList);
                    commentRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setReverseLayout(true);
                    commentRecyclerView.setLayoutManager(linearLayoutManager);
                }

            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Makes the toolbar's up arrow act the same as the system back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

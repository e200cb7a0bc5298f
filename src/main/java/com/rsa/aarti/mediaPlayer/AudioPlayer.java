/*
 * Activity that streams one audio address with MediaPlayer and shows a single play/pause button.
 * Setup order matters: labels load from DBHandler first, then the button is disabled, then the
 * listeners are attached, and only then is the stream prepared asynchronously behind a loading
 * dialog. The prepared flag and the button's enabled state move together: both turn on in
 * onPrepared and off in onError. Each path out of preparation, whether success, error or an
 * exception from setDataSource, closes the loading dialog.
 */
package com.rsa.aarti.mediaPlayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rsa.aarti.R;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;

/**
 * Plays the audio item whose address comes in the "audio_url" extra (KnowledgeCenterContent, mp3
 * content) with a play/pause button. The title is the file name. The player is released in
 * onDestroy.
 */
public class AudioPlayer extends AppCompatActivity {

    Context context;
    Toolbar toolbar;
    TextView txttitle;
    ImageButton btnplaypause;
    MediaPlayer mediaPlayer;
    /**
     * True only between a successful prepare and an error. Taps before that do nothing, since
     * calling pause or start on an unprepared player is an illegal state.
     */
    boolean prepared = false;
    DBHandler dbHandler;
    String audio_url, lang_code;
    String checktryagaintoast = "", dloadingmsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audioplayer);
        context = this;
        dbHandler = new DBHandler(context);
        // Must come after the dbHandler assignment above, since the label lookup uses it.
        initiatelangconstants();

        toolbar = findViewById(R.id.audioplayer_toolbar);
        txttitle = findViewById(R.id.txtaudioplayertitle);
        btnplaypause = findViewById(R.id.btnaudioplaypause);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        audio_url = getIntent().getStringExtra("audio_url");
        // ".../media/song.mp3" is titled "song.mp3".
        String name = audio_url.substring(audio_url.lastIndexOf('/') + 1);
        txttitle.setText(name);

        // Stays disabled until onPrepared, so no tap arrives before the stream is ready.
        btnplaypause.setEnabled(false);
        btnplaypause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prepared) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                updatePlayPause();
            }
        });

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        // Playback starts once the stream is prepared; the loading dialog stays until then.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Constants.closeDialog(context);
                prepared = true;
                btnplaypause.setEnabled(true);
                mp.start();
                updatePlayPause();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of the track the player is no longer playing, so the button goes back
                // to the play icon; a later start plays from the beginning.
                updatePlayPause();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Constants.closeDialog(context);
                prepared = false;
                btnplaypause.setEnabled(false);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        Constants.callDialog(context, dloadingmsg);
        try {
            mediaPlayer.setDataSource(audio_url);
            // Returns at once; onPrepared or onError later closes the dialog opened above.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            Constants.closeDialog(context);
            Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
        }
    }

    private void updatePlayPause() {
        if (mediaPlayer.isPlaying()) {
            btnplaypause.setImageResource(android.R.drawable.ic_media_pause);
        } else {
            btnplaypause.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the native player and its stream when the screen goes away.
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }

    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        // An empty label falls back to English text. d_loading gives the dialog text and t_try_agn
        // the failure toast.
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
}

/*
 * Shows a chosen coworker's profile header (photo, name, department, location) and a searchable
 * list of topics returned by the server for the signed-in user. onCreate reads the coworker
 * details and return target from shared preferences, fills the header, and calls getFavTopic,
 * whose asynchronous response builds a TopicsAdapter for the list. The search watcher filters
 * through that adapter only after it exists. The back arrow and the system back key both use
 * "cha_from" to open the next screen and finish this one.
 */
package com.rsa.aarti.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.transition.Slide;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.challenge.pojo.TopicModel;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that expects the coworker id, name, department, location, thumbnail and "cha_from" in
 * shared preferences; missing values become empty strings, and "cha_from" becomes "Main".
 */
public class Cha_emptop_cho extends AppCompatActivity {
    RecyclerView rv_participant;
    Toolbar toolbar;TextView cowork_head_tv,cowork_dep_tv,cowork_loc_tv;
    TextView texttitle;
    String toolbartitle;
    TextView txtnoData;
    SharedData sharedData;
    APIInterface apiInterface;
    EditText search_ed;
    Context context;ImageView search_iv;
    DBHandler dbHandler;
    String lang_code,cha_cowrkid,cha_cowrkname,cha_cowrkdep,cha_cowrkthump,par_cflag,cha_cowrkloc;
    TopicsAdapter topicsAdapter;
    List<TopicModel.Message.Data.Result> approveModels = new ArrayList<>();
    /**
     * Never assigned here, so TopicsAdapter always receives 0.
     */
    int calltype;
    CircleImageView cowork_iv;
/*Loader messages or Toast Messages*/
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "";
    String cha_from;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cemptop);
        setupWindowAnimations();
        context = this;
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        // Runs after dbHandler exists and before getFavTopic, which uses dloadingmsg as its loader
        // text.
        initiatelangconstants();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        rv_participant = (RecyclerView) findViewById(R.id.rv_participant);
        toolbar = (Toolbar) findViewById(R.id.participant_list_toolbar);
        texttitle = (TextView) findViewById(R.id.txttitleparticipant);
        txtnoData = (TextView) findViewById(R.id.txtnodata);
        cowork_head_tv =(TextView) findViewById(R.id.cowork_head_tv);
        cowork_dep_tv =(TextView) findViewById(R.id.cowork_dep_tv);
        cowork_loc_tv=(TextView) findViewById(R.id.cowork_loc_tv);
        cowork_iv=(CircleImageView) findViewById(R.id.cowork_iv);
        search_iv = (ImageView) findViewById(R.id.search_iv);
        search_ed=(EditText) findViewById(R.id.search_ed);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        par_cflag = (String) SharedPref.getFromPrefs(context, "parent_cflag", "");
        cha_cowrkid = (String) SharedPref.getFromPrefs(context, "cha_cowrkid", "");
        cha_cowrkname = (String) SharedPref.getFromPrefs(context, "cha_cowrkname", "");
        cha_cowrkdep = (String) SharedPref.getFromPrefs(context, "cha_cowrkdep", "");
        cha_cowrkloc = (String) SharedPref.getFromPrefs(context, "cha_cowrkloc", "");
        cha_cowrkthump = (String) SharedPref.getFromPrefs(context, "cha_cowrkthump", "");
        cha_from = (String) SharedPref.getFromPrefs(context, "cha_from", "Main");
        // The thumbnail preference is a relative path joined to a fixed server base; an empty
        // value still produces a URL, with no file name.
        String cowork_thump ="https://app.example/prod/web/"+cha_cowrkthump;
        Glide.with(context).asBitmap().load(cowork_thump).into(cowork_iv);
        cowork_head_tv.setText(cha_cowrkname);
        cowork_dep_tv.setText(cha_cowrkdep);
        cowork_loc_tv.setText(cha_cowrkloc);
        // The title is fixed text here, not a translated label from the database.
        toolbartitle = "Topics";
        getFavTopic();
        texttitle.setText(toolbartitle);
        // Tapping the icon only reveals the search box; it is never hidden again on this screen.
        search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_ed.setVisibility(View.VISIBLE);
            }
        });
        // "Sub" returns to Challenge_Viewall and any other value to Challenge_content_Frag;
        // finish() keeps this screen off the stack beneath the new one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cha_from.equals("Sub")){
                    Intent intent = new Intent(Cha_emptop_cho.this, Challenge_Viewall.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(Cha_emptop_cho.this, Challenge_content_Frag.class);
                    startActivity(intent);
                    finish();
                }

            }
        });

        search_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lower-cased with the device locale; matching rules belong to the
                // adapter's filter.
                String text = search_ed.getText().toString()
                        .toLowerCase(Locale.getDefault());
                // the adapter only exists once topics have been loaded
                if (topicsAdapter != null) {
                    topicsAdapter.filter(text);
                }
            }
        });
    }


    /**
     * Requests the topic list for the current user id only, not for the displayed coworker, and
     * binds it to the list.
     */
    public void getFavTopic() {
        String loader_msg = dloadingmsg;
        // The dialog opens before enqueueing, and both callbacks close it before touching any
        // view.
        Constants.callDialog(context, loader_msg);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getChaFavTopic("getChaFavTopic",sharedData.getUserId()).enqueue(new Callback<TopicModel>() {
            @Override
            public void onResponse(Call<TopicModel> call, Response<TopicModel> response) {
                Constants.closeDialog(context);
                approveModels.clear();
                // A null body or a success flag other than "true" (case ignored) shows the no-data
                // text and hides the list.
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    rv_participant.setVisibility(View.VISIBLE);
                    approveModels = response.body().getMessage().getData().getResult();
                    // The adapter is built only for a non-empty list, so an empty result leaves
                    // topicsAdapter null and search does nothing.
                    if (approveModels.size() > 0) {
                        topicsAdapter = new TopicsAdapter(context, approveModels, calltype);
                        rv_participant.setLayoutManager(new LinearLayoutManager(context));
                        rv_participant.setAdapter(topicsAdapter);
                        topicsAdapter.notifyDataSetChanged();
                    } else {
                        txtnoData.setVisibility(View.VISIBLE);
                        rv_participant.setVisibility(View.GONE);
                    }

                } else {
                    txtnoData.setVisibility(View.VISIBLE);
                    rv_participant.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TopicModel> call, Throwable t) {
                // On a network failure the screen shows the no-data text with no retry, the same
                // as an empty result.
                Constants.closeDialog(context);
                txtnoData.setVisibility(View.VISIBLE);
                rv_participant.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Chooses the destination from "cha_from" instead of popping the back stack, then finishes
     * this activity.
     */
    @Override
    public void onBackPressed() {
        if (cha_from.equals("Sub")){
            Intent intent = new Intent(Cha_emptop_cho.this, Challenge_Viewall.class);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(Cha_emptop_cho.this, Challenge_content_Frag.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Gives the window a 1000 ms fade on entry and a 1000 ms slide on return.
     */
    private void setupWindowAnimations() {
        Fade fade = new Fade();
        fade.setDuration(1000);
        getWindow().setEnterTransition(fade);
        Slide slide = new Slide();
        slide.setDuration(1000);
        getWindow().setReturnTransition(slide);
    }

    /*****************
     * Method for initiate languages and constants
     ********/

    private void initiatelangconstants() {
        // Each label comes from the database for the stored language; an empty string means no
        // translation and picks the English fallback, e.g. a missing "t_try_agn" gives "Try Again
        // .".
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
    }
}

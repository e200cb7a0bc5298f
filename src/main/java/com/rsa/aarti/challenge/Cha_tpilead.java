/*
 * Shows a leaderboard for one coworker subject chosen earlier in the challenge flow. onCreate
 * reads the subject's id, name, description and thumbnail from shared preferences and fills the
 * header card, then getFavTopic requests the ranking for that id and the current user. When the
 * request succeeds with rows, the first row fills the top card and every later row is copied into
 * a second list that backs TpiLeadAdapter; typing in the search box lowercases the text and hands
 * it to that adapter's filter. The toolbar's up arrow and the back key both start the screen named
 * by the stored origin flag and close this one, and the loading text comes from per-language
 * labels in the local database with English fallbacks.
 */
package com.rsa.aarti.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.transition.Slide;
import android.util.Log;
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
import com.rsa.aarti.challenge.pojo.TpiLead;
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

public class Cha_tpilead extends AppCompatActivity {
    TpiLeadAdapter topicsAdapter;
    RecyclerView rv_participant;
    /**
     * Full ranking as returned by the server; getFavTopic replaces it wholesale with the response
     * list.
     */
    List<TpiLead.Message.Data.Result> approveModels = new ArrayList<>();
    /**
     * The ranking without its first entry; this is the list the adapter shows and filters, while
     * entry 0 goes to the top card.
     */
    List<TpiLead.Message.Data.Result> approveModels_a = new ArrayList<>();
    APIInterface apiInterface;
    Context context;
    SharedData sharedData;
    ImageView search_iv;
    EditText search_ed;
    Toolbar toolbar;
    TextView texttitle, txtnoData;
    String toolbartitle;
    /**
     * Nothing in this class assigns it, so the adapter receives the int default 0.
     */
    int calltype;
    String par_cflag;
    ImageView cowork_iv;
    TextView cowork_head_tv, cowork_dep_tv;
    CircleImageView top_iv;
    TextView top_head_tv, top_point_tv;
    String cha_cowrkid, cha_cowrkname, cha_cowrkdep, cha_cowrkthump;
    DBHandler dbHandler;
    /**
     * Localized UI strings filled by initiatelangconstants; cha_from records which screen opened
     * this one and decides where back navigation goes.
     */
    String lang_code, checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "", cha_from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpilead);
        setupWindowAnimations();
        context = this;
        dbHandler = new DBHandler(context);
        // Must run after context and dbHandler are assigned, because the label lookups read the
        // language code through context and query dbHandler; it must also run before getFavTopic,
        // whose loading dialog shows dloadingmsg.
        initiatelangconstants();
        sharedData = new SharedData(context);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        rv_participant = findViewById(R.id.rv_participant);
        toolbar = findViewById(R.id.participant_list_toolbar);
        texttitle = findViewById(R.id.txttitleparticipant);
        txtnoData = findViewById(R.id.txtnodata);

        cowork_head_tv = findViewById(R.id.cowork_head_tv);
        cowork_dep_tv = findViewById(R.id.cowork_dep_tv);
        cowork_iv = findViewById(R.id.cowork_iv);

        search_iv = findViewById(R.id.search_iv);
        search_ed = findViewById(R.id.search_ed);

        top_iv = findViewById(R.id.top_iv);
        top_head_tv = findViewById(R.id.top_head_tv);
        top_point_tv = findViewById(R.id.top_point_tv);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        par_cflag = (String) SharedPref.getFromPrefs(context,"parent_cflag","");
        cha_cowrkid = (String) SharedPref.getFromPrefs(context,"cha_sub_id","");
        cha_cowrkname = (String) SharedPref.getFromPrefs(context,"cha_sub_name","");
        cha_cowrkdep = (String) SharedPref.getFromPrefs(context,"cha_sub_desc","");
        cha_cowrkthump = (String) SharedPref.getFromPrefs(context,"cha_sub_thump","");
        // cha_from is read with "Main" as its fallback, and any value other than "Sub" sends back
        // navigation to Challenge_content_Frag.
        cha_from = (String) SharedPref.getFromPrefs(context,"cha_from","Main");

        // The stored thumbnail is a path relative to the server's web root, so it is appended to
        // that base to form the image URL.
        String imgurl = "https://app.example/prod/web/" + cha_cowrkthump;

        Glide.with(context)
                .asBitmap()
                .load(imgurl)
                .into(cowork_iv);

        cowork_head_tv.setText(cha_cowrkname);
        cowork_dep_tv.setText(cha_cowrkdep);

        toolbartitle = "Leaderboard";
        // Starts the asynchronous ranking request; the list, the top card and the no-data text are
        // filled only when its callback runs, after onCreate has returned.
        getFavTopic();
        texttitle.setText(toolbartitle);

        search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_ed.setVisibility(View.VISIBLE);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact value "Sub" leads back to Challenge_Viewall, and every other
                // origin goes to Challenge_content_Frag; finish() removes this screen so it is not
                // returned to from there.
                if (cha_from.equals("Sub")){
                    Intent intent = new Intent(Cha_tpilead.this, Challenge_Viewall.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(Cha_tpilead.this, Challenge_content_Frag.class);
                    startActivity(intent);
                    finish();
                }

            }
        });

        search_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query is lowercased with the device locale so the adapter receives
                // case-normalized text; until the first successful response topicsAdapter is null,
                // and the text is ignored.
                String text = search_ed.getText().toString().toLowerCase(Locale.getDefault());
                if (topicsAdapter != null) topicsAdapter.filter(text);
            }
        });


    }

    public void getFavTopic() {
        // Shows a blocking loading dialog with the localized text; both callbacks close it first,
        // so neither success nor failure leaves it open.
        Constants.callDialog(context, dloadingmsg);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<TpiLead> call1 = apiInterface.getTopLeader("getTopLeader", sharedData.getUserId(), cha_cowrkid);
        call1.enqueue(new Callback<TpiLead>() {
            @Override
            public void onResponse(Call<TpiLead> call, Response<TpiLead> response) {
                Constants.closeDialog(context);
                approveModels.clear();

                // A null body, or a success flag other than "true" compared ignoring case, is
                // handled the same way as an empty result.
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {

                    rv_participant.setVisibility(View.VISIBLE);
                    approveModels = response.body().getMessage().getData().getResult();

                    if (approveModels.size() > 0) {

                        // Entry 0 is the head of the ranking and fills the separate top card with
                        // its image, name and points.
                        String empthumpUrl = "https://app.example/prod/web/" + approveModels.get(0).getEmpThump();
                        Log.i("", " Question_View quiz_image : " + empthumpUrl);
                        Glide.with(context)
                                .asBitmap()
                                .load(empthumpUrl)
                                .into(top_iv);
                        top_head_tv.setText(approveModels.get(0).getEmpName());
                        top_point_tv.setText(approveModels.get(0).getTotalpoint());

                        // the first entry is shown at the top, the rest go into the list
                        for (int u = 0; u < approveModels.size(); u++) {
                            // Example: with three results, index 0 goes only to the top card and
                            // indices 1 and 2 are appended to approveModels_a, so the list shows
                            // two rows.
                            if (u != 0) {
                                approveModels_a.add(approveModels.get(u));
                            }
                        }

                        // The adapter is created only here, after its list is filled, and its
                        // existence is what lets the search listener start filtering.
                        topicsAdapter = new TpiLeadAdapter(context, approveModels_a, calltype);
                        rv_participant.setLayoutManager(new LinearLayoutManager(context));
                        rv_participant.setAdapter(topicsAdapter);
                        topicsAdapter.notifyDataSetChanged();

                    } else {
                        // An empty result, like an unsuccessful response, hides the list and shows
                        // the no-data text, and the top card keeps its layout defaults.
                        txtnoData.setVisibility(View.VISIBLE);
                        rv_participant.setVisibility(View.GONE);
                    }
                } else {
                    txtnoData.setVisibility(View.VISIBLE);
                    rv_participant.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TpiLead> call, Throwable t) {
                // A network or parsing failure ends the same way as an empty result.
                Constants.closeDialog(context);
                txtnoData.setVisibility(View.VISIBLE);
                rv_participant.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Uses the same routing as the toolbar's up arrow.
        if (cha_from.equals("Sub")){
            Intent intent = new Intent(Cha_tpilead.this, Challenge_Viewall.class);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(Cha_tpilead.this, Challenge_content_Frag.class);
            startActivity(intent);
            finish();
        }


    }
    /**
     * Fades the screen in over 1000 ms when it opens and slides it out over 1000 ms when it
     * returns.
     */
    private void setupWindowAnimations() {
        Fade fade = new Fade();
        fade.setDuration(1000);
        getWindow().setEnterTransition(fade);

        Slide slide = new Slide();
        slide.setDuration(1000);
        getWindow().setReturnTransition(slide);
    }
    /**
     * Loads three localized strings for the language code stored in preferences; when the database
     * returns an empty string for a label, the built-in English text is used instead.
     */
    private void initiatelangconstants() {

        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");


        if(!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")){
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        }else{
            checkInternettoast = "Check Your Internet Connection !";
        }

        if(!dbHandler.getLabelName(lang_code, "t_try_agn").equals("")){
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        }else{
            checktryagaintoast = "Try Again .";
        }

        if(!dbHandler.getLabelName(lang_code, "d_loading").equals("")){
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        }else{
            dloadingmsg = "Loading. .";
        }

    }

}

/*
 * Shows the result of one challenge between the signed-in user and a coworker: their two scores, a
 * coloured result banner and a searchable list of the challenge's questions and answers. onCreate
 * reads the challenge plan, the coworker and the return target from shared preferences, then
 * starts two independent asynchronous requests for the same plan id: getChaResult fills the score
 * header and getFavTopic fills the list. Either response may arrive first, so each one updates
 * only its own views. The back arrow and the system back key share one rule: open the screen named
 * by the "cha_from" preference and finish this one.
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
import android.widget.LinearLayout;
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
import com.rsa.aarti.challenge.pojo.ChaAnsModel;
import com.rsa.aarti.challenge.pojo.ChaResModel;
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
 * Activity that must find the plan id, coworker name and thumbnail, subject name and "cha_from" in
 * shared preferences before it starts; a missing value falls back to an empty string, or to "Main"
 * for "cha_from".
 */
public class Cha_Result extends AppCompatActivity {
    RecyclerView rv_participant;
    Toolbar toolbar;TextView cha_res_tv,cowork_head_tv,cowork_scr_tv,emp_head_tv,emp_scr_tv;
    TextView texttitle;
    String toolbartitle,cha_planid,cha_cowrkname,cha_cowrkthump,cha_subname;
    TextView txtnoData;
    SharedData sharedData;
    APIInterface apiInterface;
    EditText search_ed;
    Context context;ImageView search_iv;
    DBHandler dbHandler;
    String lang_code,cha_from;
    ChaAnsAdapter topicsAdapter;
    /**
     * Answer rows for the list; replaced by the response's own list on each successful load, so
     * the adapter keeps whichever list object was current when it was built.
     */
    List<ChaAnsModel.Message.Data.Result> approveModels = new ArrayList<>();
    List<ChaResModel.Message.Data.Result> charesModels = new ArrayList<>();
    /**
     * calltype is never assigned in this class, so the adapter always receives 0 from here.
     */
    int calltype;LinearLayout status_ll;
    CircleImageView cowork_iv,emp_iv;
    /*Loader messages or Toast Messages*/
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cresult);
        // Sets a 1000 ms fade for entering and a 1000 ms slide for returning on this activity's
        // window.
        setupWindowAnimations();
        context = this;
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        // Must run after dbHandler is created and before getFavTopic, which reads dloadingmsg for
        // its loader text.
        initiatelangconstants();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        rv_participant = (RecyclerView) findViewById(R.id.rv_participant);
        toolbar = (Toolbar) findViewById(R.id.participant_list_toolbar);
        texttitle = (TextView) findViewById(R.id.txttitleparticipant);
        txtnoData = (TextView) findViewById(R.id.txtnodata);
        status_ll=(LinearLayout) findViewById(R.id.status_ll);
        cha_res_tv =(TextView) findViewById(R.id.cha_res_tv);
        cowork_head_tv =(TextView) findViewById(R.id.cowork_head_tv);
        cowork_scr_tv =(TextView) findViewById(R.id.cowork_scr_tv);
        cowork_iv=(CircleImageView) findViewById(R.id.cowork_iv);
        emp_head_tv =(TextView) findViewById(R.id.emp_head_tv);
        emp_scr_tv =(TextView) findViewById(R.id.emp_scr_tv);
        emp_iv=(CircleImageView) findViewById(R.id.emp_iv);
        search_iv = (ImageView) findViewById(R.id.search_iv);
        search_ed = (EditText) findViewById(R.id.search_ed);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        cha_cowrkname = (String) SharedPref.getFromPrefs(context, "cha_cowrkname", "");
        cha_cowrkthump = (String) SharedPref.getFromPrefs(context, "cha_cowrkthump", "");
        cha_planid = (String) SharedPref.getFromPrefs(context, "cha_plan_id", "");
        cha_subname = (String) SharedPref.getFromPrefs(context, "cha_sub_name", "");
        // "Main" is the default, so a missing preference sends back navigation to
        // Challenge_content_Frag.
        cha_from = (String) SharedPref.getFromPrefs(context, "cha_from", "Main");
        // Both thumbnails are relative paths from preferences joined to a fixed server base; an
        // empty preference still yields a URL, just one with no file name.
        String cowork_thump = "https://app.example/prod/web/" + cha_cowrkthump;
        Glide.with(context).asBitmap().load(cowork_thump).into(cowork_iv);
        String emp_thump = "https://app.example/prod/web/" + (String) SharedPref.getFromPrefs(this, "profile_img_path", "");
        Glide.with(context).load(emp_thump).into(emp_iv);
        cowork_head_tv.setText(cha_cowrkname);
        String disp_name = (String) SharedPref.getFromPrefs(this, "user_display_name", "");
        emp_head_tv.setText(disp_name);
        toolbartitle = cha_subname;
        // Both requests are enqueued one after the other without waiting; only getFavTopic shows
        // and closes the loading dialog.
        getChaResult(cha_planid);
        getFavTopic(cha_planid);
        texttitle.setText(toolbartitle);
        // The search box stays hidden until the search icon is tapped; nothing hides it again.
        search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_ed.setVisibility(View.VISIBLE);
            }
        });
        // Same rule as onBackPressed: "Sub" returns to Challenge_Viewall, any other value to
        // Challenge_content_Frag, and finish() removes this screen so it is not left under the new
        // one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cha_from.equals("Sub")){
                    Intent intent = new Intent(Cha_Result.this, Challenge_Viewall.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(Cha_Result.this, Challenge_content_Frag.class);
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
                // Lower-cases with the device locale on every change; the adapter's filter method
                // decides how rows match.
                String text = search_ed.getText().toString()
                        .toLowerCase(Locale.getDefault());
                // the adapter only exists once answers have been loaded
                if (topicsAdapter != null) {
                    topicsAdapter.filter(text);
                }
            }
        });
    }


    /**
     * Loads the questions and answers for one plan and binds them to the list; on a null body, a
     * success flag other than "true" (case ignored), an empty result or a network failure it shows
     * the no-data text and hides the list.
     */
    public void getFavTopic(String sub_plan) {
        String loader_msg = dloadingmsg;
        // The dialog opens before the request, and every callback path below closes it first.
        Constants.callDialog(context, loader_msg);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getChaQusAns("getChaQusAns",sharedData.getUserId(),sub_plan).enqueue(new Callback<ChaAnsModel>() {
            @Override
            public void onResponse(Call<ChaAnsModel> call, Response<ChaAnsModel> response) {
                Constants.closeDialog(context);
                approveModels.clear();
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    rv_participant.setVisibility(View.VISIBLE);
                    approveModels = response.body().getMessage().getData().getResult();
                    // The adapter and layout manager are only created when rows exist, so
                    // topicsAdapter stays null after an empty load and the search watcher skips
                    // filtering.
                    if (approveModels.size() > 0) {
                        topicsAdapter = new ChaAnsAdapter(context, approveModels, calltype);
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
            public void onFailure(Call<ChaAnsModel> call, Throwable t) {
                Constants.closeDialog(context);
                txtnoData.setVisibility(View.VISIBLE);
                rv_participant.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the score header from the first result row for the plan; it has no loader and leaves
     * the header unchanged on network failure.
     */
    public void getChaResult(String sub_plan) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getChaResult("getChaResult",sharedData.getUserId(),sub_plan).enqueue(new Callback<ChaResModel>() {
            @Override
            public void onResponse(Call<ChaResModel> call, Response<ChaResModel> response) {
                charesModels.clear();
                // A null body or a success flag other than "true" falls to the else branch, which
                // shows 0 to 0 and an empty result label.
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    rv_participant.setVisibility(View.VISIBLE);
                    charesModels = response.body().getMessage().getData().getResult();
                    if (charesModels.size() > 0) {
                        // Appending an empty string turns the score into text, so setText cannot
                        // read a numeric value as a string resource id.
                        emp_scr_tv.setText(charesModels.get(0).getCha_per()+"");
                        cowork_scr_tv.setText(charesModels.get(0).getCha_cowrk_per()+"");
                        cha_res_tv.setText(charesModels.get(0).getCha_result());
                        // The result id picks the colours: "1" paints the label, user score and
                        // banner col_com and the coworker score red.
                        if (charesModels.get(0).getCha_result_id().equals("1")) {
                            cha_res_tv.setTextColor(getResources().getColor(R.color.col_com));
                            emp_scr_tv.setTextColor(getResources().getColor(R.color.col_com));
                            status_ll.setBackgroundResource(R.color.col_com);
                            cowork_scr_tv.setTextColor(getResources().getColor(R.color.red));
                        }else if(charesModels.get(0).getCha_result_id().equals("2")){
                            cha_res_tv.setTextColor(getResources().getColor(R.color.col_inp));
                            emp_scr_tv.setTextColor(getResources().getColor(R.color.col_inp));
                            status_ll.setBackgroundResource(R.color.col_inp);
                            cowork_scr_tv.setTextColor(getResources().getColor(R.color.col_inp));
                        }else{
                            cha_res_tv.setTextColor(getResources().getColor(R.color.red));
                            emp_scr_tv.setTextColor(getResources().getColor(R.color.red));
                            status_ll.setBackgroundResource(R.color.red);
                            cowork_scr_tv.setTextColor(getResources().getColor(R.color.col_com));
                        }

                    } else {
                        // An empty result list resets the header in the same way as an
                        // unsuccessful response.
                        emp_scr_tv.setText("0");
                        cowork_scr_tv.setText("0");
                        cha_res_tv.setText("");
                    }

                } else {
                    emp_scr_tv.setText("0");
                    cowork_scr_tv.setText("0");
                    cha_res_tv.setText("");
                }
            }

            @Override
            public void onFailure(Call<ChaResModel> call, Throwable t) {
                // The loader dialog belongs to getFavTopic, which closes it itself.
            }
        });
    }
    /**
     * Starts the target screen explicitly and finishes, rather than popping the back stack, so the
     * destination depends only on "cha_from".
     */
    @Override
    public void onBackPressed() {
        if (cha_from.equals("Sub")){
            Intent intent = new Intent(Cha_Result.this, Challenge_Viewall.class);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(Cha_Result.this, Challenge_content_Frag.class);
            startActivity(intent);
            finish();
        }
    }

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
        // Each label is read for the stored language; an empty string from the database means no
        // translation, and the English default is used, e.g. a missing "d_loading" gives "Loading.
        // .".
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        // The label is looked up twice, once to test for empty and once to assign it.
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

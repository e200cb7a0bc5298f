/*
 * Shows one of four server-fetched lists (favourite topics, active challenges, co-workers or game
 * history) in a single RecyclerView, picking which one from a code saved in shared preferences
 * under "parent_cflag". onCreate first loads localized strings from the label database, then reads
 * the code, sets the title and starts the matching Retrofit request. The request's callback stores
 * the result list, builds the adapter and toggles between the list and a no-data label. The same
 * code sends search text to whichever adapter was built. Both the toolbar's up arrow and the back
 * button reopen Challenge_content_Frag and close this screen.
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

import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.challenge.pojo.AchaModel;
import com.rsa.aarti.challenge.pojo.CoworkModel;
import com.rsa.aarti.challenge.pojo.GamHisModel;
import com.rsa.aarti.challenge.pojo.TopicModel;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Challenge_Viewall extends AppCompatActivity {

    RecyclerView rv_participant;
    Context context;
    ActChaAdapter actChaAdapter;
    TopicsAdapter topicsAdapter;
    CoworkAdapter coworkAdapter;
    GamHisAdapter gamhisAdapter;
    APIInterface apiInterface;
    SharedData sharedData;
    Toolbar toolbar;
    TextView texttitle;
    /**
     * par_cflag is read once in onCreate and not changed later. The choice of loader and the
     * routing of search text both branch on it, so a new mode needs a branch in both places.
     * toolbartitle stays null when the code matches none of the four branches.
     */
    String par_cflag, toolbartitle;
    ImageView search_iv;
    EditText search_ed;

    /*No Data*/
    TextView txtnoData;

    /**
     * calltype is never assigned in this class, so every adapter is built with the int default of
     * 0.
     */
    int calltype;

    /*Model*/
    List<TopicModel.Message.Data.Result> approveModels = new ArrayList<>();
    /**
     * Each callback replaces these lists with the list object from the server response instead of
     * adding to them.
     */
    List<AchaModel.Message.Data.Result> achaModels = new ArrayList<>();
    List<CoworkModel.Message.Data.Result> cowrkModels = new ArrayList<>();
    List<GamHisModel.Message.Data.Result> gamhisModels = new ArrayList<>();

    DBHandler dbHandler;

    String lang_code;
    /**
     * These are filled by initiatelangconstants. Only dloadingmsg is read in this class, as the
     * loading dialog's text.
     */
    String checkInternettoast = "", checktryagaintoast = "";
    String dloadingmsg = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant);
        setupWindowAnimations();

        context = Challenge_Viewall.this;
        sharedData = new SharedData(context);

        // dbHandler must exist before initiatelangconstants runs, because that method reads labels
        // from it. That method in turn must run before any loader, because each loader shows
        // dloadingmsg.
        this.dbHandler = new DBHandler(context);
        initiatelangconstants();

        apiInterface = APIClient.getClient().create(APIInterface.class);

        rv_participant = findViewById(R.id.rv_participant);
        toolbar = findViewById(R.id.participant_list_toolbar);
        texttitle = findViewById(R.id.txttitleparticipant);
        txtnoData = findViewById(R.id.txtnodata);
        search_iv = findViewById(R.id.search_iv);
        search_ed = findViewById(R.id.search_ed);
        search_iv.setVisibility(View.VISIBLE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The default "" matches none of the four codes. In that case no request is sent, no
        // adapter is created and the search field filters nothing.
        par_cflag = (String) SharedPref.getFromPrefs(context, "parent_cflag", "");

        if (par_cflag.equals("FTOP")) {
            toolbartitle = "Topics";
            getFavTopic();
        } else if (par_cflag.equals("ACHA")) {
            toolbartitle = "Active Challenges";
            getActiveCha();
        } else if (par_cflag.equals("PWCW")) {
            toolbartitle = "Co-workers";
            getCoWorkCha();
        } else if (par_cflag.equals("GHIS")) {
            toolbartitle = "Game History";
            getGameHis();
        }

        texttitle.setText(toolbartitle);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Challenge_Viewall.this, Challenge_content_Frag.class);
                startActivity(intent);
                finish();
            }
        });

        // Tapping the icon only makes the field visible. Nothing in this class hides it again.
        search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_ed.setVisibility(View.VISIBLE);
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
                // This reads the whole field rather than using s, then lowercases it with the
                // device locale. For example, "Quiz" becomes "quiz" before it reaches the
                // adapter's filter.
                String text = search_ed.getText().toString().toLowerCase(Locale.getDefault());

                // Each null check matters because an adapter exists only after a successful,
                // non-empty response. Typing while the request is still loading, or after it
                // failed, does nothing.
                if (par_cflag.equals("FTOP")) {
                    if (topicsAdapter != null) topicsAdapter.filter(text);
                } else if (par_cflag.equals("ACHA")) {
                    if (actChaAdapter != null) actChaAdapter.filter(text);
                } else if (par_cflag.equals("PWCW")) {
                    if (coworkAdapter != null) coworkAdapter.filter(text);
                } else if (par_cflag.equals("GHIS")) {
                    if (gamhisAdapter != null) gamhisAdapter.filter(text);
                }
            }
        });
    }

    public void getFavTopic() {
        // The dialog opened here is closed as the first step of both onResponse and onFailure, so
        // it is dismissed however the call ends.
        Constants.callDialog(context, dloadingmsg);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // The call sends the literal action name "getChaFavTopic" together with the stored user
        // id. The other three loaders follow the same pattern, each with its own action name.
        Call<TopicModel> calltopicdata = apiInterface.getChaFavTopic("getChaFavTopic",
                sharedData.getUserId());
        calltopicdata.enqueue(new Callback<TopicModel>() {
            @Override
            public void onResponse(Call<TopicModel> call, Response<TopicModel> response) {
                Constants.closeDialog(context);
                approveModels.clear();

                // Retrofit returns a null body for non-2xx HTTP codes, so those responses fall to
                // the no-data branch. The success flag is compared case-insensitively, so "TRUE"
                // passes as well.
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    rv_participant.setVisibility(View.VISIBLE);

                    approveModels = response.body().getMessage().getData().getResult();
                    if (approveModels.size() > 0) {

                        // The adapter receives the same list object that approveModels now refers
                        // to. Setting the layout manager here means it is only attached once there
                        // is data to show.
                        topicsAdapter = new TopicsAdapter(context, approveModels, calltype);
                        rv_participant.setLayoutManager(new LinearLayoutManager(context));
                        rv_participant.setAdapter(topicsAdapter);
                        topicsAdapter.notifyDataSetChanged();
                    } else {
                        // A successful but empty result is shown exactly like a failure: the
                        // no-data label appears and the list is hidden.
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
                // Retrofit calls onFailure for network errors or when the response cannot be
                // converted. The screen then shows the no-data label and does not retry.
                Constants.closeDialog(context);
                txtnoData.setVisibility(View.VISIBLE);
                rv_participant.setVisibility(View.GONE);
            }
        });
    }

    /**
     * For each of three label keys, this looks up the text for the saved language code and keeps
     * it if it is non-empty; otherwise it uses an English fallback. A key that is found is read
     * twice: once for the test and once for the value.
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");

        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals(""))
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        else checkInternettoast = "Check Your Internet Connection !";

        if (!dbHandler.getLabelName(lang_code, "t_try_agn").equals(""))
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        else checktryagaintoast = "Try Again .";

        if (!dbHandler.getLabelName(lang_code, "d_loading").equals(""))
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        else dloadingmsg = "Loading. .";
    }

    /**
     * This follows the same flow as getFavTopic, but for active challenges. Results go into
     * achaModels and actChaAdapter, which the ACHA search branch filters.
     */
    public void getActiveCha() {
        Constants.callDialog(context, dloadingmsg);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        Call<AchaModel> calltopicdata = apiInterface.getActiveCha("getActiveCha",
                sharedData.getUserId());
        calltopicdata.enqueue(new Callback<AchaModel>() {
            @Override
            public void onResponse(Call<AchaModel> call, Response<AchaModel> response) {
                Constants.closeDialog(context);
                approveModels.clear();

                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    rv_participant.setVisibility(View.VISIBLE);

                    // achaModels now points at the server's list. The clear() above works on
                    // approveModels, not on this list.
                    achaModels = response.body().getMessage().getData().getResult();
                    if (achaModels.size() > 0) {

                        actChaAdapter = new ActChaAdapter(context, achaModels, calltype);
                        rv_participant.setLayoutManager(new LinearLayoutManager(context));
                        rv_participant.setAdapter(actChaAdapter);
                        actChaAdapter.notifyDataSetChanged();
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
            public void onFailure(Call<AchaModel> call, Throwable t) {
                Constants.closeDialog(context);
                txtnoData.setVisibility(View.VISIBLE);
                rv_participant.setVisibility(View.GONE);
            }
        });
    }

    /**
     * This follows the same flow as getFavTopic, but for co-workers. The clear() on the previous
     * cowrkModels list runs before the reference is replaced, and the result feeds coworkAdapter
     * for the PWCW search branch.
     */
    public void getCoWorkCha() {
        Constants.callDialog(context, dloadingmsg);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        Call<CoworkModel> calltopicdata = apiInterface.getCoWorkCha("getCoWorkCha",
                sharedData.getUserId());
        calltopicdata.enqueue(new Callback<CoworkModel>() {
            @Override
            public void onResponse(Call<CoworkModel> call, Response<CoworkModel> response) {
                Constants.closeDialog(context);
                cowrkModels.clear();

                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    rv_participant.setVisibility(View.VISIBLE);

                    cowrkModels = response.body().getMessage().getData().getResult();
                    if (cowrkModels.size() > 0) {

                        coworkAdapter = new CoworkAdapter(context, cowrkModels, calltype);
                        rv_participant.setLayoutManager(new LinearLayoutManager(context));
                        rv_participant.setAdapter(coworkAdapter);
                        coworkAdapter.notifyDataSetChanged();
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
            public void onFailure(Call<CoworkModel> call, Throwable t) {
                Constants.closeDialog(context);
                txtnoData.setVisibility(View.VISIBLE);
                rv_participant.setVisibility(View.GONE);
            }
        });
    }

    /**
     * This follows the same flow as getFavTopic, but for game history. Results go into
     * gamhisModels and gamhisAdapter, which the GHIS search branch filters.
     */
    public void getGameHis() {
        Constants.callDialog(context, dloadingmsg);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        Call<GamHisModel> calltopicdata = apiInterface.getGameHis("getGameHis",
                sharedData.getUserId());
        calltopicdata.enqueue(new Callback<GamHisModel>() {
            @Override
            public void onResponse(Call<GamHisModel> call, Response<GamHisModel> response) {
                Constants.closeDialog(context);
                gamhisModels.clear();

                // As in the other loaders, a null body or a success flag other than "true" shows
                // the no-data label.
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    rv_participant.setVisibility(View.VISIBLE);

                    gamhisModels = response.body().getMessage().getData().getResult();
                    if (gamhisModels.size() > 0) {

                        gamhisAdapter = new GamHisAdapter(context, gamhisModels, calltype);
                        rv_participant.setLayoutManager(new LinearLayoutManager(context));
                        rv_participant.setAdapter(gamhisAdapter);
                        gamhisAdapter.notifyDataSetChanged();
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
            public void onFailure(Call<GamHisModel> call, Throwable t) {
                Constants.closeDialog(context);
                txtnoData.setVisibility(View.VISIBLE);
                rv_participant.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The back button does the same as the toolbar's up arrow: it starts Challenge_content_Frag as
     * a new activity and finishes this one, so this screen is not left on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Challenge_content_Frag.class);
        startActivity(intent);
        finish();
    }

    /**
     * This is called in onCreate right after setContentView. It sets a fade lasting 1000 ms when
     * the window enters and a slide lasting 1000 ms for the return transition when the activity is
     * left.
     */
    private void setupWindowAnimations() {
        Fade fade = new Fade();
        fade.setDuration(1000);
        getWindow().setEnterTransition(fade);

        Slide slide = new Slide();
        slide.setDuration(1000);
        getWindow().setReturnTransition(slide);
    }
}

/*
 * Shows one question and its answers. The question id and text come from the intent extras set by
 * AskMeAdapter, and the text is shown at once in the header. Then one call fetches the answers for
 * the stored user and that id. On a reply whose success flag is "true" the result list replaces
 * the field and is bound through AskMeAnswerAdapter, and a transport failure shows the localized
 * try-again toast.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.AskMeAnswerListData;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskMeAnswerActivity extends AppCompatActivity {

    SharedData sharedData;

    Context context;
    APIInterface apiInterface;
    DBHandler dbHandler;
    String lang_code, userId;
    String checkInternettoast = "", checktryagaintoast = "";
    RecyclerView askme_answer_recycler;
    /**
     * Starts as an empty list so clear() in the callback never meets null; a successful reply
     * replaces it with the server's list.
     */
    List<AskMeAnswerListData.Message.Data.Result> askMeAnswerListData = new ArrayList<>();
    TextView askme_answerlist_Question,tv_no_answers_available;
    private static final String TAG = AskMeAnswerActivity.class.getSimpleName();
    String ask_id,question;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askmeanswer);
        askme_answer_recycler = findViewById(R.id.askme_answer_recycler);
        askme_answerlist_Question = findViewById(R.id.askme_answerlist_Question);

        Toolbar toolbar = findViewById(R.id.askmeanswer_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);

        context = AskMeAnswerActivity.this;
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        initiatelangconstants();
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Read with an empty-string default, so a missing user id is still sent as an empty value.
        userId = (String) SharedPref.getFromPrefs(this, "userid", "");

                // Both extras are null when the activity is started without them; the header then
                // reads "Q : null" and a null id is passed to the request.
                ask_id = getIntent().getStringExtra("ask_id");
                question = getIntent().getStringExtra("question");

        Log.i(TAG, "ask_id: " + ask_id + " question: " + question);

        askme_answerlist_Question.setText("Q : " + question);

        // Unlike the question list, this fetch shows no loading dialog, so the screen stays blank
        // until the reply arrives.
        getAskMeAnswers(userId, ask_id,question);


    }

    /**
     * Same fallback as the question list: the label for the saved language when it is not empty,
     * otherwise built-in English text.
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

    private void getAskMeAnswers(String userId, String ask_id,String question) {


        apiInterface.getAskMeAnswerList("getAskExpertview", userId, ask_id).enqueue(new Callback<AskMeAnswerListData>() {
            @Override
            public void onResponse(Call<AskMeAnswerListData> call, Response<AskMeAnswerListData> response) {

                // Clearing before the checks empties the old list even when the reply is
                // unsuccessful and nothing new is bound.
                askMeAnswerListData.clear();
                if (response.isSuccessful()) {
                    if (response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {

                        // Reassigning the field means a later clear() acts on the list held by
                        // this adapter.
                        askMeAnswerListData = response.body().getMessage().getData().getResult();
                        AskMeAnswerAdapter askMeAnswerAdapter = new AskMeAnswerAdapter(context, askMeAnswerListData,question);
                        askme_answer_recycler.setAdapter(askMeAnswerAdapter);
                        askme_answer_recycler.setLayoutManager(new LinearLayoutManager(context));

                    }

                }
            }

            @Override
            public void onFailure(Call<AskMeAnswerListData> call, Throwable t) {

                // Only transport failures show a toast; HTTP errors and a false success flag end
                // quietly with no adapter set.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    //when back button is pressed
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

/*
 * Lets a user pick a topic from a server-supplied list, type a question and send both to the
 * server, then opens AskMeActivity on a positive reply. onCreate loads localized toast text,
 * starts the topic request, seeds two parallel lists with a placeholder entry, and wires up the
 * spinner and the submit button. The topic callback appends names and ids to those lists at
 * matching positions and attaches the spinner adapter. Choosing a spinner entry copies the id at
 * that position into brandId. The submit handler checks brandId and the question text before
 * putLeadOpportunity posts them as a JSON array.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rsa.aarti.Pojo.AskMeQuestionPickListData;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskMeQuestionActivity extends AppCompatActivity {
    private static final String TAG = AskMeQuestionActivity.class.getSimpleName();
    Spinner topic_spinner;
    EditText et_enter_question;
    Button btn_submit_question;
    Context context;
    SharedData sharedData;
    DBHandler dbHandler;
    //constants
    String lang_code, checkInternettoast = "", checktryagaintoast = "";
    String brandId,question;
    /**
     * These lists run in parallel: entry i of the name list shown in the spinner pairs with entry
     * i of the id list, so every append must go to both lists together.
     */
    List<String> topicArrayList, topicIdArrayList;
    APIInterface apiInterface;

    String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askmequestion);
        context = getApplicationContext();
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        initiatelangconstants();
        // Read from shared preferences with "" as the fallback; the same id is sent with the topic
        // request and written into the submitted record.
        user_id = (String) SharedPref.getFromPrefs(AskMeQuestionActivity.this, "userid", "");

        apiInterface = APIClient.getClient().create(APIInterface.class);

        topic_spinner = (Spinner) findViewById(R.id.topic_spinner);
        et_enter_question = (EditText) findViewById(R.id.et_enter_question);
        btn_submit_question = (Button) findViewById(R.id.btn_submit_question);
        Toolbar toolbar = findViewById(R.id.askmequestion_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The request is asynchronous; its callback appends to the lists created below and then
        // builds the spinner adapter from them.
        getTopicPickList(user_id);

        // Index 0 is a placeholder whose id "0" the submit handler treats as no topic chosen.
        topicArrayList = new ArrayList<>();
        topicArrayList.add("Please select topic first");

        topicIdArrayList = new ArrayList<>();
        topicIdArrayList.add("0");


        topic_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position to the id list; for example, with two topics loaded,
                // position 2 gives the second topic's id and position 0 gives "0".
                brandId = topicIdArrayList.get(position);
                Log.i(TAG, "Selected topic ID: " +brandId);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_submit_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 question = et_enter_question.getText().toString().trim();
                // The checks run in order: an empty question only marks the text field, and only a
                // non-empty question goes on to the topic check and then to submission.
                if(question.length()==0){
                    et_enter_question.setError("Enter a question");
                }
                // brandId stays null until the topic list has been loaded
                else if(brandId == null || brandId.equalsIgnoreCase("0")){
                    Toast.makeText(AskMeQuestionActivity.this, "Select a topic", Toast.LENGTH_SHORT).show();
                }else {
                    putLeadOpportunity();
                }
            }
        });

    }

    private void getTopicPickList(String userid) {
        Call<AskMeQuestionPickListData> call = apiInterface.getAskMeQuestioNPickList("getAskBrand",userid);
        call.enqueue(new Callback<AskMeQuestionPickListData>() {
            @Override
            public void onResponse(Call<AskMeQuestionPickListData> call, Response<AskMeQuestionPickListData> response) {
                // A failed HTTP status or a missing body shows the try-again toast and attaches no
                // adapter, so the spinner offers no topics.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each result adds its name and its id at the same new index, which keeps both
                // lists aligned after the placeholder.
                for (int i=0;i<response.body().getMessage().getData().getResult().size();i++){
                    Log.i(TAG, "Topic List: " +response.body().getMessage().getData().getResult().get(i).getAskBrandName());
                    topicArrayList.add(response.body().getMessage().getData().getResult().get(i).getAskBrandName());
                    topicIdArrayList.add(response.body().getMessage().getData().getResult().get(i).getAskBrandId());
                }

                SpinnerAdapter spinnerAdapter = new SpinnerAdapter(AskMeQuestionActivity.this,topicArrayList);
                topic_spinner.setAdapter(spinnerAdapter);
            }

            @Override
            public void onFailure(Call<AskMeQuestionPickListData> call, Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up both toast texts for the stored language code; when the database returns "" for a
     * key, that text falls back to its English default.
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals(""))
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        else
            checkInternettoast = "Check Your Internet Connection !";

        if (!dbHandler.getLabelName(lang_code, "t_try_agn").equals(""))
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        else
            checktryagaintoast = "Try Again .";

    }

    /**
     * Builds one JSON object with the user as owner, creator and modifier, the selected topic id
     * and the trimmed question, wraps it in a one-element array, and sends the array's string form
     * with the "PutAskExpert" action.
     */
    private void putLeadOpportunity() {
        JSONArray mArray = new JSONArray();
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("user_id",user_id);
            mObject.put("brand_id",brandId);
            mObject.put("cont","");
            mObject.put("desc",question);
            mObject.put("created_by",user_id);
            mObject.put("modified_by",user_id);
            mArray.put(mObject);
            Log.d("json", " AskMeQuestionActivity Data " + mArray);
        } catch (JSONException e) {
            // A JSON error is only printed; the request is still sent, and if the object was never
            // added to the array, the content is "[]".
            e.printStackTrace();
        }
        String content = mArray.toString();
        Call<Success> call = apiInterface.putLeadOpp("PutAskExpert",user_id,content);
        call.enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                // Navigation happens only on a successful HTTP status whose body reports success
                // "true" in any letter case; every other reply shows a generic toast.
                if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                Intent intent = new Intent(AskMeQuestionActivity.this, AskMeActivity.class);
                    startActivity(intent);
                    // finish removes this form, so pressing back in AskMeActivity does not return
                    // to it.
                    finish();

            }
            else{
                Toast.makeText(AskMeQuestionActivity.this, "Something went wrong ...", Toast.LENGTH_SHORT).show();
            }
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                // Network or conversion failures show the localized try-again text.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button, and the event is reported as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

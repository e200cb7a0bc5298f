/*
 * Lets the user compose a message with a title and description and send it to a server. onCreate
 * wires up the views, loads localized toast text through DBHandler labels, builds the Retrofit API
 * interface and reads the stored user id. When Submit is pressed, both fields are validated. The
 * message is then wrapped in a one-element JSON array and posted asynchronously, and the activity
 * finishes only when the server reports success.
 */
package com.rsa.aarti.MyPageFragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.SharedData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMessageActivity extends AppCompatActivity {
    private static final String TAG = NewMessageActivity.class.getSimpleName();
    // Input data section ...
    String title;
    /**
     * Overwritten on each submit from the trimmed inputs and read by putNewMessageFromMe, so both
     * are set before a request is built.
     */
    String description;
    String user_id;

    String lang_code;
    /**
     * Localized toast texts, filled by initiatelangconstants in onCreate.
     */
    String checkInternettoast = "";
    String checktryagaintoast = "";

    SharedData sharedData;
    EditText messageFromMeTitle;
    EditText messageFromMeDesc;

    AppBarLayout appBarLayout;
    Toolbar knowledgeCenterContentToolbar;
    TextView contentTitle;
    Context context;
    // db instance
    DBHandler dbHandler;
    //api ...
    APIInterface apiInterface;


    Button message_from_me_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmessage);
        // The application context is used for SharedData, DBHandler and the language preference
        // lookup.
        context=getApplicationContext();
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        message_from_me_submit = findViewById(R.id.message_from_me_submit);
        messageFromMeDesc = findViewById(R.id.message_from_me_desc);
        messageFromMeTitle = findViewById(R.id.message_from_me_title);
        message_from_me_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                message_from_me_submit();
            }
        });
        // Needs context and dbHandler, so it must run after they are assigned above.
        initiatelangconstants();
        Toolbar toolbar = findViewById(R.id.new_message_from_me_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Clicks can only arrive after onCreate returns, so apiInterface and user_id are set
        // before any submit uses them.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Falls back to the default given here when no user id is stored, and is sent as is.
        user_id = (String) SharedPref.getFromPrefs(this, "userid", "");
    }

    private void initiatelangconstants() {
        // Each label is looked up by language code and key. An empty result means there is no
        // translation, so the built-in English text is used instead.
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
    }

    public void message_from_me_submit() {
        title = messageFromMeTitle.getText().toString().trim();
        description = messageFromMeDesc.getText().toString().trim();

        // The title is checked first, so with both fields empty only the title error shows.
        // Because of the trim, input made only of spaces counts as empty.
        if (title.length() == 0) {
            messageFromMeTitle.setError("Enter a Title");
            messageFromMeTitle.requestFocus();
        } else if (description.length() == 0) {
            messageFromMeDesc.setError("Enter Description");
            messageFromMeDesc.requestFocus();
        } else {
            putNewMessageFromMe(user_id);
        }
    }

    private void putNewMessageFromMe(String user_id) {


        // The payload is a one-element JSON array holding the user id, title and description, with
        // empty file name and path fields.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("title", title);
            jsonObject.put("desc", description);
            jsonObject.put("file_name", "");
            jsonObject.put("file_path", "");
            jsonArray.put(jsonObject);
            Log.d("json", " syncPunchAttendance " + jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = jsonArray.toString();


        Log.i(TAG, "putNewMessageFromMe data: " + data);

        // The action name and the JSON string are sent together. enqueue runs the call off the
        // main thread, and the callbacks come back on it, so the toasts and finish are allowed
        // there.
        apiInterface.putNewMessageFromMe("putMessageFromMe", data).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                // Success needs both an HTTP 2xx response and a body whose success flag equals
                // "true", ignoring case. Anything else shows a generic toast and keeps the screen
                // open so the user can resubmit.
                if (!response.isSuccessful() || !response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    // error case
                    Toast.makeText(NewMessageActivity.this, "Something wrong...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NewMessageActivity.this, "Success!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                // A network or parsing failure shows the localized try-again text.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

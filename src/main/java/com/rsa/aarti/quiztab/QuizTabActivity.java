/*
 * Shows a plan's quiz as one tab per session. On start it reads the plan and employee ids from the
 * launching Intent and fetches the plan's quiz from the server through Retrofit. It stores the
 * returned rows through DBHandler, then reads them back grouped by session to build the tabs and
 * ViewPager pages. Selecting a tab copies the plan, session and user ids into SharedData and the
 * static Constants fields, then switches the page.
 */
package com.rsa.aarti.quiztab;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rsa.aarti.Model.SessionModel;
import com.rsa.aarti.Pojo.Surveyquiz;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.Question_model;
import com.rsa.aarti.quiz.QuizFragment;
import com.rsa.aarti.quiz.Quiz_Sqlfile;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizTabActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    ViewPagerAdapter adapter;
    Context context;
    SharedData sharedData;
    DBHandler dbHandler;
    /**
     * Holds one entry per session, in the order the grouped database rows come back. The same list
     * object is handed to the adapter, so tab positions index straight into it.
     */
    ArrayList<SessionModel> sessionList = new ArrayList<>();
    List<Question_model> quesList;
    String planId, userId;
    Quiz_Sqlfile quiz_sqlfile;
    APIInterface apiInterface;
    Question_model question_model;
    String lang_code;
    String checkInternettoast = "", checktryagaintoast = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_tab);
        context = this;
        quiz_sqlfile = new Quiz_Sqlfile(context);
        dbHandler = new DBHandler(QuizTabActivity.this);
        sharedData = new SharedData(context);
        question_model = new Question_model();
        // Must run after dbHandler is created, because it reads from it, and before getAuditQuiz,
        // which sends lang_code with the request.
        initiatelangconstants();


        Intent intent = getIntent();
        // The launching Intent must carry extras, or getExtras returns null and this line throws.
        // A missing key does not fail: String.valueOf turns it into the string "null".
        planId = String.valueOf(intent.getExtras().get("planId"));
        userId = String.valueOf(intent.getExtras().get("empId"));
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The request runs asynchronously, and Retrofit delivers its callback on the main thread
        // after onCreate returns. By then viewPager and tabLayout below are assigned, which
        // getSessionData needs.
        getAuditQuiz();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Tuneem");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_backarrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuizTabActivity.this.finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    Log.v("VVVVV", "Position" + tab.getPosition() + " ID" + sessionList.get(tab.getPosition()).getSession_id());
                    // Any failure here, such as a position beyond sessionList, is caught and
                    // printed, so tapping a tab cannot crash the activity. The ids are written
                    // before setCurrentItem so they are current when the page changes.
                    sharedData.setSessionId(sessionList.get(tab.getPosition()).getSession_id());
                    sharedData.setCourseId(planId);
                    sharedData.setUserId(userId);
                    Constants.PLANID = planId;
                    Constants.SESSIONID = sessionList.get(tab.getPosition()).getSession_id();
                    Constants.USERID = userId;
                    viewPager.setCurrentItem(tab.getPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initiatelangconstants() {
        // Looks each label up for the saved language code and falls back to English text when the
        // lookup returns an empty string. With no saved code, the empty string is used as the
        // language.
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

    private void getSessionData() {
        try {
            // A selection fragment for getAllQuiz. sqlEscapeString quotes both ids, and group by
            // session_id collapses the rows to one per session, each becoming a tab. Example: rows
            // for sessions 3, 3 and 5 give two tabs.
            String query = "schedule_course_id=" + DatabaseUtils.sqlEscapeString(planId) + " and  user_id = " + DatabaseUtils.sqlEscapeString(userId) + " group by session_id";
            quesList = quiz_sqlfile.getAllQuiz(query);

            sharedData.setCourseId(planId);
            sharedData.setUserId(userId);
            Constants.PLANID = planId;
            Constants.USERID = userId;

            // Nothing clears sessionList first, so each call adds a tab for every returned session
            // on top of any entries already there.
            for (Question_model question_model : quesList) {
                String sessionId = String.valueOf(question_model.getSession_id());
                SessionModel sessionModel = new SessionModel();
                sessionModel.setSession_id(sessionId);
                sessionModel.setSeessionTitle(question_model.getSessionName());
                sessionList.add(sessionModel);
            }

            adapter = new ViewPagerAdapter(getSupportFragmentManager(), sessionList, context);
            viewPager.setAdapter(adapter);
            // Keeps a page alive for every session, so the fragments of other tabs are not
            // destroyed when the user moves away from them.
            viewPager.setOffscreenPageLimit(sessionList.size());
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                QuizFragment.newInstance(Constants.PLANID, Constants.SESSIONID, Constants.USERID);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void getAuditQuiz() {
        // Sends the logged-in id from SharedPref along with the Intent's ids and lang_code. The
        // query only starts here, and the result arrives in one of the two callbacks below.
        apiInterface.getAuditScheduledCourses("getPlanQuiz", (String) SharedPref.getFromPrefs(context, "userid", ""), "audit", userId, planId, "", "", lang_code, "").enqueue(new Callback<Surveyquiz>() {
            @Override
            public void onResponse(Call<Surveyquiz> call, Response<Surveyquiz> response) {
                try {
                    // success is compared as the string "true". A null body, as on an HTTP error,
                    // throws inside the try and is caught, and the try-again toast is shown.
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        List list = response.body().getMessage().getData().getResult();
                        Toast.makeText(context, "" + response.body().getMessage().getData().getResult().size(), Toast.LENGTH_SHORT).show();
                        Log.v("TTTTT", "RESPONSE" + list);
                        // Stores the rows before getSessionData runs, because the tabs are built
                        // from what is read back from the database, not from this list.
                        dbHandler.insertSurveyQuiz(list);
                        getSessionData();
                    } else {
                        Toast.makeText(context, "No Data", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Surveyquiz> call, Throwable t) {
                // Network and conversion failures land here and show the localized try-again text,
                // and no tabs are built.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });


    }


}

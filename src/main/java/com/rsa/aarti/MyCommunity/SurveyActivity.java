/*
 * Lists the user's scheduled surveys (type "SRV") and opens the Quiz screen for a tapped survey.
 * onCreate sets up the localized texts, the toolbar title from the "titlename" extra and an
 * adapter. It then calls getCourse, which fills surveyModelslist and the adapter. A row click
 * records the title and calls checkData, which counts the locally stored questions for that plan.
 * That count decides whether Quiz opens directly or getQuizData first downloads the questions and
 * stores them through DBHandler.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.Survey;
import com.rsa.aarti.Pojo.Surveyquiz;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.RecyclerItemClickListener;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.Question_model;
import com.rsa.aarti.quiz.Quiz;
import com.rsa.aarti.quiz.Quiz_Sqlfile;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyActivity extends AppCompatActivity {
    APIInterface apiInterface;
    /**
     * This is the adapter's initial, empty backing list. Clicks index surveyModelslist instead.
     */
    ArrayList<Survey.Message.Data.Result> collectionAndDepositList = new ArrayList<>();
    Context context;
    String lang_code;
    List<Question_model> quesList;
    RecyclerView rvSurvay;
    SharedData sharedData;
    Quiz_Sqlfile sqlfile;
    /**
     * Filled by getCourse. A row click reads its plan id and title by position from here, so it
     * depends on this list having been loaded.
     */
    ArrayList<Survey.Message.Data.Result> surveyModelslist = new ArrayList<>();
    SurveyAdapter surveyAdapter;
    Toolbar survey_list_toolbar;
    DBHandler dbHandler;
    String toolbartitle;
    TextView txtsurvey;
    String checkInternettoast = "";
    String checktryagaintoast = "";
    /**
     * Set by initiatelangconstants and shown in the loading dialogs of getCourse and getQuizData.
     */
    String dloadingmsg="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_survey);
        this.context = this;
        this.txtsurvey = (TextView) findViewById(R.id.txtsurvey);

        this.dbHandler=new DBHandler(context);
        // This runs after dbHandler is created, because it reads labels from it, and before
        // getCourse shows dloadingmsg.
        initiatelangconstants();

        Toolbar toolbar = (Toolbar) findViewById(R.id.survey_list_toolbar);
        this.survey_list_toolbar = toolbar;
        // Requires the launching intent to carry extras with "titlename"; a null extras bundle
        // throws here.
        String titlename = getIntent().getExtras().getString("titlename");
        this.txtsurvey.setText(titlename);
        this.sharedData = new SharedData(this.context);
        this.apiInterface = (APIInterface) APIClient.getClient().create(APIInterface.class);
        this.sqlfile = new Quiz_Sqlfile(this.context);
        this.rvSurvay = (RecyclerView) findViewById(R.id.rvSurvay);
        this.surveyAdapter = new SurveyAdapter(this.collectionAndDepositList, this);
        this.rvSurvay.setAdapter(surveyAdapter);
        this.rvSurvay.setLayoutManager(new LinearLayoutManager(this));
        setSupportActionBar(this.survey_list_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.survey_list_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyActivity.super.onBackPressed();
            }
        });
        // The request is asynchronous, so the list fills after onCreate returns.
        getCourse();
        this.rvSurvay.addOnItemTouchListener(new RecyclerItemClickListener(this.context, this.rvSurvay, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // The plan id serves as the schedule_course_id for both the local lookup and the
                // server call.
                String schedule_course_id = SurveyActivity.this.surveyModelslist.get(position).getPlanId();
                SurveyActivity surveyActivity = SurveyActivity.this;
                // toolbartitle must be set before checkData, because both Quiz launches pass it
                // on.
                surveyActivity.toolbartitle = surveyActivity.surveyModelslist.get(position).getPlanTitle();
                SurveyActivity.this.checkData(schedule_course_id);
            }

            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    /**
     * The method compares total, NEW and ANS row counts for the plan. Example: 10 rows all NEW, or
     * all ANS, triggers a fresh fetch. With 4 NEW and 6 ANS, Quiz opens on the stored rows. With 0
     * rows, 0 == 0, so it fetches too.
     */
    private void checkData(String schedule_course_id) {
        // sqlEscapeString quotes and escapes the id so it can be joined into the where clause
        // text.
        String where = "schedule_course_id=" + DatabaseUtils.sqlEscapeString(schedule_course_id);
        this.quesList = this.sqlfile.getAllQuiz(where);
        List<Question_model> newList = this.sqlfile.getAllQuiz(where + " and attempt_status='NEW'");
        List<Question_model> ansList = this.sqlfile.getAllQuiz(where + " and attempt_status='ANS'");
        int newSize = newList.size();
        int ansSize = ansList.size();
        int quesSize = this.quesList.size();
        // Fetch fresh questions when the stored ones are all new or all answered
        if (quesSize == newSize || quesSize == ansSize) {
            getQuizData(schedule_course_id);
            return;
        }
        // The extra "survey" = "1" goes with both Quiz launches from this screen.
        Intent intent = new Intent(this.context, Quiz.class);
        intent.putExtra("toolbartitle", this.toolbartitle);
        intent.putExtra("schedule_course_id", schedule_course_id);
        intent.putExtra("survey", "1");
        startActivity(intent);
    }

    /**
     * Shows the loading dialog and requests the survey questions for the user and plan. A
     * successful, non-empty result is stored through insertSurveyQuiz before Quiz is started with
     * the same extras as checkData.
     */
    private void getQuizData(String schedule_course_id) {
        Constants.callDialog(this.context, dloadingmsg);

        this.apiInterface.getSurveyQuiz("getSurveyQuiz", this.sharedData.getUserId(), schedule_course_id).enqueue(new Callback<Surveyquiz>() {
            @Override // retrofit2.Callback
            public void onResponse(Call<Surveyquiz> call, Response<Surveyquiz> response) {
                Constants.closeDialog(SurveyActivity.this.context);
                // The success check here is case-sensitive. A null body or any other flag closes
                // the dialog and shows "No data Found ..".
                if (response.body() != null && response.body().getMessage().getSuccess().equals("true")) {
                    List<Surveyquiz.Message.Data.Result> quesList = response.body().getMessage().getData().getResult();
                    // A successful but empty result closes the dialog and does nothing else.
                    if (quesList.size() > 0) {
                        SurveyActivity.this.dbHandler.insertSurveyQuiz(quesList);
                        Intent ii = new Intent(SurveyActivity.this.context, Quiz.class);
                        ii.putExtra("toolbartitle", SurveyActivity.this.toolbartitle);
                        ii.putExtra("schedule_course_id", schedule_course_id);
                        ii.putExtra("survey", "1");
                        SurveyActivity.this.startActivity(ii);
                        return;
                    }
                    return;
                }
                Constants.closeDialog(SurveyActivity.this.context);
                Toast.makeText(SurveyActivity.this, "No data Found ..", Toast.LENGTH_SHORT).show();
            }

            @Override // retrofit2.Callback
            public void onFailure(Call<Surveyquiz> call, Throwable t) {
                Constants.closeDialog(SurveyActivity.this.context);
                Toast.makeText(SurveyActivity.this, checktryagaintoast, Toast.LENGTH_SHORT).show();


            }
        });
    }
    /**
     * Works like the language setup in PaceCornerFragment, with an added "d_loading" label for the
     * dialog text. Each label falls back to English when the lookup is empty.
     */
    private void initiatelangconstants() {
        this.lang_code = (String) SharedPref.getFromPrefs(this.context, "lang_code", "");
        if (!this.dbHandler.getLabelName(this.lang_code, "t_chec_internet").equals("")) {
            this.checkInternettoast = this.dbHandler.getLabelName(this.lang_code, "t_chec_internet");
        } else {
            this.checkInternettoast = "Check Your Internet Connection !";
        }
        if (!this.dbHandler.getLabelName(this.lang_code, "t_try_agn").equals("")) {
            this.checktryagaintoast = this.dbHandler.getLabelName(this.lang_code, "t_try_agn");
        } else {
            this.checktryagaintoast = "Try Again .";
        }
        if (!this.dbHandler.getLabelName(this.lang_code, "d_loading").equals("")) {
            this.dloadingmsg = this.dbHandler.getLabelName(this.lang_code, "d_loading");
        } else {
            this.dloadingmsg = "Loading. .";
        }
    }

    /**
     * Shows the loading dialog and requests scheduled courses of type "SRV" for the current user.
     * Every branch below closes the dialog.
     */
    public void getCourse() {
        Constants.callDialog(this.context, dloadingmsg);
        this.apiInterface.getScheduledCourses("getScheduledCourses", this.sharedData.getUserId(), "SRV").enqueue(new Callback<Survey>() {
            @Override // retrofit2.Callback
            public void onResponse(Call<Survey> call, Response<Survey> response) {
                if (response.body() != null && response.body().getMessage().getSuccess().equals("true")) {
                    Constants.closeDialog(SurveyActivity.this.context);
                    // If reading the response throws, the dialog is closed and the stack trace
                    // printed, with no toast.
                    try {
                        ArrayList<Survey.Message.Data.Result> quesList = response.body().getMessage().getData().getResult();
                        if (quesList.size() > 0) {
                            Log.v("TTTTT", "RESPONSE" + quesList);
                            // The same response list becomes the click source and is passed to the
                            // adapter's notifyData, so row positions match on click.
                            SurveyActivity.this.surveyModelslist = quesList;
                            SurveyActivity.this.surveyAdapter.notifyData(quesList);
                        } else {
                            Toast.makeText(SurveyActivity.this, "No data Found ..", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Constants.closeDialog(SurveyActivity.this.context);
                        e.printStackTrace();
                    }
                } else {
                    Constants.closeDialog(SurveyActivity.this.context);
                    Toast.makeText(SurveyActivity.this, "No data Found ..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override // retrofit2.Callback
            public void onFailure(Call<Survey> call, Throwable t) {
                // A failed request shows the try-again text and then closes the dialog.
                Toast.makeText(SurveyActivity.this.context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                Constants.closeDialog(SurveyActivity.this.context);
            }
        });
    }
}

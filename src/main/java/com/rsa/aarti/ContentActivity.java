/*
 * Lists course content in a vertical RecyclerView, grouped into one section per plan. onCreate
 * reads the showquiz extra, sets up the toolbar, creates the empty allSampleData list, queues the
 * getContentData request and binds a ContentMainRecyclerAdapter to that list. When the server
 * answers with success "true", onResponse appends one ContentMainRecyclerModel per plan, each
 * holding its ContentChildAdapterModel items, and calls notifyDataSetChanged so the bound adapter
 * shows them. A failed request shows the try-again message.
 */
package com.rsa.aarti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.Content;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentActivity extends AppCompatActivity {

    Context context;
    APIInterface apiInterface;
    String lang_code;
    DBHandler dbHandler;
    ArrayList<ContentMainRecyclerModel> allSampleData;
    ContentMainRecyclerAdapter adapter;
SharedData sharedData;

    String toolbartitle;
    String schedule_courseid;
    String isShow;
    String checkInternettoast = "";
    String checktryagaintoast = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        context = this;
        apiInterface = APIClient.getClient().create(APIInterface.class);
        dbHandler = new DBHandler(context);
        initiatelangconstants();
        try {
            Intent intent = getIntent();
            this.isShow = intent.getExtras().getString("showquiz");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sharedData=new SharedData(context);
        Toolbar toolbar=findViewById(R.id.content_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

         // Created before the request is queued and before the adapter is built, as both use it.
         allSampleData = new ArrayList<ContentMainRecyclerModel>();
         getContentData();

        RecyclerView my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        my_recycler_view.setHasFixedSize(true);

        // Built right after the request is queued; Retrofit delivers onResponse later on the main
        // thread, so the list is still empty here and toolbartitle has not yet been set by the
        // response.
        adapter = new ContentMainRecyclerAdapter(this, allSampleData,schedule_courseid,this.isShow,"","",toolbartitle);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        my_recycler_view.setAdapter(adapter);


    }

    /**
     * Adds five sections named "Section 1" to "Section 5", each with an empty item list; the inner
     * loop runs six times without adding anything.
     */
    public void createDummyData() {
        for (int i = 1; i <= 5; i++) {

            ContentMainRecyclerModel dm = new ContentMainRecyclerModel();

            dm.setParentName("Section " + i);

            ArrayList<ContentChildAdapterModel> singleItem = new ArrayList<ContentChildAdapterModel>();
            for (int j = 0; j <= 5; j++) {
            }
            dm.setAllItemsInSection(singleItem);

            allSampleData.add(dm);

        }
    }

    private void initiatelangconstants() {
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

    private void getContentData(){
        // Queries with the action getCourseCont, the user id from SharedData and the type Content;
        // the loading dialog is closed on both success and failure.
        apiInterface.getContentData("getCourseCont",sharedData.getUserId(),"Content").enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                Constants.closeDialog(context);

                // An HTTP success is not enough; the body's success flag must also be the string
                // "true". A non-successful response has no body, so isSuccessful is tested first
                // and short-circuits.
                if (response.isSuccessful()&&response.body().getMessage().getSuccess().equals("true")){
                    String plan_id="";
                    for (Content.Message.Data.Result result:response.body().getMessage().getData().getResult()){

                        String planID=result.getPlanId();
                        String planTlt=result.getPlanTitle();
                        String cont_id=result.getContentId();

                        // results are grouped by plan; start a new section when the plan changes
                        if (!plan_id.equals(planID)){
                            // plan_id remembers the last plan seen and starts empty, so the first
                            // result opens a section unless its own plan id is empty. Only
                            // neighbouring results are compared, so rows A, A, B, A give three
                            // sections: A, B and A again.
                            plan_id=planID;
                            // Progress, quiz and flag fields start at empty or zero defaults; only
                            // title, plan id, user id and the plan's first content id come from
                            // the result.
                            ContentMainRecyclerModel dm = new ContentMainRecyclerModel();

                            dm.setParentName(planTlt);
                            dm.setParentId(planID);
                            dm.setParentFlag("");
                            dm.setUser_Id(sharedData.getUserId());
                            dm.setPercentage("0");
                            dm.setStatus("");
                            dm.setProgress("0");
                            dm.setVideourl("");
                            dm.setQuiz_enable(0);
                            dm.setQuiz_text("");
                            dm.setContentId(cont_id);
                            dm.setMax_att("0");
                            dm.setCut_off_score("0");
                            Log.d("called", "onResponse:planId"+planID);
                            ArrayList<ContentChildAdapterModel> singleItem = new ArrayList<ContentChildAdapterModel>();
                            // Scans the whole result list again, not just the rows after this one,
                            // and collects every row whose plan id matches; with rows A, A, B, A
                            // each A section holds all three A rows.
                            for (Content.Message.Data.Result result1:response.body().getMessage().getData().getResult()){
                                String con_planID=result1.getPlanId();
                                String p_plan_tlt=result1.getPlanTitle();
                                String p_con_id=result1.getContentId();
                                String con_tlt=result1.getContentTitle();
                                String con_des=result1.getContentDescription();
                                String con_thumb_path=result1.getThumbPath();

                                // Set on every row scanned, so it ends as the plan title of the
                                // last row in the result.
                                toolbartitle=p_plan_tlt;

                                if (planID.equals(con_planID)){
                                    Log.d("called", "samecon: ");
                                    // Arguments follow the constructor order: plan id, plan title,
                                    // content id, content title, description and thumb path, with
                                    // the six flag, course, tab, path and offline fields left
                                    // empty.
                                    singleItem.add(new ContentChildAdapterModel(con_planID,p_plan_tlt,p_con_id,con_tlt,con_des,con_thumb_path,"","","","","",""));
                                }
                            }
                            dm.setAllItemsInSection(singleItem);
                            allSampleData.add(dm);
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                Toast.makeText(ContentActivity.this, checktryagaintoast, Toast.LENGTH_SHORT).show();
                Constants.closeDialog(context);
            }
        });
    }

}

/*
 * onCreate loads the localized texts first, so the title, empty text and dialog message exist
 * before use. It then reads the user id, builds the Retrofit service and sets up the toolbar. The
 * FAQ request runs only when a connection is available. Offline, a toast is shown and the list
 * stays empty with no retry. getFaqList shows a loading dialog, sends the request asynchronously,
 * and closes the dialog in both callbacks. Only a non-empty successful result fills the list; any
 * other reply shows the no-data text instead.
 */
package com.rsa.aarti;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.FaqModel;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the frequently asked questions with their answers (module "getFaq"). The title comes from
 * the "TitleHead" extra when the menu passes one, else from the label "faq".
 */
public class FaqActivity extends AppCompatActivity {

    Context context;
    Toolbar toolbar;
    TextView txttitle, txtnodata;
    RecyclerView rv_faq;
    APIInterface apiInterface;
    DBHandler dbHandler;
    String lang_code, userid;
    /**
     * Replaced wholesale by the response list, which the new adapter then holds by reference.
     */
    List<FaqModel.Message.Data.Result> faqList = new ArrayList<>();
    /**
     * Filled by initiatelangconstants with the label text or an English fallback.
     */
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "", faqtitle = "", nodatamsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        context = this;
        dbHandler = new DBHandler(context);
        initiatelangconstants();
        userid = (String) SharedPref.getFromPrefs(context, "userid", "");
        apiInterface = APIClient.getClient().create(APIInterface.class);

        toolbar = findViewById(R.id.faq_toolbar);
        txttitle = findViewById(R.id.txtfaqtitle);
        txtnodata = findViewById(R.id.txtfaqnodata);
        rv_faq = findViewById(R.id.rv_faq);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String titlehead = getIntent().getStringExtra("TitleHead");
        // An empty extra counts as absent, so the label-based title is used.
        if (titlehead != null && !titlehead.equals("")) {
            txttitle.setText(titlehead);
        } else {
            txttitle.setText(faqtitle);
        }
        txtnodata.setText(nodatamsg);
        rv_faq.setLayoutManager(new LinearLayoutManager(context));

        // Offline, neither the list nor the no-data text is toggled, so both keep their layout
        // visibility.
        if (UtilityManager.isConnectingToInternet(context)) {
            getFaqList();
        } else {
            Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
        }
    }

    private void getFaqList() {
        // Opened before the request is queued and closed in both onResponse and onFailure, so no
        // outcome leaves it on screen.
        Constants.callDialog(context, dloadingmsg);
        apiInterface.getFaq("getFaq", userid).enqueue(new Callback<FaqModel>() {
            @Override
            public void onResponse(Call<FaqModel> call, Response<FaqModel> response) {
                Constants.closeDialog(context);
                // Needs all three conditions. The body is checked for null first, the success flag
                // is compared ignoring case ("TRUE" passes), and a successful reply with zero
                // results still shows the no-data text.
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                        && response.body().getMessage().getData().getResult().size() > 0) {
                    faqList = response.body().getMessage().getData().getResult();
                    // A new adapter is created on each successful response rather than updating an
                    // existing one.
                    rv_faq.setAdapter(new FaqAdapter(faqList));
                    rv_faq.setVisibility(View.VISIBLE);
                    txtnodata.setVisibility(View.GONE);
                } else {
                    rv_faq.setVisibility(View.GONE);
                    txtnodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FaqModel> call, Throwable t) {
                // Visibility is left as it was, and only the retry toast tells the user.
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each label is queried and, when non-empty, queried again to use it. An empty value falls
     * back to English, e.g. an empty "faq" makes the title "FAQ".
     */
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
        if (!dbHandler.getLabelName(lang_code, "d_loading").equals("")) {
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        } else {
            dloadingmsg = "Loading. .";
        }
        if (!dbHandler.getLabelName(lang_code, "faq").equals("")) {
            faqtitle = dbHandler.getLabelName(lang_code, "faq");
        } else {
            faqtitle = "FAQ";
        }
        if (!dbHandler.getLabelName(lang_code, "no_data").equals("")) {
            nodatamsg = dbHandler.getLabelName(lang_code, "no_data");
        } else {
            nodatamsg = "No data Found ..";
        }
    }

    /**
     * One row per question, with its answer below.
     */
    class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqHolder> {
        /**
         * Only ever built from a non-empty result list, so getItemCount is at least one here.
         */
        List<FaqModel.Message.Data.Result> faqs;

        FaqAdapter(List<FaqModel.Message.Data.Result> faqs) {
            this.faqs = faqs;
        }

        @NonNull
        @Override
        public FaqHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FaqHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FaqHolder holder, int position) {
            holder.txtquestion.setText(faqs.get(position).getQuestion());
            holder.txtanswer.setText(faqs.get(position).getAnswer());
        }

        @Override
        public int getItemCount() {
            return faqs.size();
        }

        class FaqHolder extends RecyclerView.ViewHolder {
            TextView txtquestion, txtanswer;

            /**
             * Looks up both text views once per holder so that binding only sets text.
             */
            FaqHolder(View itemView) {
                super(itemView);
                txtquestion = itemView.findViewById(R.id.txtfaqquestion);
                txtanswer = itemView.findViewById(R.id.txtfaqanswer);
            }
        }
    }
}

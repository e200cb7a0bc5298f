/*
 * Shows a list of entries of type "PACE" for the stored user, fetched from the server and bound
 * through PaceCornerAdapter. onCreateView keeps the inflated root. onActivityCreated then sets the
 * context, the DBHandler, the localized toast texts and the RecyclerView. onResume fetches only
 * while the fragment's user-visible hint is true, and setUserVisibleHint calls onResume again once
 * the view exists. A successful response replaces results and installs a new adapter; a failed
 * call shows the localized try-again toast.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.EmployeeSpeak;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaceCornerFragment extends Fragment {
    Context context;
    DBHandler dbHandler;
    String lang_code;
    RecyclerView leaderSpeakRecyclerView;
    View rootView;
    SharedData sharedData;
    List<EmployeeSpeak.Message.Data.Result> results = new ArrayList();
    String checkInternettoast = "";
    String checktryagaintoast = "";

    /**
     * Each label is looked up in DBHandler for the saved language code, and the English text is
     * used when the lookup returns an empty string. context and dbHandler must already be set, so
     * this runs from onActivityCreated.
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
    }

    /**
     * rootView stays null until this runs, and setUserVisibleHint uses that to skip loading before
     * the view exists.
     */
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_leaderspeak, container, false);
        return this.rootView;
    }

    /**
     * context must be assigned first, because DBHandler, initiatelangconstants and SharedData all
     * read it. If getView() is null, leaderSpeakRecyclerView stays null.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = getActivity();
        this.dbHandler = new DBHandler(this.context);
        initiatelangconstants();
        this.sharedData = new SharedData(this.context);
        if (getView() != null) {
            this.leaderSpeakRecyclerView = (RecyclerView) getView().findViewById(R.id.leaderspeak_rv_list);
        }
    }

    /**
     * The list loads only while the visible hint is true, using the saved user id (default "") and
     * competition type "PACE".
     */
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            getOffisocioData((String) SharedPref.getFromPrefs(getContext(), "userid", ""), "PACE");
        }
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * When the fragment becomes visible after inflation, it calls onResume directly so the list is
     * fetched again. Before onCreateView, rootView is null and nothing is requested.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.rootView != null) {
            onResume();
        }
    }

    /**
     * Each call creates a new Retrofit proxy from APIClient and enqueues the request
     * asynchronously, so results arrive later in the callbacks below.
     */
    public void getOffisocioData(String created_by, String competition_type) {
        ((APIInterface) APIClient.getClient().create(APIInterface.class)).getOffisocio("getOffisocio", created_by, competition_type).enqueue(new Callback<EmployeeSpeak>() {
           public void onResponse(@NotNull Call<EmployeeSpeak> call, @NotNull Response<EmployeeSpeak> response) {
               // Three things must hold: the body is non-null, the HTTP status is successful, and
               // the success flag equals "true" ignoring case. Otherwise the current list stays
               // and no message appears.
               if (response.body() != null && response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                   PaceCornerFragment.this.results.clear();
                   // results now refers to the response's own list, which is the list handed to
                   // the new adapter.
                   PaceCornerFragment.this.results = response.body().getMessage().getData().getResult();
                   PaceCornerAdapter adapter = new PaceCornerAdapter(PaceCornerFragment.this.getContext(), PaceCornerFragment.this.results);
                   PaceCornerFragment.this.leaderSpeakRecyclerView.setAdapter(adapter);
                   adapter.notifyDataSetChanged();
                   PaceCornerFragment.this.leaderSpeakRecyclerView.setLayoutManager(new LinearLayoutManager(PaceCornerFragment.this.getContext()));
               }
           }

           // Transport or parsing failures end here and show checktryagaintoast.
           public void onFailure(@NotNull Call<EmployeeSpeak> call, @NotNull Throwable t) {
               Toast.makeText(PaceCornerFragment.this.context, PaceCornerFragment.this.checktryagaintoast, Toast.LENGTH_SHORT).show();
           }
       });
    }
}

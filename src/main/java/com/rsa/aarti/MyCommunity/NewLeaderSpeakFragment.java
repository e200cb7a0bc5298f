/*
 * Loads a server-supplied list with the "LS" parameter and shows it through WeSpeaknewAdapter in a
 * RecyclerView inflated from newfragment_leaderspeak. onActivityCreated must run before any reply
 * arrives, because it sets the context, the label database, the localized toast text and the list
 * view. onResume sends the request only while the user-visible hint is true. setUserVisibleHint
 * calls onResume when the page becomes visible after its view exists, so showing the page again
 * refreshes it. A successful reply replaces results and installs a new adapter and layout manager.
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

public class NewLeaderSpeakFragment extends Fragment {

    RecyclerView leaderSpeakRecyclerView;
    SharedData sharedData;
    /**
     * Empty until the first successful reply, then replaced by each new reply list.
     */
    List<EmployeeSpeak.Message.Data.Result> results = new ArrayList<>();

    //constants
    String lang_code, checkInternettoast = "", checktryagaintoast = "";
    DBHandler dbHandler;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored so setUserVisibleHint can skip the reload until the view exists.
        rootView = inflater.inflate(R.layout.newfragment_leaderspeak, container, false);
        return rootView;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        dbHandler = new DBHandler(context);
        // Runs after dbHandler and context are set, since both are needed for the label lookups.
        initiatelangconstants();
        sharedData = new SharedData(context);
        if (getView() != null) {
            leaderSpeakRecyclerView = getView().findViewById(R.id.leaderspeak_rv_list);
        }
    }

    public void onResume() {
        super.onResume();
        // Hidden pages skip the load; they fetch later when setUserVisibleHint reports them
        // visible.
        if (!getUserVisibleHint()) {
            return;
        }

        // The stored user id, or "" when none is saved, is passed with the "LS" parameter.
        String user_id = (String) SharedPref.getFromPrefs(getContext(), "userid", "");
        getOffisocioData(user_id, "LS");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!getUserVisibleHint()) {
            return;
        }
    }

    View rootView;
    Context context;

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility change that arrives before onCreateView is ignored; only a visible page
        // with a view reloads.
        if (isVisibleToUser && rootView != null) {
            onResume();
        }
    }

    public void getOffisocioData(String userId, String param) {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<EmployeeSpeak> call = apiInterface.getOffisocio("getOffisocio", userId, param);
        call.enqueue(new Callback<EmployeeSpeak>() {
            @Override
            public void onResponse(@NotNull Call<EmployeeSpeak> call, @NotNull Response<EmployeeSpeak> response) {
                // Without a body, or without success "true", the list on screen stays as it was
                // and no toast appears.
                if (response.body() != null) {
                    if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                        // The old list object is emptied before results switches to the reply's
                        // list.
                        results.clear();
                        results = response.body().getMessage().getData().getResult();
                        WeSpeaknewAdapter meetTheTeamAdapter = new WeSpeaknewAdapter(getContext(), results);
                        leaderSpeakRecyclerView.setAdapter(meetTheTeamAdapter);
                        meetTheTeamAdapter.notifyDataSetChanged();
                        // The vertical layout manager is rebuilt on each load and set after the
                        // adapter.
                        LinearLayoutManager employeeSpeakLayoutManager = new LinearLayoutManager(getContext());
                        leaderSpeakRecyclerView.setLayoutManager(employeeSpeakLayoutManager);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<EmployeeSpeak> call, @NotNull Throwable t) {
                // Shows the try-again text picked for the current language, or its English
                // default.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * When the database returns "" for a label in the stored language, the English default is
     * used.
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

}

/*
 * Shows a server-supplied list, requested with the "ES" parameter, in a RecyclerView that uses
 * WeSpeakAdapter. onCreateView keeps the root view, and onActivityCreated finds the list view.
 * onResume loads the list on every resume with no visibility check. setUserVisibleHint shows a
 * refreshing toast and reloads whenever the fragment becomes visible after its view exists, so a
 * fragment that resumes and then becomes visible sends two requests.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.rsa.aarti.quiz.SharedData;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyUploadFragment extends Fragment
{

    RecyclerView myUploadRecyclerView;
    SharedData sharedData;


    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Saved so setUserVisibleHint skips the refresh until the view exists.
        rootView = inflater.inflate(R.layout.fragment_myupload, container, false);
        return rootView;

    }
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity serves as the context for SharedData.
        context = getActivity();
        sharedData = new SharedData(context);
        if (getView() != null) {
            // The list view is looked up only when a view was returned from onCreateView.
            myUploadRecyclerView = getView().findViewById(R.id.myupload_rv_list);
        }
    }


    public void onResume() {
        super.onResume();
        // The user id comes from preferences and is "" when absent.
        String user_id = (String) SharedPref.getFromPrefs(getContext(), "userid", "");
        getOffisocioData(user_id,"ES");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!getUserVisibleHint())
        {
            return;
        }
    }

    View rootView;
    Context context;
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible before the view exists does nothing here; the load then comes from
        // onResume.
        if (isVisibleToUser && rootView != null)
        {
            // This toast appears on every change to visible, before the request is sent.
            Toast.makeText(getActivity(), "    Refreshing ...    ", Toast.LENGTH_SHORT).show();
            onResume();
        }
    }

    /**
     * Each "true" success response gets a new adapter built directly on the response list. A
     * failure is logged and shown as a toast, and the previous list stays shown.
     */
    public void getOffisocioData(String userId,String param) {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<EmployeeSpeak> call = apiInterface.getOffisocio("getOffisocio", userId,param);
        call.enqueue(new Callback<EmployeeSpeak>() {
            @Override
            public void onResponse(@NotNull Call<EmployeeSpeak> call, @NotNull Response<EmployeeSpeak> response) {
                // A null body or a reply not reporting "true" success is ignored without a
                // message; only transport failures reach onFailure.
                if (response.body() != null) {
                    if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                        WeSpeakAdapter meetTheTeamAdapter = new WeSpeakAdapter(getContext(), response.body().getMessage().getData().getResult());
                        myUploadRecyclerView.setAdapter(meetTheTeamAdapter);
                        meetTheTeamAdapter.notifyDataSetChanged();
                        // A new LinearLayoutManager is created and attached after the adapter on
                        // every successful load.
                        LinearLayoutManager employeeSpeakLayoutManager = new LinearLayoutManager(getContext());
                        myUploadRecyclerView.setLayoutManager(employeeSpeakLayoutManager);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<EmployeeSpeak> call, @NotNull Throwable t) {
                Log.e("MyUploadFragment", "getOffisocio request failed", t);
                // getContext returns null once the fragment is detached, so the toast is skipped
                // then, while the error is still logged.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Unable to load data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}

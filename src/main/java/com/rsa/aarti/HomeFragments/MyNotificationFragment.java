/*
 * Shows the user's notifications in a vertical list. Once the activity is created it loads the
 * localized messages, then requests notifications for the stored user id while a loading dialog is
 * shown. A successful response is handed to MyNotificationAdapter, and a network failure closes
 * the dialog and shows the try-again message. The list view is looked up only in the response
 * callback, after checking that the fragment's view still exists.
 */
package com.rsa.aarti.HomeFragments;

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

import com.rsa.aarti.Pojo.Notification;
import com.rsa.aarti.R;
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

public class MyNotificationFragment extends Fragment {

    RecyclerView notificationRecyclerView;
    Context context;
    APIInterface apiInterface;
    DBHandler dbHandler;
    String lang_code;
    /**
     * These start empty until initiatelangconstants fills them from the label table or from
     * English fallbacks.
     */
    String checkInternettoast = "", checktryagaintoast = "";
    String dloadingmsg = "";
    String duploadingmsg = "";
    SharedData sharedData;

    private static final String TAG = "MyNotificationFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mynotifications, container,false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        dbHandler = new DBHandler(context);
        // Must follow the DBHandler creation and come before getNotifications, whose dialog shows
        // dloadingmsg.
        initiatelangconstants();
        sharedData = new SharedData(context);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        String userId = (String) SharedPref.getFromPrefs(getActivity(), "userid", "");
        getNotifications(userId);
        ArrayList<Notification.Message.Data.Result> myNotifications = new ArrayList<>();

    }

    /**
     * Each label is looked up for the current language; an empty result selects the fixed English
     * fallback.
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

        if (!dbHandler.getLabelName(lang_code, "d_upload_loading").equals("")) {
            duploadingmsg = dbHandler.getLabelName(lang_code, "d_upload_loading");
        } else {
            duploadingmsg = "Uploading. .";
        }


    }

    /**
     * The loading dialog opened here is closed in both callbacks, so it never stays up after the
     * request ends.
     */
    private void getNotifications(String userId) {
        Constants.callDialog(getContext(), dloadingmsg);
        Log.i(TAG, "getNotifications: called");
        Call<Notification> callToken = apiInterface.getNotfication("getNotification", userId);
        callToken.enqueue(new Callback<Notification>() {
            @Override
            public void onResponse(Call<Notification> call, Response<Notification> response) {
                // The dialog is closed before any check, so it goes away even when the response is
                // unsuccessful or reports failure; those cases show nothing and no message.
                Constants.closeDialog(getContext());
                if (response.isSuccessful()) {
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        try {
                            // The request may finish after the view is destroyed, so the list is
                            // bound only while a view exists; other errors while reading the body
                            // are caught and printed.
                            if (getView() != null) {
                                notificationRecyclerView = getView().findViewById(R.id.fragmynotifications_rv_list);

                                // The adapter takes the result list straight from the response, so
                                // an empty list leaves an empty screen.
                                MyNotificationAdapter myNotificationAdapter = new MyNotificationAdapter(response.body().getMessage().getData().getResult(), getActivity());
                                notificationRecyclerView.setAdapter(myNotificationAdapter);
                                notificationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }


            }

            @Override
            public void onFailure(Call<Notification> call, Throwable t) {
                Constants.closeDialog(getContext());
                // The toast is skipped when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), checktryagaintoast, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}

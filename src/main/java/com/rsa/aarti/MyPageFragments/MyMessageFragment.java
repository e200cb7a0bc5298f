/*
 * Loads messages for the stored user id and lists them through MyMessageAdapter. onCreateView
 * saves the activity as context. onActivityCreated reads the user id, builds the Retrofit
 * interface and DB helper, loads localized toast text, finds the views, wires the add button to
 * NewMessageActivity, and calls getMyMessagesList once. onResponse either installs a new adapter
 * and hides the no-data text or shows that text.
 */
package com.rsa.aarti.MyPageFragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rsa.aarti.Pojo.MessageForMeData;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.SharedData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMessageFragment extends Fragment {
    FloatingActionButton fab;
    TextView my_messages_tv_no_data;
    RecyclerView myMessagesRecyclerView;
    Context context;
    String userId;
    APIInterface apiInterface;
    DBHandler dbHandler;
    String lang_code;
    String checkInternettoast = "";
    String checktryagaintoast = "";
    SharedData sharedData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mymessages, container, false);
        // context is captured here because DBHandler and initiatelangconstants use it later; it
        // stays null until this runs.
        context = getActivity();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty string is used when no user id is stored, and it is sent to the server as is.
        userId = (String) SharedPref.getFromPrefs(getActivity(),"userid","");
        Log.i("TAG", "MyMessagesUserId: "+userId);
        apiInterface= APIClient.getClient().create(APIInterface.class);
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        // Must follow the DBHandler construction above, since it queries labels through dbHandler.
        initiatelangconstants();
        myMessagesRecyclerView=getView().findViewById(R.id.fragmymessages_rv_list);
        my_messages_tv_no_data=getView().findViewById(R.id.my_messages_tv_no_data);
        fab=getView().findViewById(R.id.mymessage_fab_addbutton);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),NewMessageActivity.class));
            }
        });
        // The list is requested only here, not in onResume, so returning from NewMessageActivity
        // keeps the rows loaded earlier.
        getMyMessagesList(userId);
    }
    private void initiatelangconstants() {
        /**
         * get language set in sharedpreferences
         * and get labels for that language
         */
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        // Each label is read twice, once to test for empty and once to store; when the lookup
        // yields "" for the current lang_code, the English fallback is kept.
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
    private void getMyMessagesList(String userId) {
        apiInterface.getMessageForMe("getMsgForMe",userId).enqueue(new Callback<MessageForMeData>() {
            @Override
            public void onResponse(Call<MessageForMeData> call, Response<MessageForMeData> response) {
                if (response.isSuccessful()) {
                    // The success flag is text matched case-insensitively; any other value, or a
                    // non-2xx status below, shows the no-data text without setting an adapter.
                    if (response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                        my_messages_tv_no_data.setVisibility(View.GONE);
                        MyMessageAdapter adapter = new MyMessageAdapter(getActivity(),response.body().getMessage().getData().getResult());
                        myMessagesRecyclerView.setAdapter(adapter);
                        myMessagesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    } else {
                        my_messages_tv_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    my_messages_tv_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MessageForMeData> call, Throwable t) {
                // The failure can arrive after the fragment has left its activity; getActivity()
                // is then null and the toast is skipped.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), checktryagaintoast, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

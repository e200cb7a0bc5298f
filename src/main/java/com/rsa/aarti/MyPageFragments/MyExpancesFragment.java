/*
 * Loads the expenses for the stored user id from the server and lists them. onActivityCreated
 * builds the DB helper, localized toast text, user id and Retrofit interface, wires the add button
 * to EnterExpensesActivity, then calls getMyExpensesList. onResume calls it again, so each return
 * to this screen refetches. onResponse either installs a new MyExpansesAdapter over the returned
 * results and hides the no-data text, or clears the adapter and shows that text; onFailure only
 * shows a toast.
 */
package com.rsa.aarti.MyPageFragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.rsa.aarti.MyPageFragments.MyExpanceDetails.EnterExpensesActivity;
import com.rsa.aarti.Pojo.MyExpensesListData;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.SharedData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyExpancesFragment extends Fragment {
    Context context;
    FloatingActionButton fragmyexpences_fab_addbutton;
    RecyclerView myExpancesRecyclerView;
    MyExpansesAdapter adapter;
    String user_id;
    APIInterface apiInterface;
    DBHandler dbHandler;
    String lang_code;
    /**
     * Filled by initiatelangconstants from label rows, or with an English fallback when the label
     * lookup returns an empty string.
     */
    String checkInternettoast = "";
    String checktryagaintoast = "";
    SharedData sharedData;
    TextView tv_no_data;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myexpenses, container, false);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before DBHandler and initiatelangconstants run, since both use it;
        // dbHandler must exist before initiatelangconstants queries labels.
        context = getActivity();
        dbHandler = new DBHandler(context);
        initiatelangconstants();
        sharedData = new SharedData(context);
        // Falls back to an empty string when no user id is stored, and that empty id is still sent
        // to the server.
        user_id =(String) SharedPref.getFromPrefs(getActivity(),"userid","");
        apiInterface = APIClient.getClient().create(APIInterface.class);
        myExpancesRecyclerView=getView().findViewById(R.id.fragmyexpences_rv_list);
        fragmyexpences_fab_addbutton=getView().findViewById(R.id.fragmyexpences_fab_addbutton);
        tv_no_data=getView().findViewById(R.id.tv_no_data);
        fragmyexpences_fab_addbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentNewExpanses = new Intent(getActivity(), EnterExpensesActivity.class);
                getActivity().startActivity(intentNewExpanses);
            }
        });
        // onResume follows onActivityCreated in the fragment lifecycle, so the first display sends
        // this request twice; each reply rebuilds the adapter.
        getMyExpensesList(user_id);

    }
    private void getMyExpensesList(String user_id) {
        // The list is requested asynchronously; Retrofit on Android delivers onResponse or
        // onFailure on the main thread, which lets the callbacks touch views directly.
        apiInterface.getMyExpensesList("getExpense",user_id).enqueue(new Callback<MyExpensesListData>() {
            @Override
            public void onResponse(Call<MyExpensesListData> call, Response<MyExpensesListData> response) {
                if (response.isSuccessful()){
                    // The success flag arrives as text and is matched case-insensitively, so
                    // "TRUE" and "True" both count as success.
                    if (response.body().getMessage().getSuccess().equalsIgnoreCase("true")){
                        tv_no_data.setVisibility(View.GONE);
                        adapter = new MyExpansesAdapter(getActivity(),response.body().getMessage().getData().getResult());
                        myExpancesRecyclerView.setAdapter(adapter);
                        myExpancesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    }else  {
                        // A non-"true" success flag shows the no-data text and clears any earlier
                        // adapter and rows.
                        myExpancesRecyclerView.setAdapter(null);
                        tv_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-2xx HTTP status is handled the same way as a false success flag.
                    myExpancesRecyclerView.setAdapter(null);
                    tv_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MyExpensesListData> call, Throwable t) {
                // A network or parse failure leaves the current list and no-data state as they are
                // and only shows the localized try-again toast.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initiatelangconstants() {
        /**
         * get language set in sharedpreferences
         * and get labels for that language
         */
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        // Each label is fetched twice, once to test for empty and once to store. If the lookup
        // returns "" for the current lang_code, the English text "Check Your Internet Connection
        // !" is used instead.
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
    @Override
    public void onResume() {
        super.onResume();
        // Refetching here updates the list after EnterExpensesActivity closes and this fragment
        // resumes.
        getMyExpensesList(user_id);
    }
}

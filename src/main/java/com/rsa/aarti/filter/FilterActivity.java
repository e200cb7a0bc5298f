/*
 * Shows a two-level filter screen: it fetches filter rows from the server, groups them into titled
 * sections with child options for a RecyclerView, and gathers the user's picks into finalMap
 * through the PassHashmap callback. The filter button turns finalMap into a JSON string, stores it
 * in SharedData and opens MyActivitynew with the extra "Filter" set to "1". The clear button
 * empties the map and restarts this screen, which fetches the rows again. finalMap is one instance
 * shared with every adapter built here, so selections made through any adapter land in the same
 * map. The static childRV lets other classes reach this screen's child list and is released in
 * onDestroy.
 */
package com.rsa.aarti.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rsa.aarti.MyActivitynew;
import com.rsa.aarti.Pojo.FilterResponse;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.coursecatalogue.CourseCatalogActivity;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterActivity extends AppCompatActivity implements PassHashmap {

    private static final String TAG = FilterActivity.class.getSimpleName();
    Context context;
    RecyclerView parentRV;
    /**
     * Static, so it outlives this instance and is shared by every instance of this activity; it is
     * assigned in onCreate and nulled in onDestroy only when it still points at this activity's
     * view.
     */
    public static RecyclerView childRV;
    ArrayList<FilterMainRecyclerModel> allSampleData;
    FilterMainRecyclerAdapter adapter;
    Button btn_filter, btn_clear;
    /**
     * Holds the chosen options, one list of strings per key; TransferData merges into it and the
     * buttons read and clear it.
     */
    Map<String, List<String>> finalMap = new HashMap<>();
    APIInterface apiInterface;
    SharedData sharedData;
    PassHashmap passHashmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainfilter);
        context = FilterActivity.this;
        sharedData = new SharedData(context);

        parentRV = findViewById(R.id.filter_dialog_listview);
        childRV = findViewById(R.id.recycler_view_list);
        btn_filter = findViewById(R.id.btn_filter);
        btn_clear = findViewById(R.id.btn_clear);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        passHashmap = this;
        // enqueue returns at once and the response callback runs later, after this method has
        // assigned allSampleData on the next line, so the list exists before the callback appends
        // sections to it.
        getFilteredData();
        allSampleData = new ArrayList<>();
        // Starts with an empty list so the parent list has an adapter at once; getFilteredData
        // swaps in a new adapter once the data arrives.
        adapter = new FilterMainRecyclerAdapter(context, allSampleData, finalMap);
        parentRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        parentRV.setAdapter(adapter);
        // The two Gson strings are only logged; the JSONObject string is the value that is stored.
        btn_filter.setOnClickListener((View v) -> {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            String jsonString = gson.toJson(finalMap);
            Log.i(TAG, "Method 1, Using Google GSON: " + jsonString);

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setPrettyPrinting();
            String jsonStringj = gsonBuilder.create().toJson(finalMap);
            Log.i(TAG, "Method 2, Pretty JSON: " + jsonStringj);

            // org.json turns each List value into a JSON array, so a map of {"k": ["a", "b"]}
            // becomes {"k":["a","b"]}.
            JSONObject object = new JSONObject(finalMap);
            Log.i(TAG, "Method 3, Using New JSONObject(): " + object);

            // The filter is stored before the next screen is started, so it is already saved when
            // that screen opens.
            sharedData.setFilterData(object.toString());
            startActivity(new Intent(context, MyActivitynew.class).putExtra("Filter", "1"));

            CourseCatalogActivity coursecatalog = new CourseCatalogActivity();
            coursecatalog.filterdata(finalMap);

        });

        btn_clear.setOnClickListener(v -> {
            // Only a non-empty map leads to a restart; with no selections the screen stays as it
            // is and just shows a message.
            if (finalMap.size() != 0) {
                finalMap.clear();
                // Restart the screen so the selections are reset
                finish();
                // The same intent reopens this screen, so it builds new views and adapters and
                // calls getFilteredData again.
                startActivity(getIntent());
                Toast.makeText(this, "Filter cleared", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "No data to clear", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Turns a JSON array of single-key objects into a map from each key to a one-item list. For
     * example [{"a":"x"},{"b":"y"}] gives {a=[x], b=[y]}, and a key that appears twice keeps the
     * later value.
     */
    public HashMap<String, List<String>> convertToHashMap(String jsonArrayString) {
        HashMap<String, List<String>> hashMap = new HashMap<>();

        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Only the first key of each object is read; any other keys in the same object are
                // ignored.
                String strKey = jsonObject.names().get(0).toString();
                // singletonList makes a fixed one-element list, so callers cannot add to these
                // lists.
                hashMap.put(strKey, Collections.singletonList(jsonObject.getString(strKey)));
            }

        } catch (JSONException e) {
            // A parse error stops the loop, and the entries read before it are still returned.
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Builds one section per run of rows that share a parent code. A new section starts whenever a
     * row's parent code differs from the code of the last section made. For codes A, A, B this
     * gives section A with two children and section B with one.
     */
    private void getFilteredData() {
        Call<FilterResponse> call = apiInterface.getFilteredData("getFilterDet", sharedData.getUserId(), "CCAT");
        call.enqueue(new Callback<FilterResponse>() {
            @Override
            public void onResponse(Call<FilterResponse> call, Response<FilterResponse> response) {
                // Sections are built only when the HTTP call succeeds and the body's success flag
                // is the string "true"; otherwise the list stays empty.
                if (response.isSuccessful() && response.body().getMessage().getSuccess().equals("true")) {
                    String lastplanid = "";
                    List<FilterResponse.Message.Data.Result> results = response.body().getMessage().getData().getResult();
                    // Group consecutive results with the same parent code into one section
                    for (FilterResponse.Message.Data.Result result : results) {
                        String planId = result.getParCode();
                        String planTitle = result.getParName();
                        String CompareField = result.getCompareField();

                        // Compares against the last section's code only, so later rows in the same
                        // run are skipped here because the inner loop has already collected them.
                        if (!lastplanid.equals(planId)) {
                            FilterMainRecyclerModel myModels = new FilterMainRecyclerModel();
                            myModels.setPlan_title(planTitle);
                            myModels.setPlan_id(planId);
                            myModels.setCompare_field(CompareField);
                            Log.d("called", "onResponse:planId" + planId);
                            ArrayList<FilterChildAdapterModel> filterChildAdapterModels = new ArrayList<>();
                            // Scans the whole result list again, so a section gets every row with
                            // its parent code, not only those next to each other.
                            for (FilterResponse.Message.Data.Result result1 : response.body().getMessage().getData().getResult()) {
                                String planId_from_api = result1.getParCode();
                                String child_plan_title = result1.getParName();
                                String childKey = result1.getChildKey();
                                String childValue = result1.getChildValue();
                                String CompareField1 = result1.getCompareField();

                                if (planId.equals(planId_from_api)) {
                                    Log.d("called", "samecon: ");
                                    filterChildAdapterModels.add(new FilterChildAdapterModel(planId_from_api, child_plan_title, childKey, childValue, "", "",
                                            CompareField1));
                                }
                            }
                            lastplanid = planId;
                            myModels.setAllItemsInSection(filterChildAdapterModels);
                            allSampleData.add(myModels);
                        }
                    }
                    // The new adapter gets the same allSampleData and finalMap, so selections
                    // already in the map carry over to it.
                    adapter = new FilterMainRecyclerAdapter(context, allSampleData, finalMap);
                    parentRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    parentRV.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    for (int i = 0; i < allSampleData.size(); i++) {
                        Log.d("TTTTT", "Main Title: "+allSampleData.get(i).getPlan_title());
                        for (int j = 0; j < allSampleData.get(i).getAllItemsInSection().size(); j++) {
                            Log.d("TTTTT", "Child Title: "+allSampleData.get(i).getAllItemsInSection().get(j).getContent_title());
                        }
                    }
                }
            }


            // A failed request changes nothing, so the screen keeps its empty section list.
            @Override
            public void onFailure(Call<FilterResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Requests course content for one plan and appends the sections it builds to allSampleData,
     * then refreshes the current adapter.
     */
    private void getContentData(String planid) {
        Call<FilterContent> call = apiInterface.getFilterData("getCourseCont", planid, "FilterContent");
        call.enqueue(new Callback<FilterContent>() {
            @Override
            public void onResponse(Call<FilterContent> call, Response<FilterContent> response) {
                if (response.isSuccessful() && response.body().getMessage().getSuccess().equals("true")) {
                    String lastplanid = "";
                    List<FilterContent.Message.Data.Result> results = response.body().getMessage().getData().getResult();
                    for (FilterContent.Message.Data.Result result : results) {
                        String planId = result.getPlanId();
                        String planTitle = result.getPlanTitle();

                        if (!lastplanid.equals(planId)) {
                            FilterMainRecyclerModel myModels = new FilterMainRecyclerModel();
                            myModels.setPlan_title(planTitle);
                            myModels.setPlan_id(planId);

                            Log.d("called", "onResponse:planId" + planId);
                            ArrayList<FilterChildAdapterModel> filterChildAdapterModels = new ArrayList<>();
                            for (FilterContent.Message.Data.Result result1 : response.body().getMessage().getData().getResult()) {
                                String planId_from_api = result1.getPlanId();
                                String child_plan_title = result1.getPlanTitle();
                                String content_id = result1.getContentId();
                                String content_title = result1.getContentTitle();
                                String description = result1.getContentDescription();
                                String thumb = result1.getThumbPath();
                                if (planId.equals(planId_from_api)) {
                                    Log.d("called", "samecon: ");

                                }
                            }
                            lastplanid = planId;
                            myModels.setAllItemsInSection(filterChildAdapterModels);
                            allSampleData.add(myModels);
                        }
                    }

                    // Refreshes the adapter that is set at this moment, which shows the sections
                    // added above.
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < allSampleData.size(); i++) {
                        Log.d(TAG, "Main Title: " + allSampleData.get(i).getPlan_title());
                        for (int j = 0; j < allSampleData.get(i).getAllItemsInSection().size(); j++) {
                            Log.d(TAG, "Child Title: " + allSampleData.get(i).getAllItemsInSection().get(j).getContent_title());
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<FilterContent> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A newer instance, such as the one the clear button starts, may already have stored its
        // own view in this static field. The field is cleared only when it still holds this
        // activity's view, so the newer reference stays.
        if (childRV != null && childRV == findViewById(R.id.recycler_view_list)) {
            childRV = null;
        }
        super.onDestroy();
    }

    @Override
    public void TransferData(Map<String, List<String>> parentListPosition_childListTitle) {
        // putAll replaces the list for any key already present, so picking again for a key
        // overwrites that key's earlier choice instead of adding to it.
        finalMap.putAll(parentListPosition_childListTitle);
        Log.i(TAG, "finalMap: " + finalMap);


        // Logs the whole incoming map once for each of its entries.
        for (int i = 0; i < parentListPosition_childListTitle.size(); i++) {
            Log.i(TAG, "MainActivity Map: " + parentListPosition_childListTitle.toString());
        }

    }
}

/*
 * Shows the home screen: a two-column grid of menu tiles read from the local menu table under the
 * "HM" key, plus three dashboard counts with their captions. On start the grid is drawn from
 * stored menus. When the device is online and the loading flag is "1", the menu is fetched
 * incrementally using the stored last-sync stamp, saved to the database, and the grid is rebuilt
 * after a delay. A local "LOADMENU" broadcast also triggers a rebuild. Dashboard counts come from
 * a second request and are cached in SharedData and SharedPref so the offline path can show them,
 * and tapping a tile passes its menu code and name to NextActivity.
 */
package com.rsa.aarti.HomeFragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.HomeActivity;
import com.rsa.aarti.HomeDataAdapter;
import com.rsa.aarti.LongThread;
import com.rsa.aarti.Model.HomeDataModel;
import com.rsa.aarti.Model.LastModifiedModel;
import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.NextActivity;
import com.rsa.aarti.Pojo.HomeData;
import com.rsa.aarti.Pojo.MenuModel;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.database.tuneemv5Db.LastModifiedDB;
import com.rsa.aarti.database.tuneemv5Db.RbacDB;
import com.rsa.aarti.helper.RecyclerItemClickListener;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyHomeFragment extends Fragment {

    private static final String TAG = "MyHomeFragment";
    List<HomeDataModel> homeDataModels = new ArrayList<>();
    /**
     * Menus last read from the database for the "HM" key; the grid adapter and the tap handler
     * both index into this list, so it is replaced whenever the grid is rebuilt.
     */
    List<MobileMenuModel> mobileMenuModels = new ArrayList<>();
    HomeDataAdapter homeDataAdapter;
    RecyclerView recycler_home;
    TextView dashboard_pending, dashboard_training, dashboard_completed, trainingtxt, completyedtxt, txtprogress;
    APIInterface apiInterface;
    RbacDB rbacDB;
    DBHandler dbHandler;
    String lang_code, userid;
    Context context;
    SharedData sharedData;
    String checkInternettoast, checktryagaintoast;
    String dloadingmsg;
    NextActivity nextActivity;
    LastModifiedDB lastModifiedDB;
    /**
     * Sync stamp sent with the menu request; it stays at this default when stored stamps exist but
     * none is for "getMobileMenu", and becomes empty when no stamps are stored at all.
     */
    String last_sync = "0000-00-00 00:00:00";
    /**
     * Delay in milliseconds before the grid is rebuilt after a menu fetch; replaced by the stored
     * setting in onActivityCreated and again by the per-icon total on a successful fetch.
     */
    int menuseconds = 1000;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myhome, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every helper is built here before initHome runs, since initHome reads rbacDB and
        // dbHandler.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        context = getActivity();
        rbacDB = new RbacDB(context);
        lastModifiedDB = new LastModifiedDB(context);

        dbHandler = new DBHandler(context);
        sharedData = new SharedData(context);
        nextActivity = new NextActivity(context);

        userid = (String) SharedPref.getFromPrefs(context, "userid", "");
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");

        dashboard_training = (TextView) getView().findViewById(R.id.txttraining);
        dashboard_pending = (TextView) getView().findViewById(R.id.txtpending);
        dashboard_completed = (TextView) getView().findViewById(R.id.txtcompleted);
        trainingtxt = (TextView) getView().findViewById(R.id.trainingtxt);
        completyedtxt = (TextView) getView().findViewById(R.id.completyedtxt);
        txtprogress = (TextView) getView().findViewById(R.id.txtprogress);
        recycler_home = (RecyclerView) getView().findViewById(R.id.recycler_home);

        // Draws the grid from stored menus right away and loads the localized messages;
        // dloadingmsg must be set before getMobileMenuData shows its dialog.
        initHome();

        // The stored setting is parsed as an integer, so it must hold a plain number of
        // milliseconds.
        menuseconds = Integer.parseInt(sharedData.getmenuloadingmilli());

        List<LastModifiedModel> lastSyncList = lastModifiedDB.getLastSync();
        if (lastSyncList.size()>0){
            for (LastModifiedModel lastModifiedModel:lastSyncList){
                // If several stored entries share this module name, the last one in the list wins.
                if (lastModifiedModel.getModulename().equals("getMobileMenu")){
                    last_sync = lastModifiedModel.getLast_sync();
                }
            }
        }else{
            last_sync = "";
        }

        if (UtilityManager.isConnectingToInternet(context)) {
            // The flag is cleared before fetching, so later openings reuse the stored menu instead
            // of fetching again until something sets it back to "1".
            if (sharedData.getIsEnableLoadingMenu().equals("1")) {
                sharedData.setIsEnableloadingMenu("0");
                getMobileMenuData();
            } else {
                initHome();
            }
        } else {
            // Offline: show the dashboard values cached from the last successful fetch
            dashboard_training.setText(sharedData.gettraining());
            dashboard_pending.setText(sharedData.getInprogress());
            dashboard_completed.setText(sharedData.getCompleted());
            txtprogress.setText((String) SharedPref.getFromPrefs(context, "leadtext", ""));
            trainingtxt.setText((String) SharedPref.getFromPrefs(context, "followuptext", ""));
            completyedtxt.setText((String) SharedPref.getFromPrefs(context, "opportunitytext", ""));

            initHome();
        }

        // Paired with the unregister in onDestroyView; any local "LOADMENU" broadcast makes the
        // grid reload from the database.
        LocalBroadcastManager.getInstance(context).registerReceiver(loadmenureceiver, new IntentFilter("LOADMENU"));

        String userid = (String) SharedPref.getFromPrefs(getActivity(), "userid","");
        Log.i(TAG, "onActivityCreated: "+userid);
        // Dashboard counts are fetched only when online; offline, the cached values set above stay
        // on screen.
        if (UtilityManager.isConnectingToInternet(context)){
            getHomeData(userid);
        }

        recycler_home.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycler_home, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions map onto mobileMenuModels, the same list the adapter was built from;
                // with an empty list the tap is ignored.
                if (mobileMenuModels.size() > 0) {
                    nextActivity.next(mobileMenuModels.get(position).getMenu_code(), context, mobileMenuModels.get(position).getMenu_name());
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


    }

    /**
     * Loads the "HM" menus and rebuilds the grid once for each entry whose image is non-empty, so
     * with no such entry the recycler keeps its earlier adapter, or none. The localized messages
     * are refreshed afterwards whatever the menu held, and the context must be a HomeActivity for
     * the cast to succeed.
     */
    private void initHome() {
        mobileMenuModels = rbacDB.getMobileMenu("HM");
        if (mobileMenuModels.size() > 0) {
            for (MobileMenuModel mobileMenuModel : mobileMenuModels) {
                if (mobileMenuModel.getImage() != null && !mobileMenuModel.getImage().isEmpty()) {
                    mobileMenuModels = rbacDB.getMobileMenu("HM");
                    ((HomeActivity) context).setNavData();
                    homeDataAdapter = new HomeDataAdapter(getContext(), mobileMenuModels);
                    recycler_home.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    recycler_home.setAdapter(homeDataAdapter);
                }
            }
        }

        initiatelangconstants();
    }

    /**
     * Looks up each message by key for the current language and falls back to a fixed English text
     * when the lookup returns an empty string.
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
    }

    /**
     * Fetches only the menu changes since last_sync. On success the new stamp is stored under
     * "getMobileMenu", returned rows are written, deleted ids are removed, and the grid is rebuilt
     * after menuseconds with a loading dialog shown meanwhile. A missing or unsuccessful body
     * rebuilds after 500 ms. A successful response with no rows stores the stamp but neither
     * applies deletions nor rebuilds, and a network failure only closes the dialog.
     */
    public void getMobileMenuData() {
        Constants.callDialog(context, dloadingmsg);

        Call<MenuModel> menuModelCall = apiInterface.getMobileMenu("getMobileMenu", userid, lang_code, last_sync);
        menuModelCall.enqueue(new Callback<MenuModel>() {
            @Override
            public void onResponse(Call<MenuModel> call, Response<MenuModel> response) {
                Constants.closeDialog(context);
                if (response.body() != null && response.body().getMessage().getSuccess().equals("true")) {
                    last_sync = response.body().getMessage().getLastSync();
                    LastModifiedModel lastModifiedModel = new LastModifiedModel();
                    lastModifiedModel.setLast_sync(last_sync);
                    lastModifiedModel.setModulename("getMobileMenu");
                    // The stamp is saved before the rows are processed, so the next request asks
                    // only for changes after this response.
                    lastModifiedDB.insertlastSync(lastModifiedModel);

                    List<MenuModel.Message.Data.Result> resultList = response.body().getMessage().getData().getResult();
                    if (resultList.size() > 0){
                        rbacDB.insertMobileMenu(resultList);
                        // Wait 500 ms per visible menu icon before rebuilding the grid
                        int menuInterval = 0;
                        // For example, 4 returned rows with 3 visible icons give 1500 ms; with no
                        // visible icon the delay is 0 and the rebuild runs on the next pass of the
                        // main loop.
                        for (MenuModel.Message.Data.Result resultData : resultList) {
                            if (resultData.getIconVisible().equals("1")) {
                                menuInterval = menuInterval + 500;
                            }
                        }
                        menuseconds = menuInterval;
                        deleteData(response.body().getMessage().getData().getDeleted());
                        // A second dialog covers the wait; the posted task closes it before
                        // rebuilding.
                        Constants.callDialog(context, dloadingmsg);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Constants.closeDialog(context);
                                prepareHomeData();
                            }
                        }, menuseconds);

                    }
                } else {
                    // Also reached when success is not "true", so the grid is redrawn from
                    // whatever the database already holds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            prepareHomeData();
                        }
                    }, 500);

                }
            }

            @Override
            public void onFailure(Call<MenuModel> call, Throwable t) {
                Constants.closeDialog(context);
            }
        });
    }

    /**
     * Queues one LongThread per stored menu with a non-empty icon onto a new pool, each given its
     * own Handler bound to the calling thread's looper.
     */
    private void downloadImages() {
        List<MobileMenuModel> allMobilemodels = rbacDB.getAllMobileMenu();
        ThreadPoolExecutor executor = getThreadPoolExecutor();
        for (MobileMenuModel mobileMenuModel : allMobilemodels) {

            if (!mobileMenuModel.getMenu_icon().equals("")) {
                executor.execute(new LongThread(context, mobileMenuModel.getMenu_icon(), mobileMenuModel.getMenu_id(), new Handler()));
            }
        }
    }

    /**
     * Each deleted entry's id is parsed as an int before its row is removed; a non-numeric id
     * throws NumberFormatException and stops the remaining deletions.
     */
    private void deleteData(List<MenuModel.Message.Data.Deleted> deletedList) {
        for (MenuModel.Message.Data.Deleted deleted : deletedList){
            rbacDB.delete_TablebyMenuId(Integer.parseInt(deleted.getMenuId()));
        }
    }

    /**
     * Unlike initHome, rebuilds the grid unconditionally from the "HM" menus and refreshes the
     * navigation data; the context must be a HomeActivity for the cast to succeed.
     */
    private void prepareHomeData() {
        mobileMenuModels = rbacDB.getMobileMenu("HM");
        ((HomeActivity) context).setNavData();
        homeDataAdapter = new HomeDataAdapter(getContext(), mobileMenuModels);
        recycler_home.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler_home.setAdapter(homeDataAdapter);
    }

    /**
     * Requests the user's dashboard figures and uses only the first result row. Its three counts
     * go to the text views and SharedData, and its three captions go to SharedPref and are read
     * back into the caption views. Any exception while reading the response, such as an empty
     * result list or a missing body, is caught and printed so the cached values stay on screen; a
     * failed request does nothing.
     */
    private void getHomeData(String userid) {
        Log.i(TAG, "putLogin: called");
        try {
            Call<HomeData> callLogin = apiInterface.getUserDet("getUserDet",userid,lang_code);
            callLogin.enqueue(new Callback<HomeData>() {
                @Override
                public void onResponse(Call<HomeData> call, Response<HomeData> response) {

                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getMessage().getSuccess().equals("true")) {
                                String followUps = response.body().getMessage().getData().getResult().get(0).getFollowups();
                                String leads = response.body().getMessage().getData().getResult().get(0).getLeads();
                                String opportunities = response.body().getMessage().getData().getResult().get(0).getOpportunity();
                                Log.i(TAG, "followUps: "+ followUps + " leads: " + leads + " opportunities: " + opportunities);
                                dashboard_training.setText(followUps);
                                dashboard_pending.setText(leads);
                                dashboard_completed.setText(opportunities);
                                sharedData.settraining(followUps);
                                sharedData.setInprogress(leads);
                                sharedData.setCompleted(opportunities);
                                // The captions are saved under the same keys the offline branch in
                                // onActivityCreated reads.
                                SharedPref.saveToPrefs(context, "leadtext", response.body().getMessage().getData().getResult().get(0).getLeads_text());
                                SharedPref.saveToPrefs(context, "opportunitytext", response.body().getMessage().getData().getResult().get(0).getOppo_text());
                                SharedPref.saveToPrefs(context, "followuptext", response.body().getMessage().getData().getResult().get(0).getFollow_text());
                                txtprogress.setText((String) SharedPref.getFromPrefs(context, "leadtext", ""));
                                trainingtxt.setText((String) SharedPref.getFromPrefs(context, "followuptext", ""));
                                completyedtxt.setText((String) SharedPref.getFromPrefs(context, "opportunitytext", ""));

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<HomeData> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @NonNull
    private ThreadPoolExecutor getThreadPoolExecutor() {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool holds a fixed
        // number of threads and extra tasks wait; for example, 4 cores give 8 threads. The
        // 60-second keep-alive applies only to threads above the core size, so here it never takes
        // effect.
        int processors = Runtime.getRuntime().availableProcessors();
        return new ThreadPoolExecutor(
                processors * 2,
                processors * 2,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()
        );
    }


    /**
     * Local broadcasts are delivered on the main thread, so the rebuild touches the views from the
     * right thread.
     */
    BroadcastReceiver loadmenureceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            prepareHomeData();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the context stored in onActivityCreated, the same instance the receiver was
        // registered with.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(loadmenureceiver);
    }

}

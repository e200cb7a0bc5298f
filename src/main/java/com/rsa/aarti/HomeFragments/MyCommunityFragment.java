/*
 * Builds the community tab: once the host activity exists, it binds four fixed buttons and a list
 * of menu rows that RbacDB returns for the code "CM", and sends taps to MyCommunityActivity,
 * SurveyActivity, AskMeActivity or FaqActivity. Every route, from a list row or a button, first
 * asks UtilityManager whether the device is online and shows a toast instead when it is not. The
 * toast text comes from initiatelangconstants, which reads labels for the stored language code and
 * falls back to English; onActivityCreated calls it before installing any handler.
 */
package com.rsa.aarti.HomeFragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.FaqActivity;
import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.MyCommunity.AskMeActivity;
import com.rsa.aarti.MyCommunity.CommunityAdapter;
import com.rsa.aarti.MyCommunity.SurveyActivity;
import com.rsa.aarti.MyCommunityActivity;
import com.rsa.aarti.R;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.database.tuneemv5Db.RbacDB;
import com.rsa.aarti.helper.RecyclerItemClickListener;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

public class MyCommunityFragment extends Fragment {

    LinearLayout offisocio,survey,askme,faq;
    Context context;
    String lang_code;
    DBHandler dbHandler;
    List<MobileMenuModel> mobileMenuModels = new ArrayList<MobileMenuModel>();
    RecyclerView recycler_mycommunity;
    CommunityAdapter communityAdapter;
    SharedData sharedData;
    RbacDB rbacDB;
    ImageView imgoffic,imgsurvey,imgaskme,imgfaq;
    TextView txtofficio,txtsurvey,txtaskme,txtfaq;


    /**
     * Both toast texts start empty and are filled by initiatelangconstants during
     * onActivityCreated.
     */
    String checkInternettoast="";
    String checktryagaintoast="";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root is inflated without attaching to the container, and nothing is looked up here;
        // onActivityCreated finds the views later through getView(), which returns this root.
        View rootView = inflater.inflate(R.layout.fragment_mycommunity, container, false);
        return rootView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity serves as the Context for the database helpers, the preferences and
        // the list's layout manager.
        context = getActivity();
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        rbacDB = new RbacDB(context);
        recycler_mycommunity = (RecyclerView) getView().findViewById(R.id.recycler_mycommunity);

        offisocio = (LinearLayout) getView().findViewById(R.id.mycommunity_btn_offisocio);
        survey = (LinearLayout) getView().findViewById(R.id.mycommunity_btn_survey);
        askme = (LinearLayout) getView().findViewById(R.id.mycommunity_btn_askme);
        faq = (LinearLayout) getView().findViewById(R.id.mycommunity_btn_faq);
        txtofficio = (TextView)getView().findViewById(R.id.txtofficio);
        txtsurvey = (TextView)getView().findViewById(R.id.txtsurvey);
        txtaskme=(TextView)getView() .findViewById(R.id.txtaskme);
        txtfaq= (TextView)getView().findViewById(R.id.txtfaq);
        imgoffic=(ImageView)getView().findViewById(R.id.imgoffic);
        imgsurvey=(ImageView)getView().findViewById(R.id.imgsurvey);
        imgaskme=(ImageView)getView().findViewById(R.id.imgaskme);
        imgfaq = (ImageView)getView().findViewById(R.id.imgfaq);


        // This runs before the click handlers are installed, so checkInternettoast already holds
        // the localized or fallback text when the first tap arrives.
        initiatelangconstants();

        // This replaces the empty list created at construction; the click handler reads rows from
        // this same list, so a tap position maps to the row the adapter shows at that position.
        mobileMenuModels = rbacDB.getMobileMenu("CM");

        // With zero rows, neither an adapter nor a layout manager is set, so the list stays blank.
        if(mobileMenuModels.size()>0){

            communityAdapter = new CommunityAdapter(mobileMenuModels,context);
            recycler_mycommunity.setAdapter(communityAdapter);
            recycler_mycommunity.setLayoutManager(new LinearLayoutManager(context));
        }




        // The touch helper reports the tapped adapter position, which indexes mobileMenuModels to
        // get the row's menu_code and menu_name.
        recycler_mycommunity.addOnItemTouchListener( new RecyclerItemClickListener(context, recycler_mycommunity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String menu_code = mobileMenuModels.get(position).getMenu_code();
                String menu_name = mobileMenuModels.get(position).getMenu_name();
                // Codes must match exactly. "OFFI" and "SUR" pass the row's menu_name as
                // "titlename", "AE" and "FAQ" pass no extra, and any other code does nothing.
                if(menu_code.equals("OFFI")){
                    if (UtilityManager.isConnectingToInternet(getContext())) {
                        startActivity(new Intent(getContext(), MyCommunityActivity.class).putExtra("titlename",menu_name));
                    } else {
                        Toast.makeText(getActivity(), checkInternettoast, Toast.LENGTH_SHORT).show();
                    }
                }
                if(menu_code.equals("SUR")){
                    if (UtilityManager.isConnectingToInternet(getContext())) {
                        startActivity(new Intent(getContext(), SurveyActivity.class).putExtra("titlename",menu_name));
                    } else {
                        Toast.makeText(getActivity(), checkInternettoast, Toast.LENGTH_SHORT).show();
                    }
                }
                if(menu_code.equals("AE")){
                    if (UtilityManager.isConnectingToInternet(getContext())) {
                        startActivity(new Intent(getContext(), AskMeActivity.class));
                    } else {
                        Toast.makeText(getActivity(), checkInternettoast, Toast.LENGTH_SHORT).show();
                    }
                }
                if(menu_code.equals("FAQ")){
                    if (UtilityManager.isConnectingToInternet(getContext())) {
                        startActivity(new Intent(getContext(), FaqActivity.class));
                    } else {
                        Toast.makeText(getActivity(), checkInternettoast, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Long presses are ignored.
            @Override
            public void onLongItemClick(View view, int position) {

        }
    }));



    // The fixed buttons open the same screens as the menu codes, with their own text as "titlename".
    offisocio.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (UtilityManager.isConnectingToInternet(getContext())) {
                // The label currently shown on the button becomes the screen title, so it follows
                // whatever text the layout holds.
                startActivity(new Intent(getContext(), MyCommunityActivity.class).putExtra("titlename", txtofficio.getText().toString()));
            } else {
                Toast.makeText(getActivity(), checkInternettoast, Toast.LENGTH_SHORT).show();
            }
        }
    });
        survey.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UtilityManager.isConnectingToInternet(getContext())) {

                startActivity(new Intent(getContext(), SurveyActivity.class).putExtra("titlename", txtsurvey.getText().toString()));
            } else {
                Toast.makeText(getActivity(), checkInternettoast, Toast.LENGTH_SHORT).show();
            }
        }
    });
        askme.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UtilityManager.isConnectingToInternet(getContext())) {
                // As with the "AE" row, no title extra is sent to AskMeActivity.
                startActivity(new Intent(getContext(), AskMeActivity.class));
            } else {
                Toast.makeText(getActivity(), checkInternettoast, Toast.LENGTH_SHORT).show();
            }
        }
    });
        faq.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UtilityManager.isConnectingToInternet(getContext())) {
                startActivity(new Intent(getContext(), FaqActivity.class));
            } else {
                Toast.makeText(getActivity(), checkInternettoast, Toast.LENGTH_SHORT).show();
            }
        }
    });

    }
    /**
     * Reads "lang_code" from SharedPref, with "" as the default, and resolves each toast text from
     * DBHandler labels for that language. A non-empty label wins; otherwise the English fallback
     * is used. For example, if getLabelName(lang_code, "t_chec_internet") returns "",
     * checkInternettoast becomes "Check Your Internet Connection !". A found label is fetched
     * twice, once for the test and once for the assignment.
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context,"lang_code","");
        if(!dbHandler.getLabelName(lang_code,"t_chec_internet").equals("")) {

            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");

        }
        else{

            checkInternettoast="Check Your Internet Connection !";
        }
        // The same lookup-or-fallback is applied to the "t_try_agn" key, and the result is kept in
        // checktryagaintoast.
        if(!dbHandler.getLabelName(lang_code,"t_try_agn").equals("")) {

            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");

        }
        else{

            checktryagaintoast="Try Again .";
        }





    }
}

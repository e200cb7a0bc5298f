/*
 * Shows a list of posts loaded from the server, plus a form for publishing a new post with a
 * title, a description, a category, a timeline, optional business unit, role and circle targets,
 * and one attached file. When the fragment is visible, onResume loads the list. Tapping the post
 * prompt reveals the form and starts the category, business unit and timeline lookups; checking
 * business units then triggers the circle and role lookups. Taking a photo, recording video or
 * audio, or picking a file each ends by setting selectedFile and a preview. The upload button
 * validates the form, UploadFileInBack builds the post JSON, uploadFile sends the file as
 * multipart and, on a successful reply, putEmployeeSpeak posts the JSON. The one-element
 * isAttemped flag is shared by the click handler, the task and the network callbacks, and stops a
 * second upload from starting while one is under way.
 */
package com.rsa.aarti.MyCommunity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rsa.aarti.Pojo.EmployeeSpeak;
import com.rsa.aarti.Pojo.PutEmployeeSpeak;
import com.rsa.aarti.Pojo.UploadBusinessUnit;
import com.rsa.aarti.Pojo.UploadCategory;
import com.rsa.aarti.Pojo.UploadCircle;
import com.rsa.aarti.Pojo.UploadRole;
import com.rsa.aarti.Pojo.UploadTimeline;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Retrofit.ApiClientImage;
import com.rsa.aarti.Retrofit.App;
import com.rsa.aarti.Utils.AttachIntentKt;
import com.rsa.aarti.Utils.Permissions;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.Utils.UriParser;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import io.apptik.widget.multiselectspinner.BaseMultiSelectSpinner;
import io.apptik.widget.multiselectspinner.MultiSelectSpinner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewWeSpeakFragment extends Fragment {
    View rootView;
    APIInterface apiInterface;
    LinearLayout wespeak_ll_myupload ,wespeak_ll_postcomment;
    RecyclerView weSpeakRecyclerView;
    TextView wespeak_tv_myuploadcancel;
    Spinner speak_ms_category,speak_ms_timeline;
    MultiSelectSpinner speak_ms_business,speak_ms_role,speak_ms_circle;
    LinearLayout speak_ll_ms_category,speak_ll_ms_business ,speak_ll_ms_timeline , speak_ll_ms_role, speak_ll_ms_circle;

    /**
     * Held in a final one-element array so that lambdas and the inner task can change it. The
     * upload button starts a task only while it is false. It is set true before the task runs, and
     * it is reset to false by the failure branches of the task and network callbacks and at the
     * end of a successful post.
     */
    final boolean[] isAttemped = new boolean[1];

    ImageView speakattach_iv_preview;
    ImageButton speakattach_btn_recordaudio,speakattach_btn_capturevideo,speakattach_btn_captureimage;
    Button speakattach_btn_upload,speakattach_btn_attachotherfile;
    TextView speakattach_tv_preview;
    VideoView speakattach_vv_preview;
    /**
     * Uri of the file being captured or recorded. captureImage, captureVideo and the record button
     * set it before the file exists, and the result handlers read its path. It is written to the
     * saved state bundle and read back in onActivityCreated, so the path survives the fragment
     * being recreated while another activity is in front.
     */
    private Uri weSpeakMediaUri;

    EditText speak_et_title, speak_et_discription;

    String otherFilePath;
    String userid;
    /**
     * Request codes passed to startActivityForResult or the file picker and matched in
     * onActivityResult.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 101;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 102;
    private static final int OTHER_FILE_REQUEST_CODE = 103;

    /**
     * Type selectors for getOutputMediaUri, numbered separately from the request codes above; any
     * other value makes it return null.
     */
    private static final int IMAGE_FILE_URI = 1011;
    private static final int VIDEO_FILE_URI = 1012;
    private static final int OTHER_FILE_URI = 1013;
    /**
     * Sent as the last argument of the timeline and business unit lookups and as the "valueid"
     * field of the post JSON.
     */
    String valueid = "0";

    /**
     * Set in onActivityCreated and used for toasts. uploadFile's callbacks use it to run work on
     * the UI thread and skip that work while it is null.
     */
    static  Activity activity;
    Context context;
    String lang_code;
    SharedData sharedData;
    DBHandler dbHandler;

    MediaRecorder mediaRecorder;
    /**
     * Path of the file to upload. It is null before anything is attached and "" after the form is
     * cleared or an empty attachment is rejected. The upload button needs it to be longer than one
     * character.
     */
    String selectedFile;
    /**
     * Built by the record button and read by MediaRecorderReady, which passes it to setOutputFile,
     * so it must be set before that call.
     */
    String AudioSavePathInDevice ="";
    boolean isRecordedVoice;
    boolean isFromOther;
    PowerManager.WakeLock wakeLock;
    String uploadUrl = "uploads/royce/";

    /**
     * Display names from the circle, role and business unit lookups, in server order. They back
     * the multi-select adapters and become the submitted value when every entry is checked.
     */
    ArrayList circle_array = new ArrayList();
    ArrayList role_array = new ArrayList();
    ArrayList business_array = new ArrayList();
    /**
     * Full business unit results, kept in the same order as business_array so the selection
     * listener can map a checked index to its id.
     */
    List<UploadBusinessUnit.Message.Data.Result> uploadBusinessUnits = new ArrayList<>();
    /**
     * Each flag turns true when the matching lookup returns a qualifying reply. From then on the
     * upload button requires a choice in that selector whenever it holds names.
     */
    boolean isEligibleForBusinessUnitSelection,isEligibleForRoleSelection,isEligibleForCircleSelection;
    /**
     * Localised messages filled in by initiatelangconstants, with English fallbacks.
     */
    String checkInternettoast = "";
    String checktryagaintoast = "";
    String dloadingmsg = "";
    String duploadingmsg = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The API client is created here, before onActivityCreated wires the listeners whose
        // lookups use it.
        rootView =inflater.inflate(R.layout.newfragment_wespeak, container, false);
        apiInterface= APIClient.getClient().create(APIInterface.class);
        context = getActivity();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Restores the capture Uri only when the field is still null, so a value this instance
        // already holds is kept.
        if (savedInstanceState != null && weSpeakMediaUri == null) {
            weSpeakMediaUri = savedInstanceState.getParcelable("weSpeakMediaUri");
        }

        sharedData = new SharedData(context);
        // Created before initiatelangconstants, which reads every label through dbHandler.
        dbHandler =new DBHandler(context);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        activity = getActivity();
        // The keyboard is drawn over the layout without resizing or panning it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        initiatelangconstants();


        // Views are looked up once here; the handlers below and the network callbacks use these
        // fields directly.
        weSpeakRecyclerView =getView().findViewById(R.id.wespeak_rv_list);
        wespeak_ll_postcomment =(LinearLayout) getView().findViewById(R.id.wespeak_ll_postcomment);
        wespeak_ll_myupload = getView().findViewById(R.id.wespeak_ll_myupload);
        wespeak_tv_myuploadcancel = getView().findViewById(R.id.wespeak_tv_myuploadcancel);
        speak_ms_category = (Spinner)getView().findViewById(R.id.speak_ms_category);
        speak_ms_business =(MultiSelectSpinner)getView().findViewById(R.id.speak_ms_business);
        speak_ms_role =(MultiSelectSpinner)getView().findViewById(R.id.speak_ms_role);
        speak_ms_circle =(MultiSelectSpinner)getView().findViewById(R.id.speak_ms_circle);
        speak_ms_timeline =(Spinner)getView().findViewById(R.id.speak_ms_timeline);
        speak_ll_ms_category = getView().findViewById(R.id.speak_ll_ms_category);
        speak_ll_ms_business=getView().findViewById(R.id.speak_ll_ms_business);
        speak_ll_ms_timeline=getView().findViewById(R.id.speak_ll_ms_timeline);
        speak_ll_ms_role=getView().findViewById(R.id.speak_ll_ms_role);
        speak_ll_ms_circle=getView().findViewById(R.id.speak_ll_ms_circle);

        speakattach_iv_preview =getView().findViewById(R.id.speakattach_iv_preview);
        speakattach_tv_preview =getView().findViewById(R.id.speakattach_tv_preview);
        speakattach_vv_preview =getView().findViewById(R.id.speakattach_vv_preview);
        speakattach_btn_upload =getView().findViewById(R.id.speakattach_btn_upload);

        speak_et_title = getView().findViewById(R.id.speak_et_title);
        speak_et_discription = getView().findViewById(R.id.speak_et_discription);
        speakattach_btn_captureimage = getView().findViewById(R.id.speakattach_btn_captureimage);
        speakattach_btn_capturevideo = getView().findViewById(R.id.speakattach_btn_capturevideo);
        speakattach_btn_recordaudio =getView().findViewById(R.id.speakattach_btn_recordaudio);
        speakattach_btn_attachotherfile =getView().findViewById(R.id.speakattach_btn_attachotherfile);

        // Each tap reveals the form and reruns the three lookups. Their replies arrive
        // asynchronously and in any order, and each fills only its own selector.
        wespeak_ll_postcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wespeak_ll_myupload.setVisibility(View.VISIBLE);
                wespeak_ll_postcomment.setVisibility(View.GONE);
                uploadcategory();
                uploadBusinessunit();
                uploadTimeline();
            }
        });

        // Joins the ids of the checked business units with commas, using each checked index to
        // pick from uploadBusinessUnits, which shares business_array's order. For ids "A1", "B2",
        // "C3" and selected [true, false, true], the string is "A1,C3"; with nothing checked it is
        // "". Circle and role are then reloaded for that string.
        speak_ms_business.setListener(new BaseMultiSelectSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {

                String selectedBusinessUnitIds = "";
                for (int loop = 0; loop < selected.length; loop++) {
                    Log.i("selected.length", "selected.length:-" + selected.length);
                    if (selected[loop] == true) {
                        if(!selectedBusinessUnitIds.equals("")){
                            selectedBusinessUnitIds +=","+ uploadBusinessUnits.get(loop).getAskBrandId();
                        }else{
                            selectedBusinessUnitIds = uploadBusinessUnits.get(loop).getAskBrandId();
                        }

                    }
                }
                Log.i("TAG", selectedBusinessUnitIds);
                uploadCircle(selectedBusinessUnitIds);
                uploadRole(selectedBusinessUnitIds);
            }
        });

        // Cancel hides the form and drops the typed text and the attachment.
        wespeak_tv_myuploadcancel.setOnClickListener(v->{
            clearAllPostDetail();
        });

        // Checks run in the order title, description, business unit, role, circle, then
        // attachment. The first failure shows an error or a toast and ends the click.
        speakattach_btn_upload.setOnClickListener(v->{

           String sTitle = speak_et_title.getText()
                    .toString()
                    .trim();

            if (sTitle.length() < 1) {
                speak_et_title.setError("Please enter title name");
                return;
            }

            String sDiscription =  speak_et_discription.getText()
                    .toString()
                    .trim();

            if (sDiscription.length() < 1) {
                speak_et_discription.setError("Please enter description");
                return;
            }

            // Spinner.getSelectedItem gives null when the category lookup never filled the
            // spinner; the value is passed on as it is.
            String sCategory = (String) speak_ms_category.getSelectedItem();

            String sBusinessUnit = "";
            // Business unit is required only after its lookup qualified and produced names. With
            // every entry checked, the value is all display names joined by commas, so "North" and
            // "South" give "North,South"; otherwise the spinner's getSelectedItem is used.
            if(isEligibleForBusinessUnitSelection && business_array.size()>0) {
                if(speak_ms_business.isSelectNone()){
                    Toast.makeText(activity,"Please select business unit",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (speak_ms_business.isSelectAll()) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < business_array.size(); i++) {
                        sb.append(String.valueOf(business_array.get(i)));
                        if(i+1<business_array.size()) {
                            sb.append(",");
                        }
                    }
                    sBusinessUnit =  String.valueOf(sb);
                }else {
                    sBusinessUnit = (String) speak_ms_business.getSelectedItem();
                }
            }
            // Role follows the same rule as business unit, using role_array.
            String sRole = "";
            if(isEligibleForRoleSelection && role_array.size()>0) {
                if(speak_ms_role.isSelectNone()){
                    Toast.makeText(activity,"Please select role",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (speak_ms_role.isSelectAll()) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < role_array.size(); i++) {
                        sb.append(String.valueOf(role_array.get(i)));
                        if(i+1<role_array.size()) {
                            sb.append(",");
                        }
                    }
                    sRole =  String.valueOf(sb);
                }else {
                    sRole = (String) speak_ms_role.getSelectedItem();
                }
            }
            // Circle follows the same rule, using circle_array.
            String sCircle = "";
            if(isEligibleForCircleSelection && circle_array.size()>0) {
                if(speak_ms_circle.isSelectNone()){
                    Toast.makeText(activity,"Please select circle",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (speak_ms_circle.isSelectAll()) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < circle_array.size(); i++) {
                       sb.append(String.valueOf(circle_array.get(i)));
                        if(i+1<circle_array.size()) {
                            sb.append(",");
                        }
                    }
                    sCircle =  String.valueOf(sb);
                }else {
                    sCircle = (String) speak_ms_circle.getSelectedItem();
                }
            }
            // Null when the timeline lookup never filled the spinner.
            String sTimeline = (String) speak_ms_timeline.getSelectedItem();

            Log.wtf("aaaa", sTitle + " : " + sDiscription + " : " + sCategory + " : " + sBusinessUnit + " : " + sRole + " : " + sCircle + " : " + sTimeline);

            Log.wtf("aaaa", "aaaa to hold");

            // A null attachment and one of length one or less both show the same toast and leave
            // selectedFile as "".
            if (selectedFile == null) {
                Toast.makeText(activity, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                selectedFile = "";
            } else {
                if (selectedFile.length() > 1) {
                    // The flag is set before execute, so a second tap while the task or its
                    // network calls are running starts nothing.
                    if(!isAttemped[0]) {
                        UploadFileInBack addd = new UploadFileInBack(getActivity(), selectedFile, sTitle, sDiscription, sCategory, sBusinessUnit, sRole, sCircle, sTimeline);
                        isAttemped[0] = true;
                        addd.execute();
                    }
                } else {
                    Toast.makeText(activity, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                    selectedFile = "";
                }
            }
        });

    }

    /**
     * Fills the timeline spinner with each result's getAskBrandName. This happens only when the
     * reply says success "true", has at least one result and the first result's leader is "1"; any
     * other reply leaves the selector as it was.
     */
    private void uploadTimeline() {
        apiInterface.getUploadTimeline("getTimeline",userid,valueid)
                .enqueue(new Callback<UploadTimeline>() {
                    @Override
                    public void onResponse(Call<UploadTimeline> call, Response<UploadTimeline> response) {
                        // The leader value of the first result alone decides for the whole list.
                        if(response.body()!=null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                                && !response.body().getMessage().getData().getResult().isEmpty()
                                && response.body().getMessage().getData().getResult().get(0).getLeader().equalsIgnoreCase("1")){

                            speak_ll_ms_timeline.setVisibility(View.VISIBLE);
                            ArrayList spinnerArray =new ArrayList();
                            for(UploadTimeline.Message.Data.Result cat : response.body().getMessage().getData().getResult()) {
                                spinnerArray.add(cat.getAskBrandName());
                            }

                            if(spinnerArray!=null && spinnerArray.size()>0){
                                ArrayAdapter arrayadapter = new ArrayAdapter(App.getContext(),R.layout.spinner_drop_list_item,spinnerArray);
                                speak_ms_timeline.setAdapter(arrayadapter);
                            }
                        }

                    }
                    @Override
                    public void onFailure(Call<UploadTimeline> call, Throwable t) {
                        Toast.makeText(context,checktryagaintoast,Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Each label is read from the local database for the saved language code, and a "" result
     * falls back to the English text. For example, when getLabelName returns "" for "t_try_agn",
     * the retry toast reads "Try Again .".
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context,"lang_code","");

        if(!dbHandler.getLabelName(lang_code,"t_chec_internet").equals(""))
        {
            checkInternettoast = dbHandler.getLabelName(lang_code,"t_chec_internet");
        }
        else {
            checkInternettoast ="Check Your Internet Connection !";
        }
        if(!dbHandler.getLabelName(lang_code,"t_try_agn").equals(""))
        {
            checktryagaintoast = dbHandler.getLabelName(lang_code,"t_try_agn");
        }
        else {
            checktryagaintoast ="Try Again .";
        }
        if(!dbHandler.getLabelName(lang_code,"d_loading").equals(""))
        {
            dloadingmsg = dbHandler.getLabelName(lang_code,"d_loading");
        }
        else {
            dloadingmsg ="Loading. .";
        }
        if(!dbHandler.getLabelName(lang_code,"d_upload_loading").equals(""))
        {
            duploadingmsg = dbHandler.getLabelName(lang_code,"d_upload_loading");
        }
        else {
            duploadingmsg ="Loading. .";
        }
    }

    /**
     * Uses the same gate as the timeline lookup: success "true", a non-empty result and leader "1"
     * on the first entry. A qualifying reply marks business unit selection as required, keeps the
     * results for id lookup and rebuilds the multi-select from their names.
     */
    private void uploadBusinessunit() {
        apiInterface.getBusinessUnit("getBunit",userid,valueid)
                .enqueue(new Callback<UploadBusinessUnit>() {
                    @Override
                    public void onResponse(Call<UploadBusinessUnit> call, Response<UploadBusinessUnit> response) {
                        if(response.body()!=null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                            && !response.body().getMessage().getData().getResult().isEmpty()
                            && response.body().getMessage().getData().getResult().get(0).getLeader().equalsIgnoreCase("1")){
                            speak_ll_ms_business.setVisibility(View.VISIBLE);
                            isEligibleForBusinessUnitSelection = true;
                            // The list reference is replaced, and business_array is rebuilt from
                            // the same list below, so index i in one matches index i in the other.
                            uploadBusinessUnits = response.body().getMessage().getData().getResult();
                            // keep names aligned with uploadBusinessUnits when the list is loaded again
                            business_array.clear();
                            for(UploadBusinessUnit.Message.Data.Result result : response.body().getMessage().getData().getResult()) {
                                business_array.add(result.getAskBrandName());
                            }
                            // The adapter is rebuilt on every qualifying reply; the title and the
                            // all-checked and all-unchecked texts are the labels the multi-select
                            // shows.
                            if(business_array!=null && business_array.size()>0){
                                ArrayAdapter arrayadapter = new ArrayAdapter(App.getContext(),R.layout.select_dialog_multiselectspinner,business_array);
                                arrayadapter.notifyDataSetChanged();
                                speak_ms_business.setListAdapter(arrayadapter);
                                speak_ms_business.setTitle("Select Business Unit");
                                speak_ms_business.setAllCheckedText("All Business Units Selected");
                                speak_ms_business.setAllUncheckedText("Please select business unit");
                            }
                        }

                    }
                    @Override
                    public void onFailure(Call<UploadBusinessUnit> call, Throwable t) {
                        Toast.makeText(context,checktryagaintoast,Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Loads circles for the comma-separated business unit ids from the selection listener, using
     * the same gate. A qualifying reply replaces the old names and rebuilds the multi-select,
     * while any other reply keeps the previous list.
     */
    private void uploadCircle(String businesssUnitIdCommaSeparated) {
        apiInterface.getUploadCircle("getCircle",userid ,businesssUnitIdCommaSeparated)
                .enqueue(new Callback<UploadCircle>() {
                    @Override
                    public void onResponse(Call<UploadCircle> call, Response<UploadCircle> response) {
                        if(response.body()!=null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                            && !response.body().getMessage().getData().getResult().isEmpty()
                            && response.body().getMessage().getData().getResult().get(0).getLeader().equalsIgnoreCase("1")){
                            speak_ll_ms_circle.setVisibility(View.VISIBLE);
                            isEligibleForCircleSelection = true;
                            circle_array.clear();
                            for(UploadCircle.Message.Data.Result result : response.body().getMessage().getData().getResult()) {
                                circle_array.add(result.getAskBrandName());
                            }
                            if(circle_array!=null && circle_array.size()>0){
                                ArrayAdapter arrayadapter = new ArrayAdapter(App.getContext(),R.layout.select_dialog_multiselectspinner,circle_array);
                                arrayadapter.notifyDataSetChanged();
                                speak_ms_circle.setListAdapter(arrayadapter);
                                speak_ms_circle.setTitle("Select Circle");
                                speak_ms_circle.setAllCheckedText("All Circles Selected");
                                speak_ms_circle.setAllUncheckedText("Please select circle");
                            }
                        }

                    }
                    @Override
                    public void onFailure(Call<UploadCircle> call, Throwable t) {
                        Toast.makeText(context,checktryagaintoast,Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Same as uploadCircle, but for roles and role_array.
     */
    private void uploadRole(String businesssUnitIdCommaSeparated) {
        apiInterface.getUploadRole("getRole",userid ,businesssUnitIdCommaSeparated)
                .enqueue(new Callback<UploadRole>() {
                    @Override
                    public void onResponse(Call<UploadRole> call, Response<UploadRole> response) {
                        if(response.body()!=null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                            && !response.body().getMessage().getData().getResult().isEmpty()
                            && response.body().getMessage().getData().getResult().get(0).getLeader().equalsIgnoreCase("1")){
                            speak_ll_ms_role.setVisibility(View.VISIBLE);
                            isEligibleForRoleSelection = true;
                            role_array.clear();
                            for(UploadRole.Message.Data.Result result: response.body().getMessage().getData().getResult()) {
                                role_array.add(result.getAskBrandName());
                            }
                            if(role_array!=null && role_array.size()>0){
                                ArrayAdapter arrayadapter = new ArrayAdapter(App.getContext(),R.layout.select_dialog_multiselectspinner,role_array);
                                arrayadapter.notifyDataSetChanged();
                                speak_ms_role.setListAdapter(arrayadapter);
                                speak_ms_role.setTitle("Select Role");
                                speak_ms_role.setAllCheckedText("All Roles Selected");
                                speak_ms_role.setAllUncheckedText("Please select role");
                            }
                        }

                    }
                    @Override
                    public void onFailure(Call<UploadRole> call, Throwable t) {
                        Toast.makeText(context,checktryagaintoast,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same gate as the other lookups. This one passes "" as the third argument and fills the
     * single-choice category spinner.
     */
    private void uploadcategory() {

                apiInterface.getUploadCategory("getCategory",userid,"")
                        .enqueue(new Callback<UploadCategory>() {
                            @Override
                            public void onResponse(Call<UploadCategory> call, Response<UploadCategory> response) {
                                if(response.body()!=null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                                        && !response.body().getMessage().getData().getResult().isEmpty()
                                        && response.body().getMessage().getData().getResult().get(0).getLeader().equalsIgnoreCase("1")){

                                    speak_ll_ms_category.setVisibility(View.VISIBLE);
                                    ArrayList spinnerArray =new ArrayList();
                                    for(UploadCategory.Message.Data.Result cat : response.body().getMessage().getData().getResult()) {
                                        spinnerArray.add(cat.getAskBrandName());
                                    }

                                    if(spinnerArray!=null && spinnerArray.size()>0){
                                        ArrayAdapter arrayadapter = new ArrayAdapter(App.getContext(),R.layout.spinner_drop_list_item,spinnerArray);
                                        speak_ms_category.setAdapter(arrayadapter);
                                    }
                                }

                            }
                            @Override
                            public void onFailure(Call<UploadCategory> call, Throwable t) {

                                Toast.makeText(context,checktryagaintoast,Toast.LENGTH_SHORT).show();
                            }
                        });

    }

    /**
     * Keeps the screen on while resumed. The rest runs only when the fragment is visible to the
     * user: it reads userid, which the lookups and the list call use, reloads the list and binds
     * the four attach buttons.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(getActivity()!=null)
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if(!getUserVisibleHint())
        {
            return;
        }

        userid = (String) SharedPref.getFromPrefs(App.getContext(),"userid","");
        getOffisocioData(userid,"OFFI");
        speakattach_btn_captureimage.setOnClickListener(v-> captureImage());

        speakattach_btn_capturevideo.setOnClickListener(v-> captureVideo());

        speakattach_btn_recordaudio.setOnClickListener(v-> recordAudio());
        speakattach_btn_attachotherfile.setOnClickListener(v-> attachOtherFile());
    }

    /**
     * Undoes the keep-screen-on flag that onResume sets.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(getActivity()!=null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shows the loading dialog, then requests getOffisocio for the user id and officetype. A
     * success reply replaces the RecyclerView adapter with one built on the results, any other
     * reply shows "No Data. .", and a network failure shows the retry toast.
     */
    public void getOffisocioData(String userId,String officetype) {
        Constants.callDialog(context,dloadingmsg);

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        retrofit2.Call<EmployeeSpeak> call = apiService.getOffisocio("getOffisocio", userId,officetype);
        call.enqueue(new Callback<EmployeeSpeak>() {
            @Override
            public void onResponse(Call<EmployeeSpeak> call, Response<EmployeeSpeak> response) {
               // The dialog is closed before the reply is checked, so it closes for any HTTP
               // status.
               Constants.closeDialog(App.getContext());

                // to check success from api
                if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {

                    // A new adapter is made for each load, replacing the old list as a whole.
                    WeSpeakAdapter adapter =new  WeSpeakAdapter(getContext(),response.body().getMessage().getData().getResult());
                    weSpeakRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    weSpeakRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                }else {
                    Toast.makeText(context,"No Data. .",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmployeeSpeak> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context,checktryagaintoast,Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * Hides the form, shows the post prompt again and empties the title, description and
     * attachment. Spinner contents, selections and the eligibility flags stay as they were.
     */
    public void clearAllPostDetail() {
        wespeak_ll_myupload.setVisibility(View.GONE);
        wespeak_ll_postcomment.setVisibility(View.VISIBLE);
        speak_et_title.setText("");
        speak_et_discription.setText("");
        speakattach_vv_preview.setVisibility(View.GONE);
        speakattach_iv_preview.setVisibility(View.GONE);
        speakattach_tv_preview.setVisibility(View.VISIBLE);

        selectedFile = "";
        // Set to Uri.EMPTY rather than null. onActivityCreated restores from saved state only when
        // the field is null, and this value is the one that gets saved.
        weSpeakMediaUri = Uri.EMPTY;
        speakattach_vv_preview.setVideoPath("");
        speakattach_iv_preview.setBackgroundColor(Color.parseColor("#ffffff"));
        speakattach_tv_preview.setVisibility(View.VISIBLE);
        speakattach_tv_preview.setText("File not yet attached");

    }

    /**
     * Needs both CAMERA and ACCESS_COARSE_LOCATION. Without them it asks for permission and
     * returns, so the user taps again after granting. A null Uri means external storage is not
     * mounted. Any exception, such as no app handling the capture intent, is printed and ignored.
     */
    private void captureImage() {
        try {
            if (Permissions.hasPermission(getActivity(), Manifest.permission.CAMERA)
                    && Permissions.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {

                weSpeakMediaUri = getOutputMediaUri(IMAGE_FILE_URI);
                if (weSpeakMediaUri != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app writes the full-size photo to this Uri, and onActivityResult
                    // reads it back from weSpeakMediaUri rather than from the returned intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, weSpeakMediaUri);

                    // start the image capture Intent
                    startActivityForResult(intent, CAPTURE_IMAGE_REQUEST_CODE);
                } else {
                    Toast.makeText(App.getContext(), "There was a problem with accessing your external storage", Toast.LENGTH_SHORT).show();
                }
            } else {
                Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same permission and storage checks as captureImage, but without the try/catch.
     */
    private void captureVideo() {
        if (Permissions.hasPermission(getActivity(), Manifest.permission.CAMERA)
                && Permissions.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            weSpeakMediaUri = getOutputMediaUri(VIDEO_FILE_URI);
            if (weSpeakMediaUri != null) {
                Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                videoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, weSpeakMediaUri);
                // Per MediaStore's extras, the duration limit is in seconds, quality 1 asks for
                // high quality, and the size limit is in bytes.
                videoCaptureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120);
                videoCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                videoCaptureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 30582912L);
                startActivityForResult(videoCaptureIntent, CAPTURE_VIDEO_REQUEST_CODE);
            } else {
                Toast.makeText(App.getContext(), "There was a problem with accessing your external storage", Toast.LENGTH_SHORT).show();
            }
        } else {
            Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Builds a non-cancelable dialog with RECORD and SAVE buttons, only one of which is shown at a
     * time. RECORD creates a timestamped file under the public Pictures directory and starts the
     * recorder; SAVE stops it, closes the dialog and makes the recording the attachment. The
     * positive button, labelled Cancel, releases any recorder and closes the dialog.
     */
    private void recordAudio() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("    ");
        // Both buttons sit in one horizontal layout that serves as the dialog's view.
        final Button Start = new Button(getActivity());
        final Button Stop = new Button(getActivity());
        Start.setText("   RECORD   ");
        Stop.setText("   SAVE   ");
        Start.setGravity(Gravity.CENTER);
        Stop.setGravity(Gravity.CENTER);
        Start.setVisibility(View.VISIBLE);
        Stop.setVisibility(View.GONE);
        final LinearLayout linearlayout = new LinearLayout(getActivity());
        linearlayout.setGravity(Gravity.CENTER);
        linearlayout.setOrientation(LinearLayout.HORIZONTAL);
        linearlayout.addView(Start);
        linearlayout.addView(Stop);

        builder.setView(linearlayout);
        builder.setCancelable(false);
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }

            }
        });
        AlertDialog alert = builder.create();

        Start.setOnClickListener(new View.OnClickListener() {
            private static final String IMAGE_DIRECTORY_NAME = "Royce";
            @Override
            public void onClick(View v) {
                // Without RECORD_AUDIO it only asks for permission, and the user taps RECORD again
                // after granting.
                if (Permissions.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            IMAGE_DIRECTORY_NAME);
                    // Create the storage directory if it does not exist
                    if (!mediaStorageDir.exists()) {
                        // A failed mkdirs is only logged, and recording is still attempted.
                        if (!mediaStorageDir.mkdirs()) {
                            Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                                    + IMAGE_DIRECTORY_NAME + " directory");
                        }
                    }
                    // Create a media file name
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    // Gives a path such as
                    // <Pictures>/Royce/Recordings_royce_<yyyyMMdd_HHmmss>.mp3; the ".mp3" suffix
                    // later becomes the post's file_type.
                    AudioSavePathInDevice = mediaStorageDir.getPath() + File.separator + "Recordings_royce_" + timeStamp + ".mp3";

                    weSpeakMediaUri = Uri.fromFile(new File(AudioSavePathInDevice));

                    // Must follow the path assignment above, because MediaRecorderReady passes
                    // AudioSavePathInDevice to setOutputFile.
                    MediaRecorderReady();

                    // On either failure the recorder is released and nulled and RECORD stays
                    // visible, so the user can try again.
                    try {
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        mediaRecorder.release();
                        mediaRecorder = null;
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        mediaRecorder.release();
                        mediaRecorder = null;
                        return;
                    }

                    Start.setVisibility(View.GONE);
                    Stop.setVisibility(View.VISIBLE);
                } else {
                    Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
                }

            }
        });

        Stop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // SAVE becomes visible only after start succeeded, and Cancel closes the dialog,
                // so mediaRecorder is set whenever this runs.
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
                Start.setVisibility(View.VISIBLE);
                Stop.setVisibility(View.GONE);
                // Closing the dialog here ends the record flow; the recorder has already been
                // released.
                alert.cancel();
                if (weSpeakMediaUri != null) {
                    isRecordedVoice=true;
                    String r = weSpeakMediaUri.getPath();
                    // The recording's path becomes the attachment.
                    selectedFile = r;

                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.VISIBLE);

                    // Only the file name after the last slash is shown, for example
                    // Recordings_royce_<timestamp>.mp3.
                    String filename = r.substring(r.lastIndexOf("/") + 1);
                    speakattach_tv_preview.setText(filename);

                    // Clears any earlier picked file path so it does not linger beside the
                    // recording.
                    otherFilePath = "";
                }
                if (weSpeakMediaUri != null)
                    Toast.makeText(activity, "" + weSpeakMediaUri.getPath(), Toast.LENGTH_SHORT).show();
            }
        });
        alert.show();

    }

    /**
     * Creates a recorder and configures it in the order MediaRecorder requires: source, then
     * output format, then encoder and output file. The caller then calls prepare and start.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * Needs both storage permissions; otherwise it asks for them and returns. The picker's result
     * comes back to onActivityResult under OTHER_FILE_REQUEST_CODE.
     */
    private void attachOtherFile() {

        if (Permissions.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                && Permissions.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            AttachIntentKt.openFileSelection(activity, this, false, OTHER_FILE_REQUEST_CODE);

        } else {
            Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick returns early and keeps the previous attachment and preview.
        if (resultCode == Activity.RESULT_CANCELED) {
           return;
        }

        if (requestCode == OTHER_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                Toast.makeText(activity, "Something wrong with the file selection" + ", " + "Please select again", Toast.LENGTH_SHORT).show();
                return;
            }

             Uri uri = data.getData();
             // getScheme is the scheme of the returned data Uri, such as "content" or "file".
             String sPath = data.getScheme();
             otherFilePath = "";
             if(uri!=null&&sPath!=null) {
                 // A file Uri is used as its own path, with no size check. A content Uri is
                 // resolved to a path through UriParser, and a null result returns silently.
                 if (sPath.equalsIgnoreCase("file")) {
                    otherFilePath = uri.getPath();
                 } else if (sPath.equalsIgnoreCase("content")) {
                     otherFilePath = UriParser.getUri(getActivity(), uri);
                     File file = null;
                    if(otherFilePath!=null) {
                        file = new File(otherFilePath);
                    }else{
                        return;
                    }

                    // The size is converted to whole kilobytes by integer division and must lie
                    // between 1 and 30000. For example, 31,000,000 bytes gives 30273 and is
                    // rejected, 2,048,000 bytes gives 2000 and passes, and 900 bytes gives 0 and
                    // is rejected as too small.
                    long size = file.length();
                    size = size / 1024 ;
                    String str = String.valueOf(size);
                    float media = Float.parseFloat(str);

                     if (media > 30000) {
                         Toast.makeText(activity, "File size limit is exceeded" + ", " + "Please select other files.", Toast.LENGTH_SHORT).show();
                         return;
                     }else if(media<1){
                         Toast.makeText(activity, "Too small file might be currupted", Toast.LENGTH_SHORT).show();
                         return;
                     }
                 }
             }
            // A null from UriParser has already returned above, and other schemes leave the path
            // as "". So only a file Uri with a null path reaches this toast. A "" path is stored
            // and later rejected by the upload button's length check.
            if(otherFilePath==null){
                Toast.makeText(activity, "Selected filetype not allowed", Toast.LENGTH_SHORT).show();
                return;
            }

            // The extension is the text after the last dot and is compared case-insensitively
            // below, so "Clip.MP4" gives "MP4" and takes the mp4 branch. A name without a dot
            // yields the whole name and matches no branch.
            String fileName = otherFilePath.substring(otherFilePath.lastIndexOf("/") + 1);
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

            // The path becomes the attachment whatever the extension; extensions without a branch
            // below keep the old preview.
            selectedFile = otherFilePath;



            Toast.makeText(getActivity(),"scheme : "+sPath+ " :: path : "+otherFilePath,Toast.LENGTH_SHORT).show();

            if (extension.equalsIgnoreCase("jpg")) {
                speakattach_vv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setVisibility(View.VISIBLE);
                speakattach_tv_preview.setVisibility(View.GONE);
                // The preview loads from the original Uri, not from the resolved path.
                speakattach_iv_preview.setImageURI(uri);
            }
            else if (extension.equalsIgnoreCase("png")) {
                speakattach_vv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setVisibility(View.VISIBLE);
                speakattach_tv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setImageURI(uri);
            }
            else if (extension.equalsIgnoreCase("mp4")) {
                speakattach_vv_preview.setVisibility(View.VISIBLE);
                speakattach_iv_preview.setVisibility(View.GONE);
                speakattach_tv_preview.setVisibility(View.GONE);
                speakattach_vv_preview.setVideoURI(uri);
                MediaController mediaController= new MediaController(getActivity());
                mediaController.setAnchorView(speakattach_vv_preview);
                speakattach_vv_preview.setMediaController(mediaController);
            }
            else if (extension.equalsIgnoreCase("mp3")) {
                speakattach_vv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setVisibility(View.GONE);
                speakattach_tv_preview.setVisibility(View.VISIBLE);
                speakattach_tv_preview.setText(fileName);

            }
            else if (extension.equalsIgnoreCase("pdf")) {
                speakattach_vv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setVisibility(View.GONE);
                speakattach_tv_preview.setVisibility(View.VISIBLE);
                speakattach_tv_preview.setText(fileName);
            }

        }else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // For a photo, the preview and the attachment come from the Uri set in captureImage,
            // since the camera wrote the file there; a null Uri leaves selectedFile unchanged.
            otherFilePath = "";
            speakattach_vv_preview.setVisibility(View.GONE);
            speakattach_iv_preview.setVisibility(View.VISIBLE);
            speakattach_tv_preview.setVisibility(View.GONE);

            if (weSpeakMediaUri!=null) {
                Glide.with(App.getContext()).load(new File(weSpeakMediaUri.getPath())).into(speakattach_iv_preview);
                selectedFile = weSpeakMediaUri.getPath();
            }

        } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // The video written to weSpeakMediaUri is previewed with playback controls and becomes
            // the attachment.
            otherFilePath = "";
            speakattach_vv_preview.setVisibility(View.VISIBLE);
            speakattach_iv_preview.setVisibility(View.GONE);
            speakattach_tv_preview.setVisibility(View.GONE);
            speakattach_vv_preview.setVideoURI(weSpeakMediaUri);
            MediaController mediaController= new MediaController(getActivity());
            mediaController.setAnchorView(speakattach_vv_preview);
            speakattach_vv_preview.setMediaController(mediaController);
            selectedFile = weSpeakMediaUri.getPath();
        }

        // Shows the current attachment path after each handled result that reaches this point.
        if (selectedFile != null)
            Toast.makeText(activity, "" + selectedFile, Toast.LENGTH_SHORT).show();

    }
    private Uri getOutputMediaUri(int type) {
        if (isExternalStorageIsAvailable()) {
            File mediaStorageDir = null;
            File mediaFile = null;
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            if (type == IMAGE_FILE_URI) {
                mediaStorageDir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                mediaFile = new File(mediaStorageDir + "_royce_" + timeStamp + ".jpg");
            } else if (type == VIDEO_FILE_URI) {
                mediaStorageDir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                mediaFile = new File(mediaStorageDir + "_royce_" + timeStamp + ".mp4");
            } else {
                return null;
            }

            Log.wtf("aaaa", "File : " + Uri.fromFile(mediaFile));


            return Uri.fromFile(mediaFile);
        } else {
            return null;
        }
    }


    /**
     * Saves the capture Uri so onActivityCreated can restore it.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("weSpeakMediaUri", weSpeakMediaUri);
    }

    /**
     * Only MEDIA_MOUNTED counts; read-only or removed storage gives false.
     */
    private boolean isExternalStorageIsAvailable() {

        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ) {
            return true;
        }
        return false;

    }

    /**
     * When the fragment becomes visible after its view exists, onResume is called directly, so the
     * list reloads and the attach buttons are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser)
        {
            if(rootView!=null) {
                onResume();
            }
        }
    }

    /**
     * Posts the JSON built by UploadFileInBack under "PutEmpSpeak" and ends the upload. Success
     * resets the form the way clearAllPostDetail does and shows a toast, while a reply whose
     * success is not "true" only closes the progress dialog. Each branch clears isAttemped so that
     * another post can start.
     */
    public void putEmployeeSpeak(String filePath, String empspkarray, ProgressDialog p) {

        apiInterface.putEmployeeSpeak("PutEmpSpeak",empspkarray)
                .enqueue(new Callback<PutEmployeeSpeak>(){
                    @Override
                    public void onResponse(Call<PutEmployeeSpeak> call, Response<PutEmployeeSpeak> response) {
                        // A null body or a body with a null message shows the retry toast; a
                        // success value other than "true" leaves the form as it is.
                        if(response.body()!=null && response.body().getMessage()!=null) {
                            if (response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                                p.dismiss();
                                // The flag is set again at the end of this branch to false,
                                // leaving it clear for the next post.
                                isAttemped[0] = true;
                                Toast.makeText(App.getContext(), "inserted successfully", Toast.LENGTH_SHORT).show();
                                wespeak_ll_myupload.setVisibility(View.GONE);
                                wespeak_ll_postcomment.setVisibility(View.VISIBLE);
                                wespeak_ll_myupload.setVisibility(View.GONE);
                                wespeak_ll_postcomment.setVisibility(View.VISIBLE);

                                weSpeakMediaUri = Uri.EMPTY;
                                speak_et_title.setText("");
                                speak_et_discription.setText("");
                                selectedFile = "";
                                speakattach_vv_preview.setVisibility(View.GONE);
                                speakattach_iv_preview.setVisibility(View.GONE);
                                speakattach_tv_preview.setVisibility(View.VISIBLE);
                                speakattach_vv_preview.setVideoPath("");
                                speakattach_iv_preview.setBackgroundColor(Color.parseColor("#ffffff"));
                                speakattach_tv_preview.setVisibility(View.VISIBLE);
                                speakattach_tv_preview.setText("File not yet attached");
                                isAttemped[0] = false;
                            } else {
                                isAttemped[0] = false;
                                p.dismiss();
                            }
                        }else{
                            Toast.makeText(context,checktryagaintoast,Toast.LENGTH_SHORT).show();
                            isAttemped[0] = false;
                            p.dismiss();
                        }

                    }
                    @Override
                    public void onFailure(Call<PutEmployeeSpeak> call, Throwable t) {
                        Toast.makeText(context,checktryagaintoast,Toast.LENGTH_SHORT).show();
                        isAttemped[0] = false;
                        p.dismiss();
                    }
                });
    }

    /**
     * Opens the upload dialog, then sends the file through the image upload client as a multipart
     * "file" part plus a second part holding the file name. A successful HTTP status goes on to
     * putEmployeeSpeak with the JSON from the task. An error status or a network failure closes
     * the progress dialog, shows a toast and clears isAttemped.
     */
    public void uploadFile(String sourceFilePath, Context context, ProgressDialog p, String putEmpSpeakArrayString) {
        Constants.callDialog(context,duploadingmsg);
        // The full path to the file you want to upload
        File sourceFile = new File(sourceFilePath );
        // Log the start of the process
        Log.v("UPLOAD STARTED with ", "Filename : " + sourceFilePath );

        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), sourceFile);
        // The part is named "file" and carries the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", sourceFile.getName(), requestFile);
        String descriptionString = sourceFile.getName();
        RequestBody description = RequestBody.create(MediaType.parse("*/*"), descriptionString);
        APIInterface service = ApiClientImage.getRetrofit().create(APIInterface.class);

        Call call = service.uploadFiles(body,description);
        call.enqueue(new Callback(){
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit calls onResponse for any HTTP reply, including error statuses, so the
                // post request is sent only when the status shows success.
                Log.v("FILE UPLOAD DONE ","response : "+response.toString() );

                if(activity!=null) {
                    activity.runOnUiThread(()->{
                        if (response.isSuccessful()) {
                            isAttemped[0] = true;
                            // Passes the fragment's selectedFile field together with the JSON
                            // string the task built.
                            putEmployeeSpeak(selectedFile, putEmpSpeakArrayString, p);
                        } else {
                            Toast.makeText(App.getContext(), "File upload failed...", Toast.LENGTH_SHORT).show();
                            p.dismiss();
                            isAttemped[0] = false;
                        }
                    });
                }
                // Runs right after the UI work is posted, so the upload dialog closes whatever the
                // status.
                Constants.closeDialog(context);
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                Constants.closeDialog(context);
                // A failure shows three toasts: the retry message, a fixed failure message and the
                // exception text.
                Toast.makeText(context,checktryagaintoast,Toast.LENGTH_SHORT).show();
                if(activity!=null) {
                    activity.runOnUiThread(() -> {
                        p.setMessage("File upload failed ..");
                        p.dismiss();
                        isAttemped[0] = false;
                    });
                }
                Toast.makeText(App.getContext(), "File upload failed...", Toast.LENGTH_SHORT).show();
                Toast.makeText(App.getContext(), t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        // Runs right after enqueue, before any response, so the task's progress dialog closes as
        // soon as the upload is queued. The dialog opened by Constants.callDialog above is closed
        // in onResponse and onFailure.
        if(p!=null){
            p.dismiss();
        }
    }


    /**
     * Captures the form values at click time, so later edits do not change what is sent.
     * onPreExecute shows a non-cancelable progress dialog, doInBackground builds a one-element
     * JSON array for the post, and onPostExecute hands the file and JSON to uploadFile. uploadFile
     * passes the same dialog on to the network callbacks.
     */
    class UploadFileInBack extends AsyncTask<Void, Void, Boolean> {
        private String putEmpSpeakArrayString;
        private ProgressDialog p;
        private Context context;
        /**
         * Shadows the fragment's selectedFile; this copy is taken when the task is created.
         */
        private String selectedFile;
        private String title;
        private String discription;
        private String sCategory;
        private String sBusinessUnit;
        private String sRole;
        private String sCircle;
        private String sTimeline;
        /**
         * Prefix for the server path. For example, /x/y/Recordings_royce_A.mp3 yields file_name
         * Recordings_royce_A.mp3, file_type mp3 and file_path
         * uploads/royce/Recordings_royce_A.mp3.
         */
        private String uploadUrl = "uploads/royce/";

        public UploadFileInBack(FragmentActivity activity, String selectedFile, String sTitle, String sDiscription, String sCategory, String sBusinessUnit, String sRole, String sCircle, String sTimeline) {
            this.context = activity;
            // The dialog is built on the activity passed in, so the task must be created while the
            // fragment is attached.
            p = new ProgressDialog(context);
            this.selectedFile = selectedFile;
            this.title = sTitle;
            this.discription = sDiscription;
            this.sCategory = sCategory;
            this.sBusinessUnit = sBusinessUnit;
            this.sRole = sRole;
            this.sCircle = sCircle;
            this.sTimeline = sTimeline;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p.setIndeterminate(false);
            p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            p.setCancelable(false);
            p.show();
            // onPreExecute already runs on the UI thread, so the posted message is set straight
            // after show.
            if(getActivity()!=null)
                getActivity().runOnUiThread(()->p.setMessage("File is preparing for upload , Please don't close the application"));
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // doInBackground runs off the UI thread, so the dialog message is posted to the UI
            // thread.
            if(getActivity()!=null)
                getActivity().runOnUiThread(()->p.setMessage("File uploading .."));

            String filename = "";
            String fileType = "";
            String sourcePath = "";
            if (selectedFile != null) {
                filename = "" + selectedFile.substring(selectedFile.lastIndexOf("/") + 1);
                fileType = "" + selectedFile.substring(selectedFile.lastIndexOf(".") + 1);
                sourcePath = uploadUrl + filename;
            }
            // The user id is read from preferences again here, not from the userid field.
            String userId =(String) SharedPref.getFromPrefs(App.getContext(),"userid","");
            JSONArray putEmponSpeak = new JSONArray();

            // create the top level JSON object and generate the content
            JSONObject putEmponSpeakObj = new JSONObject();

            try {
                putEmponSpeakObj.put("user_id", userId);
                putEmponSpeakObj.put("title", title);
                putEmponSpeakObj.put("desc", discription);
                putEmponSpeakObj.put("file_name", filename);
                putEmponSpeakObj.put("file_path", sourcePath);
                putEmponSpeakObj.put("file_type", fileType);
                // Null targets become "", while sTimeline and sCategory are put as they are.
                // org.json's put with a null value removes the key, so an unfilled spinner leaves
                // that field out.
                if(sBusinessUnit==null){
                    putEmponSpeakObj.put("publish_to", "");
                }else{
                    putEmponSpeakObj.put("publish_to", sBusinessUnit);
                }
                if(sCircle==null){
                    putEmponSpeakObj.put("circle", "");
                }else{
                    putEmponSpeakObj.put("circle", sCircle);
                }
                if(sRole==null){
                    putEmponSpeakObj.put("role", "");
                }else{
                    putEmponSpeakObj.put("role", sRole);
                }
                putEmponSpeakObj.put("timeline", sTimeline);
                putEmponSpeakObj.put("category", sCategory);
                putEmponSpeakObj.put("valueid", valueid);
                // The server receives an array holding this single object.
                putEmponSpeak.put(putEmponSpeakObj);
            } catch (JSONException e2) {
                e2.printStackTrace();
                isAttemped[0] = false;
                return false;
            }

            // Stored on the task for onPostExecute; it stays null if the JSON step failed.
            putEmpSpeakArrayString = putEmponSpeak.toString();

           return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);


            // selectedFile is non-null here, because the click handler starts the task only for a
            // path longer than one character.
            if(selectedFile!=null) {
                uploadFile(selectedFile, context, p, putEmpSpeakArrayString);
            }else{
                Toast.makeText(activity, "There is something wrong with result file..", Toast.LENGTH_SHORT).show();
                isAttemped[0] = false;
            }
        }
    }

}

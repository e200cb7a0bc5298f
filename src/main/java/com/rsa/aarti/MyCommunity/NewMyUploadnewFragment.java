/*
 * Shows the user's own posts of type "ES" in a list and lets them write a new post with a title, a
 * description, an optional attachment and several dropdown choices. Opening the form loads the
 * values list; picking a value loads category, business unit and timeline for that value id, and
 * picking business units loads circle and role for the joined unit ids. Each choice is kept in a
 * field (valueid, sCategory, sTimeline, publish_id, roledata, circleData), and the upload button
 * reads those fields. With no file the JSON goes straight to putEmployeeSpeak; with a file,
 * UploadFileInBack builds the JSON, mp4 and mov files are compressed first, uploadFile sends the
 * file and then the JSON. The one-slot flag isAttemped blocks a second file upload while one is
 * running.
 */
package com.rsa.aarti.MyCommunity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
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
import com.rsa.aarti.multiselect.KeyPairBoolData;
import com.rsa.aarti.multiselect.MultiSpinnerSearch;
import com.rsa.aarti.multiselect.SpinnerListener;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;
import com.rsa.aarti.videocompressor.Util;
import com.rsa.aarti.videocompressor.VideoCompress;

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

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view is inflated in onCreateView, but the widgets are looked up and wired in
 * onActivityCreated, and the list and attach buttons are set up in onResume, so most fields below
 * stay null until those callbacks have run.
 */
public class NewMyUploadnewFragment extends Fragment {
    View rootView;

    /**
     * The three single-choice dropdowns are plain Spinners whose listeners map a position to an id
     * in a parallel list. Business unit and role use MultiSpinnerSearch with KeyPairBoolData
     * items. Circle uses the library MultiSelectSpinner, whose listener reports a boolean per
     * position.
     */
    Spinner speak_ms_category, speak_ms_values, speak_ms_timeline;
    MultiSpinnerSearch speak_ms_business, speak_ms_role;
    MultiSelectSpinner speak_ms_circle;

    /**
     * Each LinearLayout wraps one selector row. A row is shown or hidden by the matching service
     * response, depending on whether its first result row has leader "1".
     */
    LinearLayout speak_ll_ms_category, speak_ll_ms_values, speak_ll_ms_business, speak_ll_ms_timeline, speak_ll_ms_role, speak_ll_ms_circle;
    APIInterface apiInterface;
    RecyclerView myUploadRecyclerView;
    LinearLayout wespeak_ll_postcomment, wespeak_ll_myupload;
    TextView wespeak_tv_myuploadcancel, titlehere, txtattach;
    EditText speak_et_title, speak_et_discription;
    Button speakattach_btn_upload, speakattach_btn_attachotherfile;
    ImageButton speakattach_btn_captureimage, speakattach_btn_capturevideo, speakattach_btn_recordaudio;
    ImageView speakattach_iv_preview;
    VideoView speakattach_vv_preview;
    TextView speakattach_tv_preview;
    Context context;
    DBHandler dbHandler;
    String lang_code;
    /**
     * Names and ids are kept in parallel lists, so index i of a name list matches index i of its
     * id list. The upload button checks the size of role_array, business_array and circle_array to
     * decide whether the chosen ids are sent.
     */
    ArrayList role_array = new ArrayList();
    ArrayList role_array_id = new ArrayList();
    ArrayList business_array = new ArrayList();
    ArrayList business_array_id = new ArrayList();
    /**
     * Each flag is set to true when the matching service response has leader "1". The upload
     * button sends that selection only when the flag is true and the matching name list is not
     * empty.
     */
    boolean isEligibleForRoleSelection, isEligibleForBusinessUnitSelection, isEligibleForCircleSelection;

    ArrayList circle_array = new ArrayList();
    ArrayList circle_array_id = new ArrayList();
    ArrayList category_array = new ArrayList();
    ArrayList category_array_id = new ArrayList();
    /**
     * Set in onActivityCreated. It is used for toasts and for runOnUiThread inside network and
     * AsyncTask callbacks.
     */
    static Activity activity;
    /**
     * File URI for the camera or recorder output. It is written to the saved state and read back
     * in onActivityCreated, so a capture result can still find its file if the fragment is
     * recreated while the camera app is open.
     */
    private Uri weSpeakMediaUri;
    /**
     * A one-element array, so that lambdas and inner classes can change it. It is true while a
     * file upload is in progress. The upload button starts a new UploadFileInBack only while it is
     * false.
     */
    final boolean[] isAttemped = new boolean[1];
    /**
     * Comma-joined ids of the chosen business units, for example "3,7". A new selection is
     * compared against it, so circle and role are reloaded only when the set of ids changes.
     */
    String publish_id = "";
    String circleData;
    String roledata;
    String buisnessData;
    /**
     * Id of the chosen value, "0" until one is picked. It is sent as the filter for the category,
     * business unit and timeline calls and as "valueid" in the post JSON.
     */
    String valueid = "0";

    //audio Recording
    MediaRecorder mediaRecorder;
    /**
     * Set by RECORD before MediaRecorderReady reads it as the output file.
     */
    String AudioSavePathInDevice = "";
    boolean isRecordedVoice;

    SharedData sharedData;
    /**
     * Local path of the attachment. It is null before anything has been attached. Once
     * clearAllPostDetail or a finished post has set it to "", the upload button asks for a file
     * instead of sending a text-only post.
     */
    String selectedFile;
    String otherFilePath;
    /**
     * Prefix joined to the file name to form file_path in the JSON. For example, a file named
     * clip.mp4 gives "uploads/royce/clip.mp4".
     */
    String uploadUrl = "uploads/royce/";
    boolean isFromOther;
    PowerManager.WakeLock wakeLock;

    /**
     * These two fields record when video compression starts and ends. Their difference is written
     * to the compression log in whole seconds.
     */
    private long startTime;
    private long endTime;
    private ProgressBar pb_compress;
    /**
     * Compressed videos are written to the public Downloads folder. The path is resolved once,
     * when the field is initialized.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the layout is inflated here. Finding and wiring the views waits for
        // onActivityCreated, where getView() returns this rootView.
        rootView = inflater.inflate(R.layout.newfragment_mynewupload, container, false);

        // Retrofit interface for the JSON calls. uploadFile builds a separate interface from
        // ApiClientImage for the multipart file request.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        context = getActivity();
        dbHandler = new DBHandler(context);
        // Must run after context and dbHandler are set, because it reads both. It must also run
        // before onActivityCreated, which puts the labels on the views.
        initiatelangconstants();
        return rootView;
    }

    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "", duploadingmsg = "";
    String title_com = "Title here. .", like = "Like",
            no_like = "No Like", Comment = "Comment", no_comment = "No Comment", desc_com = "Description here. .";
    String otherfilebtn = "Other Files";
    String upload_btn = "Upload";
    String cancel_btn = "Cancel";
    String no_file = "file not yet attached";
    String attach_file = "Attach files from below";

    /**
     * Each label is looked up in dbHandler under the saved language code. If the lookup returns
     * "", an English fallback is used. For example, if "like" has no text for the language, like
     * becomes "Like". A label that is found is looked up a second time to store it. Some fallbacks
     * differ from the field initializers, such as "No Comments" against "No Comment", and the
     * fallback is the one that takes effect.
     */
    private void initiatelangconstants() {
        // The language code is read from shared preferences, with "" as the default. Every lookup
        // below uses this value.
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        } else
            checkInternettoast = "Check Your Internet Connection !";


        if (!dbHandler.getLabelName(lang_code, "t_try_agn").equals("")) {
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        } else
            checktryagaintoast = "Try Again .";

        if (!dbHandler.getLabelName(lang_code, "d_loading").equals("")) {
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        } else
            dloadingmsg = "Loading. .";
        if (!dbHandler.getLabelName(lang_code, "d_upload_loading").equals("")) {
            duploadingmsg = dbHandler.getLabelName(lang_code, "d_upload_loading");
        } else
            duploadingmsg = "Uploading. .";
        if (!dbHandler.getLabelName(lang_code, "title_com").equals("")) {
            title_com = dbHandler.getLabelName(lang_code, "title_com");
        } else
            title_com = "Title here. .";

        if (!dbHandler.getLabelName(lang_code, "like").equals("")) {
            like = dbHandler.getLabelName(lang_code, "like");
        } else
            like = "Like";

        if (!dbHandler.getLabelName(lang_code, "no_like").equals("")) {
            no_like = dbHandler.getLabelName(lang_code, "no_like");
        } else
            no_like = "No Like";

        if (!dbHandler.getLabelName(lang_code, "comment").equals("")) {
            Comment = dbHandler.getLabelName(lang_code, "comment");
        } else
            Comment = "Comment";

        if (!dbHandler.getLabelName(lang_code, "no_comment").equals("")) {
            no_comment = dbHandler.getLabelName(lang_code, "no_comment");
        } else
            no_comment = "No Comments";

        if (!dbHandler.getLabelName(lang_code, "desc_com").equals("")) {
            desc_com = dbHandler.getLabelName(lang_code, "desc_com");
        } else
            desc_com = "Description here";
        if (!dbHandler.getLabelName(lang_code, "other_file_btn").equals("")) {
            otherfilebtn = dbHandler.getLabelName(lang_code, "other_file_btn");
        } else
            otherfilebtn = "OtherFiles";

        if (!dbHandler.getLabelName(lang_code, "upload_btn").equals("")) {
            upload_btn = dbHandler.getLabelName(lang_code, "upload_btn");
        } else
            upload_btn = "Upload";

        if (!dbHandler.getLabelName(lang_code, "cancel_btn").equals("")) {
            cancel_btn = dbHandler.getLabelName(lang_code, "cancel_btn");
        } else
            cancel_btn = "Cancel";

        if (!dbHandler.getLabelName(lang_code, "no_file").equals("")) {
            no_file = dbHandler.getLabelName(lang_code, "no_file");
        } else
            no_file = "file not yet attached";

        if (!dbHandler.getLabelName(lang_code, "attach_file").equals("")) {
            attach_file = dbHandler.getLabelName(lang_code, "attach_file");
        } else
            attach_file = "Attach files from below";
    }

    /**
     * Read from preferences in onResume. Every list and dropdown call sends it, so it is set only
     * once onResume has run with the user-visible hint set.
     */
    String userid;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The URI is restored only when the field is still null, so a value already held by this
        // instance is kept.
        if (savedInstanceState != null && weSpeakMediaUri == null)
            weSpeakMediaUri = savedInstanceState.getParcelable("weSpeakMediaUri");

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        sharedData = new SharedData(context);
        activity = getActivity();
        // With SOFT_INPUT_ADJUST_NOTHING the keyboard covers the layout instead of resizing or
        // panning it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        myUploadRecyclerView = getView().findViewById(R.id.wespeak_rv_list);
        wespeak_ll_postcomment = getView().findViewById(R.id.wespeak_ll_postcomment);
        wespeak_ll_myupload = getView().findViewById(R.id.wespeak_ll_myupload);
        wespeak_tv_myuploadcancel = getView().findViewById(R.id.wespeak_tv_myuploadcancel);
        speak_ms_category = getView().findViewById(R.id.speak_ms_category);
        speak_ms_values = getView().findViewById(R.id.speak_ms_values);
        speak_ms_business = getView().findViewById(R.id.speak_ms_business);
        speak_ms_role = getView().findViewById(R.id.speak_ms_role);
        speak_ms_circle = getView().findViewById(R.id.speak_ms_circle);
        speak_ms_timeline = getView().findViewById(R.id.speak_ms_timeline);

        speak_ll_ms_category = getView().findViewById(R.id.speak_ll_ms_category);
        speak_ll_ms_values = getView().findViewById(R.id.speak_ll_ms_values);
        speak_ll_ms_business = getView().findViewById(R.id.speak_ll_ms_business);
        speak_ll_ms_timeline = getView().findViewById(R.id.speak_ll_ms_timeline);
        speak_ll_ms_role = getView().findViewById(R.id.speak_ll_ms_role);
        speak_ll_ms_circle = getView().findViewById(R.id.speak_ll_ms_circle);

        speakattach_iv_preview = getView().findViewById(R.id.speakattach_iv_preview);
        speakattach_tv_preview = getView().findViewById(R.id.speakattach_tv_preview);
        speakattach_vv_preview = getView().findViewById(R.id.speakattach_vv_preview);
        speakattach_btn_upload = getView().findViewById(R.id.speakattach_btn_upload);
        speak_et_title = getView().findViewById(R.id.speak_et_title);
        speak_et_discription = getView().findViewById(R.id.speak_et_discription);
        speakattach_btn_captureimage = getView().findViewById(R.id.speakattach_btn_captureimage);
        speakattach_btn_capturevideo = getView().findViewById(R.id.speakattach_btn_capturevideo);
        speakattach_btn_recordaudio = getView().findViewById(R.id.speakattach_btn_recordaudio);
        speakattach_btn_attachotherfile = getView().findViewById(R.id.speakattach_btn_attachotherfile);

        titlehere = getView().findViewById(R.id.titlehere);
        txtattach = getView().findViewById(R.id.txtattach);

        // The localized texts from initiatelangconstants are applied here, which depends on
        // onCreateView having run first.
        titlehere.setText(title_com);
        txtattach.setText(attach_file);
        speak_et_title.setHint(title_com);
        speak_et_discription.setHint(desc_com);
        speakattach_btn_attachotherfile.setText(otherfilebtn);
        wespeak_tv_myuploadcancel.setText(cancel_btn);
        speakattach_btn_upload.setText(upload_btn);
        speakattach_tv_preview.setText(no_file);
        // The category row stays hidden until uploadcategory gets leader "1".
        speak_ll_ms_category.setVisibility(View.GONE);


        // Opening the form swaps the two panels and starts the values load. getValues is
        // asynchronous, so its response can show the values row again after it is hidden here.
        // Role and circle stay hidden until a business unit selection loads them.
        wespeak_ll_postcomment.setOnClickListener(v -> {
            wespeak_ll_myupload.setVisibility(View.VISIBLE);
            wespeak_ll_postcomment.setVisibility(View.GONE);

            getValues();

            speak_ll_ms_role.setVisibility(View.GONE);
            speak_ll_ms_circle.setVisibility(View.GONE);

            speak_ll_ms_values.setVisibility(View.GONE);
            speak_ms_circle.setVisibility(View.GONE);
            speak_ms_role.setVisibility(View.GONE);

        });

        // Every checked position is mapped to the id at the same index in circleUnit, and the ids
        // are joined with commas. For example, selected {false, true, true} with ids "4", "9",
        // "12" gives "9,12". Positions match because the adapter list circle_array is filled from
        // the same result, in the same order.
        speak_ms_circle.setListener(new BaseMultiSelectSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {
                String selectedArrayValues = "";
                for (int i = 0; i < selected.length; i++) {
                    Log.i("selected.length", "selected.length:-" + selected.length);
                    if (selected[i] == true) {
                        if (!selectedArrayValues.equals("")) {
                            selectedArrayValues = selectedArrayValues + "," + circleUnit.get(i).getAskBrandId();
                        } else {
                            selectedArrayValues = circleUnit.get(i).getAskBrandId();
                        }
                    }
                }
                Log.i("TAG", selectedArrayValues);
                circleData = selectedArrayValues;
            }
        });
        // Cancel resets the form fields and the attachment preview, and returns to the collapsed
        // panel.
        wespeak_tv_myuploadcancel.setOnClickListener(v -> clearAllPostDetail());
        // The upload button checks the title and description, gathers the current choices from the
        // fields, and then picks either the text-only path or the file path.
        speakattach_btn_upload.setOnClickListener(v -> {

            String title = speak_et_title.getText().toString().trim();
            // Input that is empty after trimming puts an error on the field and stops. The
            // description check below works the same way.
            if(title.length()<1){
                speak_et_title.setError("Please enter title name");
                return;
            }
            String discription = speak_et_discription.getText().toString().trim();
            if(discription.length()<1){
                speak_et_discription.setError("Please enter description");
                return;
            }
            // sCategory and sTimeline are set by the spinner listeners. They are null if the list
            // never loaded or no item was reported.
            String sCategory = this.sCategory;
            String sBusinessUnit = "";
            String sRole = "";
            String sCircle = "";
            String sTimeline = this.sTimeline;

            // Business unit, role and circle ids are sent only when their eligibility flag is set
            // and their name list is not empty. Otherwise each one goes out as "".
            if (isEligibleForBusinessUnitSelection) {
                if (business_array.size() > 0)
                    sBusinessUnit = this.publish_id;
            }
            if (isEligibleForRoleSelection) {
                if (role_array.size() > 0)
                    sRole = this.roledata;
            }
            if (isEligibleForCircleSelection) {
                if (circle_array.size() > 0)
                    sCircle = this.circleData;
            }
            Log.wtf("aaaa", title + " : " + discription + " : " + sCategory + " : " +
                    sBusinessUnit + " : " + sRole + " : " + sCircle + " : " + sTimeline);
            Log.wtf("aaaa", "aaaa to hold");

            // There are three cases. A null selectedFile means nothing was ever attached, so the
            // JSON is posted directly. A value of length 0 or 1 shows "attach the file first".
            // Anything longer starts the file upload.
            if (selectedFile != null) {
                if (selectedFile.length() <= 1) {
                    Toast.makeText(activity, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                    selectedFile = "";
                    return;
                }

                // The flag is set before execute(), so a second tap while the task and its
                // requests are running does nothing.
                if (!isAttemped[0]) {
                    UploadFileInBack uploadFileInBack = new UploadFileInBack(getActivity(), selectedFile, title, discription,
                            sCategory, sBusinessUnit, sRole, sCircle, sTimeline);
                    isAttemped[0] = true;
                    uploadFileInBack.execute();
                }
            } else {
                // The text-only post uses the same JSON shape as UploadFileInBack, with empty file
                // fields, wrapped in a one-element array.
                String uid = (String) SharedPref.getFromPrefs(App.getContext(), "userid", "");
                JSONObject putEmpSpeak_jsonObj = new JSONObject();
                JSONArray putEmpSpeakArray = new JSONArray();
                try {
                    putEmpSpeak_jsonObj.put("user_id", uid);
                    putEmpSpeak_jsonObj.put("title", title);
                    putEmpSpeak_jsonObj.put("desc", discription);

                    putEmpSpeak_jsonObj.put("file_name", "");
                    putEmpSpeak_jsonObj.put("file_path", "");
                    putEmpSpeak_jsonObj.put("file_type", "");
                    // roledata and circleData are null until a selection is reported. These checks
                    // turn them into "" in the JSON.
                    if (sBusinessUnit != null) {
                        putEmpSpeak_jsonObj.put("publish_to", sBusinessUnit);
                    } else {
                        putEmpSpeak_jsonObj.put("publish_to", "");
                    }
                    if (sCircle != null) {
                        putEmpSpeak_jsonObj.put("circle", sCircle);
                    } else {
                        putEmpSpeak_jsonObj.put("circle", "");
                    }
                    if (sRole != null) {
                        putEmpSpeak_jsonObj.put("role", sRole);
                    } else {
                        putEmpSpeak_jsonObj.put("role", "");
                    }
                    // org.json removes a key when it is put with a null value. So if no timeline
                    // or category was reported, that key is left out of the JSON rather than sent
                    // empty.
                    putEmpSpeak_jsonObj.put("timeline", sTimeline);
                    putEmpSpeak_jsonObj.put("category", sCategory);
                    putEmpSpeak_jsonObj.put("valueid", valueid);
                    putEmpSpeakArray.put(putEmpSpeak_jsonObj);
                    // The dialog is handed to putEmployeeSpeak, which dismisses it on success, on
                    // a failed reply and on a network failure.
                    ProgressDialog p = new ProgressDialog(context);
                    p.setMessage("Loading. .");
                    p.show();
                    putEmployeeSpeak("", putEmpSpeakArray.toString(), p);

                } catch (JSONException e) {
                }
                // This runs as soon as the call is queued, so later taps take the non-null branch
                // above.
                this.selectedFile = "";
            }

        });

        // Position i indexes category_array_id, which runs parallel to the adapter's name list. A
        // Spinner reports its first item after an adapter is set, so the first category becomes
        // the default choice.
        speak_ms_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
                sCategory = (String) category_array_id.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // valueid is assigned before the three loads because each of them reads the field. A new
        // value refreshes category, business unit and timeline for that value.
        speak_ms_values.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
                sValues = (String) values_array_id.get(i);
                valueid = sValues;
                uploadcategory();
                uploadBusinessunit();
                uploadTimeline();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Position i indexes timelinearray_id, the id list filled alongside the names given to the
        // adapter.
        speak_ms_timeline.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
                sTimeline = (String) timelinearray_id.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * These are the choices held between the listeners and the upload button. The lists below are
     * the name and id pairs for the values and timeline spinners.
     */
    String sValues, sCategory, sTimeline;
    ArrayList values_array_id = new ArrayList();
    ArrayList values_array = new ArrayList();
    ArrayList timelinearray = new ArrayList();
    ArrayList timelinearray_id = new ArrayList();

    /**
     * The raw results are kept so selection callbacks can turn a position into an id. circleUnit
     * is read by the circle listener in onActivityCreated.
     */
    List<UploadBusinessUnit.Message.Data.Result> uploadBusinessUnits = new ArrayList<>();
    List<UploadRole.Message.Data.Result> RoleUnit = new ArrayList<>();
    List<UploadCircle.Message.Data.Result> circleUnit = new ArrayList<>();

    /**
     * Loads the timelines for userid and valueid. The response is used only when the body is
     * present, success is "true" and the result is not empty. Both lists are cleared first, so
     * repeated value changes do not pile up entries. When the first row's leader is not "1", the
     * lists end up empty, but the row's visibility and the old adapter stay as they were.
     */
    private void uploadTimeline() {
        apiInterface.getUploadTimeline("getTimeline", userid, valueid)
                .enqueue(new Callback<UploadTimeline>() {
                    @Override
                    public void onResponse(Call<UploadTimeline> call, Response<UploadTimeline> response) {
                        if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                                && !response.body().getMessage().getData().getResult().isEmpty()) {

                            timelinearray.clear();
                            timelinearray_id.clear();
                            if (response.body().getMessage().getData().getResult().get(0).getLeader().equalsIgnoreCase("1")) {
                                speak_ll_ms_timeline.setVisibility(View.VISIBLE);
                                for (UploadTimeline.Message.Data.Result timelineResult : response.body().getMessage().getData().getResult()) {
                                    timelinearray.add(timelineResult.getAskBrandName());
                                    timelinearray_id.add(timelineResult.getAskBrandId());
                                }
                                if (timelinearray != null && timelinearray.size() > 0) {
                                    // The adapter wraps the timelinearray list itself, using the
                                    // app's spinner_drop_list_item layout.
                                    ArrayAdapter adapter = new ArrayAdapter(App.getContext(), R.layout.spinner_drop_list_item, timelinearray);
                                    speak_ms_timeline.setAdapter(adapter);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadTimeline> call, Throwable t) {
                        // A network failure only shows the retry text. The timeline lists are left
                        // unchanged.
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Items built fresh on each business unit response and handed to speak_ms_business.
     */
    List<KeyPairBoolData> listArraybunit;

    /**
     * Loads the business units for userid and valueid. With leader "1" it shows the row, sets the
     * eligibility flag and builds multi-select items. Otherwise it hides the row, clears
     * publish_id and loads circle and role with "", so those two rows depend on what the server
     * returns for an empty filter.
     */
    private void uploadBusinessunit() {
        apiInterface.getBusinessUnit("getBunit", userid, valueid)
                .enqueue(new Callback<UploadBusinessUnit>() {
                    @Override
                    public void onResponse(Call<UploadBusinessUnit> call, Response<UploadBusinessUnit> response) {
                        if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                                && !response.body().getMessage().getData().getResult().isEmpty()) {

                            business_array.clear();

                            if (response.body().getMessage().getData().getResult().get(0).getLeader().equalsIgnoreCase("1")) {
                                speak_ll_ms_business.setVisibility(View.VISIBLE);
                                isEligibleForBusinessUnitSelection = true;
                                // Kept so the item loop below and later code can reach the ids by
                                // position.
                                uploadBusinessUnits = response.body().getMessage().getData().getResult();

                                for (UploadBusinessUnit.Message.Data.Result timelineResult : response.body().getMessage().getData().getResult()) {
                                    business_array.add(timelineResult.getAskBrandName());
                                    business_array_id.add(timelineResult.getAskBrandId());
                                }

                                listArraybunit = new ArrayList<>();

                                for (int i = 0; i < uploadBusinessUnits.size(); i++) {
                                    KeyPairBoolData h = new KeyPairBoolData();
                                    // Ids must be numeric strings. A non-numeric id throws
                                    // NumberFormatException inside this callback.
                                    h.setId(Long.parseLong(uploadBusinessUnits.get(i).getAskBrandId()));
                                    h.setName(String.valueOf(uploadBusinessUnits.get(i).getAskBrandName()));
                                    h.setSelected(false);
                                    listArraybunit.add(h);
                                }

                                // The listener joins the ids of the checked items with commas, in
                                // list order. For example, checked items with ids 3 and 7 give
                                // "3,7".
                                speak_ms_business.setItems(listArraybunit, -1, new SpinnerListener() {
                                    @Override
                                    public void onItemsSelected(List<KeyPairBoolData> items) {

                                        String selectedArrayValues = "";
                                        for (int i = 0; i < items.size(); i++) {
                                            if (items.get(i).isSelected()) {
                                                Log.i("TAG", i + " : " + items.get(i).getId() + " : " + items.get(i).isSelected());
                                                if (!selectedArrayValues.equals("")) {
                                                    selectedArrayValues = selectedArrayValues + "," + items.get(i).getId();
                                                } else {
                                                    selectedArrayValues = "" + items.get(i).getId();
                                                }
                                            }
                                        }
                                        // Circle and role are reloaded only when the joined ids
                                        // differ from the last ones. Going from "3" to "3,7"
                                        // reloads both with "3,7", while reporting "3,7" again
                                        // makes no calls.
                                        if (!publish_id.equals(selectedArrayValues)) {
                                            publish_id = selectedArrayValues;
                                            uploadCircle(publish_id);
                                            uploadRole(publish_id);
                                            Log.i("TAG", selectedArrayValues);
                                        }
                                    }
                                });

                            } else {
                                speak_ll_ms_business.setVisibility(View.GONE);
                                publish_id = "";
                                uploadCircle(publish_id);
                                uploadRole(publish_id);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<UploadBusinessUnit> call, Throwable t) {
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Kept as a field, and rebuilt on each circle response that has names.
     */
    ArrayAdapter uploadcircleadapter;

    /**
     * Loads the circles for the chosen business unit ids. With leader "1" it shows the row,
     * replaces circleUnit with the new result and builds a name adapter in the same order, which
     * the circle listener relies on. With any other leader value the row and spinner are hidden.
     */
    private void uploadCircle(String publishId) {
        apiInterface.getUploadCircle("getCircle", userid, publishId)
                .enqueue(new Callback<UploadCircle>() {
                    @Override
                    public void onResponse(Call<UploadCircle> call, Response<UploadCircle> response) {
                        if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                                && !response.body().getMessage().getData().getResult().isEmpty()) {

                            circle_array.clear();
                            circle_array_id.clear();

                            if (response.body().getMessage().getData().getResult().get(0).getLeader().equalsIgnoreCase("1")) {
                                speak_ll_ms_circle.setVisibility(View.VISIBLE);
                                speak_ms_circle.setVisibility(View.VISIBLE);

                                isEligibleForCircleSelection = true;
                                circleUnit.clear();
                                circleUnit = response.body().getMessage().getData().getResult();
                                for (UploadCircle.Message.Data.Result circleResult : response.body().getMessage().getData().getResult()) {
                                    circle_array.add(circleResult.getAskBrandName());
                                    circle_array_id.add(circleResult.getAskBrandId());
                                }
                                if (circle_array != null && circle_array.size() > 0) {
                                    // The multi-select spinner gets its title and its texts for
                                    // "all checked" and "none checked" along with the adapter.
                                    uploadcircleadapter = new ArrayAdapter(App.getContext(),R.layout.select_dialog_multiselectspinner, circle_array);
                                    uploadcircleadapter.notifyDataSetChanged();
                                    speak_ms_circle.setListAdapter(uploadcircleadapter);
                                    speak_ms_circle.setTitle("Select Circle");
                                    speak_ms_circle.setAllCheckedText("All Circles Selected");
                                    speak_ms_circle.setAllUncheckedText("Please select circle");
                                }
                            } else {
                                speak_ll_ms_circle.setVisibility(View.GONE);
                                speak_ms_circle.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<UploadCircle> call, Throwable t) {
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Role items are built fresh on each role response and handed to speak_ms_role.
     */
    List<KeyPairBoolData> listArraybunit_role;

    /**
     * Loads the roles for the chosen business unit ids. With leader "1" it shows the row, sets the
     * eligibility flag and builds the items. Otherwise it hides the row and spinner.
     */
    private void uploadRole(String publishId) {
        apiInterface.getUploadRole("getRole", userid, publishId)
                .enqueue(new Callback<UploadRole>() {
                    @Override
                    public void onResponse(Call<UploadRole> call, Response<UploadRole> response) {
                        if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                                && !response.body().getMessage().getData().getResult().isEmpty()) {

                            role_array.clear();
                            role_array_id.clear();

                            if (response.body().getMessage().getData().getResult().get(0).getLeader().equalsIgnoreCase("1")) {
                                speak_ll_ms_role.setVisibility(View.VISIBLE);
                                speak_ms_role.setVisibility(View.VISIBLE);
                                isEligibleForRoleSelection = true;
                                RoleUnit = response.body().getMessage().getData().getResult();
                                for (UploadRole.Message.Data.Result roleResult : response.body().getMessage().getData().getResult()) {
                                    // Rows with a null name are left out of role_array. They still
                                    // become items below, where String.valueOf turns the null name
                                    // into the text "null".
                                    if (roleResult.getAskBrandName() != null) {
                                        role_array.add(roleResult.getAskBrandName());
                                        role_array_id.add(roleResult.getAskBrandId());
                                    }
                                }
                                listArraybunit_role = new ArrayList<>();

                                for (int i = 0; i < RoleUnit.size(); i++) {
                                    KeyPairBoolData h = new KeyPairBoolData();
                                    // Role items carry their id as a string through setRoleId,
                                    // while business items use the numeric setId. That is why the
                                    // role listener joins getRoleId values.
                                    h.setRoleId(String.valueOf(RoleUnit.get(i).getAskBrandId()));
                                    h.setName(String.valueOf(RoleUnit.get(i).getAskBrandName()));
                                    h.setSelected(false);
                                    listArraybunit_role.add(h);
                                }

                                speak_ms_role.setItems(listArraybunit_role, -1, new SpinnerListener() {
                                    @Override
                                    public void onItemsSelected(List<KeyPairBoolData> items) {
                                        String selectedArrayValues = "";
                                        for (int i = 0; i < items.size(); i++) {
                                            if (items.get(i).isSelected()) {
                                                Log.i("TAG", i + " : " + items.get(i).getId() + " : " + items.get(i).isSelected());
                                                if (!selectedArrayValues.equals("")) {
                                                    selectedArrayValues = selectedArrayValues + "," + items.get(i).getRoleId();
                                                } else {
                                                    selectedArrayValues = "" + items.get(i).getRoleId();
                                                }
                                            }
                                        }
                                        // Replaced on every report. It becomes "" when nothing is
                                        // checked, and for example "2,5" when roles 2 and 5 are
                                        // checked.
                                        roledata = selectedArrayValues;

                                    }
                                });

                            } else {
                                speak_ll_ms_role.setVisibility(View.GONE);
                                speak_ms_role.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<UploadRole> call, Throwable t) {
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the categories for userid and valueid. The response checks, the clearing and the
     * leader rule are the same as in uploadTimeline, and on leader "1" the category row is shown.
     */
    private void uploadcategory() {
        apiInterface.getUploadCategory("getCategory", userid, valueid)
                .enqueue(new Callback<UploadCategory>() {
                    @Override
                    public void onResponse(Call<UploadCategory> call, Response<UploadCategory> response) {
                        if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                                && !response.body().getMessage().getData().getResult().isEmpty()) {

                            category_array.clear();
                            category_array_id.clear();
                            if (response.body().getMessage().getData().getResult().get(0).getLeader().equalsIgnoreCase("1")) {
                                speak_ll_ms_category.setVisibility(View.VISIBLE);
                                for (UploadCategory.Message.Data.Result categoryResult : response.body().getMessage().getData().getResult()) {
                                    category_array.add(categoryResult.getAskBrandName());
                                    category_array_id.add(categoryResult.getAskBrandId());
                                }
                                if (category_array != null && category_array.size() > 0) {
                                    ArrayAdapter adapter = new ArrayAdapter(App.getContext(), R.layout.spinner_drop_list_item, category_array);
                                    speak_ms_category.setAdapter(adapter);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadCategory> call, Throwable t) {
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Loads the values list for userid alone. The response is read as an UploadCategory. The
     * chosen value id then drives the other three loads through the values listener.
     */
    private void getValues() {
        apiInterface.getValues("getValues", userid)
                .enqueue(new Callback<UploadCategory>() {
                    @Override
                    public void onResponse(Call<UploadCategory> call, Response<UploadCategory> response) {

                        if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                                && !response.body().getMessage().getData().getResult().isEmpty()) {
                            values_array.clear();
                            values_array_id.clear();
                            if (response.body().getMessage().getData().getResult().get(0).getLeader().equalsIgnoreCase("1")) {
                                speak_ll_ms_values.setVisibility(View.VISIBLE);
                                for (UploadCategory.Message.Data.Result valueResult : response.body().getMessage().getData().getResult()) {
                                    values_array.add(valueResult.getAskBrandName());
                                    values_array_id.add(valueResult.getAskBrandId());
                                }
                                if (values_array != null && values_array.size() > 0) {
                                    ArrayAdapter adapter = new ArrayAdapter(App.getContext(), R.layout.spinner_drop_list_item, values_array);
                                    speak_ms_values.setAdapter(adapter);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadCategory> call, Throwable t) {
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The keep-screen-on flag is added whenever the fragment resumes. The rest runs only while the
     * user-visible hint is true. That part reloads the user's posts and sets the attach button
     * listeners, replacing any set before.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null)
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The hint is true unless a pager has set it false, so a fragment outside a pager always
        // reaches the code below.
        if (!getUserVisibleHint()) {
            return;
        }

        // userid is refreshed here, before the post list load and any dropdown call that reads it.
        userid = (String) SharedPref.getFromPrefs(App.getContext(), "userid", "");
        getOffisocioData(userid, "ES");


        speakattach_btn_captureimage.setOnClickListener(v -> captureImage());
        speakattach_btn_capturevideo.setOnClickListener(v -> captureVideo());
        speakattach_btn_recordaudio.setOnClickListener(v -> recordAudio());
        speakattach_btn_attachotherfile.setOnClickListener(v -> attachOtherFile());


    }

    /**
     * Saves the capture URI so onActivityCreated can restore it after the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("weSpeakMediaUri", weSpeakMediaUri);
    }

    /**
     * Removes the keep-screen-on flag that onResume added.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Fetches the user's posts for the given type through a new Retrofit interface. On a 2xx
     * response with success "true", a new adapter is built over the result and the layout manager
     * is set. The RecyclerView lays out its items only once it has both.
     */
    public void getOffisocioData(String userId, String empSpeak) {
        APIClient.getClient().create(APIInterface.class).getOffisocio("getOffisocio",
                userId, empSpeak).enqueue(new Callback<EmployeeSpeak>() {
            @Override
            public void onResponse(@NotNull Call<EmployeeSpeak> call, @NotNull Response<EmployeeSpeak> response) {
                if (response.body() != null &&
                        response.isSuccessful() &&
                        response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    WeSpeakuploadAdapter weSpeakuploadAdapter = new WeSpeakuploadAdapter(getContext(), response.body().getMessage().getData().getResult());
                    myUploadRecyclerView.setAdapter(weSpeakuploadAdapter);
                    weSpeakuploadAdapter.notifyDataSetChanged();
                    myUploadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                }
            }

            @Override
            public void onFailure(@NotNull Call<EmployeeSpeak> call, @NotNull Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resets the title, description and attachment preview, and collapses the form. The dropdown
     * choices, publish_id, roledata, circleData and isAttemped are left as they are.
     */
    public void clearAllPostDetail() {

        wespeak_ll_myupload.setVisibility(View.GONE);
        wespeak_ll_postcomment.setVisibility(View.VISIBLE);

        speak_et_title.setText("");
        speak_et_discription.setText("");

        speak_ll_ms_circle.setVisibility(View.GONE);
        speak_ms_role.setVisibility(View.GONE);
        speakattach_vv_preview.setVisibility(View.GONE);
        speakattach_iv_preview.setVisibility(View.GONE);
        speakattach_tv_preview.setVisibility(View.VISIBLE);

        selectedFile = "";
        // Set to Uri.EMPTY rather than null. It stays non-null until a capture or a recording
        // assigns a new URI.
        weSpeakMediaUri = Uri.EMPTY;
        speakattach_vv_preview.setVideoPath("");
        speakattach_iv_preview.setBackgroundColor(Color.parseColor("#ffffff"));
        speakattach_tv_preview.setVisibility(View.VISIBLE);
        speakattach_tv_preview.setText("File not yet attached");
    }


    /**
     * Request codes 101 to 103 identify results in onActivityResult. Codes 1011 to 1013 only
     * choose the file kind in getOutputMediaUri.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 101;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 102;
    private static final int OTHER_FILE_REQUEST_CODE = 103;
    private static final int IMAGE_FILE_URI = 1011;
    private static final int VIDEO_FILE_URI = 1012;
    private static final int OTHER_FILE_URI = 1013;

    /**
     * Needs both the CAMERA and ACCESS_COARSE_LOCATION permissions, and asks for them through the
     * Permissions helper if either is missing. Any exception, such as no app handling the capture
     * intent, is printed and swallowed.
     */
    private void captureImage() {
        try {
            if (Permissions.hasPermission(getActivity(), Manifest.permission.CAMERA) &&
                    Permissions.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                weSpeakMediaUri = getOutputMediaUri(IMAGE_FILE_URI);
                if (weSpeakMediaUri == null) {
                    Toast.makeText(App.getContext(), "There was a problem with accessing your external storage", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app writes the full image to this URI. onActivityResult reads
                    // that file through weSpeakMediaUri and ignores the returned intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, weSpeakMediaUri);
                    startActivityForResult(intent, CAPTURE_IMAGE_REQUEST_CODE);
                }


            } else {
                Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same permission and URI steps as captureImage, with no try/catch around the launch.
     */
    private void captureVideo() {
        if (Permissions.hasPermission(getActivity(), Manifest.permission.CAMERA) &&
                Permissions.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            weSpeakMediaUri = getOutputMediaUri(VIDEO_FILE_URI);
            if (weSpeakMediaUri == null) {
                Toast.makeText(App.getContext(), "There was a problem with accessing your external storage", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, weSpeakMediaUri);
                // The duration limit is in seconds, quality 1 asks for high quality, and the size
                // limit is given in bytes.
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 30582912L);
                startActivityForResult(intent, CAPTURE_VIDEO_REQUEST_CODE);
            }

        } else {
            Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Recording dialog with one toggle: RECORD starts the recorder and swaps itself for SAVE, SAVE
     * stops it and attaches the file. The dialog cannot be dismissed by tapping outside, and its
     * "Cancel" button releases the recorder and closes it.
     */
    private void recordAudio() {

        // The dialog is built by hand. A title of spaces, and one layout that holds both buttons,
        // with SAVE hidden until recording starts.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("    ");

        final Button Start = new Button(getActivity());
        Button Stop = new Button(getActivity());
        Start.setText("   RECORD   ");
        Stop.setText("   SAVE   ");
        Start.setGravity(Gravity.CENTER);
        Stop.setGravity(Gravity.CENTER);
        Start.setVisibility(View.VISIBLE);
        Stop.setVisibility(View.GONE);
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.addView(Start);
        ll.addView(Stop);
        builder.setView(ll);
        // With cancelable false, the back key also leaves the dialog open. It closes only through
        // its button or SAVE.
        builder.setCancelable(false);

        // Releases any recorder that is running. AudioSavePathInDevice and weSpeakMediaUri keep
        // the path set by RECORD.
        builder.setPositiveButton("Cancel", (dialog, which) -> {
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        });

        AlertDialog alert = builder.create();
        Start.setOnClickListener(new View.OnClickListener() {
            // Recordings go into a "Royce" folder under the public Pictures directory.
            private static final String IMAGE_DIRECTORY_NAME = "Royce";

            @Override
            public void onClick(View v) {

                if (Permissions.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {

                    File sd_main = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);
                    boolean success = true;
                    // If mkdirs fails, the failure is only logged and the steps below still run.
                    if (!sd_main.exists()) {
                        success = sd_main.mkdirs();
                    }
                    if (!success) {
                        Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                                + IMAGE_DIRECTORY_NAME + " directory");
                    }
                    // The yyyyMMdd_HHmmss stamp gives each recording its own name, down to the
                    // second.
                    String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                    // The .mp3 ending is what the SAVE preview shows and what UploadFileInBack
                    // later sends as file_type.
                    AudioSavePathInDevice =
                            sd_main.getPath() + File.separator + "Recordings_ilead_" + date + ".mp3";
                    // The URI is set before recording starts, so SAVE can read the path back from
                    // it.
                    weSpeakMediaUri = Uri.fromFile(new File(AudioSavePathInDevice));
                    // The recorder has to be configured before prepare(), and prepare() before
                    // start(). On either exception the recorder is released and the buttons stay.
                    MediaRecorderReady();

                    try {
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                        // The buttons swap only after start() succeeds, so SAVE never shows for a
                        // recorder that failed to start.
                        Start.setVisibility(View.GONE);
                        Stop.setVisibility(View.VISIBLE);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        mediaRecorder.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                        mediaRecorder.release();
                    }
                } else {

                    Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
                }
            }
        });


        Stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SAVE only becomes visible after RECORD ran, and RECORD creates mediaRecorder, so
                // the field is set here. The recorder is stopped and released.
                mediaRecorder.stop();
                mediaRecorder.release();
                // After stopping, the buttons reset and the dialog closes before the attachment
                // fields are updated.
                Start.setVisibility(View.VISIBLE);
                Stop.setVisibility(View.GONE);
                alert.cancel();
                if (weSpeakMediaUri != null) {
                    isRecordedVoice = true;
                    String path = weSpeakMediaUri.getPath();
                    // Setting selectedFile makes the upload button take the file branch.
                    // otherFilePath is cleared because the recording replaces any picked file.
                    selectedFile = path;
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.VISIBLE);
                    // The text after the last "/" becomes the label, for example
                    // "Recordings_ilead_<stamp>.mp3".
                    String filename = path.substring(path.lastIndexOf("/") + 1);
                    speakattach_tv_preview.setText(filename);
                    otherFilePath = "";
                }
                if (weSpeakMediaUri != null) {
                    Toast.makeText(activity, "" + weSpeakMediaUri.getPath(), Toast.LENGTH_SHORT).show();
                }
            }
        });


        alert.show();

    }

    /**
     * MediaRecorder needs the source set before the output format, and the format before the
     * encoder. Out of order, it throws IllegalStateException. RECORD calls this after setting
     * AudioSavePathInDevice, then calls prepare() and start().
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * Needs read and write storage permissions, and otherwise asks for them. The picker is opened
     * with OTHER_FILE_REQUEST_CODE, which onActivityResult handles.
     */
    private void attachOtherFile() {

        if (Permissions.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                Permissions.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AttachIntentKt.openFileSelection(activity, this, false,
                    OTHER_FILE_REQUEST_CODE);
        } else {
            Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }

    }

    /**
     * Cancelled results are ignored. Each handled branch sets selectedFile and shows the preview
     * that fits the kind of file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == OTHER_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                Toast.makeText(activity, "Something wrong with the file selection, " +
                        "Please select again", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = data.getData();
            // Intent.getScheme returns the scheme of the intent's data URI, so this is "file" or
            // "content" for the picked item.
            String scheme = data.getScheme();
            otherFilePath = "";
            if (uri != null && scheme != null) {
                // A file: path is used as it is, with no size check. A content: URI is resolved to
                // a path through UriParser.
                if (scheme.equalsIgnoreCase("file")) {
                    otherFilePath = uri.getPath();
                } else if (scheme.equalsIgnoreCase("content")) {
                    otherFilePath = UriParser.getUri(getActivity(), uri);
                    File file = null;
                    if (otherFilePath != null) {
                        file = new File(otherFilePath);
                    }
                    // The file is null only when UriParser returned null. That case returns
                    // without any message.
                    if (file == null) {
                        return;
                    }
                    // size in KB
                    String size = String.valueOf(file.length() / 1024);
                    // The size is integer kilobytes. For example, 31,000,000 bytes / 1024 = 30273,
                    // which is over 30000 and rejected. A 900-byte file gives 0, which counts as
                    // too small.
                    float f_size = Float.parseFloat(size);
                    if (f_size > (30000)) {
                        Toast.makeText(activity, "File size limit is exceeded, " +
                                "Please select other files.", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (f_size < 1) {
                        Toast.makeText(activity, "Too small file might be currupted", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            if (otherFilePath == null) {
                Toast.makeText(activity, "Selected filetype not allowed", Toast.LENGTH_SHORT).show();
                return;
            }
            // The type is the text after the last dot, compared without case. For example,
            // "clip.final.MP4" gives "MP4". A name with no dot yields the whole name as its type,
            // which matches no branch below.
            String filename = otherFilePath.substring(otherFilePath.lastIndexOf("/") + 1);
            String filetype = filename.substring(filename.lastIndexOf(".") + 1);
            // selectedFile is set before the type checks, so a file of any type is attached even
            // when no preview branch matches.
            selectedFile = otherFilePath;
            Toast.makeText(getActivity(), "scheme : " + scheme + " :: path : " + otherFilePath, Toast.LENGTH_SHORT).show();
            // Image and video previews use the original picker URI, not the resolved path.
            if (filetype.equalsIgnoreCase("jpg")) {
                speakattach_vv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setVisibility(View.VISIBLE);
                speakattach_tv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setImageURI(uri);
            } else if (filetype.equalsIgnoreCase("png")) {
                speakattach_vv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setVisibility(View.VISIBLE);
                speakattach_tv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setImageURI(uri);

            } else if (filetype.equalsIgnoreCase("mp4")) {
                speakattach_vv_preview.setVisibility(View.VISIBLE);
                speakattach_iv_preview.setVisibility(View.GONE);
                speakattach_tv_preview.setVisibility(View.GONE);
                speakattach_vv_preview.setVideoURI(uri);
                MediaController mediaController = new MediaController(getActivity());
                mediaController.setAnchorView(speakattach_vv_preview);
                speakattach_vv_preview.setMediaController(mediaController);
            } else if (filetype.equalsIgnoreCase("mov")) {
                speakattach_vv_preview.setVisibility(View.VISIBLE);
                speakattach_iv_preview.setVisibility(View.GONE);
                speakattach_tv_preview.setVisibility(View.GONE);
                speakattach_vv_preview.setVideoURI(uri);
                MediaController mediaController = new MediaController(getActivity());
                mediaController.setAnchorView(speakattach_vv_preview);
                speakattach_vv_preview.setMediaController(mediaController);
            } else if (filetype.equalsIgnoreCase("mp3")) {
                speakattach_vv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setVisibility(View.GONE);
                speakattach_tv_preview.setVisibility(View.VISIBLE);
                speakattach_tv_preview.setText(filename);
            } else if (filetype.equalsIgnoreCase("pdf")) {
                speakattach_vv_preview.setVisibility(View.GONE);
                speakattach_iv_preview.setVisibility(View.GONE);
                speakattach_tv_preview.setVisibility(View.VISIBLE);
                speakattach_tv_preview.setText(filename);
            }

        } else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            otherFilePath = "";
            speakattach_vv_preview.setVisibility(View.GONE);
            speakattach_iv_preview.setVisibility(View.VISIBLE);
            speakattach_tv_preview.setVisibility(View.GONE);
            if (weSpeakMediaUri != null) {
                Glide.with(App.getContext()).load(new File(weSpeakMediaUri.getPath())).into(speakattach_iv_preview);
                selectedFile = weSpeakMediaUri.getPath();
            }

        } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            otherFilePath = "";
            speakattach_vv_preview.setVisibility(View.VISIBLE);
            speakattach_iv_preview.setVisibility(View.GONE);
            speakattach_tv_preview.setVisibility(View.GONE);
            speakattach_vv_preview.setVideoURI(weSpeakMediaUri);
            MediaController mediaController = new MediaController(getActivity());
            mediaController.setAnchorView(speakattach_vv_preview);
            speakattach_vv_preview.setMediaController(mediaController);
            selectedFile = weSpeakMediaUri.getPath();
        }

        // Shows the path for every result that is not cancelled. A branch that does not set
        // selectedFile shows whatever was attached before.
        if (selectedFile != null) {
            Toast.makeText(activity, "" + selectedFile, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the file name by joining the directory path and "_royce_" + stamp as plain strings,
     * without a separator. The files/Pictures folder therefore gives a sibling file such as
     * ".../files/Pictures_royce_<stamp>.jpg". Kinds other than image and video, or unmounted
     * storage, return null, and the callers show a storage toast.
     */
    private Uri getOutputMediaUri(int uri_file_type) {
        if (isExternalStorageIsAvailable()) {
            // This SimpleDateFormat uses the default locale, because no Locale is passed.
            String time_stamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File file;
            if (uri_file_type == IMAGE_FILE_URI) {
                file = new File(App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        + "_royce_" + time_stamp + ".jpg");
            } else if (uri_file_type == VIDEO_FILE_URI) {
                file = new File(App.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                        + "_royce_" + time_stamp + ".mp4");
            } else {
                return null;
            }
            Log.wtf("aaaa", "File : "+Uri.fromFile(file));
            return Uri.fromFile(file);
        }
        return null;
    }

    /**
     * True only when the external storage state is MEDIA_MOUNTED.
     */
    private boolean isExternalStorageIsAvailable() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }


    /**
     * When a pager makes the fragment visible after its view exists, this runs onResume again.
     * That repeats the keep-screen-on flag, the post list load and the listener setup.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && rootView != null) {
            onResume();
        }
    }

    /**
     * Sends the post's JSON array. On a "true" reply it reloads the list and the category,
     * business unit and timeline dropdowns, hides role and circle, clears the form, and releases
     * isAttemped for the next post. A reply that is not "true" closes the dialog and releases the
     * flag.
     */
    public void putEmployeeSpeak(String selectedFile, String putEmpSpeakArrayString, ProgressDialog p) {
        // The JSON array string is sent with action "PutEmpSpeak". The selectedFile parameter is
        // not read in this method.
        apiInterface.putEmployeeSpeak("PutEmpSpeak", putEmpSpeakArrayString)
                .enqueue(new Callback<PutEmployeeSpeak>() {
                    @Override
                    public void onResponse(Call<PutEmployeeSpeak> call, Response<PutEmployeeSpeak> response) {
                        if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                            // Refreshes the list and the dropdowns for the current valueid.
                            // getValues is not called, so the values selection stays as it was.
                            getOffisocioData(userid, "ES");
                            uploadcategory();
                            uploadBusinessunit();
                            uploadTimeline();
                            speak_ll_ms_role.setVisibility(View.GONE);
                            speak_ll_ms_circle.setVisibility(View.GONE);
                            speak_ms_circle.setVisibility(View.GONE);
                            speak_ms_role.setVisibility(View.GONE);

                            role_array.clear();
                            circle_array.clear();
                            // Clearing publish_id makes the next business unit report reload
                            // circle and role, even if it has the same ids as before.
                            publish_id = "";

                            p.dismiss();

                            isAttemped[0] = true;
                            wespeak_ll_myupload.setVisibility(View.GONE);
                            wespeak_ll_postcomment.setVisibility(View.VISIBLE);

                            wespeak_ll_myupload.setVisibility(View.GONE);
                            wespeak_ll_postcomment.setVisibility(View.VISIBLE);
                            weSpeakMediaUri = Uri.EMPTY;

                            speak_et_title.setText("");
                            speak_et_discription.setText("");
                            // The qualified name reaches the field, because the selectedFile
                            // parameter has the same name and hides it.
                            NewMyUploadnewFragment.this.selectedFile = "";
                            speakattach_vv_preview.setVisibility(View.GONE);
                            speakattach_iv_preview.setVisibility(View.GONE);
                            speakattach_tv_preview.setVisibility(View.VISIBLE);
                            speakattach_vv_preview.setVideoPath("");
                            speakattach_iv_preview.setBackgroundColor(Color.parseColor("#ffffff"));
                            speakattach_tv_preview.setVisibility(View.VISIBLE);
                            speakattach_tv_preview.setText("File not yet attached");
                            isAttemped[0] = false;
                        } else {
                            Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                            isAttemped[0] = false;
                            p.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<PutEmployeeSpeak> call, Throwable t) {
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                        isAttemped[0] = false;
                        p.dismiss();
                    }
                });
    }

    /**
     * Uploads the file as multipart part "file" plus its name, using the separate image client.
     * The metadata post starts only once the file request gets a successful HTTP response.
     */
    public void uploadFile(String selectedFile, Context context, ProgressDialog p,
                           String putEmpSpeakArrayString) {
        // A second dialog, from Constants, covers the file request. The passed dialog p is
        // dismissed right after the request is queued, at the end of this method.
        Constants.callDialog(context, duploadingmsg);
        // RequestBody.create over the File reads the file contents when the request is sent.
        File file = new File(selectedFile);
        Log.v("UPLOAD STARTED with ", "Filename : " + selectedFile);
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody filename = RequestBody.create(MediaType.parse("*/*"), file.getName());
        APIInterface apiInterfaceImage = ApiClientImage.getRetrofit().create(APIInterface.class);

        // The call and callback are raw types. Only isSuccessful() is checked, and the response
        // body is never read.
        Call req = apiInterfaceImage.uploadFiles(body, filename);
        req.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.v("FILE UPLOAD DONE ", "response : " + response.toString());
                // Retrofit already calls back on the main thread on Android, so runOnUiThread runs
                // the block at once. When activity is null, the metadata post is not sent and
                // isAttemped[0] keeps its value.
                if (activity != null)
                    activity.runOnUiThread(() -> {
                        if (!response.isSuccessful()) {
                            isAttemped[0] = false;
                            Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        isAttemped[0] = true;
                        putEmployeeSpeak(NewMyUploadnewFragment.this.selectedFile, putEmpSpeakArrayString, p);
                    });
                // The Constants dialog closes after the success or failure block has run or been
                // posted.
                Constants.closeDialog(context);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Constants.closeDialog(context);
                if (activity != null)
                    activity.runOnUiThread(() -> {
                        p.setMessage(checktryagaintoast);
                        p.dismiss();
                        isAttemped[0] = false;
                    });
                // This toast is shown whether or not activity is null.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
        if (p != null)
            p.dismiss();
    }

    /**
     * An inner AsyncTask, so it can read valueid and isAttemped from the fragment. doInBackground
     * builds the post JSON. onPostExecute runs on the main thread and either compresses a video or
     * uploads the file directly.
     */
    class UploadFileInBack extends AsyncTask<Void, Void, Boolean> {

        private String putEmpSpeakArrayString;
        private Context context;
        private ProgressDialog p;
        private String selectedFile;
        /**
         * The same prefix as the fragment's uploadUrl, used here to build file_path.
         */
        private String uploadUrl = "uploads/royce/";
        private String title;
        private String discription;
        private String sCategory;
        private String sBusinessUnit;
        private String sRole;
        private String sCircle;
        private String sTimeline;

        public UploadFileInBack(FragmentActivity activity, String selectedFile, String title,
                                String discription, String sCategory,
                                String sBusinessUnit, String sRole, String sCircle, String sTimeline) {
            this.context = activity;
            // The constructor runs on the main thread from the click listener, which is where the
            // ProgressDialog is created.
            p = new ProgressDialog(activity);
            this.selectedFile = selectedFile;
            this.title = title;
            this.discription = discription;
            this.sCategory = sCategory;
            this.sBusinessUnit = sBusinessUnit;
            this.sRole = sRole;
            this.sCircle = sCircle;
            this.sTimeline = sTimeline;
        }

        /**
         * These are filled in doInBackground and read in onPostExecute. AsyncTask makes writes
         * from the background step visible to onPostExecute.
         */
        JSONObject putEmpSpeak_jsonObj = new JSONObject();
        String file_name = "";
        String file_type = "";
        String file_path = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p.setIndeterminate(false);
            p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            p.setCancelable(false);
            p.show();
            // onPreExecute already runs on the main thread, so this sets the message straight
            // away.
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> p.setMessage(duploadingmsg));
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> p.setMessage(duploadingmsg));

            if (selectedFile != null) {
                // For example, ".../clip.mp4" gives file_name "clip.mp4", file_type "mp4" and
                // file_path "uploads/royce/clip.mp4". A path with no dot gives lastIndexOf -1, so
                // file_type becomes the whole path.
                file_name = "" + selectedFile.substring(selectedFile.lastIndexOf("/") + 1);
                file_type = "" + selectedFile.substring(selectedFile.lastIndexOf(".") + 1);
                file_path = uploadUrl + file_name;
            }

            String uid = (String) SharedPref.getFromPrefs(App.getContext(), "userid", "");

            JSONArray putEmpSpeakArray = new JSONArray();
            try {
                putEmpSpeak_jsonObj.put("user_id", uid);
                putEmpSpeak_jsonObj.put("title", title);
                putEmpSpeak_jsonObj.put("desc", discription);

                putEmpSpeak_jsonObj.put("file_name", file_name);
                putEmpSpeak_jsonObj.put("file_path", file_path);
                putEmpSpeak_jsonObj.put("file_type", file_type);
                if (sBusinessUnit != null) {
                    putEmpSpeak_jsonObj.put("publish_to", sBusinessUnit);
                } else {
                    putEmpSpeak_jsonObj.put("publish_to", "");
                }
                if (sCircle != null) {
                    putEmpSpeak_jsonObj.put("circle", sCircle);
                } else {
                    putEmpSpeak_jsonObj.put("circle", "");
                }
                if (sRole != null) {
                    putEmpSpeak_jsonObj.put("role", sRole);
                } else {
                    putEmpSpeak_jsonObj.put("role", "");
                }
                putEmpSpeak_jsonObj.put("timeline", sTimeline);
                putEmpSpeak_jsonObj.put("category", sCategory);
                // valueid is read from the fragment when the task runs. The other choices were
                // captured at click time.
                putEmpSpeak_jsonObj.put("valueid", valueid);
                putEmpSpeakArray.put(putEmpSpeak_jsonObj);


            } catch (JSONException e) {
                e.printStackTrace();
                isAttemped[0] = false;
                return false;
            }
            putEmpSpeakArrayString = putEmpSpeakArray.toString();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // mp4 and mov go to compressfile with the JSONObject itself, so the file fields can be
            // replaced with the compressed file's name. All other types upload the original file
            // with the finished string.
            if (selectedFile != null) {
                if (file_type.equalsIgnoreCase("mp4") ||
                        file_type.equalsIgnoreCase("mov")) {
                    compressfile(selectedFile, context, p, putEmpSpeak_jsonObj, file_type);

                } else {
                    uploadFile(selectedFile, context, p, putEmpSpeakArrayString);

                }
            } else {
                // Shows the retry text and releases the flag, so the button can start a new
                // upload.
                Toast.makeText(activity, checktryagaintoast, Toast.LENGTH_SHORT).show();
                isAttemped[0] = false;
            }
        }
    }


    /**
     * The compressed copy goes to outputDir as VID_<stamp> with the source's extension. Only mp4
     * and mov reach this method, and they are the only two cases that set destPath.
     */
    private void compressfile(String selectedFile, Context context, ProgressDialog p,
                              JSONObject pE_jsonObj, String fType) {
        String destPath = "";
        if (fType.equalsIgnoreCase("mp4")) {
            destPath = outputDir + File.separator + "VID_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date())
                    + ".mp4";
        } else if (fType.equalsIgnoreCase("mov")) {
            destPath = outputDir + File.separator + "VID_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date())
                    + ".mov";
        }

        final String finalDestPath = destPath;
        // compressVideoLow reports through the listener. onStart logs the start time, onSuccess
        // rewrites the JSON file fields and uploads the compressed copy, and onProgress is
        // ignored.
        VideoCompress.compressVideoLow(selectedFile, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                Util.writeFile(context, "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale())
                        .format(new Date()) + "\n");
            }

            @Override
            public void onSuccess() {
                JSONArray putEmpSpeakArray = new JSONArray();
                try {
                    String file_name = "", file_path = "", file_type = "";
                    if (finalDestPath != null) {
                        // For example, ".../Download/VID_<stamp>.mp4" gives file_name
                        // "VID_<stamp>.mp4", file_type "mp4" and file_path
                        // "uploads/royce/VID_<stamp>.mp4".
                        file_name = "" + finalDestPath.substring(finalDestPath.lastIndexOf("/") + 1);
                        file_type = "" + finalDestPath.substring(finalDestPath.lastIndexOf(".") + 1);
                        file_path = uploadUrl + file_name;
                    }
                    pE_jsonObj.put("file_name", file_name);
                    pE_jsonObj.put("file_path", file_path);
                    pE_jsonObj.put("file_type", file_type);
                    putEmpSpeakArray.put(pE_jsonObj);

                    String putEmpSpeakArrayString = putEmpSpeakArray.toString();
                    endTime = System.currentTimeMillis();
                    Util.writeFile(context, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale())
                            .format(new Date()) + "\n");
                    // Whole seconds by integer division. For example, 8450 ms is logged as "8s".
                    Util.writeFile(context, "Total: " + ((endTime - startTime) / 1000) + "s\n");
                    Util.writeFile(context);
                    // The compressed file is uploaded, not the original, and the JSON now names
                    // the compressed file.
                    uploadFile(finalDestPath, context, p, putEmpSpeakArrayString);
                } catch (JSONException e) {
                    // On a JSONException the error is only printed. No upload starts, and the
                    // dialog and isAttemped[0] stay as they were.
                    e.printStackTrace();
                }
            }

            // On failure the time is logged and no upload is started. The dialog from
            // onPreExecute is dismissed and a new upload may be started.
            @Override
            public void onFail() {
                endTime = System.currentTimeMillis();
                p.dismiss();
                isAttemped[0] = false;
                Util.writeFile(context, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale())
                        .format(new Date()));
            }

            @Override
            public void onProgress(float percent) {
            }
        });
    }

    /**
     * Uses the first locale of the configuration's locale list on API 24 and later, and the single
     * locale field below that. This sets the digits used in the file names and log times.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getSystemLocale(config) : getSystemLocaleLegacy(config);
    }

    /**
     * Reads the older single-locale field of the configuration, for API levels below 24.
     */
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    /**
     * On API 24 and later, the configuration holds a list of locales, and this returns its first
     * entry.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }


    private void UploadData() {
    }
}

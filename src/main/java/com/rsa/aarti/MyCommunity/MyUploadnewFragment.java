/*
 * Runs a screen where the user writes a post with one attached file and sees a list of their
 * earlier uploads. onCreateView loads localized labels from the local database, then
 * onActivityCreated binds the views and listeners. onResume runs again each time the tab becomes
 * visible; it reloads the upload list and wires the attach buttons. Camera, video, audio recording
 * and file-picker results each end by setting selectedFile and showing a preview. On upload,
 * UploadFileInBack builds the post JSON, uploadFile sends the file as multipart and, on success,
 * putEmployeeSpeak posts the JSON, refreshes the list and resets the form, while isAttemped blocks
 * a second upload in the meantime.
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
import android.widget.AdapterView;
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
import com.rsa.aarti.Pojo.UploadCircle;
import com.rsa.aarti.Pojo.UploadRole;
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

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in fields shared by the listeners, the activity-result handler and the upload
 * chain, so a value set by one path, such as selectedFile, is read later by another.
 */
public class MyUploadnewFragment extends Fragment {
    /**
     * Uri of the most recent camera capture or audio recording; onActivityResult and the
     * recorder's SAVE button read it back to set selectedFile, and the reset paths set it to
     * Uri.EMPTY.
     */
    private Uri weSpeakMediaUri;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * which picker or camera returned.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 101;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 102;
    private static final int OTHER_FILE_REQUEST_CODE = 103;
    /**
     * Selectors for getOutputMediaUri, not request codes; only IMAGE_FILE_URI and VIDEO_FILE_URI
     * produce a Uri, and any other value, OTHER_FILE_URI included, makes it return null.
     */
    private static final int IMAGE_FILE_URI = 1011;
    private static final int VIDEO_FILE_URI = 1012;
    private static final int OTHER_FILE_URI = 1013;
    Context context;
    APIInterface apiInterface;
    LinearLayout wespeak_ll_postcomment, wespeak_ll_myupload;
    EditText speak_et_title, speak_et_discription;
    TextView wespeak_tv_myuploadcancel, titlehere, txtattach;
    Button speakattach_btn_upload, speakattach_btn_attachotherfile;
    ImageView speakattach_iv_preview;
    TextView speakattach_tv_preview;
    VideoView speakattach_vv_preview;
    ImageButton speakattach_btn_captureimage, speakattach_btn_capturevideo,
            speakattach_btn_recordaudio;
    Spinner speak_ms_category, speak_ms_timeline;
    MultiSpinnerSearch speak_ms_business;
    MultiSelectSpinner speak_ms_role, speak_ms_circle;
    LinearLayout speak_ll_ms_category, speak_ll_ms_business, speak_ll_ms_timeline, speak_ll_ms_role, speak_ll_ms_circle;
    SharedData sharedData;
    static Activity activity;
    RecyclerView myUploadRecyclerView;
    PowerManager.WakeLock wakeLock;
    DBHandler dbHandler;
    /**
     * Eligibility flags start false and are set true only by the circle and role callbacks, when
     * the server marks the user as leader; the upload click sends a role or circle list only while
     * its flag is true.
     */
    boolean isEligibleForRoleSelection, isRecordedVoice, isEligibleForCircleSelection, isEligibleForBusinessUnitSelection, isFromOther;
    String lang_code, userid;
    // File selected from storage
    String selectedFile;
    // timeline of the post
    String sTimeline;
    // category of the post
    String sCategory;
    View rootView;
    /**
     * To save the recorded sound
     */
    MediaRecorder mediaRecorder;
    /**
     * buisnessData, roledata and circleData hold comma-joined ids built by the multi-select
     * listeners; otherFilePath is the path of a picked file and is cleared to empty whenever a
     * capture or recording replaces it.
     */
    String buisnessData, roledata, circleData, otherFilePath;
    String AudioSavePathInDevice = "";
    /**
     * Used by file upload to make file name
     */
    String uploadUrl = "uploads/royce/";
    ArrayAdapter uploadcircleadapter;
    /**
     * Name and id lists are filled in parallel by the callbacks, so index i in a name list matches
     * index i in its id list; the name list is what the picker shows.
     */
    ArrayList circle_array = new ArrayList();
    ArrayList circle_array_id = new ArrayList();
    ArrayList role_array = new ArrayList();
    ArrayList role_array_id = new ArrayList();
    ArrayList business_array = new ArrayList();
    ArrayList business_array_id = new ArrayList();
    // List in which uploadBusinessUnit data wil set
    List<KeyPairBoolData> listArraybunit;
    /**
     * Server result lists kept in picker order; the role and circle listeners look up ids with
     * RoleUnit.get(i) and circleUnit.get(i), so they must stay aligned with the adapters built
     * from role_array and circle_array.
     */
    List<UploadBusinessUnit.Message.Data.Result> uploadBusinessUnits = new ArrayList<>();
    List<UploadRole.Message.Data.Result> RoleUnit = new ArrayList<>();
    List<UploadCircle.Message.Data.Result> circleUnit = new ArrayList<>();
    ArrayList category_array = new ArrayList();
    ArrayList category_array_id = new ArrayList();
    ArrayList timelinearray = new ArrayList();
    ArrayList timelinearray_id = new ArrayList();
    /**
     * Single-slot upload guard: set true when an upload starts, set back to false on every failure
     * path and at the end of a successful post, so the upload button does nothing while it is
     * true.
     */
    final boolean[] isAttemped = new boolean[1];
    /**
     * Message and label texts with English defaults, replaced by initiatelangconstants when the
     * database holds a label for the current language.
     */
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "", duploadingmsg = "";
    String attach_file = "Attach files from below", no_file = "file not yet attached", upload_btn = "Upload", cancel_btn = "Cancel",
            otherfilebtn = "Other Files", desc_com = "Description here. .", like = "Like", Comment = "Comment", no_like = "No Like", no_comment = "No Comment";
    String publish_id = "";
    String title_com = "Title here. .";

    /**
     * Inflates the layout and prepares the API client and database before labels are read; view
     * lookups wait for onActivityCreated, which uses getView().
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mynewupload, container, false);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        context = getActivity();
        dbHandler = new DBHandler(context);
        initiatelangconstants();

        return rootView;
    }


    /**
     * For language conversion
     **/
    private void initiatelangconstants() {
        // The language code comes from shared preferences and defaults to empty; each label below
        // is looked up by this code and a key, and an empty result keeps the English fallback.
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        // check internet
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        } else {
            checkInternettoast = "Check Your Internet Connection !";
        }
        // sorry try again
        if (!dbHandler.getLabelName(lang_code, "t_try_agn").equals("")) {
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        } else {
            checktryagaintoast = "Try Again .";
        }
        // loading message
        if (!dbHandler.getLabelName(lang_code, "d_loading").equals("")) {
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        } else {
            dloadingmsg = "Loading. .";
        }
        // upload loading msg
        if (!dbHandler.getLabelName(lang_code, "d_upload_loading").equals("")) {
            duploadingmsg = dbHandler.getLabelName(lang_code, "d_upload_loading");
        } else {
            duploadingmsg = "Uploading. .";
        }
        // Title of Post

        if (!dbHandler.getLabelName(lang_code, "title_com").equals("")) {
            title_com = dbHandler.getLabelName(lang_code, "title_com");
        } else {
            title_com = "Title here. .";
        }
        //Like
        if (!dbHandler.getLabelName(lang_code, "like").equals("")) {
            like = dbHandler.getLabelName(lang_code, "like");
        } else {
            like = "Like";
        }

        //no Like
        if (!dbHandler.getLabelName(lang_code, "no_like").equals("")) {
            no_like = dbHandler.getLabelName(lang_code, "no_like");
        } else {
            no_like = "No Like";
        }
        // Comment

        if (!dbHandler.getLabelName(lang_code, "comment").equals("")) {
            Comment = dbHandler.getLabelName(lang_code, "comment");
        } else {
            Comment = "Comment";
        }
        // no Comment

        if (!dbHandler.getLabelName(lang_code, "no_comment").equals("")) {
            no_comment = dbHandler.getLabelName(lang_code, "no_comment");
        } else {
            no_comment = "No Comments";
        }
        // Description

        if (!dbHandler.getLabelName(lang_code, "desc_com").equals("")) {
            desc_com = dbHandler.getLabelName(lang_code, "desc_com");
        } else {
            desc_com = "Description here";
        }

        // Other Files

        if (!dbHandler.getLabelName(lang_code, "other_file_btn").equals("")) {
            otherfilebtn = dbHandler.getLabelName(lang_code, "other_file_btn");
        } else {
            otherfilebtn = "OtherFiles";
        }

        // Upload Btn
        if (!dbHandler.getLabelName(lang_code, "upload_btn").equals("")) {
            upload_btn = dbHandler.getLabelName(lang_code, "upload_btn");
        } else {
            upload_btn = "Upload";
        }

        // Cancel btn
        if (!dbHandler.getLabelName(lang_code, "cancel_btn").equals("")) {
            cancel_btn = dbHandler.getLabelName(lang_code, "cancel_btn");
        } else {
            cancel_btn = "Cancel";
        }

        // no File
        if (!dbHandler.getLabelName(lang_code, "no_file").equals("")) {
            no_file = dbHandler.getLabelName(lang_code, "no_file");
        } else {
            no_file = "file not yet attached";
        }
        // attach File
        if (!dbHandler.getLabelName(lang_code, "attach_file").equals("")) {
            attach_file = dbHandler.getLabelName(lang_code, "attach_file");
        } else {
            attach_file = "Attach files from below";
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        sharedData = new SharedData(context);
        activity = getActivity();
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens over
        // the title and description fields.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        myUploadRecyclerView = getView().findViewById(R.id.wespeak_rv_list);
        wespeak_ll_postcomment = getView().findViewById(R.id.wespeak_ll_postcomment);
        wespeak_ll_myupload = getView().findViewById(R.id.wespeak_ll_myupload);
        wespeak_tv_myuploadcancel = getView().findViewById(R.id.wespeak_tv_myuploadcancel);
        speak_ms_category = getView().findViewById(R.id.speak_ms_category);
        speak_ms_business = getView().findViewById(R.id.speak_ms_business);
        speak_ms_role = getView().findViewById(R.id.speak_ms_role);
        speak_ms_circle = getView().findViewById(R.id.speak_ms_circle);
        speak_ms_timeline = getView().findViewById(R.id.speak_ms_timeline);
        speak_ll_ms_category = getView().findViewById(R.id.speak_ll_ms_category);
        speak_ll_ms_business = getView().findViewById(R.id.speak_ll_ms_business);
        speak_ll_ms_timeline = getView().findViewById(R.id.speak_ll_ms_timeline);
        speak_ll_ms_role = getView().findViewById(R.id.speak_ll_ms_role);
        speak_ll_ms_circle = getView().findViewById(R.id.speak_ll_ms_circle);
        // Image view which shows the attached image
        speakattach_iv_preview = getView().findViewById(R.id.speakattach_iv_preview);
        // Text view which shows the path of attached other file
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
        // Applies the localized strings, which must already be loaded by initiatelangconstants in
        // onCreateView.
        titlehere.setText(title_com);
        txtattach.setText(attach_file);
        speak_et_title.setHint(title_com);
        speak_et_discription.setHint(desc_com);
        speakattach_btn_attachotherfile.setText(otherfilebtn);
        wespeak_tv_myuploadcancel.setText(cancel_btn);
        speakattach_btn_upload.setText(upload_btn);
        speakattach_tv_preview.setText(no_file);

        // category selection is hidden
        speak_ll_ms_category.setVisibility(View.GONE);

        // Tapping the post bar swaps it for the upload form and hides the role and circle pickers;
        // they reappear only when a role or circle callback finds the user is a leader.
        wespeak_ll_postcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wespeak_ll_myupload.setVisibility(View.VISIBLE);
                wespeak_ll_postcomment.setVisibility(View.GONE);
                speak_ll_ms_role.setVisibility(View.GONE);
                speak_ll_ms_circle.setVisibility(View.GONE);
                speak_ms_circle.setVisibility(View.GONE);
                speak_ms_role.setVisibility(View.GONE);
            }
        });

        //role list
        speak_ms_role.setListener(new BaseMultiSelectSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {
                // Builds a comma-joined id list from the checked positions, for example checks
                // [true, false, true] over ids "4", "7", "9" give "4,9"; with no roles loaded
                // roledata keeps its previous value.
                if (role_array.size() > 0) {
                    String roleselectdata = "";
                    for (int i = 0; i < selected.length; i++) {
                        Log.i("selected.length", "selected.length:-" + selected.length);
                        if (selected[i]) {
                            if (!roleselectdata.equals("")) {
                                roleselectdata = roleselectdata + "," + RoleUnit.get(i).getAskBrandId();
                            } else {
                                roleselectdata = RoleUnit.get(i).getAskBrandId();
                            }
                        }
                    }
                    Log.i("TAG", roleselectdata);
                    roledata = roleselectdata;
                }
            }
        });

        //circle List
        speak_ms_circle.setListener(new BaseMultiSelectSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {
                // Same join as the role listener but with no empty-list check; positions index
                // circleUnit directly, so the selection array must not be longer than that list.
                String circleselectdata = "";
                for (int i = 0; i < selected.length; i++) {
                    Log.i("selected.length", "selected.length:-" + selected.length);
                    if (selected[i]) {
                        if (!circleselectdata.equals("")) {
                            circleselectdata = circleselectdata + "," + circleUnit.get(i).getAskBrandId();
                        } else {
                            circleselectdata = circleUnit.get(i).getAskBrandId();
                        }
                    }
                }
                Log.i("TAG", circleselectdata);
                circleData = circleselectdata;
            }
        });

        // Cancel hides the form and resets the text, previews and selected file through
        // clearAllPostDetail.
        wespeak_tv_myuploadcancel.setOnClickListener((View view) -> clearAllPostDetail());
        speakattach_btn_upload.setOnClickListener((View view) -> {
            // Title and description are trimmed first, so input made only of spaces fails the
            // check and shows an error on the field.
            String title = speak_et_title.getText().toString().trim();
            if (title.length() < 1) {
                speak_et_title.setError("Please enter title name");
                return;
            }

            String discription = speak_et_discription.getText().toString().trim();
            if (discription.length() < 1) {
                speak_et_discription.setError("Please enter description");
                return;
            }

            String sBusinessUnit = "";
            String sRole = "";
            String sCircle = "";

            // Each audience value is sent only when its eligibility flag is set and its picker has
            // entries; otherwise it stays as an empty string.
            if (isEligibleForBusinessUnitSelection && business_array.size() > 0) {
                sBusinessUnit = buisnessData;
            }

            if (isEligibleForRoleSelection && role_array.size() > 0) {
                sRole = roledata;
            }

            if (isEligibleForCircleSelection && circle_array.size() > 0) {
                sCircle = circleData;
            }

            Log.wtf("aaaa", "" + title + " : " + discription + " : " + sCategory + " : " + sBusinessUnit + " : " + sRole + " : " + sCircle + " : " + sTimeline);

            Log.wtf("aaaa", "aaaa to hold");

            // A file is required: a null path or one of length 0 or 1 shows the attach toast and
            // leaves selectedFile empty; clearAllPostDetail sets it to "" for this reason.
            if (selectedFile != null) {
                if (selectedFile.length() > 1) {
                    // A second tap while an upload is running passes the file check but is ignored
                    // here; the flag is raised before execute so the guard holds right away.
                    if (!isAttemped[0]) {
                        UploadFileInBack uploadfileinBack = new UploadFileInBack(getActivity(), selectedFile, title, discription, sCategory, sBusinessUnit, sRole, sCircle, sTimeline);
                        isAttemped[0] = true;
                        uploadfileinBack.execute();
                    }
                } else {
                    Toast.makeText(activity, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                    selectedFile = "";
                }
            } else {
                Toast.makeText(activity, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                selectedFile = "";
            }


        });
        speak_ms_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the spinner position to the id at the same index in category_array_id; the
                // category row is hidden, so sCategory can stay null.
                sCategory = (String) category_array_id.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
        speak_ms_timeline.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picks the timeline id at the same index as the spinner position; sTimeline stays
                // null until the spinner reports a selection.
                sTimeline = (String) timelinearray_id.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    //circle thing
    private void uploadCircle(String BrandId) {


        // Asks the server for the circles this user can post to, given a brand id; the answer is
        // handled by CircleCallback.
        Call<UploadCircle> call = apiInterface.getUploadCircle("getCircle", userid, BrandId);
        call.enqueue(new MyUploadnewFragment.CircleCallback());
    }

    /**
     * Fills the circle picker only when the first result marks the user as leader; results are
     * kept in circleUnit so the circle listener can map positions to ids.
     */
    class CircleCallback implements Callback<UploadCircle> {
        /**
         * Invoked for a received HTTP response.
         */
        @Override
        public void onResponse(Call<UploadCircle> call, Response<UploadCircle> response) {
            // Lists are cleared only on a successful response, so a failed reply leaves the last
            // loaded circles in place.
            if (response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                circle_array.clear();
                circle_array_id.clear();
                // Leadership is read from the first result alone; an empty list gives "", which
                // counts as not leader and leaves the picker hidden.
                String circle_leader_or_not = response.body().getMessage().getData().getResult().isEmpty() ? "" : response.body().getMessage().getData().getResult().get(0).getLeader();
                if (circle_leader_or_not.equalsIgnoreCase("1")) {


                    speak_ll_ms_circle.setVisibility(View.VISIBLE);
                    speak_ms_circle.setVisibility(View.VISIBLE);


                    isEligibleForCircleSelection = true;
                    circleUnit.clear();
                    // circleUnit is replaced by the response list, so its order matches
                    // circle_array, which is filled from the same list in the loop below.
                    circleUnit = response.body().getMessage().getData().getResult();
                    for (UploadCircle.Message.Data.Result result : response.body().getMessage().getData().getResult()) {
                        circle_array.add(result.getAskBrandName());
                        circle_array_id.add(result.getAskBrandId());
                    }
                    // Titles and the all-checked and none-checked texts are set on the
                    // multi-select spinner each time the circle list is loaded.
                    if (circle_array != null && circle_array.size() > 0) {
                        uploadcircleadapter = new ArrayAdapter(App.getContext(), R.layout.select_dialog_multiselectspinner, circle_array);
                        uploadcircleadapter.notifyDataSetChanged();
                        speak_ms_circle.setListAdapter(uploadcircleadapter);
                        speak_ms_circle.setTitle("Select Circle");
                        speak_ms_circle.setAllCheckedText("All Circles Selected");
                        speak_ms_circle.setAllUncheckedText("Please select circle");
                    }
                }
            }

        }

        @Override
        public void onFailure(Call<UploadCircle> call, Throwable t) {

            Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests the roles available to this user for the given brand ids; RoleCallback handles the
     * reply.
     */
    private void uploadRole(String sbrandidIds) {


        Call<UploadRole> call = apiInterface.getUploadRole("getRole", userid, sbrandidIds);
        call.enqueue(new MyUploadnewFragment.RoleCallback());

    }

    /**
     * Like CircleCallback, but it also drops entries whose name is null.
     */
    class RoleCallback implements Callback<UploadRole> {
        /**
         * Invoked for a received HTTP response.
         */
        @Override
        public void onResponse(Call<UploadRole> call, Response<UploadRole> response) {
            if (response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                role_array.clear();
                role_array_id.clear();
                // As for circles, the first result's leader flag decides whether the role picker
                // is shown at all.
                String role_leader_or_not = response.body().getMessage().getData().getResult().isEmpty() ? "" : response.body().getMessage().getData().getResult().get(0).getLeader();
                if (role_leader_or_not.equalsIgnoreCase("1")) {


                    speak_ll_ms_role.setVisibility(View.VISIBLE);
                    speak_ms_role.setVisibility(View.VISIBLE);


                    isEligibleForRoleSelection = true;
                    // RoleUnit and role_array both skip entries whose name is null. The role
                    // listener indexes RoleUnit by picker position.
                    RoleUnit = new ArrayList<>();
                    for (UploadRole.Message.Data.Result result : response.body().getMessage().getData().getResult()) {
                        if (result.getAskBrandName() != null) {
                            RoleUnit.add(result);
                            role_array.add(result.getAskBrandName());
                            role_array_id.add(result.getAskBrandId());
                        }
                    }

                    // The adapter is rebuilt from role_array, which holds only the named roles, so
                    // picker positions match RoleUnit.
                    if (role_array != null && role_array.size() > 0) {
                        ArrayAdapter uploadroleadapter = new ArrayAdapter(context, R.layout.select_dialog_multiselectspinner, role_array);
                        speak_ms_role.setListAdapter(uploadroleadapter);
                        speak_ms_role.setTitle("Select Role");
                        speak_ms_role.setAllCheckedText("All Roles Selected");
                        speak_ms_role.setAllUncheckedText("Please select role");
                        uploadroleadapter.notifyDataSetChanged();
                    }
                }
            }

        }

        @Override
        public void onFailure(Call<UploadRole> call, Throwable t) {
            Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs on normal resume and is also called from setUserVisibleHint when the tab becomes
     * visible; the keep-screen-on flag is set before the visibility check, so it applies even for
     * a hidden tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null)
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Loading and listener wiring happen only for the visible tab; a resume while the tab is
        // hidden stops here.
        if (!getUserVisibleHint()) {
            return;
        }

        // The user id is read again on each visible resume, and the upload list is fetched for the
        // "ES" type.
        userid = (String) SharedPref.getFromPrefs( App.getContext(), "userid", "");
        getOffisocioData(userid,"ES");
        speakattach_btn_captureimage.setOnClickListener(view -> captureImage());

        speakattach_btn_capturevideo.setOnClickListener(view -> captureVideo());

        speakattach_btn_recordaudio.setOnClickListener(view -> recordAudio());

        speakattach_btn_attachotherfile.setOnClickListener(view -> attachOtherFile());
    }


    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Fetches the user's posts of the given type and shows them in the RecyclerView with a new
     * adapter each time; a failure only shows the try-again toast.
     */
    public void getOffisocioData(String user_id,String etype) {

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<EmployeeSpeak> call = apiInterface.getOffisocio("getOffisocio", user_id,etype);
        call.enqueue(new Callback<EmployeeSpeak>() {
            @Override
            public void onResponse(@NotNull Call<EmployeeSpeak> call, @NotNull Response<EmployeeSpeak> response) {
                // The list is replaced only when the body exists, the HTTP call succeeded and the
                // server reports success "true"; otherwise the previous list stays.
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {

                        // The adapter is built with getContext(), which is null if the fragment
                        // has detached before the reply arrives.
                        WeSpeakuploadAdapter weSpeakuploadAdapter = new WeSpeakuploadAdapter(getContext(), response.body().getMessage().getData().getResult());
                        myUploadRecyclerView.setAdapter(weSpeakuploadAdapter);
                        weSpeakuploadAdapter.notifyDataSetChanged();
                        myUploadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<EmployeeSpeak> call, @NotNull Throwable t) {

                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * To clear the post data to default
     */
    public void clearAllPostDetail() {
        // Resets the form to its start state; the role and circle lists and the eligibility flags
        // are left as they are.
        wespeak_ll_myupload.setVisibility(View.GONE);
        wespeak_ll_postcomment.setVisibility(View.VISIBLE);

        speak_et_title.setText("");
        speak_et_discription.setText("");
        speak_ll_ms_circle.setVisibility(View.GONE);
        speak_ms_role.setVisibility(View.GONE);
        speakattach_vv_preview.setVisibility(View.GONE);
        speakattach_iv_preview.setVisibility(View.GONE);
        speakattach_tv_preview.setVisibility(View.VISIBLE);
        // An empty path makes the upload button refuse to proceed until a new file is attached.
        selectedFile = "";
        weSpeakMediaUri = Uri.EMPTY;
        speakattach_vv_preview.setVideoPath("");
        speakattach_iv_preview.setBackgroundColor(Color.parseColor("#ffffff"));
        speakattach_tv_preview.setVisibility(View.VISIBLE);
        speakattach_tv_preview.setText("File not yet attached");
    }


    // Captures Image and sets a flag to show it in preview layout
    private void captureImage() {
        try {
            // Camera capture needs both CAMERA and ACCESS_COARSE_LOCATION; without either, the
            // app's Permissions helper is asked to request permissions and nothing is captured on
            // this tap.
            if (Permissions.hasPermission(getActivity(), Manifest.permission.CAMERA) && Permissions.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {

                // The camera app writes to this Uri; it is kept in weSpeakMediaUri because the
                // returned intent is not used to find the image.
                weSpeakMediaUri = getOutputMediaUri(IMAGE_FILE_URI);
                if (weSpeakMediaUri != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, weSpeakMediaUri);
                    startActivityForResult(intent, CAPTURE_IMAGE_REQUEST_CODE);
                } else {
                    Toast.makeText(App.getContext(), "There was a problem with accessing your external storage", Toast.LENGTH_SHORT).show();
                }
            } else {
                Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // Captures video and sets a flag to show it in preview layout

    private void captureVideo() {
        // Uses the same permission check and output Uri as captureImage, but with a video file
        // name.
        if (Permissions.hasPermission(getActivity(), Manifest.permission.CAMERA) && Permissions.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            weSpeakMediaUri = getOutputMediaUri(VIDEO_FILE_URI);
            if (weSpeakMediaUri != null) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, weSpeakMediaUri);
                // Per MediaStore, the duration limit is in seconds, so recordings stop at 120
                // seconds; quality 1 asks for high quality, and the size limit is given in bytes.
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 30582912L);
                startActivityForResult(intent, CAPTURE_VIDEO_REQUEST_CODE);

            } else {
                Toast.makeText(App.getContext(), "There was a problem with accessing your external storage", Toast.LENGTH_SHORT).show();
            }
        } else {
            Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }
    }

    // Records audio and attaches the recorded audio in preview layout
    private void recordAudio() {
        // Builds a non-cancelable dialog with RECORD and SAVE buttons, only one shown at a time;
        // RECORD starts the recorder and swaps in SAVE, and SAVE stops it and attaches the file.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("    ");

        Button Start = new Button(getActivity());
        Button Stop = new Button(getActivity());

        Start.setText("   RECORD   ");
        Stop.setText("   SAVE   ");
        Start.setGravity(Gravity.CENTER);
        Stop.setGravity(Gravity.CENTER);

        // Starts in the RECORD state; SAVE becomes visible only after prepare and start succeed.
        Start.setVisibility(View.VISIBLE);
        Stop.setVisibility(View.GONE);

        LinearLayout dialogLayout = new LinearLayout(getActivity());
        dialogLayout.setGravity(Gravity.CENTER);
        dialogLayout.setOrientation(LinearLayout.HORIZONTAL);
        dialogLayout.addView(Start);
        dialogLayout.addView(Stop);

        builder.setView(dialogLayout);
        // The dialog closes only through its buttons. Cancel also releases any recorder in use.
        builder.setCancelable(false);
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                releaseMediaRecorder();
            }
        });

        // The dialog is created before the button listeners are set so SAVE can close it with
        // alert.cancel().
        final AlertDialog alert = builder.create();

        Start.setOnClickListener(new View.OnClickListener() {
            private static final String IMAGE_DIRECTORY_NAME = "Royce";

            @Override
            public void onClick(View view) {
                if (Permissions.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    // Recordings go into a "Royce" folder under the public Pictures directory; if
                    // mkdirs fails it is only logged and the recorder may fail to prepare.
                    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);

                    // Create the storage directory if it does not exist
                    if (!mediaStorageDir.exists()) {
                        if (!mediaStorageDir.mkdirs()) {
                            Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory");

                        }
                    }
                    // Create a media file name
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    // The name is the folder path, a separator, "Recordings_royce_", a timestamp
                    // of the form yyyyMMdd_HHmmss and ".mp3".
                    AudioSavePathInDevice = mediaStorageDir.getPath() + File.separator + "Recordings" + "_royce_" + timeStamp + ".mp3";

                    // The Uri is set before recording starts, so SAVE can read the same path back
                    // from it.
                    weSpeakMediaUri = Uri.fromFile(new File(AudioSavePathInDevice));
                    // MediaRecorderReady must run before prepare, since it creates the recorder
                    // and sets its source, format, encoder and output path.
                    MediaRecorderReady();

                    // If prepare or start throws, the error is logged, the recorder is released
                    // and the dialog stays on RECORD.
                    try {
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                        Start.setVisibility(View.GONE);
                        Stop.setVisibility(View.VISIBLE);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        releaseMediaRecorder();
                    } catch (IOException e) {
                        e.printStackTrace();
                        releaseMediaRecorder();
                    }
                } else {
                    Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
                }
            }
        });
        Stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stop is called on the recorder started by RECORD; releaseMediaRecorder then
                // frees it and sets the field to null so another recording can create a fresh one.
                mediaRecorder.stop();
                releaseMediaRecorder();
                Start.setVisibility(View.VISIBLE);
                Stop.setVisibility(View.GONE);
                alert.cancel();

                // Attaching the recording replaces any earlier file: selectedFile becomes the
                // recording path, the image and video previews are hidden, and otherFilePath is
                // cleared.
                if (weSpeakMediaUri != null) {
                    isRecordedVoice = true;
                    String selPath = weSpeakMediaUri.getPath();
                    // setting selected file
                    selectedFile = selPath;

                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.VISIBLE);

                    // Shows only the part after the last "/", for example
                    // "/storage/Pictures/Royce/a.mp3" shows "a.mp3".
                    String filename = selPath.substring(selPath.lastIndexOf("/") + 1);
                    speakattach_tv_preview.setText(filename);
                    otherFilePath = "";
                }
                if (weSpeakMediaUri != null)
                    Toast.makeText(activity, "" + weSpeakMediaUri.getPath(), Toast.LENGTH_SHORT).show();
            }
        });

        alert.show();
    }

    /**
     * Setup order matters to MediaRecorder: source, then output format, then encoder, then output
     * file, and prepare after that. The container here is 3GP with AAC audio, whatever extension
     * the path carries.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * Safe to call more than once: the null check skips a recorder already released, which happens
     * when Cancel follows a failed start.
     */
    private void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    // attach other file
    private void attachOtherFile() {
        // The picker opens only when both storage read and write permissions are held; otherwise
        // permissions are requested and the user must tap again.
        if (Permissions.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) && Permissions.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Starts the picker with this fragment as result target, so the answer comes to
            // onActivityResult with OTHER_FILE_REQUEST_CODE.
            AttachIntentKt.openFileSelection(activity, MyUploadnewFragment.this, false, OTHER_FILE_REQUEST_CODE);
        } else {
            Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or camera leaves selectedFile and the previews as they were.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == OTHER_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                //no data present
                Toast.makeText(activity, "Something wrong with the file selection, Please select again", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The scheme is read from the intent's data Uri, so it is null whenever getData()
                // is null, and then no path is set.
                Uri uri = data.getData();
                String scheme = data.getScheme();
                otherFilePath = "";
                if (uri != null && scheme != null) {
                    if (scheme.equalsIgnoreCase("file")) {
                        otherFilePath = uri.getPath();
                    } else if (scheme.equalsIgnoreCase("content")) {
                        otherFilePath = UriParser.getUri(getActivity(), uri);
                        File f_size = null;
                        if (otherFilePath != null) {
                            f_size = new File(otherFilePath);
                            // Size is in whole kilobytes by integer division before the float
                            // conversion; a 512-byte file gives 0 and counts as too small, and a
                            // 40,000,000-byte file gives 39062 and is over the limit.
                            float file_size = Float.parseFloat(String.valueOf(f_size.length() / 1024));

                            // if greater than 30MB not allow to upload
                            if (file_size > 30000) {
                                Toast.makeText(activity, "File size limit is exceeded, Please select other files.", Toast.LENGTH_SHORT).show();
                                return;

                            } else if (file_size < 1) {
                                // if less than 1 kb
                                Toast.makeText(activity, "Too small file might be currupted", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            return;
                        }
                    }

                    // A null path, possible only on the content branch, is rejected as a file type
                    // not allowed; a scheme other than file or content leaves the path "", so
                    // selectedFile becomes "" and the upload button will refuse it.
                    if (otherFilePath == null) {
                        Toast.makeText(activity, "Selected filetype not allowed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Extension is the text after the last dot of the name; a name with no dot makes
                // lastIndexOf return -1, so the whole name is taken and no preview branch below
                // matches.
                String filename = otherFilePath.substring(otherFilePath.lastIndexOf("/") + 1);
                String extension = filename.substring(filename.lastIndexOf(".") + 1);

                // The picked path becomes the upload file even when its extension matches no
                // preview branch; in that case the previous preview stays visible.
                selectedFile = otherFilePath;
                Toast.makeText(getActivity(), "scheme : " + scheme + " :: path : " + otherFilePath, Toast.LENGTH_SHORT).show();

                // jpg and png show in the image view, mp4 plays in the video view with controls,
                // and mp3 and pdf show only the file name.
                if (extension.equalsIgnoreCase("jpg")) {
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.VISIBLE);
                    speakattach_tv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setImageURI(uri);


                } else if (extension.equalsIgnoreCase("png")) {
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.VISIBLE);
                    speakattach_tv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setImageURI(uri);

                } else if (extension.equalsIgnoreCase("mp4")) {
                    speakattach_vv_preview.setVisibility(View.VISIBLE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.GONE);
                    speakattach_vv_preview.setVideoURI(uri);
                    MediaController mediaController = new MediaController(getActivity());
                    mediaController.setAnchorView(speakattach_vv_preview);
                    speakattach_vv_preview.setMediaController(mediaController);

                } else if (extension.equalsIgnoreCase("mp3")) {
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.VISIBLE);
                    speakattach_tv_preview.setText(filename);

                } else if (extension.equalsIgnoreCase("pdf")) {
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.VISIBLE);
                    speakattach_tv_preview.setText(filename);

                }
            }
        } else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Clearing otherFilePath marks that the attachment now comes from the camera, not the
            // file picker.
            otherFilePath = "";
            speakattach_vv_preview.setVisibility(View.GONE);
            speakattach_iv_preview.setVisibility(View.VISIBLE);
            speakattach_tv_preview.setVisibility(View.GONE);
            if (weSpeakMediaUri != null) {

                // Glide loads the file the camera wrote to the saved Uri; the returned intent data
                // is not consulted.
                Glide.with(App.getContext())
                        .load(new File(weSpeakMediaUri.getPath()))
                        .into(speakattach_iv_preview);

                selectedFile = weSpeakMediaUri.getPath();

            }
        } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            otherFilePath = "";
            speakattach_vv_preview.setVisibility(View.VISIBLE);
            speakattach_iv_preview.setVisibility(View.GONE);
            speakattach_tv_preview.setVisibility(View.GONE);
            // The video preview gets weSpeakMediaUri before its null check, while selectedFile is
            // set only when the Uri is not null.
            speakattach_vv_preview.setVideoURI(weSpeakMediaUri);
            MediaController mediaController = new MediaController(getActivity());
            mediaController.setAnchorView(speakattach_vv_preview);
            speakattach_vv_preview.setMediaController(mediaController);
            if (weSpeakMediaUri != null)
                selectedFile = weSpeakMediaUri.getPath();

        }
        // Shows the current selected path as a toast after every handled result that is not a
        // cancel.
        if (selectedFile != null)
            Toast.makeText(activity, "" + selectedFile, Toast.LENGTH_SHORT).show();


    }


    // Returns URI for the fileURI
    private Uri getOutputMediaUri(int fileURI) {
        if (isExternalStorageIsAvailable()) {
            // The timestamp has second precision, so two captures within the same second get the
            // same name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File mediaFile;
            switch (fileURI) {
                case IMAGE_FILE_URI:
                    // The suffix is joined straight onto the directory path, so the file sits
                    // beside the Pictures folder, for example
                    // ".../files/Pictures_royce_<stamp>.jpg"; videos likewise sit beside Movies.
                    mediaFile = new File(App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "_royce_" + timeStamp + ".jpg");
                    break;
                case VIDEO_FILE_URI:
                    mediaFile = new File(App.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "_royce_" + timeStamp + ".mp4");
                    break;
                default:
                    return null;
            }

            Log.wtf("aaaa", "File : " + Uri.fromFile(mediaFile));
            return Uri.fromFile(mediaFile);
        }
        return null;
    }

    // Returns true if external storage is available
    private boolean isExternalStorageIsAvailable() {
        // Only MEDIA_MOUNTED counts as available; read-only and removed states return false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Reloads the tab content when it becomes visible in the viewpager
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Calls onResume when the tab becomes visible and the view exists, so the list reloads and
        // listeners are wired; before onCreateView, rootView is null and the call is skipped.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            onResume();
        }
    }


    /**
     * Sends the post JSON after the file upload succeeded; on success it refreshes the list, hides
     * the role and circle pickers, clears their name lists and resets the form, and on any failure
     * it shows the try-again toast.
     */
    public void putEmployeeSpeak(String onlyselectedpath, String data, ProgressDialog progressDialog) {
        Call<PutEmployeeSpeak> call = apiInterface.putEmployeeSpeak("PutEmpSpeak", data);
        call.enqueue(new Callback<PutEmployeeSpeak>() {
            @Override
            public void onResponse(Call<PutEmployeeSpeak> call, Response<PutEmployeeSpeak> response) {
                // A null body counts as failure, as does a success field other than "true".
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    // The list reload is started before the form reset, so the new post appears
                    // once getOffisocioData returns.
                    getOffisocioData(userid,"ES");
                    speak_ll_ms_role.setVisibility(View.GONE);
                    speak_ll_ms_circle.setVisibility(View.GONE);
                    speak_ms_circle.setVisibility(View.GONE);
                    speak_ms_role.setVisibility(View.GONE);

                    role_array.clear();
                    circle_array.clear();
                    progressDialog.dismiss();
                    // The guard is briefly set true again and then lowered at the end of this
                    // block, so after success the user can upload again.
                    isAttemped[0] = true;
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
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    // Lowering the guard on failure lets the user press upload again without
                    // reattaching the file.
                    isAttemped[0] = false;
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<PutEmployeeSpeak> call, Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                isAttemped[0] = false;
                progressDialog.dismiss();
            }
        });
    }


    /**
     * To upload files on server
     */
    public void uploadFile(String selectedfilepath, Context context, ProgressDialog p, String data) {
        // Uploads the file as multipart through the image Retrofit client, then on success passes
        // the JSON to putEmployeeSpeak; the Constants.callDialog call here is paired with
        // closeDialog in both callbacks.
        Constants.callDialog(context, duploadingmsg);

        File file = new File(selectedfilepath);
        Log.v("UPLOAD STARTED with ", "Filename : " + selectedfilepath);
        RequestBody file2 = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), file2);
        RequestBody filename = RequestBody.create(MediaType.parse("*/*"), file.getName());
        // A separate Retrofit instance from ApiClientImage handles the file upload; the post JSON
        // itself goes through apiInterface.
        APIInterface getResponse = ApiClientImage.getRetrofit().create(APIInterface.class);
        Call call = getResponse.uploadFiles(body, filename);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.v("FILE UPLOAD DONE ", "response : " + response.toString());
                // The static activity field holds the last activity bound in onActivityCreated;
                // when it is null, the success and failure steps that need the UI thread are
                // skipped.
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        if (response.isSuccessful()) {
                            isAttemped[0] = true;
                            // Only a successful HTTP status moves on to posting the JSON; any
                            // other status lowers the guard and shows the try-again toast.
                            putEmployeeSpeak(selectedFile,data,p);
                        } else {
                            isAttemped[0] = false;
                            Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // closeDialog runs right after runOnUiThread is called, so it may come before the
                // posted block has run.
                Constants.closeDialog(context);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        p.setMessage(checktryagaintoast);
                        p.dismiss();
                        isAttemped[0] = false;
                    });
                }
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });

        // enqueue returns at once, so the task's progress dialog is dismissed here before the
        // server answers.
        if (p != null) {
            p.dismiss();
        }
    }

    /**
     * Takes a snapshot of the form values when upload is pressed, shows a spinner, builds the
     * one-element JSON array off the main thread, then hands off to uploadFile.
     */
    class UploadFileInBack extends AsyncTask<Void, Void, Boolean> {
        /**
         * This copy shadows the fragment's uploadUrl, so doInBackground builds file_path from this
         * prefix.
         */
        private String uploadUrl = "uploads/royce/";

        private Context context;
        ProgressDialog p;
        private String selectedFile, title, discription, sCategory, sBusinessUnit, sRole, sCircle, sTimeline, data;

        /**
         * Receives the activity as context; the ProgressDialog is created here and only shown in
         * onPreExecute.
         */
        public UploadFileInBack(FragmentActivity context, String selectedFile, String title, String discription, String sCategory, String sBusinessUnit, String sRole, String sCircle, String sTimeline) {
            this.context = context;
            this.p = new ProgressDialog(context);
            this.selectedFile = selectedFile;
            this.title = title;
            this.discription = discription;
            this.sCategory = sCategory;
            this.sBusinessUnit = sBusinessUnit;
            this.sRole = sRole;
            this.sCircle = sCircle;
            this.sTimeline = sTimeline;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be dismissed by the user; it closes only through uploadFile or the
            // callbacks.
            p.setIndeterminate(false);
            p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            p.setCancelable(false);
            p.show();
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    p.setMessage(duploadingmsg);
                });
            }


        }

        // Builds the post details as a JSON array for the upload request
        @Override
        protected Boolean doInBackground(Void... voids) {
            // doInBackground runs off the main thread, so the dialog message is set through
            // runOnUiThread.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    p.setMessage(duploadingmsg);
                });
            }
            String fileName = "";
            String fileExtentionOnly = "";
            String filePathOnly = "";
            if (selectedFile != null) {


                // Name, extension and server path all come from the local path, for example
                // "/sdcard/Pictures/clip.mp4" gives "clip.mp4", "mp4" and
                // "uploads/royce/clip.mp4".
                fileName = "" + selectedFile.substring(selectedFile.lastIndexOf("/") + 1);
                fileExtentionOnly = "" + selectedFile.substring(selectedFile.lastIndexOf(".") + 1);
                filePathOnly = uploadUrl + fileName;
            }

            String userId = (String) SharedPref.getFromPrefs(App.getContext(), "userid", "");
            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                // The user id is read again from preferences here, not taken from the fragment's
                // userid field.
                json.put("user_id", userId);
                json.put("title", title);
                json.put("desc", discription);
                json.put("file_name", fileName);
                json.put("file_path", filePathOnly);
                json.put("file_type", fileExtentionOnly);
                // A null business unit, circle or role is sent as an empty string, so these keys
                // are always present.
                if(sBusinessUnit == null){
                    json.put("publish_to", "");
                }else{
                    json.put("publish_to", sBusinessUnit);
                }
                if(sCircle == null){
                    json.put("circle", "");
                }else{
                    json.put("circle", sCircle);
                }

                if(sRole == null){
                    json.put("role", "");
                }else {
                    json.put("role", sRole);
                }



                // By org.json rules, putting a null value removes the key, so a null timeline or
                // category is left out of the object.
                json.put("timeline", sTimeline);
                json.put("category", sCategory);

                // The server receives a JSON array holding this single object, serialized into
                // data.
                jsonArray.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
                isAttemped[0] = false;
                return false;
            }
            // data stays null when JSON building failed, because the early return skips this
            // assignment.
            data = jsonArray.toString();
            return true;
        }

        // After completing background task called
        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            // The success result is not checked here; the upload starts whenever the captured path
            // is not null, and otherwise the guard is lowered and a try-again toast is shown.
            if (selectedFile != null) {
                uploadFile(selectedFile, context, p,data);
            } else {
                Toast.makeText(activity, checktryagaintoast, Toast.LENGTH_SHORT).show();
                isAttemped[0] = false;
            }

        }


    }
}

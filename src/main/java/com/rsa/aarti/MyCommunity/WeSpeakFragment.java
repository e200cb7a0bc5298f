/*
 * Shows a list of posts loaded from the server and a compose panel for a new post. Each post
 * carries a title, a description, a category, a timeline, optional business unit, circle and role
 * targets, and one attached file: a camera photo, a camera video, an audio recording or a picked
 * file. onActivityCreated binds the views and the upload button. onResume, which
 * setUserVisibleHint also calls, loads the list and binds the attachment buttons. Each attachment
 * path leaves its local path in selectedFile. The upload button validates the form and starts
 * UploadFileInBack, which builds the metadata JSON. uploadFile then sends the file as multipart,
 * and after a 2xx reply putEmployeeSpeak sends the metadata. The shared flag isAttemped[0] blocks
 * a second submission while one is in flight.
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

/**
 * The fields hold views bound in onActivityCreated and the state of the draft post. Retrofit
 * callbacks, which run on the main thread by default, and AsyncTask callbacks write back into
 * these fields.
 */
public class WeSpeakFragment extends Fragment {

    View rootView;
    Context context;
    RecyclerView weSpeakRecyclerView;
    APIInterface apiInterface;

    /**
     * Non-null only from MediaRecorderReady until the recording dialog releases it on SAVE, Cancel
     * or a failed start.
     */
    MediaRecorder mediaRecorder;
    /**
     * The post row (postcomment) and the compose panel (myupload) are shown alternately: tapping
     * the row opens the panel, and clearAllPostDetail or a successful post swaps them back.
     */
    LinearLayout wespeak_ll_postcomment;
    LinearLayout wespeak_ll_myupload;
    TextView wespeak_tv_myuploadcancel;
    Spinner speak_ms_category;
    MultiSelectSpinner speak_ms_circle;
    MultiSelectSpinner speak_ms_role, speak_ms_business;
    Spinner speak_ms_timeline;

    /**
     * Row containers for the spinners; uploadCircle and uploadRole make the circle and role rows
     * visible when the server marks the user as a leader.
     */
    LinearLayout speak_ll_ms_circle, speak_ll_ms_role, speak_ll_ms_business, speak_ll_ms_category, speak_ll_ms_timeline;

    ImageView speakattach_iv_preview;
    TextView speakattach_tv_preview;
    VideoView speakattach_vv_preview;

    ImageButton speakattach_btn_captureimage;
    ImageButton speakattach_btn_capturevideo;
    ImageButton speakattach_btn_recordaudio;
    Button speakattach_btn_attachotherfile;

    Button speakattach_btn_upload;

    EditText speak_et_title, speak_et_discription;

    /**
     * userid is read from preferences in onResume and sent with the circle and role requests.
     * selectedFile is the local path of the current attachment, and the upload button refuses to
     * proceed while it is null or shorter than two characters. otherFilePath is reset to ""
     * whenever a camera or recording attachment replaces a picked file.
     */
    String userid, otherFilePath, selectedFile;
    boolean isFromOther;
    /**
     * Static, set in onActivityCreated; used for toasts and for runOnUiThread in the upload
     * callbacks, which check it for null before posting work.
     */
    static Activity activity;
    /**
     * Request codes that onActivityResult uses to tell which launched activity returned;
     * IMAGE_FILE_URI and VIDEO_FILE_URI below are only selectors for getOutputMediaUri.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 101;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 102;
    private static final int OTHER_FILE_REQUEST_CODE = 103;
    private static final int IMAGE_FILE_URI = 1011;
    private static final int VIDEO_FILE_URI = 1012;
    private static final int OTHER_FILE_URI = 1013;
    /**
     * Where the camera is told to write its output, or where the recorder writes audio;
     * onActivityResult and the SAVE button read the path back from here, not from the result
     * intent. Reset to Uri.EMPTY after a post is cleared.
     */
    private Uri weSpeakMediaUri;

    boolean isRecordedVoice;

    //Upload spinner things
    boolean isEligibleForBusinessUnitSelection, isEligibleForCircleSelection, isEligibleForRoleSelection;
    /**
     * These lists hold display names that back the multi-select adapters. When "select all" is
     * active, the upload handler joins every entry with commas.
     */
    ArrayList circle_array = new ArrayList();
    ArrayList role_array = new ArrayList();
    ArrayList business_array = new ArrayList();

    /**
     * Read by position in parallel with the business spinner's boolean selection array, so entry i
     * must match spinner item i for the id lookup to pick the right unit.
     */
    List<UploadBusinessUnit.Message.Data.Result> uploadBusinessUnits = new ArrayList<>();

    DBHandler dbHandler;
    String lang_code;
    SharedData sharedData;
    /**
     * Localized messages filled by initiatelangconstants from database labels, with English
     * fallbacks when a label is missing.
     */
    String checkInternettoast="";
    String checktryagaintoast="";
    String dloadingmsg="";
    String duploadingmsg="";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wespeak, container, false);
        // Used for the circle, role and metadata calls; getOffisocioData builds its own service,
        // and uploadFile uses the ApiClientImage Retrofit instead.
        apiInterface = APIClient.getClient().create(APIInterface.class);


        context = getActivity();

        return rootView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Context is read again because the hint-driven onResume may already have used the earlier
        // value; sharedData and dbHandler need it before initiatelangconstants runs.
        context= getActivity();
        sharedData=new SharedData(context);
        dbHandler = new DBHandler(context);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        activity = getActivity();

        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens over
        // the compose fields.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Must follow the creation of dbHandler, since every label lookup goes through it.
        initiatelangconstants();
        weSpeakRecyclerView = getView().findViewById(R.id.wespeak_rv_list);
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

        // Tapping the post row hides it and shows the compose panel; nothing is reset here, so a
        // draft left from before is still filled in.
        wespeak_ll_postcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wespeak_ll_myupload.setVisibility(View.VISIBLE);
                wespeak_ll_postcomment.setVisibility(View.GONE);
            }
        });

        // Builds a comma-joined list of brand ids from the selected positions. For example,
        // selected [true,false,true] with ids "4","7","9": i=0 gives "4" because selectedId is
        // empty, and i=2 appends ",9", giving "4,9". With nothing selected the string stays "" and
        // both requests are still sent.
        speak_ms_business.setListener(new BaseMultiSelectSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {

                String selectedId = "";
                for (int i = 0; i < selected.length; i++) {

                    Log.i("selected.length", "selected.length:-" + selected.length);

                    if (selected[i]) {
                        if (!selectedId.isEmpty()) {
                            selectedId += "," + uploadBusinessUnits.get(i).getAskBrandId();
                        } else
                            selectedId = uploadBusinessUnits.get(i).getAskBrandId();
                    }
                }
                Log.i("TAG", selectedId);
                // Both requests run concurrently, and their replies may arrive in either order;
                // each callback touches only its own spinner, row and list.
                uploadCircle(selectedId);
                uploadRole(selectedId);
            }

        });
        wespeak_tv_myuploadcancel.setOnClickListener(view -> {
            clearAllPostDetail();
        });


        // Validation runs in a fixed order: title, description, business unit, role, circle, then
        // attachment. The first failure shows an error or toast and returns without starting an
        // upload.
        speakattach_btn_upload.setOnClickListener(view -> {

            String et_title = speak_et_title.getText().toString().trim();
            if (et_title.length() < 1) {
                speak_et_title.setError("Please enter title name");
                return;
            }
            String et_desc = speak_et_discription.getText().toString().trim();
            if (et_desc.length() < 1) {
                speak_et_discription.setError("Please enter description");
                return;
            }


            // Category and timeline are single-choice spinners and are not validated; the casts
            // need their adapters to hold Strings.
            String spinner_category = (String) speak_ms_category.getSelectedItem();
            String spinner_business = "";

            // When all items are selected, every entry of business_array is joined. For example,
            // ["A","B","C"]: a comma is appended only while count+1 < 3, giving "A,B,C" with no
            // trailing comma. When the flag is false or the list is empty, spinner_business stays
            // "".
            if (isEligibleForBusinessUnitSelection && business_array.size() > 0) {
                if (speak_ms_business.isSelectNone()) {
                    Toast.makeText(activity, "Please select business unit", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (speak_ms_business.isSelectAll()) {
                    StringBuilder sb = new StringBuilder();
                    int len = business_array.size();
                    for (int count = 0; count < len; count++) {
                        sb.append(String.valueOf(business_array.get(count)));
                        if ((count + 1) < len) {
                            sb.append(",");
                        }
                    }
                    spinner_business = String.valueOf(sb);
                } else {
                    // Otherwise the value of the spinner's getSelectedItem is sent as it is.
                    spinner_business = (String) speak_ms_business.getSelectedItem();
                }
            }

            String spinner_role = "";
            // Same pattern as the business unit block, applied to role_array and the role spinner.
            if (isEligibleForRoleSelection && role_array.size() > 0) {
                if (speak_ms_role.isSelectNone()) {
                    Toast.makeText(activity, "Please select role", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (speak_ms_role.isSelectAll()) {
                    StringBuilder sb = new StringBuilder();
                    int len = role_array.size();
                    for (int count = 0; count < len; count++) {
                        sb.append(String.valueOf(role_array.get(count)));
                        if ((count + 1) < len) {
                            sb.append(",");
                        }
                    }
                    spinner_role = String.valueOf(sb);
                } else {
                    spinner_role = (String) speak_ms_role.getSelectedItem();
                }
            }

            String spinner_circle = "";
            // Same pattern again for circle_array and the circle spinner.
            if (isEligibleForCircleSelection && circle_array.size() > 0) {
                if (speak_ms_circle.isSelectNone()) {
                    Toast.makeText(activity, "Please select circle", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (speak_ms_circle.isSelectAll()) {
                    StringBuilder sb = new StringBuilder();
                    int len = circle_array.size();
                    for (int count = 0; count < len; count++) {
                        sb.append(String.valueOf(circle_array.get(count)));
                        if ((count + 1) < len) {
                            sb.append(",");
                        }
                    }
                    spinner_circle = String.valueOf(sb);
                } else {
                    spinner_circle = (String) speak_ms_circle.getSelectedItem();
                }
            }


            String spinner_timeline = (String) speak_ms_timeline.getSelectedItem();

            Log.wtf("aaaa", et_title + " : " + et_desc + " : " + spinner_category + " : " + spinner_business + " : " + spinner_role + " : " + spinner_circle + " : " + spinner_timeline);


            Log.wtf("aaaa", "aaaa to hold");
            // A null path and a path of length 0 or 1 are both rejected; selectedFile is set to ""
            // so it is non-null afterwards.
            if (selectedFile == null) {
                Toast.makeText(activity, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                selectedFile = "";
                return;
            }
            if (selectedFile.length() <= 1) {
                Toast.makeText(activity, "Please attach the file first..", Toast.LENGTH_SHORT).show();
                selectedFile = "";
                return;
            }
            // Set true before execute, so a second tap while the task and the network calls are
            // still running does nothing. It is cleared again by the failure paths and at the end
            // of a successful metadata call.
            if (!isAttemped[0]) {
                // The form values are captured now, so edits made after this tap do not change the
                // post being sent.
                UploadFileInBack b =
                        new UploadFileInBack(getActivity(), selectedFile, et_title, et_desc, spinner_category, spinner_business, spinner_role, spinner_circle, spinner_timeline);
                isAttemped[0] = true;
                b.execute();
            }
        });
    }

    /**
     * Each message is looked up by key for the saved language code, which defaults to "" if none
     * was stored. A non-empty label wins; an empty one falls back to the English text. Each found
     * label is queried twice, once for the test and once for the assignment.
     */
    private void initiatelangconstants() {
        lang_code= (String) SharedPref.getFromPrefs(context,"lang_code","");
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals(""))
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        else
            checkInternettoast = "Check Your Internet Connection !";

        if (!dbHandler.getLabelName(lang_code,"t_try_agn").equals(""))
            checktryagaintoast =dbHandler.getLabelName(lang_code,"t_try_agn");
        else
            checktryagaintoast="Try Again .";

        if (!dbHandler.getLabelName(lang_code,"d_loading").equals(""))
            dloadingmsg =dbHandler.getLabelName(lang_code,"d_loading");
        else
            dloadingmsg="Loading. .";

        if (!dbHandler.getLabelName(lang_code,"d_upload_loading").equals(""))
            duploadingmsg =dbHandler.getLabelName(lang_code,"d_upload_loading");
        else
            duploadingmsg="Loading. .";

    }

    /**
     * Requests the circles under the given business unit ids. The reply is ignored unless it is a
     * body with success "true", a non-empty result list and a leader flag of "1" on the first
     * result. Only then is the circle row shown, the flag set and the list refilled. A later
     * non-leader reply returns early, so it leaves the row visible and the flag set.
     */
    private void uploadCircle(String selectedId) {
        Call<UploadCircle> call1 = apiInterface.getUploadCircle
                ("getCircle", userid, selectedId);
        call1.enqueue(new Callback<UploadCircle>() {
            @Override
            public void onResponse(Call<UploadCircle> call, Response<UploadCircle> response) {

                if (response.body() == null || !response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                        || response.body().getMessage().getData().getResult().isEmpty())
                    return;
                String isLeader = response.body().getMessage().getData().getResult().get(0).getLeader();
                if(!isLeader.equalsIgnoreCase("1"))
                    return;
                speak_ll_ms_circle.setVisibility(View.VISIBLE);
                isEligibleForCircleSelection = true;
                // Cleared before refilling, so repeated business-unit selections replace the names
                // instead of appending to them.
                circle_array.clear();
                for (UploadCircle.Message.Data.Result result : response.body().getMessage().getData().getResult()) {
                    circle_array.add(result.getAskBrandName());

                }

                if (circle_array == null || circle_array.size() <= 0)
                    return;
                // The adapter is built on the application context with the multi-select row
                // layout. The all-checked and all-unchecked texts are what the collapsed spinner
                // shows in those two states.
                ArrayAdapter adapter = new ArrayAdapter<>(App.getContext(), R.layout.select_dialog_multiselectspinner, circle_array);
                adapter.notifyDataSetChanged();
                speak_ms_circle.setListAdapter(adapter);
                speak_ms_circle.setTitle("Select Circle");
                speak_ms_circle.setAllCheckedText("All Circles Selected");
                speak_ms_circle.setAllUncheckedText("Please select circle");
            }

            @Override
            public void onFailure(Call<UploadCircle> call, Throwable t) {
                // A network failure only shows a toast; any circle list and flag from an earlier
                // reply stay as they were.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Mirrors uploadCircle for roles: the same success, non-empty and first-row leader checks,
     * then the role row, flag and list are updated from each result's brand name.
     */
    private void uploadRole(String selectedId) {
        Call<UploadRole> call1 = apiInterface.getUploadRole
                ("getRole", userid, selectedId);
        call1.enqueue(new Callback<UploadRole>() {
            @Override
            public void onResponse(Call<UploadRole> call, Response<UploadRole> response) {
                if (response.body() == null || !response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                        || response.body().getMessage().getData().getResult().isEmpty())
                    return;
                String isLeader = response.body().getMessage().getData().getResult().get(0).getLeader();
                if(!isLeader.equalsIgnoreCase("1"))
                    return;
                speak_ll_ms_role.setVisibility(View.VISIBLE);
                isEligibleForRoleSelection = true;
                role_array.clear();
                for (UploadRole.Message.Data.Result result : response.body().getMessage().getData().getResult()) {
                    role_array.add(result.getAskBrandName());
                }

                if (role_array == null || role_array.size() <= 0)
                    return;
                ArrayAdapter adapter = new ArrayAdapter<>(App.getContext(), R.layout.select_dialog_multiselectspinner, role_array);
                adapter.notifyDataSetChanged();
                speak_ms_role.setListAdapter(adapter);
                speak_ms_role.setTitle("Select Role");
                speak_ms_role.setAllCheckedText("All Roles Selected");
                speak_ms_role.setAllUncheckedText("Please select role");
            }

            @Override
            public void onFailure(Call<UploadRole> call, Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on a normal resume and again from setUserVisibleHint, so the list fetch and listener
     * binding can happen more than once per lifecycle resume. The keep-screen-on flag is added
     * before the visibility check, so it applies even when the page is not the visible one.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null)
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Returns when the fragment is not the visible page, so only the visible page loads its
        // list and binds its buttons.
        if (!getUserVisibleHint())
            return;
        // Refreshed here because uploadCircle and uploadRole send this field, which stays null
        // until a visible onResume has run.
        userid = (String) SharedPref.getFromPrefs(App.getContext(), "userid", "");
        getOffisocioData(userid, "OFFI");

        // Listeners are bound here, not in onActivityCreated, so the attachment buttons do nothing
        // until the page has been resumed while visible. Each rebind replaces the previous
        // listener.
        speakattach_btn_captureimage.setOnClickListener(view -> {
            //capture image
            captureImage();
        });
        speakattach_btn_capturevideo.setOnClickListener(view -> {
            //capture video
            captureVideo();
        });
        speakattach_btn_recordaudio.setOnClickListener(view -> {
            //record audio

            recordAudio();

        });
        speakattach_btn_attachotherfile.setOnClickListener(view -> {
            //other file picker
            attachOtherFile();
        });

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
     * Shows the loading dialog, fetches the post list for this user and identifier, and closes the
     * dialog in both callbacks. On success it builds a fresh WeSpeakAdapter over the result list
     * and attaches it with a vertical LinearLayoutManager, so each call replaces the list shown.
     */
    public void getOffisocioData(String userid, String identifier) {
        Constants.callDialog(context,dloadingmsg);
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<EmployeeSpeak> callContact = apiService.getOffisocio("getOffisocio", userid, identifier);

        callContact.enqueue(new Callback<EmployeeSpeak>() {
            @Override
            public void onResponse(Call<EmployeeSpeak> call, Response<EmployeeSpeak> response) {
                Constants.closeDialog(App.getContext());
                // A non-2xx response makes isSuccessful false, and the body is not read; the same
                // toast is shown for it and for a non-"true" success value.
                if (!(response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true"))) {
                    Toast.makeText(context, "No Data. .", Toast.LENGTH_SHORT).show();
                    return;
                }

                WeSpeakAdapter adapter = new WeSpeakAdapter(getContext(), response.body().getMessage().getData().getResult());
                weSpeakRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                weSpeakRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            }

            @Override
            public void onFailure(Call<EmployeeSpeak> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the compose area to its starting state: the panel is hidden and the post row shown,
     * the text fields and previews are cleared, and selectedFile is set to "" so the upload check
     * fails until a new file is attached. Spinner selections and isAttemped[0] are left unchanged.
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
        weSpeakMediaUri = Uri.EMPTY;
        speakattach_vv_preview.setVideoPath("");
        speakattach_iv_preview.setBackgroundColor(Color.parseColor("#ffffff"));
        speakattach_tv_preview.setVisibility(View.VISIBLE);
        speakattach_tv_preview.setText("File not yet attached");
    }

    /**
     * Needs both camera and coarse-location permission. Without them it only asks through the
     * Permissions helper, and the user must tap again once they are granted. The output Uri is
     * stored before the camera starts so onActivityResult can find the file, and any exception is
     * printed and swallowed.
     */
    private void captureImage() {
        try {
            if (Permissions.hasPermission(getActivity(), Manifest.permission.CAMERA) &&
                    Permissions.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Null when external storage is not mounted, which the toast below reports.
                weSpeakMediaUri = getOutputMediaUri(IMAGE_FILE_URI);
                if (weSpeakMediaUri == null) {
                    Toast.makeText(App.getContext(), "There was a problem with accessing your external storage",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, weSpeakMediaUri);
                    startActivityForResult(captureIntent, CAPTURE_IMAGE_REQUEST_CODE);
                }
            } else {
                Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same permission and output-Uri flow as captureImage, but without a try block. The extras cap
     * the recording at 120 seconds (EXTRA_DURATION_LIMIT is in seconds), request quality 1, which
     * MediaStore treats as high, and set EXTRA_SIZE_LIMIT, which is in bytes.
     */
    private void captureVideo() {
        if (Permissions.hasPermission(getActivity(), Manifest.permission.CAMERA) &&
                Permissions.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            weSpeakMediaUri = getOutputMediaUri(VIDEO_FILE_URI);
            if (weSpeakMediaUri == null) {
                Toast.makeText(App.getContext(), "There was a problem with accessing your external storage",
                        Toast.LENGTH_SHORT).show();
                return;
            } else {
                Intent videoIntent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
                videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, weSpeakMediaUri);
                videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120);
                videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                videoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 30582912L);
                startActivityForResult(videoIntent, CAPTURE_VIDEO_REQUEST_CODE);
            }
        } else
            Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
    }


    /**
     * Set by the RECORD button just before MediaRecorderReady reads it as the output file, so it
     * must be assigned first.
     */
    String AudioSavePathInDevice = "";

    /**
     * Builds a dialog that cannot be dismissed by back or outside taps, showing one button at a
     * time: RECORD before recording, SAVE during it. The recording goes to the public Pictures
     * folder under IMAGE_DIRECTORY_NAME with a name stamped to the second. Only SAVE or the Cancel
     * button closes the dialog.
     */
    private void recordAudio() {
        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
        builderSingle.setTitle("    ");


        final Button Start = new Button(getActivity());
        final Button Stop = new Button(getActivity());

        Start.setText("   RECORD   ");
        Stop.setText("   SAVE   ");

        Start.setGravity(Gravity.CENTER);
        Stop.setGravity(Gravity.CENTER);

        Start.setVisibility(View.VISIBLE);
        Stop.setVisibility(View.GONE);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(Start);
        layout.addView(Stop);
        builderSingle.setView(layout);
        builderSingle.setCancelable(false);

        builderSingle.setPositiveButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel releases any recorder without calling stop, and selectedFile is
                        // not touched, so the previous attachment stays. weSpeakMediaUri may
                        // already point to the abandoned recording file.
                        if (mediaRecorder != null) {
                            mediaRecorder.release();
                            mediaRecorder = null;
                        }
                    }
                });

        final AlertDialog alert = builderSingle.create();

        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recording needs only the RECORD_AUDIO permission; without it the permission
                // request is made and the dialog stays open.
                if (Permissions.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    File folder = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);

                    // A failed mkdirs is only logged; prepare then fails with an IOException,
                    // which the catch below handles.
                    if (!folder.exists()) {
                        if (!folder.mkdirs()) {
                            Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                                    + IMAGE_DIRECTORY_NAME + " directory");
                        }
                    }

                    // The yyyyMMdd_HHmmss stamp gives a new file name each second, so a recording
                    // does not overwrite one made in an earlier second.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    AudioSavePathInDevice = folder.getPath() + File.separator +
                            "Recordings_royce_" + timeStamp + ".mp3";

                    // Set before recording starts, because SAVE takes the attachment path from
                    // this Uri.
                    weSpeakMediaUri = Uri.fromFile(new File(AudioSavePathInDevice));

                    // Must run after AudioSavePathInDevice is assigned above, since it sets that
                    // path as the output file.
                    MediaRecorderReady();
                    try {
                        // prepare has to come before start. On either exception the recorder is
                        // released and nulled, and the buttons stay unchanged, so RECORD can be
                        // tapped again.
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
                    // Once recording has started, SAVE is the only button shown, since RECORD
                    // would create a second recorder.
                    Start.setVisibility(View.GONE);
                    Stop.setVisibility(View.VISIBLE);
                } else {
                    Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
                }

            }
        });

        // stop is called before release so the recorder finishes writing the file. The recorded
        // path then becomes selectedFile, the preview shows only its file name, and otherFilePath
        // is cleared.
        Stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;

                Start.setVisibility(View.VISIBLE);
                Stop.setVisibility(View.GONE);
                alert.cancel();
                if (weSpeakMediaUri != null) {
                    isRecordedVoice = true;
                    selectedFile = weSpeakMediaUri.getPath();
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.VISIBLE);
                    // Keeps the text after the last "/"; for example "/a/b/rec.mp3" gives
                    // "rec.mp3".
                    String fileName = selectedFile.substring(selectedFile.lastIndexOf("/") + 1);
                    speakattach_tv_preview.setText(fileName);

                    otherFilePath = "";
                }
                if (weSpeakMediaUri != null)
                    Toast.makeText(activity, "" + weSpeakMediaUri.getPath(), Toast.LENGTH_SHORT).show();
            }
        });

        // show it
        alert.show();
    }

    /**
     * Folder name for recordings and the log tag for folder-creation failures; as an instance
     * field it is available to recordAudio even though it is declared after it.
     */
    final String IMAGE_DIRECTORY_NAME = "Royce";

    /**
     * Sets the source, output format, encoder and output file in the order MediaRecorder requires
     * before prepare. It records microphone audio as a 3GPP container with AAC encoding.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();

        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * A single flag shared by the upload button, the background task and the network callbacks;
     * true while a submission is in progress.
     */
    boolean isAttemped[] = new boolean[]{false};

    /**
     * Needs both read and write storage permission, otherwise it only asks for them. The picker is
     * launched with this fragment so its result arrives in onActivityResult with
     * OTHER_FILE_REQUEST_CODE.
     */
    private void attachOtherFile() {

        if (Permissions.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                Permissions.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AttachIntentKt.openFileSelection(activity, WeSpeakFragment.this, false, OTHER_FILE_REQUEST_CODE);
        } else {
            Permissions.askForPermission(getActivity(), Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so a cancelled picker or camera returns here and keeps
        // the previous attachment.
        if (resultCode == 0) {
            return;
        }
        if (requestCode == OTHER_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                Toast.makeText(activity, "Something wrong with the file selection, Please select again", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = data.getData();
            // The scheme of the intent's data Uri decides how a local path is obtained: a file
            // Uri's path is used directly, and a content Uri is resolved through UriParser.
            String schemeName = data.getScheme();
            otherFilePath = "";
            if (uri != null && schemeName != null) {
                if (schemeName.equalsIgnoreCase("file")) {
                    otherFilePath = uri.getPath();
                } else if (schemeName.equalsIgnoreCase("content")) {
                    otherFilePath = UriParser.getUri(getActivity(), uri);

                    File uri_File = null;
                    if(otherFilePath != null) {
                        uri_File = new File(otherFilePath);
                    }else{
                        // An unresolvable content Uri ends processing silently, so selectedFile
                        // keeps its earlier value.
                        return;
                    }

                    // Bytes are divided by 1024 in long arithmetic before conversion. For example,
                    // 1536 bytes gives 1, which is accepted, and 1023 bytes gives 0, which is
                    // rejected as too small. Anything above 30000 is refused. File.length()
                    // returns 0 for a missing file, so such a path is also rejected as too small.
                    // Only content-scheme files go through this size check.
                    float kb = Float.parseFloat(String.valueOf(uri_File.length() / 1024));

                    if(kb > 30000){
                        Toast.makeText(activity, "File size limit is exceeded, Please select other files.", Toast.LENGTH_SHORT).show();
                        return;
                    }else if (kb < 1){
                        Toast.makeText(activity, "Too small file might be currupted", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }
            // The extension is the text after the last "." of the file name; for example
            // "doc.final.pdf" gives "pdf". Only jpg, png, mp4, mp3 and pdf change the preview.
            // Other extensions still become selectedFile, but the preview area keeps its earlier
            // content.
            if (otherFilePath != null) {
                String fileName = otherFilePath.substring(otherFilePath.lastIndexOf("/") + 1);
                String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
                selectedFile = otherFilePath;
                Toast.makeText(getActivity(), "scheme : " + schemeName + " :: path : " + otherFilePath, Toast.LENGTH_SHORT).show();
                if (fileExtension.equalsIgnoreCase("jpg")) {
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.VISIBLE);
                    speakattach_tv_preview.setVisibility(View.GONE);
                    // The preview loads from the original Uri, not from the resolved path.
                    speakattach_iv_preview.setImageURI(uri);
                } else if (fileExtension.equalsIgnoreCase("png")) {
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.VISIBLE);
                    speakattach_tv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setImageURI(uri);
                } else if (fileExtension.equalsIgnoreCase("mp4")) {
                    speakattach_vv_preview.setVisibility(View.VISIBLE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.GONE);
                    speakattach_vv_preview.setVideoURI(uri);
                    MediaController mediaController = new MediaController(getActivity());
                    mediaController.setAnchorView(speakattach_vv_preview);
                    speakattach_vv_preview.setMediaController(mediaController);
                } else if (fileExtension.equalsIgnoreCase("mp3")) {
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.VISIBLE);
                    speakattach_tv_preview.setText(fileName);
                } else if (fileExtension.equalsIgnoreCase("pdf")) {
                    speakattach_vv_preview.setVisibility(View.GONE);
                    speakattach_iv_preview.setVisibility(View.GONE);
                    speakattach_tv_preview.setVisibility(View.VISIBLE);
                    speakattach_tv_preview.setText(fileName);
                }
            } else {
                Toast.makeText(activity, "Selected filetype not allowed", Toast.LENGTH_SHORT).show();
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

            // The VideoView plays the captured file from the stored Uri, with a MediaController
            // anchored to it for playback controls.
            speakattach_vv_preview.setVideoURI(weSpeakMediaUri);
            MediaController mediaController = new MediaController(getActivity());
            mediaController.setAnchorView(speakattach_vv_preview);
            speakattach_vv_preview.setMediaController(mediaController);
            if (weSpeakMediaUri != null)
                selectedFile = weSpeakMediaUri.getPath();

        }

        // Shows the current attachment path after every result that gets past the cancel check,
        // including a path left from an earlier attachment.
        if (selectedFile != null)
            Toast.makeText(activity, "" + selectedFile, Toast.LENGTH_SHORT).show();
    }




    /**
     * Returns a file Uri named with a timestamp: .jpg for IMAGE_FILE_URI and .mp4 for
     * VIDEO_FILE_URI, built from the app's external files directory path. Any other selector, or
     * storage that is not mounted, returns null, which callers report as a storage problem.
     */
    private Uri getOutputMediaUri(int fileUri) {
        if (isExternalStorageIsAvailable()) {
            File file = null;
            // This SimpleDateFormat uses the device's default locale, since none is given.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (fileUri == IMAGE_FILE_URI) {
                file = new File(App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "_royce_" + timeStamp + ".jpg");
            } else if (fileUri == VIDEO_FILE_URI) {
                file = new File(App.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "_royce_" + timeStamp + ".mp4");
            } else {
                return null;
            }
            Log.wtf("aaaa", "File : " + Uri.fromFile(file));
            return Uri.fromFile(file);
        }
        return null;
    }

    /**
     * True only for MEDIA_MOUNTED, so read-only or removed storage counts as unavailable.
     */
    private boolean isExternalStorageIsAvailable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state))
            return true;
        else
            return false;

    }

    /**
     * The pager calls this when the page's visibility changes. The rootView check skips calls made
     * before onCreateView, and calling onResume here reloads the list and rebinds the attachment
     * buttons for the page that is now visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null)
            onResume();
    }



    /**
     * Sends the metadata JSON array string under the PutEmpSpeak action. On success it dismisses
     * p, shows a toast, resets the compose area the same way clearAllPostDetail does and clears
     * isAttemped[0]. A non-"true" success value or a network failure shows the retry toast and
     * clears the flag as well.
     */
    public void putEmployeeSpeak(String filePath, String putEmpSpeakArrayString, ProgressDialog p) {

        Call<PutEmployeeSpeak> call = apiInterface.putEmployeeSpeak
                ("PutEmpSpeak", putEmpSpeakArrayString);
        call.enqueue(new Callback<PutEmployeeSpeak>() {
            @Override
            public void onResponse(Call<PutEmployeeSpeak> call, Response<PutEmployeeSpeak> response) {
                // A reply with no body or message shows the retry toast and clears isAttemped[0]
                // so a new post can be sent.
                if (response.body() == null || response.body().getMessage() == null) {
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    isAttemped[0] = false;
                    return;
                }
                // The success value is compared case-insensitively with "true".
                if (response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    p.dismiss();
                    // Set true here and back to false at the end of this block, so after a
                    // successful post the flag is false and the next post can be submitted.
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
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    isAttemped[0] = false;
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
     * The background step only builds the metadata JSON; the file transfer starts in onPostExecute
     * through uploadFile. The form values are captured at construction, and the ProgressDialog is
     * created then, on the thread that constructs the task, which is the main thread when started
     * from the upload button.
     */
    class UploadFileInBack extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private ProgressDialog p;
        /**
         * Prefix for file_path in the metadata: "/x/y/clip.mp4" is sent with file_path equal to
         * uploadUrl followed by "clip.mp4".
         */
        private String uploadUrl = "uploads/royce/";
        private String selectedFile;
        private String title, discription, sCategory, sBusinessUnit, sRole, sCircle, sTimeline;

        private String putEmpSpeakArrayString;

        public UploadFileInBack(FragmentActivity context, String filepath, String title, String discription, String sCategory, String sBusinessUnit, String sRole, String sCircle, String sTimeline) {
            this.context = context;
            p = new ProgressDialog(context);
            selectedFile = filepath;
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
            p.setIndeterminate(false);
            p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so it stays on screen until code dismisses it in uploadFile or
            // putEmployeeSpeak.
            p.setCancelable(false);
            p.show();
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    p.setMessage("File is preparing for upload , Please don't close the application");
                });
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // doInBackground runs on a worker thread, so the dialog text is changed through
            // runOnUiThread.
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    p.setMessage("File uploading ..");
                });

            String filename = "";
            String file_extn = "";
            String filePath = "";
            // The name is the text after the last "/", and the type is the text after the last
            // ".". For example, "/x/y/clip.mp4" gives "clip.mp4" and "mp4". A path with no "."
            // yields the whole path as file_type, since lastIndexOf returns -1 and substring
            // starts at 0.
            if (selectedFile != null) {
                filename = selectedFile;
                filename = filename.substring(filename.lastIndexOf("/") + 1);
                filename = "" + filename;
                file_extn = selectedFile;
                file_extn = file_extn.substring(file_extn.lastIndexOf(".") + 1);
                file_extn = "" + file_extn;

                filePath = uploadUrl + filename;
            }


            // The user id is read again from preferences instead of using the fragment's userid
            // field.
            String userid = (String) SharedPref.getFromPrefs(App.getContext(), "userid", "");
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            try {
                jsonObject.put("user_id", userid);
                jsonObject.put("title", title);
                jsonObject.put("desc", discription);
                jsonObject.put("file_name", filename);
                jsonObject.put("file_path", filePath);
                jsonObject.put("file_type", file_extn);
                // A null target is written as "", so publish_to, circle and role are always
                // present. timeline and category are put as given; JSONObject.put with a null
                // value removes the key.
                if (sBusinessUnit == null)
                    jsonObject.put("publish_to", "");
                else
                    jsonObject.put("publish_to", sBusinessUnit);
                if (sCircle == null)
                    jsonObject.put("circle", "");
                else
                    jsonObject.put("circle", sCircle);
                if (sRole == null)
                    jsonObject.put("role", "");
                else
                    jsonObject.put("role", sRole);
                jsonObject.put("timeline", sTimeline);
                jsonObject.put("category", sCategory);
                // The server receives a JSON array holding this one object.
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                isAttemped[0] = false;
                // A JSON error clears the flag so the user can submit again.
                return false;
            }

            putEmpSpeakArrayString = jsonArray.toString();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Runs on the main thread and continues whenever selectedFile is non-null, whatever
            // the result of doInBackground.
            if (selectedFile != null) {
                uploadFile(selectedFile, context, p, putEmpSpeakArrayString);
            } else {
                Toast.makeText(activity, "There is something wrong with result file..", Toast.LENGTH_SHORT).show();
                isAttemped[0] = false;
            }
        }
    }

    /**
     * Sends the file as a multipart POST through the ApiClientImage Retrofit: a part named "file"
     * carrying the content and file name, plus a separate name part. Only a 2xx reply leads on to
     * putEmployeeSpeak, which finishes the post.
     */
    public void uploadFile(String filePath, Context context, ProgressDialog p, String putEmpSpeakArrayString) {
        /*
         * Creating upload object
         */
        Constants.callDialog(context,duploadingmsg);
        File file = new File(filePath);
        Log.v("UPLOAD STARTED with ", "Filename : " + filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody name = RequestBody.create(MediaType.parse("*/*"), file.getName());
        APIInterface getResponse = ApiClientImage.getRetrofit().create(APIInterface.class);
        Call call = getResponse.uploadFiles(body, name);
        call.enqueue(new Callback() {
            // Retrofit calls onResponse for any HTTP status, so a non-2xx reply is handled as a
            // failure and the metadata call below follows only a 2xx one.
            @Override
            public void onResponse(Call call, Response response) {
                Log.v("FILE UPLOAD DONE ", "response : " + response.toString());
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // If activity is null the metadata call is skipped, although the file has already
                // been uploaded.
                if (activity != null)
                    activity.runOnUiThread(() -> {
                        isAttemped[0] = true;
                        putEmployeeSpeak(selectedFile, putEmpSpeakArrayString, p);
                    });
                Constants.closeDialog(context);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                if (activity != null)
                    activity.runOnUiThread(() -> {
                        p.setMessage("File upload failed ..");
                        p.dismiss();
                        isAttemped[0] = false;
                    });
                Toast.makeText(App.getContext(), "File upload failed...", Toast.LENGTH_SHORT).show();
                Toast.makeText(App.getContext(), t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        // The upload is asynchronous, so p closes as soon as the request is queued, not when it
        // finishes. The Constants dialog opened above stays until the call completes.
        if (p != null) {
            p.dismiss();
        }

    }



}

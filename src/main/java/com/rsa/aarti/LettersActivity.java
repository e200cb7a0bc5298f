/*
 * Lets the user build a letter record by picking a letter type, zone, store, employee, reason and
 * image, and then submit it. onCreate starts the letter-type and zone requests and wires the
 * spinners so that each selection drives the next request: a zone loads its stores, a store loads
 * its employees, and a type flagged "D" loads its sub types. Each callback keeps the parsed result
 * list next to a parallel list of display names, and the selection listeners read ids from the
 * result list at the same position. Saving posts the letter fields as a one-element JSON array.
 * After any response to that request it uploads the picked image as multipart, and it finishes the
 * activity only when the upload succeeds.
 */
package com.rsa.aarti;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rsa.aarti.Pojo.LetterType;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.Retrofit.APIClientLetter;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Retrofit.ApiClientImage;
import com.rsa.aarti.SearchableSpinner.SearchableSpinner;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.async.bean.PickResult;
import com.rsa.aarti.async.bundle.PickSetup;
import com.rsa.aarti.async.dialog.PickImageDialog;
import com.rsa.aarti.async.listeners.IPickResult;

import java.io.File;
import java.util.ArrayList;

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
 * Receives the chosen image through onPickResult. The fields below hold the current selections
 * that valid() and the save button read.
 */
public class LettersActivity extends AppCompatActivity implements IPickResult {
    Context myContext;
    ProgressDialog progressDialog;
    ImageView letterImageOne;
    Button btnSave;
    APIInterface apiInterface;
    /**
     * Set to 1 when the image view is tapped; onPickResult stores a result only while it is 1.
     */
    int selectedImage = 0;
    /**
     * path is the local file of the picked image, sent as file_name and later uploaded; flag is
     * the selected letter type's convert flag, compared against "C" and "D".
     */
    String path,flag;
    LinearLayout linearedt,linearspinner;
    Spinner spinnerDsub;
    /**
     * empId and storeId are set together by the employee listener and cleared by the store
     * listener.
     */
    String empId;
    /**
     * Id of the selected sub type, sent as the reason when the letter type's flag is "D".
     */
    String subtypeId;

    String storeId,reason;

    /**
     * These id/name pairs are read only by checkValidation, which compares each against the empty
     * string.
     */
    String selectedLetterTitleId = "";
    String lettertypeid;
    String selectedLetterTitleName = "";
    String selectedStoreName = "";
    String selectedStoreId = "";
    String selectedAreaLeadId = "";
    String selectedAreaLeadName = "";
    String selectedRgmId = "";
    String selectedRgmName = "";

    /**
     * Display names backing the adapters; index i of each list names the entry at index i of the
     * matching result list below.
     */
    ArrayList<String> lettersArray;
    ArrayList<String> storesArray;
    ArrayList<String> zoneArray;
    ArrayList<String> employeeArray;
    ArrayList<String> employeesubArray;

    /**
     * Result lists for stores, employees, letter types and sub types, in that order. Each is
     * replaced by the latest response list so that spinner positions index into it directly.
     */
    ArrayList<LetterType.Message.Data.Result> letterresult = new ArrayList<>();
    ArrayList<LetterType.Message.Data.Result> letterresultemp = new ArrayList<>();
    ArrayList<LetterType.Message.Data.Result> letterresultitle = new ArrayList<>();
    ArrayList<LetterType.Message.Data.Result> letterresultitlesub = new ArrayList<>();

    ArrayAdapter<String> letterTitleAdapter;
    ArrayAdapter<String> letterStoresAdapter;
    ArrayAdapter<String> zoneAdapter;
    ArrayAdapter<String> emplyeeAdapter;
    ArrayAdapter<String> emplyeesubAdapter;
    EditText etDescription;

    SearchableSpinner spLetterTitle;
    SearchableSpinner spStores;
    SearchableSpinner spZone;
    SearchableSpinner spEmployee;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letters);
        context=LettersActivity.this;
        progressDialog = new ProgressDialog(context);
        etDescription = findViewById(R.id.etDescription);
        letterImageOne = findViewById(R.id.letterImageOne);
        linearedt=findViewById(R.id.linearcomment);
        linearspinner=findViewById(R.id.linearspin);
        spinnerDsub=findViewById(R.id.spinnerDsub);
        btnSave = findViewById(R.id.btnSave);
        myContext = LettersActivity.this;
        // Lookups and the letter post go through this client; the file upload builds its own from
        // ApiClientImage.
        apiInterface = APIClientLetter.getClient().create(APIInterface.class);
        lettersArray = new ArrayList<>();
        storesArray = new ArrayList<>();
        zoneArray = new ArrayList<>();
        employeeArray = new ArrayList<>();
        employeesubArray = new ArrayList<>();
        // Retrofit on Android delivers these callbacks on the main thread, so they run after
        // onCreate has built the adapters they notify below.
        getLetterType();
        getZone();
        letterImageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedImage = 1;
                // Only still images are offered; the picked result comes back in onPickResult.
                PickSetup setup = new PickSetup().setVideo(false);
                PickImageDialog.build(setup).show(LettersActivity.this);
            }
        });
        Toolbar toolbar = findViewById(R.id.letters_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        spLetterTitle = findViewById(R.id.spLetterTitle);
        spStores = findViewById(R.id.spStores);
        spZone = findViewById(R.id.spZone);
        spEmployee = findViewById(R.id.spEmployee);
        // Each adapter wraps the same ArrayList the callbacks append to, so notifyDataSetChanged
        // after an add is enough to refresh the spinner. A refilled list is set on its spinner
        // again, which then reports its first item as selected (the ids sent are those shown).
        letterTitleAdapter = new ArrayAdapter<>(myContext, android.R.layout.simple_spinner_item, lettersArray);
        letterTitleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        letterTitleAdapter.notifyDataSetChanged();
        spLetterTitle.setAdapter(letterTitleAdapter);

        letterStoresAdapter = new ArrayAdapter<>(myContext,
                android.R.layout.simple_spinner_item, storesArray);
        letterStoresAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        letterStoresAdapter.notifyDataSetChanged();
        spStores.setAdapter(letterStoresAdapter);
        zoneAdapter = new ArrayAdapter<>(myContext,
                android.R.layout.simple_spinner_item, zoneArray);
        zoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        zoneAdapter.notifyDataSetChanged();
        spZone.setAdapter(zoneAdapter);
        emplyeeAdapter = new ArrayAdapter<>(myContext,
                android.R.layout.simple_spinner_item, employeeArray);
        emplyeeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        emplyeeAdapter.notifyDataSetChanged();
        spEmployee.setAdapter(emplyeeAdapter);
        emplyeesubAdapter = new ArrayAdapter<>(myContext,
                android.R.layout.simple_spinner_item, employeesubArray);
        emplyeesubAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        emplyeesubAdapter.notifyDataSetChanged();
        try {
            spinnerDsub.setAdapter(emplyeesubAdapter);
        }
       catch (Exception e)
       {
           e.printStackTrace();
       }

        spLetterTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Log.d("called", "onItemSelected:"+position);
                // letterresultitle is indexed by the spinner position, which lines up because
                // getLetterType adds names to lettersArray in response order.
                flag=letterresultitle.get(position).getConvertFlag();
                lettertypeid=letterresultitle.get(position).getId();
                // "C": reason is typed in, "D": reason is picked from the sub types
                if (flag.equals("C")) {
                    linearedt.setVisibility(View.VISIBLE);
                    linearspinner.setVisibility(View.GONE);
                }
                else if(flag.equals("D"))
                {
                    linearedt.setVisibility(View.GONE);
                    linearspinner.setVisibility(View.VISIBLE);
                    // Only a "D" type fetches sub types. Switching back to "C" leaves the earlier
                    // subtypeId in place, but save reads it only for "D".
                    getLetterSubType(lettertypeid);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The zone's display name itself is sent as the zone parameter of the store
                // request, since getZone keeps no zone ids.
                String positionName=adapterView.getAdapter().getItem(position).toString();

                Log.d("called", "onItemSelected:"+position+positionName);
                getStore(positionName);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        spStores.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String positionName=adapterView.getAdapter().getItem(position).toString();
                // The store id comes from letterresult at the same position as the shown name.
                String storeid=letterresult.get(position).getId();
                Log.d("called", "onItemSelected:"+position+positionName);
                // Drops the previous employee and store choice, so valid() fails until the new
                // store's employee list reports a selection. An empty employee list reports none.
                empId = null;
                storeId = null;
                employeeArray.clear();
                emplyeeAdapter.notifyDataSetChanged();
                getEmployee(storeid);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // On selecting a spinner item
                empId = letterresultemp.get(position).getId();
                String positionName = adapterView.getAdapter().getItem(position).toString();
                // storeId is read here rather than in the store listener so that it is set only
                // together with an employee from the current store.
                storeId=letterresult.get(spStores.getSelectedItemPosition()).getId();
                Log.d("called", "onItemSelected:"+position+positionName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerDsub.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // letterresultitlesub is replaced before its adapter is set again, so this
                // position indexes the current sub type list.
                subtypeId = letterresultitlesub.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        etDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If validation fails, the toast below is shown and nothing is sent.
                if (valid()) {
                    try {
                        // For "C" the typed description is sent as the reason; for "D" the sub
                        // type's id is sent instead of its name.
                        if(flag.equals("C")) {
                            reason=etDescription.getText().toString();
                        }
                        else
                        if(flag.equals("D")){
                            reason=subtypeId;
                        } putLatter(empId,storeId,reason,path);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Skips the warning toast once a save has been started.
                    return;
                }

                Toast.makeText(context, "Kindly fill all the field . .", Toast.LENGTH_SHORT).show();


            }
        });

    }
    /**
     * Requires an employee, store, image path and letter type; TextUtils.isEmpty treats null and
     * "" alike. The reason is not part of this check.
     */
    private boolean valid() {
        boolean isValid = true;
        if (TextUtils.isEmpty(empId))
            isValid = false;
        if (TextUtils.isEmpty(storeId))
            isValid = false;
        if (TextUtils.isEmpty(path))
            isValid = false;
        if (TextUtils.isEmpty(lettertypeid))
            isValid = false;

        return isValid;
    }
    /**
     * Requests the sub types of the given letter type for the user id kept in SharedPref.
     */
    private void getLetterSubType(final String subId)
    {
        apiInterface.getLetterTypeSub("getLetterSubType", (String) SharedPref.getFromPrefs(context, "userid", ""),subId).enqueue(new Callback<LetterType>() {
            @Override
            public void onResponse(Call<LetterType> call, Response<LetterType> response) {
                // A reply for a type that is no longer selected is dropped, so a slow earlier
                // response cannot overwrite the list for the current type.
                if (!subId.equals(lettertypeid)) {
                    return;
                }
                if (response.isSuccessful()) {
                    // The sub type list is replaced only when success is "true".
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        // The result list and the names are refilled together so that spinner
                        // positions keep matching ids.
                        letterresultitlesub = response.body().getMessage().getData().getResult();
                        employeesubArray.clear();
                        for (LetterType.Message.Data.Result type : response.body().getMessage().getData().getResult()) {
                            employeesubArray.add(type.getName());
                            emplyeesubAdapter.notifyDataSetChanged();
                        }
                        spinnerDsub.setAdapter(emplyeesubAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<LetterType> call, Throwable t) {
                Log.d("called", "onFailure:" + t);
            }
        });
    }

    /**
     * Wraps one object holding the five fields in a JSON array and sends it as a string together
     * with the user id. For example, empId "12", storeId "5", reason "late" and lettertypeid "3"
     * produce an array with one object carrying those values plus the image path under file_name.
     */
    private void putLatter(String emp_id,String store_id,String reason,String file_name) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("emp_id", emp_id);
        jsonObject.put("store_id", store_id);
        jsonObject.put("reason", reason);
        // The letter type comes from the field rather than a parameter, so it is the type selected
        // when save was pressed.
        jsonObject.put("letter_type", lettertypeid);
        jsonObject.put("file_name", file_name);
        jsonArray.put(jsonObject);
        String json=jsonArray.toString();
        apiInterface.putLatter("PutLetter" ,json, (String) SharedPref.getFromPrefs(context, "userid", "")).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                // This toast shows for any HTTP response, including error statuses. A network
                // failure shows its own message.
                Toast.makeText(LettersActivity.this, "response Success" + response.toString(), Toast.LENGTH_SHORT).show();
                // The upload starts only after this request gets a response; a network failure
                // skips it and only shows the toast below.
                uploadFile();
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Toast.makeText(LettersActivity.this, "Letter could not be saved", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void sendData() {
    }

    /**
     * Sends the file at path as the multipart part "file" under its own name, plus that name again
     * as a text/plain part. It needs path to be set, which valid() checked before the save.
     */
    private void uploadFile() {
        // The dialog stays up until one of the callbacks below dismisses it.
        progressDialog.show();
        progressDialog.setMessage("uploading..");
        File file = new File(path);
        Log.v("TTTT", "Filename" + path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), file.getName());

        // The upload goes to the separate image client, not the one used for the letter data.
        APIInterface api=ApiClientImage.getRetrofit().create(APIInterface.class);

        Call call = api.uploadFile(body, name);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.v("TTTT", "Filename" + response.toString());
                Toast.makeText(getApplicationContext(), response.toString(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                // On an HTTP error the dialog is closed but the activity stays open, keeping the
                // selections so that save can be pressed again.
                if (!response.isSuccessful()) {
                    return;
                }
                // Closes the screen only after both the letter post and the file upload have
                // answered.
                finish();

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Upload failed", Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Shows "Done" or a fill-all-fields toast depending on the empty checks of the selection pairs
     * and the description.
     */
    public void checkValidation() {
        if("".equals(selectedLetterTitleId) && "".equals(selectedLetterTitleName) ||
                ("".equals(selectedStoreName) && "".equals(selectedStoreId)) |
                        ("".equals(selectedAreaLeadId) && "".equals(selectedAreaLeadName)) ||
                "".equals(selectedRgmId) && "".equals(selectedRgmName) || etDescription.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Kindly Fill All the Fields", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), "Done", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPickResult(PickResult result) {
        // Only the single image slot is handled; selectedImage is never set to another value here.
        if (selectedImage == 1) {
            letterImageOne.setImageBitmap(result.getBitmap());
            // The local path is kept for valid(), for file_name in the letter post and for the
            // upload.
            path = result.getPath();
        }
    }

    /**
     * Fills the letter type spinner once at start. letterresultitle is replaced before the success
     * check, so it takes the body's list even when success is not "true".
     */
    private void getLetterType() {
        apiInterface.getLetterType("getLetterType", (String) SharedPref.getFromPrefs(context, "userid", "")).enqueue(new Callback<LetterType>() {
            @Override
            public void onResponse(Call<LetterType> call, Response<LetterType> response) {
                if (response.isSuccessful()) {
                    letterresultitle = response.body().getMessage().getData().getResult();
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        for (LetterType.Message.Data.Result type : response.body().getMessage().getData().getResult()) {
                            // The list isn't cleared first because this runs only from onCreate,
                            // so names and results stay aligned.
                            lettersArray.add(type.getName());
                            letterTitleAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<LetterType> call, Throwable t) {
                Log.d("called", "onFailure:" + t);
            }
        });
    }
    /**
     * Loads the stores of a zone by its name. Setting the adapter again makes the store spinner
     * report its first item, which clears the employee selection and chains into getEmployee.
     */
    private void getStore(String zoneid) {
        apiInterface.getLetterTypeStore("getLetterStore", (String) SharedPref.getFromPrefs(context, "userid", ""),zoneid).enqueue(new Callback<LetterType>() {
            @Override
            public void onResponse(Call<LetterType> call, Response<LetterType> response) {

                if (response.isSuccessful()) {
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        letterresult = response.body().getMessage().getData().getResult();
                        storesArray.clear();
                        for (LetterType.Message.Data.Result type : response.body().getMessage().getData().getResult()) {
                            storesArray.add(type.getName());
                            letterStoresAdapter.notifyDataSetChanged();
                        }
                        // Resetting the adapter makes the store spinner report a selection again
                        // even if its position is unchanged, so the employee list follows the new
                        // zone.
                        spStores.setAdapter(letterStoresAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<LetterType> call, Throwable t) {
                Log.d("called", "onFailure:" + t);
            }
        });
    }


    /**
     * Uses the same endpoint method as getLetterType with a different action string. Only names
     * are kept, since getStore needs just the zone name.
     */
    private void getZone() {
        apiInterface.getLetterType("getLetterZone", (String) SharedPref.getFromPrefs(context, "userid", "")).enqueue(new Callback<LetterType>() {
            @Override
            public void onResponse(Call<LetterType> call, Response<LetterType> response) {
                if (response.isSuccessful()) {
                    if (response.body().getMessage().getSuccess().equals("true")) {
                            for (LetterType.Message.Data.Result type : response.body().getMessage().getData().getResult()) {
                                zoneArray.add(type.getName());
                                zoneAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<LetterType> call, Throwable t) {
                Log.d("called", "onFailure:" + t);
            }
        });
    }
    /**
     * Loads the employees of a store id. On "true" it replaces letterresultemp and the names
     * together.
     */
    private void getEmployee(String store) {
        apiInterface.getLetterTypeEmp("getLetterEmp", (String) SharedPref.getFromPrefs(context, "userid", ""),store).enqueue(new Callback<LetterType>() {
            @Override
            public void onResponse(Call<LetterType> call, Response<LetterType> response) {
                if (response.isSuccessful()) {
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        letterresultemp = response.body().getMessage().getData().getResult();
                        employeeArray.clear();
                        for (LetterType.Message.Data.Result type : response.body().getMessage().getData().getResult()) {
                            employeeArray.add(type.getName());
                            emplyeeAdapter.notifyDataSetChanged();

                        }
                        // Setting the adapter again makes the employee spinner report its first
                        // item, which sets empId and storeId for the save.
                        spEmployee.setAdapter(emplyeeAdapter);
                    }
                }
            }
            @Override
            public void onFailure(Call<LetterType> call, Throwable t) {
                Log.d("called", "onFailure:" + t);
            }
        });
    }
}

/*
 * Shows a question in a title-less dialog and posts the user's typed answer to the server. The
 * caller passes a string array read by index: 0 is the asker, 1 is the answer count, 2 is the
 * question text and 3 is the question id, sent as ask_id. Send checks for non-empty trimmed text,
 * builds a one-element JSON array and enqueues the putAskAns call. It then dismisses at once
 * without waiting for the reply. Close only dismisses.
 */
package com.rsa.aarti.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.rsa.aarti.MyCommunity.AskMeAdapter;
import com.rsa.aarti.Pojo.PutAskAnswer;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Retrofit.App;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.quiz.SharedData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskMeAnswerBoxPopUp extends Dialog {

    public Context activity;
    public AskMeAnswerBoxPopUp dialog;
    public Button yes;
    public ImageButton no;

    TextView askmeanspopup_tv_askedby,askmeanspopup_tv_anscount,askmeanspopup_tv_question;
    EditText askmeanspopup_et_answer;
    String[] data;
    AskMeAdapter.AskMeHolder holder;

    APIInterface apiInterface;
    SharedData sharedData;
    Context context;
    /**
     * data needs at least four entries, with data[1] holding an integer string, or onCreate
     * throws.
     */
    public AskMeAnswerBoxPopUp(Context context, String[] data, AskMeAdapter.AskMeHolder holder) {
        super(context);
        this.activity=context;
        this.data=data;
        this.holder=holder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        context=getContext();
        sharedData=new SharedData(context);
        // A fresh Retrofit service proxy is created each time the dialog is created.
        apiInterface= APIClient.getClient().create(APIInterface.class);
        setContentView(R.layout.askmeanswerboxpopup);
        yes = (Button) findViewById(R.id.askmeanspopup_btn_send);
        no = (ImageButton) findViewById(R.id.askmeanspopup_btn_close);
        askmeanspopup_tv_askedby= (TextView) findViewById(R.id.askmeanspopup_tv_askedby);
        askmeanspopup_tv_anscount= (TextView) findViewById(R.id.askmeanspopup_tv_anscount);
        askmeanspopup_tv_question= (TextView) findViewById(R.id.askmeanspopup_tv_question);
        askmeanspopup_et_answer=(EditText) findViewById(R.id.askmeanspopup_et_answer);

        askmeanspopup_tv_askedby.setText(data[0]);
        // parseInt throws NumberFormatException on non-numeric text. A negative count matches no
        // branch and leaves the layout's default text. For example, "3" gives "3 People answered
        // this question".
        int anscount=Integer.parseInt(data[1]);
        if (anscount>1){
            askmeanspopup_tv_anscount.setText(anscount+" People answered this question");
        }else if (anscount==1){
            askmeanspopup_tv_anscount.setText("Someone answered this question");
        }

        else if (anscount==0){
            askmeanspopup_tv_anscount.setText("No one yet answered this question");
            Toast.makeText(activity, "Be the first person to answer this question...", Toast.LENGTH_SHORT).show();
        }
        askmeanspopup_tv_question.setText(data[2]);
        yes.setOnClickListener((v)->{

            String enteredanswer= askmeanspopup_et_answer.getText().toString().trim();
            // Input is trimmed first, so whitespace-only text counts as empty and the dialog stays
            // open.
            if(enteredanswer.length()<1){
                Toast.makeText(activity, "Please input your answer first ...", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity, "Sent answer is : "+enteredanswer, Toast.LENGTH_SHORT).show();
                // Falls back to the given default when no user id is stored; the same value fills
                // the query argument and the created_by and modified_by fields.
                String userid= (String) SharedPref.getFromPrefs(App.getContext(),"userid","");
                JSONObject jsonObject=new JSONObject();
                JSONArray jsonArray=new JSONArray();
                try {
                    jsonObject.put("ask_id",data[3]);
                    jsonObject.put("answers",enteredanswer);
                    jsonObject.put("created_by",userid);
                    jsonObject.put("modified_by",userid);
                    jsonObject.put("answered","answered");
                    // The server call receives a JSON array holding this one object. If any put
                    // above threw, the object is never added and the array goes out empty.
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jdata=jsonArray.toString();
                apiInterface.putAskAns("putAskAns",userid,jdata).enqueue(new Callback<PutAskAnswer>() {
                    @Override
                    public void onResponse(Call<PutAskAnswer> call, Response<PutAskAnswer> response) {
                        if (response.isSuccessful()){
                            // Only a body whose message success field equals "true" (any case)
                            // shows the confirmation toast; other responses show nothing.
                            if(response.body().getMessage().getSuccess().equalsIgnoreCase("true")){
                                Toast.makeText(activity, sharedData.getSubmit(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PutAskAnswer> call, Throwable t) {
                        Toast.makeText(getContext(), "Response is unsuccessful", Toast.LENGTH_SHORT).show();
                    }
                });
                // Runs straight after enqueue, so the callback fires after the dialog is gone; its
                // toasts use the stored context.
                dismiss();
            }
        });

        no.setOnClickListener((v)->{
            dismiss();
        });

    }
}

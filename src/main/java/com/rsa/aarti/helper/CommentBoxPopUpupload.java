/*
 * Lets the user comment on a row of WeSpeakuploadAdapter through a small pop-up, posting the
 * comment to the server and passing the new count back to the host. The constructor stores the
 * context, the data array and the row holder. onCreate fills the views from that array, and
 * onAttachedToWindow casts the context to the count listener. onClick validates the text, queues
 * the request and closes the pop-up. When a reply with success true arrives, the count read from
 * data[3] grows by one and is handed to the listener with the holder.
 */
package com.rsa.aarti.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rsa.aarti.MyCommunity.WeSpeakuploadAdapter;
import com.rsa.aarti.Pojo.PutOffisocioComment;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Retrofit.App;
import com.rsa.aarti.Utils.SharedPref;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Is the click listener for its own send and close buttons, which onClick separates by view id.
 */
public class CommentBoxPopUpupload extends Dialog implements
        android.view.View.OnClickListener {

    public Context activity;
    public CommentBoxPopUpupload dialog;
    public Button yes;
    public ImageButton no;
    /**
     * Positions: 0 is the profile picture URL, 1 is the creator text, 2 is the id sent as
     * empspk_id, and 3 is the existing comment count as a whole-number string.
     */
    String[] data;
    public CircleImageView profilepic;
    EditText comment;
    public TextView createdby;
    /**
     * The count reported to the listener; it is changed only when the server accepts a comment.
     */
    int numberofcomment;
    /**
     * Assigned in onAttachedToWindow from the context; still null before the pop-up is shown.
     */
    CommentCountListner commentCountListner;
    /**
     * Identifies the row to update; the listener gets this same object back.
     */
    WeSpeakuploadAdapter.WeSpeakuploadAdapterHolder holder;
     APIInterface apiInterface;




    /**
     * Keeps its arguments only; reading data and finding views wait for onCreate.
     */
    public CommentBoxPopUpupload(Context a, String[] data, WeSpeakuploadAdapter.WeSpeakuploadAdapterHolder holder) {
        super(a);
        this.activity = a;
        this.data=data;
        this.holder=holder;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as Android requires for window feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Built here so the service is ready before the send button can be clicked.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        setContentView(R.layout.commentboxpopup);
        yes = (Button) findViewById(R.id.commentboxpopup_ib_send);
        no = (ImageButton) findViewById(R.id.commentboxpopup_ib_close);
        profilepic = (CircleImageView) findViewById(R.id.commentboxpopup_iv_profilepic);
        comment = (EditText) findViewById(R.id.commentboxpopup_et_comment);
        createdby=(TextView)findViewById(R.id.commentboxpopup_tv_createdby);


        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        createdby.setText(""+data[1]);
        // parseInt throws NumberFormatException for non-numeric text such as "five", so onCreate
        // fails; "5" gives 5.
        numberofcomment=Integer.parseInt(data[3]);
        Toast.makeText(activity,""+data[3],Toast.LENGTH_SHORT).show();
        Glide.with(activity).load(data[0]).into(profilepic);






    }



    @Override
    public void onClick(View v) {
        // Apart from the empty-input return, each path closes the pop-up.
        switch (v.getId()) {
            case R.id.commentboxpopup_ib_send:

                 // Trimmed first, so input of only spaces fails the length check.
                 String commentotext=comment.getText().toString().trim();
                 // Returning here skips dismiss, so the user can correct the empty input.
                 if(commentotext.length()<1){
                     Toast.makeText(activity,"Please input something",Toast.LENGTH_SHORT).show();
                     return;
                 }
                Toast.makeText(activity,commentotext,Toast.LENGTH_SHORT).show();

                 String loginuserid=(String) SharedPref.getFromPrefs(App.getContext(), "userid", "");

                // The request body is a one-object JSON array turned into text, e.g.
                // [{"empspk_id":"3","cmnt":"Great","user_id":"8"}].
                JSONObject postobject=new JSONObject();
                JSONArray postarray=new JSONArray();


                try {
                    postobject.put("empspk_id",data[2]);
                    postobject.put("cmnt",commentotext);
                    postobject.put("user_id",loginuserid);
                    postarray.put(postobject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String inputtobody=postarray.toString();

                // The string argument names the server action; the response is delivered later to
                // the callback below.
                Call<PutOffisocioComment> call=apiInterface.putOffisocioComment("putOffiCmnt",inputtobody);
                call.enqueue(new Callback<PutOffisocioComment>() {
                    @Override
                    public void onResponse(Call<PutOffisocioComment> call, Response<PutOffisocioComment> response) {
                        if(response.isSuccessful()){
                            // Only a success value matching true, in any letter case, counts.
                            // Example: data[3] "0" gives 0, an accepted reply makes it 1, and 1
                            // reaches the listener with the holder; any other reply leaves the
                            // count alone.
                            if(response.body().getMessage().getSuccess().equalsIgnoreCase("true")){
                                numberofcomment+=1;
                                commentCountListner.applyCommentCount(numberofcomment,holder);
                                Toast.makeText(activity,""+response.body().getMessage().getSuccess().equalsIgnoreCase("true"),Toast.LENGTH_SHORT).show();

                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<PutOffisocioComment> call, Throwable t) {
                        Toast.makeText(getContext(),"Response is unsuccessful",Toast.LENGTH_SHORT).show();
                    }
                });

                // Dismisses straight after queuing; the callback can still run and notify the
                // listener afterwards.
                dismiss();






                break;
            case R.id.commentboxpopup_ib_close:

                dismiss();
            default:
                break;
        }
        dismiss();
    }

    /**
     * The host context implements this to apply the new total to the given upload row.
     */
    public interface CommentCountListner{
        public void applyCommentCount(int count, WeSpeakuploadAdapter.WeSpeakuploadAdapterHolder holder);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            this.commentCountListner = (CommentCountListner) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement CommentCountListner");
        }
    }


}

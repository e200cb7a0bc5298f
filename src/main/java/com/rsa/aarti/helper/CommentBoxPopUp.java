/*
 * Title-less dialog that posts a comment on a post and reports the new comment count back to the
 * host. The caller's string array is read by index: 0 is an image URL loaded with Glide into the
 * avatar, 1 is the creator name, 2 is the post id sent as empspk_id, and 3 is the current comment
 * count. The host context must implement CommentCountListner, which is checked when the dialog
 * attaches to its window. After a successful send, the count goes up by one and is passed back
 * with the row holder so the host can update that row.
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
import com.rsa.aarti.MyCommunity.WeSpeakAdapter;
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

public class CommentBoxPopUp extends Dialog implements android.view.View.OnClickListener {

    public Context activity;
    public CommentBoxPopUp dialog;
    public Button yes;
    public ImageButton no;
    public TextView createdby;
    EditText comment;
    String[] data;
    public CircleImageView profilepic;


    WeSpeakAdapter.WeSpeakAdapterHolder holder;
    /**
     * Starts from data[3] and rises by one on each successful send from this dialog.
     */
    int numberofcomment;
    APIInterface apiInterface;
    CommentCountListner commentCountListner;

    /**
     * Implemented by the host context; gets the new count together with the row holder it belongs
     * to.
     */
    public interface CommentCountListner{
        public void applyCommentCount(int commenttext, WeSpeakAdapter.WeSpeakAdapterHolder holder);
    }
    public CommentBoxPopUp(Context context, String[] data, WeSpeakAdapter.WeSpeakAdapterHolder holder) {
        super(context);
        this.activity=context;
        this.data=data;
        this.holder=holder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        apiInterface= APIClient.getClient().create(APIInterface.class);
        setContentView(R.layout.commentboxpopup);
        yes = (Button) findViewById(R.id.commentboxpopup_ib_send);
        no = (ImageButton) findViewById(R.id.commentboxpopup_ib_close);
        profilepic = (CircleImageView) findViewById(R.id.commentboxpopup_iv_profilepic);
        comment=(EditText)findViewById(R.id.commentboxpopup_et_comment);
        createdby=findViewById(R.id.commentboxpopup_tv_createdby);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        // The string concatenation turns a null name into the text "null" instead of throwing.
        createdby.setText(""+data[1]);
        // Throws NumberFormatException when data[3] is not an integer string.
        numberofcomment=Integer.parseInt(data[3]);
        Toast.makeText(activity, ""+data[3], Toast.LENGTH_SHORT).show();
        Glide.with(activity).load(data[0]).into(profilepic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentboxpopup_ib_send:
                // Trimmed, so whitespace-only input counts as empty.
                String text=comment.getText().toString().trim();
                if(text.length()<1){
                    Toast.makeText(activity, "Please input something", Toast.LENGTH_SHORT).show();
                    // keep the dialog open so the user can type a comment
                    return;
                }
                else {
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                    String userid = (String) SharedPref.getFromPrefs(App.getContext(), "userid", "");
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    try {
                        jsonObject.put("empspk_id", data[2]);
                        jsonObject.put("cmnt", text);
                        jsonObject.put("user_id", userid);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String jdata = jsonArray.toString();
                    // Only the action name and the JSON array are sent; the user id travels inside
                    // the JSON.
                    apiInterface.putOffisocioComment("putOffiCmnt", jdata).enqueue(new Callback<PutOffisocioComment>() {
                        @Override
                        public void onResponse(Call<PutOffisocioComment> call, Response<PutOffisocioComment> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                                    // Runs after the dialog has been dismissed, but the field
                                    // still belongs to this instance. Two successful sends from
                                    // one dialog would count 4, 5 from a start of 3.
                                    numberofcomment=numberofcomment+1;
                                    // The listener was assigned in onAttachedToWindow, which runs
                                    // before any button can be clicked.
                                    commentCountListner.applyCommentCount(numberofcomment,holder);
                                    Toast.makeText(activity, ""+response.body().getMessage().getSuccess().equalsIgnoreCase("true"), Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<PutOffisocioComment> call, Throwable t) {
                            Toast.makeText(getContext(), "Response is unsuccessful", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The send path dismisses here. Every path that does not return early also
                    // reaches the dismiss after the switch.
                    dismiss();
                }
                break;

            // Close needs no work of its own; it relies on the dismiss after the switch.
            case R.id.commentboxpopup_ib_close:

                break;
        }
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try{
            // On a failed cast, ClassCastException is rethrown with a message naming the context
            // that lacks the interface.
            commentCountListner=(CommentCountListner) activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement CommentCountListner");
        }
    }
}

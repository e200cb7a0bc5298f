/*
 * Dialog and view helpers. Phone, mail and titled lists appear as AlertDialog item lists; a tap
 * either dials through FeatureUtils.call or opens mailDialog, which collects a message and passes
 * it to FeatureUtils.mail. Comment text goes to CommentBoxPopUp. The remaining helpers hide a
 * floating button while a list scrolls and set horizontal margins.
 */
package com.rsa.aarti.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rsa.aarti.MyCommunity.WeSpeakAdapter;
import com.rsa.aarti.R;
import com.rsa.aarti.helper.CommentBoxPopUp;

public class UIUtils {

    // Hides the fab while scrolling down and shows it again while scrolling up
    public static void autoHideFab(RecyclerView recyclerView, final FloatingActionButton fab) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy is a downward scroll, and a dy of 0 changes nothing; the isShown
                // checks avoid repeating a hide or show that is already in effect.
                if (dy > 0)
                {
                    if (fab.isShown()) {
                        fab.hide();
                    }
                }
                else if (dy<0 && !fab.isShown()) {
                    fab.show();
                }
            }
        });
    }

    /**
     * Applies l and r as start and end margins, which follow the layout direction; it does nothing
     * when the view's layout params carry no margins.
     */
    public static void setMargins(View v, int l, int r) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMarginStart(l);
            p.setMarginEnd(r);
            v.requestLayout();
        }
    }

    public static void showCallDialog(String[] phoneNos,  final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null array is replaced by a one-item list holding this message, so the dialog always
        // has a row.
        String[] phoneNumber={"There is NO datas"};
        if(phoneNos!=null){
            phoneNumber=phoneNos;
        }
        final String[] numbers=phoneNumber;
        builder.setItems(numbers, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped row, so the number dialed is exactly the string
                // that was shown.
                FeatureUtils.call(numbers[which],context);
            }
        });
        AlertDialog alert=builder.create();
        alert.show();
    }

    public static void showMailDialog(String[] arrayMails, final Context context){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String[] mails={"There is NO datas"};
        if(arrayMails!=null){
            mails=arrayMails;
        }
        final String[] mailList=mails;
        builder.setItems(mailList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tapping an address opens mailDialog with that address already in the recipient
                // field.
                UIUtils.mailDialog(mailList[which],context);
            }
        });
        AlertDialog alert=builder.create();
        alert.show();

    }
    public static void showCommentBoxPopUp(String[] arrayText, final Context context, final WeSpeakAdapter.WeSpeakAdapterHolder holder){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String[] text={"There is NO datas"};
        if(arrayText!=null){
            text=arrayText;
        }

        // The text array, with the same null fallback, and the adapter holder are handed to
        // CommentBoxPopUp, and show() then displays it.
        CommentBoxPopUp alert=new CommentBoxPopUp(context,text,holder);
        alert.show();
    }

    public static void mailDialog(final String mail, final Context context){
        // context must be an Activity; any other Context makes this cast throw ClassCastException
        // before the dialog is built.
        Activity activity=(Activity) context;
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("Email");
        LayoutInflater inflater=(activity!=null?activity:new Activity()).getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View view= inflater.inflate(R.layout.dialog_app_mail,null);

        builder.setView(view);

        final Button btn_sendmail=view.findViewById(R.id.maildialog_btn_sendmail);
        final EditText mailTo=view.findViewById(R.id.maildialog_et_mailto),
                mailSubject=view.findViewById(R.id.maildialog_et_mailsubject),
                mailBody=view.findViewById(R.id.maildialog_et_mailbody);
        mailTo.setText(mail);

        // The dialog is created before the listener is attached, so the click handler can cancel
        // it after sending.
        final AlertDialog dialog=builder.create();
        btn_sendmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read and trimmed at click time, so whatever the user typed after
                // the dialog opened is what gets sent.
                String TO=mailTo.getText().toString().trim();
                String SUBJECT=mailSubject.getText().toString().trim();
                String TEXT=mailBody.getText().toString().trim();

                FeatureUtils.mail(TO,SUBJECT,TEXT,context);
                // The toast echoes the recipient, subject and body on three lines as confirmation,
                // right after the send intent is started.
                Toast.makeText(context,mailTo.getText().toString().trim()+"\n"+mailSubject.getText().toString().trim()+"\n"+mailBody.getText().toString().trim(),Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });
        dialog.show();
    }
    public static void showDialogWithTitleAndList(String title, String[] mails, final Context context){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Concatenating with "" turns a null title into the text "null" instead of passing null.
        builder.setTitle(title+"");
        String[] arrshow={"There is NO datas"};
        if(mails!=null){
            arrshow=mails;
        }
        final String[] items=arrshow;
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every item, whatever its text, is treated as a phone number and dialed.
                FeatureUtils.call(items[which],context);
            }
        });
        AlertDialog alert=builder.create();
        alert.show();


    }
}

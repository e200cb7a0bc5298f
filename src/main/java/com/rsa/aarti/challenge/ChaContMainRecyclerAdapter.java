/*
 * Binds each item of a list of content sections into a row that shows a title, a lock panel, a
 * circular progress indicator, a quiz button and a nested child list. Each row shows exactly one
 * of three panels: the session lock (which asks the user to complete the previous section), the
 * password lock, or the child list. The password lock opens the list when the typed text matches
 * the section's password. Tapping the quiz button stores the section's identifiers, media URL and
 * extension in SharedPref and then starts Challenge_Viewall. The intent carries no extras, so
 * those preferences carry the values to the next screen.
 */
package com.rsa.aarti.challenge;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.ContentChildAdapterModel;
import com.rsa.aarti.ContentMainRecyclerModel;
import com.rsa.aarti.R;
import com.rsa.aarti.Utils.SharedPref;

import java.util.ArrayList;

/**
 * Row adapter for the outer section list; each row hosts its own ChaContChildRecyclerAdapter built
 * from that section's child items.
 */
public class ChaContMainRecyclerAdapter extends RecyclerView.Adapter<ChaContMainRecyclerAdapter.ItemRowHolder> {


    private ArrayList<ContentMainRecyclerModel> dataList;
    private Context mContext;
    /**
     * videourl and filetype are shared by all rows and are overwritten on every quiz click, just
     * before their values are saved to preferences.
     */
    String schedule_courseid,videourl="",filetype;
    /**
     * Appended to the comma-separated "screen_from" preference on each quiz click, so the trail
     * grows by one ",session" entry per click.
     */
    String  current_screen="session";
    String isShow,tab_id,tab_cflag,toolbartitle;

    /**
     * Stores the screen-level values that every row uses; isShow must not be null, because
     * onBindViewHolder calls isShow.equals on every bind.
     */
    public ChaContMainRecyclerAdapter(Context mContext, ArrayList<ContentMainRecyclerModel> dataList, String schedule_courseid, String isShow, String tab_id, String tab_cflag, String toolbartitle) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.schedule_courseid=schedule_courseid;
        this.isShow=isShow;
        this.tab_id=tab_id;
        this.tab_cflag=tab_cflag;
        this.toolbartitle=toolbartitle;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cha_list_item, parent, false);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    /**
     * Resets every piece of row state that a recycled holder may still carry from another row:
     * panel visibility, the hidden password and session boxes, quiz tint, progress and listeners.
     */
    @Override
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

        final String parentName = dataList.get(i).getParentName();
        final String parentId = dataList.get(i).getParentId();
        final String percent = dataList.get(i).getPercentage();
        final String status = dataList.get(i).getStatus();
        final int parent_pass_lock = dataList.get(i).getParent_pass_lock();
        final String parent_password=dataList.get(i).getParent_password();
        final int parent_ses_lock=dataList.get(i).getParent_ses_lock();
        // A one-element array, so the anonymous background thread can update the counter even
        // though captured locals must be effectively final.
        final int[] pStatus = new int[]{0};
        // Created on the binding thread, so the runnables it posts run there, on the thread that
        // owns the row's views.
        final Handler handler =new Handler();
        // A fresh token is tagged onto the progress bar at each bind; posted updates compare
        // against it, so a holder rebound for another row ignores updates left over from the
        // earlier bind.
        final Object bindToken = new Object();
        itemRowHolder.circularProgressbar.setTag(bindToken);
        final ArrayList<ContentChildAdapterModel> allItemsInSection = dataList.get(i).getAllItemsInSection();
        Log.d("called", "onBindViewHolder:planId" + parentId);
        itemRowHolder.parent_tv.setText(parentName);
        itemRowHolder.ses_tv.setText(parentName);

        if (parent_ses_lock==1){
            // Names the previous section in the lock message: if row 3 is locked it says "Complete
            // " plus row 2's name, while a locked first row (i = 0) names itself.
            String loc="Complete "+dataList.get(i > 0 ? i-1 : i).getParentName();
            itemRowHolder.ses_com_tv.setText(loc);
            itemRowHolder.ses_ll.setVisibility(View.VISIBLE);
            itemRowHolder.pass_ll.setVisibility(View.GONE);
            itemRowHolder.list_ll.setVisibility(View.GONE);
        }
        else {
            // The password lock applies only when the session lock is off, because the session
            // lock takes priority.
            if (parent_pass_lock==1){
                itemRowHolder.list_ll.setVisibility(View.GONE);
                itemRowHolder.ses_ll.setVisibility(View.GONE);
                itemRowHolder.pass_ll.setVisibility(View.VISIBLE);
            }
            else {
                itemRowHolder.list_ll.setVisibility(View.VISIBLE);
                itemRowHolder.pass_ll.setVisibility(View.GONE);
                itemRowHolder.ses_ll.setVisibility(View.GONE);
            }
        }

        // Hidden on every bind so a recycled row does not show a password box that was opened for
        // another section.
        itemRowHolder.password_ll.setVisibility(View.INVISIBLE);
        itemRowHolder.pass_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemRowHolder.password_ll.setVisibility(View.VISIBLE);
            }
        });

        itemRowHolder.sess_ll.setVisibility(View.INVISIBLE);
        itemRowHolder.ses_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemRowHolder.sess_ll.setVisibility(View.VISIBLE);
            }
        });

        itemRowHolder.pass_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before comparison; if parent_password is null, equals returns
                // false and the wrong-password toast is shown.
                if (itemRowHolder.pass_et.getText().toString().trim().equals(parent_password)){
                    itemRowHolder.list_ll.setVisibility(View.VISIBLE);
                    itemRowHolder.pass_ll.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Password is verified",Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(mContext, "Password is Wrong/Empty",Toast.LENGTH_SHORT).show();
                }
            }
        });

        itemRowHolder.itemTitle.setText(parentName);

        // The quiz block below sets the final visibility: the button shows only when quiz_enable
        // is 1 and isShow is not "1".
        if (isShow.equals("1")){
            itemRowHolder.btn_takequiz.setVisibility(View.GONE);
        }
        else {
            itemRowHolder.btn_takequiz.setVisibility(View.VISIBLE);
        }

        //region show Quiz
        if (dataList.get(i).getQuiz_enable()==1 && !isShow.equals("1")){
            itemRowHolder.btn_takequiz.setVisibility(View.VISIBLE);
        }
        else {
            itemRowHolder.btn_takequiz.setVisibility(View.GONE);
        }
        //endregion

        itemRowHolder.btn_takequiz.setText(dataList.get(i).getQuiz_text());
        // Restores the tint read from the layout when the holder was created, because status "2"
        // below replaces it and a recycled holder would otherwise keep that color.
        itemRowHolder.btn_takequiz.setBackgroundTintList(itemRowHolder.quizTint);

        // A null progress or status string throws here; the exception is logged and the later
        // binding steps still run.
        try {


            // Progress "1" shows the progress area and colors the separator by status: "0"
            // in-progress color, "1" new color, "2" complete color with the quiz button dimmed to
            // half opacity and disabled.
            if (dataList.get(i).getProgress().equals("1")) {
                itemRowHolder.relativeprogress.setVisibility(View.VISIBLE);

                if (dataList.get(i).getStatus().equals("0")) {
                    itemRowHolder.view_p.setBackgroundResource(R.color.col_inp);
                    itemRowHolder.btn_takequiz.setAlpha(1f);
                    itemRowHolder.btn_takequiz.setEnabled(true);


                }
                if (dataList.get(i).getStatus().equals("1")) {
                    itemRowHolder.view_p.setBackgroundResource(R.color.col_new);
                    itemRowHolder.btn_takequiz.setAlpha(1f);
                    itemRowHolder.btn_takequiz.setEnabled(true);

                }
                if (dataList.get(i).getStatus().equals("2")) {
                    itemRowHolder.view_p.setBackgroundResource(R.color.col_com);
                    itemRowHolder.btn_takequiz.setAlpha(0.5f);
                    itemRowHolder.btn_takequiz.setEnabled(false);
                    itemRowHolder.btn_takequiz.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_new)));
                }

            } else {
                itemRowHolder.relativeprogress.setVisibility(View.GONE);
                itemRowHolder.view_p.setBackgroundColor(mContext.getResources().getColor(R.color.trans));
                itemRowHolder.circularProgressbar.setVisibility(View.GONE);
                itemRowHolder.tvpercent.setVisibility(View.GONE);

                if (dataList.get(i).getStatus().equals("0")) {
                    itemRowHolder.btn_takequiz.setAlpha(1f);
                    itemRowHolder.btn_takequiz.setEnabled(true);

                }
                if (dataList.get(i).getStatus().equals("1")) {
                    itemRowHolder.btn_takequiz.setAlpha(1f);
                    itemRowHolder.btn_takequiz.setEnabled(true);

                }
                if (dataList.get(i).getStatus().equals("2")) {
                    itemRowHolder.btn_takequiz.setAlpha(0.5f);
                    itemRowHolder.btn_takequiz.setEnabled(false);
                    itemRowHolder.btn_takequiz.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_new)));
                }

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }



        try {



            Drawable drawable = mContext.getResources().getDrawable(R.drawable.circular);


            ProgressBar mProgress = itemRowHolder.circularProgressbar;

            // A non-numeric percent throws NumberFormatException, which is caught below and skips
            // the max, drawable and separator steps that follow.
            if (percent!=null){
                itemRowHolder.circularProgressbar.setProgress(Integer.parseInt(percent));
            }
            itemRowHolder.circularProgressbar.setSecondaryProgress(100);
            itemRowHolder.circularProgressbar.setMax(100);


            itemRowHolder.circularProgressbar.setProgressDrawable(drawable);
int k=dataList.size();

            // The last row (for example i = 4 of 5) gets a transparent separator, and earlier rows
            // make it visible.
            if (k==i+1){
                itemRowHolder.view_p.setBackgroundColor(mContext.getResources().getColor(R.color.trans));
            }
            else if (k==1){
                itemRowHolder.view_p.setVisibility(View.GONE);
            }
            else {
                itemRowHolder.view_p.setVisibility(View.VISIBLE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Refreshes the circular progress and its tint on the UI thread about every 16 ms, 100 times
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs 100 iterations spaced about 16 ms apart, so about 1.6 seconds per bind;
                // every iteration posts the same percent and status values.
                while (pStatus[0] < 100) {
                    pStatus[0] += 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // Stale-update guard: after a rebind the tag holds a newer token, so
                            // this runnable returns without touching the views.
                            if (itemRowHolder.circularProgressbar.getTag() != bindToken) {
                                return;
                            }
                            try {
                                itemRowHolder.circularProgressbar.setProgress(Integer.parseInt(percent));
                                itemRowHolder.tvpercent.setText(percent+"%");
                                // Status selects the ring tint: 1 gives the new color, 0 gives
                                // in-progress, and any other number, such as 2, gives complete; a
                                // null or non-numeric status throws and is logged, after the
                                // percent text has already been set.
                                int i = Integer.parseInt(status);
                                if (i == 1) {
                                    itemRowHolder.circularProgressbar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.col_new)));

                                }
                                else if (i == 0) {
                                    itemRowHolder.circularProgressbar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.col_inp)));

                                }
                                else  {
                                    itemRowHolder.circularProgressbar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.col_com)));

                                }

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }


                        }
                    });
                    try {
                        Thread.sleep(16);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        ChaContChildRecyclerAdapter itemListDataAdapter = new ChaContChildRecyclerAdapter(mContext, allItemsInSection);

        // "ACHA" sections list their children vertically with variable size; all other flags use a
        // fixed-size horizontal list.
        if (dataList.get(i).getParentFlag().equals("ACHA")){
            itemRowHolder.recycler_view_list.setHasFixedSize(false);

            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            itemRowHolder.recycler_view_list.setLayoutManager(horizontalLayoutManagaer);

            itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer list.
            itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);

        }
        else {
            itemRowHolder.recycler_view_list.setHasFixedSize(true);

            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            itemRowHolder.recycler_view_list.setLayoutManager(horizontalLayoutManagaer);

            itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
            itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);

        }
        // The listener captures the bind-time position i and reads the model at click time, so it
        // sees any changes made to that model after binding.
        itemRowHolder.btn_takequiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String parentId =  dataList.get(i).getParentId();
                    String parentFlag =  dataList.get(i).getParentFlag();
                    String user_Id =  dataList.get(i).getUser_Id();
                    String content_Id =  dataList.get(i).getContentId();
                    String quiz_time =  dataList.get(i).getQuiz_time();
                    videourl = dataList.get(i).getVideourl();
                    filetype = "";
                    try {
                        String url = videourl;
                        // Extension is the text after the last dot of the last path segment, for
                        // example "media/clip.mp4" becomes "clip.mp4" and then "mp4"; a name
                        // without a dot yields the whole name, and a null URL throws, leaving
                        // filetype as "".
                        String test = url.substring(url.lastIndexOf("/") + 1);
                        filetype=test.substring(test.lastIndexOf(".") + 1);
                        Log.v("GGGGG","EXTENSION"+filetype);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The prefix is added only to a non-empty relative path; a null or empty URL
                    // is stored as "".
                    if (videourl!=null&&!videourl.equals("")){

                        videourl="https://portal.example/prod/web/"+videourl;

                    }
                    else {
                        videourl="";
                    }
                    Log.v("PLAAAA","ID"+parentId);
                    Intent intent = new Intent(mContext, Challenge_Viewall.class);


                    // Extends the navigation trail, for example "" becomes ",session" and then
                    // ",session,session" on a second click.
                    String screen_from = (String) SharedPref.getFromPrefs(mContext, "screen_from", "");

                    SharedPref.saveToPrefs(mContext, "screen_from", screen_from +
                            "," + current_screen);
                    SharedPref.saveToPrefs(mContext, "tab_id", tab_id);
                    SharedPref.saveToPrefs(mContext, "parent_id", parentId);
                    // Child id and child flag are cleared because this click opens the parent
                    // section rather than a single child.
                    SharedPref.saveToPrefs(mContext, "child_id", "");
                    SharedPref.saveToPrefs(mContext, "tab_cflag", tab_cflag);
                    SharedPref.saveToPrefs(mContext, "parent_cflag", parentFlag);
                    SharedPref.saveToPrefs(mContext, "child_cflag", "");
                    SharedPref.saveToPrefs(mContext, "video_url",videourl);
                    SharedPref.saveToPrefs(mContext, "extension",filetype);
                    SharedPref.saveToPrefs(mContext, "schedulecourse_id",schedule_courseid);
                    SharedPref.saveToPrefs(mContext, "content_Id",content_Id);
                    SharedPref.saveToPrefs(mContext, "quiz_time",quiz_time);
                    mContext.startActivity(intent);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns 0 when the list is null, so the view shows no rows instead of throwing.
     */
    @Override
    public int getItemCount() {
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * Looks up all row views once, when the holder is created, and reuses them on every bind.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        LinearLayout parent_ll,pass_ll,list_ll,ses_ll;
        protected TextView itemTitle,tvpercent,parent_tv;
        protected TextView ses_com_tv,ses_tv;
        ProgressBar progressBar,circularProgressbar;
        LinearLayout password_ll,sess_ll;
        Button btn_takequiz,pass_bt;
        View view_p;
        protected RecyclerView recycler_view_list;
        RelativeLayout relativeprogress;
        EditText pass_et;
        ImageView pass_iv,ses_iv;
        ColorStateList quizTint;

        public ItemRowHolder(View view) {
            super(view);

            this.itemTitle = (TextView) view.findViewById(R.id.itemTitle);
            this.tvpercent = (TextView) view.findViewById(R.id.tvpercent);
            this.btn_takequiz = (Button) view.findViewById(R.id.btn_takequiz);
            this.progressBar = (ProgressBar) view.findViewById(R.id.vertical_progressbar);
            this.circularProgressbar = (ProgressBar)view.findViewById(R.id.circularProgressbar);
            this.parent_ll =view.findViewById(R.id.parent_ll);
            this.pass_ll =view.findViewById(R.id.pass_ll);
            this.list_ll =view.findViewById(R.id.list_ll);
            this.ses_ll =view.findViewById(R.id.ses_ll);
            this.password_ll =view.findViewById(R.id.password_ll);
            this.view_p =view.findViewById(R.id.view_p);
            this.recycler_view_list =view.findViewById(R.id.recycler_view_list);
            this.relativeprogress =view.findViewById(R.id.relativeprogress);
            this.pass_bt=view.findViewById(R.id.pass_bt);
            this.pass_et=view.findViewById(R.id.pass_et);
            this.pass_iv=view.findViewById(R.id.pass_iv);
            this.parent_tv=view.findViewById(R.id.parent_tv);
            this.ses_com_tv=view.findViewById(R.id.ses_com_tv);
            this.ses_tv=view.findViewById(R.id.ses_tv);
            this.sess_ll=view.findViewById(R.id.sess_ll);
            this.ses_iv=view.findViewById(R.id.ses_iv);
            // Captures the quiz button's initial tint from the layout so each bind can reset it
            // after a completed-status row has replaced it.
            this.quizTint=btn_takequiz.getBackgroundTintList();


        }

    }
}

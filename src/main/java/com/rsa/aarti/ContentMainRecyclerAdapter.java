/*
 * Binds a list of ContentMainRecyclerModel section rows into a RecyclerView. Each row has a
 * horizontal child list, a circular progress ring and a quiz button. For each row,
 * onBindViewHolder picks one of three panels: session lock, password prompt or content list. It
 * styles the button from the row's progress and status flags, and when offline from attempt counts
 * read through Quiz_Sqlfile. It then starts a background thread that posts progress-ring updates
 * to the main thread through a Handler. Tapping the quiz button writes the row's identifiers and
 * settings into SharedPref before opening Quiz_Frag. The constructor's tab_id, tab_cflag and
 * schedule_courseid are shared by every row and go into every attempt-count filter.
 */
package com.rsa.aarti;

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

import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Quiz_Sqlfile;
import com.rsa.aarti.quiztab.Quiz_Frag;

import java.util.ArrayList;

/**
 * Adapter for the outer list; each bound row builds its own ContentChildRecyclerAdapter for the
 * row's child items.
 */
public class ContentMainRecyclerAdapter extends RecyclerView.Adapter<ContentMainRecyclerAdapter.ItemRowHolder> {

    /**
     * Extension taken from the row's video path on the last quiz-button tap, saved under the
     * "extension" pref; stays "" if parsing fails.
     */
    String filetype;
    private ArrayList<ContentMainRecyclerModel> dataList;
    private Context mContext;
    /**
     * Overwritten on every quiz-button tap, so it only holds the last tapped row's full video
     * address or "".
     */
    String videourl = "";
    /**
     * Appended to the "screen_from" pref trail on each quiz-button tap; the click handler shadows
     * it with a local of the same name, hence the qualified ContentMainRecyclerAdapter.this
     * reference there.
     */
    String current_screen = "session";
    /**
     * tab_id must parse as an int wherever an attempt count is built, or the surrounding try
     * catches a NumberFormatException; tab_cflag selects which column tab_id filters on.
     */
    String tab_id, tab_cflag, schedule_courseid;
    /**
     * Created once in the constructor and queried for stored attempt counts while binding and
     * inside posted progress updates.
     */
    Quiz_Sqlfile quiz_sqlfile;
    String toolbartitle;
    /**
     * "1" keeps the quiz button hidden on every row regardless of the row's quiz_enable flag.
     */
    String isShow;



    /**
     * The list reference itself is stored, so later changes to it by the caller show up here only
     * after a notify call triggers rebinding.
     */
    public ContentMainRecyclerAdapter(Context context, ArrayList<ContentMainRecyclerModel> dataList, String schedule_courseid,String isShow, String tab_id, String tab_cflag, String toolbartitle) {
        this.dataList = dataList;
        this.mContext = context;
        this.schedule_courseid = schedule_courseid;
        this.isShow = isShow;
        this.tab_id = tab_id;
        this.tab_cflag = tab_cflag;
        this.toolbartitle = toolbartitle;
        quiz_sqlfile = new Quiz_Sqlfile(context);
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the layout's params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int position) {

        // Row values are read once into finals so the anonymous click listeners and the background
        // thread below can capture them.
        final String parentName = dataList.get(position).getParentName();
        final String parentId = dataList.get(position).getParentId();
        final String percentage = dataList.get(position).getPercentage();
        final String statusCopy = dataList.get(position).getStatus();
        final int parent_pass_lock = dataList.get(position).getParent_pass_lock();
        final String parent_password = dataList.get(position).getParent_password();
        final int parent_ses_lock = dataList.get(position).getParent_ses_lock();
        // One-element array so the anonymous thread can increment a counter; a captured local must
        // be effectively final.
        final int[] progressRef = {0};
        // A no-argument Handler binds to the current thread's Looper, here the main thread, so
        // Runnables posted from the worker thread touch views on the UI thread.
        final Handler handler = new Handler();
        final ArrayList<ContentChildAdapterModel> singleSectionItems = dataList.get(position).getAllItemsInSection();


        Log.d("called", "onBindViewHolder:planId" + parentId);
        itemRowHolder.parent_tv.setText(parentName);
        itemRowHolder.ses_tv.setText(parentName);

        // Session lock wins over password lock. The message names the previous row's parent, so a
        // row with parent_ses_lock 1 must not be at position 0, or get(-1) throws.
        if (parent_ses_lock == 1) {
            itemRowHolder.ses_com_tv.setText("Complete " + dataList.get(position - 1).getParentName());
            itemRowHolder.ses_ll.setVisibility(View.VISIBLE);
            itemRowHolder.pass_ll.setVisibility(View.GONE);
            itemRowHolder.list_ll.setVisibility(View.GONE);
        } else {
            // With a connection the password panel is always shown; offline, the stored attempt
            // count decides whether the row opens directly.
            if (parent_pass_lock == 1) {
                if (UtilityManager.isConnectingToInternet(mContext)) {
                    itemRowHolder.list_ll.setVisibility(View.GONE);
                    itemRowHolder.ses_ll.setVisibility(View.GONE);
                    itemRowHolder.pass_ll.setVisibility(View.VISIBLE);
                } else {


                    // Builds a WHERE fragment from the tab filter and then the row's own filter.
                    // Example: tab_cflag "session", tab_id "7", parent flag "subject", parent id
                    // "12" gives " and session_id=7 and subject_id=12". An unknown tab_cflag adds
                    // nothing.
                    int tab_id_sql = Integer.parseInt(tab_id);
                    String schedule_course_find = "";
                    if (tab_cflag.equals("user")) {
                        schedule_course_find = schedule_course_find + " and user_id=" + tab_id_sql;
                    } else if (tab_cflag.equals("session")) {
                        schedule_course_find = schedule_course_find + " and session_id=" + tab_id_sql;
                    } else if (tab_cflag.equals("subject")) {
                        schedule_course_find = schedule_course_find + " and subject_id=" + tab_id_sql;
                    } else if (tab_cflag.equals("properties")) {
                        schedule_course_find = schedule_course_find + " and session_pro_id=" + tab_id_sql;
                    }


                    String parentMod_id = dataList.get(position).getParentFlag();
                    int parentSecId = Integer.parseInt(dataList.get(position).getParentId());

                    if (parentMod_id.equals("user")) {
                        schedule_course_find = schedule_course_find + " and user_id=" + parentSecId;
                    } else if (parentMod_id.equals("session")) {
                        schedule_course_find = schedule_course_find + " and session_id=" + parentSecId;
                    } else if (parentMod_id.equals("subject")) {
                        schedule_course_find = schedule_course_find + " and subject_id=" + parentSecId;
                    } else if (parentMod_id.equals("properties")) {
                        schedule_course_find = schedule_course_find + " and session_pro_id=" + parentSecId;
                    } else {
                        schedule_course_find = "";
                    }


                    int max_att = Integer.parseInt(dataList.get(position).getMax_att());
                    // The final condition is "schedule_course_id=" plus schedule_courseid plus the
                    // fragment, e.g. "schedule_course_id=5 and session_id=7 and subject_id=12".
                    int one_att = quiz_sqlfile.getNo_Of_Att("schedule_course_id=" + schedule_courseid + schedule_course_find);

                    // Attempts remaining keeps the password panel. Example: max_att 3 and one_att
                    // 2 shows the prompt, while one_att 3 opens the content list without a
                    // password.
                    if (max_att > one_att) {
                        itemRowHolder.list_ll.setVisibility(View.GONE);
                        itemRowHolder.ses_ll.setVisibility(View.GONE);
                        itemRowHolder.pass_ll.setVisibility(View.VISIBLE);
                    } else {
                        itemRowHolder.list_ll.setVisibility(View.VISIBLE);
                        itemRowHolder.pass_ll.setVisibility(View.GONE);
                        itemRowHolder.ses_ll.setVisibility(View.GONE);
                    }
                }
            } else {
                itemRowHolder.list_ll.setVisibility(View.VISIBLE);
                itemRowHolder.pass_ll.setVisibility(View.GONE);
                itemRowHolder.ses_ll.setVisibility(View.GONE);
            }
        }
        // Reset on every bind because a recycled holder may still show the password box opened for
        // an earlier row; tapping pass_iv reveals it again.
        itemRowHolder.password_ll.setVisibility(View.INVISIBLE);
        itemRowHolder.pass_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemRowHolder.password_ll.setVisibility(View.VISIBLE);
            }
        });
        // Same reset for the session hint box, revealed only by tapping ses_iv.
        itemRowHolder.sess_ll.setVisibility(View.INVISIBLE);
        itemRowHolder.ses_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemRowHolder.sess_ll.setVisibility(View.VISIBLE);
            }
        });
        itemRowHolder.pass_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed before comparison; a null parent_password never matches because
                // String.equals(null) is false, so the wrong/empty toast shows.
                if (itemRowHolder.pass_et.getText().toString().trim().equals(parent_password)) {
                    itemRowHolder.list_ll.setVisibility(View.VISIBLE);
                    itemRowHolder.pass_ll.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Password is verified", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Password is Wrong/Empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
        itemRowHolder.itemTitle.setText(parentName);


        // The block after this sets visibility again, so the net rule is: visible only when
        // quiz_enable is 1 and isShow is not "1".
        if( isShow.equals("1")){
            itemRowHolder.btn_takequiz.setVisibility(View.GONE);
        }else{
            itemRowHolder.btn_takequiz.setVisibility(View.VISIBLE);
        }


       if(dataList.get(position).getQuiz_enable() == 1 && !isShow.equals("1")){
           itemRowHolder.btn_takequiz.setVisibility(View.VISIBLE);
        }else {
           itemRowHolder.btn_takequiz.setVisibility(View.GONE);
        }


        // Text and tint are restored on each bind because status-2 branches below replace both,
        // and a recycled holder would otherwise keep the dimmed label or col_new tint.
        itemRowHolder.btn_takequiz.setText(dataList.get(position).getQuiz_text());
        itemRowHolder.btn_takequiz.setBackgroundTintList(itemRowHolder.quizTint);




        // Any exception here, such as a null status or a non-numeric max_att, is printed and
        // leaves the button and connector styled only as far as the code got.
        try {
            // Progress "1" shows the progress block and colours the connector view_p by status:
            // "0" col_inp, "1" col_new, "2" col_com or decided by attempts.
            if (dataList.get(position).getProgress().equals("1")) {
                itemRowHolder.relativeprogress.setVisibility(View.VISIBLE);

                if (dataList.get(position).getStatus().equals("0")) {
                    if (!dataList.get(position).getStatus().equals("2")) {
                        itemRowHolder.view_p.setBackgroundResource(R.color.col_inp);
                        itemRowHolder.btn_takequiz.setAlpha(1f);
                        itemRowHolder.btn_takequiz.setEnabled(true);
                    }
                }

                if (dataList.get(position).getStatus().equals("1")) {
                    if (!dataList.get(position).getStatus().equals("2")) {
                        itemRowHolder.view_p.setBackgroundResource(R.color.col_new);
                        itemRowHolder.btn_takequiz.setAlpha(1f);
                        itemRowHolder.btn_takequiz.setEnabled(true);
                    }
                }

                // Status "2" disables and dims the button when online. When offline and max_att is
                // above 1, it recounts stored attempts and re-enables the button while attempts
                // remain. When offline with max_att of 1 or less, it stays disabled.
                if (dataList.get(position).getStatus().equals("2")) {

                    if (UtilityManager.isConnectingToInternet(mContext)) {
                        itemRowHolder.view_p.setBackgroundResource(R.color.col_com);
                        itemRowHolder.btn_takequiz.setAlpha(.5f);
                        itemRowHolder.btn_takequiz.setEnabled(false);
                        itemRowHolder.btn_takequiz.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_new)));
                    } else {
                        // Builds the same attempt-count filter as the password-lock branch above;
                        // the two must stay in step for the lock and the button to agree.
                        if (Integer.parseInt(dataList.get(position).getMax_att()) > 1) {
                            int tab_id_sql = Integer.parseInt(tab_id);
                            String schedule_course_find = "";
                            if (tab_cflag.equals("user")) {
                                schedule_course_find = schedule_course_find + " and user_id=" + tab_id_sql;
                            } else if (tab_cflag.equals("session")) {
                                schedule_course_find = schedule_course_find + " and session_id=" + tab_id_sql;
                            } else if (tab_cflag.equals("subject")) {
                                schedule_course_find = schedule_course_find + " and subject_id=" + tab_id_sql;
                            } else if (tab_cflag.equals("properties")) {
                                schedule_course_find = schedule_course_find + " and session_pro_id=" + tab_id_sql;
                            }


                            String parentMod_id = dataList.get(position).getParentFlag();
                            int parentSecId = Integer.parseInt(dataList.get(position).getParentId());

                            if (parentMod_id.equals("user")) {
                                schedule_course_find = schedule_course_find + " and user_id=" + parentSecId;
                            } else if (parentMod_id.equals("session")) {
                                schedule_course_find = schedule_course_find + " and session_id=" + parentSecId;
                            } else if (parentMod_id.equals("subject")) {
                                schedule_course_find = schedule_course_find + " and subject_id=" + parentSecId;
                            } else if (parentMod_id.equals("properties")) {
                                schedule_course_find = schedule_course_find + " and session_pro_id=" + parentSecId;
                            } else {
                                schedule_course_find = "";
                            }


                            int max_att = Integer.parseInt(dataList.get(position).getMax_att());
                            int one_att = quiz_sqlfile.getNo_Of_Att("schedule_course_id=" + schedule_courseid + schedule_course_find);


                            // Drops any earlier counter suffix before adding a fresh one. "Take
                            // Quiz (1/3)" splits on " (" to "Take Quiz". The split needs a space
                            // before the parenthesis, so "Quiz(1/3)" is kept whole.
                            String quizText = dataList.get(position).getQuiz_text();
                            if (quizText.contains("(")) {
                                quizText = quizText.split(" [(]")[0].trim();
                            }

                            // Example: max_att 3 and one_att 1 labels the button "Take Quiz (1/3)"
                            // and keeps it enabled; one_att 3 shows plain "Take Quiz", dimmed to
                            // half alpha and disabled.
                            if (max_att > one_att) {
                                itemRowHolder.btn_takequiz.setText(quizText + " (" + one_att + "/" + max_att + ")");
                                itemRowHolder.view_p.setBackgroundResource(R.color.col_inp);
                                itemRowHolder.btn_takequiz.setAlpha(1f);
                                itemRowHolder.btn_takequiz.setEnabled(true);
                            } else {
                                itemRowHolder.btn_takequiz.setText(quizText);
                                itemRowHolder.view_p.setBackgroundResource(R.color.col_com);
                                itemRowHolder.btn_takequiz.setAlpha(.5f);
                                itemRowHolder.btn_takequiz.setEnabled(false);
                                itemRowHolder.btn_takequiz.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_new)));

                            }
                        } else {

                            itemRowHolder.view_p.setBackgroundResource(R.color.col_com);
                            itemRowHolder.btn_takequiz.setAlpha(.5f);
                            itemRowHolder.btn_takequiz.setEnabled(false);
                            itemRowHolder.btn_takequiz.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_new)));
                        }
                    }
                }
            } else {
                // Without progress the ring, percent text and progress block are hidden and the
                // connector made transparent. The button follows the same status and attempt rules
                // as above, without connector colours.
                itemRowHolder.relativeprogress.setVisibility(View.GONE);
                itemRowHolder.view_p.setBackgroundColor(mContext.getResources().getColor(R.color.trans));
                itemRowHolder.circularProgressbar.setVisibility(View.GONE);
                itemRowHolder.tvpercent.setVisibility(View.GONE);

                if (dataList.get(position).getStatus().equals("0")) {
                    if (!dataList.get(position).getStatus().equals("2")) {
                        itemRowHolder.btn_takequiz.setAlpha(1f);
                        itemRowHolder.btn_takequiz.setEnabled(true);

                    }
                }

                if (dataList.get(position).getStatus().equals("1")) {
                    if (!dataList.get(position).getStatus().equals("2")) {
                        itemRowHolder.btn_takequiz.setAlpha(1f);
                        itemRowHolder.btn_takequiz.setEnabled(true);
                    }
                }

                if (dataList.get(position).getStatus().equals("2")) {

                    if (UtilityManager.isConnectingToInternet(mContext)) {
                        itemRowHolder.btn_takequiz.setAlpha(.5f);
                        itemRowHolder.btn_takequiz.setEnabled(false);
                        itemRowHolder.btn_takequiz.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_new)));
                    } else {
                        // Offline retake check identical to the progress branch; only the
                        // connector colouring is absent here.
                        if (Integer.parseInt(dataList.get(position).getMax_att()) > 1) {
                            int tab_id_sql = Integer.parseInt(tab_id);
                            String schedule_course_find = "";
                            if (tab_cflag.equals("user")) {
                                schedule_course_find = schedule_course_find + " and user_id=" + tab_id_sql;
                            } else if (tab_cflag.equals("session")) {
                                schedule_course_find = schedule_course_find + " and session_id=" + tab_id_sql;
                            } else if (tab_cflag.equals("subject")) {
                                schedule_course_find = schedule_course_find + " and subject_id=" + tab_id_sql;
                            } else if (tab_cflag.equals("properties")) {
                                schedule_course_find = schedule_course_find + " and session_pro_id=" + tab_id_sql;
                            }


                            String parentMod_id = dataList.get(position).getParentFlag();
                            int parentSecId = Integer.parseInt(dataList.get(position).getParentId());

                            if (parentMod_id.equals("user")) {
                                schedule_course_find = schedule_course_find + " and user_id=" + parentSecId;
                            } else if (parentMod_id.equals("session")) {
                                schedule_course_find = schedule_course_find + " and session_id=" + parentSecId;
                            } else if (parentMod_id.equals("subject")) {
                                schedule_course_find = schedule_course_find + " and subject_id=" + parentSecId;
                            } else if (parentMod_id.equals("properties")) {
                                schedule_course_find = schedule_course_find + " and session_pro_id=" + parentSecId;
                            } else {
                                schedule_course_find = "";
                            }


                            int max_att = Integer.parseInt(dataList.get(position).getMax_att());
                            int one_att = quiz_sqlfile.getNo_Of_Att("schedule_course_id=" + schedule_courseid + schedule_course_find);


                            String quizText = dataList.get(position).getQuiz_text();
                            if (quizText.contains("(")) {
                                quizText = quizText.split(" [(]")[0].trim();
                            }
                            if (max_att > one_att) {
                                itemRowHolder.btn_takequiz.setText(quizText + " (" + one_att + "/" + max_att + ")");
                                itemRowHolder.btn_takequiz.setAlpha(1f);
                                itemRowHolder.btn_takequiz.setEnabled(true);
                            } else {
                                itemRowHolder.btn_takequiz.setText(quizText);
                                itemRowHolder.btn_takequiz.setAlpha(.5f);
                                itemRowHolder.btn_takequiz.setEnabled(false);
                                itemRowHolder.btn_takequiz.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_new)));
                            }
                        } else {
                            itemRowHolder.btn_takequiz.setAlpha(.5f);
                            itemRowHolder.btn_takequiz.setEnabled(false);
                            itemRowHolder.btn_takequiz.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_new)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If percentage is non-numeric, the NumberFormatException skips the margin and
            // connector steps below, leaving whatever layout the recycled holder had.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.circular);

             ProgressBar pb = itemRowHolder.circularProgressbar;
            if (percentage != null) {
                itemRowHolder.circularProgressbar.setProgress(Integer.parseInt(percentage));
            }
            itemRowHolder.circularProgressbar.setSecondaryProgress(100);
            itemRowHolder.circularProgressbar.setMax(100);
            itemRowHolder.circularProgressbar.setProgressDrawable(drawable);


            int lastPosition = dataList.size();

            // Only the first row gets a 50 px top margin (setMargins takes pixels). Other rows get
            // back the params captured in the holder constructor, so a recycled first-row holder
            // loses the margin.
            if (position == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 50, 0, 0);
                itemRowHolder.parent_ll.setLayoutParams(layoutParams);
            } else {
                itemRowHolder.parent_ll.setLayoutParams(itemRowHolder.parent_ll_params);
            }


            // The last row's connector is made transparent so no line trails below it; rows before
            // it have the connector made visible again.
            if (lastPosition == position + 1) {
                itemRowHolder.view_p.setBackgroundColor(mContext.getResources().getColor(R.color.trans));
            } else if (lastPosition == 1) {
                itemRowHolder.view_p.setVisibility(View.GONE);
            } else {
                itemRowHolder.view_p.setVisibility(View.VISIBLE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        // Copied into a final so the posted Runnables can read it.
        final String percent = percentage;

        // Each bind starts a new thread that loops 100 times about 16 ms apart, roughly 1.6 s,
        // posting one update per pass. Every update sets the same final percentage and tint, and
        // progressRef only counts passes.
        new Thread(new Runnable() {
            public void run() {
                while (progressRef[0] < 100) {
                    progressRef[0] += 1;
                    // Update the progress bar and display the current value in text view
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the update if the holder has been rebound to another position
                            // or the list shrank. getAdapterPosition returns NO_POSITION (-1) when
                            // unbound, so an old thread cannot paint stale values onto a reused
                            // holder.
                            if (itemRowHolder.getAdapterPosition() != position || position >= dataList.size()) {
                                return;
                            }
                            try {
                                itemRowHolder.circularProgressbar.setProgress(Integer.parseInt(percent));
                                itemRowHolder.tvpercent.setText(percent + "%");
                                // The ring tint follows the row status: 1 gives col_new and 0
                                // gives col_inp. Other values give col_com when online; when
                                // offline, col_inp if attempts remain, else col_com.
                                int status = Integer.parseInt(statusCopy);
                                if (status == 1) {
                                    itemRowHolder.circularProgressbar.setProgressTintList
                                            (ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_new)));
                                } else if (status == 0) {
                                    itemRowHolder.circularProgressbar.setProgressTintList
                                            (ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_inp)));

                                } else {
                                    if (UtilityManager.isConnectingToInternet(mContext)) {
                                        itemRowHolder.circularProgressbar.setProgressTintList
                                                (ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_com)));
                                    } else {
                                        // When offline this repeats the attempt-count query on the
                                        // main thread for each posted update, up to 100 times per
                                        // bind.
                                        if (Integer.parseInt(dataList.get(position).getMax_att()) > 1) {
                                            int tab_id_sql = Integer.parseInt(tab_id);
                                            String schedule_course_find = "";
                                            if (tab_cflag.equals("user")) {
                                                schedule_course_find = schedule_course_find + " and user_id=" + tab_id_sql;
                                            } else if (tab_cflag.equals("session")) {
                                                schedule_course_find = schedule_course_find + " and session_id=" + tab_id_sql;
                                            } else if (tab_cflag.equals("subject")) {
                                                schedule_course_find = schedule_course_find + " and subject_id=" + tab_id_sql;
                                            } else if (tab_cflag.equals("properties")) {
                                                schedule_course_find = schedule_course_find + " and session_pro_id=" + tab_id_sql;
                                            }


                                            String parentMod_id = dataList.get(position).getParentFlag();
                                            int parentSecId = Integer.parseInt(dataList.get(position).getParentId());

                                            if (parentMod_id.equals("user")) {
                                                schedule_course_find = schedule_course_find + " and user_id=" + parentSecId;
                                            } else if (parentMod_id.equals("session")) {
                                                schedule_course_find = schedule_course_find + " and session_id=" + parentSecId;
                                            } else if (parentMod_id.equals("subject")) {
                                                schedule_course_find = schedule_course_find + " and subject_id=" + parentSecId;
                                            } else if (parentMod_id.equals("properties")) {
                                                schedule_course_find = schedule_course_find + " and session_pro_id=" + parentSecId;
                                            } else {
                                                schedule_course_find = "";
                                            }


                                            int max_att = Integer.parseInt(dataList.get(position).getMax_att());
                                            int one_att = quiz_sqlfile.getNo_Of_Att("schedule_course_id=" + schedule_courseid + schedule_course_find);



                                            if (max_att > one_att) {
                                                itemRowHolder.circularProgressbar.setProgressTintList
                                                        (ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_inp)));
                                            } else {
                                                itemRowHolder.circularProgressbar.setProgressTintList
                                                        (ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_com)));
                                            }
                                        } else {
                                            itemRowHolder.circularProgressbar.setProgressTintList
                                                    (ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.col_com)));
                                        }
                                    }
                                }
                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                    // The pause paces the posts; an interrupt is printed and the loop continues to
                    // 100.
                    try {
                        // Sleep for 16 milliseconds
                        // Just to display the progress slowly, can cause ANR if used on UI thread
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();


        // A new child adapter is made on each bind from the row's section items, laid out
        // horizontally. Nested scrolling is off so vertical drags go to the outer list.
        ContentChildRecyclerAdapter childRecyclerAdapter = new ContentChildRecyclerAdapter(mContext, singleSectionItems);
        itemRowHolder.recycler_view_list.setHasFixedSize(true);


        itemRowHolder.recycler_view_list
                .setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        itemRowHolder.recycler_view_list.setAdapter(childRecyclerAdapter);
        itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);

        itemRowHolder.btn_takequiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Row data is read at tap time using the position captured when the row was
                    // bound.
                    String planId = dataList.get(position).getParentId();

                    String module_id_quiz = dataList.get(position).getParentFlag();
                    String user_id = dataList.get(position).getUser_Id();

                    String content_Id = dataList.get(position).getContentId();
                    String quiz_time = dataList.get(position).getQuiz_time();
                    String max_att = dataList.get(position).getMax_att();
                    String rw_indi = dataList.get(position).getRw_indi();
                    String score_enable = dataList.get(position).getScore_enable();

                    videourl = dataList.get(position).getVideourl();
                    filetype = "";
                    try {
                        // Extension is the text after the last "." of the last path segment.
                        // "media/intro.mp4" gives "intro.mp4" and then "mp4"; with no dot the
                        // whole file name is used. A null path throws, is caught, and leaves
                        // filetype "".
                        String getfilename = videourl.substring(videourl.lastIndexOf("/") + 1);
                        filetype = getfilename.substring(getfilename.lastIndexOf(".") + 1);


                        Log.v("GGGGG", "EXTENSION" + filetype);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A non-empty relative path is prefixed with a fixed base address; null or
                    // empty becomes "" so the pref never stores null.
                    if (videourl != null && !videourl.equals("")) {
                        videourl = "https://portal.example/app/web/" + videourl;
                    } else {
                        videourl = "";
                    }

                    Log.v("PLAAAA", "ID" + planId);


                    Intent in = new Intent(mContext, Quiz_Frag.class);
                    // "screen_from" is a comma-joined trail: an empty value becomes ",session",
                    // and a second tap makes ",session,session".
                    String current_screen = (String) SharedPref.getFromPrefs(mContext, "screen_from", "");
                    SharedPref.saveToPrefs(mContext, "screen_from", current_screen + "," + ContentMainRecyclerAdapter.this.current_screen);
                    SharedPref.saveToPrefs(mContext, "tab_id", tab_id);
                    SharedPref.saveToPrefs(mContext, "parent_id", planId);
                    // Child keys are blanked so values left by an earlier child-level launch are
                    // not read for this parent-level quiz.
                    SharedPref.saveToPrefs(mContext, "child_id", "");

                    SharedPref.saveToPrefs(mContext, "tab_cflag", tab_cflag);
                    SharedPref.saveToPrefs(mContext, "parent_cflag", module_id_quiz);
                    SharedPref.saveToPrefs(mContext, "child_cflag", "");

                    SharedPref.saveToPrefs(mContext, "video_url", videourl);
                    SharedPref.saveToPrefs(mContext, "extension", filetype);
                    SharedPref.saveToPrefs(mContext, "schedulecourse_id", schedule_courseid);
                    // Both schedulecourse_id and plan_id receive schedule_courseid, not the row's
                    // parent id, which goes to parent_id.
                    SharedPref.saveToPrefs(mContext, "plan_id", schedule_courseid);
                    SharedPref.saveToPrefs(mContext, "content_Id", content_Id);
                    SharedPref.saveToPrefs(mContext, "quiz_time", quiz_time);
                    SharedPref.saveToPrefs(mContext, "max_att", max_att);
                    SharedPref.saveToPrefs(mContext, "rw_indi", rw_indi);
                    SharedPref.saveToPrefs(mContext, "scoreenable", score_enable);
                    // Every pref above is written before the activity starts; any exception on the
                    // way is printed and the launch is skipped.
                    mContext.startActivity(in);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no binding is attempted.
        return (null != dataList ? dataList.size() : 0);
    }


    /**
     * Caches the row's views plus two values taken before any bind changes them: the quiz button's
     * original tint and parent_ll's original layout params. Binding restores both on every reuse.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView itemTitle, tvpercent, parent_tv, ses_tv, ses_com_tv;
        protected RecyclerView recycler_view_list;
        ProgressBar progressBar;
        ProgressBar circularProgressbar;
        Button btn_takequiz, pass_bt;

        LinearLayout parent_ll;
        ViewGroup.LayoutParams parent_ll_params;
        ColorStateList quizTint;
        RelativeLayout relativeprogress;
        View view_p;
        LinearLayout pass_ll, list_ll, sess_ll, ses_ll, password_ll;
        EditText pass_et;
        ImageView pass_iv, ses_iv;

        public ItemRowHolder(View view) {
            super(view);

            this.itemTitle = (TextView) view.findViewById(R.id.itemTitle);
            this.tvpercent = (TextView) view.findViewById(R.id.tvpercent);
            this.btn_takequiz = (Button) view.findViewById(R.id.btn_takequiz);
            // Captured at creation so onBindViewHolder can reset the tint after status-2 rows
            // replace it with col_new.
            this.quizTint = this.btn_takequiz.getBackgroundTintList();
            this.progressBar = (ProgressBar) view.findViewById(R.id.vertical_progressbar);
            this.circularProgressbar = (ProgressBar) view.findViewById(R.id.circularProgressbar);
            this.parent_ll = (LinearLayout) view.findViewById(R.id.parent_ll);
            // Kept so rows other than the first can drop the top margin applied at position 0.
            this.parent_ll_params = this.parent_ll.getLayoutParams();
            this.pass_ll = (LinearLayout) view.findViewById(R.id.pass_ll);
            this.list_ll = (LinearLayout) view.findViewById(R.id.list_ll);
            this.ses_ll = (LinearLayout) view.findViewById(R.id.ses_ll);
            this.password_ll = (LinearLayout) view.findViewById(R.id.password_ll);
            this.view_p = (View) view.findViewById(R.id.view_p);
            this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            this.relativeprogress = (RelativeLayout) view.findViewById(R.id.relativeprogress);
            this.pass_bt = (Button) view.findViewById(R.id.pass_bt);
            this.pass_et = (EditText) view.findViewById(R.id.pass_et);
            this.pass_iv = (ImageView) view.findViewById(R.id.pass_iv);
            this.parent_tv = (TextView) view.findViewById(R.id.parent_tv);
            this.ses_com_tv = (TextView) view.findViewById(R.id.ses_com_tv);
            this.ses_tv = (TextView) view.findViewById(R.id.ses_tv);
            this.sess_ll = (LinearLayout) view.findViewById(R.id.sess_ll);
            this.ses_iv = (ImageView) view.findViewById(R.id.ses_iv);
        }

    }

}

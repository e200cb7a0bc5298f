/*
 * Feeds an ExpandableListView with group models from a list and, for each group, a list of child
 * models looked up in a map keyed by that group model. Group rows show a date, counts of new,
 * in-progress and completed items and an optional icon. Child rows show course details, a progress
 * bar, an optional photo button, a video button and an offline-download icon. Each child render
 * re-reads the language code, re-creates SharedData, PlanContentDB and DBHandler, and reloads
 * localized toast texts, so those fields are set only after getChildView has run. Download clicks
 * call back into the hosting context, which must be an AuditListActivity, and updatedownload lets
 * it mark a child downloaded and refresh.
 */
package com.rsa.aarti;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.rsa.aarti.PlanContent.Plan_content_Frag;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.database.tuneemv5Db.PlanContentDB;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.SharedData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CustomExpandableAdapter extends BaseExpandableListAdapter {

    public Context context;
    ImageView imgdownload;
    SharedData sharedData;
    PlanContentDB planContentDB;
    DBHandler dbHandler;
    String checkInternettoast = "";
    String checktryagaintoast = "";
    String dloadingmsg = "";
    String batcnotstarted = "";
    String lang_code;
    /**
     * These three dates are shared by every row and are overwritten on each child render, so they
     * hold the values from whichever row was bound last.
     */
    Date Current_date = new Date();
    Date Course_Start_date = new Date();
    Date Course_End_date = new Date();
    ExpandableListView exp;
    private List<ExpandableListDataModel> expandableListTitle;
    /**
     * Children are found by using the group model object itself as the key, so lookups rely on
     * whatever equality ExpandableListDataModel defines; a group missing from the map makes the
     * child lookups below throw a NullPointerException.
     */
    private HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> expandableListDetail;


    /**
     * Only stores references to the caller's list and map; the size logging dereferences both, so
     * neither may be null.
     */
    public CustomExpandableAdapter(Context context, List<ExpandableListDataModel> expandableListTitle,
                                   HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> expandableListDetail, ExpandableListView exp) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        this.exp = exp;
        Log.d("called", "expandableListTitle:size" + expandableListTitle.size());
        Log.d("called", "expandableListDetail:size" + expandableListDetail.size());

    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Two-step lookup: the group index picks the group model from the title list, that model
        // picks the child list from the map, and the child index picks the item.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The child index is used as the id, so ids repeat across groups and shift when children
        // move; hasStableIds reports false to match.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Fields are rebuilt on every child render, which also ensures dbHandler exists before
        // initiatelangconstants queries it and planContentDB exists before updatedownload is
        // called.
        lang_code = (String) SharedPref.getFromPrefs(context,"lang_code","");
        sharedData = new SharedData(context);
        planContentDB = new PlanContentDB(context);
        dbHandler = new DBHandler(context);
        initiatelangconstants();
        final ExpandableListDataModel expandedListText = (ExpandableListDataModel) getChild(listPosition, expandedListPosition);
        // Recycled rows are reused without inflating, so every view property set below must be set
        // in both branches of each condition, or the old row's state shows through.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.expandable_child_view, null);
        }
        TextView auditType = (TextView) convertView
                .findViewById(R.id.auditType);
        TextView time = (TextView) convertView
                .findViewById(R.id.tvTime);
        TextView areaLeadTv = (TextView) convertView
                .findViewById(R.id.tvAreaLead);
        TextView locationTv = (TextView) convertView
                .findViewById(R.id.tvLocation);
        TextView rgmTv = (TextView) convertView
                .findViewById(R.id.tvRGM);
        TextView lineTv = (TextView) convertView.findViewById(R.id.linetv);
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.childViewColorLay);
        LinearLayout layout1 = (LinearLayout) convertView.findViewById(R.id.parent_ll);
        ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.progressBar);
        Button button = (Button) convertView.findViewById(R.id.vcrt_bt);
        ImageView uploadBt = (ImageView) convertView.findViewById(R.id.upload_bt);
        // The field keeps the download icon of the most recently bound row; this row's listener is
        // attached directly to the view found here.
        imgdownload = (ImageView) convertView.findViewById(R.id.imgdownload);

        bar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.col_new)));
        // A take_photo value of 1 shows the photo button; with no batch image yet it acts as a
        // camera button that starts the upload flow, otherwise it shows the stored image loaded
        // from the media base URL and opens a preview.
        if (expandedListText.getTake_photo() == 1) {
            uploadBt.setVisibility(View.VISIBLE);
            if (expandedListText.getBatch_image().isEmpty() && expandedListText.getBatch_image().equals("")) {

                uploadBt.setImageDrawable(context.getResources().getDrawable(R.drawable.camera));
                uploadBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The upload flag and this child's plan id go into SharedData before
                        // UploadBatchActivity is started.
                        sharedData.setisCrtUpload("1");
                        sharedData.setPlanId(expandedListText.getPlanId());
                        context.startActivity(new Intent(context, UploadBatchActivity.class));

                    }
                });
            } else {
                Glide.with(context).load("https://media.example/web/" + expandedListText.getBatch_image()).into(uploadBt);
                uploadBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, ImagepreviewActivity.class)
                                .putExtra("IMAGE", "https://media.example/web/" + expandedListText.getBatch_image())
                                .putExtra("tooltext", expandedListText.getLocation()));
                    }
                });
            }
        } else {
            uploadBt.setVisibility(View.GONE);
        }
        // The plan id doubles as the key for the stored "Learning" content, which decides whether
        // the row counts as already downloaded.
        final String sch_id = expandableListDetail.get(expandableListTitle.get(listPosition)).get(expandedListPosition).getPlanId();
        // Stored content gives the downloaded icon; otherwise the download icon is shown only for
        // offline-capable children. The date check below then sets visibility again in every case.
        if (planContentDB.getPlanContent("Learning", sch_id).size() > 0) {
            imgdownload.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_downloaded));
        } else {
            if (expandableListDetail.get(expandableListTitle.get(listPosition)).get(expandedListPosition).getIs_offline() == 1) {
                imgdownload.setVisibility(View.VISIBLE);
                imgdownload.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_download));
            } else {
                imgdownload.setVisibility(View.GONE);
            }
            imgdownload.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_download));
        }
        String areaLead = expandableListDetail.get(expandableListTitle.get(listPosition)).get(expandedListPosition).getAreaLead();
        String rgm = expandableListDetail.get(expandableListTitle.get(listPosition)).get(expandedListPosition).getRgm();
        // Formatting now and parsing it back drops the milliseconds, so a clock time of
        // 10:15:30.750 becomes 10:15:30.000 and compares at whole-second precision with the parsed
        // course dates.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = simpleDateFormat.format(new Date());
        try {
            Current_date = simpleDateFormat.parse(strDate);
            // The child's areaLead and rgm strings are read as the course start and end timestamps
            // in the same pattern.
            Course_Start_date = simpleDateFormat.parse(areaLead);
            Course_End_date = simpleDateFormat.parse(rgm);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Three cases decide the download icon: now after the end hides it, now after the start
        // but not after the end shows it, and now before or equal to the start hides it.
        if (Current_date.after(Course_End_date)) {
            imgdownload.setVisibility(View.GONE);
        } else if (Current_date.after(Course_Start_date)) {
            imgdownload.setVisibility(View.VISIBLE);
        } else {
            imgdownload.setVisibility(View.GONE);
        }
        imgdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order of checks: connectivity first, then the stored content is re-queried at
                // click time, so a download finished since the row was drawn only shows a toast.
                if (UtilityManager.isConnectingToInternet(context)) {
                    if (planContentDB.getPlanContent("Learning", sch_id).size() > 0) {
                        Toast.makeText(context, "Course data is downloaded already. .", Toast.LENGTH_SHORT).show();
                    } else {
                        String empId = expandableListDetail.get(expandableListTitle.get(listPosition)).get(expandedListPosition).getEmpId();
                        String planId = expandableListDetail.get(expandableListTitle.get(listPosition)).get(expandedListPosition).getPlanId();
                        String conId = expandableListDetail.get(expandableListTitle.get(listPosition)).get(expandedListPosition).getConId();
                        String location = expandableListDetail.get(expandableListTitle.get(listPosition)).get(expandedListPosition).getLocation();

                        ((AuditListActivity) context).offlinedownload(empId, planId, conId, location, listPosition, expandedListPosition);
                        CustomExpandableAdapter.this.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
                }
            }
        });
        int is_downloaded = expandableListDetail.get(expandableListTitle.get(listPosition)).get(expandedListPosition).getIs_offline();
        // A vcrt_en value of 1 enables both the video button, which opens the trimmed URL with
        // ACTION_VIEW, and the row tap that opens plan content.
        if (expandedListText.getVcrt_en() == 1) {
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(expandedListText.getVcrt_url().trim()));
                                context.startActivity(intent);

                    }
                });
               // The shared date fields are copied into final locals because later renders
               // overwrite them; a listener reading the fields would use the dates of whatever row
               // was bound last.
               final Date rowCurrentDate = Current_date;
               final Date rowStartDate = Course_Start_date;
               final Date rowEndDate = Course_End_date;
               layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same three-way check as for the download icon: only a time after the
                        // start and not after the end opens the content, and both other cases show
                        // the batch-not-started toast.
                        if (rowCurrentDate.after(rowEndDate)) {
                            Toast.makeText(context, batcnotstarted, Toast.LENGTH_SHORT).show();
                        } else if (rowCurrentDate.after(rowStartDate)) {
                            Intent intent = new Intent(context, Plan_content_Frag.class);
                            // The plan id, course name as toolbar title, the "batch" source and an
                            // empty tr_crt are saved to preferences before Plan_content_Frag is
                            // started.
                            SharedPref.saveToPrefs(context, "plan_id", expandedListText.getPlanId());
                            SharedPref.saveToPrefs(context, "toolbartitle", expandedListText.getCourse_name());
                            SharedPref.saveToPrefs(context, "screen_from", "batch");
                            SharedPref.saveToPrefs(context, "tr_crt", "");
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, batcnotstarted, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        } else {
            button.setVisibility(View.GONE);
            // Clearing the row listener matters for recycled views, which would otherwise keep a
            // listener from an earlier enabled row.
            layout1.setOnClickListener(null);
        }
        auditType.setText(expandedListText.getCourse_name());
        time.setText(expandedListText.getTime());
        // The areaLead and rgm text views show the schedule start and end dates, not the timestamp
        // strings used for the checks above.
        areaLeadTv.setText(expandedListText.getSchedule_start_date());
        locationTv.setText(expandedListText.getLocation());
        rgmTv.setText(expandedListText.getSchedule_end_date());
        int comp_per = expandedListText.getComp_per();
        // The first child of a group gets a 50-pixel top margin, since setMargins takes pixels;
        // other children reset it to zero so a recycled first-row view does not keep the gap.
        if (expandedListPosition == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 50, 0, 0);
            layout.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 0, 0, 0);
            layout.setLayoutParams(params);
        }
        // comp_per is treated as a percentage on a 0–100 bar; for example 42 falls in the middle
        // branch and gets the in-progress colour, while 0 gets the new colour and any other value,
        // including 100 or anything negative, gets the completed colour.
        bar.setMax(100);

        if (comp_per == 0){   //not started
            bar.setProgress(comp_per);
            bar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.col_new)));
        } else if (comp_per>0 && comp_per<100){ //in progress
            bar.setProgress(comp_per);
            bar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.col_inp)));
        } else{  //completed
            bar.setProgress(comp_per);
            bar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.col_com)));
        }

        // The divider is hidden whether or not the child is last in its group.
        if (isLastChild) {
            lineTv.setVisibility(View.GONE);
        } else {
            lineTv.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Uses the same group-model key lookup as getChild and throws if the group has no entry in
        // the map.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Group rows show the date, three status counters and an optional mode icon; they are
        // inflated without a parent and reused like child rows.
        ExpandableListDataModel listTitle = (ExpandableListDataModel) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.expandable_parent_view, null);
        }
        TextView date = (TextView) convertView.findViewById(R.id.tvDate);
        ImageButton addAudit = (ImageButton) convertView.findViewById(R.id.btnAddAudit);
        ImageView modeIcon=(ImageView) convertView.findViewById(R.id.mode_iv);

        TextView newCount=(TextView) convertView.findViewById(R.id.new_cnt_tv);
        TextView inpCount=(TextView) convertView.findViewById(R.id.inp_cnt_tv);
        TextView comCount=(TextView) convertView.findViewById(R.id.com_cnt_tv);

        // The add button opens CreateAuditActivity without passing anything about the group it
        // sits in.
        addAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CreateAuditActivity.class);
                context.startActivity(intent);
            }
        });

        date.setText(listTitle.getDate());

        // Each counter is shown only when its count is above zero; zero or negative counts hide
        // it.
        if (listTitle.getNew_cnt()>0){
            newCount.setVisibility(View.VISIBLE);
            // Prefixing an empty string turns the count into text; passing the int itself to
            // setText would be taken as a string resource id.
            newCount.setText(""+listTitle.getNew_cnt());
        } else{
            newCount.setVisibility(View.GONE);
        }

        if (listTitle.getInp_cnt()>0){
            inpCount.setVisibility(View.VISIBLE);
            inpCount.setText(""+listTitle.getInp_cnt());
        } else{
            inpCount.setVisibility(View.GONE);
        }

        if (listTitle.getCom_cnt()>0){
            comCount.setVisibility(View.VISIBLE);
            comCount.setText(""+listTitle.getCom_cnt());
        } else{
            comCount.setVisibility(View.GONE);
        }

        // The icon is loaded from the media base URL plus the stored name when one is present;
        // otherwise Glide clears the view so a recycled row does not keep the previous group's
        // icon.
        if (listTitle.getHead_icon() != null && !listTitle.getHead_icon().isEmpty()) {

            String u="https://media.example/web/"+listTitle.getHead_icon();
            Glide.with(context).load(u).into(modeIcon);
        } else {
            Glide.with(context).clear(modeIcon);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False because child ids are positions, not values tied to the data.
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Marks the child as downloaded in the in-memory model and refreshes only when stored
     * "Learning" content already exists for its plan id. planContentDB is created in getChildView,
     * so at least one child must have been rendered before this is called.
     */
    public void updatedownload(int groupPosition, int childPosition) {
        final String sch_id = expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getPlanId();
        expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).setIs_download("1");
        if (planContentDB.getPlanContent("Learning", sch_id).size() > 0) {
            notifyDataSetChanged();
        }
    }

    private void initiatelangconstants() {
        // Each label is looked up for the saved language code; a non-empty value from the database
        // wins and an empty one falls back to the built-in English text. A label that is found is
        // queried twice.
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");

        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");

        } else {
            checkInternettoast = "Check Your Internet Connection !";
        }

        if (!dbHandler.getLabelName(lang_code, "t_try_agn").equals("")) {
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");

        } else {
            checktryagaintoast = "Try Again .";
        }

        if (!dbHandler.getLabelName(lang_code, "d_loading").equals("")) {
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");

        } else {
            dloadingmsg = "Loading. .";
        }

        if (!dbHandler.getLabelName(lang_code, "t_bn_started").equals("")) {
            batcnotstarted = dbHandler.getLabelName(lang_code, "t_bn_started");

        } else {
            batcnotstarted = "Batch yet not started.";
        }
    }
}

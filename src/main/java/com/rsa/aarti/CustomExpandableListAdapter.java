package com.rsa.aarti;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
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

/**
 * Batch list of AuditListActivity: header rows with their new, in-progress and completed counts,
 * and the course batches under each header. Row taps are handled by the activity's child click
 * listener; the row's own buttons open the virtual classroom, the batch photo and the offline
 * download.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    Context context;
    SharedData sharedData;
    PlanContentDB planContentDB;
    DBHandler dbHandler;
    String checkInternettoast = "";
    ExpandableListView exp;
    private List<ExpandableListDataModel> expandableListTitle;
    private HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> expandableListDetail;

    public CustomExpandableListAdapter(Context context, List<ExpandableListDataModel> expandableListTitle,
                                       HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> expandableListDetail, ExpandableListView exp) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        this.exp = exp;
        sharedData = new SharedData(context);
        planContentDB = new PlanContentDB(context);
        dbHandler = new DBHandler(context);
        initiatelangconstants();
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ExpandableListDataModel batch = (ExpandableListDataModel) getChild(listPosition, expandedListPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_child_view, null);
        }
        TextView auditType = (TextView) convertView.findViewById(R.id.auditType);
        TextView time = (TextView) convertView.findViewById(R.id.tvTime);
        TextView areaLeadTv = (TextView) convertView.findViewById(R.id.tvAreaLead);
        TextView locationTv = (TextView) convertView.findViewById(R.id.tvLocation);
        TextView rgmTv = (TextView) convertView.findViewById(R.id.tvRGM);
        TextView lineTv = (TextView) convertView.findViewById(R.id.linetv);
        ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.progressBar);
        Button vcrtButton = (Button) convertView.findViewById(R.id.vcrt_bt);
        ImageView uploadBt = (ImageView) convertView.findViewById(R.id.upload_bt);
        ImageView imgdownload = (ImageView) convertView.findViewById(R.id.imgdownload);

        auditType.setText(batch.getCourse_name());
        time.setText(batch.getTime());
        areaLeadTv.setText(batch.getSchedule_start_date());
        locationTv.setText(batch.getLocation());
        rgmTv.setText(batch.getSchedule_end_date());
        lineTv.setVisibility(View.GONE);

        // Batch photo: the camera opens UploadBatchActivity for this plan, a stored photo opens
        // full size.
        if (batch.getTake_photo() == 1) {
            uploadBt.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(batch.getBatch_image())) {
                uploadBt.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.camera));
                uploadBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharedData.setisCrtUpload("1");
                        sharedData.setPlanId(batch.getPlanId());
                        context.startActivity(new Intent(context, UploadBatchActivity.class));
                    }
                });
            } else {
                final String imageUrl = "https://media.example/web/" + batch.getBatch_image();
                Glide.with(context).load(imageUrl).into(uploadBt);
                uploadBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, ImagepreviewActivity.class)
                                .putExtra("IMAGE", imageUrl)
                                .putExtra("tooltext", batch.getLocation()));
                    }
                });
            }
        } else {
            uploadBt.setVisibility(View.GONE);
        }

        if (batch.getVcrt_en() == 1) {
            vcrtButton.setVisibility(View.VISIBLE);
            // A focusable button would keep the list from delivering taps on the rest of the row.
            vcrtButton.setFocusable(false);
            vcrtButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(batch.getVcrt_url().trim())));
                }
            });
        } else {
            vcrtButton.setVisibility(View.GONE);
        }

        // Offline download: offered for offline-enabled batches while they run (AreaLead and Rgm
        // hold the start and end as "yyyy-MM-dd HH:mm:ss").
        final String planId = batch.getPlanId();
        final boolean downloaded = planContentDB.getPlanContent("Learning", planId).size() > 0;
        imgdownload.setImageDrawable(ContextCompat.getDrawable(context, downloaded ? R.drawable.ic_action_downloaded : R.drawable.ic_action_download));
        boolean running = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date now = new Date();
            running = now.after(simpleDateFormat.parse(batch.getAreaLead())) && !now.after(simpleDateFormat.parse(batch.getRgm()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        imgdownload.setVisibility(batch.getIs_offline() == 1 && running ? View.VISIBLE : View.GONE);
        imgdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (planContentDB.getPlanContent("Learning", planId).size() > 0) {
                    Toast.makeText(context, "Course data is downloaded already. .", Toast.LENGTH_SHORT).show();
                } else if (UtilityManager.isConnectingToInternet(context)) {
                    ((AuditListActivity) context).offlinedownload(batch.getEmpId(), planId, batch.getConId(), batch.getLocation(), listPosition, expandedListPosition);
                } else {
                    Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 0 is new, 1 to 99 in progress, anything else completed.
        int comp_per = batch.getComp_per();
        int barColor = R.color.col_com;
        if (comp_per == 0) {
            barColor = R.color.col_new;
        } else if (comp_per > 0 && comp_per < 100) {
            barColor = R.color.col_inp;
        }
        bar.setMax(100);
        bar.setProgress(comp_per);
        bar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, barColor)));

        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).size();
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
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableListDataModel listTitle = (ExpandableListDataModel) getGroup(listPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_parent_view, null);
        }
        TextView date = (TextView) convertView.findViewById(R.id.tvDate);
        ImageButton addAudit = (ImageButton) convertView.findViewById(R.id.btnAddAudit);
        ImageView modeIcon = (ImageView) convertView.findViewById(R.id.mode_iv);
        TextView newCount = (TextView) convertView.findViewById(R.id.new_cnt_tv);
        TextView inpCount = (TextView) convertView.findViewById(R.id.inp_cnt_tv);
        TextView comCount = (TextView) convertView.findViewById(R.id.com_cnt_tv);

        // The batch list creates nothing, so the shared header's add button stays hidden.
        addAudit.setVisibility(View.GONE);
        date.setText(listTitle.getDate());
        showCount(newCount, listTitle.getNew_cnt());
        showCount(inpCount, listTitle.getInp_cnt());
        showCount(comCount, listTitle.getCom_cnt());
        if (!TextUtils.isEmpty(listTitle.getHead_icon())) {
            Glide.with(context).load("https://media.example/web/" + listTitle.getHead_icon()).into(modeIcon);
        }
        return convertView;
    }

    // A count badge shows only for a positive count.
    private void showCount(TextView badge, int count) {
        if (count > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText("" + count);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Called when the offline chain for a batch ends; redraws the list once the batch's content is
     * stored so its icon shows as downloaded.
     */
    public void updatedownload(int groupPosition, int childPosition) {
        ExpandableListDataModel batch = (ExpandableListDataModel) getChild(groupPosition, childPosition);
        batch.setIs_download("1");
        if (planContentDB.getPlanContent("Learning", batch.getPlanId()).size() > 0) {
            notifyDataSetChanged();
        }
    }

    private void initiatelangconstants() {
        String lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        } else {
            checkInternettoast = "Check Your Internet Connection !";
        }
    }
}

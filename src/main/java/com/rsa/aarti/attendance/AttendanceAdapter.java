/*
 * Shows one row per participant with a switch for present or absent, and sends each change to the
 * server as soon as it happens. The fragment hands in the fetched result list. onBindViewHolder
 * sets the row's name and switch from the model, then attaches a listener that updates the label,
 * colour and model and calls putTrainerAttendance. That method sends a one-element JSON array
 * together with the user id from SharedData. apiInterface and sharedData are created during
 * binding, so a row is always bound before its switch can send.
 */
package com.rsa.aarti.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.AttendanceResponse;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.quiz.SharedData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.MyViewHolder> {

    /**
     * Holds the fragment's own list by reference, not a copy, so toggles written into its items
     * are visible to the fragment as well.
     */
    private List<AttendanceResponse.Message.Data.Result> attendanceResponseList;
    Context context;
    APIInterface apiInterface;
    SharedData sharedData;

    public AttendanceAdapter(List<AttendanceResponse.Message.Data.Result> attendanceResponseList, Context context) {
        this.attendanceResponseList = attendanceResponseList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attendance_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Both fields are recreated on every bind. putTrainerAttendance reads them, and they are
        // set before any switch in the list can be toggled.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        sharedData = new SharedData(context);
        AttendanceResponse.Message.Data.Result aModel = attendanceResponseList.get(position);
        holder.participant_name.setText(aModel.getParticipantName());

        // Copied into finals so the listener below sends the ids of the row it was bound for, not
        // those of a later row.
        final int participant_id = aModel.getParticipantId();
        final int schedule_course_id = aModel.getScheduleCourseId();
        final int dmode_id = aModel.getDmodeId();

        // A recycled holder still carries the previous row's listener
        holder.attendance.setOnCheckedChangeListener(null);

        // Only the value 1 counts as present; 0 or any other value shows Absent. Without the
        // listener reset above, these setChecked calls would fire the old listener and send a
        // request for the previous row's participant.
        if(aModel.getAttendance() == 1){
            holder.attendance.setChecked(true);
            holder.attendance.setText("Present");
            holder.attendance.setTextColor(ContextCompat.getColor(context, R.color.darkgreen));
        }else{
            holder.attendance.setChecked(false);
            holder.attendance.setText("Absent");
            holder.attendance.setTextColor(ContextCompat.getColor(context, R.color.darkred));
        }

        // isChecked() and b both give the new state here. The model is updated too, so scrolling
        // away and back rebinds the row with the toggled value rather than the value first
        // fetched.
        holder.attendance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(holder.attendance.isChecked()){
                    holder.attendance.setText("Present");
                    holder.attendance.setTextColor(ContextCompat.getColor(context, R.color.darkgreen));
                    aModel.setAttendance(1);
                    putTrainerAttendance(participant_id, schedule_course_id, dmode_id, 1);
                }else{
                    holder.attendance.setText("Absent");
                    holder.attendance.setTextColor(ContextCompat.getColor(context, R.color.darkred));
                    aModel.setAttendance(0);
                    putTrainerAttendance(participant_id, schedule_course_id, dmode_id, 0);
                }
            }
        });
    }

    /**
     * Example: participant 12, course 5, mode 3 and flag 1 give a body like
     * [{"participant_id":"12","schedule_course_id":"5","dmode_id":"3","attendance":"1"}]. Every
     * value is sent as a string. If a put throws, the array is sent without the object.
     */
    private void putTrainerAttendance(int participant_id, int schedule_course_id, int dmode_id, int flag) {
        JSONObject jsonObject1 = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject1.put("participant_id", String.valueOf(participant_id));
            jsonObject1.put("schedule_course_id", String.valueOf(schedule_course_id));
            jsonObject1.put("dmode_id", String.valueOf(dmode_id));
            jsonObject1.put("attendance", String.valueOf(flag));
            jsonArray.put(jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String att = jsonArray.toString();

        // Nothing happens on a "true" reply; any other value shows a toast. A null body throws
        // inside the try and is only printed.
        apiInterface.putAttendnaceTrainer("putTrainerAttendance",sharedData.getUserId(), att).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                try {
                    if (response.body().getMessage().getSuccess().equals("true")){

                    }
                    else {
                        Toast.makeText(context,"No Data",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                // The switch and model already hold the new value and are not rolled back, so this
                // toast is the only sign of the failure.
                Toast.makeText(context,"Attendance not saved",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendanceResponseList.size();
    }

    /**
     * Looks up the row views once per holder. circleView_display_attd is found, but this adapter
     * never sets it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView participant_name;
        Switch attendance;
        ImageView circleView_display_attd;

        public MyViewHolder(View view) {
            super(view);
            circleView_display_attd = itemView.findViewById(R.id.circleView_display_attd);
            participant_name = itemView.findViewById(R.id.participant_name);
            attendance = itemView.findViewById(R.id.attendance);
        }
    }
}

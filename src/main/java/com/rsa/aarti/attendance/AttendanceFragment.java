/*
 * Hosts the participant attendance list for one plan. onCreateView inflates the layout, reads
 * planId from the arguments, builds the API client and calls getAttendanceData, which fetches the
 * rows asynchronously. AttendanceAdapter is created and the RecyclerView wired up only after a
 * reply whose success is "true". Until then the list has no adapter and shows nothing.
 */
package com.rsa.aarti.attendance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.AttendanceResponse;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceFragment extends Fragment {

    RecyclerView recycler_view_attendance;
    AttendanceAdapter mAdapter;
    Context context;
    View rootView;
    String planId;
    APIInterface apiInterface;
    SharedData sharedData;
    /**
     * Replaced by the server's list on success. That same list object goes to the adapter, which
     * writes attendance toggles back into its items.
     */
    List<AttendanceResponse.Message.Data.Result> attendanceModel_trainers = new ArrayList<>();

    public AttendanceFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.attendance_fragment, container, false);
        context = getActivity();
        sharedData = new SharedData(context);

        // planId stays null when the fragment has no arguments or no "planId" key.
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                planId = bundle.getString("planId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiInterface = APIClient.getClient().create(APIInterface.class);
        getAttendanceData();

        return rootView;
    }

    private void getAttendanceData() {
        apiInterface.getAttendnaceTrainer("getTrainerAttendance",sharedData.getUserId(), "2", planId).enqueue(new Callback<AttendanceResponse>() {
            @Override
            public void onResponse(Call<AttendanceResponse> call, Response<AttendanceResponse> response) {

                try {
                    if (response.body().getMessage().getSuccess().equals("true")){

                        attendanceModel_trainers = response.body().getMessage().getData().getResult();

                        // View setup waits until data arrives, so rootView must still be the
                        // inflated layout. Each successful fetch builds a fresh adapter and layout
                        // manager.
                        recycler_view_attendance = (RecyclerView) rootView.findViewById(R.id.recycler_view_attendance);
                        mAdapter = new AttendanceAdapter(attendanceModel_trainers, context);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                        recycler_view_attendance.setLayoutManager(mLayoutManager);
                        recycler_view_attendance.setItemAnimator(new DefaultItemAnimator());
                        recycler_view_attendance.setAdapter(mAdapter);
                    }
                    else {
                        Toast.makeText(context,"No Data",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure is ignored: no toast appears and the list stays empty.
            @Override
            public void onFailure(Call<AttendanceResponse> call, Throwable t) {
            }
        });
    }
}

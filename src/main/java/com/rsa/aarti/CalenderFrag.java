/*
 * Shows a month calendar in a fragment. onCreateView inflates the layout, fills the month spinner
 * with the twelve month names, seeds the static date lists on CalenderDateModel and binds a
 * CalendarAdapter built on cal_month to a GridView. The previous and next buttons, and taps on
 * cells that belong to a neighbouring month, move cal_month by one month through setPreviousMonth
 * or setNextMonth. Each move is followed by refreshCalendar, which has the adapter rebuild its
 * days, redraws the grid and rewrites the month title.
 */
package com.rsa.aarti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class CalenderFrag extends Fragment {

    private CalendarAdapter cal_adapter;

    /**
     * cal_month is the month being shown, and the navigation methods move it in place;
     * cal_month_copy is a clone taken when the view is created, and those methods never touch it.
     */
    public GregorianCalendar cal_month, cal_month_copy;

    private TextView tv_month;
    View rootView;
    Context context;
    Spinner spinnerMonth, spinnerYear;
    Button btnViewAllAudit;
    String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    int selectedMonth = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_calender_frag, container, false);
        context = getActivity();
        btnViewAllAudit = rootView.findViewById(R.id.btnViewAllAudit);
        spinnerMonth = rootView.findViewById(R.id.spinnerMonth);
        spinnerYear = rootView.findViewById(R.id.spinnerYear);
        Toolbar toolbar = rootView.findViewById(R.id.calender_toolbar);

        ArrayAdapter aa = new ArrayAdapter(context, android.R.layout.simple_spinner_item, months);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(aa);
        btnViewAllAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AuditListActivity.class);
                startActivity(intent);

            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Both static lists are replaced each time the view is created, so entries from an earlier
        // view do not pile up; the first gets one entry and the second three.
        CalenderDateModel.date_data_array = new ArrayList<CalenderDateModel>();
        CalenderDateModel.date_data_array.add(new CalenderDateModel("REV", "1"));


        CalenderDateModel.date_data_array1 = new ArrayList<CalenderDateModel>();
        CalenderDateModel.date_data_array1.add(new CalenderDateModel("REV", "1"));
        CalenderDateModel.date_data_array1.add(new CalenderDateModel("FOUN", "2"));
        CalenderDateModel.date_data_array1.add(new CalenderDateModel("BUDDY", "3"));

        // Starts at the current date and time; the clone keeps that starting point apart from
        // later navigation.
        cal_month = (GregorianCalendar) GregorianCalendar.getInstance();
        cal_month_copy = (GregorianCalendar) cal_month.clone();
        // The adapter gets the calendar object and the static date collection; refreshCalendar
        // asks it to rebuild its days after each month change.
        cal_adapter = new CalendarAdapter(context, cal_month, CalendarCollection.date_collection_arr);
        tv_month = rootView.findViewById(R.id.tv_month);
        tv_month.setText(android.text.format.DateFormat.format("MMMM yyyy", cal_month));
        ImageButton previous = rootView.findViewById(R.id.ib_prev);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPreviousMonth();
                refreshCalendar();
            }
        });

        ImageButton next = rootView.findViewById(R.id.Ib_next);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNextMonth();
                refreshCalendar();

            }
        });
        GridView gridview = rootView.findViewById(R.id.gv_calendar);
        gridview.setAdapter(cal_adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CalendarAdapter) parent.getAdapter()).setSelected(view, position);
                // The day string is read from the adapter's static list at the tapped position,
                // and is expected as year, month and day joined by dashes, as the split below
                // assumes.
                String selectedGridDate = CalendarAdapter.day_string.get(position);
                String[] separatedTime = selectedGridDate.split("-");
                // taking last part of date, ie; 2 from 2012-12-02.
                String gridvalue = separatedTime[2].replaceFirst("^0*", "");
                //  Parsing the gridvalue as int so as to check if it lies in previous month or next month
                int gridvalueint = Integer.parseInt(gridvalue);

                // Treats a day above 10 in the first eight cells as trailing over from the
                // previous month, and a day below 7 past position 28 as leading into the next
                // month; e.g. a 30 at position 2 moves back one month, a 3 at position 35 moves
                // forward one. Any other tap leaves the month as it is.
                if ((gridvalueint > 10) && (position < 8)) {
                    setPreviousMonth();
                    refreshCalendar();
                } else if ((gridvalueint < 7) && (position > 28)) {
                    setNextMonth();
                    refreshCalendar();
                }

                ((CalendarAdapter) parent.getAdapter()).setSelected(view, position);


                ((CalendarAdapter) parent.getAdapter()).getPositionList(selectedGridDate, getActivity());


            }

        });

        return rootView;
    }

    /**
     * In December the year goes up and the month resets to January with day 1. Only this branch
     * resets the day; the other keeps the current day of month, or the last day if the month is shorter.
     */
    protected void setNextMonth() {
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month.getActualMaximum(
                GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) + 1), cal_month.getActualMinimum(GregorianCalendar.MONTH), 1);
        } else {
            cal_month.add(GregorianCalendar.MONTH, 1);
        }

    }

    /**
     * Steps cal_month back one month. In January it jumps to December of the previous year on day
     * 1; otherwise add keeps the day of month, or clamps it when the month before is shorter, e.g.
     * day 31 becomes day 30 in a 30-day month.
     */
    protected void setPreviousMonth() {
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month.getActualMinimum(
                GregorianCalendar.MONTH)) {

            cal_month.set((cal_month.get(GregorianCalendar.YEAR) - 1), cal_month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            cal_month.add(GregorianCalendar.MONTH, -1);
        }
        // Debug output only: the first value is the highest month index, 11, and the second is one
        // less than the year cal_month now holds.
        Log.d("called", "setPreviousMonth:" + cal_month.getActualMaximum(GregorianCalendar.MONTH));
        Log.d("called", "setPreviousYear:" + (cal_month.get(GregorianCalendar.YEAR) - 1));
    }

    /**
     * Rebuilds the adapter's days before notifyDataSetChanged so the grid redraws from the new
     * list, then sets the title, as full month name and four-digit year, from cal_month. Call it
     * after every change to cal_month, or the grid and title keep showing the old month.
     */
    public void refreshCalendar() {
        cal_adapter.refreshDays();
        cal_adapter.notifyDataSetChanged();
        tv_month.setText(android.text.format.DateFormat.format("MMMM yyyy", cal_month));


    }
}

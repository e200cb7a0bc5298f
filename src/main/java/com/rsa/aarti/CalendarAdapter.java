package com.rsa.aarti;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Month grid. The grid holds whole weeks starting on Sunday, so it opens with the last days of the
 * previous month and ends with the first days of the next; day_string holds each cell's date as
 * "yyyy-MM-dd". Days covered by a CalendarCollection entry (start to end date) are marked.
 */
public class CalendarAdapter extends BaseAdapter {
    public static List<String> day_string;

    private Context context;
    /**
     * The caller's calendar, set to day 1; the screens move its month and then call refreshDays.
     */
    private GregorianCalendar month;
    private ArrayList<CalendarCollection> date_collection_arr;
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private String currentDateString;
    private String selectedDateString = "";
    private View previousView;

    public CalendarAdapter(Context context, GregorianCalendar monthCalendar, ArrayList<CalendarCollection> date_collection_arr) {
        this.context = context;
        this.month = monthCalendar;
        this.date_collection_arr = date_collection_arr;
        month.set(GregorianCalendar.DAY_OF_MONTH, 1);
        currentDateString = df.format(new Date());
        day_string = new ArrayList<String>();
        refreshDays();
    }

    @Override
    public int getCount() {
        return day_string.size();
    }

    @Override
    public Object getItem(int position) {
        return day_string.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
        }
        TextView dayView = (TextView) convertView.findViewById(R.id.calendar_tv_day);
        String date = day_string.get(position);
        dayView.setText(date.split("-")[2].replaceFirst("^0*", ""));

        // Days of the neighbouring months are grey, today is in the primary colour.
        int textColor = R.color.black;
        if (!date.substring(0, 7).equals(df.format(month.getTime()).substring(0, 7))) {
            textColor = R.color.textGrey;
        } else if (date.equals(currentDateString)) {
            textColor = R.color.colorPrimary;
        }
        dayView.setTextColor(ContextCompat.getColor(context, textColor));
        dayView.setBackgroundResource(getBatches(date).size() > 0 ? R.color.col_new : 0);
        convertView.setBackgroundResource(date.equals(selectedDateString) ? R.color.colorAccent : 0);
        return convertView;
    }

    /**
     * Recomputes day_string for the month the calendar now holds.
     */
    public void refreshDays() {
        day_string.clear();
        GregorianCalendar cell = (GregorianCalendar) month.clone();
        cell.set(GregorianCalendar.DAY_OF_MONTH, 1);
        int lead = cell.get(GregorianCalendar.DAY_OF_WEEK) - GregorianCalendar.SUNDAY;
        int weeks = (lead + cell.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) + 6) / 7;
        cell.add(GregorianCalendar.DAY_OF_MONTH, -lead);
        for (int i = 0; i < weeks * 7; i++) {
            day_string.add(df.format(cell.getTime()));
            cell.add(GregorianCalendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Highlights the tapped cell and clears the one tapped before.
     */
    public void setSelected(View view, int position) {
        if (previousView != null) {
            previousView.setBackgroundResource(0);
        }
        view.setBackgroundResource(R.color.colorAccent);
        previousView = view;
        selectedDateString = day_string.get(position);
    }

    /**
     * Opens AuditListActivity's day dialog with the batches running on date ("yyyy-MM-dd"); a day
     * without batches opens nothing.
     */
    public void getPositionList(String date, Activity act) {
        List<ExpandableListDataModel> batches = getBatches(date);
        if (batches.size() > 0) {
            try {
                ((AuditListActivity) act).alertdialog(batches, date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    // Entry dates are "yyyy-MM-dd HH:mm:ss"; the date parts compare as text.
    private List<ExpandableListDataModel> getBatches(String date) {
        List<ExpandableListDataModel> batches = new ArrayList<>();
        for (CalendarCollection collection : date_collection_arr) {
            String start = collection.getDate().split(" ")[0];
            String end = collection.getEdate().split(" ")[0];
            if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                batches.addAll(collection.getModel());
            }
        }
        return batches;
    }
}

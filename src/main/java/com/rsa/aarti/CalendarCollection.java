package com.rsa.aarti;

import java.util.ArrayList;
import java.util.List;

/**
 * One calendar day with events: its start date, end date, a message, and the batches on that day.
 * date_collection_arr holds the entries the CalendarAdapter marks on the grid; it starts empty
 * because CalenderFrag reads it without filling it.
 */
public class CalendarCollection {
    public static ArrayList<CalendarCollection> date_collection_arr = new ArrayList<CalendarCollection>();

    private String date;
    private String edate;
    private String event_message;
    private List<ExpandableListDataModel> model;

    public CalendarCollection(String date, String edate, String event_message, List<ExpandableListDataModel> model) {
        this.date = date;
        this.edate = edate;
        this.event_message = event_message;
        this.model = model;
    }

    public String getDate() {
        return date;
    }

    public String getEdate() {
        return edate;
    }

    public List<ExpandableListDataModel> getModel() {
        return model;
    }
}

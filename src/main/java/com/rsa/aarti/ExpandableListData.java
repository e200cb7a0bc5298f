/*
 * Builds a fixed, in-memory sample of grouped audit entries for an expandable list. Each map key
 * is a model carrying only a date. Each value is the list of entry models for that date, holding
 * audit name, area lead, location, rgm, time and a colour label. Two groups with two entries each
 * are created, and the map is returned after its size is logged.
 */
package com.rsa.aarti;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListData {
    /**
     * ExpandableListDataModel defines no equals or hashCode, so keys match only by identity.
     * Because HashMap keeps no insertion order, the two date groups may come back in either order,
     * and callers that need dates in sequence must sort them.
     */
    public static HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> getData() {
        HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> expandableListDetail = new HashMap<ExpandableListDataModel, List<ExpandableListDataModel>>();

        List<ExpandableListDataModel> audittype1 = new ArrayList<>();

        // Only the date is set on a group key; all its other fields stay null or 0.
        ExpandableListDataModel employeeDetails = new ExpandableListDataModel();
        employeeDetails.setDate("21 FEB 2019");

        ExpandableListDataModel companyDetails = new ExpandableListDataModel();
        companyDetails.setAuditName("Management Trainee Audit");
        companyDetails.setAreaLead("Rahul Mehta");
        companyDetails.setLocation("Ghatkopar Outlet");
        companyDetails.setRgm("Sunil Patil");
        companyDetails.setTime("3:30 PM");
        companyDetails.setColor("green");

        ExpandableListDataModel companyDetails1 = new ExpandableListDataModel();
        companyDetails1.setAuditName("Management Trainee Audit");
        companyDetails1.setAreaLead("Rahul Mehta");
        companyDetails1.setLocation("Ghatkopar Outlet");
        companyDetails1.setRgm("Sunil Patil");
        companyDetails1.setTime("1:30 PM");
        companyDetails1.setColor("blue");

        audittype1.add(companyDetails);
        audittype1.add(companyDetails1);

        ////////////////////new dates ///////////////////

        List<ExpandableListDataModel> audittype2 = new ArrayList<>();
        ExpandableListDataModel employeeDetails1 = new ExpandableListDataModel();
        employeeDetails1.setDate("22 FEB 2019");

        ExpandableListDataModel companyDetails3 = new ExpandableListDataModel();
        companyDetails3.setAuditName("Management Trainee Audit ");
        companyDetails3.setAreaLead("Rahul Mehta ");
        companyDetails3.setLocation("Ghatkopar Outlet");
        companyDetails3.setRgm("Sunil Patil new");
        companyDetails3.setTime("4:30 PM");
        companyDetails3.setColor("blue");

        audittype2.add(companyDetails3);
        ExpandableListDataModel companyDetails6 = new ExpandableListDataModel();
        companyDetails6.setAuditName("R.E.V. Audit ");
        companyDetails6.setAreaLead("Rahul Mehta ");
        companyDetails6.setLocation("Churchgate Outlet");
        companyDetails6.setRgm("Sunil Patil");
        companyDetails6.setTime("1:30 PM");
        companyDetails6.setColor("red");

        audittype2.add(companyDetails6);

        // Each key is put only after its child list is complete. The lists are stored by
        // reference, so later changes to them would show through the map. The log reports a count
        // of 2.
        expandableListDetail.put(employeeDetails, audittype1);
        expandableListDetail.put(employeeDetails1, audittype2);

        Log.d("called", "getData:count" + expandableListDetail.size());
        return expandableListDetail;
    }
}

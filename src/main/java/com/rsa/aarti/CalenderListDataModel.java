/*
 * Plain data holder for one calendar list entry: a set of string fields with a getter and setter
 * each, plus a list of further entries of the same type. The seven-argument constructor fills
 * date, auditName, location, areaLead, rgm, time and color, and leaves conId, planId, empId and
 * dmode_code null until their setters are called. The empty constructor leaves every string field
 * null.
 */
package com.rsa.aarti;

import java.util.ArrayList;

public class CalenderListDataModel {
    /**
     * All fields are strings, time and color included, so no format is checked here.
     */
    private String conId,planId,empId,date,auditName,location,areaLead,rgm,time,color,dmode_code;

    /**
     * Starts as an empty list, not null, for each instance; setCalenderListDataModels swaps in the
     * reference it is given rather than copying entries, so later changes to the passed list show
     * here.
     */
    ArrayList<CalenderListDataModel> calenderListDataModels=new ArrayList<>();
    public CalenderListDataModel(String date, String auditName, String location, String areaLead, String rgm, String time,String color) {
        this.date = date;
        this.auditName = auditName;
        this.location = location;
        this.areaLead = areaLead;
        this.rgm = rgm;
        this.time = time;
        this.color = color;
    }

    public CalenderListDataModel() {
    }

    public ArrayList<CalenderListDataModel> getCalenderListDataModels() {
        return calenderListDataModels;
    }

    public void setCalenderListDataModels(ArrayList<CalenderListDataModel> calenderListDataModels) {
        this.calenderListDataModels = calenderListDataModels;
    }

    public String getConId() {
        return conId;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAreaLead() {
        return areaLead;
    }

    public void setAreaLead(String areaLead) {
        this.areaLead = areaLead;
    }

    public String getRgm() {
        return rgm;
    }

    public void setRgm(String rgm) {
        this.rgm = rgm;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDmode_code() {
        return dmode_code;
    }

    public void setDmode_code(String dmode_code) {
        this.dmode_code = dmode_code;
    }
}

/*
 * Mutable holder for one row of an expandable list, used both as a group header (which in the
 * sample data carries only a date) and as a child entry with audit name, location, area lead, rgm,
 * time and colour. It also carries further fields such as planId, empId, conId, course_name, the
 * schedule dates and several int fields. Every field has a matching getter and setter that stores
 * and returns the value unchanged, with no checks or conversion. No equals or hashCode is defined,
 * so instances used as map keys match only by identity.
 */
package com.rsa.aarti;

public class ExpandableListDataModel {

    /**
     * Unset String fields read back as null.
     */
    private String conId,schedule_end_date,empId,batch_image,schedule_start_date;
    private String head_icon,planId,is_download,dmode_code,course_name,edate;
    /**
     * Unset int fields read back as 0, so a reader cannot tell an unset value from a stored zero.
     * Fields such as vcrt_en, take_photo and is_offline are ints rather than booleans, so any
     * meaning of their values comes from the code that sets them.
     */
    private int ord_id,comp_per,inp_cnt,new_cnt,com_cnt,vcrt_en,take_photo,is_offline;
    private String date,auditName,location,areaLead,rgm,time,color,vcrt_url;


    /**
     * is_download is kept as a String, unlike the int fields, so callers compare it as text.
     */
    public String getIs_download() {
        return is_download;
    }

    public void setIs_download(String is_download) {
        this.is_download = is_download;
    }

    public String getHead_icon() {
        return head_icon;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    public String getBatch_image() {
        return batch_image;
    }

    public void setBatch_image(String batch_image) {
        this.batch_image = batch_image;
    }

    public int getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(int ord_id) {
        this.ord_id = ord_id;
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

    /**
     * Sets only the seven display fields used by list rows. Every id, schedule, course and int
     * field keeps its default of null or 0.
     */
    public ExpandableListDataModel(String date, String auditName, String location, String areaLead, String rgm, String time, String color) {
        this.date = date;
        this.auditName = auditName;
        this.location = location;
        this.areaLead = areaLead;
        this.rgm = rgm;
        this.time = time;
        this.color = color;
    }

    /**
     * Lets callers build an entry step by step through setters, as the sample data does for both
     * group keys and child entries.
     */
    public ExpandableListDataModel() {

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

    /**
     * No range is enforced: any int stored through the setter is returned as is.
     */
    public int getComp_per() {
        return comp_per;
    }

    public void setComp_per(int comp_per) {
        this.comp_per = comp_per;
    }

    public int getInp_cnt() {
        return inp_cnt;
    }

    public void setInp_cnt(int inp_cnt) {
        this.inp_cnt = inp_cnt;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public int getNew_cnt() {
        return new_cnt;
    }

    public void setNew_cnt(int new_cnt) {
        this.new_cnt = new_cnt;
    }

    public int getCom_cnt() {
        return com_cnt;
    }

    public void setCom_cnt(int com_cnt) {
        this.com_cnt = com_cnt;
    }

    public String getSchedule_start_date() {
        return schedule_start_date;
    }

    public void setSchedule_start_date(String schedule_start_date) {
        this.schedule_start_date = schedule_start_date;
    }

    public String getSchedule_end_date() {
        return schedule_end_date;
    }

    public void setSchedule_end_date(String schedule_end_date) {
        this.schedule_end_date = schedule_end_date;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public int getVcrt_en() {
        return vcrt_en;
    }

    public void setVcrt_en(int vcrt_en) {
        this.vcrt_en = vcrt_en;
    }

    public String getVcrt_url() {
        return vcrt_url;
    }

    public void setVcrt_url(String vcrt_url) {
        this.vcrt_url = vcrt_url;
    }

    public int getTake_photo() {
        return take_photo;
    }

    public void setTake_photo(int take_photo) {
        this.take_photo = take_photo;
    }

    public int getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(int is_offline) {
        this.is_offline = is_offline;
    }
}

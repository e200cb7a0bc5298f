/*
 * Plain data holder for one course batch row. Every field has a getter and a setter that store and
 * return values unchanged, with no checks or derived values. String fields stay null and int
 * fields stay 0 until set.
 */
package com.rsa.aarti.Model;

/**
 * One offline batch row read back from PlanCourseTable (PlanCourseDB.getPlanCourse).
 */
public class AuditCourseModel {
    /**
     * ord_id is an int, while planId, empId, trainerId and coId hold their ids as Strings.
     */
    private int ord_id;
    private String extHead;
    private String modeId;
    /**
     * deliveryModeCode and deliveryMode are separate fields, and nothing here keeps them in step.
     */
    private String deliveryModeCode;
    private String deliveryMode;
    private String planId;
    private String title;
    private String empId;
    private String empName;
    private String trainerId;
    private String trainerName;
    private String coId;
    private String coName;
    /**
     * contentCnt and quizCnt are counts kept as Strings, so they must be parsed before any
     * arithmetic.
     */
    private String contentCnt;
    private String quizCnt;
    /**
     * comp_per is an int with no range check, so any value given is kept as is.
     */
    private int comp_per;
    private String course_name;
    /**
     * The schedule dates are kept as raw Strings. No format is parsed or checked, and the end date
     * is not compared with the start date.
     */
    private String schedule_start_date;
    private String schedule_end_date;
    /**
     * vcrt_en, take_photo and is_offline are ints that read 0 for a row whose setter was never
     * called.
     */
    private int vcrt_en;
    /**
     * vcrt_url is stored independently of vcrt_en, and nothing here clears it when vcrt_en is 0.
     */
    private String vcrt_url;
    /**
     * batch_image and head_icon hold text as given; nothing here decides whether they are paths or
     * URLs.
     */
    private String batch_image;
    private int take_photo;
    private String head_icon;
    private int is_offline;

    public int getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(int ord_id) {
        this.ord_id = ord_id;
    }

    public String getExtHead() {
        return extHead;
    }

    public void setExtHead(String extHead) {
        this.extHead = extHead;
    }

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public String getDeliveryModeCode() {
        return deliveryModeCode;
    }

    public void setDeliveryModeCode(String deliveryModeCode) {
        this.deliveryModeCode = deliveryModeCode;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public String getCoId() {
        return coId;
    }

    public void setCoId(String coId) {
        this.coId = coId;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public String getContentCnt() {
        return contentCnt;
    }

    public void setContentCnt(String contentCnt) {
        this.contentCnt = contentCnt;
    }

    public String getQuizCnt() {
        return quizCnt;
    }

    public void setQuizCnt(String quizCnt) {
        this.quizCnt = quizCnt;
    }

    public int getComp_per() {
        return comp_per;
    }

    public void setComp_per(int comp_per) {
        this.comp_per = comp_per;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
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

    public String getBatch_image() {
        return batch_image;
    }

    public void setBatch_image(String batch_image) {
        this.batch_image = batch_image;
    }

    public int getTake_photo() {
        return take_photo;
    }

    public void setTake_photo(int take_photo) {
        this.take_photo = take_photo;
    }

    public String getHead_icon() {
        return head_icon;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    public int getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(int is_offline) {
        this.is_offline = is_offline;
    }
}

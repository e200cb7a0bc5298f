/*
 * Maps one JSON content entry onto flat fields with Gson. The fields cover parent and child ids,
 * names and flags, a description, progress, status, quiz and lock settings, file paths, attempt
 * and score limits, and the last sync. Each @SerializedName string is the JSON key, and @Expose
 * marks the field for Gson instances that exclude unannotated fields. Most fields are Strings, so
 * numbers and flags stay raw text; quiz_enable, pass_lock_enable and ses_lock are ints. The
 * getters and setters only read and write the fields, with no checks.
 */
package com.rsa.aarti.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentModel {

    /**
     * Parent and child values sit side by side in one flat object rather than in a nested type,
     * matching the keys of a single JSON object.
     */
    @Expose
    @SerializedName("parent_id")
    private String parentId;
    @Expose
    @SerializedName("parent_name")
    private String parentName;
    /**
     * Flags are kept as the raw JSON text; this class gives no meaning to their values.
     */
    @Expose
    @SerializedName("parent_c_flag")
    private String parentCFlag;
    @Expose
    @SerializedName("child_id")
    private String childId;
    @Expose
    @SerializedName("child_name")
    private String childName;
    @Expose
    @SerializedName("child_c_flag")
    private String childCFlag;
    @Expose
    @SerializedName("content_description")
    private String contentDescription;
    /**
     * sno is text, so sorting it as a string puts "10" before "9"; parse it before any numeric
     * ordering.
     */
    @Expose
    @SerializedName("sno")
    private String sno;
    /**
     * Progress and percentage are strings, so arithmetic on them needs parsing, and an absent key
     * leaves null rather than 0.
     */
    @Expose
    @SerializedName("progress")
    private String progress;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * This is a string rather than a boolean, so callers test it by text comparison.
     */
    @Expose
    @SerializedName("isoffline")
    private String isoffline;


    @Expose
    @SerializedName("percentage")
    private String percentage;
    @Expose
    @SerializedName("thumb_path")
    private String thumbPath;
    /**
     * Unlike its neighbours this is an int: Gson leaves 0 when the key is missing and throws
     * JsonSyntaxException for a non-numeric value.
     */
    @Expose
    @SerializedName("quiz_enable")
    private int quiz_enable;
    @Expose
    @SerializedName("quiz_text")
    private String quiz_text;
    @Expose
    @SerializedName("pass_lock_enable")
    private int pass_lock_enable;
    /**
     * Read straight from the JSON next to pass_lock_enable; nothing here checks or transforms it.
     */
    @Expose
    @SerializedName("password_text")
    private String password_text;
    /**
     * This is also an int, so the same rules apply: 0 when the key is absent and a parse failure
     * for non-numeric text.
     */
    @Expose
    @SerializedName("ses_lock")
    private int ses_lock;
    /**
     * Kept as text, so any time arithmetic must parse it first.
     */
    @Expose
    @SerializedName("quiz_time")
    private String quiz_time;
    @Expose
    @SerializedName("tab_id")
    private String tab_id;
    @Expose
    @SerializedName("file_path")
    private String file_path;
    /**
     * This is a separate key from file_path, and neither is built from the other here.
     */
    @Expose
    @SerializedName("download_path")
    private String download_path;
    /**
     * Both limits are strings, and compared as text "9" ranks above "10", so convert them to
     * numbers before checking attempts or scores.
     */
    @Expose
    @SerializedName("max_att")
    private String max_att;
    @Expose
    @SerializedName("cut_off_score")
    private String cut_off_score;
    @Expose
    @SerializedName("rw_indi")
    private String rw_indi;
    @Expose
    @SerializedName("score_enable")
    private String score_enable;
    /**
     * Raw text from the JSON; it is not parsed into a date here.
     */
    @Expose
    @SerializedName("last_sync")
    private String last_sync;

    /**
     * The accessors appear in a different order from the fields; each getter returns its field
     * unchanged and each setter overwrites it.
     */
    public String getIsoffline() {
        return isoffline;
    }

    public void setIsoffline(String isoffline) {
        this.isoffline = isoffline;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getLast_sync() {
        return last_sync;
    }

    public void setLast_sync(String last_sync) {
        this.last_sync = last_sync;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentCFlag() {
        return parentCFlag;
    }

    public void setParentCFlag(String parentCFlag) {
        this.parentCFlag = parentCFlag;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildCFlag() {
        return childCFlag;
    }

    public void setChildCFlag(String childCFlag) {
        this.childCFlag = childCFlag;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public int getQuiz_enable() {
        return quiz_enable;
    }

    public void setQuiz_enable(int quiz_enable) {
        this.quiz_enable = quiz_enable;
    }


    public String getQuiz_text() {
        return quiz_text;
    }

    public void setQuiz_text(String quiz_text) {
        this.quiz_text = quiz_text;
    }

    public int getPass_lock_enable() {
        return pass_lock_enable;
    }

    public void setPass_lock_enable(int pass_lock_enable) {
        this.pass_lock_enable = pass_lock_enable;
    }

    public String getPassword_text() {
        return password_text;
    }

    public void setPassword_text(String password_text) {
        this.password_text = password_text;
    }

    public int getSes_lock() {
        return ses_lock;
    }

    public void setSes_lock(int ses_lock) {
        this.ses_lock = ses_lock;
    }

    public String getQuiz_time() {
        return quiz_time;
    }

    public void setQuiz_time(String quiz_time) {
        this.quiz_time = quiz_time;
    }

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    public String getDownload_path() {
        return download_path;
    }

    public void setDownload_path(String download_path) {
        this.download_path = download_path;
    }

    public String getMax_att() {
        return max_att;
    }

    public void setMax_att(String max_att) {
        this.max_att = max_att;
    }

    public String getCut_off_score() {
        return cut_off_score;
    }

    public void setCut_off_score(String cut_off_score) {
        this.cut_off_score = cut_off_score;
    }

    public String getRw_indi() {
        return rw_indi;
    }

    public void setRw_indi(String rw_indi) {
        this.rw_indi = rw_indi;
    }

    public String getScore_enable() {
        return score_enable;
    }

    public void setScore_enable(String score_enable) {
        this.score_enable = score_enable;
    }


}

/*
 * Maps one tab entry from JSON through Gson. Each field's @SerializedName gives its JSON key, and
 * @Expose marks the field for Gson builders that include only exposed fields. The getters and
 * setters only read and write the fields.
 */
package com.rsa.aarti.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanContentModel {

    /**
     * The ids, name and flag are Strings even where the JSON may send numbers; Gson turns a JSON
     * number into its text when filling a String field.
     */
    @SerializedName("tab_id")
    @Expose
    private String tabId;
    @SerializedName("tab_name")
    @Expose
    private String tabName;
    @SerializedName("tab_c_flag")
    @Expose
    private String tabCFlag;
    @SerializedName("schedule_course_id")
    @Expose
    private String scheduleCourseId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * tab_status, pass_lock_enable and ses_lock are ints, so a key missing from the JSON leaves 0,
     * which readers cannot tell apart from an explicit 0.
     */
    @SerializedName("tab_status")
    @Expose
    private int tab_status;
    @SerializedName("pass_lock_enable")
    @Expose
    private int pass_lock_enable;
    @SerializedName("password_text")
    @Expose
    private String password_text;
    @SerializedName("ses_lock")
    @Expose
    private int ses_lock;


    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabCFlag() {
        return tabCFlag;
    }

    public void setTabCFlag(String tabCFlag) {
        this.tabCFlag = tabCFlag;
    }


    /**
     * scheduleCourseId is a String here while CourseQuiz keeps schedule_course_id as an int, so
     * matching the two needs a conversion.
     */
    public String getScheduleCourseId() {
        return scheduleCourseId;
    }

    public void setScheduleCourseId(String scheduleCourseId) {
        this.scheduleCourseId = scheduleCourseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTab_status() {
        return tab_status;
    }

    public void setTab_status(int tab_status) {
        this.tab_status = tab_status;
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
}

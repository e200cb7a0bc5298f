/*
 * Plain holder for one plan section, with one getter and one setter per field and no logic or
 * validation. The three switch-like values are int and default to 0 when never set. Every other
 * scalar is a String that stays null until set. The section's child items come as a list that the
 * getter and setter pass by reference, so a caller editing the returned list edits this model.
 */
package com.rsa.aarti;

import java.util.ArrayList;

/**
 * One plan section of the content list: the parent plan, its lock and quiz settings, and its
 * content items.
 */
public class ContentMainRecyclerModel {
    private String parentId;
    private String parentName;
    private String parentFlag;
    private String user_Id;
    private String contentId;
    private String percentage;
    private String status;
    private String progress;
    private String videourl;
    /**
     * An int, unlike the other quiz settings, so it reads 0 when the setter is never called.
     */
    private int quiz_enable;
    private String quiz_text;
    /**
     * Kept next to parent_password. Both stay at 0 and null until set.
     */
    private int parent_pass_lock;
    private String parent_password;
    private int parent_ses_lock;
    /**
     * Attempts, score and time are stored as text, so callers must parse them before comparing or
     * counting.
     */
    private String max_att;
    private String cut_off_score;
    private String quiz_time;
    private String rw_indi;
    private String score_enable;
    private String is_offline;
    /**
     * Null until setAllItemsInSection runs. ContentChildRecyclerAdapter shows a null list as zero
     * items.
     */
    private ArrayList<ContentChildAdapterModel> allItemsInSection;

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

    public String getParentFlag() {
        return parentFlag;
    }

    public void setParentFlag(String parentFlag) {
        this.parentFlag = parentFlag;
    }

    public String getUser_Id() {
        return user_Id;
    }

    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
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

    public int getParent_pass_lock() {
        return parent_pass_lock;
    }

    public void setParent_pass_lock(int parent_pass_lock) {
        this.parent_pass_lock = parent_pass_lock;
    }

    public String getParent_password() {
        return parent_password;
    }

    public void setParent_password(String parent_password) {
        this.parent_password = parent_password;
    }

    public int getParent_ses_lock() {
        return parent_ses_lock;
    }

    public void setParent_ses_lock(int parent_ses_lock) {
        this.parent_ses_lock = parent_ses_lock;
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

    public String getQuiz_time() {
        return quiz_time;
    }

    public void setQuiz_time(String quiz_time) {
        this.quiz_time = quiz_time;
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

    public String getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(String is_offline) {
        this.is_offline = is_offline;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<ContentChildAdapterModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    /**
     * Stores the given list by reference, so later changes by the caller show through this model.
     */
    public void setAllItemsInSection(ArrayList<ContentChildAdapterModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}

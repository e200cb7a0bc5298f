/*
 * Plain data holder for one content item inside a plan section: twelve string fields, each with a
 * getter and setter, filled either all at once through the full constructor or one by one after
 * the empty one.
 */
package com.rsa.aarti;

public class ContentChildAdapterModel {

    /**
     * As ContentActivity fills them, parentId and parentName hold the plan a content belongs to,
     * and childId and childName the content itself.
     */
    private String parentId;
    private String parentName;
    private String parentCFlag;
    private String childId;
    private String childName;
    private String childCFlag;
    private String contentDescription;
    private String thumbPath;
/**
 * These four are plain strings like the two flags; ContentActivity passes all six as empty
 * strings, not null.
 */
private String schedule_course_id;
private String tab_id;
private String downloadpath;
private String is_offline;

    /**
     * Leaves every field null until its setter runs.
     */
    public ContentChildAdapterModel() {
    }

    /**
     * The argument order differs from the field order: the two ids and names, the description and
     * the thumb path come first, so callers must pass parentCFlag and childCFlag as the seventh
     * and eighth arguments.
     */
    public ContentChildAdapterModel(String parentId, String parentName, String childId, String childName, String contentDescription, String thumbPath, String parentCFlag, String childCFlag, String schedule_course_id, String tab_id, String downloadpath, String is_offline) {
        this.parentId = parentId;
        this.parentName = parentName;
        this.childId = childId;
        this.childName = childName;
        this.contentDescription = contentDescription;
        this.thumbPath = thumbPath;
        this.parentCFlag = parentCFlag;
        this.childCFlag = childCFlag;
        this.schedule_course_id = schedule_course_id;
        this.tab_id = tab_id;
        this.downloadpath = downloadpath;
        this.is_offline = is_offline;
    }

    /**
     * downloadpath and is_offline are stored as given; no path or flag format is checked here.
     */
    public String getDownloadpath() {
        return downloadpath;
    }

    public void setDownloadpath(String downloadpath) {
        this.downloadpath = downloadpath;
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

    public String getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(String schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    public String getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(String is_offline) {
        this.is_offline = is_offline;
    }
}

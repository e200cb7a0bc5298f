package com.rsa.aarti.filter;

/**
 * One selectable value inside a filter category: its parent (id, title), its own id and title,
 * optional description and thumb, the category's compare_field, and whether it is ticked.
 */
public class FilterChildAdapterModel {
    private String plan_id;
    private String plan_title;
    private String content_id;
    private String content_title;
    private String content_description;
    private String thumb_path;
    private String compare_field;
    private boolean checked;

    public FilterChildAdapterModel(String plan_id, String plan_title, String content_id, String content_title,
                                   String content_description, String thumb_path, String compare_field) {
        this.plan_id = plan_id;
        this.plan_title = plan_title;
        this.content_id = content_id;
        this.content_title = content_title;
        this.content_description = content_description;
        this.thumb_path = thumb_path;
        this.compare_field = compare_field;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getContent_title() {
        return content_title;
    }

    public String getCompare_field() {
        return compare_field;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

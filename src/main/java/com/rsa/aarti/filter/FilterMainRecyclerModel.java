/*
 * Holds one filter section: an id, the title shown in the section list, the compare field used as
 * the selection-map key, and the child items listed when the section is opened.
 */
package com.rsa.aarti.filter;

import java.util.ArrayList;

public class FilterMainRecyclerModel {
    private String plan_id;
    private String plan_title;
    /**
     * The three-argument constructor does not set this, so it stays null until setCompare_field is
     * called. Null then becomes the child adapter's category key.
     */
    private String compare_field;

    /**
     * Stored by reference, so the child adapter's checked-flag changes land in these same item
     * objects.
     */
    private ArrayList<FilterChildAdapterModel> allItemsInSection;

    public FilterMainRecyclerModel() {

    }

    public FilterMainRecyclerModel(String planid, String sectionName, ArrayList<FilterChildAdapterModel> allItemsInSection) {
        this.plan_id = planid;
        this.plan_title = sectionName;
        this.allItemsInSection = allItemsInSection;
    }

    public String getCompare_field() {
        return compare_field;
    }

    public void setCompare_field(String compare_field) {
        this.compare_field = compare_field;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public void setPlan_title(String plan_title) {
        this.plan_title = plan_title;
    }

    public ArrayList<FilterChildAdapterModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<FilterChildAdapterModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}

/*
 * Subclass that only forwards its four constructor arguments to CustomExpandableAdapter and adds
 * no behaviour of its own.
 */
package com.rsa.aarti;

import android.content.Context;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.List;

/**
 * AuditListActivity names the first-commit CustomExpandableAdapter under this name.
 */
public class CustomExpandableListAdapter extends CustomExpandableAdapter {

    public CustomExpandableListAdapter(Context context, List<ExpandableListDataModel> expandableListTitle,
                                       HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> expandableListDetail, ExpandableListView exp) {
        super(context, expandableListTitle, expandableListDetail, exp);
    }
}

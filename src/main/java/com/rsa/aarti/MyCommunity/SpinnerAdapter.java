/*
 * Spinner adapter over strings in which the first item acts as a prompt: isEnabled returns false
 * for position 0, so it cannot be picked from the drop-down. The closed spinner shows text in
 * spinner_drop_list_item. The drop-down rows come from ArrayAdapter and are recoloured by
 * position.
 */
package com.rsa.aarti.MyCommunity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rsa.aarti.R;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {
    private Activity activity;
    private List<String> items;

    /**
     * items is the same list given to ArrayAdapter, so getItem and the superclass read identical
     * data.
     */
    public SpinnerAdapter(Activity context, List<String> objects) {
        super(context, R.layout.spinner_drop_list_item, objects);
        this.items = objects;
        this.activity = context;
    }

    public String getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter, android.widget.ArrayAdapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused when given; otherwise the row is inflated with no parent.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.spinner_drop_list_item, (ViewGroup) null);
        }
        ((TextView) convertView.findViewById(R.id.list_item_forecast_textview)).setText(this.items.get(position));
        return convertView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter, android.widget.Adapter
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The cast holds only if the superclass builds the row from spinner_drop_list_item with a
        // TextView as its root.
        View mView = super.getDropDownView(position, convertView, parent);
        TextView mTextView = (TextView) mView;
        // The first entry acts as a greyed-out hint
        if (position == 0) {
            mTextView.setTextColor(-7829368);
        } else {
            mTextView.setTextColor(-16777216);
        }
        return mView;
    }

    /**
     * Only position 0 is disabled; every other position can be selected.
     */
    public boolean isEnabled(int position) {
        if (position == 0) {
            return false;
        }
        return true;
    }
}

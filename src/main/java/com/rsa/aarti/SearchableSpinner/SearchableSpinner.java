/*
 * performClick replaces the platform dropdown with a freshly built dialog on every tap. Each item
 * is taken from the adapter as String.valueOf(item). The names, shown and positions lists are
 * captured by both the text watcher and the row click listener. filter rebuilds shown and
 * positions together, so the list adapter and the position lookup stay aligned. Choosing a row
 * calls setSelection with the original adapter position, and the dialog is then dismissed.
 */
package com.rsa.aarti.SearchableSpinner;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner whose tap opens a dialog listing its adapter's items with a search field above them;
 * typing keeps the items that contain the text (ignoring case), and a tap on one selects it in the
 * spinner (a new selection is reported to its OnItemSelectedListener).
 */
public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // Without an adapter there is nothing to list, so the click is reported as handled and no
        // dialog opens.
        if (getAdapter() == null) {
            return true;
        }
        // Items are copied when the dialog opens. Later adapter changes are not seen until the
        // next tap.
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < getAdapter().getCount(); i++) {
            names.add(String.valueOf(getAdapter().getItem(i)));
        }
        // positions.get(row) is the spinner position of the row shown at that place.
        final List<Integer> positions = new ArrayList<>();
        final List<String> shown = new ArrayList<>();
        final ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, shown);
        // An empty search matches every name, because contains("") is true. The dialog therefore
        // opens with all items and positions 0 to n-1.
        filter(names, "", shown, positions);

        Context context = getContext();
        EditText search = new EditText(context);
        search.setHint("Search");
        search.setSingleLine(true);
        ListView list = new ListView(context);
        list.setAdapter(listAdapter);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This re-filters on every keystroke. The adapter wraps the same shown list, so
                // notifyDataSetChanged is enough to refresh it.
                filter(names, s.toString(), shown, positions);
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                // Rows map back through positions. For example, with names [Apple, Banana, Cherry]
                // and "an" typed, shown is [Banana] and positions is [1]. Tapping row 0 then
                // selects spinner position 1.
                setSelection(positions.get(row));
                dialog.dismiss();
            }
        });
        dialog.show();
        return true;
    }

    /**
     * Both output lists are cleared first and then grow together, so row i of shown always pairs
     * with positions.get(i). Matching lowercases with the default locale.
     */
    private static void filter(List<String> names, String text, List<String> shown, List<Integer> positions) {
        shown.clear();
        positions.clear();
        String needle = text.toLowerCase();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).toLowerCase().contains(needle)) {
                shown.add(names.get(i));
                positions.add(i);
            }
        }
    }
}

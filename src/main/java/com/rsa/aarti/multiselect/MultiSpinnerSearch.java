/*
 * Replaces the Spinner's dropdown with an AlertDialog built in code each time the spinner is
 * tapped. The item list given to setItems is shared, not copied, so ticking in the dialog sets
 * selected on the caller's own objects. Inside the dialog, a filtered list called shown and a
 * parallel name list drive a multiple-choice ListView; positions in the ListView index shown, not
 * items. Each time the dialog is dismissed, showSelection rebuilds the one-line text and the
 * listener receives the full items list.
 */
package com.rsa.aarti.multiselect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
 * A Spinner that, when tapped, opens a dialog listing its KeyPairBoolData items with check marks
 * and a search box that filters them by name. Ticks change the items' selected flags; when the
 * dialog closes the spinner shows the ticked names and the SpinnerListener gets the whole list.
 */
public class MultiSpinnerSearch extends Spinner {

    private List<KeyPairBoolData> items = new ArrayList<>();
    private SpinnerListener listener;

    public MultiSpinnerSearch(Context context) {
        super(context);
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the choices. position is the index of an item to tick at the start, or -1 for none.
     */
    public void setItems(List<KeyPairBoolData> items, int position, SpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        // An out-of-range position, such as -1, ticks nothing; items already ticked stay ticked.
        if (position >= 0 && position < items.size()) {
            items.get(position).setSelected(true);
        }
        showSelection();
    }

    @Override
    public boolean performClick() {
        // A copy, so filtering can remove entries without touching items.
        final List<KeyPairBoolData> shown = new ArrayList<>(items);
        final List<String> names = new ArrayList<>();
        for (KeyPairBoolData item : shown) {
            names.add(item.getName());
        }

        Context context = getContext();
        // ArrayAdapter keeps the names list itself, so clearing and refilling names in the search
        // watcher changes what the list shows.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names);
        final ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        markChecked(listView, shown);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes shown, the filtered list: with items A, B, C and the query "c", pos
                // 0 is C.
                shown.get(pos).setSelected(listView.isItemChecked(pos));
            }
        });

        EditText search = new EditText(context);
        search.setHint("Search");
        search.setSingleLine(true);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching ignores case under the default locale. An empty query matches every
                // item that has a name, and items whose name is null are not shown once the search
                // text changes.
                String query = s.toString().toLowerCase();
                shown.clear();
                names.clear();
                for (KeyPairBoolData item : items) {
                    if (item.getName() != null && item.getName().toLowerCase().contains(query)) {
                        shown.add(item);
                        names.add(item.getName());
                    }
                }
                adapter.notifyDataSetChanged();
                // ListView check marks belong to positions, so after filtering they are reset from
                // each shown item's flag. Without this, a mark would stay on a row that now holds
                // a different item.
                markChecked(listView, shown);
            }
        });

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (getPrompt() != null) {
            builder.setTitle(getPrompt());
        }
        builder.setView(layout);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Runs whenever the dialog is dismissed, whether through OK or by cancelling, so the
        // listener gets the ticks as they stand at that moment.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showSelection();
                if (listener != null) {
                    listener.onItemsSelected(items);
                }
            }
        });
        builder.show();
        // Not calling super keeps the Spinner's own dropdown from opening.
        return true;
    }

    private static void markChecked(ListView listView, List<KeyPairBoolData> shown) {
        for (int i = 0; i < shown.size(); i++) {
            listView.setItemChecked(i, shown.get(i).isSelected());
        }
    }

    /**
     * The spinner's own text: the ticked names joined by ", ".
     */
    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (KeyPairBoolData item : items) {
            if (item.isSelected()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(item.getName());
            }
        }
        // With A and C ticked the spinner shows "A, C"; with none ticked it shows one empty entry.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{text.toString()});
        setAdapter(adapter);
    }
}

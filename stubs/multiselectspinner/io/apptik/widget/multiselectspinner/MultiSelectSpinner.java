// Stand-in for io.apptik.widget:multiselectspinner (not served): a Spinner that shows a multi-choice dialog of a
// list adapter's items and reports the choices.
package io.apptik.widget.multiselectspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A tap opens a dialog (title from setTitle) listing the list adapter's rows with multiple choice;
 * OK stores the choices, updates the text and calls the listener. The spinner shows the
 * all-checked text, the all-unchecked text, or the chosen items joined by ","; that text is also
 * its getSelectedItem(). The list adapter's rows should be Checkable (e.g. CheckedTextView) to
 * show the check marks.
 */
public class MultiSelectSpinner extends BaseMultiSelectSpinner {

    private ListAdapter listAdapter;
    private boolean[] selected = new boolean[0];
    private String title;
    private String allCheckedText;
    private String allUncheckedText;
    private MultiSpinnerListener listener;

    public MultiSelectSpinner(Context context) {
        super(context);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the items to choose from; all start unchecked. */
    public MultiSelectSpinner setListAdapter(ListAdapter listAdapter) {
        this.listAdapter = listAdapter;
        selected = new boolean[listAdapter.getCount()];
        refreshText();
        return this;
    }

    public MultiSelectSpinner setTitle(String title) {
        this.title = title;
        return this;
    }

    public MultiSelectSpinner setAllCheckedText(String allCheckedText) {
        this.allCheckedText = allCheckedText;
        refreshText();
        return this;
    }

    public MultiSelectSpinner setAllUncheckedText(String allUncheckedText) {
        this.allUncheckedText = allUncheckedText;
        refreshText();
        return this;
    }

    public MultiSelectSpinner setListener(MultiSpinnerListener listener) {
        this.listener = listener;
        return this;
    }

    /** True when there are items and all are checked. */
    public boolean isSelectAll() {
        for (boolean b : selected) {
            if (!b) {
                return false;
            }
        }
        return selected.length > 0;
    }

    /** True when no item is checked. */
    public boolean isSelectNone() {
        for (boolean b : selected) {
            if (b) {
                return false;
            }
        }
        return true;
    }

    /** Opens the multi-choice dialog instead of the spinner's drop-down (nothing to show before setListAdapter). */
    @Override
    public boolean performClick() {
        if (listAdapter == null) {
            return true;
        }
        final ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(listAdapter);
        for (int i = 0; i < selected.length; i++) {
            list.setItemChecked(i, selected[i]);
        }
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(list)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SparseBooleanArray checked = list.getCheckedItemPositions();
                        boolean[] choices = new boolean[listAdapter.getCount()];
                        for (int i = 0; i < choices.length; i++) {
                            choices[i] = checked.get(i);
                        }
                        selected = choices;
                        refreshText();
                        if (listener != null) {
                            listener.onItemsSelected(choices);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    private void refreshText() {
        String text;
        if (isSelectNone()) {
            text = allUncheckedText;
        } else if (isSelectAll()) {
            text = allCheckedText;
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(String.valueOf(listAdapter.getItem(i)));
                }
            }
            text = sb.toString();
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                new String[]{text == null ? "" : text}));
    }
}

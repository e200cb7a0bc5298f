// Stand-in for io.apptik.widget:multiselectspinner (not served): a Spinner that shows a multi-choice dialog of a
// list adapter's items and reports the choices.
package io.apptik.widget.multiselectspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/** Base of the multi-select spinners; holds the listener type. */
public abstract class BaseMultiSelectSpinner extends Spinner {

    /** Told the choices after the dialog is confirmed: selected[i] is item i of the list adapter. */
    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    public BaseMultiSelectSpinner(Context context) {
        super(context);
    }

    public BaseMultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMultiSelectSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

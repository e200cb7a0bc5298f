package com.rsa.aarti.stepform;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical container for form steps. The content screens only declare a field of this type and
 * never fill it, so it is a vertical LinearLayout usable from layouts.
 */
public class VerticalStepperFormView extends LinearLayout {

    public VerticalStepperFormView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public VerticalStepperFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public VerticalStepperFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}

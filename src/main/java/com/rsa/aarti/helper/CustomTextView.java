/*
 * Text view that, when inflated with XML attributes, loads the font named by the roboto_bold
 * string resource from the app's font assets. All three constructors go through init, which
 * applies the font only when attributes are present; setFontName turns a string resource into an
 * asset path and applies the typeface.
 */
package com.rsa.aarti.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.rsa.aarti.R;

public class CustomTextView extends AppCompatTextView {

    private String mCustomFont;
    /**
     * Stored by init for asset access in setFontName and setText.
     */
    Context mContext;

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTextView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;



            // Only the code-only constructor passes null, so views created that way keep the
            // default typeface.
            if (attrs == null) {
                return;
            }

            // set custom ttf font from string

                setFontName(R.string.roboto_bold);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // mCustomFont is checked first, so setText calls from the superclass constructor, made
        // before init has set mContext, never touch mContext.
        if (mCustomFont != null  && mCustomFont.equals(mContext.getResources().getAssets())) {
            text = text + " ";
        }
        super.setText(text, type);
    }

    public void setFontName(int id) {
        // The resource value becomes the asset path, e.g. MyFont becomes font/MyFont.ttf.
        mCustomFont = getResources().getString(id);
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "font/" + mCustomFont + ".ttf");
        setTypeface(typeface);
    }
}

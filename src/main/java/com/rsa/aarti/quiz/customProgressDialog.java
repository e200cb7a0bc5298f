/*
 * A loading dialog that shows only an animated image, 150 by 150 pixels, centred horizontally on
 * screen.
 */
package com.rsa.aarti.quiz;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rsa.aarti.R;

public class customProgressDialog extends Dialog {

    private TextView textView;

    private ProgressBar progressBar;
    private ImageView imageView;


    public customProgressDialog(Context context, int theme) {
        super(context, R.style.CustomProgressDialog);

        WindowManager.LayoutParams wlmp = getWindow()
                .getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        // The back button and outside taps cannot dismiss the dialog, so its owner must call
        // dismiss itself.
        setCancelable(false);

        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                150, 150);

        imageView = new ImageView(context);
        // Glide loads the GIF from the app's assets folder and shows the bundled drawable instead
        // if that load fails. DiskCacheStrategy.RESOURCE caches the decoded result on disk rather
        // than the raw source file.
        Glide.with(context).asGif().load("file:///android_asset/vodafone_loading.gif").error(R.drawable.vodafone_loading).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);

        layout.addView(imageView, layoutParams);
        addContentView(layout, layoutParams);


    }
}

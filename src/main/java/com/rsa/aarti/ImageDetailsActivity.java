package com.rsa.aarti;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

/**
 * Shows a post's image full screen (SpeakDetailActivity): the URL comes in the "IMAGE" extra and
 * the toolbar title in "tooltext".
 */
public class ImageDetailsActivity extends AppCompatActivity {

    Context context;
    Toolbar toolbar;
    TextView txttitle;
    ImageView imgdetails;
    String image, tooltext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagedetails);
        context = this;

        toolbar = findViewById(R.id.imagedetails_toolbar);
        txttitle = findViewById(R.id.txtimagedetailstitle);
        imgdetails = findViewById(R.id.imagedetails_image);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        image = getIntent().getStringExtra("IMAGE");
        tooltext = getIntent().getStringExtra("tooltext");
        txttitle.setText(tooltext);
        Glide.with(context).load(image).into(imgdetails);
    }
}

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
 * Previews an image full size: a knowledge-centre image (KnowledgeCenterContent) or a batch photo
 * (CustomExpandableAdapter) or a post's image (ImageDetailsActivity). The URL comes in the "IMAGE" extra and
 * the toolbar title (plan title or batch location) in "tooltext".
 */
public class ImagepreviewActivity extends AppCompatActivity {

    Context context;
    Toolbar toolbar;
    TextView txttitle;
    ImageView imgpreview;
    String image, tooltext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepreview);
        context = this;

        toolbar = findViewById(R.id.imagepreview_toolbar);
        txttitle = findViewById(R.id.txtimagepreviewtitle);
        imgpreview = findViewById(R.id.imagepreview_image);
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
        Glide.with(context).load(image).into(imgpreview);
    }
}

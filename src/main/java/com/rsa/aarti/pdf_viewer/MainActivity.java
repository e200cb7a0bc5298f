/*
 * Activity that opens one pdf file with PdfRenderer and shows a single page as a bitmap. The path
 * is read from preferences. The renderer is opened once in onCreate and closed, together with its
 * file descriptor, in onDestroy. showPage is the only code that changes pageIndex. The previous
 * and next buttons step pageIndex by one and are enabled only when that step stays in range, which
 * keeps openPage from receiving a bad index.
 */
package com.rsa.aarti.pdf_viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rsa.aarti.R;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;

import java.io.File;

/**
 * Shows a downloaded pdf (KnowledgeCenterContent) one page at a time with previous/next buttons.
 * No extra is passed: the file path comes from the "pdffilepath" preference written just before
 * this screen is started. If the file cannot be opened, a toast says so and the screen stays empty.
 */
public class MainActivity extends AppCompatActivity {

    Context context;
    Toolbar toolbar;
    TextView txttitle, txtpage;
    ImageView imgpage;
    ImageButton btnprev, btnnext;
    DBHandler dbHandler;
    String pdffilepath, lang_code;
    String notavailabletoast = "";
    ParcelFileDescriptor fileDescriptor;
    PdfRenderer pdfRenderer;
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);
        context = this;
        dbHandler = new DBHandler(context);
        // Needs context and dbHandler to be set on the lines above.
        initiatelangconstants();

        toolbar = findViewById(R.id.pdfviewer_toolbar);
        txttitle = findViewById(R.id.txtpdfviewertitle);
        txtpage = findViewById(R.id.txtpdfpage);
        imgpage = findViewById(R.id.pdfviewer_page);
        btnprev = findViewById(R.id.btnpdfprev);
        btnnext = findViewById(R.id.btnpdfnext);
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

        btnprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(pageIndex - 1);
            }
        });
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(pageIndex + 1);
            }
        });

        // With no saved path, the empty-string default yields a File that cannot be opened, and
        // the failure path below runs.
        pdffilepath = (String) SharedPref.getFromPrefs(context, "pdffilepath", "");
        File file = new File(pdffilepath);
        txttitle.setText(file.getName());
        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pdfRenderer stays null when opening or parsing fails. Returning here with both buttons
        // disabled keeps showPage, which dereferences it, from running.
        if (pdfRenderer == null) {
            btnprev.setEnabled(false);
            btnnext.setEnabled(false);
            Toast.makeText(context, notavailabletoast, Toast.LENGTH_SHORT).show();
            return;
        }
        showPage(0);
    }

    /**
     * Renders page {@code index} (0-based) at twice its point size on a white background, and
     * enables previous/next only where a page exists.
     */
    private void showPage(int index) {
        PdfRenderer.Page page = pdfRenderer.openPage(index);
        // Twice the page size in points: a 612 x 792 page becomes a 1224 x 1584 bitmap, about 7.8
        // MB at 4 bytes per pixel, and render fills the whole bitmap because no clip or matrix is
        // given.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
        // A new bitmap is transparent, so it is filled white first; otherwise pages without their
        // own background would let the view behind show through.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // PdfRenderer allows only one open page at a time, so this page must be closed before the
        // next showPage can open another.
        page.close();
        imgpage.setImageBitmap(bitmap);

        pageIndex = index;
        int count = pdfRenderer.getPageCount();
        txtpage.setText((index + 1) + " / " + count);
        btnprev.setEnabled(index > 0);
        // For a 5-page file at index 4, the label reads "5 / 5" and next is disabled.
        btnnext.setEnabled(index < count - 1);
    }

    @Override
    protected void onDestroy() {
        try {
            // The renderer is closed before the descriptor it reads from. Each is checked
            // separately because the descriptor may have opened even when the renderer failed.
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "t_not_available").equals("")) {
            notavailabletoast = dbHandler.getLabelName(lang_code, "t_not_available");
        } else {
            notavailabletoast = "Not available .";
        }
    }
}

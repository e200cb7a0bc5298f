package com.rsa.aarti;

import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;

/**
 * Shows a file or page from the "url" extra, as WebActivity does: a post's pdf (SpeakDetailActivity,
 * which also passes "filetype") or a quiz's pdf content (Quiz_Frag). The title is the label "document".
 */
public class WebViewActivity extends WebActivity {

    @Override
    protected String title() {
        String lang_code = (String) SharedPref.getFromPrefs(this, "lang_code", "");
        String documenttitle = new DBHandler(this).getLabelName(lang_code, "document");
        if (documenttitle.equals("")) {
            documenttitle = "Document";
        }
        String filetype = getIntent().getStringExtra("filetype");
        // Quiz_Frag passes no file type; a post's type (e.g. "pdf") is shown beside the title.
        if (filetype != null && !filetype.equals("")) {
            return documenttitle + " (" + filetype.toUpperCase() + ")";
        }
        return documenttitle;
    }
}

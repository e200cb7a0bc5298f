package com.rsa.aarti;

/**
 * Shows a post's image full screen (SpeakDetailActivity), as ImagepreviewActivity shows any image:
 * the URL comes in the "IMAGE" extra and the toolbar title in "tooltext".
 */
public class ImageDetailsActivity extends ImagepreviewActivity {
}

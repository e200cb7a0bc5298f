/*
 * Downloads an image from a URL, encodes it as PNG Base64 text and writes it to the RbacDB row for
 * the given menu id. run ignores getBitmap's return value, so the work matters only for its effect
 * on the database. Android forbids network access on the main thread, so this has to run on a
 * background thread.
 */
package com.rsa.aarti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;

import com.rsa.aarti.database.tuneemv5Db.RbacDB;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LongThread implements Runnable {
   Context context;
   String imageurl,menuId;
   RbacDB rbacDB;
   public LongThread(Context context,String imageurl,String menuId,Handler handler){
        this.context=context;
        this.imageurl=imageurl;
        this.menuId=menuId;
    }

    @Override
    public void run() {
        getBitmap(imageurl);
    }

    // Downloads the image, stores it Base64-encoded for the menu entry and returns the encoded text
    private String getBitmap(String url) {
        rbacDB=new RbacDB(context);
        String base64=null;
        Bitmap bm = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL aURL = new URL(imageurl);
            conn = (HttpURLConnection) aURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();

             // decodeStream returns null for data it cannot decode; BitMapToString then throws,
             // the catch prints it, and nothing is stored.
             bm= BitmapFactory.decodeStream(is);
            base64 = BitMapToString(bm);
            // A menuId that is not an integer throws here and is caught below, so nothing is
            // written.
            rbacDB.updateImage(base64,Integer.parseInt(menuId));
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return base64;
    }
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String  temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }
}

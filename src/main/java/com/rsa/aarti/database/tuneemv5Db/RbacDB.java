/*
 * Keeps the menu list in RbacTable. Server menu results are stored with a full icon URL, and for
 * each visible icon the image column holds the local path of a file fetched in the background. The
 * readers return menus filtered by menu_flag and sorted by menu_order, all menus, or one menu's
 * name, while updateImage and the delete methods change rows by menu_id. Each database method
 * opens the helper's writable database and closes the helper before returning. downloadFile queues
 * an asynchronous download, while getBitmapFromURL blocks the calling thread on network I/O.
 */
package com.rsa.aarti.database.tuneemv5Db;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.Pojo.MenuModel;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.quiz.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RbacDB extends TableDetails.RbacTable {

    private Context context;
    private DBHelper dbHelper;
    /**
     * Reassigned by each Open() and usable only until the matching Close().
     */
    private SQLiteDatabase database;

    public RbacDB(Context context) {
        this.context = context;
        dbHelper = new DBHelper(this.context);
    }

    /**
     * Opens an HTTP connection to src and decodes the response body as a bitmap. It returns null
     * on any IOException, and BitmapFactory also yields null when the bytes are not an image. The
     * stream and connection are released on every path. Android forbids this network call on the
     * main thread.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } finally {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // insert or replace menu rows; visible icons are downloaded locally
    public long insertMobileMenu(List<MenuModel.Message.Data.Result> results) {

        // getMenuIcon() must not be null because it is compared with equals. Returns the last row
        // id: 0 for an empty list, or -1 if the last replace failed.
        Open();
        long eventid = 0;
        for (MenuModel.Message.Data.Result data : results) {
            ContentValues value = new ContentValues();

            value.put("menu_id", data.getMenuId());
            value.put("menu_code", data.getMenuCode());
            value.put("menu_order", data.getMenuOrder());
            value.put("menu_name", data.getMenuName());
            value.put("iconv", data.getIconVisible());
            // A non-empty icon name is prefixed with the media base path. An empty name is stored
            // as the empty string.
            if (!data.getMenuIcon().equals("")) {
                value.put("menu_icon", "https://media.example/web/" + data.getMenuIcon());
            } else {
                value.put("menu_icon", data.getMenuIcon());
            }
            // A download starts only when an icon exists and the visibility flag is exactly the
            // string "1". In every other case the row gets no image value from this insert.
            if (!data.getMenuIcon().equals("") && data.getIconVisible().equals("1")) {
                // The stored value is the target path that downloadFile returns before the
                // download finishes, so the file may not exist yet when the row is read back.
                value.put("image", downloadFile(APIClient.fileUrl("https://media.example/web/" + data.getMenuIcon())));
            }
            value.put("menu_flag", data.getMenuFlag());

            eventid = database.replace("RbacTable", null, value);
            Log.v("DB_Filter_Insert", eventid + "");
        }
        Close();
        return eventid;
    }

    //update image
    public long updateImage(String image,int menuId) {

        // Returns the number of rows updated, which is 0 when no row has this menuId.
        Open();
        long eventid = 0;
        ContentValues value = new ContentValues();
        value.put("image",image);
        eventid = database.update("RbacTable",value,"menu_id=" + menuId,null);
        Close();
        return eventid;

    }



    /**
     * Returns the menus whose menu_flag equals id, sorted by menu_order, or an empty list when
     * none match.
     */
    public List<MobileMenuModel> getMobileMenu(String id) {
        List<MobileMenuModel> data = new ArrayList<>();
        Open();

        String selectQuery = "SELECT  * FROM RbacTable WHERE menu_flag = ? ORDER BY menu_order";

        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            do {
                MobileMenuModel d = new MobileMenuModel();
                d.setMenu_id(cursor.getString(cursor.getColumnIndex("menu_id")));
                d.setMenu_code(cursor.getString(cursor.getColumnIndex("menu_code")));
                d.setMenu_order(cursor.getString(cursor.getColumnIndex("menu_order")));
                d.setIcon_visible(cursor.getString(cursor.getColumnIndex("iconv")));
                d.setMenu_name(cursor.getString(cursor.getColumnIndex("menu_name")));
                d.setMenu_icon(cursor.getString(cursor.getColumnIndex("menu_icon")));
                d.setMenu_flag(cursor.getString(cursor.getColumnIndex("menu_flag")));
                d.setImage(cursor.getString(cursor.getColumnIndex("image")));
                data.add(d);
            } while (cursor.moveToNext());

        }
        cursor.close();
        Close();

        return data;
    }

    /**
     * Same row mapping as getMobileMenu, but with no filter and no ordering.
     */
    public List<MobileMenuModel> getAllMobileMenu() {
        List<MobileMenuModel> data = new ArrayList<>();
        Open();

        String selectQuery = "SELECT  * FROM RbacTable";

        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                MobileMenuModel d = new MobileMenuModel();
                d.setMenu_id(cursor.getString(cursor.getColumnIndex("menu_id")));
                d.setMenu_code(cursor.getString(cursor.getColumnIndex("menu_code")));
                d.setMenu_order(cursor.getString(cursor.getColumnIndex("menu_order")));
                d.setIcon_visible(cursor.getString(cursor.getColumnIndex("iconv")));
                d.setMenu_name(cursor.getString(cursor.getColumnIndex("menu_name")));
                d.setMenu_icon(cursor.getString(cursor.getColumnIndex("menu_icon")));
                d.setMenu_flag(cursor.getString(cursor.getColumnIndex("menu_flag")));
                d.setImage(cursor.getString(cursor.getColumnIndex("image")));
                data.add(d);
            } while (cursor.moveToNext());

        }
        cursor.close();
        Close();

        return data;
    }

    /**
     * Walks every matching row and keeps the last menu_name, so duplicate flag and code pairs
     * resolve to whichever row the cursor yields last. Returns an empty string when nothing
     * matches.
     */
    public String getMobileMenuname(String id, String code) {
        String data = "";
        Open();

        String selectQuery = "SELECT  * FROM RbacTable WHERE menu_flag = ? AND menu_code = ?";

        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(id), String.valueOf(code)});
        if (cursor.moveToFirst()) {
            do {

                data = cursor.getString(cursor.getColumnIndex("menu_name"));

            } while (cursor.moveToNext());

        }
        cursor.close();
        Close();

        return data;
    }

    public void delete_TablebyMenuId(int menuId) {
        Open();
        // Removes only rows with this menu_id. A downloaded icon file stays on disk.
        long DeletedWishlist = database.delete("RbacTable", "menu_id = " + menuId, null);

        Log.i("Deleted_WishList", DeletedWishlist + "");
        Close();
    }

    public void Delete_Table() {
        Open();
        // Deletes every menu row and logs how many were removed.
        long Deleted = database.delete("RbacTable", null, null);

        Log.i("Deleted", Deleted + "");
        Close();
    }

    public void Open() {
        database = dbHelper.getWritableDatabase();
    }

    public void Close() {
        dbHelper.close();
    }

    /**
     * Fetches url on the calling thread and writes it into the app's private imageDir as
     * profile.jpg, replacing that file on every call. It returns the directory's path, not the
     * file's path.
     */
    private String saveToInternalStorage(String url) {
        Bitmap bitmapImage = getBitmapFromURL(url);
        ContextWrapper cw = new ContextWrapper(context);
        // private app directory "app_imageDir"
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath=new File(directory,"profile.jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Saves the file under filesDir/tuneemmenu, named after the text following the last '/' in
     * url. For example, ".../icons/home.png" is saved as home.png, and a url with no '/' uses the
     * whole string as the name. The download runs asynchronously, and this method returns the
     * expected full path at once.
     */
    public String downloadFile(String url) {
        String file_name = url.substring(url.lastIndexOf('/') + 1);
        String path = context.getApplicationContext().getFilesDir().getAbsolutePath()+"/tuneemmenu";

        PRDownloader.download(url, path, file_name)
                .build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // On failure, Constants.closeDialog is called with the context and a short
                        // retry toast is shown. The file at the returned path is then missing.
                        Constants.closeDialog(context);
                        Toast.makeText(context,  "Try Again. .", Toast.LENGTH_SHORT).show();
                    }


                });

        path = path + "/" + file_name;
        return path;
    }



}

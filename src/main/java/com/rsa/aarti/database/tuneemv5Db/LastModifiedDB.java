/*
 * Records per-module sync times in LastModifiedTable and returns them all. Like the other DB
 * classes, each method opens the database through its own DBHelper and closes it before returning.
 */
package com.rsa.aarti.database.tuneemv5Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rsa.aarti.Model.LastModifiedModel;

import java.util.ArrayList;
import java.util.List;

public class LastModifiedDB extends TableDetails.LastModifiedTable {
    private SQLiteDatabase database;
    private DBHelper dbHelper;
    private Context context;

    public LastModifiedDB(Context context) {
        this.context = context;
        dbHelper = new DBHelper(context);
    }


    /**
     * The table's only unique column is the autoincrement id, which is not supplied, so replace
     * adds a new row on each call. Returns that row id, or -1 on failure.
     */
    public long insertlastSync(LastModifiedModel medicList) {
        long result = 0;
        Open();
        ContentValues values = new ContentValues();
        values.put("module_name", medicList.getModulename());
        values.put("last_sync", medicList.getLast_sync());
        result = database.replace("LastModifiedTable", null, values);
        Log.v("DB_Filter_Insert", "" + result);
        Close();
        return result;
    }

    /**
     * Returns every row in cursor order, so a module saved twice appears twice; an empty table
     * gives an empty list.
     */
    public List<LastModifiedModel> getLastSync() {
        List<LastModifiedModel> saveList = new ArrayList<>();
        Open();
        String selectQuery = "SELECT  * FROM LastModifiedTable";
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                LastModifiedModel flag = new LastModifiedModel();
                flag.setModulename(cursor.getString(cursor.getColumnIndex("module_name")));
                flag.setLast_sync(cursor.getString(cursor.getColumnIndex("last_sync")));
                saveList.add(flag);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Close();
        return saveList;
    }

    public void delete_TablebyMenuId(int wshlist_id) {
        Open();
        // Removes only the row whose autoincrement id equals wshlist_id.
        String where = "id = " + wshlist_id;
        int delete_wish_list = database.delete("LastModifiedTable", where, null);
        Log.i("Deleted_WishList", "" + delete_wish_list);
        Close();
    }

    public void Delete_Table() {
        Open();
        // A null where clause clears every sync record.
        String where = null;
        int delete_wish_list = database.delete("LastModifiedTable", where, null);
        Log.i("Deleted", "" + delete_wish_list);
        Close();

    }


    public void Open() {
        // Sets the database field that every other method here uses; Close ends it.
        database = dbHelper.getWritableDatabase();
    }

    public void Close() {
        dbHelper.close();
    }
}

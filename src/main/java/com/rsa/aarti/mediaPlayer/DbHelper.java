/*
 * SQLiteOpenHelper for the videotime.db file: the table is created when the file is first opened,
 * and a higher DB_VERSION drops the table and creates it again.
 */
package com.rsa.aarti.mediaPlayer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that holds TimeDB's playback bookmarks (TimeTable).
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "videotime.db";
    private static final int DB_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TableData.VideoCapturetimeTable.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored row; nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TableData.VideoCapturetimeTable.TABLE_NAME);
        onCreate(db);
    }
}

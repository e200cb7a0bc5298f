/*
 * Holds the SQLite schema text for two tables as constants. Each nested class carries a table
 * name, column names and a CREATE TABLE statement built from them. The column constants are
 * protected, so code reaches them by extending a nested class, as TimeDB does.
 */
package com.rsa.aarti.mediaPlayer;

import android.provider.BaseColumns;

public class TableData {

    public static abstract class VideoCapturetimeTable implements BaseColumns {
        protected static final String TABLE_NAME = "TimeTable";
        protected static final String ID = "id";
        protected static final String VIDEONAME = "Name";
        protected static final String CURRENTTIME = "currenttime";
        protected static final String ISPLAYED = "isPlayed";
        protected static final String URL = "Url";
        protected static final String DATETIME = "fromdate";

        /**
         * Every column is TEXT and id is UNIQUE, so a second row with the same id fails to insert.
         * The statement expands to CREATE TABLE TimeTable (id TEXT UNIQUE,Name TEXT,currenttime
         * TEXT,isPlayed TEXT,Url TEXT,fromdate TEXT).
         */
        public static final String CREATE_TABLE = "CREATE TABLE "
                  +  TABLE_NAME  + " ("
                  + ID + " TEXT UNIQUE,"
                  + VIDEONAME + " TEXT,"
                  + CURRENTTIME + " TEXT,"
                  + ISPLAYED + " TEXT,"
                  + URL + " TEXT,"
                   + DATETIME + " TEXT)";

    }


    public static abstract class CommentTable implements BaseColumns {
        protected static final String TABLE_NAME = "CommentTab";
        /**
         * Redeclares BaseColumns._ID, so within this class and its subclasses _ID means the column
         * Id.
         */
        protected static final String _ID = "Id";

        protected static final String COMMENT = "comment";
        protected static final String DURATION = "duration";
        protected static final String VIDEODURATION = "videoduration";
        protected static final String SNO = "sno";
        protected static final String TOTALDURATION = "total";
        protected static final String NAME = "name";
        protected static final String VIDEONAME = "videoname";

        /**
         * The table name is written literally here rather than taken from TABLE_NAME, so renaming
         * one means editing both.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " +
                "CommentTab (" + _ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COMMENT + " TEXT,"
                  +DURATION +" TEXT,"
                + VIDEODURATION +" TEXT,"
                + SNO +" TEXT,"
                + TOTALDURATION +" TEXT,"
                + NAME +" TEXT,"
                + VIDEONAME + " TEXT)";

    }


}

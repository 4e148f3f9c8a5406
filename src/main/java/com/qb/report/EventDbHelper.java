/*
 * Creates the SQLite file qb_report.db at schema version 1 with two tables: events, holding event
 * text and a timestamp, and props, holding a type, a timestamp and an optional value.
 */
package com.qb.report;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database behind QBDataContentProvider: queued events and stored properties. */
public class EventDbHelper extends SQLiteOpenHelper {
    public EventDbHelper(Context context) {
        super(context, "qb_report.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT NOT NULL, ts INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE props (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, ts INTEGER NOT NULL, value TEXT)");
    }

    /**
     * Empty, so raising the version leaves existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

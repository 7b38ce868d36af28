/*
 * Progress rows are grouped by download path, with one row per thread id. The constructor only
 * builds the open helper, so the database and table are created on the first get…Database call.
 * update changes only rows that save has already inserted, so save must run first for a path.
 * getData reads the rows back as a thread-id-to-length map, and delete removes every row for the
 * path.
 */
package com.zenvidex.dhbplugin.file;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/** Keeps each download thread's progress per URL in a small SQLite table, for resuming. */
public class FileService {
    private final SQLiteOpenHelper helper;

    public FileService(Context context) {
        // The schema is at version 1. onUpgrade drops the table and creates it again, so every
        // stored progress row is lost on an upgrade.
        helper = new SQLiteOpenHelper(context, "download.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog (id INTEGER PRIMARY KEY AUTOINCREMENT, downpath VARCHAR(100), threadid INTEGER, downlength INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL("DROP TABLE IF EXISTS filedownlog");
                onCreate(db);
            }
        };
    }

    public Map<Integer, Integer> getData(String path) {
        Map<Integer, Integer> data = new HashMap<Integer, Integer>();
        // An unknown path gives an empty map. If one path holds several rows for the same thread
        // id, the row read last overwrites the others in the map.
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT threadid, downlength FROM filedownlog WHERE downpath=?", new String[]{path});
        while (cursor.moveToNext()) {
            data.put(cursor.getInt(0), cursor.getInt(1));
        }
        cursor.close();
        return data;
    }

    public void save(String path, Map<Integer, Integer> map) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // All inserts share one transaction and are committed together. If an exception escapes
        // before setTransactionSuccessful, endTransaction in the finally block rolls them back.
        db.beginTransaction();
        try {
            // These are plain inserts, never replacements, so calling save again for the same path
            // adds a second set of rows.
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                ContentValues values = new ContentValues();
                values.put("downpath", path);
                values.put("threadid", entry.getKey());
                values.put("downlength", entry.getValue());
                db.insert("filedownlog", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void update(String path, int threadId, int pos) {
        ContentValues values = new ContentValues();
        values.put("downlength", pos);
        // The row is matched on both path and thread id. When no such row exists, nothing is
        // written and the position is not recorded.
        helper.getWritableDatabase().update("filedownlog", values, "downpath=? AND threadid=?", new String[]{path, String.valueOf(threadId)});
    }

    public void delete(String path) {
        helper.getWritableDatabase().delete("filedownlog", "downpath=?", new String[]{path});
    }
}

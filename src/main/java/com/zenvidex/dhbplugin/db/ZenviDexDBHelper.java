/*
 * Manages the app's local SQLite database through one shared helper and defines three tables:
 * notebook, and s_history and ods_history, which have identical columns. Callers get the helper
 * from getInstance and then a connection from getWritableDb, which records each opened database in
 * a static list so that closeAll can close them together. onCreate creates the tables and
 * onUpgrade runs it again; because every statement uses "if not exists", tables that already exist
 * keep their columns and rows.
 */
package com.zenvidex.dhbplugin.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ZenviDexDBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "rsungdb";
    public static final int DB_VERSION = 1;

    /**
     * Set only by getInstance, which also creates the databases list, so getInstance must run
     * before getWritableDb or closeAll.
     */
    public static ZenviDexDBHelper instance;
    public static List<SQLiteDatabase> databases;
    public static final String CREATE_S_HISTORY = "create table if not exists s_history"
            + "(_id integer primary key autoincrement,"
            + "s_content text,"
            + "s_time text,"
            + "flag text"
            + ")";
    public static final String CREATE_ODS_HISTORY = "create table if not exists ods_history"
            + "(_id integer primary key autoincrement,"
            + "s_content text,"
            + "s_time text,"
            + "flag text"
            + ")";

    private SQLiteDatabase database = null;

    public static final String SQL_RENAME_TABLE = "alter table A rename to temp_A";
    public static final String CREATE_NOTEBOOK = "create table if not exists notebook"
            + "(_id integer primary key autoincrement,"
            + "rs_index text,"
            + "rs_name text,"
            + "rs_job text,"
            + "rs_img number,"
            + "rs_type number,"
            + "rs_uri text"
            + ")";

    public ZenviDexDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static void closeAll() {
        for (SQLiteDatabase sqLiteDatabase : databases) {
            sqLiteDatabase.close();
        }
    }

    public static ZenviDexDBHelper getInstance(Context ctx) {
        if (instance == null) {
            // The application context lets the long-lived singleton avoid holding on to an
            // Activity.
            instance = new ZenviDexDBHelper(ctx.getApplicationContext());
            databases = new ArrayList<>();
        }
        return instance;
    }

    public synchronized SQLiteDatabase getWritableDb() {
        if (database == null) {
            // The connection is opened once and then reused, and the method is synchronized so
            // concurrent callers do not open it twice.
            database = instance.getWritableDatabase();
        }
        // remember the opened database so closeAll() can close it
        if (!databases.contains(database)) {
            databases.add(database);
        }
        return database;
    }

    public boolean tableExists(String tableName, SQLiteDatabase db) {
        if (tableName == null) {
            return false;
        }
        int counter = 0;
        try {
            // Counts sqlite_master rows that are tables with this name, so the result is 1 when
            // the table exists and 0 when it does not.
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
            // The name is trimmed first, so " notebook " matches the notebook table.
            Cursor cursor = db.rawQuery(sql, new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                counter = cursor.getInt(0);
            }
        } catch (Exception e) {
            // Any query error is reported as the table being absent.
            return false;
        }

        return counter > 0;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_NOTEBOOK);
        db.execSQL(CREATE_S_HISTORY);
        db.execSQL(CREATE_ODS_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Running onCreate again only adds tables that are missing; existing ones are left as they
        // are.
        onCreate(db);
    }

}

/*
 * Stores area records in a local SQLite table and looks them up by area id. A lazily created
 * singleton opens the database named CityDb at version 1, and creating that database runs the
 * single CREATE TABLE statement. The delete, exists and query methods each open a handle through
 * the helper, run one parameterised statement on area_id and close it. A separate writable handle
 * is cached in a static field by getDatabase and closed by closeDatabase.
 */
package com.rs.dhb.i.citydb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rs.dhb.i.region.Region;

import java.util.ArrayList;
import java.util.List;

public class CityDbHelper extends SQLiteOpenHelper {

    /**
     * Five text columns, and every lookup below filters on area_id.
     */
    private static final String createTableSql = "CREATE TABLE CityInfo(area_id varchar(50),parent_id varchar(50),level_num varchar(50),pinyin varchar(50),area_name varchar(50))";
    private static CityDbHelper instance;
    /**
     * One handle shared by all callers of getDatabase, kept open until closeDatabase runs.
     */
    private static SQLiteDatabase database;

    private CityDbHelper(Context context) {
        super(context, "CityDb", null, 1);
    }

    public CityDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static void closeDatabase(){
        database.close();
    }

    /**
     * The first call builds the helper with its context, and later calls return that same object
     * and ignore their argument.
     */
    public static CityDbHelper getInstance(Context context) {
        if (instance == null)
            instance = new CityDbHelper(context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    /**
     * A version change runs the same CREATE TABLE as a fresh install.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public void deleteCity(String city_id) {
        SQLiteDatabase db = getWritableDatabase();
        if (db.isOpen()) {
            // The id is bound as an argument, so quotes inside it are not parsed as SQL.
            db.execSQL("delete from CityInfo where area_id=?", new String[]{city_id});
            db.close();
        }
    }

    public Boolean hasCity(String city_id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from CityInfo where area_id = ?", new String[]{String.valueOf(city_id)});
        Boolean result;
        // One row is enough: moveToNext returns true as soon as the result holds a first row.
        if (cursor.moveToNext()) {
            result = true;
        } else
            result = false;
        db.close();
        return result;
    }

    /**
     * Writes through the caller's handle and leaves it open, so the caller must close it.
     */
    public void insertCity(String first_city, String second_city, String third_city, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("first_city", first_city);
        values.put("second_city", second_city);
        values.put("third_city", third_city);
        db.insert("CityInfo", null, values);
        System.out.println("insert success");
    }

    /**
     * It reads the static instance, so getInstance must have run first; synchronized makes
     * concurrent first callers share one handle.
     */
    public synchronized SQLiteDatabase getDatabase(){
        if (database==null){
            database=instance.getWritableDatabase();
        }
        return database;
    }

    public List<Region> queryCities(String city_id) {
        List<Region> list = new ArrayList<Region>();
        Region city;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from CityInfo where area_id = ?", new String[]{String.valueOf(city_id)});
        // One Region is added per matching row, so the list size equals the match count, and an
        // unknown id gives an empty list.
        while (cursor.moveToNext()) {
            city = new Region();
            list.add(city);
        }
        db.close();
        return list;
    }
}

/*
 * Keeps the channel lists in a local SQLite database with two tables of the same layout, chosen by
 * name on each call. getInstance shares one helper per application context. addCate and empty
 * write, initIsShow resets a flag, and getChannels reads a table back in save order. HaveData and
 * HaveLoginData tell whether each table has rows.
 */
package com.pelvavia.www.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvavia.www.model.bean.ChannelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels kept on the phone: "cate" holds the guest's, "loginCate" the logged-in user's,
 * in the order they were saved, one row per channel id.
 */
public class SQLiteDB extends SQLiteOpenHelper {

    private static final String DB_NAME = "channel.db";
    private static SQLiteDB sInstance;
    private final Context mContext;
    private final Gson mGson = new Gson();

    private SQLiteDB(Context context) {
        super(context, DB_NAME, null, 1);
        mContext = context;
    }

    /**
     * One helper for the application (a host that makes a new application gets a new one).
     */
    public static synchronized SQLiteDB getInstance(Context context) {
        // A context whose application context differs from the stored one replaces the helper, so
        // each new application gets a helper on its own context.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new SQLiteDB(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{"cate", "loginCate"}) {
            // AUTOINCREMENT keeps _id rising and never reuses a value, so ordering by it follows
            // save order. The UNIQUE id column is what the replace in addCate keys on.
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " id INTEGER UNIQUE, name TEXT, isShow INTEGER DEFAULT 0)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves a channel at the end of the table; a channel with the same id is replaced.
     */
    public void addCate(ChannelBean.MyChannelBean bean, String table) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("name", bean.getName());
        // Replace deletes the old row and inserts a new one. A re-saved channel therefore gets a
        // new _id, moves to the end, and its isShow goes back to 0.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void empty(String table) {
        getWritableDatabase().delete(table, null, null);
    }

    /**
     * Marks every channel of the table as not shown yet.
     */
    public void initIsShow(String table) {
        ContentValues values = new ContentValues();
        values.put("isShow", 0);
        getWritableDatabase().update(table, values, null, null);
    }

    public List<ChannelBean.MyChannelBean> getChannels(String table) {
        List<ChannelBean.MyChannelBean> list = new ArrayList<>();
        // Reads only id and name, ordered by _id.
        Cursor cursor = getReadableDatabase().query(table, new String[]{"id", "name"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                // Each row goes through a JsonObject so that Gson builds the bean, which leaves
                // every field other than id and name at its default.
                JsonObject json = new JsonObject();
                json.addProperty("id", cursor.getInt(0));
                json.addProperty("name", cursor.getString(1));
                list.add(mGson.fromJson(json, ChannelBean.MyChannelBean.class));
            }
        } finally {
            // The cursor is closed even if building a bean throws.
            cursor.close();
        }
        return list;
    }

    public boolean HaveData() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "cate") > 0;
    }

    public boolean HaveLoginData() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "loginCate") > 0;
    }
}

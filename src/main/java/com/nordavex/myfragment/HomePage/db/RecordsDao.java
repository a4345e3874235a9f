/*
 * Wraps the history table. addRecords checks isHasRecord before inserting, getRecordsList reads
 * the names in id order, and deleteAllRecords empties the table. Each method gets its database
 * from the helper, which opens the file on first use.
 */
package com.nordavex.myfragment.HomePage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史的读写. 同一内容只保存一次, 列表按保存的先后(最早的在前).
 */
public class RecordsDao {

    private RecordSQLiteOpenHelper helper;

    public RecordsDao(Context context) {
        helper = new RecordSQLiteOpenHelper(context);
    }

    /** 保存一条搜索记录 (已有的不再保存) */
    public void addRecords(String record) {
        // An exact-match check through a bound parameter, e.g. saving "a", "b", "a" stores two
        // rows.
        if (isHasRecord(record)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", record);
        helper.getWritableDatabase().insert("records", null, values);
    }

    /** 是否已有这条记录 */
    public boolean isHasRecord(String record) {
        Cursor cursor = helper.getReadableDatabase().query("records", null, "name = ?", new String[]{record}, null, null, null);
        // moveToFirst is false on an empty result, so "no match" and "empty table" both give
        // false.
        boolean has = cursor.moveToFirst();
        cursor.close();
        return has;
    }

    /** 全部记录, 最早的在前 */
    public List<String> getRecordsList() {
        List<String> list = new ArrayList<>();
        // Autoincrement ids grow with each insert, so ordering by id asc gives insertion order and
        // the first search saved comes first.
        Cursor cursor = helper.getReadableDatabase().query("records", new String[]{"name"}, null, null, null, null, "id asc");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /** 清空历史记录 */
    public void deleteAllRecords() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A null where clause removes every row.
        db.delete("records", null, null);
    }
}

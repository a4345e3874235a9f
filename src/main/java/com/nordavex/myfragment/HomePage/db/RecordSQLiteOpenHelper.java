/*
 * Declares the single-table search history database and leaves opening to SQLiteOpenHelper, which
 * runs onCreate only when the database file is first created.
 */
package com.nordavex.myfragment.HomePage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史数据库: 表 records (id 自增, name 搜索内容). 数据库在第一次读写时才打开.
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String NAME = "search_records.db";
    private static final int VERSION = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With "if not exists", repeating this statement does no harm; SQLite does not enforce the
        // varchar length.
        db.execSQL("create table if not exists records(id integer primary key autoincrement, name varchar(200))");
    }

    /**
     * The body is empty, so raising VERSION alone runs this and leaves the schema unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

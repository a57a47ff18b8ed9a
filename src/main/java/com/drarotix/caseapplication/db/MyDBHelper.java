/*
 * Keeps a local SQLite table of search history, where each row holds a user name, input text,
 * search type and the time of the last search. Every data method locks MyDBHelper.class, so calls
 * from any instance run one at a time. insert calls update under the same reentrant lock, so a
 * repeated search refreshes its row instead of adding another. Reads return rows newest first by
 * searchTime.
 */
package com.drarotix.caseapplication.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.WorkerThread;

import com.drarotix.caseapplication.entity.SearchHistory;
import com.drarotix.caseapplication.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyDBHelper extends SQLiteOpenHelper {

    /**
     * The database file name and schema version come from Constants; the null factory selects the
     * default cursor type.
     */
    public MyDBHelper(Context context) {
        super(context, Constants.DATABASE_NAME, null, Constants.DATABASE_VERSION);
    }

    /**
     * onCreate and onUpgrade both run this statement; searchTime stores the milliseconds returned
     * by Date.getTime.
     */
    private final  String sql = "CREATE TABLE IF NOT EXISTS history" +
            "( _id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, input TEXT, searchType TEXT, searchTime LONG )";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising Constants.DATABASE_VERSION recreates the table empty, so all stored history is
        // discarded on upgrade.
        db.execSQL("drop table history");
        db.execSQL(sql);
    }

    /**
     * The caller owns the returned cursor and must close it; the class lock covers only issuing
     * the query, not reading the rows.
     */
    @WorkerThread
    public Cursor rawQuery(String sql, String[] str1){
        synchronized (MyDBHelper.class) {
            return this.getWritableDatabase().rawQuery(sql, str1);
        }
    }

    /**
     * Returns the rows of every user, newest first, looking up each column by name; an empty table
     * yields an empty list.
     */
    @WorkerThread
    public List<SearchHistory> queryAll() {
        synchronized (MyDBHelper.class) {
            List<SearchHistory> list = new ArrayList<>();
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.query("history", null, null, null, null, null, "searchTime desc");
            while (cursor.moveToNext()) {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setUserName(cursor.getString(cursor.getColumnIndex("name")));
                searchHistory.setInputInfo(cursor.getString(cursor.getColumnIndex("input")));
                searchHistory.setSearchType(cursor.getString(cursor.getColumnIndex("searchType")));
                searchHistory.setCreateTime(cursor.getLong(cursor.getColumnIndex("searchTime")));
                list.add(searchHistory);
            }
            cursor.close();
            return list;
        }
    }

    /**
     * Matches name and searchType exactly; reading by position means reordering the columns in the
     * CREATE statement would shift these fields.
     */
    @WorkerThread
    public List<SearchHistory> queryByUser(String userName, String searchType) {
        synchronized (MyDBHelper.class) {
            List<SearchHistory> list = new ArrayList<>();
            SQLiteDatabase db = this.getWritableDatabase();
            // all columns, so indexes 1..4 are name, input, searchType, searchTime
            Cursor cursor = db.query("history", null, "name=? and searchType=?", new String[]{userName, searchType}, null, null, "searchTime desc");
            while (cursor.moveToNext()) {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setUserName(cursor.getString(1));
                searchHistory.setInputInfo(cursor.getString(2));
                searchHistory.setSearchType(cursor.getString(3));
                searchHistory.setCreateTime(cursor.getLong(4));
                list.add(searchHistory);
            }
            cursor.close();
            return list;
        }
    }

    @WorkerThread
    public void execSQL(String sql1, Object[] objects){
        synchronized (MyDBHelper.class) {
            this.getWritableDatabase().execSQL(sql1, objects);
        }
    }

    /**
     * Uses the same filter and order as queryByUser but keeps only the input text; for example,
     * "a" searched before "b" gives ["b", "a"].
     */
    @WorkerThread
    public List<String> queryAllInput(String userName, String searchType) {
        synchronized (MyDBHelper.class) {
            List<String> list = new ArrayList<>();
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.query("history", null, "name=? and searchType=?", new String[]{userName, searchType}, null, null, "searchTime desc");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String input = cursor.getString(cursor.getColumnIndex("input"));
                    list.add(input);
                }
                while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // Closes the connection after reading; the next call reopens it through
            // getWritableDatabase.
            db.close();
            return list;
        }
    }

    /**
     * Records a search: if the same name, input and searchType already exist, only that row's time
     * moves to now, so searching "a" twice leaves one row that sorts first.
     */
    @WorkerThread
    public void insert(String userName, String input, String searchType) {
        synchronized (MyDBHelper.class) {
            int i = update(userName, input, searchType);
            // Zero updated rows means the triple is new, so a fresh row is written with the
            // current time.
            if (i == 0) {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("name", userName);
                values.put("input", input);
                values.put("searchType", searchType);
                values.put("searchTime", new Date().getTime());
                db.insert("history", null, values);
                values.clear();
                db.close();
            }
        }
    }

    /**
     * Returns how many rows matched all three values and had searchTime reset; insert relies on
     * this count.
     */
    @WorkerThread
    public int update(String userName, String input, String searchType) {
        synchronized (MyDBHelper.class) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("searchTime", new Date().getTime());
            int i = db.update("history", values, "name=? and input=? and searchType=?", new String[]{userName, input, searchType});
            values.clear();
            db.close();
            return i;
        }
    }

    @WorkerThread
    public void delete(String userName, String input, String searchType) {
        synchronized (MyDBHelper.class) {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete("history", "name=? and input=? and searchType=?", new String[]{userName, input, searchType});
            db.close();
        }
    }

    @WorkerThread
    public void deleteAll() {
        synchronized (MyDBHelper.class) {
            SQLiteDatabase db = this.getWritableDatabase();
            // A null where clause removes all rows of all users.
            db.delete("history", null, null);
            db.close();
        }
    }
}

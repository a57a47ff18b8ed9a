/*
 * Thin wrapper over one named private SharedPreferences file of the application. Each instance
 * keeps only the file name and looks the file up through MyApplication on every read or write.
 * Writes go through apply, which saves asynchronously.
 */
package com.drarotix.caseapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarotix.caseapplication.MyApplication;

/**
 * Reads and writes one SharedPreferences file of the application ("spUtils" unless named).
 */
public class SPUtils {

    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    public static SPUtils getInstance() {
        return getInstance("spUtils");
    }

    /**
     * Builds a new object on each call; instances are not reused.
     */
    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    /**
     * Fetched again on every call instead of being held, so instances created with the same name
     * read and write the same stored values.
     */
    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}

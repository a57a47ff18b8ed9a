/*
 * Thin wrappers over android.util.Log: d logs at debug level under the fixed caseapplication tag,
 * and e logs at error level under the caller's tag.
 */
package com.drarotix.caseapplication.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "caseapplication";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

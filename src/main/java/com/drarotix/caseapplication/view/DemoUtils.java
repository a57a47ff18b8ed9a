package com.drarotix.caseapplication.view;

import android.content.pm.PackageManager;

import com.drarotix.caseapplication.MyApplication;

public class DemoUtils {

    /**
     * True when the app with this package name is installed.
     */
    public static boolean isValidClient(String packageName) {
        try {
            MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

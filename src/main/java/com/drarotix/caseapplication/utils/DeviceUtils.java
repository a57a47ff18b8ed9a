package com.drarotix.caseapplication.utils;

import android.os.Build;
import android.provider.Settings;

import com.drarotix.caseapplication.MyApplication;

import java.util.UUID;

public class DeviceUtils {

    private static final String KEY_DEVICE_ID = "DEVICE_ID";

    /** Android version, e.g. "14". */
    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * ANDROID_ID, or else a random id kept in SP so that it stays the same across starts.
     */
    public static String getUniqueDeviceId() {
        String id = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!StringUtils.isEmpty(id)) {
            return id;
        }
        id = SPUtils.getInstance().getString(KEY_DEVICE_ID);
        if (StringUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.getInstance().put(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /** Maker, e.g. "Xiaomi". */
    public static String getDeviceName() {
        return Build.MANUFACTURER;
    }

    /** Model, e.g. "MI 9". */
    public static String getDeviceType() {
        return Build.MODEL;
    }
}

/*
 * Process-wide state that Android creates before any activity. onCreate publishes the instance for
 * getInstance, opens the database helper, initialises the static video upload client and builds a
 * shared upload config with two retries and 15-second timeouts. Activities register with
 * addActivity and removeActivity so that exit can finish every registered one. The main screen and
 * the canGoNext flag are plain shared fields with no logic of their own.
 */
package com.drarotix.caseapplication;

import android.app.Activity;
import android.app.Application;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.drarotix.caseapplication.db.MyDBHelper;
import com.drarotix.caseapplication.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, the main screen, the search history database and the video upload
 * client for the whole process.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate has run, so getInstance returns null to any code that runs earlier.
     */
    private static MyApplication instance;

    public static VODSVideoUploadClient client;
    public static VodHttpClientConfig vodHttpClientConfig;

    public MyDBHelper helper;

    private final List<Activity> activities = new ArrayList<>();
    private MainActivity mainActivity;
    /**
     * Starts true; this class only stores the flag and never reads or changes it itself.
     */
    private boolean canGoNext = true;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        helper = new MyDBHelper(this);
        client = new VODSVideoUploadClientImpl(this);
        client.init();
        // Both timeouts are in milliseconds, so 15000 is 15 seconds.
        vodHttpClientConfig = VodHttpClientConfig.builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15000)
                .setSocketTimeout(15000)
                .build();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exit() {
        // Loops over a copy, so an activity that calls removeActivity while being finished cannot
        // change the list mid-loop and cause a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared even for activities that never remove themselves, so a second exit does not
        // finish them again.
        activities.clear();
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public boolean isCanGoNext() {
        return canGoNext;
    }

    public void setCanGoNext(boolean canGoNext) {
        this.canGoNext = canGoNext;
    }
}

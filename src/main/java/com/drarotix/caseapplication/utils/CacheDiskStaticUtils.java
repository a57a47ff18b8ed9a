/*
 * Sums the byte lengths of every file under the cache folder by walking it recursively;
 * getCacheSize names the folder and sizeOf does the walk.
 */
package com.drarotix.caseapplication.utils;

import com.drarotix.caseapplication.MyApplication;

import java.io.File;

/**
 * The app's disk cache folder, cacheDir/cacheUtils.
 */
public class CacheDiskStaticUtils {

    /** Bytes in the cache folder. */
    public static long getCacheSize() {
        return sizeOf(new File(MyApplication.getInstance().getCacheDir(), "cacheUtils"));
    }

    private static long sizeOf(File file) {
        // listFiles gives null for a plain file or a missing or unreadable path, which ends the
        // recursion: a file adds its length, anything else adds 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}

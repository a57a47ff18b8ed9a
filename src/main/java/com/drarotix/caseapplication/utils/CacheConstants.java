/*
 * Cache durations in seconds: one second, a minute (60), an hour (3600) and a day (86400).
 */
package com.drarotix.caseapplication.utils;

public interface CacheConstants {

    /**
     *
     * 表示 秒
     */
    int SEC = 1;

    /**
     *
     * 表示分钟使用的缓存时间
     */
    int MIN = 60;

    /**
     *
     * 表示小时使用的缓存时间
     */
    int HOUR = 60 * 60;

    /**
     *
     * 表示天数使用的缓存时间
     */
    int DAY = 60 * 60 * 24;
}

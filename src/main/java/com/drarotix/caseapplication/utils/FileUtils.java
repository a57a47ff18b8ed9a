/*
 * Groups static helpers for the app's storage and media access. Path helpers choose external
 * storage when it is mounted and usable and fall back to app-private directories; getWriteablePath
 * and the check methods also create the /drarotix and /drarotix/html folders from Constants. Image
 * queries run against the external files collection with a shared projection and a filter for
 * non-empty, non-GIF images, then hand their cursors to parse helpers that build the results and
 * close the cursor. The cache methods combine getWriteableCachePath, deleteFolderFile and
 * getFolderSize, while getFileMD5 and installApk handle downloaded files.
 */
package com.drarotix.caseapplication.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.drarotix.caseapplication.entity.MediaInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * File工具类
 *
 */

public final class FileUtils {

    /**
     * The files collection holds every media type, which is why every query here also filters on
     * MEDIA_TYPE.
     */
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    /**
     * Highest _ID first; getNewPhotoPath relies on this so that its first row is the most recently
     * inserted image.
     */
    private static final String ORDER_BY = MediaStore.Files.FileColumns._ID + " DESC";
    /**
     * The parse code reads these columns by their literal names ("_id", "_data",
     * "bucket_display_name" and so on), so a column dropped here makes getColumnIndex return -1
     * for it.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED
    };

    /**
     * 返回file根路径
     *
     * @return
     */
    public static File getRootPath() {
        // Picks external storage only when sdCardIsAvailable says it is mounted and writable;
        // otherwise it returns the system data directory, so a File comes back either way.
        return sdCardIsAvailable() ? Environment.getExternalStorageDirectory() : Environment
                .getDataDirectory();
    }

    /**
     * (是否)sdCard可用
     *
     * @return 返回true:可用  false:不可用
     */
    public static boolean sdCardIsAvailable() {
        // Mounted alone is not enough: read-only media reports a different state, and a mounted
        // root that canWrite rejects also gives false.
        String sd = Environment.getExternalStorageState();
        if (sd.equals(Environment.MEDIA_MOUNTED)) { //获得缓存卡路径
            File sdFile = new File(Environment.getExternalStorageDirectory().getPath());
            return sdFile.canWrite();
        } else
            return false;
    }

    /**
     * 创建或者存在文件
     *
     * @param dirPath 文件路径
     * @return 返回true:可用  false:不可用
     */
    public static boolean createOrExistsDir(final String dirPath) {
        // A null or all-whitespace path becomes a null File, which the overload turns into false.
        return createOrExistsDir(getFileByPath(dirPath));
    }

    /**
     * 创建或存在的目录名称
     *
     * @param file The file.
     * @return {@code true}: exists or creates successfully<br>{@code false}: otherwise
     */
    public static boolean createOrExistsDir(final File file) {
        // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 创建或存在的文件名称
     *
     * @param filePath file path
     * @return {@code true}: exists or creates successfully<br>{@code false}: otherwise
     */
    public static boolean createOrExistsFile(final String filePath) {
        return createOrExistsFile(getFileByPath(filePath));
    }

    /**
     * 创建或存在的文件名称
     *
     * @param file The file.
     * @return {@code true}: exists or creates successfully<br>{@code false}: otherwise
     */
    public static boolean createOrExistsFile(final File file) {
        // The steps run in order: an existing path is judged by its kind, so a directory gives
        // false; then the parent chain is created, and only then the file itself. createNewFile
        // returns false if something else created the file in between, and an IOException is
        // logged and reported as false.
        if (file == null) return false;
        // 如果存在，是文件则返回true，是目录则返回false
        if (file.exists()) return file.isFile();
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 根据文件路径获取文件
     *
     * @param filePath 文件路径
     * @return filePath
     */
    public static File getFileByPath(final String filePath) {
        // Blank input gives null rather than a File, so callers can treat it as invalid.
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * 判断字符串是否为空
     *
     * @param s The string.
     * @return {@code true}: yes<br> {@code false}: no
     */
    private static boolean isSpace(final String s) {
        // Treats null, the empty string and whitespace-only text alike: "  " gives true, while "
        // a" gives false at the first non-space character.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 关闭IO
     *
     * @param closeables 可关闭
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) return;
        // The loop sits inside a single try, so an IOException from one closeable ends the loop
        // and the ones after it are not closed; null entries are skipped.
        try {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies the single argument for the MEDIA_TYPE=? placeholder; MEDIA_TYPE_IMAGE becomes
     * {"1"}.
     */
    private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
        return new String[]{
                String.valueOf(mediaType)
        };
    }

    /**
     * 获取最新照片路径
     */
    public static MediaInfo getNewPhotoPath(Context context) {

        MediaInfo newMediaInfo = null;
        try {
            newMediaInfo = new MediaInfo();

            // Images only, size above zero, GIF excluded; with ORDER_BY applied, only the first
            // row is read.
            String selection =
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " +
                            MediaStore.MediaColumns.SIZE + ">0 AND " +
                            MediaStore.MediaColumns.MIME_TYPE + "!='image/gif'";
            Cursor cursor = context.getContentResolver().query(
                    QUERY_URI, PROJECTION, selection,
                    getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), ORDER_BY);
            if (cursor != null) {
                // With no matching rows, the MediaInfo is returned with nothing set rather than
                // null; null comes back only when an exception is thrown anywhere in the block.
                if (cursor.moveToFirst()) {
                    newMediaInfo.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                    newMediaInfo.setImgName(cursor.getString(cursor.getColumnIndex("_display_name")));
                    newMediaInfo.setImgSize(cursor.getLong(cursor.getColumnIndex("_size")));
                    newMediaInfo.setModifyTime(cursor.getString(cursor.getColumnIndex("date_modified")));
                    newMediaInfo.setImgPath(cursor.getString(cursor.getColumnIndex("_data")));
                    newMediaInfo.setBuckedName(cursor.getString(cursor.getColumnIndex("bucket_display_name")));
                    int index = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                    // The content URI is the images collection with the row id appended, so _ID 42
                    // gives EXTERNAL_CONTENT_URI/42.
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendPath(String.valueOf(cursor.getInt(index))).build();
                    newMediaInfo.setUri(uri.toString());

                }
            }
            cursor.close();
        } catch (Exception e) {
            newMediaInfo = null;
        }
        return newMediaInfo;
    }

    /**
     * 获取分组名称
     *
     * @param context
     * @return 返回分组集合
     */
    public static List<String> getImageGroupNames(Context context) {

        // Sorting by bucket name ascending means the de-duplicated list from parseMediaBucketName
        // keeps that same order.
        final String order = "bucket_display_name asc";
        List<String> floders = null;
        String selection =
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " +
                        MediaStore.MediaColumns.SIZE + ">0 AND " +
                        MediaStore.MediaColumns.MIME_TYPE + "!='image/gif'";

        Cursor cursor = context.getContentResolver().query(QUERY_URI, new String[]{MediaStore.MediaColumns.BUCKET_DISPLAY_NAME}, selection,
                getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), order);
        floders = parseMediaBucketName(cursor);
        return floders;
    }

    /**
     * 解析
     *
     * @param cursor
     * @return
     */
    private static List<MediaInfo> parseMediaInfos(Cursor cursor) {

        // Iterates from before the first row. An exception midway keeps the items built so far,
        // and a null cursor makes moveToNext throw, so an empty list comes back. The cursor is
        // closed in finally, so callers must not reuse it.
        ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {

                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                mediaInfo.setImgName(cursor.getString(cursor.getColumnIndex("_display_name")));
                mediaInfo.setImgSize(cursor.getLong(cursor.getColumnIndex("_size")));
                mediaInfo.setModifyTime(cursor.getString(cursor.getColumnIndex("date_modified")));
                mediaInfo.setImgPath(cursor.getString(cursor.getColumnIndex("_data")));
                mediaInfo.setBuckedName(cursor.getString(cursor.getColumnIndex("bucket_display_name")));
                int index = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                        .appendPath(String.valueOf(cursor.getInt(index))).build();
                mediaInfo.setUri(uri.toString());
                mediaInfos.add(mediaInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return mediaInfos;
    }

    /**
     * 解析
     *
     * @param cursor
     * @return
     */
    private static List<String> parseMediaBucketName(Cursor cursor) {
        // Keeps the first occurrence of each name in cursor order. contains is a linear search, so
        // the cost grows with the number of rows times the number of distinct buckets. The cursor
        // is closed here.
        ArrayList<String> groupName = new ArrayList<String>();
        try {
            while (cursor.moveToNext()) {

                String buketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                if (groupName.contains(buketName))
                    continue;
                groupName.add(buketName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return groupName;
    }

    /**
     * 获取全部
     *
     * @param context
     * @param name
     * @param offset
     * @param limit
     * @return
     */
    @NonNull
    public static List<MediaInfo> getAllImage(Context context, String name, int offset, int limit) {
        String selection = null;
        String[] selectionArgs;
        List<MediaInfo> images = null;

        // A non-empty name narrows results to that bucket through a second placeholder; a null or
        // empty name lists images from all buckets.
        if (!TextUtils.isEmpty(name)) {
            selection =
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " +
                            MediaStore.MediaColumns.SIZE + ">0 AND " +
                            MediaStore.MediaColumns.MIME_TYPE + "!='image/gif'" +
                            " and bucket_display_name=?";
            selectionArgs = new String[]{
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), name
            };
        } else {
            selection =
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " +
                            MediaStore.MediaColumns.SIZE + ">0 AND " +
                            MediaStore.MediaColumns.MIME_TYPE + "!='image/gif'";
            selectionArgs = getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        }
        // Paging counts rows: offset 20 with limit 20 returns the 21st to 40th newest images by
        // date_added. Before R the limit and offset ride in the sort string, as "date_added desc
        // limit 20 offset 20"; from R on they go into a Bundle as separate QUERY_ARG_LIMIT and
        // QUERY_ARG_OFFSET values.
        String order = "date_added desc limit " + limit + " offset " + offset;
        Cursor cursor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "date_added desc");
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
            cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, queryArgs, null);
        } else {
            cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, selection,
                    selectionArgs, order);
        }
        // Ordering here is by date_added, not by _ID as in getNewPhotoPath, so the two can differ
        // on which image comes first.
        images = parseMediaInfos(cursor);
        return images;
    }

    /**
     * 获取保存图片缓存路径按照优先级
     *
     * @param context
     * @return
     */
    public static String getWriteablePath(Context context) {
        // Priority is external storage first, where checkSDCardDir also creates /drarotix and
        // /drarotix/html, then the app files directory via checkAppDataDir. Null is returned when
        // neither check passes, so callers must handle it.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && checkSDCardDir()) {
            return Environment.getExternalStorageDirectory().toString();
        } else if (checkAppDataDir(context)) {
            return context.getFilesDir().getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * 清除全部已经缓存了资源
     *
     * @param context
     * @return
     */
    public static long clearAllCache(Context context) {

        // Only the contents of each directory are removed (deleteThisPath false), so the cache
        // roots themselves remain. The sizes are measured after deletion, so the returned number
        // is what is left behind, and 0 when everything was removed.
        long cacheSize = 0l;

        //手机缓存文件
        File cacheFile = new File(getWriteableCachePath(context));

        //获取内部存储的应用程序路径
        String path = context.getFilesDir().getAbsolutePath();
        //html目录
        File drarotixHomeFile = new File(path + Constants.PATH_HTML);
        //其它路径
        File externalCacheDir = context.getExternalCacheDir();

        // otherCacheDir and externalCacheDir both come from getExternalCacheDir and may be null,
        // which is why both are null-checked before use.
        File cacheDir = context.getCacheDir();
        File otherCacheDir = context.getExternalCacheDir();

        //webView图片缓存路径
        File webViewImageCache = new File(context.getCacheDir() + "/image_manager_disk_cache");

        try {

            FileUtils.deleteFolderFile(cacheFile.getAbsolutePath(), false);
            FileUtils.deleteFolderFile(cacheDir.getAbsolutePath(), false);
            FileUtils.deleteFolderFile(otherCacheDir == null ? null : otherCacheDir.getAbsolutePath(), false);
            FileUtils.deleteFolderFile(externalCacheDir == null ? null : externalCacheDir.getAbsolutePath(), false);
            FileUtils.deleteFolderFile(drarotixHomeFile.getAbsolutePath(), false);


            long size1 = FileUtils.getFolderSize(cacheFile);
            long size2 = FileUtils.getFolderSize(drarotixHomeFile);
            long size3 = FileUtils.getFolderSize(externalCacheDir);
            long size4 = FileUtils.getFolderSize(cacheDir);
            long size5 = FileUtils.getFolderSize(otherCacheDir);

            cacheSize = size1 + size2 + size3 + size4 + size5;

        } catch (Exception e) {
            // This fallback deletes only direct children; File.delete fails on a non-empty
            // subdirectory, so nested content can remain.
            e.printStackTrace();
            //在可能出错处单独遍历删除（防止上次删除出错）
            if (cacheFile.exists()) {
                for (File childFile : cacheFile.listFiles()) {
                    childFile.delete();
                }
            }

            if (drarotixHomeFile.exists()) {
                for (File childFile : drarotixHomeFile.listFiles()) {
                    childFile.delete();
                }
            }

            if (externalCacheDir != null && externalCacheDir.exists()) {
                for (File childFile : externalCacheDir.listFiles()) {
                    childFile.delete();
                }
            }

            if (cacheDir.exists()) {
                for (File childFile : cacheDir.listFiles()) {
                    childFile.delete();
                }
            }

            if (otherCacheDir != null && otherCacheDir.exists()) {
                for (File childFile : otherCacheDir.listFiles()) {
                    childFile.delete();
                }
            }

            if (webViewImageCache.exists()) {
                for (File childFile : webViewImageCache.listFiles()) {
                    childFile.delete();
                }
            }

        }

        return cacheSize;
    }

    /**
     * Counts three roots: the html folder under the files directory, the external cache and the
     * internal cache. For example, 1,000 bytes of html files, 2,048 external and 4,096 internal
     * give 7,144.
     */
    public static long getAllCache(Context context) {

        long cacheSize = 0l;

        //手机缓存文件

        File cacheFile = new File(getWriteableCachePath(context));
        //获取内部存储的应用程序路径
        String path = context.getFilesDir().getAbsolutePath();
        //html目录
        File drarotixHomeFile = new File(path + Constants.PATH_HTML);
        //其它路径
        File externalCacheDir = context.getExternalCacheDir();

        File cacheDir = context.getCacheDir();
        File otherCacheDir = context.getExternalCacheDir();

        //webView图片缓存路径
        File webViewImageCache = new File(context.getCacheDir() + "/image_manager_disk_cache");

        try {

            // cacheFile and otherCacheDir are externalCacheDir or cacheDir, webViewImageCache lies in cacheDir.
            long size2 = FileUtils.getFolderSize(drarotixHomeFile);
            long size3 = FileUtils.getFolderSize(externalCacheDir);
            long size4 = FileUtils.getFolderSize(cacheDir);

            cacheSize = size2 + size3 + size4;

        } catch (Exception e) {
            e.printStackTrace();
            //出错时单独遍历统计大小
            if (cacheFile.exists()) {
                for (File childFile : cacheFile.listFiles()) {
                    cacheSize += childFile.length();
                }
                cacheSize += cacheFile.length();
            }

            if (drarotixHomeFile.exists()) {
                for (File childFile : drarotixHomeFile.listFiles()) {
                    cacheSize += childFile.length();
                }
                cacheSize += drarotixHomeFile.length();
            }

            if (externalCacheDir.exists()) {
                for (File childFile : externalCacheDir.listFiles()) {
                    childFile.delete();
                }
                cacheSize += externalCacheDir.length();
            }

            if (cacheDir.exists()) {
                for (File childFile : cacheDir.listFiles()) {
                    cacheSize += childFile.length();
                }
                cacheSize += cacheDir.length();
            }

            if (otherCacheDir.exists()) {
                for (File childFile : otherCacheDir.listFiles()) {
                    cacheSize += childFile.length();
                }
                cacheSize += otherCacheDir.length();
            }

            if (webViewImageCache.exists()) {
                for (File childFile : webViewImageCache.listFiles()) {
                    cacheSize += childFile.length();
                }
                cacheSize += otherCacheDir.length();
            }
        }

        return cacheSize;
    }

    /**
     * 转换文件大小
     */
    public static String getFormatSize(double size) {

        // Each step divides by 1024 and returns at the first unit that is below 1, rounded half-up
        // to two places; anything under 1 MB is shown in KB. So 512 gives 0.50KB, 1536 gives
        // 1.50KB and 5,242,880 gives 5.00MB. Double.toString makes BigDecimal round the printed
        // decimal value rather than the exact binary one.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Beyond 1024 GB the value stays in TB with no larger unit, so 2,048 TB prints as
        // "2048.00TB".
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


    /**
     * 删除方法 这里只会删除某个文件夹下的文件，如果传入的directory是个文件，将不做处理
     *
     * @param filePath
     * @param deleteThisPath
     */
    private static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // Null or empty paths are ignored. Children are always removed with deleteThisPath true,
        // so emptied subfolders go too. The path passed in is removed only when the flag is true,
        // and a plain file passed with false is left untouched.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 处理目录
                    // listFiles can return null for an unreadable directory; the resulting
                    // exception is caught and logged, leaving the rest of that folder in place.
                    File files[] = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        // A directory is deleted only if it ended up empty, so one child that
                        // could not be deleted keeps its whole parent chain.
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 取得某个文件夹大小
     *
     * @param f
     * @return
     * @throws Exception
     */
    private static long getFolderSize(java.io.File f) throws Exception {
        // Recursively sums file lengths: a folder holding 100- and 200-byte files plus a subfolder
        // with a 50-byte file gives 350. A null f or a null listFiles result throws inside the try
        // and is caught. The method then returns the size summed so far, 0 for null, so it never
        // actually throws despite its signature.
        long size = 0;
        try {
            java.io.File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 获取缓存图片缓存路径
     */
    public static String getWriteableCachePath(Context context) {

        String rootPath = null;
        // The external cache is used when storage is mounted and getExternalCacheDir is non-null;
        // otherwise the internal cache directory is used, so a path comes back either way.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null) {
            rootPath = context.getExternalCacheDir().getAbsolutePath();
        } else {
            rootPath = context.getCacheDir().getAbsolutePath();
        }
        return rootPath;
    }

    /**
     * 检查是否创建成功APP data数据
     *
     * @param context
     * @return true表示成功
     */
    public static boolean checkAppDataDir(Context context) {
        // An existing html folder short-circuits to true. Otherwise both folders are created with
        // mkdirs, and true is returned whenever no exception is thrown.
        try {
            String path = context.getFilesDir().getAbsolutePath();
            String dir[] = {Constants.PATH_MAIN, Constants.PATH_HTML};
            File filetest = new File(path + Constants.PATH_HTML);
            if (filetest.exists() == true) {
                return true;
            }
            for (int i = 0; i < dir.length; i++) {
                File file = new File(path + dir[i]);
                if (file.exists() == false) {
                    file.mkdirs();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查是否创建成功SDcard数据
     *
     * @return true表示成功
     */
    public static boolean checkSDCardDir() {
        // Fails fast when storage is not mounted. Unlike checkAppDataDir, it returns false for a
        // folder that is neither created nor already present as a directory.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            String dir[] = {Constants.PATH_MAIN, Constants.PATH_HTML};
            File filetest = new File(path + Constants.PATH_HTML);
            if (filetest.exists() == true) {
                return true;
            }
            for (int i = 0; i < dir.length; i++) {
                File file = new File(path + dir[i]);
                if (file.exists() == false) {
                    // The isDirectory check covers mkdirs returning false because the folder
                    // appeared between the exists test and the create call.
                    if (!file.mkdirs() && !file.isDirectory()) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null for a missing path or a directory, and for any read error.
     */
    public static String getFileMD5(File file) {
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            // The file is streamed in 1024-byte chunks, so memory use stays fixed whatever the
            // file size.
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeIO(in);
        }
        // BigInteger with signum 1 reads the 16 digest bytes as unsigned, and %032x pads with
        // leading zeros, so a digest starting with byte 0x0f still yields 32 hex characters
        // beginning "0f".
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    public static void installApk(Context context, File apkFile) {

        Intent intent;

        intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri apkUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上

            apkUri = FileProvider.getUriForFile(context, "com.drarotix.caseapplication.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件

        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive"); //配置安装方式　检测到包名  --->签名检查  --->安装
        // NEW_TASK lets this start from a non-activity context such as an application or a
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}

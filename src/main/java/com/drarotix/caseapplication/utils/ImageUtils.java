package com.drarotix.caseapplication.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.drarotix.caseapplication.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageUtils {

    /** Target size of getLubanFileInOrder, in KB. */
    private static final int DEFAULT_KB = 500;
    /** Longest side a compressed picture keeps, in pixels. */
    private static final int MAX_SIDE = 2560;
    /** Compressions run one after another to keep memory low. */
    private static final ExecutorService COMPRESSOR = Executors.newSingleThreadExecutor();

    /**
     * Writes the bitmap to the app's Pictures folder as case_<millis>; returns its path, "" on failure.
     */
    public static String save(Bitmap bitmap, Bitmap.CompressFormat format, boolean recycle) {
        MyApplication app = MyApplication.getInstance();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "case_" + System.currentTimeMillis() + extension(format));
        return write(bitmap, file, format, recycle) ? file.getAbsolutePath() : "";
    }

    /**
     * Writes the bitmap to a new file in the private cache folder; returns its path, "" on failure.
     */
    public static String saveToPrivate(Context context, Bitmap bitmap, Bitmap.CompressFormat format, boolean recycle) {
        try {
            File file = File.createTempFile("img_", extension(format), context.getCacheDir());
            return write(bitmap, file, format, recycle) ? file.getAbsolutePath() : "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Writes the bitmap to file, dated time, and lets the media scanner add it to the gallery.
     */
    public static boolean saveAndNotify(Bitmap bitmap, File file, Context context, Bitmap.CompressFormat format, long time) {
        if (!write(bitmap, file, format, false)) {
            return false;
        }
        file.setLastModified(time);
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
        return true;
    }

    private static boolean write(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    private static String extension(Bitmap.CompressFormat format) {
        return format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
    }

    /**
     * Draws the view on white into a bitmap and sends message 2 to the handler: obj is the bitmap,
     * or null when the view has no size or drawing failed; arg1 is passed through.
     */
    public static void viewShot(View view, Handler handler, int arg1) {
        Bitmap bitmap = null;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            try {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                view.draw(canvas);
            } catch (RuntimeException | OutOfMemoryError e) {
                bitmap = null;
            }
        }
        handler.sendMessage(handler.obtainMessage(2, arg1, 0, bitmap));
    }

    /**
     * Turns an NV21 camera preview frame into an upright portrait bitmap.
     */
    public static Bitmap getBitmapFromByte(byte[] nv21, int width, int height, boolean isBack) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            int vu = width * height + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int lum = Math.max((nv21[y * width + x] & 0xFF) - 16, 0) * 1192;
                int v = (nv21[vu + (x & ~1)] & 0xFF) - 128;
                int u = (nv21[vu + (x & ~1) + 1] & 0xFF) - 128;
                argb[y * width + x] = 0xFF000000 | channel(lum + 1634 * v) << 16 | channel(lum - 833 * v - 400 * u) << 8 | channel(lum + 2066 * u);
            }
        }
        return rotateToDegrees(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888), isBack ? 90 : 270);
    }

    /** A BT.601 channel value scaled by 1024, clamped to 0..255. */
    private static int channel(int scaled) {
        return Math.min(255, Math.max(0, scaled >> 10));
    }

    public static Bitmap rotateToDegrees(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Compresses the picture to about kb KB on a worker thread, then sends message what with the
     * resulting file as obj (the original file when it is already small enough or cannot be read).
     */
    public static void getLubanFile(Context context, File file, int kb, Handler handler, int what) {
        Context app = context.getApplicationContext();
        COMPRESSOR.execute(() -> handler.sendMessage(handler.obtainMessage(what, compress(app, file, kb))));
    }

    /**
     * As getLubanFile with the default size; order comes back as arg1.
     */
    public static void getLubanFileInOrder(Context context, File file, int order, Handler handler, int what) {
        Context app = context.getApplicationContext();
        COMPRESSOR.execute(() -> handler.sendMessage(handler.obtainMessage(what, order, 0, compress(app, file, DEFAULT_KB))));
    }

    private static File compress(Context context, File file, int kb) {
        long limit = kb * 1024L;
        if (file.length() <= limit) {
            return file;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                return file;
            }
            bitmap = rotateToDegrees(bitmap, new ExifInterface(file.getAbsolutePath()).getRotationDegrees());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            while (out.size() > limit && quality > 10) {
                quality -= 10;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            bitmap.recycle();
            File result = File.createTempFile("luban_", ".jpg", context.getCacheDir());
            try (OutputStream fos = new FileOutputStream(result)) {
                out.writeTo(fos);
            }
            return result;
        } catch (IOException | OutOfMemoryError e) {
            return file;
        }
    }
}

// Stand-in for the picker screens of the app's PictureSelector fork: a headless fragment that hands
// on to the system's picker (and the camera beside it), copies what comes back into the app's files
// ("picture/"), crops and compresses it as asked, and answers the listener on the main thread.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorFragment extends Fragment {
    static final String TAG = "com.luck.picture.lib.selector";
    PictureSelectionModel model;
    private File cameraFile;
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    onPicked(result);
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (model == null) {
            // Re-created by the system: the listener is gone.
            close();
            return;
        }
        if (savedInstanceState == null) {
            launcher.launch(pickIntent());
        }
    }

    private Intent pickIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (model.mimeType == PictureMimeType.ofImage()) {
            pick.setType("image/*");
        } else {
            pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit() > 1);
        if (!model.isCamera) {
            return pick;
        }
        Intent chooser = Intent.createChooser(pick, null);
        Context context = requireContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // The app's FileProvider shares the cache folders (res/xml/file_paths).
            Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        } catch (IllegalArgumentException e) {
            cameraFile = null;
        }
        return chooser;
    }

    private int limit() {
        return model.selectionMode == PictureConfig.SINGLE ? 1 : model.maxSelectNum;
    }

    private void onPicked(ActivityResult result) {
        if (model == null) {
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            } else if (cameraFile != null && cameraFile.length() > 0) {
                uris.add(Uri.fromFile(cameraFile));
            }
        }
        final PictureSelectionModel model = this.model;
        final int limit = limit();
        final Context context = requireContext().getApplicationContext();
        final File camera = cameraFile;
        final Handler main = new Handler(Looper.getMainLooper());
        close();
        if (uris.isEmpty()) {
            model.listener.onCancel();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMedia> list = new ArrayList<>();
                if (limit > 1) {
                    list.addAll(model.selection);
                }
                int added = 0;
                for (Uri uri : uris) {
                    if (list.size() >= limit) {
                        break;
                    }
                    try {
                        list.add(importMedia(context, model, uri));
                        added++;
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                if (camera != null) {
                    camera.delete();
                }
                final boolean none = added == 0;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (none) {
                            model.listener.onCancel();
                        } else {
                            model.listener.onResult(list);
                        }
                    }
                });
            }
        }).start();
    }

    private void close() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    private static LocalMedia importMedia(Context context, PictureSelectionModel model, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String name = displayName(resolver, uri);
        String mimeType = "file".equals(uri.getScheme()) ? null : resolver.getType(uri);
        if (mimeType == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(name);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            if (mimeType == null) {
                mimeType = "image/jpeg";
            }
        }
        File dir = context.getExternalFilesDir("picture");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "picture");
        }
        dir.mkdirs();
        long id = System.nanoTime();
        File file = new File(dir, id + "_" + name);
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("no data: " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        LocalMedia media = new LocalMedia();
        media.setId(id);
        media.setPath(file.getAbsolutePath());
        media.setAndroidQToPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        media.setFileName(file.getName());
        if (!mimeType.startsWith("image")) {
            return media;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        media.setWidth(bounds.outWidth);
        media.setHeight(bounds.outHeight);
        String stem = file.getName().replaceFirst("\\.[^.]*$", "");
        if (model.enableCrop) {
            Bitmap cut = crop(decode(file.getAbsolutePath()), model);
            File cutFile = new File(dir, "CUT_" + stem + (model.circleDimmedLayer ? ".png" : ".jpg"));
            save(cut, cutFile, model.circleDimmedLayer ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    model.cutOutQuality);
            media.setCutPath(cutFile.getAbsolutePath());
            media.setCut(true);
        }
        String source = media.isCut() ? media.getCutPath() : media.getPath();
        // A circle crop keeps its transparent corners: not re-encoded as JPEG.
        boolean keepAlpha = media.isCut() && model.circleDimmedLayer;
        if (model.compress && !keepAlpha && new File(source).length() > model.minimumCompressSize * 1024L) {
            File compressed = new File(dir, "CMP_" + stem + ".jpg");
            save(decode(source), compressed, Bitmap.CompressFormat.JPEG, model.compressQuality);
            media.setCompressPath(compressed.getAbsolutePath());
            media.setCompressed(true);
        }
        return media;
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name == null ? "IMG.jpg" : name.replaceAll("[/\\\\]", "_");
    }

    /** Decodes an image upright (as its EXIF orientation says). */
    private static Bitmap decode(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The largest centred part of the asked aspect ratio; a circle (oval) when circleDimmedLayer. */
    private static Bitmap crop(Bitmap source, PictureSelectionModel model) {
        int w = source.getWidth();
        int h = source.getHeight();
        int cw = w;
        int ch = h;
        if (model.aspectRatioX > 0 && model.aspectRatioY > 0) {
            ch = Math.max(1, (int) ((long) w * model.aspectRatioY / model.aspectRatioX));
            if (ch > h) {
                ch = h;
                cw = Math.max(1, (int) ((long) h * model.aspectRatioX / model.aspectRatioY));
            }
        }
        Bitmap cut = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (!model.circleDimmedLayer) {
            return cut;
        }
        Bitmap round = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cut, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawOval(new RectF(0, 0, cw, ch), paint);
        return round;
    }

    private static void save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("cannot write " + file);
            }
        }
    }
}

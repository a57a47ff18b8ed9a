// Stand-in for Aliyun VOD's short-video upload client: the cloud can't be had here, so an upload
// keeps the video and its cover in the app's files ("vod/"), reports progress, then succeeds with
// a new video id and the kept cover's file URI. Callbacks come on the main thread.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Copies the video and then the cover on a new thread, posts just two progress reports (one after
 * each file) and never calls onUploadRetry, onUploadRetryResume or onSTSTokenExpried, unlike
 * Aliyun's client, whose network upload can retry and ask for a fresh STS token; any failure
 * reports the fixed code UploadFailed.
 */
public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File dir;

    public VODSVideoUploadClientImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void init() {
        dir = new File(context.getFilesDir(), "vod");
        dir.mkdirs();
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String videoId = UUID.randomUUID().toString().replace("-", "");
                try {
                    File video = new File(info.getVideoPath());
                    File image = new File(info.getImagePath());
                    final long total = video.length() + image.length();
                    String title = info.getSvideoInfo() == null ? null : info.getSvideoInfo().getTitle();
                    copy(video, new File(dir, videoId + "_" + (title == null || title.isEmpty() ? video.getName() : title)));
                    progress(callback, video.length(), total);
                    final File cover = new File(dir, videoId + "_" + image.getName());
                    copy(image, cover);
                    progress(callback, total, total);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadSucceed(videoId, Uri.fromFile(cover).toString());
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadFailed("UploadFailed", String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private void progress(final VODSVideoUploadCallback callback, final long uploaded, final long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadProgress(uploaded, total);
            }
        });
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}

/*
 * Checks a server for a newer app build, prompts the user, downloads the APK into the writable
 * cache directory and hands it to the system installer once its MD5 matches the value the server
 * sent. checkUpdate stores that MD5 and opens the prompt. The install button either installs a
 * cached file that already matches, or opens a progress dialog and starts the download. A worker
 * thread copies the response body to disk, and the handler carries progress and completion back to
 * the UI. The two dialogs, their views, the MD5 and the running call are instance fields shared by
 * these steps, and an IsForceUpdate value of "1" makes every dialog non-cancellable.
 */
package com.drarotix.caseapplication.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.req.UpdateReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.UpdateRsp;
import com.drarotix.caseapplication.net.API;
import com.drarotix.caseapplication.net.HttpInterceptor;
import com.drarotix.caseapplication.net.RetrofitUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 版本升级工具类
 */
public class UpgradeUtils {

    private Context mContext;
    private Activity activity = null;
    private Fragment fragment;

    private TextView tvLeft, tvRight, tvContent;
    private AlertDialog dialog;

    /**
     * Filled by checkUpdate, then read by installApp and by the completion case of the handler;
     * while it is null or empty, no file ever passes the check.
     */
    private String md5 = null;

    // what == 0：更新下载进度；what == 1：下载完成，安装 apk
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds this object, so
        // building UpgradeUtils on the main thread is what lets these cases touch views while
        // writeFile2Disk sends from a worker thread.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Progress that arrives after the dialog is closed or cancelled is dropped
                    // here.
                    if (null != pbDownload && pbDownload.isShown()) {
                        pbDownload.setProgress(msg.arg1);
                        tvCurrent.setText((String) msg.obj);
                    }
                    break;
                case 1:
                    dismissDialog();
                    // Reads the same path that writeFile2Disk wrote and compares ignoring case; on
                    // a mismatch the file is deleted, so installApp will not reuse it later.
                    String tempPath = FileUtils.getWriteableCachePath(activity.getApplicationContext()) + TEMP_APK;
                    File tempFile = new File(tempPath);
                    if (!TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(FileUtils.getFileMD5(tempFile))) {
                        FileUtils.installApk(mContext, tempFile);
                    } else {
                        tempFile.delete();
                        Toast.makeText(mContext, "安装包校验失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private AlertDialog prograssDialog;
    private TextView tvMessage;
    private TextView tvCurrent;
    private LinearLayout llProgress;
    private ProgressBar pbDownload;

    /**
     * Appended directly to the cache path, so it carries its own leading slash.
     */
    private static final String TEMP_APK = "/temp_app.apk";

    /**
     * Kept so the cancel listener of the progress dialog can abort the running download.
     */
    private Call<ResponseBody> downloadCall;

    public UpgradeUtils(Activity activity) {
        this.activity = activity;
        this.mContext = activity;
    }

    /**
     * Context and activity are read only once, here, so the fragment must already be attached;
     * otherwise both stay null and later calls on them throw.
     */
    public UpgradeUtils(Fragment fragment) {
        this.fragment = fragment;
        this.mContext = fragment.getContext();
        this.activity = fragment.getActivity();
    }

    /**
     * 检查app更新信息
     */
    public void checkUpdate() {
        // 构建更新请求参数对象
        UpdateReq updateReq = new UpdateReq();
        // The request always reports version 10 and device type 1, whatever build is installed.
        updateReq.setCurrentVersion(10);
        updateReq.setDeviceType(1);

        Call<BaseRespones<UpdateRsp>> update = RetrofitUtil.getInstance().initRetrofit().getUpdate(updateReq);
        update.enqueue(new Callback<BaseRespones<UpdateRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<UpdateRsp>> call, Response<BaseRespones<UpdateRsp>> response) {
                BaseRespones<UpdateRsp> body = response.body();
                // Only code "0000" counts as success. Any other code, or no body (an HTTP error),
                // shows the server message or a fallback, and a network failure shows nothing.
                if (body != null && "0000".equals(body.getCode())) {

                    final UpdateRsp updateRsp = body.getData();
                    if (null != updateRsp) {
                        // 获取应用包的 md5 值
                        md5 = updateRsp.getApkMD5();

                        // 判断升级的状态
                        int state = updateRsp.getIsUpdate();
                        // Only state 1 opens the prompt; any other state ends the check silently.
                        if (1 == state) {
                            showUpdateDialog(updateRsp);
                        }
                    }
                } else {
                    Toast.makeText(mContext, body == null || StringUtils.isEmpty(body.getMsg()) ? "获取失败，请重试" : body.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<UpdateRsp>> call, Throwable t) {
            }
        });
    }

    /**
     * 初始化升级弹框视图
     */
    private void showUpdateDialog(final UpdateRsp updateRsp) {
        // The view is inflated once and reused until dismissDialog clears the field, but the
        // listeners are set again on each call so they capture the latest response.
        if (null == dialog) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_update, null);
            tvLeft = view.findViewById(R.id.tvLeft);
            tvRight = view.findViewById(R.id.tvRight);
            tvContent = view.findViewById(R.id.tvContent);
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setView(view);
            dialog = builder.create();
        }

        // With a forced update, neither Back nor a touch outside can close the prompt.
        dialog.setCancelable(!"1".equals(updateRsp.getIsForceUpdate()));
        dialog.setCanceledOnTouchOutside(!"1".equals(updateRsp.getIsForceUpdate()));

        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(null);

        // 应用更新
        tvLeft.setText(mContext.getString(R.string.next_change));
        tvRight.setText(mContext.getString(R.string.update_now));
        tvContent.setText(StringUtils.isEmpty(updateRsp.getUpdateDescription()) ? "" : updateRsp.getUpdateDescription());
        // 再说
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining a forced update ends the whole process instead of closing the prompt.
                if ("1".equals(updateRsp.getIsForceUpdate())) {
                    System.exit(0);
                } else {
                    dialog.dismiss();
                }
            }
        });

        // 立即更新
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From API 26 each app needs its own permission to install unknown sources.
                // Without it, the settings screen opens and the prompt closes; nothing in this
                // class reacts to the result, so the user has to start the update again.
                if (Build.VERSION.SDK_INT >= 26) {
                    boolean b = activity.getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        installApp(updateRsp);
                    } else {
                        Toast.makeText(mContext, "请打开安装未知来源应用的权限", Toast.LENGTH_SHORT).show();
                        startInstallPermissionSettingActivity();
                    }
                } else {
                    installApp(updateRsp);
                }
                // The null check matters because the download path has already run dismissDialog,
                // which sets this field to null.
                if (null != dialog) dialog.dismiss();
            }
        });
    }

    /**
     * 8.0 以上处理
     */
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:com.drarotix.caseapplication");
        // Request code 10015 is sent through the fragment when there is one, so that fragment's
        // own result callback receives it.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        if (null == fragment) {
            activity.startActivityForResult(intent, 10015);
        } else {
            fragment.startActivityForResult(intent, 10015);
        }
    }

    /**
     * Both fields are cleared after dismissing, so the next show inflates fresh views. A dialog
     * that exists but is not showing is kept.
     */
    public void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (null != prograssDialog && prograssDialog.isShowing()) {
            prograssDialog.dismiss();
            prograssDialog = null;
        }
    }

    /**
     * 安装 apk
     *
     * @param updateRsp 升级请求响应对象
     */
    public void installApp(final UpdateRsp updateRsp) {
        // 判断文件是否存在，并校验完整性
        String tempPath = FileUtils.getWriteableCachePath(activity.getApplicationContext()) + TEMP_APK;
        File tempFile = new File(tempPath);
        // A cached file with the right MD5 skips the download. This comparison, unlike the one in
        // the handler, is case-sensitive.
        if (!TextUtils.isEmpty(md5) && md5.equals(FileUtils.getFileMD5(tempFile))) {
            FileUtils.installApk(mContext, tempFile);
            // 强制更新
            if ("1".equals(updateRsp.getIsForceUpdate())) {
                // For a forced update the process is killed right after the installer is launched.
                quitApp();
            }
        } else {
            showDownloadingDialog(updateRsp);
        }
    }


    private void showDownloadingDialog(final UpdateRsp updateRsp) {
        // Closes the update prompt first; because that also clears prograssDialog, the progress
        // view is normally inflated again.
        dismissDialog();
        if (null == prograssDialog) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_download, null);
            pbDownload = view.findViewById(R.id.pb_download);
            tvMessage = view.findViewById(R.id.tv_message);
            tvCurrent = view.findViewById(R.id.tv_current);
            llProgress = view.findViewById(R.id.ll_progress);

            tvMessage.setText(activity.getResources().getString(R.string.dowanloading_app));

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // A forced update makes the download dialog non-cancellable, so Back cannot abandon
            // it.
            builder.setCancelable(!"1".equals(updateRsp.getIsForceUpdate()));
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog cancels the HTTP call and clears queued progress and
                    // install messages; the writer thread then stops on the cancelled stream.
                    if (null != downloadCall) downloadCall.cancel();
                    handler.removeCallbacksAndMessages(null);
                }
            });
            builder.setView(view);
            prograssDialog = builder.create();
            prograssDialog.setCanceledOnTouchOutside(false);
        }
        prograssDialog.show();
        //对话框大小
        WindowManager.LayoutParams params = prograssDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        prograssDialog.getWindow().setAttributes(params);

        // The download starts only after the dialog is shown, so the first progress messages find
        // the bar visible.
        download(updateRsp);
    }


    private void download(final UpdateRsp updateRsp) {
        final String targetFile = FileUtils.getWriteableCachePath(activity.getApplicationContext()) + TEMP_APK;
        // Each download builds its own client with 30-second timeouts and the shared interceptor.
        // The APK URL from the response is passed to downloadFile on a Retrofit instance rooted at
        // BASE_URL.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HttpInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                // 使用自定义 BaseUrl
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        API download = retrofit.create(API.class);
        downloadCall = download.downloadFile(updateRsp.getApkUrl());
        downloadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // An HTTP error has no body: it ends the download as a failure does.
                if (response.body() == null) {
                    dismissDialog();
                    return;
                }
                // Retrofit delivers onResponse on the main thread, so the blocking copy to disk
                // runs on a new thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        writeFile2Disk(response, new File(targetFile));
                    }
                }.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors end up here, and so does a call cancelled from the dialog, which
                // only closes whatever dialog remains.
                dismissDialog();
            }
        });
    }

    private void writeFile2Disk(Response<ResponseBody> response, File file) {

        long currentLength = 0;
        OutputStream os = null;
        InputStream is = response.body().byteStream();
        long totalLength = response.body().contentLength();
        // An initial 0% message shows the total size before any bytes arrive.
        Message builder = Message.obtain();
        builder.what = 0;
        // The percentage is current over total times 100, cast down: 5,242,880 of 10,485,760 bytes
        // gives 0.5 × 100 = 50. A total of 0 gives NaN, which casts to 0, and an unknown length of
        // -1 makes the value negative as bytes arrive.
        builder.arg1 = (int) (currentLength / (double) totalLength * 100);
        builder.obj = FileUtils.getFormatSize(currentLength) + "/" + FileUtils.getFormatSize(totalLength);
        handler.sendMessage(builder);
        try {
            os = new FileOutputStream(file);
            // Each 1,024-byte read sends one progress message, so a 10 MB file queues about ten
            // thousand messages.
            byte[] data = new byte[1024];
            int len;
            while ((len = is.read(data)) != -1) {
                os.write(data, 0, len);
                currentLength += len;

                Message msg = Message.obtain();
                msg.what = 0;
                msg.arg1 = (int) (currentLength / (double) totalLength * 100);
                msg.obj = FileUtils.getFormatSize(currentLength) + "/" + FileUtils.getFormatSize(totalLength);
                handler.sendMessage(msg);
            }

            // Both streams are closed before the completion message, so the whole file is on disk
            // when the handler computes its MD5; on the exception paths they are not closed here.
            is.close();
            os.close();
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // dismissDialog touches views, so it is posted to the handler's thread. A partial file
            // stays on disk, fails the MD5 check, and is downloaded again on the next attempt.
            handler.post(this::dismissDialog);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(this::dismissDialog);
        }
    }


    /**
     * 彻底退出app
     */
    public void quitApp() {
        // Kills this app's own process at once, without closing any activities first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

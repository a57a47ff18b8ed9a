/*
 * Drives the settings and account screens under Robolectric against a stub backend, and checks
 * both what the user sees (titles, toasts, dialogs, started intents) and what the server ends up
 * storing. Every test starts the server and signs in, either through settings() or through the
 * same two calls, and stop() shuts it down afterwards. Screens are reached by clicking rows with
 * the open and text helpers taken from MainScreenTest. Between UI steps the tests read and change
 * server state directly: the seeded version record, account fields and issued SMS codes. Later
 * requests see those changes, so the order of steps within a test matters.
 */
package com.drarotix.caseapplication.shell;

import static com.drarotix.caseapplication.shell.MainScreenTest.open;
import static com.drarotix.caseapplication.shell.MainScreenTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.drarotix.caseapplication.AppDriver;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.activity.login.EntranceActivity;
import com.drarotix.caseapplication.ui.activity.login.LauchRebuildActivity;
import com.drarotix.caseapplication.ui.activity.login.LoginBindPhoneActivity;
import com.drarotix.caseapplication.ui.activity.personal.ChangeActivity;
import com.drarotix.caseapplication.ui.activity.personal.FeedbackActivity;
import com.drarotix.caseapplication.ui.activity.personal.SafeSettingActivity;
import com.drarotix.caseapplication.ui.activity.personal.SetLoginPwdActivity;
import com.drarotix.caseapplication.ui.activity.personal.SettingActivity;
import com.drarotix.caseapplication.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import cn.sharesdk.framework.Platform;
import stubserver.BackendServer;

/** Settings and the account: pages, update, password and phone, WeChat, cache, logout, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * Phone number of the signed-in account; server.account(ME) reaches the same record on the
     * stub server.
     */
    static final String ME = "13800000001";
    /**
     * Assigned by every test before it touches the UI, so stop() can shut it down.
     */
    private BackendServer server;

    /**
     * Besides stopping the server, this resets the static WeChat user set in
     * changedPhoneAndUnboundWechatHoldAtTheNextLogin, so that value does not carry over into later
     * tests in the same JVM.
     */
    @After
    public void stop() {
        server.stop();
        Platform.setWechatUser(null);
    }

    /** Signs in and opens Settings (as the Mine tab does). */
    private SettingActivity settings() throws Exception {
        // Starting the server and signing in come first, so the settings screen built on the next
        // line already runs as the signed-in user; setup() takes it through create, start and
        // resume.
        server = AppDriver.startServer();
        AppDriver.signIn(server, ME);
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Sets the text straight into the field without key events, which is enough for screens that
     * read the field when a button is clicked.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Waits up to 3000 ms, because these toasts appear only after a server answer arrives; checks
     * of toasts shown at once on a click use ShadowToast directly instead.
     */
    private static boolean toast(String s) {
        return AppDriver.until(() -> s.equals(ShadowToast.getTextOfLatestToast()), 3000);
    }

    /** A finger tap: unlike performClick it does nothing on a view that isn't clickable. */
    private static void tap(View v) {
        // Both events share one down time, and the up event comes 50 ms later, so the view sees
        // them as one short press; the touch lands at (1, 1) inside the view.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // On ACTION_UP a clickable view posts its click instead of running it, so the main looper
        // is idled to run that click before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in with a password on the login screen; returns the screen that follows, or null. */
    private static Activity login(String phone, String password) {
        // A new login screen is built for every call, so each login starts from an empty form. The
        // selector tap comes before the fields are filled.
        LauchRebuildActivity l = Robolectric.buildActivity(LauchRebuildActivity.class).setup().get();
        l.findViewById(R.id.tvLoginSelector).performClick();
        type(l, R.id.etUser, phone);
        type(l, R.id.etPassword, password);
        l.findViewById(R.id.tvLoginRegister).performClick();
        // Callers treat null as a refused login, for example after a wrong password, and an
        // activity as the screen reached after success.
        return AppDriver.follow(3000);
    }

    /**
     * This is the live seeded object the stub server answers the update check with, so addProperty
     * on it changes what the next check returns.
     */
    private JsonObject version() {
        return server.seed.getAsJsonObject("version");
    }

    /**
     * The app's download target in its cache folder; tests compare its bytes, check it is gone
     * after a bad checksum, or block it with a folder.
     */
    private static File apk(Activity a) {
        return new File(a.getCacheDir(), "temp_app.apk");
    }

    @Test
    public void agreementPrivacyAboutAndHelpPagesShowTitleAndUrl() throws Exception {
        SettingActivity s = settings();
        Object[][] pages = {{R.id.rlAgreenment, "用户协议", "http://m.medcase.example/agreement/user_agreement.html"},
                {R.id.rlSecret, "隐私政策", "http://m.medcase.example/agreement/privacy.html"},
                {R.id.rlAbout, "关于我们", "http://m.medcase.example/agreement/about/about.html"}};
        // The help screen is opened first and kept, because its own row is checked after the loop
        // over the three settings rows.
        Activity help = open(s, R.id.rlHelp);
        for (Object[] page : pages) {
            // Each row is clicked on the same settings screen, and open returns the newly started
            // page. The page must show the expected title and have loaded the expected URL into
            // its WebView.
            Activity h5 = open(s, (int) page[0]);
            assertEquals(page[1], text(h5, R.id.tvTitle));
            assertEquals(page[2], shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadedUrl());
        }
        Activity h5 = open(help, R.id.rlItemTwo);
        assertEquals("如何更换手机号", text(h5, R.id.tvTitle));
        assertEquals("http://m.casehelp.example/agreement/help/phone.html", shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void updateOnFirstStartDownloadsChecksMd5AndAsksForTheInstallScreen() throws Exception {
        server = AppDriver.startServer();
        AppDriver.signIn(server, ME);
        assertTrue(version().get("apkMD5").getAsString().startsWith("0"));
        // Clearing the guide flag lets the entrance screen go straight on to the main screen,
        // where the update offer appears on first start.
        SPUtils.getInstance().put("IS_NEED_GUIDE", false);
        Robolectric.buildActivity(EntranceActivity.class).setup();
        MainActivity main = AppDriver.follow(3000);
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != null, 3000));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(offer.getWindow().getDecorView()).contains("1. 修复已知问题\n2. 优化体验"));
        // Accepting the offer before the app may install packages gives the permission toast and
        // starts the unknown-sources settings page for a result, instead of downloading.
        offer.findViewById(R.id.tvRight).performClick();
        assertEquals("请打开安装未知来源应用的权限", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());

        // The permission is granted first and then the settings result is delivered, so the app's
        // result handling sees install allowed and shows a new offer dialog, different from the
        // first one.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != offer, 3000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A one-element array lets the lambda keep the intent it pulls. getNextStartedActivity
        // removes each intent it returns, so the loop moves past earlier intents until the install
        // view appears or 5000 ms pass.
        Intent[] install = new Intent[1];
        assertTrue(AppDriver.until(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()), 5000));
        // The progress dialog must have reached 100 and closed by the time the install screen is
        // requested.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.pb_download)).getProgress());
        assertFalse(progress.isShowing());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file is shared through the app's FileProvider authority with read permission
        // granted, not as a plain file URI.
        assertEquals("com.drarotix.caseapplication.fileprovider", install[0].getData().getAuthority());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The downloaded file must match, byte for byte, the APK resource the stub server serves.
        assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/update/app-1.4.5.apk").toURI())),
                Files.readAllBytes(apk(main).toPath()));
    }

    @Test
    public void updateIsOfferedOnlyToAnOlderAppAndAWrongMd5DeletesTheFile() throws Exception {
        SettingActivity s = settings();
        // Install permission is granted up front so the flow goes straight to download, not to the
        // settings page.
        shadowOf(s.getPackageManager()).setCanRequestPackageInstalls(true);
        // With versionCode 10 the check brings no dialog, while 11 below does bring an offer.
        version().addProperty("versionCode", 10);
        s.findViewById(R.id.rlCheckUpdate).performClick();
        // Lets 1100 ms pass before the click. Every repeated click in these tests is preceded by
        // such a pause.
        AppDriver.settle(1100);
        assertNull(ShadowDialog.getLatestDialog());

        version().addProperty("versionCode", 11);
        // With force update set, the offer can't be cancelled. The checksum is then replaced with
        // one the served file won't match, so the download ends in the failure toast, the file is
        // deleted and no install screen starts.
        version().addProperty("isForceUpdate", "1");
        version().addProperty("apkMD5", "0123456789abcdef0123456789abcdef");
        s.findViewById(R.id.rlCheckUpdate).performClick();
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != null, 3000));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        assertTrue(toast("安装包校验失败，请重试"));
        assertFalse(apk(s).exists());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    /** Checks for an update, starts the download and tells whether its progress dialog closes. */
    private static boolean downloadCloses(SettingActivity s) {
        // Precondition: install permission is already granted, otherwise accepting would open the
        // settings page instead of the progress dialog. The result is false if the dialog still
        // shows after 3000 ms.
        AppDriver.settle(1100);
        s.findViewById(R.id.rlCheckUpdate).performClick();
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        return AppDriver.until(() -> !progress.isShowing(), 3000);
    }

    @Test
    public void failedDownloadsCloseTheProgressAndAFailedCheckToasts() throws Exception {
        SettingActivity s = settings();
        shadowOf(s.getPackageManager()).setCanRequestPackageInstalls(true);
        String apkUrl = version().get("apkUrl").getAsString();
        // A path the server has no file for; the failed download must still close the progress
        // dialog.
        version().addProperty("apkUrl", "files/update/missing.apk");
        assertTrue(downloadCloses(s));
        // Now the file can't be written: a folder stands in its place.
        version().addProperty("apkUrl", apkUrl);
        // A folder at the target path makes writing the download fail, which must also close the
        // dialog and start no install screen.
        assertTrue(apk(s).mkdirs());
        assertTrue(downloadCloses(s));
        assertNull(shadowOf(s).getNextStartedActivity());

        // Replaces the version handler with one that throws, so the update check fails and shows
        // the retry toast.
        server.open("v1/getVersion", c -> {
            throw new IllegalStateException("down");
        });
        AppDriver.settle(1100);
        s.findViewById(R.id.rlCheckUpdate).performClick();
        assertTrue(toast("获取失败，请重试"));
    }

    @Test
    public void setAndChangedPasswordsHoldAtTheNextLogin() throws Exception {
        SafeSettingActivity safe = open(settings(), R.id.rlSafe);
        SetLoginPwdActivity set = open(safe, R.id.rvSetLoginPwd);
        // On this screen the first field is checked as the new password and the second as its
        // confirmation, as the empty-field toasts in passwordMistakesAreRefused show, so both get
        // the same value.
        type(set, R.id.etOldPwd, "abc123");
        type(set, R.id.etNewPwd, "abc123");
        set.findViewById(R.id.tvSave).performClick();
        assertTrue(AppDriver.until(set::isFinishing, 3000));

        ChangeActivity change = open(safe, R.id.rlChangePwd);
        assertEquals("修改密码", text(change, R.id.tvTitle));
        type(change, R.id.etOldPwd, "abc123");
        type(change, R.id.etNewPwd, "xyz789");
        type(change, R.id.etConfrimPwd, "xyz789");
        change.findViewById(R.id.tvConfrimChange).performClick();
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != null, 3000));
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码修改成功"));
        // Tapping the success dialog's content is what closes the change screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.llContent).performClick();
        assertTrue(AppDriver.until(change::isFinishing, 1000));

        // The old password is refused and the new one accepted, which shows the change reached the
        // server and not just the screen.
        assertNull(login(ME, "abc123"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login(ME, "xyz789") instanceof MainActivity);

        // Leaving before the answer: the change holds, and no dialog opens for the closed screen.
        ChangeActivity left = open(safe, R.id.rlChangePwd);
        type(left, R.id.etOldPwd, "xyz789");
        type(left, R.id.etNewPwd, "xyz790");
        type(left, R.id.etConfrimPwd, "xyz790");
        // The dialog showing before the click is kept. If the latest dialog is still this one
        // after the server has the new password, no new dialog opened for the screen that was
        // left.
        Dialog shown = ShadowDialog.getLatestDialog();
        left.findViewById(R.id.tvConfrimChange).performClick();
        left.onBackPressed();
        assertTrue(AppDriver.until(() -> "xyz790".equals(server.account(ME).password), 3000));
        AppDriver.settle(500);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void changedPhoneAndUnboundWechatHoldAtTheNextLogin() throws Exception {
        SafeSettingActivity safe = open(settings(), R.id.rlSafe);
        // Gives the account a known password and a WeChat binding directly on the server, so the
        // later logins can test both.
        server.account(ME).password = "pw1";
        server.account(ME).unionid = "wx-1";
        ChangeActivity change = open(safe, R.id.rlChangePhone);
        assertEquals("更换手机号", text(change, R.id.tvTitle));
        String phone = "13700000003";
        type(change, R.id.etInputPhone, phone);
        // A real tap rather than performClick, so a code button made unclickable would send no SMS
        // request.
        tap(change.findViewById(R.id.tvGetVerify));
        assertTrue(AppDriver.until(() -> server.smsCode("phone", phone) != null, 3000));
        // The button turns into a countdown once the code is sent.
        assertTrue(AppDriver.until(() -> text(change, R.id.tvGetVerify).endsWith("s后重新获取"), 3000));
        // The code is read back from the server, so the test always enters the one it issued.
        type(change, R.id.etInputVerify, server.smsCode("phone", phone));
        change.findViewById(R.id.tvConfrimChange).performClick();
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != null, 3000));
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机号码修改成功"));

        safe.findViewById(R.id.rlUnbindWechat).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("您确定要解除微信绑定吗"));
        confirm.findViewById(R.id.tvRight).performClick();
        assertTrue(toast("成功"));

        // After the change, the old number no longer logs in and the new one does, with the same
        // password.
        assertNull(login(ME, "pw1"));
        assertTrue(login(phone, "pw1") instanceof MainActivity);
        // The WeChat user carries the unionid the account was bound to. Because that binding was
        // removed, WeChat login leads to the bind-phone screen instead of the main screen. The
        // WeChat package is installed first so the app accepts the WeChat login tap.
        Platform.setWechatUser("{\"nickname\":\"张三\",\"unionid\":\"wx-1\"}");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        LauchRebuildActivity l = Robolectric.buildActivity(LauchRebuildActivity.class).setup().get();
        shadowOf(l.getPackageManager()).installPackage(wechat);
        l.findViewById(R.id.ivLoginByWechat).performClick();
        assertTrue(AppDriver.follow(3000) instanceof LoginBindPhoneActivity);
    }

    @Test
    public void passwordMistakesAreRefused() throws Exception {
        SafeSettingActivity safe = open(settings(), R.id.rlSafe);
        SetLoginPwdActivity set = open(safe, R.id.rvSetLoginPwd);
        // Each empty or mismatched case is refused before any password is saved. Toasts checked
        // with assertEquals must appear at the click itself, while those checked with toast() may
        // come later.
        set.findViewById(R.id.tvSave).performClick();
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(set, R.id.etOldPwd, "abc123");
        set.findViewById(R.id.llRoot).performClick();
        set.findViewById(R.id.tvSave).performClick();
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        type(set, R.id.etNewPwd, "abc124");
        set.findViewById(R.id.llRoot).performClick();
        set.findViewById(R.id.tvSave).performClick();
        assertTrue(toast("两次密码不一致"));

        ChangeActivity change = open(safe, R.id.rlChangePwd);
        type(change, R.id.etOldPwd, "abc123");
        type(change, R.id.etNewPwd, "xyz789");
        change.findViewById(R.id.tvConfrimChange).performClick();
        // With only two of the three fields filled, the change screen refuses before comparing
        // anything.
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etConfrimPwd, "xyz780");
        change.findViewById(R.id.llRoot).performClick();
        change.findViewById(R.id.tvConfrimChange).performClick();
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etConfrimPwd, "xyz789");
        change.findViewById(R.id.llRoot).performClick();
        change.findViewById(R.id.tvConfrimChange).performClick();
        // Matching new passwords go to the server, which refuses "abc123" as the current password,
        // because this account's password was never set to it.
        assertTrue(toast("原密码错误"));
    }

    @Test
    public void wrongPhoneFormatAndWrongSmsCodeAreRefused() throws Exception {
        ChangeActivity change = open(open(settings(), R.id.rlSafe), R.id.rlChangePhone);
        View getCode = change.findViewById(R.id.tvGetVerify);
        type(change, R.id.etInputPhone, "12700000003");
        // A number starting with 12 leaves the code button unclickable after the tap, and the
        // server issues no code for it.
        tap(getCode);
        assertFalse(getCode.isClickable());
        assertNull(server.smsCode("phone", "12700000003"));
        String phone = "13700000003";
        type(change, R.id.etInputPhone, phone);
        tap(getCode);
        assertTrue(AppDriver.until(() -> server.smsCode("phone", phone) != null, 3000));
        change.findViewById(R.id.tvConfrimChange).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        // Picks a code that surely differs from the issued one: if the server issued 100000,
        // 100001 is typed, otherwise 100000.
        type(change, R.id.etInputVerify, "100000".equals(server.smsCode("phone", phone)) ? "100001" : "100000");
        AppDriver.settle(1100);
        change.findViewById(R.id.tvConfrimChange).performClick();
        assertTrue(toast("验证码错误"));
    }

    @Test
    public void cacheSizeCountsEachFolderOnceAndClears() throws Exception {
        server = AppDriver.startServer();
        AppDriver.signIn(server, ME);
        Context app = RuntimeEnvironment.getApplication();
        // One 1024-byte file in each of the internal and external cache folders. 2048 bytes reads
        // as 2.00KB, so each folder must be counted once; counting one twice would give 3.00KB.
        for (File dir : new File[]{app.getCacheDir(), app.getExternalCacheDir()}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "x.bin"))) {
                out.write(new byte[1024]);
            }
        }
        // The screen is built only after the files are written, so its first size count includes
        // them.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(AppDriver.until(() -> "2.00KB".equals(text(s, R.id.tvMemoryNum)), 3000));
        s.findViewById(R.id.rlClear).performClick();
        assertTrue(toast("清理成功"));
        assertEquals("0.00KB", text(s, R.id.tvMemoryNum));
        // Clearing must also empty the external cache folder, not just reset the shown size.
        assertFalse(new File(app.getExternalCacheDir(), "x.bin").exists());
    }

    @Test
    public void logoutClearsTheTokenOpensLoginAndTheNextStartAsksForLogin() throws Exception {
        server = AppDriver.startServer();
        AppDriver.signIn(server, ME);
        SPUtils.getInstance().put("IS_NEED_GUIDE", false);
        Robolectric.buildActivity(EntranceActivity.class).setup();
        MainActivity main = AppDriver.follow(3000);
        // Settings is opened from the Mine tab, so logging out must finish the main screen as well
        // as settings.
        main.findViewById(R.id.ivTabFour).performClick();
        SettingActivity s = open(main, R.id.llSetting);
        assertTrue(open(s, R.id.tvExit) instanceof LauchRebuildActivity);
        assertTrue(main.isFinishing());
        assertTrue(s.isFinishing());
        // Logout leaves the stored token and the cached doctor name as empty strings.
        assertEquals("", SPUtils.getInstance().getString("TOKEN"));
        assertEquals("", UserInfo.getInstance().getDoctorName());
        // A fresh start with the token cleared must go to the login screen, not the main screen.
        Robolectric.buildActivity(EntranceActivity.class).setup();
        assertTrue(AppDriver.follow(3000) instanceof LauchRebuildActivity);
    }

    @Test
    public void feedbackOpensFromSettingsAndGoesBack() throws Exception {
        FeedbackActivity feedback = open(settings(), R.id.rlFeedback);
        assertTrue(feedback.findViewById(R.id.etFeedback).isShown());
        feedback.findViewById(R.id.ivBack).performClick();
        assertTrue(feedback.isFinishing());
    }
}

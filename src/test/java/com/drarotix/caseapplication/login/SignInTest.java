/*
 * Walks through sign-in from EntranceActivity to the login, phone binding and password reset
 * screens, against a fresh BackendServer for each test. SMS codes are read back from the server
 * with smsCode, keyed by a kind string and the phone. Inputs are written straight into EditTexts
 * by type(). Results are read from the latest Robolectric toast, from the started-activity queue
 * through assertStarted, and from values stored in SPUtils. Requests finish asynchronously, so
 * checks poll through AppDriver.until, and a settle of more than a second comes before a repeated
 * tap on the same button.
 */
package com.drarotix.caseapplication.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarotix.caseapplication.AppDriver;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.req.ChangePwdReq;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.activity.login.EntranceActivity;
import com.drarotix.caseapplication.ui.activity.login.GuideActivity;
import com.drarotix.caseapplication.ui.activity.login.LauchRebuildActivity;
import com.drarotix.caseapplication.ui.activity.login.LoginBindPhoneActivity;
import com.drarotix.caseapplication.ui.activity.personal.FindBackPwdActivity;
import com.drarotix.caseapplication.utils.Constants;
import com.drarotix.caseapplication.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.sharesdk.framework.Platform;
import stubserver.BackendServer;

/** Sign-in from the app's start: guide, SMS code, password, WeChat, password reset, and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The eleven-digit number the screens accept as valid. Shorter inputs in the mistakes test are
     * refused.
     */
    private static final String PHONE = "13800000001";
    /**
     * Unlike the other suites, setUp does not sign in. Tests that need an existing account call
     * AppDriver.signIn themselves.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the WeChat user that the WeChat test hands to Platform, so it cannot affect a
        // later test.
        Platform.setWechatUser(null);
    }

    /** A first run shows the guide, whose last page opens the login; a start without a token opens the login. */
    @Test
    public void firstRunShowsGuideThenLogin() {
        // With fresh preferences, the entrance goes to the guide. follow waits up to 3 s for the
        // next started activity and returns it, typed by the assignment.
        Robolectric.buildActivity(EntranceActivity.class).setup();
        GuideActivity guide = AppDriver.follow(3000);
        ViewPager pager = guide.findViewById(R.id.vpGuide);
        // Jumps to the last page without animation. The settle lets the pager create that page's
        // view before its children are scanned.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        AppDriver.settle(200);
        View last = null;
        // Keeps the last child, in child order, that has a click listener. If none has one, last
        // stays null and the click below throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            last = pager.getChildAt(i).hasOnClickListeners() ? pager.getChildAt(i) : last;
        }
        last.performClick();
        assertStarted(LauchRebuildActivity.class);
        // Leaving the guide also finishes it, so Back does not return to it.
        assertTrue(guide.isFinishing());
        // A second start no longer shows the guide. With no token stored, it opens the login
        // screen directly.
        Robolectric.buildActivity(EntranceActivity.class).setup();
        assertStarted(LauchRebuildActivity.class);
    }

    /** Leaving the start screen before its 0.5 s are up opens nothing afterwards. */
    @Test
    public void leavingTheStartScreenEarlyOpensNothing() {
        // The activity is destroyed before its delayed start fires. Idling one full second on the
        // main looper is longer than that delay, so if anything were still scheduled, it would
        // have started.
        Robolectric.buildActivity(EntranceActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The SMS code starts the countdown and signs in; the kept token lets the next start skip the login. */
    @Test
    public void phoneCodeLoginThenStartSkipsLogin() {
        LauchRebuildActivity a = Robolectric.buildActivity(LauchRebuildActivity.class).setup().get();
        TextView getVerify = a.findViewById(R.id.tvGetVerify);
        type(a, R.id.etUser, PHONE);
        getVerify.performClick();
        // Polls up to 5 s until the button label shows the countdown suffix, which means the code
        // request succeeded and the countdown began.
        assertTrue(AppDriver.until(() -> getVerify.getText().toString().endsWith("s后重新获取"), 5000));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(getVerify.isClickable());
        // Advances the main looper by 60 s of virtual time. By then the countdown has ended, and
        // the button shows its first label and is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getVerify.getText().toString());
        assertTrue(getVerify.isClickable());

        // The code the server recorded for this phone under the "sms1" kind, which the phone-code
        // login checks against.
        type(a, R.id.etPassword, server.smsCode("sms1", PHONE));
        a.findViewById(R.id.tvLoginRegister).performClick();
        assertStarted(MainActivity.class);
        assertFalse(SPUtils.getInstance().getString(Constants.TOKEN).isEmpty());

        // The guide flag is turned off and only the shop token is blanked, while TOKEN stays set.
        // The entrance must then skip the login and fetch TOKEN_KEY again, which the server
        // returns as "xe_" plus the phone.
        SPUtils.getInstance().put("IS_NEED_GUIDE", false);
        SPUtils.getInstance().put("TOKEN_KEY", "");
        Robolectric.buildActivity(EntranceActivity.class).setup();
        assertStarted(MainActivity.class);
        assertEquals("xe_" + PHONE, SPUtils.getInstance().getString("TOKEN_KEY"));
    }

    /** Password mode refuses a wrong password with the server's message and signs in with the right one. */
    @Test
    public void passwordLogin() throws Exception {
        // Signs in first because setLoginPassword needs a session. It is called synchronously
        // through the API to give the account the password abc123. Clearing TOKEN afterwards makes
        // the login screen start without a session.
        AppDriver.signIn(server, PHONE);
        ChangePwdReq req = new ChangePwdReq();
        req.setNewPassword("abc123");
        req.setAffirmPassword("abc123");
        RetrofitUtil.getInstance().initRetrofit().setLoginPassword(req).execute();
        SPUtils.getInstance().put(Constants.TOKEN, "");

        LauchRebuildActivity a = Robolectric.buildActivity(LauchRebuildActivity.class).setup().get();
        // The selector switches the screen from SMS code mode to password mode, which the label
        // confirms.
        a.findViewById(R.id.tvLoginSelector).performClick();
        assertEquals("密码登录", ((TextView) a.findViewById(R.id.tvLoginWay)).getText().toString());
        View login = a.findViewById(R.id.tvLoginRegister);
        type(a, R.id.etUser, PHONE);
        // One character short of the real password, so the server refuses it and its message is
        // shown as the toast.
        type(a, R.id.etPassword, "abc12");
        login.performClick();
        assertTrue(AppDriver.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Waits more than a second before tapping login again.
        AppDriver.settle(1100);
        type(a, R.id.etPassword, "abc123");
        login.performClick();
        assertStarted(MainActivity.class);
        assertEquals("xe_" + PHONE, SPUtils.getInstance().getString("TOKEN_KEY"));
    }

    /** WeChat sign-in: needs the client; an unbound account binds a phone by SMS code; then it signs in directly. */
    @Test
    public void wechatLoginBindsPhoneThenSignsInDirectly() {
        // The WeChat profile JSON is handed to Platform before the screen is built. Its unionid is
        // what the server binds to the phone.
        Platform.setWechatUser("{\"nickname\":\"张三\",\"unionid\":\"u-1\"}");
        LauchRebuildActivity a = Robolectric.buildActivity(LauchRebuildActivity.class).setup().get();
        View wechat = a.findViewById(R.id.ivLoginByWechat);
        // No package named as the WeChat client is installed yet, so the tap only shows the
        // install prompt.
        wechat.performClick();
        assertEquals("请安装微信，再进行分享", ShadowToast.getTextOfLatestToast());
        // Registers a package under the client's name with the shadow package manager, so the next
        // tap finds WeChat installed.
        PackageInfo client = new PackageInfo();
        client.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(client);
        AppDriver.settle(1100);
        wechat.performClick();
        // The unionid has no bound phone yet, so the app shows a toast and opens the bind screen,
        // which shows the nickname from the profile JSON.
        LoginBindPhoneActivity bind = AppDriver.follow(5000);
        assertEquals("该微信未绑定手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", ((TextView) bind.findViewById(R.id.tvWechatName)).getText().toString());
        View bindButton = bind.findViewById(R.id.tvLoginBind);
        // The bind button stays disabled until the phone and code fields are filled.
        assertFalse(bindButton.isClickable());

        type(bind, R.id.etUser, PHONE);
        bind.findViewById(R.id.tvGetVerify).performClick();
        // The bind screen requests its code under the "wx" kind, so the test waits until the
        // server has recorded one.
        assertTrue(AppDriver.until(() -> server.smsCode("wx", PHONE) != null, 5000));
        type(bind, R.id.etPassword, server.smsCode("wx", PHONE));
        bindButton.performClick();
        assertStarted(MainActivity.class);
        assertEquals("xe_" + PHONE, SPUtils.getInstance().getString("TOKEN_KEY"));

        // Clears both tokens and opens a new login screen. Because the unionid is now bound, the
        // WeChat tap signs in with no bind step.
        SPUtils.getInstance().put(Constants.TOKEN, "");
        SPUtils.getInstance().put("TOKEN_KEY", "");
        a = Robolectric.buildActivity(LauchRebuildActivity.class).setup().get();
        a.findViewById(R.id.ivLoginByWechat).performClick();
        assertStarted(MainActivity.class);
        assertEquals("xe_" + PHONE, SPUtils.getInstance().getString("TOKEN_KEY"));
    }

    /** A forgotten password is reset with an SMS code; the password login then takes the new one. */
    @Test
    public void forgottenPasswordResetThenPasswordLogin() {
        // This login activity is kept and used again after the reset, once the reset screen
        // finishes and hands control back.
        LauchRebuildActivity login = Robolectric.buildActivity(LauchRebuildActivity.class).setup().get();
        login.findViewById(R.id.tvFindPwd).performClick();
        FindBackPwdActivity find = AppDriver.follow(3000);
        View getVerify = find.findViewById(R.id.tvGetVerify);
        View submit = find.findViewById(R.id.tvLoginRegister);
        // Both buttons start disabled, because no phone has been typed yet.
        assertFalse(getVerify.isClickable());
        assertFalse(submit.isClickable());
        type(find, R.id.etUser, PHONE);
        getVerify.performClick();
        // The reset screen requests its code under the "sms2" kind, separate from the login's
        // "sms1".
        assertTrue(AppDriver.until(() -> server.smsCode("sms2", PHONE) != null, 5000));
        type(find, R.id.etPassword, server.smsCode("sms2", PHONE));
        type(find, R.id.etNewPwd, "new-pass");
        submit.performClick();
        // A successful reset finishes the reset screen, which leaves the original login screen on
        // top.
        assertTrue(AppDriver.until(find::isFinishing, 5000));

        // Switches to password mode on the kept screen and logs in with the new password.
        login.findViewById(R.id.tvLoginSelector).performClick();
        type(login, R.id.etUser, PHONE);
        type(login, R.id.etPassword, "new-pass");
        login.findViewById(R.id.tvLoginRegister).performClick();
        assertStarted(MainActivity.class);
    }

    /** Mistakes keep the login screen with the reason: empty fields, wrong phone, wrong, resent or expired codes. */
    @Test
    public void loginMistakesAndRefusedCodes() {
        LauchRebuildActivity a = Robolectric.buildActivity(LauchRebuildActivity.class).setup().get();
        TextView getVerify = a.findViewById(R.id.tvGetVerify);
        View login = a.findViewById(R.id.tvLoginRegister);
        // With the phone field empty, the code button is disabled, and tapping login with empty
        // fields starts nothing. The final assertNull also covers this tap.
        assertFalse(getVerify.isClickable());
        login.performClick();
        // Seven digits are still not a valid phone, so the code button stays disabled and login is
        // refused with the wrong-phone toast.
        type(a, R.id.etUser, "1380000");
        assertFalse(getVerify.isClickable());
        type(a, R.id.etPassword, "1234");
        AppDriver.settle(1100);
        login.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(a, R.id.etUser, PHONE);
        getVerify.performClick();
        assertTrue(AppDriver.until(() -> server.smsCode("sms1", PHONE) != null, 5000));
        String code = server.smsCode("sms1", PHONE);
        // Chooses a six-digit code that is sure to differ from the real one. If the server issued
        // 123456, the test types 654321.
        type(a, R.id.etPassword, code.equals("123456") ? "654321" : "123456");
        login.performClick();
        assertTrue(AppDriver.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // A second screen asks for a code for the same phone while the first code is still live.
        // The count taken before the tap lets the test check that exactly one toast, the refusal,
        // appears, even after a further 300 ms.
        LauchRebuildActivity again = Robolectric.buildActivity(LauchRebuildActivity.class).setup().get();
        type(again, R.id.etUser, PHONE);
        int toasts = ShadowToast.shownToastCount();
        again.findViewById(R.id.tvGetVerify).performClick();
        assertTrue(AppDriver.until(() -> ShadowToast.shownToastCount() > toasts, 5000));
        AppDriver.settle(300);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("验证码已发送，请稍后再试", ShadowToast.getTextOfLatestToast());

        // The server reads this property and treats SMS codes as living 0 ms, so the earlier
        // correct code now counts as expired. The finally block removes the property again so
        // later tests keep the default.
        System.setProperty("stubserver.smsLifeMs", "0");
        try {
            type(a, R.id.etPassword, code);
            AppDriver.settle(1100);
            login.performClick();
            assertTrue(AppDriver.until(() -> "验证码已过期，请重新获取".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            System.clearProperty("stubserver.smsLifeMs");
        }
        // None of the refused attempts in this test started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** An unknown token is refused with "0015"; the start then opens the main screen without the shop token. */
    @Test
    public void unknownTokenIsRefused() throws Exception {
        // The stored token is unknown to the server and the shop token is non-empty. With the
        // guide turned off, the entrance goes straight to its token check.
        SPUtils.getInstance().put(Constants.TOKEN, "stale");
        SPUtils.getInstance().put("TOKEN_KEY", "old");
        SPUtils.getInstance().put("IS_NEED_GUIDE", false);
        // Calls the shop login synchronously to show that the server refuses this token with code
        // 0015.
        assertEquals("0015", RetrofitUtil.getInstance().initRetrofit().xiaoeLogin().execute().body().getCode());
        Robolectric.buildActivity(EntranceActivity.class).setup();
        assertStarted(MainActivity.class);
        // After that refusal, the main screen still opens, but the stored shop token has been
        // emptied.
        assertEquals("", SPUtils.getInstance().getString("TOKEN_KEY"));
    }

    /**
     * Casts to EditText, so an id that points to another view type throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The one-element array lets the lambda keep the intent it popped. until's result is ignored,
     * so a timeout shows up as the "nothing started" failure. The first queued intent is checked,
     * even one queued before this call.
     */
    private static void assertStarted(Class<? extends Activity> cls) {
        Intent[] next = new Intent[1];
        AppDriver.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        assertNotNull("nothing started", next[0]);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
    }
}

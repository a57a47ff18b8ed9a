package com.drarotix.caseapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.drarotix.caseapplication.entity.req.LoginByMsgReq;
import com.drarotix.caseapplication.entity.req.SendsmsReq;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** Runs the app as Android would under Robolectric, against the backend stand-in on 127.0.0.1. */
public final class AppDriver {
    private AppDriver() {
    }

    /** Starts the backend stand-in on a free port and points the app's base URL at it. */
    public static BackendServer startServer() throws IOException {
        forgetFileProviderRoots();
        BackendServer server = new BackendServer(0).start();
        Constants.BASE_URL = server.url();
        return server;
    }

    /**
     * FileProvider keeps its roots in a static map; every Robolectric test has its own data folder but
     * the same classes, so roots kept by an earlier test would point at that test's folders.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in through the app's own API calls (SMS code from the stand-in); HttpInterceptor keeps the token. */
    public static void signIn(BackendServer server, String phone) throws IOException {
        SendsmsReq sms = new SendsmsReq();
        sms.setPhone(phone);
        sms.setSecurityCodeType(1);
        RetrofitUtil.getInstance().initRetrofit().getVerifyNum(sms).execute();
        LoginByMsgReq login = new LoginByMsgReq();
        login.setLoginType(1);
        login.setPhone(phone);
        login.setSecurityCode(server.smsCode("sms1", phone));
        RetrofitUtil.getInstance().initRetrofit().login(login).execute();
    }

    /** Runs the main looper, its delayed messages included, while HTTP answers arrive, until cond holds. */
    public static boolean until(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Lets pending work settle for a while. */
    public static void settle(long ms) {
        until(() -> false, ms);
    }

    /** Creates and shows the activity that the app started last (waiting up to timeoutMs), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(long timeoutMs) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMs);
        if (next[0] == null) {
            return null;
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, next[0]).setup().get();
            settle(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible TextViews under a view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Draws an activity's window at 720x1280 into a PNG. */
    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

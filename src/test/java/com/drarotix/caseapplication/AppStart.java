package com.drarotix.caseapplication;

import android.app.Activity;
import android.widget.EditText;

import com.drarotix.caseapplication.ui.activity.login.EntranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.BackendServer;

/**
 * The start: runs the app from its launcher under Robolectric against the backend stand-in, follows
 * the screens the app opens itself, prints each with its visible texts and writes target/screens/*.png.
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.phone=13800000000]
 * With start.phone it signs in on the login screen with an SMS code, then starts once more with the token.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private int shot;

    @Test
    public void start() throws Exception {
        BackendServer server = AppDriver.startServer();
        String phone = System.getProperty("start.phone", "");
        try {
            for (int run = 1; run <= (phone.isEmpty() ? 2 : 3); run++) {
                System.out.println("#### start " + run);
                Activity last = launch();
                if (run == 2 && !phone.isEmpty() && last != null) {
                    signIn(last, server, phone);
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Starts the launcher and follows what the app opens by itself; returns the last screen. */
    private Activity launch() throws Exception {
        Activity a = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        show(a);
        for (Activity next; (next = AppDriver.follow(3000)) != null; ) {
            a = next;
            show(a);
        }
        return a;
    }

    private void signIn(Activity login, BackendServer server, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.etUser)).setText(phone);
        login.findViewById(R.id.tvGetVerify).performClick();
        AppDriver.until(() -> server.smsCode("sms1", phone) != null, 5000);
        ((EditText) login.findViewById(R.id.etPassword)).setText(server.smsCode("sms1", phone));
        login.findViewById(R.id.tvLoginRegister).performClick();
        for (Activity next; (next = AppDriver.follow(5000)) != null; ) {
            show(next);
        }
    }

    private void show(Activity a) throws Exception {
        System.out.println("== " + a.getClass().getSimpleName() + ": " + String.join(" | ", AppDriver.texts(a.getWindow().getDecorView())));
        AppDriver.screenshot(a, new File("target/screens/" + (++shot) + "-" + a.getClass().getSimpleName() + ".png"));
    }
}

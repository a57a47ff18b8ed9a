package com.drarotix.caseapplication.doctor;

import static com.drarotix.caseapplication.doctor.DoctorIpTest.certify;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.menu;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.pick;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.png;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.row;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.text;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.drarotix.caseapplication.AppDriver;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocInfoEditActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocIpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.BackendServer;

/** The doctor's own profile: edit, certification and its state, organisations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoctorProfileTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = AppDriver.startServer();
        AppDriver.signIn(server, "13900000002");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void answer(Activity caller, Activity callee) {
        assertTrue(AppDriver.until(callee::isFinishing, 3000));
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    private static void input(DocInfoEditActivity edit, int field, String value) {
        edit.findViewById(field).performClick();
        Activity in = AppDriver.follow(3000);
        ((EditText) in.findViewById(R.id.etInput)).setText(value);
        in.findViewById(R.id.tvSave).performClick();
        answer(edit, in);
    }

    @Test
    public void editProfile() throws Exception {
        certify();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle(500);
        main.findViewById(R.id.ivTabFour).performClick();
        assertTrue(AppDriver.until(() -> "张医生".equals(text(main, R.id.tvName)), 3000));
        DocIpActivity ip = Robolectric.buildActivity(DocIpActivity.class).setup().get();
        ip.findViewById(R.id.ivAvatar).performClick();
        DocInfoEditActivity edit = AppDriver.follow(3000);
        assertEquals("张医生", text(edit, R.id.etName));
        edit.findViewById(R.id.rlAvatar).performClick();
        pick(edit, png("avatar.png"));
        ((EditText) edit.findViewById(R.id.etName)).setText("李医生");
        edit.findViewById(R.id.rbFemale).performClick();
        edit.findViewById(R.id.tvBirthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        ((EditText) edit.findViewById(R.id.etPhone)).setText("123");
        assertTrue(AppDriver.until(() -> {
            edit.findViewById(R.id.tvArea).performClick();
            return edit.findViewById(R.id.btnSubmit) != null;
        }, 5000));
        edit.findViewById(R.id.btnSubmit).performClick();
        menu(edit, R.id.tvDocTitle, 1);
        input(edit, R.id.etDuties, "口腔医学会委员");
        input(edit, R.id.etDocInfo, "擅长种植修复");
        edit.findViewById(R.id.tvExpertPro).performClick();
        Activity op = AppDriver.follow(3000);
        row(op, R.id.rvProject, 0).performClick();
        row(op, R.id.rvProject, 1).performClick();
        op.findViewById(R.id.tvComplete).performClick();
        answer(edit, op);
        row(edit, R.id.rvImg, 0).performClick();
        pick(edit, png("d1.png"), png("d2.png"));
        AppDriver.until(() -> "2/9".equals(text(edit, R.id.tvImgNum)), 3000);
        edit.findViewById(R.id.tvSave).performClick();
        assertTrue(AppDriver.until(() -> toast("手机号格式不正确"), 3000));
        ((EditText) edit.findViewById(R.id.etPhone)).setText("13912345678");
        AppDriver.settle(1100);
        edit.findViewById(R.id.tvSave).performClick();
        answer(ip, edit);
        assertTrue(toast("修改成功"));
        assertTrue(AppDriver.until(() -> "李医生".equals(text(ip, R.id.tvName)), 3000));
        main.findViewById(R.id.ivTabOne).performClick();
        main.findViewById(R.id.ivTabFour).performClick();
        assertTrue(AppDriver.until(() -> "李医生".equals(text(main, R.id.tvName)), 3000));
        assertEquals("口腔医学会委员", AppDriver.texts(ip.findViewById(R.id.rvTitle)).get(0));
    }
}

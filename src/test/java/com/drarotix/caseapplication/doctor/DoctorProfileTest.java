/*
 * Robolectric tests that drive the doctor's profile screens against a stub backend that is started
 * and signed into before each test and stopped after it. Each test walks the real activities by
 * clicking views, waiting with AppDriver.until or settle, and handing a finished child screen's
 * result back to its caller by hand with answer. The shared helpers from DoctorIpTest set the
 * account's certification state, answer pickers and menus, and read toasts. Screens ignore a
 * second tap within about a second, so repeated taps on one button are separated by settle(1100).
 */
package com.drarotix.caseapplication.doctor;

import static com.drarotix.caseapplication.doctor.DoctorIpTest.certify;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.menu;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.openIp;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.pick;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.png;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.reject;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.row;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.text;
import static com.drarotix.caseapplication.doctor.DoctorIpTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarotix.caseapplication.AppDriver;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.AttestsStateActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.ChangeAttestsActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocInfoEditActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocIpActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.OrgManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** The doctor's own profile: edit, certification and its state, organisations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoctorProfileTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        // Starting a fresh server per test gives each test its own backend data, so profile
        // changes in one test cannot leak into another.
        server = AppDriver.startServer();
        AppDriver.signIn(server, "13900000002");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Robolectric does not deliver activity results by itself, so this waits up to 3 s for the
     * callee to finish. It then feeds its result code and intent to the caller as the reply to the
     * caller's next started-for-result intent. It fails if the callee never finishes.
     */
    private static void answer(Activity caller, Activity callee) {
        assertTrue(AppDriver.until(callee::isFinishing, 3000));
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Taps a photo button, picks a picture and waits until the screen shows it. */
    private static void pickInto(Activity a, int button, int image) throws Exception {
        // The drawable is captured before the tap so the wait below can tell the picked photo
        // apart from whatever was already shown.
        ImageView iv = a.findViewById(image);
        Drawable before = iv.getDrawable();
        a.findViewById(button).performClick();
        pick(a, png("photo.png"));
        assertTrue(AppDriver.until(() -> iv.getDrawable() != before, 3000));
    }

    /**
     * Each of these fields opens a separate one-line editor screen; the typed value only reaches
     * the edit form once that screen's result is handed back.
     */
    private static void input(DocInfoEditActivity edit, int field, String value) {
        edit.findViewById(field).performClick();
        Activity in = AppDriver.follow(3000);
        ((EditText) in.findViewById(R.id.etInput)).setText(value);
        in.findViewById(R.id.tvSave).performClick();
        answer(edit, in);
    }

    @Test
    public void editProfile() throws Exception {
        // The profile is made certified first, so the name on tab four shows the certified doctor.
        certify();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle(500);
        main.findViewById(R.id.ivTabFour).performClick();
        assertTrue(AppDriver.until(() -> "张医生".equals(text(main, R.id.tvName)), 3000));
        DocIpActivity ip = Robolectric.buildActivity(DocIpActivity.class).setup().get();
        ip.findViewById(R.id.ivAvatar).performClick();
        DocInfoEditActivity edit = AppDriver.follow(3000);
        assertEquals("张医生", text(edit, R.id.etName));
        pickInto(edit, R.id.rlAvatar, R.id.ivAvatar);
        ((EditText) edit.findViewById(R.id.etName)).setText("李医生");
        edit.findViewById(R.id.rbFemale).performClick();
        edit.findViewById(R.id.tvBirthday).performClick();
        // The date picker is confirmed with its preselected value, which is enough to fill the
        // birthday.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        ((EditText) edit.findViewById(R.id.etPhone)).setText("123");
        // The area picker's button only appears once its data has loaded, so the tap is repeated
        // for up to 5 s until the dialog's submit button can be found.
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
        // With two pictures picked the counter should read 2 of a maximum of 9.
        AppDriver.until(() -> "2/9".equals(text(edit, R.id.tvImgNum)), 3000);
        edit.findViewById(R.id.tvSave).performClick();
        assertTrue(AppDriver.until(() -> toast("手机号格式不正确"), 3000));
        ((EditText) edit.findViewById(R.id.etPhone)).setText("13912345678");
        // Waits out the screen's one-second double-tap guard so the second save is not ignored.
        AppDriver.settle(1100);
        edit.findViewById(R.id.tvSave).performClick();
        // The edit screen's result goes to the profile screen, which then reloads and shows the
        // new name.
        answer(ip, edit);
        assertTrue(toast("修改成功"));
        assertTrue(AppDriver.until(() -> "李医生".equals(text(ip, R.id.tvName)), 3000));
        // Switching to tab one and back to tab four makes the main screen show the profile again,
        // so the new name proves it was saved on the server.
        main.findViewById(R.id.ivTabOne).performClick();
        main.findViewById(R.id.ivTabFour).performClick();
        assertTrue(AppDriver.until(() -> "李医生".equals(text(main, R.id.tvName)), 3000));
        // The duties text typed into the one-line editor is the first entry in the profile's title
        // list.
        assertEquals("口腔医学会委员", AppDriver.texts(ip.findViewById(R.id.rvTitle)).get(0));
    }

    @Test
    public void changeCertificationAndSeeItsState() throws Exception {
        // The account starts with a failed certification, so the state screen reports failure and
        // offers to change it.
        reject();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivTabFour).performClick();
        assertTrue(AppDriver.until(() -> text(main, R.id.tvUserId).length() > 3, 3000));
        main.findViewById(R.id.llAttest).performClick();
        AttestsStateActivity state = AppDriver.follow(3000);
        assertEquals("认证失败", text(state, R.id.tvState));
        state.findViewById(R.id.tvServicePhone).performClick();
        Intent dial = shadowOf(state).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        state.findViewById(R.id.tvModify).performClick();
        ChangeAttestsActivity change = AppDriver.follow(3000);
        assertEquals("张医生", text(change, R.id.etName));
        // Fields and photos are filled in two passes, the same split the validation test uses.
        fillCertification(change, false);
        fillCertification(change, true);
        change.findViewById(R.id.tvConfrimChange).performClick();
        assertTrue(AppDriver.until(change::isFinishing, 5000));
        assertTrue(toast("认证成功"));
        DocIpActivity ip = openIp();
        // After resubmission the profile shows the organisation typed into the form and a visible
        // certified badge.
        assertEquals("仁爱医院", text(ip, R.id.tvOrg));
        assertEquals(View.VISIBLE, ip.findViewById(R.id.ivAttest).getVisibility());
    }

    @Test
    public void certificationNeedsEveryFieldAndPhoto() throws Exception {
        // This account is not certified beforehand; the guide on the profile leads straight to the
        // certification form.
        DocIpActivity ip = openIp();
        ip.findViewById(R.id.ivDocIPAdd).performClick();
        ip.findViewById(R.id.ivGuide).performClick();
        ChangeAttestsActivity change = AppDriver.follow(3000);
        View submit = change.findViewById(R.id.tvConfrimChange);
        // Each submit reveals only the first missing item, in the order name, years of practice,
        // organisation and projects. Each field is therefore filled in turn, with the double-tap
        // guard waited out before the next submit.
        submit.performClick();
        assertTrue(toast("姓名不能为空"));
        ((EditText) change.findViewById(R.id.etName)).setText("王医生");
        AppDriver.settle(1100);
        submit.performClick();
        assertTrue(toast("从业年限不能为空"));
        change.findViewById(R.id.tvYear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        AppDriver.settle(1100);
        submit.performClick();
        assertTrue(toast("执业机构不能为空"));
        ((EditText) change.findViewById(R.id.etWorkOrg)).setText("仁爱医院");
        AppDriver.settle(1100);
        submit.performClick();
        assertTrue(toast("擅长项目不能为空"));
        fillCertification(change, false);
        submit.performClick();
        // Both photo messages are shown for one submit: the certificate message is checked among
        // all shown toasts and the title-certificate message as the latest.
        assertTrue(ShadowToast.showedToast("医师资格证不能为空") && toast("职称证书不能为空"));
        fillCertification(change, true);
        submit.performClick();
        assertTrue(AppDriver.until(change::isFinishing, 5000));
        answer(ip, change);
        assertTrue(AppDriver.until(() -> "王医生".equals(text(ip, R.id.tvName)), 3000));
    }

    @Test
    public void organisations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivTabFour).performClick();
        main.findViewById(R.id.llOrgManage).performClick();
        OrgManageActivity orgs = AppDriver.follow(3000);
        // The organisation list's first row holds an R.id.iv image view.
        assertTrue(row(orgs, R.id.rvOrg, 0).findViewById(R.id.iv) != null);
        EditText search = orgs.findViewById(R.id.edt_search);
        // Searching with an empty box is refused with a toast and no request.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(toast("搜索内容不能为空"));
        search.setText("仁爱");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(300);
        // A search for 仁爱 ends with the list footer reading No More Data.
        assertTrue(AppDriver.texts(orgs.findViewById(R.id.refreshLayout)).contains("No More Data"));
    }

    /** Fills the certification form's fields (the name stays as it is) or its photos. */
    private static void fillCertification(ChangeAttestsActivity change, boolean photos) throws Exception {
        // In photo mode each image view is also its own button, so the same id is passed as both.
        if (photos) {
            for (int photo : new int[]{R.id.ivCertInfo, R.id.ivCertPhoto, R.id.ivTitlePhoto}) {
                pickInto(change, photo, photo);
            }
            return;
        }
        change.findViewById(R.id.tvYear).performClick();
        // The year picker is confirmed with its default value.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        ((EditText) change.findViewById(R.id.etWorkOrg)).setText("仁爱医院");
        change.findViewById(R.id.tvExpertPro).performClick();
        Activity op = AppDriver.follow(3000);
        row(op, R.id.rvProject, 0).performClick();
        op.findViewById(R.id.tvComplete).performClick();
        answer(change, op);
        // Picks the first title option; the settle afterwards lets a following submit pass the
        // double-tap guard.
        menu(change, R.id.tvTitleCheck, 0);
        AppDriver.settle(1100);
    }
}

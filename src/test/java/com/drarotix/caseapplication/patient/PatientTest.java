/*
 * Exercises a patient's profile screen and the screens it opens, against a stub backend seeded per
 * test through helpers from CaseLibraryTest. Each test gets a fresh signed-in server. The profile
 * is either built directly from an intent carrying the patient code that patient(...) returns, or
 * reached by tapping the first row of the case library. Child screens are picked up with
 * AppDriver.follow, and results come back through returnTo or receiveResult. Loads finish
 * asynchronously, so after each action the tests poll with until, under a timeout, until the
 * profile, a list or the backend shows the change.
 */
package com.drarotix.caseapplication.patient;

import static com.drarotix.caseapplication.cases.CaseLibraryTest.born;
import static com.drarotix.caseapplication.cases.CaseLibraryTest.library;
import static com.drarotix.caseapplication.cases.CaseLibraryTest.names;
import static com.drarotix.caseapplication.cases.CaseLibraryTest.patient;
import static com.drarotix.caseapplication.cases.CaseLibraryTest.returnTo;
import static com.drarotix.caseapplication.cases.CaseLibraryTest.tapRow;
import static com.drarotix.caseapplication.cases.CaseLibraryTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.AppDriver;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.req.SickInfoReq;
import com.drarotix.caseapplication.entity.response.SickMedicalItem;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.OpTypeActivity;
import com.drarotix.caseapplication.ui.activity.cases.CaseManageActivity;
import com.drarotix.caseapplication.ui.activity.patient.AddRecordActivity;
import com.drarotix.caseapplication.ui.activity.patient.ModifyPatientInfoActivity;
import com.drarotix.caseapplication.ui.activity.patient.PatientAspectActivity;
import com.drarotix.caseapplication.ui.activity.patient.PatientInfoActivity;
import com.drarotix.caseapplication.ui.activity.patient.RemarksActivity;
import com.drarotix.caseapplication.ui.activity.patient.ScanPatientInfoActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.BackendServer;

/** Jobs 5-12: a patient's profile and records, view, edit, delete, remarks, visits, features, needs. */
@RunWith(RobolectricTestRunner.class)
public class PatientTest {
    private BackendServer server;

    /**
     * A fresh server per test keeps seeded patients and saved edits from leaking between tests.
     */
    @Before
    public void signIn() throws Exception {
        server = AppDriver.startServer();
        AppDriver.signIn(server, "13800000009");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return a.<TextView>findViewById(id).getText().toString();
    }

    /**
     * Collects every text in the activity's whole window, so checks can match any label on screen.
     */
    private static List<String> seen(Activity a) {
        return AppDriver.texts(a.getWindow().getDecorView());
    }

    /** The profile as a library row opens it. */
    private static PatientInfoActivity profile(String code) {
        // Builds the same intent a library row sends: the patient code plus fixed project and case
        // ids.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PatientInfoActivity.class)
                .putExtra("PATIENT_ID", code).putExtra("PROJECT_ID", "1").putExtra("CASE_ID", "1");
        PatientInfoActivity p = Robolectric.buildActivity(PatientInfoActivity.class, i).setup().get();
        // A non-empty name shows that the profile data has loaded, so callers can read the screen
        // right away.
        assertTrue(AppDriver.until(() -> text(p, R.id.tvName).length() > 0, 5000));
        return p;
    }

    private static PatientInfoActivity openFromLibrary(CaseManageActivity lib) {
        // Taps the library's first row and follows the activity it starts, so the launch path
        // under test is the real one.
        tapRow(lib.findViewById(R.id.rvVertical), 0);
        PatientInfoActivity p = AppDriver.follow(3000);
        assertTrue(AppDriver.until(() -> text(p, R.id.tvName).length() > 0, 5000));
        return p;
    }

    private static void menu(PatientInfoActivity p, int option) {
        // Opens the overflow dialog from the dot icon, then taps the option whose view id is
        // given.
        p.findViewById(R.id.ivDot).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    private static Set<String> records(PatientInfoActivity p) {
        // A set of case codes, so rows repeated across pages collapse and the size counts only
        // distinct records.
        Set<String> codes = new HashSet<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) p.<RecyclerView>findViewById(R.id.rvList).getAdapter()).getData()) {
            codes.add(((SickMedicalItem) o).getProjectCaseCode());
        }
        return codes;
    }

    @Test
    public void profilePagesRecordsWithoutRepeats() throws Exception {
        // Twelve projects make a first page of 10 and a second page of 2.
        String[] projects = new String[12];
        Arrays.fill(projects, "隆鼻");
        PatientInfoActivity p = profile(patient("李娜", 2, born(31), projects));
        assertTrue(seen(p).toString(), seen(p).containsAll(Arrays.asList("李娜", "31岁", "创建日期:2024-01-01")));
        // If the second page repeated rows from the first, the set would stay at 10 and this wait
        // would time out.
        assertTrue(AppDriver.until(() -> records(p).size() == 10, 5000));
        ((SmartRefreshLayout) p.findViewById(R.id.refreshLayout)).autoLoadMore();
        assertTrue(AppDriver.until(() -> records(p).size() == 12, 5000));
        assertTrue(AppDriver.until(() -> seen(p).contains("No More Data"), 3000));
        p.findViewById(R.id.tvCreateNewCase).performClick();
        // Simulates the create screen returning with result code 10020, which makes the profile
        // reload.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, 10020, null);
        // After the reload the list is back to exactly the first page of 10 rather than 12 plus
        // more. This shows that the reload replaced the data and restarted paging instead of
        // appending.
        assertTrue(AppDriver.until(() -> records(p).size() == 10, 5000));
        ((SmartRefreshLayout) p.findViewById(R.id.refreshLayout)).autoLoadMore();
        assertTrue(AppDriver.until(() -> records(p).size() == 12, 5000));
    }

    @Test
    public void viewShowsTheDetailsReadOnly() throws Exception {
        PatientInfoActivity p = profile(patient("李娜", 2, born(31)));
        // The first menu option opens the read-only details screen. Gender code 2 and the seeded
        // birthday must show there unchanged.
        menu(p, R.id.tvOne);
        ScanPatientInfoActivity scan = AppDriver.follow(3000);
        assertTrue(AppDriver.until(() -> text(scan, R.id.etName).equals("李娜"), 5000));
        assertEquals("女", text(scan, R.id.tvGender));
        assertEquals(born(31), text(scan, R.id.tvBirthday));
    }

    @Test
    public void editShowsInProfileAndList() throws Exception {
        patient("李娜", 2, born(31));
        CaseManageActivity lib = library(1);
        PatientInfoActivity p = openFromLibrary(lib);
        menu(p, R.id.tvTwo);
        ModifyPatientInfoActivity edit = AppDriver.follow(3000);
        assertTrue(AppDriver.until(() -> text(edit, R.id.etName).equals("李娜"), 5000));
        edit.<EditText>findViewById(R.id.etName).setText("李娜娜");
        edit.<EditText>findViewById(R.id.etPhone).setText("12345");
        // The phone is validated before the remark: an invalid phone gives the phone toast first,
        // and only with a valid phone does the empty-remark toast appear.
        edit.findViewById(R.id.tvSave).performClick();
        assertTrue(AppDriver.until(() -> "客户电话格式不正确".equals(toast()), 10000));
        edit.<EditText>findViewById(R.id.etPhone).setText("13912345678");
        edit.findViewById(R.id.rlRoot).performClick();
        edit.findViewById(R.id.tvSave).performClick();
        assertTrue(AppDriver.until(() -> "客户备注不能为空".equals(toast()), 10000));
        edit.<EditText>findViewById(R.id.etRemark).setText("过敏体质");
        edit.findViewById(R.id.rlRoot).performClick();
        edit.findViewById(R.id.tvSave).performClick();
        // Saving closes the editor. The profile, and then the library list after going back, must
        // show the new name and phone.
        returnTo(p, edit);
        assertTrue(AppDriver.until(() -> text(p, R.id.tvName).equals("李娜娜"), 5000));
        assertEquals("手机号:13912345678", text(p, R.id.tvPhoneNum));
        p.findViewById(R.id.ivBack).performClick();
        returnTo(lib, p);
        assertTrue(AppDriver.until(() -> names(lib.findViewById(R.id.rvVertical)).equals(Arrays.asList("李娜娜")), 5000));
        SickInfoReq req = new SickInfoReq();
        req.setUserCaseCode(p.getIntent().getStringExtra("PATIENT_ID"));
        // Reads the patient back from the backend with a synchronous call, to confirm that the
        // remark was stored and not only shown.
        assertEquals(Arrays.asList("过敏体质"), RetrofitUtil.getInstance().initRetrofit().getSickInfo(req).execute().body().getData().getRemarks());
    }

    @Test
    public void deleteRemovesFromTheList() throws Exception {
        patient("张伟", 1, born(46));
        patient("李娜", 2, born(31));
        CaseManageActivity lib = library(2);
        PatientInfoActivity p = openFromLibrary(lib);
        // The third menu option asks for confirmation; the dialog's right button confirms the
        // delete and returns to the library.
        menu(p, R.id.tvThree);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        returnTo(lib, p);
        assertEquals("删除成功", toast());
        assertTrue(AppDriver.until(() -> names(lib.findViewById(R.id.rvVertical)).equals(Arrays.asList("张伟")), 5000));
    }

    /** Adds one note through RemarksActivity(type) → AddRecordActivity, checking the limit first. */
    private static RemarksActivity addNote(PatientInfoActivity p, int row, int limit, String tooLong, String note) {
        p.findViewById(row).performClick();
        RemarksActivity list = AppDriver.follow(3000);
        list.findViewById(R.id.tvAdd).performClick();
        AddRecordActivity add = AppDriver.follow(3000);
        View ok = add.findViewById(R.id.tvConfirm);
        ok.performClick();
        assertEquals("输入内容不能为空", toast());
        EditText box = add.findViewById(R.id.etRemark);
        box.setText(tooLong);
        assertEquals("内容不得超过" + limit + "个字", toast());
        // Lets time pass after the length toast so the confirm tap's own toast is the one read
        // next.
        AppDriver.settle(1000);
        ok.performClick();
        // Confirming overlong text shows a limit message taken from resources and leaves the add
        // screen open. The resource is chosen by limit: 300 for remarks, anything else the visit
        // text.
        assertTrue(add.getString(limit == 300 ? R.string.input_remarks_300 : R.string.input_backvisit_30).equals(toast()));
        assertTrue(!add.isFinishing());
        box.setText(note);
        AppDriver.settle(1000);
        ok.performClick();
        returnTo(list, add);
        return list;
    }

    /**
     * Returns n copies of one character, for building text just over a length limit.
     */
    private static char[] chars(int n) {
        char[] c = new char[n];
        Arrays.fill(c, '字');
        return c;
    }

    @Test
    public void remarksAreListedAndAdded() throws Exception {
        PatientInfoActivity p = profile(patient("李娜", 2, born(31)));
        RemarksActivity list = addNote(p, R.id.llRemarks, 300, new String(chars(301)), "术前紧张");
        assertTrue(AppDriver.until(() -> seen(list).contains("术前紧张"), 5000));
        list.findViewById(R.id.ivBack).performClick();
        // Backing out of the remarks list reports result code 10017 to the profile.
        assertEquals(10017, shadowOf(list).getResultCode());
    }

    @Test
    public void returnVisitsAreListedAndAdded() throws Exception {
        PatientInfoActivity p = profile(patient("李娜", 2, born(31)));
        RemarksActivity list = addNote(p, R.id.llBackVisit, 30, new String(chars(31)), "复查恢复良好");
        // A return visit is shown wrapped in the backvisit_reason format, not as the bare text.
        assertTrue(AppDriver.until(() -> seen(list).contains(list.getString(R.string.backvisit_reason, "复查恢复良好")), 5000));
    }

    private static ViewGroup tagGroup(PatientAspectActivity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rvList);
        // Waits up to 3 s for the row at the given position to be bound before reading its tag
        // group.
        AppDriver.until(() -> rv.findViewHolderForAdapterPosition(position) != null, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.id_flowlayout);
    }

    @Test
    public void featureTagsKeepTheirLimits() throws Exception {
        PatientInfoActivity p = profile(patient("李娜", 2, born(31)));
        p.findViewById(R.id.llAspect).performClick();
        PatientAspectActivity a = AppDriver.follow(3000);
        assertTrue(AppDriver.until(() -> seen(a).containsAll(Arrays.asList("常用", "爱美", "A")), 5000));
        EditText typed = a.findViewById(R.id.etAddAspect);
        View add = a.findViewById(R.id.tvAddAspect);
        // Six characters exceed the five-character tag limit, so the tag is refused with a toast.
        typed.setText("非常在意价格");
        add.performClick();
        assertEquals("最多五个字哦~", toast());
        typed.setText("爱美");
        add.performClick();
        ViewGroup common = tagGroup(a, 1);
        // Keeps a reference to the picked adapter's data list and reads it after the tap below.
        List<?> picked = ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.rvSelectProject)).getAdapter()).getData();
        // Once the typed tag has been added, tapping the group's first tag leaves it out of the
        // picked list. The next three taps (first tag again, then the second and third) bring the
        // selection to three, so tapping the fourth tag hits the cap.
        common.getChildAt(0).performClick();
        assertFalse(picked.contains("爱美"));
        common.getChildAt(0).performClick();
        common.getChildAt(1).performClick();
        common.getChildAt(2).performClick();
        common.getChildAt(3).performClick();
        assertEquals("最多选择三个特征", toast());
        a.findViewById(R.id.tvComplete).performClick();
        returnTo(p, a);
        AppDriver.settle(1000);
        p.findViewById(R.id.llAspect).performClick();
        PatientAspectActivity again = AppDriver.follow(3000);
        RecyclerView chosen = again.findViewById(R.id.rvSelectProject);
        // Reopening the features screen must show the three saved tags in the order they were
        // chosen.
        assertTrue(AppDriver.until(() -> ((BaseQuickAdapter<?, ?>) chosen.getAdapter()).getData().equals(Arrays.asList("爱美", "怕疼", "注重效果")), 5000));
    }

    @Test
    public void potentialNeedsAreSavedWithACapOfThree() throws Exception {
        PatientInfoActivity p = profile(patient("李娜", 2, born(31)));
        p.findViewById(R.id.llNeed).performClick();
        OpTypeActivity op = AppDriver.follow(3000);
        RecyclerView projects = op.findViewById(R.id.rvProject);
        assertTrue(AppDriver.until(() -> projects.getAdapter().getItemCount() == 3, 5000));
        // Picks all three projects at the default position, which reaches the cap of three.
        for (int i = 0; i < 3; i++) {
            tapRow(projects, i);
        }
        // Switches position, then tries a fourth project, which is refused with the cap-of-three
        // toast.
        tapRow(op.findViewById(R.id.rvPosition), 1);
        tapRow(projects, 0);
        assertEquals("最多选择3个项目", toast());
        op.findViewById(R.id.tvComplete).performClick();
        returnTo(p, op);
        AppDriver.settle(1000);
        p.findViewById(R.id.llNeed).performClick();
        OpTypeActivity again = AppDriver.follow(3000);
        RecyclerView chosen = again.findViewById(R.id.rvSelectProject);
        assertTrue(AppDriver.until(() -> ((BaseQuickAdapter<?, ?>) chosen.getAdapter()).getData().equals(Arrays.asList("双眼皮", "开眼角", "祛眼袋")), 5000));
    }

    @Test
    public void chooserOfTheCaseScreensTakesFive() {
        // Opened directly with two pre-selected types; on this path the cap is five.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OpTypeActivity.class).putExtra("SELECTED_OP_TYPE", "双眼皮,隆鼻");
        OpTypeActivity op = Robolectric.buildActivity(OpTypeActivity.class, i).setup().get();
        RecyclerView projects = op.findViewById(R.id.rvProject);
        assertTrue(AppDriver.until(() -> projects.getAdapter().getItemCount() == 3, 5000));
        // Two more projects make four, then one from position 3 makes five. The final tap is a
        // sixth and is refused.
        tapRow(projects, 1);
        tapRow(projects, 2);
        tapRow(op.findViewById(R.id.rvPosition), 3);
        tapRow(projects, 0);
        tapRow(projects, 1);
        assertEquals("最多选择5个项目", toast());
        op.findViewById(R.id.tvComplete).performClick();
        // Completing returns result code 1004 with the pre-selected types first, followed by the
        // picks in tap order.
        assertEquals(1004, shadowOf(op).getResultCode());
        assertEquals(Arrays.asList("双眼皮", "隆鼻", "开眼角", "祛眼袋", "吸脂"), shadowOf(op).getResultIntent().getStringArrayListExtra("SELECTED_OP_TYPE"));
    }

    @Test
    public void chooserWithoutProjectTypesStaysOpen() {
        // An empty project-types object in the seed gives the chooser no projects to list.
        server.seed.add("projectTypes", new JsonObject());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OpTypeActivity.class).putExtra("SELECTED_OP_TYPE", "双眼皮");
        OpTypeActivity op = Robolectric.buildActivity(OpTypeActivity.class, i).setup().get();
        AppDriver.settle(1000);
        assertFalse(op.isFinishing());
        assertEquals(0, op.<RecyclerView>findViewById(R.id.rvProject).getAdapter().getItemCount());
        op.findViewById(R.id.tvComplete).performClick();
        // Completing still returns 1004 with only the pre-selected type, so the chooser copes with
        // an empty catalogue without closing on its own.
        assertEquals(1004, shadowOf(op).getResultCode());
        assertEquals(Arrays.asList("双眼皮"), shadowOf(op).getResultIntent().getStringArrayListExtra("SELECTED_OP_TYPE"));
    }
}

/*
 * Drives the case library screens end to end under Robolectric, against a stub backend that is
 * started and signed into before each test and stopped after it. Each test first seeds patients
 * through the app's own Retrofit API using patient() and born(). It then builds the real
 * activities, clicks their views and polls with AppDriver.until until list data, toasts or started
 * intents match. The list helpers read adapter data rather than drawn rows. returnTo carries a
 * finished screen's result back to its caller, which a separately built activity does not get on
 * its own.
 */
package com.drarotix.caseapplication.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.AppDriver;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.CaseListBean;
import com.drarotix.caseapplication.entity.req.DefinedqueryReq;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.cases.CaseManageActivity;
import com.drarotix.caseapplication.ui.activity.cases.SearchActivity;
import com.drarotix.caseapplication.ui.activity.patient.AddPatientActivity;
import com.drarotix.caseapplication.ui.activity.patient.PatientInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.BackendServer;

/** Jobs 1-4 of the case library: browse, filter, search with history, add a patient. */
@RunWith(RobolectricTestRunner.class)
public class CaseLibraryTest {
    /**
     * A new server for each test, so counts such as library(3) see only the patients that test
     * seeded.
     */
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = AppDriver.startServer();
        AppDriver.signIn(server, "13800000008");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Fixed image bytes, decoded once and reused as the uploaded avatar and front photo, and
     * written to a file for the avatar picker.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Plain-text UTF-8 body, the form each value takes in the multipart maps sent by addSick and
     * creatUserCase.
     */
    static RequestBody text(String s) {
        return RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), s);
    }

    /** Adds a patient through the app's API, with one case per project; returns its code. */
    public static String patient(String name, int gender, String birthday, String... projects) throws Exception {
        Map<String, RequestBody> m = new HashMap<>();
        m.put("name", text(name));
        m.put("gender", text(String.valueOf(gender)));
        m.put("birthday", text(birthday));
        m.put("createTime", text("2024-01-01"));
        // Retrofit puts a part-map key inside the part's name quotes, so the embedded quote and
        // filename turn this part into a file upload named h.png.
        m.put("headPortrait\"; filename=\"h.png", RequestBody.create(MediaType.parse("image/png"), PNG));
        // The response is not checked; a failed add shows up below, when the search returns no
        // row.
        RetrofitUtil.getInstance().initRetrofit().addSick(m).execute();
        // The add call gives back no code, so the patient is found again by name and the first
        // hit's caseStoreCode is used; if nothing matches, get(0) throws.
        DefinedqueryReq q = new DefinedqueryReq();
        q.setSearchParam(name);
        q.setCurrentPage(1);
        q.setPageSize(10);
        String code = RetrofitUtil.getInstance().initRetrofit().definedQueryList(q).execute().body().getData().get(0).getCaseStoreCode();
        // One case per project name, each with the same date, case type and front photo; with no
        // projects, the patient has no cases.
        for (String project : projects) {
            Map<String, RequestBody> c = new HashMap<>();
            c.put("userCaseCode", text(code));
            c.put("projectNames", text(project));
            c.put("projectTime", text("2024-02-01"));
            c.put("caseType", text("1"));
            c.put("front\"; filename=\"f.png", RequestBody.create(MediaType.parse("image/png"), PNG));
            RetrofitUtil.getInstance().initRetrofit().creatUserCase(c).execute();
        }
        return code;
    }

    /**
     * Current year minus age, on January 1st, so the patient has that age for the whole year;
     * born(28) falls under an age maximum of 29, while born(31) does not.
     */
    public static String born(int age) {
        return (Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) - age) + "-01-01";
    }

    /**
     * Reads the adapter's data rather than the drawn rows, so rows that are not laid out still
     * count; each row must be a CaseListBean.
     */
    public static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            out.add(((CaseListBean) row).getName());
        }
        return out;
    }

    /** Taps row n of a list once it is laid out. */
    public static void tapRow(RecyclerView rv, int n) {
        // The wait is not asserted; if the row never appears, the next line fails with a null
        // holder.
        AppDriver.until(() -> rv.findViewHolderForAdapterPosition(n) != null, 3000);
        rv.findViewHolderForAdapterPosition(n).itemView.performClick();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Runs the full activity lifecycle and asserts that the first load holds exactly this many
     * rows; the rv null check keeps the poll from throwing if the view is missing.
     */
    public static CaseManageActivity library(int rows) {
        CaseManageActivity a = Robolectric.buildActivity(CaseManageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvVertical);
        assertTrue(AppDriver.until(() -> rv != null && names(rv).size() == rows, 5000));
        return a;
    }

    @Test
    public void browsePagesToTheEndAndOpensAPatient() throws Exception {
        // Twelve patients: eleven with no case and one with two projects, so the header shows
        // twelve in total, the count eleven beside the to-sort label, and a chip for each project
        // after 全部.
        for (int i = 1; i <= 11; i++) {
            patient("客户" + i, 1, born(36));
        }
        patient("王芳", 2, born(26), "双眼皮", "隆鼻");
        // Twelve patients but only ten on the first page.
        CaseManageActivity a = library(10);
        RecyclerView rv = a.findViewById(R.id.rvVertical);
        List<String> seen = AppDriver.texts(a.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("原创案例(12)", "待整理11篇", "全部", "双眼皮", "隆鼻")));
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        assertTrue(AppDriver.until(() -> names(rv).size() == 12, 5000));
        assertTrue(AppDriver.until(() -> AppDriver.texts(a.getWindow().getDecorView()).contains("No More Data"), 3000));
        // A patient added after paging, followed by a refresh, resets the list to a single page of
        // ten with the newest patient first.
        patient("赵敏", 2, born(28));
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(AppDriver.until(() -> names(rv).size() == 10 && names(rv).get(0).equals("赵敏"), 5000));
        String first = ((CaseListBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0)).getCaseStoreCode();
        tapRow(rv, 0);
        // Tapping a row opens the patient screen with that row's caseStoreCode as PATIENT_ID.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PatientInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("PATIENT_ID"));
    }

    @Test
    public void chipsAndDrawerFilterTogether() throws Exception {
        patient("张伟", 1, born(46), "双眼皮");
        patient("李娜", 2, born(31), "双眼皮", "隆鼻");
        patient("赵敏", 2, born(28));
        CaseManageActivity a = library(3);
        RecyclerView rv = a.findViewById(R.id.rvVertical);
        RecyclerView chips = a.findViewById(R.id.rvHorizontal);
        // Chip 0 is 全部, so chip 1 is a project chip; both patients who have that project match,
        // newest first.
        tapRow(chips, 1);
        assertTrue(AppDriver.until(() -> names(rv).equals(Arrays.asList("李娜", "张伟")), 5000));
        a.findViewById(R.id.ivSlidingMenu).performClick();
        // Female plus a minimum of two cases, together with the active chip, leaves only the
        // patient who has two projects.
        a.<TextView>findViewById(R.id.rbFemale).performClick();
        a.<EditText>findViewById(R.id.etCaseNumMin).setText("2");
        a.findViewById(R.id.tvConfirm).performClick();
        assertTrue(AppDriver.until(() -> names(rv).equals(Arrays.asList("李娜")), 5000));
        // Clearing the minimum and setting a maximum age of 29 matches only the patient with no
        // project, and the project chip still excludes her, so the list is empty.
        a.<EditText>findViewById(R.id.etCaseNumMin).setText("");
        a.<EditText>findViewById(R.id.etAgeMax).setText("29");
        a.findViewById(R.id.tvCaseState).performClick();
        a.findViewById(R.id.tvConfirm).performClick();
        assertTrue(AppDriver.until(() -> names(rv).isEmpty(), 5000));
        // Switching back to 全部 keeps the drawer filters, so the younger patient appears.
        tapRow(chips, 0);
        assertTrue(AppDriver.until(() -> names(rv).equals(Arrays.asList("赵敏")), 5000));
        // Reset clears the drawer fields and reloads all three patients.
        a.findViewById(R.id.tvReset).performClick();
        assertTrue(AppDriver.until(() -> names(rv).size() == 3, 5000));
        assertEquals("", a.<EditText>findViewById(R.id.etAgeMax).getText().toString());
    }

    private SearchActivity search(int rows) {
        CaseManageActivity a = library(rows);
        a.findViewById(R.id.rlSearch).performClick();
        // Follows the activity started by the search bar tap, waiting up to 3 seconds.
        return AppDriver.follow(3000);
    }

    private static void type(SearchActivity s, String text) {
        EditText box = s.findViewById(R.id.edt_search);
        box.setText(text);
        // Fires the search action as the keyboard's search key would; setting the text alone does
        // not search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Gathers the text of each child of the history container, so only tags that are already laid
     * out are counted.
     */
    private static List<String> tags(Activity s) {
        ViewGroup tags = s.findViewById(R.id.rvSearchNearly);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            out.addAll(AppDriver.texts(tags.getChildAt(i)));
        }
        return out;
    }

    @Test
    public void searchKeepsHistory() throws Exception {
        patient("张伟", 1, born(46), "双眼皮");
        patient("李娜", 2, born(31), "隆鼻");
        SearchActivity s = search(2);
        RecyclerView rv = s.findViewById(R.id.rvResult);
        // An empty query gives a toast instead of searching.
        type(s, "");
        assertEquals("搜索内容不能为空", toast());
        type(s, "张伟");
        assertTrue(AppDriver.until(() -> names(rv).equals(Arrays.asList("张伟")), 5000));
        // A project name finds the patient who has that project; the history lists the newest
        // query first.
        type(s, "隆鼻");
        assertTrue(AppDriver.until(() -> names(rv).equals(Arrays.asList("李娜")) && tags(s).equals(Arrays.asList("隆鼻", "张伟")), 5000));
        // Tapping the second, older tag runs that query again.
        s.<ViewGroup>findViewById(R.id.rvSearchNearly).getChildAt(1).performClick();
        assertTrue(AppDriver.until(() -> names(rv).equals(Arrays.asList("张伟")), 5000));
        // The delete icon empties the history at once, so no wait is needed.
        s.findViewById(R.id.ivDelete).performClick();
        assertEquals(0, tags(s).size());
    }

    /** After a short last page, a new query still pages. */
    @Test
    public void newQueryPagesAgain() throws Exception {
        for (int i = 1; i <= 11; i++) {
            patient("客户" + i, 1, born(36));
        }
        // Opens the search screen directly, with no library underneath it.
        SearchActivity s = searchScreen();
        RecyclerView rv = s.findViewById(R.id.rvResult);
        SmartRefreshLayout refresh = s.findViewById(R.id.refreshLayout);
        type(s, "客户");
        assertTrue(AppDriver.until(() -> names(rv).size() == 10, 5000));
        refresh.autoLoadMore();
        assertTrue(AppDriver.until(() -> names(rv).size() == 11, 5000));
        // Repeating the query after the short last page resets the list to ten rows, and loading
        // more must fetch the eleventh again.
        type(s, "客户");
        assertTrue(AppDriver.until(() -> names(rv).size() == 10, 5000));
        refresh.autoLoadMore();
        assertTrue(AppDriver.until(() -> names(rv).size() == 11, 5000));
    }

    private static SearchActivity searchScreen() {
        // Builds the search screen directly with an ACTION extra of SEARCH_CASE.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("ACTION", "SEARCH_CASE");
        return Robolectric.buildActivity(SearchActivity.class, i).setup().get();
    }

    @Test
    public void tappedHistoryTagMovesToTheFront() throws Exception {
        patient("张伟", 1, born(46));
        patient("李娜", 2, born(31));
        SearchActivity s = searchScreen();
        type(s, "张伟");
        // Not asserted; it only waits until the first query is recorded before the second one
        // runs.
        AppDriver.until(() -> tags(s).size() == 1, 3000);
        type(s, "李娜");
        assertTrue(AppDriver.until(() -> tags(s).equals(Arrays.asList("李娜", "张伟")), 3000));
        // A new instance shows the same tags, so the history outlives the screen that made it.
        SearchActivity again = searchScreen();
        RecyclerView rv = again.findViewById(R.id.rvResult);
        assertTrue(AppDriver.until(() -> tags(again).equals(Arrays.asList("李娜", "张伟")), 3000));
        again.<ViewGroup>findViewById(R.id.rvSearchNearly).getChildAt(1).performClick();
        assertTrue(AppDriver.until(() -> names(rv).equals(Arrays.asList("张伟")), 5000));
        // After the older tag is tapped, a fresh screen lists it first.
        SearchActivity third = searchScreen();
        assertTrue(AppDriver.until(() -> tags(third).equals(Arrays.asList("张伟", "李娜")), 3000));
    }

    /** Hands a finished screen's result back to the screen that started it. */
    public static void returnTo(Activity caller, Activity done) {
        // Waits until the screen finishes, then delivers its result code and data to the caller
        // through Robolectric, keyed by the finished screen's intent.
        assertTrue(AppDriver.until(done::isFinishing, 5000));
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void addedPatientShowsInTheList() throws Exception {
        patient("张伟", 1, born(46));
        CaseManageActivity a = library(1);
        a.findViewById(R.id.ivPublish).performClick();
        AddPatientActivity add = AppDriver.follow(3000);
        // Saving an empty form stops at the name check and then at the gender check.
        View save = add.findViewById(R.id.tvSave);
        save.performClick();
        assertEquals("客户姓名不能为空", toast());
        add.<EditText>findViewById(R.id.etName).setText("李娜");
        add.findViewById(R.id.llRoot).performClick();
        save.performClick();
        assertEquals("客户性别未选择", toast());
        ImageView avatar = add.findViewById(R.id.ivAvatar);
        Drawable before = avatar.getDrawable();
        avatar.performClick();
        // The avatar tap starts a picker for a result; the test answers it with a file URI of the
        // fixed image written to the cache directory.
        AppDriver.until(() -> shadowOf(add).peekNextStartedActivityForResult() != null, 3000);
        File png = new File(add.getCacheDir(), "face.png");
        Files.write(png.toPath(), PNG);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        assertTrue(AppDriver.until(() -> avatar.getDrawable() != before, 5000));
        add.findViewById(R.id.rbFemale).performClick();
        add.<EditText>findViewById(R.id.etPhone).setText("13912345678");
        add.findViewById(R.id.llRoot).performClick();
        save.performClick();
        returnTo(a, add);
        assertEquals("新建客户成功", toast());
        RecyclerView rv = a.findViewById(R.id.rvVertical);
        // After the result comes back, the list reloads with the new patient first, stored as
        // gender 2, with an avatar path ending in _face.png.
        assertTrue(AppDriver.until(() -> names(rv).equals(Arrays.asList("李娜", "张伟")), 5000));
        CaseListBean row = (CaseListBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
        assertEquals(2, row.getGender());
        assertTrue(row.getHeadPortrait().endsWith("_face.png"));
    }
}

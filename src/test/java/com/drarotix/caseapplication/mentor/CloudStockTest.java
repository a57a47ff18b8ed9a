/*
 * Tests the cloud stock screens: the stock manager, my lists, publishing, borrow and supply
 * records, and agent certification. Two accounts, A and B, act against one BackendServer per test.
 * Setup goes through the Retrofit API directly (agent, publish, ask), so each test reaches its
 * state before any screen opens, and switching accounts means calling signIn again. Screens are
 * read by walking view trees: find returns the first view of a type, page reaches a pager
 * fragment's view through CaseFragmentAdapter, and rows reads a page's BaseQuickAdapter data.
 * Activity results are passed back by hand with receiveResult, using result codes such as 10017
 * and 10020.
 */
package com.drarotix.caseapplication.mentor;

import static com.drarotix.caseapplication.AppDriver.settle;
import static com.drarotix.caseapplication.AppDriver.signIn;
import static com.drarotix.caseapplication.AppDriver.startServer;
import static com.drarotix.caseapplication.AppDriver.texts;
import static com.drarotix.caseapplication.AppDriver.until;
import static com.drarotix.caseapplication.mentor.MentorTableTest.tapWheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.CaseFragmentAdapter;
import com.drarotix.caseapplication.entity.req.BorrowOrSupplyReq;
import com.drarotix.caseapplication.entity.req.PublishInventoryReq;
import com.drarotix.caseapplication.entity.req.ReserveMultiReq;
import com.drarotix.caseapplication.net.API;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.mentor.AgentAttestActivity;
import com.drarotix.caseapplication.ui.activity.mentor.AgentAttestScanActivity;
import com.drarotix.caseapplication.ui.activity.mentor.BorrowSupplyActivity;
import com.drarotix.caseapplication.ui.activity.mentor.PublishReserveActivity;
import com.drarotix.caseapplication.ui.activity.mentor.ReserveListActivity;
import com.drarotix.caseapplication.ui.activity.mentor.ReserveManagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.BackendServer;

/** Cloud stock: account-state gating, browsing, borrowing, my lists, publishing, records, agent certification. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CloudStockTest {
    /**
     * Both numbers have eleven digits. agent() builds each account's contact mobile from its
     * eleventh digit.
     */
    private static final String A = "13800000001", B = "13800000002";
    /**
     * Stays null until a test calls startServer or its first agent(). Every test does one of
     * these, so stop() always has a server to stop.
     */
    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Called afresh for each request, so the stored session from the latest signIn is the one in
     * use.
     */
    private static API api() {
        return RetrofitUtil.getInstance().initRetrofit();
    }

    /**
     * A small 40 by 30 JPEG at quality 90. It is uploaded as a license by agent() and written to a
     * file for the photo picker.
     */
    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Signs in and sends a certification for the account (the stand-in approves complete ones at once). */
    private void agent(String phone, String name, String area, String detail) throws IOException {
        // The first agent() call in a test starts the server, and later calls reuse it. This lets
        // one test certify both A and B.
        if (server == null) {
            server = startServer();
        }
        signIn(server, phone);
        MediaType text = MediaType.parse("text/plain;charset=UTF-8");
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("name", RequestBody.create(text, name));
        // Appends the phone's last digit. For A that gives 13900000001, the number that the borrow
        // dialog's call button later dials.
        parts.put("mobile", RequestBody.create(text, "1390000000" + phone.charAt(10)));
        parts.put("address", RequestBody.create(text, area));
        parts.put("detailedAddress", RequestBody.create(text, detail));
        // Puts the filename inside the part key. Retrofit copies the key into the
        // Content-Disposition name, so the server receives a file part called licenses with the
        // filename a.jpg.
        parts.put("licenses\"; filename=\"a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg()));
        // The response is not checked. An incomplete submission, such as a detail address of a
        // single space, shows up later as a refused certification.
        api().commitAgentAuth(parts).execute();
    }

    /**
     * demand true publishes a borrow request through publishSupply, and false publishes stock
     * through publishInventory. The deadline is one year ahead, formatted down to the hour, so it
     * is still in the future when screens load it.
     */
    private static void publish(boolean demand, String model, int number) throws IOException {
        PublishInventoryReq req = new PublishInventoryReq();
        req.setModelNumber(model);
        req.setNumber("" + number);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        req.setByTime(new SimpleDateFormat("yyyy-MM-dd HH").format(next.getTime()));
        (demand ? api().publishSupply(req) : api().publishInventory(req)).execute();
    }

    /** Asks for one of the first listed stock row (or borrow request) through the API. */
    private static void ask(boolean supply) throws IOException {
        // Reads the first page of ten rows from the supply list or the stock list and asks for one
        // unit of row 0's code. If the list is empty, get(0) throws.
        ReserveMultiReq list = new ReserveMultiReq();
        list.setCurrentPage(1);
        list.setPageSize(10);
        BorrowOrSupplyReq req = new BorrowOrSupplyReq();
        req.setCode((supply ? api().multiQuerySupplyList(list) : api().reserveMultiQueryList(list)).execute()
                .body().getData().getRecords().get(0).getCode());
        req.setNumber("1");
        (supply ? api().supplyCargo(req) : api().borrowCargo(req)).execute();
    }

    /**
     * A null intent builds the activity with its default intent. The 600 ms settle gives the first
     * list loads time to arrive before the test looks.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(600);
        return a;
    }

    private static ReserveManagerActivity manager() {
        return open(ReserveManagerActivity.class, null);
    }

    /** The first view of the given type under v. */
    private static <T extends View> T find(View v, Class<T> type) {
        // A depth-first, pre-order search. The loop never descends into a view that already
        // matches, so a matching ViewGroup is returned itself. Non-groups return themselves if
        // they match, otherwise null.
        for (int i = 0; v instanceof ViewGroup && !type.isInstance(v) && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(v) ? type.cast(v) : null;
    }

    /** The view of page i of the activity's pager (null until the pager made it). */
    private static View page(Activity a, int i) {
        // getItem returns the adapter's fragment for index i. Its view is null until the pager has
        // created that page, which is why some checks poll page(...) != null.
        ViewPager pager = find(a.getWindow().getDecorView(), ViewPager.class);
        return ((CaseFragmentAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static List<?> rows(View page) {
        // Uses the first RecyclerView on the page. A page with no list, or an adapter that is not
        // a BaseQuickAdapter, throws.
        return ((BaseQuickAdapter<?, ?>) find(page, RecyclerView.class).getAdapter()).getData();
    }

    private static Dialog dialog() {
        // Fails the test if no showing dialog appears within 3 s. Otherwise it returns the latest
        // dialog, so successive calls pick up whichever dialog is on top.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        return ShadowDialog.getLatestDialog();
    }

    private static boolean toast(String text) {
        // Returns whether the latest toast matches within 5 s. Callers wrap it in assertTrue.
        return until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /**
     * Firing the search IME action on the field triggers the same handling as the keyboard's
     * search key.
     */
    private static void search(ReserveManagerActivity m, String text) {
        EditText s = m.findViewById(R.id.etSearch);
        s.setText(text);
        s.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Opens the area picker. The settle lets the wheels lay out before MentorTableTest.tapWheel
     * turns the first wheel by the given rows. Submit applies the choice.
     */
    private static void pickProvince(ReserveManagerActivity m, int rows) {
        m.findViewById(R.id.llArea).performClick();
        settle(300);
        tapWheel(m.findViewById(R.id.options1), rows);
        m.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void gatesTheScreenByAccountState() throws Exception {
        server = startServer();
        signIn(server, A);
        ReserveManagerActivity m = manager();
        // An account with no certification is met by a dialog asking for it. Its left button
        // finishes the screen, and its right button opens the certification form for a result.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("请先完成代理商认证"));
        dialog().findViewById(R.id.tvLeft).performClick();
        assertTrue(m.isFinishing());
        m = manager();
        dialog().findViewById(R.id.tvRight).performClick();
        assertEquals(AgentAttestActivity.class.getName(), shadowOf(m).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // A single space as the detail address makes the submission come out refused.
        agent(A, "华东医疗", "上海市", " ");
        m = manager();
        // A refused certification shows a different dialog. Its right button opens the scan
        // screen, with type 0029 in the extras.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("资料不符合，请编辑后重新提交~"));
        dialog().findViewById(R.id.tvRight).performClick();
        Intent next = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals(AgentAttestScanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0029", next.getStringExtra("type"));

        // A complete submission replaces the refused one, and the screen then shows the company
        // name instead of a dialog.
        agent(A, "华东医疗", "上海市", "1号");
        TextView company = manager().findViewById(R.id.tvCompany);
        assertTrue(until(() -> "华东医疗".equals(company.getText().toString()), 3000));
    }

    @Test
    public void browsesStockAndSupplyDemandWithSearchAndProvince() throws Exception {
        agent(A, "华东医疗", "上海市黄浦区", "1号");
        // Eleven matching rows are one more than the page size of ten, so the search below needs a
        // second page. ATX is the twelfth row, and search must drop it.
        for (int i = 0; i < 11; i++) {
            publish(false, "MT-RSM-300", 1);
        }
        publish(false, "MT-ATX-295", 3);
        publish(true, "MT-RSM-250", 4);
        agent(B, "华北医疗", "北京市朝阳区", "2号");
        ReserveManagerActivity m = manager();
        View stock = page(m, 0), demand = page(m, 1);
        // The first page holds ten of the twelve rows, and the ATX row is among them.
        assertTrue(until(() -> rows(stock).size() == 10, 3000));
        assertTrue(texts(stock).contains("MT-ATX-295"));

        search(m, "RSM");
        assertTrue(until(() -> rows(stock).size() == 10 && !texts(stock).contains("MT-ATX-295"), 3000));
        ((SmartRefreshLayout) stock.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more after the search adds the eleventh match. The later settle and exact check
        // confirm that no further page was appended.
        assertTrue(until(() -> rows(stock).size() == 11, 3000));
        settle(300);
        assertEquals(11, rows(stock).size());

        ((ViewGroup) m.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        // The demand tab lists A's request with its pair count and the supply button.
        assertTrue(until(() -> texts(demand).containsAll(Arrays.asList("MT-RSM-250", "共4对", "我要供货")), 3000));
        // Turning the wheel by one selects the province shown as Beijing, where A has no request,
        // so the demand list empties.
        pickProvince(m, 1);
        assertEquals("北京市", ((TextView) m.findViewById(R.id.tvArea)).getText().toString());
        assertTrue(until(() -> rows(demand).isEmpty(), 3000));
        // Waits more than a second before reopening the picker.
        settle(1100);
        pickProvince(m, 2);
        // Turning the wheel by two reaches a province where A's request is listed again.
        assertTrue(until(() -> rows(demand).size() == 1, 3000));
    }

    @Test
    public void borrowsFromAStockRowOrCallsItsOwner() throws Exception {
        agent(A, "华东医疗", "上海市黄浦区", "1号");
        publish(false, "MT-RSM-300", 2);
        publish(true, "MT-RSM-250", 4);
        agent(B, "华北医疗", "北京市朝阳区", "2号");
        ReserveManagerActivity m = manager();
        // Account B sees A's single stock row with two units on hand.
        assertTrue(until(() -> rows(page(m, 0)).size() == 1, 3000));
        page(m, 0).findViewById(R.id.tvOperate).performClick();
        Dialog g = dialog();
        // The borrow form shows A's company, its area and detail address joined together, and a
        // starting count of 1.
        assertTrue(texts(g.getWindow().getDecorView()).containsAll(Arrays.asList("借货单", "华东医疗", "上海市黄浦区1号", "1")));
        // Minus at 1 is refused with a toast. Of the two pluses, the first raises the count to 2,
        // and the second is refused because 2 is the row's stock, so the count stays at 2.
        g.findViewById(R.id.viewMinus).performClick();
        assertEquals("货物数量不得低于1个", ShadowToast.getTextOfLatestToast());
        g.findViewById(R.id.viewAdd).performClick();
        g.findViewById(R.id.viewAdd).performClick();
        assertEquals("货物数量不得大于2个", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((TextView) g.findViewById(R.id.tvChangeGoodNum)).getText().toString());

        // The right button dials the owner's contact number, built in agent() from A's last digit.
        g.findViewById(R.id.tvBtnRight).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000001"), dial.getData());
        // The left button submits the borrow request. On success, the dialog closes after the
        // toast.
        g.findViewById(R.id.tvBtnLeft).performClick();
        assertTrue(toast("申请成功"));
        assertFalse(g.isShowing());

        ((SmartRefreshLayout) page(m, 1).findViewById(R.id.refreshLayout)).autoRefresh();
        // A refresh loads A's borrow request. Its form is the supply variant, with the left button
        // hidden.
        assertTrue(until(() -> rows(page(m, 1)).size() == 1, 3000));
        page(m, 1).findViewById(R.id.tvOperate).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("供货单"));
        assertEquals(View.INVISIBLE, dialog().findViewById(R.id.tvBtnLeft).getVisibility());
    }

    @Test
    public void managesMyStockAndBorrowRequests() throws Exception {
        agent(A, "华东医疗", "上海市黄浦区", "1号");
        // Twelve rows with quantities 1 to 12, two more than the page size, so load more must
        // bring in the last two.
        for (int i = 1; i <= 12; i++) {
            publish(false, "MT-RSM-300", i);
        }
        publish(true, "MT-RSM-250", 4);
        ReserveListActivity l = open(ReserveListActivity.class, null);
        View stock = page(l, 0), requests = page(l, 1);
        assertTrue(until(() -> rows(stock).size() == 10, 3000));
        ((SmartRefreshLayout) stock.findViewById(R.id.refreshLayout)).autoLoadMore();
        assertTrue(until(() -> rows(stock).size() >= 12, 3000));
        settle(300);
        // Checks again after the settle that exactly twelve rows are loaded, so a second load more
        // did not duplicate any.
        assertEquals(12, rows(stock).size());
        assertTrue(texts(stock).contains("数量：12"));

        // findViewById returns the first row's menu dot. That row is the one with quantity 12,
        // since after the delete that quantity is gone and eleven rows remain.
        stock.findViewById(R.id.ivDot).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定删除这条库存信息？"));
        dialog().findViewById(R.id.tvRight).performClick();
        assertTrue(toast("删除成功"));
        assertEquals(11, rows(stock).size());
        assertFalse(texts(stock).contains("数量：12"));

        // The requests page loads on its own. Deleting its only row empties the list after the
        // same confirm dialog.
        assertTrue(until(() -> texts(requests).contains("型号：MT-RSM-250"), 3000));
        requests.findViewById(R.id.ivDot).performClick();
        dialog().findViewById(R.id.tvRight).performClick();
        assertTrue(until(() -> rows(requests).isEmpty(), 3000));
    }

    @Test
    public void publishesStockAndABorrowRequest() throws Exception {
        agent(A, "华东医疗", "上海市黄浦区", "1号");
        ReserveListActivity l = open(ReserveListActivity.class, null);
        // The publish screen is started for a result. The intent is kept so the result can be
        // passed back to this list later.
        page(l, 0).findViewById(R.id.tvPublish).performClick();
        IntentForResult ir = shadowOf(l).getNextStartedActivityForResult();
        PublishReserveActivity p = open(PublishReserveActivity.class, ir.intent);
        EditText volume = p.findViewById(R.id.etBulk);
        // Checks run in the order volume, number format, model, then quantity. A number-format
        // error shows up as soon as the model field is tapped.
        p.findViewById(R.id.tvPublish).performClick();
        assertEquals("体积不能为空", ShadowToast.getTextOfLatestToast());
        volume.setText("3x");
        p.findViewById(R.id.etType).performClick();
        assertEquals("体积必须是数字格式", ShadowToast.getTextOfLatestToast());
        volume.setText("300");
        p.findViewById(R.id.tvPublish).performClick();
        assertEquals("型号不能为空", ShadowToast.getTextOfLatestToast());
        // A volume with no matching model makes the model tap end in a toast instead of a picker.
        volume.setText("999");
        p.findViewById(R.id.etType).performClick();
        assertTrue(toast("没有满足体积的型号"));
        p.findViewById(R.id.llRoot).performClick();
        volume.setText("300");
        pickModel(p);
        p.findViewById(R.id.tvPublish).performClick();
        assertEquals("库存数量不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.etReserveNum)).setText("5");
        // Changing the volume after a model was chosen leaves the model empty again, so publishing
        // is refused and the screen stays open.
        volume.setText("250");
        p.findViewById(R.id.llRoot).performClick();
        p.findViewById(R.id.tvPublish).performClick();
        assertEquals("型号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        volume.setText("300");
        // The model icon opens the same picker as the field, and submitting it fills etSet.
        p.findViewById(R.id.ivType).performClick();
        dialog().findViewById(R.id.btnSubmit).performClick();
        assertTrue(until(() -> ((EditText) p.findViewById(R.id.etSet)).length() > 0, 3000));
        p.findViewById(R.id.llRoot).performClick();
        p.findViewById(R.id.tvPublish).performClick();
        assertTrue(until(p::isFinishing, 3000));
        // A successful publish finishes with result code 10017. Passing that back to the list
        // makes it reload and show the new row.
        assertEquals(10017, shadowOf(p).getResultCode());
        shadowOf(l).receiveResult(ir.intent, 10017, null);
        assertTrue(until(() -> texts(page(l, 0)).contains("型号：MT-RSM-300"), 3000));

        page(l, 1).findViewById(R.id.tvPublish).performClick();
        ir = shadowOf(l).getNextStartedActivityForResult();
        PublishReserveActivity q = open(PublishReserveActivity.class, ir.intent);
        ((EditText) q.findViewById(R.id.etBulk)).setText("250");
        pickModel(q);
        ((EditText) q.findViewById(R.id.etReserveNum)).setText("4");
        q.findViewById(R.id.tvPublish).performClick();
        // A borrow request also needs a deadline, which the stock form did not ask for.
        assertEquals("截止时间不能为空", ShadowToast.getTextOfLatestToast());
        q.findViewById(R.id.etDeadLine).performClick();
        Dialog time = dialog();
        settle(300);
        // Turning the year wheel by one gives next year, so the deadline text starts with the
        // current year plus one and a dash.
        tapWheel(time.findViewById(R.id.year), 1);
        time.findViewById(R.id.btnSubmit).performClick();
        String deadline = ((EditText) q.findViewById(R.id.etDeadLine)).getText().toString();
        assertTrue(deadline, deadline.startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-"));
        q.findViewById(R.id.tvPublish).performClick();
        assertTrue(until(q::isFinishing, 3000));
        // Passes back whatever code the screen set. The request page then shows the chosen
        // deadline as its date.
        shadowOf(l).receiveResult(ir.intent, shadowOf(q).getResultCode(), null);
        assertTrue(until(() -> texts(page(l, 1)).contains("日期：" + deadline), 3000));
        // Leaving the list sets result code 10020. The manager screen reacts to that code in the
        // certification test.
        l.onBackPressed();
        assertEquals(10020, shadowOf(l).getResultCode());
    }

    private static void pickModel(PublishReserveActivity p) {
        // Opens the model picker, accepts its current choice and waits until the chosen model
        // fills etSet.
        p.findViewById(R.id.etType).performClick();
        dialog().findViewById(R.id.btnSubmit).performClick();
        EditText set = p.findViewById(R.id.etSet);
        assertTrue(until(() -> set.length() > 0, 3000));
    }

    @Test
    public void recordsMoveBetweenTabs() throws Exception {
        // A publishes five units of stock and a request for three. B then borrows three times and
        // supplies once, which gives A three borrow rows and one supply row.
        agent(A, "华东医疗", "上海市黄浦区", "1号");
        publish(false, "MT-RSM-300", 5);
        publish(true, "MT-ATX-295", 3);
        agent(B, "华北医疗", "北京市朝阳区", "2号");
        ask(false);
        ask(false);
        ask(false);
        ask(true);
        signIn(server, A);
        // type 1 opens borrow records and type 2 opens supply records. Page 0 holds the ones still
        // waiting.
        Activity mine = open(BorrowSupplyActivity.class, new Intent().putExtra("type", 1));
        View waiting = page(mine, 0);
        assertTrue(until(() -> rows(waiting).size() == 3, 3000));
        assertTrue(texts(waiting).containsAll(Arrays.asList("华北医疗", "等待确认", "拒绝", "同意")));
        // The right button agrees and the left refuses. Each takes one row off the waiting page,
        // so three becomes two and then one.
        waiting.findViewById(R.id.tvOperateRight).performClick();
        assertTrue(toast("操作成功"));
        assertTrue(until(() -> rows(waiting).size() == 2, 3000));
        waiting.findViewById(R.id.tvOperateLeft).performClick();
        assertTrue(until(() -> rows(waiting).size() == 1, 3000));
        Activity supplied = open(BorrowSupplyActivity.class, new Intent().putExtra("type", 2));
        assertTrue(until(() -> rows(page(supplied, 0)).size() == 1, 3000));
        page(supplied, 0).findViewById(R.id.tvOperateRight).performClick();
        assertTrue(until(() -> rows(page(supplied, 0)).isEmpty(), 3000));

        // As B, the one remaining request is B's own. It has no agree button, and its left button
        // cancels it.
        signIn(server, B);
        Activity asked = open(BorrowSupplyActivity.class, new Intent().putExtra("type", 1));
        View own = page(asked, 0);
        assertTrue(until(() -> rows(own).size() == 1, 3000));
        assertEquals(View.GONE, own.findViewById(R.id.tvOperateRight).getVisibility());
        own.findViewById(R.id.tvOperateLeft).performClick();
        assertTrue(until(() -> rows(own).isEmpty(), 3000));
        // The request A agreed is listed as completed, with A's company.
        assertTrue(until(() -> rows(page(asked, 1)).size() == 1 && texts(page(asked, 1)).containsAll(Arrays.asList("已完成", "华东医疗")), 3000));
        ((ViewGroup) asked.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        // Page 2 exists only after its tab has been clicked. It holds the refused request and the
        // cancelled one.
        assertTrue(until(() -> page(asked, 2) != null && rows(page(asked, 2)).size() == 2, 3000));
        assertTrue(texts(page(asked, 2)).containsAll(Arrays.asList("拒绝借货", "已取消")));
    }

    @Test
    public void certifiesAnAgentThenTheStockListRefreshes() throws Exception {
        // No certification exists yet, so the right button of the gate dialog opens the
        // certification form.
        server = startServer();
        signIn(server, A);
        ReserveManagerActivity m = manager();
        dialog().findViewById(R.id.tvRight).performClick();
        IntentForResult ir = shadowOf(m).getNextStartedActivityForResult();
        AgentAttestActivity at = open(AgentAttestActivity.class, ir.intent);
        View submit = at.findViewById(R.id.tvPublish);
        // Checks run in the order company name, phone format, then photos. A ten-digit phone is
        // refused.
        submit.performClick();
        assertEquals("公司全称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) at.findViewById(R.id.etCompanyName)).setText("华东医疗");
        ((EditText) at.findViewById(R.id.etPhone)).setText("1390000000");
        settle(1100);
        submit.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) at.findViewById(R.id.etPhone)).setText("13900000001");
        ((EditText) at.findViewById(R.id.etArea)).setText("上海市上海市黄浦区");
        ((EditText) at.findViewById(R.id.etAddressDetail)).setText("南京东路1号");
        settle(1100);
        submit.performClick();
        assertEquals("请至少上传一张资质照片", ShadowToast.getTextOfLatestToast());

        // Tapping the grid's first cell starts a picker for a result. Answering it with RESULT_OK
        // and a file Uri adds the photo, and the grid grows from one item to two.
        RecyclerView grid = at.findViewById(R.id.ivGrid);
        grid.getChildAt(0).performClick();
        settle(300);
        File photo = new File(at.getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg());
        }
        shadowOf(at).receiveResult(shadowOf(at).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        assertTrue(until(() -> grid.getAdapter().getItemCount() == 2, 3000));
        settle(1100);
        submit.performClick();
        assertTrue(until(at::isFinishing, 5000));
        // Finishing with 10017 and passing that to the manager makes it reload the agent info and
        // show the company.
        assertEquals(10017, shadowOf(at).getResultCode());
        shadowOf(m).receiveResult(ir.intent, 10017, null);
        TextView company = m.findViewById(R.id.tvCompany);
        assertTrue(until(() -> "华东医疗".equals(company.getText().toString()), 3000));

        publish(false, "MT-RSM-300", 2);
        m.findViewById(R.id.ivReserve).performClick();
        // Passing 10020 back from the list leaves the manager open and reloads its stock page,
        // which now shows the row just published.
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, 10020, null);
        assertFalse(m.isFinishing());
        assertTrue(until(() -> rows(page(m, 0)).size() == 1, 3000));
    }

    @Test
    public void resubmitsThenEditsAgentInfo() throws Exception {
        // Starts from a refused certification, so the gate dialog leads to the scan screen, which
        // shows one license.
        agent(A, "华东医疗", "上海市", " ");
        ReserveManagerActivity m = manager();
        dialog().findViewById(R.id.tvRight).performClick();
        IntentForResult ir = shadowOf(m).getNextStartedActivityForResult();
        AgentAttestScanActivity scan = open(AgentAttestScanActivity.class, ir.intent);
        assertTrue(until(() -> ((RecyclerView) scan.findViewById(R.id.ivGrid)).getAdapter().getItemCount() == 1, 3000));
        scan.findViewById(R.id.tvEdit).performClick();
        IntentForResult edit = shadowOf(scan).getNextStartedActivityForResult();
        // The edit form opens filled in, and its grid holds two items. The only change is the
        // detail address.
        AgentAttestActivity at = open(AgentAttestActivity.class, edit.intent);
        assertEquals("华东医疗", ((EditText) at.findViewById(R.id.etCompanyName)).getText().toString());
        assertEquals(2, ((RecyclerView) at.findViewById(R.id.ivGrid)).getAdapter().getItemCount());
        ((EditText) at.findViewById(R.id.etAddressDetail)).setText("南京东路1号");
        at.findViewById(R.id.tvPublish).performClick();
        assertTrue(until(at::isFinishing, 8000));
        // Results are passed back along the chain: the form's code finishes the scan screen, and
        // the scan screen's code makes the manager reload.
        shadowOf(scan).receiveResult(edit.intent, shadowOf(at).getResultCode(), null);
        assertTrue(scan.isFinishing());
        shadowOf(m).receiveResult(ir.intent, shadowOf(scan).getResultCode(), null);
        TextView company = m.findViewById(R.id.tvCompany);
        assertTrue(until(() -> "华东医疗".equals(company.getText().toString()), 3000));
        // The server keeps a single license after the resubmission.
        assertEquals(1, api().getAgentInfo().execute().body().getData().getLicenses().size());

        // Tapping the company opens the scan screen for the agent's own info. Its edit button
        // switches it into save mode.
        company.performClick();
        ir = shadowOf(m).getNextStartedActivityForResult();
        AgentAttestScanActivity own = open(AgentAttestScanActivity.class, ir.intent);
        TextView save = own.findViewById(R.id.tvEdit);
        save.performClick();
        assertEquals("保存", save.getText().toString());
        ((EditText) own.findViewById(R.id.etCompanyName)).setText("华东医疗二");
        ((EditText) own.findViewById(R.id.etPhone)).setText("123");
        settle(1100);
        save.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) own.findViewById(R.id.etPhone)).setText("13900000002");
        settle(1100);
        save.performClick();
        assertTrue(until(own::isFinishing, 3000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        shadowOf(m).receiveResult(ir.intent, shadowOf(own).getResultCode(), null);
        assertTrue(until(() -> "华东医疗二".equals(company.getText().toString()), 3000));
    }
}

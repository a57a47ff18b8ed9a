/*
 * Drives MainActivity's home tab under Robolectric against a local BackendServer that each test
 * starts and signs into. Each test taps views and then checks which activity was started and which
 * analytics events were recorded. Started activities are read one intent at a time from the
 * application's queue through next(). Because of that, tests first empty the queue of whatever the
 * screen opens on its own after loading. Banner and ad content is set by editing the server's seed
 * JSON before the activity is built or before a pull to refresh.
 */
package com.drarotix.caseapplication.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.caseapplication.AppDriver;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.activity.AdvertH5Activity;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.activity.cases.CaseManageActivity;
import com.drarotix.caseapplication.ui.activity.cases.HelperEntrenceActivity;
import com.drarotix.caseapplication.ui.activity.cases.OpusCompareActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocIpActivity;
import com.drarotix.caseapplication.ui.activity.login.LauchRebuildActivity;
import com.drarotix.caseapplication.ui.activity.mentor.MentorEntenceActivity;
import com.drarotix.caseapplication.ui.activity.mentor.ReserveManagerActivity;
import com.drarotix.caseapplication.ui.activity.xiaoetong.XiaoETongActivity;
import com.drarotix.caseapplication.utils.Constants;
import com.drarotix.caseapplication.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;

/** The home tab: banners and ads with their taps, pull to refresh, a lost sign-in, the shortcuts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTest.ShadowMobclickAgent.class)
public class HomeTest {
    /**
     * Created in start() before each test and stopped in stop(), so no test sees another test's
     * seed edits.
     */
    private BackendServer server;

    /** Records the analytics events the app sends. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static and shared by every test in the class. start() empties it, so each test sees only
         * the events it caused, in the order onEvent was called.
         */
        static final List<String> EVENTS = new ArrayList<>();

        /**
         * Only this two-argument overload is shadowed, so events sent through other MobclickAgent
         * overloads do not land in EVENTS.
         */
        @Implementation
        public static void onEvent(Context context, String event) {
            EVENTS.add(event);
        }
    }

    /**
     * The server must be running before signIn can reach it. The event list is cleared after
     * sign-in, so anything logged while signing in is not counted by the tests.
     */
    @Before
    public void start() throws Exception {
        server = AppDriver.startServer();
        AppDriver.signIn(server, "13800000001");
        ShadowMobclickAgent.EVENTS.clear();
    }

    @After
    public void stop() {
        // Runs after every test, failed ones included, so the next test can start its own server.
        server.stop();
    }

    /**
     * Pops the oldest started-activity intent that has not been read yet, or returns null once the
     * queue is empty. Every call consumes one intent.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A missing start makes i null, which is compared against the class name. It fails as an
     * assertion mismatch instead of a NullPointerException.
     */
    private static void assertOpened(Class<?> cls) {
        Intent i = next();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
    }

    @Test
    public void bannersAndAdsOpenTheirLinksAndRefresh() {
        // The first two ads are edited, so the seed must hold at least two. Ad 0 gets
        // isXiaoEClient 1 and is expected behind ivRoundLeft to open XiaoETongActivity. Ad 1 gets
        // 0 and, behind ivRoundRight, opens AdvertH5Activity.
        JsonArray ads = server.seed.getAsJsonArray("advertisings");
        set(ads.get(0).getAsJsonObject(), "https://shop.example/course", 1);
        set(ads.get(1).getAsJsonObject(), "https://h5.example/page", 0);
        // The activity is built after the seed edits so that its first load already returns the
        // changed ads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = main.findViewById(R.id.banner);
        // Waits up to 5 s until the banner holds two real pages, which means the first load has
        // been applied.
        assertTrue(AppDriver.until(() -> banner.getRealCount() == 2, 5000));
        // Gives follow-up work 300 ms, then drains the queue so the later assertOpened calls see
        // only intents caused by taps.
        AppDriver.settle(300);
        while (next() != null) {
            // the update check and the like
        }

        // Selects page index 1 without animation. Idling the main looper lets ViewPager2 lay out
        // that page before its holder is looked up.
        banner.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of a ViewPager2 is its internal RecyclerView, which is where the view
        // holder of the current page is found.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        // The second banner page opens the mentor entrance and logs exactly one event, with
        // nothing else recorded before it.
        assertOpened(MentorEntenceActivity.class);
        assertEquals(Arrays.asList("click_mentor_table"), ShadowMobclickAgent.EVENTS);

        // The left round ad carries ad 0, the one whose xiaoE flag is 1, so it opens the shop
        // activity with the ad's link as the URL extra.
        main.findViewById(R.id.ivRoundLeft).performClick();
        Intent shop = next();
        assertEquals(XiaoETongActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://shop.example/course", shop.getStringExtra("URL"));
        // The right round ad carries ad 1, with the flag 0, so it opens the H5 screen with its
        // link and a fixed ACTION title.
        main.findViewById(R.id.ivRoundRight).performClick();
        Intent h5 = next();
        assertEquals(AdvertH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://h5.example/page", h5.getStringExtra("URL"));
        assertEquals("详情", h5.getStringExtra("ACTION"));

        // Removing the second banner and turning off ad 1's isClick only take effect through the
        // refresh that follows. The wait until there is one banner confirms the reload landed.
        server.seed.getAsJsonArray("banners").remove(1);
        ads.get(1).getAsJsonObject().addProperty("isClick", "0");
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(AppDriver.until(() -> banner.getRealCount() == 1, 5000));
        main.findViewById(R.id.ivRoundRight).performClick();
        // With isClick set to "0", tapping the right ad starts no activity at all.
        assertEquals(null, next());
    }

    /**
     * isClick is stored as the string "1", which the refresh step later flips to "0".
     * isXiaoEClient is an int, and it chooses between the shop screen and the H5 screen.
     */
    private static void set(JsonObject ad, String link, int xiaoE) {
        ad.addProperty("isClick", "1");
        ad.addProperty("link", link);
        ad.addProperty("isXiaoEClient", xiaoE);
    }

    @Test
    public void lostSignInGoesToLoginAndFailureToasts() {
        // A token the server does not know stands in for a lost sign-in. The screen is expected to
        // finish itself, clear the stored token and start the login screen.
        SPUtils.getInstance().put(Constants.TOKEN, "expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.until(main::isFinishing, 5000));
        assertEquals("", SPUtils.getInstance().getString(Constants.TOKEN));
        Intent i;
        // Skips any other intents queued ahead of the login screen. If i is null, the queue ran
        // out without LauchRebuildActivity.
        do {
            i = next();
        } while (i != null && !i.getComponent().getClassName().equals(LauchRebuildActivity.class.getName()));
        assertTrue(i != null);

        // With the server stopped, the new MainActivity's requests fail, and the test waits up to
        // 5 s for the generic retry toast.
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppDriver.until(() -> "请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void shortcutsOpenTheirScreensAndLogEvents() {
        // Lets startup work run for 300 ms, then drains its intents so that each shortcut tap is
        // matched with its own intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle(300);
        while (next() != null) {
            // the update check and the like
        }
        // The two arrays run in parallel: the tile at index t must open screens[t]. For example,
        // index 2, llBillEntrence, opens HelperEntrenceActivity.
        int[] tiles = {R.id.llCaseEntrence, R.id.llDocIpEntrence, R.id.llBillEntrence, R.id.llCompareEntrence};
        Class<?>[] screens = {CaseManageActivity.class, DocIpActivity.class, HelperEntrenceActivity.class, OpusCompareActivity.class};
        for (int t = 0; t < tiles.length; t++) {
            main.findViewById(tiles[t]).performClick();
            assertOpened(screens[t]);
        }
        RecyclerView tools = main.findViewById(R.id.rvTools);
        // Only the first two tool cells are tapped. Cell 0 opens the mentor entrance and cell 1
        // opens reserve management.
        for (int t = 0; t < 2; t++) {
            View cell = tools.findViewHolderForAdapterPosition(t).itemView;
            cell.performClick();
            assertOpened(t == 0 ? MentorEntenceActivity.class : ReserveManagerActivity.class);
        }
        // All six taps in order, four tiles and then two tools. Each tap logs exactly one event,
        // and no other events are recorded.
        assertEquals(Arrays.asList("click_case_manage", "click_doc_ip", "click_case_bill", "click_case_compare",
                "click_mentor_table", "click_reserve_manager"), ShadowMobclickAgent.EVENTS);
    }
}

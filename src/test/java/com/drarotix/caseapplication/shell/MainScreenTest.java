/*
 * Drives the main screen under Robolectric against a stub backend: tab switching and the double
 * back press to exit, tab fragments after recreation, the course shop web page and its JavaScript
 * bridge, the Mine tab header and entries, and the message counts and lists. start() runs the app
 * from its entrance screen to the main screen after signing in. Tests then click views and follow
 * the next started activity through open, which AccountSettingsTest also uses. Server accounts are
 * edited, or the backend API is called directly as whichever user is signed in, to set up what a
 * screen should show before it loads.
 */
package com.drarotix.caseapplication.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarotix.caseapplication.AppDriver;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.entity.req.ArticleByTagReq;
import com.drarotix.caseapplication.entity.req.ArticleReq;
import com.drarotix.caseapplication.entity.req.CommentReq;
import com.drarotix.caseapplication.net.API;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.AdvertH5Activity;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.activity.TestActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.ChangeAttestsActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.OrgManageActivity;
import com.drarotix.caseapplication.ui.activity.login.EntranceActivity;
import com.drarotix.caseapplication.ui.activity.message.MessageActivity;
import com.drarotix.caseapplication.ui.activity.message.MessageListActivity;
import com.drarotix.caseapplication.ui.activity.personal.PublishAndCollectionActivity;
import com.drarotix.caseapplication.ui.activity.personal.SettingActivity;
import com.drarotix.caseapplication.ui.activity.xiaoetong.XiaoETongActivity;
import com.drarotix.caseapplication.utils.SPUtils;
import com.xiaoe.shop.webcore.core.XiaoEWeb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.BackendServer;

/** The main screen: tabs, course shop, Mine, messages. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Phone number of the signed-in account, used for server.account lookups and shop cookie
     * values.
     */
    static final String ME = "13800000001";
    private BackendServer server;

    @After
    public void stop() {
        // Every test starts the server through start(), so it is set by the time this runs.
        server.stop();
    }

    /** Signs in and starts the app from its launcher (guide already seen) up to the main screen. */
    private MainActivity start() throws Exception {
        server = AppDriver.startServer();
        AppDriver.signIn(server, ME);
        SPUtils.getInstance().put("IS_NEED_GUIDE", false);
        // Clearing the guide flag lets the entrance screen go straight on to the main screen.
        Robolectric.buildActivity(EntranceActivity.class).setup();
        MainActivity main = AppDriver.follow(3000);
        // The first dialog on the main screen is waited for and dismissed, so it does not cover
        // the views the tests click next.
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != null, 3000));
        ShadowDialog.getLatestDialog().dismiss();
        return main;
    }

    /**
     * Clicks the view and returns whatever screen starts next, cast without checking to the type
     * the caller assigns it to. A wrong screen therefore fails with ClassCastException at the
     * caller's assignment, while callers that use instanceof get a plain Activity.
     */
    static <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        return AppDriver.follow(3000);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first and pre-order: the view itself is checked before its children, and the first
     * match is returned. The loop condition ends at once for a view that is not a ViewGroup, and
     * null means no match in the whole tree.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndSecondBackWithinTwoSecondsExits() throws Exception {
        MainActivity main = start();
        assertTrue(main.findViewById(R.id.ivMessage).isShown());
        // Each tab shows its own header button and hides the others. AppDriver.settle(300) lets
        // the switch finish before visibility is checked.
        main.findViewById(R.id.ivTabTwo).performClick();
        AppDriver.settle(300);
        assertTrue(main.findViewById(R.id.ivAddLizq).isShown());
        assertFalse(main.findViewById(R.id.ivMessage).isShown());
        main.findViewById(R.id.ivTabFour).performClick();
        AppDriver.settle(300);
        assertTrue(main.findViewById(R.id.llSetting).isShown());
        assertFalse(main.findViewById(R.id.ivAddLizq).isShown());
        // The third tab opens the course shop as its own screen, and the selection stays on the
        // previously selected fourth tab.
        XiaoETongActivity shop = open(main, R.id.ivTabThree);
        assertTrue(main.findViewById(R.id.ivTabFour).isSelected());
        assertFalse(main.findViewById(R.id.ivTabThree).isSelected());
        shop.findViewById(R.id.tvClose).performClick();
        assertTrue(shop.isFinishing());

        // The same down event is sent twice with nothing in between, well inside the two-second
        // window. The first send only shows the hint toast; the second finishes the main screen.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainKeepsOneSetOfTabs() throws Exception {
        start();
        // A second main screen is built on top of the one start() opened and then recreated, which
        // restores its fragments from saved state.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.recreate();
        AppDriver.settle(500);
        List<String> tabs = new ArrayList<>(), shown = new ArrayList<>();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the tab container count. Sorting makes the check
            // independent of order; a duplicated tab would lengthen the list and fail it.
            if (f.getId() == R.id.rlContainer) {
                tabs.add(f.getClass().getSimpleName());
                if (!f.isHidden()) {
                    shown.add(f.getClass().getSimpleName());
                }
            }
        }
        Collections.sort(tabs);
        assertEquals(Arrays.asList("LastHomeFragment", "NewLizQFragment", "NewMineFragment"), tabs);
        // After recreation only the home tab may be visible, and its message button shows, not the
        // add button of the second tab.
        assertEquals(Arrays.asList("LastHomeFragment"), shown);
        assertTrue(c.get().findViewById(R.id.ivMessage).isShown());
        assertFalse(c.get().findViewById(R.id.ivAddLizq).isShown());
    }

    @Test
    public void courseShopSyncsTokenLogsInAndShares() throws Exception {
        MainActivity main = start();
        XiaoETongActivity shop = open(main, R.id.ivTabThree);
        // The WebView is searched for under the shop's root view, and must have loaded the URL
        // passed in the intent.
        WebView web = find(shop.findViewById(R.id.root), WebView.class);
        String url = shop.getIntent().getStringExtra("URL");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Expected cookie: "xe_" plus the phone number, then "=", then String.hashCode of the
        // phone number in hexadecimal.
        String cookie = "xe_" + ME + "=" + Integer.toHexString(ME.hashCode());
        assertEquals(cookie, CookieManager.getInstance().getCookie(url));

        XiaoEWeb.Bridge page = (XiaoEWeb.Bridge) shadowOf(web).getJavascriptInterface("XiaoEApp");
        // Both the cookie and the stored token key are wiped before calling the bridge's login, so
        // the check after it proves login restores them.
        CookieManager.getInstance().removeAllCookies(null);
        SPUtils.getInstance().put("TOKEN_KEY", "");
        page.login();
        assertTrue(AppDriver.until(() -> cookie.equals(CookieManager.getInstance().getCookie(url)), 3000));
        assertEquals("xe_" + ME, SPUtils.getInstance().getString("TOKEN_KEY"));
        page.title("精品课程");
        assertEquals("精品课程", text(shop, R.id.tvTitle));

        String json = "{\"share_link\":\"https://shop.example/c/7\"}";
        page.share(json);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // An empty share payload gives the error toast and must leave the open share sheet in
        // place.
        page.share("");
        assertEquals("分享出错,请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        // The sheet from the first share is reused for each later action. The link copied is the
        // share_link from the JSON.
        sheet.findViewById(R.id.llCopyLink).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) shop.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://shop.example/c/7", clip.getPrimaryClip().getItemAt(0).getText().toString());
        page.share(json);
        sheet.findViewById(R.id.llShareFriend).performClick();
        // Without the WeChat package, sharing to a friend only shows the install hint. Once the
        // package is installed, sharing to moments reports success.
        assertEquals("请安装微信，再进行分享", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(shop.getPackageManager()).installPackage(wechat);
        page.share(json);
        sheet.findViewById(R.id.llShareCircle).performClick();
        assertTrue(AppDriver.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 2000));
    }

    @Test
    public void mineShowsMyHeaderAndOpensItsEntries() throws Exception {
        MainActivity main = start();
        BackendServer.Account me = server.account(ME);
        // The server account is edited before the Mine tab is opened, so the header loaded for
        // that tab shows these values.
        me.name = "王医生";
        me.profile.addProperty("organizationName", "市一院");
        me.profile.addProperty("professionalTitle", "主治医师");
        main.findViewById(R.id.ivTabFour).performClick();
        assertTrue(AppDriver.until(() -> "王医生".equals(text(main, R.id.tvName)), 3000));
        assertEquals("市一院", text(main, R.id.tvHospital));
        assertEquals("主治医师", text(main, R.id.tvTitle));
        assertTrue(text(main, R.id.tvUserId).matches("ID:\\d+"));
        SPUtils info = SPUtils.getInstance("userinfo");
        assertEquals(ME, info.getString("mobile"));
        // substring(3) drops the "ID:" prefix, for example "ID:42" becomes "42", which must equal
        // the id saved in the userinfo preferences.
        assertEquals(text(main, R.id.tvUserId).substring(3), info.getString("id"));
        assertEquals(1, UserInfo.getInstance().getAuthStatus());

        // Each entry is clicked on the main screen, and open checks the type of the screen
        // started.
        assertTrue(open(main, R.id.llSetting) instanceof SettingActivity);
        AdvertH5Activity about = open(main, R.id.llAboutUs);
        assertEquals("关于案栗", text(about, R.id.tvTitle));
        assertTrue(open(main, R.id.llPublishAndCollection) instanceof PublishAndCollectionActivity);
        assertTrue(open(main, R.id.llAttest) instanceof ChangeAttestsActivity);
        assertTrue(open(main, R.id.llOrgManage) instanceof OrgManageActivity);
        assertTrue(open(main, R.id.llTest) instanceof TestActivity);
    }

    /**
     * The app's own API client, built here to call the backend directly as whichever user is
     * signed in at the time.
     */
    private static API api() {
        return RetrofitUtil.getInstance().initRetrofit();
    }

    @Test
    public void messagesCountAndListWhatOthersDidAndTheNotices() throws Exception {
        MainActivity main = start();
        MediaType text = MediaType.parse("text/plain");
        Map<String, RequestBody> article = new HashMap<>();
        article.put("title", RequestBody.create(text, "隆鼻术后一月"));
        article.put("content", RequestBody.create(text, "恢复良好"));
        article.put("tag", RequestBody.create(text, "病例分享"));
        // Publishes an article as ME, then switches to a second account to act on it.
        api().publishArticle(article).execute();
        String other = "13900000002";
        server.account(other).name = "李医生";
        AppDriver.signIn(server, other);
        ArticleByTagReq feed = new ArticleByTagReq();
        feed.setCurrentPage(1);
        feed.setPageSize(10);
        // The code of the first record in the feed is taken as ME's new article, and all three
        // actions below target it.
        String code = api().getLizQList(feed).execute().body().getData().getRecords().get(0).getCode();
        ArticleReq mine = new ArticleReq();
        mine.setArticleCode(code);
        CommentReq comment = new CommentReq();
        comment.setArticleCode(code);
        comment.setContent("效果很自然");
        api().commentArticle(comment).execute();
        api().getArticleLike(mine).execute();
        api().getArticleCollect(mine).execute();
        // Signing back in as ME comes before the messages screen opens, so counts are fetched for
        // the article's author.
        AppDriver.signIn(server, ME);

        MessageActivity messages = open(main, R.id.ivMessage);
        assertTrue(AppDriver.until(() -> "1".equals(text(messages, R.id.tvCommentNum)), 3000));
        // The like count of 2 covers the like and the collect together, which is why the list
        // check below accepts either wording twice.
        assertEquals("2", text(messages, R.id.tvLikeNum));
        // The notice count of 2 matches the two notices the notice list must contain.
        assertEquals("2", text(messages, R.id.tvNotifyNum));

        MessageListActivity comments = open(messages, R.id.rlComment);
        assertTrue(AppDriver.until(() -> AppDriver.texts(comments.findViewById(R.id.rv)).contains("效果很自然"), 3000));
        assertTrue(AppDriver.texts(comments.findViewById(R.id.rv)).toString().contains("李医生 评论了你的文章"));
        MessageListActivity likes = open(messages, R.id.rlLike);
        assertTrue(AppDriver.until(() -> AppDriver.texts(likes.findViewById(R.id.rv)).toString()
                .matches(".*李医生 (赞|收藏)了你的文章.*李医生 (赞|收藏)了你的文章.*"), 3000));
        MessageListActivity notices = open(messages, R.id.rlNotify);
        assertTrue(AppDriver.until(() -> AppDriver.texts(notices.findViewById(R.id.rv)).containsAll(
                java.util.Arrays.asList("版本更新", "欢迎使用")), 3000));

        // A fresh messages screen opened after the lists were viewed must show the notice count as
        // 0 and hide all three count badges.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(AppDriver.until(() -> "0".equals(text(again, R.id.tvNotifyNum)), 3000));
        assertEquals(View.GONE, again.findViewById(R.id.tvNotifyNum).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tvCommentNum).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tvLikeNum).getVisibility());
    }
}

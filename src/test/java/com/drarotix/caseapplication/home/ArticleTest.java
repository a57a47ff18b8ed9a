/*
 * Robolectric tests of the article feed and detail screens against a stub backend, with two
 * accounts signed in so posts and comments can come from someone else. Most data is set up by
 * calling the app's own Retrofit API while a chosen account is signed in, then the UI is opened as
 * the other account and checked. Detail screens keep a flat list of rows, a header, comments and
 * their shown replies, which tests read through the adapter data and scroll into view by position.
 * Helpers that tap wait out the screens' one-second double-tap guard first, and results from child
 * screens are handed back by hand.
 */
package com.drarotix.caseapplication.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.AppDriver;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.req.ArticleByTagReq;
import com.drarotix.caseapplication.entity.req.ArticleReq;
import com.drarotix.caseapplication.entity.req.CommentReq;
import com.drarotix.caseapplication.adapter.home.TopicDetailUI;
import com.drarotix.caseapplication.net.API;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.activity.recommend.PublishActivity;
import com.drarotix.caseapplication.ui.activity.recommend.TopicDetailActivity;
import com.drarotix.caseapplication.ui.activity.personal.PublishAndCollectionActivity;
import com.drarotix.caseapplication.ui.activity.photo.GalleryActivity;
import com.drarotix.caseapplication.ui.fragment.home.NewLizQFragment;
import com.drarotix.caseapplication.view.datepicker.WheelView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.BackendServer;

/** The 栗子圈 feed: articles by tag, publishing, reading, liking, commenting, deleting, sharing, my posts. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * Two test accounts identified by phone number; whichever was signed in last is the one the
     * app and its API calls act as.
     */
    private static final String ME = "13800000001", OTHER = "13800000002";
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = AppDriver.startServer();
        // Signing in OTHER first and ME last makes both accounts exist while leaving ME current.
        AppDriver.signIn(server, OTHER);
        AppDriver.signIn(server, ME);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static API api() {
        // Goes through the app's own Retrofit setup, so calls carry the same session as the
        // screens do.
        return RetrofitUtil.getInstance().initRetrofit();
    }

    private static RequestBody text(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    /** Publishes as the signed-in account through the app's API; returns the article code. */
    private static String post(String title, String tag, int pictures) throws IOException {
        // The parts map is sent as multipart form parts keyed by field name.
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("title", text(title));
        parts.put("content", text("正文" + title));
        parts.put("tag", text(tag));
        for (int i = 0; i < pictures; i++) {
            // Putting the quoted filename inside the key makes the part's Content-Disposition
            // carry a file name, so each three-byte body is sent as an uploaded file under the
            // pictures field.
            parts.put("pictures\"; filename=\"p" + i + ".png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        }
        api().publishArticle(parts).execute();
        return newest();
    }

    private static String newest() throws IOException {
        // An empty tag with a page size of one returns the first record of the whole list, which
        // the tests rely on being the latest article.
        ArticleByTagReq req = new ArticleByTagReq();
        req.setCurrentPage(1);
        req.setPageSize(1);
        req.setSearchTag("");
        return api().getLizQList(req).execute().body().getData().getRecords().get(0).getCode();
    }

    private static File png(String name) throws IOException {
        // The file is written into the app's cache directory so the app can read it back through a
        // file Uri.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return f;
    }

    /**
     * Feed pages are child fragments of NewLizQFragment, each holding its tag in the DATA
     * argument. A page only counts once its view exists, and null means it has not been created
     * yet.
     */
    private static Fragment page(FragmentActivity main, String tag) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewLizQFragment) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    if (tag.equals(p.getArguments().getString("DATA")) && p.getView() != null) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    private static List<?> data(View root, int list) {
        // Reads the adapter's backing list rather than visible views, so the count includes rows
        // that are not on screen.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(list)).getAdapter()).getData();
    }

    private static int count(View page) {
        return data(page, R.id.rvRecommend).size();
    }

    private static boolean noMore(View root) {
        return AppDriver.texts(root).contains("No More Data");
    }

    /**
     * Tab two is the feed; the 全部 page appears once the tag list is loaded.
     */
    private static MainActivity feed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivTabTwo).performClick();
        assertTrue(AppDriver.until(() -> page(main, "全部") != null, 5000));
        return main;
    }

    @Test
    public void articlesByTagPageToTheEnd() throws Exception {
        AppDriver.signIn(server, OTHER);
        // Eleven 修复 articles plus one 隆胸 article make twelve, more than one page of ten.
        for (int i = 1; i <= 11; i++) {
            post("修复" + i, "修复", 1);
        }
        String breast = post("隆胸1", "隆胸", 1);
        AppDriver.signIn(server, ME);
        // Makes the feed's advertising banner clickable and gives it a link, so a tap on it starts
        // a screen with that URL.
        server.seed.getAsJsonObject("lizqAdvertising").addProperty("isClick", "1");
        server.seed.getAsJsonObject("lizqAdvertising").addProperty("link", "https://h5.example/lizq");
        MainActivity main = feed();
        View all = page(main, "全部").getView();
        // The first page holds ten of the twelve and no end footer yet. The 隆胸 article is the
        // newest, so it is already on page one.
        assertTrue(AppDriver.until(() -> count(all) == 10, 5000));
        assertFalse(noMore(all));
        assertTrue(AppDriver.texts(all).contains("隆胸1"));
        ImageView banner = main.findViewById(R.id.ivTitle);
        assertTrue(AppDriver.until(() -> banner.getDrawable() != null, 5000));
        banner.performClick();
        assertEquals("https://h5.example/lizq", shadowOf(main).getNextStartedActivity().getStringExtra("URL"));

        ((SmartRefreshLayout) all.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more brings the remaining two and the list reports it has reached the end.
        assertTrue(AppDriver.until(() -> count(all) == 12 && noMore(all), 5000));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        // The tab strip has five tabs, and the one at index 1 is the 隆胸 tag.
        assertEquals(5, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        assertTrue(AppDriver.until(() -> page(main, "隆胸") != null && count(page(main, "隆胸").getView()) == 1, 5000));
        View tag = page(main, "隆胸").getView();
        assertTrue(AppDriver.until(() -> noMore(tag), 2000));
        RecyclerView rv = tag.findViewById(R.id.rvRecommend);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping an article opens the detail screen with its code in the DATA extra.
        assertEquals(breast, detail.getStringExtra("DATA"));
    }

    @Test
    public void listAnsweredWithAnErrorEndsTheRefresh() throws Exception {
        post("一", "修复", 1);
        MainActivity main = feed();
        View all = page(main, "全部").getView();
        assertTrue(AppDriver.until(() -> count(all) == 1, 5000));
        // From now on the list endpoint throws for signed-in calls, so the refresh gets an error
        // answer.
        server.signedIn("v8/doctor/article/list", c -> {
            throw new IllegalStateException("down");
        });
        SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        assertTrue(AppDriver.until(() -> "获取失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The error must also end the pull-to-refresh state and keep the row already shown.
        assertTrue(AppDriver.until(() -> refresh.getState() == RefreshState.None, 2000));
        assertEquals(1, count(all));
    }

    /** Taps again after the screens' 1 s double-tap guard. */
    private static void submit(Activity a, String toast) {
        AppDriver.settle(1100);
        a.findViewById(R.id.tvSubmit).performClick();
        assertTrue(toast, AppDriver.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /**
     * The publish screen checks title, content, picture count and tag in that order, then title
     * length.
     */
    @Test
    public void publishChecksItsFieldsThenListsTheArticle() throws Exception {
        MainActivity main = feed();
        View all = page(main, "全部").getView();
        main.findViewById(R.id.ivAddLizq).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        PublishActivity pub = Robolectric.buildActivity(PublishActivity.class, start).setup().get();
        AppDriver.settle(300);
        submit(pub, "标题不能为空");
        ((EditText) pub.findViewById(R.id.etTitle)).setText("新文章");
        submit(pub, "文章内容不能为空");
        ((EditText) pub.findViewById(R.id.etContent)).setText("正文");
        submit(pub, "图片最少选择1张，最多选择9张");

        RecyclerView photos = pub.findViewById(R.id.rvPhoto);
        // The first photo cell opens a picker for a result.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.settle(100);
        ShadowActivity.IntentForResult pick = shadowOf(pub).getNextStartedActivityForResult();
        // Two file Uris are returned through ClipData, the multi-select form of a picker reply.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(png("a.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(png("b.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(pub).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // Three cells are expected once the two pictures are added.
        assertTrue(AppDriver.until(() -> photos.getAdapter().getItemCount() == 3, 5000));
        submit(pub, "请选择标题");

        pub.findViewById(R.id.tvTag).performClick();
        Dialog tags = ShadowDialog.getLatestDialog();
        ((WheelView) tags.findViewById(R.id.options)).setCurrentItem(1);
        tags.findViewById(R.id.btnSubmit).performClick();
        assertEquals("修复", ((TextView) pub.findViewById(R.id.tvTag)).getText().toString());
        ((EditText) pub.findViewById(R.id.etTitle)).setText(new String(new char[61]).replace('\0', '标'));
        // Clears earlier toasts so the wait below only matches the length message from this tap.
        ShadowToast.reset();
        submit(pub, "标题不得超过60个字");
        assertFalse(pub.isFinishing());
        ((EditText) pub.findViewById(R.id.etTitle)).setText("新文章");
        submit(pub, "发布成功");
        assertTrue(pub.isFinishing());
        // Publishing finishes the screen with result code 10017; passing that to the main screen
        // makes the feed show the new article.
        assertEquals(10017, shadowOf(pub).getResultCode());

        shadowOf(main).receiveResult(start, shadowOf(pub).getResultCode(), shadowOf(pub).getResultIntent());
        assertTrue(AppDriver.until(() -> AppDriver.texts(all).contains("新文章"), 5000));
        ArticleReq req = new ArticleReq();
        req.setArticleCode(newest());
        // The server stored both picked pictures with the article.
        assertEquals(2, api().getArticleDetails(req).execute().body().getData().getPictures().size());
    }

    /**
     * Comments through the API and returns the code of the first comment in the article's details,
     * which is the one just made when comments are listed newest first.
     */
    private static String comment(String article, String content) throws IOException {
        CommentReq req = new CommentReq();
        req.setArticleCode(article);
        req.setContent(content);
        api().commentArticle(req).execute();
        ArticleReq get = new ArticleReq();
        get.setArticleCode(article);
        return api().getArticleDetails(get).execute().body().getData().getComments().getRecords().get(0).getCode();
    }

    private static void reply(String comment, String content) throws IOException {
        CommentReq req = new CommentReq();
        req.setCommentCode(comment);
        req.setReplyContent(content);
        api().replyComment(req).execute();
    }

    /**
     * Opens the detail screen for an article code and waits until its list has at least the header
     * row.
     */
    private static TopicDetailActivity detail(String code) {
        TopicDetailActivity d = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("DATA", code)).setup().get();
        assertTrue(AppDriver.until(() -> rows(d).size() > 0, 5000));
        return d;
    }

    private static List<?> rows(Activity d) {
        return data(d.getWindow().getDecorView(), R.id.rvTopic);
    }

    /** Scrolls the detail list to a row and returns its view. */
    private static View row(Activity d, int pos) {
        // Rows off screen have no view holder, so the list is scrolled first and the holder waited
        // for.
        RecyclerView rv = d.findViewById(R.id.rvTopic);
        rv.scrollToPosition(pos);
        assertTrue(AppDriver.until(() -> rv.findViewHolderForAdapterPosition(pos) != null, 2000));
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void readingShowsRepliesPhotosAndTheLastShortPage() throws Exception {
        AppDriver.signIn(server, OTHER);
        String code = post("读", "修复", 2);
        String last = null;
        // Twenty-one comments are added, then five replies to the last one, which is the newest
        // and so the first comment row.
        for (int i = 1; i <= 21; i++) {
            last = comment(code, "评论" + i);
        }
        for (int i = 1; i <= 5; i++) {
            reply(last, "回复" + i);
        }
        AppDriver.signIn(server, ME);
        TopicDetailActivity d = detail(code);
        // The header, a first page of 20 comments and 3 of the 5 replies make 24 rows.
        assertEquals(1 + 20 + 3, rows(d).size());
        // The header counts 26 comments, which is 21 comments plus 5 replies; the bottom bar shows
        // the same number.
        assertTrue(AppDriver.texts(row(d, 0)).containsAll(Arrays.asList("正文读", "修复", "共26条评论")));
        assertEquals("26", text(d.findViewById(R.id.rlBottom), R.id.tvContent));

        // Rows 2 to 4 are the three shown replies, and the last carries the expand link.
        TextView more = row(d, 4).findViewById(R.id.tvGetMore);
        assertEquals("一 展开更多回复▼ 一", more.getText().toString());
        more.performClick();
        assertEquals(1 + 20 + 5, rows(d).size());
        // Expanding adds the other two replies, so row 6 is the fifth reply and holds the collapse
        // link. Collapsing goes back to three.
        assertEquals("回复 " + OTHER + ": 回复5", rowText(d, 6));
        TextView less = row(d, 6).findViewById(R.id.tvGetMore);
        assertEquals("一 点击收起回复▲ 一", less.getText().toString());
        less.performClick();
        assertEquals(1 + 20 + 3, rows(d).size());

        Banner photos = row(d, 0).findViewById(R.id.ivDetailImg);
        RecyclerView pages = (RecyclerView) photos.getViewPager2().getChildAt(0);
        // Taps the banner's current page to open the gallery, which shows the first of the two
        // pictures as 1/2.
        pages.findViewHolderForAdapterPosition(photos.getCurrentItem()).itemView.performClick();
        Intent gallery = shadowOf(d).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        Activity full = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        assertEquals("1/2", text(full.getWindow().getDecorView(), R.id.tvPage));

        ((SmartRefreshLayout) d.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more brings the 21st comment, the oldest, to the end at row 24, and the list
        // reports no more data.
        assertTrue(AppDriver.until(() -> rows(d).size() == 1 + 21 + 3 && noMore(d.getWindow().getDecorView()), 5000));
        assertEquals("评论1", rowText(d, 24));
    }

    /**
     * Waits out the double-tap guard, opens the comment dialog from the tapped view, types the
     * content and commits. The dialog is returned so a test can keep using it.
     */
    private static Dialog say(View tap, String content) {
        AppDriver.settle(1100);
        tap.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etComment)).setText(content);
        dialog.findViewById(R.id.tvCommit).performClick();
        return dialog;
    }

    private static String rowText(Activity d, int pos) {
        return text(row(d, pos), R.id.tvContent);
    }

    @Test
    public void commentReplyAndReplyToAReply() throws Exception {
        AppDriver.signIn(server, OTHER);
        String code = post("评", "修复", 1);
        for (int i = 1; i <= 20; i++) {
            comment(code, "评论" + i);
        }
        AppDriver.signIn(server, ME);
        TopicDetailActivity d = detail(code);
        // A comment of only a space is refused as empty.
        Dialog dialog = say(d.findViewById(R.id.tvInputBottom), " ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etComment)).setText(new String(new char[301]).replace('\0', '评'));
        ShadowToast.reset();
        dialog.findViewById(R.id.tvCommit).performClick();
        assertEquals("内容不得超过300个字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        AppDriver.settle(500);
        assertEquals("评论20", ((TopicDetailUI) rows(d).get(1)).getCommentItem().getContent());
        ((EditText) dialog.findViewById(R.id.etComment)).setText("我的评论");
        dialog.findViewById(R.id.tvCommit).performClick();
        assertTrue(AppDriver.until(() -> "我的评论".equals(((TopicDetailUI) rows(d).get(1)).getCommentItem().getContent()), 5000));
        // The name shown on my new comment is read back, so later reply texts can be checked
        // against it.
        String me = text(row(d, 1), R.id.tvName);

        AppDriver.signIn(server, OTHER);
        reply(((TopicDetailUI) rows(d).get(1)).getCommentItem().getCode(), "谢谢");
        AppDriver.signIn(server, ME);
        dialog = say(row(d, 1).findViewById(R.id.tvContent), "补充");
        assertEquals("@ " + me + ":", ((EditText) dialog.findViewById(R.id.etComment)).getHint().toString());
        assertTrue(AppDriver.until(() -> rows(d).size() == 1 + 20 + 2, 5000));
        assertEquals("回复 " + me + ": 谢谢", rowText(d, 2));
        assertEquals("回复 " + me + ": 补充", rowText(d, 3));
        String other = text(row(d, 2), R.id.tvName);

        // Tapping a reply answers its author, so the hint names OTHER and the new reply is shown
        // under my name at row 4.
        dialog = say(row(d, 2).findViewById(R.id.tvContent), "不客气");
        assertEquals("@ " + other + ":", ((EditText) dialog.findViewById(R.id.etComment)).getHint().toString());
        assertTrue(AppDriver.until(() -> rows(d).size() == 1 + 20 + 3, 5000));
        assertEquals("回复 " + other + ": 不客气", rowText(d, 4));
        assertEquals(me, text(row(d, 4), R.id.tvName));

        ((SmartRefreshLayout) d.findViewById(R.id.refreshLayout)).autoLoadMore();
        // My comment plus the twenty seeded ones make 21, so loading more fetches the oldest, 评论1,
        // into row 24.
        assertTrue(AppDriver.until(() -> rows(d).size() == 1 + 21 + 3, 5000));
        assertEquals("评论1", rowText(d, 24));

        say(d.findViewById(R.id.tvInputBottom), "再评");
        assertTrue(AppDriver.until(() -> "再评".equals(((TopicDetailUI) rows(d).get(1)).getCommentItem().getContent()), 5000));
    }

    private static void tap(View v, String toast) {
        AppDriver.settle(1100);
        v.performClick();
        assertTrue(toast, AppDriver.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    private static void collect(String code) throws IOException {
        ArticleReq req = new ArticleReq();
        req.setArticleCode(code);
        api().getArticleCollect(req).execute();
    }

    @Test
    public void likeOnceAndCollectToggles() throws Exception {
        AppDriver.signIn(server, OTHER);
        String code = post("赞", "修复", 1);
        AppDriver.signIn(server, ME);
        TopicDetailActivity d = detail(code);
        TextView agree = d.findViewById(R.id.tvAgree);
        TextView star = d.findViewById(R.id.tvStar);
        assertEquals("0", agree.getText().toString());
        // The first like raises the count to 1 with a toast.
        tap(agree, "点赞成功");
        assertEquals("1", agree.getText().toString());
        ShadowToast.reset();
        AppDriver.settle(1100);
        // A second tap after the guard shows no toast at all; the toasts were cleared just before.
        agree.performClick();
        AppDriver.settle(500);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // Each tap on the collect button flips its count, 1 then 0 then 1.
        for (String n : new String[]{"1", "0", "1"}) {
            AppDriver.settle(1100);
            star.performClick();
            assertTrue(AppDriver.until(() -> n.equals(star.getText().toString()), 5000));
        }

        // Opening the article again shows both counts from the server, so they were stored and not
        // only drawn.
        TopicDetailActivity again = detail(code);
        assertEquals("1", ((TextView) again.findViewById(R.id.tvAgree)).getText().toString());
        assertEquals("1", ((TextView) again.findViewById(R.id.tvStar)).getText().toString());
    }

    /**
     * Finds the page fragment whose type argument matches; type 1 is my posts and type 2 my
     * collection, as their empty images show.
     */
    private static View minePage(Activity a, int type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void myPostsAndMyCollectionFromMine() throws Exception {
        AppDriver.signIn(server, OTHER);
        String theirs = post("他的", "修复", 1);
        AppDriver.signIn(server, ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivTabFour).performClick();
        AppDriver.settle(300);
        main.findViewById(R.id.llPublishAndCollection).performClick();
        Activity mine = AppDriver.follow(3000);
        assertEquals(PublishAndCollectionActivity.class, mine.getClass());
        for (int type = 1; type <= 2; type++) {
            View page = minePage(mine, type);
            // Both pages start empty and show their own empty image.
            assertTrue(AppDriver.until(() -> page.findViewById(R.id.iv) != null, 5000));
            assertEquals(type == 1 ? R.mipmap.bg_empty_publish : R.mipmap.bg_empty_collection,
                    shadowOf(((ImageView) page.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
        }
        // After posting and collecting through the API, a refresh of each page lists exactly that
        // one article.
        post("我的", "隆胸", 1);
        collect(theirs);
        for (int type = 1; type <= 2; type++) {
            View page = minePage(mine, type);
            ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
            String title = type == 1 ? "我的" : "他的";
            assertTrue(AppDriver.until(() -> AppDriver.texts(page).contains(title) && count(page) == 1, 5000));
        }
    }

    @Test
    public void onlyMyOwnCommentsAndArticlesCanBeDeleted() throws Exception {
        AppDriver.signIn(server, OTHER);
        String theirs = post("他的", "修复", 1);
        comment(theirs, "他的评论");
        AppDriver.signIn(server, ME);
        comment(theirs, "我的评论");
        post("我的", "隆胸", 1);
        TopicDetailActivity d = detail(theirs);
        // Rows are the header, my comment (newest) and OTHER's comment.
        assertEquals(3, rows(d).size());
        row(d, 1).findViewById(R.id.ivCommentMore).performClick();
        Dialog op = ShadowDialog.getLatestDialog();
        // My own comment's menu offers delete; after deleting, row 1 is OTHER's comment, whose
        // menu offers report instead.
        assertEquals("删除", ((TextView) op.findViewById(R.id.tvOne)).getText().toString());
        tap(op.findViewById(R.id.tvOne), "删除成功");
        assertTrue(AppDriver.until(() -> rows(d).size() == 2, 5000));
        row(d, 1).findViewById(R.id.ivCommentMore).performClick();
        // The test reads the second menu from the same Dialog object as the first.
        assertEquals("举报", ((TextView) op.findViewById(R.id.tvOne)).getText().toString());
        tap(op.findViewById(R.id.tvOne), "举报成功，我们将尽快处理。");
        assertEquals(2, rows(d).size());
        // On someone else's article the menu reports it rather than deleting, so the screen stays
        // open.
        d.findViewById(R.id.ivDot).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit), "我们已收到您的举报");
        assertFalse(d.isFinishing());

        Activity posts = Robolectric.buildActivity(PublishAndCollectionActivity.class).setup().get();
        View page = minePage(posts, 1);
        assertTrue(AppDriver.until(() -> count(page) == 1, 5000));
        ((RecyclerView) page.findViewById(R.id.rvRecommend)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(posts).getNextStartedActivity();
        TopicDetailActivity own = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        assertTrue(AppDriver.until(() -> rows(own).size() > 0, 5000));
        own.findViewById(R.id.ivDot).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // On my own article the same menu deletes it and closes the screen. Its result code is
        // handed back to the list, which then drops the article.
        tap(menu.findViewById(R.id.btnSubmit), "删除成功");
        assertTrue(own.isFinishing());
        shadowOf(posts).receiveResult(open, shadowOf(own).getResultCode(), null);
        assertTrue(AppDriver.until(() -> count(page) == 0, 5000));
    }

    /**
     * Waits out the guard, opens the share dialog and taps one of its options, expecting its
     * toast.
     */
    private static void share(Activity d, int option, String toast) {
        AppDriver.settle(1100);
        d.findViewById(R.id.ivShare).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(option), toast);
    }

    @Test
    public void shareToWeChatOrCopyTheLink() throws Exception {
        AppDriver.signIn(server, OTHER);
        String code = post("享", "修复", 1);
        AppDriver.signIn(server, ME);
        TopicDetailActivity d = detail(code);
        share(d, R.id.llCopyLink, "复制成功");
        // The copied link is read from the clipboard and fetched; the page it returns must contain
        // the article body.
        String url = d.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("正文享"));
        }
        // Without the WeChat package installed, sharing is refused with a toast. Registering that
        // package with the shadow package manager lets the next share report success.
        share(d, R.id.llShareFriend, "请安装微信，再进行分享");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(d.getPackageManager()).installPackage(weChat);
        share(d, R.id.llShareCircle, "分享成功");
    }
}

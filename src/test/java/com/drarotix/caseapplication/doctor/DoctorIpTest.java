/*
 * Robolectric tests drive the doctor's IP screens against a stub backend that is started and
 * signed into before each test. Static helpers seed data by posting multipart forms through the
 * app's Retrofit API: certification, micro-records and time-line entries. Other helpers create PNG
 * and clip files in the cache directory, answer picker launches and force RecyclerView layout so
 * rows can be reached. They also read the honour wall from its adapter. Each test opens
 * DocIpActivity, follows the activities it starts through AppDriver, and polls for asynchronous
 * reloads with time limits instead of asserting at once.
 */
package com.drarotix.caseapplication.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarotix.caseapplication.AppDriver;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.doctor.HonorWallMulti;
import com.drarotix.caseapplication.adapter.doctor.HonorWallMultiAdapter;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.dcotor.AttestsStateActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.ChangeAttestsActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocInfoLongActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocIpActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocIpImgActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocIpImgDetailActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocVedioDetailActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.WriteActivity;
import com.drarotix.caseapplication.ui.activity.photo.GalleryActivity;
import com.drarotix.caseapplication.ui.fragment.doctor.MicrorecordingFragment;
import com.drarotix.caseapplication.ui.fragment.doctor.TimeLineFragment;
import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.view.datepicker.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.BackendServer;

/** The doctor's IP page: header, micro-records, time line, honour wall, long profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoctorIpTest {
    private static final MediaType TEXT = MediaType.parse("text/plain;charset=UTF-8");
    /**
     * Replaced in start() before each test and stopped in stop() after it.
     */
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = AppDriver.startServer();
        // Every API call in a test, seeding and screens alike, acts for this signed-in phone
        // number.
        AppDriver.signIn(server, "13900000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Writes a solid red PNG under the given name in the app cache directory and returns it;
     * reusing a name overwrites the earlier file.
     */
    static File png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(41, 58, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A multipart form of text fields (name, value, ...), as the app's screens build it. */
    static Map<String, RequestBody> form(String... fields) {
        // Consecutive arguments pair up as name and value, e.g. form("a", "1", "b", "2") gives two
        // parts; an odd count throws on fields[i + 1].
        Map<String, RequestBody> m = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            m.put(fields[i], RequestBody.create(TEXT, fields[i + 1]));
        }
        return m;
    }

    static void file(Map<String, RequestBody> m, String part, File f) {
        // Retrofit puts the map key inside name="..." of the part header, so the embedded quote
        // closes the name and adds a filename attribute, making the part a PNG file upload.
        m.put(part + "\"; filename=\"" + f.getName(), RequestBody.create(MediaType.parse("image/png"), f));
    }

    /** Certifies the signed-in doctor through the app's API. */
    static void certify() throws Exception {
        // All five text fields plus the three photo parts make a complete certification;
        // openIpPage later expects the name, title and organisation from this form in the header.
        Map<String, RequestBody> m = form("name", "张医生", "industryTime", "2010-01-01", "organition", "仁爱医院",
                "professional", "主任医师", "adeptProject", "种植");
        for (String p : new String[]{"practisingCertificatePhoto", "practisingCertificateInfo", "professionalTitle"}) {
            file(m, p, png(p + ".png"));
        }
        RetrofitUtil.getInstance().initRetrofit().commitDoctorAuth(m).execute();
    }

    /** Sends a certification with the name only: the stand-in rejects it. */
    static void reject() throws Exception {
        // openIpPage relies on the IP guide then leading to the state screen with type 3.
        RetrofitUtil.getInstance().initRetrofit().commitDoctorAuth(form("name", "张医生")).execute();
    }

    /** Adds a micro-record through the app's API: a video one when a video is given. */
    static void record(String content, File video) throws Exception {
        // uploadType is "1" for a picture record and "2" for a video one; one picture is attached
        // either way, and a video record also gets video and videoCover parts.
        Map<String, RequestBody> m = form("content", content, "uploadType", video == null ? "1" : "2");
        file(m, "pictures", png("r.png"));
        if (video != null) {
            file(m, "video", video);
            file(m, "videoCover", png("c.png"));
        }
        RetrofitUtil.getInstance().initRetrofit().addMicroRecord(m).execute();
    }

    /** A video file, and the frame the media framework gives for it once the picker has copied it. */
    static File clip() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The file holds only a few bytes; its size, duration and frame come from frames(),
        // registered for the path the picker copies it to.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        return clip;
    }

    static void frames(String path) {
        // Registers a 64x64 size and a 2000 ms duration for the path, so code reading the clip
        // through MediaMetadataRetriever gets values under Robolectric.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame time is in microseconds, so the frame sits at 1 s, inside the 2000 ms
        // duration.
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
    }

    /** Answers the picker that the screen opened with the given files (and drops its start from the started list). */
    static void pick(Activity a, File... files) {
        // A one-element array lets the lambda store the match, since captured locals must be
        // effectively final.
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        AppDriver.until(() -> {
            ShadowActivity.IntentForResult x = shadowOf(a).getNextStartedActivityForResult();
            // Each poll takes the next recorded launch off the list; launches that name an
            // explicit component (the app's own screens) are dropped, and the first implicit one
            // is kept as the picker.
            if (x != null && x.intent.getComponent() == null) {
                r[0] = x;
            }
            return r[0] != null;
        }, 3000);
        // The first file is set both as the data URI and as the first clip item; the rest are
        // added as further clip items, so a multi-select reader sees every file.
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        data.setClipData(ClipData.newRawUri("", Uri.fromFile(files[0])));
        for (int i = 1; i < files.length; i++) {
            data.getClipData().addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        // Delivers RESULT_OK with the recorded intent, so the screen's onActivityResult gets the
        // request code it used when it opened the picker.
        shadowOf(a).receiveResult(r[0].intent, Activity.RESULT_OK, data);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static View row(Activity a, int recycler, int position) {
        return row(a.getWindow().getDecorView(), recycler, position);
    }

    static View row(View root, int recycler, int position) {
        RecyclerView rv = root.findViewById(recycler);
        // Measuring at an exact 720 px width and at most 4000 px height, then laying out, makes
        // the RecyclerView bind its view holders; without this pass
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        // The position must fall in the rows that fit within 4000 px, or the holder is null and
        // this line throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of one page of the IP pager. */
    static View page(DocIpActivity ip, Class<?> cls) {
        // The IP content is a fragment in fragmentDocIp whose child fragments are the pager pages;
        // the first instance of cls wins, and null is returned when no page matches.
        for (Fragment f : ip.getSupportFragmentManager().findFragmentById(R.id.fragmentDocIp).getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** The honour wall as shown: titles, then pictures ("+" marks a pinned one). */
    static List<String> wall(DocIpActivity ip) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than the views, so off-screen entries count too.
        for (Object o : ((HonorWallMultiAdapter) ((RecyclerView) ip.findViewById(R.id.rvHornor)).getAdapter()).getData()) {
            HonorWallMulti m = (HonorWallMulti) o;
            // Item type 0 is a section title and any other type is a picture; e.g. one pinned
            // picture u1 reads as "置顶", "+u1", "荣誉墙".
            out.add(m.getItemType() == 0 ? m.getTitle() : (m.isTop() ? "+" : "") + m.getImgUrl());
        }
        return out;
    }

    /** Chooses an entry of the bottom picker that the screen's menu button opens. */
    static void menu(Activity a, int menuButton, int entry) {
        a.findViewById(menuButton).performClick();
        // Takes the most recently shown dialog as the picker the tap just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.options)).setCurrentItem(entry);
        // Confirming submits whichever wheel entry is current, so entry picks the menu action.
        d.findViewById(R.id.btnSubmit).performClick();
    }

    static boolean toast(String text) {
        // Compares only the newest toast, and only for an exact match of the whole text.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Opens the IP page as the home screen does and waits for its lists to load. */
    static DocIpActivity openIp() {
        // setup() runs the activity through create, start, resume and visible before waiting for
        // its data.
        return loaded(Robolectric.buildActivity(DocIpActivity.class).setup().get());
    }

    private static DocIpActivity loaded(DocIpActivity ip) {
        // Loading is done once the micro-record count has text and the wall has any entry; the
        // titles alone make the wall non-empty.
        assertTrue(AppDriver.until(() -> !text(ip, R.id.tvMicrorecordingNum).isEmpty() && !wall(ip).isEmpty(), 5000));
        AppDriver.settle(300);
        return ip;
    }

    @Test
    public void openIpPage() throws Exception {
        // An uncertified doctor is sent through the guide to the certification form.
        assertEquals(ChangeAttestsActivity.class.getName(), guide(openIp()).getComponent().getClassName());
        reject();
        Intent rejected = guide(openIp());
        assertEquals(AttestsStateActivity.class.getName(), rejected.getComponent().getClassName());
        // After a rejected submission the guide opens the state screen instead, with type 3.
        assertEquals(3, rejected.getIntExtra("type", 0));
        certify();
        DocIpActivity ip = openIp();
        assertEquals(Arrays.asList("张医生", "主任医师", "仁爱医院"), Arrays.asList(text(ip, R.id.tvName), text(ip, R.id.tvTitle), text(ip, R.id.tvOrg)));
        assertEquals(View.VISIBLE, ip.findViewById(R.id.ivAttest).getVisibility());
        // The certified page still shows the empty tips, since nothing has been posted yet.
        assertEquals(View.VISIBLE, ip.findViewById(R.id.ivEmptyTips).getVisibility());
        ip.findViewById(R.id.ivDocIPAdd).performClick();
        assertEquals(WriteActivity.class.getName(), shadowOf(ip).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Taps "+" on an uncertified IP page: the guide shows instead; returns what tapping it opens. */
    private static Intent guide(DocIpActivity ip) {
        View guide = ip.findViewById(R.id.ivGuide);
        // The guide starts hidden and appears only after tapping "+" while uncertified.
        assertEquals(View.GONE, guide.getVisibility());
        ip.findViewById(R.id.ivDocIPAdd).performClick();
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        return shadowOf(ip).getNextStartedActivityForResult().intent;
    }

    @Test
    public void timeLine() throws Exception {
        certify();
        DocIpActivity ip = openIp();
        ((ViewPager) ip.findViewById(R.id.vpForScroll)).setCurrentItem(2);
        ip.findViewById(R.id.ivDocIPAdd).performClick();
        WriteActivity w = AppDriver.follow(3000);
        assertEquals("0/16", text(w, R.id.tvLimit));
        ((EditText) w.findViewById(R.id.etContent)).setText("开设种植专科");
        row(w, R.id.rvPhoto, 0).performClick();
        pick(w, png("t.png"));
        // The list holds the picked picture plus one extra cell, hence a count of 2.
        AppDriver.until(() -> ((RecyclerView) w.findViewById(R.id.rvPhoto)).getAdapter().getItemCount() == 2, 3000);
        w.findViewById(R.id.tvSubmit).performClick();
        // Content and picture are present, so the only thing missing is the operation time.
        assertTrue(toast("时间不能为空"));
        w.findViewById(R.id.tvOperationTime).performClick();
        // Confirming the date dialog unchanged fills in today's date, in the yyyy-MM-dd form built
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(w, R.id.tvOperationTime));
        w.findViewById(R.id.tvSubmit).performClick();
        assertTrue(AppDriver.until(w::isFinishing, 5000));
        // Handing result code 10020 back to the IP page makes it reload, after which the time-line
        // count reads 1.
        shadowOf(ip).receiveResult(shadowOf(ip).getNextStartedActivityForResult().intent, 10020, null);
        View page = page(ip, TimeLineFragment.class);
        assertTrue(AppDriver.until(() -> "1".equals(text(page, R.id.tvTimeLineNum)), 3000));
        View entry = row(page, R.id.rvMicrorecord, 0);
        assertTrue(AppDriver.texts(entry).contains("开设种植专科"));
        // Stores auth status 4 and clears UserInfo's static mInstance, so the cached instance is
        // not reused after the preference change; the detail screen then shows the attest badge.
        SPUtils.getInstance("userinfo").put("authStatus", 4);
        Field only = UserInfo.class.getDeclaredField("mInstance");
        only.setAccessible(true);
        only.set(null, null);
        entry.performClick();
        DocIpImgDetailActivity detail = AppDriver.follow(3000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivAttest).getVisibility());
        assertEquals(today, text(detail, R.id.tvTime));
        assertEquals(View.GONE, detail.findViewById(R.id.ivMoreDot).getVisibility());
    }

    @Test
    public void honourWall() throws Exception {
        certify();
        DocIpActivity ip = openIp();
        ((ViewPager) ip.findViewById(R.id.vpForScroll)).setCurrentItem(1);
        ip.findViewById(R.id.ivDocIPAdd).performClick();
        pick(ip, png("h1.png"), png("h2.png"), png("h3.png"));
        // Three pictures plus the two section titles give five entries.
        assertTrue(AppDriver.until(() -> toast("发布成功") && wall(ip).size() == 5, 5000));
        assertEquals(View.GONE, ip.findViewById(R.id.ivEmptyTips).getVisibility());

        List<String> shown = wall(ip);
        // The unpinned section holds the pictures at positions 2 to 4, after both titles.
        String a = shown.get(2), b = shown.get(3), c = shown.get(4);
        honour(ip, 2, 1);
        honour(ip, 3, 1);
        // Pinning a at 2 gives 置顶, +a, 荣誉墙, b, c; then b at 3 is pinned and goes to the top of the
        // pinned group, ahead of a.
        assertEquals(Arrays.asList("置顶", "+" + b, "+" + a, "荣誉墙", c), wall(ip));
        honour(ip, 1, 1);
        // Unpinning b at position 1 returns it to the unpinned section ahead of c.
        assertEquals(Arrays.asList("置顶", "+" + a, "荣誉墙", b, c), wall(ip));
        honour(ip, 1, 0);
        honour(ip, 2, 0);
        honour(ip, 2, 0);
        // Deleting +a at 1, then b and c, each at position 2 in turn, leaves only the two titles.
        assertEquals(Arrays.asList("置顶", "荣誉墙"), wall(ip));
        assertEquals(View.VISIBLE, ip.findViewById(R.id.ivEmptyTips).getVisibility());
    }

    /** Opens the honour picture at a wall position, chooses a menu entry (0 delete, 1 pin/unpin) and waits for the reload. */
    private void honour(DocIpActivity ip, int position, int entry) {
        // Kept so the wait below can tell when the wall has reloaded.
        List<String> before = wall(ip);
        row(ip, R.id.rvHornor, position).findViewById(R.id.ivHonor).performClick();
        DocIpImgActivity img = AppDriver.follow(3000);
        menu(img, R.id.ivSubmit, entry);
        assertTrue(AppDriver.until(img::isFinishing, 3000));
        // The toast text must be exactly "成功" for both pinning and deleting.
        assertTrue(toast("成功"));
        // Passes the picture screen's own result code back to the IP page; the wall's reload
        // follows from that result.
        shadowOf(ip).receiveResult(shadowOf(ip).getNextStartedActivityForResult().intent, shadowOf(img).getResultCode(), null);
        assertTrue(AppDriver.until(() -> !wall(ip).equals(before), 3000));
    }

    @Test
    public void longProfileShareCopySave() throws Exception {
        certify();
        // One micro-record makes the long profile show its record list.
        record("术后复查", null);
        DocIpActivity ip = openIp();
        ip.findViewById(R.id.ivShare).performClick();
        DocInfoLongActivity profile = AppDriver.follow(3000);
        assertTrue(AppDriver.until(() -> "张医生".equals(text(profile, R.id.tvName)), 3000));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rvRecord).getVisibility());
        profile.findViewById(R.id.llShareFriend).performClick();
        // Sharing to friends fails with an install prompt until the package checked below is
        // registered.
        assertTrue(toast("请安装微信，再进行分享"));
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing an empty PackageInfo with only the package name is enough for the share path
        // to go ahead.
        shadowOf(profile.getPackageManager()).installPackage(wechat);
        profile.findViewById(R.id.llShareCircle).performClick();
        assertTrue(AppDriver.until(() -> toast("分享成功"), 3000));
        profile.findViewById(R.id.llCopyLink).performClick();
        assertTrue(toast("复制成功"));
        String link = ((ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link points under the stub server's files/ path.
        assertTrue(link.startsWith(server.url() + "files/"));
        // Saving the profile picture needs storage permissions; with them granted, exactly one
        // file lands in the public Pictures directory.
        shadowOf(profile.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        profile.findViewById(R.id.llMakePic).performClick();
        assertTrue(AppDriver.until(() -> toast("保存成功"), 5000));
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);

        // The IP page's own share icon offers the same link, without the picture item.
        View ipShare = ip.getSupportFragmentManager().findFragmentById(R.id.fragmentDocIp).requireView().findViewById(R.id.ivShare);
        ((ClipboardManager) ip.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        // The clipboard was cleared first, so an equal link afterwards proves this sheet wrote it.
        ipShare.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.llMakePic).getVisibility());
        sheet.findViewById(R.id.llCopyLink).performClick();
        assertEquals(link, ((ClipboardManager) ip.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        ipShare.performClick();
        // Resets toasts after the sheet opens, so the wait below cannot match the earlier "分享成功".
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.llShareFriend).performClick();
        assertTrue(AppDriver.until(() -> toast("分享成功"), 3000));
    }

    @Test
    public void writeChecksAndLengthLimitsPerType() throws Exception {
        certify();
        // Index type / 2 maps type 0 to the 200 limit and type 2 to the 16 limit.
        String[] limits = {"200", "16"};
        for (int type : new int[]{0, 2}) {
            String limit = limits[type / 2];
            WriteActivity w = Robolectric.buildActivity(WriteActivity.class, new Intent().putExtra("type", type)).setup().get();
            EditText content = w.findViewById(R.id.etContent);
            View submit = w.findViewById(R.id.tvSubmit);
            submit.performClick();
            // The first check is for a picture, before the content is looked at.
            assertTrue(toast("必须上传图片"));
            row(w, R.id.rvPhoto, 0).performClick();
            pick(w, png("l.png"));
            AppDriver.until(() -> ((RecyclerView) w.findViewById(R.id.rvPhoto)).getAdapter().getItemCount() == 2, 3000);
            // Pauses past 1 s because the screen ignores a second submit tap within 1 s.
            AppDriver.settle(1100);
            submit.performClick();
            assertTrue(toast("记录内容不能为空"));
            // A char array starts filled with '\0', so replacing it gives limit + 1 copies of 字,
            // e.g. 17 for type 2.
            content.setText(new String(new char[Integer.parseInt(limit) + 1]).replace('\0', '字'));
            assertEquals("内容不得超过" + limit + "个字", text(w, R.id.tvLimit));
            AppDriver.settle(1100);
            submit.performClick();
            assertTrue(toast("记录内容不能超过" + limit + "字"));
            // Dropping one character brings the text to exactly the limit, shown as e.g. "16/16",
            // and submission is then allowed.
            content.setText(content.getText().subSequence(1, content.length()));
            assertEquals(limit + "/" + limit, text(w, R.id.tvLimit));
            // Type 2 also needs an operation time, so the date dialog is confirmed with today.
            if (type == 2) {
                w.findViewById(R.id.tvOperationTime).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
            }
            AppDriver.settle(1100);
            submit.performClick();
            assertTrue(AppDriver.until(w::isFinishing, 5000));
        }
    }

    @Test
    public void sortOrder() throws Exception {
        certify();
        for (String s : new String[]{"一", "二", "三"}) {
            // Records posted one after another, so 三 is the newest.
            record(s, null);
        }
        // Dates are posted out of order, and each entry's content is its year, e.g. "2021-05-01"
        // gives "2021年".
        for (String date : new String[]{"2021-05-01", "2019-05-01", "2020-05-01"}) {
            Map<String, RequestBody> m = form("time", date, "content", date.substring(0, 4) + "年");
            file(m, "pictures", png("t.png"));
            RetrofitUtil.getInstance().initRetrofit().addTimeLine(m).execute();
        }
        DocIpActivity ip = openIp();
        View records = page(ip, MicrorecordingFragment.class), lines = page(ip, TimeLineFragment.class);
        // Micro-records list newest first by default, and time-line entries by date descending.
        assertEquals(Arrays.asList("三", "二", "一"), column(records, R.id.tvInfo));
        assertEquals(Arrays.asList("2021年", "2020年", "2019年"), column(lines, R.id.tvContentInfo));
        // The sort button on each page flips its order to ascending.
        records.findViewById(R.id.ivSort).performClick();
        lines.findViewById(R.id.ivSort).performClick();
        assertTrue(AppDriver.until(() -> column(records, R.id.tvInfo).equals(Arrays.asList("一", "二", "三")), 3000));
        assertTrue(AppDriver.until(() -> column(lines, R.id.tvContentInfo).equals(Arrays.asList("2019年", "2020年", "2021年")), 3000));
    }

    /** The text of one view in every row of a page's list. */
    private static List<String> column(View page, int id) {
        List<String> out = new ArrayList<>();
        // Both pages reuse the rvMicrorecord id, so the same lookup serves either page.
        RecyclerView rv = page.findViewById(R.id.rvMicrorecord);
        // The loop stops one short of the item count, so the adapter's final item is not read.
        for (int i = 0; i < rv.getAdapter().getItemCount() - 1; i++) {
            out.add(text(row(page, R.id.rvMicrorecord, i), id));
        }
        return out;
    }

    @Test
    public void browseViewPlayAndDeleteMicroRecords() throws Exception {
        certify();
        record("视频记录", clip());
        // The video record is the oldest, followed by ten text records, for eleven in all.
        for (int i = 1; i <= 10; i++) {
            record("记录" + i, null);
        }
        ActivityController<DocIpActivity> screen = Robolectric.buildActivity(DocIpActivity.class).setup();
        DocIpActivity ip = loaded(screen.get());
        RecyclerView rv = ip.findViewById(R.id.rvMicrorecord);
        assertEquals("11", text(ip, R.id.tvMicrorecordingNum));
        assertEquals(11, rv.getAdapter().getItemCount());
        ((SmartRefreshLayout) ip.findViewById(R.id.refreshLayout)).autoLoadMore();
        assertTrue(AppDriver.until(() -> rv.getAdapter().getItemCount() == 12, 3000));
        assertTrue(AppDriver.texts(row(ip, R.id.rvMicrorecord, 10)).contains("视频记录"));

        row(ip, R.id.rvMicrorecord, 0).findViewById(R.id.rlInfo).performClick();
        DocIpImgDetailActivity detail = AppDriver.follow(3000);
        // Row 0 is the newest record, 记录10.
        assertEquals("记录10", text(detail, R.id.tvContent));
        row(detail, R.id.rvGrid, 0).performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The record was posted with one picture, so the gallery gets a one-item list.
        assertEquals(1, gallery.getStringArrayListExtra("PICTURE_PREVIEW_DATA").size());
        // Pausing and resuming the IP page returns its list to 11 items, so more must be loaded
        // again before row 10 exists.
        screen.pause().resume();
        assertTrue(AppDriver.until(() -> rv.getAdapter().getItemCount() == 11, 3000));
        ((SmartRefreshLayout) ip.findViewById(R.id.refreshLayout)).autoLoadMore();
        assertTrue(AppDriver.until(() -> rv.getAdapter().getItemCount() == 12, 3000));

        row(ip, R.id.rvMicrorecord, 10).findViewById(R.id.rlInfo).performClick();
        DocVedioDetailActivity video = AppDriver.follow(3000);
        VideoView player = video.findViewById(R.id.videoView);
        // The video detail starts playing by itself, and tapping the play icon pauses it.
        assertTrue(AppDriver.until(player::isPlaying, 3000));
        video.findViewById(R.id.ivPlay).performClick();
        assertFalse(player.isPlaying());

        row(ip, R.id.rvMicrorecord, 0).findViewById(R.id.ivMoreDot).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确定删除该条微记录吗？"));
        confirm.findViewById(R.id.tvRight).performClick();
        // Confirming the delete removes 记录10, so the count drops to 10 and 记录9 becomes the first
        // row.
        assertTrue(AppDriver.until(() -> "10".equals(text(ip, R.id.tvMicrorecordingNum)), 3000));
        assertTrue(AppDriver.texts(row(ip, R.id.rvMicrorecord, 0)).contains("记录9"));
    }

    @Test
    public void publishMicroRecordsWithImagesOrVideo() throws Exception {
        certify();
        DocIpActivity ip = openIp();
        // The picture record goes first, so the video record ends up newest at row 0.
        publish(ip, "第一条微记录", png("p1.png"), png("p2.png"));
        publish(ip, "种植手术视频", clip());
        assertTrue(AppDriver.until(() -> "2".equals(text(ip, R.id.tvMicrorecordingNum)), 3000));
        View video = row(ip, R.id.rvMicrorecord, 0), pictures = row(ip, R.id.rvMicrorecord, 1);
        assertEquals("种植手术视频", text(video, R.id.tvInfo));
        // Only the video row shows the play overlay.
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivPlayVideo).getVisibility());
        assertEquals("第一条微记录", text(pictures, R.id.tvInfo));
        assertEquals(View.GONE, pictures.findViewById(R.id.ivPlayVideo).getVisibility());
    }

    /** "+" on the micro-record page (a second tap within 1 s is ignored): writes a text with the media, hands the result back. */
    private static void publish(DocIpActivity ip, String content, File... media) {
        // Waits past the 1 s window in which a repeated "+" tap is ignored.
        AppDriver.settle(1100);
        ip.findViewById(R.id.ivDocIPAdd).performClick();
        WriteActivity w = AppDriver.follow(3000);
        ((EditText) w.findViewById(R.id.etContent)).setText(content);
        row(w, R.id.rvPhoto, 0).performClick();
        pick(w, media);
        // The picked files plus one extra cell make media.length + 1 items.
        AppDriver.until(() -> ((RecyclerView) w.findViewById(R.id.rvPhoto)).getAdapter().getItemCount() == media.length + 1, 3000);
        // The picker copies a clip into the external "picture" directory with a name ending in
        // _clip.mp4; its frames are registered before submit, so the cover can be read from that
        // copy.
        File[] video = RuntimeEnvironment.getApplication().getExternalFilesDir("picture").listFiles((d, n) -> n.endsWith("_clip.mp4"));
        if (video.length > 0) {
            frames(video[0].getPath());
        }
        w.findViewById(R.id.tvSubmit).performClick();
        assertTrue(AppDriver.until(w::isFinishing, 5000));
        assertTrue(toast("发布成功"));
        // The writer finishes with 10020, which is handed back so the IP page reloads its
        // micro-records.
        assertEquals(10020, shadowOf(w).getResultCode());
        shadowOf(ip).receiveResult(shadowOf(ip).getNextStartedActivityForResult().intent, 10020, null);
    }
}

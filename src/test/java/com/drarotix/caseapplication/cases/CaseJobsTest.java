/*
 * Drives the app's case, diary and photo screens end to end under Robolectric. Before each test,
 * setUp starts a BackendServer, signs in and adds one patient through the Retrofit API. Each test
 * then opens activities from explicit intents, taps their views and checks toasts, dialogs,
 * activity results and what the server stored. Screens hand off through started intents that
 * next() collects and open() builds and sets up, while photo files from photo() reach slot screens
 * as new intents through fill(). Most steps wait with AppDriver.until or settle, because HTTP
 * replies land on the main looper and the screens ignore a second tap within about a second.
 */
package com.drarotix.caseapplication.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.caseapplication.AppDriver;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.camera.CameraPreview;
import com.drarotix.caseapplication.entity.response.SickDetailRsp;
import com.drarotix.caseapplication.entity.req.CaseDetailReq;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.cases.AfterOpActivity;
import com.drarotix.caseapplication.ui.activity.cases.CaseCreateActivity;
import com.drarotix.caseapplication.ui.activity.cases.CaseDetailActivity;
import com.drarotix.caseapplication.ui.activity.patient.PatientInfoActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.BackendServer;

/** The case and photo jobs, from a patient's profile through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaseJobsTest {
    /**
     * The six photo slots of the case screen. createCaseChecksAndSlotParts fills slot i with a
     * photo 10 + i pixels wide, then expects the server's pre-op picture i to have that width, so
     * this order must match the order of the stored pictures.
     */
    private static final int[] SLOTS = {R.id.ivFront, R.id.ivLeft45, R.id.ivLeft90, R.id.ivFrAngle, R.id.ivRight45, R.id.ivRight90};
    private BackendServer server;
    /**
     * The patient's code, set in setUp. Intents and multipart bodies in every test send it.
     */
    private String patient;

    /**
     * Each test gets its own server on a free port, a fresh sign-in token and one patient, so no
     * state carries from one test to the next.
     */
    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        AppDriver.signIn(server, "13900000009");
        // The text parts of the multipart request that adds the patient; text() gives each one a
        // UTF-8 plain-text body.
        Map<String, RequestBody> m = new HashMap<>();
        m.put("name", text("李四"));
        m.put("gender", text("2"));
        m.put("createTime", text("2024-03-01"));
        RetrofitUtil.getInstance().initRetrofit().addSick(m).execute();
        // Hard-coded rather than read from the addSick reply; every later request and intent uses
        // this code for the patient added above.
        patient = "uc1";
    }

    @After
    public void tearDown() {
        // Stops the server so the next test's startServer binds a new one.
        server.stop();
    }

    @Test
    public void takePhotoWithCameraIntoSlot() throws Exception {
        // Granted through the shadow application before the screen opens, so the camera and
        // storage permission checks pass without a system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the two cameras before the photo screen opens, so the switch button has a
        // second camera to change to.
        cameras();
        ActivityController<CaseCreateActivity> create = newCaseScreen();
        create.get().findViewById(R.id.ivFront).performClick();
        // The tap on the empty front slot starts the photo screen; next() takes that intent and
        // open() builds it.
        Activity photo = open(next()).get();
        CameraPreview preview = photo.findViewById(R.id.camera_preview);
        // Robolectric does not create a surface on its own, so each callback on the fake holder is
        // called with surfaceCreated by hand; without this the preview never opens the camera and
        // isPreviewing stays false.
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(shadowOf(preview.getCamera()).isPreviewing());
        // The 640x480 frame comes out 480 wide. The front camera, at orientation 270, puts the
        // frame's bright top half on the left.
        Bitmap front = shoot(photo, preview);
        assertEquals(480, front.getWidth());
        // Row 320 with columns 5 and 475 sits near the left and right edges of the 480-wide shot,
        // which tells the two rotations apart.
        assertTrue(Color.red(front.getPixel(5, 320)) > 200 && Color.red(front.getPixel(475, 320)) < 20);
        photo.findViewById(R.id.ivCameraChange).performClick();
        // Switching cameras hides the previous shot.
        assertEquals(View.GONE, photo.findViewById(R.id.iv_crop).getVisibility());
        // The back camera, at orientation 90, turns the same frame the other way, so the bright
        // half is now on the right.
        Bitmap back = shoot(photo, preview);
        assertTrue(Color.red(back.getPixel(5, 320)) < 20 && Color.red(back.getPixel(475, 320)) > 200);
        // Waits past the tap guard; a shutter tap sooner would be ignored.
        AppDriver.settle(1100);
        // This shutter tap, with a shot on screen, starts the intent back to the case screen,
        // which the controller then delivers as a new intent.
        photo.findViewById(R.id.iv_camera_take).performClick();
        create.newIntent(next());
        // The slot keeps the path of the saved photo file in its tag.
        String path = (String) create.get().findViewById(R.id.ivFront).getTag();
        assertNotNull(BitmapFactory.decodeFile(path));
        assertEquals(View.VISIBLE, create.get().findViewById(R.id.tvEditFront).getVisibility());
        // With the face slot filled, a tap on the tab is refused with the toast below.
        create.get().findViewById(R.id.frameTab).performClick();
        assertEquals("已选择面部,不允许修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickPhotoFromAlbum() throws Exception {
        // Two files in different albums; only their paths and album names matter to the provider.
        File camera = photo(40, 60, Color.RED), wechat = photo(30, 30, Color.BLUE);
        // Rows follow Photos' layout {id, path, album}; the static field must be set before the
        // provider is queried.
        Photos.rows = new Object[][]{{2, camera.getPath(), "Camera"}, {1, wechat.getPath(), "微信"}};
        Robolectric.setupContentProvider(Photos.class, "media");
        // The action and the target slot id are passed on by the album screen in the intent it
        // starts for the edit step.
        Activity album = open(new Intent(RuntimeEnvironment.getApplication(), com.drarotix.caseapplication.ui.activity.photo.AlbumActivity.class)
                .putExtra("ACTION", "PICTURE_BEFORE_OP").putExtra("IMAGEVIE_ID", R.id.ivLeft45)).get();
        RecyclerView grid = album.findViewById(R.id.rvPicture);
        // Waits until the query result reaches the grid: two rows, one per photo.
        AppDriver.until(() -> grid.getChildCount() == 2, 5000);
        album.findViewById(R.id.tvNextStep).performClick();
        // Next with nothing selected only shows a toast and starts no screen.
        assertEquals("当前没用选择任何图片", ShadowToast.getTextOfLatestToast());
        grid.getChildAt(1).findViewById(R.id.rlItem).performClick();
        album.findViewById(R.id.tvAlbum).performClick();
        // The album list opens in a popup window; its content view is the ListView.
        ListView albums = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 2 must hold the album name of the second row.
        assertEquals("微信", albums.getAdapter().getItem(2));
        // Same as a tap on that row: no view, position 2, id 2.
        albums.performItemClick(null, 2, 2);
        // Choosing the album makes Photos filter on its name, so only the one photo in it stays.
        AppDriver.until(() -> grid.getChildCount() == 1, 5000);
        grid.getChildAt(0).findViewById(R.id.rlItem).performClick();
        album.findViewById(R.id.tvNextStep).performClick();
        // The edit screen's intent carries the picked file's path and the slot id from the album
        // screen's own intent.
        Intent edit = next();
        assertEquals(wechat.getPath(), edit.getStringExtra("image_path"));
        assertEquals(R.id.ivLeft45, edit.getIntExtra("IMAGEVIE_ID", 0));
        // The album screen closes after handing on the photo.
        assertTrue(album.isFinishing());
    }

    @Test
    public void editPhotoCropMosaicEraser() throws Exception {
        ActivityController<CaseCreateActivity> create = newCaseScreen();
        // A 300-pixel photo, so photo() draws its blue stripes, which the spread checks below use.
        fill(create, R.id.ivRight90, photo(300, 300, Color.WHITE));
        create.get().findViewById(R.id.tvEditRight90).performClick();
        Activity edit = open(next()).get();
        edit.findViewById(R.id.llCrop).performClick();
        // Lets the crop view lay out, so it has a width and height to measure.
        AppDriver.settle(200);
        View crop = edit.findViewById(R.id.ivCropImg);
        // side is the smaller dimension of the crop view and top the offset of a centred square;
        // e.g. 720x1000 gives side 720 and top 140. The drag moves from just inside the square's
        // top-left corner to its centre, which should leave a crop about half a side wide.
        int w = crop.getWidth(), h = crop.getHeight(), side = Math.min(w, h), top = (h - side) / 2;
        drag(crop, 2, top + 2, w / 2f, top + side / 2f);
        edit.findViewById(R.id.llMosaic).performClick();
        AppDriver.settle(200);
        View mosaic = edit.findViewById(R.id.ivMosaicImg);
        // Paints mosaic along the middle row from a quarter to three quarters of the width.
        drag(mosaic, w / 4f, h / 2f, w * 3 / 4f, h / 2f);
        edit.findViewById(R.id.llEraser).performClick();
        // Erases the mosaic from the middle to three quarters, so only the left part of the stroke
        // keeps it.
        drag(mosaic, w / 2f, h / 2f, w * 3 / 4f, h / 2f);
        // Waits past the tap guard so the confirm tap counts.
        AppDriver.settle(1100);
        edit.findViewById(R.id.tvConfrim).performClick();
        Intent back = next();
        assertEquals(R.id.ivRight90, back.getIntExtra("IMAGEVIE_ID", 0));
        // Delivered as the singleTask case screen would get it; the slot's tag then holds the
        // saved file.
        create.newIntent(back);
        Bitmap saved = BitmapFactory.decodeFile((String) create.get().findViewById(R.id.ivRight90).getTag());
        // The saved width must be between 0.4 and 0.6 of side, about the half the crop drag left.
        assertTrue(saved.getWidth() < side * 0.6 && saved.getWidth() > side * 0.4);
        // At 3/10 of the width the mosaic stays, so the stripes are gone and red barely varies
        // over four pixels.
        assertTrue(spread(saved, saved.getWidth() * 3 / 10) < 80);
        // At 13/20 the eraser brought the stripes back; blue and white give red 0 and 255, so the
        // spread is large.
        assertTrue(spread(saved, saved.getWidth() * 13 / 20) > 150);
    }

    @Test
    public void createPreOpCase() throws Exception {
        ActivityController<PatientInfoActivity> info = profile();
        // Kept as start so the case screen's result can be routed back to the profile later.
        info.get().findViewById(R.id.tvCreateNewCase).performClick();
        Intent start = next();
        ActivityController<CaseCreateActivity> create = open(start);
        CaseCreateActivity screen = create.get();
        fill(create, R.id.ivFront, photo(50, 50, Color.GRAY));
        screen.findViewById(R.id.tvOperationTime).performClick();
        // Today is inside the allowed window, so the pick is accepted.
        pick(Calendar.getInstance());
        screen.findViewById(R.id.tvOpTypePick).performClick();
        Intent typeStart = next();
        Activity types = open(typeStart).get();
        // The type list loads from the server, so the test waits for its first label.
        AppDriver.until(() -> find(types.getWindow().getDecorView(), "双眼皮") != null, 5000);
        click(types.getWindow().getDecorView(), "双眼皮");
        click(types.getWindow().getDecorView(), "开眼角");
        types.findViewById(R.id.tvComplete).performClick();
        // Robolectric does not send results between activities by itself; this hands the type
        // screen's result to the case screen as startActivityForResult would.
        shadowOf(screen).receiveResult(typeStart, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // The picked types are joined with a comma, in tap order.
        assertEquals("双眼皮,开眼角", ((TextView) screen.findViewById(R.id.tvOpTypePick)).getText().toString());
        screen.findViewById(R.id.tvSubmit).performClick();
        // Only the front slot is filled, so submitting asks about missing photos; confirm answers
        // yes.
        confirm("照片缺少继续保存吗？");
        AppDriver.until(screen::isFinishing, 5000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The profile gets the case screen's result code, then reloads its list.
        shadowOf(info.get()).receiveResult(start, shadowOf(screen).getResultCode(), null);
        // Waits for the record count, which shows once the reload has answered.
        AppDriver.until(() -> find(info.get().getWindow().getDecorView(), "1篇记录") != null, 5000);
        // On the profile the case types are joined with a space, not a comma.
        assertTrue(AppDriver.texts(info.get().getWindow().getDecorView()).contains("双眼皮 开眼角"));
    }

    @Test
    public void writePostOpDiary() throws Exception {
        // Creates the case over the API; the diary link on the profile belongs to it.
        String project = newCase("2024-03-05", "吸脂");
        ActivityController<PatientInfoActivity> info = profile();
        click(info.get().getWindow().getDecorView(), "写日记");
        Intent start = next();
        // The diary screen gets the case date, which bounds the dates it accepts.
        assertEquals("2024-03-05", start.getStringExtra("TIME"));
        ActivityController<AfterOpActivity> diary = open(start);
        AfterOpActivity screen = diary.get();
        screen.findViewById(R.id.ivCalendar).performClick();
        pick(Calendar.getInstance());
        ((TextView) screen.findViewById(R.id.etRecord)).setText("消肿良好");
        // The counter shows the length of the four-character record out of 300.
        assertEquals("4/300", ((TextView) screen.findViewById(R.id.tvLimit)).getText().toString());
        fill(diary, R.id.ivLeft90, photo(50, 50, Color.GREEN));
        screen.findViewById(R.id.tvSubmit).performClick();
        confirm("照片缺少继续保存吗？");
        AppDriver.until(screen::isFinishing, 5000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The diary screen finishes with this result code after a successful submit.
        assertEquals(10020, shadowOf(screen).getResultCode());
        Activity detail = detail(project);
        // The detail screen loads the case from the server, so the saved record must appear there.
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("消肿良好"));
    }

    @Test
    public void viewCaseGalleryAndCompare() throws Exception {
        // newCase sends two pre-op photos; the diary, one day after the case date, adds a post-op
        // record.
        newCase("2024-03-05", "隆胸");
        diary("第一天", "2024-03-06");
        ActivityController<PatientInfoActivity> info = profile();
        click(info.get().getWindow().getDecorView(), "隆胸");
        Activity detail = open(next()).get();
        List<String> texts = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("李四", "手术时间:2024-03-05", "隆胸", "术后第1天", "第一天")));
        RecyclerView pre = detail.findViewById(R.id.rvHorizontal);
        // Two items, one per pre-op photo sent by newCase.
        assertEquals(2, pre.getAdapter().getItemCount());
        pre.getChildAt(1).performClick();
        Activity gallery = open(next()).get();
        // Tapping the second photo opens the gallery on it, page 2 of 2.
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.tvPage)).getText().toString());
        detail.findViewById(R.id.tvCompare).performClick();
        Intent compare = next();
        // The compare intent must carry a list of one pre-op picture.
        assertEquals(1, compare.getStringArrayListExtra("PICTURE_BEFORE_OP").size());
        Activity pair = open(compare).get();
        // The two photo views load asynchronously; the second one having a drawable is the sign
        // that loading is done.
        AppDriver.until(() -> ((ImageView) pair.findViewById(R.id.photoView2)).getDrawable() != null, 5000);
        assertNotNull(((ImageView) pair.findViewById(R.id.photoView1)).getDrawable());
    }

    @Test
    public void makePrivateThenDelete() throws Exception {
        String project = newCase("2024-03-05", "隆鼻");
        Activity detail = detail(project);
        detail.findViewById(R.id.ivDot).performClick();
        // The dot opens a menu dialog; the test keeps this one dialog object and reads it again
        // below.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.make_secret_project), ((TextView) menu.findViewById(R.id.tvState)).getText().toString());
        menu.findViewById(R.id.tvState).performClick();
        // Waits for the success toast; the privacy change goes through the server first.
        AppDriver.until(() -> "\u8bbe\u7f6e\u9690\u79c1\u6210\u529f".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Waits past the tap guard so the dot opens the menu again.
        AppDriver.settle(1100);
        detail.findViewById(R.id.ivDot).performClick();
        // The same dialog now offers to cancel the privacy setting, so the screen reuses it and
        // updates the label.
        assertEquals(detail.getString(R.string.cancel_secret_project), ((TextView) menu.findViewById(R.id.tvState)).getText().toString());
        menu.findViewById(R.id.tvDelete).performClick();
        // The delete question appears in a confirm dialog; confirm presses its button.
        confirm("\u786e\u5b9a\u8981\u5220\u9664\u5f53\u524d\u5ba2\u6237\u7684 \n\u6240\u6709\u4fe1\u606f\u4e48\uff1f");
        AppDriver.until(detail::isFinishing, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting finishes the detail screen with the same result code as a saved diary.
        assertEquals(10020, shadowOf(detail).getResultCode());
        // After the delete the server answers the detail request with 0001, the same code it gives
        // for an unknown case.
        assertEquals("0001", RetrofitUtil.getInstance().initRetrofit().getCaseDetail(detailReq(project)).execute().body().getCode());
    }

    /** A case that can't load (the stand-in answers 0001): the menu dot and copy link do nothing. */
    @Test
    public void unknownCaseMenuAndCopyLink() throws Exception {
        // pc9 is a code the server holds no case for.
        Activity detail = open(new Intent(RuntimeEnvironment.getApplication(), CaseDetailActivity.class).putExtra("PROJECT_ID", "pc9")).get();
        // Waits for the toast the failed load shows.
        AppDriver.until(() -> "病例不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // With nothing loaded neither tap opens a menu; the share dialog still opens.
        detail.findViewById(R.id.ivDot).performClick();
        detail.findViewById(R.id.ivTopShare).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.llCopyLink).performClick();
        // Copying with no loaded link leaves the clipboard empty.
        assertFalse(((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }

    @Test
    public void shareCaseToWechatAndCopyLink() throws Exception {
        String project = newCase("2024-03-05", "瘦脸针");
        Activity detail = detail(project);
        detail.findViewById(R.id.ivTopShare).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // No package of that name is installed yet, so sharing stops with a toast.
        share.findViewById(R.id.llShareFriend).performClick();
        assertEquals("\u8bf7\u5b89\u88c5\u5fae\u4fe1\uff0c\u518d\u8fdb\u884c\u5206\u4eab", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installs an empty package entry with that name, which is enough for the share to go
        // ahead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        share.findViewById(R.id.llShareCircle).performClick();
        // Waits for the toast that the share gives on success.
        AppDriver.until(() -> "\u5206\u4eab\u6210\u529f".equals(ShadowToast.getTextOfLatestToast()), 5000);
        share.findViewById(R.id.llCopyLink).performClick();
        assertEquals("\u590d\u5236\u6210\u529f", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link copied must be the share URL the server returns in the case detail.
        assertEquals(RetrofitUtil.getInstance().initRetrofit().getCaseDetail(detailReq(project)).execute().body().getData()
                .getWxShareLinkVo().getUrl(), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The create checks in order, the date window, and the 6-photo submit without a question. */
    @Test
    public void createCaseChecksAndSlotParts() throws Exception {
        ActivityController<CaseCreateActivity> create = newCaseScreen();
        CaseCreateActivity screen = create.get();
        // Submit checks run in order: the date first, then the type, then photos.
        screen.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择手术时间", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tvOperationTime).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow is refused with a toast and the field stays empty.
        pick(day);
        assertEquals("不可选取今天之后的日期", ShadowToast.getTextOfLatestToast());
        // One day later than today minus thirty, so 29 days back: inside the window, so this one
        // is accepted.
        day.add(Calendar.DAY_OF_MONTH, -30);
        pick(day);
        // %tF gives yyyy-MM-dd, the form the field shows and the server stores.
        String date = String.format(Locale.US, "%tF", day);
        assertEquals(date, ((TextView) screen.findViewById(R.id.tvOperationTime)).getText().toString());
        AppDriver.settle(1100);
        screen.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择手术类型", ShadowToast.getTextOfLatestToast());
        // Stands for the type picker's result: the chosen types under SELECTED_OP_TYPE.
        Intent types = new Intent().putStringArrayListExtra("SELECTED_OP_TYPE", new ArrayList<>(java.util.Arrays.asList("吸脂")));
        screen.findViewById(R.id.tvOpTypePick).performClick();
        // Takes the picker intent started by the tap, then returns result code 1004 with the list
        // as if the picker had set it.
        shadowOf(screen).receiveResult(next(), 1004, types);
        AppDriver.settle(1100);
        screen.findViewById(R.id.tvSubmit).performClick();
        // With no photo at all this is a blocking notice; confirm presses whichever button the
        // dialog shows.
        confirm("请至少拍摄一张照片");
        for (int i = 0; i < SLOTS.length; i++) {
            // Widths 10 to 15 mark which slot each photo went into.
            fill(create, SLOTS[i], photo(10 + i, 10, Color.BLACK));
        }
        AppDriver.settle(1100);
        // With all six slots filled the submit sends at once, with no missing-photo question.
        screen.findViewById(R.id.tvSubmit).performClick();
        AppDriver.until(screen::isFinishing, 5000);
        // The case built through the screen gets the same fixed code that newCase returns.
        SickDetailRsp stored = RetrofitUtil.getInstance().initRetrofit().getCaseDetail(detailReq("pc2")).execute().body().getData();
        assertEquals(date, stored.getTime());
        for (int i = 0; i < SLOTS.length; i++) {
            // Each stored picture is fetched from its URL and checked by width against its slot.
            try (InputStream in = new URL(stored.getPreCasePictures().get(i)).openStream()) {
                assertEquals(10 + i, BitmapFactory.decodeStream(in).getWidth());
            }
        }
    }

    /** Diary checks, its date window, and the 身体 tab after 其他 counting the slots again. */
    @Test
    public void diaryChecksDateWindowAndBodyTab() throws Exception {
        // The diary screen belongs to a case dated 2024-03-05.
        ActivityController<AfterOpActivity> diary = diaryScreen();
        AfterOpActivity screen = diary.get();
        screen.findViewById(R.id.tvSubmit).performClick();
        assertEquals("日期为空", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ivCalendar).performClick();
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 4);
        // 2024-03-04, before the case date, is refused.
        pick(day);
        assertEquals("不可选当前日期", ShadowToast.getTextOfLatestToast());
        day.set(2024, Calendar.MARCH, 6);
        pick(day);
        // 2024-03-06, after the case date, is taken and shown as yyyy-MM-dd.
        assertEquals("2024-03-06", ((TextView) screen.findViewById(R.id.tvDate)).getText().toString());
        AppDriver.settle(1100);
        TextView record = screen.findViewById(R.id.etRecord);
        // Whitespace only counts as an empty record.
        record.setText("   ");
        screen.findViewById(R.id.tvSubmit).performClick();
        assertEquals("记录内容为空", ShadowToast.getTextOfLatestToast());
        // A string of 301 copies of one character: new char[301] is all '\0', and replace turns
        // every one into the character.
        record.setText(new String(new char[301]).replace('\0', '字'));
        assertEquals("内容不得超过300个字", ShadowToast.getTextOfLatestToast());
        // The toast appears as soon as the text changes, and the counter shows the same text in
        // place of its count.
        assertEquals(ShadowToast.getTextOfLatestToast(), ((TextView) screen.findViewById(R.id.tvLimit)).getText().toString());
        // Going to 其他 and back to 身体 makes the screen count the photo slots again.
        click(screen.findViewById(R.id.tab), "其他");
        click(screen.findViewById(R.id.tab), "身体");
        fill(diary, R.id.ivFront, photo(20, 20, Color.BLACK));
        submit(screen);
        // The screen still sends the long record; the server refuses it, and the test waits for
        // the toast from its reply.
        AppDriver.until(() -> "记录内容不可超过300字".equals(ShadowToast.getTextOfLatestToast()), 5000);
        record.setText("好");
        submit(screen);
        AppDriver.until(screen::isFinishing, 5000);
        // Only the retry was saved, with the one front photo.
        assertEquals(1, firstRecordPictures());
    }

    /** In 其他, a try refused for its length, then one with a picture fewer, sends only the pictures left. */
    @Test
    public void diaryRetryWithFewerPictures() throws Exception {
        ActivityController<AfterOpActivity> diary = diaryScreen();
        AfterOpActivity screen = diary.get();
        screen.findViewById(R.id.ivCalendar).performClick();
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 6);
        pick(day);
        // The 其他 tab uses a picture grid in place of fixed slots.
        click(screen.findViewById(R.id.tab), "其他");
        RecyclerView grid = screen.findViewById(R.id.rvGridImg);
        AppDriver.until(() -> grid.findViewHolderForAdapterPosition(0) != null, 3000);
        // The first grid cell starts a picker for a result.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.settle(300);
        Intent data = new Intent();
        // Two picked files sent the way a multi-pick returns them: a ClipData with one item per
        // URI.
        data.setClipData(ClipData.newRawUri("", Uri.fromFile(photo(20, 20, Color.RED))));
        data.getClipData().addItem(new ClipData.Item(Uri.fromFile(photo(30, 30, Color.BLUE))));
        // Delivers the pick to the intent the screen started for it.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        // The grid reaches three items once both picked pictures are in.
        AppDriver.until(() -> grid.getAdapter().getItemCount() == 3, 5000);
        TextView record = screen.findViewById(R.id.etRecord);
        record.setText(new String(new char[301]).replace('\0', '字'));
        submit(screen);
        // The server refuses the 301-character record, so the screen stays open with its pictures.
        AppDriver.until(() -> "记录内容不可超过300字".equals(ShadowToast.getTextOfLatestToast()), 5000);
        record.setText("好");
        AppDriver.until(() -> grid.findViewHolderForAdapterPosition(1) != null, 3000);
        // Removes the picture at grid position 1 through its delete icon.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_del).performClick();
        submit(screen);
        AppDriver.until(screen::isFinishing, 5000);
        // Only one picture is left to send, and the saved record has just that one.
        assertEquals(1, firstRecordPictures());
    }

    /** Records page by 10 newest first; the time sort turns the order and paging starts again. */
    @Test
    public void recordsPageAndSortByTime() throws Exception {
        String project = newCase("2024-01-01", "吸脂");
        // Eleven records dated 2024-01-02 to 2024-01-12, so record i is i days after the case
        // date.
        for (int i = 1; i <= 11; i++) {
            diary("记录" + i, String.format(Locale.US, "2024-01-%02d", i + 1));
        }
        Activity detail = detail(project);
        RecyclerView list = detail.findViewById(R.id.rvDiary);
        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        // The first page gives the list 11 items.
        assertEquals(11, list.getAdapter().getItemCount());
        // 记录11, the newest, is on the first page.
        assertTrue(AppDriver.texts(list).contains("记录11"));
        refresh.autoLoadMore();
        // Loading more adds one item, and the refresh layout must return to its idle state.
        assertTrue(AppDriver.until(() -> list.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None, 5000));
        detail.findViewById(R.id.tvTimeSort).performClick();
        // The time sort reloads from the first page.
        AppDriver.until(() -> list.getAdapter().getItemCount() == 11, 5000);
        // After the sort, position 1 holds the oldest record.
        assertEquals("记录1", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tvContent)).getText().toString());
        refresh.autoLoadMore();
        // Paging works again after the sort.
        assertTrue(AppDriver.until(() -> list.getAdapter().getItemCount() == 12, 5000));
    }

    /** Stands in for the device's MediaStore: the image rows {id, path, album}. */
    public static class Photos extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself; the test sets the rows
         * on the class before registering it.
         */
        static Object[][] rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                if (args.length == 1 || args[1].equals(row[2])) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        String column = projection[i];
                        // Maps the known MediaStore column names onto a row; _size is the file's
                        // real length and any other column is null.
                        values[i] = column.equals("_id") ? row[0] : column.equals("_data") ? row[1]
                                : column.equals("bucket_display_name") ? row[2] : column.equals("_size") ? new File((String) row[1]).length() : null;
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A plain UTF-8 text part for the multipart maps.
     */
    private static RequestBody text(String s) {
        return RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), s);
    }

    /** A new pre-op case with two photos, through the app's API; returns its project code. */
    private String newCase(String day, String type) throws Exception {
        // Fixed fields of a pre-op case (caseType 1) for this patient.
        Map<String, RequestBody> m = new HashMap<>();
        m.put("userCaseCode", text(patient));
        m.put("projectNames", text(type));
        m.put("caseType", text("1"));
        m.put("projectTime", text(day));
        // Retrofit writes each map key into name="..." of the part's header, so the quote and
        // semicolon in the key add filename="a.jpg" and make this a file part named front.
        m.put("front\"; filename=\"a.jpg", RequestBody.create(MediaType.parse("image/png"), photo(20, 20, Color.RED)));
        m.put("leftOblique\"; filename=\"b.jpg", RequestBody.create(MediaType.parse("image/png"), photo(20, 20, Color.BLUE)));
        RetrofitUtil.getInstance().initRetrofit().creatUserCase(m).execute();
        // Returns a fixed code rather than reading the reply; every test here makes at most one
        // case this way.
        return "pc2";
    }

    private void diary(String content, String day) throws Exception {
        // A post-op record (caseType 2) always attached to case pc2, so newCase must run first.
        Map<String, RequestBody> m = new HashMap<>();
        m.put("userCaseCode", text(patient));
        m.put("projectCode", text("pc2"));
        m.put("caseType", text("2"));
        m.put("projectTime", text(day));
        m.put("publishContent", text(content));
        m.put("front\"; filename=\"c.jpg", RequestBody.create(MediaType.parse("image/png"), photo(20, 20, Color.YELLOW)));
        RetrofitUtil.getInstance().initRetrofit().creatDiaryAfterOp(m).execute();
    }

    /**
     * Creates the case, then opens the diary screen with its code, the patient and the case date,
     * the date the diary window starts from.
     */
    private ActivityController<AfterOpActivity> diaryScreen() throws Exception {
        newCase("2024-03-05", "吸脂");
        return open(new Intent(RuntimeEnvironment.getApplication(), AfterOpActivity.class)
                .putExtra("PROJECT_ID", "pc2").putExtra("PATIENT_ID", patient).putExtra("TIME", "2024-03-05"));
    }

    /** Submits after the screens' 1 s double-tap guard and confirms the missing-photo question. */
    private static void submit(AfterOpActivity screen) {
        // Waits past the guard so the tap is not dropped after an earlier one.
        AppDriver.settle(1100);
        screen.findViewById(R.id.tvSubmit).performClick();
        confirm("照片缺少继续保存吗？");
    }

    /**
     * Reads the picture count of record 0 from the server; in the tests that call this only one
     * diary is saved.
     */
    private static int firstRecordPictures() throws Exception {
        return RetrofitUtil.getInstance().initRetrofit().getCaseDetail(detailReq("pc2")).execute().body().getData()
                .getPostCaseRecords().getRecords().get(0).getPostCasePictures().size();
    }

    private static CaseDetailReq detailReq(String project) {
        CaseDetailReq req = new CaseDetailReq();
        req.setProjectCode(project);
        return req;
    }

    private ActivityController<PatientInfoActivity> profile() throws Exception {
        // Opens the profile, then waits until the patient's name shows, which means its first
        // request has answered.
        ActivityController<PatientInfoActivity> info = open(new Intent(RuntimeEnvironment.getApplication(), PatientInfoActivity.class)
                .putExtra("PATIENT_ID", patient));
        AppDriver.until(() -> find(info.get().getWindow().getDecorView(), "李四") != null, 5000);
        return info;
    }

    private ActivityController<CaseCreateActivity> newCaseScreen() throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), CaseCreateActivity.class).putExtra("PATIENT_ID", patient));
    }

    /**
     * The detail screen shows the patient's name once the case has loaded.
     */
    private Activity detail(String project) throws Exception {
        Activity detail = open(new Intent(RuntimeEnvironment.getApplication(), CaseDetailActivity.class).putExtra("PROJECT_ID", project)).get();
        AppDriver.until(() -> find(detail.getWindow().getDecorView(), "李四") != null, 5000);
        return detail;
    }

    /** A photo file on the device, as the camera or the editor leaves it. */
    private static File photo(int w, int h, int color) throws Exception {
        // Fills the bitmap with one color. Above 100 pixels wide, blue stripes two columns wide
        // repeat every four columns (x/2 % 2 == 0 gives columns 0, 1, 4, 5, …); narrower photos
        // stay flat, so their width is their only mark.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        for (int x = 0; w > 100 && x < w; x++) {
            for (int y = 0; y < h && x / 2 % 2 == 0; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // The file is written as PNG under a .jpg name; BitmapFactory decodes by content, not by
        // name.
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The photo and edit screens hand a photo back to the singleTask case screen as a new intent. */
    private static void fill(ActivityController<?> screen, int slot, File photo) {
        // An intent with no component; newIntent hands it to the screen's onNewIntent with the
        // path and slot extras.
        screen.newIntent(new Intent().putExtra("image_path", photo.getPath()).putExtra("IMAGEVIE_ID", slot));
    }

    /** Shutter, then the camera's next 640x480 frame: the top half bright, the bottom half dark. */
    private static Bitmap shoot(Activity photo, CameraPreview preview) {
        // The shutter goes first; the frame fed next is what the screen shows as the shot.
        photo.findViewById(R.id.iv_camera_take).performClick();
        // A 640x480 frame in YUV 4:2:0 layout: 307200 luma bytes, then 153600 chroma bytes. The
        // first 153600 luma bytes, the top 240 rows, are bright (235), the rest dark (16), and
        // chroma 128 adds no color.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i < 640 * 240 ? 235 : i < 640 * 480 ? 16 : 128);
        }
        shadowOf(preview.getCamera()).invokePreviewCallback(frame);
        // The shot comes back as the bitmap of the crop view.
        return ((BitmapDrawable) ((ImageView) photo.findViewById(R.id.iv_crop)).getDrawable()).getBitmap();
    }

    /**
     * Camera 0 faces front with orientation 270 and camera 1 faces back with 90; the rotation
     * checks in the camera test depend on these values.
     */
    private static void cameras() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(1, back);
    }

    /**
     * Waits up to 5 s for the next started activity and fails the test if none comes; each call
     * takes that intent off the queue.
     */
    private static Intent next() {
        Intent[] next = new Intent[1];
        AppDriver.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        assertNotNull(next[0]);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        AppDriver.settle(300);
        return screen;
    }

    /** Taps a day in the calendar dialog, paging months with its arrows. */
    private static void pick(Calendar day) {
        // Reads the month shown from the tag of the first view showing "1", a calendar library day
        // object.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        com.haibin.calendarview.Calendar shown = (com.haibin.calendarview.Calendar) find(root, "1").getTag();
        // Months to move, with Calendar.MONTH zero-based, hence the +1. E.g. shown 2024-03 and
        // target January 2024: 0 * 12 + 0 + 1 - 3 = -2, so two taps on "<".
        int months = (day.get(Calendar.YEAR) - shown.getYear()) * 12 + day.get(Calendar.MONTH) + 1 - shown.getMonth();
        for (int i = 0; i < Math.abs(months); i++) {
            click(root, months > 0 ? ">" : "<");
        }
        // Taps the first view showing the day number, then lets the dialog react.
        click(root, String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        AppDriver.settle(200);
    }

    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message must be among the dialog's visible texts.
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains(message));
        View right = dialog.findViewById(R.id.tvRight);
        (right.getVisibility() == View.VISIBLE ? right : dialog.findViewById(R.id.tvLeft)).performClick();
        AppDriver.settle(300);
    }

    private static void drag(View view, float x1, float y1, float x2, float y2) {
        // All events share one down time; each move is 1 ms after the one before.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps; e.g. from x 0 to 100 the moves land at 10, 20, …, 100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * Depth first, in child order, matching the whole text exactly; returns the first match or
     * null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing text, or its nearest parent that listens for taps. */
    private static void click(View root, String text) {
        // The text must be on screen: find returns null otherwise and the loop ends in an
        // exception.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.settle(300);
    }

    /** How far red varies over four pixels from x on the middle row: stripes vary, mosaic blocks don't. */
    private static int spread(Bitmap bitmap, int x) {
        // Reads pixels x to x+3 on the middle row, so x+3 must be inside the width. Blue and white
        // stripes give 255 - 0 = 255; a block of one color gives 0.
        int min = 255, max = 0;
        for (int i = x; i < x + 4; i++) {
            int red = Color.red(bitmap.getPixel(i, bitmap.getHeight() / 2));
            min = Math.min(min, red);
            max = Math.max(max, red);
        }
        return max - min;
    }
}

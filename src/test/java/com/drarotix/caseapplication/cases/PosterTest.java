/*
 * Exercises the case helper's poster templates, photo comparison and works list under Robolectric,
 * with native graphics and a fixed 360x640dp xhdpi screen, so views get real sizes and drawing
 * produces real pixels. Photos are supplied by answering the system chooser with solid-colour
 * JPEGs. Tests then either render a layout into a bitmap or decode a saved file, and check colours
 * at relative points inside child views. Saving is detected by waiting for a new toast and for a
 * newer case_ file in the public Pictures directory. Permission prompts are answered by setting
 * Robolectric's grant and rationale state before calling the activity's result callback directly.
 */
package com.drarotix.caseapplication.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.caseapplication.AppDriver;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.activity.cases.HelperEntrenceActivity;
import com.drarotix.caseapplication.ui.activity.cases.OpusCompareActivity;
import com.drarotix.caseapplication.ui.activity.cases.OpusManageActivity;
import com.drarotix.caseapplication.ui.activity.cases.OpusMouldFiveActivity;
import com.drarotix.caseapplication.ui.activity.cases.OpusMouldFourActivity;
import com.drarotix.caseapplication.ui.activity.cases.OpusMouldOneActivity;
import com.drarotix.caseapplication.ui.activity.cases.OpusMouldThreeActivity;
import com.drarotix.caseapplication.ui.activity.cases.OpusMouldTwoActivity;
import com.drarotix.caseapplication.view.dialog.BottomShareDialog;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** Poster templates (fill, save, share), photo compare and the works list, from the case helper screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PosterTest {
    /**
     * The two storage permissions the save paths request; answer() marks each one granted or
     * denied by name.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    @Test
    public void fillTemplatesFromTheGrid() throws Exception {
        // Grid positions 0 to 4 open these five templates, in this order.
        Class<?>[] opened = {OpusMouldTwoActivity.class, OpusMouldThreeActivity.class, OpusMouldFourActivity.class,
                OpusMouldFiveActivity.class, OpusMouldOneActivity.class};
        for (int i = 0; i < 5; i++) {
            assertEquals(opened[i], template(i).getClass());
        }
        Activity two = template(0);
        // A red photo in the rhombus slot fills its centre, while the point at 5% from the corner
        // stays uncovered, so the slot crops the photo to its outline.
        pick(two, R.id.ivPatientBefore, Color.RED);
        View rhombus = two.findViewById(R.id.ivPatientBefore);
        Bitmap shot = draw(two.findViewById(R.id.clMould));
        assertTrue(red(at(shot, rhombus, 0.5f, 0.5f)));
        assertFalse(red(at(shot, rhombus, 0.05f, 0.05f)));

        Activity four = template(2);
        ((EditText) four.findViewById(R.id.etProjectIntro)).setText("鼻综合术后三月");
        ((EditText) four.findViewById(R.id.etDocName)).setText("张医生");
        ((EditText) four.findViewById(R.id.etDocIntro)).setText("主任医师");
        pick(four, R.id.ivBefore, Color.RED);
        // Picking writes a CUT_ file under the app's external picture directory; the 800x600 photo
        // is cropped to the slot's 511:620 ratio (about 0.824), to within 0.01.
        Bitmap cut = BitmapFactory.decodeFile(newest(RuntimeEnvironment.getApplication().getExternalFilesDir("picture"), "CUT_").getPath());
        assertEquals(511f / 620, cut.getWidth() / (float) cut.getHeight(), 0.01);
        pick(four, R.id.ivMiddleOne, Color.GREEN);
        pick(four, R.id.ivDocAvatar, Color.BLUE);
        View mould = four.findViewById(R.id.clMould);
        // Text typed into the edit fields must appear inside the poster layout that gets drawn.
        assertTrue(AppDriver.texts(mould).containsAll(Arrays.asList("鼻综合术后三月", "张医生", "主任医师")));
        shot = draw(mould);
        View left = four.findViewById(R.id.ivBefore);
        View avatar = four.findViewById(R.id.ivDocAvatar);
        // Left and middle slices overlap: the slanted border shows the left on top, the middle at the bottom.
        assertTrue(red(at(shot, left, 0.93f, 0.03f)));
        assertTrue(green(at(shot, left, 0.93f, 0.97f)));
        // A blue centre with a non-blue point at 4% from the corner shows that the avatar is
        // clipped.
        assertTrue(blue(at(shot, avatar, 0.5f, 0.5f)));
        assertFalse(blue(at(shot, avatar, 0.04f, 0.04f)));
    }

    @Test
    public void savePosterToGallery() throws Exception {
        // Both permissions are granted up front, so saving asks for nothing.
        grant(WRITE, READ);
        Activity three = template(1);
        pick(three, R.id.ivBefore, Color.RED);
        File saved = save(three, () -> three.findViewById(R.id.ivDownload).performClick(), "保存成功");
        View mould = three.findViewById(R.id.clMould);
        Bitmap poster = BitmapFactory.decodeFile(saved.getPath());
        // The file has the poster layout's exact pixel size, so the saved image is a render of
        // that layout.
        assertEquals(mould.getWidth(), poster.getWidth());
        assertEquals(mould.getHeight(), poster.getHeight());
        assertTrue(red(at(poster, three.findViewById(R.id.ivBefore), 0.5f, 0.5f)));
        // The download button is enabled again after the save.
        assertTrue(three.findViewById(R.id.ivDownload).isEnabled());
    }

    @Test
    public void sharePoster() throws Exception {
        grant(WRITE, READ);
        // Registers an installed package under that name; without it, the share path gives a
        // different toast, as the last test shows.
        installWechat();
        Activity one = template(4);
        pick(one, R.id.ivCompareLeft, Color.RED);
        // The left compare slot must take more than a third of the poster's width.
        assertTrue(one.findViewById(R.id.ivCompareLeft).getWidth() > one.findViewById(R.id.clMould).getWidth() / 3);
        one.findViewById(R.id.ivShare).performClick();
        BottomShareDialog dialog = (BottomShareDialog) ShadowDialog.getLatestDialog();
        // The copy-link option is hidden but keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.llCopyLink).getVisibility());
        // Sharing to a friend also writes a case_ picture, shows the success toast and closes the
        // dialog.
        File saved = save(one, () -> dialog.findViewById(R.id.llShareFriend).performClick(), "分享成功");
        assertFalse(dialog.isShowing());
        assertTrue(red(at(BitmapFactory.decodeFile(saved.getPath()), one.findViewById(R.id.ivCompareLeft), 0.5f, 0.5f)));
    }

    @Test
    public void comparePhotos() throws Exception {
        HelperEntrenceActivity home = Robolectric.buildActivity(HelperEntrenceActivity.class).setup().get();
        home.findViewById(R.id.ivEntrence).performClick();
        OpusCompareActivity compare = AppDriver.follow(2000);
        // The change buttons are the slots; the picked photos land in the two photo views.
        pick(compare, R.id.tvChangeImgLeft, R.id.photoView1, Color.RED);
        pick(compare, R.id.tvChangeImgRight, R.id.photoView2, Color.BLUE);
        PhotoView left = compare.findViewById(R.id.photoView1);
        PhotoView right = compare.findViewById(R.id.photoView2);

        // Look mode hides the overlay and the save button, and enables both photo views for
        // gestures.
        compare.findViewById(R.id.tvLook).performClick();
        assertEquals(View.GONE, compare.findViewById(R.id.rlShadow).getVisibility());
        assertEquals(View.GONE, compare.findViewById(R.id.tvSave).getVisibility());
        assertTrue(left.isEnabled() && right.isEnabled());
        int[] loc = new int[2];
        left.getLocationInWindow(loc);
        long now = SystemClock.uptimeMillis();
        // A touch-down lands on the left view before it is scaled, and the right view is then
        // expected to report the same scale of 2.
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, loc[0] + 20, loc[1] + 20, 0));
        left.setScale(2f);
        assertEquals(2f, right.getScale(), 0.01);

        // Back in look mode returns to edit mode instead of finishing, and the photo views are
        // disabled again.
        compare.findViewById(R.id.ivBack).performClick();
        assertFalse(compare.isFinishing());
        assertEquals(View.VISIBLE, compare.findViewById(R.id.rlShadow).getVisibility());
        assertFalse(left.isEnabled());
        // Not asserted; it only waits until both photos are loaded before saving.
        AppDriver.until(() -> left.getDrawable() != null && right.getDrawable() != null, 5000);
        File saved = save(compare, () -> compare.findViewById(R.id.tvSave).performClick(), "保存成功");
        // The saved image is as wide as the root layout, with the left photo in its left quarter
        // and the right photo in its right quarter.
        Bitmap shot = BitmapFactory.decodeFile(saved.getPath());
        View root = compare.findViewById(R.id.rlRoot);
        assertEquals(root.getWidth(), shot.getWidth());
        assertTrue(red(shot.getPixel(shot.getWidth() / 4, shot.getHeight() / 2)));
        assertTrue(blue(shot.getPixel(shot.getWidth() * 3 / 4, shot.getHeight() / 2)));
    }

    @Test
    public void openWorksList() {
        HelperEntrenceActivity home = Robolectric.buildActivity(HelperEntrenceActivity.class).setup().get();
        home.findViewById(R.id.llOpusManage).performClick();
        OpusManageActivity works = AppDriver.follow(2000);
        RecyclerView grid = works.findViewById(R.id.rvGrid);
        // The works grid holds four items, one of which shows the date the test expects.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(grid).contains("2020-12-29"));
    }

    @Test
    public void mistakesKeepWorking() throws Exception {
        // Computed once so that the later checks look at the same Pictures directory as save().
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Denied, may ask again: the template closes.
        Activity three = template(1);
        three.findViewById(R.id.ivDownload).performClick();
        // The rationale flag must be set before answer(), because the activity reads it while
        // handling the denial.
        rationale(true);
        answer(three);
        assertEquals("请手动打开该应用需要的权限", ShadowToast.getTextOfLatestToast());
        assertTrue(three.isFinishing());
        // Denied for good: the app's settings page opens.
        Activity four = template(2);
        four.findViewById(R.id.ivDownload).performClick();
        rationale(false);
        answer(four);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(four).getNextStartedActivity().getAction());
        assertFalse(four.isFinishing());
        // Only one of the two granted.
        Activity five = template(3);
        five.findViewById(R.id.ivDownload).performClick();
        // Only WRITE is granted; no case_ file may appear after this.
        answer(five, WRITE);
        assertTrue(ShadowToast.showedToast("部分权限未正常授予,请重试"));
        assertNull(newest(pictures, "case_"));
        // Granted, but WeChat is not installed: the poster is kept, nothing shared.
        grant(READ);
        Activity one = template(4);
        one.findViewById(R.id.ivShare).performClick();
        File saved = save(one, () -> ShadowDialog.getLatestDialog().findViewById(R.id.llShareCircle).performClick(), "请安装微信，再进行分享");
        assertTrue(saved.length() > 0);
        // Compare with one photo only.
        OpusCompareActivity compare = Robolectric.buildActivity(OpusCompareActivity.class).setup().get();
        pick(compare, R.id.tvChangeImgLeft, R.id.photoView1, Color.RED);
        compare.findViewById(R.id.tvSave).performClick();
        assertEquals("必须选择两张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(compare.findViewById(R.id.tvSave).isEnabled());
        // After settling, the newest case_ file is still the one from the share, so the refused
        // compare save wrote nothing.
        AppDriver.settle(500);
        assertEquals(saved, newest(pictures, "case_"));
    }


    /** Opens the template at this grid position from the case helper screen. */
    private static Activity template(int position) {
        HelperEntrenceActivity home = Robolectric.buildActivity(HelperEntrenceActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rvMould);
        // Adds 1 because the grid's first item is not one of the templates; the holder must
        // already be laid out, since there is no wait here and a missing holder throws.
        grid.findViewHolderForAdapterPosition(position + 1).itemView.performClick();
        return AppDriver.follow(2000);
    }

    private static void pick(Activity a, int slot, int color) throws Exception {
        // The slot that is tapped is also the view that shows the photo.
        pick(a, slot, slot, color);
    }

    /** Taps the slot and answers the system picker with a new 800x600 photo of one colour; waits until target shows it. */
    private static void pick(Activity a, int slot, int target, int color) throws Exception {
        ImageView view = a.findViewById(target);
        // Remembered so that the wait below sees a change even when the slot already had a
        // drawable.
        Drawable before = view.getDrawable();
        a.findViewById(slot).performClick();
        // A one-element array, so the polling lambda can store the request it finds.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        assertTrue(AppDriver.until(() -> (asked[0] = shadowOf(a).getNextStartedActivityForResult()) != null, 3000));
        assertEquals(Intent.ACTION_CHOOSER, asked[0].intent.getAction());
        // A solid 800x600 JPEG at quality 95; compression can shift the colour slightly, which the
        // thresholds in red, green and blue allow for.
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(a).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(AppDriver.until(() -> view.getDrawable() != null && view.getDrawable() != before, 5000));
    }

    /** Runs the click and waits for the toast; returns the new picture it saved. */
    private static File save(Activity a, Runnable click, String toast) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The newest file before the click, so the result must be a different file.
        File last = newest(pictures, "case_");
        // The toast object before the click; the wait needs a new toast, so an older toast with
        // the same text does not count.
        Toast shown = ShadowToast.getLatestToast();
        click.run();
        assertTrue(AppDriver.until(() -> ShadowToast.getLatestToast() != shown && toast.equals(ShadowToast.getTextOfLatestToast()), 8000));
        File saved = newest(pictures, "case_");
        assertNotNull(saved);
        assertFalse(saved.equals(last));
        return saved;
    }

    private static File newest(File dir, String prefix) {
        File found = null;
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable directory, which counts as empty; the
        // result is null when no name matches.
        for (File f : files == null ? new File[0] : files) {
            // The name that sorts last is taken as the newest.
            if (f.getName().startsWith(prefix) && (found == null || f.getName().compareTo(found.getName()) > 0)) {
                found = f;
            }
        }
        return found;
    }

    /** Answers the storage permission request: the given ones granted, the rest denied. */
    private static void answer(Activity a, String... grant) {
        ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        assertTrue(AppDriver.until(() -> (asked[0] = shadowOf(a).getLastRequestedPermission()) != null, 3000));
        List<String> yes = Arrays.asList(grant);
        // Results follow the order of the request, so each requested permission gets granted or
        // denied according to whether it was passed in.
        int[] results = new int[asked[0].requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = yes.contains(asked[0].requestedPermissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // The same permissions are also granted at app level, so the activity's own permission
        // checks agree with the results it receives.
        grant(grant);
        a.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions, results);
        // Gives the activity 300 ms to act on the answer before the caller asserts.
        AppDriver.settle(300);
    }

    /** Whether the system would still ask (false: "don't ask again" was chosen). */
    private static void rationale(boolean ask) {
        // Set for both permissions, because the activity requests them together.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, ask);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(READ, ask);
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    private static Bitmap draw(View v) {
        // The view must already be laid out; at zero width or height, createBitmap throws.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** The pixel at a relative point of a child of the drawn layout. */
    private static int at(Bitmap shot, View child, float fx, float fy) {
        // getLeft and getTop are relative to the direct parent, so child must be a direct child of
        // the drawn view; for example, left 40, width 200 and fx 0.5 give x = 140.
        return shot.getPixel(child.getLeft() + (int) (child.getWidth() * fx), child.getTop() + (int) (child.getHeight() * fy));
    }

    private static boolean red(int c) {
        // A channel above 200 and the other two below 60, which allows for JPEG shift but fails on
        // blended or border pixels.
        return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }

    private static boolean green(int c) {
        return Color.green(c) > 200 && Color.red(c) < 60 && Color.blue(c) < 60;
    }

    private static boolean blue(int c) {
        return Color.blue(c) > 200 && Color.red(c) < 60 && Color.green(c) < 60;
    }
}

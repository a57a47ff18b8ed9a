/*
 * Drives the implant lookup screen (MentorEntenceActivity) under Robolectric against a stub
 * backend. Each test starts the server, signs in, builds the activity and then works its views
 * directly. A search fills the volume and width boxes and taps the search button. It then waits
 * until a toast appears or the result adapter holds a new data list, and reads the visible row
 * texts. The brand choice is made with synthetic touches on a wheel in a dialog, and the
 * reference-table test checks that the tab strip and radio buttons move the view pagers. The tall
 * screen qualifier fits more rows on screen at once.
 */
package com.drarotix.caseapplication.mentor;

import static com.drarotix.caseapplication.AppDriver.settle;
import static com.drarotix.caseapplication.AppDriver.startServer;
import static com.drarotix.caseapplication.AppDriver.signIn;
import static com.drarotix.caseapplication.AppDriver.texts;
import static com.drarotix.caseapplication.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.activity.mentor.MentorEntenceActivity;
import com.drarotix.caseapplication.view.datepicker.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;

/** Implant lookup and the brand reference tables (MentorEntenceActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MentorTableTest {
    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Starts a fresh backend and signs in before the activity is built, so the activity's first
     * requests reach a server that already has a signed-in user.
     */
    private Activity open() throws Exception {
        server = startServer();
        signIn(server, "13800000001");
        Activity a = Robolectric.buildActivity(MentorEntenceActivity.class).setup().get();
        settle(300);
        return a;
    }

    /** Taps the row `rows` below the middle of a wheel, as a user picks an item. */
    static void tapWheel(WheelView w, int rows) {
        // Waits first so the wheel has been laid out; before layout its height would be zero and
        // the tap would land in the wrong place.
        settle(200);
        // Counts from the wheel's vertical centre, where the current item sits. For example, a
        // height of 300 with item height 40 and rows = 2 gives 150 + 80 = 230, two items below the
        // selection.
        float y = w.getHeight() / 2f + rows * w.getItemHeight();
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag, so the
        // wheel selects the touched row instead of scrolling.
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        settle(300);
    }

    private static List<String> search(Activity a, String volume, String width) {
        ((EditText) a.findViewById(R.id.etBulk)).setText(volume);
        ((EditText) a.findViewById(R.id.etWidth)).setText(width);
        RecyclerView list = a.findViewById(R.id.rvMontor);
        // Keeps the current list by reference. The wait below compares with != rather than equals,
        // so only a newly assigned list object counts as a finished search.
        List<?> before = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Clears earlier toasts so a toast left over from a previous search cannot end the wait at
        // once.
        ShadowToast.reset();
        a.findViewById(R.id.tvSearchNow).performClick();
        // Either outcome ends the wait within 3 s: a validation toast, with the list left as it
        // was, or new data.
        assertTrue(until(() -> ShadowToast.shownToastCount() > 0 || ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != before, 3000));
        settle(200);
        return texts(list);
    }

    @Test
    public void looksUpModelsAndCopiesACode() throws Exception {
        Activity a = open();
        // Volume 300 with an empty width must list both brands' nearby models and leave out the
        // 250 size.
        List<String> rows = search(a, "300", "");
        assertTrue(rows.toString(), rows.contains("MENTOR 圆形光面中高凸") && rows.contains("MT-RSM-300"));
        assertTrue(rows.contains("ALLURA 圆形毛面中凸") && rows.contains("AL-RTM-310"));
        assertFalse(rows.contains("MT-RSM-250"));

        View code = a.findViewById(R.id.tvFormBottomSix);
        // A long press copies the code text. The clipboard's first item must match the view's text
        // exactly, and the latest toast must confirm the copy.
        code.performLongClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((android.widget.TextView) code).getText().toString(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.llBrand).performClick();
        // Selects the item two rows below the wheel's current one, then confirms the dialog. After
        // that, a repeat of the same search must drop the MENTOR code.
        tapWheel(ShadowDialog.getLatestDialog().findViewById(R.id.options), 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        settle(300);
        rows = search(a, "300", "");
        assertTrue(rows.contains("ALLURA") && rows.contains("AL-RTM-310"));
        assertFalse(rows.contains("MT-RSM-300"));
    }

    @Test
    public void badSizesAndNoMatch() throws Exception {
        Activity a = open();
        // Primes the list with a valid search, so the next check can prove that an invalid search
        // leaves those results in place.
        search(a, "300", "");
        // The width "1x" is not numeric, so the search ends on the toast rather than on new data.
        // The list still shows the earlier 300 match.
        assertTrue(search(a, "260", "1x").contains("MT-RSM-300"));
        assertEquals("宽度必须是数字", ShadowToast.getTextOfLatestToast());
        // A volume with no match leaves exactly two items in the adapter, and none of them is the
        // earlier match.
        List<String> rows = search(a, "999", "");
        assertTrue(rows.toString(), ((RecyclerView) a.findViewById(R.id.rvMontor)).getAdapter().getItemCount() == 2
                && !rows.contains("MT-RSM-300"));
    }

    @Test
    public void showsTheBrandReferenceTables() throws Exception {
        Activity a = open();
        ((ViewGroup) a.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        settle(300);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vpMontorTab)).getCurrentItem());
        ViewPager pages = a.findViewById(R.id.vpReference);
        assertTrue(((RadioButton) a.findViewById(R.id.ivMentor)).isChecked());
        // The first reference page must have a background drawn on its canvas and a positive
        // laid-out height.
        LinearLayout canvas = pages.getChildAt(0).findViewById(R.id.llCanvas);
        assertNotNull(canvas.getBackground());
        assertTrue(canvas.getLayoutParams().height > 0);
        a.findViewById(R.id.ivAllura).performClick();
        settle(300);
        assertEquals(1, pages.getCurrentItem());
        // The radio state is polled for up to 500 ms, since the pager's page change updates the
        // button after the click.
        assertTrue(until(() -> ((RadioButton) a.findViewById(R.id.ivAllura)).isChecked(), 500));
    }
}

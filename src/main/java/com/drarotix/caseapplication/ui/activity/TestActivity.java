/*
 * Lets the user drag one image around inside the root layout while still accepting taps on it.
 * onTouch moves the view by the change in raw screen position between events, clamped to the
 * root's edges. It also records whether the finger travelled past the touch slop since the press.
 * Every event then goes to the view's own onTouchEvent, so its click listener, which shows a
 * toast, can still fire.
 */
package com.drarotix.caseapplication.ui.activity;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.LogUtils;

public class TestActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.ivDrag)
    ImageView ivDrag;
    /**
     * ivOriX and ivOriY hold the raw position of the previous event and follow the finger; downX
     * and downY keep where the press began, for the slop test.
     */
    private int ivOriX, ivOriY, downX, downY;
    /**
     * Set once total travel exceeds the slop during one gesture, and reset on each press.
     */
    private boolean isDragged;
    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void init() {
        ivDrag.setOnTouchListener(this);
        ivDrag.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivDrag:
                Toast.makeText(mContext, "点击啦", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.ivDrag:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivOriX = (int) event.getRawX();
                        ivOriY = (int) event.getRawY();
                        LogUtils.e("devlog", "ACTION_DOWN ivOriX-"+ivOriX+"-ivOriY-"+ivOriY);
                        downX = ivOriX;
                        downY = ivOriY;
                        isDragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int disX = (int) event.getRawX();
                        int disY = (int) event.getRawY();
                        // offset since the last touch position
                        int dx = disX - ivOriX;
                        int dy = disY - ivOriY;
                        // Travel is measured from the press point, not from the last event, as |x|
                        // plus |y|. For example, 5 px right and 4 px down gives 9, which is past a
                        // slop of 8.
                        if (Math.abs(disX - downX) + Math.abs(disY - downY) > ViewConfiguration.get(mContext).getScaledTouchSlop()) {
                            isDragged = true;
                        }
                        int left = v.getLeft();
                        int right = v.getRight();
                        int top = v.getTop();
                        int bottom = v.getBottom();
                        LogUtils.e("devlog", (left + dx > rlRoot.getLeft())+"---" +
                                ""+(top + dy > rlRoot.getTop())+"---"+
                                ""+(right + dx < rlRoot.getRight())+"---"+
                                ""+(bottom + dy < rlRoot.getBottom()));
                        // keep the view inside the root layout's bounds
                        int l = Math.min(Math.max(left + dx, rlRoot.getLeft()), rlRoot.getRight() - (right - left));
                        // Vertical clamp like the one for l. Example: with root top 0 and bottom
                        // 1000, a 100 px tall view at top 950 with dy +20 gives max(970, 0) = 970,
                        // then min(970, 900) = 900, flush with the bottom edge.
                        int t = Math.min(Math.max(top + dy, rlRoot.getTop()), rlRoot.getBottom() - (bottom - top));
                        int r = l + (right - left);
                        int b = t + (bottom - top);
                        // Positions are set with layout() only, so they hold until the parent next
                        // lays out its children.
                        v.layout(l, t, r, b);
                        // Re-read after moving, so the next move's offset is measured from this
                        // event.
                        ivOriX = (int) event.getRawX();
                        ivOriY = (int) event.getRawY();
                        break;
                }
                break;
        }
        // Passing the event on to the view's own handler keeps its click listener firing;
        // after a drag the release is passed on as a cancel so no click follows.
        if (event.getAction() == MotionEvent.ACTION_UP && isDragged) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            boolean handled = v.onTouchEvent(cancel);
            // The copy from obtain is recycled here; the original event belongs to the caller.
            cancel.recycle();
            return handled;
        }
        return v.onTouchEvent(event);
    }
}

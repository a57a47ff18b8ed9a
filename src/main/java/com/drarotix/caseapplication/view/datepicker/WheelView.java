/*
 * Draws a vertical wheel of adapter items and moves it by drag, fling or tap. It then eases onto a
 * whole item and reports that item. `totalScrollY` is the pixel offset from `initPosition`, so the
 * centred item is `initPosition` plus the rounded number of item heights. A fling runs
 * `InertiaTimerTask` on a shared background executor. `MSG_FLING_END` on the main-looper handler
 * then starts `settle`. `settleStep` repeats every 10 ms until the target is reached, and only
 * then calls the listener. `cancelFuture` stops both the fling and the settling, so any new touch
 * or position takes over at once.
 */
package com.drarotix.caseapplication.view.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A scrolling wheel of items with the selected one between two dividers in the middle. Dragging
 * scrolls it, a fling runs InertiaTimerTask, and on rest it settles on the nearest item and tells
 * the OnItemSelectedListener. totalScrollY is the offset in pixels from initPosition.
 */
public class WheelView extends View {

    public enum DividerType {FILL, WRAP}

    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_FLING_END = 2000;
    /**
     * One daemon thread shared by every wheel, so fling tasks never keep the process alive.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WheelView");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Tied to the main looper, so redraws and settling run on the UI thread wherever the message
     * is sent from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_FLING_END) {
                settle(0);
            }
        }
    };
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            // Each step moves a third of the remaining distance, and at least one pixel once under
            // 3. For example, 90 px goes 30, then 20, then about 13, and so on. When it comes
            // within 1 px it snaps to the target and reports.
            float distance = settleTarget - totalScrollY;
            if (Math.abs(distance) <= 1) {
                totalScrollY = settleTarget;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(getCurrentItem());
                }
            } else {
                totalScrollY += Math.abs(distance) < 3 ? Math.signum(distance) : distance / 3;
                invalidate();
                handler.postDelayed(this, 10);
            }
        }
    };

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    /**
     * The running fling task, or null.
     */
    private ScheduledFuture<?> future;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;

    private boolean isOptions;
    private boolean loop;
    private boolean alphaGradient;
    private DividerType dividerType = DividerType.FILL;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private float itemHeight;
    private int initPosition;
    /**
     * Volatile so that writes from any thread, such as the executor's, are seen by drawing on the
     * main thread.
     */
    private volatile float totalScrollY;
    /**
     * Offset that `settleStep` moves toward, always a whole number of item heights inside the
     * scroll range.
     */
    private float settleTarget;
    private float downY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                future = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
        // Also sets `itemHeight` through `remeasure`, so it is non-zero before any division by it.
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at its first item.
        setCurrentItem(0);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        // Stops any fling or settling, or it would go on moving from the old offset.
        cancelFuture();
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // For example, with `initPosition` 2, offset 130 and item height 40, round(3.25) = 3 gives
        // 5. In a loop of 4 items that becomes 1. Without looping it is clamped to 0..count-1.
        int position = initPosition + Math.round(totalScrollY / itemHeight);
        return loop ? mod(position, count) : Math.max(0, Math.min(count - 1, position));
    }

    /**
     * Options wheels may hold long names: those are narrowed to fit the width.
     */
    public void setIsOptions(boolean options) {
        isOptions = options;
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
        invalidate();
    }

    /**
     * Size in dp.
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(size * getResources().getDisplayMetrics().density);
        remeasure();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        remeasure();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        remeasure();
    }

    public void setItemsVisibleCount(int count) {
        itemsVisible = count;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    private void remeasure() {
        // Row height is the text size scaled by the spacing, for example 16 dp × 1.6 = 25.6 dp.
        itemHeight = textPaint.getTextSize() * lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    public void cancelFuture() {
        if (future != null) {
            // Passing true interrupts the fling task if it is running.
            future.cancel(true);
            future = null;
        }
        // Drops a pending settle step as well, so only one motion runs at a time.
        handler.removeCallbacks(settleStep);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Scrolls to the item nearest to the current offset plus the given number of items.
     */
    private void settle(int extraItems) {
        cancelFuture();
        // Rounds the offset to the nearest item, then adds `extraItems`. For example, with item
        // height 40, offset 55 and no extra, round(1.375) = 1 gives target 40.
        settleTarget = clampScroll((Math.round(totalScrollY / itemHeight) + extraItems) * itemHeight);
        handler.post(settleStep);
    }

    private static int mod(int value, int count) {
        // Adding `count` keeps negative values in range: mod(-1, 5) = 4.
        return (value % count + count) % count;
    }

    private float clampScroll(float scrollY) {
        if (loop) {
            return scrollY;
        }
        // `top` puts item 0 in the middle and `bottom` puts the last item there.
        float top = -initPosition * itemHeight;
        float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
        // With no items, `bottom` is below `top`, and taking max(top, bottom) pins the offset to
        // `top` instead of inverting the clamp.
        return Math.max(top, Math.min(Math.max(top, bottom), scrollY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first. It returns true on the UP of a fling, since
        // `onFling` returns true, and then the fling task does the settling.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                downY = lastY = event.getRawY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used; moving the finger up makes the offset grow, which brings
                // later items to the middle.
                totalScrollY = clampScroll(totalScrollY + lastY - event.getRawY());
                lastY = event.getRawY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    // A tap on a row above or below the middle brings that row to the middle.
                    boolean tap = Math.abs(event.getRawY() - downY) < touchSlop;
                    // A tap's distance from the middle, in rows, gives the extra items. For
                    // example, height 280, item 40 and a tap at y 225 give round(85 / 40) = 2, so
                    // it moves two rows down.
                    settle(tap ? Math.round((event.getY() - getHeight() / 2f) / itemHeight) : 0);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits `itemsVisible` rows, for example 7 × 40 = 280 px.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * itemsVisible), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerWidth = getWidth();
        int count = getItemsCount();
        if (count > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // `change` is whole items scrolled and `offset` is the remainder, in 0..itemHeight,
            // even for negative scroll because of `floor`.
            int change = (int) Math.floor(totalScrollY / itemHeight);
            float offset = totalScrollY - change * itemHeight;
            // One row more than half on each side, so rows only partly in view are still drawn.
            // Seven visible rows draws nine, from -4 to 4.
            int half = itemsVisible / 2 + 1;
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            for (int i = -half; i <= half; i++) {
                int index = initPosition + change + i;
                if (loop) {
                    index = mod(index, count);
                } else if (index < 0 || index >= count) {
                    continue;
                }
                Object item = adapter.getItem(index);
                String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                float y = centerY + i * itemHeight - offset;
                float distance = Math.abs(y - centerY);
                // `setColor` also resets alpha, so no fade is left over from the previous row.
                textPaint.setColor(distance < itemHeight / 2 ? textColorCenter : textColorOut);
                if (alphaGradient) {
                    // Alpha falls linearly from 255 in the middle to 0 at the top and bottom
                    // edges.
                    textPaint.setAlpha((int) (255 * Math.max(0f, 1 - distance / centerY)));
                }
                textPaint.setTextScaleX(1f);
                float textWidth = textPaint.measureText(text);
                if (isOptions && textWidth > available) {
                    // Only option wheels squeeze text that is too wide, by scaling it horizontally
                    // to the padded width.
                    textPaint.setTextScaleX(available / textWidth);
                    textWidth = available;
                }
                if (distance < itemHeight / 2) {
                    // With WRAP dividers, the lines span the middle text plus one row height. If
                    // no row is in the middle, they span the full width.
                    centerWidth = textWidth + itemHeight;
                }
                // Moves the baseline so the glyphs are centred vertically on y.
                canvas.drawText(text, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
        float left = dividerType == DividerType.FILL ? 0 : Math.max(0, (getWidth() - centerWidth) / 2);
        float right = getWidth() - left;
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, dividerPaint);
    }
}

/*
 * Custom View for choosing a crop. setDrawable fits the picture centred into imageRect and sets
 * the frame to cover it; without that call, touches are ignored and getCropImage returns null.
 * onDraw paints the picture, dims four bands outside the frame, then draws the frame and its
 * corner dots. On touch-down hitTest picks a corner or a move; later moves either offset the frame
 * or resize it, clamped to imageRect. getCropImage maps the frame from view pixels back to bitmap
 * pixels by one uniform scale.
 */
package com.drarotix.caseapplication.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture with a crop frame over it. Dragging inside the frame moves it, dragging a
 * corner resizes it; the frame stays on the picture.
 */
public class CropImageView extends View {
    /** Drag modes 0..3 are the corners left-top, right-top, right-bottom, left-bottom. */
    private static final int MOVE = 4;
    /**
     * No drag is in progress, because the touch started outside the frame.
     */
    private static final int NONE = -1;

    private Drawable drawable;
    private final Rect imageRect = new Rect();
    /**
     * Kept in view coordinates inside imageRect; a resize keeps each side at least 2 × handle.
     */
    private final RectF frame = new RectF();
    /**
     * Semi-transparent black drawn over the picture outside the frame.
     */
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Touch radius of a corner, also half the smallest frame side. */
    private final float handle;
    private int dragMode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24dp in pixels, for example 72 px at density 3.
        handle = 24 * getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // The stroke is handle / 12, which is 2dp.
        framePaint.setStrokeWidth(handle / 12);
    }

    /**
     * Fits drawable (a BitmapDrawable) centred into an area of height × width, the size this view
     * gets, and puts the crop frame over the whole picture.
     */
    public void setDrawable(Drawable drawable, int height, int width) {
        this.drawable = drawable;
        // The smaller ratio fits the whole picture: a 1000×500 picture in a 500-wide, 800-high
        // area gets scale 0.5, size 500×250 and imageRect (0, 275, 500, 525).
        float scale = Math.min((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
        int w = Math.round(drawable.getIntrinsicWidth() * scale);
        int h = Math.round(drawable.getIntrinsicHeight() * scale);
        imageRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        frame.set(imageRect);
        invalidate();
    }

    /**
     * The part of the bitmap inside the frame, at the bitmap's own resolution.
     */
    public Bitmap getCropImage() {
        if (drawable == null || imageRect.isEmpty()) {
            return null;
        }
        Bitmap src = ((BitmapDrawable) drawable).getBitmap();
        // Fit-centre scaling is uniform, so the width ratio serves both axes: a 1000-px bitmap
        // shown 500 wide gives 2.
        float scale = src.getWidth() / (float) imageRect.width();
        // The clamps keep the origin inside the bitmap despite rounding, and w and h stay at least
        // 1 and within the edges, as createBitmap requires.
        int x = Math.min(Math.round((frame.left - imageRect.left) * scale), src.getWidth() - 1);
        int y = Math.min(Math.round((frame.top - imageRect.top) * scale), src.getHeight() - 1);
        int w = Math.max(1, Math.min(Math.round(frame.width() * scale), src.getWidth() - x));
        int h = Math.max(1, Math.min(Math.round(frame.height() * scale), src.getHeight() - y));
        return Bitmap.createBitmap(src, x, y, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds(imageRect);
        drawable.draw(canvas);
        // The top and bottom bands span the full width and the side bands only the frame's height,
        // so the dimmed areas never overlap.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, dimPaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
        float mark = handle / 4;
        for (int i = 0; i < 4; i++) {
            // Corner indexes 0 to 3 follow the drag-mode order given on MOVE.
            canvas.drawCircle(cornerX(i), cornerY(i), mark, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the inside, so a touch near a corner resizes the frame
                // instead of moving it.
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                // Returning false on a miss means the view receives no further events of that
                // gesture.
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == MOVE) {
                    // The step is limited so neither edge leaves imageRect: at most imageRect.left
                    // - frame.left to the left and imageRect.right - frame.right to the right.
                    float dx = clamp(x - lastX, imageRect.left - frame.left, imageRect.right - frame.right);
                    float dy = clamp(y - lastY, imageRect.top - frame.top, imageRect.bottom - frame.bottom);
                    frame.offset(dx, dy);
                } else if (dragMode != NONE) {
                    resize(x, y);
                }
                // Updated even when the step was clamped, so each move applies only the finger's
                // latest change.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                return true;
            default:
                return true;
        }
    }

    private int hitTest(float x, float y) {
        for (int i = 0; i < 4; i++) {
            // Each corner's hit area is a square 2 × handle wide centred on the corner.
            if (Math.abs(x - cornerX(i)) <= handle && Math.abs(y - cornerY(i)) <= handle) {
                return i;
            }
        }
        return frame.contains(x, y) ? MOVE : NONE;
    }

    /** Moves the dragged corner to the finger, keeping the frame on the picture and not too small. */
    private void resize(float x, float y) {
        // For example, with handle 72 px the frame stays at least 144 px wide and high.
        float min = handle * 2;
        if (dragMode == 0 || dragMode == 3) {
            // Corners 0 and 3 move the left edge and the others the right edge; the opposite edge
            // stays fixed.
            frame.left = clamp(x, imageRect.left, frame.right - min);
        } else {
            frame.right = clamp(x, frame.left + min, imageRect.right);
        }
        if (dragMode == 0 || dragMode == 1) {
            frame.top = clamp(y, imageRect.top, frame.bottom - min);
        } else {
            frame.bottom = clamp(y, frame.top + min, imageRect.bottom);
        }
    }

    private float cornerX(int corner) {
        return corner == 0 || corner == 3 ? frame.left : frame.right;
    }

    private float cornerY(int corner) {
        return corner == 0 || corner == 1 ? frame.top : frame.bottom;
    }

    /**
     * When lo exceeds hi, lo is returned.
     */
    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(v, hi));
    }
}

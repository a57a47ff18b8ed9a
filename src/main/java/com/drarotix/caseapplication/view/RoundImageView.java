/*
 * ImageView that clips its drawing to a path. The path is rebuilt whenever the size or the radius
 * changes and is applied around the normal image drawing in onDraw. Subclasses change the shape by
 * overriding updateClipPath, which writes into the shared clipPath field.
 */
package com.drarotix.caseapplication.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn inside rounded corners (4dp unless setRadius says otherwise).
 */
public class RoundImageView extends AppCompatImageView {
    protected final Path clipPath = new Path();
    private int radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default is 4dp in pixels, truncated: at density 2.625 this is 10.5, stored as 10.
        radius = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Rebuilt at once, because onSizeChanged does not run when only the radius changes.
        updateClipPath(getWidth(), getHeight());
        invalidate();
    }

    protected void updateClipPath(int w, int h) {
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the clip from affecting anything drawn after the image.
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}

/*
 * Swaps RoundImageView's rounded-rectangle clip for a circle and keeps the parent's size handling
 * and drawing.
 */
package com.drarotix.caseapplication.view;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * ImageView drawn inside the largest circle that fits its bounds.
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateClipPath(int w, int h) {
        clipPath.reset();
        // Centred in the view, with a radius of half the shorter side: a 200 by 100 view gets
        // radius 50 at (100, 50).
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }
}

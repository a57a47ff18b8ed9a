package com.drarotix.caseapplication.view;

import android.graphics.Path;
import android.view.View;

import com.yxf.clippathlayout.pathgenerator.PathGenerator;

/**
 * Template four cuts a row of photos into slices with slanted borders: left, middle one, two,
 * three, right. Each border leans by SLANT dp, so neighbours of the same height that overlap by
 * SLANT dp tile the row in a zigzag. This slice is the left one: straight left side, "/" right.
 */
public class MouldFourLeftPathGenerator implements PathGenerator {
    static final int SLANT = 20;

    @Override
    public Path generatePath(Path old, View view, int width, int height) {
        return slice(old, view, width, height, 0, 0, 1, 0);
    }

    /**
     * A quadrilateral whose corners are moved inwards by the given number of slants: top-left,
     * top-right, bottom-right, bottom-left.
     */
    static Path slice(Path old, View view, int width, int height, int tl, int tr, int br, int bl) {
        float d = SLANT * view.getResources().getDisplayMetrics().density;
        Path path = old == null ? new Path() : old;
        path.reset();
        path.moveTo(tl * d, 0);
        path.lineTo(width - tr * d, 0);
        path.lineTo(width - br * d, height);
        path.lineTo(bl * d, height);
        path.close();
        return path;
    }
}

/*
 * Clip-path generator that draws a rhombus through the midpoints of the view's four sides. It
 * reuses the path passed in when there is one.
 */
package com.drarotix.caseapplication.view;

import android.graphics.Path;
import android.view.View;

import com.yxf.clippathlayout.pathgenerator.PathGenerator;

/**
 * A rhombus touching the middle of each side of the view.
 */
public class NewRhombusPathGenerator implements PathGenerator {

    @Override
    public Path generatePath(Path old, View view, int width, int height) {
        Path path = old == null ? new Path() : old;
        // Clears any earlier shape from a reused path.
        path.reset();
        path.moveTo(width / 2f, 0);
        path.lineTo(width, height / 2f);
        path.lineTo(width / 2f, height);
        path.lineTo(0, height / 2f);
        path.close();
        return path;
    }
}

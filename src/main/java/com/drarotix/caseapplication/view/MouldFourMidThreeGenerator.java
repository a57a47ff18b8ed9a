package com.drarotix.caseapplication.view;

import android.graphics.Path;
import android.view.View;

import com.yxf.clippathlayout.pathgenerator.PathGenerator;

/**
 * Middle slice of template four, wider at the bottom, before the right slice (see MouldFourLeftPathGenerator).
 */
public class MouldFourMidThreeGenerator implements PathGenerator {

    @Override
    public Path generatePath(Path old, View view, int width, int height) {
        return MouldFourLeftPathGenerator.slice(old, view, width, height, 1, 1, 0, 0);
    }
}

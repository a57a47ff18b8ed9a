package com.drarotix.caseapplication.view;

import android.graphics.Path;
import android.view.View;

import com.yxf.clippathlayout.pathgenerator.PathGenerator;

/**
 * Middle slice of template four, wider at the top (see MouldFourLeftPathGenerator).
 */
public class MouldFourMidTwoGenerator implements PathGenerator {

    @Override
    public Path generatePath(Path old, View view, int width, int height) {
        return MouldFourLeftPathGenerator.slice(old, view, width, height, 0, 0, 1, 1);
    }
}

package com.drarotix.caseapplication.view;

import android.graphics.Path;
import android.view.View;

import com.yxf.clippathlayout.pathgenerator.PathGenerator;

/**
 * Right slice of template four: "\" left side, straight right (see MouldFourLeftPathGenerator).
 */
public class MouldFourRightPathGenerator implements PathGenerator {

    @Override
    public Path generatePath(Path old, View view, int width, int height) {
        return MouldFourLeftPathGenerator.slice(old, view, width, height, 0, 0, 0, 1);
    }
}

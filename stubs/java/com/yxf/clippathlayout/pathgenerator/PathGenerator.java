// Stand-in for ClipPathLayout's PathGenerator (com.yxf.clippathlayout): makes a view's clip outline.
package com.yxf.clippathlayout.pathgenerator;

import android.graphics.Path;
import android.view.View;

public interface PathGenerator {
    /**
     * The outline in the view's own coordinates for this size. old is the path made last time
     * (null the first time), which may be reset and returned.
     */
    Path generatePath(Path old, View view, int width, int height);
}

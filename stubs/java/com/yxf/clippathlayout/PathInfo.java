// Stand-in for ClipPathLayout's PathInfo (com.yxf.clippathlayout): clips one view to the path of a
// PathGenerator. The view's parent must be a com.yxf.clippathlayout.impl.ClipPathConstraintLayout.
package com.yxf.clippathlayout;

import android.graphics.Path;
import android.graphics.Region;
import android.view.View;

import com.yxf.clippathlayout.impl.ClipPathConstraintLayout;
import com.yxf.clippathlayout.pathgenerator.PathGenerator;

public class PathInfo {
    private static final int APPLY_FLAG_DRAW = 1;
    private static final int APPLY_FLAG_TOUCH = 2;
    private static final int CLIP_TYPE_OUTSIDE = 1;

    private final PathGenerator generator;
    private final View view;
    private final int applyFlag;
    private final int clipType;
    private final Region region = new Region();
    private Path path;
    private int width = -1;
    private int height = -1;

    private PathInfo(Builder builder) {
        generator = builder.generator;
        view = builder.view;
        applyFlag = builder.applyFlag;
        clipType = builder.clipType;
    }

    /** From now on the parent layout clips the view's drawing and/or touches to the path. */
    public void apply() {
        if (!(view.getParent() instanceof ClipPathConstraintLayout)) {
            throw new IllegalStateException("PathInfo needs the view's parent to be a ClipPathConstraintLayout");
        }
        ((ClipPathConstraintLayout) view.getParent()).apply(this);
    }

    public View getView() {
        return view;
    }

    public boolean clipsDrawing() {
        return (applyFlag & APPLY_FLAG_DRAW) != 0;
    }

    public boolean clipsTouch() {
        return (applyFlag & APPLY_FLAG_TOUCH) != 0;
    }

    /** The path for the view's current size, in the view's coordinates. */
    public Path getPath() {
        if (path == null || view.getWidth() != width || view.getHeight() != height) {
            width = view.getWidth();
            height = view.getHeight();
            path = generator.generatePath(path, view, width, height);
            if (clipType == CLIP_TYPE_OUTSIDE && !path.isInverseFillType()) {
                path.toggleInverseFillType();
            }
            region.setPath(path, new Region(0, 0, width, height));
        }
        return path;
    }

    /** Whether the point, in the view's coordinates, is in the kept area. */
    public boolean contains(float x, float y) {
        getPath();
        return region.contains((int) x, (int) y);
    }

    public static class Builder {
        private final PathGenerator generator;
        private final View view;
        private int applyFlag = APPLY_FLAG_DRAW;
        private int clipType;

        public Builder(PathGenerator generator, View view) {
            this.generator = generator;
            this.view = view;
        }

        /** 1 clips drawing, 2 clips touches, 3 both. */
        public Builder setApplyFlag(int applyFlag) {
            this.applyFlag = applyFlag;
            return this;
        }

        /** 0 keeps the inside of the path, 1 the outside. */
        public Builder setClipType(int clipType) {
            this.clipType = clipType;
            return this;
        }

        /** Clipping uses Canvas.clipPath, whose edges are not anti-aliased; the app asks for none. */
        public Builder setAntiAlias(boolean antiAlias) {
            return this;
        }

        public PathInfo create() {
            return new PathInfo(this);
        }
    }
}

// Stand-in for ClipPathLayout's clipping layout (com.yxf.clippathlayout), as a ConstraintLayout:
// children given a PathInfo are drawn inside their path, and touches outside it pass them by.
// Layouts put the clipped views directly in this layout.
package com.yxf.clippathlayout.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yxf.clippathlayout.PathInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClipPathConstraintLayout extends ConstraintLayout {
    private final Map<View, PathInfo> pathInfos = new HashMap<>();

    public ClipPathConstraintLayout(Context context) {
        super(context);
    }

    public ClipPathConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by PathInfo.apply(); replaces an earlier PathInfo of the same child. */
    public void apply(PathInfo info) {
        pathInfos.put(info.getView(), info);
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        PathInfo info = pathInfos.get(child);
        if (info == null || !info.clipsDrawing()) {
            return super.drawChild(canvas, child, drawingTime);
        }
        int save = canvas.save();
        canvas.translate(child.getLeft(), child.getTop());
        canvas.clipPath(info.getPath());
        canvas.translate(-child.getLeft(), -child.getTop());
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return more;
    }

    /**
     * A touch that starts inside a clipped child's bounds but outside its path must reach the views
     * under it: those children are hidden from this one dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(event);
        }
        List<View> passed = new ArrayList<>();
        for (PathInfo info : pathInfos.values()) {
            View child = info.getView();
            float x = event.getX() - child.getLeft();
            float y = event.getY() - child.getTop();
            if (info.clipsTouch() && child.getVisibility() == VISIBLE && x >= 0 && y >= 0 && x < child.getWidth() && y < child.getHeight()
                    && !info.contains(x, y)) {
                passed.add(child);
                child.setVisibility(INVISIBLE);
            }
        }
        boolean handled = super.dispatchTouchEvent(event);
        for (View child : passed) {
            child.setVisibility(VISIBLE);
        }
        return handled;
    }
}

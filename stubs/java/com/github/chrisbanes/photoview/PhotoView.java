// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview.PhotoView): the served
// uk.co.senab.photoview 1.2.4 PhotoView plus getAttacher() and getSuppMatrix().
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoViewAttacher getAttacher() {
        if (attacher == null) {
            attacher = new PhotoViewAttacher(getIPhotoViewImplementation());
        }
        return attacher;
    }

    /** The user's zoom and pan on top of the fitted image; setDisplayMatrix sets the same matrix back. */
    public void getSuppMatrix(Matrix matrix) {
        try {
            Field supp = uk.co.senab.photoview.PhotoViewAttacher.class.getDeclaredField("mSuppMatrix");
            supp.setAccessible(true);
            matrix.set((Matrix) supp.get(getIPhotoViewImplementation()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (attacher != null && !attacher.springbackEnabled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && getScale() < getMinimumScale()) {
            // This is how the stub turns springback off: the view's minimum scale drops to where
            // the pinch ended and stays there, so later zoom-outs may stop at that lower scale
            // rather than the old minimum.
            setMinimumScale(getScale());
        }
        return super.dispatchTouchEvent(event);
    }
}

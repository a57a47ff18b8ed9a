// Stand-in for PhotoView 2.x PhotoViewAttacher: the handle PhotoView.getAttacher() gives, over the
// served uk.co.senab.photoview 1.2.4 attacher.
package com.github.chrisbanes.photoview;

import uk.co.senab.photoview.IPhotoView;

public class PhotoViewAttacher {
    private final IPhotoView attacher;
    boolean springbackEnabled = true;

    PhotoViewAttacher(IPhotoView attacher) {
        this.attacher = attacher;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }

    /** When false, a pinch that ends below the minimum scale stays there instead of animating back. */
    public void setSpringbackEnabled(boolean enabled) {
        springbackEnabled = enabled;
    }
}

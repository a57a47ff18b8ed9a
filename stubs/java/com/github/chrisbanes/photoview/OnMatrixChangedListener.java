// Stand-in for PhotoView 2.x OnMatrixChangedListener: the served 1.2.4 listener under the 2.x name.
package com.github.chrisbanes.photoview;

public interface OnMatrixChangedListener extends uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener {
}

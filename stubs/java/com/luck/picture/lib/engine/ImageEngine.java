// Stand-in for PictureSelector's (app fork) ImageEngine: how the preview loads an image.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    /** url: a file path, a content:// or an http(s) address. */
    void loadImage(Context context, String url, ImageView imageView);
}

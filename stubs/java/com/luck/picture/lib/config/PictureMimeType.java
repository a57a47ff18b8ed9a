// Stand-in for PictureSelector's (app fork) PictureMimeType: media kinds asked for and found.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_ALL = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** The media kind (ofImage or video) of a MIME type such as "image/jpeg". */
    public static int getMimeType(String mimeType) {
        return isHasVideo(mimeType) ? TYPE_VIDEO : TYPE_IMAGE;
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}

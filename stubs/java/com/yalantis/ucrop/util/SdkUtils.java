// Stand-in for uCrop's SdkUtils (bundled with PictureSelector): Android version check.
package com.yalantis.ucrop.util;

import android.os.Build;

public class SdkUtils {

    public static boolean isQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}

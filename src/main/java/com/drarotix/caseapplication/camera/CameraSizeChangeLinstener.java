package com.drarotix.caseapplication.camera;

import android.hardware.Camera;

/**
 * Told the preview size (in the camera's landscape terms) whenever a camera is opened.
 */
public interface CameraSizeChangeLinstener {
    void cameraSizeChange(Camera.Size previewSize);
}

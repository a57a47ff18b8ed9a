/*
 * SurfaceView that owns at most one open android.hardware.Camera. The camera is opened by onStart,
 * surfaceCreated or setSizeChangeLinstener. The preview starts only when both the camera and the
 * surface are ready, so whichever becomes ready second starts it. On each open the camera gets the
 * largest preview size up to 1920 wide, auto focus when supported and a display orientation, and
 * the chosen size goes to the listener. onStop releases the camera; onChange flips the facing and
 * reopens it.
 */
package com.drarotix.caseapplication.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Live camera preview. The host opens and releases the camera with onStart/onStop; onChange
 * switches between the front camera (first, as PhotoActivity's isBack starts) and the back camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Caps the preview width, which bounds the size of the frames.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;

    private Camera camera;
    /**
     * Toggled by onChange and read only when a camera is opened.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Set and cleared by the surface callbacks; startPreview does nothing while it is false.
     */
    private boolean surfaceReady;
    private CameraSizeChangeLinstener sizeChangeLinstener;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Null while no camera could be opened (no permission yet, or the camera is in use).
     */
    public Camera getCamera() {
        return camera;
    }

    /**
     * The host sets this once the camera permission is held, so a camera that onStart could not
     * open is opened here; an open camera reports its size at once.
     */
    public void setSizeChangeLinstener(CameraSizeChangeLinstener listener) {
        this.sizeChangeLinstener = listener;
        // A missing camera is opened here even when the new listener is null.
        if (camera == null) {
            onStart();
        } else if (listener != null) {
            listener.cameraSizeChange(camera.getParameters().getPreviewSize());
        }
    }

    public void onStart() {
        if (camera == null) {
            openCamera();
        }
        startPreview();
    }

    public void onStop() {
        if (camera != null) {
            // The preview is stopped before release, and the field is nulled so the next onStart
            // opens a camera again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void onChange() {
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // The old camera is released before the other one is opened, because a device may allow
        // only one open camera at a time.
        onStop();
        onStart();
    }

    public void focus() {
        if (camera == null) {
            return;
        }
        try {
            // The null callback means the focus result is ignored.
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            // autoFocus fails while the preview is stopped (a frame was taken).
        }
    }

    private void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        // The id < 0 condition ends the loop at the first camera with the wanted facing.
        for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
            }
        }
        try {
            // When no camera has the wanted facing, Camera.open() opens the first back-facing
            // camera, or returns null when there is none.
            camera = id >= 0 ? Camera.open(id) : Camera.open();
        } catch (RuntimeException e) {
            // Camera.open throws when the camera is in use or the permission is not held; camera
            // stays null and a later onStart tries again.
            camera = null;
        }
        if (camera == null) {
            return;
        }
        // The fallback of 90 degrees suits the usual back sensor in portrait, since no CameraInfo
        // matched.
        camera.setDisplayOrientation(id >= 0 ? displayOrientation(info) : 90);
        Camera.Parameters params = camera.getParameters();
        Camera.Size size = choosePreviewSize(params.getSupportedPreviewSizes());
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(params);
        if (sizeChangeLinstener != null) {
            // The size is read back from the camera, so the listener gets the size the camera
            // actually applied.
            sizeChangeLinstener.cameraSizeChange(camera.getParameters().getPreviewSize());
        }
    }

    /**
     * The largest supported size no wider than MAX_PREVIEW_WIDTH (frames are converted to bitmaps).
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                // For example, with 2560x1440, 1920x1080 and 1280x720 offered, 2560 is too wide
                // and 1920x1080 wins by area; a tie keeps the earlier size.
                if (s.width <= MAX_PREVIEW_WIDTH && (best == null || s.width * s.height > best.width * best.height)) {
                    best = s;
                }
            }
        }
        return best;
    }

    private int displayOrientation(Camera.CameraInfo info) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Display rotation constants 0 to 3 become 0 to 270 degrees.
        int degrees = wm.getDefaultDisplay().getRotation() * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the angle is reversed: sensor orientation 270 at
            // rotation 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For example, a back sensor at orientation 90 with the display at rotation 0 gives 90.
        return (info.orientation - degrees + 360) % 360;
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            // Without an attached surface the preview is not started; the next surfaceCreated
            // tries again.
            return;
        }
        camera.startPreview();
        focus();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // Opens the camera if it is missing and starts the preview now that the surface exists.
        onStart();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            // The camera stays open, and the next surfaceCreated restarts the preview through
            // onStart.
            camera.stopPreview();
        }
    }
}

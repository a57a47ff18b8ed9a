// Stand-in for photosdk's DrawMosaicView (com.js.photosdk.mosaic): shows an image fitted in the view;
// finger strokes paint the mosaic image over it (MOSAIC) or wipe painted mosaic off again (ERASER).
package com.js.photosdk.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DrawMosaicView extends View {
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();
    private final float[] point = new float[2];
    private Bitmap background;
    /** The painted strokes, transparent where nothing is painted. */
    private Bitmap mosaicLayer;
    private Canvas layerCanvas;
    private int brushWidth = 20;
    private float lastX;
    private float lastY;

    public DrawMosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
    }

    /** The image to edit; clears painted strokes. */
    public void setMosaicBackgroundResource(Bitmap bitmap) {
        background = bitmap;
        mosaicLayer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(mosaicLayer);
        invalidate();
    }

    /** What MOSAIC strokes paint, the same size as the image (MosaicUtil.getMosaic of it). */
    public void setMosaicResource(Bitmap mosaic) {
        brush.setShader(new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void setMosaicType(MosaicUtil.MosaicType type) {
        brush.setXfermode(type == MosaicUtil.MosaicType.ERASER ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    /** Brush width in dp on screen. */
    public void setMosaicBrushWidth(int width) {
        brushWidth = width;
    }

    /** The image with the painted mosaic, at the image's size; null when there is no image. */
    public Bitmap getMosaicBitmap() {
        if (background == null) {
            return null;
        }
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(mosaicLayer, 0, 0, null);
        return result;
    }

    /** Drops the image and the strokes; the brush goes back to MOSAIC, its width stays. */
    public void reset() {
        background = null;
        mosaicLayer = null;
        layerCanvas = null;
        brush.setShader(null);
        setMosaicType(MosaicUtil.MosaicType.MOSAIC);
        invalidate();
    }

    private void fitImage() {
        toView.setRectToRect(new RectF(0, 0, background.getWidth(), background.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        toView.invert(toBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background == null) {
            return;
        }
        fitImage();
        canvas.save();
        canvas.concat(toView);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(mosaicLayer, 0, 0, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (background == null) {
            return false;
        }
        fitImage();
        point[0] = event.getX();
        point[1] = event.getY();
        toBitmap.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                brush.setStrokeWidth(toBitmap.mapRadius(brushWidth * getResources().getDisplayMetrics().density));
                layerCanvas.drawPoint(point[0], point[1], brush);
                break;
            case MotionEvent.ACTION_MOVE:
                layerCanvas.drawLine(lastX, lastY, point[0], point[1], brush);
                break;
            default:
                return true;
        }
        lastX = point[0];
        lastY = point[1];
        invalidate();
        return true;
    }
}

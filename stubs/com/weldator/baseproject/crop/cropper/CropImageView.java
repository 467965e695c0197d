/*
 * Stand-in for the image cropper library's CropImageView, which the crop screen's layout holds.
 * The served com.vanniktech:android-image-cropper 4.6.0 (com.canhub.cropper.CropImageView) has no
 * saveCropImage, no TOUCH_AREA_* constants and no getter of the crop listener, so this one has
 * only the members CropActivity2 calls: it shows the picked image fitted to the view, keeps a crop
 * rectangle (dragged by its corners or moved from inside, held to the ratio while one is fixed)
 * and saves that part of the image at the asked size to the asked file.
 */
package com.weldator.baseproject.crop.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import v3.OnSetImageUriCompleteListener;
import v3.ServiceResultListener;

public class CropImageView extends View {
    /** The crop rectangle's corners, as a touch finds them. */
    public static final int TOUCH_AREA_TOP_LEFT = 1;
    public static final int TOUCH_AREA_TOP_RIGHT = 2;
    public static final int TOUCH_AREA_BOTTOM_LEFT = 3;
    public static final int TOUCH_AREA_BOTTOM_RIGHT = 4;
    private static final int TOUCH_AREA_INSIDE = 5;

    /** How the asked size applies to the cropped part. */
    public enum RequestSizeOptions {
        /** The cropped part as it is. */
        NONE,
        /** Scaled down, keeping its ratio, until it fits within the asked size. */
        RESIZE_INSIDE,
        /** Scaled to exactly the asked size. */
        RESIZE_EXACT
    }

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Paint shade = new Paint();
    private final Paint frame = new Paint();
    /** The crop rectangle, in the image's pixels. */
    private final RectF crop = new RectF();
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private int touchArea;
    private float lastX;
    private float lastY;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private ServiceResultListener onCropImageCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
    }

    /** The view never zooms into the crop rectangle, so there is nothing to turn on or off. */
    public void setAutoZoomEnabled(boolean enabled) {
    }

    /** Reads the image off the main thread, then shows it with the whole image as the crop. */
    public void setImageUriAsync(Uri uri) {
        Context context = getContext();
        new Thread(() -> {
            Bitmap loaded = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                // an image that can't be read leaves the view empty
            }
            Bitmap image = loaded;
            mainThread.post(() -> {
                bitmap = image;
                if (bitmap != null) {
                    crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    if (fixedAspectRatio) fitAspectRatio();
                }
                invalidate();
            });
        }, "crop-image-load").start();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        if (fixed) fitAspectRatio();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        if (fixedAspectRatio) fitAspectRatio();
    }

    /** The largest rectangle of the ratio, centred on the image, becomes the crop. */
    private void fitAspectRatio() {
        if (bitmap == null) return;
        float width = bitmap.getWidth();
        float height = width * aspectRatioY / aspectRatioX;
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = height * aspectRatioX / aspectRatioY;
        }
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        crop.set(left, top, left + width, top + height);
        invalidate();
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public ServiceResultListener getOnCropImageCompleteListener() {
        return onCropImageCompleteListener;
    }

    public void setOnCropImageCompleteListener(ServiceResultListener listener) {
        onCropImageCompleteListener = listener;
    }

    /**
     * Writes the crop rectangle's part of the image to uri in the given format and quality, sized
     * by options and the asked width and height (0 asks for no size). Nothing is written before an
     * image is shown. The crop listener is then told, on the main thread, the uri or the error.
     */
    public void saveCropImage(int reqWidth, int reqHeight, RequestSizeOptions options, Uri uri,
            Bitmap.CompressFormat compressFormat, int compressQuality) {
        if (bitmap == null) {
            done(uri, new IllegalStateException("No image is shown"));
            return;
        }
        int left = Math.round(crop.left);
        int top = Math.round(crop.top);
        int width = Math.max(1, Math.min(Math.round(crop.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(crop.height()), bitmap.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (reqWidth > 0 && reqHeight > 0 && options == RequestSizeOptions.RESIZE_EXACT) {
            width = reqWidth;
            height = reqHeight;
        } else if (reqWidth > 0 && reqHeight > 0 && options == RequestSizeOptions.RESIZE_INSIDE) {
            float scale = Math.min(1f, Math.min(reqWidth / (float) width, reqHeight / (float) height));
            width = Math.max(1, Math.round(width * scale));
            height = Math.max(1, Math.round(height * scale));
        }
        Bitmap output = Bitmap.createScaledBitmap(cropped, width, height, true);
        try (OutputStream out = getContext().getContentResolver().openOutputStream(uri)) {
            output.compress(compressFormat, compressQuality, out);
        } catch (IOException | RuntimeException e) {
            done(uri, e);
            return;
        }
        done(uri, null);
    }

    private void done(Uri uri, Exception error) {
        ServiceResultListener listener = onCropImageCompleteListener;
        if (listener != null) mainThread.post(() -> listener.onCropImageComplete(this, uri, error));
    }

    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float offsetX() {
        return (getWidth() - bitmap.getWidth() * scale()) / 2;
    }

    private float offsetY() {
        return (getHeight() - bitmap.getHeight() * scale()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float scale = scale();
        canvas.save();
        canvas.translate(offsetX(), offsetY());
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        canvas.drawRect(0, 0, width, crop.top, shade);
        canvas.drawRect(0, crop.bottom, width, height, shade);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, shade);
        canvas.drawRect(crop.right, crop.top, width, crop.bottom, shade);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density / scale);
        canvas.drawRect(crop, frame);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float scale = scale();
        float x = Math.max(0, Math.min(bitmap.getWidth(), (event.getX() - offsetX()) / scale));
        float y = Math.max(0, Math.min(bitmap.getHeight(), (event.getY() - offsetY()) / scale));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = touchAreaAt(x, y, 24 * getResources().getDisplayMetrics().density / scale);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == TOUCH_AREA_INSIDE) {
                    float dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, x - lastX));
                    float dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, y - lastY));
                    crop.offset(dx, dy);
                } else if (touchArea != 0) {
                    moveCorner(x, y);
                }
                invalidate();
                break;
            default:
                touchArea = 0;
        }
        lastX = x;
        lastY = y;
        return touchArea != 0;
    }

    private int touchAreaAt(float x, float y, float reach) {
        boolean left = Math.abs(x - crop.left) <= reach;
        boolean right = Math.abs(x - crop.right) <= reach;
        boolean top = Math.abs(y - crop.top) <= reach;
        boolean bottom = Math.abs(y - crop.bottom) <= reach;
        if (top && left) return TOUCH_AREA_TOP_LEFT;
        if (top && right) return TOUCH_AREA_TOP_RIGHT;
        if (bottom && left) return TOUCH_AREA_BOTTOM_LEFT;
        if (bottom && right) return TOUCH_AREA_BOTTOM_RIGHT;
        return crop.contains(x, y) ? TOUCH_AREA_INSIDE : 0;
    }

    /** The touched corner follows the finger; the opposite corner stays, and so does a fixed ratio. */
    private void moveCorner(float x, float y) {
        boolean leftEdge = touchArea == TOUCH_AREA_TOP_LEFT || touchArea == TOUCH_AREA_BOTTOM_LEFT;
        boolean topEdge = touchArea == TOUCH_AREA_TOP_LEFT || touchArea == TOUCH_AREA_TOP_RIGHT;
        float anchorX = leftEdge ? crop.right : crop.left;
        float anchorY = topEdge ? crop.bottom : crop.top;
        float width = leftEdge ? anchorX - x : x - anchorX;
        float height = topEdge ? anchorY - y : y - anchorY;
        float least = 16;
        if (width < least || height < least) return;
        if (fixedAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            if (width / height > ratio) width = height * ratio;
            else height = width / ratio;
        }
        if (width < least || height < least) return;
        crop.set(leftEdge ? anchorX - width : anchorX, topEdge ? anchorY - height : anchorY,
                leftEdge ? anchorX : anchorX + width, topEdge ? anchorY : anchorY + height);
    }
}

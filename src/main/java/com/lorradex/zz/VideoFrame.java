/*
 * Draws a blurred, low-resolution copy of a TextureView's current frame stretched over this view.
 * onDraw samples the texture at most once every 40 ms, downscales it to 160 px wide, blurs it with
 * the RenderScript intrinsic and keeps the result in cachedBitmap, and draws in between reuse that
 * bitmap. The RenderScript objects exist only between onAttachedToWindow and onDetachedFromWindow,
 * and blur returns null without them, so a refresh outside that span leaves nothing to draw.
 */
package com.lorradex.zz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.TextureView;
import android.view.View;

import com.lorradex.hl.ui.blur.BlurSettings;

public class VideoFrame extends View {

    public final TextureView textureView;

    public final Matrix matrix;

    public RenderScript renderScript;

    public ScriptIntrinsicBlur blurScript;

    /**
     * Elapsed-realtime milliseconds of the last refresh; starting at -1 lets the first draw pass
     * the 40 ms check.
     */
    public long lastDrawTime = -1L;

    public Bitmap cachedBitmap = null;

    /**
     * Height of the sampled bitmap at 160 px width; drawing is skipped while it is 0.
     */
    public int scaledHeight = 0;

    public final BlurSettings blurSettings;

    public VideoFrame(Context context, TextureView textureView, BlurSettings blurSettings) {
        super(context);
        this.textureView = textureView;
        this.matrix = new Matrix();
        this.blurSettings = blurSettings;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Objects from an earlier attach are destroyed before new ones are created, so repeated
        // attaches do not hold two contexts.
        if (renderScript != null) {
            renderScript.destroy();
        }
        if (blurScript != null) {
            blurScript.destroy();
        }
        renderScript = RenderScript.create(getContext());
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long currentTime = SystemClock.elapsedRealtime();
        // Refresh the blurred frame at most every 40 ms; otherwise redraw the cached one
        if (currentTime - lastDrawTime < 40) {
            if (scaledHeight > 0 && cachedBitmap != null && !cachedBitmap.isRecycled()) {
                canvas.save();
                matrix.reset();
                // Stretches the 160 px bitmap to fill the view; a 1080x1920 view over a 160x284
                // bitmap scales by 6.75 across and about 6.76 down.
                matrix.setScale((float)getWidth() / 160, (float)getHeight() / scaledHeight);
                canvas.concat(matrix);
                canvas.drawBitmap(cachedBitmap, 0, 0, null);
                canvas.restore();
            }
            return;
        }
        lastDrawTime = currentTime;
        if (textureView != null && textureView.isAvailable()) {
            // Grab the frame downscaled to a width of 160 px, keeping the aspect ratio
            float textureWidth = textureView.getWidth();
            float divisor = textureWidth / 160;
            // A zero-width texture gives divisor 0, and scaledHeight then keeps its earlier value;
            // a 1080x1920 texture gives divisor 6.75 and height 284.
            if (divisor > 0) {
                scaledHeight = (int)(textureView.getHeight() / divisor);
            }
            if (scaledHeight > 0) {
                Bitmap bitmap = textureView.getBitmap(160, scaledHeight);
                if (bitmap != null) {
                    if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                        cachedBitmap.recycle();
                    }
                    // The old bitmap is recycled first, so if blur returns null nothing is drawn
                    // until a later refresh succeeds.
                    cachedBitmap = blur(bitmap, blurSettings.blurRadius);
                    bitmap.recycle();
                }
            }
        }
        if (scaledHeight > 0 && cachedBitmap != null && !cachedBitmap.isRecycled()) {
            canvas.save();
            matrix.reset();
            matrix.setScale((float)getWidth() / 160, (float)getHeight() / scaledHeight);
            canvas.concat(matrix);
            canvas.drawBitmap(cachedBitmap, 0, 0, null);
            canvas.restore();
        }
    }

    /**
     * Runs the intrinsic blur from an input allocation into an output of the same type and copies
     * it into a bitmap made from input, or returns null when the RenderScript objects are missing
     * or any step throws.
     */
    public Bitmap blur(Bitmap input, float radius) {
        Bitmap result = null;
        try {
            if (renderScript != null && blurScript != null) {
                Allocation tmpIn = Allocation.createFromBitmap(renderScript, input, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
                // The intrinsic accepts radii above 0 up to 25 and throws otherwise, which the
                // catch turns into a null result.
                blurScript.setRadius(radius);
                blurScript.setInput(tmpIn);
                blurScript.forEach(tmpOut);
                result = Bitmap.createBitmap(input);
                tmpOut.copyTo(result);
                tmpOut.destroy();
                tmpIn.destroy();
                return result;
            }
        } catch (Throwable ignore) {
            if (result != null) {
                result.recycle();
            }
        }
        return null;
    }
}

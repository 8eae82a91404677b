/*
 * Renders a square ARGB bitmap holding a filled circle, an optional stroked border and an optional
 * icon centred at a fraction of the size, and wraps it as a BitmapDrawable for the given
 * resources. Both overloads validate first and then draw in the same order, fill then icon. The
 * second overload also checks the border width and draws the border between the fill and the icon,
 * so the icon ends up on top.
 */
package com.valletor.bookkeeping.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    /**
     * 创建一个图像+背景的圆形Drawable
     *
     * @param circleColor   圆形背景颜色
     * @param icon          图像 Drawable
     * @param iconSizeRatio 图像大小相对于背景的比例
     */
    public static BitmapDrawable createCircleDrawableWithIcon( Resources res,int size, int circleColor, Drawable icon, float iconSizeRatio) {
        if (size <= 0) {
            throw new IllegalArgumentException("bitmap size must be > 0!");
        }
        // The ratio must lie in (0, 1], so 0 is rejected and 1 lets the icon fill the whole
        // bitmap.
        if (iconSizeRatio <= 0 || iconSizeRatio > 1) {
            throw new IllegalArgumentException("iconSizeRatio must be between 0 and 1!");
        }
        // ARGB_8888 keeps an alpha channel, so the corners outside the circle stay transparent.
        Bitmap originalBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originalBitmap);

        // 将背景绘制为透明
        canvas.drawColor(Color.TRANSPARENT);

        // Integer division: a size of 51 gives radius 25, so the circle spans 0 to 50 and leaves a
        // one-pixel strip on the right and bottom edges.
        int radius = size / 2;
        // 创建圆形背景
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);
        canvas.drawCircle(radius, radius, radius, circlePaint);

        // 计算图像大小
        if (icon != null) {
            // With size 100 and ratio 0.6, iconSize is 60, left is 20 and right is 80, so the icon
            // covers 20 to 80 on both axes.
            int iconSize = (int) (size * iconSizeRatio);
            int iconLeft = (size - iconSize) / 2;
            int iconRight = iconSize + iconLeft;
            Rect iconBounds = new Rect(iconLeft, iconLeft, iconRight, iconRight);
            // setBounds changes the caller's drawable, and its bounds stay changed after this
            // returns.
            icon.setBounds(iconBounds);
            icon.draw(canvas);
        }

        // Passing res lets the drawable take its density from those resources.
        return new BitmapDrawable(res ,originalBitmap);
    }

    /**
     * 创建一个图像+背景的圆形Drawable
     *
     * @param circleColor   圆形背景颜色
     * @param borderColor   圆形边框颜色
     * @param borderWidth   圆形边框宽度
     * @param icon          图像 Drawable
     * @param iconSizeRatio 图像大小相对于背景的比例
     */
    public static BitmapDrawable createCircleDrawableWithIcon( Resources res,int size, int circleColor, int borderColor, int borderWidth, Drawable icon, float iconSizeRatio) {
        if (size <= 0) {
            throw new IllegalArgumentException("bitmap size must be > 0!");
        }
        // A width of 0 is allowed and skips the border entirely.
        if (borderWidth < 0) {
            throw new IllegalArgumentException("borderWidth must be >= 0!");
        }
        if (iconSizeRatio <= 0 || iconSizeRatio > 1) {
            throw new IllegalArgumentException("iconSizeRatio must be between 0 and 1!");
        }
        Bitmap originalBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originalBitmap);

        // 将背景绘制为透明
        canvas.drawColor(Color.TRANSPARENT);

        int radius = size / 2;
        // 创建圆形背景
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);
        canvas.drawCircle(radius, radius, radius, circlePaint);
        if (borderWidth > 0) {
            // 创建圆形边框线
            circlePaint.reset();
            circlePaint.setAntiAlias(true);
            circlePaint.setDither(true);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setColor(borderColor);
            circlePaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so the radius shrinks by half the width to keep the
            // border inside the bitmap: size 100 and width 4 give radius 48, and the stroke covers
            // 46 to 50 from the centre.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2.0f, circlePaint);
        }
        // 计算图像大小
        if (icon != null) {
            // The icon size ignores the border width, so a large ratio can draw the icon over the
            // border.
            int iconSize = (int) (size * iconSizeRatio);
            int iconLeft = (size - iconSize) / 2;
            int iconRight = iconSize + iconLeft;
            Rect iconBounds = new Rect(iconLeft, iconLeft, iconRight, iconRight);
            icon.setBounds(iconBounds);
            icon.draw(canvas);
        }

        return new BitmapDrawable(res ,originalBitmap);
    }
}

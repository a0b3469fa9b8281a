/*
 * Loads images into ImageViews with Glide, either unchanged or through one of two bitmap
 * transformations: rounded corners after a center crop, or a circle with a border ring. Each
 * transformation reports an id so Glide caches results with different parameters separately.
 */
package com.yx.Pharmacy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 图片加载（Glide 3.7.0）
 */
public class ImageUtils {

    public static void imageShow(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void imageShow(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 圆角图片，radius 单位 px
     */
    public static void cornersImageShow(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs first, so rounding works on a bitmap already cut to the view's size and
        // the radius applies in those pixels.
        Glide.with(context).load(url).bitmapTransform(new CenterCrop(context), new CornersTransformation(context, radius)).into(imageView);
    }

    /**
     * 圆形图片，带 borderWidth（px）宽、borderColor 色的描边
     */
    public static void circleImageShow(Context context, String url, ImageView imageView, int borderWidth, int borderColor) {
        Glide.with(context).load(url).bitmapTransform(new CircleTransformation(context, borderWidth, borderColor)).into(imageView);
    }

    /**
     * Rounds corners at the source bitmap's own size; outWidth and outHeight are not used.
     */
    private static class CornersTransformation extends BitmapTransformation {
        private int radius;

        CornersTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The CLAMP shader paints source pixels straight inside the rounded rectangle; outside
            // it the new bitmap stays transparent.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so each radius caches separately.
            return "corners" + radius;
        }
    }

    private static class CircleTransformation extends BitmapTransformation {
        private int borderWidth;
        private int borderColor;

        CircleTransformation(Context context, int borderWidth, int borderColor) {
            super(context);
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Example: a 200 x 300 source is center-cropped to 200 x 200 and drawn as a circle of
            // radius 100.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = TransformationUtils.centerCrop(null, source, size, size);
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke straddles its path, so the radius is pulled in by half the width; width 4
            // gives radius 98 and a ring spanning 96 to 100, inside the bitmap.
            canvas.drawCircle(r, r, r - borderWidth / 2f, border);
            return result;
        }

        @Override
        public String getId() {
            // Color joins width in the key so a ring of another color is not served from cache.
            return "circle" + borderWidth + "_" + borderColor;
        }
    }
}

/*
 * Turns a bitmap into a circular image for Glide by center-cropping it to a square and painting
 * that square through a circular, anti-aliased shader onto an ARGB_8888 bitmap taken from Glide's
 * pool. One static seed string is decrypted once at class load and drives both the disk cache key
 * and hashCode. equals treats every instance as the same transformation.
 */
package com.music.youngradiopro.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

// 圆形图片加载
public class CircleCropTransform extends BitmapTransformation {

    /**
     * Decrypted once when the class loads; the same value feeds updateDiskCacheKey (as bytes) and
     * hashCode.
     */
    private static final String cacheKeySeed = ConfigHelper.decryptAes("",
            "");
    private static byte[] keyBytes;

    static {
        try {
            // If the conversion throws, keyBytes stays null and the exception is only printed.
            keyBytes = cacheKeySeed.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Example: a 300x200 source gives size 200, x = 50 and y = 0, so the middle 200x200 square
        // is kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // A pooled bitmap is reused when available, and a new one is allocated only when the pool
        // returns null.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The circle is centered in the square and touches all four edges, so only pixels inside
        // it are painted.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(keyBytes);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap b, int i, int i2) {
        return cropCircle(pool, b);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransform;
    }

    @Override
    public int hashCode() {
        return cacheKeySeed.hashCode();
    }
}

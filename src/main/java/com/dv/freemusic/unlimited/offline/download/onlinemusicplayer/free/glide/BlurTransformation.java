/*
 * Implements a Glide bitmap transformation as a separable sliding-window box blur. transform draws
 * the source into a pool bitmap scaled by 1/mSampling, then calls blurRowsAndTranspose four times;
 * each call blurs rows and writes them transposed, so the second call of a pass blurs what were
 * columns and turns the image upright again. equals, hashCode and updateDiskCacheKey depend only
 * on radius and sampling, so Glide's caches treat two instances with the same settings as one
 * transformation.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs an image: it is first scaled down by the sampling factor, then box-blurred twice in each
 * direction with the given radius, which comes close to a Gaussian blur.
 */
public class BlurTransformation extends BitmapTransformation {
    /**
     * Goes into the hash and the disk cache key, so other transformations with the same numbers
     * get different keys.
     */
    private static final String ID = "com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.glide.BlurTransformation";
    private static final int DEFAULT_RADIUS = 25;
    private static final int DEFAULT_SAMPLING = 1;
    private static final int PASSES = 2;

    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context) {
        this(context, DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        // Both are floored at 1: a radius of 0 or less becomes 1, and a sampling of 0 would
        // otherwise divide by zero in transform.
        mRadius = Math.max(radius, 1);
        mSampling = Math.max(sampling, 1);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division floored at one pixel: 1000x600 with sampling 4 gives 250x150, and a
        // 3-pixel-wide image with sampling 4 still gets width 1.
        int width = Math.max(toTransform.getWidth() / mSampling, 1);
        int height = Math.max(toTransform.getHeight() / mSampling, 1);
        // pool.get returns a bitmap of exactly this size with only transparent pixels, and it
        // becomes the result.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas shrinks the source to fit the smaller bitmap; the filter flag samples
        // smoothly instead of picking the nearest pixel.
        canvas.scale(1f / mSampling, 1f / mSampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        // Both buffers hold width*height ints, which fits the image in either orientation.
        int[] pixels = new int[width * height];
        int[] transposed = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // After each pair of calls the data is back in pixels and upright, which is why setPixels
        // can read it with stride width.
        for (int i = 0; i < PASSES; i++) {
            blurRowsAndTranspose(pixels, transposed, width, height, mRadius);
            blurRowsAndTranspose(transposed, pixels, height, width, mRadius);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel of in (w x h) with its radius neighbours on the same row, edges repeated,
     * and writes the result transposed into out (h x w).
     */
    private static void blurRowsAndTranspose(int[] in, int[] out, int w, int h, int radius) {
        // Window width: radius 25 gives 51 pixels, and each sum is divided by 51.
        int div = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sumA = 0, sumR = 0, sumG = 0, sumB = 0;
            // Primes the window for x = 0 over -radius..radius; clamp repeats the edge, so with
            // radius 2 and row a,b,c the window is a,a,a,b,c.
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + clamp(i, w)];
                // >>> keeps alpha unsigned (0..255); the other channels are masked after the
                // shift.
                sumA += p >>> 24;
                sumR += (p >> 16) & 0xff;
                sumG += (p >> 8) & 0xff;
                sumB += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Writes at row x, column y of the h x w output, i.e. transposed; integer division
                // rounds each average down.
                out[x * h + y] = (sumA / div) << 24 | (sumR / div) << 16 | (sumG / div) << 8 | (sumB / div);
                // Slides the window one step: drop the pixel at x-radius, add the one at
                // x+radius+1, both clamped, so each pixel costs the same work whatever the radius.
                int pOut = in[row + clamp(x - radius, w)];
                int pIn = in[row + clamp(x + radius + 1, w)];
                sumA += (pIn >>> 24) - (pOut >>> 24);
                sumR += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                sumG += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                sumB += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    /**
     * Repeats the edge pixel: index -3 becomes 0, and index size+2 becomes size-1.
     */
    private static int clamp(int index, int size) {
        return index < 0 ? 0 : (index >= size ? size - 1 : index);
    }

    @Override
    public boolean equals(Object o) {
        // Only the settings count, matching hashCode and the disk cache key.
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).mRadius == mRadius
                && ((BlurTransformation) o).mSampling == mSampling;
    }

    @Override
    public int hashCode() {
        // Radius 25 and sampling 1 add 25010 to the hash of ID.
        return ID.hashCode() + mRadius * 1000 + mSampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID, radius, a comma and sampling; the comma keeps radius 1 with sampling
        // 12 apart from radius 11 with sampling 2.
        messageDigest.update((ID + mRadius + "," + mSampling).getBytes(Charset.forName("UTF-8")));
    }
}

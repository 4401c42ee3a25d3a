/*
 * Glide passes each decoded bitmap to transform, which cuts the largest centred square, paints it
 * as a circle onto a pooled or new ARGB_8888 bitmap and, when saving is on, also writes that
 * circle to disk. getId sets the cache key, so instances with different save or path settings
 * cache their results apart.
 */
package com.belviria.guoxue.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a Glide image to a centred circle; with save set it also writes the circle as PNG to
 * filePath (the user's head picture).
 */
public class GlideCircleTransform extends BitmapTransformation {
    private final boolean save;
    private final String filePath;

    /**
     * Never writes a file, because save is false and the path is null.
     */
    public GlideCircleTransform(Context context) {
        this(context, false, null);
    }

    public GlideCircleTransform(Context context, boolean save, String filePath) {
        super(context);
        this.save = save;
        this.filePath = filePath;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // For a 300x200 bitmap, size is 200, x is (300-200)/2 = 50 and y is 0, so the square is
        // cut from the middle columns.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // Reuses a bitmap from Glide's pool when one of this size and config is free, and
        // allocates a new one otherwise.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the square pixel for pixel, because the result has the same size; CLAMP
        // only affects the rim of the circle.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        // With size 200 the circle has its centre at (100,100) and radius 100, so it touches all
        // four edges and the corners stay transparent.
        new Canvas(result).drawCircle(r, r, r, paint);
        if (save && filePath != null) {
            File file = new File(filePath);
            // filePath needs a parent folder part; mkdirs creates that folder when it is missing.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect and the saved file
                // keeps the transparent corners.
                result.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException ignored) {
                // the head is still shown; only the saved copy is missing
            }
        }
        return result;
    }

    @Override
    public String getId() {
        // The plain instance gives the class name followed by "falsenull".
        return "com.belviria.guoxue.utils.GlideCircleTransform" + save + filePath;
    }
}

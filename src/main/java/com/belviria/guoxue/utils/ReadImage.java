package com.belviria.guoxue.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a drawable with little memory, for the frame-by-frame animations.
 */
public class ReadImage {

    /** The drawable's bitmap in RGB_565, or null for id 0. */
    public static Bitmap readBitMap(Context context, int resId) {
        if (resId == 0) return null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}

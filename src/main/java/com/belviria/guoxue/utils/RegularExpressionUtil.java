package com.belviria.guoxue.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

/**
 * Turns the emoji tags of Expression.describe in a text into their pictures.
 */
public class RegularExpressionUtil {
    private static Context context;

    /** Must run before change, with a context whose resources hold the emoji drawables. */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static SpannableString change(String text) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        if (context == null || text == null) return ss;
        for (int i = 0; i < Expression.describe.length; i++) {
            String tag = Expression.describe[i];
            for (int at = text.indexOf(tag); at >= 0; at = text.indexOf(tag, at + tag.length())) {
                Drawable d = context.getResources().getDrawable(Expression.drawable[i]);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                ss.setSpan(new ImageSpan(d), at, at + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }
}

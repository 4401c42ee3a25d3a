/*
 * Draws a fixed-size bar of 90 by 14 dp, converted to pixels once in the constructor. onDraw
 * paints a dark rounded track, then a green rounded fill over it when both max and progress are
 * positive. Each setter calls invalidate, so the next draw shows the new value.
 */
package com.belviria.guoxue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The experience bar of the header: a rounded bar whose filled part is progress/max.
 */
public class XView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int widthImg;
    private final int heightImg;
    private int progress;
    private int max;

    public XView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        widthImg = (int) (90 * density);
        heightImg = (int) (14 * density);
    }

    /** The bar's width in pixels. */
    public int getWidthImg() {
        return widthImg;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so layout sizes such as match_parent do not change the
        // bar's size.
        setMeasuredDimension(widthImg, heightImg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius makes both ends fully round.
        float r = heightImg / 2f;
        paint.setColor(Color.rgb(0x5D, 0x40, 0x37));
        rect.set(0, 0, widthImg, heightImg);
        canvas.drawRoundRect(rect, r, r, paint);
        // This check skips a division by a zero max and skips drawing a fill that would be empty
        // or negative.
        if (max > 0 && progress > 0) {
            paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
            // Progress is capped at max, then scaled. With a 270 px bar, progress 30 of max 90
            // gives 270 × 30 / 90 = 90 px, and progress 120 fills the whole bar.
            rect.right = widthImg * Math.min(progress, max) / (float) max;
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}

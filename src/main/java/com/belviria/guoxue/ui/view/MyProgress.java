/*
 * Draws a circular progress indicator from two bitmaps. The background bitmap is drawn whole, then
 * a pie slice sized by the percent masks the foreground bitmap so it shows only inside the slice,
 * and the percent is written as text near the middle. setProgress stores the value and
 * invalidates, which leads to onDraw redrawing everything. The three constructors repeat the same
 * setup, and the three-argument one also picks black text and a bold sans-serif face.
 */
package com.belviria.guoxue.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.belviria.guoxue.R;

/**
 * 圆形进度条
 */

public class MyProgress extends View {

    private Bitmap bmpForbg;//前景
    private Bitmap bmpBg;//背景
    private Context context;

    private PorterDuffXfermode mMode;//混合模式
    private RectF mOval;//用来画圆形的矩形
    private Paint mXferPaint;//画笔
    private int mPercent;//百分比
    private Paint paint;//写字的画笔
    private Rect targetRect;//文字绘制的区域

    private Paint.FontMetricsInt fontMetrics;//文字高度数据

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is painted as is with no transfer mode. The slice and foreground then go
        // into an offscreen layer the size of that bitmap, so SRC_IN masks the foreground only
        // against the slice and not against the background already on the canvas.
        mXferPaint.setXfermode(null);
        //绘制底部背景
        canvas.drawBitmap(bmpBg, 0, 0, mXferPaint);
        //记录图层
        int saveCount = canvas.saveLayer(0, 0, bmpBg.getWidth(), bmpBg.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        //重新设置（每次刷新位置会发生变化）
        mOval.left = 0;
        mOval.top = 0;
        mOval.right = bmpBg.getWidth() + 0;
        mOval.bottom = bmpBg.getHeight() + 0;

        //绘制扇形
        mXferPaint.setXfermode(null);
        // Integer arithmetic: 25 gives 90 degrees, and 150 wraps to 50 and gives 180. 100 would
        // wrap to 0, which the next line replaces with a full 360. A negative percent keeps its
        // sign under % and sweeps the other way.
        float am = (mPercent % 100) * 360 / 100;
        // Start angle 90 is the bottom of the oval, since Canvas angles run clockwise from the
        // right. useCenter true makes the arc a filled pie slice.
        canvas.drawArc(mOval, 90, mPercent == 100 ? 360 : am, true, mXferPaint);

        //绘制前景
        mXferPaint.setXfermode(mMode);
        canvas.drawBitmap(bmpForbg, 0, 0, mXferPaint);

        //绘制文字
        int baseline = targetRect.top + (targetRect.bottom - targetRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // These text settings are applied on every draw, so the colour and size chosen in the
        // constructors are overwritten here with black and the x13 dimension.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(30);
        paint.setTextSize(context.getResources().getDimension(R.dimen.x13));
        // Align.CENTER centres the text on a point 5 pixels right of and 10 pixels below the
        // view's middle. It is drawn inside the layer before the layer is merged back.
        canvas.drawText(mPercent + "%", getWidth() / 2 + 5, getHeight() / 2 + 10, paint != null ? paint : new Paint());

        canvas.restoreToCount(saveCount);
    }

    public MyProgress(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        bmpBg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ds_ddt_yuan);
        bmpForbg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sd_jdt_lv);
        mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mXferPaint = new Paint();
        mXferPaint.setColor(Color.RED);
        mXferPaint.setXfermode(mMode);
        mOval = new RectF();
        mOval.left = 0;
        mOval.top = 0;
        mPercent = 0;

        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.white));
        paint.setTextSize(24);

        targetRect = new Rect(0, 0, bmpBg.getWidth(), bmpBg.getHeight());
        fontMetrics = paint.getFontMetricsInt();
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setFocusable(true);
        bmpBg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ds_ddt_yuan);
        bmpForbg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sd_jdt_lv);
        mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mXferPaint = new Paint();
        mXferPaint.setColor(Color.RED);
        mXferPaint.setXfermode(mMode);
        mOval = new RectF();
        mOval.left = 0;
        mOval.top = 0;
        mPercent = 0;

        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.white));
        paint.setTextSize(24);

        targetRect = new Rect(0, 0, bmpBg.getWidth(), bmpBg.getHeight());
        fontMetrics = paint.getFontMetricsInt();
    }

    public MyProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setFocusable(true);
        bmpBg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ds_ddt_yuan);
        bmpForbg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sd_jdt_lv);
        mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mXferPaint = new Paint();
        mXferPaint.setColor(Color.RED);
        mXferPaint.setXfermode(mMode);
        mOval = new RectF();
        mOval.left = 0;
        mOval.top = 0;
        mPercent = 0;

        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.black));
        paint.setTextSize(24);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(font);
        targetRect = new Rect(0, 0, bmpBg.getWidth(), bmpBg.getHeight());
        fontMetrics = paint.getFontMetricsInt();
    }

    /**
     * There is no range check: onDraw uses the value as given, and only exactly 100 shows a full
     * circle.
     */
    public void setProgress(int progress) {
        mPercent = progress;
        invalidate();
    }
}

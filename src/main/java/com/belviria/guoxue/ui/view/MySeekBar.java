/*
 * Draws a pie-shaped progress mask over a bitmap centred horizontally on the screen. The
 * background bitmap goes down first, then a slice in an offscreen layer, then the foreground
 * bitmap kept only inside the slice. Every touch event moves the percent on by one and redraws.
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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.belviria.guoxue.R;
import com.belviria.guoxue.utils.Test;

/**
 * 圆形进度条
 */


public class MySeekBar extends View {
    private Bitmap bmpForbg;//前景
    private Bitmap bmpBg;//背景
    private Context context;

    private PorterDuffXfermode mMode;//混合模式
    private RectF mOval;//用来画圆形的矩形
    private Paint mXferPaint;//画笔
    private int mPercent;//百分比
    private Paint paint;//写字的画笔
    private Rect targetRect;//文字绘制的区域

    //进度条左侧起始位置
    private float x = 0;
    private float y = 0;

    private Paint.FontMetricsInt fontMetrics;//文字高度数据

    @Override
    protected void onDraw(Canvas canvas) {
        // The background goes down outside the layer saved next, so the slice and masked
        // foreground are composed in that layer, from x to the measured width, apart from it.
        mXferPaint.setXfermode(null);
        //绘制底部背景
        canvas.drawBitmap(bmpBg, (int) x, 0, mXferPaint);

        //下面的方法属于记录图层（用来度量进度，不可缺少）
        int saveCount = canvas.saveLayer((int) x, 0, getMeasuredWidth(), bmpBg.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        //重新设置（每次刷新位置会发生变化）
        mOval.left = (int) x;
        mOval.top = 0;
        // The oval runs from x to the measured width and down to the bitmap height, so the slice's
        // shape follows the view width rather than the bitmap's.
        mOval.right = getMeasuredWidth() + 0;
        mOval.bottom = bmpBg.getHeight() + 0;

        //绘制扇形
        Test.log("自定义进度条", "宽度：" + getMeasuredWidth());
        // Sweep is mPercent * 360 / 100 in integer degrees, starting at 0, the right side.
        canvas.drawArc(mOval, 0, mPercent * 360 / 100, true, mXferPaint);

        //绘制前景
        mXferPaint.setXfermode(mMode);
        // SRC_IN keeps the foreground only where the arc was drawn.
        canvas.drawBitmap(bmpForbg, x, 0, mXferPaint);

        //下面的方法也属于记录图层（不可缺少）
        canvas.restoreToCount(saveCount);
    }

    public MySeekBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        setFocusable(true);
        bmpBg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sd_jdt_zy_pre);
        bmpForbg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sd_jdt_zy_nor);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();//屏幕宽度
        int height = wm.getDefaultDisplay().getHeight();//屏幕高度
        // Left edge that centres the background on the screen, in integer pixels: a 1080 pixel
        // wide screen and a 200 pixel bitmap give 440.
        x = width / 2 - bmpBg.getWidth() / 2;
        mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mXferPaint = new Paint();
        mXferPaint.setColor(Color.RED);
        mXferPaint.setXfermode(mMode);
        mOval = new RectF();
        mOval.left = x;
        mOval.top = 0;
        mPercent = 0;

        paint = new Paint();
        targetRect = new Rect((int) x, 0, getMeasuredWidth(), bmpBg.getHeight());
        fontMetrics = paint.getFontMetricsInt();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every MotionEvent counts, move events included, and the modulo keeps the value between 0
        // and 99. The sweep therefore peaks at 356 degrees, which is 99 * 360 / 100, then drops
        // back to 0.
        mPercent += 1;
        mPercent = mPercent % 100;
        invalidate();
        return true;
    }
}

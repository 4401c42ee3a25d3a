/*
 * Draws one lyric line centred in the view, with a highlight colour that sweeps across it from
 * left to right over a set duration, and can draw a three-dot countdown to its left. show() starts
 * an RxJava interval whose ticks pass through the Handler, which moves the two gradient stops
 * forward and asks for a redraw. onDraw builds a LinearGradient from those stops, and once the end
 * stop reaches 1 it tells the OnDrawEndListener and calls reset. setRead(true) or startRead() runs
 * a separate one-second timer that lights one dot per tick and reports each tick to
 * OnReadCallBack. pauase() holds the stops still while the timer keeps running, start() lets them
 * move again, and reset() or stop() cancels both timers and puts the stops back at their starting
 * values.
 */
package com.belviria.guoxue.ui.view.lyric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.belviria.guoxue.R;
import com.belviria.guoxue.rxjava.RxUtils;
import com.belviria.guoxue.utils.Action0Class;
import com.belviria.guoxue.utils.Test;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import utils.ViewUtils;

public class LyricTextView extends TextView {

    /**
     * Gradient stops as fractions of the text width: text left of gradientStart is in the
     * highlight colour, text right of gradientEnd is in the default colour, and the part between
     * is blended; the 0.01 gap keeps the end stop ahead of the start stop.
     */
    private float gradientStart = 0, gradientEnd = 0.01f;
    /**
     * Line drawn by onDraw, set only through setText(String) and returned by getText; it is kept
     * apart from the TextView's own text.
     */
    private String text = "";
    private int mHeightLightColor = ContextCompat.getColor(getContext(),
            R.color.text_checked);
    private int mColorDefault = ContextCompat.getColor(getContext(),
            R.color.white);
    /**
     * Length of the sweep in ms; startD reads it to pick the tick period, so it has to be set
     * before show().
     */
    long duration = 0;
    /**
     * The dots are drawn only when both isShow and isRead are true; show() clears isShow.
     */
    private boolean isShow = false;
    /**
     * True while the sweep timer should run; the handler cancels Sub on the first tick that
     * arrives after this turns false.
     */
    private boolean isDrawing = false;
    /**
     * Text size in sp, converted to pixels on every onDraw.
     */
    private int textSize = 16;
    private boolean isPause = false;
    private boolean isRead = false;
    private int index = 0;
    /**
     * Countdown dots lit so far; the first tick sets read3 (leftmost dot, x - 90), then read2,
     * then read1 (x - 30).
     */
    private boolean read1 = false, read2 = false, read3 = false;
    private OnReadCallBack callBack;
    private OnDrawEndListener mListener;
    private OnDrawStartListener mStartListener;
    /**
     * Sweep timer; startD starts a new one only when this is null or already unsubscribed.
     */
    private Subscription Sub;

    /**
     * Receives each animation tick. Once drawing has stopped it cancels the timer. Otherwise it
     * advances the sweep one step and requests a redraw.
     */
    private
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isDrawing) {
                RxUtils.unsubscribe(Sub);
            } else {
                // While paused the stops stay where they are, but the view is still redrawn on
                // every tick.
                if (!isPause) {
                    gradientStart += (float) 1 / num;
                    gradientEnd += (float) 1 / num;
                }
                LyricTextView.this.postInvalidate();
            }
        }
    };
    /**
     * Countdown timer started by startRead and cancelled by reset.
     */
    Subscription startRead;

    public LyricTextView(Context context) {
        super(context);
        init(context);
    }

    public LyricTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public java.lang.String getText() {
        return text;
    }

    public void stop() {
        reset();
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setCallBack(OnReadCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Setting true starts or restarts the countdown through startRead; setting false hides the
     * dots but does not stop a countdown that is already running.
     */
    public void setRead(boolean read) {
        isRead = read;
        if (isRead) {
            Logger.i("开始执行预备点倒计时");
            startRead();
        }
        invalidate();
    }

    /**
     * Only keeps the stops from moving: the timer keeps ticking, and onDraw keeps the last shader
     * and skips the end check.
     */
    public void pauase() {
        isPause = true;
    }

    /**
     * Lets the stops move again; it does not start the timer, which is the job of show().
     */
    public void start() {
        isPause = false;
    }

    private Context mContext;

    /**
     * mPaint draws the text and carries the gradient shader.
     */
    private void init(Context context) {
        mContext = context;
        mPaint = new Paint();
    }

    public void setOnDrawEndListener(OnDrawEndListener l) {
        mListener = l;
    }

    public void setOnDrawStartListener(OnDrawStartListener l) {
        mStartListener = l;
    }

    /**
     * Overloads TextView's setText(CharSequence), so String arguments land here and are only
     * stored for onDraw; nothing here asks for a redraw.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setHeightLightColor(int resId) {
        mHeightLightColor = ContextCompat.getColor(getContext(), resId);
    }

    /**
     * Accepts a colour string such as #RRGGBB; Color.parseColor throws IllegalArgumentException
     * for a string it does not recognise.
     */
    public void setHeightLightColor(String color) {
        mHeightLightColor = Color.parseColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Runs a countdown of four ticks one second apart, the first one second after subscribing.
     */
    public void startRead() {
        // A countdown that is still running is cancelled and its dots cleared before a new one
        // starts.
        if (startRead != null && !startRead.isUnsubscribed()) {
            startRead.unsubscribe();
            read1 = false;
            read2 = false;
            read3 = false;
        }
        // Ticks carry 0 to 3; because they are observed on the main thread, the subscriber can
        // call invalidate() directly.
        startRead
                = Observable
                .interval(1, 1, TimeUnit.SECONDS)
                .limit(4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(new Action0Class<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        Logger.e("错误");
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        isRead = true;
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // isRead ends false only when all three dots were lit, which takes the
                        // first three ticks; a countdown cut short leaves isRead true.
                        if (read1 && read2 && read3)
                            isRead = false;
                        else
                            isRead = true;
                        read1 = false;
                        read2 = false;
                        read3 = false;
                    }
                })
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The tick index plus one maps 1 to read3, 2 to read2 and 3 to read1; the
                        // fourth tick (4) lights nothing but is still reported.
                        switch (aLong.intValue() + 1) {
                            case 3:
                                read1 = true;
                                break;
                            case 2:
                                read2 = true;
                                break;
                            case 1:
                                read3 = true;
                                break;
                        }
                        invalidate();
                        // Needs callBack to be set and the tag's string form to parse as an int;
                        // the count passed on is the zero-based tick index.
                        callBack.onCallBack(Integer.parseInt(getTag().toString()), aLong.intValue());
                    }
                });
    }

    /**
     * Number of steps in one sweep, set by startD to 50 or 100.
     */
    private int num;
    private Paint mPaint, mReadPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The sweep advances per tick in the handler, not per onDraw. Steps
        // of 1/num carry gradientEnd from 0.01 past 1 in about num ticks. For example, duration
        // 3000 gives num 100 and a 30 ms tick, so the sweep takes about 3 s.
        // At the finish the end listener fires once and is dropped, so it must be set again for
        // the next run. Both stops end at 0, leaving the line in the default colour.
        if (gradientEnd >= 1.000 && !isPause) {
            if (mListener != null) {
                if (getTag() instanceof Integer) {
                    mListener.onEnd((Integer) getTag());
                } else {
                    mListener.onEnd(0);
                }
                mListener = null;
            } else {
                Test.log("动画结束功能", "mListener == NULL");
            }
            reset();
            gradientStart = 0;
            gradientEnd = 0;
        }
        Rect bounds = new Rect();
        mPaint.setTextSize(ViewUtils.sp2px(getContext(), textSize));
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // Centres the font box vertically: a height of 100 with top -20 and bottom 5 gives (100 -
        // 5 - 20) / 2 + 20 = 57.
        int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // The gradient spans the width of the text as measured with mPaint, the paint it is
        // drawn with.
        float len = mPaint.measureText(text);

        int[] colors = {mHeightLightColor, mColorDefault};//线性渲染
        float[] positions = {gradientStart, gradientEnd};
        // Starts the text so that its measured bounds are centred horizontally; the dots are
        // placed relative to this x.
        int x = getMeasuredWidth() / 2 - bounds.width() / 2;
        Log.d("HaiChecker", "x + len = " + (x + len)
                + "float1 = " + gradientStart + ",float2 = " + gradientEnd);
        // While paused no new shader is set, so the paint keeps the last one and the sweep is
        // drawn frozen.
        if (!isPause) {
            Shader shader = new LinearGradient(x,
                    0, x + len,
                    0, colors, positions,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(shader);
        }
        canvas.drawText(text, x, baseline, mPaint);
        // The three dots have radius 8 and sit 30, 60 and 90 px left of the text; each is green
        // once its flag is set and in the ga colour otherwise.
        if (isRead && isShow) {
            mReadPaint = new Paint();
            mReadPaint.setAntiAlias(true);
            if (read1) {
                mReadPaint.setColor(ContextCompat.getColor(mContext, R.color.green));
                canvas.drawCircle(x - 30,
                        getMeasuredHeight() / 2,
                        8.0f, mReadPaint);
            } else {
                mReadPaint.setColor(ContextCompat.getColor(mContext, R.color.ga));
                canvas.drawCircle(x - 30,
                        getMeasuredHeight() / 2,
                        8.0f, mReadPaint);
            }
            if (read2) {
                mReadPaint.setColor(ContextCompat.getColor(mContext, R.color.green));
                canvas.drawCircle(x - 60,
                        getMeasuredHeight() / 2,
                        8.0f, mReadPaint);
            } else {
                mReadPaint.setColor(ContextCompat.getColor(mContext, R.color.ga));
                canvas.drawCircle(x - 60,
                        getMeasuredHeight() / 2,
                        8.0f, mReadPaint);
            }
            if (read3) {
                mReadPaint.setColor(ContextCompat.getColor(mContext, R.color.green));
                canvas.drawCircle(x - 90,
                        getMeasuredHeight() / 2,
                        8.0f, mReadPaint);
            } else {
                mReadPaint.setColor(ContextCompat.getColor(mContext, R.color.ga));
                canvas.drawCircle(x - 90,
                        getMeasuredHeight() / 2,
                        8.0f, mReadPaint);
            }
        }
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Hides the countdown dots and starts the sweep. onStart is sent from doOnSubscribe when
     * startD begins a new timer, and from here otherwise, so a listener is called once.
     */
    public void show() {
        isShow = false;
        boolean running = Sub != null && !Sub.isUnsubscribed();
        startD();
        if (mStartListener != null && running) {
            mStartListener.onStart(this);
        }
    }

    /**
     * Starts the sweep timer only if none is running, so calling show() again while a sweep runs
     * does not add a second timer or double the speed.
     */
    private void
    startD() {
        if (Sub == null || Sub.isUnsubscribed()) {
            isDrawing = true;
            // Lines of up to one second use 50 steps; longer ones use 100. The period duration /
            // num is integer division: 800 ms gives 16 ms; under 50 ms it is held at 1 ms.
            if (duration <= 1000) {
                num = 50;
            } else {
                num = 100;
            }
            Logger.d("开始动画:%s", duration / num);
            Subscriber<Long> durationSub =
                    new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error sets both stops to 1, so the next unpaused onDraw treats
                            // the sweep as finished, notifies the end listener and resets.
                            gradientStart = 1;
                            gradientEnd = 1;
                            postInvalidate();
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Each tick is posted to the handler, whose checks of isDrawing and
                            // isPause decide whether the stops move; the handler does not read the
                            // message's what or obj.
                            handler.sendMessage(
                                    handler.obtainMessage(0, 1));
                        }
                    };
            Sub = Observable
                    .interval(Math.max(1, duration / num), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .doOnError(new Action0Class<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.e("错误：%s", throwable.getMessage());
                            throwable.printStackTrace();
                        }
                    })
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (mStartListener != null) {
                                mStartListener.onStart(LyricTextView.this);
                            }
                        }
                    })
                    .subscribe(durationSub);
        }
    }

    /**
     * Size in sp; it takes effect at the next onDraw and does not call TextView's
     * setTextSize(float).
     */
    public void setTextSize(int size) {
        textSize = size;
    }

    @Override
    protected void onDetachedFromWindow() {
        // reset cancels both timers; removing queued messages keeps ticks already posted from
        // redrawing a detached view.
        reset();
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private void update() {
        LyricTextView.this.postInvalidate();
    }

    /**
     * Puts the view back in its state before a sweep: flags cleared, stops at 0 and 0.01, both
     * timers cancelled and isDrawing false. isRead is set true, so the dots come back, all in the
     * ga colour, as soon as isShow is true.
     */
    public void reset() {
        read1 = false;
        read2 = false;
        read3 = false;
        isRead = true;
        isPause = false;
        gradientStart = 0;
        gradientEnd = 0.01f;
        RxUtils.unsubscribe(Sub);
        RxUtils.unsubscribe(startRead);
        isDrawing = false;
        setTextColor(mColorDefault);
        postInvalidate();
    }

    /**
     * Changes the colour to the right of the end stop from the next redraw, which this call
     * requests.
     */
    public void setDefaultColor(int color) {
        mColorDefault = color;
        postInvalidate();
    }

    public boolean isDrawing() {
        return isDrawing;
    }

    /**
     * The id passed in is the view's tag when that tag is an Integer, and 0 otherwise.
     */
    public interface OnDrawEndListener {

        void onEnd(int id);
    }

    public interface OnDrawStartListener {

        void onStart(LyricTextView lyricTextView);
    }

    /**
     * Receives the view's tag as an int and the zero-based countdown tick, once for each of the
     * four ticks.
     */
    public interface OnReadCallBack {

        void onCallBack(int id, int count);
    }

    public static int count = 0;
}

/*
 * Plays a one-shot 13-frame level-up animation on an ImageView and then notifies the caller. init
 * fills the frame table, builds the Handler that swaps frames, and starts a Timer whose background
 * ticks post messages to that Handler. The Handler loads each frame and frees the previous bitmap.
 * After one full cycle it cancels the timer, fires the callback and hides the view.
 */
package com.belviria.guoxue.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.belviria.guoxue.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 升级动画
 */
public class ShengJiDongHua {

    Context context;
    ImageView imageView;

    private Timer timer;

    private int[] frameArray = new int[13];

    private int frameRate = 100;

    private int frameNum = 13;

    private int stepCount = 0;

    private Handler dataHandler;

    private Bitmap frameBitmap;

    private int count;

    public ShengJiDongHua(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;

    }

    public void init(onCallBack callBack) {
        frameArray[0] = R.drawable.sj_0001;
        frameArray[1] = R.drawable.sj_0002;
        frameArray[2] = R.drawable.sj_0003;
        frameArray[3] = R.drawable.sj_0004;
        frameArray[4] = R.drawable.sj_0005;
        frameArray[5] = R.drawable.sj_0006;
        frameArray[6] = R.drawable.sj_0007;
        frameArray[7] = R.drawable.sj_0008;
        frameArray[8] = R.drawable.sj_0009;
        frameArray[9] = R.drawable.sj_0010;
        frameArray[10] = R.drawable.sj_0011;
        frameArray[11] = R.drawable.sj_0012;
        frameArray[12] = R.drawable.sj_0013;

        // The Handler must exist before the timer starts, because the first tick runs immediately
        // and sends through dataHandler.
        processHandler(callBack);

        startFrame();
    }


    // 处理 Handler
    private void processHandler(final onCallBack callBack) {
        imageView.setVisibility(View.VISIBLE);
        // Created without a Looper argument, so it binds to the calling thread's Looper; init must
        // run on a thread that has one, such as the main thread.
        dataHandler = new Handler() {
            // Ticks already queued when the timer is cancelled still arrive, and this flag turns
            // them into no-ops so the callback fires only once.
            private boolean finished;

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 801 && !finished) {

                    // 回收上一次动画的内存
                    if (frameBitmap != null && !frameBitmap.isRecycled()) {
                        frameBitmap.recycle();
                    }


                    // 根据index 获取 图片
                    frameBitmap = ReadImage.readBitMap(context,
                            frameArray[stepCount % frameNum]);
                    // 设置图片
                    imageView.setImageBitmap(frameBitmap);

                    stepCount += 1;

                    // The frame index wraps through the modulo, and stepCount reaching 13 marks
                    // one complete cycle.
                    if (stepCount % frameNum == 0) {
                        count++;
                    }
                    if (count >= 1) {
                        finished = true;
                        timer.cancel();
                        callBack.callBack();
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
    }

    // 启动定时器，2秒内播完一轮
    private void startFrame() {
        timer = new Timer();
        // The period is 2000 / 13 = 153 ms by integer division, so the 13 frames take about two
        // seconds.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 发送 消息（显示帧）
                dataHandler.sendEmptyMessage(801);
            }
        }, 0, 2000 / frameNum);
    }

    public interface onCallBack {
        public void callBack();
    }
}

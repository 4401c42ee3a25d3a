/*
 * Plays an 8-frame fireworks animation on an ImageView for three cycles and then hides it. init
 * fills the frame table, creates the frame-swapping Handler, and then starts a Timer that posts a
 * message every 100 ms. Each message loads the next frame, frees the previous bitmap and counts
 * completed cycles. Unlike the level-up animation, it takes no callback.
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
 * 烟花动画
 */
public class YanHuaDongHua {

    Context context;
    ImageView imageView;

    private Timer timer;

    private int[] frameArray = new int[8];

    private int frameRate = 100;

    private int frameNum = 8;

    private int stepCount = 0;

    private Handler dataHandler;

    private Bitmap animetionBoy;

    private Bitmap frameBitmap;

    private int count;

    public YanHuaDongHua(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;

    }
    public void init() {
        frameArray[0] = R.drawable.jh_0002;
        frameArray[1] = R.drawable.jh_0003;
        frameArray[2] = R.drawable.jh_0004;
        frameArray[3] = R.drawable.jh_0005;
        frameArray[4] = R.drawable.jh_0006;
        frameArray[5] = R.drawable.jh_0007;
        frameArray[6] = R.drawable.jh_0008;
        frameArray[7] = R.drawable.jh_0009;

        // The Handler is created before the timer, because the first tick fires with no delay and
        // uses dataHandler.
        processHandler();

        startFrame();
    }


    // 处理 Handler
    private void processHandler() {
        imageView.setVisibility(View.VISIBLE);
        // Bound to the Looper of the thread that calls init, so that thread needs one.
        dataHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 801) {

                    // 回收上一次动画的内存
                    if (frameBitmap != null && !frameBitmap.isRecycled()) {
                        frameBitmap.recycle();
                    }


                    // 根据index 获取 图片
                    frameBitmap = ReadImage.readBitMap(context,
                            frameArray[stepCount % frameNum]);
                    // 设置图片
                    imageView.setImageBitmap(frameBitmap);

                    // stepCount % 8 picks the frame, e.g. step 9 shows index 1, the second image.
                    stepCount += 1;

                    if (stepCount % frameNum == 0) {
                        count++;
                    }
                    // Stops after three cycles: 24 frames at 100 ms each take about 2.4 seconds.
                    if (count >= 3) {
                        timer.cancel();
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
    }

    // 按帧率启动定时器
    private void startFrame() {
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 发送 消息（显示帧）
                dataHandler.sendEmptyMessage(801);
            }
        }, 0, frameRate);
    }
}

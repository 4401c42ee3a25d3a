package com.belviria.guoxue.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.belviria.guoxue.model.Constant;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Share helpers: a snapshot of a view as an image file, and a share sent to one chat user.
 */
public class ShareUtils {

    /**
     * Draws the view into a PNG under Constant.DIR.img and returns its path, or null when the file
     * can't be written. A view not laid out yet is measured at the screen's size first.
     */
    public static String getCurrentImage(View view, Context context) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(Constant.DIR.img);
        dir.mkdirs();
        File file = new File(dir, "share" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Sends the title, the link and the text to the chat user, each one that is not empty as a text
     * message. The fourth argument is passed as null by every caller and is not sent.
     */
    public static void sendmessage(String toChatUser, String title, String url, String image, String text) {
        for (String content : new String[]{title, url, text}) {
            if (!TextUtils.isEmpty(content)) {
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUser));
            }
        }
    }
}

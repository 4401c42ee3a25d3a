package com.belviria.guoxue.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares inside the app: a share goes to one chat user as text messages, and a view can be saved
 * as a picture for the platform shares.
 */
public class ShareUtils {

    /**
     * Sends the title, then the link when there is one, then the typed text when it is not empty.
     * Every caller passes null for the image, so no picture message is sent.
     */
    public static void sendmessage(String toUid, String title, String url, String image, String myText) {
        send(title, toUid);
        if (url != null) {
            send(url, toUid);
        }
        if (!TextUtils.isEmpty(myText)) {
            send(myText, toUid);
        }
    }

    private static void send(String text, String toUid) {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, toUid));
    }

    /**
     * Draws the view into a PNG in the cache folder and returns its path, or null when it can't
     * be written.
     */
    public static String getCurrentImage(View view, Context context) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(context.getExternalCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}

package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for Mob ShareSDK 2.x (sign-in and share service, not available here): keeps one
 * Platform per name; each signs in to a local account kept on this device (see Platform).
 */
public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static Context context;

    /** Remembers the application context; repeated calls are harmless. */
    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void stopSDK(Context ctx) {
        stopSDK();
    }

    /** Forgets the platform objects; getPlatform makes new ones over the same stored accounts. */
    public static void stopSDK() {
        synchronized (platforms) {
            platforms.clear();
        }
    }

    public static void deleteCache() {
    }

    public static Platform getPlatform(Context ctx, String name) {
        if (context == null) initSDK(ctx);
        return getPlatform(name);
    }

    public static Platform getPlatform(String name) {
        synchronized (platforms) {
            Platform p = platforms.get(name);
            if (p == null) {
                p = create(name);
                if (p != null) platforms.put(name, p);
            }
            return p;
        }
    }

    private static Platform create(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat(context);
        if (WechatMoments.NAME.equals(name)) return new WechatMoments(context);
        if (QQ.NAME.equals(name)) return new QQ(context);
        if (QZone.NAME.equals(name)) return new QZone(context);
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo(context);
        return null;
    }
}

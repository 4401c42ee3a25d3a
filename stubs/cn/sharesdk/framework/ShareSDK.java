// Stand-in for ShareSDK (cn.sharesdk.framework), the sign-in and share service, which does not run here.
// Only what GXApplication calls for now.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }
}

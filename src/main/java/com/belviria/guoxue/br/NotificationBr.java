package com.belviria.guoxue.br;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

public class NotificationBr extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("受到消息");
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost task is requested, and its top activity's package decides whether to
        // relaunch. get(0) assumes the returned list is non-empty.
        ComponentName cn = mActivityManager.getRunningTasks(1).get(0).topActivity;
        String packageName = cn.getPackageName();
        // Bring the app to the front if it is not already in the foreground
        if (!packageName.equals(context.getPackageName())) {
            // The launch target is a literal package name, while the check above uses
            // context.getPackageName(). Both must name the same app.
            Intent launchIntent = context.getPackageManager().
                    getLaunchIntentForPackage("com.belviria.guoxue");
            // NEW_TASK is needed because a receiver context is not an Activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        }
    }
}

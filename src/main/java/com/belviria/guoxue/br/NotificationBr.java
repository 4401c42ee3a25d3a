package com.belviria.guoxue.br;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import java.util.List;

public class NotificationBr extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("受到消息");
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Lollipop on the task list holds only the app's own tasks (and home), so the app is
        // in front only when the top task is its own and its process is in the foreground. An
        // empty task list relaunches.
        List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
        ComponentName cn = tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
        boolean inForeground = false;
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        if (processes != null && cn != null && context.getPackageName().equals(cn.getPackageName())) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && context.getPackageName().equals(process.processName)) {
                    inForeground = true;
                    break;
                }
            }
        }
        // Bring the app to the front if it is not already in the foreground
        if (!inForeground) {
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

/*
 * Acts as the entry screen: after showing the index layout it calls GetAccessKey.Main(), then
 * resolves the current process name through getAppName. Only when that name matches the package
 * name, compared ignoring case, does it open LoginActivity and finish itself. Otherwise it stays
 * on the index layout and launches nothing.
 */
package com.belviria.guoxue.ui.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.ui.activity.register.LoginActivity;

import java.util.Iterator;
import java.util.List;

public class IndexActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        GetAccessKey.Main();
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        if (processAppName != null && processAppName.equalsIgnoreCase(getPackageName())) {
            startActivity(new Intent(IndexActivity.this, LoginActivity.class));
            // Finishing here removes the index screen from the back stack, so pressing Back in the
            // login screen does not return to it.
            IndexActivity.this.finish();
        }
    }

    /**
     * Looks up the name of the running process with the given pid.
     *
     * @param pID process id to look for
     * @return the process name, or null if no running process matches
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                // The first process whose pid matches wins; if none matches, the loop ends and
                // null is returned.
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }
}

/*
 * Application subclass that starts crash reporting, image loading, sharing and chat SDKs at launch
 * and keeps process-wide state in static fields. A shared Realm on guoxue.realm backs two per-book
 * caches. getBookDb and getBookModel look up BookDB rows on the calling thread and fill BookModel
 * entries from background threads, each thread opening its own Realm. A static activity list,
 * filled by BaseActivity, lets finishAllAndExit finish every tracked activity and end the process.
 */
package com.belviria.guoxue;

import android.accounts.Account;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;

import baserobot.BaseApplication;

import cn.sharesdk.framework.ShareSDK;

import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.model.ProgressInfoModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GXApplication extends BaseApplication {

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private Handler handler;

    public static String packName = "com.belviria.guoxue";

    @Override
    public Account accountFromJson(String json) {
        // Always returns null; no JSON is parsed.
        return null;
    }

    /**
     * Filled by BaseActivity.setContentView and walked by finishAllAndExit. It is a plain
     * ArrayList with no locking.
     */
    public static List<Activity> activities = new ArrayList<>();

    /**
     * bookDBs is touched only on the caller's thread. bookModels is also written from loader
     * threads, so each read and put on it takes its lock.
     */
    private static HashMap<Integer, BookDB> bookDBs;
    private static HashMap<Integer, BookModel> bookModels;
    /**
     * db and mb hold the last looked-up row and model, and each lookup overwrites them.
     */
    private static BookDB db = null;

    public static BookDB getBookDb(int bookId) {
        // Reopens the shared Realm lazily if setRealm has not run or was given null.
        if (realm == null) {
            realm = Realm.getInstance(new RealmConfiguration.Builder(mInstance).name("guoxue.realm").build());
        }
        db = bookDBs.get(bookId);
        if (db == null) {
            // On a cache miss the row is queried on the calling thread. A missing book returns
            // null and is not cached.
            db = realm.where(BookDB.class).equalTo("bookId", bookId).findFirst();
            if (db != null) {
                bookDBs.put(bookId, db);
                // 在后台线程中加载对应的BookModel
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(GXApplication.getInstance().getApplicationContext()).name("guoxue.realm").build());
                        BookDB db = realm.where(BookDB.class).equalTo("bookId", bookId).findFirst();
                        BookModel model = ModelUtils.dbToBookModel(db);
                        synchronized (bookModels) {
                            bookModels.put(bookId, model);
                        }
                        realm.close();
                    }
                }).start();
            }

        }
        return db;
    }

    private static BookModel mb = null;

    /**
     * Returns the cached model, or null while it has not been built. The first call for a book
     * starts the background conversion and returns null, and a call made after that thread
     * finishes returns the model. A miss also stores the freshly queried row in bookDBs.
     */
    public static BookModel getBookModel(int bookId) {
        if (realm == null) {
            realm = Realm.getInstance(new RealmConfiguration.Builder(mInstance).name("guoxue.realm").build());
        }
        synchronized (bookModels) {
            mb = bookModels.get(bookId);
        }
        if (mb == null) {
            db = realm.where(BookDB.class).equalTo("bookId", bookId).findFirst();
            if (db != null) {
                bookDBs.put(bookId, db);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(GXApplication.getInstance().getApplicationContext()).name("guoxue.realm").build());
                        BookDB db = realm.where(BookDB.class).equalTo("bookId", bookId).findFirst();
                        BookModel model = ModelUtils.dbToBookModel(db);
                        synchronized (bookModels) {
                            bookModels.put(bookId, model);
                        }
                        realm.close();
                    }
                }).start();
            }
        }
        return mb;
    }

    /**
     * Set in onCreate before any SDK setup, because getInstance is passed to those initializers.
     */
    private static volatile GXApplication mInstance;
    private static GXApplication instance;
    private static Realm realm;
    private ProgressInfoModel mInfoModel;
    private Typeface mTypeface;

    public static void setRealm(Realm trealm) {
        realm = trealm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The caches must exist before any lookup, and mInstance must be set before the
        // initializers below call getInstance.
        bookDBs = new HashMap<>();
        bookModels = new HashMap<>();
        mInstance = this;
        setRealm(Realm.getInstance(new RealmConfiguration.Builder(this).name("guoxue.realm").build()));
        CrashReport.initCrashReport(getInstance(), "BUGLY_APP_ID_PLACEHOLDER", true);
        Fresco.initialize(getInstance());
        ShareSDK.initSDK(getInstance());
        EMOptions options = new EMOptions();
        // The chat SDK neither accepts invitations automatically nor logs in automatically at
        // launch.
        options.setAcceptInvitationAlways(false);
        options.setAutoLogin(false);

        EMClient.getInstance().init(getApplicationContext(), options);
        int pid = android.os.Process.myPid();
        // 进程名不是包名时，说明当前运行在service进程中
        String processAppName = getAppName(pid);
        // Only logs. All the initialization above has already run in whichever process reaches
        // this point.
        if (processAppName == null || !processAppName.equalsIgnoreCase(getApplicationContext().getPackageName())) {
            Log.e("ssss", "enter the service process!");
        }
    }

    /**
     * Scans the running app processes for the given pid and returns that process's name, or null
     * when the list is empty or no entry matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        if (l == null || l.size() == 0) {
            return null;
        }
        Iterator i = l.iterator();
        this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    private void init() {
    }

    public static GXApplication getInstance() {
        return mInstance;
    }

    public ProgressInfoModel getProgressInfo() {
        return mInfoModel;
    }

    public void setProgressInfo(ProgressInfoModel info) {
        mInfoModel = info;
    }

    public String getGXCacheDir() {
        File dir = mInstance.getExternalCacheDir();
        // Falls back to the internal cache when getExternalCacheDir returns null because external
        // storage is unavailable.
        if (dir == null) {
            dir = mInstance.getCacheDir();
        }
        Log.d("HaiChecker", "获取路径功能测试：" + dir.getPath());
        return dir.getPath();
    }

    public Typeface getTypeface() {
        // Loads the font from assets on the first call and reuses the same instance afterwards.
        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(mInstance.getAssets(), "fonts/msjhbd.ttf");
        }
        return mTypeface;
    }

    //添加Activity到容器中
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    //从容器中移除Activity
    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //清空容器
    public static void finishAll(Activity activity) {
        // Only empties the list; no activity is finished.
        activities.clear();
    }

    //遍历所有Activity并finish，然后退出进程
    public static void finishAllAndExit() {
        // The finally block makes System.exit(0) run even if finishing an activity throws, so the
        // process ends either way.
        try {
            for (Activity activity : activities) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

}

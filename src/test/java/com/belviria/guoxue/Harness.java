package com.belviria.guoxue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.Service.UserService;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.LoginModel;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.BackendServer;
import standin.OssServer;
import widget.SharedPreferencesUtils;

/**
 * What the UI tests share: the stand-in servers on loopback (started once per test JVM, the OSS one seeded with the
 * content package; each test class stops them when done), a REST client bound to the current test's Application, users registered as a user registers,
 * and running the paused main looper while the app's requests answer on their own threads.
 */
public final class Harness {
    public static BackendServer backend;
    public static OssServer oss;

    private Harness() {
    }

    /** Starts the servers once, and gives this test's Application a REST client of its own. */
    public static synchronized void start() throws Exception {
        if (backend == null) {
            backend = BackendServer.start();
            oss = OssServer.start();
            oss.seed(backend, 1);
        }
        // APIService keeps its first Retrofit, and with it the first test's Application, in a static field.
        Field retrofit = APIService.class.getDeclaredField("mRetrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }

    /** Stops the servers; each test class calls it once it is done, so that the next class starts afresh. */
    public static synchronized void stop() throws Exception {
        if (backend != null) {
            backend.stop();
            oss.stop();
            backend = null;
            oss = null;
        }
    }

    /** Registers tel with the SMS code the server sent, names it, and stores its login as the app does. */
    public static String user(String tel, String nickName) {
        Context context = RuntimeEnvironment.getApplication();
        UserService users = APIService.createUserService(context);
        users.sendAfterLogin(tel, 102).toBlocking().single();
        LoginModel login = users.register(backend.smsTo(tel), tel, "pw" + tel).toBlocking().single().getData();
        SharedPreferencesUtils.setParam(context, Constant.SP.uid, "" + login.uid);
        SharedPreferencesUtils.setParam(context, Constant.SP.easemobPass, login.easemobPass);
        users.modifyUserName(nickName, 1, tel, "1", "pw" + tel, "").toBlocking().single();
        return "" + login.uid;
    }

    /** Runs the main looper for about half a second. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}

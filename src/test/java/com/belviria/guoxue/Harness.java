package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.Service.UserService;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.LoginModel;
import com.belviria.guoxue.model.OSSFileModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.oss.OSSDownload;
import com.belviria.guoxue.oss.SuperOSSDownload;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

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

    /** What the start leaves behind: the OSS keys fetched as the splash fetches them, and the content package imported. */
    public static void keysAndBooks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GetAccessKey.repetCallCount = 0;
        GetAccessKey.HttpGetJsonURL.AccessKeyId = null;
        GetAccessKey.Main();
        await(() -> GetAccessKey.HttpGetJsonURL.AccessKeyId != null);
        List<OSSFileModel> books = APIService.createCommonService(context).getUpdateList("1").toBlocking().single().getData();
        final String[] done = {null};
        OSSDownload download = new OSSDownload(context);
        download.setOssDownload(new SuperOSSDownload() {
            @Override
            public void onSuccess(String versionCode) {
                done[0] = "ok";
            }

            @Override
            public void onError(String err) {
                done[0] = "error";
            }
        });
        download.downLoadFileToJson(books, context, "1");
        await(() -> done[0] != null);
        assertEquals("ok", done[0]);
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }

    /** Runs the main looper for about half a second. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}

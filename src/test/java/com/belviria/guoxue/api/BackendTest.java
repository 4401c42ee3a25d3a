/*
 * Drives the app's REST services, created through APIService, against one BackendServer started
 * for the whole class, blocking on each RxJava observable with toBlocking().single(). setUp clears
 * APIService's cached Retrofit and builds a fresh user service for every test. The user helper
 * registers a phone number with the code the server recorded, names the user, and stores its uid
 * as the current user in shared preferences. The tests check reply codes and messages, the
 * notifications posted to the shadow NotificationManager, and the push service's polling across a
 * server restart and after the service is destroyed.
 */
package com.belviria.guoxue.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.belviria.guoxue.api.Service.MyService;
import com.belviria.guoxue.api.Service.UserService;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.LoginModel;
import com.belviria.guoxue.model.MallFirst;
import com.belviria.guoxue.service.PushService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;

import standin.BackendServer;
import widget.SharedPreferencesUtils;

/** The REST layer through APIService against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * Static so the class-level hooks can reach it; the polling test replaces it with a restarted
     * instance, and stopServer then stops that one.
     */
    private static BackendServer server;
    private Context context;
    private UserService users;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // APIService keeps its first Retrofit, and with it the first test's Application, in a static field.
        Field retrofit = APIService.class.getDeclaredField("mRetrofit");
        retrofit.setAccessible(true);
        // This must happen before createUserService runs; otherwise the service would be built
        // from the cached Retrofit.
        retrofit.set(null, null);
        context = RuntimeEnvironment.getApplication();
        users = APIService.createUserService(context);
    }

    /** Registers a phone user with the SMS code the server sent, gives it a name, and acts as it from now on. */
    private String user(String tel, String password, String nickName) {
        // The code has to be requested first so that server.smsTo has a code for this number;
        // registering with that code then yields the new uid.
        users.sendAfterLogin(tel, 102).toBlocking().single();
        LoginModel login = users.register(server.smsTo(tel), tel, password).toBlocking().single().getData();
        users.modifyUserName(nickName, 1, tel, "1", password, "").toBlocking().single();
        // Storing the uid makes this user the current one for later calls; each call to user
        // switches to the newest user.
        SharedPreferencesUtils.setParam(context, Constant.SP.uid, "" + login.uid);
        return "" + login.uid;
    }

    @Test
    public void phoneLoginTakesTheRegisteredPasswordOnly() {
        String uid = user("13800000001", "secret1", "甲");
        HttpResult<LoginModel> right = users.login("1", "13800000001", "secret1").toBlocking().single();
        assertEquals("200", right.getCode());
        assertEquals(uid, "" + right.getData().uid);
        assertEquals("400", users.login("1", "13800000001", "secret2").toBlocking().single().getCode());
    }

    @Test
    public void registerTakesOnlyTheCodeTheServerSent() {
        users.sendAfterLogin("13800000002", 102).toBlocking().single();
        String sent = server.smsTo("13800000002");
        // Picks a code that always differs from the sent one: if the server sent 000000, the wrong
        // code is 000001, otherwise it is 000000.
        String other = sent.equals("000000") ? "000001" : "000000";
        assertEquals("400", users.register(other, "13800000002", "pw").toBlocking().single().getCode());
        HttpResult<LoginModel> ok = users.register(sent, "13800000002", "pw").toBlocking().single();
        assertEquals("200", ok.getCode());
        assertNotEquals(0, ok.getData().uid);
        // Registering the same number again with the same code is refused, so each phone registers
        // only once.
        assertEquals("400", users.register(sent, "13800000002", "pw").toBlocking().single().getCode());
    }

    @Test
    public void aPushInAReplyShowsOneNotificationPerText() {
        String a = user("13800000003", "pw", "乙");
        // The second user becomes current, so the follows below are made by that user toward a.
        user("13800000004", "pw", "丙");
        MyService my = APIService.createMyService(context);
        APIService.createChat(context).follow(a).toBlocking().single();
        my.cancelFollowed(a).toBlocking().single();
        APIService.createChat(context).follow(a).toBlocking().single();
        // Switching to a makes the following replies belong to the followed user; calling
        // getMyCount twice checks that a repeated reply does not post a second notification.
        SharedPreferencesUtils.setParam(context, Constant.SP.uid, a);
        my.getMyCount(a).toBlocking().single();
        my.getMyCount(a).toBlocking().single();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        // After the notification, this query answers 400; the polling test expects 200 for the
        // same query once the service is destroyed and no longer polls.
        assertEquals("400", APIService.createPushService(context).getPersonPush(a).toBlocking().single().getCode());
    }

    /** The push service polls on after a poll that fails, and stops polling once it is stopped. */
    @Test
    public void pushServicePollsPastAFailureUntilStopped() throws Exception {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // startCommand passes flags 0 and start id 1, so the service is already polling before the
        // server goes down.
        ServiceController<PushService> push = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        // While the server is down for 3.5 s, polls made in that window fail, and the service must
        // survive them.
        server.stop();
        Thread.sleep(3500);
        // The new instance replaces the static field so that stopServer stops the running server.
        server = BackendServer.start();
        String a = user("13800000006", "pw", "戊");
        user("13800000007", "pw", "己");
        APIService.createChat(context).follow(a).toBlocking().single();
        SharedPreferencesUtils.setParam(context, Constant.SP.uid, a);
        // Waits up to 100 times 100 ms, about 10 s, for a successful poll to post the
        // notification.
        for (int i = 0; i < 100 && shadowOf(manager).size() == 0; i++) Thread.sleep(100);
        assertEquals(1, shadowOf(manager).size());

        // After destroy, the next follow creates a push that only a running service could take.
        push.destroy();
        user("13800000008", "pw", "庚");
        APIService.createChat(context).follow(a).toBlocking().single();
        SharedPreferencesUtils.setParam(context, Constant.SP.uid, a);
        // The 4 s sleep gives a poller that was still running time to consume the push; the 200
        // then shows nothing took it.
        Thread.sleep(4000);
        assertEquals("200", APIService.createPushService(context).getPersonPush(a).toBlocking().single().getCode());
    }

    @Test
    public void anErrorReplyReachesTheCallerWithoutItsData() {
        String uid = user("13800000005", "pw", "丁");
        // An error arrives as an HttpResult carrying the code and message with null data, not as
        // an Rx error, which single() would rethrow.
        HttpResult<MallFirst> tooDear = APIService.createMallService(context).buyGoods(uid, "1", "50").toBlocking().single();
        assertEquals("400", tooDear.getCode());
        assertEquals("金币不足，请充值", tooDear.getMessage());
        assertNull(tooDear.getData());
    }
}

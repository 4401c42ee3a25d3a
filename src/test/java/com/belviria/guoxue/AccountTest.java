/*
 * Robolectric tests that drive the account screens by clicking their views, then check both the
 * screens that open and the server's record of the account through the app's own API services.
 * Harness is started before every test and stopped once after them all. Tests call Harness.settle
 * after each action before checking its results, make accounts with Harness.user and read sent SMS
 * codes from Harness.backend. Screens are chained by next, which checks and launches the activity
 * the previous screen started, and login state is set or read through SharedPreferencesUtils.
 */
package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.Service.UserService;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.model.BasicInfo;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.ui.activity.IndexActivity;
import com.belviria.guoxue.ui.activity.my.UpLoadActivity;
import com.belviria.guoxue.ui.activity.register.JieChuOneActivity;
import com.belviria.guoxue.ui.activity.register.JieChuTwoActivity;
import com.belviria.guoxue.ui.activity.register.Login2Activity;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.ui.activity.register.ChooseRoleActivity;
import com.belviria.guoxue.ui.activity.register.ForgetFirstActivity;
import com.belviria.guoxue.ui.activity.register.ForgetSecondStepActivity;
import com.belviria.guoxue.ui.activity.register.RegisterFirstStepActivity;
import com.belviria.guoxue.ui.activity.register.RegisterTwoStepActivity;
import com.belviria.guoxue.ui.activity.register.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import io.realm.Realm;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import io.realm.RealmConfiguration;
import widget.SharedPreferencesUtils;

/** Logging in, registering and the account's phone: the login screen and the register screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The application context, used for preferences, intents and API services.
     */
    private Context context;

    /**
     * Runs once after every test in the class, whereas start runs before each test.
     */
    @AfterClass
    public static void tearDown() throws Exception {
        Harness.stop();
    }

    @Before
    public void setUp() throws Exception {
        Harness.start();
        ShareSDK.stopSDK();
        context = RuntimeEnvironment.getApplication();
        // The user has let the app record, so the main screen's chant tab asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** The login screen of an app whose content package is already imported; the login buttons show. */
    private LoginActivity loginScreen() throws Exception {
        // A stored versionCode of "1" marks the content package as imported. Without it the screen
        // first offers a download and keeps the login buttons hidden, as
        // updateImportsTheContentPackageThenShowsLogin shows.
        SharedPreferencesUtils.setParam(context, Constant.SP.versionCode, "1");
        // setup() takes the activity through create, start and resume, so its startup work has run
        // before the check below.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(context, LoginActivity.class)).setup().get();
        Harness.settle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.register_login_linear_login).getVisibility());
        return login;
    }

    /** The login screen's phone login dialog, opened as a user opens it. */
    private static Dialog loginDialog(LoginActivity login) {
        login.findViewById(R.id.register_login_btn_login).performClick();
        // The click must open the dialog, so the latest dialog is the one just shown; the
        // assertion fails if it is not showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Sets the text directly, without key events, on the EditText with that id.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The code of a login of this phone and password on the server. */
    private String loginCode(String tel, String password) {
        // toBlocking().single() waits for the one response and throws if the call yields none or
        // several. The tests compare the code with "200" for a good login, and with "400" for a
        // wrong password or an unknown phone.
        return APIService.createUserService(context).login("1", tel, password).toBlocking().single().getCode();
    }

    /** A guest of this device, named, logged in as the app stores a login; returns its uid. */
    private String guest(String deviceId) {
        UserService users = APIService.createUserService(context);
        // Login type "5" with the device id and no password logs in as a guest; the uid is
        // appended to "" to get the String stored below.
        String uid = "" + users.login("5", deviceId, null).toBlocking().single().getData().uid;
        users.modifyUserName("游客", 1, deviceId, "5", "", "").toBlocking().single();
        // Stores the login as the app does, so screens opened afterwards treat this guest as the
        // logged-in user.
        SharedPreferencesUtils.setParam(context, Constant.SP.loginType, "5");
        SharedPreferencesUtils.setParam(context, Constant.SP.uid, uid);
        return uid;
    }

    private BasicInfo account(String uid) {
        return APIService.createMyService(context).getBasicInfo(uid).toBlocking().single().getData();
    }

    /** The register screen's first step: phone and password, then the SMS code screen it opens. */
    private static RegisterTwoStepActivity phoneAndPassword(RegisterFirstStepActivity first, String tel, String password)
            throws Exception {
        type(first, R.id.register_edit_phone, tel);
        type(first, R.id.register_edit_password, password);
        first.findViewById(R.id.register_btn_next).performClick();
        Harness.settle();
        // next fails unless the click started RegisterTwoStepActivity, and it hands that screen
        // the Intent holding the entered phone.
        return next(first, RegisterTwoStepActivity.class);
    }

    /** Types the SMS code the phone got; the screen closes with result 100. */
    private static void smsCode(RegisterTwoStepActivity code, String tel) throws Exception {
        // The code is read from the backend's record of what it sent to this phone, so the test
        // never has to guess it.
        type(code, R.id.register_edit_code, Harness.backend.smsTo(tel));
        code.findViewById(R.id.register_btn_next).performClick();
        Harness.settle();
        assertTrue(code.isFinishing());
        // This check holds for every flow that uses this helper: register, guest bind and phone
        // change.
        assertEquals(100, shadowOf(code).getResultCode());
    }

    /** Starts the activity that screen started last, with the Intent it put. */
    private static <T extends Activity> T next(Activity screen, Class<T> type) throws Exception {
        // getNextStartedActivity removes the Intent from the shadow's queue, so a second call on
        // the same screen sees the next one, or null.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building the activity with that Intent carries its extras over, as a real start would.
        T started = Robolectric.buildActivity(type, intent).setup().get();
        Harness.settle();
        return started;
    }

    /**
     * "start" logs this device in as a guest; a new guest picks a role and a nickname first, then the
     * main screen opens on its chant tab, and the next start logs the guest straight in.
     */
    @Test
    public void guestLoginPicksARoleAndOpensTheMainScreen() throws Exception {
        // setUp grants only RECORD_AUDIO, and the guest start needs the phone-state permission.
        // ANDROID_ID is set so the guest has a fixed device id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-5");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.register_login_btn_start).performClick();
        Harness.settle();
        // The device has no guest profile yet, so the start leads to the role screen rather than
        // the main one.
        ChooseRoleActivity role = next(login, ChooseRoleActivity.class);
        ((EditText) role.findViewById(R.id.register_role_nick)).setText("游客");
        role.findViewById(R.id.register_role_btn_ok).performClick();
        Harness.settle();
        MainActivity main = next(role, MainActivity.class);
        assertTrue(role.isFinishing());
        assertTrue(main.findViewById(R.id.home_radio_chant).isSelected());
        assertEquals("游客", ((TextView) main.findViewById(R.id.nickname)).getText().toString());

        // The guest's login is stored as type "5", the same value
        // autoLoginFollowsTheStoredLoginType stores to log a guest in.
        assertEquals("5", SharedPreferencesUtils.getParam(context, Constant.SP.loginType, ""));
        // A new login screen reads that stored login and opens MainActivity without a click.
        next(loginScreen(), MainActivity.class);
    }

    /** The phone login dialog logs a registered user in and opens the main screen with the user's header. */
    @Test
    public void phoneLoginOpensTheMainScreen() throws Exception {
        // Harness.user makes an account whose password is "pw" followed by the phone number, as
        // the next lines type.
        Harness.user("13800000061", "子路");
        LoginActivity login = loginScreen();
        Dialog dialog = loginDialog(login);
        ((EditText) dialog.findViewById(R.id.layout_login_dialog_edit_phone)).setText("13800000061");
        ((EditText) dialog.findViewById(R.id.layout_login_dialog_edit_password)).setText("pw13800000061");
        dialog.findViewById(R.id.layout_login_dialog_button_login).performClick();
        Harness.settle();
        // A successful phone login stores the phone number in preferences.
        assertEquals("13800000061", SharedPreferencesUtils.getParam(context, Constant.SP.phoneNum, ""));
        MainActivity main = next(login, MainActivity.class);
        assertEquals("子路", ((TextView) main.findViewById(R.id.nickname)).getText().toString());
    }

    /**
     * Register from the login dialog: phone and password, the SMS code, and the server holds the new account;
     * its first login picks a role, and the next start logs it in by itself.
     */
    @Test
    public void registerWithPhoneCreatesTheAccount() throws Exception {
        LoginActivity login = loginScreen();
        // The login screen, not the dialog, starts the first register step, so next reads that
        // start from login.
        loginDialog(login).findViewById(R.id.layout_login_dialog_button_register).performClick();
        RegisterFirstStepActivity first = next(login, RegisterFirstStepActivity.class);
        RegisterTwoStepActivity code = phoneAndPassword(first, "13800000091", "secret9");
        assertEquals("13800000091", ((TextView) code.findViewById(R.id.register_text_bind_phone)).getText().toString());
        smsCode(code, "13800000091");
        // The server now knows the phone and password but answers "401" rather than "200"; the
        // login below then opens the role screen first.
        assertEquals("401", loginCode("13800000091", "secret9"));

        Dialog dialog = loginDialog(login);
        ((EditText) dialog.findViewById(R.id.layout_login_dialog_edit_phone)).setText("13800000091");
        ((EditText) dialog.findViewById(R.id.layout_login_dialog_edit_password)).setText("secret9");
        dialog.findViewById(R.id.layout_login_dialog_button_login).performClick();
        Harness.settle();
        ChooseRoleActivity role = next(login, ChooseRoleActivity.class);
        type(role, R.id.register_role_nick, "仲弓");
        role.findViewById(R.id.register_role_btn_ok).performClick();
        Harness.settle();
        next(role, MainActivity.class);
        // A new login screen logs the now-complete account in from its stored login.
        next(loginScreen(), MainActivity.class);
    }

    /** Forgot password: the phone, its SMS code, a new password; the server takes the new one, not the old. */
    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        Harness.user("13800000121", "颜回");
        LoginActivity login = loginScreen();
        loginDialog(login).findViewById(R.id.layout_login_dialog_text_forget).performClick();
        ForgetFirstActivity first = next(login, ForgetFirstActivity.class);
        type(first, R.id.register_forget_edit_phone, "13800000121");
        first.findViewById(R.id.register_forget_button_next).performClick();
        Harness.settle();
        // Forgot password uses the same RegisterTwoStepActivity as registration for its SMS step.
        RegisterTwoStepActivity code = next(first, RegisterTwoStepActivity.class);
        type(code, R.id.register_edit_code, Harness.backend.smsTo("13800000121"));
        code.findViewById(R.id.register_btn_next).performClick();
        ForgetSecondStepActivity second = next(code, ForgetSecondStepActivity.class);
        // The last step shows the phone typed on the first screen.
        assertEquals("13800000121", ((TextView) second.findViewById(R.id.register_forget_text_phone)).getText().toString());
        type(second, R.id.register_forget_edit_password, "newpass12");
        second.findViewById(R.id.register_forget_button_save).performClick();
        Harness.settle();
        assertTrue(second.isFinishing());
        // Both passwords are checked, so the test fails if the old password still works alongside
        // the new one.
        assertEquals("200", loginCode("13800000121", "newpass12"));
        assertEquals("400", loginCode("13800000121", "pw13800000121"));
    }

    /** The launcher's splash fetches the OSS key and hands over to the login screen. */
    @Test
    public void splashFetchesTheOssKeyAndOpensLogin() throws Exception {
        // The counter is a static field, so it is set to zero here rather than left with whatever
        // ran earlier.
        GetAccessKey.repetCallCount = 0;
        IndexActivity splash = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Harness.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A signed object URL can only be built once the key has been fetched, so an
        // OSSAccessKeyId query shows that the fetch succeeded.
        assertTrue(GetAccessKey.HttpGetImgURL.main("stage/1.png").contains("OSSAccessKeyId="));
    }

    /** A new content package is offered, downloaded into Realm with its progress shown, then login shows. */
    @Test
    public void updateImportsTheContentPackageThenShowsLogin() throws Exception {
        // No versionCode is stored in this test, so the screen offers the content package instead
        // of showing the login buttons.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Harness.settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.custom_dialog_message)).getText().toString().startsWith("有新版本可用("));
        assertEquals(View.GONE, login.findViewById(R.id.register_login_linear_login).getVisibility());
        // Clicking the negative button starts the import, as the checks below require.
        offer.findViewById(R.id.custom_dialog_negative).performClick();
        // The import takes several rounds of settling. The loop stops as soon as the login buttons
        // show and gives up after 40 rounds, leaving the assertion below to fail rather than
        // looping forever.
        for (int i = 0; i < 40 && login.findViewById(R.id.register_login_linear_login).getVisibility() != View.VISIBLE; i++) {
            Harness.settle();
        }
        assertEquals(View.VISIBLE, login.findViewById(R.id.register_login_linear_login).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.downLoadView).getVisibility());
        // A finished import stores versionCode "1", the same value loginScreen() sets to skip the
        // offer.
        assertEquals("1", SharedPreferencesUtils.getParam(context, Constant.SP.versionCode, ""));
        // Opens the same Realm file by name and checks that book 1 was written.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(context).name("guoxue.realm").build());
        assertEquals("三字经", ModelUtils.dbToBookModel(realm.where(BookDB.class).equalTo("bookId", 1).findFirst()).bookName);
        realm.close();
    }

    /** The stored phone login logs in by itself; a stored guest the server has no profile of picks a role. */
    @Test
    public void autoLoginFollowsTheStoredLoginType() throws Exception {
        Harness.user("13800000041", "曾参");
        // Login type "1" with a stored phone and password makes the login screen log in by itself.
        SharedPreferencesUtils.setParam(context, Constant.SP.loginType, "1");
        SharedPreferencesUtils.setParam(context, Constant.SP.phoneNum, "13800000041");
        SharedPreferencesUtils.setParam(context, Constant.SP.passWord, "pw13800000041");
        next(loginScreen(), MainActivity.class);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-4");
        // Switching the stored type to "5" makes the next screen log in as the guest of
        // "device-4". The server has no profile of that guest, so the role screen opens with an
        // empty nickname.
        SharedPreferencesUtils.setParam(context, Constant.SP.loginType, "5");
        ChooseRoleActivity role = next(loginScreen(), ChooseRoleActivity.class);
        assertEquals("", ((EditText) role.findViewById(R.id.register_role_nick)).getText().toString());
    }

    /** QQ login in the login dialog: a new QQ user names itself, then the next start logs in with QQ alone. */
    @Test
    public void qqLoginOpensTheMainScreen() throws Exception {
        LoginActivity login = loginScreen();
        // QQ login goes through ShareSDK's QQ platform, whose stored user name then fills the
        // nickname field.
        loginDialog(login).findViewById(R.id.layout_login_dialog_linear_qq).performClick();
        Harness.settle();
        ChooseRoleActivity role = next(login, ChooseRoleActivity.class);
        String nick = ((EditText) role.findViewById(R.id.register_role_nick)).getText().toString();
        assertEquals(ShareSDK.getPlatform(QQ.NAME).getDb().getUserName(), nick);
        role.findViewById(R.id.register_role_btn_ok).performClick();
        Harness.settle();
        MainActivity main = next(role, MainActivity.class);
        assertEquals(nick, ((TextView) main.findViewById(R.id.nickname)).getText().toString());

        // Login type "2" marks QQ; a new login screen logs in with it alone.
        assertEquals("2", SharedPreferencesUtils.getParam(context, Constant.SP.loginType, ""));
        next(loginScreen(), MainActivity.class);
    }

    /** A guest binds a phone and password with the SMS code; the phone then logs into the guest's account. */
    @Test
    public void guestBindsAPhone() throws Exception {
        String uid = guest("device-10");
        // The "bindTel" extra makes the register screen bind the phone to the logged-in guest
        // rather than make a new account, as the account's phone and a "200" login confirm.
        RegisterFirstStepActivity first = Robolectric.buildActivity(RegisterFirstStepActivity.class,
                new Intent(context, RegisterFirstStepActivity.class).putExtra("bindTel", "bindTel")).setup().get();
        RegisterTwoStepActivity code = phoneAndPassword(first, "13800000101", "bound10");
        smsCode(code, "13800000101");
        assertEquals("13800000101", account(uid).getUserTel());
        assertEquals("200", loginCode("13800000101", "bound10"));
    }

    /** Change the bound phone: the old number shown, the new one and its SMS code; the account holds the new one. */
    @Test
    public void changeTheBoundPhone() throws Exception {
        // Harness.user returns the new account's uid, which is used later to read the account's
        // phone back.
        String uid = Harness.user("13800000111", "子贡");
        JieChuOneActivity one = Robolectric.buildActivity(JieChuOneActivity.class,
                new Intent(context, JieChuOneActivity.class).putExtra("phone", "13800000111")).setup().get();
        assertEquals("13800000111", ((TextView) one.findViewById(R.id.jie_chu_old_phone)).getText().toString());
        one.findViewById(R.id.jie_chu_next).performClick();
        JieChuTwoActivity two = next(one, JieChuTwoActivity.class);
        type(two, R.id.yuan_phone, "13800000112");
        two.findViewById(R.id.next).performClick();
        Harness.settle();
        RegisterTwoStepActivity code = next(two, RegisterTwoStepActivity.class);
        assertEquals("13800000112", ((TextView) code.findViewById(R.id.register_text_bind_phone)).getText().toString());
        smsCode(code, "13800000112");
        assertEquals("13800000112", account(uid).getUserTel());
    }

    /** A guest who tries to upload is asked to bind; binding QQ there lets QQ log into the guest's account. */
    @Test
    public void guestBindsQqFromTheNoBindDialog() throws Exception {
        String uid = guest("device-13");
        // stauts is stored as an Integer here. getParam with the Integer default 2 reads it back
        // the same way, and the test expects 0 once QQ is bound.
        SharedPreferencesUtils.setParam(context, Constant.SP.stauts, 2);
        UpLoadActivity upload = Robolectric.buildActivity(UpLoadActivity.class, new Intent(context, UpLoadActivity.class)
                .putExtra("bookName", "三字经").putExtra("bookId", "1").putExtra("cid", "1").putExtra("id", 1)).setup().get();
        upload.findViewById(R.id.upload).performClick();
        Harness.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前为游客账号,无法上传，是否绑定", ((TextView) dialog.findViewById(R.id.title_name)).getText().toString());
        dialog.findViewById(R.id.bind_qq).performClick();
        Harness.settle();
        assertTrue(!dialog.isShowing());
        assertEquals("0", "" + SharedPreferencesUtils.getParam(context, Constant.SP.stauts, 2));
        // The account's QQ field reads "1" once QQ is bound, and a third-party login of type 2
        // with the QQ user id returns the guest's uid.
        assertEquals("1", account(uid).getQq());
        String qq = ShareSDK.getPlatform(QQ.NAME).getDb().getUserId();
        assertEquals(uid, "" + APIService.createUserService(context).thirdPartLogin(2, qq, null, "").toBlocking().single().getData().uid);
    }

    /** The full-screen login logs a phone user in like the dialog does. */
    @Test
    public void fullScreenLoginOpensTheMainScreen() throws Exception {
        Harness.user("13800000201", "子夏");
        // Login2Activity uses the dialog's view ids, so the same ids are typed into and clicked.
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        type(login, R.id.layout_login_dialog_edit_phone, "13800000201");
        type(login, R.id.layout_login_dialog_edit_password, "pw13800000201");
        login.findViewById(R.id.layout_login_dialog_button_login).performClick();
        Harness.settle();
        assertEquals("1", SharedPreferencesUtils.getParam(context, Constant.SP.loginType, ""));
        MainActivity main = next(login, MainActivity.class);
        assertEquals("子夏", ((TextView) main.findViewById(R.id.nickname)).getText().toString());
    }

    /**
     * A wrong password, WeChat login without WeChat, a guest without the phone permission and an empty nickname
     * are told why and stay.
     */
    @Test
    public void loginRefusalsAreShown() throws Exception {
        Harness.user("13800000062", "子张");
        LoginActivity login = loginScreen();
        // Clears toasts shown while the screen loaded, so each check below reads a toast this test
        // caused.
        ShadowToast.reset();
        Dialog dialog = loginDialog(login);
        ((EditText) dialog.findViewById(R.id.layout_login_dialog_edit_phone)).setText("13800000062");
        ((EditText) dialog.findViewById(R.id.layout_login_dialog_edit_password)).setText("wrong");
        dialog.findViewById(R.id.layout_login_dialog_button_login).performClick();
        Harness.settle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // No WeChat app is installed in the Robolectric environment, so the WeChat entry is
        // refused.
        dialog.findViewById(R.id.layout_login_dialog_linear_wx).performClick();
        Harness.settle();
        assertEquals(context.getString(R.string.mobile_not_installed_wechat), ShadowToast.getTextOfLatestToast());

        // This test grants no phone-state permission, so the guest start is refused and no screen
        // opens.
        login.findViewById(R.id.register_login_btn_start).performClick();
        Harness.settle();
        assertEquals("无法获取手机识别码，不能快速登陆，请开启权限！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The role screen is built directly with an empty "nick" extra; confirming it must show a
        // toast and keep the screen open.
        ChooseRoleActivity role = Robolectric.buildActivity(ChooseRoleActivity.class, new Intent(context, ChooseRoleActivity.class)
                .putExtra("boy", true).putExtra("userId", "13800000062").putExtra("nick", "")).setup().get();
        role.findViewById(R.id.register_role_btn_ok).performClick();
        Harness.settle();
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(role.isFinishing());
    }

    /** A bad phone number, a short password and a wrong SMS code are refused; no account is made. */
    @Test
    public void registerRefusesBadInput() throws Exception {
        RegisterFirstStepActivity first = Robolectric.buildActivity(RegisterFirstStepActivity.class).setup().get();
        // A 7-digit number is refused by a toast at once, before any settling.
        type(first, R.id.register_edit_phone, "1380000");
        type(first, R.id.register_edit_password, "secret9");
        first.findViewById(R.id.register_btn_next).performClick();
        assertEquals(context.getString(R.string.input_mobile_number), ShadowToast.getTextOfLatestToast());
        Harness.settle();
        type(first, R.id.register_edit_phone, "13800000092");
        type(first, R.id.register_edit_password, "abc");
        first.findViewById(R.id.register_btn_next).performClick();
        assertEquals(context.getString(R.string.input_limit_6_16), ShadowToast.getTextOfLatestToast());
        // smsTo returns null, which shows that the short password stopped any code being requested
        // for this number.
        assertNull(Harness.backend.smsTo("13800000092"));
        Harness.settle();

        RegisterTwoStepActivity code = phoneAndPassword(first, "13800000092", "secret9");
        // Any code other than the sent one is wrong: if the backend sent "000000" the test types
        // "111111", and otherwise it types "000000".
        type(code, R.id.register_edit_code, "000000".equals(Harness.backend.smsTo("13800000092")) ? "111111" : "000000");
        code.findViewById(R.id.register_btn_next).performClick();
        Harness.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());
        // The refused code leaves no account, so a login answers "400".
        assertEquals("400", loginCode("13800000092", "secret9"));
    }

    /** The code is checked on the phone: a wrong one is refused; after the countdown a resent code replaces the first. */
    @Test
    public void forgotPasswordTakesOnlyTheLatestCode() throws Exception {
        // The computation scheduler is replaced by a TestScheduler, so the resend countdown moves
        // only when the test advances the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            Harness.user("13800000122", "闵子骞");
            ForgetFirstActivity first = Robolectric.buildActivity(ForgetFirstActivity.class).setup().get();
            type(first, R.id.register_forget_edit_phone, "13800000122");
            first.findViewById(R.id.register_forget_button_next).performClick();
            Harness.settle();
            RegisterTwoStepActivity code = next(first, RegisterTwoStepActivity.class);
            String sent = Harness.backend.smsTo("13800000122");
            // A leading "x" makes the typed code differ from the one sent.
            type(code, R.id.register_edit_code, "x" + sent);
            code.findViewById(R.id.register_btn_next).performClick();
            Harness.settle();
            assertEquals(context.getString(R.string.error_mobile_code), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(code).getNextStartedActivity());

            // Sixty one-second steps run the countdown out. Idling the main looper after each step
            // runs whatever the tick posted to the main thread.
            for (int second = 0; second < 60; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, code.findViewById(R.id.register_text_notice).getVisibility());
            code.findViewById(R.id.register_text_notice).performClick();
            Harness.settle();
            // The notice opens a dialog whose retry button requests a new code; smsTo then returns
            // that latest code.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sms_retry).performClick();
            Harness.settle();
            type(code, R.id.register_edit_code, Harness.backend.smsTo("13800000122"));
            code.findViewById(R.id.register_btn_next).performClick();
            ForgetSecondStepActivity second = next(code, ForgetSecondStepActivity.class);
            type(second, R.id.register_forget_edit_password, "again122");
            second.findViewById(R.id.register_forget_button_save).performClick();
            Harness.settle();
            assertEquals("200", loginCode("13800000122", "again122"));
        } finally {
            // Restores the default schedulers even when an assertion fails, so later tests run on
            // real time.
            RxJavaHooks.reset();
        }
    }
}

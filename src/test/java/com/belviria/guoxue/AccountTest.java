package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.ui.activity.register.ChooseRoleActivity;
import com.belviria.guoxue.ui.activity.register.ForgetFirstActivity;
import com.belviria.guoxue.ui.activity.register.ForgetSecondStepActivity;
import com.belviria.guoxue.ui.activity.register.RegisterFirstStepActivity;
import com.belviria.guoxue.ui.activity.register.RegisterTwoStepActivity;
import com.belviria.guoxue.ui.activity.register.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import widget.SharedPreferencesUtils;

/** Logging in, registering and the account's phone: the login screen and the register screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        Harness.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** The login screen of an app whose content package is already imported; the login buttons show. */
    private LoginActivity loginScreen() throws Exception {
        SharedPreferencesUtils.setParam(context, Constant.SP.versionCode, "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(context, LoginActivity.class)).setup().get();
        Harness.settle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.register_login_linear_login).getVisibility());
        return login;
    }

    /** The login screen's phone login dialog, opened as a user opens it. */
    private static Dialog loginDialog(LoginActivity login) {
        login.findViewById(R.id.register_login_btn_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The code of a login of this phone and password on the server. */
    private String loginCode(String tel, String password) {
        return APIService.createUserService(context).login("1", tel, password).toBlocking().single().getCode();
    }

    /** Starts the activity that screen started last, with the Intent it put. */
    private static <T extends Activity> T next(Activity screen, Class<T> type) throws Exception {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, intent).setup().get();
        Harness.settle();
        return started;
    }

    /**
     * S5, S8, S14: "start" logs this device in as a guest; a new guest picks a role and a nickname first, then the
     * main screen opens on its chant tab, and the next start logs the guest straight in.
     */
    @Test
    public void guestLoginPicksARoleAndOpensTheMainScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-5");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.register_login_btn_start).performClick();
        Harness.settle();
        ChooseRoleActivity role = next(login, ChooseRoleActivity.class);
        ((EditText) role.findViewById(R.id.register_role_nick)).setText("游客");
        role.findViewById(R.id.register_role_btn_ok).performClick();
        Harness.settle();
        MainActivity main = next(role, MainActivity.class);
        assertTrue(role.isFinishing());
        assertTrue(main.findViewById(R.id.home_radio_chant).isSelected());
        assertEquals("游客", ((TextView) main.findViewById(R.id.nickname)).getText().toString());
    }

    /** S6: the phone login dialog logs a registered user in and opens the main screen with the user's header. */
    @Test
    public void phoneLoginOpensTheMainScreen() throws Exception {
        Harness.user("13800000061", "子路");
        LoginActivity login = loginScreen();
        Dialog dialog = loginDialog(login);
        ((EditText) dialog.findViewById(R.id.layout_login_dialog_edit_phone)).setText("13800000061");
        ((EditText) dialog.findViewById(R.id.layout_login_dialog_edit_password)).setText("pw13800000061");
        dialog.findViewById(R.id.layout_login_dialog_button_login).performClick();
        Harness.settle();
        assertEquals("13800000061", SharedPreferencesUtils.getParam(context, Constant.SP.phoneNum, ""));
        MainActivity main = next(login, MainActivity.class);
        assertEquals("子路", ((TextView) main.findViewById(R.id.nickname)).getText().toString());
    }

    /** S9: register from the login dialog: phone and password, the SMS code, and the server holds the new account. */
    @Test
    public void registerWithPhoneCreatesTheAccount() throws Exception {
        LoginActivity login = loginScreen();
        loginDialog(login).findViewById(R.id.layout_login_dialog_button_register).performClick();
        RegisterFirstStepActivity first = next(login, RegisterFirstStepActivity.class);
        type(first, R.id.register_edit_phone, "13800000091");
        type(first, R.id.register_edit_password, "secret9");
        first.findViewById(R.id.register_btn_next).performClick();
        Harness.settle();
        RegisterTwoStepActivity code = next(first, RegisterTwoStepActivity.class);
        assertEquals("13800000091", ((TextView) code.findViewById(R.id.register_text_bind_phone)).getText().toString());
        type(code, R.id.register_edit_code, Harness.backend.smsTo("13800000091"));
        code.findViewById(R.id.register_btn_next).performClick();
        Harness.settle();
        assertTrue(code.isFinishing());
        assertEquals(100, shadowOf(code).getResultCode());
        assertEquals("401", loginCode("13800000091", "secret9"));
    }

    /** S12: forgot password: the phone, its SMS code, a new password; the server takes the new one, not the old. */
    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        Harness.user("13800000121", "颜回");
        LoginActivity login = loginScreen();
        loginDialog(login).findViewById(R.id.layout_login_dialog_text_forget).performClick();
        ForgetFirstActivity first = next(login, ForgetFirstActivity.class);
        type(first, R.id.register_forget_edit_phone, "13800000121");
        first.findViewById(R.id.register_forget_button_next).performClick();
        Harness.settle();
        RegisterTwoStepActivity code = next(first, RegisterTwoStepActivity.class);
        type(code, R.id.register_edit_code, Harness.backend.smsTo("13800000121"));
        code.findViewById(R.id.register_btn_next).performClick();
        ForgetSecondStepActivity second = next(code, ForgetSecondStepActivity.class);
        assertEquals("13800000121", ((TextView) second.findViewById(R.id.register_forget_text_phone)).getText().toString());
        type(second, R.id.register_forget_edit_password, "newpass12");
        second.findViewById(R.id.register_forget_button_save).performClick();
        Harness.settle();
        assertTrue(second.isFinishing());
        assertEquals("200", loginCode("13800000121", "newpass12"));
        assertEquals("400", loginCode("13800000121", "pw13800000121"));
    }
}

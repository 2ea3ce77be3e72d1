/*
 * Robolectric tests that drive the account screens through their widgets against the server behind
 * AppRun. Each test checks both what the screen shows and what the server's Store holds, such as
 * passwords, phones and tokens. Each test starts with AppRun.startApp or AppRun.logIn, moves
 * between activities with AppRun.next, and waits with AppRun.idleUntil for asynchronous replies
 * before asserting. The helpers at the end cover the shared steps: opening login or settings from
 * the Mine button, submitting a login and picking up the recreated main screen, reading the SMS
 * code, and filling fields.
 */
package com.brivaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import backend.Store;

import com.brivaro.activity.BindPhoneNumberActivity;
import com.brivaro.activity.ChangePwActivity;
import com.brivaro.activity.LoginActivity;
import com.brivaro.activity.MainActivityTest;
import com.brivaro.activity.PersonalDataActivity;
import com.brivaro.activity.RegisterActivity;
import com.brivaro.activity.RegisterAgreementActivity;
import com.brivaro.activity.SettingActivity;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: register, log in (password or SMS code), reset, change password, bind phone, log out. */
public class AccountTest extends AppTest {
    /**
     * Used both as the phone registered in one test and as the new phone bound in another.
     */
    private static final String NEW_PHONE = "13900000001";

    @Test
    public void registerThenLogInOpensMineTabWithThatUser() {
        MainActivityTest main = AppRun.startApp();
        LoginActivity login = openLogin(main);
        AppRun.click(login, R.id.tv_register_LoginActivity);
        RegisterActivity register = AppRun.next(login, RegisterActivity.class);
        AppRun.click(register, R.id.tv_EFTRegisterNotice_RegisterActivity);
        RegisterAgreementActivity agreement = AppRun.next(register, RegisterAgreementActivity.class);
        assertTrue(AppRun.texts(agreement.getWindow().getDecorView()).contains("用户注册协议"));
        type(register, R.id.et_inputBody_RegisterActivity, NEW_PHONE);
        AppRun.click(register, R.id.rb_notice_RegisterActivity);
        AppRun.click(register, R.id.btn_testPhone_RegisterActivity);
        type(register, R.id.et_inputBody_RegisterActivity, smsCode(NEW_PHONE));
        AppRun.click(register, R.id.btn_next_RegisterActivity);
        type(register, R.id.et_inputBody_RegisterActivity, "abc123");
        AppRun.click(register, R.id.btn_registerImmediately_RegisterActivity);
        AppRun.idleUntil("the registration", register::isFinishing);
        assertEquals("注册成功,请登录!", ShadowToast.getTextOfLatestToast());

        // Logging in recreates the main screen, so main is replaced with the new instance before
        // the tab is switched.
        main = submitLogin(main, login, NEW_PHONE, "abc123", false);
        AppRun.click(main, R.id.homeMineButton);
        // Once logged in, the Mine button shows pager page 2 instead of opening LoginActivity.
        assertEquals(2, MainActivityTest.viewPager2.getCurrentItem());
        Store.User user = AppRun.server.store.user(NEW_PHONE);
        // In the server's token table, the app's access token must map to the new user's id, which
        // shows the client holds that user's session.
        assertEquals(Integer.valueOf(user.euiId), AppRun.server.store.tokens.get(BaseApplication.getAccessToken()));
        assertEquals(NEW_PHONE, BaseApplication.getUsername());
    }

    @Test
    public void wrongPasswordShowsServerRefusal() {
        MainActivityTest main = AppRun.startApp();
        LoginActivity login = openLogin(main);
        type(login, R.id.et_phone_LoginActivity, "13800000000");
        type(login, R.id.et_password_LoginActivity, "badpass");
        AppRun.click(login, R.id.btn_login_LoginActivity);
        // Waits for the refusal text instead of asserting at once, because the server's reply
        // arrives asynchronously.
        AppRun.idleUntil("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.isLogin());
    }

    @Test
    public void emptyPhoneIsCaughtOnTheScreen() {
        LoginActivity login = openLogin(AppRun.startApp());
        type(login, R.id.et_password_LoginActivity, "123456");
        AppRun.click(login, R.id.btn_login_LoginActivity);
        // No wait is needed: the empty-phone check runs on the screen before any request, so the
        // toast exists right after the click.
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() {
        MainActivityTest main = AppRun.startApp();
        LoginActivity login = openLogin(main);
        AppRun.click(login, R.id.tv_forget_LoginActivity);
        RegisterActivity reset = AppRun.next(login, RegisterActivity.class);
        type(reset, R.id.et_inputBody_RegisterActivity, "13800000000");
        AppRun.click(reset, R.id.btn_getCodeImmediately_RegisterActivity);
        type(reset, R.id.et_inputBody_RegisterActivity, smsCode("13800000000"));
        AppRun.click(reset, R.id.btn_findImmediately_RegisterActivity);
        type(reset, R.id.et_inputBody_RegisterActivity, "new_pw9");
        AppRun.click(reset, R.id.btn_changeImmediately_RegisterActivity);
        // The same RegisterActivity handles the reset through its find and change buttons; the
        // test waits for it to close before reading the stored password.
        AppRun.idleUntil("the reset", reset::isFinishing);
        assertEquals("new_pw9", AppRun.server.store.user("13800000000").password);
        submitLogin(main, login, "13800000000", "new_pw9", false);
        assertTrue(BaseApplication.isLogin());
    }

    @Test
    public void smsCodeLogin() {
        MainActivityTest main = AppRun.startApp();
        LoginActivity login = openLogin(main);
        // Switches the screen to code mode; submitLogin with code=true then types into the code
        // field instead of the password field.
        AppRun.click(login, R.id.tv_switch_LoginActivity);
        type(login, R.id.et_phone_LoginActivity, "13800000001");
        AppRun.click(login, R.id.btn_getCode_LoginActivity);
        submitLogin(main, login, "13800000001", smsCode("13800000001"), true);
        assertEquals("13800000001", BaseApplication.getUsername());
        assertEquals(Integer.valueOf(2), AppRun.server.store.tokens.get(BaseApplication.getAccessToken()));
    }

    @Test
    public void changePasswordTakesEffectOnServer() {
        SettingActivity settings = openSettings(AppRun.logIn(AppRun.startApp(), "13800000000", "123456"));
        AppRun.click(settings, R.id.linear_changePw_SettingA);
        ChangePwActivity change = AppRun.next(settings, ChangePwActivity.class);
        type(change, R.id.oldPwd_change, "123456");
        type(change, R.id.newPwd_change, "654321");
        type(change, R.id.newPwd2_change, "654321");
        AppRun.click(change, R.id.btn_submit_changePwd);
        AppRun.idleUntil("the change", change::isFinishing);
        assertEquals("654321", AppRun.server.store.user("13800000000").password);
        // The session token still maps to user 1 after the change, so changing the password keeps
        // the current login.
        assertEquals(Integer.valueOf(1), AppRun.server.store.tokens.get(BaseApplication.getAccessToken()));
    }

    @Test
    public void bindPhoneTakesEffectOnServer() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        AppRun.click(main, R.id.homeMineButton);
        AppRun.click(main, R.id.iv_circle_headicon);
        PersonalDataActivity data = AppRun.next(main, PersonalDataActivity.class);
        // Waits until the personal data screen shows the current phone before the binding flow
        // starts.
        AppRun.idleUntil("my phone", () -> AppRun.texts(data.getWindow().getDecorView()).contains("13800000000"));
        AppRun.click(data, R.id.linear_phoneNum_PersonalDataA);
        BindPhoneNumberActivity bind = AppRun.next(data, BindPhoneNumberActivity.class);
        type(bind, R.id.et_current_phone, "13800000000");
        type(bind, R.id.et_current_password, "123456");
        // Binding first checks the current phone and password, then asks for the new phone's SMS
        // code.
        AppRun.click(bind, R.id.tv_next);
        type(bind, R.id.et_phone, NEW_PHONE);
        AppRun.click(bind, R.id.iv_getCode);
        type(bind, R.id.code, smsCode(NEW_PHONE));
        AppRun.click(bind, R.id.tv_done);
        AppRun.idleUntil("the binding", bind::isFinishing);
        // User 1 is the account logged in above; its phone changes on the server, and the data
        // screen, still open, shows the new number.
        assertEquals(NEW_PHONE, AppRun.server.store.user(1).phone);
        assertTrue(AppRun.texts(data.getWindow().getDecorView()).contains(NEW_PHONE));
    }

    @Test
    public void logoutReturnsMineTabToLoginGate() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        SettingActivity settings = openSettings(main);
        AppRun.click(settings, R.id.linear_quit_SettingA);
        // Confirms the logout dialog with its 确定 button; the checks that follow do not wait, so
        // logout must finish within the click.
        button(AppRun.latestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(settings.isFinishing());
        assertEquals(0, MainActivityTest.viewPager2.getCurrentItem());
        assertFalse(BaseApplication.isLogin());
        // The saved accessToken in shared preferences must be gone too, not only the in-memory
        // login state.
        assertNull(BaseApplication.getSp().getString("accessToken", null));
        // Opening login from the Mine button again checks that it asks for a login once more.
        openLogin(main);
    }

    /**
     * Works only while logged out, when the Mine button starts LoginActivity.
     */
    private static LoginActivity openLogin(MainActivityTest main) {
        AppRun.click(main, R.id.homeMineButton);
        return AppRun.next(main, LoginActivity.class);
    }

    /** Types the phone and the password (or code), logs in, and returns the main screen as it is recreated. */
    private static MainActivityTest submitLogin(MainActivityTest main, LoginActivity login, String phone, String secret,
            boolean code) {
        type(login, R.id.et_phone_LoginActivity, phone);
        type(login, code ? R.id.et_code_LoginActivity : R.id.et_password_LoginActivity, secret);
        AppRun.click(login, R.id.btn_login_LoginActivity);
        AppRun.idleUntil("the login", login::isFinishing);
        AppRun.returnResult(main, login);
        // A MainActivityTest in BaseActivity.context that differs from main shows that the main
        // screen was recreated after the login result.
        AppRun.idleUntil("the main screen again", () -> BaseActivity.context instanceof MainActivityTest && BaseActivity.context != main);
        // The daily tip shown on the new main screen is closed before that screen is returned.
        return AppRun.closeDailyTip((MainActivityTest) BaseActivity.context);
    }

    private static SettingActivity openSettings(MainActivityTest main) {
        AppRun.click(main, R.id.homeMineButton);
        AppRun.click(main, R.id.ib_setting);
        return AppRun.next(main, SettingActivity.class);
    }

    /** The SMS the server sent to the phone; read once its answer has reached the app. */
    private static String smsCode(String phone) {
        AppRun.idleUntil("the SMS code", () -> AppRun.server.store.codes.containsKey(phone));
        // The code is in the store once the server handles the request; settle then lets the app
        // finish handling the reply before the caller types into the field.
        AppRun.settle();
        return AppRun.server.store.codes.get(phone);
    }

    /**
     * Sets the text directly without key events; TextWatchers on the field still fire.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Button button(View view, String text) {
        // contentEquals compares against the view's CharSequence text, which need not be a String.
        return (Button) AppRun.first(view, v -> v instanceof Button && text.contentEquals(((TextView) v).getText()));
    }
}

/*
 * Checks password login and the login screen's layout: logging in through AppRun.logIn must let
 * the mine tab load its timeline and BaseApplication report a login, and LoginActivity's back
 * button must start exactly at the status bar's height.
 */
package com.brivaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.brivaro.activity.LoginActivity;
import com.brivaro.activity.MainActivityTest;
import com.brivaro.global.BaseApplication;

import org.junit.Test;

public class LoginTest extends AppTest {
    @Test
    public void passwordLoginOpensMineTab() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        AppRun.click(main, R.id.homeMineButton);
        AppRun.idleUntil("my centre's timeline", () -> AppRun.texts(main.getWindow().getDecorView()).contains("永定河湿地清洁"));
        assertTrue(BaseApplication.isLogin());
    }

    @Test
    public void titleBarShowsWholeBelowTheTintedStatusBar() {
        MainActivityTest main = AppRun.startApp();
        AppRun.click(main, R.id.homeMineButton);
        LoginActivity login = AppRun.next(main, LoginActivity.class);
        Resources res = login.getResources();
        // The height is read from the platform's status_bar_height dimen. With a 63 px bar,
        // btn_back's window y must be 63: not under the bar, not pushed below it.
        int bar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        int[] title = new int[2];
        login.findViewById(R.id.btn_back).getLocationInWindow(title);
        // bar > 0 keeps a zero height, matched by a button at y = 0, from passing trivially.
        assertTrue(bar > 0);
        assertEquals(bar, title[1]);
    }
}

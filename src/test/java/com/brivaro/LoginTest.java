package com.brivaro;

import static org.junit.Assert.assertTrue;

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
}

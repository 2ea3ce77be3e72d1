package com.brivaro;

import static org.junit.Assert.assertTrue;

import com.brivaro.activity.MainActivityTest;
import com.brivaro.global.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class LoginTest {
    @Before
    public void setUp() {
        AppRun.freshServer();
    }

    @Test
    public void passwordLoginOpensMineTab() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        AppRun.click(main, R.id.homeMineButton);
        AppRun.idleUntil("my centre's timeline", () -> AppRun.texts(main.getWindow().getDecorView()).contains("永定河湿地清洁"));
        assertTrue(BaseApplication.isLogin());
    }
}

package com.brivaro;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivaro.activity.MainActivityTest;
import com.brivaro.activity.StartActivity;
import com.brivaro.activity.WelcomActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class HomeTest {
    @Before
    public void setUp() {
        AppRun.freshServer();
    }

    @Test
    public void firstStartShowsGuideThenHomeFeed() throws Exception {
        StartActivity start = AppRun.launch(StartActivity.class);
        AppRun.idleUntil("the splash", () -> {
            AppRun.wait(Duration.ofMillis(100));
            return Shadows.shadowOf(start).peekNextStartedActivity() != null;
        });
        WelcomActivity guide = AppRun.next(start, WelcomActivity.class);
        AppRun.click(guide, R.id.pass_layout);
        MainActivityTest main = AppRun.next(guide, MainActivityTest.class);
        AppRun.idleUntil("home feed", () -> AppRun.texts(main.getWindow().getDecorView()).contains("奥森公园垃圾分类宣传"));
    }
}

package com.brivaro;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivaro.activity.MainActivityTest;
import com.brivaro.activity.StartActivity;
import com.brivaro.activity.WelcomActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Shadows;

public class HomeTest extends AppTest {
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

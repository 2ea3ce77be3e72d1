package com.brivaro;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivaro.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as README's start command runs it: backend up, the launcher under Robolectric, the
 * splash run out; the screen reached is printed with its visible texts and saved as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppTest {
    @Test
    @SuppressWarnings("unchecked")
    public void launcherRunsTheSplashOutToTheNextScreen() throws Exception {
        StartActivity start = AppRun.runSplash(AppRun.launch(StartActivity.class));
        Intent intent = Shadows.shadowOf(start).getNextStartedActivity();
        Activity screen = AppRun.launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        View root = screen.getWindow().getDecorView();
        System.out.println("Backend: " + AppRun.server.url());
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + "\n" + AppRun.texts(root));
        System.out.println("Picture: " + AppRun.screenshot(root, "start").getAbsolutePath());
        assertTrue(start.isFinishing());
    }
}

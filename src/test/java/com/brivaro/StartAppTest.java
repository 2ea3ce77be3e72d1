package com.brivaro;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivaro.activity.StartActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as README's start command runs it: backend up, the launcher under Robolectric, the
 * splash run out; the screen reached is printed with its visible texts and saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {
    @Before
    public void setUp() {
        AppRun.freshServer();
    }

    @Test
    public void launcherRunsTheSplashOutToTheNextScreen() throws Exception {
        StartActivity start = AppRun.launch(StartActivity.class);
        AppRun.idleUntil("the update check", () -> {
            AppRun.wait(Duration.ofMillis(100));
            return Shadows.shadowOf(start).peekNextStartedActivity() != null;
        });
        Activity screen = AppRun.launch((Class<Activity>) Class.forName(
                Shadows.shadowOf(start).peekNextStartedActivity().getComponent().getClassName()),
                Shadows.shadowOf(start).getNextStartedActivity());
        AppRun.idleUntil("the screen", () -> true);
        String texts = AppRun.texts(screen.getWindow().getDecorView());
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + "\n" + texts);
        System.out.println("Picture: " + AppRun.screenshot(screen.getWindow().getDecorView(), "start").getAbsolutePath());
        assertTrue(start.isFinishing());
    }
}

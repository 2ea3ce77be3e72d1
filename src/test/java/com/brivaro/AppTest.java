package com.brivaro;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Base of the app's tests: a fresh start before each, the answers on their way let in after it; a tall screen, so lists show their rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public abstract class AppTest {
    @Before
    public void freshStart() {
        AppRun.freshServer();
    }

    @After
    public void settle() {
        AppRun.settle();
    }
}

package com.brivaro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import backend.BackendServer;

import com.brivaro.activity.HomeHolderFragment;
import com.brivaro.activity.LoginActivity;
import com.brivaro.activity.MainActivityTest;
import com.brivaro.activity.StartActivity;
import com.brivaro.activity.TaCenterActivityNoAnimation;
import com.brivaro.fragment.HomeMainFragment;
import com.brivaro.global.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user would: the backend replacement back at its seed data for each test (one server,
 * since UrlConstants reads its address once), activities launched from the intents
 * the app itself sends, and the main looper driven until what the user waits for shows up.
 */
public final class AppRun {
    public static BackendServer server;

    private AppRun() {
    }

    /** Each test starts as a new install: the server at its seed data, the app's statics as a new process has them. */
    public static BackendServer freshServer() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("brivaro.server", server.url());
        } else {
            server.reset();
        }
        newProcess();
        return server;
    }

    /** The app's static state as a newly started process has it (the prefs stay, as on the device). */
    public static void newProcess() {
        HomeHolderFragment.pageIndex = 1;
        TaCenterActivityNoAnimation.myDataRes = null;
    }

    /** After a test: the answers still on their way arrive, as the app would go on running. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper, a frame (16 ms) at a time, until the condition holds (30 s at most). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper's clock run on, as time passing on the device. */
    public static void wait(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** A start after the guide was seen once: launcher, splash, then the main screen. */
    public static MainActivityTest startApp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("my_pref", 0).edit()
                .putString("guide_activity", "false").commit();
        return closeDailyTip(next(runSplash(launch(StartActivity.class)), MainActivityTest.class));
    }

    /** The activity's fragment of that type (after a rebuild the manager's list has its own order). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lets the splash (its update check and its 4 s) run out, until it starts the next screen. */
    public static StartActivity runSplash(StartActivity start) {
        idleUntil("the splash", () -> {
            wait(Duration.ofMillis(100));
            return shadowOf(start).peekNextStartedActivity() != null;
        });
        return start;
    }

    /** The home tab shows its feed (the organiser tab its first page), then the daily tip; the user closes the tip. */
    public static MainActivityTest closeDailyTip(MainActivityTest main) {
        View home = fragment(main, HomeMainFragment.class).getView();
        idleUntil("the home feed", () -> home.findViewById(R.id.gifImageview).getVisibility() != View.VISIBLE
                && HomeHolderFragment.pageIndex > 1);
        idleUntil("the daily tip's close button", () -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.cancel).getVisibility() == View.VISIBLE);
        latestDialog().findViewById(R.id.cancel).performClick();
        return main;
    }

    /** Logs in through the "mine" tab's login gate; returns the main screen as it is recreated. */
    public static MainActivityTest logIn(MainActivityTest main, String phone, String password) {
        click(main, R.id.homeMineButton);
        LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone_LoginActivity)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password_LoginActivity)).setText(password);
        click(login, R.id.btn_login_LoginActivity);
        idleUntil("the login", login::isFinishing);
        returnResult(main, login);
        idleUntil("the main screen again", () -> BaseActivity.context instanceof MainActivityTest && BaseActivity.context != main);
        return closeDailyTip((MainActivityTest) BaseActivity.context);
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClassName("com.brivaro", type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked to start, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return launch(expected, intent);
    }

    /** Hands a finished activity's result back to the one that started it for a result (screens started later are passed over). */
    public static void returnResult(Activity caller, Activity finished) {
        Intent request;
        do {
            request = shadowOf(caller).getNextStartedActivityForResult().intent;
        } while (!request.getComponent().getClassName().equals(finished.getClass().getName()));
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
    }

    /** Clicks the shown view in the tree whose text is exactly {@code text}. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
    }

    private static View find(View root, String text) {
        return first(root, v -> v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view of the tree, depth first, that the test accepts; null if none. */
    public static View first(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible texts of a view tree, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Draws the view tree into target/screens/NAME.png (a real picture under the native graphics mode). */
    public static File screenshot(View root, String name) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

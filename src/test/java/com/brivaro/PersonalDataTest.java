/*
 * Checks, through the screens a user would tap, that each personal-data edit reaches the backend
 * store and shows on a profile opened again. Every test starts logged in from the @Before step and
 * opens the profile through profile(). It then drives one editor and either waits for the editor
 * to start the profile again (saved) or finishes the profile and opens a new one. loaded() is the
 * shared wait: a profile counts as ready only once its account field shows the logged-in number.
 * What the server kept is read directly from AppRun.server.store, and tapRow and drag play the
 * list taps and wheel swipes.
 */
package com.brivaro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivaro.activity.BindPhoneNumberActivity;
import com.brivaro.activity.MainActivityTest;
import com.brivaro.activity.PersonalDataActivity;
import com.brivaro.dialog.SetAutographActivity;
import com.brivaro.dialog.SetBirthdayActivity;
import com.brivaro.dialog.SetCityActivity;
import com.brivaro.dialog.SetCityAreaActivity;
import com.brivaro.dialog.SetEmailActivity;
import com.brivaro.dialog.SetHeadActivity;
import com.brivaro.dialog.SetNameActivity;
import com.brivaro.dialog.SetNicknameActivity;
import com.brivaro.dialog.SetProfessionActivity;
import com.brivaro.dialog.SetProvinceActivity;
import com.brivaro.wheelview.WheelView;

import backend.Store;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Editing one's personal data: each edit goes to the server and shows on the profile reopened. */
public class PersonalDataTest extends AppTest {
    /**
     * ARGB colour painted into every pixel of the head picture and looked for again in the bitmap
     * the profile shows.
     */
    private static final int HEAD = 0xFF12AB34;
    /**
     * Main screen of the logged-in app, replaced before each test, from which every profile is
     * opened.
     */
    private MainActivityTest main;

    @Before
    public void logIn() {
        // Runs before each test so that every test begins on a freshly started app logged in as
        // the seeded account.
        main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
    }

    @Test
    public void nicknameShowsAfterReopening() {
        // The nickname mixes an ampersand with CJK text, so a value that lost or escaped
        // characters on its way to the server would not compare equal.
        assertEquals("静&安", editText(R.id.linear_nickname_PersonalDataA, SetNicknameActivity.class,
                R.id.et_nickname_SetNicknameA, R.id.btn_save_SetNicknameA, "静&安", R.id.tv_nickname_PersonalDataA));
    }

    @Test
    public void nameShowsAfterReopening() {
        assertEquals("王小明", editText(R.id.linear_name_PersonalDataA, SetNameActivity.class,
                R.id.et_nickname_SetNameA, R.id.btn_save_SetNameA, "王小明", R.id.tv_name_PersonalDataA));
    }

    @Test
    public void emailShowsAfterReopening() {
        // The email editor starts filled with the stored address, which is checked before it is
        // overwritten with an address containing a plus sign.
        PersonalDataActivity profile = profile();
        AppRun.click(profile, R.id.linear_email_PersonalDataA);
        SetEmailActivity edit = AppRun.next(profile, SetEmailActivity.class);
        assertEquals("demo@example.com", text(edit, R.id.et_nickname_SetEmailA));
        type(edit, R.id.et_nickname_SetEmailA, "xiaoyu+volunteer@163.com");
        AppRun.click(edit, R.id.btn_save_SetEmailA);
        assertEquals("xiaoyu+volunteer@163.com", text(saved(edit), R.id.tv_email_PersonalDataA));
    }

    @Test
    public void badEmailIsCaughtByTheScreen() {
        // Here the save must be stopped on the phone: the toast appears right after the click,
        // neither screen finishes, and the store still holds the seeded address.
        PersonalDataActivity profile = profile();
        AppRun.click(profile, R.id.linear_email_PersonalDataA);
        SetEmailActivity edit = AppRun.next(profile, SetEmailActivity.class);
        type(edit, R.id.et_nickname_SetEmailA, "abc");
        AppRun.click(edit, R.id.btn_save_SetEmailA);
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertFalse(profile.isFinishing());
        assertEquals("demo@example.com", AppRun.server.store.user("13800000000").email);
    }

    @Test
    public void signatureShowsAfterReopening() {
        assertEquals("周末见 #绿色北京", editText(R.id.linear_autograph_PersonalDataA, SetAutographActivity.class,
                R.id.et_autograph_SetAutographA, R.id.btn_save_SetAutographA, "周末见 #绿色北京", R.id.tv_autograph_PersonalDataA));
    }

    /** Opens the row's editor, types the value, saves, and reads the row on the profile it reopens. */
    private String editText(int row, Class<? extends Activity> editor, int field, int save, String value, int shown) {
        // Shared path for the plain text editors: each step waits inside AppRun, and the value
        // read back comes from the profile the editor starts after saving.
        PersonalDataActivity profile = profile();
        AppRun.click(profile, row);
        Activity edit = AppRun.next(profile, editor);
        type(edit, field, value);
        AppRun.click(edit, save);
        return text(saved(edit), shown);
    }

    @Test
    public void professionShowsAfterReopening() {
        // The profession editor has no save button; tapping one choice row is expected to save it
        // and start the profile again.
        PersonalDataActivity profile = profile();
        AppRun.click(profile, R.id.linear_profession_PersonalDataA);
        SetProfessionActivity edit = AppRun.next(profile, SetProfessionActivity.class);
        AppRun.click(edit, R.id.layout11_zhiye);
        assertEquals("农林牧渔", text(saved(edit), R.id.tv_profession_PersonalDataA));
    }

    @Test
    public void sexShowsAfterReopening() {
        PersonalDataActivity profile = profile();
        // The seeded account starts as male, so tapping female is a real change.
        assertTrue(((RadioButton) profile.findViewById(R.id.rb_male_PersonalDataA)).isChecked());
        AppRun.click(profile, R.id.rb_female_PersonalDataA);
        // The radio buttons save without leaving the screen, so the test polls the store for the
        // new value (0 for female) before finishing and reopening.
        AppRun.idleUntil("the sex saved", () -> AppRun.server.store.user("13800000000").sex == 0);
        profile.finish();
        PersonalDataActivity again = profile();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_female_PersonalDataA)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.rb_male_PersonalDataA)).isChecked());
        // Switching back checks the other direction too, with the store expected to hold 1 for
        // male.
        AppRun.click(again, R.id.rb_male_PersonalDataA);
        AppRun.idleUntil("the sex saved again", () -> AppRun.server.store.user("13800000000").sex == 1);
    }

    @Test
    public void birthdayShowsAfterReopening() {
        PersonalDataActivity profile = profile();
        // The seeded birthday is checked first so the expected date after the three drags has a
        // known start.
        assertEquals("1990-05-20", text(profile, R.id.tv_birthDay_PersonalDataA));
        AppRun.click(profile, R.id.linear_birthDay_PersonalDataA);
        SetBirthdayActivity edit = AppRun.next(profile, SetBirthdayActivity.class);
        // Each drag moves its wheel by whole items, year, month and day in turn, and the save
        // reads whatever the wheels then show.
        drag(edit, R.id.wv_year_SetBirthdayA, 2);
        drag(edit, R.id.wv_month_SetBirthdayA, 2);
        drag(edit, R.id.wv_day_SetBirthdayA, 14);
        AppRun.click(edit, R.id.btn_save_SetBirthdayA);
        assertEquals("1992-03-15", text(saved(edit), R.id.tv_birthDay_PersonalDataA));
    }

    @Test
    public void areaShowsAfterReopening() {
        PersonalDataActivity profile = profile();
        // The area row joins province, city and district with spaces, which is the form checked
        // again after reopening.
        assertEquals("北京市 市辖区 朝阳区", text(profile, R.id.tv_area_PersonalDataA));
        AppRun.click(profile, R.id.linear_city_PersonalDataA);
        // The province list is built with a controller, not fetched with AppRun.next, so the test
        // can pause, stop and later restart it as Android would while the city and district
        // screens cover it.
        ActivityController<SetProvinceActivity> province = Robolectric.buildActivity(SetProvinceActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        tapRow(province.get(), "上海市");
        province.pause().stop();
        SetCityActivity city = AppRun.next(province.get(), SetCityActivity.class);
        tapRow(city, "市辖区");
        SetCityAreaActivity area = AppRun.next(city, SetCityAreaActivity.class);
        tapRow(area, "黄浦区");
        // Picking a district finishes both the district and city screens, returning the user to
        // the province list.
        assertTrue(area.isFinishing() && city.isFinishing());
        // Bringing the province list back to the front is the step expected to send the chosen
        // area, which the store then holds as its area id.
        province.restart().start().resume();
        AppRun.idleUntil("the area saved", () -> "310101".equals(AppRun.server.store.user("13800000000").areaid));
        profile.finish();
        assertEquals("上海市 市辖区 黄浦区", text(profile(), R.id.tv_area_PersonalDataA));
    }

    @Test
    public void boundPhoneShowsAfterReopening() {
        PersonalDataActivity profile = profile();
        AppRun.click(profile, R.id.linear_phoneNum_PersonalDataA);
        BindPhoneNumberActivity bind = AppRun.next(profile, BindPhoneNumberActivity.class);
        // The bind screen first asks for the current phone and password; tv_next moves the same
        // activity on to the new-number step.
        type(bind, R.id.et_current_phone, "13800000000");
        type(bind, R.id.et_current_password, "123456");
        AppRun.click(bind, R.id.tv_next);
        type(bind, R.id.et_phone, "13912345678");
        AppRun.click(bind, R.id.iv_getCode);
        // The code is read from the server store once sent, as the user would read it from an SMS.
        AppRun.idleUntil("the code sent", () -> AppRun.server.store.codes.containsKey("13912345678"));
        type(bind, R.id.code, AppRun.server.store.codes.get("13912345678"));
        AppRun.click(bind, R.id.tv_done);
        AppRun.idleUntil("the phone bound", bind::isFinishing);
        // The profile still open is checked first, then a newly opened one, so both the returned
        // result and the stored value are covered.
        assertEquals("13912345678", text(profile, R.id.tv_phoneNum_PersonalDataA));
        profile.finish();
        assertEquals("13912345678", text(profile(), R.id.tv_phoneNum_PersonalDataA));
    }

    @Test
    public void headPickedFromAFileIsUploadedAndShown() throws Exception {
        // nanoTime keeps the file name unique across runs; deleteOnExit removes it when the JVM
        // ends.
        File file = new File("target/head-" + System.nanoTime() + ".png");
        file.deleteOnExit();
        // The profile's head size (60dp), so the picture loaded back is not scaled and keeps its pixels.
        BufferedImage picture = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 60; y++) {
                picture.setRGB(x, y, HEAD);
            }
        }
        // Written as PNG so the bytes uploaded can be compared one for one with the bytes the
        // server serves back.
        ImageIO.write(picture, "png", file);
        PersonalDataActivity profile = profile();
        AppRun.click(profile, R.id.linear_headIcon_PersonalDataA);
        SetHeadActivity pick = AppRun.next(profile, SetHeadActivity.class);
        AppRun.click(pick, R.id.btn_album_SetHeadA);
        // Stands in for the system picker: the album request the screen started is answered with
        // RESULT_OK and the file's Uri.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        assertTrue(pick.isFinishing());
        Store.User me = AppRun.server.store.user("13800000000");
        // The head link changes to a server path under /document/image/ once the upload is stored;
        // until then it keeps the old value.
        AppRun.idleUntil("the head stored", () -> me.headSrc.contains("/document/image/"));
        // Fetching the stored link over HTTP proves the server kept the exact file, not just a
        // link to it.
        try (InputStream in = new URL(me.headSrc).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        profile.finish();
        ImageView head = (ImageView) profile().findViewById(R.id.iv_headIcon_PersonalDataA);
        // The image loads asynchronously, so the test polls until the ImageView holds a bitmap
        // whose pixel at (10, 10) has the painted colour.
        AppRun.idleUntil("the new head shown", () -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(10, 10) == HEAD);
    }

    @Test
    public void headThatCannotBeUploadedShowsTheFailure() {
        // The stored head link is noted before picking so it can be shown unchanged after the
        // failed upload.
        String head = AppRun.server.store.user("13800000000").headSrc;
        PersonalDataActivity profile = profile();
        AppRun.click(profile, R.id.linear_headIcon_PersonalDataA);
        SetHeadActivity pick = AppRun.next(profile, SetHeadActivity.class);
        AppRun.click(pick, R.id.btn_album_SetHeadA);
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("target/no-such-head.png"))));
        AppRun.idleUntil("the failure shown", () -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(head, AppRun.server.store.user("13800000000").headSrc);
    }

    /** The profile, opened from the "mine" tab's head as a user does, once its data is in. */
    private PersonalDataActivity profile() {
        // The head button only exists on the "mine" tab, so that tab is opened first; calling this
        // again after finishing a profile opens a new one.
        AppRun.click(main, R.id.homeMineButton);
        AppRun.click(main, R.id.iv_circle_headicon);
        return loaded(AppRun.next(main, PersonalDataActivity.class));
    }

    /** The profile an editor opens again once the server took the change. */
    private static PersonalDataActivity saved(Activity editor) {
        // peekNextStartedActivity leaves the intent in place, so AppRun.next can still take it
        // once it is there.
        AppRun.idleUntil("the profile reopened", () -> shadowOf(editor).peekNextStartedActivity() != null);
        return loaded(AppRun.next(editor, PersonalDataActivity.class));
    }

    private static PersonalDataActivity loaded(PersonalDataActivity profile) {
        // The account field is filled from the server's answer, so it matching the logged-in
        // number marks the profile as loaded.
        AppRun.idleUntil("the profile's data", () -> "13800000000".equals(text(profile, R.id.tv_account_PersonalDataA)));
        return profile;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the list row showing the text, once the list from the server is in. */
    private static void tapRow(Activity activity, String text) {
        // Province, city and district screens all use the same list id, so one helper serves all
        // three.
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.city_list);
        AppRun.idleUntil(text + " in the list", () -> AppRun.texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched on their whole trimmed text; the wait above uses contains, so a
            // name that is only part of a longer row is not tapped by mistake.
            if (AppRun.texts(row).trim().equals(text)) {
                row.performClick();
                return;
            }
        }
        // Reached when the text was in the list but no single row matched it exactly.
        throw new AssertionError("no row " + text);
    }

    /** Drags a wheel up slowly by the given number of items, one item at a time. */
    private static void drag(Activity activity, int id, int items) {
        WheelView wheel = (WheelView) activity.findViewById(id);
        // Measured with UNSPECIFIED specs to get the wheel's natural height, from which one item's
        // height is derived.
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // For example, a wheel measuring 150 px high with 5 visible items gives a step of 30 px
        // per item.
        int step = wheel.getMeasuredHeight() / wheel.getVisibleItems();
        long down = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        // The drag starts on the wheel's last pixel row and moves upwards, so the wheel scrolls
        // towards later items.
        float y = wheel.getHeight() - 1;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= items; i++) {
            // Each move is one step higher and one second later; with 30 px steps and 2 items the
            // finger goes to y−30 then y−60. The slow pace keeps the gesture from turning into a
            // fling.
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 1000, MotionEvent.ACTION_MOVE, x, y - i * step, 0));
        }
        // Lifting one second after the last move, at the final position, ends the drag without
        // extra speed.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + items * 1000 + 1000, MotionEvent.ACTION_UP, x, y - items * step, 0));
    }
}

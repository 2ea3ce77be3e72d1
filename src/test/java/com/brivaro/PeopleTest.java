/*
 * Robolectric tests of organiser pages, other users' centres, follows, fans, collections and QR
 * codes, each starting from a logged-in main screen and checking both the screens and
 * AppRun.server's store. openOrganiser reaches an organiser through the ranking tab, openMine goes
 * through the mine tab once its data has loaded, and openMyCentre goes through the home avatar up
 * to the scanner. The finders at the end locate shown TextViews by exact or partial text and climb
 * to their list row or to the nearest clickable view, while waitForTexts polls until every given
 * text is on screen together.
 */
package com.brivaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaro.SignInActivity.CommendActivity;
import com.brivaro.activity.AccountDataActivity;
import com.brivaro.activity.HolderActivityNew2;
import com.brivaro.activity.HomeHolderFragment;
import com.brivaro.activity.HomeMineFragment;
import com.brivaro.activity.MainActivityTest;
import com.brivaro.activity.MyAttention4Activity;
import com.brivaro.activity.MyAttentionActivity;
import com.brivaro.activity.MyFans2Activity;
import com.brivaro.activity.PersonalCenterActivity2;
import com.brivaro.activity.PersonalDataActivity;
import com.brivaro.activity.TaCenterActivityNoAnimation;
import com.brivaro.fragment.HomeMainFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** People and organisers: organiser pages, other users' centres, follows, fans, collections, QR codes. */
public class PeopleTest extends AppTest {
    @Test
    public void organiserPageShowsItsDataAndFollowingItShowsInMyFollows() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000004", "123456");
        HolderActivityNew2 holder = openOrganiser(main, "阳光助老志愿队");
        View h = holder.getWindow().getDecorView();
        // The header counts, an activity and an evaluation must all be present in one snapshot of
        // the page text before the test goes on.
        AppRun.idleUntil("its info, activities and evaluations", () -> AppRun.texts(h).contains("4场活动  |  3人参与  |  1人关注")
                && AppRun.texts(h).contains("敬老院陪伴日") && AppRun.texts(h).contains("组织得非常用心，老人们很开心。"));
        clickText(h, "账号资料");
        AccountDataActivity data = AppRun.next(holder, AccountDataActivity.class);
        assertTrue(AppRun.texts(data.getWindow().getDecorView()).contains("关爱空巢老人，定期走进敬老院开展陪伴服务。"));
        // Follow is clicked on the organiser page, still held after AccountDataActivity was
        // started; the store must then record follow (5, 2), and the follows screen's second tab
        // must list the organiser.
        AppRun.click(holder, R.id.attention);
        AppRun.idleUntil("the follow", () -> AppRun.server.store.followsOrg(5, 2));
        MyAttention4Activity follows = openMine(main, R.id.lv_attention_minefrg, MyAttention4Activity.class);
        AppRun.click(follows, R.id.tv_tab2_TwoTabs);
        AppRun.idleUntil("the organiser in my follows", () -> AppRun.texts(follows.getWindow().getDecorView()).contains("阳光助老志愿队"));
    }

    @Test
    public void commenterNameOpensTheirCentreWithFollowsFansAndCollections() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000004", "123456");
        HolderActivityNew2 holder = openOrganiser(main, "阳光助老志愿队");
        AppRun.idleUntil("the evaluations", () -> AppRun.texts(holder.getWindow().getDecorView()).contains("演示用户"));
        clickText(holder.getWindow().getDecorView(), "演示用户");
        TaCenterActivityNoAnimation ta = AppRun.next(holder, TaCenterActivityNoAnimation.class);
        // Besides the two counts, the wait requires the follows entry to be clickable, because the
        // next lines tap it and expect MyAttention4Activity.
        AppRun.idleUntil("their counts", () -> "2".equals(text(ta, R.id.tv_attention_number))
                && "3".equals(text(ta, R.id.tv_fans_number)) && ta.findViewById(R.id.lv_attention_minefrg).isClickable());
        assertEquals("演示用户", text(ta, R.id.tv_mine_wode));
        AppRun.click(ta, R.id.lv_attention_minefrg);
        // Each entry of the other user's centre must open its screen with the other-user title and
        // that user's follows, fans or collections.
        waitForTexts(AppRun.next(ta, MyAttention4Activity.class), "Ta的关注", "王志强", "李晓雨", "绿色北京环保协会");
        AppRun.click(ta, R.id.lv_fans_minefrg);
        waitForTexts(AppRun.next(ta, MyFans2Activity.class), "TA的粉丝", "李晓雨", "陈静", "赵小明");
        AppRun.click(ta, R.id.tv_my_collected);
        waitForTexts(AppRun.next(ta, CommendActivity.class), "Ta的收藏", "香山秋季徒步捡拾", "永定河湿地清洁");
    }

    @Test
    public void followingAnOrganiserInAUsersFollowsShowsItFollowed() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000004", "123456");
        HolderActivityNew2 holder = openOrganiser(main, "阳光助老志愿队");
        AppRun.idleUntil("the evaluations", () -> AppRun.texts(holder.getWindow().getDecorView()).contains("演示用户"));
        clickText(holder.getWindow().getDecorView(), "演示用户");
        TaCenterActivityNoAnimation ta = AppRun.next(holder, TaCenterActivityNoAnimation.class);
        AppRun.idleUntil("their counts", () -> ta.findViewById(R.id.lv_attention_minefrg).isClickable());
        AppRun.click(ta, R.id.lv_attention_minefrg);
        MyAttention4Activity follows = AppRun.next(ta, MyAttention4Activity.class);
        AppRun.click(follows, R.id.tv_tab2_TwoTabs);
        View f = follows.getWindow().getDecorView();
        // find is exact here, so a longer text that contains the organiser's name does not match.
        AppRun.idleUntil("their organisers", () -> find(f, "绿色北京环保协会", true) != null);
        row(f, "绿色北京环保协会", true).findViewById(R.id.img_state).performClick();
        AppRun.idleUntil("the follow", () -> AppRun.server.store.followsOrg(5, 1));
        // The row is looked up again on every poll, because the list may rebuild its rows after
        // the follow; the row counts as followed once img_attention's drawable was created from
        // R.mipmap.bt_noticed.
        AppRun.idleUntil("the row shown followed", () -> find(f, "绿色北京环保协会", true) != null
                && shadowOf(((ImageView) row(f, "绿色北京环保协会", true).findViewById(R.id.img_attention)).getDrawable())
                .getCreatedFromResId() == R.mipmap.bt_noticed);
    }

    @Test
    public void aUsersCentreFollowsItsOwnUserAgainAfterAnotherCentreOpenedFromIt() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000004", "123456");
        HolderActivityNew2 holder = openOrganiser(main, "阳光助老志愿队");
        AppRun.idleUntil("the evaluations", () -> AppRun.texts(holder.getWindow().getDecorView()).contains("演示用户"));
        clickText(holder.getWindow().getDecorView(), "演示用户");
        // The first centre is built by hand from the intent the evaluation tap started, so the
        // test owns its ActivityController and can drive its lifecycle around a second centre
        // opened from its fans.
        ActivityController<TaCenterActivityNoAnimation> first = Robolectric.buildActivity(TaCenterActivityNoAnimation.class,
                shadowOf(holder).getNextStartedActivity()).setup();
        TaCenterActivityNoAnimation ta = first.get();
        AppRun.idleUntil("their counts", () -> ta.findViewById(R.id.lv_attention_minefrg).isClickable());
        // pause().stop() puts the first centre in the background before its fans open;
        // restart().start().resume() later brings it back after the second centre and the fans
        // screen close, which is the path under test.
        first.pause().stop();
        AppRun.click(ta, R.id.lv_fans_minefrg);
        MyFans2Activity fans = AppRun.next(ta, MyFans2Activity.class);
        View f = fans.getWindow().getDecorView();
        AppRun.idleUntil("their fans", () -> AppRun.texts(f).contains("李晓雨"));
        // An item click on the row's parent list, at the row's own position, opens that fan's
        // centre.
        View r = row(f, "李晓雨");
        ((AdapterView<?>) r.getParent()).performItemClick(r, ((AdapterView<?>) r.getParent()).getPositionForView(r), 0);
        TaCenterActivityNoAnimation other = AppRun.next(fans, TaCenterActivityNoAnimation.class);
        AppRun.idleUntil("her counts", () -> other.findViewById(R.id.lv_attention_minefrg).isClickable());
        other.onBackPressed();
        fans.finish();
        first.restart().start().resume();
        AppRun.click(ta, R.id.ib_setting);
        // Confirming on the restored first centre must act on its own user. The QR strings in this
        // file give the demo account id 1 and the fan opened above id 2, so only follow (5, 1) may
        // be dropped.
        clickText(AppRun.latestDialog().getWindow().getDecorView(), "确定", true);
        AppRun.idleUntil("the unfollow", () -> !AppRun.server.store.follows(5, 1));
        assertFalse(AppRun.server.store.follows(5, 2));
    }

    @Test
    public void myFollowsScreenListsWhoIFollow() {
        AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        // MyAttentionActivity is launched directly, not through the mine tab.
        waitForTexts(AppRun.launch(MyAttentionActivity.class), "李晓雨", "王志强");
    }

    @Test
    public void followingTwoUsersListsBothAndMakesMeTheirFan() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        MyFans2Activity fans = openMine(main, R.id.lv_fans_minefrg, MyFans2Activity.class);
        View f = fans.getWindow().getDecorView();
        AppRun.idleUntil("my fans", () -> AppRun.texts(f).contains("陈静"));
        row(f, "陈静").findViewById(R.id.img_state).performClick();
        AppRun.idleUntil("the first follow", () -> AppRun.server.store.follows(1, 4));
        // The second name is awaited again after the first follow, so its row is read from the
        // list as it stands after that follow.
        AppRun.idleUntil("my fans again", () -> AppRun.texts(f).contains("赵小明"));
        row(f, "赵小明").findViewById(R.id.img_state).performClick();
        AppRun.idleUntil("the second follow", () -> AppRun.server.store.follows(1, 5));
        waitForTexts(openMine(main, R.id.lv_attention_minefrg, MyAttention4Activity.class), "陈静", "赵小明");
    }

    @Test
    public void unfollowingRemovesOneFromMyFollows() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        MyAttention4Activity follows = openMine(main, R.id.lv_attention_minefrg, MyAttention4Activity.class);
        View a = follows.getWindow().getDecorView();
        AppRun.idleUntil("my follows", () -> AppRun.texts(a).contains("王志强"));
        row(a, "王志强").findViewById(R.id.img_state).performClick();
        // Unfollowing needs confirming. The exact match picks the dialog's confirm text;
        // afterwards the list must drop that user, keep the other one, and the store must no
        // longer hold follow (1, 3).
        clickText(AppRun.latestDialog().getWindow().getDecorView(), "确定", true);
        AppRun.idleUntil("the list without him", () -> !AppRun.texts(a).contains("王志强"));
        assertFalse(AppRun.server.store.follows(1, 3));
        assertTrue(AppRun.texts(a).contains("李晓雨"));
    }

    @Test
    public void myFansListShowsWhoFollowsMe() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        waitForTexts(openMine(main, R.id.lv_fans_minefrg, MyFans2Activity.class), "我的粉丝", "李晓雨", "陈静", "赵小明");
    }

    @Test
    public void myCollectionsShowWhatICollected() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        CommendActivity c = openMine(main, R.id.tv_my_collected, CommendActivity.class);
        waitForTexts(c, "我的收藏", "香山秋季徒步捡拾", "永定河湿地清洁");
        // An activity that is not collected must be absent, so a screen listing every activity
        // cannot pass.
        assertFalse(AppRun.texts(c.getWindow().getDecorView()).contains("奥森公园垃圾分类宣传"));
    }

    @Test
    public void myQrCardDecodesToMyOwnData() throws Exception {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        PersonalDataActivity data = openMine(main, R.id.iv_circle_headicon, PersonalDataActivity.class);
        AppRun.idleUntil("my data", () -> AppRun.texts(data.getWindow().getDecorView()).contains("演示用户"));
        AppRun.click(data, R.id.linear_QRCode_PersonalDataA);
        ImageView code = (ImageView) AppRun.latestDialog().findViewById(R.id.qrcode);
        // The code's source bitmap is taken from the RoundedDrawable. Its ARGB pixels are copied
        // with stride = width, so a 300×300 code fills 90 000 ints, and then decoded with ZXing's
        // QRCodeReader.
        Bitmap b = ((RoundedDrawable) code.getDrawable()).getSourceBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The payload has four slash-separated fields: a fixed prefix, the username, the user id
        // and the nickname. The scan tests below feed results of the same shape.
        assertEquals("eft/13800000000/1/演示用户", text);
    }

    @Test
    public void scanResultFromMyCentreOpensThatUsersCentre() {
        PersonalCenterActivity2 mine = openMyCentre();
        // receiveResult needs the intent of the scan request started inside openMyCentre to
        // deliver the result to it.
        Intent scan = shadowOf(mine).getNextStartedActivityForResult().intent;
        shadowOf(mine).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "eft/13800000001/2/李晓雨"));
        TaCenterActivityNoAnimation ta = AppRun.next(mine, TaCenterActivityNoAnimation.class);
        AppRun.idleUntil("her centre", () -> AppRun.texts(ta.getWindow().getDecorView()).contains("重阳节老人联欢会"));
        assertEquals("李晓雨", text(ta, R.id.tv_mine_wode));
        // The joined view text separates the parts of the service time with newlines. Here the
        // hours read 7, while openMyCentre expects 1 and 2 on separate lines for 12.
        assertTrue(AppRun.texts(ta.getWindow().getDecorView()).contains("公益时长\n7\n小时\n0\n0\n分钟"));
    }

    @Test
    public void followOnTheCentreOfAScannedUserWhoIsGoneDoesNothing() {
        PersonalCenterActivity2 mine = openMyCentre();
        Intent scan = shadowOf(mine).getNextStartedActivityForResult().intent;
        shadowOf(mine).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "eft/13899999999/9/某人"));
        TaCenterActivityNoAnimation ta = AppRun.next(mine, TaCenterActivityNoAnimation.class);
        AppRun.settle();
        AppRun.click(ta, R.id.ib_setting);
        // A result naming no seeded user still opens a centre; after settle, its ib_setting button
        // must start nothing.
        assertEquals(null, shadowOf(ta).getNextStartedActivity());
    }

    @Test
    public void scanOfMyOwnOrAForeignCodeOpensNoCentre() {
        PersonalCenterActivity2 mine = openMyCentre();
        Intent scan = shadowOf(mine).getNextStartedActivityForResult().intent;
        shadowOf(mine).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "eft/13800000000/1/演示用户"));
        // My own code must give the self toast, and any other shape, such as a plain URL, must
        // give the invalid-code toast.
        assertEquals("该帐号为自己", ShadowToast.getTextOfLatestToast());
        shadowOf(mine).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "http://example.com/x"));
        assertEquals("该二维码无效，请重新扫描", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts makes the next assertion see only the toast from the last result,
        // not the identical one before it.
        ShadowToast.reset();
        shadowOf(mine).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", ""));
        assertEquals("该二维码无效，请重新扫描", ShadowToast.getTextOfLatestToast());
        // None of the three results may start an activity.
        assertEquals(null, shadowOf(mine).getNextStartedActivity());
    }

    /** The home avatar opens my centre, with my service time and timeline; then its scan button. */
    private static PersonalCenterActivity2 openMyCentre() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        AppRun.fragment(main, HomeMainFragment.class).getView().findViewById(R.id.head_icon).performClick();
        PersonalCenterActivity2 mine = AppRun.next(main, PersonalCenterActivity2.class);
        AppRun.idleUntil("my timeline", () -> AppRun.texts(mine.getWindow().getDecorView()).contains("永定河湿地清洁"));
        // The timeline is awaited first, so the service time is read from loaded data; 12 hours
        // shows as 1 and 2 on separate lines.
        assertTrue(AppRun.texts(mine.getWindow().getDecorView()).contains("公益时长\n1\n2\n小时\n0\n0\n分钟"));
        AppRun.click(mine, R.id.ib_scan_MineFrag);
        // Callers answer this scan request by reading it back through
        // getNextStartedActivityForResult.
        assertEquals(CaptureActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        return mine;
    }

    /** The organiser ranking tab, then the organiser's row. */
    private static HolderActivityNew2 openOrganiser(MainActivityTest main, String name) {
        AppRun.click(main, R.id.homeHolderButton);
        View list = AppRun.fragment(main, HomeHolderFragment.class).getView();
        AppRun.idleUntil("the organiser list", () -> AppRun.texts(list).contains(name));
        View r = row(list, name);
        AdapterView<?> l = (AdapterView<?>) r.getParent();
        // The item click goes to the row's own list at the row's own position, as a real tap
        // would.
        l.performItemClick(r, l.getPositionForView(r), 0);
        return AppRun.next(main, HolderActivityNew2.class);
    }

    /** The mine tab, once its data is in, then one of its entries. */
    private static <T extends Activity> T openMine(MainActivityTest main, int entry, Class<T> type) {
        AppRun.click(main, R.id.homeMineButton);
        // The wait watches the fragment's static myDataRes rather than screen text, and the entry
        // is tapped only once that field holds an id.
        AppRun.idleUntil("my centre", () -> HomeMineFragment.myDataRes != null && HomeMineFragment.myDataRes.getEuiId() != null);
        AppRun.fragment(main, HomeMineFragment.class).getView().findViewById(entry).performClick();
        return AppRun.next(main, type);
    }

    private static void waitForTexts(Activity a, String... texts) {
        // Passes only when every text is in the same snapshot; the description given to idleUntil
        // lists all of them for its message.
        AppRun.idleUntil(String.join(", ", texts), () -> {
            String shown = AppRun.texts(a.getWindow().getDecorView());
            for (String t : texts) {
                if (!shown.contains(t)) {
                    return false;
                }
            }
            return true;
        });
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View find(View v, String text, boolean exact) {
        // Only shown TextViews count. exact compares the whole text; otherwise a substring is
        // enough, so searching "ab" also matches "abc".
        return AppRun.first(v, f -> f.isShown() && f instanceof TextView
                && (exact ? ((TextView) f).getText().toString().equals(text) : ((TextView) f).getText().toString().contains(text)));
    }

    private static View row(View root, String text) {
        return row(root, text, false);
    }

    /** The list row that shows the text. */
    private static View row(View root, String text, boolean exact) {
        View v = find(root, text, exact);
        assertNotNull("no row " + text, v);
        // Climbs from the TextView until its parent is an AdapterView, which makes the current
        // view the row. The text must lie inside a list, or the climb runs past the root.
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void clickText(View root, String text) {
        clickText(root, text, false);
    }

    /** Taps the text, or the nearest view around it that takes taps. */
    private static void clickText(View root, String text, boolean exact) {
        View v = find(root, text, exact);
        assertNotNull("no " + text, v);
        // The climb stops at the first view with a click listener, so tapping a label reaches the
        // row or button that handles it; the text must have such an ancestor.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}

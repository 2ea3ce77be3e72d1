/*
 * Drives the activity detail screen against the local backend, mostly by starting the app and
 * tapping the home feed row for the activity titled TITLE. It then checks what the detail shows,
 * or what a tap changed in the server store. openFromHome finds that row through rowWith, clicks
 * it and waits for the detail's data before returning the screen. Tests that need a user log in
 * first with AppRun.logIn, which returns the main screen as it is rebuilt. Assertions read visible
 * text through AppRun.texts, the server store, or Robolectric shadows for web views, popups and
 * started activities.
 */
package com.brivaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.activity.BaiduMapActivity;
import com.brivaro.activity.GoWithActivity;
import com.brivaro.activity.LoginActivity;
import com.brivaro.activity.MainActivityTest;
import com.brivaro.beans.response.ExpApplyData.ExpDescriptionDialogActivity;
import com.brivaro.dialog.ViewPagerDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Extending AppTest resets the server and the app's statics before each test and lets pending
 * answers arrive after it.
 */
public class ActivityDetailTest extends AppTest {
    /**
     * Serves two purposes: openFromHome finds the home row by this text, and the text appearing on
     * the detail counts as the data having arrived.
     */
    private static final String TITLE = "奥森公园垃圾分类宣传";

    @Test
    public void homeRowOpensDetailWithServerData() {
        // The whole screen's text is the assertion message, so a failure prints everything that
        // was shown.
        String shown = AppRun.texts(openFromHome(AppRun.startApp()).getWindow().getDecorView());
        assertTrue(shown, shown.contains("北京市朝阳区奥林匹克森林公园南门") && shown.contains("绿色北京环保协会")
                && shown.contains("【限30人】") && shown.contains("到时候见！"));
    }

    @Test
    public void scheduleAndReviewTabsShow() {
        ActivitiesActivity detail = openFromHome(AppRun.startApp());
        AppRun.click(detail, R.id.schedule_ll);
        // The schedule text appears only after its data arrives, so the test waits for it instead
        // of asserting at once.
        AppRun.idleUntil("the schedule", () -> texts(detail).contains("分组宣传"));
        AppRun.click(detail, R.id.review_ll);
        // Moves the looper's clock on 100 ms so the tab switch and the web view load can run
        // before the URL is read.
        AppRun.wait(java.time.Duration.ofMillis(100));
        WebView web = (WebView) detail.findViewById(R.id.webView);
        assertTrue(web.isShown());
        // The review page gets the activity id after a hash; with server base URL B, the expected
        // value is B followed by wap_page/review.html#?id=1.
        assertEquals(AppRun.server.url() + "wap_page/review.html#?id=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void signUpDetailsProcessTabListsTheTrips() {
        // Launched directly with eaeId "1" and a description as extras, without going through the
        // home feed.
        Activity details = AppRun.launch(ExpDescriptionDialogActivity.class, new Intent().putExtra("eaeId", "1").putExtra("description", "简介"));
        // Clicking the process tab before it has a listener would do nothing, so the test waits on
        // the listener itself.
        AppRun.idleUntil("the detail", () -> details.findViewById(R.id.tv_exp_process).hasOnClickListeners());
        AppRun.click(details, R.id.tv_exp_process);
        AppRun.idleUntil("the trips", () -> texts(details).contains("宣传日"));
    }

    @Test
    public void photoOpensFullScreen() {
        ActivitiesActivity detail = openFromHome(AppRun.startApp());
        ViewPager banner = (ViewPager) detail.findViewById(R.id.vp_banner_ActivityDetailFragment);
        ((ViewGroup) banner).getChildAt(0).performClick();
        ViewPagerDialog photos = AppRun.next(detail, ViewPagerDialog.class);
        ArrayList<String> urls = photos.getIntent().getStringArrayListExtra("photos");
        assertTrue(urls.contains(AppRun.server.url() + "images/a1-2.png"));
        ViewPager pager = (ViewPager) photos.findViewById(R.id.viewpager);
        // Waits until the pager has built its first page and that page's image has a drawable.
        AppRun.idleUntil("the photo", () -> pager.getChildCount() > 0
                && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        // Each of its two photos once, and the viewer pages on round them.
        assertEquals(2, urls.size());
        // Without smooth scrolling, ViewPager clamps the item to its adapter's count minus one, so
        // item 3 sticks only if the adapter counts past the two URLs.
        for (int i = 1; i <= 3; i++) {
            pager.setCurrentItem(i, false);
        }
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void mapShowsTheAddress() {
        ActivitiesActivity detail = openFromHome(AppRun.startApp());
        AppRun.click(detail, R.id.linearLayout_address);
        BaiduMapActivity map = AppRun.next(detail, BaiduMapActivity.class);
        String shown = AppRun.texts(map.getWindow().getDecorView());
        assertTrue(shown, shown.contains(TITLE) && shown.contains("北京市朝阳区奥林匹克森林公园南门"));
    }

    @Test
    public void goingListShowsSignedUpUsersAndFollowChangesServer() {
        // Following needs a logged-in user, so the test logs in as the first phone number.
        ActivitiesActivity detail = openFromHome(AppRun.logIn(AppRun.startApp(), "13800000000", "123456"));
        AppRun.click(detail, R.id.layout_have_member);
        GoWithActivity going = AppRun.next(detail, GoWithActivity.class);
        ListView list = (ListView) going.findViewById(R.id.listview_goWith);
        AppRun.idleUntil("who is going", () -> AppRun.texts(list).contains("李晓雨") && AppRun.texts(list).contains("赵小明"));
        // For this row one tap sends the follow with no confirmation; the store is polled until
        // follows(1, 5) is true.
        rowWith(list, "赵小明").findViewById(R.id.statelayout).performClick();
        AppRun.idleUntil("the follow on the server", () -> AppRun.server.store.follows(1, 5));
        // This row's tap brings up a dialog first, and the unfollow is sent only after the confirm
        // text is clicked.
        rowWith(list, "李晓雨").findViewById(R.id.statelayout).performClick();
        clickText(AppRun.latestDialog().getWindow().getDecorView(), "确定");
        AppRun.idleUntil("the unfollow on the server", () -> !AppRun.server.store.follows(1, 2));
    }

    @Test
    public void collectThenUncollectChangesServerList() {
        ActivitiesActivity detail = openFromHome(AppRun.logIn(AppRun.startApp(), "13800000000", "123456"));
        AppRun.click(detail, R.id.toCollect);
        AppRun.idleUntil("collected", () -> AppRun.server.store.collection(1, 1) != null);
        // Reaching the server does not mean the screen has handled the answer, so the label is
        // waited for separately.
        AppRun.idleUntil("the star", () -> texts(detail).contains("已收藏"));
        // A second tap on the same button undoes the collect, and the store's entry for (1, 1)
        // goes back to null.
        AppRun.click(detail, R.id.toCollect);
        AppRun.idleUntil("uncollected", () -> AppRun.server.store.collection(1, 1) == null);
    }

    @Test
    public void collectWhenLoggedOutOpensLogin() {
        ActivitiesActivity detail = openFromHome(AppRun.startApp());
        AppRun.click(detail, R.id.toCollect);
        AppRun.next(detail, LoginActivity.class);
        // The store still holds the four collections it started with, so the logged-out tap sent
        // nothing.
        assertEquals(4, AppRun.server.store.collections.size());
    }

    @Test
    public void shareOpens() {
        // lastOpened is static and outlives a test, so it is cleared first; otherwise an earlier
        // share would satisfy the assertNotNull.
        UMSocialService.lastOpened = null;
        ActivitiesActivity detail = openFromHome(AppRun.startApp());
        AppRun.click(detail, R.id.share);
        assertNotNull(UMSocialService.lastOpened);
        assertEquals("在奥林匹克森林公园向游客宣传垃圾分类知识，发放宣传手册。", UMSocialService.lastOpened.shareContent);
    }

    @Test
    public void cancelSignUpPopupCancelsOnServer() {
        // The second phone's account is already signed up, as the footer check on the next line
        // asserts before the tap.
        ActivitiesActivity detail = openFromHome(AppRun.logIn(AppRun.startApp(), "13800000001", "123456"));
        assertTrue(texts(detail).contains("已报名"));
        AppRun.click(detail, R.id.signin_now);
        // The popup is not part of the activity's view tree, so it is fetched from the application
        // shadow as the latest popup shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.cancel_signin).performClick();
        AppRun.idleUntil("the cancel on the server", () -> AppRun.server.store.signup(201).status == 0);
        AppRun.idleUntil("the footer", () -> texts(detail).contains("立即报名"));
        assertTrue(!popup.isShowing());
    }

    /** Taps the home feed row of activity 1 and waits for the detail screen's data. */
    private ActivitiesActivity openFromHome(MainActivityTest main) {
        // The pull-to-refresh widget wraps the real ListView, and rows are looked up in that inner
        // list.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        AppRun.idleUntil("the home row", () -> rowWith(list, TITLE) != null);
        // The row is looked up again after the wait instead of reusing the view seen while
        // polling.
        View row = rowWith(list, TITLE);
        int position = list.getPositionForView(row);
        // performItemClick takes the adapter position and id, not the child index, because header
        // rows shift positions.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ActivitiesActivity detail = AppRun.next(main, ActivitiesActivity.class);
        // Needs both the static canBack flag set and the title shown before the detail counts as
        // loaded.
        AppRun.idleUntil("the detail's data", () -> ActivitiesActivity.canBack && texts(detail).contains(TITLE));
        return detail;
    }

    private static String texts(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    /** The list row (past the home list's header and banner rows) showing the text. */
    private static View rowWith(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Skips positions below the header count, plus one more position when the list has any
            // headers: with two headers, positions 0 to 2 are skipped; with none, nothing is.
            if (list.getPositionForView(child) >= list.getHeaderViewsCount() + (list.getHeaderViewsCount() > 0 ? 1 : 0)
                    && AppRun.texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    private static void clickText(View view, String text) {
        // Unlike AppRun.clickText, this clicks every TextView with exactly this text, shown or
        // not, and does nothing when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

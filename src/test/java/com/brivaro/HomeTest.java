/*
 * Robolectric tests that drive the app from launch through the home screen against the test server
 * held in AppRun.server. Each test starts either from StartActivity, going through the splash, or
 * from AppRun.startApp, then waits with AppRun.idleUntil for server data to appear in the view
 * text before asserting on views, the next started activity, the latest dialog or toast, or the
 * server's store. Tabs are clicked before their fragment's view is looked up, and lists are read
 * only after the wait, because their rows come from the server.
 */
package com.brivaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaro.SignInActivity.CommendActivity;
import com.brivaro.SignInActivity.MyInvolvedActivityNew;
import com.brivaro.activity.HomeHolderFragment;
import com.brivaro.activity.HomeMineFragment;
import com.brivaro.activity.LoginActivity;
import com.brivaro.activity.MessagesActivity2;
import com.brivaro.activity.MyAttention4Activity;
import com.brivaro.activity.MyFans2Activity;
import com.brivaro.activity.PersonalDataActivity;
import com.brivaro.activity.SettingActivity;
import com.brivaro.activity.MainActivityTest;
import com.brivaro.activity.SortActivity;
import com.brivaro.activity.StartActivity;
import com.brivaro.activity.WelcomActivity;
import com.brivaro.fragment.HomeMainFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Start-up and the main screen: guide, home feed, update check, load more, categories, organisers, the login gate. */
public class HomeTest extends AppTest {
    /**
     * The first launch must pass through WelcomActivity, whose pass_layout skips the guide; the
     * second launch expects MainActivityTest directly, so whatever records that the guide was
     * passed must survive AppRun.newProcess.
     */
    @Test
    public void firstStartShowsTheGuideThenHomeAndASecondStartGoesStraightHome() {
        WelcomActivity guide = AppRun.next(AppRun.runSplash(AppRun.launch(StartActivity.class)), WelcomActivity.class);
        AppRun.click(guide, R.id.pass_layout);
        MainActivityTest main = AppRun.next(guide, MainActivityTest.class);
        // The feed and banner come from the server, so the fragment view is read only once a feed
        // title is on screen.
        AppRun.idleUntil("the home feed", () -> AppRun.texts(main.getWindow().getDecorView()).contains("奥森公园垃圾分类宣传"));
        View home = homeFragment(main).getView();
        assertTrue(AppRun.texts(home).contains("环保"));
        assertTrue(((ViewPager) home.findViewById(R.id.vp_banner)).getAdapter().getCount() > 0);

        AppRun.newProcess();
        AppRun.next(AppRun.runSplash(AppRun.launch(StartActivity.class)), MainActivityTest.class);
    }

    /**
     * setVersion makes the server report 2.4, which the dialog must show in tv_latestVersion;
     * choosing later must still let the splash finish and reach the guide.
     */
    @Test
    public void aNewerVersionBringsTheUpdateDialogAndLaterGoesOn() {
        AppRun.server.setVersion("2.4");
        StartActivity start = AppRun.launch(StartActivity.class);
        AppRun.idleUntil("the update dialog", () -> AppRun.latestDialog() != null && AppRun.latestDialog().isShowing());
        Dialog dialog = AppRun.latestDialog();
        assertEquals("2.4", ((TextView) dialog.findViewById(R.id.tv_latestVersion)).getText().toString());
        dialog.findViewById(R.id.btn_later).performClick();
        AppRun.next(AppRun.runSplash(start), WelcomActivity.class);
    }

    /**
     * The toast is read only after next() returns, so the download-failure toast must already be
     * shown by the time the guide opens.
     */
    @Test
    public void anUpdateThatFailsToDownloadStillGoesOn() {
        AppRun.server.setVersion("2.4");
        StartActivity start = AppRun.launch(StartActivity.class);
        AppRun.idleUntil("the update dialog", () -> AppRun.latestDialog() != null && AppRun.latestDialog().isShowing());
        AppRun.latestDialog().findViewById(R.id.btn_update).performClick();
        AppRun.next(AppRun.runSplash(start), WelcomActivity.class);
        assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingUpLoadsTheNextPage() {
        MainActivityTest main = AppRun.startApp();
        PullToRefreshListView feed = (PullToRefreshListView) homeFragment(main).getView().findViewById(R.id.pull_to_refresh);
        ListView list = feed.getRefreshableView();
        // The count is taken before the pull, and the wait passes once it grows by any amount; a
        // load that adds no rows never satisfies it.
        int rows = list.getAdapter().getCount();
        feed.pull(false);
        AppRun.idleUntil("the next page", () -> list.getAdapter().getCount() > rows);
    }

    @Test
    public void aTileOpensItsCategory() {
        MainActivityTest main = AppRun.startApp();
        homeFragment(main).getView().findViewById(R.id.sort_one).performClick();
        SortActivity sort = AppRun.next(main, SortActivity.class);
        AppRun.idleUntil("the category's activities", () -> AppRun.texts(sort.getWindow().getDecorView()).contains("奥森公园垃圾分类宣传"));
        assertTrue(AppRun.texts(sort.getWindow().getDecorView()).contains("环保"));
    }

    @Test
    public void theOrganiserTabListsOrganisers() {
        MainActivityTest main = AppRun.startApp();
        AppRun.click(main, R.id.homeHolderButton);
        AppRun.idleUntil("the organisers", () -> AppRun.texts(main.getWindow().getDecorView()).contains("书香阅读社"));
        // Besides the organiser text, the tab must move viewPager to item 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // The end-of-list logo below the last organiser opens nothing.
        ListView ranking = ((PullToRefreshListView) AppRun.fragment(main, HomeHolderFragment.class).getView()
                .findViewById(R.id.pull_to_refresh)).getRefreshableView();
        // Requiring the parent to be the ranking list picks the row itself rather than the
        // TextView inside it, so performItemClick gets a view and position the list actually
        // holds; a null next activity means the tap started nothing.
        View logo = AppRun.first(ranking, v -> v.getParent() == ranking && AppRun.texts(v).contains("已经到底啦"));
        ranking.performItemClick(logo, ranking.getPositionForView(logo), 0);
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void followingAnOrganiserFromTheRankingAndUnfollowingItAfterConfirming() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        AppRun.click(main, R.id.homeHolderButton);
        AppRun.idleUntil("the organisers", () -> AppRun.texts(main.getWindow().getDecorView()).contains("书香阅读社"));
        ListView ranking = ((PullToRefreshListView) AppRun.fragment(main, HomeHolderFragment.class).getView()
                .findViewById(R.id.pull_to_refresh)).getRefreshableView();
        // Child index 3 is asserted to hold the organiser before its button is tapped, so a change
        // to the rows above fails here instead of following another organiser.
        View row = ranking.getChildAt(3);
        assertTrue(AppRun.texts(row).contains("书香阅读社"));
        row.findViewById(R.id.button).performClick();
        AppRun.idleUntil("the follow", () -> AppRun.server.store.followsOrg(1, 3));
        // The child is fetched again because the list can rebind its row views after the follow.
        ranking.getChildAt(3).findViewById(R.id.button).performClick();
        // Unfollowing asks for confirmation, so the dialog's confirm text is tapped before the
        // store must drop follow (1, 3).
        AppRun.clickText(AppRun.latestDialog().getWindow().getDecorView(), "确定");
        AppRun.idleUntil("the unfollow", () -> !AppRun.server.store.followsOrg(1, 3));
    }

    @Test
    public void theMineTabAsksForLoginWhenLoggedOut() {
        MainActivityTest main = AppRun.startApp();
        AppRun.click(main, R.id.homeMineButton);
        AppRun.next(main, LoginActivity.class);
    }

    /**
     * entries and screens are paired by index, and each click must start the class at the same
     * index; both arrays must keep the same length, because the loop indexes screens within
     * entries' bounds.
     */
    @Test
    public void eachEntryOfMyCentreOpensItsScreen() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        AppRun.click(main, R.id.homeMineButton);
        View mine = AppRun.fragment(main, HomeMineFragment.class).getView();
        AppRun.idleUntil("my centre", () -> AppRun.texts(mine).contains("永定河湿地清洁"));
        int[] entries = {R.id.ib_letter, R.id.iv_circle_headicon, R.id.ib_setting, R.id.lv_attention_minefrg,
            R.id.lv_fans_minefrg, R.id.tv_my_involved, R.id.tv_my_collected, R.id.ib_scan_MineFrag};
        Class<?>[] screens = {MessagesActivity2.class, PersonalDataActivity.class, SettingActivity.class,
            MyAttention4Activity.class, MyFans2Activity.class, MyInvolvedActivityNew.class, CommendActivity.class,
            CaptureActivity.class};
        for (int i = 0; i < entries.length; i++) {
            mine.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // activity started by its own click.
            assertEquals(screens[i].getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backOnceOnTheMainScreenOnlyWarns() {
        MainActivityTest main = AppRun.startApp();
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // isFinishing must stay false, so a single press only warns; a second press is not
        // exercised.
        assertFalse(main.isFinishing());
    }

    private static HomeMainFragment homeFragment(MainActivityTest main) {
        return AppRun.fragment(main, HomeMainFragment.class);
    }
}

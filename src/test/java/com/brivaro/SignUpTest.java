/*
 * Drives sign-up flows end to end from a logged-in launcher: signing up from the feed or an
 * activity's detail, paying, cancelling, deleting and rating a record. Each test logs in anew,
 * reaches a screen through shared helpers, and reads or changes the backend store directly to
 * check what the server kept or to set up a change made elsewhere. Activity-feed helpers (feed,
 * scrollTo, row, openDetail) find rows by their visible text, scrolling while waiting. The "my
 * sign-ups" helpers (openMySignUps, tab) switch the pager to a given fragment and return its page.
 * signUp and fill fill in and send the shared form.
 */
package com.brivaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivaro.SignInActivity.MyInvolvedActivityNew;
import com.brivaro.SignInActivity.SignInActivity;
import com.brivaro.SignInActivity.Sub_One_New;
import com.brivaro.SignInActivity.Sub_Two;
import com.brivaro.SignInActivity.WaitingToCommentFragment;
import com.brivaro.SignInActivity.WaitingToPayFragment;
import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.activity.AlipayActivity;
import com.brivaro.activity.CashierActivity;
import com.brivaro.activity.ComfirmSignInActivity;
import com.brivaro.activity.CommentHolderActivity;
import com.brivaro.activity.MainActivityTest;
import com.brivaro.activity.SignInDetailActivity;
import com.brivaro.activity.SignInSuccessActivity;
import com.brivaro.global.UrlConstants;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import backend.Store;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Signing up, paying, cancelling, deleting and rating, from the launcher as a logged-in user. */
public class SignUpTest extends AppTest {
    @Test
    public void freeSignUpEndsOnSuccessAndDetailShowsSignedUp() {
        // Logs in before every other step, since sign-up and the "mine" tab need an account.
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        ActivitiesActivity detail = openDetail(main, "奥森公园垃圾分类宣传");
        SignInActivity form = signUp(detail);
        SignInSuccessActivity success = AppRun.next(form, SignInSuccessActivity.class);
        // The success screen loads its record from the server, so the test waits until the
        // activity's title appears anywhere in its view tree.
        AppRun.idleUntil("the sign-up shown", () -> AppRun.texts(success.getWindow().getDecorView()).contains("奥森公园垃圾分类宣传"));
        AppRun.click(success, R.id.btn_finish_SignInSuccessActivity);
        // Hands the form's result back to the detail as Android would when the form closes; the
        // footer only then turns to the signed-up label.
        AppRun.returnResult(detail, form);
        assertTrue(AppRun.texts(detail.findViewById(R.id.footer)).contains("已报名"));
    }

    @Test
    public void oneCharacterNameIsRefusedThenTheRowsActivityIsSignedUp() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        ListView feed = feed(main);
        // The row may be below the fold, so each poll lets scrollTo move the feed on until the row
        // is shown.
        AppRun.idleUntil("the row", () -> scrollTo(feed, "周末骑行环湖") != null);
        scrollTo(feed, "周末骑行环湖").findViewById(R.id.SignIn).performClick();
        SignInActivity form = AppRun.next(main, SignInActivity.class);
        // Sign-ups made so far are counted so a refused submit can be proven to add none and the
        // accepted one can be found at that index.
        int before = AppRun.server.store.signups.size();
        // A one-character name must be refused by the form itself with the wrong-name toast.
        fill(form, "张", "13800000000");
        AppRun.click(form, R.id.iv_submit);
        assertEquals("姓名输入有误", ShadowToast.getTextOfLatestToast());
        // Lets any pending work run out before counting, so a request sent despite the toast would
        // show up in the store.
        AppRun.settle();
        assertEquals(before, AppRun.server.store.signups.size());
        fill(form, "张演示", "13800000000");
        AppRun.click(form, R.id.iv_submit);
        AppRun.idleUntil("the sign-up", form::isFinishing);
        // The new sign-up lands at the index counted before and carries the activity id of the row
        // that was tapped.
        assertEquals(11, AppRun.server.store.signups.get(before).eaiId);
    }

    @Test
    public void paidSignUpLandsInWaitingToPayWithItsPayWindow() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        ActivitiesActivity detail = openDetail(main, "社区义诊服务");
        SignInActivity form = signUp(detail);
        ComfirmSignInActivity pay = AppRun.next(form, ComfirmSignInActivity.class);
        // A paid sign-up opens the pay window instead of the success screen; its total comes from
        // the server.
        AppRun.idleUntil("the order", () -> text(pay, R.id.total).equals("15.0"));
        // The countdown may already have ticked past a minute, so 14 or 15 minutes both pass; the
        // actual text is the failure message.
        assertTrue(text(pay, R.id.time_left), text(pay, R.id.time_left).matches("1[45]分\\d+秒"));
        // The same order must also be listed under waiting-to-pay on the "mine" tab.
        View toPay = tab(openMySignUps(main), WaitingToPayFragment.class);
        AppRun.idleUntil("the waiting-to-pay row", () -> row(toPay, "社区义诊服务") != null);
    }

    @Test
    public void payingThroughWeChatOrAlipayLeavesItUnpaid() throws Exception {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        MyInvolvedActivityNew mine = openMySignUps(main);
        View toPay = tab(mine, WaitingToPayFragment.class);
        // This test uses a record already seeded as waiting to pay, not one made in the test.
        AppRun.idleUntil("the waiting-to-pay row", () -> row(toPay, "香山秋季徒步捡拾") != null);
        row(toPay, "香山秋季徒步捡拾").findViewById(R.id.comment_layout).performClick();
        ComfirmSignInActivity pay = AppRun.next(mine, ComfirmSignInActivity.class);
        AppRun.idleUntil("the order", () -> text(pay, R.id.total).equals("30.0"));
        AppRun.click(pay, R.id.pay);
        CashierActivity cashier = AppRun.next(pay, CashierActivity.class);
        ((RadioButton) cashier.findViewById(R.id.wechat)).setChecked(true);
        AppRun.click(cashier, R.id.tv_pay);
        // No WeChat app exists under Robolectric, so paying that way only shows the not-installed
        // toast; String.valueOf covers the time before any toast exists.
        AppRun.idleUntil("the WeChat answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("未安装微信"));
        ((RadioButton) cashier.findViewById(R.id.alipay)).setChecked(true);
        AppRun.click(cashier, R.id.tv_pay);
        AlipayActivity alipay = AppRun.next(cashier, AlipayActivity.class);
        WebView page = (WebView) alipay.findViewById(R.id.webview_WebActivity);
        // The Alipay screen loads its page into a WebView; the shadow reports the last URL, which
        // must be the one built for record 101.
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        assertEquals(UrlConstants.alipayUrl(101), url);
        // The page is fetched from the backend to check that it shows the order's amount.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("￥30.0"));
        }
        // Neither payment path completes, so the record's status is still 2 in the store.
        assertEquals(2, AppRun.server.store.signup(101).status);
    }

    @Test
    public void cancellingFromTheListMovesItToCancelled() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        View toPay = tab(openMySignUps(main), WaitingToPayFragment.class);
        AppRun.idleUntil("the waiting-to-pay row", () -> row(toPay, "香山秋季徒步捡拾") != null);
        // A long press on the row opens the cancel dialog; ll_dd is the option clicked to confirm.
        row(toPay, "香山秋季徒步捡拾").performLongClick();
        AppRun.latestDialog().findViewById(R.id.ll_dd).performClick();
        // Both the success toast and the row's disappearance are awaited, since the tab reloads
        // its list after the cancel.
        AppRun.idleUntil("the tab reloaded", () -> "成功取消".equals(ShadowToast.getTextOfLatestToast())
                && row(toPay, "香山秋季徒步捡拾") == null);
        AppRun.settle();
        // With its only row gone, the waiting-to-pay tab shows its empty page.
        assertTrue("the empty page", toPay.findViewById(R.id.layout_without_activity).isShown());
        assertEquals(0, AppRun.server.store.signup(101).status);
        // The cancelled record stays in the all-sign-ups tab, now offering to sign up again.
        View all = tab(openMySignUps(main), Sub_One_New.class);
        AppRun.idleUntil("the row in all sign-ups", () -> row(all, "香山秋季徒步捡拾") != null);
        assertTrue(AppRun.texts(row(all, "香山秋季徒步捡拾")).contains("继续报名"));
    }

    @Test
    public void aCancelTheServerRefusesLeavesTheDetailAndTheRowAndShowsWhy() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        MyInvolvedActivityNew mine = openMySignUps(main);
        View toPay = tab(mine, WaitingToPayFragment.class);
        AppRun.idleUntil("the waiting-to-pay row", () -> row(toPay, "香山秋季徒步捡拾") != null);
        row(toPay, "香山秋季徒步捡拾").performClick();
        SignInDetailActivity detail = AppRun.next(mine, SignInDetailActivity.class);
        AppRun.idleUntil("the record", () -> text(detail, R.id.status).equals("等待支付"));
        // Changes the store behind the app's back, so both cancel paths below meet a record that
        // no longer can be cancelled.
        AppRun.server.store.signup(101).status = 0; // cancelled meanwhile on another phone
        AppRun.click(detail, R.id.deleteLayout);
        AppRun.latestDialog().findViewById(R.id.ll_dd).performClick();
        // The detail screen must show the server's refusal and stay open.
        AppRun.idleUntil("the detail's refusal", () -> "没有可以取消的报名".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        // Clears the earlier toast so the next wait cannot pass on the detail's message.
        ShadowToast.reset();
        row(toPay, "香山秋季徒步捡拾").performLongClick();
        AppRun.latestDialog().findViewById(R.id.ll_dd).performClick();
        AppRun.idleUntil("the list's refusal", () -> "没有可以取消的报名".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.settle();
        // After the refused cancel from the list, the row is still there.
        assertTrue(row(toPay, "香山秋季徒步捡拾") != null);
    }

    @Test
    public void pullingDownThePaidTabShowsASignUpPaidMeanwhile() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        View paid = tab(openMySignUps(main), Sub_Two.class);
        // The paid tab is first seen without record 101, then the server marks it paid out of the
        // app's sight.
        AppRun.idleUntil("the paid row", () -> row(paid, "胡同文化探访") != null);
        AppRun.server.markPaid(101);
        ((PullToRefreshListView) paid.findViewById(R.id.sub_list_two)).pull(true);
        AppRun.idleUntil("the newly paid row", () -> row(paid, "香山秋季徒步捡拾") != null);
    }

    @Test
    public void deletingAFailedRecordFromItsDetailRemovesIt() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        MyInvolvedActivityNew mine = openMySignUps(main);
        View all = tab(mine, Sub_One_New.class);
        AppRun.idleUntil("the row", () -> row(all, "社区读书会") != null);
        row(all, "社区读书会").performClick();
        SignInDetailActivity detail = AppRun.next(mine, SignInDetailActivity.class);
        // Record 107 is seeded as failed review, the state from which the detail offers deletion.
        AppRun.idleUntil("the record", () -> text(detail, R.id.status).equals("审核失败"));
        AppRun.click(detail, R.id.deleteLayout);
        AppRun.latestDialog().findViewById(R.id.ll_dd).performClick();
        AppRun.idleUntil("the deletion", detail::isFinishing);
        // Returns the detail's result to the list, which then drops the row.
        AppRun.returnResult(mine, detail);
        AppRun.idleUntil("the row removed", () -> row(all, "社区读书会") == null);
        // Deletion is expected to hide the record in the store, not remove it.
        assertTrue(AppRun.server.store.signup(107).hidden);
    }

    @Test
    public void ratingTheOrganiserFromAFinishedRecordStoresTheRating() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        MyInvolvedActivityNew mine = openMySignUps(main);
        View toComment = tab(mine, WaitingToCommentFragment.class);
        // The badge's text sits in a sibling view, so the check reads all texts under the badge's
        // parent; 2 records wait for a rating.
        AppRun.idleUntil("the badge", () -> AppRun.texts((View) mine.findViewById(R.id.badgeholder).getParent()).contains("2"));
        AppRun.idleUntil("the row", () -> row(toComment, "永定河湿地清洁") != null);
        row(toComment, "永定河湿地清洁").performClick();
        SignInDetailActivity detail = AppRun.next(mine, SignInDetailActivity.class);
        AppRun.idleUntil("the record", () -> text(detail, R.id.status).equals("已完成"));
        AppRun.click(detail, R.id.comment);
        CommentHolderActivity rate = AppRun.next(detail, CommentHolderActivity.class);
        ((ViewGroup) rate.findViewById(R.id.ratingBar)).getChildAt(4).performClick();
        ((EditText) rate.findViewById(R.id.comment)).setText("组织得很好");
        AppRun.click(rate, R.id.submit);
        AppRun.idleUntil("the rating", rate::isFinishing);
        // The rating just sent is the last evaluation the store holds; it must point at record 103
        // with the score and text entered.
        Store.Evaluation stored = AppRun.server.store.evaluations.get(AppRun.server.store.evaluations.size() - 1);
        assertEquals(103, stored.easId);
        assertEquals(5, stored.score);
        assertEquals("组织得很好", stored.content);
    }

    private static MyInvolvedActivityNew openMySignUps(MainActivityTest main) {
        AppRun.click(main, R.id.homeMineButton);
        // The list of one's sign-ups is reached from the "mine" tab.
        AppRun.click(main, R.id.tv_my_involved);
        return AppRun.next(main, MyInvolvedActivityNew.class);
    }

    /** The page of the given tab, once the tab is shown. */
    private static View tab(MyInvolvedActivityNew mine, Class<? extends Fragment> type) {
        // The fragment is found by type and the pager is set to its index in the fragment
        // manager's list, so this relies on that list being in page order.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(
                        mine.getSupportFragmentManager().getFragments().indexOf(f));
                return f.getView();
            }
        }
        // Fails when the activity holds no fragment of that type.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ActivitiesActivity openDetail(MainActivityTest main, String title) {
        ListView list = feed(main);
        // Waiting on scrollTo scrolls the feed half a screen per poll until the title's row is
        // shown.
        AppRun.idleUntil("the row " + title, () -> scrollTo(list, title) != null);
        View row = row(list, title);
        int position = list.getPositionForView(row);
        // performItemClick with the row's position and id fires the list's item listener as a real
        // tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ActivitiesActivity detail = AppRun.next(main, ActivitiesActivity.class);
        // The detail is ready once its title field shows the title that was tapped.
        AppRun.idleUntil("the detail", () -> text(detail, R.id.Title).equals(title));
        return detail;
    }

    private static ListView feed(MainActivityTest main) {
        // The feed's ListView is the standard android list inside the pull-to-refresh container.
        return (ListView) main.findViewById(R.id.pull_to_refresh).findViewById(android.R.id.list);
    }

    /** The user scrolls the list on until the row with the text shows. */
    private static View scrollTo(ListView list, String text) {
        // Scrolls half the list's height only while the row is not found yet; once it is shown, a
        // zero scroll leaves it in place.
        list.scrollListBy(row(list, text) == null ? list.getHeight() / 2 : 0);
        return row(list, text);
    }

    /** The list row (a direct child of a ListView) showing the text. */
    private static View row(View view, String text) {
        // Only shown direct children of a ListView count, so text in headers or hidden pages is
        // skipped; null when no row matches.
        return AppRun.first(view, r -> r.getParent() instanceof ListView && r.isShown() && AppRun.texts(r).contains(text));
    }

    /** The detail's sign-up button, then the form filled in and sent. */
    private static SignInActivity signUp(ActivitiesActivity detail) {
        AppRun.click(detail, R.id.signin_now);
        SignInActivity form = AppRun.next(detail, SignInActivity.class);
        fill(form, "张演示", "13800000000");
        AppRun.click(form, R.id.iv_submit);
        // Waits for the form to close after a successful submit, then returns it so the caller can
        // take the screen it started next.
        AppRun.idleUntil("the sign-up", form::isFinishing);
        return form;
    }

    /**
     * Used for both the refused and the accepted submit, overwriting both fields each time.
     */
    private static void fill(SignInActivity form, String name, String phone) {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.input_telephone)).setText(phone);
    }
}

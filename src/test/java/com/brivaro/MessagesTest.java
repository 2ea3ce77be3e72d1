/*
 * Robolectric tests of the inbox reached from the mine tab, the comment notifications behind its
 * comment row, and their receive setting, checked both on screen and in the server's store.
 * openInbox logs in, opens the inbox and waits for the seeded rows; openNotices and openSetting
 * each go one screen deeper, so tests build their path from these helpers in that order. The
 * helpers at the end read view text, find list rows, and count undeleted messages per user in the
 * store.
 */
package com.brivaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import backend.Store;

import com.brivaro.activity.CommentOfMessageActivity;
import com.brivaro.activity.MainActivityTest;
import com.brivaro.activity.MessagesActivity2;
import com.brivaro.activity.SettingOfMessageActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.widget.swiplibrary.SwipeMenuListView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The inbox from "mine", its comment notifications and their setting. */
public class MessagesTest extends AppTest {
    /**
     * Two seeded inbox texts: openInbox waits for WELCOME and asserts FOLLOWED, and the delete and
     * clear tests watch them vanish.
     */
    private static final String FOLLOWED = "陈静 关注了你";
    private static final String WELCOME = "欢迎使用，快去看看身边的公益活动吧！";

    @Test
    public void inboxListsMessagesAndDeletesOne() {
        MessagesActivity2 inbox = openInbox();
        assertTrue(texts(inbox).contains("您报名的《香山秋季徒步捡拾》待支付"));
        SwipeMenuListView list = (SwipeMenuListView) inbox.findViewById(R.id.lv_messages_MessagesA);
        View row = row(list, FOLLOWED);
        // The swipe menu is opened at the row's own position, and the delete label's parent
        // carries the click, so the parent is the view tapped.
        list.openMenu(list.getPositionForView(row));
        ((View) textView(row, "删除").getParent()).performClick();
        AppRun.idleUntil("the row gone", () -> !texts(inbox).contains(FOLLOWED));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // Deletion flags the stored message with eunId 903 rather than removing it, and messagesOf
        // skips flagged ones, which is why user 1's count reads 2.
        assertTrue(AppRun.server.store.messages.stream().anyMatch(m -> m.eunId == 903 && m.deleted));
        assertEquals(2, messagesOf(1));
    }

    @Test
    public void clearEmptiesInbox() {
        MessagesActivity2 inbox = openInbox();
        AppRun.click(inbox, R.id.clear);
        textView(AppRun.latestDialog().getWindow().getDecorView(), "确定").performClick();
        AppRun.idleUntil("an empty inbox", () -> !texts(inbox).contains(WELCOME));
        // Clearing must touch only the logged-in account: user 1 goes to 0 while user 2 keeps its
        // one message.
        assertEquals(0, messagesOf(1));
        assertEquals(1, messagesOf(2));
        // On an already empty inbox, the no-data toast must be shown right after the click.
        AppRun.click(inbox, R.id.clear);
        assertEquals("暂时没有数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyToMyCommentShowsInMyNotifications() throws Exception {
        // Another user answers my comment 603 from their own phone.
        String url = AppRun.server.url() + "eft08/activity/replyComment?eacId=603&earId=&content="
                + URLEncoder.encode("周六见", "UTF-8") + "&accessToken=" + AppRun.server.login("13800000004");
        // The reply is sent as a plain HTTP GET to the test server with another account's token,
        // so it reaches the store without the app's UI. The response body must contain the
        // expected code string, and try-with-resources closes the stream; readAllBytes needs Java
        // 9 or later.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("0035"));
        }
        MessagesActivity2 inbox = openInbox();
        // The badge is read straight after the inbox loads, so the count must already include the
        // reply posted above.
        assertEquals("2", ((TextView) inbox.findViewById(R.id.badge)).getText().toString());
        CommentOfMessageActivity notices = openNotices(inbox);
        AppRun.idleUntil("the reply", () -> texts(notices).contains("回复 演示用户 : 周六见"));
        assertTrue(texts(notices).contains("赵小明"));
        assertTrue(texts(notices).contains("演示用户 : 报名了，一起加油！"));
    }

    @Test
    public void replyFromMyNotificationsGoesToThatComment() {
        CommentOfMessageActivity notices = openNotices(openInbox());
        ListView list = (ListView) notices.findViewById(R.id.pull_to_refresh).findViewById(android.R.id.list);
        // The reply button on the row showing the comment targets that comment, so the text sent
        // from say must land among comment 603's replies.
        row(list, "到时候见！").findViewById(R.id.tv_reply).performClick();
        ((EditText) notices.findViewById(R.id.say)).setText("好的");
        AppRun.click(notices, R.id.send_button);
        AppRun.idleUntil("the reply", () -> AppRun.server.store.repliesOf(603).stream().anyMatch(r -> "好的".equals(r.content)));
    }

    @Test
    public void receiveSettingSurvivesReopen() {
        CommentOfMessageActivity notices = openNotices(openInbox());
        SettingOfMessageActivity setting = openSetting(notices);
        // The click sends rb3 to the server; after reopening, the screen must show it from the
        // stored value, with rb1 no longer checked.
        setting.findViewById(R.id.rb3).performClick();
        AppRun.idleUntil("the change sent", () -> AppRun.server.store.user(1).receiveType == 3);
        setting.finish();
        SettingOfMessageActivity again = openSetting(notices);
        assertTrue(((RadioButton) again.findViewById(R.id.rb3)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.rb1)).isChecked());
    }

    @Test
    public void refusedReceiveSettingGoesBackToTheStoredOne() {
        SettingOfMessageActivity setting = openSetting(openNotices(openInbox()));
        AppRun.server.store.tokens.clear(); // the session has ended on the server
        setting.findViewById(R.id.rb3).performClick();
        // With no token left, the change is refused with the expired-login toast. settle then lets
        // the screen return to rb1, the value the store must still hold.
        AppRun.idleUntil("the refusal", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.settle();
        assertEquals(R.id.rb1, ((RadioGroup) setting.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        assertEquals(1, AppRun.server.store.user(1).receiveType);
    }

    @Test
    public void repliedToNameInMyCommentsOpensThatUsersCentre() {
        MessagesActivity2 inbox = openInbox();
        BaseApplication.getEditor().putString("nickname", "演示用户").commit(); // as my data screen stores it
        CommentOfMessageActivity notices = openNotices(inbox);
        AppRun.click(notices, R.id.ll_show);
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popup);
        // Item 1 of the popup menu is picked, after which the list must show my comment that
        // replies to another user.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        AppRun.idleUntil("my comments", () -> texts(notices).contains("回复 李晓雨 : 我也很期待。"));
        // In that text the reply word takes indexes 0 and 1, a space index 2, and the name starts
        // at index 3, so spans within 0 to 4 reach the name. The first span found is clicked and
        // must start that user's centre with their username extra.
        TextView reply = (TextView) textView(notices.getWindow().getDecorView(), "回复 李晓雨 : 我也很期待。");
        ((Spanned) reply.getText()).getSpans(0, 3 + 1, ClickableSpan.class)[0].onClick(reply);
        assertEquals("13800000001", shadowOf(notices).getNextStartedActivity().getStringExtra("username"));
    }

    /** Logged in, "mine", then the letter button. */
    private static MessagesActivity2 openInbox() {
        MainActivityTest main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        AppRun.click(main, R.id.homeMineButton);
        AppRun.click(main, R.id.ib_letter);
        MessagesActivity2 inbox = AppRun.next(main, MessagesActivity2.class);
        // Both seeded rows are checked once here, so every test begins from an inbox holding them.
        AppRun.idleUntil("the inbox", () -> texts(inbox).contains(WELCOME));
        assertTrue(texts(inbox).contains(FOLLOWED));
        return inbox;
    }

    /** The inbox's "评论" row. */
    private static CommentOfMessageActivity openNotices(MessagesActivity2 inbox) {
        AppRun.click(inbox, R.id.moreLayout);
        CommentOfMessageActivity notices = AppRun.next(inbox, CommentOfMessageActivity.class);
        AppRun.idleUntil("comments to me", () -> texts(notices).contains("到时候见！"));
        return notices;
    }

    private static SettingOfMessageActivity openSetting(CommentOfMessageActivity notices) {
        AppRun.click(notices, R.id.setting);
        SettingOfMessageActivity setting = AppRun.next(notices, SettingOfMessageActivity.class);
        // -1 is RadioGroup's value when no button is checked, so the wait ends once the stored
        // choice is shown.
        AppRun.idleUntil("the stored setting", () -> ((RadioGroup) setting.findViewById(R.id.radio_group)).getCheckedRadioButtonId() != -1);
        AppRun.settle(); // showing the stored choice sends it back to the server; a user looks before tapping
        return setting;
    }

    private static int messagesOf(int euiId) {
        // Deleted messages stay in the store with a flag, so they are counted out here rather than
        // missing from the list.
        int n = 0;
        for (Store.Message m : AppRun.server.store.messages) {
            n += m.euiId == euiId && !m.deleted ? 1 : 0;
        }
        return n;
    }

    private static String texts(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    private static View row(ListView list, String text) {
        // Only rows the list has laid out as children are searched, so a row scrolled out of view
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // fail throws, so the null return after it is never reached.
        fail("no row with " + text);
        return null;
    }

    private static View textView(View v, String text) {
        // Matches the whole text exactly and returns the first such TextView that AppRun.first
        // finds.
        return AppRun.first(v, t -> t instanceof TextView && text.equals(((TextView) t).getText().toString()));
    }
}

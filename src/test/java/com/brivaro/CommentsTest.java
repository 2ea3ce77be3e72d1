/*
 * Follows comments on the activity from its detail screen: open the comments list, post, reply, go
 * back, and check what the rebuilt detail shows. openDetail logs in and taps the home row, and
 * openComments taps the detail's footer. send types, taps send and waits for the list, and
 * clickRow taps a row by its text. The TypingKeyboard shadow makes InputMethodManager report
 * itself active for every test in the class. Display order is checked by assertInOrder against the
 * visible text joined in tree order.
 */
package com.brivaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.activity.MoreCommentReplyActivityPullToRefreshFromBottomToTop;
import com.brivaro.activity.MoreCommentReplyActivityPullToRefreshFromTopToBottom;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

/** An activity's comments: from the detail to the comments screen, posting and replying, and the detail after it. */
@Config(shadows = CommentsTest.TypingKeyboard.class)
public class CommentsTest extends AppTest {
    private static final String TITLE = "奥森公园垃圾分类宣传";

    /** The keyboard the user types with is connected, as on a device (Robolectric's never is). */
    @Implements(InputMethodManager.class)
    public static class TypingKeyboard extends ShadowInputMethodManager {
        /**
         * With isActive true, code that checks for an active input method runs as it would on a
         * device.
         */
        @Implementation
        @Override
        protected boolean isActive() {
            return true;
        }
    }

    @Test
    public void twoCommentsAndAReplyShowInOrderOnCommentsAndDetail() {
        ActivitiesActivity detail = openDetail();
        // The count starts at seven; after two comments and one reply the detail must read ten.
        assertTrue(texts(detail).contains("7条评论"));
        MoreCommentReplyActivityPullToRefreshFromTopToBottom comments = openComments(detail);
        AppRun.idleUntil("the comments", () -> texts(comments).contains("报名了，一起加油！"));

        send(comments, "第一条评论");
        send(comments, "第二条评论");
        // Tapping the first comment's row makes the next send a reply to that comment.
        clickRow(list(comments), "第一条评论");
        send(comments, "回复第一条");
        // Newest comments come first, and the reply sits under the comment it answers, with both
        // user names around the reply label.
        assertInOrder(texts(comments), "第二条评论", "第一条评论", "演示用户\n 回复 \n演示用户", "回复第一条", "报名了，一起加油！");

        comments.onBackPressed();
        // Back sends the comments screen's result to the detail, which then starts a new detail
        // and finishes itself.
        AppRun.returnResult(detail, comments);
        ActivitiesActivity again = AppRun.next(detail, ActivitiesActivity.class);
        AppRun.idleUntil("the detail again", () -> texts(again).contains("条评论"));
        assertTrue(detail.isFinishing());
        assertTrue(texts(again).contains("评论(10)"));
        assertInOrder(texts(again), "10条评论", "第二条评论", "第一条评论", "回复第一条", "报名了，一起加油！");
    }

    @Test
    public void commentsPagedFromTheBottomShowTheActivitysComments() {
        openDetail();
        // Launched with a plain intent, only after openDetail has run.
        Activity comments = AppRun.launch(MoreCommentReplyActivityPullToRefreshFromBottomToTop.class);
        AppRun.idleUntil("the comments", () -> texts(comments).contains("报名了，一起加油！"));
    }

    @Test
    public void emptyCommentIsRefused() {
        MoreCommentReplyActivityPullToRefreshFromTopToBottom comments = openComments(openDetail());
        // The say field is still empty, so this tap is the empty-send case.
        AppRun.click(comments, R.id.to_comment);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        // Lets any request still in flight reach the server before the store is counted.
        AppRun.settle();
        // Activity 1 still has its three stored comments, so nothing was posted.
        assertEquals(3, AppRun.server.store.commentsOn(1).size());
    }

    /** Logged in, the home feed's row of the activity tapped. */
    private static ActivitiesActivity openDetail() {
        Activity main = AppRun.logIn(AppRun.startApp(), "13800000000", "123456");
        AppRun.idleUntil("home feed", () -> texts(main).contains(TITLE));
        // Takes the first ListView, depth first, whose text includes the title.
        clickRow(listWith(main.getWindow().getDecorView(), TITLE), TITLE);
        ActivitiesActivity detail = AppRun.next(main, ActivitiesActivity.class);
        // The detail's comment-count line is the sign that its data has arrived.
        AppRun.idleUntil("the detail", () -> texts(detail).contains("条评论"));
        return detail;
    }

    /** The detail footer's "评论". */
    private static MoreCommentReplyActivityPullToRefreshFromTopToBottom openComments(ActivitiesActivity detail) {
        AppRun.click(detail, R.id.toComment_layout);
        return AppRun.next(detail, MoreCommentReplyActivityPullToRefreshFromTopToBottom.class);
    }

    /** Types the text, taps send, and waits for the list to show it. */
    private static void send(MoreCommentReplyActivityPullToRefreshFromTopToBottom comments, String text) {
        ((EditText) comments.findViewById(R.id.say)).setText(text);
        AppRun.click(comments, R.id.to_comment);
        // Waits on the list only, so the text still sitting in the input field cannot satisfy the
        // check.
        AppRun.idleUntil(text, () -> AppRun.texts(list(comments)).contains(text));
    }

    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.pull_to_refresh)).getRefreshableView();
    }

    private static String texts(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    private static ListView listWith(View v, String text) {
        return (ListView) AppRun.first(v, l -> l instanceof ListView && AppRun.texts(l).contains(text));
    }

    private static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows currently laid out as children are searched; a row scrolled out of view is
            // not found, and the test fails.
            if (AppRun.texts(row).contains(text)) {
                int pos = list.getPositionForView(row);
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        fail("no row with " + text);
    }

    private static void assertInOrder(String shown, String... parts) {
        int at = 0;
        for (String p : parts) {
            // Each search starts after the end of the previous match: in "a\nb\nc", "b" is found
            // at 2 and "c" at 4, while the order "c", "b" fails.
            at = shown.indexOf(p, at);
            assertTrue(p + " in order in\n" + shown, at >= 0);
            at += p.length();
        }
    }
}

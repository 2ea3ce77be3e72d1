/*
 * Shows the comments and replies for the activity whose id is in ActivitiesActivity.activityId,
 * one server page at a time, and lets the user post a new comment or reply to a tapped row.
 * findCommentInfo is the single loader: it requests page pageIndex, rebuilds the adapter when that
 * index is 0, and appends to the existing adapter otherwise. The pull gestures move pageIndex
 * forward or reset it to 0 before calling the loader, and a failed load moves it back by one. The
 * Enter key and the send button share one send path, where isFromListView, set by a row tap, picks
 * between a reply and a new comment. A successful send reloads page 0.
 */
package com.brivaro.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.adapter.CommentAdapter2;
import com.brivaro.beans.request.CommentReq;
import com.brivaro.beans.response.Comment.CommentRes;
import com.brivaro.beans.response.Comment.CommentsRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.apache.http.Header;

/**
 * 评论列表，下拉加载下一页，上拉重新加载第一页
 */
public class MoreCommentReplyActivityPullToRefreshFromBottomToTop extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and written directly by the binder,
     * which is why they are not private.
     */
    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshListView pullToRefresh;
    @Bind(R.id.headsrc)
    ImageView headsrc;
    @Bind(R.id.say)
    EditText say;
    @Bind(R.id.to_comment)
    LinearLayout toComment;
    /**
     * Looked up by hand rather than bound, and must be set before the first findCommentInfo call
     * because every load outcome hides it.
     */
    private ProgressBar progressBar;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }

        }

    };

    /**
     * Holds the most recent page-0 response; later pages are not stored here.
     */
    CommentsRes comments;
    LayoutInflater layoutInflater;
    CommentAdapter2 adapter;
    /**
     * Zero-based page that the next or current load requests. The pull-down handler raises it
     * before loading, and every failed load lowers it again unless it is already 0.
     */
    private int pageIndex;
    /**
     * Read only from page-0 responses, so it stays 0 until the first successful load. Before that,
     * a pull-down gives 1 < 0, which is false, and only shows the last-page toast.
     */
    private int totalPage;
    private List<CommentsRes.CommentFormsEntity> commentForms;
    /**
     * Entries of the latest page after page 0, appended to the adapter built from page 0.
     */
    private List<CommentsRes.CommentFormsEntity> commentForms2;
    /**
     * Copy of the input text taken before the field is cleared, so the send methods still see it.
     */
    private String commentContent;
    /**
     * True only between a row tap and the next send; it routes that send to replyFirstAndSecond
     * and is reset to false after every send.
     */
    private boolean isFromListView;
    /**
     * Taken from the tapped row and sent as the earId parameter of the reply request.
     */
    String replySecondEarId;
    /**
     * Parent comment of the tapped row; its eacId identifies the comment being replied to.
     */
    CommentsRes.CommentFormsEntity currentCommentForms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_more_comment_reply_pulltorefresh);
        // Binding must come before initData, because loadHeadSrc loads into the bound headsrc
        // view.
        ButterKnife.bind(this);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // initData sets pageIndex to 0, so the first findCommentInfo call takes the full-rebuild
        // path.
        initData();
        ActivityBack.getInstance(this);
        progressBar.setVisibility(View.VISIBLE);
        findCommentInfo();
        setLisener();


    }

    private void initData() {
        pageIndex = 0;
        layoutInflater = getLayoutInflater();
        loadHeadSrc();

    }

    /**
     * Loads the user's avatar into the input row, falling back to the default icon.
     */
    private void loadHeadSrc() {
        String headSrc = BaseApplication.getInstance().getHeadSrc();
        // Picasso rejects an empty path, while a null path just shows the placeholder, so an empty
        // stored value is turned into null.
        if (headSrc.equals("")) {
            headSrc = null;
        }
        // The image is resized to a 47 dp square in pixels, so its decoded size matches the space
        // it is shown in.
        int size = Utils.dp2px(this, 47);
        Picasso.with(this).load(headSrc).resize(size, size)
                .placeholder(R.mipmap.headicon_default).into(headsrc);

    }

    private void setLisener() {
        // BOTH enables both pull directions: one loads the next page and the other reloads page 0.
        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment, then compare. With totalPage 3, pulls from pageIndex 0 load pages
                // 1 and 2. The next pull makes pageIndex 3, which is not below 3, so no request is
                // sent.
                if (++pageIndex < totalPage) {
                    progressBar.setVisibility(View.VISIBLE);
                    findCommentInfo();
                } else {
                    Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromBottomToTop.this, "已经是最后一页");
                    Message msg = Message.obtain();
                    msg.what = 0;
                    handler.sendMessageDelayed(msg, 2000);
                    // No request was made on this branch, so nothing else would end the refresh
                    // indicator; it is stopped here.
                    pullToRefresh.onRefreshComplete();

                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 0 makes the load replace the whole adapter instead of appending.
                pageIndex = 0;
                findCommentInfo();
            }
        });

        say.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled, so one press sends once. The key-up and
                // all other keys reach the return false below.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) { //修改回车键功能
                    if (say.getText().length() != 0) {
                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The text is captured before the clearing below, because the send methods
                        // read commentContent, not the field.
                        commentContent = say.getText().toString();
                        // The input is cleared and unfocused only while the input method is
                        // active; otherwise the text stays in the field.
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                            say.setText("");
                            say.setHint("说点什么:");
                            say.clearFocus();
                        }

                        if (isFromListView) {
                            replyFirstAndSecond();
                        } else {
                            addMyComment();
                        }
                        // Reset after sending, so the next send without a new row tap posts a
                        // top-level comment.
                        isFromListView = false;
                        // Consuming Enter keeps it from reaching the EditText as a key press.
                        return true;
                    } else {
                        // An empty input sends nothing and only shows a toast.
                        Ts.shortToast(
                                MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                                "不能为空");
                    }
                }
                return false;
            }
        });
        pullToRefresh.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("TAG", "position:" + position);
                // The row position is passed to the adapter to get the comment context and earId
                // used by replyFirstAndSecond.
                currentCommentForms = adapter.getParent(position);
                replySecondEarId = adapter.getItemEarId(position);
                isFromListView = true;
                // 弹出软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, 2);
                String nickname = adapter.getItemNickName(position);
                // The hint names who is being replied to, and focus moves to the input so typing
                // can start at once.
                say.setHint("回复：" + nickname);
                say.requestFocus();
            }
        });
        // Same send path as the Enter handler above, for taps on the send button.
        toComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (say.getText().length() != 0) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    commentContent = say.getText().toString();
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        say.setText("");
                        say.setHint("说点什么:");
                        say.clearFocus();
                    }

                    if (isFromListView) {
                        replyFirstAndSecond();
                    } else {
                        addMyComment();
                    }
                    isFromListView = false;
                } else {
                    Ts.shortToast(
                            MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                            "不能为空");
                }
            }
        });
    }


    /**
     * 评论
     */
    private void addMyComment() {
        // Both the network check and the login check must pass before a request is made. A
        // logged-out user is sent to LoginActivity and nothing is posted.
        if (Utils
                .checkNetworkConnection(MoreCommentReplyActivityPullToRefreshFromBottomToTop.this)) {

            if (BaseApplication.isLogin()) {
                int eaiId = ActivitiesActivity.activityId;
                String accessToken = BaseApplication.getAccessToken();
                // The request carries the activity id, the access token and the text captured when
                // sending.
                CommentReq commentReq = new CommentReq(eaiId, accessToken, commentContent);
                ApiProvider.addMyComment(commentReq, new BaseCallback<CommentRes>(CommentRes.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, CommentRes commentRes) {
                        if (statusCode == 200 && commentRes != null) {
                            Log.i("TAG", commentRes.toString());
                            // Only this message code counts as success; any other code shows the
                            // server's message instead.
                            if (commentRes.getMessageCode().equals("2040")) {
                                // 刷新
                                pageIndex = 0;
                                findCommentInfo();
                                Ts.shortToast(
                                        MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                                        "评论成功");
                            } else {
                                Ts.shortToast(
                                        MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                                        commentRes.getMessage());
                            }

                        } else {
                            Ts.shortToast(
                                    MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                                    "评论失败,请重试!");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String msg) {
                        Ts.shortToast(
                                MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                                "评论失败,请重试!");
                    }
                });

            } else {
                Intent intent = new Intent(
                        MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                        LoginActivity.class);
                startActivity(intent);
            }
        } else {
            Ts.shortToast(
                    MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                    "请检查网络");
        }
    }

    /**
     * Posts a reply to the comment and row chosen by the last row tap; it is reached only when
     * isFromListView is true, so currentCommentForms has been set.
     */
    private void replyFirstAndSecond() {
        if (Utils
                .checkNetworkConnection(MoreCommentReplyActivityPullToRefreshFromBottomToTop.this)) {

            if (BaseApplication.isLogin()) {
                int eacId = currentCommentForms.getEacId();
                // Only the content is passed through Uri.encode, so spaces, & or = typed by the
                // user cannot split the query string. The ids and token are appended as they are.
                String commenturl = UrlConstants.getSURL() + "activity/replyComment?" + "eacId="
                        + eacId + "&" + "earId=" + replySecondEarId + "&" + "content=" + Uri.encode(commentContent) + "&" + "accessToken="
                        + BaseApplication.getAccessToken();
                Log.i("TAG", "commenturl:" + commenturl);
                ApiProvider.commentFirst(commenturl, new BaseCallback<CommentRes>(CommentRes.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, CommentRes commentRes) {
                        if (statusCode == 200 && commentRes != null) {
                            Log.i("TAG", commentRes.toString());
                            // A reply has its own success code; on success, page 0 is reloaded
                            // without a toast.
                            if (commentRes.getMessageCode().equals("0035")) {
                                // 刷新
                                pageIndex = 0;
                                findCommentInfo();
                            } else {
                                Ts.shortToast(
                                        MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                                        commentRes.getMessage());
                            }

                        } else {
                            Ts.shortToast(
                                    MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                                    "请求失败,请重试!");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String msg) {
                        Ts.shortToast(
                                MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                                "服务器内部错误!");
                    }
                });


            } else {
                Intent intent = new Intent(
                        MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                        LoginActivity.class);
                startActivity(intent);
            }
        } else {
            Ts.shortToast(
                    MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                    "请检查网络");
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);

    }

    /**
     * 按页查询评论和回复
     */
    private void findCommentInfo() {
        if (Utils
                .checkNetworkConnection(MoreCommentReplyActivityPullToRefreshFromBottomToTop.this)) {

            int eaiId = ActivitiesActivity.activityId;
            String accessToken = BaseApplication.getAccessToken();
            // pageIndex is read when the URL is built, so callers set it before calling.
            String commenturl = UrlConstants.getSURL() + "activity/findActivityComments?"
                    + "eaiId=" + eaiId + "&" + "pageIndex=" + pageIndex + "&" + "accessToken=" + accessToken;
            Log.e("TAG", commenturl);
            ApiProvider.getComments(commenturl, new BaseCallback<CommentsRes>(CommentsRes.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, CommentsRes commentRes) {
                    pullToRefresh.onRefreshComplete();
                    progressBar.setVisibility(View.GONE);
                    // 请求数据成功
                    if (statusCode == 200 && commentRes != null) {
                        // pageIndex is checked again when the response arrives, choosing between
                        // replacing the adapter for page 0 and appending for later pages.
                        if (pageIndex == 0) {
                            comments = commentRes;
                            // totalPage and commentForms are refreshed only here, from page-0
                            // responses.
                            totalPage = comments.getTotalPage();
                            commentForms = comments.getCommentForms();
                            Log.e("TAG", commentRes.toString());

                            // The success code is checked only on page 0; later pages are appended
                            // whenever their list is non-null.
                            if (commentRes.getMessageCode().equals("0636")) {
                                // A null list leaves the previous adapter and list in place.
                                if (commentForms != null) {
                                    // A new adapter is created for page 0, so entries from earlier
                                    // pages are dropped instead of duplicated.
                                    adapter = new CommentAdapter2(
                                            MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                                            commentForms);
                                    Log.e("TAG", "comments.getCommentForms().size()"
                                            + commentForms.size());
                                    // 循环添加每个评论
                                    for (int i = 0; i < commentForms
                                            .size(); i++) {
                                        Log.e("TAG",
                                                "adapter addComment "
                                                        + (i + 1));
                                        List<CommentsRes.CommentFormsEntity.ResultActivityReplysEntity> resultActivityReplys = commentForms
                                                .get(i).getResultActivityReplys();
                                        if (resultActivityReplys != null) {
                                            Log.e("TAG",
                                                    "resultActivityReplys.size()"
                                                            + resultActivityReplys.size());
                                            // For each comment, its replies are passed to addReply
                                            // from last index to first, then the comment to
                                            // addComment. With three replies, the call order is
                                            // reply 2, reply 1, reply 0, then the comment.
                                            for (int j = resultActivityReplys
                                                    .size() - 1; j >= 0; j--) {
                                                adapter.addReply(resultActivityReplys
                                                        .get(j)); // 逆序添加回复
                                                Log.e("TAG",
                                                        "adapter addReply "
                                                                + (j + 1));
                                            }
                                        }
                                        adapter.addComment(commentForms
                                                .get(i));

                                    }
                                    // The new adapter becomes the list's adapter only after all
                                    // comments and replies are added.
                                    pullToRefresh.setAdapter(adapter);
                                }

                            } else {
                                Ts.shortToast(
                                        MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                                        commentRes.getMessage());
                            }


                        } else {
                            // Later pages add to the adapter built by an earlier page-0 load, in
                            // the same reply-then-comment order.
                            commentForms2 = commentRes.getCommentForms();

                            if (commentForms2 != null) {
                                for (int i = 0; i < commentForms2.size(); i++) {
                                    List<CommentsRes.CommentFormsEntity.ResultActivityReplysEntity> resultActivityReplys = commentForms2.get(i).getResultActivityReplys();
                                    if (resultActivityReplys != null) {
                                        Log.i("TAG", "resultActivityReplys.size()" + resultActivityReplys.size());
                                        for (int j = resultActivityReplys
                                                .size() - 1; j >= 0; j--) {
                                            adapter.addReply(resultActivityReplys
                                                    .get(j)); // 逆序添加回复
                                            Log.i("TAG",
                                                    "adapter addReply "
                                                            + (j + 1));
                                        }
                                    }
                                    adapter.addComment(commentForms2
                                            .get(i));
                                    Log.i("TAG", "adapter addComment "
                                            + (i + 1));


                                }
                                // The adapter is already attached, so it is told to redraw with
                                // the appended rows.
                                adapter.notifyDataSetChanged();
                            }

                        }
                    } else {
                        // Stepping back lets the next pull-down request the same page again. A
                        // failed request for page 2 leaves pageIndex at 1, and the next pull-down
                        // raises it back to 2.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        Ts.shortToast(
                                MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                                "请求失败,请重试!");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    pullToRefresh.onRefreshComplete();
                    progressBar.setVisibility(View.GONE);
                    if (pageIndex > 0) {
                        pageIndex--;
                    }
                    Ts.shortToast(
                            MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                            "服务器内部错误!");
                }
            });
        } else {
            // Without a network, no request is made, so the load cleanup and the page rollback are
            // done here directly.
            pullToRefresh.onRefreshComplete();
            progressBar.setVisibility(View.GONE);
            if (pageIndex > 0) {
                pageIndex--;
            }
            Ts.shortToast(
                    MoreCommentReplyActivityPullToRefreshFromBottomToTop.this,
                    "请查看网络连接!");
        }

    }
}

/*
 * Shows an activity's comments and their replies in a pull-to-refresh list, and lets the user post
 * a new comment or reply to one. findCommentInfo fetches one page at a time, chosen by pageIndex:
 * page 0 rebuilds the adapter and later pages append to it. Pull-down, pull-up and a successful
 * post all lead back into findCommentInfo. A tap on a row records which comment and reply the next
 * message answers; the send button or the Enter key then passes the typed text to
 * replyFirstAndSecond or addMyComment according to isFromListView. commentDataChanged, set after a
 * successful post, decides the result returned on back press.
 */
package com.brivaro.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.Listeners.EditTextChangeListener;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.adapter.CommentAdapter2;
import com.brivaro.beans.request.CommentReq;
import com.brivaro.beans.response.Comment.CommentRes;
import com.brivaro.beans.response.Comment.CommentsRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.fragment.ActivityDetailFragment;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MoreCommentReplyActivityPullToRefreshFromTopToBottom extends BaseActivity {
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
    @Bind(R.id.gifImageview)
    GifImageView gifImageview;
    @Bind(R.id.send_button)
    TextView sendButton;

    /**
     * Taken from the layout's GIF view in initData. It is started when a further page is requested
     * and stopped when a page request finishes.
     */
    private GifDrawable gifDrawable;
    /**
     * Built anew by each page-0 response; responses for later pages append to this same instance.
     */
    private CommentAdapter2 adapter;
    /**
     * Holds the text copied from the input box just before the box is cleared; both posting
     * methods read it.
     */
    private String commentContent;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {


            }
        }
    };


    /**
     * Zero-based page number sent with the next comment request. It is reset to 0 for a full
     * reload and stepped back by one when a request for a later page fails.
     */
    private int pageIndex;
    private CommentsRes comments;
    private List<CommentsRes.CommentFormsEntity> commentForms2;
    private List<CommentsRes.CommentFormsEntity>commentForms;
    /**
     * Page count from the latest page-0 response; pull-up sends a request only while pageIndex
     * stays below it.
     */
    private int totalPage;
    /**
     * Set by a row tap together with replySecondEarId; replyFirstAndSecond reads both when sending
     * a reply.
     */
    CommentsRes.CommentFormsEntity currentCommentForms;
    LayoutInflater layoutInflater;
    String replySecondEarId;
    /**
     * True after a row tap, so the next send becomes a reply; it is reset to false after every
     * send that has text.
     */
    private boolean isFromListView;

    /**
     * Becomes true after a post succeeds and is never set back to false.
     */
    private boolean commentDataChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_more_comment_reply_pulltorefresh);
        // Binding has to come before initData and setLisener, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        initData();
        findCommentInfo();
        setLisener();
    }

    private void initData() {
        pageIndex = 0;
        layoutInflater = getLayoutInflater();
        loadHeadSrc();
        // The cast assumes the layout gives the GIF view a GifDrawable; any other drawable type
        // throws ClassCastException here.
        gifDrawable = (GifDrawable) gifImageview.getDrawable();
    }

    private void loadHeadSrc() {
        String src = BaseApplication.getInstance().getHeadSrc();
        // An empty stored path is turned into null, because Picasso rejects an empty path string
        // but treats null as no image and shows the placeholder.
        if (src != null && src.equals("")) {
            src = null;
        }
        int dp50px = Utils.dp2px(this, 50);
        Picasso.with(this).load(src).resize(dp50px, dp50px).placeholder(R.mipmap.headicon_default_square).into(headsrc);
    }

    private void setLisener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //刷新的模式
        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        //设置下拉刷新的提示文字
        pullToRefresh.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        //设置正在刷新的提示文字
        pullToRefresh.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        //设置松开刷新的提示文字
        pullToRefresh.getLoadingLayoutProxy(true, false).setReleaseLabel("释放立即刷新");
        // Pull-down reloads from page 0; pull-up asks for the next page only while that page
        // exists.
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                findCommentInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Example: with totalPage 3 and pages 0 to 2 loaded, the next pull makes pageIndex
                // 3. That is not below 3, so no request is sent; a toast is shown and the spinner
                // is closed after one second.
                pageIndex++;
                if ( pageIndex <totalPage) {
                    gifDrawable.start();
                    findCommentInfo();
                } else {
                    Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, "没有更多评论了");
                    pullToRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefresh.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        say.addTextChangedListener(new EditTextChangeListener(this, say, 100));
        say.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter acts, so one press sends once instead of on both
                // down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (say.getText().length() != 0) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The text is copied before the box is cleared, since both posting methods
                        // read commentContent and not the view.
                        commentContent = say.getText().toString();
                        // The box is cleared and unfocused only when the input method reports
                        // itself active; otherwise the typed text stays in place but is still
                        // sent.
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
                        // Resetting the flag makes the next send a new top-level comment unless
                        // another row is tapped first.
                        isFromListView = false;
                        // Returning true consumes Enter. An empty box shows the toast and falls
                        // through to return false.
                        return true;
                    } else {
                        Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, "不能为空");
                    }
                }
                return false;
            }
        });
        pullToRefresh.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("TAG", "position:" + position);
                // The list position is shifted down by one before every adapter lookup, so tapped
                // position 1 reads adapter index 0.
                currentCommentForms = adapter.getParent(position - 1);
                replySecondEarId = adapter.getItemEarId(position - 1);
                isFromListView = true;
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                String nickName = adapter.getItemNickName(position - 1);
                // The hint names the person being answered and replaces the default hint until a
                // send resets it.
                say.setHint("回复：" + nickName);
                say.requestFocus();
            }
        });

        toComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same flow as the Enter-key handler: copy the text, clear the box,
                // then post it as a reply or as a new comment according to isFromListView.
                if (say.getText().length() != 0) {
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
                    Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, "不能为空");

                }
            }
        });
    }

    private void addMyComment() {
        // Checks the network first and then login. A logged-out user is sent to the login screen
        // and nothing is posted.
        if (Utils.checkNetworkConnection(this)) {
            if (BaseApplication.isLogin()) {
                // The comment is attached to whatever ActivitiesActivity.activityId holds at call
                // time.
                int aiId = ActivitiesActivity.activityId;
                String token = BaseApplication.getAccessToken();
                CommentReq commentReq = new CommentReq(aiId, token, commentContent);
                ApiProvider.addMyComment(commentReq, new BaseCallback<CommentRes>(CommentRes.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, CommentRes commentRes) {
                        if (statusCode == 200 && commentRes != null) {
                            Log.i("TAG", commentRes.toString());
                            // Only this one message code counts as success; any other code shows
                            // the server's own message as a toast.
                            if (commentRes.getMessageCode().equals("2040")) {
                                // On success the list is reloaded from page 0 so the new comment
                                // appears, and commentDataChanged makes the back press report
                                // NEEDUPDATE.
                                pageIndex = 0;
                                commentDataChanged = true;
                                findCommentInfo();
                            } else {
                                Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, commentRes.getMessage());
                            }
                        } else {
                            Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, "评论失败,请重试!");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString) {
                        Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, "评论失败,请重试!");

                    }
                });
            } else {
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
            }
        } else {
            Ts.shortToast(this, "请检查网络");
        }
    }

    private void replyFirstAndSecond() {
        if (Utils.checkNetworkConnection(this)) {
            if (BaseApplication.isLogin()) {
                // currentCommentForms is set in the same row tap that makes isFromListView true,
                // and this method is reached only when that flag is true.
                int eacId = currentCommentForms.getEacId();
                // Each value is URL-encoded, so spaces or ampersands in the text cannot break the
                // query string; for example, content "a b&c" becomes a+b%26c. A null earId is sent
                // as the literal text null.
                String baseUrl = UrlConstants.getSURL() + "activity/replyComment?eacId=" + eacId + "&earId=" + encodeParam(replySecondEarId) + "&content=" + encodeParam(commentContent);
                Log.i("TAG", "commenturl:" + baseUrl);
                // The access token is appended after the log call, so the logged URL never
                // contains it.
                String url = baseUrl + "&accessToken=" + encodeParam(BaseApplication.getAccessToken());
                ApiProvider.commentFirst(url, new BaseCallback<CommentRes>(CommentRes.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, CommentRes commentRes) {
                        if (statusCode == 200 && commentRes != null) {
                            Log.i("TAG", commentRes.toString());
                            // The success code checked here differs from the one in addMyComment.
                            // A match also marks the data as changed and reloads from page 0.
                            if (commentRes.getMessageCode().equals("0035")) {
                                commentDataChanged = true;
                                pageIndex = 0;
                                findCommentInfo();
                            } else {
                                Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, commentRes.getMessage());
                            }
                        } else {
                            Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, "请求失败,请重试!");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString) {
                        Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, "服务器内部错误!");

                    }
                });
            } else {
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
            }
        } else {
            Ts.shortToast(this, "请检查网络");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * A null input returns the four-letter string null instead of throwing. Every Java platform
     * must support UTF-8, so the catch only rewraps the checked exception and is not expected to
     * run.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "null";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Requests page pageIndex of the comments for ActivitiesActivity.activityId and merges the
     * result into the list. Each outcome, while the views are still bound, ends the
     * pull-to-refresh spinner so the list does not stay stuck refreshing.
     */
    private void findCommentInfo() {
        if (Utils.checkNetworkConnection(this)) {
            int sid = ActivitiesActivity.activityId;
            String token = BaseApplication.getAccessToken();
            String baseUrl = UrlConstants.getSURL() + "activity/findActivityComments?eaiId=" + sid + "&pageIndex=" + pageIndex;
            Log.e("TAG", baseUrl);
            // As in replyFirstAndSecond, the token is added only after the URL has been logged.
            String url = baseUrl + "&accessToken=" + encodeParam(token);

            ApiProvider.getComments(url, new BaseCallback<CommentsRes>(CommentsRes.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, CommentsRes commentRes) {
                    // ButterKnife.unbind in onDestroy sets the views to null, so a response that
                    // arrives after the screen closes returns here without touching them.
                    if (pullToRefresh == null) {
                        return;
                    }
                    pullToRefresh.onRefreshComplete();
                    gifDrawable.stop();
                    if (statusCode == 200 && commentRes != null) {
                        // Page 0 replaces comments, totalPage and the adapter; any later page only
                        // appends to the existing adapter.
                        if (pageIndex == 0) {
                            comments = commentRes;
                            totalPage = comments.getTotalPage();
                            commentForms= comments.getCommentForms();
                            Log.e("TAG", commentRes.toString());
                            // This code closes the screen and opens the login screen. The check
                            // below still runs afterwards; because the code does not match it, the
                            // server's message is also shown as a toast.
                            if (commentRes.getMessageCode().equals("0029")) {
                                finish();
                                Intent i = new Intent(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, LoginActivity.class);
                                startActivity(i);
                            }
                            if(commentRes.getMessageCode().equals("0636")){
                                if(commentForms!=null) {
                                    adapter = new CommentAdapter2(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, commentForms);
                                Log.e("TAG", "comments.getCommentForms().size()" + commentForms.size());
                                // Rows are added as each comment followed by its replies. For
                                // example, comment A with replies r1 and r2, then comment B with
                                // none, gives rows A, r1, r2, B.
                                for (int i = 0; i < commentForms.size(); i++) {
                                    adapter.addComment(commentForms.get(i));
                                    Log.e("TAG", "adapter addComment " + (i + 1));
                                    List<CommentsRes.CommentFormsEntity.ResultActivityReplysEntity> resultActivityReplys = commentForms.get(i).getResultActivityReplys();
                                    if (resultActivityReplys != null) {
                                        Log.e("TAG", "resultActivityReplys.size()" + resultActivityReplys.size());
                                        for (int j = 0; j < resultActivityReplys.size(); j++) {
                                            adapter.addReply(resultActivityReplys.get(j));
                                            Log.e("TAG", "adapter addReply " + (j + 1));
                                        }
                                    }
                                }
                                // The adapter is set on the pull-to-refresh wrapper only for page
                                // 0; later pages reuse it and only notify.
                                pullToRefresh.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                }
                            }else{
                                Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, commentRes.getMessage());
                            }
                        } else {
                            // Later pages keep totalPage unchanged and append rows in the same
                            // comment-then-replies order.
                            commentForms2 = commentRes.getCommentForms();
                            if (commentForms2 != null) {
                                for (int i = 0; i < commentForms2.size(); i++) {
                                    adapter.addComment(commentForms2.get(i));
                                    Log.i("TAG", "adapter addComment " + (i + 1));
                                    List<CommentsRes.CommentFormsEntity.ResultActivityReplysEntity> resultActivityReplys = commentForms2.get(i).getResultActivityReplys();
                                    if (resultActivityReplys != null) {
                                        Log.i("TAG", "resultActivityReplys.size()" + resultActivityReplys.size());
                                        for (int j = 0; j < resultActivityReplys.size(); j++) {
                                            adapter.addReply(resultActivityReplys.get(j));
                                            Log.i("TAG", "adapter addReply " + (j + 1));
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A rejected page request steps pageIndex back, so the next pull-up asks
                        // for the same page again. For example, 2 becomes 1, and the next pull
                        // raises it to 2 again; page 0 stays at 0.
                        if (pageIndex > 0) pageIndex--;
                        Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, "请求失败,请重试!");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString) {
                    if (pullToRefresh == null) {
                        return;
                    }
                    // Same rollback as for a rejected response, applied to a transport failure.
                    if (pageIndex > 0) pageIndex--;
                    pullToRefresh.onRefreshComplete();
                    gifDrawable.stop();
                    Ts.shortToast(MoreCommentReplyActivityPullToRefreshFromTopToBottom.this, "服务器内部错误!");
                }
            });
        } else {
            // Without a network nothing is requested, but the index is still rolled back and the
            // spinner is closed.
            if (pageIndex > 0) pageIndex--;
            pullToRefresh.onRefreshComplete();
            Ts.shortToast(this, "请查看网络连接!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets to null the view fields that late callbacks test. The GIF drawable is
        // then recycled to free its native frame buffer.
        ButterKnife.unbind(this);
        gifDrawable.recycle();
    }


    @Override
    public void onBackPressed() {
        // The result is set before finishing so the caller sees NEEDUPDATE only when a comment or
        // reply was posted.
        if (commentDataChanged) {
            setResult(ActivityDetailFragment.NEEDUPDATE);
            finish();
        }
        super.onBackPressed();
    }
}

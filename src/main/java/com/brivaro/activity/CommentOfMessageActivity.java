/*
 * Shows three paged lists of comments tied to the signed-in user, chosen from a dropdown popup,
 * and lets the user reply to an entry. queryFromInternet builds the URL for the current type and
 * page. Its callback either hands a first page to the handler as QUERY_DONE, which rebuilds the
 * adapter and sets the pull modes, or appends a later page and posts UPDATE. All three types share
 * one pageIndex, one totalPage and the static list resCommentMessages, so a type switch resets
 * pageIndex to 0 before querying. Replies depend on clickedPosition, set by a row tap or reply
 * tap, and item taps open MessageActivityDialog, whose result returns through onActivityResult.
 */
package com.brivaro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.Tools.CommonAdapter;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.Comment.CommentRes;
import com.brivaro.beans.response.CommentDataRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.dialog.MessageActivityDialog;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 与我相关的评论
 */
public class CommentOfMessageActivity extends BaseActivity {
    /**
     * Which list is shown: COMMENT_TO_ME, COMMENT_FROM_ME or COMMENT_ATTENTIONED.
     * Pull-to-refresh reloads this type.
     */
    private int currentState = COMMENT_TO_ME;
    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.ll_show)
    LinearLayout llShow;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.setting)
    TextView setting;
    @Bind(R.id.layout_without_activity)
    LinearLayout layoutWithoutActivity;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshListView pullToRefresh;
    @Bind(R.id.gifImageview)
    GifImageView gifImageview;
    @Bind(R.id.layout_notempty_activity)
    FrameLayout layoutNotemptyActivity;
    //评论显示内容
    private CommentDataRes commentData;
    private CommentDataRes commentData_ToMe;
    private CommentDataRes commentData_FromMe;
    private CommentDataRes commentData_Attentioned;
    private static final int COMMENT_TO_ME = 1;
    private static final int COMMENT_FROM_ME = 2;
    private static final int COMMENT_ATTENTIONED = 3;
    /**
     * Static, one-based row position: position n refers to resCommentMessages element n - 1 (for
     * example, 3 reads element 2), and both the reply path and updateAdapter subtract one.
     */
    private static int clickedPosition;//点击item的位置

    /**
     * Handler message codes: QUERY_DONE follows a first page and rebuilds the list, and UPDATE
     * follows a later page that was appended.
     */
    private static final int QUERY_DONE = 4;
    private static final int UPDATE = 5;

    private View view;
    private View footerLogoView;

    private PopupWindow popupWindow;
    private ArrayList<String> groups;
    private ListView lv_popup;
    private SpannableStringBuilder spannableStringBuilder;
    private SpannableStringBuilder spannableStringBuilder2;

    /**
     * Page requested next for whichever type is showing; pull-down and type switches reset it to
     * 0, and pull-up increments it.
     */
    private int pageIndex;//公共用请求加载数据
    private int pageIndex1;//评论我的 页码
    private int pageIndex2;//我评论的 页码
    private int pageIndex3;//我关注的 页码

    /**
     * Page count from the latest first-page response, stored by QUERY_DONE; pull-up compares
     * pageIndex + 1 against it to decide whether another page exists.
     */
    private int totalPage;
    private String url;

    private GifDrawable gifDrawable;

    private List<CommentDataRes.ResCommentMessagesEntity> resCommentMessages_ToMe = new ArrayList<>();
    private List<CommentDataRes.ResCommentMessagesEntity> resCommentMessages_FromMe = new ArrayList<>();
    private List<CommentDataRes.ResCommentMessagesEntity> resCommentMessages_Attentioned = new ArrayList<>();

    /**
     * Static list the adapter is built from: QUERY_DONE replaces it with the first page, later
     * pages are appended to it, and updateAdapter removes from it.
     */
    private static List<CommentDataRes.ResCommentMessagesEntity> resCommentMessages = new ArrayList<>();
    private boolean isFromMe;//true为"我评论的 false相反"

    @Bind(R.id.say)
    EditText say;
    @Bind(R.id.send_button)
    TextView sendButton;
    @Bind(R.id.input_layout)
    LinearLayout inputLayout;//回复输入框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏的颜色
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_comment_of_message);
        ButterKnife.bind(this);

        // Requires the layout to give gifImageview a GifDrawable, or the cast fails. The animation
        // serves as the loading indicator until stopGif hides it.
        gifDrawable = (GifDrawable) gifImageview.getDrawable();
        gifDrawable.start();

        // initData must come first because it creates footerLogoView and the span builders, and
        // ButterKnife must have bound the views before setLisener attaches listeners to them.
        initData();
        setLisener();

        // The first load is page 0 of the comments-to-me list, matching the starting value of
        // currentState.
        queryFromInternet(COMMENT_TO_ME);
    }

    /**
     * Resets all page counters and holders. footerLogoView is inflated once here, and that same
     * instance is later added to and removed from the list footer.
     */
    private void initData() {
        pageIndex = 0;
        pageIndex1 = 0;
        pageIndex2 = 0;
        pageIndex3 = 0;
        isFromMe = false;

        commentData = new CommentDataRes();
        commentData_ToMe = new CommentDataRes();
        commentData_FromMe = new CommentDataRes();
        commentData_Attentioned = new CommentDataRes();
        footerLogoView = LayoutInflater.from(this).inflate(R.layout.footer_logo, null);
        spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder2 = new SpannableStringBuilder();
    }

    /**
     * 根据页码下拉刷新更新数据
     */
    private void queryFromInternet(final int type) {
        // Without a network connection or a login, no request is made; the gif is stopped so the
        // loading view does not stay up, and the user sees a toast or the login screen instead.
        if (Utils.checkNetworkConnection(this)) {
            if (BaseApplication.isLogin()) {
                // type selects the endpoint and pageIndex supplies the page; for example,
                // COMMENT_FROM_ME with pageIndex 2 calls getCommentFromMe(2). An unknown type
                // leaves url at its previous value.
                switch (type) {
                    case COMMENT_TO_ME:
                        url = UrlConstants.getCommentToMe(pageIndex);
                        break;
                    case COMMENT_FROM_ME:
                        url = UrlConstants.getCommentFromMe(pageIndex);
                        break;
                    case COMMENT_ATTENTIONED:
                        url = UrlConstants.getCommentAttentioned(pageIndex);
                        break;
                }
                ApiProvider.getCommentData(url, new BaseCallback<CommentDataRes>(CommentDataRes.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, CommentDataRes commentDataRes) {
                        // Once onDestroy has unbound the views these fields are null, so a late
                        // response returns here instead of touching a destroyed layout.
                        if (gifImageview == null) {
                            return;
                        }
                        stopGif();
                        pullToRefresh.onRefreshComplete();

                        // A 200 response with a non-null list changes the content only when
                        // messageCode is "0030"; any other code leaves both layouts as they were.
                        // A null list or a non-200 status shows the empty layout.
                        if (statusCode == 200) {
                            if (commentDataRes.getResCommentMessages() != null) {
                                //获取成功
                                if (commentDataRes.getMessageCode().equals("0030")) {
                                    layoutWithoutActivity.setVisibility(View.GONE);
                                    layoutNotemptyActivity.setVisibility(View.VISIBLE);

                                    // The response's own page index picks the branch: page 0
                                    // replaces the data through QUERY_DONE, and any other page is
                                    // appended to resCommentMessages before UPDATE redraws.
                                    if (commentDataRes.getPageIndex() == 0) {//刷新回来的数据
                                        commentData = commentDataRes;
                                        // List changes go through the handler, which is created on
                                        // the main thread along with the activity, so adapter and
                                        // footer updates run there.
                                        Message message = Message.obtain();
                                        message.what = QUERY_DONE;
                                        message.obj = commentDataRes;
                                        handler.sendMessage(message);
                                    } else {//加载回来的数据
                                        resCommentMessages.addAll(commentDataRes.getResCommentMessages());
                                        handler.sendEmptyMessage(UPDATE);
                                    }

                                }
                            } else {
                                layoutNotemptyActivity.setVisibility(View.GONE);
                                layoutWithoutActivity.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Ts.shortToast(CommentOfMessageActivity.this, "请求失败");
                            layoutNotemptyActivity.setVisibility(View.GONE);
                            layoutWithoutActivity.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String msg) {
                        if (gifImageview == null) {
                            return;
                        }
                        stopGif();
                        pullToRefresh.onRefreshComplete();
                        layoutNotemptyActivity.setVisibility(View.GONE);
                        layoutWithoutActivity.setVisibility(View.VISIBLE);
                    }
                });

            } else {
                stopGif();
                Utils.goToLoginActivity(this);
            }
        } else {
            stopGif();
            Ts.shortToast(this, "网络异常，请检查网络");
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUERY_DONE:
                    // QUERY_DONE reads the field commentData, assigned just before the message was
                    // sent, rather than msg.obj.
                    if (commentData != null) {
                        totalPage = commentData.getTotalPage();
                        // A single page means there is nothing more to load, so pull-up is turned
                        // off and the logo footer is added only when the list has no footer yet,
                        // which keeps repeated refreshes from stacking it.
                        if (totalPage == 1) {//只有一页时关闭上拉加载
                            pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            int footerHeight = pullToRefresh.getRefreshableView().getFooterViewsCount();
                            if (pullToRefresh.getRefreshableView().getFooterViewsCount() == 0) {
                                pullToRefresh.getRefreshableView().addFooterView(footerLogoView);
                                footerHeight = pullToRefresh.getRefreshableView().getFooterViewsCount();
                            }
                        } else {
                            // With more pages, the logo footer is removed if any footer exists and
                            // both pull directions are enabled; for example, totalPage 3 lets
                            // pull-up fetch pages 1 and 2.
                            int size = pullToRefresh.getRefreshableView().getFooterViewsCount();
                            if (size != 0) {
                                pullToRefresh.getRefreshableView().removeFooterView(footerLogoView);
                                size = pullToRefresh.getRefreshableView().getFooterViewsCount();
                            }

                            pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);//两端刷新
                        }
                        // A new adapter is built around the first page, so rows from the
                        // previously shown type are dropped.
                        resCommentMessages = commentData.getResCommentMessages();
                        setAdatper(resCommentMessages);
                    }
                    break;
                case UPDATE:
                    // On reaching the last page (for example, pageIndex 2 with totalPage 3)
                    // pull-up is disabled, and the logo is added only when the footer count is
                    // exactly 1.
                    if (pageIndex + 1 == totalPage) {
                        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        int size = pullToRefresh.getRefreshableView().getFooterViewsCount();
                        if (size == 1) {
                            pullToRefresh.getRefreshableView().addFooterView(footerLogoView);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Static so that updateAdapter can reach it without an instance; setAdatper replaces it and
     * onDestroy sets it to null.
     */
    public static CommonAdapter<CommentDataRes.ResCommentMessagesEntity> adapter;

    /**
     * convert fills one row per entry: the replying user's avatar and name, the time, the reply
     * button, the comment text with coloured and clickable spans, the activity image, the title
     * and the description.
     */
    private void setAdatper(List<CommentDataRes.ResCommentMessagesEntity> resCommentMessages) {
        adapter = new CommonAdapter<CommentDataRes.ResCommentMessagesEntity>(this, resCommentMessages, R.layout.comment_of_message_item) {
            @Override
            public void convert(com.brivaro.Tools.ViewHolder vHolder, final CommentDataRes.ResCommentMessagesEntity item) {
                RoundedImageView icon = (RoundedImageView) vHolder.getView(R.id.icon);
                Transformation transformation = new RoundedTransformationBuilder()
                        .borderColor(CommentOfMessageActivity.this.getResources().getColor(R.color.grayE0))
                        .borderWidthDp(0.5f)
                        .cornerRadiusDp(2)
                        .build();
                int imageWidth = Utils.dp2px(CommentOfMessageActivity.this, 36);
                String icon_url = item.getResRepllyUser().getHeahSrc();
                // An empty avatar URL is passed as null, so Picasso makes no request and shows the
                // placeholder. The image is resized to a 36dp square (72px at density 2) and
                // centre-cropped.
                Picasso.with(CommentOfMessageActivity.this).load(icon_url.equals("") ? null : icon_url).resize(imageWidth, imageWidth).centerCrop().transform(transformation).placeholder(R.mipmap.headicon_default_square).into(icon);
                vHolder.setText(R.id.name, item.getResRepllyUser().getNickname());
                vHolder.setText(R.id.time, Utils.parseDate2YMDHm(item.getRepllyTime()));

                //commentType为2时隐藏回复
                if (item.getCommentType() == 2) {
                    vHolder.getView(R.id.tv_reply).setVisibility(View.GONE);
                } else {
                    if (item.getBeResRepllyUser() == null) {
                        //根评论执行
                        vHolder.getView(R.id.tv_reply).setVisibility(View.GONE);
                    } else {
                        //子评论执行
                        vHolder.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
                    }
                }

                //回复按钮
                vHolder.setOnclick(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View viewAll) {
                        // Opens the input with a slide-in and the keyboard. clickedPosition is set
                        // to this row, so a send targets it.
                        clickedPosition = resCommentMessages.indexOf(item) + 1;
                        inputLayout.setVisibility(View.VISIBLE);
                        inputLayout.setAnimation(AnimationUtils.loadAnimation(CommentOfMessageActivity.this, R.anim.abc_slide_in_bottom));
                        say.requestFocus();//获取焦点 输入框
                        InputMethodManager inputManager = (InputMethodManager) say.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(say, 0);
                    }
                });


                String str = null;
                // Root comment: tv_comment shows the plain content and tv_comment2 is hidden.
                // Otherwise tv_comment gets a "回复 name : content" line and tv_comment2 shows the
                // replied-to comment.
                if (item.getBeResRepllyUser() == null) {
                    vHolder.goneView(R.id.tv_comment2);
                    str = item.getResRepllyUser().getContent();
                    vHolder.setText(R.id.tv_comment, str);
                } else {
                    vHolder.showView(R.id.tv_comment2);
                    str = "回复 " + item.getResRepllyUser().getBeNickname() + " : " + item.getResRepllyUser().getContent();

                    spannableStringBuilder = new SpannableStringBuilder(str);
                    // The span starts at 3, the length of "回复 ", and ends at the first colon. For
                    // beNickname "Ann" the string is "回复 Ann : hi" with the colon at 7, so indices
                    // 3-6 ("Ann ") are coloured.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(CommentOfMessageActivity.this.getResources()
                            .getColor(R.color.blue_base)), 3, str.indexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The same range from 3 to the colon is clickable; updateDrawState draws it in
                    // a link colour with no underline and a transparent background.
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#00AFEC"));
                            ds.bgColor = 0x00000000;
                            //去掉下划线
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            Log.e("TAG", "clickable span clicked");
                            //如果nickName为null的时候 从getSp中取值
                            String nickName = null;
                            if (BaseApplication.getNickName() == null) {
                                nickName = BaseApplication.getInstance().getSp().getString("nickname", null);
                            } else {
                                nickName = BaseApplication.getNickName();
                            }

                            if (nickName != null) {
                                if (item.getResRepllyUser().getBeNickname().equals(nickName)) {
                                    Intent intent4 = new Intent(BaseActivity.context, PersonalCenterActivity2.class);
                                    BaseActivity.context.startActivity(intent4);
                                } else {
                                    String username = item.getResRepllyUser().getBeUsername();
                                    Intent intent = new Intent(BaseActivity.context, TaCenterActivityNoAnimation.class);
                                    intent.putExtra("username", username);
                                    intent.putExtra("nickname", item.getResRepllyUser().getBeNickname());
                                    BaseActivity.context.startActivity(intent);
                                }
                            }
                        }
                    }, 3, str.indexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // When the replied-to entry has no beUsername it is shown as "nickname :
                    // content", with everything from index 0 up to the colon coloured.
                    if (item.getBeResRepllyUser().getBeUsername() == null) {
                        str = item.getBeResRepllyUser().getNickname() + " : " + item.getBeResRepllyUser().getContent();
                        spannableStringBuilder2 = new SpannableStringBuilder(str);
                        spannableStringBuilder2.setSpan(new ForegroundColorSpan(CommentOfMessageActivity.this.getResources()
                                .getColor(R.color.blue_base)), 0, str.indexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        //格式为: NickName 回复 BeNickName : content
                        String NickName = item.getBeResRepllyUser().getNickname();
                        String BeNickName = (String) item.getBeResRepllyUser().getBeNickname();
                        String sss = NickName + " 回复 " + BeNickName + " : " + item.getBeResRepllyUser().getContent();
                        spannableStringBuilder2 = new SpannableStringBuilder(sss);
                        // Two ranges are coloured: the speaker name from index 0, and the target
                        // name from after " 回复 " up to the colon. For NickName "Bo" and BeNickName
                        // "Ann", sss is "Bo 回复 Ann : x", so the spans cover 0-1 and 6-9.
                        spannableStringBuilder2.setSpan(new ForegroundColorSpan(CommentOfMessageActivity.this.getResources()
                                .getColor(R.color.blue_base)), 0, NickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder2.setSpan(new ForegroundColorSpan(CommentOfMessageActivity.this.getResources()
                                .getColor(R.color.blue_base)), (NickName + " 回复 ").length(), sss.indexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if (vHolder.getPosition() == 1) {
                            TextView tv = new TextView(CommentOfMessageActivity.this);
                        }
                    }

                    vHolder.setText(R.id.tv_comment, spannableStringBuilder);
                    vHolder.setText(R.id.tv_comment2, spannableStringBuilder2);
                }

                int width = Utils.dp2px(CommentOfMessageActivity.this, 90);
                int height = Utils.dp2px(CommentOfMessageActivity.this, 60);
                ImageView imageView = ((ImageView) vHolder.getView(R.id.imageview));
                // commentType 2 gets a square image of height by height, and other types get width
                // by height; at density 2 that is 120x120 versus 180x120 pixels. The Picasso
                // resize below uses the same choice.
                if (item.getCommentType() == 2) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = height;
                    params.height = height;
                    imageView.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    imageView.setLayoutParams(params);
                }

                String imageUrl = item.getPhotoSrc();
                Picasso.with(CommentOfMessageActivity.this).load(imageUrl.equals("") ? null : imageUrl).resize(item.getCommentType() == 2 ? height : width, height).centerCrop().into(imageView);

                vHolder.setText(R.id.title, item.getTitle());
                vHolder.setText(R.id.content, item.getDesContent());
            }
        };
        pullToRefresh.setAdapter(adapter);
    }

    //停止播放gif，隐藏gif界面
    private void stopGif() {
        // Called when a query finishes or cannot start, so the loading animation does not keep
        // running behind the list or the empty layout.
        gifDrawable.stop();
        gifImageview.setVisibility(View.GONE);
    }

    //开始播放gif，显示gif界面
    private void startGif() {
        // Shown again on each type switch so the loading animation is visible until the query
        // callback calls stopGif.
        gifImageview.setVisibility(View.VISIBLE);
        gifDrawable.reset();     //恢复第一帧,相当于重新播放
        gifDrawable.start();
    }

    private void setLisener() {
        //返回原来的我的界面
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The back button and onBackPressed both finish with this same slide transition.
                overridePendingTransition
                        (R.anim.slide_in_from_left_half, R.anim.slide_out_to_right);
            }
        });

        //进入通知设置界面
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2s = new Intent(CommentOfMessageActivity.this, SettingOfMessageActivity.class);
                startActivity(intent2s);
            }
        });

        //切换菜单界面点击相应按钮
        llShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewd) {
                showWindow(viewd);
                ivArrow.setImageResource(R.mipmap.arrow_up);
            }
        });

        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 0 of the current type, so its response goes
                // through QUERY_DONE and rebuilds the list.
                pageIndex = 0;
                queryFromInternet(currentState);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No further page exists here: pageIndex 2 with totalPage 3 gives 3 >= 3, so no
                // request is made. After 1000 ms the indicator is closed, pull-up is disabled and
                // the logo footer is added.
                if (pageIndex + 1 >= totalPage) {
                    pullToRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefresh.onRefreshComplete();
                            pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            pullToRefresh.getRefreshableView().addFooterView(footerLogoView);
                        }
                    }, 1000);
                } else {
                    // Otherwise the next page is fetched, and onSuccess appends it and posts
                    // UPDATE.
                    pageIndex++;
                    queryFromInternet(currentState);
                }
            }
        });


        pullToRefresh.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one above the data index, so valid rows are 1..size; position
                // 0 and anything past the last row are ignored.
                if (position < 1 || position > resCommentMessages.size()) {
                    return;
                }
                // commentType 2 rows open HolderActivityNew2 for the entry's eauId, converted to
                // an int through its decimal string, with issuerType 2.
                if (resCommentMessages.get(position - 1).getCommentType() == 2) {
                    long eauId = resCommentMessages.get(position - 1).getEauId();
                    Intent intent = new Intent(CommentOfMessageActivity.this, HolderActivityNew2.class);
                    intent.putExtra("issuerId", Integer.parseInt(String.valueOf(eauId)));
                    intent.putExtra("issuerType", 2);
                    intent.putExtra("issuerUn", "");
                    startActivity(intent);
                } else if (inputLayout.getVisibility() != View.GONE && inputLayout.getVisibility() != View.INVISIBLE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(say.getApplicationWindowToken(), 0);// 隐藏软键盘
                        say.setText("");
                        say.setHint("回复:");
                        say.clearFocus();
                    }
                    inputLayout.setVisibility(View.GONE);
                } else if (position != commentData.getResCommentMessages().size() + 1) {
                    //弹出自定义Activity
                    Log.e("TAG", "position:" + position);
                    clickedPosition = position;
                    Intent intent = new Intent(CommentOfMessageActivity.this, MessageActivityDialog.class);
                    // The "我评论的" list (COMMENT_FROM_ME) offers view and delete, and the others offer reply
                    // and view. The choice returns to onActivityResult under request code 101.
                    intent.putExtra("first", currentState == COMMENT_FROM_ME ? "查看活动" : "回复评论");
                    intent.putExtra("second", currentState == COMMENT_FROM_ME ? "删除" : "查看活动");
                    intent.putExtra("eaiid", resCommentMessages.get(position - 1).getEaiId());
                    intent.putExtra("eacid", resCommentMessages.get(position - 1).getResRepllyUser().getEacId());
                    intent.putExtra("eclid", resCommentMessages.get(position - 1).getEclId());
                    intent.putExtra("isdelete", resCommentMessages.get(position - 1).getIsDelete());
                    // The row's ids go to the dialog, and its answer comes back to
                    // onActivityResult under request code 101.
                    startActivityForResult(intent, 101);
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String commentContent = say.getText().toString();

                //回复第一和第二的评论，还有可能是用户发布的评论
                replyFirstAndSecond(commentContent);

            }
        });

    }

    /**
     * 回复第一和第二级评论
     */
    private void replyFirstAndSecond(String commentContent) {
        // Replies to the row at clickedPosition - 1, so an item click or a reply tap must have set
        // clickedPosition first.
        if (Utils.checkNetworkConnection(this)) {
            if (BaseApplication.isLogin()) {

                // The reply targets the eacId and earId of the replying user on that row.
                CommentDataRes.ResCommentMessagesEntity.ResRepllyUserEntity resRepllyUser = resCommentMessages.get(clickedPosition - 1).getResRepllyUser();
                int eacid = resRepllyUser.getEacId();
                int earid = resRepllyUser.getEarId();
                // The content is URI-encoded into the query string, and the access token is added
                // only to url, so the logged commentUrl does not contain it.
                String commentUrl = UrlConstants.getSURL() + "activity/replyComment?eacId=" + eacid + "&earId=" + earid + "&content=" + Uri.encode(commentContent);
                String url = commentUrl + "&accessToken=" + BaseApplication.getAccessToken();
                Log.i("TAG", "commenturl:" + commentUrl);

                ApiProvider.commentFirst(url, new BaseCallback<CommentRes>(CommentRes.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, CommentRes commentRes) {
                        // Any response that reaches onSuccess closes the input. The toast then
                        // shows the server's message when the status is 200 with a body, or a
                        // fixed retry text otherwise.
                        inputLayout.setVisibility(View.GONE);//隐藏输入框
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(say.getApplicationWindowToken(), 0);// 隐藏软键盘
                            say.setText("");
                            say.setHint("回复:");
                            say.clearFocus();
                        }
                        if (statusCode == 200 && commentRes != null) {
                            if (commentRes.getMessageCode().equals("0035")) {
                                Ts.shortToast(CommentOfMessageActivity.this, commentRes.getMessage());
                            } else {
                                Ts.shortToast(CommentOfMessageActivity.this, commentRes.getMessage());
                            }
                        } else {
                            Ts.shortToast(CommentOfMessageActivity.this, "请求失败,请重试!");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String msg) {
                        // A failed request leaves the input open with the typed text, so the user
                        // can send again.
                        Ts.shortToast(CommentOfMessageActivity.this, "服务器内部错误!");
                    }
                });

            } else {
                // Unlike queryFromInternet, which uses Utils.goToLoginActivity, this path starts
                // LoginActivity directly.
                Intent intent = new Intent(CommentOfMessageActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        } else {
            Ts.shortToast(this, "请检查网络");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 shows the cancel dialog, result 2 opens the reply input and toggles the
        // keyboard, and other codes are ignored.
        if (requestCode == 101) {//点击按钮返回的数据
            if (resultCode == 1) {
                showDialog();
            } else if (resultCode == 2) {
                inputLayout.setVisibility(View.VISIBLE);
                say.requestFocus();
                inputLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom));
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Builds a dialog from activity_canceled_dialog that an outside tap does not close, with a
     * transparent window background; the cancel view dismisses it.
     */
    protected void showDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_canceled_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        alertDialog.setContentView(view);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 自定义PopupWindow函数
     */
    public void showWindow(View parent) {
        // The popup and its three-entry list are built on first use and then reused; later calls
        // only reposition and show it.
        if (popupWindow == null) {
            view = View.inflate(this, R.layout.popup_list, null);
            lv_popup = (ListView) view.findViewById(R.id.lv_popup);
            groups = new ArrayList<String>();
            groups.add("评论我的");
            groups.add("我评论的");
            groups.add("我关注的");
            GroupAdapter groupAdapter = new GroupAdapter(this, groups);
            lv_popup.setAdapter(groupAdapter);
            popupWindow = new PopupWindow(view, Utils.dp2px(this, 180), Utils.dp2px(this, 138));
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置背景，使点击外部可关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //水平居中于llShow，显示在其下方
        int offx = (llShow.getWidth() / 2) - (popupWindow.getWidth() / 2);
        int offy = -Utils.dp2px(this, 9);
        popupWindow.showAsDropDown(parent, offx, offy);
        // Dismissing the popup, by a choice or an outside tap, restores the down arrow that was
        // switched to up when it opened.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.mipmap.arrow_down);
            }
        });

        // 设置popupWindow里的按钮的事件
        lv_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvTitle.setText(groups.get(position));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                startGif();

                switch (position) {
                    case 0:
                        currentState = COMMENT_TO_ME;
                        pageIndex = 0;
                        startGif();
                        //评论我的
                        queryFromInternet(COMMENT_TO_ME);
                        break;
                    case 1:
                        isFromMe = true;
                        currentState = COMMENT_FROM_ME;
                        pageIndex = 0;
                        startGif();
                        //我评论的
                        queryFromInternet(COMMENT_FROM_ME);
                        break;
                    case 2:
                        currentState = COMMENT_ATTENTIONED;
                        pageIndex = 0;
                        startGif();
                        //我关注的
                        queryFromInternet(COMMENT_ATTENTIONED);
                        break;
                }
            }
        });
    }

    /**
     * Adapter for the popup's text entries; getView reuses convertView and keeps its TextView in a
     * holder stored as the view's tag, so findViewById runs only for newly inflated rows.
     */
    public class GroupAdapter extends BaseAdapter {
        private Context context;
        private List<String> list;

        public GroupAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.popup_item_view, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.popup_Item = (TextView) convertView.findViewById(R.id.popup_Item);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.popup_Item.setText(list.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView popup_Item;
        }
    }

    /**
     * 移除点击位置的评论并刷新列表
     */
    public static void updateAdapter() {
        // Needs an adapter built by setAdatper and not yet cleared by onDestroy, and
        // clickedPosition holding a one-based position; for example, 3 removes element 2.
        resCommentMessages.remove(clickedPosition - 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields that the query callbacks check. Removing pending
        // messages keeps QUERY_DONE and UPDATE from reaching unbound views, and the static adapter
        // reference and the gif drawable are released.
        ButterKnife.unbind(this);
        handler.removeCallbacksAndMessages(null);
        adapter = null;
        gifDrawable.recycle();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition
                (R.anim.slide_in_from_left_half, R.anim.slide_out_to_right);
    }
}

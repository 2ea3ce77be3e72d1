/*
 * Shows one activity's details, loaded by id, and lets the user collect it, sign up or cancel,
 * comment and browse photos. onCreateView looks up the views, starts a 7-second watchdog that
 * retries while the loading GIF still runs, then requests the details. A successful response goes
 * into the static activityDetailEntity and the isCollected, isSched and activityStatus flags,
 * which setFooter and initView draw. Handler message 3 then reveals the page and starts a timer
 * that turns the endless banner every 4 seconds. Collect, sign-up and comment results update those
 * flags, redraw the footer or restart the host activity.
 */
package com.brivaro.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.SignInActivity.SignInActivity;
import com.brivaro.Tools.FixedSpeedScroller;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.activity.BaiduMapActivity;
import com.brivaro.activity.ComfirmSignInActivity;
import com.brivaro.activity.GoWithActivity;
import com.brivaro.activity.HolderActivityNew2;
import com.brivaro.activity.LoginActivity;
import com.brivaro.activity.MoreCommentReplyActivityPullToRefreshFromTopToBottom;
import com.brivaro.adapter.CommentAdapterDetailFragment;
import com.brivaro.beans.request.CollectionReq;
import com.brivaro.beans.response.Collection.AddCollectionRes;
import com.brivaro.beans.response.Collection.CancelCollectionRes;
import com.brivaro.beans.response.ExpDetailsData.ActivityDetailEntity;
import com.brivaro.beans.response.SignIn.CancelSignInRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.dialog.ViewPagerDialog;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.CancelSignInPopupWindow;
import com.brivaro.widget.ControlScrollViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the check listener of expandShrink, so onCheckedChanged at the end of the class expands
 * or collapses the introduction.
 */
public class ActivityDetailFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set by bannerVpShow to record whether it padded the banner from one, two or three photos.
     */
    private boolean isOne, isTwo, isThree;


    /**
     * Static copies of the server's collection and sign-up state. onSuccess of getActivityDetails
     * sets them, the collect and sign-up handlers flip them after a successful request, and being
     * static they are visible to other classes too.
     */
    public static boolean isCollected;
    public static boolean isSched;
    /**
     * Copied from the static ActivitiesActivity.activityId when the fragment object is built, so a
     * later change to that static is not seen by this instance.
     */
    private int activityId = ActivitiesActivity.activityId;
    private View activityDetailFragment;
    LayoutInflater layoutInflater;
    private FixedSpeedScroller mScroller;
    /**
     * Holds the last successful response. Click handlers and setFooter read it directly, so they
     * rely on a load having succeeded, and onDestroyView sets it back to null.
     */
    public static ActivityDetailEntity activityDetailEntity;
    /**
     * Keeps the banner from being rebuilt on reloads; it only turns false once a response with at
     * least one photo has filled the banner.
     */
    private boolean isFirst = true;
    /**
     * Number of photos in the last response, used by changeIndexer as the modulus for the page
     * counter.
     */
    private int totalPic;

    /**
     * Pool of banner page views. The pager maps any position to position % imgList.size(), so the
     * same ImageView serves many positions.
     */
    private ArrayList<ImageView> imgList = new ArrayList<>();
    private GifImageView gifImageView;
    ScrollView svHoleExpDetailsA;
    LinearLayout footer;
    ControlScrollViewPager vpBannerActivityDetailFragment;
    TextView title;
    TextView pageIndex;
    TextView hostname;
    ImageView imageview;
    ImageView feeStateBg;
    FrameLayout topViewPager;
    TextView collectionCommentBrowse;
    TextView activityTime;
    TextView activityAddress;
    TextView firsttag;
    TextView secondtag;
    TextView thirdtag;
    TextView fourthtag;
    TextView fifthtag;
    TextView feeNumType;
    TextView tvLimitJoin;
    TextView tvRemaining;
    TextView tvIntroduction;
    RelativeLayout host;
    CheckBox expandShrink;
    LinearLayout layoutWithoutComment;
    LinearLayout layoutHaveComment;


    TextView totalComment;
    LinearLayout toCollect;
    TextView remainDay;
    private TextView tvSignin;
    LinearLayout addressLayout;
    ImageView fivestar;
    TextView tvCollect;
    LinearLayout toCommentLayout;
    TextView moreComment;
    private TextView signinAlready;
    LinearLayout confirmLayout;
    TextView cancel;
    LinearLayout layoutWithoutMember;
    ListView listviewCommentContent;
    LinearLayout layoutHaveMember;
    LinearLayout joinIconContainer;
    /**
     * Static so updataSignInState can switch between the two footer states without an instance;
     * setViews reassigns them for each new view.
     */
    public static LinearLayout signinNowLayout, signinAlreadyLayout;

    /**
     * timeToSignIn is filled by setFunctionDuration and numToSignIn by setJoinMembers, and both go
     * to the sign-up screen. numToSignIn stays 0 when there is no limit or no member yet.
     */
    private String timeToSignIn;
    private int numToSignIn;
    private int commentTextHeight;
    private boolean firstFlag = true;
    /**
     * Cleared in onDestroyView so the banner TimerTask stops posting and message 3 no longer
     * starts a timer.
     */
    private boolean notFinished = true;
    private CommentAdapterDetailFragment adapter;
    /**
     * Created on the fragment's thread, so messages posted from the Timer thread run there. what 1
     * turns the banner one page; what 3 shows the scroll view and footer and restarts the banner
     * timer.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // advance the banner to the next page
                    int currentItem = vpBannerActivityDetailFragment.getCurrentItem();
                    // Because the adapter's count is Integer.MAX_VALUE, adding one never runs past
                    // the last page in practice.
                    vpBannerActivityDetailFragment.setCurrentItem(currentItem + 1);
                    break;
                case 3:
                    svHoleExpDetailsA.setVisibility(View.VISIBLE);
                    footer.setVisibility(View.VISIBLE);
                    // Cancelling any earlier timer first keeps repeated successful loads from
                    // stacking timers that would turn the banner several times per period.
                    if (bannerTimer != null) {
                        bannerTimer.cancel();
                    }
                    // After onDestroyView the page is still revealed, but no new timer starts.
                    if (!notFinished) {
                        break;
                    }
                    bannerTimer = new Timer();
                    // First tick comes after 4000 ms, then every 4000 ms. The task only posts
                    // message 1 rather than touching the pager, because it runs on the Timer's own
                    // thread.
                    bannerTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (notFinished) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }, 4000, 4000);
                    break;
            }
            return false;
        }
    });
    private ArrayList<String> imageData = new ArrayList<>();
    private int activityStatus;
    private CountDownTimer countDownTimer;
    private Timer bannerTimer;
    private CancelSignInPopupWindow popupWindow;
    private TextView tvNetError;
    private GifDrawable gifDrawable;
    /**
     * Request codes for startActivityForResult. NEEDUPDATE is the result code the comment screen
     * is expected to return when comments changed.
     */
    public static final int MASK_COMMENT = 1001;
    public static final int NEEDUPDATE = 1002;
    public static final int MASK_SIGNIN = 2001;
    LinearLayout signinNow;

    public static List<ActivityDetailEntity.CommentFormsEntity> commentForms;
    /**
     * Switches the footer to the signed-up state from any caller. It needs setViews to have run,
     * since both layouts are assigned there.
     */
    public static void updataSignInState() {
        signinNowLayout.setVisibility(View.GONE);
        signinAlreadyLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the inflater from the static ActivitiesActivity.context, which must be a
        // FragmentActivity for this cast to succeed.
        layoutInflater = ((FragmentActivity)ActivitiesActivity.context).getLayoutInflater();

    }

    /**
     * The request is asynchronous, so the comment header is measured right away with the text the
     * layout gave it, not with the loaded count.
     */
    private void initData() {
        getActivityDetails(activityId);
        // A measure spec of 0 means UNSPECIFIED with size 0, so getMeasuredHeight returns the
        // view's natural height.
        totalComment.measure(0, 0);
        commentTextHeight = totalComment.getMeasuredHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activityDetailFragment = inflater.inflate(
                 R.layout.activity_details_fragment_amended,container, false);


        // Must come first: the watchdog below reads gifDrawable, and initData reads tvNetError,
        // gifImageView and totalComment, all looked up here.
        setViews();
        // Watchdog with a single 7000 ms period. If the GIF is still running when it finishes, the
        // request is treated as stuck: the GIF is hidden, back is allowed and the load is retried.
        // Because getActivityDetails starts this timer again, retries repeat every 7 seconds while
        // requests keep hanging.
        countDownTimer = new CountDownTimer(7000, 7000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (gifDrawable.isRunning()) {
                    stopGif();
                    ActivitiesActivity.canBack=true;
                    getActivityDetails(activityId);
                }
            }
        };
        countDownTimer.start();
        // Runs after the timer is created because getActivityDetails calls countDownTimer.start().
        initData();
        setListener();
        return activityDetailFragment;
    }

    /**
     * Looks up every view in the inflated layout. tvSignin is searched inside signinNowLayout.
     * gifDrawable is whatever drawable the layout put into gifImageView, which must be a
     * GifDrawable for the cast.
     */
    private void setViews() {
        tvNetError = (TextView) activityDetailFragment.findViewById(R.id.tv_net_error);
        signinNowLayout = (LinearLayout) activityDetailFragment.findViewById(R.id.signin_now_layout);
        joinIconContainer = (LinearLayout) activityDetailFragment.findViewById(R.id.join_icon_container);
        layoutWithoutMember = (LinearLayout) activityDetailFragment.findViewById(R.id.layout_without_member);
        layoutHaveMember = (LinearLayout) activityDetailFragment.findViewById(R.id.layout_have_member);
        signinAlreadyLayout = (LinearLayout) activityDetailFragment.findViewById(R.id.signin_already_layout);
        tvSignin = (TextView) signinNowLayout.findViewById(R.id.tv_signin);
        gifImageView = (GifImageView) activityDetailFragment.findViewById(R.id.gifImageview);
        gifDrawable = (GifDrawable) gifImageView.getDrawable();
        title = (TextView) activityDetailFragment.findViewById(R.id.Title);
        pageIndex = (TextView) activityDetailFragment.findViewById(R.id.pageIndex);
        hostname = (TextView) activityDetailFragment.findViewById(R.id.hostname);
        imageview = (ImageView) activityDetailFragment.findViewById(R.id.imageview);
        feeStateBg = (ImageView) activityDetailFragment.findViewById(R.id.fee_state_bg);
        topViewPager = (FrameLayout) activityDetailFragment.findViewById(R.id.topViewPager);
        collectionCommentBrowse = (TextView) activityDetailFragment.findViewById(R.id.collection_comment_browse);
        activityTime = (TextView) activityDetailFragment.findViewById(R.id.activity_time);
        activityAddress = (TextView) activityDetailFragment.findViewById(R.id.activity_address);
        firsttag = (TextView) activityDetailFragment.findViewById(R.id.firsttag);
        secondtag = (TextView) activityDetailFragment.findViewById(R.id.secondtag);
        thirdtag = (TextView) activityDetailFragment.findViewById(R.id.thirdtag);
        fourthtag = (TextView) activityDetailFragment.findViewById(R.id.fourthtag);
        fifthtag = (TextView) activityDetailFragment.findViewById(R.id.fifthtag);
        feeNumType = (TextView) activityDetailFragment.findViewById(R.id.feeNum_Type);
        tvLimitJoin = (TextView) activityDetailFragment.findViewById(R.id.tv_limit_join);
        tvRemaining = (TextView) activityDetailFragment.findViewById(R.id.tv_remaining);
        tvIntroduction = (TextView) activityDetailFragment.findViewById(R.id.tv_introduction);
        host = (RelativeLayout) activityDetailFragment.findViewById(R.id.host);
        expandShrink = (CheckBox) activityDetailFragment.findViewById(R.id.expand_shrink);
        layoutWithoutComment = (LinearLayout) activityDetailFragment.findViewById(R.id.layout_without_comment);
        totalComment = (TextView) activityDetailFragment.findViewById(R.id.total_comment);
        svHoleExpDetailsA = (ScrollView) activityDetailFragment.findViewById(R.id.sv_hole_ExpDetailsA);
        toCollect = (LinearLayout) activityDetailFragment.findViewById(R.id.toCollect);
        remainDay = (TextView) activityDetailFragment.findViewById(R.id.remain_day);
        footer = (LinearLayout) activityDetailFragment.findViewById(R.id.footer);
        addressLayout = (LinearLayout) activityDetailFragment.findViewById(R.id.linearLayout_address);
        fivestar = (ImageView) activityDetailFragment.findViewById(R.id.fivestar);
        tvCollect = (TextView) activityDetailFragment.findViewById(R.id.tv_collect);
        toCommentLayout = (LinearLayout) activityDetailFragment.findViewById(R.id.toComment_layout);
        moreComment = (TextView) activityDetailFragment.findViewById(R.id.more_comment);
        signinAlready = (TextView) activityDetailFragment.findViewById(R.id.signin_alreay);
        confirmLayout = (LinearLayout) activityDetailFragment.findViewById(R.id.confirm_layout);
        cancel = (TextView) activityDetailFragment.findViewById(R.id.cancel);
        listviewCommentContent = (ListView) activityDetailFragment.findViewById(R.id.listview_comment_content);
        vpBannerActivityDetailFragment = (ControlScrollViewPager) activityDetailFragment.findViewById(R.id.vp_banner_ActivityDetailFragment);
        layoutHaveComment = (LinearLayout) activityDetailFragment.findViewById(R.id.layout_have_comment);
        signinNow = (LinearLayout) activityDetailFragment.findViewById(R.id.signin_now);

    }

    private void setListener() {
        // Retry on the network error text. It requests again, and when a connection is now present
        // it also recreates the host activity, which builds a new fragment that loads once more.
        tvNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityDetails(activityId);
                if (Utils.checkNetworkConnection(ActivitiesActivity.context)) {
                    ((FragmentActivity)ActivitiesActivity.context).recreate();
                }

            }
        });
        expandShrink.setOnCheckedChangeListener(this);

        // Opens the map screen with title, address and coordinate only when an address exists;
        // otherwise it shows a short toast.
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activityDetailEntity.getActivityAddress() != null){
                    Intent BaiduMap = new Intent(ActivitiesActivity.context,BaiduMapActivity.class);
                    BaiduMap.putExtra("title",activityDetailEntity.getActivityTitle());
                    BaiduMap.putExtra("address",activityDetailEntity.getActivityAddress());
                    BaiduMap.putExtra("map",activityDetailEntity.getActivityCoordinate());
                    startActivity(BaiduMap);
                }else {
                    Ts.shortToast(ActivitiesActivity.context,"地址为空");
                }
            }
        });
        // Opens the issuer's page with its id, type and issuerUn taken from the loaded entity.
        host.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivitiesActivity.context, HolderActivityNew2.class);
                int issuerId = activityDetailEntity.getIssuerId();
                int issuerType = activityDetailEntity.getIssuerType();
                String issuerUn = activityDetailEntity.getIssuerUn();
                intent.putExtra("issuerId", issuerId);
                intent.putExtra("issuerType", issuerType);
                intent.putExtra("issuerUn", issuerUn);
                startActivity(intent);
            }
        });
        // Opens the member list for this activity, passing activityId under the key "eaiid".
        layoutHaveMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG","havemember been clicked");
                Intent intent = new Intent(ActivitiesActivity.context,GoWithActivity.class);
                intent.putExtra("eaiid",activityId);
                startActivity(intent);
            }
        });
        // Needs a login. With one, the current isCollected decides between cancelling and adding,
        // and each request's callback updates the star and the flag.
        toCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    if (isCollected) {
                        sendCancelCollectRequest();
                    } else {
                        sendCollectRequest();
                    }
                } else {
                    goToLogin();
                }

            }
        });
        moreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivitiesActivity.context,MoreCommentReplyActivityPullToRefreshFromTopToBottom.class);
                // The static list from the last setComment is passed as a Serializable extra, so
                // the list's runtime class must implement Serializable or the cast fails.
                intent.putExtra("comment", (Serializable) commentForms);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLayout.setVisibility(View.GONE);
            }
        });
        // Any row opens the comment screen without extras, unlike moreComment, which passes the
        // comment list.
        listviewCommentContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivitiesActivity.context,MoreCommentReplyActivityPullToRefreshFromTopToBottom.class);
                startActivity(intent);
            }
        });
        toCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG","comment");
                goToComment();

            }
        });

    }

    /**
     * Started for MASK_COMMENT so onActivityResult can reload the page when the comment screen
     * returns NEEDUPDATE.
     */
    private void goToComment() {
        Intent intent = new Intent(ActivitiesActivity.context, MoreCommentReplyActivityPullToRefreshFromTopToBottom.class);
        startActivityForResult(intent, MASK_COMMENT);
    }

    /**
     * Decides what the sign-up button does. Without a login it opens the login screen. When
     * already signed up, only status 1, 2 or 5 offers the cancel popup, and any other status does
     * nothing. When not signed up, only status 1 opens the sign-up screen for MASK_SIGNIN, and
     * every other status shows a toast.
     */
    private void goToSignIn() {
        if (BaseApplication.isLogin()) {
            if (isSched) {
                if (activityStatus == 1 || activityStatus == 2 || activityStatus == 5) {
                    //popwindow to cancel signIn
                    popupWindow = new CancelSignInPopupWindow(ActivitiesActivity.context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancel_signin:
                                    sendCancelSignInReq();
                                    popupWindow.dismiss();
                                    break;
                            }
                        }
                    });
                    // Anchored to the host activity's detail_fragment view at the bottom centre,
                    // so that view must exist in the activity's layout.
                    popupWindow.showAtLocation((View) getActivity().findViewById(R.id.detail_fragment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            } else {

                if (activityStatus == 1) {
                    Log.i("TAG", "signin");
                    Intent intent = new Intent(ActivitiesActivity.context, SignInActivity.class);
                    // Passes the fee, the time range from setFunctionDuration and the places left
                    // from setJoinMembers. The key "sceduldedrule" is read under this exact
                    // spelling.
                    intent.putExtra("activitycost", activityDetailEntity.getActivityFees());
                    intent.putExtra("activitytime", timeToSignIn);
                    intent.putExtra("activitynum", numToSignIn);
                    intent.putExtra("activitytitle", activityDetailEntity.getActivityTitle());
                    intent.putExtra("sceduldedrule", activityDetailEntity.getScheduledRule());
                    intent.putExtra("activityaddress", activityDetailEntity.getActivityAddress());
                    startActivityForResult(intent, MASK_SIGNIN);

                } else {

                    Ts.shortToast(ActivitiesActivity.context, "该活动暂时不能报名");
                }
            }
        } else {
            goToLogin();
        }
    }

    /**
     * Cancels the sign-up through a URL built with the access token, activity id and changeType=1.
     * A null body is ignored. Code "0026" opens login, and code "0359" clears isSched and redraws
     * the footer. Any other code, "0026" included, shows the server's message, since the two
     * checks are separate.
     */
    private void sendCancelSignInReq() {
        String url = UrlConstants.getSURL() + "sch/changeActivityScheduled?accessToken=" + BaseApplication.getAccessToken() + "&eaiId=" + activityId + "&changeType=1";
        Log.e("TAG", url);
        ApiProvider.cancelSignIn(url, new BaseCallback<CancelSignInRes>(CancelSignInRes.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, CancelSignInRes cancelSignInRes) {
                if (cancelSignInRes == null) {
                    return;
                }
                if ("0026".equals(cancelSignInRes.getMessageCode())) {
                    Intent intent = new Intent(ActivitiesActivity.context, LoginActivity.class);
                    startActivity(intent);
                }
                if ("0359".equals(cancelSignInRes.getMessageCode())) {
                    Ts.shortToast(ActivitiesActivity.context, "取消报名成功");
                    isSched = false;
                    setFooter();
                } else {
                    Ts.shortToast(ActivitiesActivity.context, cancelSignInRes.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(ActivitiesActivity.context, "取消报名失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the sign-up screen marks the activity as signed up locally and
        // redraws the footer without fetching again.
        if (requestCode == MASK_SIGNIN && resultCode == 1) {
            isSched = true;
            setFooter();
        }
        // Reloads the whole page after new comments. It finishes the host and starts
        // ActivitiesActivity again with the same id and the static share title, picture and
        // content.
        if (requestCode == MASK_COMMENT && resultCode == NEEDUPDATE) {
            Intent intent = new Intent(ActivitiesActivity.context, ActivitiesActivity.class);
            intent.putExtra("activityid", ActivitiesActivity.activityId);
            intent.putExtra("headSrc", ActivitiesActivity.sharePic);
            intent.putExtra("title", ActivitiesActivity.shareTitle);
            intent.putExtra("content", ActivitiesActivity.shareContent);
            getActivity().finish();
            startActivity(intent);
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(ActivitiesActivity.context, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Cancels the collection through a URL built by UrlConstants. Only code "0222" returns the
     * star, label and colour to the uncollected look and clears isCollected; every other code,
     * "0026" included, shows the server's message. getMessageCode() is called on the response
     * directly, so both must be non-null.
     */
    private void sendCancelCollectRequest() {
        Log.i("TAG", "" + UrlConstants.CANCELCOLLECTION(activityId, BaseApplication.getAccessToken()));
        ApiProvider.cancelCollection(UrlConstants.CANCELCOLLECTION(activityId, BaseApplication.getAccessToken()), new BaseCallback<CancelCollectionRes>(CancelCollectionRes.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, CancelCollectionRes cancelCollectionRes) {
                Log.i("TAG", "CancelCollection" + cancelCollectionRes.toString());
                if (cancelCollectionRes.getMessageCode().equals("0026")) {
                    Intent intent = new Intent(ActivitiesActivity.context, LoginActivity.class);
                    startActivity(intent);
                }
                if (cancelCollectionRes.getMessageCode().equals("0222")) {
                    Ts.shortToast(ActivitiesActivity.context, "取消收藏成功");
                    fivestar.setImageResource(R.mipmap.icon_to_collect);
                    tvCollect.setText("收藏");
                    tvCollect.setTextColor(0xFFF77C7C);
                    isCollected = false;

                } else {
                    Ts.shortToast(ActivitiesActivity.context, cancelCollectionRes.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(ActivitiesActivity.context, "取消收藏失败");
            }
        });
    }

    /**
     * Adds the collection by posting a CollectionReq. Only code "206" switches the star, label and
     * colour to the collected look and sets isCollected. Among the other codes, only "0026" does
     * anything visible, by opening login.
     */
    private void sendCollectRequest() {
        CollectionReq req = new CollectionReq(activityId, BaseApplication.getAccessToken());
        Log.i("TAG", req.getAccessToken());
        Log.i("TAG", "" + req.getActivityId());
        ApiProvider.addCollection(req, new BaseCallback<AddCollectionRes>(AddCollectionRes.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AddCollectionRes addCollectionRes) {
                Log.i("TAG", "CollectionResult : " + addCollectionRes.toString());
                if (addCollectionRes.getMessageCode().equals("0026")) {
                    Intent intent = new Intent(ActivitiesActivity.context, LoginActivity.class);
                    startActivity(intent);
                }
                if (addCollectionRes.getMessageCode().equals("206")) {
                    Ts.shortToast(ActivitiesActivity.context, "收藏成功");
                    fivestar.setImageResource(R.mipmap.icon_collected);
                    tvCollect.setText("已收藏");
                    tvCollect.setTextColor(0xFF33CC99);
                    isCollected = true;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(ActivitiesActivity.context, "收藏失败");
            }
        });
    }

    /**
     * Loads the details. Offline, it shows the error text, hides the GIF and returns without a
     * request. Online, it shows the GIF, restarts the 7-second watchdog and sends the request.
     */
    private void getActivityDetails(final int activityId) {
        if (Utils.checkNetworkConnection(ActivitiesActivity.context)) {
            showGif();

        } else {
            // canBack is set on each way loading ends: offline here, then success, failure and the
            // watchdog.
            ActivitiesActivity.canBack=true;
            tvNetError.setVisibility(View.VISIBLE);
            stopGif();
            return;
        }
        countDownTimer.start();
        String accessToken = BaseApplication.getAccessToken();
        String url = UrlConstants.GETACTIVITYDETAILSBYID(activityId, accessToken);
        Log.e("ActivityId", url);
        ApiProvider.getActivityDetailById(url, new BaseCallback<ActivityDetailEntity>(ActivityDetailEntity.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ActivityDetailEntity activityDetail) {
                stopGif();
                ActivitiesActivity.canBack=true;
                // Needs both a 200 status and a body. The entity and the three state flags are
                // then taken over and the footer drawn before the message code is checked, so the
                // footer updates even when the code is not "201".
                if (statusCode == HttpStatus.SC_OK && activityDetail != null) {
                    activityDetailEntity = activityDetail;
                    isCollected = activityDetailEntity.isCollection();
                    isSched = activityDetailEntity.isSch();
                    activityStatus = activityDetailEntity.getActivityStatus();
                    setFooter();
                    if (activityDetail.getMessageCode().equals("201")) {
                        // Only code "201" fills the page. With 3 photos, totalPic is 3 and
                        // changeIndexer(0) shows 1/3.
                        totalPic = activityDetail.getPhotoForms().size();
                        changeIndexer(0);
                        initView();
                        // Reveals the scroll view and footer and restarts the banner timer through
                        // the handler.
                        handler.sendEmptyMessage(3);
                        // Builds the banner once. When the first response has no photo, isFirst
                        // stays true, so a later reload that has photos can still build it.
                        if (isFirst) {
                            if (totalPic != 0) {
                                topViewPager.setVisibility(View.VISIBLE);
                                addData2ImgList();
                                bannerVpShow();
                                isFirst = false;
                            }


                        }


                    } else {
                        Ts.shortToast(ActivitiesActivity.context, activityDetail.getMessage());
                    }
                } else {
                    Ts.shortToast(ActivitiesActivity.context, "请求失败,请重试!");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                stopGif();
                ActivitiesActivity.canBack=true;
                Ts.shortToast(ActivitiesActivity.context, "服务器内部错误!");
            }
        });

    }

    private void showGif() {
        gifImageView.setVisibility(View.VISIBLE);
        gifDrawable.start();
    }

    /**
     * Stopping and resetting rewinds the animation to its first frame, so the next showGif starts
     * from the beginning. INVISIBLE keeps the view's space in the layout.
     */
    private void stopGif() {
        gifImageView.setVisibility(View.INVISIBLE);
        gifDrawable.stop();
        gifDrawable.reset();
    }

    /**
     * Fills the page body from activityDetailEntity. setFunctionDuration and setJoinMembers also
     * store timeToSignIn and numToSignIn for the sign-up screen.
     */
    private void initView() {

        title.setText(activityDetailEntity.getActivityTitle());
        hostname.setText(activityDetailEntity.getActivityParty());
        String url = activityDetailEntity.getPartyLong();
        // The host avatar is loaded at 70 by 70 pixels with both memory policies off, so Picasso
        // neither reads nor writes its memory cache for it.
        Picasso.with(ActivitiesActivity.context).load(activityDetailEntity.getPartyLong()).resize(70, 70)
                .placeholder(R.mipmap.headicon_default_square).centerCrop().error(R.mipmap.headicon_default_square)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageview);
        setFunctionDuration();

        activityAddress.setText(activityDetailEntity.getActivityAddress());

        setJoinMembers(activityDetailEntity.getSchForms(), activityDetailEntity.getMostNums(), activityDetailEntity.getNumsCount());
        tvIntroduction.setText(activityDetailEntity.getDescription());
        tvIntroduction.setTextIsSelectable(true);
        setActivityMode(activityDetailEntity.getActivityModel());
        setCollectionCommentBrowse();
        setTag(activityDetailEntity.getTypeNames());
        setComment();

    }

    /**
     * Draws the footer from isCollected, isSched and the entity's status. A collected activity
     * gets the green star; an uncollected one keeps whatever the views show. Status 4 hides the
     * remaining time and shows the closed text. Otherwise, signed up shows the signed-up layout,
     * where schStatus 2 sends signinNow to the confirm screen and any other value to goToSignIn
     * for the cancel popup. Not signed up shows the sign-up layout with the remaining time.
     */
    private void setFooter() {
        if (isCollected) {
            fivestar.setImageResource(R.mipmap.icon_collected);
            tvCollect.setText("已收藏");
            tvCollect.setTextColor(0xFF33CC99);
        }

        if (isSched) {
            if (activityDetailEntity.getActivityStatus() == 4) {
                remainDay.setVisibility(View.GONE);
                tvSignin.setText("报名已结束");
            } else {
                signinNowLayout.setVisibility(View.GONE);
                signinAlreadyLayout.setVisibility(View.VISIBLE);
                if (activityDetailEntity.schStatus == 2) {
                    signinAlready.setText("立即支付");
                    signinNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToComfirmSignInActivity(activityDetailEntity .getEasId());
                        }
                    });
                }else {
                    signinNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToSignIn();
                        }
                    });
                }
            }

        } else {
            signinNowLayout.setVisibility(View.VISIBLE);
            signinAlreadyLayout.setVisibility(View.GONE);
            signinNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToSignIn();
                }
            });
            if (activityDetailEntity.getActivityStatus() == 4) {
                remainDay.setVisibility(View.GONE);
                tvSignin.setText("报名已结束");
            }else {
                // Both times go through getTimeDiffrent, which parses them with the pattern
                // yyyy-MM-dd HH:mm:ss. Input in any other form ends in a ParseException and an
                // empty text.
                String activiyDeadLineTime=Utils.parseDate2YYMMDDHHMMSS(activityDetailEntity.getDeadlineTime());
                String currentTime=Utils.getCurrentTime();
                String time=getTimeDiffrent(currentTime,activiyDeadLineTime);

                if(remainDay!=null){
                    remainDay.setText(time);
                }
            }
        }

    }

    private void goToComfirmSignInActivity(int easId) {
        Intent intent = new Intent(getActivity(), ComfirmSignInActivity.class);
        intent.putExtra("easId",easId);
        startActivity(intent);

    }

    /**
     * Counts calendar days between two instants. Both are moved to midnight in the default time
     * zone, and their millisecond difference is divided by 86,400,000 and cast to int. From 23:00
     * on one day to 01:00 two days later gives 2, not 1; an end before the start gives a negative
     * count.
     */
    public static int getGapCount(java.util.Date startDate, java.util.Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }


    /**
     * Builds the remaining-time text for the deadline. When the year, month and day strings all
     * match, it reports hours and minutes; otherwise it reports whole days from getGapCount plus
     * one. If the deadline has passed, it hides remainDay, sets the closed text and returns an
     * empty string, as it also does when parsing fails.
     */
    private String getTimeDiffrent(String currentTime1, String deadLineTime1) {
        String currentTimeYY=Utils.parseDate2YY(currentTime1);
        String deadLineTimeYY=Utils.parseDate2YY(deadLineTime1);
        String currentTimeMM=Utils.parseDate2MM(currentTime1);
        String deadLineTimeMM=Utils.parseDate2MM(deadLineTime1);
        String currentTimeDD=Utils.parseDate2DD(currentTime1);
        String deadLineTimeDD=Utils.parseDate2DD(deadLineTime1);
        Date deadLineDateYY=new Date(Integer.parseInt(deadLineTimeYY),Integer.parseInt(deadLineTimeMM),Integer.parseInt(deadLineTimeDD));
        Calendar calendarZero=new GregorianCalendar(Integer.parseInt(deadLineTimeYY),Integer.parseInt(deadLineTimeMM),Integer.parseInt(deadLineTimeDD),0,0,0);
        final SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long currentTimeMillies = 0;
        long deadLineExactlyMillies = 0;
        String s="";
        try {
            deadLineExactlyMillies = formater.parse(deadLineTime1).getTime();
            currentTimeMillies = formater.parse(currentTime1).getTime();
            long deadLineTimeMillies=calendarZero.getTimeInMillis();
            if(currentTimeYY.equals(deadLineTimeYY)&&currentTimeMM.equals(deadLineTimeMM)&&currentTimeDD.equals(deadLineTimeDD)){

                long acturalTimeMillies=deadLineExactlyMillies-currentTimeMillies;
                long milliesOneHour=60*60*1000;
                long milliesOneMinite=60*1000;
                if(acturalTimeMillies>0){
                    // Example: 11,700,000 ms left gives hour 11,700,000 / 3,600,000 = 3 and minute
                    // (11,700,000 % 3,600,000) / 60,000 = 15.
                    long hour=acturalTimeMillies/milliesOneHour;
                    long minite=(acturalTimeMillies%milliesOneHour)/milliesOneMinite;
                    s="剩余"+hour+"小时"+minite+"分";
                }else {
                    remainDay.setVisibility(View.GONE);
                    tvSignin.setText("报名已结束");
                }


            }else {
                // Holds the day count from getGapCount. A gap of 2 shows 3 days, so the count
                // includes the deadline's day. A deadline on an earlier date gives a negative
                // value and marks sign-up as closed.
                int millisDiff = getGapCount(formater.parse(currentTime1), formater.parse(deadLineTime1));
                if (millisDiff > 0) {
                    s = "剩余" +(millisDiff+1)+ "天";
                } else {
                    remainDay.setVisibility(View.GONE);
                    tvSignin.setText("报名已结束");
                }
            }
        }catch(ParseException e){
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Gregorian rule: divisible by 4 and not by 100, unless also divisible by 400; 2000 gives true
     * and 1900 false.
     */
    public  boolean isLeapYear(int year)
    {
        return year%4==0&&(year%100!=0||year%400==0);
    }

    /**
     * Fills the comment section from the entity. An empty list hides the comment block and lets
     * the empty-state layout open the comment screen. Otherwise the header shows the server's
     * total count, and the adapter is fed each comment followed by its replies as one flat
     * sequence, such as comment 1, its 2 replies, then comment 2.
     */
    private void setComment() {
        int commentNums = activityDetailEntity.getCommentNums();
        commentForms = activityDetailEntity.getCommentForms();
        // getCommentForms() must not return null here, since size() is called on it.
        int commentFormsSize = commentForms.size();
        if (commentFormsSize == 0) {
            layoutHaveComment.setVisibility(View.GONE);


            layoutWithoutComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToComment();
                }
            });
        } else {
            layoutWithoutComment.setVisibility(View.GONE);

            totalComment.setText(commentNums + "条评论");
            adapter = new CommentAdapterDetailFragment(ActivitiesActivity.context, commentForms);

            for (int i = 0; i < commentForms.size(); i++) {
                adapter.addComment(commentForms.get(i));
                Log.i("TAG", "adapter addComment " + (i + 1));
                List<ActivityDetailEntity.CommentFormsEntity.ResultActivityReplysEntity> resultActivityReplys = commentForms.get(i).getResultActivityReplys();
                if (resultActivityReplys != null) {
                    Log.i("TAG", "resultActivityReplys.size()" + resultActivityReplys.size());
                    for (int j = 0; j < resultActivityReplys.size(); j++) {
                        adapter.addReply(resultActivityReplys.get(j));
                        Log.i("TAG", "adapter addReply " + (j + 1));
                    }
                }
            }

            listviewCommentContent.setAdapter(adapter);
            // Runs after setAdapter so the helper can work with the adapter's rows.
            Utils.setListViewHeightBasedOnChildren(listviewCommentContent);
        }
    }

    /**
     * Fills the member area. mostNums 0 means no limit: the limit text is replaced and the
     * remaining count hidden. With members, the limit and remaining places are shown; a limit of
     * 20 with 15 members gives 5, stored in numToSignIn. At most five icons appear: up to 5
     * members are all shown, while more than 5 show the first 4 plus a more icon.
     */
    private void setJoinMembers(List<ActivityDetailEntity.SchFormsEntity> schForms, int mostNums, int numsCount) {
        if (mostNums == 0) {
            tvLimitJoin.setText("【人数不限】");
            tvLimitJoin.setGravity(Gravity.CENTER_VERTICAL);
            tvRemaining.setVisibility(View.GONE);

        }
        if (numsCount == 0) {
            layoutHaveMember.setVisibility(View.GONE);
            layoutWithoutMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToSignIn();
                }
            });
        } else {
            layoutWithoutMember.setVisibility(View.GONE);
            if (mostNums != 0) {
                tvLimitJoin.setText("【限" + (mostNums) + "人】");
                numToSignIn = mostNums - numsCount;
                tvRemaining.setText("仅剩" + (mostNums - numsCount) + "人");
            }
            // Cleared first because each successful load calls this again and would otherwise
            // append a second row of avatars.
            joinIconContainer.removeAllViews();
            if(numsCount<=5) {
                // schForms must hold at least numsCount entries, since loadHeadSrc indexes it up
                // to that count.
                loadHeadSrc(schForms, numsCount);
            }else {
                loadHeadSrc(schForms,4);
                loadMoreIcon();
            }
        }
    }

    /**
     * Appends the more icon, 35 dp square. Its right margin of 12 is given in raw pixels, unlike
     * the 10 dp used for avatars.
     */
    private void loadMoreIcon() {
        ImageView  imageView = new ImageView(ActivitiesActivity.context);
        Picasso.with(ActivitiesActivity.context).load(R.mipmap.icon_more).resize(70, 70).centerCrop().into(imageView);
        int dp = Utils.dp2px(ActivitiesActivity.context, 35);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp, dp);
        params.setMargins(0, 0, 12, 0);
        joinIconContainer.addView(imageView, params);

    }

    private void loadHeadSrc(List<ActivityDetailEntity.SchFormsEntity> schForms, int numsCount) {
        for (int i = 0; i < numsCount; i++) {
            // An empty head path becomes null, because Picasso rejects an empty path but treats
            // null as no image and shows the placeholder.
            String s = "".equals(schForms.get(i).getHeadSrc()) ? null : schForms.get(i).getHeadSrc();
            RoundedImageView imageView = new RoundedImageView(ActivitiesActivity.context);
            Transformation transform = new RoundedTransformationBuilder()
                    .cornerRadiusDp(2)
                    .build();
            Picasso.with(ActivitiesActivity.context).load(s).resize(70, 70).centerCrop()
                    .placeholder(R.mipmap.headicon_default_square)
                    .transform(transform)
                    .into(imageView);
            int dp = Utils.dp2px(ActivitiesActivity.context, 35);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp, dp);
            params.setMargins(0, 0, Utils.dp2px(ActivitiesActivity.context, 10), 0);
            joinIconContainer.addView(imageView, params);
        }
    }

    /**
     * Shows up to five type tags. Sizes 1 and 2 set their tags and stop. Size 5 sets the fifth tag
     * and falls through to 4, which sets the fourth and falls through to 3, which sets the first
     * three. Any other size, including 0, shows no tag.
     */
    private void setTag(List<String> typeNames) {
        switch (typeNames.size()) {
            case 1:
                firsttag.setVisibility(View.VISIBLE);
                firsttag.setText(typeNames.get(0));
                break;
            case 2:
                firsttag.setVisibility(View.VISIBLE);
                firsttag.setText(typeNames.get(0));
                secondtag.setVisibility(View.VISIBLE);
                secondtag.setText(typeNames.get(1));
                break;
            case 5:
                fifthtag.setVisibility(View.VISIBLE);
                fifthtag.setText(typeNames.get(4));
            case 4:
                fourthtag.setVisibility(View.VISIBLE);
                fourthtag.setText(typeNames.get(3));
            case 3:
                firsttag.setVisibility(View.VISIBLE);
                firsttag.setText(typeNames.get(0));
                secondtag.setVisibility(View.VISIBLE);
                secondtag.setText(typeNames.get(1));
                thirdtag.setVisibility(View.VISIBLE);
                thirdtag.setText(typeNames.get(2));
                break;
        }
    }

    /**
     * One line with the collection, comment and browse counts; counts 3, 5 and 120 fill the three
     * brackets in that order.
     */
    private void setCollectionCommentBrowse() {
        int cl = activityDetailEntity.getCollectionNums();
        int cm = activityDetailEntity.getCommentNums();
        int br = activityDetailEntity.getBrowseNums();
        collectionCommentBrowse.setText("收藏(" + cl + ") 评论(" + cm + ") 浏览(" + br + ")");
    }


    /**
     * Picks the fee badge by model. 0 shows the literal text "null"; 1 uses the free background; 2
     * uses the charge background, widened to at least 120 dp, with the fee; 3 uses the commission
     * background with the fee. Other values leave the badge unchanged.
     */
    private void setActivityMode(int state) {
        switch (state) {
            case 0:
                feeNumType.setText("null");
                break;
            case 1:
                Log.i("TAG", "1");
                feeStateBg.setImageResource(R.mipmap.bg_free);
                feeNumType.setText("免费");
                break;
            case 2:
                feeStateBg.setImageResource(R.mipmap.bg_charge);
                feeStateBg.setMinimumWidth(Utils.dp2px(ActivitiesActivity.context, 120));
                feeNumType.setText("￥" + activityDetailEntity.getActivityFees() + "【费】");
                break;
            case 3:
                feeStateBg.setImageResource(R.mipmap.bg_commission);
                feeNumType.setText("￥" + activityDetailEntity.getActivityFees() + "【佣】");
                break;
        }
    }

    /**
     * Formats the start as month, day and HH:mm. When start and end share month and day, the end
     * shows only HH:mm; the year is not compared, so the same month and day in different years
     * also count as one day. The result goes both to activityTime and to timeToSignIn.
     */
    private void setFunctionDuration() {
        String startTime = activityDetailEntity.getStartTime();
        String endTime = activityDetailEntity.getEndTime();

        String startMM = Utils.parseDate2MM(startTime);
        String startDD = Utils.parseDate2DD(startTime);
        String endMM = Utils.parseDate2MM(endTime);
        String endDD = Utils.parseDate2DD(endTime);

        String startTimeFormated = startMM + "月" + startDD + "日" + " " + Utils.parseDate2HHmm(startTime);
        String endTimeFormated;
        if (startMM.equals(endMM) && (startDD.equals(endDD))) {
            endTimeFormated = Utils.parseDate2HHmm(endTime);
        } else {
            endTimeFormated = endMM + "月" + endDD + "日" + " " + Utils.parseDate2HHmm(endTime);
        }
        timeToSignIn = startTimeFormated + " -- " + endTimeFormated;
        activityTime.setText(startTimeFormated + " -- " + endTimeFormated);

    }

    /**
     * Builds the banner's page views. Without photos it appends one placeholder view. With photos
     * it clears the pool and adds one 500 by 250 view per photo, also collecting each URL into
     * imageData for the full-screen viewer.
     */
    private void addData2ImgList() {
        if (activityDetailEntity.getPhotoForms() == null || activityDetailEntity.getPhotoForms().size() == 0) {
            ImageView defaultNiv = new ImageView(ActivitiesActivity.context);
            defaultNiv.setScaleType(ImageView.ScaleType.FIT_XY);
            defaultNiv.setBackgroundResource(R.mipmap.placeholder);
            imgList.add(defaultNiv);
        } else {
            imgList.clear();
            for (int i = 0; i < activityDetailEntity.getPhotoForms().size(); i++) {
                ImageView iv = new ImageView(ActivitiesActivity.context);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                String photoSrc = activityDetailEntity.getPhotoForms().get(i).getPhotoSrc();
                Picasso.with(ActivitiesActivity.context).load(photoSrc).resize(500, 250).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(iv);
                imgList.add(iv);
                imageData.add(photoSrc);
            }
        }

    }

    /**
     * Renders a drawable into a new bitmap of its intrinsic size, using ARGB_8888 when it has
     * transparency and the smaller RGB_565 when it is opaque. A drawable without an intrinsic size
     * reports -1, which createBitmap rejects.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        //注意，下面三行代码要用到，否在在View或者surfaceview里的canvas.drawBitmap会看不到图
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 until the result is at most 100 KB or quality
     * reaches 0. Example: 250 KB at 100, 180 KB at 90 and 95 KB at 80 stops at 80. Sizes are
     * truncated to whole KB, so 100 KB plus 1023 bytes already counts as 100 and ends the loop.
     */
    private Bitmap compressImage(Bitmap image) {
        Log.e("bitmap", "" + image.getRowBytes());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        int size = baos.toByteArray().length / 1024;
        while (size > 100 && options > 0) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            //压缩好后写入到baos
            size = baos.toByteArray().length / 1024;
            Log.e("bitmap", "" + image.getRowBytes());
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中

        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        Log.e("compressedBitmap", "" + bitmap.getRowBytes());
        return bitmap;
    }

    /**
     * Pads a pool of one, two or three views with extra copies so it holds 4, 4 or 6 views. The
     * pager keeps the current page and its neighbours attached, and with only one to three views
     * two of those positions would map to the same ImageView, which cannot be added to the pager
     * twice. Pools of more than three views are used as they are.
     */
    private void bannerVpShow() {
        ActivityDetailVPAdapter madapter = new ActivityDetailVPAdapter(ActivitiesActivity.context);
        if (imgList.size() <= 3) {
            if (imgList.size() == 1) {
                isOne = true;
                // All three copies use the first photo, loaded at 640 by 320 with center crop.
                for (int i = 0; i < 3; i++) {
                    ImageView iv = new ImageView(ActivitiesActivity.context);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    String photoSrc = activityDetailEntity.getPhotoForms().get(0).getPhotoSrc();
                    Picasso.with(ActivitiesActivity.context).load(photoSrc).resize(640, 320).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(iv);
                    imgList.add(iv);


                }
            } else if (imgList.size() == 2) {
                isTwo = true;
                for (int i = 0; i < 2; i++) {
                    ImageView iv = new ImageView(ActivitiesActivity.context);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    String photoSrc = activityDetailEntity.getPhotoForms().get(i).getPhotoSrc();
                    Picasso.with(ActivitiesActivity.context).load(photoSrc).resize(640, 320).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(iv);
                    imgList.add(iv);
                }
            } else {
                isThree = true;
                for (int i = 0; i < 3; i++) {
                    ImageView iv = new ImageView(ActivitiesActivity.context);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    String photoSrc = activityDetailEntity.getPhotoForms().get(i).getPhotoSrc();
                    Picasso.with(ActivitiesActivity.context).load(photoSrc).resize(640, 320).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(iv);
                    imgList.add(iv);
                }
            }
        }
        vpBannerActivityDetailFragment.setAdapter(madapter);
        try {
            // swap the pager's private scroller to control the page switch speed
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new FixedSpeedScroller(ActivitiesActivity.context,
                    new AccelerateInterpolator());

            mField.set(vpBannerActivityDetailFragment, mScroller);
        } catch (Exception e) {
            // If the field lookup or assignment fails, the exception is only printed and the pager
            // keeps its own scroller.
            e.printStackTrace();
        }
        vpBannerActivityDetailFragment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Without photos the indexer is left alone. Otherwise changeIndexer shows the page
                // number, folding the endless position back onto the photo count.
                if (activityDetailEntity.getPhotoForms() == null || activityDetailEntity.getPhotoForms().size() == 0) {
                    return;
                } else {
                    changeIndexer(position);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Uses totalPic, not the padded pool size: with 3 photos padded to 6 views, position 4 gives 4
     * % 3 = 1 and shows 2/3. With totalPic 0 the modulo is skipped to avoid dividing by zero.
     */
    private void changeIndexer(int i) {
        if (pageIndex != null) {
            pageIndex.setVisibility(View.VISIBLE);
            if (totalPic != 0) {
                i = i % totalPic;
            }
            pageIndex.setText(i + 1 + "/" + totalPic+"");
        }
    }

    /**
     * Stops the loading animation while the fragment is not visible; onResume does not restart it.
     */
    @Override
    public void onPause() {
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
        super.onPause();
    }

    /**
     * Drops the static entity, stops the banner task and cancels its timer, frees the GIF's
     * resources with recycle and empties the view pool.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activityDetailEntity=null;
        notFinished = false;
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        gifDrawable.recycle();
        imgList.clear();

    }

    static class CommentViewHolder {
        @Bind(R.id.head_icon)
        ImageView headIcon;
        @Bind(R.id.nickname)
        TextView nickname;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_comment_content)
        TextView tvCommentContent;

        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder for a reply. headIcon is bound as a plain View and the other five fields as
     * TextViews.
     */
    static class ReplyViewHolder {
        @Bind(R.id.head_icon)
        View headIcon;
        @Bind(R.id.comment_from)
        TextView commentFrom;
        @Bind(R.id.reply)
        TextView reply;
        @Bind(R.id.comment_to)
        TextView commentTo;
        @Bind(R.id.tv_reply_time)
        TextView tvReplyTime;
        @Bind(R.id.tv_reply_content)
        TextView tvReplyContent;

        ReplyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Banner adapter over the shared imgList pool. Positions map to views by modulo, and each page
     * view serves as its own key object.
     */
    class ActivityDetailVPAdapter extends PagerAdapter {

        private LayoutInflater mInflater;

        public ActivityDetailVPAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        // effectively endless so the banner can keep scrolling forward
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Removes the pooled view mapped to the position. The pool itself keeps the ImageView for
         * later reuse.
         */
        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(imgList.get(position % imgList.size()));
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            // Attaches the pooled view for the position and returns that same view as the key,
            // which is why isViewFromObject compares identity. Clicking any page opens the photo
            // viewer with every URL in imageData.
            final ImageView imageView = imgList.get(position % imgList.size());
            ((ViewPager) container).addView(imageView, 0);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent intent = new Intent(ActivitiesActivity.context, ViewPagerDialog.class);
                    activityDetailEntity.getPhotoForms();

                    intent.putExtra("photos", imageData);

                    startActivity(intent);
                }
            });
            return imgList.get(position % imgList.size());
        }
    }

    /**
     * Checked shows the full introduction without an ellipsis; unchecked limits it to 8 lines
     * ending in an ellipsis. Until the first toggle, the layout's own settings apply.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tvIntroduction.setEllipsize(null);
            tvIntroduction.setSingleLine(false);
        } else {
            tvIntroduction.setLines(8);
            tvIntroduction.setEllipsize(TextUtils.TruncateAt.END);

        }

    }
}

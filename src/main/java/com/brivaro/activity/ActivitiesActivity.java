/*
 * Shows one activity's details under three tabs: detail, schedule and review. Each tab is a lazily
 * created fragment that is hidden or shown inside a single FrameLayout. onCreate first reads the
 * activity id, title, content and picture from the launching Intent into static fields. It then
 * builds Umeng share handlers from those values, so initData must run before initUmeng. The static
 * canBack flag gates the back button, the system back key and tab switching. Share results and
 * single sign-on callbacks come back through the registered SnsPostListener and onActivityResult.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.ActList.ActItemQ;
import com.brivaro.fragment.ActivityDetailFragment;
import com.brivaro.fragment.ActivityReviewFragmentNew;
import com.brivaro.fragment.ActivityScheduleFragment;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.UrlConstants;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * 活动详情
 */
public class ActivitiesActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Direction codes passed to doResult by the fling listener: a rightward fling maps to RIGHT
     * (0), a leftward one to LEFT (1).
     */
    final int RIGHT = 0;
    final int LEFT = 1;
    /**
     * Static share and state values are written from the Intent in initData. Because they are
     * static, the last opened ActivitiesActivity overwrites them for every instance.
     */
    public static String shareContent;
    public static String shareTitle;
    public static ActItemQ actLists2Item;
    public static int activityId;
    public static String sharePic;
    private GestureDetector gestureDetector;
    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.tv_detail_tab_activitydetail)
    TextView tvDetailTabActivitydetail;
    @Bind(R.id.index_detail_tab_activitydetail)
    TextView indexDetailTabActivitydetail;
    @Bind(R.id.tv_schedule_tab_activitydetail)
    TextView tvScheduleTabActivitydetail;
    @Bind(R.id.index_schedule_tab_activitydetail)
    TextView indexScheduleTabActivitydetail;
    @Bind(R.id.tv_review_tab_activitydetail)
    TextView tvReviewTabActivitydetail;
    @Bind(R.id.index_review_tab_activitydetail)
    TextView indexReviewTabActivitydetail;
    @Bind(R.id.fragments_container_ActivitiesActivity)
    FrameLayout fragmentsContainerMainActivity;
    private FragmentManager manager;
    private ActivityDetailFragment activityDetailFragment;
    private ActivityScheduleFragment activityScheduleFragment;
    private ActivityReviewFragmentNew activityReviewFragment;
    /**
     * Holds the resource id of the tab last passed to showFragment. The code here only writes it.
     */
    private int chooseState;
    @Bind(R.id.detail_ll)
    LinearLayout detailLl;
    @Bind(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @Bind(R.id.review_ll)
    LinearLayout reviewLl;
    @Bind(R.id.share)
    LinearLayout share;
    private UMSocialService umSocialService;
    private SocializeListeners.SnsPostListener snsPostListener;
    private UMWXHandler  wxCircleHandler;
    /**
     * Starts as false in initData. While it is false, the back button, onBackPressed and
     * switchTabs all do nothing.
     */
    public static boolean canBack;
    public static boolean isCollected;   //是否收藏
    public static boolean isSched;   //是否已报名
    @Override
    protected void onResume () {
        super.onResume();
        wxCircleHandler.setTitle(shareTitle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(ActivitiesActivity.this, getResources().getColor(R.color
                .blue_base));
        setContentView(R.layout.activity_activities);
        ButterKnife.bind(this);
        initData();
        initUmeng();
    }
    @Override
    protected void onDestroy() {
        // Unregisters the share listener registered in initUmeng before the view fields are
        // cleared.
        super.onDestroy();
        umSocialService.unregisterListener(snsPostListener);
        ButterKnife.unbind(this);
    }

    /**
     * Builds the Umeng share service. It registers WeChat friend, WeChat circle, QQ, Sina Weibo
     * and QZone handlers, each pointing at the same activity page built from activityId. It then
     * attaches the result listener and the click handler on the share button.
     */
    private void initUmeng() {
        Log.LOG = true;    //umeng日志
        umSocialService = UMServiceFactory.getUMSocialService("com.umeng.share");  //创建控制器
        UMImage image = new UMImage(this, sharePic);
        //友盟微信分享  friend
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.setTitle(shareTitle);
        // The target URL is the share base URL followed by the activity path. For example, with
        // activityId 42 it ends in "event_details/wap.html#/activity/42".
        wxHandler.setTargetUrl(UrlConstants.getShareSURL() + "event_details/wap.html#/activity/" + activityId);
        wxHandler.addToSocialSDK();

        //wx朋友圈
         wxCircleHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.setTitle(shareTitle);
        wxCircleHandler.setTargetUrl(UrlConstants.getShareSURL() + "event_details/wap.html#/activity/" + activityId);
        wxCircleHandler.addToSocialSDK();

         //qq
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.setTitle(shareTitle);
        qqSsoHandler.setTargetUrl(UrlConstants.getShareSURL() + "event_details/wap.html#/activity/"+activityId);
        qqSsoHandler.addToSocialSDK();

        //新浪微博
        SinaSsoHandler sinaSsoHandler = new SinaSsoHandler(getApplicationContext());
        sinaSsoHandler.addToSocialSDK();
        SinaShareContent shareboContent = new SinaShareContent();
        // The Sina text embeds the title and the full activity URL in the message body itself,
        // rather than setting a separate target URL.
        shareboContent.setShareContent("#小希益公益# 发布了活动: " +shareTitle + "。邀请您来参加，让我们一同分享公益的快乐!"
                + UrlConstants.getShareSURL() + "event_details/wap.html#/activity/" + activityId);
        shareboContent.setShareImage(image);
        shareboContent.setTitle(shareTitle);
        umSocialService.setShareMedia(shareboContent);


        //qq空间
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,"YOUR_QQ_APP_ID" , "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.setTargetUrl(UrlConstants.getShareSURL() + "event_details/wap.html#/activity/"+activityId);
        qZoneSsoHandler.addToSocialSDK();
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(shareContent);
        qzone.setTargetUrl(UrlConstants.getShareSURL() + "event_details/wap.html#/activity/"+activityId);
        qzone.setTitle(shareTitle);
        qzone.setShareImage(image);

        // Text content, the QZone content and the image are all set on the same service after the
        // Sina content.
        umSocialService.setShareContent(shareContent);
        //设置qq空间分享
        umSocialService.setShareMedia(qzone);
        //设置图片
        umSocialService.setShareMedia(image);

        //获取分享后的结果
        snsPostListener = new SocializeListeners.SnsPostListener(){
            @Override
            public void onStart() {

            }
            @Override
            public void onComplete(SHARE_MEDIA share_media, int eCode, SocializeEntity socializeEntity) {
                if(eCode==200){
                    Toast.makeText(ActivitiesActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(ActivitiesActivity.this, "分享失败 : error code : "+eCode, Toast.LENGTH_SHORT).show();
                }
            }
        };

        umSocialService.registerListener(snsPostListener);
        // Drops SHARE_MEDIA.TENCENT from the service configuration before the share panel can be
        // opened.
        umSocialService.getConfig().removePlatform( SHARE_MEDIA.TENCENT);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share panel. The listener registered above reports the outcome.
                umSocialService.openShare(ActivitiesActivity.this, false);
            }
        });
    }

    private void initData() {
        // Reset on every creation, so back navigation and tab switching start out blocked.
        canBack=false;
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(canBack){
                    finish();
                }
            }
        });
        // If the "activityid" extra is missing, activityId falls back to 1. The string extras stay
        // null when absent.
        activityId = getIntent().getIntExtra("activityid", 1);
        sharePic = getIntent().getStringExtra("headSrc");
        shareTitle = getIntent().getStringExtra("title");
        shareContent = getIntent().getStringExtra("content");
        manager = getSupportFragmentManager();
        // Recovers fragments already attached under these tags, for example after the activity is
        // recreated. showFragment then shows them instead of adding duplicates. The tags must
        // match the ones used in the add calls below.
        activityDetailFragment = (ActivityDetailFragment) manager.findFragmentByTag("detail");
        activityScheduleFragment = (ActivityScheduleFragment) manager.findFragmentByTag("schedule");
        activityReviewFragment = (ActivityReviewFragmentNew) manager.findFragmentByTag("review");
        // Opens on the detail tab. This call does not check canBack, unlike switchTabs.
        showFragment(R.id.detail_ll);

    }

    /**
     * Maps a direction code to a short toast. Codes other than RIGHT or LEFT are ignored.
     */
    public void doResult(int action) {
        switch (action) {
            case RIGHT:
                Ts.shortToast(ActivitiesActivity.this, "Right");
                break;
            case LEFT:
                Ts.shortToast(ActivitiesActivity.this, "Left");
                break;
            default:
                break;
        }
    }

    /**
     * Only acts while canBack is true. The clicked view's id picks the tab. The chosen tab's text
     * turns white (0xffffffff) and its indicator becomes visible. The other two tabs get grey text
     * (0xffC1C1C1) and hidden indicators. Ids other than the three tab containers change nothing.
     */
    public void switchTabs(View view) {
        if(canBack) {
            switch (view.getId()) {
                case R.id.detail_ll:
                    tvDetailTabActivitydetail.setTextColor(0xffffffff);
                    tvScheduleTabActivitydetail.setTextColor(0xffC1C1C1);
                    tvReviewTabActivitydetail.setTextColor(0xffC1C1C1);
                    indexDetailTabActivitydetail.setVisibility(View.VISIBLE);
                    indexScheduleTabActivitydetail.setVisibility(View.INVISIBLE);
                    indexReviewTabActivitydetail.setVisibility(View.INVISIBLE);
                    showFragment(R.id.detail_ll);
                    break;
                case R.id.schedule_ll:
                    tvDetailTabActivitydetail.setTextColor(0xffC1C1C1);
                    tvScheduleTabActivitydetail.setTextColor(0xffffffff);
                    tvReviewTabActivitydetail.setTextColor(0xffC1C1C1);
                    indexDetailTabActivitydetail.setVisibility(View.INVISIBLE);
                    indexScheduleTabActivitydetail.setVisibility(View.VISIBLE);
                    indexReviewTabActivitydetail.setVisibility(View.INVISIBLE);
                    showFragment(R.id.schedule_ll);
                    break;
                case R.id.review_ll:
                    tvDetailTabActivitydetail.setTextColor(0xffC1C1C1);
                    tvScheduleTabActivitydetail.setTextColor(0xffC1C1C1);
                    tvReviewTabActivitydetail.setTextColor(0xffffffff);
                    indexDetailTabActivitydetail.setVisibility(View.INVISIBLE);
                    indexScheduleTabActivitydetail.setVisibility(View.INVISIBLE);
                    indexReviewTabActivitydetail.setVisibility(View.VISIBLE);
                    showFragment(R.id.review_ll);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts one transaction, hides every existing tab fragment, then shows the chosen one or
     * creates and adds it under its tag, and commits. For example, the first switch to the
     * schedule tab hides the detail fragment and adds a new ActivityScheduleFragment. Later
     * switches only show it again.
     */
    public void showFragment(int rbId) {
        FragmentTransaction ft = manager.beginTransaction();
        hideFragments(ft);
        switch (rbId) {
            case R.id.detail_ll:
                chooseState = R.id.detail_ll;
                if (activityDetailFragment != null) {
                    ft.show(activityDetailFragment);
                } else {
                    activityDetailFragment = new ActivityDetailFragment();
                    ft.add(R.id.fragments_container_ActivitiesActivity, activityDetailFragment, "detail");
                }
                break;
            case R.id.schedule_ll:
                chooseState = R.id.schedule_ll;
                if (activityScheduleFragment != null) {
                    ft.show(activityScheduleFragment);
                } else {
                    activityScheduleFragment = new ActivityScheduleFragment();
                    ft.add(R.id.fragments_container_ActivitiesActivity, activityScheduleFragment, "schedule");
                }
                break;
            case R.id.review_ll:
                chooseState = R.id.review_ll;
                if (activityReviewFragment != null) {
                    ft.show(activityReviewFragment);
                } else {
                    activityReviewFragment = new ActivityReviewFragmentNew();
                    ft.add(R.id.fragments_container_ActivitiesActivity, activityReviewFragment, "review");
                }
                break;
            // An unknown id still commits the transaction, which leaves all existing fragments
            // hidden.
            default:
                break;
        }
        ft.commit();
    }

    /**
     * The null checks are needed because each fragment exists only after its tab has been shown
     * once or been recovered by tag.
     */
    public void hideFragments(FragmentTransaction ft) {
        if (activityDetailFragment != null) {
            ft.hide(activityDetailFragment);
        }
        if (activityScheduleFragment != null) {
            ft.hide(activityScheduleFragment);
        }
        if (activityReviewFragment != null) {
            ft.hide(activityReviewFragment);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        return super.onTouchEvent(ev);
    }

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Only the horizontal difference decides the direction. For example, a fling from
            // x=100 to x=300 gives x=200, which is positive and maps to RIGHT. x equal to 0
            // triggers nothing. The fling is reported as handled in every case.
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            if (x > 0) {
                doResult(RIGHT);
            } else if (x < 0) {
                doResult(LEFT);
            }
            return true;
        }

    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so normal touch handling continues.
        return false;
    }

    /**
     * Only logs a message. Flag 0 logs "Left" and flag 1 logs "Right"; other values do nothing.
     */
    public static void changeFragment(int flags) {
        switch (flags) {
            case 0:
                android.util.Log.i("TAG", "Left change fragment in ActivitiesActivity");
                break;
            case 1:
                android.util.Log.i("TAG", "Right change fragment in ActivitiesActivity");
                break;
            default:
                break;

        }
    }
    @Override
    protected void onActivityResult(int resquestCode, int resultCode, Intent data) {
        super.onActivityResult(resquestCode, resultCode, data);
        // Passes the sign-on result to the Umeng handler registered for this request code. Request
        // codes that no handler claims are ignored.
        UMSsoHandler ssoHandler = umSocialService.getConfig()
                .getSsoHandler(resquestCode) ;
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(resquestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key is swallowed while canBack is false.
        if(canBack){
            super.onBackPressed();
        }
    }
}

/*
 * Runs the home screen: a pull-to-refresh list whose first row is an auto-scrolling banner
 * carousel and whose other rows are activities fetched page by page from the server.
 * requireInternetData sends the request held in hfdR. Its callback either builds a new
 * HomePageAdapter for page 0 or appends to bigActivities, then signals the handler, which sets or
 * redraws the adapter. currentPage, isRefreshing and footerLogoView are shared between the refresh
 * callbacks and the network callback, and currentPage steps back when a later page request fails
 * or returns another message code. Banner rows repoint the shared viewPager field, which the
 * handler's timer advances, and a daily tip dialog is fetched at creation.
 */
package com.brivaro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.SignInActivity.SignInActivity;
import com.brivaro.Tools.FixedSpeedScroller;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.request.HomeFragDataR;
import com.brivaro.beans.response.EveryDayTipRes;
import com.brivaro.beans.response.MainActivity2Res;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.CircleImageView;
import com.brivaro.widget.ControlScrollViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MainActivityPullToRefresh2Copy extends BaseActivity {

    /**
     * Handler message codes. NEXT_VIEW_PAGER steps the banner pager by one page; the other two
     * tell the handler to set or redraw the list adapter after a page arrives.
     */
    private static final int NEXT_VIEW_PAGER = 3;
    private static final int QUERY_DATA_FIRST_TIME = 1;
    private static final int QUERY_DATA_NOT_FIRST = 2;
    /**
     * Request code passed to startActivityForResult when the head icon opens the login screen is
     * HEADSRCCLICK_LOGIN, declared just below.
     */
    public static final int ONITEMCLICK_LOGIN = 1001;
    public static final int HEADSRCCLICK_LOGIN = 1002;
    public static final int ONITEMCLICK_LOGIN_SUCCESS = 1101;
    public static final int HEADSRCCLICK_LOGIN_SUCESS = 1102;

    @Bind(R.id.head_icon)
    CircleImageView headIcon;
    @Bind(R.id.title)
    ImageView title;
    @Bind(R.id.position_ll)
    LinearLayout positionLl;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshListView pullToRefresh;
    @Bind(R.id.gifImageview)
    GifImageView gifImageview;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    private MediaController mc;
    private HomeFragDataR hfdR;
    private MainActivity2Res homeData;
    private EFTHomeFragVpAdapter viewPagerAdapter;
    private ProgressBar progressBar;
    private HomePageAdapter homepageAdater;
    private boolean AFTER_QUERY = false;
    private MainActivity2Res.ActivityListEntity activityList;
    /**
     * Banner list from the latest successful response. It is passed as-is to the adapter and
     * filtered by showCode only when the banner row is bound.
     */
    private List<MainActivity2Res.AppBannerModelsEntity> appBannerModels = new ArrayList<>();
    /**
     * Zero-based index of the last page requested. It is advanced before a pull-up request and
     * decremented if that request fails, so for a moment it can point at a page not yet loaded.
     */
    private int currentPage;
    private int totalPage;
    /**
     * Guards both pull directions, so a second pull is ignored until the current request or the
     * posted completion clears it.
     */
    private boolean isRefreshing = false;
    /**
     * Starts as an unattached pager created in initData, so the field is non-null before any
     * banner row exists. setBannerAdapter replaces it with the pager inside the bound banner row.
     */
    private ControlScrollViewPager viewPager;
    private FixedSpeedScroller mScroller;
    /**
     * Index of the dot under the banner that is currently enabled; it is reset to 0 each time the
     * banner row is bound.
     */
    int previousPosition = 0;
    /**
     * Backing list for every activity row. The page-0 response list replaces it and later pages
     * are appended; adapter row k shows element k - 1.
     */
    List<MainActivity2Res.ActivityListEntity.ActivityFormsEntity> bigActivities = new ArrayList<>();
    /**
     * Holds the ImageViews of the most recently bound banner, including the padding copies.
     */
    private List<ImageView> secondVPDataList = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit hint, in milliseconds; it stays 0 until the
     * first press.
     */
    private long time;
    private GifDrawable gifDrawable;
    /**
     * Banner data kept index for index with the pager's ImageViews, so a tap on page position p
     * reads element p modulo the image count.
     */
    List<MainActivity2Res.AppBannerModelsEntity> bannerDetailList = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading the avatar on every resume picks up a login or profile change made while this
        // screen was in the background.
        updateHeadSrc();
    }

    /**
     * Reads the avatar URL kept in BaseApplication and loads it as a 50 dp square into the head
     * icon.
     */
    private void updateHeadSrc() {
        String headsrc = BaseApplication.getHeadSrc();
        int headSize = Utils.dp2px(context, 50);
        // Picasso rejects an empty path but treats a null one as no image. An empty URL is
        // therefore turned into null, so the not-logged-in placeholder is shown instead.
        if (headsrc != null && headsrc.equals("")) {
            headsrc = null;
        }

        // Both memory-cache policies are off, so a new picture uploaded under the same URL appears
        // on the next resume rather than a stale cached bitmap.
        Picasso.with(context)
                .load(headsrc)
                .resize(headSize, headSize)
                .placeholder(R.mipmap.headicon_unlogin)
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(headIcon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this,getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_main2);
        // ButterKnife.bind must run before setListener and the refresh setup, because both touch
        // the bound views. initData must build hfdR before requireInternetData sends it.
        ButterKnife.bind(this);
        initData();
        setListener();
        setPullToRefreshListView();
        // The GIF in the layout serves as the loading indicator. It runs until the first response
        // or failure stops it and hides the view.
        gifDrawable = (GifDrawable) gifImageview.getDrawable();
        gifDrawable.start();

        requireInternetData(hfdR);
        // The daily tip request runs independently of the home data request; its dialog appears
        // only when that request succeeds.
        queryEveryDayTip();

    }

    /**
     * Attaches click handlers to the head icon, the retry label, the location row and the list
     * rows; the title's handler does nothing.
     */
    private void setListener() {
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断用户是否已经登陆,如果未登陆,跳转到登陆页面
                if (Utils.checkNetworkConnection(MainActivityPullToRefresh2Copy.this)) {
                    // Logged-in users go to the personal center. Other users open the login screen
                    // for a result, with the extra from=headsrc and request code
                    // HEADSRCCLICK_LOGIN.
                    if (BaseApplication.isLogin()) {
                        Utils.startActivity(MainActivityPullToRefresh2Copy.this, PersonalCenterActivity2.class);
                    } else {
                        Intent loginIntent = new Intent(MainActivityPullToRefresh2Copy.this, LoginActivity.class);
                        loginIntent.putExtra("from", "headsrc");
                        startActivityForResult(loginIntent, HEADSRCCLICK_LOGIN);
                    }
                } else {
                    Ts.shortToast(MainActivityPullToRefresh2Copy.this, "请检查网络");
                }

            }
        });
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //点击加载标签
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 0 with the loading GIF showing, the same state as the
                // first load.
                gifImageview.setVisibility(View.VISIBLE);
                gifDrawable.start();
                hfdR.setIndexPage(String.valueOf(0));
                currentPage = 0;
                tvEmpty.setVisibility(View.GONE);
                requireInternetData(hfdR);
            }
        });
        //TODO:点击切换地区
        positionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ts.longToast(MainActivityPullToRefresh2Copy.this, "暂时只支持北京地区");
            }
        });
        pullToRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter position 0 is the banner, and the refresh list puts one header row
                // before the adapter rows, so list position 2 maps to activity 0. Once the
                // no-more-data footer exists, taps at positions past the last activity are
                // ignored.
                if (position >= 2 && (footerLogoView == null || (position - 2) < bigActivities.size())) {
                    goToActivitiesActivity(position - 2);
                }
            }
        });
    }

    /**
     * Opens the detail screen for bigActivities[position], passing its id, photo, title and
     * description as extras; position must already be in range.
     */
    private void goToActivitiesActivity(int position) {
        Intent intent = new Intent(this, ActivitiesActivity.class);
        MainActivity2Res.ActivityListEntity.ActivityFormsEntity activityFormsEntity = bigActivities.get(position);
        intent.putExtra("activityid", activityFormsEntity.getEaiId());
        intent.putExtra("headSrc", activityFormsEntity.getPhotoSrc());
        intent.putExtra("title", activityFormsEntity.getActivityTitle());
        intent.putExtra("content", activityFormsEntity.getDescription());
        startActivity(intent);
    }

    private void initData() {
        // Restores login state from SharedPreferences into BaseApplication before any request is
        // built. hfdR then carries the stored access token, or null when none was saved.
        BaseApplication.setIsLogin(BaseApplication.getSp().getBoolean("isLogin", false));
        BaseApplication.setAccessToken(BaseApplication.getSp().getString("accessToken", null));
        BaseApplication.setUsername(BaseApplication.getSp().getString("username", null));
        BaseApplication.setHeadSrc(BaseApplication.getSp().getString("headsrc", null));

        // totalPage starts at 1, but paging decisions use activityList.getTotalPage() from each
        // response.
        currentPage = 0;
        totalPage = 1;
        String accessToken = BaseApplication.getAccessToken();
        String indexpage = "" + currentPage;
        hfdR = new HomeFragDataR(accessToken, indexpage);

        viewPager = new ControlScrollViewPager(this);
    }

    private void setPullToRefreshListView() {
        // Refreshing stays disabled until the first response arrives. Success sets BOTH, a page-0
        // failure sets PULL_FROM_START, and no network leaves it DISABLED.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always reloads page 0, so the next success builds a fresh adapter and
                // replaces bigActivities.
                if (!isRefreshing) {
                    isRefreshing = true;
                    pullToRefresh.getLoadingLayoutProxy(true, false)
                            .setPullLabel("下拉刷新");
                    pullToRefresh.getLoadingLayoutProxy(true, false)
                            .setRefreshingLabel("正在刷新...");
                    pullToRefresh.getLoadingLayoutProxy(true, false)
                            .setReleaseLabel("释放立即刷新");
                    gifImageview.setVisibility(View.VISIBLE);
                    gifDrawable.start();
                    hfdR.setIndexPage(String.valueOf(0));
                    currentPage = 0;
                    requireInternetData(hfdR);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isRefreshing) {
                    isRefreshing = true;
                    /**隐藏已添加的"No more Data" 视图*/
                    if (footerLogoView != null) {
                        // The footer is hidden while loading so it does not sit between the old
                        // rows and any rows appended by this pull.
                        footerLogoView.setVisibility(View.GONE);
                    }
                    pullToRefresh.getLoadingLayoutProxy(false, true)
                            .setPullLabel("上拉刷新");
                    pullToRefresh.getLoadingLayoutProxy(false, true)
                            .setRefreshingLabel("正在加载...");
                    pullToRefresh.getLoadingLayoutProxy(false, true)
                            .setReleaseLabel("释放立即加载");

                    if (activityList != null) {
                        // With a total of 3 pages and currentPage 1, 3 > 2 holds, so page 2 is
                        // requested. At currentPage 2, 3 > 3 fails and the footer path runs
                        // instead.
                        if (activityList.getTotalPage() > (currentPage + 1)) {
                            // currentPage is advanced before the request is sent.
                            // requireInternetData decrements it on failure, and the next pull
                            // rewrites hfdR from it.
                            int tempCurrentPage = ++currentPage;
                            hfdR.setIndexPage("" + tempCurrentPage);
                            requireInternetData(hfdR);
                        } else {
                            // The completion runs one second later. Until then isRefreshing stays
                            // true and further pulls in either direction are ignored.
                            pullToRefresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pullToRefresh.onRefreshComplete();
                                    isRefreshing = false;
                                    //尾部视图只添加一次，之后只切换显示，避免重复添加造成重叠
                                    if (footerLogoView == null) {
                                        // The footer is inflated and added only once and is then
                                        // only toggled. Its existence also turns on the upper
                                        // bound in the item click check.
                                        footerLogoView = LayoutInflater.from(MainActivityPullToRefresh2Copy.this)
                                                .inflate(R.layout.footer_logo, null);
                                        pullToRefresh.getRefreshableView().addFooterView(footerLogoView);
                                    } else {
                                        footerLogoView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, 1000);
                        }
                    } else {
                        // With no page data yet there is nothing to request. The pull is ended on
                        // a later turn of the message loop and the guard is cleared.
                        pullToRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                pullToRefresh.onRefreshComplete();
                                isRefreshing = false;
                            }
                        });
                    }
                }
            }
        });
    }

    //设置头像
    private void setUserHeadSrc() {
        // Applies the avatar URL from the home response once the adapter is set. A null or empty
        // URL leaves whatever updateHeadSrc already loaded.
        String headSrc = (String) homeData.getHeadSrc();
        if (headSrc != null && !headSrc.equals("")) {
            int defaultWidth = Utils.dp2px(MainActivityPullToRefresh2Copy.this, 50);
            Picasso.with(MainActivityPullToRefresh2Copy.this)
                    .load(headSrc)
                    .placeholder(R.mipmap.headicon_unlogin)
                    .resize(defaultWidth, defaultWidth)
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(headIcon);
        }
    }

    /**
     * 从服务器获取首页数据
     *
     * @param HFDR
     */
    private void requireInternetData(final HomeFragDataR HFDR) {
        // Sends HFDR only when a connection exists. Every outcome stops the loading GIF, ends any
        // refresh in progress and clears isRefreshing, so the next pull is accepted.
        if (Utils.checkNetworkConnection(this)) {
            ApiProvider.getHomeData(HFDR, new BaseCallback<MainActivity2Res>(MainActivity2Res.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, MainActivity2Res mainActivity2Res) {
                    gifDrawable.stop();
                    gifImageview.setVisibility(View.GONE);
                    pullToRefresh.onRefreshComplete();
                    // Any completed response unlocks both pull directions, including one whose
                    // message code reports an error.
                    pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                    isRefreshing = false;
                    AFTER_QUERY = true;
                    // A non-200 status or a null body only ends the refresh; currentPage is not
                    // stepped back in this branch.
                    if (statusCode == 200 && mainActivity2Res != null) {
                        homeData = mainActivity2Res;
                        // Only this one message code is treated as data; any other code shows the
                        // server's message text instead.
                        if (homeData.getMessageCode().equals("0050")) {
                            appBannerModels = homeData.getAppBannerModels();
                            activityList = homeData.getActivityList();
                            // currentPage 0 means a first load or a pull-down reload, so a new
                            // adapter replaces the old rows; any later page is appended to the
                            // existing adapter.
                            if (currentPage == 0) {
                                homepageAdater = new HomePageAdapter(appBannerModels, activityList);
                                // Adapter changes go through handler messages, so they run on the
                                // looper of the thread that created the activity.
                                handler.sendEmptyMessage(QUERY_DATA_FIRST_TIME);
                            } else {
                                homepageAdater.addActivity(activityList.getActivityForms());
                                handler.sendEmptyMessage(QUERY_DATA_NOT_FIRST);
                            }
                        } else {
                            //在响应成功的情况下，返回值不为"0050"时显示返回值的message字段的数据
                            Ts.shortToast(MainActivityPullToRefresh2Copy.this, homeData.getMessage());
                            // Undoes the pull-up's pre-increment so the same page is requested
                            // again next time.
                            if (currentPage > 0) {
                                currentPage--;
                            }
                        }
                    } else {
                        pullToRefresh.onRefreshComplete();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    // A failure shows the retry label. On page 0 only pull-down is allowed
                    // afterwards; a later page keeps both directions and steps currentPage back,
                    // so a failure on page 3 leaves currentPage at 2.
                    Ts.shortToast(MainActivityPullToRefresh2Copy.this, "访问失败，请重新连接!");
                    tvEmpty.setVisibility(View.VISIBLE);
                    gifDrawable.stop();
                    gifImageview.setVisibility(View.GONE);
                    pullToRefresh.onRefreshComplete();
                    if (currentPage == 0) {
                        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                        currentPage--;
                    }
                    isRefreshing = false;
                    AFTER_QUERY = true;
                }
            });
        } else {
            // Without a connection no request is sent. Refreshing is disabled here, which leaves
            // the retry label as the way to request again.
            tvEmpty.setVisibility(View.VISIBLE);
            gifDrawable.stop();
            gifImageview.setVisibility(View.GONE);
            Ts.shortToast(this, "网络异常，请检查网络");
            pullToRefresh.onRefreshComplete();
            pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
            isRefreshing = false;
            AFTER_QUERY = true;
        }
    }

    //设置item内容
    private void setItemView(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        //头像
        setItemHeadPhoto(itemViewHolder, item);
        //标题
        setTitleAndDescription(itemViewHolder, item);
        //地点
        setAddress(itemViewHolder, item);
        //时间
        setFunctionDuration(itemViewHolder, item);
        //活动状态
        setActivityStatus(itemViewHolder, item);
        //收费类型
        setActivityModel(itemViewHolder, item);
        //标签
        setTags(itemViewHolder, item);
        //报名按钮及已报名人头像

        setResultSCHUsers(itemViewHolder, item);
        // Appending an empty string turns the count into text. A bare int passed to setText would
        // be read as a string resource id.
        itemViewHolder.SignInNum.setText(item.getSchNums() + "");
    }

    //设置已报名人员头像
    private void setResultSCHUsers(final HomePageAdapter.ItemViewHolder itemViewHolder, final MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        // Shows either the joined members' avatars or the sign-up prompt, then sets the SignIn tap
        // target from the same member list.
        List<MainActivity2Res.ActivityListEntity.ActivityFormsEntity.ResultSCHUsersEntity> joinMemberInfo = item.getResultSCHUsers();
        LinearLayout iconContainer = itemViewHolder.joinMemberHeadIconContainer;
        // Avatars are 34 dp squares with a 12 dp right margin, and they all share one LayoutParams
        // object.
        int iconWidthHeight = Utils.dp2px(MainActivityPullToRefresh2Copy.this, 34);
        Utils.dp2px(MainActivityPullToRefresh2Copy.this, 17);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconWidthHeight, iconWidthHeight);
        params.setMargins(0, 0, Utils.dp2px(MainActivityPullToRefresh2Copy.this, 12), 0);
        //当无人报名是参加按钮显示，头像及更多按钮不显示
        if (joinMemberInfo != null && !joinMemberInfo.isEmpty()) {
            // With at least one member, the prompt and chair icon are hidden and the avatars take
            // their place.
            itemViewHolder.SignInRightNow.setVisibility(View.GONE);
            itemViewHolder.iconChiar.setVisibility(View.GONE);
            //先清空ViewGroup里面的内容
            iconContainer.removeAllViewsInLayout();
            // At most five tiles are shown. Five or more members give four avatars plus a more
            // icon: for example, 7 members give 4 avatars and the icon, while 3 members give 3
            // avatars.
            if (joinMemberInfo.size() >= 5) {
                for (int i = 0; i < 4; i++) {
                    // An empty avatar URL becomes null, so Picasso shows the square default
                    // placeholder instead of rejecting the path.
                    String headsrc = null;
                    if (joinMemberInfo.get(i).getHeadSrc() != null) {
                        if (joinMemberInfo.get(i).getHeadSrc().equals("")) {
                            headsrc = null;
                        } else {
                            headsrc = joinMemberInfo.get(i).getHeadSrc();
                        }
                    }
                    RoundedImageView imageView = new RoundedImageView(MainActivityPullToRefresh2Copy.this);
                    Transformation transform = new RoundedTransformationBuilder()
                            .cornerRadiusDp(2)
                            .build();
                    Picasso.with(MainActivityPullToRefresh2Copy.this)
                            .load(headsrc)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .resize(iconWidthHeight, iconWidthHeight)
                            .placeholder(R.mipmap.headicon_default_square)
                            .centerCrop()
                            .transform(transform)
                            .into(imageView);
                    iconContainer.addView(imageView, params);
                }
                // The fifth tile is a local more icon, loaded through the same rounded transform
                // so it matches the avatars.
                RoundedImageView imageView = new RoundedImageView(MainActivityPullToRefresh2Copy.this);
                Transformation transform = new RoundedTransformationBuilder()
                        .cornerRadiusDp(2)
                        .build();
                Picasso.with(MainActivityPullToRefresh2Copy.this)
                        .load(R.mipmap.icon_more)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(iconWidthHeight, iconWidthHeight)
                        .centerCrop()
                        .transform(transform)
                        .into(imageView);
                iconContainer.addView(imageView, params);
            } else {
                for (int i = 0; i < joinMemberInfo.size(); i++) {
                    String headsrc = null;
                    if (joinMemberInfo.get(i).getHeadSrc() != null) {
                        if (joinMemberInfo.get(i).getHeadSrc().equals("")) {
                            headsrc = null;
                        } else {
                            headsrc = joinMemberInfo.get(i).getHeadSrc();
                        }
                    }
                    RoundedImageView imageView = new RoundedImageView(MainActivityPullToRefresh2Copy.this);
                    Transformation transform = new RoundedTransformationBuilder()
                            .cornerRadiusDp(2)
                            .build();
                    Picasso.with(MainActivityPullToRefresh2Copy.this)
                            .load(headsrc)
                            .resize(iconWidthHeight, iconWidthHeight)
                            .centerCrop()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.headicon_default_square)
                            .transform(transform)
                            .into(imageView);
                    iconContainer.addView(imageView, params);
                }
            }
        } else {
            // With no members, the sign-up prompt and chair icon are shown and the avatar
            // container keeps its inflated contents.
            itemViewHolder.SignInRightNow.setVisibility(View.VISIBLE);
            itemViewHolder.iconChiar.setVisibility(View.VISIBLE);
        }
        // The listener rereads the item's member list at tap time. With no members and status 1,
        // it opens sign-up with the fee, the formatted time span, the count and the title. With no
        // members and any other status, it shows a toast. With any members, it opens
        // GoWithActivity with eaiid.
        itemViewHolder.SignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( item.getResultSCHUsers()==null || item.getResultSCHUsers().size()==0){
                    if(item.getActivityStatus()==1){
                        Intent i = new Intent(MainActivityPullToRefresh2Copy.this, SignInActivity.class);
                        i.putExtra("activitycost", item.getActivityFees());
                        i.putExtra("activitytime", Utils.parseDate2YMDHm(item.getStartTime())
                                + " - " + Utils.parseDate2YMDHm(item.getEndTime()));
                            i.putExtra("activitynum", item.getSchNums());
                            i.putExtra("activitytitle", item.getActivityTitle());
                            startActivity(i);
                    }
                    else {
                        Ts.shortToast(MainActivityPullToRefresh2Copy.this, "该活动暂时不能报名");
                    }
                }else {
                    Intent intent = new Intent(MainActivityPullToRefresh2Copy.this, GoWithActivity.class);
                    intent.putExtra("eaiid", item.getEaiId());
                    startActivity(intent);
                }
            }
        });
    }

    //设置标签
    private void setTags(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        // Shows up to three tag names in tv1 to tv3 and blanks the slots left over. Five names
        // show the first three; two names fill tv1 and tv2 and clear tv3.
        List<String> typeNames = item.getTypeNames();
        Log.e("TAG", "typeNames" + typeNames.toString());
        int s = 3;
        if (typeNames.size() <= 3) {
            s = typeNames.size();
        }
        switch (s) {
            case 0:
                itemViewHolder.tv1.setText("");
                itemViewHolder.tv2.setText("");
                itemViewHolder.tv3.setText("");
                break;
            case 1:
                itemViewHolder.tv1.setText(typeNames.get(0));
                itemViewHolder.tv2.setText("");
                itemViewHolder.tv3.setText("");
                break;
            case 2:
                itemViewHolder.tv1.setText(typeNames.get(0));
                itemViewHolder.tv2.setText(typeNames.get(1));
                itemViewHolder.tv3.setText("");
                break;
            case 3:
                itemViewHolder.tv1.setText(typeNames.get(0));
                itemViewHolder.tv2.setText(typeNames.get(1));
                itemViewHolder.tv3.setText(typeNames.get(2));
                break;
        }
    }

    /**
     * Maps the charge model to the price label. Model 1 is free; 2 and 3 show the fee with
     * different suffixes and opaque ARGB colors; any other value leaves the label as inflated.
     */
    private void setActivityModel(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        switch (item.getActivityModel()) {
            case 1:
                itemViewHolder.charge.setText("免费");
                itemViewHolder.charge.setTextColor(0xff00afec);
                break;
            case 2:
                itemViewHolder.charge.setText("￥"+item.getActivityFees() + "【费】");
                itemViewHolder.charge.setTextColor(0xfff77c7c);
                break;
            case 3:
                itemViewHolder.charge.setText("￥" + item.getActivityFees() + "【佣】");
                itemViewHolder.charge.setTextColor(0xff33cc99);
                break;
        }
    }

    //设置活动状态：0待审核、1报名中、2报名结束、3进行中、4已完结
    private void setActivityStatus(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        // Besides the listed states, -1 shares the finished image with 0 and 4, and 5 has its own
        // image. Values not handled leave the inflated image in place.
        switch (item.getActivityStatus()) {
            case -1:
                itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_finished);
                break;
            case 0:
                itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_finished);
                break;
            case 1:
                // For status 1, isCurPraise chooses between the already-signed-in image and the
                // take-part image.
                if(item.isCurPraise()){
                    itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_already_signin);
                }else {
                    itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_take_part_in);
                }
                break;
            case 2:
                itemViewHolder.activityStatus.setImageResource(R.mipmap.sign_finished);
                break;
            case 3:
                itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_proceding);
                break;
            case 4:
                itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_finished);
                break;
            case 5:
                itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_full);
                break;
        }
    }

    //设置活动时间
    private void setFunctionDuration(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        // Builds the row's time span from start and end strings parsed by Utils. sYear and sMonth
        // take parseDate2MM and parseDate2DD of the start; eYear and eMonth take the same for the
        // end.
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        String sYear = Utils.parseDate2MM(startTime);
        String sMonth = Utils.parseDate2DD(startTime);
        String eYear = Utils.parseDate2MM(endTime);
        String eMonth = Utils.parseDate2DD(endTime);
        String startTimeFormated = sYear + "月" + sMonth + "日 " + Utils.parseDate2HHmm(startTime);
        String endTimeFormated = "";
        // When both parts match, the end shows only its hours and minutes, giving the shape "M月D日
        // HH:mm -- HH:mm". When they differ, the end repeats the full month and day.
        if ((sYear.equals(eYear)) && (sMonth.equals(eMonth))) {
            endTimeFormated = Utils.parseDate2HHmm(endTime);
        } else {
            endTimeFormated = eYear + "月" + eMonth + "日 " + Utils.parseDate2HHmm(endTime);
        }
        itemViewHolder.time.setText(startTimeFormated + " -- " + endTimeFormated);
    }

    //设置活动地点
    private void setAddress(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        String address = item.getActivityAddress();
        // A null address shows a fixed placeholder text; an empty string is shown as it is.
        if (address == null) {
            address = "暂无";
        }
        itemViewHolder.location.setText(address);
    }

    //设置活动标题
    private void setTitleAndDescription(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        itemViewHolder.title.setText(item.getActivityTitle());
    }

    //设置活动Item的头像
    private void setItemHeadPhoto(HomePageAdapter.ItemViewHolder vholder,
                                  MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        /*图片宽度为屏幕宽度，高度为宽度的1/2*/
        DisplayMetrics matrix1 = new DisplayMetrics();
        // Reads the screen size on each bind. A 1080-pixel-wide screen gives a 1080 by 540 image
        // view, and Picasso resizes the photo to exactly that size.
        MainActivityPullToRefresh2Copy.this.getWindowManager().getDefaultDisplay().getMetrics(matrix1);
        int width = matrix1.widthPixels;
        int height = width/2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
        vholder.ivHead.setLayoutParams(params);
        Picasso.with(MainActivityPullToRefresh2Copy.this)
                .load(item.getPhotoSrc())
                .resize(width,height)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder)
                .into(vholder.ivHead);
    }

    /**
     * Built while the activity is constructed, so its callback runs on the main looper. The Timer
     * thread below only sends messages and never touches views itself.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case QUERY_DATA_FIRST_TIME:
                    // Setting the adapter makes the list call getView. That binds the banner row
                    // and so sends the banner's first auto-scroll step.
                    pullToRefresh.setAdapter(homepageAdater);
                    setUserHeadSrc();
                    break;
                case QUERY_DATA_NOT_FIRST:
                    // Appended pages are already in bigActivities; this redraw makes getCount and
                    // the rows reflect them.
                    homepageAdater.notifyDataSetChanged();
                    break;
                case NEXT_VIEW_PAGER:
                    // The first NEXT_VIEW_PAGER on page 0 also starts a Timer that sends the same
                    // message after 4000 ms and then every 4000 ms. Flipping isFirst stops a
                    // second Timer from being created.
                    if (currentPage==0&&isFirst){
                        bannerTimer = new Timer();
                        bannerTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(NEXT_VIEW_PAGER);
                            }
                        },4000,4000);
                        isFirst=!isFirst;
                    }
                    // Each step moves whichever pager the viewPager field currently points to
                    // forward by one page. The page count is so large that stepping forward does
                    // not wrap in practice.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    break;
            }
            return false;
        }
    });

    /**------ Banner适配器 ------*/

    class EFTHomeFragVpAdapter extends PagerAdapter {
        /**
         * A small list of ImageViews is reused over an endless page range: every page position
         * maps to imgList[position % size].
         */
        private List<ImageView> imgList;
        private LayoutInflater mInflater;

        public EFTHomeFragVpAdapter(Context context,
                                    List<ImageView> imgList) {
            this.imgList = imgList;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // An effectively unbounded count lets the pager keep scrolling forward. For example,
            // position 9 with 4 images shows image 1.
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page after a data change instead of
            // keeping the old ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Removes the same ImageView that instantiateItem added for this position, using the same
         * modulo mapping.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imgList.get(position % imgList.size()));
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            // One ImageView object serves many positions, and adding a view that still has a
            // parent throws. For that reason setBannerAdapter keeps this list at four or more
            // images.
            ImageView iv = imgList.get(position % imgList.size());
            ((ViewPager) container).addView(iv, 0);
            // The click listener is replaced each time the page is instantiated, and it captures
            // that page's position.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "Banner clicked");
                    // isDetail 1 opens BannerClickedActivity with detailSrc as the url extra.
                    // isDetail 2 parses detailSrc as an activity id for ActivitiesActivity. Other
                    // values do nothing.
                    if (bannerDetailList.get(position%imgList.size()).getIsDetail()==1){
                        Intent intent = new Intent(MainActivityPullToRefresh2Copy.this, BannerClickedActivity.class);
                        intent.putExtra("url",(String) bannerDetailList.get(position%imgList.size()).getDetailSrc());
                        Log.e("TAG","url  :"+bannerDetailList.get(position%imgList.size()).getDetailSrc());
                        startActivity(intent);
                    }
                    if(bannerDetailList.get(position%imgList.size()).getIsDetail()==2){
                        Intent intent = new Intent(MainActivityPullToRefresh2Copy.this, ActivitiesActivity.class);
                        intent.putExtra("activityid", Integer.parseInt((String) bannerDetailList.get(position%imgList.size()).getDetailSrc()));
                        startActivity(intent);
                    }
                }
            });
            return iv;
        }
    }

    /**
     * Stays true until the handler starts the banner Timer. It also gates the first
     * NEXT_VIEW_PAGER message in setBannerAdapter, so later rebinds of the banner row send no
     * extra step.
     */
    private boolean isFirst =true;

    /**
     * Auto-scroll Timer, cancelled in onDestroy.
     */
    private Timer bannerTimer;

    /**
     * Supplies one banner row built from appBanner, followed by one row per element of the
     * activity's bigActivities list.
     */
    public class HomePageAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater.from(MainActivityPullToRefresh2Copy.this);
        List<MainActivity2Res.AppBannerModelsEntity> appBanner;
        List<MainActivity2Res.ActivityListEntity.ActivityFormsEntity> smallActivities;

        /**
         * Takes the page-0 activity list by reference, so bigActivities becomes that same list and
         * later addAll calls grow it. A null list keeps whatever bigActivities held before.
         */
        public HomePageAdapter(List<MainActivity2Res.AppBannerModelsEntity> appBanner, MainActivity2Res.ActivityListEntity itemCont) {
            this.appBanner = appBanner;
            smallActivities = itemCont.getActivityForms();
            if (smallActivities != null) {
                bigActivities = smallActivities;
            }
        }

        /**
         * Null pages are ignored. A page delivered twice is appended twice, because nothing here
         * compares entries.
         */
        public void addActivity(List<MainActivity2Res.ActivityListEntity.ActivityFormsEntity> activityForms) {
            if (activityForms != null) {
                bigActivities.addAll(activityForms);
            }
        }

        @Override
        public int getCount() {
            // The extra row is the banner at position 0; for example, 10 activities give 11 rows.
            return bigActivities.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call inflates a new row and ignores convertView, so every bind rebuilds the views,
         * holders and listeners. Rebinding the banner row also reruns setBannerAdapter.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            if (position == 0) {
                view = inflater.inflate(R.layout.activity_home_banner, null);
                MainActivityPullToRefresh2Copy.HomePageAdapter.PagerViewHolder pagerHolder = new MainActivityPullToRefresh2Copy.HomePageAdapter.PagerViewHolder(view);
                MainActivityPullToRefresh2Copy.this.setBannerAdapter(pagerHolder, appBanner);

            } else {
                view = inflater.inflate(R.layout.activity_home_listview_item, null);
                MainActivityPullToRefresh2Copy.HomePageAdapter.ItemViewHolder itemViewHolder = new MainActivityPullToRefresh2Copy.HomePageAdapter.ItemViewHolder(view);
                // Row position p shows activity p - 1 because position 0 is the banner.
                MainActivityPullToRefresh2Copy.this.setItemView(itemViewHolder, bigActivities.get(position - 1));
            }
            return view;
        }

        //---------------Banner Viewholder----------------///
        class PagerViewHolder {
            @Bind(R.id.vp_banner)
            ControlScrollViewPager vpBanner;
            @Bind(R.id.ll_pointerBannerGroup)
            LinearLayout llPointerBannerGroup;
            @Bind(R.id.iv_below_banner)
            ImageView ivBelowBanner;

            /**
             * Binds the holder's fields from this banner row view, and throws if the row layout
             * lacks one of the ids.
             */
            PagerViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /*--------------- 活动Item Viewholder--------------*/
        class ItemViewHolder {
            @Bind(R.id.iv_head)
            ImageView ivHead;
            @Bind(R.id.title)
            TextView title;
            @Bind(R.id.charge)
            TextView charge;
            @Bind(R.id.imageView2)
            ImageView imageView2;
            @Bind(R.id.time)
            TextView time;
            @Bind(R.id.location)
            TextView location;
            @Bind(R.id.activity_status)
            ImageView activityStatus;
            @Bind(R.id.proceding)
            ImageView proceding;
            @Bind(R.id.applied)
            ImageView applied;
            @Bind(R.id.finished)
            ImageView finished;
            @Bind(R.id.tv1)
            TextView tv1;
            @Bind(R.id.tv2)
            TextView tv2;
            @Bind(R.id.tv3)
            TextView tv3;
            @Bind(R.id.description)
            LinearLayout description;
            @Bind(R.id.CustomView)
            View CustomView;
            @Bind(R.id.SignInRightNow)
            TextView SignInRightNow;
            @Bind(R.id.icon_chiar)
            ImageView iconChiar;
            @Bind(R.id.joinMemberHeadIconContainer)
            LinearLayout joinMemberHeadIconContainer;
            @Bind(R.id.SignInNum)
            TextView SignInNum;
            @Bind(R.id.SignIn)
            LinearLayout SignIn;

            ItemViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Builds the carousel for one freshly inflated banner row: a page and a dot for each banner
     * with showCode 1, padding for short lists, a speed-controlled scroller, the first auto-scroll
     * message and a listener that tracks the dots.
     */
    private void setBannerAdapter(MainActivityPullToRefresh2Copy.HomePageAdapter.PagerViewHolder holder, final List<MainActivity2Res.AppBannerModelsEntity> appBanner) {
        // The field is repointed at the pager inside this row, so the timer-driven NEXT_VIEW_PAGER
        // steps move the pager that is on screen.
        viewPager = holder.vpBanner;
        final LinearLayout pointerLayout = holder.llPointerBannerGroup;
        ImageView imageViewBelowBanner = holder.ivBelowBanner;
        final List<ImageView> bannerImageViewList = new ArrayList<>();
        // This runs on every bind of the banner row. Clearing the list keeps it in step with the
        // new image list instead of growing with each bind.
        bannerDetailList.clear();
        previousPosition = 0;
        ImageView iv;
        int totalPoint = 0;
        int totalPage = totalPoint;
        for (int i = 0; i < appBanner.size(); i++) {
            MainActivity2Res.AppBannerModelsEntity appBannerModelsEntity = appBanner.get(i);
            // Banners with showCode 1 go into the carousel. Any other banner loads into the single
            // image below it, so when there are several such banners the last request made for
            // that view wins.
            if (appBannerModelsEntity.getShowCode() == 1) {
                //添加Banner上的Icon
                iv = new ImageView(MainActivityPullToRefresh2Copy.this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(MainActivityPullToRefresh2Copy.this)
                        .load(appBannerModelsEntity.getPhotoSrc())
                        .resize(640, 320)
                        .centerInside()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.mipmap.placeholder)
                        .error(R.mipmap.placeholder)
                        .into(iv);
                bannerImageViewList.add(iv);
                // Kept index-aligned with bannerImageViewList, so a tap on image k reads detail k.
                bannerDetailList.add(appBanner.get(i));
                //当需要Icon数量大于Banner底下的小点的数量时添加小点
                if (i >= totalPoint) {
                    totalPage++;
                    // Each dot is a 6 dp square with a 6 dp left gap. It starts disabled, and
                    // onPageSelected enables one dot at a time.
                    View pointView = new View(MainActivityPullToRefresh2Copy.this);
                    int default_height = 6;
                    int pointIconWidth = Utils.dp2px(MainActivityPullToRefresh2Copy.this, default_height);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointIconWidth, pointIconWidth);
                    params.leftMargin = pointIconWidth;
                    pointView.setLayoutParams(params);
                    pointView.setEnabled(false);
                    pointView.setBackgroundResource(R.drawable.point_bg);
                    pointerLayout.addView(pointView);
                }
            } else {
                // The below-banner image is loaded at its natural size, with no placeholder and no
                // resize.
                Picasso.with(MainActivityPullToRefresh2Copy.this)
                        .load(appBannerModelsEntity.getPhotoSrc())
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(imageViewBelowBanner);
            }
        }

        // Dot 0 is enabled to match page 0; page changes then move the enabled state.
        pointerLayout.getChildAt(previousPosition).setEnabled(true);
        // Padding keeps the pager from needing one ImageView for two visible pages at once. 1 page
        // becomes 5 with four copies of the first page, 2 become 4, and 3 become 6. Dots stay at the
        // original count.
        if (bannerImageViewList.size() <= 3) {
            // The padding copies are also appended to bannerDetailList, so a tap on a copy opens
            // the same target as the original banner.
            if (bannerImageViewList.size() == 1) {
                for (int i = 0; i < 4; i++) {
                    bannerDetailList.add(bannerDetailList.get(0));
                    iv = new ImageView(MainActivityPullToRefresh2Copy.this);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(MainActivityPullToRefresh2Copy.this)
                            .load(bannerDetailList.get(0).getPhotoSrc())
                            .resize(640, 320)
                            .centerCrop()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.placeholder)
                            .error(R.mipmap.placeholder)
                            .into(iv);
                    bannerImageViewList.add(iv);
                }
            } else if (bannerImageViewList.size() == 2) {
                for (int i = 0; i < 2; i++) {
                    bannerDetailList.add(bannerDetailList.get(i));
                    iv = new ImageView(MainActivityPullToRefresh2Copy.this);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(MainActivityPullToRefresh2Copy.this)
                            .load(bannerDetailList.get(i).getPhotoSrc())
                            .resize(640, 320)
                            .centerCrop()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.placeholder)
                            .error(R.mipmap.placeholder)
                            .into(iv);
                    bannerImageViewList.add(iv);
                }
            } else if (bannerImageViewList.size() == 3) {
                for (int i = 0; i < 3; i++) {
                    bannerDetailList.add(bannerDetailList.get(i));
                    iv = new ImageView(MainActivityPullToRefresh2Copy.this);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(MainActivityPullToRefresh2Copy.this)
                            .load(bannerDetailList.get(i).getPhotoSrc())
                            .resize(640, 320)
                            .centerCrop()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.placeholder)
                            .error(R.mipmap.placeholder)
                            .into(iv);
                    bannerImageViewList.add(iv);
                }
            }
        }
        secondVPDataList = bannerImageViewList;
        viewPagerAdapter = new EFTHomeFragVpAdapter(MainActivityPullToRefresh2Copy.this, secondVPDataList);
        // A new adapter is set on each bind, and its image list is the one just built for this
        // row.
        viewPager.setAdapter(viewPagerAdapter);
        // If the reflective field swap fails, the pager keeps its default scroller; only the
        // transition speed differs.
        try {
            //修改Banner的切换速度
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // First auto-scroll step, sent once. On page 0 it also starts the 4-second Timer.
        if (isFirst) {
            handler.sendEmptyMessage(NEXT_VIEW_PAGER);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // appBanner is the unfiltered response list; an empty or null list skips the dot
                // update.
                if (appBanner == null || appBanner.size() == 0) {
                    return;
                }
                // The dot index is the page number modulo the dot count.
                pointerLayout.getChildAt(previousPosition).setEnabled(false);
                // With 3 dots and 6 padded pages, page 7 enables dot 1, and previousPosition
                // records it so the next change can disable it.
                pointerLayout.getChildAt(position % pointerLayout.getChildCount()).setEnabled(true);
                previousPosition = position % pointerLayout.getChildCount();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /*--------------- 退出处理--------------*/
    @Override
    public void onBackPressed() {
        // The first press, or any press more than 2000 ms after the last recorded one, only shows
        // the hint and records the time. Two presses 1500 ms apart exit; presses 2500 ms apart
        // show the hint again.
        if (System.currentTimeMillis() - time > 2000) {
            Ts.shortToast(this, "再按一次退出应用");
            time = System.currentTimeMillis();
        } else {
            // Ends the whole process at once, so onPause and onDestroy are not reached on this
            // path.
            System.exit(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Timer is cancelled first so it sends no new steps. Then pending handler messages are
        // dropped, the views are unbound, and the GIF's native buffers are released last.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        gifDrawable.recycle();
    }

    private void queryEveryDayTip() {
        // The tip list URL is built from the configured server base. Without a connection no
        // request is sent and no dialog appears.
        String url = UrlConstants.getSURL() + "lore/queryEverydayLoreList";
        if (Utils.checkNetworkConnection(this)) {
            ApiProvider.getEveryDayTip(url, new BaseCallback<EveryDayTipRes>(EveryDayTipRes.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, EveryDayTipRes everyDayTipRes) {
                    showEveryDayTip(everyDayTipRes);
                }

                // Failures are ignored, so the tip dialog simply does not appear.
                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {

                }
            });
        }
    }

    /**
     * Shows a modal tip dialog with the first entry's title and content. A null response or an
     * empty list gives empty text, but the dialog still opens.
     */
    private void showEveryDayTip(EveryDayTipRes everyDayTipRes) {
        List<EveryDayTipRes.EverydayLoreModelsEntity> everydayLoreModels = null;
        if (everyDayTipRes != null) {
            everydayLoreModels = everyDayTipRes.getEverydayLoreModels();
        }
        View view = getLayoutInflater().inflate(R.layout.everydaytip, null);
        view.setMinimumHeight(Utils.dp2px(this, 430));
        // The dialog is shown before its content is set, so the custom view and window attributes
        // are applied to a window that already exists.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        // Touches outside the dialog do not close it; the back key or the close button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        // A transparent window background lets the custom layout's own shape show, and the 0.8 dim
        // darkens the screen behind the dialog.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.8f;//背景灰階
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(view);

        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.everydayTipDialog);

        //关联控件
        final ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        ImageView picture = (ImageView) view.findViewById(R.id.imageview);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView sourceView = (TextView) view.findViewById(R.id.source);

        //设置关闭按钮监听
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置显示内容
        String source = "";
        String titleString = "";
        String contentString = "";
        // Only the first entry is used, and only when the list and that entry are non-null.
        if (everydayLoreModels != null && !everydayLoreModels.isEmpty() && everydayLoreModels.get(0) != null) {
            source = everydayLoreModels.get(0).getLoreSrc();
            titleString = everydayLoreModels.get(0).getLoreTitle();
            contentString = everydayLoreModels.get(0).getLoreContent();
        }
        if (source != null && source.equals("")) {

        }
        // The picture always comes from one fixed image path on the static server base, whatever
        // the tip's source value is.
        Picasso.with(this)
                .load(UrlConstants.getSSURL() + "document/image/2016-03-07/49b25c6d-423f-4391-b59b-5367c01eb3be.png")
                .resize(Utils.dp2px(this, 280), Utils.dp2px(this, 190))
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(picture);
        title.setText(titleString);
        content.setText(contentString);
        // Scrolling movement lets long tip content scroll inside its TextView.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());

        //设置关闭按钮显示动画
        CountDownTimer timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            // A single one-second countdown in which onTick does nothing. onFinish reveals the
            // close button with the modal_in animation, so that button cannot be used during the
            // first second.
            @Override
            public void onFinish() {
                cancel.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(MainActivityPullToRefresh2Copy.this, R.anim.modal_in);
                cancel.setAnimation(animation);
            }
        };
        timer.start();
    }

    /**
     * Created by the first pull-up past the last page and never removed. It is hidden while a page
     * loads and shown again when no pages remain.
     */
    private View footerLogoView=null;
}

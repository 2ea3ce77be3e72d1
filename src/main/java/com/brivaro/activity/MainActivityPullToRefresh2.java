/*
 * Runs the home screen: it restores the saved login state, asks the server for banner and paged
 * activity data, and shows the result in a pull-to-refresh list. The list's first row is a looping
 * banner pager, and every other row is one activity. A loading GIF plays until the request ends,
 * and a tap on the error text tries again. Network results reach the screen through handler
 * messages, and that same handler advances the banner on a four-second timer. Pulling down reloads
 * page 0; pulling up fetches the next page until the last one, then shows a logo footer. A daily
 * tip dialog is also fetched at start.
 */
package com.brivaro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class MainActivityPullToRefresh2 extends BaseActivity {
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
    /**
     * Request code given to startActivityForResult when the head icon is tapped while logged out.
     */
    public static final int HEADSRCCLICK_LOGIN = 1002;
    public static final int HEADSRCCLICK_LOGIN_SUCESS = 1102;
    public static final int ONITEMCLICK_LOGIN = 1001;
    public static final int ONITEMCLICK_LOGIN_SUCCESS = 1101;
    /**
     * Handler message code that moves the banner one page on; it shares the handler with the two
     * query codes 1 and 2, so the values must stay distinct.
     */
    private static final int NEXT_VIEW_PAGER = 3;
    /**
     * Last accepted server response; setUserHeadSrc reads the user's head image from it.
     */
    private MainActivity2Res homeData;
    /**
     * List entity from the most recent accepted page. It stays null until the first success, and
     * pull-up reads its total page count to decide whether another page exists.
     */
    private MainActivity2Res.ActivityListEntity activityList;
    private HomePageAdapter homepageAdater;
    private EFTHomeFragVpAdapter viewPagerAdapter;
    private ControlScrollViewPager viewPager;
    /**
     * Request object reused by every home query; its index page is changed in place before each
     * request.
     */
    private HomeFragDataR hfdR;
    private boolean AFTER_QUERY = false;
    private MediaController mc;
    private ProgressBar progressBar;
    private List<MainActivity2Res.AppBannerModelsEntity> appBannerModels = new ArrayList<>();
    /**
     * Set while a request or a pull-up completion is pending, so further pull gestures are
     * ignored. Every outcome of requireInternetData clears it, as do both pull-up paths that make
     * no request.
     */
    private boolean isRefreshing = false;
    /**
     * Index of the currently enabled banner dot, kept reduced modulo the dot count.
     */
    int previousPosition = 0;
    private int totalPage;
    /**
     * Zero-based index of the last page requested. Pull-up raises it before a load, and a failed
     * load lowers it again. A value of 0 makes a success rebuild the adapter rather than append to
     * it.
     */
    private int currentPage;
    private GifDrawable gifDrawable;
    /**
     * Rows behind the activity list, read by the adapter at position minus 1. The first page
     * replaces this list and later pages are appended to it.
     */
    List<MainActivity2Res.ActivityListEntity.ActivityFormsEntity> bigActivities = new ArrayList<>();
    private List<ImageView> secondVPDataList = new ArrayList<>();
    private FixedSpeedScroller mScroller;
    /**
     * Banners with showCode 1, in response order. Banner taps look them up by page position modulo
     * this list's size.
     */
    List<MainActivity2Res.AppBannerModelsEntity> bannerDetailList = new ArrayList<>();
    /**
     * Stays null until pull-up first finds no more pages. After that it is hidden while loading
     * and shown again at the end of the list.
     */
    private View footerLogoView = null;
    /**
     * True until the first NEXT_VIEW_PAGER message starts the banner timer, so only one timer is
     * ever scheduled.
     */
    private boolean isFirst = true;
    /**
     * Time of the last back press that showed the exit toast, used for the two-press exit.
     */
    private long time;
    private Timer bannerTimer;

    private static final int QUERY_DATA_FIRST_TIME = 1;
    private static final int QUERY_DATA_NOT_FIRST = 2;
    /**
     * The handler is created while the activity is built on the main thread, so its callback runs
     * on the main looper. The banner timer runs on its own thread, which is why it posts
     * NEXT_VIEW_PAGER here instead of moving the pager directly.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case QUERY_DATA_FIRST_TIME:
                    // First page: attach the new adapter, then load the user's head image from the
                    // response.
                    pullToRefresh.setAdapter(homepageAdater);
                    setUserHeadSrc();
                    break;
                case QUERY_DATA_NOT_FIRST:
                    // Later pages: the adapter has already appended the new activities to
                    // bigActivities, so it only needs to redraw.
                    homepageAdater.notifyDataSetChanged();
                    break;
                case NEXT_VIEW_PAGER:

                    // The first NEXT_VIEW_PAGER message starts one repeating timer with a 4000 ms
                    // delay and a 4000 ms period. isFirst stops later messages from starting more
                    // timers.
                    if (currentPage == 0 && isFirst) {
                        bannerTimer = new Timer();
                        bannerTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(NEXT_VIEW_PAGER);
                            }
                        }, 4*1000, 4*1000);
                        isFirst=false;

                    }
                    // The pager adapter reports Integer.MAX_VALUE pages, so the index only ever
                    // grows. onPageSelected and the adapter map it back to a dot and an image by
                    // taking it modulo their sizes.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    break;

            }
            // Returning false means the message is not marked as handled, so Handler.handleMessage
            // still runs after this callback.
            return false;
        }
    });

    @Override
    protected void onResume() {
        super.onResume();
        updateHeadSrc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(MainActivityPullToRefresh2.this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        initData();
        setListener();
        setPullToRefreshListView();
        gifDrawable = (GifDrawable) gifImageview.getDrawable();
        gifDrawable.start();
        requireInternetData(hfdR);
        queryEveryDayTip();

    }

    private void setListener() {
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If there is no network, only a toast appears. If logged in, the profile screen
                // opens. If logged out, the login screen opens for a result, with "from" set to
                // "headsrc".
                boolean isConnect = Utils.checkNetworkConnection(MainActivityPullToRefresh2.this);
                if (isConnect) {
                    if (BaseApplication.isLogin()) {
                        Utils.startActivity(MainActivityPullToRefresh2.this, PersonalCenterActivity2.class);
                    } else {
                        Intent intent = new Intent(MainActivityPullToRefresh2.this, LoginActivity.class);
                        intent.putExtra("from", "headsrc");
                        startActivityForResult(intent, HEADSRCCLICK_LOGIN);
                    }
                } else {
                    Ts.shortToast(MainActivityPullToRefresh2.this, "请检查网络");
                }
            }
        });
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The error text works as a retry button: it shows the loading GIF again, resets to page 0
        // and hides itself before repeating the request.
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageview.setVisibility(View.VISIBLE);
                gifDrawable.start();
                hfdR.setIndexPage(String.valueOf(0));
                currentPage = 0;
                tvEmpty.setVisibility(View.GONE);
                requireInternetData(hfdR);
            }
        });
        positionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ts.longToast(MainActivityPullToRefresh2.this, "暂时只支持北京地区");
            }
        });
        pullToRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // rows start after the refresh header and the banner row
                if (position - 2 >= 0 && (footerLogoView == null || position - 2 < bigActivities.size())) {
                    goToActivitiesActivity(position - 2);
                }
            }
        });
    }

    private void goToActivitiesActivity(int position) {
        // Passes the activity's id, photo, title and description to the detail screen.
        Intent intent = new Intent(MainActivityPullToRefresh2.this, ActivitiesActivity.class);
        MainActivity2Res.ActivityListEntity.ActivityFormsEntity activityFormsEntity = bigActivities.get(position);
        intent.putExtra("activityid", activityFormsEntity.getEaiId());
        intent.putExtra("headSrc", activityFormsEntity.getPhotoSrc());
        intent.putExtra("title", activityFormsEntity.getActivityTitle());
        intent.putExtra("content", activityFormsEntity.getDescription());
        startActivity(intent);
    }

    /**
     * Copies the saved login flag, token, username and head image from shared preferences into
     * BaseApplication, so the first request carries the stored token. The placeholder pager keeps
     * viewPager non-null; setBannerAdapter replaces it with the banner row's pager before it sends
     * the first NEXT_VIEW_PAGER.
     */
    private void initData() {
        BaseApplication.setIsLogin(BaseApplication.getInstance().getSp().getBoolean("isLogin", false));
        BaseApplication.setAccessToken(BaseApplication.getInstance().getSp().getString("accessToken", null));
        BaseApplication.setUsername(BaseApplication.getInstance().getSp().getString("username", null));
        BaseApplication.setHeadSrc(BaseApplication.getInstance().getSp().getString("headsrc", null));
        currentPage = 0;
        totalPage = 1;
        hfdR = new HomeFragDataR(BaseApplication.getAccessToken(), "" + currentPage);
        viewPager = new ControlScrollViewPager(this);
    }

    private void setPullToRefreshListView() {
        // Pulling stays off until a request succeeds; onSuccess switches the mode to BOTH.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isRefreshing) {
                    isRefreshing = true;
                    pullToRefresh.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
                    pullToRefresh.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
                    pullToRefresh.getLoadingLayoutProxy(true, false).setReleaseLabel("释放立即刷新");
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
                    if (footerLogoView != null) {
                        footerLogoView.setVisibility(View.GONE);
                    }
                    pullToRefresh.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
                    pullToRefresh.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
                    pullToRefresh.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");

                    if (activityList != null) {
                        int totalPage = activityList.getTotalPage();
                        if (totalPage > currentPage + 1) {
                            hfdR.setIndexPage("" + (++currentPage));
                            requireInternetData(hfdR);
                        } else {
                            pullToRefresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // After a one-second delay, ends the pull state and shows the
                                    // logo footer. The footer is inflated and added once, then
                                    // only made visible on later pulls.
                                    pullToRefresh.onRefreshComplete();
                                    isRefreshing = false;
                                    if (footerLogoView == null) {
                                        footerLogoView = LayoutInflater.from(MainActivityPullToRefresh2.this).inflate(R.layout.footer_logo, null);
                                        pullToRefresh.getRefreshableView().addFooterView(footerLogoView);
                                    } else {
                                        footerLogoView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, 1000);
                        }
                    } else {
                        // No page has loaded yet, so nothing can follow; the pull state is simply
                        // ended on the next pass of the message queue.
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

    private void setUserHeadSrc() {
        // A null or empty head source leaves the current image in place. Otherwise the image loads
        // as a 50 dp square that is neither read from nor stored in Picasso's memory cache.
        String headSrc = (String) homeData.getHeadSrc();
        if (headSrc == null || headSrc.equals("")) {
            return;
        } else {
            int size = Utils.dp2px(this, 50);
            Picasso.with(this).load(headSrc).placeholder(R.mipmap.headicon_unlogin).resize(size, size).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(headIcon);
        }
    }

    private void requireInternetData(HomeFragDataR HFDR) {
        // With no network, no request is made: the retry text is shown, the GIF stops and pulling
        // is turned off, so the retry text is the only way to load again.
        boolean isConnect = Utils.checkNetworkConnection(MainActivityPullToRefresh2.this);
        if (isConnect) {
            ApiProvider.getHomeData(HFDR, new BaseCallback<MainActivity2Res>(MainActivity2Res.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, MainActivity2Res mainActivity2Res) {
                    // Loading UI is reset on every success, even when the status or message code
                    // rejects the body.
                    gifDrawable.stop();
                    gifImageview.setVisibility(View.GONE);
                    pullToRefresh.onRefreshComplete();
                    pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                    isRefreshing = false;
                    AFTER_QUERY = true;
                    if (statusCode == 200 && mainActivity2Res != null) {
                        homeData = mainActivity2Res;
                        // Only message code "0050" fills the list. Any other code shows the
                        // server's message and leaves the rows as they were.
                        if (mainActivity2Res.getMessageCode().equals("0050")) {
                            appBannerModels = mainActivity2Res.getAppBannerModels();
                            activityList = mainActivity2Res.getActivityList();
                            if (currentPage == 0) {
                                homepageAdater = new HomePageAdapter(appBannerModels, activityList);
                                handler.sendEmptyMessage(QUERY_DATA_FIRST_TIME);
                            } else {
                                // Appends into the same list object the adapter was built with,
                                // which getCount reads.
                                homepageAdater.addActivity(activityList.getActivityForms());
                                handler.sendEmptyMessage(QUERY_DATA_NOT_FIRST);
                            }
                        } else {
                            String message = mainActivity2Res.getMessage();
                            Ts.shortToast(MainActivityPullToRefresh2.this, message);
                        }
                    } else {
                        pullToRefresh.onRefreshComplete();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    // On failure the retry text appears. On page 0 only pull-down is offered,
                    // because nothing has loaded to page from. On a later page currentPage steps
                    // back, so loading page 2 and failing sets it to 1, and the next pull-up asks
                    // for page 2 again.
                    Ts.shortToast(MainActivityPullToRefresh2.this, "访问失败，请重新连接!");
                    tvEmpty.setVisibility(View.VISIBLE);
                    gifDrawable.stop();
                    gifImageview.setVisibility(View.GONE);

                    pullToRefresh.onRefreshComplete();
                    if (currentPage == 0) {
                        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    if (currentPage > 0) {
                        currentPage--;
                    }
                    isRefreshing = false;
                    AFTER_QUERY = true;
                }
            });
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            gifDrawable.stop();
            gifImageview.setVisibility(View.GONE);
            Ts.shortToast(MainActivityPullToRefresh2.this, "网络异常，请检查网络");
            pullToRefresh.onRefreshComplete();
            pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
            isRefreshing = false;
            AFTER_QUERY = true;
        }
    }

    /**
     * Row 0 is the banner and rows 1 to n are activities, so 5 activities give a count of 6 and
     * position 3 shows bigActivities[2]. The row data lives in the outer bigActivities field.
     * convertView is ignored, so every call inflates and binds a new row.
     */
    public class HomePageAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater.from(MainActivityPullToRefresh2.this);
        List<MainActivity2Res.AppBannerModelsEntity> appBanner;
        List<MainActivity2Res.ActivityListEntity.ActivityFormsEntity> smallActivities;

        /**
         * The first page's activity list becomes bigActivities by reference. If that list is null,
         * the rows from before are kept.
         */
        public HomePageAdapter(List<MainActivity2Res.AppBannerModelsEntity> appBanner, MainActivity2Res.ActivityListEntity itemCont) {
            this.appBanner = appBanner;
            smallActivities = itemCont.getActivityForms();
            if (smallActivities != null) {
                bigActivities = smallActivities;
            }
        }

        public void addActivity(List<MainActivity2Res.ActivityListEntity.ActivityFormsEntity> activityForms) {
            if (activityForms != null) {
                bigActivities.addAll(activityForms);
            }
        }

        @Override
        public int getCount() {
            return bigActivities.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns null; the item click handler reads bigActivities directly instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (position == 0) {
                // The banner row is rebuilt each time position 0 is drawn. setBannerAdapter then
                // resets the dots, the detail list and the pager for that new view.
                view = inflater.inflate(R.layout.activity_home_banner, null);
                PagerViewHolder pagerHolder = new PagerViewHolder(view);
                setBannerAdapter(pagerHolder, appBanner);
            } else {
                view = inflater.inflate(R.layout.activity_home_listview_item, null);
                ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                setItemView(itemViewHolder, bigActivities.get(position - 1));
            }
            return view;
        }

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
            ImageView  iconChiar;
            @Bind(R.id.joinMemberHeadIconContainer)
            LinearLayout joinMemberHeadIconContainer;
            @Bind(R.id.SignInNum)
            TextView SignInNum;
            @Bind(R.id.SignIn)
            LinearLayout SignIn;

            /**
             * Binds the fields declared above from this row's view, so they are usable right after
             * construction.
             */
            ItemViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        class PagerViewHolder {
            @Bind(R.id.vp_banner)
            ControlScrollViewPager vpBanner;
            @Bind(R.id.ll_pointerBannerGroup)
            LinearLayout llPointerBannerGroup;
            @Bind(R.id.iv_below_banner)
            ImageView ivBelowBanner;

            /**
             * Binds the pager, dot container and below-banner image from the banner row's view.
             */
            PagerViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private void setItemView(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        // Fills one activity row from its entity: photo, title, address, time range, status,
        // charge, tags, participant avatars, and the sign-up count in SignInNum.
        setItemHeadPhoto(itemViewHolder, item);
        setTitleAndDescription(itemViewHolder, item);
        setAddress(itemViewHolder, item);
        setFunctionDuration(itemViewHolder, item);
        setActivityStatus(itemViewHolder, item);
        setActivityModel(itemViewHolder, item);
        setTags(itemViewHolder, item);
        setResultSCHUsers(itemViewHolder,item);
        itemViewHolder.SignInNum.setText(""+item.getSchNums());
    }

    private void setResultSCHUsers(HomePageAdapter.ItemViewHolder itemViewHolder, final MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        // A non-null participant list hides the sign-up prompt and chair icon, then shows avatars.
        // Five or more participants show the first four avatars plus a "more" icon, so 7 gives 4
        // avatars and the icon; fewer than five show one avatar each, so 3 gives 3. A null list
        // shows the prompt and icon instead.
        List<MainActivity2Res.ActivityListEntity.ActivityFormsEntity.ResultSCHUsersEntity> joinMemberInfo = item.getResultSCHUsers();
        LinearLayout iconContainer = itemViewHolder.joinMemberHeadIconContainer;
        int radius=Utils.dp2px(this,17);
        // Each avatar is a 34 dp square with a 12 dp right margin.
        int size=Utils.dp2px(this,34);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, 0, Utils.dp2px(this,12), 0);
        if(joinMemberInfo!=null){
            itemViewHolder.SignInRightNow.setVisibility(View.GONE);
            itemViewHolder.iconChiar.setVisibility(View.GONE);
            iconContainer.removeAllViewsInLayout();
            if(joinMemberInfo.size()>=5){
                for(int i=0;i<4;i++){
                    String headsrc=null;
                    // A blank head source becomes null, so Picasso shows the square default
                    // placeholder for that participant.
                    if(joinMemberInfo.get(i).getHeadSrc()!=null){
                        if( joinMemberInfo.get(i).getHeadSrc().equals("")){
                            headsrc = null;
                        }else{
                            headsrc = joinMemberInfo.get(i).getHeadSrc();
                        }
                    }
                    RoundedImageView imageView = new RoundedImageView(this);
                    Transformation transform = new RoundedTransformationBuilder().cornerRadiusDp(2).build();
                    Picasso.with(this)
                            .load(headsrc)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .resize(size, size)
                            .placeholder(R.mipmap.headicon_default_square)
                            .centerCrop()
                            .transform(transform)
                            .into(imageView);

                    iconContainer.addView(imageView,params);
                }
                RoundedImageView imageView = new RoundedImageView(this);
                Transformation transform = new RoundedTransformationBuilder().cornerRadiusDp(2).build();
                Picasso.with(this)
                        .load(R.mipmap.icon_more)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                        .resize(size, size)
                        .centerCrop()
                        .transform(transform)
                        .into(imageView);
                iconContainer.addView(imageView, params);
            }else {
                for (int i=0;i<joinMemberInfo.size();i++){
                    String headsrc=null;
                    if(joinMemberInfo.get(i).getHeadSrc()!=null){
                        if( joinMemberInfo.get(i).getHeadSrc().equals("")){
                            headsrc = null;
                        }else {
                            headsrc = joinMemberInfo.get(i).getHeadSrc();
                        }
                    }
                    RoundedImageView imageView = new RoundedImageView(this);
                    Transformation transform = new RoundedTransformationBuilder().cornerRadiusDp(2).build();
                    Picasso.with(this)
                            .load(headsrc)
                            .resize(size,size)
                            .centerCrop()
                            .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.headicon_default_square)
                            .transform(transform)
                            .into(imageView);
                    iconContainer.addView(imageView,params);
                }
            }
        }else{
            itemViewHolder.SignInRightNow.setVisibility(View.VISIBLE);
            itemViewHolder.iconChiar.setVisibility(View.VISIBLE);
        }
            itemViewHolder.SignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With at least one participant, tapping opens the participant list for this
                    // activity id. Otherwise, only status 1 opens sign-up, with the fee, the
                    // formatted start and end time range, the count and the title; any other
                    // status shows a toast. A non-null but empty list hides the prompt, yet still
                    // takes this sign-up branch.
                    if(item.getResultSCHUsers()!=null&&item.getResultSCHUsers().size()!=0){
                        Intent intent=new Intent(MainActivityPullToRefresh2.this,GoWithActivity.class);
                        intent.putExtra("eaiid",item.getEaiId());
                        startActivity(intent);
                    }else{
                        if( item.getActivityStatus()==1){
                            Intent intent=new Intent(MainActivityPullToRefresh2.this,SignInActivity.class);
                            intent.putExtra("activitycost",item.getActivityFees());
                            intent.putExtra("activitytime",Utils.parseDate2YMDHm(item.getStartTime())+" - "+Utils.parseDate2YMDHm(item.getEndTime()));
                            intent.putExtra("activitynum",item.getSchNums());
                            intent.putExtra("activitytitle",item.getActivityTitle());
                            startActivity(intent);
                        }else {

                            Ts.shortToast(MainActivityPullToRefresh2.this,"该活动暂时不能报名");
                        }
                    }
                }
            });
    }

    private void setTags(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        // typeNames must be non-null, since toString is called on it before the size check.
        List<String> typeNames = item.getTypeNames();
        Log.e("TAG", "typeNames" + typeNames.toString());
        // Caps the tag count at three, so 5 tags fill tv1 to tv3 with the first three, and 1 tag
        // fills tv1 and blanks the other two.
        int n = 0;
        if (typeNames.size() <= 3) {
            n = typeNames.size();
        } else {
            n = 3;
        }
        switch (n) {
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

    private void setActivityModel(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        // Models 1, 2 and 3 each set a label and a colour; models 2 and 3 show the fee with
        // different suffixes. Any other value leaves the charge text as the layout set it.
        switch (item.getActivityModel()) {
            case 1:
                itemViewHolder.charge.setText("免费");
                itemViewHolder.charge.setTextColor(Color.rgb(0x00, 0xAF, 0xEC));
                break;
            case 2:
                itemViewHolder.charge.setText("￥" + item.getActivityFees() + "【费】");
                itemViewHolder.charge.setTextColor(Color.rgb(0xF7, 0x7C, 0x7C));
                break;
            case 3:
                itemViewHolder.charge.setText("￥" + item.getActivityFees() + "【佣】");
                itemViewHolder.charge.setTextColor(Color.rgb(0x33, 0xCC, 0x99));
                break;
        }
    }

    private void setActivityStatus(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        // Statuses -1, 0 and 4 all show the finished image. Status 1 depends on isCurPraise. A
        // status not listed here leaves the layout's own image.
        switch (item.getActivityStatus()) {
            case -1:
                itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_finished);
                break;
            case 0:
                itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_finished);
                break;
            case 1:
                if (item.isCurPraise()) {
                    itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_already_signin);
                } else {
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

    private void setFunctionDuration(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        String startMM = Utils.parseDate2MM(startTime);
        String startDD = Utils.parseDate2DD(startTime);
        String endMM = Utils.parseDate2MM(endTime);
        String endDD = Utils.parseDate2DD(endTime);
        String startTimeFormated = startMM + "月" + startDD + "日" + " " + Utils.parseDate2HHmm(startTime);
        String endTimeFormated;
        // When the start and end share month and day, the end shows only its hour-and-minute part;
        // otherwise the end repeats the full month, day and time format of the start.
        if (startMM.equals(endMM) && startDD.equals(endDD)) {
            endTimeFormated = Utils.parseDate2HHmm(endTime);
        } else {
            endTimeFormated = endMM + "月" + endDD + "日" + " " + Utils.parseDate2HHmm(endTime);
        }
        itemViewHolder.time.setText(startTimeFormated + " -- " + endTimeFormated);
    }

    private void setAddress(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        String address = item.getActivityAddress();
        String addressText;
        // Only a null address gets the placeholder text; an empty string is shown as it is.
        if (address == null) {
            addressText = "暂无";
        } else {
            addressText = address;
        }
        itemViewHolder.location.setText(addressText);
    }

    private void setTitleAndDescription(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        itemViewHolder.title.setText(item.getActivityTitle());
    }

    private void setItemHeadPhoto(HomePageAdapter.ItemViewHolder vholder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        DisplayMetrics matrix = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(matrix);
        // The photo fills the screen width at half that height, so a 1080 px wide screen gives a
        // 1080×540 image.
        int width = matrix.widthPixels;
        int height = width / 2;
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        vholder.ivHead.setLayoutParams(params);
        Picasso.with(this)
                .load(item.getPhotoSrc())
                .resize(width, height)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder)
                .into(vholder.ivHead);
    }

    private void setBannerAdapter(HomePageAdapter.PagerViewHolder holder, final List<MainActivity2Res.AppBannerModelsEntity> appBanner) {
        // Splits the banners by showCode. Code 1 adds a pager image, a dot and a bannerDetailList
        // entry. Any other code loads into the single image below the banner, so the last such
        // entry is the one that stays. The dot count is the number of shown banners before
        // padding.
        viewPager = holder.vpBanner;
        bannerDetailList.clear();
        previousPosition = 0;
        final LinearLayout pointerLayout = holder.llPointerBannerGroup;
        ImageView imageViewBelowBanner = holder.ivBelowBanner;
        final List<ImageView> bannerImageViewList = new ArrayList<>();
        int totalPage = 0;
        int totalPoint = 0;
        for (int i = 0; i < appBanner.size(); i++) {
            MainActivity2Res.AppBannerModelsEntity appBannerModelsEntity = appBanner.get(i);
            if (appBannerModelsEntity.getShowCode() == 1) {
                ImageView iv = new ImageView(MainActivityPullToRefresh2.this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(MainActivityPullToRefresh2.this)
                        .load(appBannerModelsEntity.getPhotoSrc())
                        .resize(640, 320)
                        .centerInside()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.mipmap.placeholder)
                        .error(R.mipmap.placeholder)
                        .into(iv);
                bannerImageViewList.add(iv);
                bannerDetailList.add(appBanner.get(i));
                // totalPoint stays 0, so this check passes for every shown banner, and each one
                // adds exactly one dot.
                if (i >= totalPoint) {
                    totalPage++;
                    View pointView = new View(MainActivityPullToRefresh2.this);
                    int pointRadio = Utils.dp2px(MainActivityPullToRefresh2.this, 6);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointRadio, pointRadio);
                    params.leftMargin = pointRadio;
                    pointView.setLayoutParams(params);
                    pointView.setEnabled(false);
                    pointView.setBackgroundResource(R.drawable.point_bg);
                    pointerLayout.addView(pointView);
                }
            } else {
                Picasso.with(MainActivityPullToRefresh2.this)
                        .load(appBannerModelsEntity.getPhotoSrc())
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(imageViewBelowBanner);
            }
        }
        // Enables the first dot as the initial selection. This needs at least one banner with
        // showCode 1, or there is no child to enable.
        pointerLayout.getChildAt(previousPosition).setEnabled(true);
        // Small sets are padded with copies: 1 image becomes 5 views, 2 become 4 and 3 become 6.
        // Positions are mapped modulo the list size, so padding gives neighbouring live pages
        // distinct ImageView objects, since a view can have only one parent.
        if (bannerImageViewList.size() <= 3) {
            if (bannerImageViewList.size() == 1) {
                for (int i = 0; i < 4; i++) {
                    ImageView iv = new ImageView(MainActivityPullToRefresh2.this);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(MainActivityPullToRefresh2.this)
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
                    ImageView iv = new ImageView(MainActivityPullToRefresh2.this);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(MainActivityPullToRefresh2.this)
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
                    ImageView iv = new ImageView(MainActivityPullToRefresh2.this);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(MainActivityPullToRefresh2.this)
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
        viewPagerAdapter = new EFTHomeFragVpAdapter(MainActivityPullToRefresh2.this, secondVPDataList);
        viewPager.setAdapter(viewPagerAdapter);
        // 实例化一个自定义的Scroller
        try {
            // Swaps ViewPager's private scroller, by reflection, for a FixedSpeedScroller with an
            // accelerating interpolator, so page moves use that scroller's timing. If the field
            // cannot be set, the error is printed and the default scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts auto-advance once. That first message also starts the repeating timer.
        if (isFirst) {
            handler.sendEmptyMessage(NEXT_VIEW_PAGER);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // An empty banner list has no dots to switch.
                if (appBanner == null || appBanner.size() == 0) {
                    return;
                }
                // Moves the enabled dot to the position modulo the dot count and keeps that index.
                // For example, 2 banners padded to 4 views means page 5 lights dot 1.
                pointerLayout.getChildAt(previousPosition).setEnabled(false);
                pointerLayout.getChildAt(position % pointerLayout.getChildCount()).setEnabled(true);
                previousPosition = position % pointerLayout.getChildCount();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Gives the pager an effectively endless page count and maps each page to imgList[position %
     * size]. POSITION_NONE makes ViewPager recreate every page when the data changes. Pages are
     * identified by the ImageView itself, which instantiateItem returns.
     */
    class EFTHomeFragVpAdapter extends PagerAdapter {
        private List<ImageView> imgList;
        private LayoutInflater mInflater;

        public EFTHomeFragVpAdapter(Context context, List<ImageView> imageList) {
            this.imgList = imageList;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imgList.get(position % imgList.size()));
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            // For example, page 7 with 5 views uses view 2. One ImageView serves many page
            // positions.
            View imageView = imgList.get(position % imgList.size());
            ((ViewPager) container).addView(imageView, 0);
            // The listener is set again on each instantiate, so a tap uses the position of the
            // page that most recently took this view. With 2 banners padded to 4 views, page 3
            // looks up bannerDetailList[1].
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "Banner clicked");
                        // isDetail 1 opens detailSrc as a URL. isDetail 2 parses detailSrc as an
                        // integer activity id, so it must be numeric text. Other values do
                        // nothing.
                        if (bannerDetailList.get(position % bannerDetailList.size()).getIsDetail() == 1) {
                            Intent intent = new Intent(MainActivityPullToRefresh2.this, BannerClickedActivity.class);
                            intent.putExtra("url", (String) bannerDetailList.get(position % bannerDetailList.size()).getDetailSrc());
                            Log.e("TAG", "url" + "  :" + bannerDetailList.get(position % bannerDetailList.size()).getDetailSrc());
                            startActivity(intent);
                        }
                    if (bannerDetailList.get(position % bannerDetailList.size()).getIsDetail() == 2) {
                        Intent intent = new Intent(MainActivityPullToRefresh2.this, ActivitiesActivity.class);
                        intent.putExtra("activityid", Integer.parseInt((String) bannerDetailList.get(position % bannerDetailList.size()).getDetailSrc()));
                        startActivity(intent);
                    }
                }
            });
            return imageView;
        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast and records the time; a second press within 2000 ms ends
        // the process. Presses at t and t+1500 exit; a press at t+2500 shows the toast again.
        if (System.currentTimeMillis() - time > 2000) {
            Ts.shortToast(this, "再按一次退出应用");
            time = System.currentTimeMillis();
        } else {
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
        // The timer is cancelled first so it stops posting NEXT_VIEW_PAGER. The handler's queue is
        // then cleared so no pending message touches the pager after destruction. After that the
        // views are unbound and the GIF's memory is released.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        gifDrawable.recycle();
    }

    private void queryEveryDayTip() {
        // The request is made only when a network connection exists, and a failure does nothing.
        // On success the dialog is shown even if the body is null.
        String url = UrlConstants.getSURL() + "lore/queryEverydayLoreList";
        if (Utils.checkNetworkConnection(this)) {
            ApiProvider.getEveryDayTip(url, new BaseCallback<EveryDayTipRes>(EveryDayTipRes.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, final EveryDayTipRes everyDayTipRes) {
                    showEveryDayTip(everyDayTipRes);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                }
            });
        }
    }

    private void showEveryDayTip(EveryDayTipRes everyDayTipRes) {
        // Without tip entries, the dialog still opens with an empty title and content.
        List<EveryDayTipRes.EverydayLoreModelsEntity> everydayLoreModels = null;
        if (everyDayTipRes != null) {
            everydayLoreModels = everyDayTipRes.getEverydayLoreModels();
        }
        View view = getLayoutInflater().inflate(R.layout.everydaytip, null);
        view.setMinimumHeight(Utils.dp2px(this, 430));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Touching outside does not dismiss the dialog. The cancel button, shown after one second,
        // closes it.
        dialog.setCanceledOnTouchOutside(false);
        // show runs before setContentView, so the custom layout replaces the AlertDialog's own
        // content instead of being overwritten when the dialog is created.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.8f;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(view);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.everydayTipDialog);
        final ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        ImageView picture = (ImageView) view.findViewById(R.id.imageview);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView sourceView = (TextView) view.findViewById(R.id.source);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        String source = "";
        String titleString = "";
        String contentString = "";
        // Only the first tip entry is shown.
        if (everydayLoreModels != null && !everydayLoreModels.isEmpty() && everydayLoreModels.get(0) != null) {
            source = everydayLoreModels.get(0).getLoreSrc();
            titleString = everydayLoreModels.get(0).getLoreTitle();
            contentString = everydayLoreModels.get(0).getLoreContent();
        }
        if(source!=null&&source.equals("")){

        }
        Picasso.with(this)
                .load(UrlConstants.getSSURL() + "document/image/2016-03-07/49b25c6d-423f-4391-b59b-5367c01eb3be.png")
                .resize(Utils.dp2px(this, 280), Utils.dp2px(this, 190))
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(picture);
        title.setText(titleString);
        content.setText(contentString);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A single one-second countdown reveals the cancel button with the modal_in animation when
        // it finishes.
        CountDownTimer timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                cancel.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(MainActivityPullToRefresh2.this, R.anim.modal_in);
                cancel.setAnimation(animation);
            }
        };
        timer.start();
    }

    private void updateHeadSrc() {
        // An empty head source becomes null, so Picasso shows the logged-out placeholder. A null
        // source gives the same result.
        String headSrc = BaseApplication.getHeadSrc();
        int size = Utils.dp2px(context, 50);
        if (headSrc != null && headSrc.equals("")) {
            headSrc = null;
        }
        Picasso.with(context).load(headSrc)
                .resize(size, size)
                .placeholder(R.mipmap.headicon_unlogin)
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(headIcon);
    }
}

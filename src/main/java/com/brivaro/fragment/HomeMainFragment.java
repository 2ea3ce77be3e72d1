/*
 * Shows a pull-to-refresh list whose first row is an endless, auto-scrolling banner with up to
 * nine category shortcuts; the other rows are activity cards. It can also show a daily-tip dialog.
 * onCreateView starts a loading GIF and a 5-second watchdog, then calls requireInternetData. Its
 * callback builds a new HomePageAdapter for page 0 or appends to the shared bigActivities list,
 * then posts to handler so the list updates there. currentPage, isRefreshing and the list mode
 * change together across refresh callbacks. handler and bannerTimer page the banner until
 * onDestroyView stops them.
 */
package com.brivaro.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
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
import android.view.animation.LinearInterpolator;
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
import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.activity.BannerClickedActivity;
import com.brivaro.activity.GoWithActivity;
import com.brivaro.activity.LoginActivity;
import com.brivaro.activity.MainActivityPullToRefresh2;
import com.brivaro.activity.PersonalCenterActivity2;
import com.brivaro.activity.SortActivity;
import com.brivaro.activity.ThemeActivity;
import com.brivaro.beans.request.HomeFragDataR;
import com.brivaro.beans.response.EveryDayTipRes;
import com.brivaro.beans.response.MainActivity2Res;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.CircleImageView;
import com.brivaro.widget.ControlScrollViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.nineoldandroids.animation.FloatEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.util.Property;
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

public class HomeMainFragment extends Fragment {
    /**
     * These are request codes for login started from this screen.
     */
    public static final int ONITEMCLICK_LOGIN = 1001;
    public static final int HEADSRCCLICK_LOGIN = 1002;
    public static final int ONITEMCLICK_LOGIN_SUCCESS = 1101;
    public static final int HEADSRCCLICK_LOGIN_SUCESS = 1102;
    private GifImageView gifImageview;
    private PullToRefreshListView pullToRefresh;
    private TextView tvEmpty;
    private LinearLayout positionLl;
    private ImageView title;
    private CircleImageView headIcon;
    private View statusBarPlaceHolder;
    /**
     * Banner list from the latest successful response. The adapter is built with this same list
     * reference.
     */
    private List<MainActivity2Res.AppBannerModelsEntity> appBannerModels = new ArrayList<>();
    /**
     * Activity part of the latest successful response. Its getTotalPage value limits how far
     * pull-up loading goes.
     */
    private MainActivity2Res.ActivityListEntity activityList;
    private MainActivity2Res homeData;
    /**
     * Request object reused for every home-data call. Between calls only its page index is
     * changed.
     */
    private HomeFragDataR hfdR;
    private HomePageAdapter homepageAdater;
    /**
     * Set to true after every outcome of a data query: success, failure or no network.
     */
    private boolean AFTER_QUERY = false;
    /**
     * Guards the pull callbacks so that a second pull is ignored while a request is in flight.
     * Each outcome of requireInternetData sets it back to false.
     */
    private boolean isRefreshing = false;
    /**
     * Zero-based index of the last page requested, sent to the server as a string through hfdR. It
     * is advanced before a load-more request and moved back on failure. The success path checks it
     * to choose between building a new adapter and appending.
     */
    private int currentPage;
    /**
     * Index of the indicator dot that is currently enabled. It is reset to 0 each time the banner
     * is rebuilt.
     */
    int previousPosition = 0;
    private ControlScrollViewPager viewPager;
    private EFTHomeFragVpAdapter viewPagerAdapter;
    private GifDrawable gifDrawable;
    private long time;
    /**
     * All activity cards shown below the banner. After a first-page response it is the response's
     * own list, later pages are appended to it, and list row k shows element k-1.
     */
    List<MainActivity2Res.ActivityListEntity.ActivityFormsEntity> bigActivities = new ArrayList<>();
    private FixedSpeedScroller mScroller;
    private MediaController mc;
    private int totalPage;
    /**
     * Views backing the banner pager, including any padded copies.
     */
    private List<ImageView> secondVPDataList = new ArrayList<>();
    private CountDownTimer countDownTimer;
    /**
     * Holds banners with showCode 1, in the order added. The banner click handler reads it by
     * pager position modulo its own size.
     */
    List<MainActivity2Res.AppBannerModelsEntity> bannerDetailList = new ArrayList();
    /**
     * Banner entries with showCode 3, rebuilt on each banner bind. Only the first nine of them
     * fill the category shortcuts.
     */
    public List<MainActivity2Res.AppBannerModelsEntity> sortList;
    /**
     * What-codes for handler: first page loaded, a further page appended, and one banner paging
     * step. The daily tip uses 1234.
     */
    private static final int QUERY_DATA_FIRST_TIME = 0x1;
    private static final int QUERY_DATA_NOT_FIRST = 0x2;
    private static final int NEXT_VIEW_PAGER = 0x3;
    /**
     * Footer shown when no page is left. It stays null until the end of the list is first reached,
     * and item-click filtering depends on whether it exists.
     */
    private View footerLogoView = null;
    private ProgressBar progressBar;
    private void setUserHeadSrc(){
        //数据加载完毕后才取头像src,以免无法显示
        String headSrc = (String) homeData.getHeadSrc();
        // The head icon is loaded from homeData as a 50dp square and skips Picasso's memory cache.
        // A null or empty source leaves the view unchanged.
        if (headSrc != null&&!headSrc.equals("")) {
            int i = Utils.dp2px(getActivity(), 50);
            Picasso.with(getActivity()).load(headSrc).placeholder(R.mipmap.headicon_unlogin).resize(i, i).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(headIcon);
        }
    }
    /**
     * Reads the platform's status_bar_height dimension by name. It returns 0 when the resource is
     * not found, so the placeholder then keeps its layout height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. initView must run before anything touches the view fields, and
        // initData creates hfdR before the first request. countDownTimer is created before
        // requireInternetData because that method starts it.
        View view = inflater.inflate(R.layout.activity_main2, container, false);
        initView(view);
        // From API 19 on, the status-bar placeholder's layout height grows by the status bar
        // height. For example, 10px becomes 73px on a device reporting a 63px bar.
        if (Build.VERSION.SDK_INT>= 19)
        {
            ViewGroup.LayoutParams layoutParams = statusBarPlaceHolder.getLayoutParams();
            int height = layoutParams.height;
            height+=getStatusBarHeight();
            layoutParams.height = height;
            statusBarPlaceHolder.setLayoutParams(layoutParams);
        }
        initData();
        setListener();
        setPullToRefreshListView();
        // The GIF from the layout plays while a request is running, and each request outcome stops
        // it.
        gifDrawable = (GifDrawable) gifImageview.getDrawable();
        gifDrawable.start();
            // Watchdog: when it finishes and the loading GIF is still running, meaning no response
            // yet, it hides the GIF, allows pull-down and sends the page-0 request again. That
            // call starts this timer again, but with the GIF now stopped, the next onFinish does
            // nothing unless a pull or a retry has restarted the GIF.
            countDownTimer= new CountDownTimer(5000,5000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (gifDrawable.isRunning()) {
                        gifDrawable.stop();
                        gifDrawable.reset();
                        gifImageview.setVisibility(View.INVISIBLE);
                        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        hfdR.setIndexPage("0");
                        requireInternetData(hfdR);
                    }
                }
            }.start();
        requireInternetData(hfdR);
            // The daily tip is requested one second after the view is created, and only when a
            // network connection exists at creation time.
            if (Utils.checkNetworkConnection(getActivity())) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryEveryDayTip();
                    }
                },1000);
            }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops banner auto-scroll: it cancels the repeating timer, drops queued paging steps and
        // resets isFirst. The next banner bind then starts a fresh timer.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        isFirst = true;
        handler.removeMessages(NEXT_VIEW_PAGER);
    }
    /**
     * Fetches the daily tip and passes the result to handler as message 1234, so the dialog is
     * built on the handler's thread. A failure is only logged, and no dialog appears.
     */
    private void queryEveryDayTip(){
        String url = UrlConstants.getSURL()+"lore/queryEverydayLoreList";
        ApiProvider.getEveryDayTip(url, new BaseCallback<EveryDayTipRes>(EveryDayTipRes.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, EveryDayTipRes everyDayTipRes) {
                Message message = Message.obtain();
                message.what = 1234;
                message.obj = everyDayTipRes;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Log.e("TAg", "Failed");
            }
        });
    }
    /**
     * True until the first banner step has run. setBannerAdapter sends that first step only while
     * this is true, so rebinding the banner row does not stack timers.
     */
    private boolean isFirst= true;
    private Timer bannerTimer;
    /**
     * Handler(Callback) binds to the looper of the thread that creates the fragment. Timer ticks
     * and network callbacks post here so that view updates happen on that thread.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case NEXT_VIEW_PAGER:
                // The repeating timer is created only on the first step, and only while
                // currentPage is 0. It then sends a step every 4000 ms from its own thread, and
                // each step moves the pager one page forward. Because the pager count is
                // Integer.MAX_VALUE, adding 1 does not run out of pages.
                if (currentPage == 0&& isFirst) {
                    bannerTimer = new Timer();
                    bannerTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(NEXT_VIEW_PAGER);
                        }
                    },4000,4000);
                    isFirst = false;
                }
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
                case QUERY_DATA_FIRST_TIME:
                    // Setting the adapter shows the banner row and the first cards. The head icon
                    // is loaded here because the request callback has just assigned homeData.
                    pullToRefresh.setAdapter(homepageAdater);
                    setUserHeadSrc();
                    break;
                case QUERY_DATA_NOT_FIRST:
                    // The appended cards are already in bigActivities, so this only redraws the
                    // list.
                    homepageAdater.notifyDataSetChanged();
                    break;
                case 1234:
                    EveryDayTipRes everyDayTipRes = (EveryDayTipRes) msg.obj;
                    showEveryDayTip(everyDayTipRes);
                    break;
            }
        return false;
        }
    });
    /**
     * Builds the daily-tip dialog from the first entry of the response only. A null response, a
     * null or empty list, or a null first entry leaves the title, content and image source empty.
     */
    private void showEveryDayTip(EveryDayTipRes everyDayTipRes) {
        List<EveryDayTipRes.EverydayLoreModelsEntity> everydayLoreModels = null;
        if (everyDayTipRes != null) {
            everydayLoreModels = everyDayTipRes.getEverydayLoreModels();
        }
        View view = getActivity().getLayoutInflater().inflate(R.layout.everydaytip, null);
        view.setMinimumHeight(Utils.dp2px(getActivity(), 430));
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // Touches outside the dialog are ignored; the close icon is what dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        // show() comes before the window setup and setContentView. AlertDialog installs its own
        // content when it is first shown, and setting the view afterwards replaces that content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims what is behind the dialog by 0.8, and the FLAG_DIM_BEHIND flag below turns the
        // dimming on.
        params.dimAmount = (float) 0.8;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(view);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.everydayTipDialog);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        final ImageView picture = (ImageView) view.findViewById(R.id.imageview);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvContent = (TextView) view.findViewById(R.id.content);
        final TextView sourceTv = (TextView) view.findViewById(R.id.source);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        String source = "";
        String tTitle = "";
        String tContent = "";
        if (everydayLoreModels != null && !everydayLoreModels.isEmpty()) {
            if (everydayLoreModels.get(0)!=null) {
                source = everydayLoreModels.get(0).getLoreSrc();
                tTitle = everydayLoreModels.get(0).getLoreTitle();
                tContent = everydayLoreModels.get(0).getLoreContent();
            }
        }
        // Picasso rejects an empty path, so an empty source is turned into null. Picasso accepts
        // null and the image view is just left without a loaded picture.
        if (source!=null&&source.equals("")) {
            source = null;
        }
        Picasso.with(getActivity())
                .load(source)
                .resize(Utils.dp2px(getActivity(), 280), Utils.dp2px(getActivity(), 190))
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                .into(picture);
        tvTitle.setText(tTitle);
        tvContent.setText(tContent);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // After one second the close icon is made visible and plays the modal_in animation.
        CountDownTimer cdt = new CountDownTimer(1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                cancel.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.modal_in);
                cancel.setAnimation(animation);
            }
        };
        cdt.start();
        // The shimmering text is whatever the source TextView already holds from the layout, and
        // the span covers all of it.
        final String text = sourceTv.getText().toString();
        final AnimatedColorSpan span = new AnimatedColorSpan(getActivity());
        final SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(span, 0, text.length(), 0);
        // Drives the span's offset from 0 to 100, linearly over 180000 ms, repeating forever. Each
        // update sets the spannable again so the TextView redraws with the shifted gradient.
        // Dismissing the dialog cancels the animation.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(span, ANIMATED_COLOR_SPAN_FLOAT_PROPERTY, 0, 100);
        objectAnimator.setEvaluator(new FloatEvaluator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
           @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sourceTv.setText(spannableString);
            }
        });
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(180000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                objectAnimator.cancel();
            }
        });
    }

    /**
     * Lets ObjectAnimator read and write the span's translateXPercentage through direct calls. The
     * name string is only a label.
     */
    private static final Property<AnimatedColorSpan, Float> ANIMATED_COLOR_SPAN_FLOAT_PROPERTY =
            new Property<AnimatedColorSpan, Float>(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY") {
                @Override
                public void set(AnimatedColorSpan object, Float value) {
                    object.setTranslateXPercentage(value);
                }

                @Override
                public Float get(AnimatedColorSpan object) {
                    return object.getTranslateXPercentage();
                }
            };

    /**
     * A text style that paints characters with a mirrored gradient of the colors in
     * R.array.rainbow. The gradient is shifted sideways by translateXPercentage times its width.
     */
    private static class AnimatedColorSpan extends CharacterStyle implements UpdateAppearance {

        private final int[] colors;

        private Shader shader = null;
        private Matrix matrix = new Matrix();

        private float translateXPercentage = 0;

        public AnimatedColorSpan(Context context) {
            super();
            this.colors = context.getResources().getIntArray(R.array.rainbow);
        }

        /**
         * Used to animate the movement of the gradient.
         */
        public void setTranslateXPercentage(float percentage) {
            this.translateXPercentage = percentage;
        }

        public float getTranslateXPercentage() {
            return translateXPercentage;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setStyle(Paint.Style.FILL);
            // The gradient width is the text size times the number of colors; for example, 40px
            // text with 6 colors gives 240px. The gradient is built vertically, then rotated 90
            // degrees to run horizontally. MIRROR repeats it back and forth, so any offset stays
            // colored; with width 240, a value of 2.5 shifts it by 600px.
            final float width = paint.getTextSize() * colors.length;
            // The shader is built once, from the first width seen. A later text-size change only
            // alters the translation step, not the gradient's length.
            if (shader == null) {
                shader = new LinearGradient(0, 0, 0, width, colors, null, Shader.TileMode.MIRROR);
            }
            // Resetting on each draw keeps the rotation and translation from stacking on top of
            // the previous frame's.
            matrix.reset();
            matrix.setRotate(90);
            matrix.postTranslate(translateXPercentage * width, 0);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }
    }

    private void initView(View view) {
        gifImageview = (GifImageView) view.findViewById(R.id.gifImageview);
        pullToRefresh = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        positionLl = (LinearLayout) view.findViewById(R.id.position_ll);
        title = (ImageView) view.findViewById(R.id.title);
        headIcon = (CircleImageView) view.findViewById(R.id.head_icon);
        statusBarPlaceHolder = view.findViewById(R.id.statusbarPlaceHolder);
    }
    /**
     * Reloads the head icon from the avatar stored in the application object. An empty value
     * becomes null, so Picasso shows the logged-out placeholder instead of rejecting the path.
     */
    private void updateHeadSrc(){
        String headSrc = BaseApplication.getInstance().getHeadSrc();
        int i = Utils.dp2px(getActivity(), 50);
        if (headSrc!=null&&headSrc.equals("")) {
            headSrc = null;
        }
        Picasso.with(MainActivityPullToRefresh2.context).load(headSrc).resize(i, i).placeholder((R.mipmap.headicon_unlogin)).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(headIcon);
    }

    /**
     * Starts at page 0 with the stored access token. The ControlScrollViewPager created here is
     * replaced by the banner row's own pager in setBannerAdapter.
     */
    private void initData() {
        currentPage = 0;
        totalPage = 1;
        hfdR = new HomeFragDataR(BaseApplication.getInstance().getAccessToken(), currentPage + "");
        viewPager = new ControlScrollViewPager(getActivity());
    }

    private void setListener() {
        // Needs a network connection. A logged-in user goes to the personal center. Otherwise
        // login starts for a result with HEADSRCCLICK_LOGIN and from=headsrc.
        headIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.checkNetworkConnection(getActivity())) {
                            if (BaseApplication.isLogin()) {
                                Utils.startActivity(getActivity(), PersonalCenterActivity2.class);
                            } else {
                                Intent intentT = new Intent(getActivity(), LoginActivity.class);
                                intentT.putExtra("from", "headsrc");
                                startActivityForResult(intentT, HEADSRCCLICK_LOGIN);
                            }
                        } else {
                            Ts.shortToast(getActivity(), "请检查网络");
                        }
                    }
                }
        );
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The empty-state text also works as a retry button: it restarts the GIF, resets to page 0
        // and requests again.
        tvEmpty.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gifImageview.setVisibility(View.VISIBLE);
                        gifDrawable.start();
                        hfdR.setIndexPage(String.valueOf(0));
                        currentPage = 0;
                        tvEmpty.setVisibility(View.GONE);
                        requireInternetData(hfdR);
                    }
                }
        );
        // Shows a region notice, then opens ThemeActivity in every case.
        positionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ts.longToast(getActivity(), "暂时只支持北京地区");
                startActivity(new Intent(getActivity(), ThemeActivity.class));
            }
        });
        pullToRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are two ahead of bigActivities indexes, so position 2 opens
                // bigActivities[0]. Once the footer logo exists, a position past the last card,
                // such as the footer itself, is ignored.
                if (footerLogoView==null||position-2<bigActivities.size()) {
                    goToActivitiesActivity(position-2);
                }
            }
        });
    }

    /**
     * Opens the activity detail for bigActivities[position], passing its id, photo, title and
     * description as extras. position must be a valid index into bigActivities.
     */
    private void goToActivitiesActivity(int position) {
        Intent intent = new Intent(getActivity(), ActivitiesActivity.class);
        MainActivity2Res.ActivityListEntity.ActivityFormsEntity activityFormsEntity = bigActivities.get(position);
        intent.putExtra("activityid",activityFormsEntity.getEaiId());
        intent.putExtra("headSrc", activityFormsEntity.getPhotoSrc());
        intent.putExtra("title",activityFormsEntity.getActivityTitle());
        intent.putExtra("content", activityFormsEntity.getDescription());
        startActivity(intent);
    }

    private void setPullToRefreshListView() {
        // Pulling is disabled until the first request outcome, and each outcome then sets the
        // mode.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarts from page 0 with the GIF showing. Because currentPage is 0, the success
                // path then builds a new adapter.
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
                // Hides the end-of-list footer while loading, then either requests the next page
                // or shows the footer again.
                if (!isRefreshing) {
                    isRefreshing = true;
                    if (footerLogoView!=null) {
                        footerLogoView.setVisibility(View.GONE);
                    }
                    pullToRefresh.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
                    pullToRefresh.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
                    pullToRefresh.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");
                    if (activityList != null) {
                        // Pages are zero-based. With totalPage 3 and currentPage 1, the test 3 > 2
                        // holds and page 2 is requested; at currentPage 2 it fails, and the
                        // end-of-list branch runs.
                        if (activityList.getTotalPage() > currentPage + 1) {
                            // currentPage is moved forward before the request is sent, and a
                            // failure moves it back.
                            hfdR.setIndexPage(++currentPage + "");
                            requireInternetData(hfdR);
                        }else {
                                // No pages are left. After one second the refresh indicator closes
                                // and the footer logo appears. It is added as a list footer the
                                // first time only; later calls just make it visible again.
                                pullToRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        pullToRefresh.onRefreshComplete();
                                        isRefreshing = false;
                                        if (footerLogoView==null) {
                                            footerLogoView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_logo,null);
                                            pullToRefresh.getRefreshableView().addFooterView(footerLogoView);
                                        }else {
                                            footerLogoView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }, 1000);
                        }
                    } else {
                        // With no response yet there is nothing to page, so the refresh is simply
                        // closed in a posted runnable.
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

    /**
     * Sends HFDR if a network connection exists. Otherwise it shows the empty-state retry text,
     * stops the GIF and disables pulling. Every outcome clears isRefreshing and closes the refresh
     * indicator, so the pull handlers accept the next pull.
     */
    private void requireInternetData(HomeFragDataR HFDR) {
        if (Utils.checkNetworkConnection(getActivity())) {
            // Starts the 5-second watchdog created in onCreateView.
            countDownTimer.start();
            ApiProvider.getHomeData(HFDR, new BaseCallback<MainActivity2Res>(MainActivity2Res.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, MainActivity2Res mainActivity2Res) {
                    gifDrawable.stop();
                    gifImageview.setVisibility(View.GONE);
                    pullToRefresh.onRefreshComplete();
                    pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                    isRefreshing = false;
                    AFTER_QUERY = true;
                    // Only a 200 status with a body is used. messageCode "0050" marks data to
                    // show; any other code shows the server's message as a toast and leaves the
                    // list unchanged.
                    if (statusCode == 200 && mainActivity2Res != null) {
                        homeData = mainActivity2Res;
                        if (mainActivity2Res.getMessageCode().equals("0050")) {
                            appBannerModels = mainActivity2Res.getAppBannerModels();
                            activityList = mainActivity2Res.getActivityList();
                            // Page 0 replaces the adapter and, with it, bigActivities. A later
                            // page appends its cards to the existing list instead.
                            if (currentPage == 0) {
                                homepageAdater = new HomePageAdapter(appBannerModels, activityList);
                                handler.sendEmptyMessage(QUERY_DATA_FIRST_TIME);
                            } else {
                                homepageAdater.addActivity(activityList.getActivityForms());
                                handler.sendEmptyMessage(QUERY_DATA_NOT_FIRST);
                            }
                        } else {
                            Ts.shortToast(getActivity(), mainActivity2Res.getMessage());
                        }
                    } else {
                        pullToRefresh.onRefreshComplete();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    Ts.shortToast(getActivity(), "访问失败，请重新连接!");
                    // The empty-state text is shown on any failure, even when earlier cards are
                    // still listed.
                    tvEmpty.setVisibility(View.VISIBLE);
                    gifDrawable.stop();
                    gifImageview.setVisibility(View.GONE);
                    pullToRefresh.onRefreshComplete();
                    // A failed first page allows only pull-down. A failed later page moves
                    // currentPage back, so the next pull-up asks for the same page again.
                    if (currentPage == 0) {
                        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        currentPage--;
                        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    isRefreshing = false;
                    AFTER_QUERY = true;
                }
            });
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            gifDrawable.stop();
            gifImageview.setVisibility(View.GONE);
            Ts.shortToast(getActivity(), "网络异常，请检查网络");
            pullToRefresh.onRefreshComplete();
            pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
            isRefreshing = false;
            AFTER_QUERY = true;
        }
    }

    /**
     * Row 0 is the banner row, and row k for k >= 1 shows bigActivities[k-1], so getCount is the
     * card count plus one. Rows are inflated fresh on every getView call instead of reusing
     * convertView, and each call for row 0 rebuilds the banner pager.
     */
    public class HomePageAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        List<MainActivity2Res.AppBannerModelsEntity> appBanner;
        List<MainActivity2Res.ActivityListEntity.ActivityFormsEntity> smallActivities;

        /**
         * bigActivities is pointed at the response's activity list when that list is non-null. A
         * null list leaves bigActivities as it was.
         */
        public HomePageAdapter(List<MainActivity2Res.AppBannerModelsEntity> appBanner, MainActivity2Res.ActivityListEntity itemCont) {
            this.appBanner = appBanner;
            this.smallActivities = itemCont.getActivityForms();
            if (smallActivities != null) {
                bigActivities = smallActivities;
            }
        }

        /**
         * Appends a later page's cards to bigActivities and ignores null. The list still has to be
         * notified, which the QUERY_DATA_NOT_FIRST message does.
         */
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
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View contentView;
            if (position == 0) {
                contentView = inflater.inflate(R.layout.activity_home_banner, null);
                PagerViewHolder pagerHolder = new PagerViewHolder(contentView);
                setBannerAdapter(pagerHolder, appBanner);
            } else {
                contentView = inflater.inflate(R.layout.activity_home_listview_item, null);
                ItemViewHolder itemViewHolder = new ItemViewHolder(contentView);
                setItemView(itemViewHolder, bigActivities.get(position-1));
            }
            return contentView;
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

        class PagerViewHolder {
            @Bind(R.id.vp_banner)
            ControlScrollViewPager vpBanner;
            @Bind(R.id.ll_pointerBannerGroup)
            LinearLayout llPointerBannerGroup;
            @Bind(R.id.iv_below_banner)
            ImageView ivBelowBanner;
            @Bind(R.id.sort_one_iv)
            ImageView sortOneIv;
            @Bind(R.id.sort_one_tv)
            TextView sortOneTv;
            @Bind(R.id.sort_one)
            LinearLayout sortOne;
            @Bind(R.id.sort_two_iv)
            ImageView sortTwoIv;
            @Bind(R.id.sort_two_tv)
            TextView sortTwoTv;
            @Bind(R.id.sort_two)
            LinearLayout sortTwo;
            @Bind(R.id.sort_three_iv)
            ImageView sortThreeIv;
            @Bind(R.id.sort_three_tv)
            TextView sortThreeTv;
            @Bind(R.id.sort_three)
            LinearLayout sortThree;
            @Bind(R.id.sort_four_iv)
            ImageView sortFourIv;
            @Bind(R.id.sort_four_tv)
            TextView sortFourTv;
            @Bind(R.id.sort_four)
            LinearLayout sortFour;
            @Bind(R.id.sort_five_iv)
            ImageView sortFiveIv;
            @Bind(R.id.sort_five_tv)
            TextView sortFiveTv;
            @Bind(R.id.sort_five)
            LinearLayout sortFive;
            @Bind(R.id.sort_six_iv)
            ImageView sortSixIv;
            @Bind(R.id.sort_six_tv)
            TextView sortSixTv;
            @Bind(R.id.sort_six)
            LinearLayout sortSix;
            @Bind(R.id.sort_seven_iv)
            ImageView sortSevenIv;
            @Bind(R.id.sort_seven_tv)
            TextView sortSevenTv;
            @Bind(R.id.sort_seven)
            LinearLayout sortSeven;
            @Bind(R.id.sort_eight_iv)
            ImageView sortEightIv;
            @Bind(R.id.sort_eight_tv)
            TextView sortEightTv;
            @Bind(R.id.sort_eight)
            LinearLayout sortEight;
            @Bind(R.id.sort_nine_iv)
            ImageView sortNineIv;
            @Bind(R.id.sort_nine_tv)
            TextView sortNineTv;
            @Bind(R.id.sort_nine)
            LinearLayout sortNine;

            PagerViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Builds the banner pager, its dots and the category shortcuts from one banner list. Entries
     * with showCode 1 become pager images and are added to bannerDetailList. Entries with showCode
     * 3 go to sortList for the shortcuts, and other codes are skipped. The method also swaps the
     * pager's scroller and sends the first auto-scroll step.
     */
    private void setBannerAdapter(final HomePageAdapter.PagerViewHolder holder, List<MainActivity2Res.AppBannerModelsEntity> appBanner) {
        viewPager = holder.vpBanner;
        LinearLayout pointerLayout = holder.llPointerBannerGroup;
        ImageView ivBelowBanner = holder.ivBelowBanner;
        List<ImageView> bannerImageViewList = new ArrayList<>();
        sortList = new ArrayList<>();
        bannerDetailList.clear();
        previousPosition = 0;
        // totalPoint stays 0, so the i >= totalPoint test holds for every showCode-1 banner, and
        // each one gets exactly one dot. The local totalPage only counts those dots.
        int totalPoint = 0;
        int totalPage = 0;
        for (int i = 0; i < appBanner.size(); i++) {
            MainActivity2Res.AppBannerModelsEntity appBannerModelsEntity = appBanner.get(i);
            if (appBannerModelsEntity.getShowCode() == 1) {
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // Real banners are fitted inside 640 x 320, while the padded copies below are
                // center-cropped to the same size.
                Picasso.with(getActivity()).load(appBannerModelsEntity.getPhotoSrc()).resize(640, 320).centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(iv);
                bannerImageViewList.add(iv);
                bannerDetailList.add(appBanner.get(i));
                if (i >= totalPoint) {
                    totalPage++;
                    View pointView = new View(getActivity());
                    // Each dot is a 6dp square with a 6dp left gap and starts disabled; the
                    // enabled state marks the current page.
                    int pointRadio = Utils.dp2px(getActivity(), 6);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointRadio, pointRadio);
                    params.leftMargin = pointRadio;
                    pointView.setLayoutParams(params);
                    pointView.setEnabled(false);
                    pointView.setBackgroundResource(R.drawable.point_bg);
                    pointerLayout.addView(pointView);
                }
            } else if(appBannerModelsEntity.getShowCode()==3){
                sortList.add(appBannerModelsEntity);
            }
        }
        // Needs at least one banner with showCode 1. Otherwise getChildAt returns null.
        pointerLayout.getChildAt(previousPosition).setEnabled(true);
        //with only a few banners, add extra copies so the endless pager has enough views
        if (bannerImageViewList.size() <= 3) {
            // Padding gives 1 → 5, 2 → 4 and 3 → 6 views. A view can only sit in the pager once,
            // and the pager keeps neighbouring pages attached, so the modulo-indexed list needs
            // distinct views. Copies load bannerDetailList by index.
            if (bannerImageViewList.size() == 1) {
                for (int i = 0; i < 4; i++) {
                    ImageView iv = new ImageView(getActivity());
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(getActivity()).load(bannerDetailList.get(0).getPhotoSrc()).resize(640, 320).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(iv);

                    bannerImageViewList.add(iv);
                }
            } else
            if (bannerImageViewList.size() == 2) {
                for (int i = 0; i < 2; i++) {
                    ImageView iv = new ImageView(getActivity());
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(getActivity()).load(bannerDetailList.get(i).getPhotoSrc()).resize(640, 320).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(iv);

                    bannerImageViewList.add(iv);
                }
            } else if (bannerImageViewList.size() == 3) {
                for (int i = 0; i < 3; i++) {
                    ImageView iv = new ImageView(getActivity());
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(getActivity()).load(bannerDetailList.get(i).getPhotoSrc()).resize(640, 320).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(iv);

                    bannerImageViewList.add(iv);
                }
            }
        }

        // Worked example: two banners give the views [b0, b1, b0, b1] and two dots. Page position
        // 7 shows view 7 % 4 = 3, which is b1. onPageSelected then enables dot 7 % 2 = 1, matching
        // the click lookup 7 % 2 = 1 in bannerDetailList.
        secondVPDataList = bannerImageViewList;
        viewPagerAdapter = new EFTHomeFragVpAdapter(getActivity(), secondVPDataList);
        viewPager.setAdapter(viewPagerAdapter);
        final List<TextView> tvLayouts = new ArrayList<>();
        tvLayouts.add(holder.sortOneTv);
        tvLayouts.add(holder.sortTwoTv);
        tvLayouts.add(holder.sortThreeTv);
        tvLayouts.add(holder.sortFourTv);
        tvLayouts.add(holder.sortFiveTv);
        tvLayouts.add(holder.sortSixTv);
        tvLayouts.add(holder.sortSevenTv);
        tvLayouts.add(holder.sortEightTv);
        tvLayouts.add(holder.sortNineTv);
        List<ImageView> ivLayouts = new ArrayList<>();
        ivLayouts.add(holder.sortOneIv);
        ivLayouts.add(holder.sortTwoIv);
        ivLayouts.add(holder.sortThreeIv);
        ivLayouts.add(holder.sortFourIv);
        ivLayouts.add(holder.sortFiveIv);
        ivLayouts.add(holder.sortSixIv);
        ivLayouts.add(holder.sortSevenIv);
        ivLayouts.add(holder.sortEightIv);
        ivLayouts.add(holder.sortNineIv);
        final List<LinearLayout> llLayouts = new ArrayList<>();
        llLayouts.add(holder.sortOne);
        llLayouts.add(holder.sortTwo);
        llLayouts.add(holder.sortThree);
        llLayouts.add(holder.sortFour);
        llLayouts.add(holder.sortFive);
        llLayouts.add(holder.sortSix);
        llLayouts.add(holder.sortSeven);
        llLayouts.add(holder.sortEight);
        llLayouts.add(holder.sortNine);
        // Fills the nine shortcut slots in order from sortList. Slots beyond sortList's size keep
        // their layout content and get no click listener, and entries past the ninth are not
        // shown.
        for (int i = 0; i < llLayouts.size(); i++) {
            if (sortList.size()<=i) {
                break;
            }
            // detailSrc is passed to SortActivity as the type extra and cast to String, so it must
            // be a String or null.
            final String type = (String) sortList.get(i).getDetailSrc();
            final String title = sortList.get(i).getTitle();
            tvLayouts.get(i).setText(title);
            Picasso.with(getActivity()).load(sortList.get(i).getPhotoSrc()).resize(Utils.dp2px(getActivity(), 40), Utils.dp2px(getActivity(), 30)).centerInside().into(ivLayouts.get(i));
            llLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), SortActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
            });
        }
        // Replaces ViewPager's private mScroller field by reflection with a FixedSpeedScroller
        // that uses an accelerating interpolator, which sets how each page slides. If the field
        // cannot be found or set, the exception is printed and the default scroller stays in
        // place.
        try {
            Field mField;
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts auto-scroll once. On page 0 this first message also starts the repeating timer
        // in handler.
        if (isFirst) {
            handler.sendEmptyMessage(NEXT_VIEW_PAGER);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turns off the previous dot and turns on the dot for position modulo the dot
                // count. For example, with 5 dots, position 12 enables dot 2.
                if (appBanner == null || appBanner.size() == 0)
                    return;
                pointerLayout.getChildAt(previousPosition).setEnabled(false);
                pointerLayout.getChildAt(position % pointerLayout.getChildCount()).setEnabled(true);
                previousPosition = position % pointerLayout.getChildCount();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Fills one card from its activity entry, one part of the row per helper, and shows the
     * sign-up count as text.
     */
    private void setItemView(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        setItemHeadPhoto(itemViewHolder, item);
        setTitleAndDescription(itemViewHolder, item);
        setAddress(itemViewHolder, item);
        setFunctionDuration(itemViewHolder, item);
        setActivityStatus(itemViewHolder, item);
        setActivityModel(itemViewHolder, item);
        setTags(itemViewHolder, item);
        setResultSCHUsers(itemViewHolder, item);
        itemViewHolder.SignInNum.setText(""+item.getSchNums());
    }

    private void setResultSCHUsers(HomePageAdapter.ItemViewHolder itemViewHolder, final MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        List<MainActivity2Res.ActivityListEntity.ActivityFormsEntity.ResultSCHUsersEntity> joinMemberInfo = item.getResultSCHUsers();
        LinearLayout iconContainer = itemViewHolder.joinMemberHeadIconContainer;
        int dp34 = Utils.dp2px(getActivity(), 34);
        int dp17 = Utils.dp2px(getActivity(), 17);
        // All head images share one LayoutParams: a 34dp square with a 12dp right margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp34,dp34);
        params.setMargins(0,0,Utils.dp2px(getActivity(),12),0);
        if (joinMemberInfo!=null) {
            itemViewHolder.SignInRightNow.setVisibility(View.GONE);
            itemViewHolder.iconChiar.setVisibility(View.GONE);
            iconContainer.removeAllViewsInLayout();
            // Five or more members show the first four heads plus a "more" icon, so 7 members give
            // 4 heads and the icon. Fewer members show every head. A non-null empty list hides the
            // sign-up prompt and shows no heads.
            if (joinMemberInfo.size()>=5 ) {
                for (int i=0;i<4;i++) {
                    String headSrc =null;
                    // A null or empty head source stays null, so Picasso shows the square default
                    // head instead of rejecting an empty path.
                    if (joinMemberInfo.get(i).getHeadSrc()!=null) {
                        if (joinMemberInfo.get(i).getHeadSrc().equals("")) {
                            headSrc = null;
                        }else {
                            headSrc = joinMemberInfo.get(i).getHeadSrc();
                        }
                    }
                    // Picasso applies a 2dp corner rounding to each head while loading it.
                    RoundedImageView imageView = new RoundedImageView(getActivity());
                    Transformation transform = new RoundedTransformationBuilder()
                            .cornerRadiusDp(2)
                            .build();
                    Picasso.with(getActivity())
                        .load(headSrc)
                            .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                            .resize(dp34,dp34)
                            .placeholder(R.mipmap.headicon_default_square)
                        .centerCrop()
                            .transform(transform)
                        .into(imageView);
                    iconContainer.addView(imageView,params);
                }
                RoundedImageView imageView = new RoundedImageView(getActivity());
                Transformation transform = new RoundedTransformationBuilder()
                        .cornerRadiusDp(2)
                        .build();
                Picasso.with(getActivity()).load(R.mipmap.icon_more)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                    .resize(dp34,dp34)
                        .centerCrop()
                        .transform(transform)
                    .into(imageView);
                iconContainer.addView(imageView,params);
            }else {
                for (int i=0;i<joinMemberInfo.size();i++) {
                    String headSrc = null;
                    if (joinMemberInfo.get(i).getHeadSrc()!=null) {
                        if (joinMemberInfo.get(i).getHeadSrc().equals("")) {
                            headSrc = null;
                        }else {
                            headSrc = joinMemberInfo.get(i).getHeadSrc();
                        }
                    }
                    RoundedImageView imageView = new RoundedImageView(getActivity());
                    Transformation transform = new RoundedTransformationBuilder()
                            .cornerRadiusDp(2)
                            .build();
                    Picasso.with(getActivity())
                        .load(headSrc).resize(dp34,dp34).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.headicon_default_square)
                            .transform(transform)
                        .into(imageView);
                    iconContainer.addView(imageView, params);
                }
            }
        }else {
            itemViewHolder.SignInRightNow.setVisibility(View.VISIBLE);
            itemViewHolder.iconChiar.setVisibility(View.VISIBLE);
        }
        // With no joined members, status 1 opens sign-up with the activity's id, fee, formatted
        // time range, count and title, and any other status shows a toast. With members, a tap
        // opens GoWithActivity for this activity id.
        itemViewHolder.SignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getResultSCHUsers()==null||item.getResultSCHUsers().size()==0) {
                    if (item.getActivityStatus() == 1) {
                        Intent intent = new Intent(getActivity(), SignInActivity.class);
                        intent.putExtra("activityid", item.getEaiId());
                        intent.putExtra("activitycost", item.getActivityFees());
                        intent.putExtra("activitytime", Utils.parseDate2YMDHm(item.getStartTime()) + " - " +Utils.parseDate2YMDHm(item.getEndTime()));
                        intent.putExtra("activitynum", item.getSchNums());
                        intent.putExtra("activitytitle", item.getActivityTitle());
                        startActivity(intent);
                    }else {
                        Ts.shortToast(getActivity(),"该活动暂时不能报名");
                    }
                }else {
                    Intent intent = new Intent(getActivity(), GoWithActivity.class);
                    intent.putExtra("eaiid",item.getEaiId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows at most the first three type names and clears the tag views left unused. Five names
     * fill all three; two names leave tv3 empty. typeNames must be non-null, since toString and
     * size are called on it.
     */
    private void setTags(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        List<String> typeNames =item.getTypeNames();
        Log.e("TAG","typeNames"+typeNames.toString());
        int num = 3;
        if (typeNames.size()<=3) {
            num = typeNames.size();
        }
        switch (num) {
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
     * Model 1 shows the free label in blue. Models 2 and 3 show the fee after a yuan sign, each
     * with its own suffix and color. Any other model leaves the charge text as inflated.
     */
    private void setActivityModel(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        switch (item.getActivityModel()) {
            case 1:
                itemViewHolder.charge.setText("免费");
                itemViewHolder.charge.setTextColor(0xff00afec);
                break;
            case 2:
                itemViewHolder.charge.setText("￥" + item.getActivityFees() + "【费】");
                itemViewHolder.charge.setTextColor(0xfff77c7c);
                break;
            case 3:
                itemViewHolder.charge.setText("￥" + item.getActivityFees() + "【佣】");
                itemViewHolder.charge.setTextColor(0xff33cc99);
                break;
        }
    }
    /**
     * Maps the status code to a badge image. -1, 0 and 4 share the finished badge; 1 shows the
     * already-signed-in or the take-part badge depending on isCurPraise; 2, 3 and 5 have their own
     * badges. Other codes leave the layout's image.
     */
    private void setActivityStatus(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        switch (item.getActivityStatus()) {
            case -1:
                itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_finished);
                break;
            case 0:
                itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_finished);
                break;
            case 1:
                if (item.isCurPraise()){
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

    /**
     * When start and end share the same month and day, the end shows only its hour and minute.
     * Otherwise the end also shows its month and day.
     */
    private void setFunctionDuration(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        String startMM = Utils.parseDate2MM(startTime);
        String startDD = Utils.parseDate2DD(startTime);
        String endMM = Utils.parseDate2MM(endTime);
        String endDD= Utils.parseDate2DD(endTime);
        String parseStartTime = startMM+"月"+startDD+"日 "+Utils.parseDate2HHmm(startTime);
        String parseEndTime;
        if (startMM.equals(endMM)&&startDD.equals(endDD)) {
            parseEndTime = Utils.parseDate2HHmm(endTime);
        }else {
            parseEndTime = endMM+"月"+endDD+"日 "+Utils.parseDate2HHmm(endTime);
        }
        itemViewHolder.time.setText(parseStartTime+ " -- " + parseEndTime);
    }

    private void setAddress(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
            String address = item.getActivityAddress();
        // A null address shows placeholder text; an empty string is shown as it is.
        if (address==null) {
            address="暂无";
        }
        itemViewHolder.location.setText(address);
    }

    private void setTitleAndDescription(HomePageAdapter.ItemViewHolder itemViewHolder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        String title=item.getActivityTitle();
        itemViewHolder.title.setText(title);
    }

    /**
     * Sizes the card image to the full screen width and half that height, so a 1080px-wide screen
     * gives 1080 x 540. Picasso resizes to the same size without memory caching.
     */
    private void setItemHeadPhoto(HomePageAdapter.ItemViewHolder vholder, MainActivity2Res.ActivityListEntity.ActivityFormsEntity item) {
        DisplayMetrics matrix=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(matrix);
        int width=matrix.widthPixels;
        int height=width/2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
        vholder.ivHead.setLayoutParams(params);
        Picasso.with(getActivity()).load(item.getPhotoSrc()).resize(width,height).memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(vholder.ivHead);
    }

    /**
     * An endless pager over imgList: getCount is Integer.MAX_VALUE, and page p shows imgList[p %
     * size]. The list must therefore be non-empty, and its views distinct for neighbouring pages.
     */
    class EFTHomeFragVpAdapter extends PagerAdapter {

        private List<ImageView> imgList;

        private LayoutInflater mInflater;

        public EFTHomeFragVpAdapter(Context context, List<ImageView> imageList) {
            imgList = imageList;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every page as gone after a data change and
            // instantiate each one again.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ViewPager pViewPager = ((ViewPager) container);

            // Removes the same view that instantiateItem added for this position, found by the
            // same modulo.
            pViewPager.removeView(imgList.get(position % imgList.size()));
        }

        @Override
        public Object instantiateItem(View container, final int position) {

            View imageView = imgList.get(position % imgList.size());
            ViewPager pViewPager = ((ViewPager) container);
            pViewPager.addView(imageView, 0);
            // Each call sets a new click listener on the view, replacing the one from the last
            // time the view was shown, so the listener always uses the current page position.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG","Banner clicked");
                    // Banners are looked up by position modulo the banner count. isDetail 0 does
                    // nothing, 1 opens the detailSrc URL, 2 opens an activity and 3 opens a theme.
                    // For 2 and 3, detailSrc must be a number, or parseInt throws.
                    if (bannerDetailList.get(position%bannerDetailList.size()).getIsDetail()==0) {
                        return;//not a link
                    }
                    if (bannerDetailList.get(position%bannerDetailList.size()).getIsDetail()==1) {
                        Intent intent = new Intent(getActivity(), BannerClickedActivity.class);
                        intent.putExtra("url", (String) bannerDetailList.get(position%bannerDetailList.size()).getDetailSrc());
                        Log.e("TAG","url  :" + bannerDetailList.get(position%bannerDetailList.size()).getDetailSrc());
                        startActivity(intent);
                    }else if (bannerDetailList.get(position%bannerDetailList.size()).getIsDetail()==2) {
                        Intent intent = new Intent(getActivity(), ActivitiesActivity.class);
                        intent.putExtra("activityid",Integer.parseInt((String)bannerDetailList.get(position%bannerDetailList.size()).getDetailSrc()));
                        startActivity(intent);
                    }else if (bannerDetailList.get(position%bannerDetailList.size()).getIsDetail()==3) {
                        Intent intent = new Intent(getActivity(), ThemeActivity.class);
                        intent.putExtra("etoId",Integer.parseInt((String)bannerDetailList.get(position%bannerDetailList.size()).getDetailSrc()));
                        startActivity(intent);
                    }
                }
            });

            return imageView;
        }

    }
}

/*
 * Hosts a three-page ViewPager (main, holder and mine fragments) with a bottom bar of three icons
 * that light up for the selected page. Opening the mine page requires a login: swiping to it or
 * tapping its icon without one starts LoginActivity with MAIN_LOGIN, and a successful result
 * recreates the activity. onCreate has to bind views before initData, because initData copies the
 * bound ImageViews into icons. It also loads the stored login fields into BaseApplication.
 * mFragmentList, icons, checkedIcon and unCheckedIcon all share the same 0..2 page order, and the
 * pager is also published through the static viewPager2.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.Tools.SystemBarTintManager;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.fragment.HomeMainFragment;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends BaseActivity {

    private ViewPager viewPager;
    /**
     * Same pager as viewPager, exposed statically for code outside this activity; reassigned on
     * every onCreate.
     */
    public static ViewPager viewPager2;
    private List<Fragment> mFragmentList;//Fragment容器 ArrayList

    public static final int HEADSRCCLICK_LOGIN = 1002;
    /**
     * Request code for login screens opened from this activity; onActivityResult recreates the
     * activity when it returns RESULT_OK.
     */
    public static final int MAIN_LOGIN = 1003;

    /**
     * Timestamp of the last back press that showed the exit toast; starts at 0, so the first press
     * always shows the toast.
     */
    private long time;

    /**
     * Set to true when swiping to the mine page opens the login screen.
     */
    public static boolean loginIsShown;
    private SystemBarTintManager tintManager;

    @Bind(R.id.homeMainButton)
    ImageView homeMainButton;
    @Bind(R.id.homeHolderButton)
    ImageView homeHolderButton;
    @Bind(R.id.homeMineButton)
    ImageView homeMineButton;

    /**
     * Indexed by page position, so both arrays must keep the same length and order as icons and
     * mFragmentList.
     */
    int[] checkedIcon = {R.mipmap.home_main_blue1, R.mipmap.home_holder_blue1,
            R.mipmap.home_my_blue1};
    int[] unCheckedIcon = {R.mipmap.home_main_gray1, R.mipmap.home_holder_gray1,
            R.mipmap.home_my_gray1};
    //底部点击按钮
    List<ImageView> icons = new ArrayList<ImageView>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag exists only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager
                    .LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // requestFeature must come before setContentView, or the framework throws.
        getWindow().requestFeature(getWindow().FEATURE_NO_TITLE);//去掉window自带的标题

        setContentView(R.layout.activity_main_test);


        // Must run before initData, otherwise icons would be filled with null fields.
        ButterKnife.bind(this);

        initData();

        //底部按钮栏
        LinearLayout holderLayout = (LinearLayout) findViewById(R.id.bottom_bar);
        //获得ViewPager
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        //将viewPager赋给静态变量
        viewPager2 = viewPager;

        mFragmentList = new ArrayList<>();//实例化容器

        HomeMainFragment homeMainFragment = new HomeMainFragment();//实例化各Fragment对象
        HomeHolderFragment homeHolderFragment = new HomeHolderFragment();
        HomeMineFragment homeMineFragment = new HomeMineFragment();

        mFragmentList.add(homeMainFragment);//将各Fragment对象存入到容器中
        mFragmentList.add(homeHolderFragment);
        mFragmentList.add(homeMineFragment);


        // The adapter reads mFragmentList, so the list is filled first.
        viewPager.setAdapter(new HomeAdapter(getSupportFragmentManager()));
        // With a limit of 2, the other two pages always fall within range of any selected page, so
        // all three fragments stay alive.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
                // Fires only while dragging from page 1 toward page 2; it just logs.
                if (position == 1 && positionOffset > 0.0) {
                    Log.e("TAG", "goToMyCenter();");

                }
            }

            @Override
            public void onPageSelected(int position) {
                lightUpCurrentIcon(position);
                //判断用户点击“我的”tab并且本地没有登陆则跳转至登陆界面
                if (position == 2 && !BaseApplication.isLogin()) {
                    Intent i = new Intent(MainActivityTest.this, LoginActivity.class);
                    i.putExtra("from", "mainPageScroll");
                    startActivityForResult(i, MAIN_LOGIN);
                    loginIsShown = true;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Maps a bottom-bar icon to its page. The mine icon first needs a network connection, then a
     * login; otherwise it shows a toast or opens LoginActivity.
     */
    public void doClick(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.homeMainButton:
                viewPager.setCurrentItem(0);
                break;
            case R.id.homeHolderButton:
                viewPager.setCurrentItem(1);
                break;
            case R.id.homeMineButton:
                if (Utils.checkNetworkConnection(this)) {
                    if (BaseApplication.isLogin()) {
                        viewPager.setCurrentItem(2);
                    } else {
                        Intent i2 = new Intent(MainActivityTest.this, LoginActivity.class);
                        i2.putExtra("from", "mainPageClick");
                        startActivityForResult(i2, MAIN_LOGIN);
                    }
                } else {
                    Ts.shortToast(MainActivityTest.this, "请检查网络");
                }
                break;
        }
    }


    /**
     * 改变图标
     *
     * @param position
     */
    private void lightUpCurrentIcon(int position) {
        // For position 1: icon 0 gets unCheckedIcon[0], icon 1 gets checkedIcon[1], icon 2 gets
        // unCheckedIcon[2].
        for (int i = 0; i < mFragmentList.size(); i++) {
            if (i == position) {
                icons.get(i).setImageResource(checkedIcon[i]);
            } else {
                icons.get(i).setImageResource(unCheckedIcon[i]);
            }
        }
    }

    /**
     * Reloads the login flag, token, username and head image from the app's shared preferences,
     * defaulting to false or null. Running this on every onCreate is what lets recreate pick up a
     * fresh login.
     */
    private void initData() {
        BaseApplication.setIsLogin(BaseApplication.getInstance().getSp().getBoolean("isLogin",
                false));
        BaseApplication.setAccessToken(BaseApplication.getInstance().getSp().getString
                ("accessToken", null));
        BaseApplication.setUsername(BaseApplication.getInstance().getSp().getString("username",
                null));
        BaseApplication.setHeadSrc(BaseApplication.getInstance().getSp().getString("headsrc", null));

        icons.add(homeMainButton);
        icons.add(homeHolderButton);
        icons.add(homeMineButton);
    }


    @Override
    public void onBackPressed() {
        // Double-press exit: a press at 5000 ms shows the toast and stores 5000, and a second
        // press before 7000 ms ends the process; a later press only shows the toast again.
        if (System.currentTimeMillis() - time > 2000) {
            Ts.shortToast(MainActivityTest.this, "再按一次退出应用");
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
        ButterKnife.unbind(this);
    }

    /**
     * fragmentPagerAdaper
     */
    public class HomeAdapter extends FragmentPagerAdapter {

        public HomeAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the prebuilt instances from mFragmentList rather than creating new fragments.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 3; it must match the size of mFragmentList and the icon arrays.
            return 3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login, resets HomeHolderFragment.pageIndex to 1 and recreates the
        // activity, so onCreate reruns with the login state read back from preferences.
        if (requestCode == MAIN_LOGIN && resultCode == RESULT_OK) {
            HomeHolderFragment.pageIndex = 1;
            recreate();
        }
    }

}

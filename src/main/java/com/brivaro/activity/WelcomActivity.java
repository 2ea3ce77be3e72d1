/*
 * Shows a four-page swipeable intro with one dot indicator per page and a way to leave it.
 * onCreate inflates the pages and the screen layout by hand, fills the dot row, sets the layout as
 * content, binds the annotated fields, then wires the listeners and the pager adapter.
 * GuidePageChangeListener swaps the skip text for the start button on the last page and moves the
 * focused dot. The skip area and the start button both save a seen flag to shared preferences,
 * open MainActivityTest and close this screen.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.global.BaseActivity;

import java.util.ArrayList;

public class WelcomActivity extends BaseActivity{

    /**
     * Filled by ButterKnife.bind from the content view; guidePages and viewGroup are the same
     * views held in viewPager and pointLinearLayout, since both are looked up by the same ids in
     * the same layout.
     */
    @Bind(R.id.guidePages)
    ViewPager guidePages;
    @Bind(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @Bind(R.id.viewGroup)
    LinearLayout viewGroup;
    @Bind(R.id.pass_tv)
    TextView passTv;
    @Bind(R.id.pass_layout)
    LinearLayout passLayout;
    @Bind(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @Bind(R.id.button)
    ImageButton button;
    /**
     * 定义ViewPager对象
     */
    private ViewPager viewPager;

    /**
     * 滑动的图片集合
     */
    private ArrayList<View> pagesList;

    /**
     * 包裹点点的LinearLayout
     */
    private ViewGroup pointLinearLayout;

    /**
     * 包裹滑动图片LinearLayout
     */
    private ViewGroup picLinerLayout;


    /**
     * 小圆点图片的集合
     */
    private ImageView[] imagePoints;


    /**
     * 底部小点图片
     */
    private ImageView imageView;

    private static final String KEY_GUIDE_ACTIVITY = "guide_activity";
    private static final String SHAREDPREFERENCES_NAME = "my_pref";

    /**
     * Saves the string "false" under guide_activity in my_pref; commit writes synchronously,
     * before the next screen is started.
     */
    private void setGuided()
    {
        SharedPreferences settings = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_GUIDE_ACTIVITY, "false");
        editor.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Translucent status exists only from KitKat, so older versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        //绑定布局文件
        LayoutInflater inflater = getLayoutInflater();
        // The list size drives the dot count, the adapter count and the last-page test in
        // onPageSelected.
        pagesList = new ArrayList<>();
        //指引页面数据初始化
        pagesList.add(inflater.inflate(R.layout.guide_page_1, null));
        pagesList.add(inflater.inflate(R.layout.guide_page_2, null));
        pagesList.add(inflater.inflate(R.layout.guide_page_3 , null));
        pagesList.add(inflater.inflate(R.layout.guide_page_4 , null));
        //小圆点指示器
        imagePoints =new ImageView[pagesList.size()];

        picLinerLayout = (ViewGroup) inflater.inflate(R.layout.activity_welcom, null);
        pointLinearLayout = (ViewGroup) picLinerLayout.findViewById(R.id.viewGroup);
        viewPager = (ViewPager) picLinerLayout.findViewById(R.id.guidePages);

        //循环创建小点图片
        for (int i = 0; i < pagesList.size(); i++) {
            //创建一个小圆点图片
            imageView = new ImageView(this);
            //设置每个小圆点的大小和左右间距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            // Sizes are pixels: a 20-pixel dot plus 10 on each side takes 40, so four dots span
            // 160.
            params.setMargins(10,0,10,0);
            imageView.setLayoutParams(params);
            imagePoints[i] = imageView;
            //默认启动时，选中第一个小圆点
            if (i == 0) {
                imagePoints[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                imagePoints[i].setBackgroundResource(R.drawable.page_indicator);
            }
            //将小圆点添加到指示器布局
            pointLinearLayout.addView(imagePoints[i]);
        }
        // bind searches the content view, so it must follow setContentView, and setLisener needs
        // the bound passLayout, which is null until then.
        setContentView(picLinerLayout);
        ButterKnife.bind(this);

        setLisener();
        viewPager.setAdapter(new GuidePageAdapter());
    }


    /**
     * Button_OnClickListener is a field initializer, so it is already set when onCreate calls
     * this.
     */
    private void setLisener(){
        //页面切换监听
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());

        //添加跳过按钮监听
        passLayout.setOnClickListener(Button_OnClickListener);
    }
    /*
    *跳过按钮监听
    */
    private View.OnClickListener Button_OnClickListener = new View.OnClickListener()
    {
        // The flag is saved before starting MainActivityTest, and finish drops this screen so Back
        // does not return to the intro.
        @Override
        public void onClick(View v)
        {
            setGuided();
            Intent mIntent = new Intent();
            mIntent.setClass(WelcomActivity.this, MainActivityTest.class);
            startActivity(mIntent);
            WelcomActivity.this.finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 数据适配器
     */
    class GuidePageAdapter extends PagerAdapter {

        /**
         * Pages are never recreated: instantiateItem adds the stored view and returns it as the
         * key, destroyItem removes it, so isViewFromObject can compare by identity.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pagesList.get(position));

        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {
            return pagesList.size();
        }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pagesList.get(position));
        return pagesList.get(position);
    }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public int getItemPosition(Object object) {
             return super.getItemPosition(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * 页面选择监听器
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * With four pages, position 3 shows the start button, hides the skip text and gives the
         * button the skip listener; positions 0 to 2 hide the button again.
         */
        @Override
        public void onPageSelected(int position) {
            //重新选择了滑动图片过后检测是否为最后一个页面，如果是按钮变为可见，如果不是按钮隐藏
            if(position == pagesList.size()-1){
                button.setVisibility(View.VISIBLE);
                passTv.setVisibility(View.GONE);
                button.setOnClickListener(Button_OnClickListener);
            } else {
                button.setVisibility(View.GONE);
                passTv.setVisibility(View.VISIBLE);
            }
            //选中当前页的小圆点，其余设为正常状态
            for(int i = 0; i < imagePoints.length; i++){
                // The current dot is set focused on each pass and every other dot is reset, so
                // position 2 ends as normal, normal, focused, normal.
                imagePoints[position].setBackgroundResource(R.drawable.page_indicator_focused);
                if (position != i) {
                    imagePoints[i].setBackgroundResource(R.drawable.page_indicator);
                }
            }
        }

    }
}

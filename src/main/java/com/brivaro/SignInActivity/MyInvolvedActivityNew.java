/*
 * Shows five pages in a swipeable pager with a row of text labels above it and an underline cursor
 * that slides to the selected label. A tap on a label sets the pager's page, and the page-change
 * listener then recolors the labels and animates the cursor, so both taps and swipes go through
 * the same path. Static fields expose the current instance, the badge holder and the fourth label
 * to other code. They are set again on resume and cleared on destroy only by the instance they
 * point to. onCreate must run initData before setLisener, and initImage before initViewPager,
 * because later steps read fields the earlier ones fill.
 */
package com.brivaro.SignInActivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.Tools.Utils;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MyInvolvedActivityNew extends FragmentActivity{

	private ViewPager viewPager;
    LinearLayout btnBack;
    /**
     * Static so other classes can reach it; refreshed in onResume and cleared in onDestroy.
     */
    public static LinearLayout badgeholder;
    Sub_One_New fragment1;
    Sub_Two fragment2;
    Sub_Three fragment3;
	Sub_Four fragment4;
	private TextView view1,view2,view3,viewWaitingToPay;
	/**
	 * Index of the page the cursor currently sits under; the start point of the next cursor
	 * animation.
	 */
	private int currIndex;
	/**
	 * Cursor image width and its left margin, both in pixels, set in initImage and read when the
	 * page listener is built.
	 */
	private int bmpW,offset;
	public static String username;
	public static final int MYINVOLVED_ACTIVITY = 1221;
	 protected FragmentManager manager;
	 /**
	  * Value of the "from" extra, which is -1 when the extra is absent.
	  */
	 public static int from;
	 private ImageView image;
	 private GifImageView gifImageView;
	 private  GifDrawable drawable;
	 public static MyInvolvedActivityNew context;  
	private ArrayList<Fragment> fragmentList;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_submit_new);
        // Reads the intent extras first, so the title and the static username are set before any
        // page is built.
        setTitle();
        initData();
        setLisener();
        initTextView();
        initImage();
        initViewPager();
     }

	/**
	 * Page order, not field names, fixes the positions: 0 first list, 1 waiting to pay, 2 second,
	 * 3 third, 4 waiting to comment. These must match the indices given to the label listeners and
	 * the branches in onPageSelected.
	 */
	public void initViewPager(){
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();

		Sub_One_New fragment1 = new Sub_One_New();
		Sub_Two fragment2 = new Sub_Two();
		Sub_Three fragment3 = new Sub_Three();
		WaitingToCommentFragment fragment4 = new WaitingToCommentFragment();
		WaitingToPayFragment fragmentToPay=new WaitingToPayFragment();
        fragmentList.add(fragment1);
        fragmentList.add(fragmentToPay);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);

        // With five pages, a limit of 4 keeps every other page alive, so swiping never recreates a
        // page.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0);
        // The listener is created here, after initImage has set offset and bmpW, because it
        // computes its step width once at construction.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	public void initImage(){
		image = (ImageView) findViewById(R.id.cursor);
        Drawable drawable = getResources().getDrawable(R.drawable.underline_blue_60);
        bmpW = drawable.getIntrinsicWidth();
        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // 五个标签平分屏幕宽度，游标居中于第一个标签
        offset = (screenW / 5 - bmpW) / 2;
        android.widget.LinearLayout.LayoutParams lp = 
        		(android.widget.LinearLayout.LayoutParams) image.getLayoutParams();
        lp.setMargins(offset,0,0,0);
        image.setLayoutParams(lp);
	}

	public void initTextView(){
		view1 = (TextView) findViewById(R.id.tv_guid1);
		view2 = (TextView) findViewById(R.id.tv_guid2);
		view3 = (TextView) findViewById(R.id.tv_guid3);
		view4 = (TextView) findViewById(R.id.tv_guid4);
		viewWaitingToPay=(TextView) findViewById(R.id.tv_guid_topay);
        // Each listener carries its page index; the second label on screen maps to page 1, the
        // to-pay page.
        view1.setOnClickListener(new txListener(0));
        viewWaitingToPay.setOnClickListener(new txListener(1));
		view2.setOnClickListener(new txListener(2));
		view3.setOnClickListener(new txListener(3));
		view4.setOnClickListener(new txListener(4));
	}

	/**
	 * Only moves the pager; the recoloring and cursor movement happen in onPageSelected.
	 */
	public class txListener implements View.OnClickListener{
		private int index = 0;  
        public txListener(int i){
        	index = i;
        }
		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}  
	}

	public class MyFragmentPagerAdapter extends FragmentPagerAdapter{
		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Returns the prebuilt instance at that position; the pager keeps it once added, so the
		 * list order must stay fixed.
		 */
		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		// 游标每移动一页的距离
		private int one = offset*2 +bmpW;

		@Override
		public void onPageScrollStateChanged(int state) {}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

		@Override
		public void onPageSelected(int position) {
			if(position == 0){
				view1.setTextColor(getResources().getColor(R.color.blue_base));
				view2.setTextColor(getResources().getColor(R.color.gray3));
				view3.setTextColor(getResources().getColor(R.color.gray3));
				view4.setTextColor(getResources().getColor(R.color.gray3));
				viewWaitingToPay.setTextColor(getResources().getColor(R.color.gray3));
			}
			if(position == 1){
				view1.setTextColor(getResources().getColor(R.color.gray3));
				viewWaitingToPay.setTextColor(getResources().getColor(R.color.blue_base));
				view3.setTextColor(getResources().getColor(R.color.gray3));
				view4.setTextColor(getResources().getColor(R.color.gray3));
				view2.setTextColor(getResources().getColor(R.color.gray3));
			}
			if(position == 2){
				view1.setTextColor(getResources().getColor(R.color.gray3));
				viewWaitingToPay.setTextColor(getResources().getColor(R.color.gray3));
				view3.setTextColor(getResources().getColor(R.color.gray3));
				view4.setTextColor(getResources().getColor(R.color.gray3));
				view2.setTextColor(getResources().getColor(R.color.blue_base));
			}
			if(position == 3){
				view1.setTextColor(getResources().getColor(R.color.gray3));
				viewWaitingToPay.setTextColor(getResources().getColor(R.color.gray3));
				view3.setTextColor(getResources().getColor(R.color.blue_base));
				view4.setTextColor(getResources().getColor(R.color.gray3));
				view2.setTextColor(getResources().getColor(R.color.gray3));
			}
			if(position == 4){
				view1.setTextColor(getResources().getColor(R.color.gray3));
				viewWaitingToPay.setTextColor(getResources().getColor(R.color.gray3));
				view3.setTextColor(getResources().getColor(R.color.gray3));
				view4.setTextColor(getResources().getColor(R.color.blue_base));
				view2.setTextColor(getResources().getColor(R.color.gray3));
			}
			// Moves from the old page's slot to the new one, e.g. page 0 to 2 translates from 0 to
			// 432 px; currIndex is updated right after, so it must be read first.
			Animation animation = new TranslateAnimation(one*currIndex, one*position, 0, 0);
	        currIndex = position;
	        // The translation does not move the view's layout, so fill-after keeps the cursor
	        // drawn at its end point instead of snapping back to the first label.
	        animation.setFillAfter(true);
	        animation.setDuration(200);
	        image.startAnimation(animation);
		}
	}

    private void setTitle() {
    	from = getIntent().getIntExtra("from", -1);
    	username = getIntent().getStringExtra("username1");;
		// Only a "from" value of 0 replaces the title; any other value keeps the layout's title.
		if(from == 0){
			((TextView)findViewById(R.id.title)).setText("Ta的活动");
		}
	}
    
    private void setLisener() {
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               //返回按键
            	finish();
            }
        });
	}
    
    private void initData() {
    	badgeholder = (LinearLayout) findViewById(R.id.badgeholder);
    	// These static fields hold whichever instance was created or resumed most recently, until it
    	// is destroyed.
    	context = this;
        btnBack = (LinearLayout) findViewById(R.id.btn_back);
        manager = getSupportFragmentManager();
        gifImageView = (GifImageView)findViewById(R.id.gifImageview);
    	// Assumes the layout gives the view a GifDrawable; startProgress relies on this field.
    	drawable= (GifDrawable)gifImageView.getDrawable();
    }
    
    /**
     * Static so other classes can reach the fourth label; reassigned on each resume.
     */
    public static TextView view4;
    
    /**
     * Reveals the animated view and starts its animation; needs initData to have run first.
     */
    public void startProgress() {
    	
    	gifImageView.setVisibility(View.VISIBLE);
    	drawable.start();
    }
    
    @Override
	public void onBackPressed(){
		super.onBackPressed();
		finish();
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Another instance may have cleared the statics when it was destroyed.
        context = this;
        badgeholder = (LinearLayout) findViewById(R.id.badgeholder);
        view4 = (TextView) findViewById(R.id.tv_guid4);
    }

    @Override
    protected void onDestroy() {
        // Guards against an older instance wiping statics that a newer instance now owns.
        if (context == this) {
            context = null;
            badgeholder = null;
            view4 = null;
        }
        super.onDestroy();
    }

}

/*
 * Shows an organizer's page: it reads the issuer id, type and name from the launching Intent,
 * plays a loading GIF and requests the organizer's info, stopping the GIF on every outcome. It
 * also hosts three fragments in a ViewPager, with three tab titles and a sliding underline cursor.
 * onCreate's order matters: ButterKnife.bind must run before initData, which reads the GIF view's
 * drawable, and initImage must run before initViewPager, because the page listener captures offset
 * and bmpW when it is built. The follow toggle keeps its state in holderInfo's type: 0 leads to a
 * follow request, 1 to a confirm-then-unfollow dialog.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.SignInActivity.Sub_One_New;
import com.brivaro.SignInActivity.Sub_Three;
import com.brivaro.SignInActivity.Sub_Two;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.AttentionRes.AttentionRes;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.HolderRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.MyDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 主办方首页
 */
public class HolderActivityNew extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Sent in the info query and appended as euaId to both the follow and the unfollow URLs.
	 */
	private int issuerId;
	private int issuerType;
	private String issuerUn;

	private FragmentManager manager;

	/**
	 * Page number passed to queryHolderInfo, together with the id, type and name.
	 */
	private int pageIndex = 0;
	/**
	 * While true, a successful load replaces activityForms instead of appending to it.
	 */
	private boolean isFirst = true;
	/**
	 * Total page count reported by the last successful response.
	 */
	private int totalPage;
	/**
	 * Shared by the follow and unfollow paths: each builds it just before its request reads it.
	 */
	private String url;
	@Bind(R.id.gifImageview)GifImageView gifImageview;
	private GifDrawable gifDrawable;
	@Bind(R.id.btn_back)LinearLayout btnBack;

	private TextView tvIntroduction;
	private CheckBox checkBox;

	/**
	 * Last successful response; its type field records whether the organizer is followed (1) or
	 * not (0).
	 */
	private HolderRes holderInfo;
	private List<HolderRes.ActivityListEntity.ActivityFormsEntity> activityForms;
	private HolderAdapter adapter;


	private ImageView attentionImageView;
	private MyDialog myDialog;

	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度

	private ArrayList<Fragment> fragmentList;// Fragment集合
	private ImageView image;// 动画图片
	//标题
	private TextView view1, view2, view3;
	@Bind(R.id.viewpager)
	ViewPager viewPager;
	/**
	 * The click picks the request from holderInfo's type, so it requires a loaded holderInfo. The
	 * callbacks flip the type, making the next click take the other branch.
	 */
	private void setAttentionListener(ImageView imageview) {
		imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holderInfo.getType() == 0) {
					url = UrlConstants.getSURL()
							+ "attention/attentionUserAuthentication?accessToken="
							+ BaseApplication.getAccessToken() + "&euaId=" + issuerId;
					AddAttention();
				} else if (holderInfo.getType() == 1) {
					CancelAttention();
				}
			}
		});

	}

	/**
	 * ButterKnife.bind fills gifImageview, btnBack and viewPager, which initData and setListener
	 * use right away.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setStatusBar(this,getResources().getColor(R.color.blue_base));
		setContentView(R.layout.activity_holder_new);
		ButterKnife.bind(this);
		initData();
		queryData();
		setListener();
		initTextView();
		initImage();
		initViewPager();
	}
	/**
	 * Each title gets a listener carrying its page index, which maps titles 0 to 2 onto pager
	 * pages 0 to 2.
	 */
	public void initTextView()
	{
		view1 = (TextView) findViewById(R.id.tv_guid1);
		view2= (TextView) findViewById(R.id.tv_guid2);
		view3= (TextView) findViewById(R.id.tv_guid3);
		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));
		view3.setOnClickListener(new txListener(2));
	}
	public void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();
		Fragment fragment1 = new Sub_One_New();
		Fragment fragment2 = new Sub_Two();
		Fragment fragment3 = new Sub_Three();
		fragmentList.add(fragment1);
		fragmentList.add(fragment2);
		fragmentList.add(fragment3);

		// A limit of 2 keeps both neighbours of any page alive, so all three fragments stay
		// created while swiping.
		viewPager.setOffscreenPageLimit(2);

		// 给ViewPager设置适配器
		viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		viewPager.setCurrentItem(0);// 设置当前显示标签页为第一页
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());// 页面变化时的监听器

	}

	/**
	 * Sizes the cursor from the underline drawable and the screen width, then shifts it by a left
	 * margin so it starts centred under the first title.
	 */
	public void initImage() {
		image = (ImageView) findViewById(R.id.cursor);
		Drawable drawable = getResources().getDrawable(R.drawable.underline_blue_150);
		bmpW = drawable.getIntrinsicWidth();
		// 获取分辨率宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;

		// Centres the cursor in one third of the screen; for example, screenW 1080 and bmpW 150
		// give (360 - 150) / 2 = 105 px on each side.
		offset = (screenW / 3 - bmpW) / 2;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image.getLayoutParams();
		lp.setMarginStart(offset);
		image.setLayoutParams(lp);
	}

	// Fragment适配器
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}
	}

	// 页面滑动监听
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Evaluated once, when the listener is built: it spans one third of the screen, e.g. 105 *
		 * 2 + 150 = 360 px. If initImage had not run first, this would equal 0 and the cursor
		 * would never move.
		 */
		private int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Highlights the selected page's title in blue and greys the other two; an index
			// outside 0 to 2 leaves the colours unchanged.
			switch (arg0) {
				case 0:
					view1.setTextColor(getResources().getColor(R.color.blue_base));
					view2.setTextColor(getResources().getColor(R.color.gray3));
					view3.setTextColor(getResources().getColor(R.color.gray3));
					break;
				case 1:
					view1.setTextColor(getResources().getColor(R.color.gray3));
					view3.setTextColor(getResources().getColor(R.color.gray3));
					view2.setTextColor(getResources().getColor(R.color.blue_base));
					break;
				case 2:
					view1.setTextColor(getResources().getColor(R.color.gray3));
					view3.setTextColor(getResources().getColor(R.color.blue_base));
					view2.setTextColor(getResources().getColor(R.color.gray3));
					break;
			}

			// Moves from the previous page's slot to the new one, relative to the margin set in
			// initImage; with one = 360, going from page 0 to 2 animates x from 0 to 720.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* arg0, 0, 0);// 平移动画

			// Must be stored after the animation is built, since the next selection starts from
			// this slot.
			currIndex = arg0;
			animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
			animation.setDuration(200);// 动画持续时间200ms
			image.startAnimation(animation);// 是用imageview来显示动画的
		}
	}


	//点击文字响应
	public class txListener implements View.OnClickListener {
		private int index = 0;

		public txListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	}


	/**
	 * Checked expands the introduction to its full text; unchecked clamps it to five lines with a
	 * trailing ellipsis.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			tvIntroduction.setEllipsize(null);
			tvIntroduction.setSingleLine(false);
		} else {
			tvIntroduction.setLines(5);
			tvIntroduction.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	/**
	 * The GIF is stopped and hidden on success, on failure and when there is no network, so the
	 * loading indicator never stays up.
	 */
	private void queryData() {
		if (Utils.checkNetworkConnection(this)) {
			String url = UrlConstants.queryHolderInfo(issuerId, issuerType, pageIndex, issuerUn);
			Log.e("获取主办方信息", url);
			ApiProvider.getHostInfo(url, new BaseCallback<HolderRes>(HolderRes.class) {
				@Override
				public void onSuccess(int statusCode, Header[] headers, HolderRes holderRes) {
					// Null after onDestroy's unbind, so a reply reaching a destroyed activity
					// returns before touching views.
					if (gifImageview == null) {
						return;
					}
					gifDrawable.stop();
					gifImageview.setVisibility(View.GONE);
					if (statusCode == 200 && holderRes != null) {
						// Only this message code is treated as success; any other code shows the
						// server's message as a toast.
						if (holderRes.getMessageCode().equals("0578")) {
							HolderRes.ActivityListEntity activityList = holderRes.getActivityList();
							if (null != activityList) {
								totalPage = activityList.getTotalPage();
								holderInfo = holderRes;
								// The first load takes the response's list as is; later loads
								// append the new page to the list already held.
								if (isFirst) {
									activityForms = activityList.getActivityForms();
								} else {
									activityForms.addAll(activityList.getActivityForms());
								}
								// The handler below only calls super.handleMessage, so this
								// message triggers no further work here.
								handler.sendEmptyMessage(0);
							}
						} else {
							Ts.shortToast(HolderActivityNew.this,holderRes.getMessage());
						}
					} else {
						Ts.shortToast(HolderActivityNew.this,"暂时没有主办方信息");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String msg) {
					if (gifImageview == null) {
						return;
					}
					gifDrawable.stop();
					gifImageview.setVisibility(View.GONE);
					Ts.shortToast(HolderActivityNew.this,"查询失败，请重新查询");
				}
			});
		} else {
			gifDrawable.stop();
			gifImageview.setVisibility(View.GONE);
			Ts.shortToast(this,"请检查网络");
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};


	/**
	 * Uses the url field set by the click listener just before. The icon and type change only on
	 * success, so a failed request leaves the follow state as it was.
	 */
	private void AddAttention() {
		ApiProvider.addOrganizationAttention(url, new BaseCallback<AttentionRes>(
				AttentionRes.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
				if (statusCode == 200 && attentionRes != null) {
					Ts.shortToast(HolderActivityNew.this,attentionRes.getMessage());
					// Only code 0027 switches the icon and sets type to 1, so the next click opens
					// the cancel dialog.
					if (attentionRes.getMessageCode().equals("0027")) {
						attentionImageView.setImageResource(R.mipmap.holder_attentioned);
						holderInfo.setType(1);

					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				Ts.shortToast(HolderActivityNew.this,"服务器内部错误!");
			}
		});
	}

	/**
	 * Shows a confirmation dialog; the unfollow request is sent only from its confirm button.
	 */
	private void CancelAttention() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.textview, null);
		TextView tv = (TextView) contentView.findViewById(R.id.textv_content);
		tv.setText("确定不再关注TA吗?");
		myDialog = new MyDialog(this, "提示", contentView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				url = UrlConstants.getSURL()
						+ "attention/removeUserAuthentication?accessToken="
						+ BaseApplication.getAccessToken() + "&euaId=" + issuerId;
				// The network check happens only after confirmation, so the dialog appears even
				// when offline.
				if (Utils.checkNetworkConnection(HolderActivityNew.this)) {
					ApiProvider.cancelOrganizationAttention(url, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
						@Override
						public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
							if (statusCode == 200 && getCheckCodeQ != null) {
								// The icon reverts and the type returns to 0 only on this code, so
								// the next click sends a follow request.
								if (getCheckCodeQ.getMessageCode().equals("0027")) {
									Ts.shortToast(HolderActivityNew.this,getCheckCodeQ.getMessage());
									attentionImageView.setImageResource(R.mipmap.holder_attention);
									holderInfo.setType(0);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String msg) {
							Ts.shortToast(HolderActivityNew.this,"服务器内部错误!");
						}
					});
				} else {
					Ts.shortToast(HolderActivityNew.this,"请检查网络!");
				}
				// Dismissed right after the request is sent, without waiting for the reply.
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}


	/**
	 * 初始化传过来的数据
	 */
	private void initData() {
		Intent intent = getIntent();
		// A missing extra leaves -1 for the id and type and null for issuerUn; those values still
		// go into the query URL.
		issuerId = intent.getIntExtra("issuerId", -1);
		issuerType = intent.getIntExtra("issuerType", -1);
		issuerUn = intent.getStringExtra("issuerUn");

		manager = getSupportFragmentManager();
		// 开始播放加载中的gif图片
		gifDrawable = (GifDrawable) gifImageview.getDrawable();
		gifDrawable.start();

	}

	private void setListener(){
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}



	/**
	 * Builds one row per entry of activityForms, so that list must be loaded before the adapter is
	 * asked for a count.
	 */
	private class HolderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return activityForms.size();
		}

		@Override
		public Object getItem(int position) {
			return activityForms.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so rows are never
			// recycled.
			LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(
					R.layout.holder_item, null);
			HolderRes.ActivityListEntity.ActivityFormsEntity item = activityForms
					.get(position);
			TextView tv_sub_one_title = (TextView) itemLayout
					.findViewById(R.id.tv_sub_one_title);
			tv_sub_one_title.setText(item.getActivityTitle());
			ImageView iv_image = (ImageView) itemLayout
					.findViewById(R.id.iv_image11);
			System.out.println(item.getPhotoSrc());
			// An empty photo source loads the placeholder instead; both images are resized to 600
			// x 300 and centre-cropped.
			if (TextUtils.isEmpty(item.getPhotoSrc())) {
				Picasso.with(HolderActivityNew.this).load(R.mipmap.placeholder).resize(600, 300).centerCrop().into(iv_image);
			} else {
				Picasso.with(HolderActivityNew.this).load(item.getPhotoSrc()).resize(600, 300).centerCrop().into(iv_image);
			}
			TextView tv_sub_one_time = (TextView) itemLayout
					.findViewById(R.id.tv_sub_one_time);
			// Compares the first 10 characters of the start and end times: a match shows that
			// prefix once, otherwise it shows "start--end". Both strings need at least 10
			// characters, or substring throws.
			if (item.getStartTime().substring(0, 10).equals(item.getEndTime().substring(0, 10))) {
				tv_sub_one_time.setText(item.getStartTime().substring(0, 10));
			} else {
				tv_sub_one_time.setText(item.getStartTime().substring(0, 10) + "--" + item.getEndTime().substring(0, 10));
			}
			TextView tv_sub_one_address = (TextView) itemLayout
					.findViewById(R.id.tv_sub_one_address);
			tv_sub_one_address.setText(item.getActivityAddress());
			ImageView iv_image2 = (ImageView) itemLayout
					.findViewById(R.id.iv_image12);
			// Statuses 1, 2 and 5 share the signing icon, 3 shows proceeding and 4 ended; any
			// other status keeps the layout's default image.
			if (item.getActivityStatus() == 1 || item.getActivityStatus() == 2 ||
					item.getActivityStatus() == 5) {
				iv_image2.setImageResource(R.mipmap.signing);
			} else if (item.getActivityStatus() == 3) {
				iv_image2.setImageResource(R.mipmap.proceeding);
			} else if (item.getActivityStatus() == 4) {
				iv_image2.setImageResource(R.mipmap.ended);
			}
			return itemLayout;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();


	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		gifDrawable.recycle();
		ButterKnife.unbind(this);
	}
}

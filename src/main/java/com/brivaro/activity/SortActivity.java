/*
 * Shows a paged, pull-to-refresh list of activities for one category passed in the launching
 * intent, and opens detail, sign-up or companion screens from it. requireInternetData builds the
 * list URL from the current page index and type, shows a GIF spinner, and on a usable reply stores
 * it in mData and posts QUERY_SUCCESS. MyHandler then either replaces the list and adapter or
 * appends to the list, and advances pageIndex. Pull-down resets pageIndex to 0, and pull-up
 * fetches the next page until the reply's page count is used up, then shows a logo footer. Each
 * row is inflated and filled by the setItem helpers.
 */
package com.brivaro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.SignInActivity.SignInActivity;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.SortActivityResp;
import com.brivaro.beans.response.SortActivityResp.ActivityFormsEntity;
import com.brivaro.beans.response.SortActivityResp.ActivityFormsEntity.ResultSCHUsersEntity;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SortActivity extends BaseActivity {

	/**
	 * Message code posted from the network callback, so that the list is updated in
	 * MyHandler.handleMessage.
	 */
	private static final int QUERY_SUCCESS = 1001;
	private TextView tvempty;
	private GifImageView gifImageview;
	private PullToRefreshListView ptrListview;
	/**
	 * Category sent as the type query parameter; it is read from the intent in onCreate before the
	 * first request.
	 */
	private String type = "";
	private GifDrawable gifDrawable;// 控制进度条显示的
	/**
	 * Next page to request: 0 at start and after pull-down, then one higher after each usable
	 * reply.
	 */
	public int pageIndex = 0;
	/**
	 * Last usable reply. It is null until the first one arrives, and pull-up treats null as more
	 * pages being available.
	 */
	private SortActivityResp mData = null;
	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled on
	 * the main looper.
	 */
	public MyHandler myHandler = new MyHandler(this);
	private List<ActivityFormsEntity> mDataList = new ArrayList<ActivityFormsEntity>();

	/**
	 * False while a pull-up load is in flight, so repeated pull-ups don't start overlapping
	 * requests; every completion path sets it back to true.
	 */
	private boolean afterRefresh = true;
	private SortActivityAdapter mAdapter;
	/**
	 * Logo footer shown once the last page is reached; it is created on first use and afterwards
	 * only toggled between visible and gone.
	 */
	private View footerLogoView;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));// 设置状态栏颜色
		setContentView(R.layout.activity_sort);
		// Views must be looked up before setLisener attaches listeners to them and before the
		// first request uses the spinner.
		initView();
		ActivityBack.getInstance(this);
		setLisener();
		type = getIntent().getStringExtra("type");
		requireInternetData(pageIndex);
	}

	private void setLisener() {
		tvempty.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retrying hides the error text and reloads the current page index.
				tvempty.setVisibility(View.GONE);
				requireInternetData(pageIndex);
			}
		});
		ptrListview
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Starting again from page 0 makes the reply replace the whole list
						// instead of being appended.
						pageIndex = 0;
						requireInternetData(pageIndex);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// More pages exist while totalPage exceeds the reply's page index plus
						// one. For example, totalPage 3 with page 1 loaded gives 3 > 2, so another
						// page loads; with page 2 loaded it gives 3 > 3, which is false, so the
						// footer branch runs.
						if (mData == null || mData.getTotalPage() > mData.getPageIndex() + 1) {
							if (afterRefresh) {
								afterRefresh = false;
								requireInternetData(pageIndex);
							}
						} else {
							// The footer stays hidden until the delayed task below ends the
							// refresh and shows it.
							if (footerLogoView != null) {
								footerLogoView.setVisibility(View.GONE);
							}
							// After 1000 ms the refresh indicator is closed. The footer is added
							// on first use, tagged so that item clicks can recognise it; on later
							// calls it is only made visible again.
							ptrListview.postDelayed(new Runnable() {
								@Override
								public void run() {
									ptrListview.onRefreshComplete();
									if (footerLogoView == null) {
										footerLogoView = LayoutInflater.from(
												SortActivity.this).inflate(
												R.layout.footer_logo, null);
										footerLogoView.setTag("footerView");
										ptrListview
												.getRefreshableView()
												.addFooterView(footerLogoView);
									} else {
										footerLogoView.setVisibility(View.VISIBLE);
									}
								}
							}, 1000);
						}
					}
				});
		ptrListview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicks on the footer are ignored; it is recognised by the tag set when it was
				// added.
				if (view.getTag() != null && view.getTag().equals("footerView")) {
				} else {
					// List positions run one ahead of mDataList, so the index is shifted down by
					// one: position 1 opens the first entry.
					goToActivitiesActivity(position - 1);
				}
			}
		});
	}

	/**
	 * Opens the detail screen for one entry, passing its id, header image, title and description
	 * as extras.
	 */
	private void goToActivitiesActivity(int position) {
		Intent intent = new Intent(this,ActivitiesActivity.class);
		ActivityFormsEntity activityFormsEntity = mDataList.get(position);
		intent.putExtra("activityid", activityFormsEntity.getEaiId());
		intent.putExtra("headSrc", activityFormsEntity.getPhotoSrc());
		intent.putExtra("title", activityFormsEntity.getActivityTitle());
		intent.putExtra("content", activityFormsEntity.getDescription());
		startActivity(intent);
	}

	private void startGif() {
		gifImageview.setVisibility(View.VISIBLE);
		gifDrawable.start();
	}

	/**
	 * With a connection, re-enables pulling if the offline branch turned it off, shows the spinner
	 * and requests the page. Without one, ends any refresh, shows the retry text and disables
	 * pulling until a later call passes the network check.
	 */
	private void requireInternetData(int pageIndex) {
		if (Utils.checkNetworkConnection(this)) {
			if (ptrListview.getMode() == Mode.DISABLED) {
				ptrListview.setMode(Mode.BOTH);
			}
			startGif();
			// For example, pageIndex 2 and type "x" give the server base followed by
			// activity/list?pageIndex=2&type=x&accessToken= and the current token.
			String url = UrlConstants.getSURL()
					+ "activity/list?pageIndex=" + pageIndex + "&type=" + type
					+ "&accessToken=" + BaseApplication.getAccessToken();
			ApiProvider.getSortActivities(url,
					new BaseCallback<SortActivityResp>(
							SortActivityResp.class) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								SortActivityResp sortActivityResp) {
							// Every reply ends the refresh, stops the spinner and clears the
							// pull-up guard, whether or not its content is usable.
							afterRefresh = true;
							ptrListview.onRefreshComplete();
							stopGif();
							// Both the HTTP status and the reply's own message code must be 200.
							// Otherwise the reply is dropped, with no list change and no error
							// text.
							if (statusCode == 200 && sortActivityResp != null
									&& sortActivityResp.getMessageCode().equals("200")) {
								mData = sortActivityResp;
								// The list itself is changed in MyHandler, not here.
								myHandler.sendEmptyMessage(QUERY_SUCCESS);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg) {
							afterRefresh = true;
							ptrListview.onRefreshComplete();
							// Shows the retry text; its click handler reissues the request.
							tvempty.setVisibility(View.VISIBLE);
							stopGif();
						}
					});
		} else {
			afterRefresh = true;
			ptrListview.onRefreshComplete();
			stopGif();
			tvempty.setVisibility(View.VISIBLE);
			ptrListview.setMode(Mode.DISABLED);
		}
	}
	
	/**
	 * 获取完数据关闭进度条
	 */
	private void stopGif() {
		// Stopping and then resetting returns the animation to its first frame, so the next
		// startGif plays from the start.
		gifDrawable.stop();
		gifDrawable.reset();
		gifImageview.setVisibility(View.GONE);
	}

	public void initView() {
		title = (TextView) findViewById(R.id.title);
		String titleStr = getIntent().getStringExtra("title");
		title.setText(titleStr);
		gifImageview = (GifImageView) findViewById(R.id.gifImageview);
		// The layout must give gifImageview a GIF source so that this cast yields the GifDrawable
		// used by startGif, stopGif and onDestroy.
		gifDrawable = (GifDrawable) gifImageview.getDrawable();
		tvempty = (TextView) findViewById(R.id.tv_empty);
		ptrListview = (PullToRefreshListView) findViewById(R.id.ptrListview);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the GIF's frame memory; the drawable can't be played after this.
		gifDrawable.recycle();
	}

	/**
	 * Holds one row's widgets. Binding happens in the constructor, so each instance is filled as
	 * soon as it is created.
	 */
	class ItemViewHolder {
		@Bind(R.id.iv_head)ImageView ivHead;
		@Bind(R.id.title)TextView title;
		@Bind(R.id.charge)TextView charge;
		@Bind(R.id.imageView2)ImageView imageView2;
		@Bind(R.id.time)TextView time;
		@Bind(R.id.location)TextView location;
		@Bind(R.id.activity_status)ImageView activityStatus;
		@Bind(R.id.proceding)ImageView proceding;
		@Bind(R.id.applied)ImageView applied;
		@Bind(R.id.finished)ImageView finished;
		@Bind(R.id.tv1)TextView tv1;
		@Bind(R.id.tv2)TextView tv2;
		@Bind(R.id.tv3)TextView tv3;
		@Bind(R.id.description)LinearLayout description;
		@Bind(R.id.CustomView)View CustomView;
		@Bind(R.id.SignInRightNow)TextView SignInRightNow;
		@Bind(R.id.icon_chiar)ImageView iconChiar;
		@Bind(R.id.joinMemberHeadIconContainer)LinearLayout joinMemberHeadIconContainer;
		@Bind(R.id.SignInNum)TextView SignInNum;
		@Bind(R.id.SignIn)LinearLayout SignIn;
		ItemViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Adapter over the list it is given. MyHandler passes mDataList itself, so later additions to
	 * mDataList appear after notifyDataSetChanged.
	 */
	private class SortActivityAdapter extends BaseAdapter {

		private List<ActivityFormsEntity> mDataList;
		private LayoutInflater inflater;
		private ItemViewHolder  itemViewHolder;
		public SortActivityAdapter(List<ActivityFormsEntity> mDataList) {
			this.mDataList = mDataList;
			inflater = getLayoutInflater();
		}

		@Override
		public int getCount() {
			return mDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return mDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated for every position and convertView is not reused, so each row
			// starts from the layout's defaults.
			View view = inflater.inflate(R.layout.activity_home_listview_item,
					null);
			itemViewHolder = new ItemViewHolder(view);
			setItemView(itemViewHolder, mDataList.get(position));
			return view;
		}

		/**
		 * Appends to the shared list; the caller must call notifyDataSetChanged before the list
		 * redraws.
		 */
		public void upDateData(List<ActivityFormsEntity> activityForms) {
			mDataList.addAll(activityForms);
		}
	}

	private class MyHandler extends Handler {

		private SoftReference<Activity> softReference;

		public MyHandler(Activity activity) {
			softReference = new SoftReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case QUERY_SUCCESS:
					// Advances the page to request next; for example, after the first reply
					// pageIndex goes from 0 to 1.
					pageIndex++ ;
					// The reply's own page index decides what happens. A value of 0 replaces the
					// list and installs a new adapter over it. Any other value appends to the list
					// and refreshes the current adapter, which must already exist.
					if (mData.getPageIndex() == 0) {
						mDataList = mData.getActivityForms();
						mAdapter = new SortActivityAdapter(mDataList);
						ptrListview.setAdapter(mAdapter);
					} else {
						mDataList.addAll(mData.getActivityForms());
						mAdapter.notifyDataSetChanged();
					}
					break;
			}
		}
	}

	/**
	 * Fills every part of a row from one entry. Each helper sets different widgets, so their order
	 * doesn't change the result.
	 */
	private void setItemView(ItemViewHolder itemViewHolder, ActivityFormsEntity item) {
		setItemHeadPhoto(itemViewHolder, item);// 设置活动首页图
		setTitleAndDescription(itemViewHolder, item);// 设置标题
		setAddress(itemViewHolder, item);
		setFunctionDuration(itemViewHolder, item);
		setActivityStatus(itemViewHolder, item);
		setActivityModel(itemViewHolder, item);
		setTags(itemViewHolder, item);
		setResultSCHUsers(itemViewHolder, item);
		// The count is joined with an empty string so that setText receives text, not a resource
		// id.
		itemViewHolder.SignInNum.setText(item.getSchNums() + "");
	}

	/**
	 * Shows up to five square avatar slots for users already signed up, or the sign-in prompt when
	 * the user list is null. It then sets the click action for the sign-in area.
	 */
	private void setResultSCHUsers(ItemViewHolder itemViewHolder, final ActivityFormsEntity item) {
		List<ResultSCHUsersEntity> joinMemberInfo = item
				.getResultSCHUsers();
		LinearLayout iconContainer = itemViewHolder.joinMemberHeadIconContainer;
		// Each avatar is 34 dp square with a 12 dp right margin, and all avatars in the row share
		// this one params object.
		int headNailimageSideLength = Utils.dp2px(this, 34);
		int headNailSideRadius = Utils.dp2px(this, 17);
		LayoutParams rImparams = new LayoutParams(headNailimageSideLength,
				headNailimageSideLength);
		rImparams.setMargins(0, 0, Utils.dp2px(this, 12), 0);
		// A list that is non-null but empty still hides the prompt and clears the container,
		// leaving no avatars.
		if (joinMemberInfo != null) {
			itemViewHolder.SignInRightNow.setVisibility(View.GONE);
			itemViewHolder.iconChiar.setVisibility(View.GONE);

			iconContainer.removeAllViewsInLayout();// 先清空里面的子view
			// Five or more users show the first four avatars plus a "more" icon, so there are at
			// most five slots. For example, seven users give four avatars and the icon, and three
			// users give three avatars.
			if (joinMemberInfo.size() >= 5) {
				for (int i = 0; i < 4; i++) {
					String headSrc = null;
					// A null or empty head address stays null, and Picasso then shows only the
					// default head placeholder.
					if (joinMemberInfo.get(i).getHeadSrc() != null) {
						if (joinMemberInfo.get(i).getHeadSrc().equals("")) {
							headSrc = null;
						} else {
							headSrc = joinMemberInfo.get(i).getHeadSrc();
						}
					}
					RoundedImageView imageView = new RoundedImageView(SortActivity.this);
					Transformation transform = new RoundedTransformationBuilder()
							.cornerRadiusDp(2).build();
					// This memory policy skips both reading from and writing to Picasso's memory
					// cache.
					Picasso.with(SortActivity.this).load(headSrc).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(
							headNailimageSideLength, headNailimageSideLength)
							.placeholder(R.mipmap.headicon_default_square)
							.centerCrop().transform(transform).into(imageView);
					iconContainer.addView(imageView, rImparams);
				}
				RoundedImageView imageView = new RoundedImageView(SortActivity.this);
				Transformation transform = new RoundedTransformationBuilder()
						.cornerRadiusDp(2).build();
				Picasso.with(SortActivity.this).load(R.mipmap.icon_more)
				.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(
						headNailimageSideLength, headNailimageSideLength)
				.centerCrop().transform(transform).into(imageView);
				iconContainer.addView(imageView, rImparams);
			} else {
				for (int i = 0; i < joinMemberInfo.size(); i++) {
					String headSrc = null;
					if (joinMemberInfo.get(i).getHeadSrc() != null) {
						if (joinMemberInfo.get(i).getHeadSrc().equals("")) {
							headSrc = null;
						} else {
							headSrc = joinMemberInfo.get(i).getHeadSrc();
						}
					}
					RoundedImageView imageView = new RoundedImageView(SortActivity.this);
					Transformation transform = new RoundedTransformationBuilder()
							.cornerRadiusDp(2).build();
					Picasso.with(SortActivity.this).load(headSrc)
							.resize(headNailimageSideLength,headNailimageSideLength).centerCrop()
							.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
							.placeholder(R.mipmap.headicon_default_square)
							.transform(transform).into(imageView);
					iconContainer.addView(imageView, rImparams);
				}
			}
		} else {
			itemViewHolder.SignInRightNow.setVisibility(View.VISIBLE);
			itemViewHolder.iconChiar.setVisibility(View.VISIBLE);
		}
		// 已有报名用户时查看同行用户，否则进入报名
		itemViewHolder.SignIn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When there are signed-up users, the click opens the companion list; otherwise
				// sign-up is offered only when the status is 1.
				if(item.getResultSCHUsers() != null && item.getResultSCHUsers().size() != 0){
					Intent intent = new Intent(SortActivity.this,GoWithActivity.class);
					intent.putExtra("eaiid", item.getEaiId());
					startActivity(intent);
				}else{
					if(item.getActivityStatus() == 1){// 仅状态为1时可以报名
						Intent intent = new Intent(SortActivity.this,SignInActivity.class);
						intent.putExtra("activityid", item.getEaiId());
						intent.putExtra("activitycost", item.getActivityFees());
						// The time range is sent as one string: the formatted start, a dash, then
						// the formatted end.
						intent.putExtra("activitytime", Utils.parseDate2YMDHm(item.getStartTime()) + " - " + Utils.parseDate2YMDHm(item.getEndTime()));	
						intent.putExtra("activitynum", item.getSchNums());
						intent.putExtra("activitytitle", item.getActivityTitle());
						startActivity(intent);
					}else{
						Ts.shortToast(SortActivity.this, "该活动暂时不能报名");
					}
				}
			}
		});
	}

	/**
	 * Shows at most three of the entry's type names in tv1 to tv3 and blanks the unused ones. For
	 * example, five names show the first three, and one name fills tv1 and clears tv2 and tv3. The
	 * list must be non-null.
	 */
	private void setTags(ItemViewHolder itemViewHolder, ActivityFormsEntity item) {
		List<String> typeNames = item.getTypeNames();
		Log.e("TAG", "typeNames" + typeNames.toString());
		int size = typeNames.size();
		size = size > 3 ? 3 : size;
		switch (size) {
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

	// 设置收费类型
	private void setActivityModel(ItemViewHolder itemViewHolder, ActivityFormsEntity item) {
		// Model 1 is free, model 2 a fee and model 3 a commission price, each with its own ARGB
		// text colour; any other model leaves the charge text as the layout set it.
		switch (item.getActivityModel()) {
		case 1:// 免费
			itemViewHolder.charge.setText("免费");
			itemViewHolder.charge.setTextColor(0xFF00AFEC);
			break;
		case 2:// 付费
			itemViewHolder.charge.setText("￥" + item.getActivityFees() + "【费】");
			itemViewHolder.charge.setTextColor(0xFFF77B7C);// 红色
			break;
		case 3:
			itemViewHolder.charge.setText("￥" + item.getActivityFees() + "【佣】");
			itemViewHolder.charge.setTextColor(0xFF33CC99);
			break;
		default:
			break;
		}
	}

	private void setActivityStatus(ItemViewHolder itemViewHolder, ActivityFormsEntity item) {
		// Statuses -1, 0 and 4 share the finished image. Status 1 shows the already-signed-in or
		// take-part image depending on isCurPraise. Any value not listed keeps the layout's image.
		switch (item.getActivityStatus()) {
		case -1:
			itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_finished);
			break;
		case 0:
			itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_finished);
			break;
		case 1:// 可报名
			if (item.isCurPraise()) {
				itemViewHolder.activityStatus
						.setImageResource(R.mipmap.bt_already_signin);
			} else {
				itemViewHolder.activityStatus
						.setImageResource(R.mipmap.bt_take_part_in);
			}
			break;
		case 2:
			itemViewHolder.activityStatus.setImageResource(R.mipmap.sign_finished);
			break;
		case 3:// 进行中
			itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_proceding);
			break;
		case 4:
			itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_finished);
			break;
		case 5:// 已满
			itemViewHolder.activityStatus.setImageResource(R.mipmap.bt_full);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the time-range text. When start and end share month and day, the end shows only its
	 * hour and minute; otherwise it repeats its own month and day. Only month and day are
	 * compared.
	 */
	private void setFunctionDuration(ItemViewHolder itemViewHolder, ActivityFormsEntity item) {
		String startTime = item.getStartTime();
		String endTime = item.getEndTime();
		String startMM = Utils.parseDate2MM(startTime);// 开始时间月份
		String startDD = Utils.parseDate2DD(startTime);// 开始时间日期
		String endMM = Utils.parseDate2MM(endTime);
		String endDD = Utils.parseDate2DD(endTime);
		String startTimeFormated = startMM + "月" + startDD + "日 " + Utils.parseDate2HHmm(startTime);
		String endTimeFormated;
		if (startMM.equals(endMM) && startDD.equals(endDD)) {
			endTimeFormated = Utils.parseDate2HHmm(endTime);
		} else {
			endTimeFormated = endMM + "月" + endDD + "日 " + Utils.parseDate2HHmm(endTime);
		}
		itemViewHolder.time.setText(startTimeFormated + " -- " + endTimeFormated);
	}

	private void setAddress(ItemViewHolder itemViewHolder, ActivityFormsEntity item) {
		String address = item.getActivityAddress();
		// A null address shows the placeholder text, while an empty one is shown as it is.
		address = address ==null ? "暂无" : address ;
		itemViewHolder.location.setText(address);
	}

	private void setTitleAndDescription(ItemViewHolder itemViewHolder, ActivityFormsEntity item) {
		itemViewHolder.title.setText(item.getActivityTitle());
	}

	/**
	 * Sizes the header image to the full screen width and half that height; for example, a 1080 px
	 * wide screen gives 1080 by 540. The photo is loaded at exactly that size, with the
	 * placeholder shown while loading and on error.
	 */
	private void setItemHeadPhoto(ItemViewHolder vholder, ActivityFormsEntity item) {
		DisplayMetrics matrix = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(matrix);
		int imageWidth = matrix.widthPixels;
		int imageHeight = imageWidth/2;
		LayoutParams lin_params = new LayoutParams(imageWidth, imageHeight);// 设置imageView的宽高
		vholder.ivHead.setLayoutParams(lin_params);
		Picasso.with(this).load(item.getPhotoSrc()).resize(imageWidth, imageHeight).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
				.placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder)
				.into(vholder.ivHead);
	}
}

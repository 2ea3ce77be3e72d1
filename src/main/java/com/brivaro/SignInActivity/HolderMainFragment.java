/*
 * Loads an issuer's home information page by page and shows it as a header row followed by
 * reviews. bindData requests page 0 and installs the adapter. The page-0 response is also pushed
 * to HolderActivityNew2 and kept in mData, whose fields fill the header row, while later pages
 * only append reviews. STATE_AFTER_REFRESH is false while a request is in flight, so queryNextPage
 * ignores scrolls until the callback returns. Once the last page has been reached, a footer logo
 * is added to the list once.
 */
package com.brivaro.SignInActivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.AccountDataActivity;
import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.activity.HolderActivityNew2;
import com.brivaro.beans.response.Holder.HolderMainRes;
import com.brivaro.beans.response.Holder.HolderMainRes.ResultReviewsEntity;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.library.StickHeaderListFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class HolderMainFragment extends StickHeaderListFragment {
	private boolean isRefreshing = false;
	private LinearLayout btn_back;
	private LinearLayout withoutActivityLayout;
	private TextView tv_nuaammuns;
	private LinearLayout ll_gotto_search;
	private RelativeLayout collects_baarr;
	private RelativeLayout iv_emprty_invo;
	private RelativeLayout ll_buycar;
	private String cityString;
	private String addresString;
	private PullToRefreshListView lv_lili;
	/**
	 * Index of the next page to request; it starts at 0 and is incremented after each response
	 * with code "0030".
	 */
	public int index = 0;
	private HolderMainAdapter adapter;
	/**
	 * The page-0 response; the header row reads the charitable length, service names and sponsor
	 * details from it.
	 */
	private HolderMainRes mData;
	private List<HolderMainRes.ResultReviewsEntity> mList;
	private boolean isFirst = true;
	private int totalPage;
	private ArrayList<CommendBean> bigList;
	private ArrayList<CommendBean.SchForms> schList = new ArrayList<CommendBean.SchForms>();
	private final static int QUERY_SUCCESS = 1;
	private final static int UPDATE = 2;
	
	private View footerLogoView;

	public static HolderMainFragment newInstance() {
		HolderMainFragment fragment = new HolderMainFragment();
		return fragment;
	}

	public static HolderMainFragment newInstance(String title) {
		HolderMainFragment fragment = new HolderMainFragment();
		fragment.setTitle(title);
		return fragment;
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case QUERY_SUCCESS:
				mData = (HolderMainRes) msg.obj;
				List<ResultReviewsEntity> resultReviews = mData
						.getResultReviews();
				mList = resultReviews;
				// When page 0 has no review list the adapter is not updated, keeps null data and
				// shows no rows, not even the header.
				if (mList != null) {
					updateData(mList);
				}
				
				break;
			case UPDATE:

				HolderMainRes updateData = (HolderMainRes) msg.obj;

				List<ResultReviewsEntity> resultReviewsUpdate = updateData
						.getResultReviews();
				if (resultReviewsUpdate != null) {
					if (mList == null) {
						mList = new ArrayList<ResultReviewsEntity>();
					}
					mList.addAll(resultReviewsUpdate);
				}
				// Runs even when the page brought no reviews, so the list is refreshed with the
				// existing entries.
				updateData(mList);
				break;
			}
		}

	};
	/**
	 * Cleared by queryData before a request and set again by both callbacks, so only one next-page
	 * request runs at a time.
	 */
	private boolean STATE_AFTER_REFRESH = true;//true 代表可以刷新

	private void updateData(List<ResultReviewsEntity> mData) {
		// Skips the adapter when the fragment is no longer attached to an activity.
		if (getActivity() != null) {
			adapter.setData(mData);
			adapter.notifyDataSetChanged();
		}
		
		
	}

	@Override
	protected void queryNextPage() {
		
		if (STATE_AFTER_REFRESH) {
			
			if (totalPage != 0) {
				// Example: pageCount 2 means pages 0 and 1 leave index at 2, so the toast is shown
				// and no request is made.
				if (totalPage == 0 || totalPage == index) {
					// 只有第一次进入应用时，获取主办方信息成功，取到总页数，如果用户查询下一页，提示用户没有更多内容了
					// 如果用户从该里面进去，无网络，返回这次，不进行任何查询行为
					Ts.shortToast(getActivity(), "没有更多内容了");
					// The footer is created and added only on the first time; after that
					// footerLogoView is non-null.
					if (footerLogoView == null) {
						footerLogoView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_logo, null);

						// 添加
						getScrollView().addFooterView(footerLogoView);
					}
				} else {

					HolderActivityNew2.startGif();
					int nextPage = index;
					queryData(nextPage);
				}
			}
		}
	}

	@Override
	public void bindData() {
		queryData(index);
		setAdapter();
	}

	private void queryData(final int index1) {
		// 当进行网络更新时候，设置为false

		// 这里加个网络验证
		if (Utils.checkNetworkConnection(getActivity())) {
			String tempUrl = UrlConstants.getSURL() + "aInfo/queryAutUserInfoById?"
					+ "indexPage=" + index1 + "&eauId="
					+ HolderActivityNew2.issuerId + "&accessToken="
					+ BaseApplication.getAccessToken();
			// 日志中不输出访问令牌
			Log.e("获取主办方主页信息", tempUrl.substring(0, tempUrl.indexOf("&accessToken=")));

			STATE_AFTER_REFRESH = false;
			ApiProvider.getHostMainInfo(tempUrl,
					new BaseCallback<HolderMainRes>(HolderMainRes.class) {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								HolderMainRes holderMainRes) {

							STATE_AFTER_REFRESH = true;

							HolderActivityNew2.stopGif();
							if (statusCode == 200) {
								// 服务器错误信息如果返回0030，代表正常返回
								if (holderMainRes != null) {
									// A 200 response with any code other than "0030" changes
									// nothing and shows no message, and index stays the same.
									if (holderMainRes.getMessageCode().equals(
											"0030")) {
										totalPage = holderMainRes.getPageCount();
										// 当网络返回第一页的时候，就把信息刷新，否则把信息加载下一页
										Message message = Message.obtain();

										message.obj = holderMainRes;
										if (index1 == 0) {

											// Only the first page is passed to the host activity.
											HolderActivityNew2
													.updateData(holderMainRes);
											message.what = QUERY_SUCCESS;
											handler.sendMessage(message);
										} else {
											message.what = UPDATE;
											handler.sendMessage(message);
										}
										index++;// 后查询下一页

									}
								}

							} else {
								// Reached only for non-200 status codes.
								Ts.shortToast(getActivity(), "获取信息失败");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg) {
							// 网络请求失败的时候
							STATE_AFTER_REFRESH = true;

							HolderActivityNew2.stopGif();
							Ts.shortToast(getActivity(), "获取信息失败");
						}

					});

		} else {
			HolderActivityNew2.stopGif();
			Ts.shortToast(getActivity(), "暂无网络");
		}
	}

	public void setAdapter() {
		// Starts with null data, so getCount is 0 until the first page arrives.
		adapter = new HolderMainAdapter(getActivity(), null);
		getScrollView().setAdapter(adapter);
	}

	class HolderMainAdapter extends BaseAdapter {

		private final LayoutInflater inflater;
		private List<HolderMainRes.ResultReviewsEntity> iData;

		public HolderMainAdapter(FragmentActivity activity,
				List<ResultReviewsEntity> iData) {

			inflater = LayoutInflater.from(activity);
			this.iData = iData;
		}

		public void setData(List<ResultReviewsEntity> mData) {

			this.iData = mData;
		}

		@Override
		public int getCount() {
			// The header takes row 0, so 5 reviews give 6 rows and row k shows review k-1.
			return iData == null ? 0 : iData.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position == 0 || iData == null ? null : iData
					.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (iData != null && position == 0) {
				convertView = inflater.inflate(R.layout.holder_main, null);

				TextView hourTV = (TextView) convertView.findViewById(R.id.hour);
				TextView minuteTV = (TextView) convertView
						.findViewById(R.id.minute);
				TextView serviceField = (TextView) convertView
						.findViewById(R.id.service_field);
				// The length is split by 60 with the remainder padded to two digits, so 135 shows
				// 2 and "15", and 65 shows 1 and "05".
				int hour = mData.getCharitableLength() / 60;
				int minute = mData.getCharitableLength() % 60;
				hourTV.setText("" + hour);
				minuteTV.setText("" + String.format("%02d", minute));
				List<String> serviceName = mData.getServiceName();
				StringBuffer sf = new StringBuffer();
				// Each service name is followed by two spaces; the same string is shown here and
				// passed to the detail screen.
				for (String string : serviceName) {
					sf.append(string + "  ");
				}
				final String serviceFieldStr = sf.toString();
				serviceField.setText(sf.toString());
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(HolderActivityNew2.context,
								AccountDataActivity.class);

						intent.putExtra("holder", mData.getSponsorName());
						intent.putExtra("introduction", mData.getSponsorSyn());
						intent.putExtra("sponsorName", mData.getSponsorName());
						intent.putExtra("serviceField", serviceFieldStr);

						// certificationTime is cast to String and added only when it is present.
						if (mData.getCertificationTime() != null) {
							intent.putExtra("certificationTime", (String) mData
									.getCertificationTime());
						}

						// Type 1 also passes phone and address; type 2 passes only the type; any
						// other type passes no "auttype" extra.
						if (mData.getAutType() == 1) {
							intent.putExtra("auttype", 1);
							intent.putExtra("telephone", mData.getServicePhone());
							intent.putExtra("address", mData.getAddress());
						} else if (mData.getAutType() == 2) {
							intent.putExtra("auttype", 2);
						}

						startActivity(intent);

					}
				});

				if (iData.size() == 0) {
				}
			} else if (iData != null) {
				convertView = inflater.inflate(R.layout.holder_main_item, null);
				if (iData != null) {
					TextView title = (TextView) convertView
							.findViewById(R.id.title);
					// position - 1 skips the header row when indexing into the reviews.
					title.setText(iData.get(position - 1).getTitle());

					TextView content = (TextView) convertView
							.findViewById(R.id.content);
					content.setText(iData.get(position - 1).getDetails());
					ImageView photo = (ImageView) convertView
							.findViewById(R.id.imageview);
					Picasso.with(getActivity())
							.load(iData.get(position - 1).getPhoto())
							.into(photo);

					convertView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							int eaiId = 0;
							{

								// The review is read again at click time, and its eaiId is passed
								// as "activityid".
								eaiId = iData.get(position - 1).getEaiId();
							}

							Intent intent = new Intent(
									HolderActivityNew2.context,
									ActivitiesActivity.class);
							intent.putExtra("activityid", eaiId);
							startActivity(intent);
						}

					});
				}
			}

			return convertView;
		}

	}

}

/*
 * Loads one issuer's comments from the server page by page and shows them in a sticky-header list.
 * bindData requests page 0 and installs the adapter. Each accepted response records the total
 * comment count and page count, sends the comment list to the handler, and advances pageIndex, so
 * queryNextPage always asks for the page after the last one received. The handler replaces the
 * shown list for page 0 and appends to it for later pages, then hands the list to the adapter. The
 * host activity's loading animation is started before a next-page request and stopped on every
 * outcome of queryData.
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
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.activity.HolderActivityNew2;
import com.brivaro.activity.PersonalCenterActivity2;
import com.brivaro.activity.TaCenterActivityNoAnimation;
import com.brivaro.beans.response.Holder.HolderCommentRes;
import com.brivaro.beans.response.Holder.HolderCommentRes.AutCommetEntity;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.MarqueeTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.library.StickHeaderListFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class HolderCommentFragment extends StickHeaderListFragment {

	private HolderCommentAdapter adapter;
	private HolderCommentRes mHolderCommentInfo;

	/**
	 * Holds the most recently created instance; each newInstance call overwrites it.
	 */
	private static HolderCommentFragment fragment;
	/**
	 * Index of the next page to request; it starts at 0 and is incremented only after a response
	 * with message code "0030".
	 */
	private int pageIndex = 0;

	/**
	 * Stays 0 until a response is accepted, and while it is 0 queryNextPage does nothing.
	 */
	private int totalPage;
	private int totalCommentNums;
	private boolean isFirst = true;
	private static final int QUERY_SUCCESS = 1;
	private static final int UPDATE = 2;

	List<AutCommetEntity> mCommentList = new ArrayList<AutCommetEntity>();

	public static HolderCommentFragment newInstance() {
		fragment = new HolderCommentFragment();
		return fragment;
	}

	public static HolderCommentFragment newInstance(String title) {
		fragment = new HolderCommentFragment();
		fragment.setTitle(title);
		return fragment;
	}

	@Override
	protected void queryNextPage() {
		// 最大页数为0时，就不查询
		if (totalPage != 0) {
			// Example: pageCount 3 means pages 0, 1 and 2 load and leave pageIndex at 3, which
			// equals totalPage, so the toast replaces any further request.
			if (totalPage == pageIndex) {
				// 只有第一次进入应用时，获取主办方信息成功，取到总页数，如果用户查询下一页，提示用户没有更多内容了
				// 如果用户从该里面进去，无网络，返回这次，不进行任何查询行为
				Ts.shortToast(getActivity(), "没有更多内容了");
			} else {
				HolderActivityNew2.startGif();
				// pageIndex already points one past the last loaded page, because onSuccess
				// increments it.
				int nextPage = pageIndex;
				queryData(nextPage);
			}
		}
	}

	/**
	 * Created without a Looper argument, so it is bound to the Looper of the thread that
	 * constructs the fragment; list and adapter changes happen in its handleMessage.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case QUERY_SUCCESS:
				// With a total of 0 the title and list are left untouched, so the adapter keeps a
				// null list and shows its placeholder row.
				if (totalCommentNums != 0) {

					HolderActivityNew2.setCommentTitle("评价" + "(" + totalCommentNums
							+ ")");
					// From here on mCommentList is the list object from the response, and UPDATE
					// messages append into it.
					mCommentList = (List<AutCommetEntity>) msg.obj;
					adapter.setData(mCommentList);
					adapter.notifyDataSetChanged();
				}
				break;
			case UPDATE:
				// Covers a page-0 response whose comment list was null, so later pages still have
				// a list to append to.
				if (mCommentList == null) {
					mCommentList = new ArrayList<AutCommetEntity>();
				}
				mCommentList.addAll((List<AutCommetEntity>) msg.obj);
				adapter.setData(mCommentList);
				adapter.notifyDataSetChanged();
				break;
			}
		}

	};

	@Override
	public void bindData() {
		// queryData only dispatches the request; its result reaches the adapter through a handler
		// message.
		queryData(pageIndex);
		setAdapter();
	}

	private void queryData(final int ipageIndex) {

		if (Utils.checkNetworkConnection(getActivity())) {
			// The query carries the page index, the issuer id held by HolderActivityNew2 and the
			// current access token.
			String tempUrl = UrlConstants.getSURL() + "aInfo/queryResultAutCom?"
					+ "indexPage=" + ipageIndex + "&eauId="
					+ HolderActivityNew2.issuerId + "&accessToken="
					+ BaseApplication.getAccessToken();
			// 日志中不输出访问令牌
			Log.e("获取主办方 评价 信息", tempUrl.substring(0, tempUrl.indexOf("&accessToken=")));
			ApiProvider.getHostCommentInfo(tempUrl,
					new BaseCallback<HolderCommentRes>(HolderCommentRes.class) {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								HolderCommentRes holdercommentRes) {
							// 操作有网络后，退出刷新动画：

							HolderActivityNew2.stopGif();
							if (statusCode == 200) {
								// 服务器错误信息如果返回0030，代表正常返回
								if (holdercommentRes != null) {
									// Only message code "0030" is accepted; any other code shows
									// the server's message and leaves pageIndex unchanged, so the
									// next scroll asks for the same page again.
									if (holdercommentRes.getMessageCode().equals(
											"0030")) {
										mHolderCommentInfo = holdercommentRes;

										totalCommentNums = holdercommentRes
												.getCommentNums();
										// Both totals are overwritten by every accepted response,
										// not only the first.
										totalPage = holdercommentRes.getPageCount();
										// 当网络返回第一页的时候，就把信息刷新，否则把信息加载下一页
										Message message = Message.obtain();

										message.obj = holdercommentRes
												.getAutCommet();
										// Page 0 replaces the shown comments (QUERY_SUCCESS); any
										// later page is appended (UPDATE).
										if (ipageIndex == 0) {

											message.what = QUERY_SUCCESS;
											handler.sendMessage(message);
										} else {
											message.what = UPDATE;
											handler.sendMessage(message);
										}
										// Incremented right after the message is queued, before
										// the handler has processed it.
										pageIndex++;// 后查询下一页

									} else {
										// 不是0030的时候，就是提示查询失败
										Ts.shortToast(getActivity(), holdercommentRes.getMessage());
									}
								}

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg) {
							// 网络请求失败的时候
							HolderActivityNew2.stopGif();
							Ts.shortToast(getActivity(), "查询失败，请重新查询");
						}

					});

		} else {
			HolderActivityNew2.stopGif();// 退出刷新动画
			Ts.shortToast(getActivity(), "请检查网络");
		}
	}

	// 设置适配器
	private void setAdapter() {
		// The new adapter has a null list, so it shows one placeholder row until data arrives.
		adapter = new HolderCommentAdapter(getActivity());
		getScrollView().setAdapter(adapter);
	}

	private class HolderCommentAdapter extends BaseAdapter {

		private final LayoutInflater inflater;

		/**
		 * After setData this is the same list object as the fragment's mCommentList, not a copy.
		 */
		private List<AutCommetEntity> mCommentList;

		/**
		 * Overwritten on every getView call, so the click listeners read the list by position
		 * rather than this field.
		 */
		private AutCommetEntity item;

		public HolderCommentAdapter(FragmentActivity activity) {
			inflater = LayoutInflater.from(activity);
		}

		// 设置数据
		public void setData(List<AutCommetEntity> data) {
			mCommentList = data;
		}

		@Override
		public int getCount() {
			// A null list counts as one row so the placeholder can be shown; an empty list gives
			// zero rows.
			return mCommentList == null ? 1 : mCommentList.size();

		}

		@Override
		public Object getItem(int position) {
			return mCommentList == null ? null : mCommentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (mCommentList != null) {
				// A new row is inflated on every call and the recycled convertView is not reused.
				convertView = inflater.inflate(R.layout.holder_comment_item,
						null);

				RoundedImageView imageView = (RoundedImageView) convertView
						.findViewById(R.id.icon);
				TextView name = (TextView) convertView.findViewById(R.id.name);

				item = mCommentList.get(position);
				if (item != null) {
					String nickName = item.getNickName();

					String userPhoto = item.getUserPhoto();

					// 0 shows the real avatar and name and makes both clickable; any other value
					// shows the default avatar and "匿名" with no listeners.
					int mIsAnonymous = item.getIsAnonymous();

					// 如果头像没有设置，就设置上默认的头像
					// 如果是匿名的情况，就点击无反应，同时都显示为默认头像
					if (mIsAnonymous == 0) {

						/**
						 * 对用户的头像进行 2dp 的圆角显示，颜色为灰色，宽度为0.5dp
						 */
						com.squareup.picasso.Transformation transformation = new RoundedTransformationBuilder()
								.borderColor(
										getResources().getColor(
												R.color.grayE0)).borderWidthDp(
										0.5f).cornerRadiusDp(2).build();

						// 更改圆角头像的大小
						int dp = Utils.dp2px(getActivity(), 36);

						if (userPhoto != null) {
							// An empty URL is passed as null so Picasso falls back to the default
							// avatar placeholder.
							Picasso.with(getActivity())
									.load(userPhoto.equals("") ? null
											: userPhoto)
									.resize(dp, dp)
									.centerCrop()
									.transform(transformation)
									.placeholder(R.mipmap.headicon_default_square)
									.into(imageView);
						} else {
							imageView
									.setImageResource(R.mipmap.headicon_default_square);

						}
						imageView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								// Matching the signed-in username opens the user's own personal
								// center; any other user opens their space, with username and
								// nickname passed as extras.
								if (BaseApplication.getUsername().equals(
										mCommentList.get(position).getUsername())) {
									// 进入到个人中心
									Intent intent = new Intent(
											getActivity(),
											PersonalCenterActivity2.class);
									startActivity(intent);
								} else {
									// 他人空间
									String username = mCommentList.get(position)
											.getUsername();
									Intent intent = new Intent(
											getActivity(),
											TaCenterActivityNoAnimation.class);
									// 传用户名是为了他人空间的查询
									intent.putExtra("username", username);
									intent.putExtra(
											"nickname",
											mCommentList.get(position)
													.getNickName());
									startActivity(intent);
								}
							}
						});
						name.setText(nickName);
						name.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Same choice as the avatar click, so tapping the name or the
								// avatar leads to the same screen.
								if (BaseApplication.getUsername().equals(
										mCommentList.get(position)
												.getUsername())) {
									// 进入到个人中心
									Intent intent = new Intent(
											getActivity(),
											PersonalCenterActivity2.class);
									startActivity(intent);
								} else {
									// 他人空间
									String username = mCommentList
											.get(position).getUsername();
									Intent intent = new Intent(
											getActivity(),
											TaCenterActivityNoAnimation.class);
									// 传用户名是为了他人空间的查询
									intent.putExtra("username", username);
									intent.putExtra("nickname",
											mCommentList.get(position)
													.getNickName());
									startActivity(intent);
								}
							}

						});
					} else {
						// 是匿名评论的情况，+显示为默认头像，同时不能点击查看详情
						imageView
								.setImageResource(R.mipmap.headicon_default_square);

						name.setText("匿名");

					}

					// 时间显示
					TextView timeTv = (TextView) convertView
							.findViewById(R.id.time);
					// createTime is split into year, month, day and HH:mm parts and compared with
					// today's date.
					String strTime = item.getCreateTime();

					if (item != null) {

						// 资料库那边活动创建的时间
						String activityYear = Utils.parseDate2YY(strTime);
						String activityMonth = Utils.parseDate2MM(strTime);
						String activityDay = Utils.parseDate2DD(strTime);
						String activityClock = Utils.parseDate2HHmm(strTime);

						// 获取当前时间的年月日
						String currentTime = Utils
								.getCurrentTime("yyyy-MM-dd");
						String currentYear = Utils.parseDate2YY(currentTime);
						String currentMonth = Utils.parseDate2MM(currentTime);
						String currentDay = Utils.parseDate2DD(currentTime);

						// The same day shows only the clock; another day of the same year adds
						// month-day; another year shows the full year-month-day and clock.
						if (currentYear.equals(activityYear)) {
							// 当年数字相同的情况进一步比较月份是否相同
							if (currentMonth.equals(activityMonth)
									&& currentDay.equals(activityDay)) {
								// 当天的情况下，显示小时：分钟
								timeTv.setText(activityClock);
							} else {
								// 年相同，月份不相同，，-分开显
								timeTv.setText(activityMonth + "-"
										+ activityDay + " " + activityClock);
							}
						} else {

							// 年不相同的情况下
							timeTv.setText(activityYear + "-" + activityMonth
									+ "-" + activityDay + " " + activityClock);
						}
					}

					// 星星评级
					RatingBar ratingBar = (RatingBar) convertView
							.findViewById(R.id.ratingBar);
					// Display only: taps cannot change the rating, and the stars come from the
					// comment's score.
					ratingBar.setmClickable(false);
					ratingBar.setStar(item.getScore());

					// 评论详情
					MarqueeTextView comment = (MarqueeTextView) convertView
							.findViewById(R.id.tv_comment);
					comment.setText(item.getCommentContent());

					MarqueeTextView at = (MarqueeTextView) convertView
							.findViewById(R.id.tv_comment2);
					// The commented activity's title is shown after "@", and tapping it opens
					// ActivitiesActivity with eaiRid as "activityid".
					at.setText("@" + item.getTitle());
					at.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							int eaiId = mCommentList.get(position)
									.getEaiRid();

							Intent intent = new Intent(getActivity(),
									ActivitiesActivity.class);
							intent.putExtra("activityid", eaiId);
							startActivity(intent);

						}
					});

				}

			} else if (position == 0) {

				// This branch runs only while the list is null, when getCount reports exactly one
				// row.
				convertView = inflater.inflate(
						R.layout.holder_comment_placeholder, null);

			}

			return convertView;
		}

	}

}

/*
 * Shows the review of one activity as native views: a title row, then for every review entry a
 * column of photos followed by its text, then a footer. onCreate starts an asynchronous request
 * for the activity id. The callback either fills the layout through updateReviewFragment or
 * reveals the holder view. The root view and inflater saved in onCreateView are shared with the
 * callback and the render step, while the target containers are looked up in the host activity.
 * Nothing is requested when the network check fails.
 */
package com.brivaro.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.beans.response.ActivityReviewResponse;
import com.brivaro.beans.response.ActivityReviewResponse.ResultActivityReviewsEntity;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.UrlConstants;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ActivityReviewFragment extends Fragment {

	private View activityReviewFragment;

	/**
	 * Copied from the static field on ActivitiesActivity when this fragment is constructed, so a
	 * later change there does not reach this instance.
	 */
	private int activityId = ActivitiesActivity.activityId;

	public static boolean hasReviews = false;

	private List<ResultActivityReviewsEntity> resultActivityReviewsEntityList;

	private ActivityReviewResponse activityReviewEntity;

	LayoutInflater inflater;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int resId = msg.what;

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		this.inflater = inflater;

		// The holder view inside this layout is shown on every failure path and hidden once data
		// is rendered.
		activityReviewFragment = inflater.inflate(
				R.layout.activity_review_fragment_no_data, container, false);

		return activityReviewFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs during onCreate, which comes before onCreateView, so the request is already in
		// flight when the view is inflated.
		initData();
		//获取活动回顾图文详情
		getActivityReview(activityId);
	}

	private void initData() {
		resultActivityReviewsEntityList = new ArrayList<>();
	}

	/**
	 * 获取活动回顾信息
	 */
	private void getActivityReview(int activityId) {
		if (Utils.checkNetworkConnection(getActivity())) {

			String url = UrlConstants.GETACTIVITYREVIEWBYID(activityId);

			Log.e("TAG", url);

			ApiProvider.getActivityReviewById(url,
					new BaseCallback<ActivityReviewResponse>(
							ActivityReviewResponse.class) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								ActivityReviewResponse activityReview) {

							// Only a 200 status with a parsed body counts; among those, only
							// message code 0638 with a non-null review list leads to rendering,
							// and any other code or a null list shows the holder instead.
							if (statusCode == 200 && activityReview != null) {

								activityReviewEntity = activityReview;

								if (activityReview.getMessageCode().equals(
										"0638")
										&& activityReview
												.getResultActivityReviews() != null) {

									//更新数据
									updateReviewFragment();

								} else {
									activityReviewFragment.findViewById(
											R.id.holder).setVisibility(View.VISIBLE);
								}
							} else if (getActivity() != null) {
								// The toast and holder are only touched while attached to an
								// activity, because the toast needs a context.
								Ts.shortToast(getActivity(),
										"回顾请求失败,请重试!");
								activityReviewFragment.findViewById(R.id.holder).setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String res) {
							// A detached fragment has no context for the toast, so the failure is
							// dropped silently.
							if (getActivity() == null) {
								return;
							}
							Toast.makeText(getActivity(), "服务器内部错误!",
									Toast.LENGTH_SHORT).show();
							activityReviewFragment.findViewById(R.id.holder).setVisibility(View.VISIBLE);
						}
					});
		}

	}

	/**
	 * 更新数据
	 */
	private void updateReviewFragment() {
		// Returns early when detached, since both containers are found through the host activity
		// rather than in this fragment's own view.
		if (getActivity() == null) {
			return;
		}

		//根据数据结构，如果有多个图片就需要嵌套一个直线布局。
		//如果没有就就直接加入一个直线布局。
		//影响就是每次需要判空
		//父布局、
		LinearLayout containerEmpty = (LinearLayout) getActivity().findViewById(
				R.id.container_empty);
		// container_empty and container are resolved in the activity's hierarchy, not this
		// fragment's view, so the activity layout must provide both ids.
		containerEmpty.setVisibility(View.GONE);

		LinearLayout container = (LinearLayout) getActivity().findViewById(
				R.id.container);

		resultActivityReviewsEntityList = activityReviewEntity
				.getResultActivityReviews();

		activityReviewFragment.findViewById(R.id.holder).setVisibility(View.GONE);
		// 标题容器
		// 从date形式转字符串
		String issueTime = Utils.parseDate2YMDHm(activityReviewEntity
				.getIssuerTime());
		String nickName = activityReviewEntity.getNickname();
		String title = activityReviewEntity.getTitle();
		
		LinearLayout titlell = (LinearLayout) inflater.inflate(R.layout.activity_review_fragment_title,
				null);
		
		TextView tvTitle = (TextView) titlell.findViewById(R.id.title);
		TextView tvNickname = (TextView) titlell.findViewById(R.id.nickname);
		TextView tvIssueTime = (TextView) titlell.findViewById(R.id.issuetime);
		
		tvTitle.setText(title);
		tvNickname.setText(nickName);
		tvIssueTime.setText(issueTime);
		
		container.addView(titlell);
		
		//多个Item
		LinearLayout reviewsLayout = new LinearLayout(getActivity());
		reviewsLayout.setOrientation(LinearLayout.VERTICAL);

		// Each entry adds two children to reviewsLayout, its photo column and its description; for
		// example two entries, one with three photos and one with null photos, give four children,
		// the first column holding three rows and the second none.
		for (int i = 0; i < resultActivityReviewsEntityList.size(); i++) {

			//这是其中一个Item
			ResultActivityReviewsEntity item = resultActivityReviewsEntityList
					.get(i);

			// 每个item包含一个图片容器，一个描述容器

			// 获取图片链接
			List<String> photos = item.getPhotos();
			
			//每个item中有多张照片，创建一个新的Layout
			LinearLayout photosll = new LinearLayout(getActivity());
			photosll.setOrientation(LinearLayout.VERTICAL);

			if (photos != null) {
				for (int j = 0; j < photos.size(); j++) {
					//填充一张照片
					LinearLayout activityPhoto = (LinearLayout) inflater
							.inflate(R.layout.activity_review_fragment_reviewitem,
									null);

					//加载一张照片。
					RoundedImageView ivPhoto = (RoundedImageView) activityPhoto
							.findViewById(R.id.review_photo);

					// RGB_565 uses two bytes per pixel instead of four and drops alpha, and the
					// memory policy neither reads nor writes Picasso's memory cache, so every
					// render decodes the photo afresh instead of reusing a cached bitmap.
					Picasso.with(getActivity()).load(photos.get(j))
							.config(Bitmap.Config.RGB_565)
							.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
							.into(ivPhoto);

					
					photosll.addView(activityPhoto);
					
					
				}
			}

			//将所有照片加进来
			reviewsLayout.addView(photosll);
			
			LinearLayout activityDescription = (LinearLayout) inflater
					.inflate(R.layout.activity_review_fragment_reviewitem_description,
							null);
			
			TextView tvDescription = (TextView) activityDescription
					.findViewById(R.id.review_description);
			tvDescription.setText(item.getDescription());
			reviewsLayout.addView(activityDescription);
		}

		//将每个Item添加。
		container.addView(reviewsLayout);

		// 添加底部提示
		// Bottom Container
		LinearLayout footer = (LinearLayout) inflater.inflate(
				R.layout.activity_review_fragment_footer, null);
		// Each call appends title, reviews and footer to container without removing earlier
		// children, so a second call would show the content twice.
		container.addView(footer);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}

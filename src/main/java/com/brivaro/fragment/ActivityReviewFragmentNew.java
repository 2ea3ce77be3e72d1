/*
 * Shows an activity's review as a web page instead of native views. onCreate builds the page URL
 * from the activity id currently held on ActivitiesActivity. onCreateView then inflates the
 * WebView layout, configures it and loads that URL, relying on onCreate having run first. The
 * class also holds the same request-and-render path as ActivityReviewFragment: getActivityReview
 * fetches the review by id, and updateReviewFragment appends a title row, per-entry photo columns
 * with descriptions, and a footer into containers found in the host activity.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

import java.util.List;

import org.apache.http.Header;

public class ActivityReviewFragmentNew extends Fragment {
	private WebView webView;

	private View activityReviewFragment;
	
	private String url;
	
	/**
	 * Captured when the fragment is constructed; the page URL instead reads the static value again
	 * in initData.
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

		activityReviewFragment = inflater.inflate(
				R.layout.activity_review_fragment_webview, container, false);

		webView = (WebView) activityReviewFragment.findViewById(R.id.webView);
		
		WebSettings webSettings = webView.getSettings();
		//可以与JS交互
		webSettings.setJavaScriptEnabled(true);
		//设置是否使用其宽屏视图
		webSettings.setUseWideViewPort(true);
		//随网站而缩放
		webSettings.setLoadWithOverviewMode(true);
		
		// SINGLE_COLUMN asks the WebView to reflow content into one screen-wide column, which
		// works with the wide viewport and overview mode above to fit the page to the screen.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// url was set by initData in onCreate, which the fragment lifecycle runs before
		// onCreateView.
		webView.loadUrl(url);
		
		
		webView.setWebViewClient(new WebViewClient(){
			
			// Returning true after loading the link into this same view keeps navigation inside
			// the fragment instead of handing the URL to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			
		});

		
		return activityReviewFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initData();
	}

	private void initData() {
		// Reads ActivitiesActivity.activityId at onCreate time rather than using the field copied
		// at construction.
		url = UrlConstants.reviewFragmentUrl(ActivitiesActivity.activityId);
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

							// Only status 200 with a parsed body, message code 0638 and a non-null
							// review list renders content; every other outcome shows the holder
							// view.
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
							} else {
								Ts.shortToast(getActivity(),
										"回顾请求失败,请重试!");
								activityReviewFragment.findViewById(R.id.holder).setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String res) {
							// Both failure paths show a toast and reveal the holder so the page is
							// not left blank.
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

		//根据数据结构，如果有多个图片就需要嵌套一个直线布局。
		//如果没有就就直接加入一个直线布局。
		//影响就是每次需要判空
		//父布局、
		LinearLayout containerEmpty = (LinearLayout) getActivity().findViewById(
				R.id.container_empty);
		// container_empty and container are looked up in the host activity, so its layout must
		// provide both ids; the empty placeholder is hidden before content is added.
		containerEmpty.setVisibility(View.GONE);

		LinearLayout container = (LinearLayout) getActivity().findViewById(
				R.id.container);

		resultActivityReviewsEntityList = activityReviewEntity
				.getResultActivityReviews();

		// Hides the holder so only the rendered review shows.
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

		// For each entry, a vertical photo column is added first, with one inflated row per URL
		// and none when photos is null, then the description row, so N entries yield 2N children
		// of reviewsLayout.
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

					// Loaded with RGB_565 and with Picasso's memory cache neither read nor
					// written, trading bitmap reuse for lower memory use.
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
		// The footer is added last; nothing clears container first, so every call appends a fresh
		// copy of the whole review.
		container.addView(footer);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}

/*
 * Builds a themed page from server data. onCreate binds the views and screen width, then queryData
 * requests the theme for the etoId extra. On a 200 reply with message code "0010" the response is
 * stored in mData, and message 1 on handler runs initView. initView colours the page, loads the
 * header and footer images, then adds a banner for each group followed by one card per item, and
 * each card opens ActivitiesActivity. onScrollChanged fades the action bar as the page scrolls.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.ThemeResp;
import com.brivaro.callback.BaseCallback;
import com.brivaro.callback.OnScrollChangedInterface;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.CustomScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ThemeActivity extends BaseActivity implements
		OnScrollChangedInterface {

	
	private LinearLayout actionBar;
	private CustomScrollView scrollView;
	private ImageView main;
	private ImageView end;
	private int screenWidth;
	private int etoId;
	/**
	 * Created with the activity, so message 1 sent from the network callback runs initView on the
	 * main thread; any other code is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				initView();
				break;

			default:
				break;
			}
		}
	};

	private ThemeResp mData;
	private float oldAlpha = -1;
	private LayoutInflater inflater;
	private String backgroundColor;
	private LinearLayout container;
	private ArrayList<LinearLayout> contentList;
	private ArrayList<ImageView> imageList;

	/**
	 * Overwritten for every card in initView, so after the build these point at the last card's
	 * views.
	 */
	private TextView fee;
	private TextView title;
	private TextView type;
	private TextView address;
	private RoundedImageView image;

	@SuppressWarnings("deprecation")
	private void initView() {
		// The colour is parsed only when present; Color.parseColor throws IllegalArgumentException
		// on a malformed string.
		backgroundColor = mData.getColour();
		if (backgroundColor != null) {
			scrollView.setBackgroundColor(Color.parseColor(backgroundColor));
		}

		// The header is resized to screen width by 650dp and the footer to screen width by 100dp.
		Picasso.with(this).load(mData.getMainPhoto())
				.resize(screenWidth, Utils.dp2px(this, 650)).into(main);
		Picasso.with(this).load(mData.getLastPhoto())
				.resize(screenWidth, Utils.dp2px(this, 100)).into(end);
		

		List<ThemeResp.ThemeTwoModelsEntity> themeTwoModels = mData
				.getThemeTwoModels();
		if (themeTwoModels != null) {
			// Each pass creates a banner, but adds it only when the group and its item list are
			// both non-null.
			for (int i = 0; i < themeTwoModels.size(); i++) {
				ImageView imageView = getItemThemImageView();
				if (themeTwoModels.get(i) != null
						&& themeTwoModels.get(i).getThemeThreeModels() != null) {
					container.addView(imageView);
				}

				final ThemeResp.ThemeTwoModelsEntity themeTwoModelsEntity = themeTwoModels
						.get(i);
				// A null group ends the whole build with return, so later groups are not shown; a
				// group with no item list is skipped with continue.
				if (themeTwoModelsEntity == null) {
					return;
				}

				final List<ThemeResp.ThemeTwoModelsEntity.ThemeThreeModelsEntity> themeThreeModels = themeTwoModelsEntity
						.getThemeThreeModels();
				if (themeThreeModels == null) {
					continue;
				}
				Picasso.with(this).load(themeTwoModelsEntity.getPhotoSrc())
						.into(imageView);
				for (int j = 0; j < themeThreeModels.size(); j++) {
					final ThemeResp.ThemeTwoModelsEntity.ThemeThreeModelsEntity themeThreeModelsEntity = themeThreeModels
							.get(j);
					if (themeThreeModelsEntity == null) {
						continue;
					}
					boolean isLast;
					// Only the last item of the last group drops the 15dp bottom margin; with two
					// groups of three items, only i=1, j=2 gets 0.
					if (i == themeTwoModels.size() - 1
							&& j == themeThreeModels.size() - 1) {
						isLast = true;
					} else {
						isLast = false;
					}
					int margin = Utils.dp2px(this, 10);
					LinearLayout item = (LinearLayout) inflater.inflate(
							R.layout.item_theme, null);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,
							Utils.dp2px(this, 220));
					params.setMargins(0, 0, 0,
							isLast ? 0 : Utils.dp2px(this, 15));
					item.setLayoutParams(params);
					fee = (TextView) item.findViewById(R.id.fee);
					title = (TextView) item.findViewById(R.id.title);
					type = (TextView) item.findViewById(R.id.type);
					address = (TextView) item.findViewById(R.id.address);
					image = (RoundedImageView) item.findViewById(R.id.image);
					// Keeps a 10dp gap on each side of the card image.
					image.setMaxWidth(screenWidth - margin * 2);
					Picasso.with(this)
							.load(themeThreeModelsEntity.getPhotoSrc())
							.into(image);
					title.setText(themeThreeModelsEntity.getActivityTitle());
					address.setText(themeThreeModelsEntity.getAddress());
					// Model 1 shows free with an empty fee, models 2 and 3 show the fee after a
					// currency sign, and any other value leaves the layout's own text.
					if (themeThreeModelsEntity.getActivityModel() == 1) {
						type.setText("免费");
						fee.setText("");
					} else if (themeThreeModelsEntity.getActivityModel() == 2) {
						type.setText("收费 \uffe5");
						fee.setText("" + themeThreeModelsEntity.getActivityFees());
					} else if (themeThreeModelsEntity.getActivityModel() == 3) {
						type.setText("佣金 \uffe5");
						fee.setText("" + themeThreeModelsEntity.getActivityFees());
					}
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Passes the item's id, photo, title and description as extras to
							// ActivitiesActivity.
							goToActivitiesActivity(themeThreeModelsEntity);
						}
					});
					container.addView(item);
				}

			}

		}

	}

	private void goToActivitiesActivity(
			com.brivaro.beans.response.ThemeResp.ThemeTwoModelsEntity.ThemeThreeModelsEntity themeThreeModelsEntity) {
		Intent intent = new Intent(this, ActivitiesActivity.class);
		intent.putExtra("activityid", themeThreeModelsEntity.getEaiId());
		intent.putExtra("headSrc", themeThreeModelsEntity.getPhotoSrc());
		intent.putExtra("title", themeThreeModelsEntity.getActivityTitle());
		intent.putExtra("content", themeThreeModelsEntity.getDescription());
		startActivity(intent);
	}

	/**
	 * Full screen width and 200dp high; the caller loads the group photo into it.
	 */
	private ImageView getItemThemImageView() {
		ImageView imageView = new ImageView(this);
		LinearLayout.LayoutParams imageparams = new LinearLayout.LayoutParams(
				screenWidth, Utils.dp2px(this, 200));
		imageView.setLayoutParams(imageparams);
		return imageView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);
		ActivityBack.getInstance(this);
		container = (LinearLayout) findViewById(R.id.container);
		actionBar = (LinearLayout) findViewById(R.id.action_bar);
		scrollView = (CustomScrollView) findViewById(R.id.scrollView);
		scrollView.setOnScrollChangedListener(this);
		main = (ImageView) findViewById(R.id.main);
		end = (ImageView) findViewById(R.id.end);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		// etoId defaults to 1 when the launching intent carries none.
		etoId = getIntent().getIntExtra("etoId", 1);
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves every touch to the scroll view, so scrolling still works.
				return false;
			}
		});
		inflater = LayoutInflater.from(this);
		queryData();
	}

	private void queryData() {
		// Without a network nothing is requested and the views stay empty; a 200 reply with
		// another message code is dropped, and failures only show the server's message in a toast.
		if (Utils.checkNetworkConnection(this)) {
			ApiProvider.getThemeData(UrlConstants.getThemeUrl(etoId),
					new BaseCallback<ThemeResp>(ThemeResp.class) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								ThemeResp themeResp) {
							if (statusCode == 200) {
								if (themeResp != null) {
									if (themeResp.getResultMessage()
											.getMessageCode().equals("0010")) {
										mData = themeResp;
										handler.sendEmptyMessage(1);
									}
								}

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg) {
							Toast.makeText(ThemeActivity.this, msg,
									Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	@Override
	public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
		int scrollY;
		if (t < 0) {
			scrollY = 0;
		} else {
			scrollY = t;
		}
		// 滚动越多标题栏越透明
		if (scrollY <= 1000) {
			float alpha = 1 - scrollY / 1000.0f;
			actionBar.setAlpha(alpha);
		} else {
			actionBar.setAlpha(0);
		}
	}

}

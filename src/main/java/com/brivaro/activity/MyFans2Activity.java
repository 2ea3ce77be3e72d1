/*
 * Shows a paged, pull-to-refresh list of fans: the signed-in user's own, or another user's when
 * the intent extra "Num" is 1. onCreate runs initView and initData, binds a CommonAdapter whose
 * row buttons follow through AddAttention or unfollow through CancelAttention, then calls loadData
 * for the first page. loadData's network callback posts the returned list to a Handler, which
 * replaces (REFRESH) or appends to (LOADMORE) the shared myFans list and notifies the adapter. The
 * indexPage, totalPage and url fields are shared by the refresh listener, the row buttons and
 * loadData. A failed load-more steps indexPage back by one.
 */
package com.brivaro.activity;

import android.net.Uri;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.CommonAdapter;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.Tools.ViewHolder;
import com.brivaro.beans.request.AttentionR;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.MessageList.MyAttentionQ;
import com.brivaro.beans.response.MessageList.MyAttentionQ.ResultUserAttentionsEntity;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.MyDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**收听自己的 and TA的 粉丝
 * 
 */
public class MyFans2Activity extends BaseActivity implements AdapterView.OnItemClickListener {
	private PullToRefreshListView lv_myFans;
	private MyAttentionQ myAttention;
	private ArrayList<ResultUserAttentionsEntity> myFans;
	private String accessToken;
	private MyDialog myDialog;

	/**
	 * Zero-based page number put into the query string; pull-down and the row buttons reset it to
	 * 0, pull-up increments it, and a failed LOADMORE decrements it so the next pull-up asks for
	 * the same page again.
	 */
	private long indexPage;
	private long currentPage;
	/**
	 * initData sets this to 1, so pull-up sends no request until a successful response reports
	 * more pages.
	 */
	private long totalPage;
	/**
	 * These are used as Message.what values; the handler switch tests the literals 1 and 2, so
	 * these values must stay equal to them.
	 */
	private int REFRESH = 1;
	private int LOADMORE = 2;

	private CommonAdapter adapter;

	/**
	 * Last URL built; the follow and unfollow callbacks pass it back to loadData to reload the
	 * list.
	 */
	private String url;
	private GifImageView gifImageView;
	private GifDrawable gifDrawable;
	private TextView tv_empty__fans;
	private RelativeLayout relative_empty_fans;
	private LinearLayout ll_empty_placeholder;
	private String attentionNum;

	// 自己的粉丝
	private String url1 = UrlConstants.getSURL() + "attention/queryAttentionInfo?attentionType=2&indexPage=";
	// TA的粉丝
	private String url2 = UrlConstants.getSURL() + "attention/queryUserAttentionInfo?attentionType=2&indexPage=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置状态栏的颜色
		Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));

		// Must come before initView, whose findViewById calls need this layout in place.
		setContentView(R.layout.activity_myfans);

		ActivityBack.getInstance(this);
		initView();

		// The spinner runs until the first loadData response hides it; gifDrawable is only set
		// once initView has run.
		gifDrawable.start();
		// initData must run before the adapter is built because it creates myFans. The handler
		// later clears and refills this same list instance, so the adapter keeps seeing current
		// data.
		initData();
		adapter = new CommonAdapter<ResultUserAttentionsEntity>(this, myFans, R.layout.listitem_myattention2) {
			@Override
			public void convert(ViewHolder vHolder, ResultUserAttentionsEntity item) {
				Log.i("size....", "myFans " + myFans.size());

				attentionNum = item.getUsername();
				// A null or empty signature shows the fixed placeholder text instead of a blank
				// line.
				if (item.getSignature() == null || item.getSignature().equals("")) {
					vHolder.setText(R.id.attention_sign, "暂无签名");
				} else {
					vHolder.setText(R.id.attention_sign, String.valueOf(item.getSignature()));
				}
				if (item.getSex() == 0) {
					vHolder.setImageResource(R.id.img_sex_attention, R.mipmap.sex_female);
				} else if (item.getSex() == 1) {
					vHolder.setImageResource(R.id.img_sex_attention, R.mipmap.sex_male);

				}
				vHolder.setText(R.id.attention_name, item.getNickname());
				Log.i("name", "onCreate " + item.getNickname());
				// The avatar is center-cropped to a 100dp square with 6dp rounded corners.
				Transformation transformation = new RoundedTransformationBuilder().cornerRadiusDp(6).build();
				int size = Utils.dp2px(MyFans2Activity.this, 100);
				Object headSrc = item.getHeadSrc();
				// An empty head image string is passed as a null path, which makes Picasso show
				// only the placeholder.
				Picasso.with(MyFans2Activity.this)
						.load(String.valueOf(headSrc).equals("") ? null : String.valueOf(headSrc))
						.placeholder(R.mipmap.headicon_default_square).centerCrop().resize(size, size)
						.transform(transformation).into((RoundedImageView) vHolder.getView(R.id.img_user_pic));

				vHolder.setText(R.id.attention_name, item.getNickname());
				// Row type picks the button. Types 3 and 4 show the follow image and call
				// AddAttention; types 2 and 5 show other images and call CancelAttention, which
				// asks for confirmation first; type 1 hides the button. The click is attached to
				// img_state, not to img_attention where the image is set.
				if (item.getType() == 3) {
					vHolder.showView(R.id.img_attention);
					vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_tonotice);

					vHolder.setOnclick(R.id.img_state, new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Rebuilds the page-0 URL before the request, so a confirmed change
							// reloads the list from its first page.
							indexPage = 0;
							if (getIntent().getIntExtra("Num", 0) == 1) {
								url = url2 + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1"))
										+ "&accessToken=" + accessToken;
							} else {
								url = url1 + indexPage + "&accessToken=" + accessToken;
								Log.i("url>>>", "onCreate " + indexPage);
							}
							AddAttention(vHolder, item);
						}
					});

				} else if (item.getType() == 5) {
					vHolder.showView(R.id.img_attention);
					vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_notice_eachother);
					vHolder.setOnclick(R.id.img_state, new OnClickListener() {
						@Override
						public void onClick(View v) {
							indexPage = 0;
							if (getIntent().getIntExtra("Num", 0) == 1) {
								url = url2 + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1"))
										+ "&accessToken=" + accessToken;
							} else {
								url = url1 + indexPage + "&accessToken=" + accessToken;
								Log.i("url>>>", "onCreate " + indexPage);
							}
							CancelAttention(vHolder, item);
						}
					});
				} else if (item.getType() == 1) {
					vHolder.hideView(R.id.img_attention);
				} else if (item.getType() == 2) {
					vHolder.showView(R.id.img_attention);
					vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_noticed);
					vHolder.setOnclick(R.id.img_state, new OnClickListener() {
						@Override
						public void onClick(View v) {
							indexPage = 0;
							if (getIntent().getIntExtra("Num", 0) == 1) {
								url = url2 + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1"))
										+ "&accessToken=" + accessToken;
							} else {
								url = url1 + indexPage + "&accessToken=" + accessToken;
								Log.i("url>>>", "onCreate " + indexPage);
							}
							CancelAttention(vHolder, item);
						}
					});
				} else if (item.getType() == 4) {
					vHolder.showView(R.id.img_attention);
					vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_tonotice);

					vHolder.setOnclick(R.id.img_state, new OnClickListener() {
						@Override
						public void onClick(View v) {
							indexPage = 0;
							if (getIntent().getIntExtra("Num", 0) == 1) {
								url = url2 + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1"))
										+ "&accessToken=" + accessToken;
							} else {
								url = url1 + indexPage + "&accessToken=" + accessToken;
								Log.i("url>>>", "onCreate " + indexPage);
							}
							AddAttention(vHolder, item);
						}
					});
				}
			}
		};

		lv_myFans.setAdapter(adapter);
		lv_myFans.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down always restarts at page 0 with REFRESH, which makes the handler clear
				// myFans before adding the new rows.
				indexPage = 0;
				if (getIntent().getIntExtra("Num", 0) == 1) {
					url = url2 + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken="
							+ accessToken;
				} else {
					url = url1 + indexPage + "&accessToken=" + accessToken;
					Log.i("url>>>", "onCreate " + indexPage);
				}

				gifImageView.setVisibility(View.VISIBLE);
				gifDrawable.start();
				loadData(REFRESH, url);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				// Example: with totalPage 3 and indexPage 1, page 2 is requested; at indexPage 2,
				// 3 < 3 fails, so no request is sent and the indicator is closed after 1000 ms.
				if (indexPage + 1 < totalPage) {
					indexPage++;
					if (getIntent().getIntExtra("Num", 0) == 1) {
						url = url2 + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1"))
								+ "&accessToken=" + accessToken;
					} else {
						url = url1 + indexPage + "&accessToken=" + accessToken;
						Log.i("url>>>", "onCreate " + indexPage);
					}

					gifImageView.setVisibility(View.VISIBLE);
					gifDrawable.start();
					loadData(LOADMORE, url);
				} else {
					lv_myFans.postDelayed(new Runnable() {
						@Override
						public void run() {
							lv_myFans.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
		lv_myFans.setOnItemClickListener(this);
		// Only pull-down is enabled at first; loadData switches to BOTH once a response reports
		// more than one page.
		lv_myFans.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		loadData(REFRESH, url);
	}

	private void initData() {
		indexPage = 0;
		// "Num" equal to 1 selects another user's fans. That user's name comes from the
		// "username1" extra, URI-encoded, and the title is changed.
		if (getIntent().getIntExtra("Num", 0) == 1) {
			BaseApplication.getInstance();
			accessToken = BaseApplication.getAccessToken();
			((TextView) findViewById(R.id.title)).setText("TA的粉丝");
			url = url2 + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken="
					+ accessToken;
		} else {
			BaseApplication.getInstance();
			accessToken = BaseApplication.getAccessToken();
			url = url1 + indexPage + "&accessToken=" + accessToken;
			Log.i("url>>>", "onCreate " + indexPage);
		}
		totalPage = 1;
		myFans = new ArrayList<>();
	}

	private void initView() {
		relative_empty_fans = (RelativeLayout) findViewById(R.id.relative_empty_fans);
		ll_empty_placeholder = (LinearLayout) findViewById(R.id.placeholder);
		tv_empty__fans = (TextView) findViewById(R.id.tv_empty__fans);
		lv_myFans = (PullToRefreshListView) findViewById(R.id.lv_myFans);
		gifImageView = (GifImageView) findViewById(R.id.gifImageview);
		gifDrawable = (GifDrawable) gifImageView.getDrawable();

	}

	/**
	 * Opens a confirmation dialog. On confirm, if the row has a username and the network is up, it
	 * calls cancelAttention. The server message is always shown as a toast, but the list reloads
	 * only when the code is "0025". With no network nothing is sent and no message is shown.
	 */
	private void CancelAttention(final ViewHolder vHolder, final ResultUserAttentionsEntity item) {

		final View v1 = LayoutInflater.from(MyFans2Activity.this).inflate(R.layout.textview, null);
		TextView viewById = (TextView) v1.findViewById(R.id.textv_content);
		viewById.setText("确定不再关注TA吗?");
		myDialog = new MyDialog(MyFans2Activity.this, "提示", v1, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(item.getUsername())) {
					BaseApplication.getInstance();
					String accessToken = BaseApplication.getAccessToken();
					String username = item.getUsername();

					final AttentionR aR = new AttentionR(accessToken, username);

					if (Utils.checkNetworkConnection(MyFans2Activity.this)) {
						ApiProvider.cancelAttention(aR, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {

							@Override
							public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
								if (statusCode == 200 && getCheckCodeQ != null) {
									Ts.shortToast(MyFans2Activity.this, getCheckCodeQ.getMessage());
									if (getCheckCodeQ.getMessageCode().equals("0025")) {
										loadData(REFRESH, url);
									}
								}
							}

							@Override
							public void onFailure(int statusCode, Header[] headers, String msg) {
								Ts.shortToast(MyFans2Activity.this, "服务器内部错误!");
							}
						});

					}

				}

				// Runs whatever the outcome, so the dialog closes before the asynchronous response
				// arrives.
				myDialog.dismiss();
			}
		});
		myDialog.show();

	}

	/**
	 * Unlike CancelAttention, this has no dialog and also sends the row's euiId. A toast and
	 * reload happen only for code "0026"; any other code gets no feedback.
	 */
	private void AddAttention(ViewHolder vHolder, ResultUserAttentionsEntity item) {

		if (!TextUtils.isEmpty(item.getUsername())) {
			BaseApplication.getInstance();
			String accessToken = BaseApplication.getAccessToken();
			String username = item.getUsername();
			int euiId = item.getEuiId();
			final AttentionR aR = new AttentionR(accessToken, username, euiId);
			if (Utils.checkNetworkConnection(MyFans2Activity.this)) {
				ApiProvider.payAttention(aR, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
						if (statusCode == 200 && getCheckCodeQ != null) {
							if (getCheckCodeQ.getMessageCode().equals("0026")) {
								Ts.shortToast(MyFans2Activity.this, getCheckCodeQ.getMessage());
								loadData(REFRESH, url);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String msg) {
						Ts.shortToast(MyFans2Activity.this, "服务器内部错误!");
					}
				});
			}
		}
	}

	/**
	 * what is REFRESH or LOADMORE; it is passed through to the handler and decides whether
	 * indexPage is rolled back on failure.
	 */
	private void loadData(final int what, String url) {
		tv_empty__fans.setVisibility(View.GONE);

		// Offline path: closes the refresh indicator, undoes the page increment of a load-more,
		// stops the spinner and shows the empty text, without making a request.
		if (!Utils.checkNetworkConnection(MyFans2Activity.this)) {
			lv_myFans.onRefreshComplete();
			if (what == LOADMORE) indexPage--;
			gifDrawable.stop();
			gifImageView.setVisibility(View.GONE);
			tv_empty__fans.setVisibility(View.VISIBLE);
		} else {
			Log.e("TAG", "loadData " + what);
			ApiProvider.GETMyAttention(url, new BaseCallback<MyAttentionQ>(MyAttentionQ.class) {
				@Override
				public void onSuccess(int statusCode, Header[] headers, MyAttentionQ myAttentionQ) {
					lv_myFans.onRefreshComplete();
					gifDrawable.stop();
					gifImageView.setVisibility(View.GONE);
					if (statusCode == 200 && myAttentionQ != null) {

						// Success needs both this exact message text and code "0035". A null list
						// shows the placeholder; otherwise totalPage and the pull mode are updated
						// and the list is posted to the handler.
						if (myAttentionQ.getMessage().equals("粉丝信息") && myAttentionQ.getMessageCode().equals("0035")) {
							if (myAttentionQ.getResultUserAttentions() == null) {
								ll_empty_placeholder.setVisibility(View.VISIBLE);
							} else {
								relative_empty_fans.setVisibility(View.GONE);
								totalPage = myAttentionQ.getTotalPage();
								if (totalPage > 1) {
									lv_myFans.setMode(PullToRefreshBase.Mode.BOTH);
								}
								tv_empty__fans.setVisibility(View.GONE);
								myAttention = myAttentionQ;
								Message msg = handler.obtainMessage();
								msg.what = what;
								msg.obj = myAttention.getResultUserAttentions();
								if (msg.obj != null ) {
									handler.sendMessage(msg);
								}
							}

						} else if (myAttentionQ.getMessageCode().equals("0033")) {
							// For code "0033" this screen closes, the login flag is cleared both
							// in memory and in the stored preferences, and LoginActivity is
							// started.
							finish();
							BaseApplication.getInstance();
							BaseApplication.setIsLogin(false);
							BaseApplication.getInstance();
							BaseApplication.getEditor().putBoolean("isLogin", false).commit();
							startActivity(new Intent(MyFans2Activity.this, LoginActivity.class));
						} else {
							Ts.shortToast(MyFans2Activity.this, "请求失败,请重试!");
							if (what == LOADMORE) indexPage--;
							tv_empty__fans.setVisibility(View.VISIBLE);
						}
					} else {
						Ts.shortToast(MyFans2Activity.this, "请求失败,请重试!");
						if (what == LOADMORE) indexPage--;
						tv_empty__fans.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String msg) {
					// Unlike the other failure paths, this one does not show the empty text.
					lv_myFans.onRefreshComplete();
					if (what == LOADMORE) indexPage--;
					gifDrawable.stop();
					gifImageView.setVisibility(View.GONE);
					Ts.shortToast(MyFans2Activity.this, "服务器内部错误!");
				}
			});
		}
	}

	/**
	 * The no-argument Handler attaches to the Looper of the thread creating the activity, so
	 * handleMessage touches the list and adapter on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ArrayList<ResultUserAttentionsEntity> result = (ArrayList<ResultUserAttentionsEntity>) msg.obj;
			switch (msg.what) {
			case 1:
				lv_myFans.onRefreshComplete();
				// Clearing and refilling in place, instead of assigning a new list, keeps the
				// adapter's reference valid.
				myFans.clear();
				myFans.addAll(result);
				break;
			case 2:
				lv_myFans.onRefreshComplete();
				myFans.addAll(result);
				break;
			}
			// Also runs for a what other than 1 or 2, though then the list is left unchanged.
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The pull-to-refresh header takes list position 0, so position 1 maps to myFans index 0.
		// Type 1 opens PersonalCenterActivity2 with no extras; any other type opens
		// TaCenterActivityNoAnimation with the row's username and nickname and type 2. Both
		// branches close this screen first.
		if (myFans.get(position - 1).getType() == 1) {
			Intent intent = new Intent(MyFans2Activity.this, PersonalCenterActivity2.class);
			finish();
			startActivity(intent);
		} else if (myFans.get(position - 1).getType() != 1) {
			Intent intent = new Intent(MyFans2Activity.this, TaCenterActivityNoAnimation.class);
			intent.putExtra("username", myFans.get(position - 1).getUsername());
			intent.putExtra("nickname", myFans.get(position - 1).getNickname());
			intent.putExtra("type", 2);
			finish();
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the GIF's native bitmap memory; gifDrawable was set in initView.
		gifDrawable.recycle();
	}
}

/*
 * Shows a paged, pull-to-refresh list of followed users: the signed-in user's own, or, when the
 * launching intent carries Num 1, those of the user named by the username1 extra. onCreate calls
 * initView, initData and then a first loadData(0, url), because the GIF drawable, the URL and the
 * backing list must exist before loading starts. onRefresh and onLoad rebuild the URL with
 * indexPage and call loadData, whose callback hands each page to the handler, which replaces (what
 * 0) or appends (what 1) rows in myAttentions and refreshes the adapter. Unfollowing goes through
 * a confirm dialog and then a refresh, and tapping a row opens that user's page.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.AutoListView1;
import com.brivaro.widget.MyDialog;

import java.util.ArrayList;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 我的关注
 * 
 */
public class MyAttentionActivity extends BaseActivity implements AutoListView1.OnRefreshListener,
		AutoListView1.OnLoadListener , AdapterView.OnItemClickListener{
	private MyDialog myDialog;
	private AutoListView1 lv_myAttention;
	/**
	 * accessToken is read once in initData and reused by onLoad and onRefresh; url holds the most
	 * recently built page URL.
	 */
	private String attentionName,accessToken,url;
	/**
	 * indexPage is the zero-based page last requested; onLoad advances it before the request and
	 * loadComplete steps it back when a load-more fails.
	 */
	private long totalPage,indexPage,currentPage;
	/**
	 * Backing list shared by the adapter and the handler; it is created in initData, so it is null
	 * until initData has run.
	 */
	private ArrayList<MyAttentionQ.ResultUserAttentionsEntity> myAttentions;
	private RelativeLayout  relative_empty_attention;
	private TextView tv_empty_attention;
	private LinearLayout ll_empty_placeholder;

	// 加载动图
	private GifImageView gifImageView;
	private GifDrawable drawable;

	// 我的关注
	private String urlMyInfo = UrlConstants.getSURL()+"attention/queryAttentionInfo?attentionType=1&indexPage=" ;
	// 他的关注
	private String urlTaInfo = UrlConstants.getSURL()+"attention/queryUserAttentionInfo?attentionType=1&indexPage=";
	private CommonAdapter adapter;
	private MyAttentionQ myAttention;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setStatusBar(this, this.getResources().getColor(R.color.blue_base));
		setContentView(R.layout.activity_myattention);
		ActivityBack.getInstance(this);// 给标题栏的返回键实现返回的监听
		initView();
		// drawable is only assigned in initView, so starting the GIF must come after that call.
		drawable.start();
		initData();
		loadData(0,url);

		adapter = new CommonAdapter<MyAttentionQ.ResultUserAttentionsEntity>(this, myAttentions,
				R.layout.listitem_myattention) {
			@Override
			public void convert(ViewHolder vHolder, final MyAttentionQ.ResultUserAttentionsEntity item) {
				attentionName=item.getUsername();
				// 签名
				if(item.getSignature()==null||item.getSignature().equals("")){
					vHolder.setText(R.id.attention_sign, "暂无签名");
				}else{
					vHolder.setText(R.id.attention_sign, String.valueOf(item.getSignature()));
				}
				//性别
				if (item.getSex() == 0) {
					// A sex value of 0 selects the female icon; any other value selects the male
					// one.
					vHolder.setImageResource(R.id.img_sex_attention, R.mipmap.sex_female);
				}else {
					vHolder.setImageResource(R.id.img_sex_attention, R.mipmap.sex_male);
				}
				// 加载头像
				if (item.getHeadSrc() == null || item.getHeadSrc().equals("")) {
					vHolder.setImageResource(R.id.img_user_pic, R.mipmap.eft_logo);
				} else {
					vHolder.setImageByUrl1(R.id.img_user_pic, String.valueOf(item.getHeadSrc()), R.mipmap.eft_logo,
							R.mipmap.eft_logo);
				}
				vHolder.setText(R.id.attention_name, item.getNickname());
				// Type 2 and type 5 each pick a different follow-state icon; any other type leaves
				// img_attention untouched.
				if (item.getType() == 2) {
					vHolder.setImageResource(R.id.img_attention, R.mipmap.yiguanzhu);
				} else if(item.getType() == 5){
					vHolder.setImageResource(R.id.img_attention, R.mipmap.huxiangguanzhu);
				}

				// 取消关注
				vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CancelAttention(item);
					}
				});
				// Both the img_state and img_attention icons open the same unfollow confirmation
				// for this row's item.
				vHolder.setOnclick(R.id.img_attention, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CancelAttention(item);
					}
				});
			}

		};

		lv_myAttention.setAdapter(adapter);
		lv_myAttention.setOnRefreshListener(this);
		lv_myAttention.setOnLoadListener(this);
		lv_myAttention.setOnItemClickListener(this);
	}

	private void initView() {
		relative_empty_attention = (RelativeLayout) findViewById(R.id.relative_empty_attention);
		ll_empty_placeholder = (LinearLayout) findViewById(R.id.placeholder);
		tv_empty_attention = (TextView) findViewById(R.id.tv_empty_attention);
		gifImageView = (GifImageView) findViewById(R.id.gifImageview);
		drawable = (GifDrawable) gifImageView.getDrawable();
		lv_myAttention = (AutoListView1) findViewById(R.id.lv_myAttention);
		lv_myAttention.setVisibility(View.VISIBLE);
	}
	/**
	 * Created in a field initializer, so it is bound to the main thread's looper; each message
	 * carries a page list, and setResultSize then receives that page's size.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			ArrayList<MyAttentionQ.ResultUserAttentionsEntity> result = ( ArrayList<MyAttentionQ.ResultUserAttentionsEntity>) msg.obj;
			switch (msg.what) {
				case 0:
					lv_myAttention.onRefreshComplete();
					myAttentions.clear();
					myAttentions.addAll(result);
					break;
				case 1:
					lv_myAttention.onLoadComplete();
					myAttentions.addAll(result);
					break;
			}
			lv_myAttention.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * Num defaults to 0, so a missing extra selects the user's own list; the mode chosen here is
	 * checked again by onLoad and onRefresh.
	 */
	private void initData() {
		// 页面从0开始
		indexPage = 0;
		//判断该页面是我的关注还是他的关注
		if(getIntent().getIntExtra("Num",0) ==1){
			((TextView) findViewById(R.id.title)).setText("TA的关注");
			BaseApplication.getInstance();
			accessToken = BaseApplication.getAccessToken();
			// The page number is appended straight after "indexPage=", e.g. page 0 gives
			// "...indexPage=0&username=" plus the name escaped by Uri.encode, so characters such
			// as spaces or & cannot break the query.
			url = urlTaInfo +indexPage+"&username="+Uri.encode(getIntent().getStringExtra("username1"))+ "&accessToken=" + accessToken;
		}else {
			BaseApplication.getInstance();
			accessToken = BaseApplication.getAccessToken();
			url = urlMyInfo +indexPage+ "&accessToken=" + accessToken;
		}
		totalPage=1;
		myAttentions = new ArrayList<>();
	}
	// 取消关注
	private void CancelAttention(final MyAttentionQ.ResultUserAttentionsEntity item) {
		// Only the dialog's confirm click acts: the request is sent just when the row has a
		// non-empty username and the device is online.
		View basicDialog = LayoutInflater.from(MyAttentionActivity.this).inflate(R.layout.textview,
				null);
		TextView tv_content = (TextView) basicDialog.findViewById(R.id.textv_content);
		tv_content.setText("确定不再关注TA吗?");
		myDialog = new MyDialog(MyAttentionActivity.this, "提示", basicDialog, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(item.getUsername())) {
					BaseApplication.getInstance();
					// A fresh token is read here instead of the accessToken field captured in
					// initData.
					String accessToken= BaseApplication.getAccessToken();
					String username=item.getUsername();
					AttentionR attentionRequest = new AttentionR(accessToken,username);
					if (Utils.checkNetworkConnection(MyAttentionActivity.this)) {
						ApiProvider.cancelAttention(attentionRequest, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {

							@Override
							public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
								if (statusCode == 200 && getCheckCodeQ != null) {
									// Only message code "0025" counts as success and reloads the
									// list from page 0 as a refresh.
									if (getCheckCodeQ.getMessageCode().equals("0025")) {
										Ts.shortToast(MyAttentionActivity.this, getCheckCodeQ.getMessage());
										//刷新数据
										onRefresh();
									}

								}
							}

							@Override
							public void onFailure(int statusCode, Header[] headers, String msg) {
								Ts.shortToast(MyAttentionActivity.this,"服务器内部错误!");
							}
						});
					}
				}
				// Dismissal runs on every confirm click, whether or not a request was sent.
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}
	@Override
	public void onLoad() {
		// The page is advanced before the URL is built; if loading fails, loadComplete undoes it,
		// e.g. from page 2 a failed load of page 3 returns indexPage to 2, so the next onLoad asks
		// for 3 again.
		indexPage += 1;
		if(getIntent().getIntExtra("Num",0) ==1){
			url = urlTaInfo +indexPage+"&username="+Uri.encode(getIntent().getStringExtra("username1"))+ "&accessToken=" + accessToken;
		}else {
			url = urlMyInfo +indexPage+ "&accessToken=" + accessToken;
		}

		loadData( 1,url);
	}
	//刷新，更新数据
	@Override
	public void onRefresh() {
		// A refresh always restarts at page 0, and the handler's what 0 branch clears the old rows
		// before adding the new ones.
		indexPage=0;
		//判断该页面是我的关注还是他的关注
		if(getIntent().getIntExtra("Num",0) ==1){
			url = urlTaInfo +indexPage+"&username="+Uri.encode(getIntent().getStringExtra("username1"))+ "&accessToken=" + accessToken;
		}else {
			url = urlMyInfo +indexPage+ "&accessToken=" + accessToken;
		}
		loadData(0, url);
	}


	/**
	 * what selects replace (0) or append (1) and is passed on either to the handler message or to
	 * loadComplete; the loading GIF is stopped and hidden on every network outcome.
	 */
	private void loadData( final int what, String url) {
		tv_empty_attention.setVisibility(View.GONE);
		if (!Utils.checkNetworkConnection(this)) {
				drawable.stop();
				gifImageView.setVisibility(View.GONE);
				tv_empty_attention.setVisibility(View.VISIBLE);
				loadComplete(what);
		} else {
			ApiProvider.GETMyAttention(url, new BaseCallback<MyAttentionQ>(MyAttentionQ.class) {
				@Override
				public void onSuccess(int statusCode, Header[] headers, MyAttentionQ myAttentionQ) {
					drawable.stop();
					gifImageView.setVisibility(View.GONE);
					if (statusCode == 200 && myAttentionQ != null) {
						// 关注信息（获取信息成功）
						if (myAttentionQ.getMessage().equals("关注人信息") && myAttentionQ.getMessageCode().equals("0034")) {
							// A null user list shows the placeholder and ends the refresh or load
							// without changing the rows already shown.
							if (myAttentionQ.getResultUserAttentions() == null) {
								ll_empty_placeholder.setVisibility(View.VISIBLE);
								loadComplete(what);
							} else {
								relative_empty_attention.setVisibility(View.GONE);
								tv_empty_attention.setVisibility(View.GONE);
								myAttention = myAttentionQ;
								// 赋值到handle
								Message msg = handler.obtainMessage();
								// The caller's mode travels in msg.what so the handler knows
								// whether to replace or append.
								msg.what = what;
								msg.obj = myAttention.getResultUserAttentions();
								if (msg.obj != null)
									handler.sendMessage(msg);
							}
						} else {
							Ts.shortToast(MyAttentionActivity.this,"查询失败，请重试");
							loadComplete(what);
							tv_empty_attention.setVisibility(View.VISIBLE);
						}
					} else {
						Ts.shortToast(MyAttentionActivity.this,"请求失败,请重试!");
						loadComplete(what);
						tv_empty_attention.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String msg) {
					drawable.stop();
					gifImageView.setVisibility(View.GONE);
					Ts.shortToast(MyAttentionActivity.this,"服务器内部错误!");
					loadComplete(what);
				}
			});
		}

	}

	/**
	 * Ends the list view's refresh or load-more state after a request that produced no rows; for
	 * load-more it also rolls indexPage back by one.
	 */
	private void loadComplete(int what) {
		if (what == 0) {
			lv_myAttention.onRefreshComplete();
		} else {
			indexPage -= 1;
			lv_myAttention.onLoadComplete();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 跳转到TA的个人中心
		Intent intent =new Intent(MyAttentionActivity.this,TaCenterActivityNoAnimation.class);
		// The list position is offset by one, so position 1 maps to element 0 of myAttentions.
		intent.putExtra("username", myAttentions.get(position - 1).getUsername());
		intent.putExtra("type", 1);
		intent.putExtra("nickname",myAttentions.get(position - 1).getNickname());
		// finish() closes this screen first, so going back from the user page does not return
		// here.
		finish();
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the GIF drawable's resources; the drawable cannot be used after this.
		drawable.recycle();
	}


}

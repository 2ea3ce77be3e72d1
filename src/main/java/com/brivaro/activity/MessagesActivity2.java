/*
 * Shows the signed-in user's messages in a swipeable list, with a per-row delete, a clear-all
 * behind a confirmation dialog, and an unread-comment badge that opens the comment screen.
 * onCreate builds the request from the access token, creates the adapter over userNewsDtosQ and
 * starts the fetch. The fetch callback stores the response in messageListQ and posts
 * QUERY_INTERNET_SUCCESS to handler, which updates the badge and refills the list. A single delete
 * removes the captured row and then fetches again, while clear-all only empties the local list.
 */
package com.brivaro.activity;

import com.brivaro.global.UrlConstants;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.CommonAdapter;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.Tools.ViewHolder;
import com.brivaro.beans.request.HomeFragDataR;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.MessageList.MessageListQ2;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.widget.MyDialog;
import com.brivaro.widget.swiplibrary.SwipeMenu;
import com.brivaro.widget.swiplibrary.SwipeMenuCreator;
import com.brivaro.widget.swiplibrary.SwipeMenuItem;
import com.brivaro.widget.swiplibrary.SwipeMenuListView;

import java.util.ArrayList;

import org.apache.http.Header;

public class MessagesActivity2 extends BaseActivity  {
	
	/**
	 * View references, filled by initView before anything else touches them.
	 */
	LinearLayout btnBack;
	TextView badge;
	LinearLayout moreLayout;
	TextView clear;
	SwipeMenuListView lvMessagesMessagesA;
	/**
	 * Request built once in initData and reused by the first fetch and by the fetch after each
	 * single delete.
	 */
	private HomeFragDataR hfdR;
	/**
	 * Rows given to the adapter; the handler refills it, deleteNews removes from it and
	 * deleteAllNews clears it, each followed by notifyDataSetChanged.
	 */
	private ArrayList<MessageListQ2.UserNewsDtosEntity> userNewsDtosQ;
	/**
	 * Latest fetch result; written in the network callback and read in handler, so it must be set
	 * before the message is sent.
	 */
	private MessageListQ2 messageListQ;
	/**
	 * Unread comment count from the last response; 0 hides the badge.
	 */
	private int commNums;
	private static final int QUERY_INTERNET_SUCCESS = 1001;
	private CommonAdapter<MessageListQ2.UserNewsDtosEntity> adapter;
	private MyDialog myDialog;
	/**
	 * url targets one message by eunId; urlAll is the same endpoint with only the token, used for
	 * clear-all.
	 */
	private String url, urlAll;
	/**
	 * Position of the last swiped row, set in the menu callback and read by deleteNews.
	 */
	private int indexP;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enable Status Bar Tint
		Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
		setContentView(R.layout.activity_messages2);
		initView();
		ActivityBack.getInstance(MessagesActivity2.this);
		initData();
		setLisener();
		setAdapter();
		getAndShowMessages(hfdR);
		setSwipeMenu();
	}

	private void initView() {
		btnBack = (LinearLayout) findViewById(R.id.btn_back);
		badge = (TextView) findViewById(R.id.badge);
		moreLayout = (LinearLayout) findViewById(R.id.moreLayout);
		clear = (TextView) findViewById(R.id.clear);
		lvMessagesMessagesA = (SwipeMenuListView) findViewById(R.id.lv_messages_MessagesA);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views that the network callback fills in.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case QUERY_INTERNET_SUCCESS:
					// For example, commNums 3 shows a visible badge reading "3", and 0 hides it.
					commNums = messageListQ.getCommNums();
					if (commNums == 0) {
						badge.setVisibility(View.GONE);
					} else {
						badge.setVisibility(View.VISIBLE);
						badge.setText(commNums + "");
					}
					// A null list keeps the rows already shown; an empty list clears them.
					if (messageListQ.getUserNewsDtos() != null) {
						userNewsDtosQ.clear();
						userNewsDtosQ.addAll(messageListQ.getUserNewsDtos());
						adapter.notifyDataSetChanged();
					}
					break;
			}
		}
	};

	private void setSwipeMenu() {
		// The creator adds one item to each row's menu: a red delete button 40dp wide with an icon
		// and a white title.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						BaseActivity.context);
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(254, 77,
						103)));
				// set item width
				deleteItem.setWidth(dp2px(40));
				// set a icon
				deleteItem.setIcon(R.mipmap.delete_white);

				deleteItem.setTitleColor(R.color.white);
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(12);
				deleteItem.setTitleColor(Color.WHITE);

				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};

		// set creator
		lvMessagesMessagesA.setMenuCreator(creator);

		lvMessagesMessagesA
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						MessageListQ2.UserNewsDtosEntity item = userNewsDtosQ
								.get(position);
						// The position is stored before deleteNews runs, because deleteNews reads
						// the row through indexP rather than through a parameter.
						indexP = position;
						// The URL is DeleteMESSAGES followed by the current token, then "&eunId="
						// and the row's id; leaving out eunId gives the clear-all URL.
						url = UrlConstants.DeleteMESSAGES
								+ BaseApplication.getAccessToken()
								+ "&eunId=" + userNewsDtosQ.get(indexP).getEunId();
						Log.e("TAG", "url eunId=" + userNewsDtosQ.get(indexP).getEunId());
						deleteNews(url);

						// false : close the menu; true : not close the menu
						return false;
					}
				});

	}

	/**
	 * Callers must set indexP first. The entry is captured before the async call, so removal later
	 * targets that object rather than a position that a refetch could have shifted.
	 */
	public void deleteNews(String Url) {
		if (!Utils.checkNetworkConnection(getApplicationContext())) {
			Ts.shortToast(this, "请检查网络!");
		} else {
			final MessageListQ2.UserNewsDtosEntity deletedItem = userNewsDtosQ.get(indexP);
			ApiProvider.DeleteMessages(Url,new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						GetCheckCodeQ getCheckCodeQ) {
					// A 200 with a body removes the row at once and then refetches to resync the
					// badge and list; a 200 with a null body does nothing.
					if (statusCode == 200) {
						if (getCheckCodeQ != null) {
							userNewsDtosQ.remove(deletedItem);
							adapter.notifyDataSetChanged();
							Ts.shortToast(MessagesActivity2.this, "已删除");
							getAndShowMessages(hfdR);
						}
					} else {
						Ts.shortToast(MessagesActivity2.this, "删除失败,请重试");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String msg) {
					Ts.shortToast(MessagesActivity2.this, "服务器异常请重试!");
				}
			});
		}
	}

	/**
	 * The cast truncates the float result toward zero.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
	/**
	 * Views are not updated here, only a toast on a non-200 status; a 200 with a null body is
	 * silent, and results go through handler.
	 */
	private void getAndShowMessages(HomeFragDataR HFDR) {

		ApiProvider.seekMessages(HFDR,new BaseCallback<MessageListQ2>(MessageListQ2.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					MessageListQ2 messageListQinner) {
				if (statusCode == 200) {
					if (messageListQinner != null) {
						messageListQ = messageListQinner;
						handler.sendEmptyMessage(QUERY_INTERNET_SUCCESS);
					}
				} else {
					Ts.shortToast(MessagesActivity2.this,
							"网路连接错误,请检查网络并重试!");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				Ts.shortToast(MessagesActivity2.this, "服务器内部错误!");
			}
		});

	}
	private void initData() {
		String accessToken = BaseApplication.getAccessToken();
		// Pairs the token with the fixed "0" argument for each fetch.
		hfdR = new HomeFragDataR(accessToken, "0");
		userNewsDtosQ = new ArrayList<MessageListQ2.UserNewsDtosEntity>();
		Log.i("list>>>>>", userNewsDtosQ.size() + "");
	}

	private void setAdapter() {
		// newsType 1, 2 and 3 each get their own label; any other value sets no label text.
		adapter = new CommonAdapter<MessageListQ2.UserNewsDtosEntity>(this, userNewsDtosQ, R.layout.item4list_messages) {
			@Override
			public void convert(ViewHolder vHolder, MessageListQ2.UserNewsDtosEntity item) {
				if (item != null) {
					if (item.getNewsType() == 1) {
						vHolder.setText(R.id.tv_messageType_messages, "系统消息");
					}
					if (item.getNewsType() == 2) {
						vHolder.setText(R.id.tv_messageType_messages, "订单消息");
					}
					if (item.getNewsType() == 3) {
						vHolder.setText(R.id.tv_messageType_messages, "用户消息");
					}
					vHolder.setText(R.id.tv_messageTime_messages,
							Utils.parseDate2YYYYMMDD(item.getSendTime()));
					vHolder.setText(R.id.tv_messageDetails_messages,
							item.getNewsContent());
				}
			}
		};
		lvMessagesMessagesA.setAdapter(adapter);
	}

	private void setLisener() {
		// Opening the comment screen hides the badge locally; the next fetch can show it again if
		// commNums is not 0.
		moreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MessagesActivity2.this,
						CommentOfMessageActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_right,
						R.anim.slide_out_to_left_half);
				badge.setVisibility(View.GONE);
			}
		});
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing to delete, a toast replaces the confirmation dialog.
				if (userNewsDtosQ == null || userNewsDtosQ.size() == 0) {
					Ts.shortToast(MessagesActivity2.this, "暂时没有数据");

				} else {
					showTextView();
				}
			}
		});
	}

	private void showTextView() {
		View v = LayoutInflater.from(this).inflate(R.layout.textview, null);
		TextView textv_content = (TextView) v.findViewById(R.id.textv_content);
		textv_content.setText("确定要删除全部消息吗?");
		// The confirm button builds urlAll from the token at click time, starts the clear-all and
		// closes the dialog.
		myDialog = new MyDialog(this, "提示", v, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				urlAll = UrlConstants.DeleteMESSAGES
						+ BaseApplication.getAccessToken();
				Log.e("TAG", "urlAll deleteUserMessage");
				deleteAllNews(urlAll);
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

	/**
	 * On success the list is cleared locally without a refetch, so the badge keeps its last value.
	 */
	public void deleteAllNews(String Url) {

		if (!Utils.checkNetworkConnection(getApplicationContext())) {
			Ts.shortToast(this, "请求失败,请重试!");
		} else {
			ApiProvider.DeleteMessages(Url,new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						GetCheckCodeQ getCheckCodeQ) {
					if (statusCode == 200) {
						if (getCheckCodeQ != null) {
							userNewsDtosQ.clear();
							adapter.notifyDataSetChanged();
							Ts.shortToast(MessagesActivity2.this, "已删除");
						}
					} else {
						Ts.shortToast(MessagesActivity2.this, "删除失败,请重试");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String msg) {
					Ts.shortToast(MessagesActivity2.this, "服务器异常请重试!");
				}
			});
		}	
	}
}

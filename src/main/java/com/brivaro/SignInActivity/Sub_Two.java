/*
 * Shows a paged, pull-to-refresh list of scheduled activities fetched from a server, and lets the
 * user open, delete or cancel an entry. GetNet, DeleNet and CanlNet each run one HTTP GET on a new
 * thread and post the parsed result to the fragment's handler: what 0 for page data, 1 for any
 * failure, 2 for a delete reply and 3 for a cancel reply. The handler and onActivityResult are
 * where bigList changes, and MyAdapter reads that same list object, so each change is followed by
 * notifyDataSetChanged. The fields isRefreshing, index and isFirst tie the pull gestures to the
 * request in flight. A successful delete or cancel resets them and reloads page 0.
 */
package com.brivaro.SignInActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.CommentHolderActivity;
import com.brivaro.activity.SignInDetailActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.CircleImageView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Sub_Two extends Fragment {
	/**
	 * When the header is shown the current pull is a pull-down, and when the footer is shown it is
	 * a pull-up; the handler uses this to decide how to merge a page.
	 */
	private PullToRefreshListView lv_lili;
	/**
	 * Holds the one-element list from the latest page response. GetNet replaces it with an empty
	 * list before each request.
	 */
	private ArrayList<CommendBean> mlist;
	/**
	 * Rows gathered across pages. The same object is given to MyAdapter, so it is only cleared or
	 * added to in place and never reassigned.
	 */
	private ArrayList<CommendBean.SchForms> bigList = new ArrayList<CommendBean.SchForms>();
	
	private MyAdapter myAdapter;
	/**
	 * True from GetNet until the handler receives what 0 or 1. A pull made in the meantime only
	 * closes the refresh indicator.
	 */
	private boolean isRefreshing = false;
	
	/**
	 * Page number of the last request. A pull-down response, a delete or a cancel sets it back to
	 * 0.
	 */
	public int index = 0;
	/**
	 * Stays true until a non-empty page has been attached to the list. While it is true, every
	 * page response is appended and the empty case shows the empty-state view.
	 */
	private boolean isFirst = true;
	private RelativeLayout ll_buycar;
	private LinearLayout ll_gotto_search;
	private TextView tv_nuaammuns;
	private LinearLayout btn_back;
	private RelativeLayout iv_emprty_invo;
	private String cityString;
	private String addresString;
	/**
	 * Empty-state view, shown when a first load yields no rows.
	 */
	private LinearLayout layoutWithoutActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cityString = "";
		addresString = "";
		View view = View.inflate(getActivity(), R.layout.sub_two, null);
		layoutWithoutActivity = (LinearLayout) view.findViewById(R.id.layout_without_activity);
		lv_lili = (PullToRefreshListView) view.findViewById(R.id.sub_list_two);
		// Both pull directions are on. The handler disables them when a first load is empty, and
		// GetNet turns them back on.
		lv_lili.setMode(PullToRefreshBase.Mode.BOTH);
		lv_lili.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if (!isRefreshing) {
					GetNet(0);
				} else {
					// No second request starts while one is running. The indicator is closed after
					// 1000 ms so the gesture does not stay pending.
					lv_lili.postDelayed(new Runnable() {

						@Override
						public void run() {
							lv_lili.onRefreshComplete();
						}
					}, 1000);
				}
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if (!isRefreshing) {
					// mlist holds at most the one response of the latest request. The page only
					// advances while totalPage is at least index. For example, totalPage 3 and
					// index 2 requests page 3, and index 4 requests page 4 again. An empty mlist,
					// such as while a request is still running, or a null page repeats the current index.
					if (!mlist.isEmpty() && mlist.get(0) != null && mlist.get(0).totalPage >= index) {
						GetNet(++index);
					} else {
						GetNet(index);
					}
				} else {
					lv_lili.postDelayed(new Runnable() {

						@Override
						public void run() {
							lv_lili.onRefreshComplete();
						}
					}, 1000);
				}
			}

		});
		// Loads page index, which is 0 on a fresh fragment, and takes the first-load path in the
		// handler because isFirst is true.
		GetNet(index);
		return view;
	}

	/**
	 * Asks the server to remove the entry easId. It posts what 2 with a Mes holding the reply's
	 * code, message and the row position. It posts what 1 on a non-200 status or on any exception,
	 * including an empty body, where Gson returns null and reading r.messageCode throws.
	 */
	public void DeleNet(final String token, final String easId, final int position) {
		new Thread() {
			@Override
			public void run() {
				try {
					String path = UrlConstants.getSURL() + "sch/removeActivityScheduled?accessToken=" + token + "&easId=" + easId+"&changeType=1";
					// A platform below Android 5 sends the URL as UTF-8 bytes reread as ISO-8859-1.
					if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP){
						path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
						}
					URL url = new URL(path);
					new Res();
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// A read that exceeds 8000 ms throws and ends in what 1.
					conn.setReadTimeout(8000);
					int code = conn.getResponseCode();
					if (200 == code) {
						InputStream instream = conn.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(instream));
						StringBuilder sbb = new StringBuilder();
						String linee = null;
						// Lines are joined without separators, which leaves the JSON body
						// parseable.
						while (null != (linee = reader.readLine())) {
							sbb.append(linee);
						}
						reader.close();
						conn.disconnect();
						Gson gson = new Gson();
						Res r = gson.fromJson(sbb.toString(), Res.class);
						Message message = Message.obtain();
						Mes m = new Mes();
						m.messageCode = r.messageCode;
						m.message = r.message;
						m.position = position;
						message.obj = m;
						message.what = 2;
						handler.sendMessage(message);
					} else {
						conn.disconnect();
						Message message = Message.obtain();
						message.what = 1;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					Message message = Message.obtain();
					message.what = 1;
					handler.sendMessage(message);
				}
			};
		}.start();
	}

	/**
	 * Same request shape as DeleNet, but it calls changeActivityScheduled, sends the id as eaiId
	 * and posts what 3. The long-press dialog passes the row's eaiId here.
	 */
	public void CanlNet(final String token, final String easId, final int position) {
		new Thread() {
			@Override
			public void run() {
				try {
					String path = UrlConstants.getSURL() + "sch/changeActivityScheduled?accessToken=" + token + "&eaiId=" + easId+"&changeType=1";
					if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP){
						path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
						}
					URL url = new URL(path);
					new Res();
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setReadTimeout(8000);
					int code = conn.getResponseCode();
					if (200 == code) {
						InputStream instream = conn.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(instream));
						StringBuilder sbb = new StringBuilder();
						String linee = null;
						while (null != (linee = reader.readLine())) {
							sbb.append(linee);
						}
						reader.close();
						conn.disconnect();
						Gson gson = new Gson();
						Res r = gson.fromJson(sbb.toString(), Res.class);
						Message message = Message.obtain();
						Mes m = new Mes();
						m.messageCode = r.messageCode;
						m.message = r.message;
						m.position = position;
						message.obj = m;
						// The handler reads messageCode to tell a made cancel from a refused one.
						message.what = 3;
						handler.sendMessage(message);
					} else {
						conn.disconnect();
						Message message = Message.obtain();
						message.what = 1;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					Message message = Message.obtain();
					message.what = 1;
					handler.sendMessage(message);
				}
			};
		}.start();
	}
	

	/**
	 * mlist is replaced on the calling thread before the request starts. The handler later takes
	 * the list this request's thread sends with its message and reads element 0.
	 */
	public void GetNet(final int index) {
		// Re-enables both pulls in case an empty first load had disabled them.
		lv_lili.setMode(PullToRefreshBase.Mode.BOTH);
		// Set before the thread starts, so a pull during this request does not start another one.
		isRefreshing = true;
		mlist = new ArrayList<CommendBean>();
		new Thread() {
			@Override
			public void run() {
				try {
					String path;
					// When from is 0, the request adds the URL-encoded username. Otherwise it
					// omits it. Both forms send the same status parameter.
					if(MyInvolvedActivityNew.from == 0) {
						path = UrlConstants
								.getSURL()
								+ "sch/list?accessToken=" + BaseApplication.getAccessToken() + "&pageIndex=" + index +"&status=3" + "&username=" + android.net.Uri.encode(MyInvolvedActivityNew.username);
					} else {
						path = UrlConstants
								.getSURL()
								+ "sch/list?" + "pageIndex=" + index +"&accessToken=" + BaseApplication.getAccessToken() + "&status=3";
					}
					System.out.println("Sub_Two : pageIndex=" + index);
					if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP){
						path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
						}
					URL url = new URL(path);
					new CommendBean();
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// The page request allows 10000 ms to read, longer than the delete and cancel
					// calls.
					conn.setReadTimeout(10000);
					int code = conn.getResponseCode();
					if (200 == code) {
						InputStream instream = conn.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(instream));
						StringBuilder sbb = new StringBuilder();
						String linee = null;
						while (null != (linee = reader.readLine())) {
							sbb.append(linee);
						}
						reader.close();
						conn.disconnect();
						Gson gson = new Gson();
						CommendBean re = gson.fromJson(sbb.toString(),
								CommendBean.class);
						// The page is wrapped in a one-element list. A null page from an empty
						// body is stored as a null element, which the handler checks.
						ArrayList<CommendBean> result = new ArrayList<CommendBean>();
						result.add(re);
						Message message = Message.obtain();
						message.obj = result;
						message.what = 0;
						handler.sendMessage(message);
					} else {
						conn.disconnect();
						Message message = Message.obtain();
						message.what = 1;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					Message message = Message.obtain();
					message.what = 1;
					handler.sendMessage(message);
				}
			};
		}.start();
	}

	/**
	 * Receives every result on the looper it was bound to when the fragment was created, and
	 * switches on what.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				isRefreshing = false;
				mlist = (ArrayList<CommendBean>) msg.obj;
				// Rows are appended for a pull-up, a pull-down or the first load. A pull-down
				// response replaces bigList and resets the page index.
				if (lv_lili.isHeaderShown()) {
					bigList.clear();
					index = 0;
				}
				// Rows are added only during a pull or a first load. For example, the reload after
				// a delete sets isFirst to true, so its rows are added even with no indicator
				// shown.
				if (lv_lili.isFooterShown() || lv_lili.isHeaderShown() || isFirst) {
					// A null page, a null schForms or an empty schForms adds nothing. The
					// empty-state view then keeps its current visibility.
					if(mlist.get(0) != null && mlist.get(0).schForms != null && mlist.get(0).schForms.size() != 0) {
						bigList.addAll(mlist.get(0).schForms);
						// The empty-state view is hidden once rows arrive; an empty first load shows
						// it again.
						layoutWithoutActivity.setVisibility(View.GONE);
					}
					
				}
				// The adapter is built once over the bigList object and reused.
				if (myAdapter == null) {
					myAdapter = new MyAdapter(bigList);
				}
				// On a first load, an empty bigList hides the list, disables pulls and shows the
				// empty state. Rows attach the adapter and clear isFirst, so later pages take the
				// else branch.
				if (isFirst) {
					if (bigList.size() == 0) {
						lv_lili.setMode(PullToRefreshBase.Mode.DISABLED);
						lv_lili.setVisibility(View.INVISIBLE);
						layoutWithoutActivity.setVisibility(View.VISIBLE);
					} else {
						lv_lili.setAdapter(myAdapter);
						isFirst = false;
					}
					lv_lili.onRefreshComplete();
				} else {
					// After a pull-down cleared bigList, the adapter is attached again. Other
					// responses only notify it of the new rows.
					if (lv_lili.isHeaderShown()) {
						lv_lili.setAdapter(myAdapter);
					} else {
						myAdapter.notifyDataSetChanged();
					}
					myAdapter.notifyDataSetChanged();
					lv_lili.onRefreshComplete();
				}
			} else if (msg.what == 1) {
				// Clearing isRefreshing lets a later pull send a new request. The page index is
				// left as it was.
				isRefreshing = false;
				lv_lili.onRefreshComplete();
				// getActivity is null once the fragment is detached, so the toast is skipped.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
				}
			} else if (msg.what == 2) {
				Mes mes = (Mes) msg.obj;
				// Only "0360" is handled as a completed delete. Any other code shows the server's
				// message and leaves the list as it is.
				if (mes.messageCode.equals("0360")) {
					if (getActivity() != null) {
						Toast.makeText(getActivity(), "成功删除", Toast.LENGTH_SHORT).show();
					}
					// Empties bigList in place, keeping the adapter's reference. The reload then
					// runs with isFirst true, so an empty result shows the empty-state view.
					bigList.removeAll(bigList);
					myAdapter.notifyDataSetChanged();
					isFirst = true;
					index = 0;
					GetNet(0);
				} else {
					if (getActivity() != null) {
						Toast.makeText(getActivity(), mes.message, Toast.LENGTH_SHORT).show();
					}
				}
			} else if (msg.what == 3) {
				// Only "0359" means the cancel was made; any other code shows the server's message.
				Mes mes = (Mes) msg.obj;
				if (!mes.messageCode.equals("0359")) {
					if (getActivity() != null) {
						Toast.makeText(getActivity(), mes.message, Toast.LENGTH_SHORT).show();
					}
					return;
				}
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "成功取消", Toast.LENGTH_SHORT).show();
				}
				// Same in-place clear and page-0 reload as after a delete.
				bigList.removeAll(bigList);
				myAdapter.notifyDataSetChanged();
				isFirst = true;
				index = 0;
				GetNet(0);
			}
		};
	};

	/**
	 * Draws the rows of bigList; its mlist is the fragment's bigList object, not the fragment's
	 * mlist field. getItem returns null and getItemId returns 0, so row data is always read from
	 * the list by position.
	 */
	class MyAdapter extends BaseAdapter {
		ArrayList<CommendBean.SchForms> mlist; 
		
		
		public MyAdapter(ArrayList<CommendBean.SchForms> list) {
			mlist = list;
		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each call inflates a new row view; convertView is not reused.
			View view = View.inflate(getActivity(), R.layout.sub_two_item, null);
			final CircleImageView icon = (CircleImageView) view.findViewById(R.id.holderIcon);
			final String logoSrc = mlist.get(position).sponsorLogo;
			Picasso.with(getActivity()).load(logoSrc).into(icon);
			final TextView name = (TextView) view.findViewById(R.id.holderName);
			final String sponsorName = mlist.get(position).sponsorName;
			name.setText(sponsorName);
			TextView fee = (TextView) view.findViewById(R.id.activity_fee);
			// Values 1, 2 and 3 each select one of three fee labels. Any other value leaves the
			// layout's own text.
			int model = mlist.get(position).activityModel;
			if(model == 1) {
				fee.setText("免费");
			} else if(model == 2) {
				fee.setText("收费");
			} else if(model == 3) {
				fee.setText("佣金");
			}
			final LinearLayout delete = (LinearLayout) view.findViewById(R.id.deleteholder);
			// The delete button and the comment layout are set GONE here and again in the from ==
			// 0 branch, while their click listeners are still attached.
			delete.setVisibility(View.GONE);
			delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					delete(position);
				}
			}); 
			LinearLayout commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
			commentLayout.setVisibility(View.GONE);
			commentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), CommentHolderActivity.class);
					intent.putExtra("easId", mlist.get(position).easId);
					intent.putExtra("eaiId", mlist.get(position).eaiId);
					intent.putExtra("sponsorSrc", logoSrc);
					intent.putExtra("sponsorName", sponsorName);
					startActivity(intent);
				}
			});
			
			if(MyInvolvedActivityNew.from == 0) {
				delete.setVisibility(View.GONE);
				commentLayout.setVisibility(View.GONE);
			}
			
			ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image11);
			if(TextUtils.isEmpty(mlist.get(position).photoSrc)) {
				Picasso.with(getActivity()).load(R.mipmap.placeholder).resize(600,300).centerCrop().into(iv_image);
			} else {
				Picasso.with(getActivity()).load(mlist.get(position).photoSrc).resize(600,300).centerCrop().into(iv_image);
			}
			ImageView iv_image2 = (ImageView) view.findViewById(R.id.iv_image22);
			iv_image2.setBackgroundResource(R.drawable.icon_1);
			TextView tv_sub_one_title = (TextView) view.findViewById(R.id.tv_sub_two_title);
			tv_sub_one_title.setText(mlist.get(position).activityTitle);
			TextView tv_sub_one_time = (TextView) view.findViewById(R.id.tv_sub_two_time);
			String startTime = mlist.get(position).startTime;
			String endTime = mlist.get(position).endTime;
			// Compares only the month and day that Utils extracts; the year is not compared.
			// Matching values show one date, otherwise a range. Each shown part is the first ten
			// characters of the time string, so a shorter string throws.
			if(Utils.parseDate2MM(startTime).equals(Utils.parseDate2MM(endTime))
					&& Utils.parseDate2DD(startTime).equals(Utils.parseDate2DD(endTime))) {
				tv_sub_one_time.setText(mlist.get(position).startTime.substring(0, 10));
			} else {
				tv_sub_one_time.setText(mlist.get(position).startTime.substring(0, 10)
						+ "--"
						+ mlist.get(position).endTime.substring(0, 10));
			}
			TextView tv_sub_one_address = (TextView) view.findViewById(R.id.tv_sub_two_address);
			tv_sub_one_address.setText(mlist.get(position).activityAddress);
			if (mlist.size() > 0) {

				// 设置点击事件和长点击事件

					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									getActivity(),
									SignInDetailActivity.class);
							intent.putExtra("position", position);
							// The row's easId is sent under the key easId_int, along with the
							// position that onActivityResult later uses to remove the row.
							intent.putExtra("easId_int", mlist.get(position).easId);
							intent.putExtra("sponsorName", mlist.get(position).sponsorName);
							intent.putExtra("sponsorLogo", mlist.get(position).sponsorLogo);
							// MYINVOLVED_ACTIVITY is matched in onActivityResult, where the returned position
							// removes that row.
							startActivityForResult(intent, MyInvolvedActivityNew.MYINVOLVED_ACTIVITY);
							
						}
					});

					// A long press opens the confirm dialog with the row title, and confirming
					// sends a cancel through CanlNet. Returning true consumes the press, so the
					// click listener does not also fire.
					view.setOnLongClickListener(new android.view.View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							final MyDialog2 myDialog = new MyDialog2(getActivity());
							myDialog.setCanceledOnTouchOutside(true);// 点击对话框外部时关闭对话框
							TextView tv_title = (TextView) myDialog
									.findViewById(R.id.title);
							tv_title.setText(mlist.get(position).activityTitle);
							LinearLayout ll_dd = (LinearLayout) myDialog
									.findViewById(R.id.ll_dd);
							ll_dd.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
										CanlNet(BaseApplication.getAccessToken(), mlist.get(position).eaiId, position);
										myDialog.cancel();
									
								}
							});
							myDialog.show();
							return true;

						}
					});
				
			}
			return view;
		}
		
		/**
		 * Opens the same confirm dialog as a long press. Confirming closes it first, then sends a
		 * delete for the row's easId turned into a String.
		 */
		private void delete(final int position) {
			final MyDialog2 myDialog = new MyDialog2(getActivity());
			myDialog.setCanceledOnTouchOutside(true);// 点击对话框外部时关闭对话框
			TextView tv_title = (TextView) myDialog
					.findViewById(R.id.title);
			tv_title.setText(mlist.get(position).activityTitle);
			LinearLayout ll_dd = (LinearLayout) myDialog
					.findViewById(R.id.ll_dd);
			ll_dd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					myDialog.cancel();
					DeleNet(BaseApplication.getAccessToken(), mlist.get(position).easId + "", position);
				}
			});
			myDialog.show();
		}
	
	}
	
	/**
	 * Handles only MYINVOLVED_ACTIVITY with RESULT_OK. The position extra defaults to -1 when
	 * missing. Removing by index shifts the later rows up by one before the adapter is notified.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == MyInvolvedActivityNew.MYINVOLVED_ACTIVITY) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				int position = data.getIntExtra("position", -1);
				bigList.remove(position);
				myAdapter.notifyDataSetChanged();
				break;
			
			}
		}
	}
	
	/**
	 * Dialog with layout dialog, the rounded background and the tip animation. Its two helper
	 * methods only call show and dismiss.
	 */
	public class MyDialog extends Dialog {

		public MyDialog(Context context) {
			super(context, R.style.my_dialog);

			View view = View.inflate(context, R.layout.dialog, null);
			getWindow().setBackgroundDrawableResource(R.drawable.corner);// 设置背景，这里是为了使圆角能够显示出来
			getWindow().setWindowAnimations(R.style.everydayTipDialog);
			setContentView(view);
			setCancelable(false);// 设置点击物理返回键对话框不会消失
		}

		public void showProgersssDialog() {
			show();
		}

		public void closeProgersssDialog() {
			dismiss();
		}
	}

	
	/**
	 * Like MyDialog, but it inflates dialog3 and labels its cancel text. Callers look up title and
	 * ll_dd after construction, which works because setContentView has already run.
	 */
	public class MyDialog2 extends Dialog {

		public MyDialog2(Context context) {
			super(context, R.style.my_dialog);

			View view = View.inflate(context, R.layout.dialog3, null);
			TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
			tv_cancle.setText("取消");
			getWindow().setBackgroundDrawableResource(R.drawable.corner);// 设置背景，这里是为了使圆角能够显示出来
			getWindow().setWindowAnimations(R.style.everydayTipDialog);
			setContentView(view);
			setCancelable(false);// 设置点击物理返回键对话框不会消失
		}

		public void showProgersssDialog() {
			show();
		}

		public void closeProgersssDialog() {
			dismiss();
		}
	}
	
	/**
	 * Gson target for delete and cancel replies. Only messageCode and message are copied into Mes;
	 * sendCode is parsed but not passed on.
	 */
	class Res {
		public String messageCode;
		public String message;
		public String sendCode;
	}
	
	/**
	 * Carries a delete or cancel reply to the handler as msg.obj. The handler reads messageCode
	 * and message.
	 */
	class Mes {
		public String messageCode;
		public String message;
		public int position;
	}
	
}

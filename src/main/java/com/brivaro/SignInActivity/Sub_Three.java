/*
 * Shows the signed-in user's scheduled activities with statuses 5, 6 and 8 in a pull-to-refresh
 * list that loads page by page, and lets rows be deleted or cancelled on the server. GetNet,
 * DeleNet and CanlNet each run one HTTP GET on a new thread and post the result to handler: what 0
 * carries a loaded page, 1 reports a failure, 2 a delete reply and 3 a cancel reply. The handler
 * merges pages into bigList, which MyAdapter renders directly. The fields isRefreshing, index,
 * isFirst and mList tie the pull listeners, the loader and the handler together. A successful
 * delete or cancel empties bigList, sets isFirst, and reloads from page 0.
 */
package com.brivaro.SignInActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Sub_Three extends Fragment {
	/**
	 * Set by GetNet and cleared by the handler on what 0 or 1; while it is set, a pull only closes
	 * the indicator after a second, so only one page request is pending at a time.
	 */
	private boolean isRefreshing = false;
	/**
	 * Page number of the last requested page: raised by pull-up, reset to 0 by a pull-down result
	 * or by a successful delete or cancel.
	 */
	public int index = 0;
	/**
	 * True until a load yields rows. While it is true, the handler appends any rows, then binds
	 * the adapter or shows the empty layout.
	 */
	private boolean isFirst = true;
	private MyAdapter myAdapter;
	private PullToRefreshListView lv_lili;
	/**
	 * Emptied by each GetNet call and replaced by the handler with a one-element list holding the
	 * parsed response; pull-up reads totalPage from that element.
	 */
	private ArrayList<CommendBean> mList;

	private RelativeLayout ll_buycar;
	private RelativeLayout collects_baarr;
	private String cityString;
	private String addresString;

	private TextView tv_nuaammuns;
	private RelativeLayout iv_emprty_invo;
	private LinearLayout btn_back;
	private LinearLayout ll_gotto_search;

	/**
	 * Rows collected across all loaded pages. MyAdapter keeps this same list object, so changes
	 * here appear after notifyDataSetChanged.
	 */
	private ArrayList<CommendBean.SchForms> bigList = new ArrayList<CommendBean.SchForms>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cityString = "";
		addresString = "";

		View view = View.inflate(getActivity(), R.layout.sub_three, null);
		layoutWithouActivity = (LinearLayout) view
				.findViewById(R.id.layout_without_activity);
		lv_lili = (PullToRefreshListView) view
				.findViewById(R.id.sub_list_three);
		// BOTH enables pull-down (reload from the top) and pull-up (next page); GetNet sets it
		// again because an empty first load disables pulling.
		lv_lili.setMode(Mode.BOTH);
		lv_lili.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if (!isRefreshing) {
					GetNet(0);
				} else {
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
					// If the last response's totalPage is at least index, index is raised before
					// the request, so totalPage 3 and index 3 ask for page 4. Otherwise, or when
					// mList is still empty because the last load failed, the same page is
					// requested again.
					if (!mList.isEmpty() && mList.get(0) != null && mList.get(0).totalPage >= index)
						GetNet(++index);// index 是page
					else
						GetNet(index);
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
		// The first load asks for page index, which is 0 on a new instance, with isFirst still
		// true.
		GetNet(index);
		return view;
	}

	/**
	 * Sends a remove request for easId on a worker thread. A 200 reply is parsed into Res and
	 * posted as what 2 with its code, message and position; any other status or exception is
	 * posted as what 1.
	 */
	public void DeleNet(final String token, final String easId,
			final int position) {
		new Thread() {
			@Override
			public void run() {
				try {
					String path = UrlConstants.getSURL()
							+ "sch/removeActivityScheduled?accessToken="
							+ token + "&easId=" + easId + "&changeType=1";
					// On platform versions before 5.0 the URL's UTF-8 bytes are reinterpreted as
					// ISO-8859-1 before the URL is built.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
					}
					URL url = new URL(path);
					Res b = new Res();
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setReadTimeout(8000);
					// getResponseCode sends the request, and a non-200 status is reported the same
					// way as an exception.
					if (200 == conn.getResponseCode()) {
						InputStream instream = conn.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(instream));
						StringBuilder sbb = new StringBuilder();
						String linee = null;
						while ((linee = reader.readLine()) != null) {
							sbb.append(linee);

						}
						Gson gson = new Gson();
						// Response lines are joined without line breaks before Gson parses them.
						// If the body is empty, Gson returns null, the field read throws, and the
						// catch reports what 1.
						Res res = gson.fromJson(sbb.toString(), Res.class);
						Message message = Message.obtain();
						Mes mes = new Mes();
						mes.messageCode = res.messageCode;
						mes.message = res.message;
						mes.position = position;

						message.obj = mes;
						message.what = 2;
						handler.sendMessage(message);
						reader.close();
						conn.disconnect();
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
			}
		}.start();
	}

	/**
	 * Works like DeleNet, but calls changeActivityScheduled with the id sent as eaiId and posts
	 * the parsed reply as what 3.
	 */
	public void CanlNet(final String token, final String easId,
			final int position) {
		new Thread() {
			@Override
			public void run() {
				try {
					String path = UrlConstants.getSURL()
							+ "sch/changeActivityScheduled?accessToken="
							+ token + "&eaiId=" + easId + "&changeType=1";
					// Same pre-5.0 byte reinterpretation of the URL as in DeleNet.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
					}
					URL url = new URL(path);
					Res b = new Res();
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setReadTimeout(8000);
					if (200 == conn.getResponseCode()) {
						InputStream instream = conn.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(instream));
						StringBuilder sbb = new StringBuilder();
						String linee = null;
						while ((linee = reader.readLine()) != null) {
							sbb.append(linee);

						}
						Gson gson = new Gson();
						Res res = gson.fromJson(sbb.toString(), Res.class);
						Message message = Message.obtain();
						Mes mes = new Mes();
						mes.messageCode = res.messageCode;
						mes.message = res.message;
						mes.position = position;

						message.obj = mes;
						message.what = 3;
						handler.sendMessage(message);
						reader.close();
						conn.disconnect();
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
			}
		}.start();
	}

	/**
	 * Loads one page of the list on a worker thread and reports through handler: what 0 on a 200
	 * response, what 1 on any other status or exception. The index parameter shadows the field of
	 * the same name, so the field is only changed by the pull-up listener and the handler.
	 */
	public void GetNet(final int index) {
		lv_lili.setMode(Mode.BOTH);
		isRefreshing = true;
		// mList is emptied before the thread starts; the handler then sets it to the list carrying
		// the single bean from the loaded response, read back as mList.get(0).
		mList = new ArrayList<CommendBean>();
		new Thread() {
			@Override
			public void run() {
				try {
					String path;
					// When MyInvolvedActivityNew.from is 0, the request also carries a username
					// parameter, encoded with Uri.encode. Otherwise it sends only the page index,
					// token and status list.
					if (MyInvolvedActivityNew.from == 0) {
						path = UrlConstants.getSURL() + "sch/list?accessToken="
								+ BaseApplication.getAccessToken()
								+ "&pageIndex=" + index + "&status=5,6,8&username="
								+ Uri.encode(MyInvolvedActivityNew.username);
					}else{
						path = UrlConstants.getSURL() + "sch/list?pageIndex="
								+ index + "&accessToken="
								+ BaseApplication.getAccessToken()
								+ "&status=5,6,8";
					}
					System.out.println("Sub_Three : pageIndex=" + index);

					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
					}
					URL url = new URL(path);
					CommendBean b = new CommendBean();
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// Page loads get a 10-second read timeout, compared with 8 seconds for delete
					// and cancel.
					conn.setReadTimeout(10000);
					if (200 == conn.getResponseCode()) {
						InputStream instream = conn.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(instream));
						StringBuilder sbb = new StringBuilder();
						String linee = null;
						while ((linee = reader.readLine()) != null) {
							sbb.append(linee);

						}
						Gson gson = new Gson();
						CommendBean commendBean = gson.fromJson(sbb.toString(),
								CommendBean.class);
						// The single parsed bean is wrapped in a list because the handler assigns
						// msg.obj to mList and reads element 0.
						ArrayList<CommendBean> list = new ArrayList<CommendBean>();
						list.add(commendBean);

						Message message = Message.obtain();
						message.obj = list;
						message.what = 0;
						handler.sendMessage(message);
						reader.close();
						conn.disconnect();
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
			}
		}.start();
	}

	/**
	 * This Handler is built with no Looper argument, so it runs on the thread that creates the
	 * fragment. Results from the worker threads are therefore processed there, and views and
	 * Toasts are touched only from that thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Messages that arrive after the fragment is detached are dropped, because the Toasts,
			// views and dialogs below need the activity.
			if (getActivity() == null)
				return;
			if (msg.what == 0) {
				mList = (ArrayList<CommendBean>) msg.obj;
				isRefreshing = false;
				// Rows are appended to bigList on the first load, a pull-up or a pull-down; a
				// pull-down first clears bigList and restarts paging.
				if (lv_lili.isHeaderShown()) {
					bigList.clear();
					index = 0;
				}
				// A null bean, null schForms or empty schForms adds nothing and leaves the empty
				// layout's visibility unchanged. A load when neither header nor footer is shown,
				// and isFirst is false, also adds nothing.
				if (lv_lili.isFooterShown() || lv_lili.isHeaderShown() || isFirst) {
					if (mList.get(0) != null) {
						if (mList.get(0).schForms != null) {
							if (mList.get(0).schForms.size() != 0) {
								bigList.addAll(mList.get(0).schForms);
								layoutWithouActivity.setVisibility(View.GONE);
							}
						}
					}
				}
				if (mList.get(0) != null && mList.get(0).schForms != null)
					System.out.println(mList.get(0).schForms.size());
				// The adapter is created once over bigList; later loads reuse it and only notify
				// it.
				if (myAdapter == null)
					myAdapter = new MyAdapter(bigList);

				// If a first load finds no rows, pulling is disabled, the list is hidden and the
				// empty layout is shown. isFirst then stays true, so the next page-0 load takes
				// this branch again.
				if (isFirst) {
					if (bigList.size() == 0) {
						lv_lili.setMode(Mode.DISABLED);

						lv_lili.setVisibility(View.INVISIBLE);
						layoutWithouActivity.setVisibility(View.VISIBLE);
					} else {
						lv_lili.setAdapter(myAdapter);
						isFirst = false;
					}
					lv_lili.onRefreshComplete();
				} else {
					// A pull-down binds the adapter again, so the rebuilt list shows from its
					// first row; a pull-up only notifies, so the loaded rows stay in place.
					if (lv_lili.isHeaderShown()) { // 下拉刷新
						lv_lili.setAdapter(myAdapter);
					} else {// 上拉加载
						myAdapter.notifyDataSetChanged();
					}
					myAdapter.notifyDataSetChanged();
					lv_lili.onRefreshComplete();
				}

			}

			else if (msg.what == 1) {
				// Reached after a failed load, delete or cancel. Clearing the flag and closing the
				// indicator lets the next pull start a request.
				isRefreshing = false;
				if (getActivity() != null)
					Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
				lv_lili.onRefreshComplete();
			}

			else if (msg.what == 2) {
				Mes mes = (Mes) msg.obj;
				// Only messageCode "0360" counts as a deleted row; for any other code, the
				// server's own message is shown and the list is left alone.
				if (mes.messageCode.equals("0360")) {
					Toast.makeText(getActivity(), "成功删除", Toast.LENGTH_SHORT).show();
					// Clearing bigList and setting isFirst makes the reload of page 0 go through
					// the first-load branch, which refills the list and binds the adapter again.
					bigList.removeAll(bigList);
					// Notifying before the reload shows an empty list while page 0 is fetched.
					myAdapter.notifyDataSetChanged();
					isFirst = true;
					index = 0;
					GetNet(0);
				} else
					Toast.makeText(getActivity(), mes.message, Toast.LENGTH_SHORT).show();
			}

			else if (msg.what == 3) {
				// Reached for every 200 response to a cancel request; only "0359" means the cancel
				// was made.
				Mes mes = (Mes) msg.obj;
				if (!mes.messageCode.equals("0359")) {
					Toast.makeText(getActivity(), mes.message, Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(getActivity(), "成功取消", Toast.LENGTH_SHORT).show();
				// Same reset and page-0 reload as a successful delete.
				bigList.removeAll(bigList);
				myAdapter.notifyDataSetChanged();
				isFirst = true;
				index = 0;
				GetNet(0);
			}

		}
	};
	private LinearLayout layoutWithouActivity;

	/**
	 * Renders bigList rows; getView builds a new row view on each call and binds click, long-click
	 * and delete handlers to that row's position.
	 */
	class MyAdapter extends BaseAdapter {
		ArrayList<CommendBean.SchForms> mlist;

		public MyAdapter(ArrayList<CommendBean.SchForms> list) {
			mlist = list;
		}

		public int getCount() {
			return mlist.size();
		}

		public Object getItem(int position) {
			return mlist.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = View.inflate(getActivity(),
					R.layout.sub_three_item, null);

			CircleImageView icon = (CircleImageView) view
					.findViewById(R.id.holderIcon);
			final String logoSrc = mlist.get(position).sponsorLogo;
			// Picasso loads the sponsor logo from its URL into the circular image view.
			Picasso.with(getActivity()).load(logoSrc).into(icon);

			TextView name = (TextView) view.findViewById(R.id.holderName);
			final String sponsorName = mlist.get(position).sponsorName;
			name.setText(sponsorName);

			TextView fee = (TextView) view.findViewById(R.id.activity_fee);
			int model = mlist.get(position).activityModel;
			// activityModel values 1, 2 and 3 pick the fee label; any other value leaves the label
			// as inflated.
			if (model == 1) {
				fee.setText("免费");
			} else if (model == 2) {
				fee.setText("收费");
			} else if (model == 3) {
				fee.setText("佣金");
			}

			LinearLayout delete = (LinearLayout) view
					.findViewById(R.id.deleteholder);
			delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					delete(position);
				}
			});

			LinearLayout commentLayout = (LinearLayout) view
					.findViewById(R.id.comment_layout);
			TextView view1 = (TextView) view.findViewById(R.id.tv_comment);
			// Status "8" hides the comment entry. Other statuses show it, and a tap opens
			// CommentHolderActivity with the row's ids and sponsor logo and name.
			if ("8".equals(mlist.get(position).scheduledStatus)) {
				commentLayout.setVisibility(View.GONE);
			} else {
				commentLayout.setVisibility(View.VISIBLE);
				commentLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								CommentHolderActivity.class);
						intent.putExtra("easId", mlist.get(position).easId);
						intent.putExtra("eaiId", mlist.get(position).eaiId);
						intent.putExtra("sponsorSrc", logoSrc);
						intent.putExtra("sponsorName", sponsorName);
						startActivity(intent);
					}
				});
			}
			// When from is 0, the delete and comment entries are hidden for every row, after the
			// status check above.
			if (MyInvolvedActivityNew.from == 0) {
				delete.setVisibility(View.GONE);
				commentLayout.setVisibility(View.GONE);
			}

			ImageView iv_image = (ImageView) view
					.findViewById(R.id.iv_image31);
			// A null or empty photoSrc falls back to the bundled placeholder; both images are
			// resized to 600x300 and center-cropped.
			if (TextUtils.isEmpty(mlist.get(position).photoSrc)) {
				Picasso.with(getActivity())
						.load(R.mipmap.placeholder).resize(600, 300)
						.centerCrop().into(iv_image);
			} else {
				Picasso.with(getActivity())
						.load(mlist.get(position).photoSrc).resize(600, 300)
						.centerCrop().into(iv_image);
			}

			ImageView iv_image2 = (ImageView) view
					.findViewById(R.id.iv_image32);

			TextView tv_sub_one_title = (TextView) view
					.findViewById(R.id.tv_sub_three_title);
			tv_sub_one_title.setText(mlist.get(position).activityTitle);

			TextView tv_sub_one_time = (TextView) view
					.findViewById(R.id.tv_sub_three_time);
			String startTime = mlist.get(position).startTime;
			String endTime = mlist.get(position).endTime;
			// If start and end have the same month and day according to Utils, only startTime is
			// shown; otherwise the label is "start--end". Both strings must have at least ten
			// characters, since their first ten are shown.
			if (Utils.parseDate2MM(startTime).equals(
					Utils.parseDate2MM(endTime))
					&& Utils.parseDate2DD(startTime).equals(
							Utils.parseDate2DD(endTime))) {
				tv_sub_one_time.setText(mlist.get(position).startTime
						.substring(0, 10));
			} else {
				tv_sub_one_time.setText(mlist.get(position).startTime
						.substring(0, 10)
						+ "--"
						+ mlist.get(position).endTime.substring(0, 10));
			}

			TextView tv_sub_one_address = (TextView) view
					.findViewById(R.id.tv_sub_three_address);
			tv_sub_one_address.setText(mlist.get(position).activityAddress);

			// Statuses 5 and 6 share one badge and status 8 gets another; any other status keeps
			// the badge as inflated.
			if ("5".equals(mlist.get(position).scheduledStatus)
					|| "6".equals(mlist.get(position).scheduledStatus)) {
				iv_image2.setBackgroundResource(R.drawable.icon_2);
			} else if ("8".equals(mlist.get(position).scheduledStatus)) {
				iv_image2.setBackgroundResource(R.drawable.aready_commented);
			}
			if (mlist.size() > 0) {
				// A tap opens SignInDetailActivity with this row's position, easId and sponsor
				// details; the position comes back through onActivityResult.
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								SignInDetailActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("easId_int", mlist.get(position).easId);
						intent.putExtra("sponsorName",
								mlist.get(position).sponsorName);
						intent.putExtra("sponsorLogo",
								mlist.get(position).sponsorLogo);
						// Request code MYINVOLVED_ACTIVITY is matched in onActivityResult, which removes this row
						// when RESULT_OK comes back.
						startActivityForResult(intent, MyInvolvedActivityNew.MYINVOLVED_ACTIVITY);

					}
				});

				
				
				// 长按弹出取消或删除对话框
				view.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						
						// Statuses 1, 2 and 3 offer a cancel dialog that calls CanlNet with eaiId;
						// every other status offers a delete dialog that calls DeleNet with easId
						// as a string. Returning true consumes the long press, so the tap handler
						// does not also fire.
						if("1".equals(mlist.get(position).scheduledStatus)
								||"2".equals(mlist.get(position).scheduledStatus)
										||"3".equals(mlist.get(position).scheduledStatus))
						{
							// ll_dd in the dialog layout is the confirm area: tapping it closes
							// the dialog before the request starts. Touching outside the dialog
							// only closes it.
							final	MyDialogCancel	myDialog=new MyDialogCancel(getActivity());
							myDialog.setCanceledOnTouchOutside(true);
							TextView tv_title=(TextView)myDialog.findViewById(R.id.title);
							tv_title.setText(mlist.get(position).activityTitle);
							final LinearLayout ll_dd=(LinearLayout)myDialog.findViewById(R.id.ll_dd);
							ll_dd.setOnClickListener(new OnClickListener(){
								@Override
								public void onClick(View arg0) {
									myDialog.cancel();
									CanlNet(BaseApplication.getAccessToken(),mlist.get(position).eaiId,position);
								}
							});
							myDialog.show();
						}
						else
						{
							final	MyDialog2	myDialog=new MyDialog2(getActivity());
							myDialog.setCanceledOnTouchOutside(true);
							TextView tv_title=(TextView)myDialog.findViewById(R.id.title);
							tv_title.setText(mlist.get(position).activityTitle);
							LinearLayout ll_dd=(LinearLayout)myDialog.findViewById(R.id.ll_dd);
							ll_dd.setOnClickListener(new OnClickListener(){
								@Override
								public void onClick(View arg0) {
									myDialog.cancel();
									DeleNet(BaseApplication.getAccessToken(),""+mlist.get(position).easId,position);
								}
							});
							myDialog.show();
						}
						return true;
					}
				});
				
				
			}

			return view;
		}

		/**
		 * Shows the same delete dialog that the long press shows for non-cancellable statuses, and
		 * calls DeleNet with the row's easId when it is confirmed.
		 */
		private void delete(int position) {
			final MyDialog2 myDialog = new MyDialog2(
					getActivity());
			myDialog.setCanceledOnTouchOutside(true);
			TextView tv_title = (TextView) myDialog
					.findViewById(R.id.title);
			tv_title.setText(mlist.get(position).activityTitle);
			LinearLayout ll_dd = (LinearLayout) myDialog
					.findViewById(R.id.ll_dd);
			ll_dd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					myDialog.cancel();
					DeleNet(BaseApplication.getAccessToken(), ""
							+ mlist.get(position).easId, position);
				}
			});
			myDialog.show();
		}
	}

	/**
	 * Confirmation dialog on the dialog3 layout, with the tv_cancle label set to the delete text.
	 * setCancelable(false) is applied last, after the rounded background and window animation are
	 * set.
	 */
	public class MyDialog2 extends Dialog {
		public MyDialog2(Context context) {
			super(context, R.style.my_dialog);
			View view = View.inflate(context, R.layout.dialog3, null);
			TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
			tv_cancle.setText("删除");
			getWindow().setBackgroundDrawableResource(R.drawable.corner);
			getWindow().setWindowAnimations(R.style.everydayTipDialog);
			setContentView(view);
			setCancelable(false);
		}

		public void showProgersssDialog() {
			show();
		}

		public void closeProgersssDialog() {
			this.dismiss();
		}

	}

	/**
	 * Dialog on the plain dialog layout with the same style, background and animation; its text is
	 * not changed.
	 */
	public class MyDialog extends Dialog {
		public MyDialog(Context context) {
			super(context, R.style.my_dialog);
			View view = View.inflate(context, R.layout.dialog, null);
			getWindow().setBackgroundDrawableResource(R.drawable.corner);
			getWindow().setWindowAnimations(R.style.everydayTipDialog);
			setContentView(view);
			setCancelable(false);
		}

		public void showProgersssDialog() {
			show();
		}

		public void closeProgersssDialog() {
			this.dismiss();
		}
	}
	

	/**
	 * Same dialog3 layout as MyDialog2, with the label set to the cancel text and no window
	 * animation.
	 */
	public class MyDialogCancel extends Dialog {
		public MyDialogCancel(Context context) {
			super(context, R.style.my_dialog);
			View view = View.inflate(context, R.layout.dialog3, null);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_cancle);
			tv_title.setText("取消");
			getWindow().setBackgroundDrawableResource(R.drawable.corner);
			setContentView(view);
			setCancelable(false);
		}

		public void showProgersssDialog() {
			show();
		}

		public void closeProgersssDialog() {
			this.dismiss();
		}

	}

	/**
	 * Carries a delete or cancel reply from a worker thread to the handler: the server code and
	 * message, plus the row position that was acted on.
	 */
	class Mes {
		public String message;
		public String messageCode;
		public int position;
	}

	/**
	 * Gson target for delete and cancel replies; only messageCode and message are copied out.
	 */
	class Res {
		public String messageCode;
		public String message;
		public String sendCode;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SignInDetailActivity returns the "position" extra it was started with, and the row at
		// that index in bigList is removed when the result is RESULT_OK.
		if (requestCode == MyInvolvedActivityNew.MYINVOLVED_ACTIVITY) { // 需要更新
			if (resultCode == getActivity().RESULT_OK) {
				int position = data.getIntExtra("position", -1);
				bigList.remove(position);
				myAdapter.notifyDataSetChanged();
			}
		}
	}
}

/*
 * Shows a paged, pull-to-refresh list of the user's scheduled activities and lets a long press
 * delete one. GetNet fetches one page on a background thread, parses the JSON into a CommendBean
 * placed in mList, and posts message 0 to handler, which appends that page's items to bigList and
 * binds or refreshes MyAdapter. DeleNet posts message 2 with the server's reply; a success code
 * clears bigList and reloads page 0. Network or parse failures post message 1. isRefreshing is set
 * before each load and cleared by the handler, and index tracks the last page requested.
 */
package com.brivaro.SignInActivity;

import android.net.Uri;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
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
import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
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

public class Sub_Four extends Fragment {

	/**
	 * List view supporting both pull-down and pull-up; its mode is reset to BOTH at every load.
	 */
	private PullToRefreshListView lv_lili;
	/**
	 * True from the start of a GetNet call until the handler receives its result or failure
	 * message; a pull during that time starts no second request.
	 */
	private boolean isRefreshing = false;
	public int index = 0;
	/**
	 * Replaced with a new list on every GetNet call; the worker thread adds at most one parsed
	 * page, which the handler reads at position 0.
	 */
	private ArrayList<CommendBean> mList;
	private LinearLayout btn_back;
	private RelativeLayout ll_buycar;
	private LinearLayout containerlayoutWithoutActivity;
	private LinearLayout ll_gotto_search;
	
	private RelativeLayout collects_baarr;
	   
	  private TextView tv_nuaammuns;   
	  /**
	   * Marks that the adapter is not yet attached; the handler then appends the page even without
	   * a pull-up, and a deletion sets it back to true.
	   */
	  private boolean isFirst = true;
	  private MyAdapter myAdapter;
	  private RelativeLayout iv_emprty_invo;
	  /**
	   * Accumulated items from all loaded pages; every MyAdapter is built over this same list, so
	   * appends show up after notifyDataSetChanged.
	   */
	  private ArrayList<CommendBean.SchForms> bigList = new ArrayList<CommendBean.SchForms>();
	  private String cityString;
	private String addresString;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cityString = "";
		addresString = "";
		View view = View.inflate(getActivity(), R.layout.sub_four, null);
		containerlayoutWithoutActivity = (LinearLayout) view.findViewById(R.id.layout_without_activity);
		lv_lili = (PullToRefreshListView) view.findViewById(R.id.sub_list_four);
		lv_lili.setMode(Mode.BOTH);
		lv_lili.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (isRefreshing) {
					

					// A load is already running, so the pull indicator is only dismissed after one
					// second.
					lv_lili.postDelayed(new Runnable() {
						@Override
						public void run() {
							lv_lili.onRefreshComplete();
						}
					}, 1000);
				} else {
					
					GetNet(0);
				}

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (isRefreshing) {
					lv_lili.postDelayed(new Runnable() {
						@Override
						public void run() {
							lv_lili.onRefreshComplete();
						}
					}, 1000);
				} else {
					
					// Requests the next page while the current index does not exceed totalPage:
					// with totalPage 3 and index 2, page 3 is fetched and index becomes 3;
					// otherwise the same page is requested again.
					if (mList.get(0).totalPage >= index ) {
					GetNet(++index);
					}else{
						GetNet(index);
					}
				}

			}
		});
		GetNet(index);

		return view;
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				isRefreshing = false;
				// Only a pull-up result or the first load is appended; a pull-down result adds
				// nothing and the list is just rebound over the existing bigList.
				if (lv_lili.isFooterShown() || isFirst) {
					if (mList.get(0)==null || mList.get(0).schForms == null || mList.get(0).schForms.size()==0) {
						
						
					}else{
						
						bigList.addAll(mList.get(0).schForms);
						// The empty-state layout is hidden only once some items have arrived, so
						// it stays visible after an empty first load.
						containerlayoutWithoutActivity.setVisibility(View.GONE);
					}
					
				}
				myAdapter = new MyAdapter(bigList);
				if (isFirst) {
					// An empty first load disables pulling and hides the list; isFirst stays true,
					// so the next result is handled as a first load again.
					if (bigList.size() == 0) {
						lv_lili.setMode(Mode.DISABLED);
						lv_lili.setVisibility(View.INVISIBLE);
						}else{
							lv_lili.setAdapter(myAdapter);
							
							isFirst = false;	
						}
					
				}else{
					// With the header shown the new adapter is attached; otherwise only the
					// already attached adapter's data is refreshed.
					if (!lv_lili.isHeaderShown()) {
						myAdapter.notifyDataSetChanged();
					}else{
						lv_lili.setAdapter(myAdapter);
					}
					
					myAdapter.notifyDataSetChanged();
					lv_lili.onRefreshComplete();
				}
				
			} else if (msg.what == 1) {
				isRefreshing = false;
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
				}
			}else if (msg.what == 2) {
				Mes mes = (Mes) msg.obj;
				// Only this message code counts as a successful deletion; any other code shows the
				// server's message instead.
				if (mes.messageCode.equals("0360")) {
					Toast.makeText(getActivity(), "成功删除" , Toast.LENGTH_SHORT).show();
					// reload the whole list from the first page after a deletion
					bigList.removeAll(bigList);
					isFirst = true;
					GetNet(0);
				}else {
					Toast.makeText(getActivity(), mes.message , Toast.LENGTH_SHORT).show();
				}
				
				
			}
		};
	};

	
	/**
	 * Sends the removal request for one scheduled entry on a background thread and reports through
	 * handler: message 2 carries the parsed code and message, message 1 signals a non-200 status
	 * or any exception.
	 */
	public void DeleNet(final String token,final String easId,final int position) {
		new Thread() {
			@Override
			public void run() {
				try {
					String path = UrlConstants
							.getSURL()
							+ "sch/removeActivityScheduled?accessToken="
							+ token + "&easId="+easId+"&changeType=1";
					
					// older platforms need the URL re-encoded before sending
					if (Build.VERSION.SDK_INT < 21) {
						path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
					}
					URL url = new URL(path);

					Res res = new Res();

					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setReadTimeout(8000);
					// Only a 200 response body is read; any other status is reported as a network
					// error.
					if (200 == conn.getResponseCode()) {
						InputStream instream = conn.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(instream));
						StringBuilder sb = new StringBuilder();
						String line = null;
						while ((line = reader.readLine()) != null) {
							sb.append(line);
						}
						reader.close();
						Gson json = new Gson();
						// Mes copies the code, message and list position for the handler; the
						// handler uses only the code and message.
						res = json.fromJson(sb.toString(), Res.class);
						Message msg = Message.obtain();
						Mes mes = new Mes();
						mes.messageCode = res.messageCode;
						mes.message = res.message;
						mes.position = position;
						msg.obj = mes;
						msg.what = 2;
						handler.sendMessage(msg);
					} else {
						Message msg = Message.obtain();
						msg.what = 1;
						handler.sendMessage(msg);
					}
					conn.disconnect();
				} catch (Exception e) {
					Message msg = Message.obtain();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}
	/**
	 * The parameter shadows the index field, so this call never changes the stored page number;
	 * callers advance it beforehand.
	 */
	public void GetNet(int index){
		
    	
    	lv_lili.setMode(Mode.BOTH);
		isRefreshing = true;
		// Must be replaced before the thread starts, because the handler reads position 0 of
		// whichever list the finished request filled.
		mList = new ArrayList<CommendBean>();
		new Thread() {
			@Override
			public void run() {
				try {
					String path = null;
					// When from is 0 the request also carries the URL-encoded username; otherwise
					// only the token and page are sent.
					if (MyInvolvedActivityNew.from == 0) {
						path = UrlConstants.getSURL()
								+ "sch/list?accessToken="+BaseApplication.getAccessToken()
								+"&pageIndex="+index+"&status=0&username="+Uri.encode(MyInvolvedActivityNew.username);
					}else{
						path = UrlConstants.getSURL()
								+ "sch/list?pageIndex="+index+"&accessToken="+BaseApplication.getAccessToken()+"&status=0";
					}
					
					// older platforms need the URL re-encoded before sending
					if (Build.VERSION.SDK_INT < 21) {
						path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
					}
					URL url = new URL(path);

					CommendBean res = new CommendBean();

					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setReadTimeout(10000);
					if (200 == conn.getResponseCode()) {
						InputStream instream = conn.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(instream));
						StringBuilder sb = new StringBuilder();
						String line = null;
						while ((line = reader.readLine()) != null) {
							sb.append(line);
						}
						reader.close();
						Gson json = new Gson();
						res = json.fromJson(sb.toString(), CommendBean.class);
						mList.add(res);
						Message msg = Message.obtain();
						
						msg.what = 0;
						handler.sendMessage(msg);
					} else {
						 Message msg = Message.obtain();
						msg.what = 1;
						handler.sendMessage(msg);
					}
					conn.disconnect();
				} catch (Exception e) {
					Message msg = Message.obtain();
					  msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		}.start();
    }
	
	/**
	 * Adapter over the list it is given, which in this fragment is always bigList.
	 */
	class MyAdapter extends BaseAdapter{
		 ArrayList<CommendBean.SchForms> mlist;
		  public MyAdapter( ArrayList<CommendBean.SchForms> list) {
			mlist = list;
		}
		
		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated for every call; convertView is not reused.
			View view = View.inflate(getActivity(), R.layout.sub_four_item, null);
			ImageView iv_image = (ImageView) view
					.findViewById(R.id.iv_image41);
			
			// An empty or null photoSrc loads the placeholder; either image is resized to 600 by
			// 300 and center-cropped.
			if (TextUtils.isEmpty(mlist.get(position).photoSrc)) {
				Picasso.with(getActivity())
				.load(R.mipmap.placeholder)
				.resize(600, 300)
				.centerCrop()
				.into(iv_image);
			}else {
				Picasso.with(getActivity())
				.load(mlist.get(position).photoSrc)
				.resize(600, 300)
				.centerCrop()
				.into(iv_image);
			}
			
			final ImageView iv_image2 = (ImageView) view
					.findViewById(R.id.iv_image42);
			
			
			
			TextView tv_sub_one_title = (TextView) view
					.findViewById(R.id.tv_sub_four_title);
			tv_sub_one_title.setText(mlist.get(position).activityTitle);
			
			TextView tv_sub_one_time = (TextView) view
					.findViewById(R.id.tv_sub_four_time);
			String startTime = mlist.get(position).startTime;
			String endTime = mlist.get(position).endTime;
			// When start and end fall on the same month and day, only the start date is shown;
			// otherwise both are joined by two dashes. Both times must have at least ten
			// characters for substring(0, 10).
			if (Utils.parseDate2MM(startTime).equals(Utils.parseDate2MM(endTime)) && Utils.parseDate2DD(startTime).equals(Utils.parseDate2DD(endTime))) {
				tv_sub_one_time.setText(mlist.get(position).startTime.substring(0, 10));
			}
			else{
				tv_sub_one_time
				.setText(mlist.get(position).startTime.substring(0, 10)
						+ "--"
						+ mlist.get(position).endTime.substring(
								0, 10));
			}
			
			TextView tv_sub_one_address = (TextView) view
					.findViewById(R.id.tv_sub_four_address);
			tv_sub_one_address.setText(mlist.get(position).activityAddress);
			
			iv_image2.setBackgroundResource(R.drawable.icon_3);
			
			if (mlist.size() > 0) {
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),ActivitiesActivity.class);
						// getEaiId must be a numeric string, since Integer.parseInt throws on
						// anything else.
						intent.putExtra("activityid", Integer.parseInt(mlist.get(position).getEaiId()));
						Log.e("TAG", "activityId" + mlist.get(position).getEaiId());
						startActivity(intent);
					}
				});
				
				view.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						
						// setCanceledOnTouchOutside(true) also makes the dialog cancelable again,
						// overriding setCancelable(false) in the constructor.
						final MyDialog2 myDialog = new MyDialog2(getActivity());
						myDialog.setCanceledOnTouchOutside(true);
						TextView tv_title = (TextView) myDialog
								.findViewById(R.id.title);
						tv_title.setText(mlist.get(position).activityTitle);
						
						LinearLayout ll_dele = (LinearLayout) myDialog
								.findViewById(R.id.ll_cancle);
						ll_dele.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								// Deletion is keyed by easId, while opening the details uses
								// eaiId; the list is reloaded only after the server confirms.
								DeleNet(BaseApplication.getAccessToken(),""+mlist.get(position).easId,position);
								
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

	}
	
	
	 /**
	  * Delete-confirmation dialog built from the shared dialogdelete layout, with its action label
	  * replaced by the delete text.
	  */
	 public class MyDialog2 extends Dialog {

			public MyDialog2(Context context) {
				super(context,R.style.my_dialog);
				View view = View.inflate(context, R.layout.dialogdelete, null);
				TextView tv_delete = (TextView) view.findViewById(R.id.tv_cancle);
				tv_delete.setText("删除");
				getWindow().setBackgroundDrawableResource(R.drawable.corner);
				this.setContentView(view);
				this.setCancelable(false);
			}

			public void showProgersssDialog() {
				this.show();
			}

			public void closeProgersssDialog() {
				this.dismiss();
			}
		}
	
	 /**
	  * Carries a deletion reply from the worker thread to the handler as msg.obj.
	  */
	 class Mes{
			public String messageCode;
			public String message ;
			public int position;
		}
	 
	 /**
	  * Shape of the deletion response JSON that Gson fills; sendCode is not read here.
	  */
	 class Res{
			public String messageCode;
			public String message;
			public String sendCode;
		}
	
}

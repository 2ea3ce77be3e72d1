/*
 * Shows the user's collected activities as a paged pull-to-refresh list fetched from the server's
 * user/collection endpoint, and lets a long press remove one entry. GetNet runs the request on a
 * background thread, parses the JSON with Gson into a CommendBean and posts it to handler. On the
 * main thread, handler appends the rows to bigList and uses the header/footer state and isFirst to
 * decide whether to reset, set or just notify the adapter. CancleNet posts a removal request; on
 * message code "0222" handler clears the list and reloads page 0. isRefreshing and index are
 * shared by the pull listener, handler and GetNet, and isRefreshing stops a second request while
 * one is running.
 */
package com.brivaro.SignInActivity;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class Two extends Fragment{


	private RelativeLayout collects_baarr;
	private RelativeLayout ll_buycar;
	private LinearLayout btn_back;
	private String cityString;
	private String addresString;
	private TextView tv_nuaammuns;
	private RelativeLayout iv_emprty_invo;
	private LinearLayout ll_gotto_search;
    private PullToRefreshListView lv_lili;
	/**
	 * Set true by GetNet and back to false when handler gets message 0 or 1; message 2 leaves it
	 * unchanged.
	 */
	private boolean isRefreshing=false;
	/**
	 * Page index last requested; reset to 0 on a pull-down and after a successful removal.
	 */
	public  int index=0;
	private MyAdapter myAdapter;
	/**
	 * Stays true until a first non-empty result is shown; while true, handler appends a response
	 * even with no header or footer shown, and then sets the adapter.
	 */
	private boolean isFirst=true;
	/**
	 * The adapter holds this same list object, so it must be changed in place and not reassigned,
	 * or the list view stops seeing new rows.
	 */
	private ArrayList<CommendBean.ResultUserCollections> bigList=new ArrayList<CommendBean.ResultUserCollections>();
	
	/**
	 * Read once when the fragment object is built; the requests below call
	 * BaseApplication.getAccessToken() again instead.
	 */
	String accessToken=  BaseApplication.getAccessToken();
	/**
	 * Holds at most one CommendBean, the last parsed response, which may be null; pull-up reads
	 * totalPage from it.
	 */
	private ArrayList<CommendBean> mList;
	private LinearLayout layoutWithoutActivity;
	

	/**
	 * when the view is created do these things
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cityString ="";
		addresString = "";
		View view  = View.inflate(getActivity(), R.layout.two, null);
		//shown when there is no activity
		layoutWithoutActivity=(LinearLayout)view.findViewById(R.id.layout_without_activity);
		lv_lili=(PullToRefreshListView)view.findViewById(R.id.lv_list2);
		  //下拉刷新(上啦加载也一起)
		  lv_lili.setMode(PullToRefreshBase.Mode.BOTH);
		 
		  //刷新监听
		  
		  lv_lili.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// While a request is in flight, the pull indicator is closed after one second
				// instead of starting a second concurrent request.
				if(!isRefreshing){
					//刷新操作
					GetNet(0);
				}else{
					lv_lili.postDelayed(new Runnable() {
						@Override
						public void run() {
							lv_lili.onRefreshComplete();
						}
					}, 1000);
				}
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(!isRefreshing){
									//加载更多操作
					// With no response kept, the current page is requested again.
					int totalPage =mList.isEmpty()||mList.get(0)==null?index-1:mList.get(0).totalPage;
				    // Example: with totalPage 3 and index 2, index becomes 3 and page 3 is
				    // fetched; with index 4, page 4 is fetched again and index stays as it is.
				    if(totalPage>=index){
				    	index=index+1;
				    	GetNet(index);
				    }else{
				    	GetNet(index);
					}
				}else{
					lv_lili.postDelayed(new Runnable() {
						@Override
						public void run() {
							lv_lili.onRefreshComplete();
						}
					}, 1000);
				}
				
			}
			  
		     });

		// The first load uses the current index, which is 0 when the fragment is new; a recreated
		// view keeps the fragment's last index.
		GetNet(index);

		
		return view;

	}

	 /**
	  * Created on the thread that builds the fragment, so handleMessage runs there. Codes: 0 is a
	  * list response, 1 is a failure (non-200 or exception) from either request, and 2 is a
	  * removal result carrying a Mes.
	  */
	 Handler handler=new Handler(){
			public void handleMessage(android.os.Message msg) {
				if (msg.what==0) {
					// Gson returns null for an empty body, so the single element may be null; the
					// null checks below guard every read of it.
					mList = new ArrayList<CommendBean>();
					mList.add((CommendBean) msg.obj);
					if(mList.get(0)!=null&&mList.get(0).resultUserCollections!=null){
						System.out.println(mList.get(0).resultUserCollections.size());
					}
					
					isRefreshing=false;
					// Rows are appended after a pull-up, a pull-down or on the first load; a
					// pull-down first empties bigList and restarts paging.
					if(lv_lili.isHeaderShown()){
						bigList.clear();
						index=0;
					}
					// After the first load, a response that arrives with neither indicator shown
					// is not appended.
					if(lv_lili.isFooterShown()||lv_lili.isHeaderShown()||isFirst){
						//加载更多操作
						if(mList.get(0)!=null&&mList.get(0).resultUserCollections!=null&&mList.get(0).resultUserCollections.size()!=0){
							bigList.addAll(mList.get(0).resultUserCollections);
							layoutWithoutActivity.setVisibility(View.GONE);
						}
						
						
					}
					// One adapter wraps bigList, so rows appended to it show up after
					// notifyDataSetChanged.
					if(myAdapter==null){
						myAdapter=new MyAdapter(bigList);
					}
					
					if(isFirst){
						//第一次显示适配数据
						if(bigList.size()==0){
							lv_lili.setMode(PullToRefreshBase.Mode.DISABLED);		
							lv_lili.setVisibility(View.INVISIBLE);
							layoutWithoutActivity.setVisibility(View.VISIBLE);
						}else{
							lv_lili.setAdapter(myAdapter);
							isFirst=false;
						}
						lv_lili.onRefreshComplete();
						
					}else{
						// A pull-down sets the adapter again; a pull-up only notifies the current
						// one.
						if(lv_lili.isHeaderShown()){
							lv_lili.setAdapter(myAdapter);
						}else{
							myAdapter.notifyDataSetChanged();
						}

						myAdapter.notifyDataSetChanged();
						lv_lili.onRefreshComplete();
					}
					
				}else if (msg.what==1) {
					isRefreshing=false;
					lv_lili.onRefreshComplete();
					// getActivity() is null once the fragment is detached, and a late response
					// would otherwise fail while building the toast.
					if(getActivity()!=null){
						Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
					}
				}else if (msg.what==2) {
					// Only code "0222" counts as a successful removal; any other code is dropped
					// without feedback. The whole list is then reloaded from page 0 with isFirst
					// set, so the adapter is set again.
					if("0222".equals(((Mes)msg.obj).messageCode)){
						Toast.makeText(getActivity(), "收藏删除成功...", Toast.LENGTH_SHORT).show();
						//全部刷新
						bigList.removeAll(bigList);
						myAdapter.notifyDataSetChanged();
						index=0;
						isFirst=true;
						GetNet(0);
						
					}
				}
			};
	};

	
	/**
	 * items adapter
	 */
	class MyAdapter extends BaseAdapter{
		
		/**
		 * Same object as the fragment's bigList, so changes made there show up here.
		 */
		ArrayList<CommendBean.ResultUserCollections> mlist;
		
		public MyAdapter(ArrayList<CommendBean.ResultUserCollections> list){
			mlist=list;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(getActivity(), R.layout.two_item, null);
			ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image_two);
			TextView tv_activitytitle = (TextView) view.findViewById(R.id.tv_activitytitle2);
			TextView tv_activitytime = (TextView) view.findViewById(R.id.tv_activitytime2);
			TextView tv_activityaddress = (TextView) view.findViewById(R.id.tv_activityaddress2);
		
			
			
			// Null or empty photoSrc falls back to the placeholder; both paths resize to 600x300
			// and center-crop.
			if(TextUtils.isEmpty(mlist.get(position).photoSrc)){
				Picasso.with(getActivity()).load(R.mipmap.placeholder).resize(600, 300)
				.centerCrop().into(iv_image);
			}else{
				Picasso.with(getActivity()).load(mlist.get(position).photoSrc).resize(600, 300)
				.centerCrop().into(iv_image);
			}
			

			tv_activitytitle.setText(mlist.get(position).activityTitle);
			tv_activityaddress.setText(mlist.get(position).activityAddress);
			
			//同月同日只显示开始日期
			String startTime=mlist.get(position).startTime;
			String endTime=mlist.get(position).endTime;
			// Only month and day are compared, not year. When both match, only the first ten
			// characters of startTime are shown; otherwise both times are cut to ten characters
			// and joined with "--". Both strings must be at least ten characters long.
			if(Utils.parseDate2MM(startTime).equals(Utils.parseDate2MM(endTime))&&Utils.parseDate2DD(startTime).equals(Utils.parseDate2DD(endTime))){
				tv_activitytime.setText(mlist.get(position).startTime.substring(0, 10));
			}else{
				tv_activitytime.setText(mlist.get(position).startTime.substring(0, 10)+"--"+mlist.get(position).endTime.substring(0, 10));
			}
		
			// Within getView this always holds, because position comes from getCount.
			if(mlist.size()>0){
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								ActivitiesActivity.class);
						// eaiId is a string parsed to int for the "activityid" extra; a
						// non-numeric value throws NumberFormatException here.
						intent.putExtra("activityid",Integer.parseInt(mlist.get(position).eaiId) );
						Log.e("TAG", "activityId"+mlist.get(position).eaiId);
						startActivity(intent);	
					}
				});
				
				view.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						System.out.print("position="+position);
						System.out.print("eaiId="+mlist.get(position).eaiId);
					    // MyDialog sets its content in the constructor, so findViewById below
					    // works before show().
					    final MyDialog myDialog = new MyDialog(getActivity());
						myDialog.setCanceledOnTouchOutside(true);
						TextView tv_title = (TextView) myDialog.findViewById(R.id.title);
						tv_title.setText(mlist.get(position).activityTitle);
						 LinearLayout ll_canl = (LinearLayout) myDialog.findViewById(R.id.ll_canl);
						 ll_canl.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								// position is captured when the row was bound; the handler reloads
								// the whole list rather than removing that row.
								CancleNet(BaseApplication.getAccessToken(), mlist.get(position).eaiId,position);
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
	 * get the Network
	 */
	public void GetNet(final int index) {
		//下拉刷新(上啦加载也一起)
		lv_lili.setMode(PullToRefreshBase.Mode.BOTH);
		// Resetting the mode re-enables both pull directions after an empty first load disabled
		// them.
		isRefreshing=true;
		// A fresh list is set before the thread starts; each response replaces it on the main
		// thread when its message is handled.
		mList = new ArrayList<CommendBean>();
		new Thread() {
			public void run() {
				try {
					String  path ="";
					// With from equal to 0, the URL carries the URL-encoded username (empty when
					// null); otherwise no username is sent. Both forms ask for status 2.
					if(MyInvolvedActivityNew.from==0){
						String  username ="";
						if(MyInvolvedActivityNew.username!=null){
							username=MyInvolvedActivityNew.username;
						}
						path = UrlConstants.getSURL() + "user/collection?accessToken="+BaseApplication.getAccessToken()+"&pageIndex="+index+"&status="+2+"&username="+URLEncoder.encode(username, "UTF-8");
						
					}else{
						path = UrlConstants.getSURL() + "user/collection?"+"pageIndex="+index+"&accessToken="+BaseApplication.getAccessToken()+"&status="+2;
					}
			

					// the access token is kept out of the log
					Log.e("Url", UrlConstants.getSURL() + "user/collection?pageIndex="+index);
					// The major number of the release string is read, so "4.4" gives 4;
					// below 5 the URL's UTF-8 bytes are reread as ISO-8859-1 before use.
					int sysVersion = Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]);
					if(sysVersion<5){path = new String(path.getBytes("UTF-8"),
							"ISO-8859-1");
					}
					URL url = new URL(path);
					CommendBean bean = new CommendBean();
					
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					try {
					conn.setReadTimeout(10000);
					// Only a 200 response is read and parsed; any other code is reported as
					// message 1.
					if (200 == conn.getResponseCode()) {
						InputStream instream = conn.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(instream));
						StringBuilder sbb = new StringBuilder();
						String linee = null;
						// readLine drops line breaks, so the lines are joined into one string; the
						// JSON keeps its meaning.
						while ((linee = reader.readLine()) != null) {
							sbb.append(linee);
						}
						reader.close();
						Gson gson = new Gson();
						CommendBean resultInitialActivityUse = gson.fromJson(
								sbb.toString(), CommendBean.class);
						Message message = Message.obtain();
						message.what = 0;
						message.obj = resultInitialActivityUse;
						handler.sendMessage(message);

					} else {
						Message message = Message.obtain();
						message.what = 1;
						handler.sendMessage(message);
					}
					} finally {
						// The connection is closed even when reading or parsing throws; the
						// exception then reaches the outer catch, which sends message 1.
						conn.disconnect();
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
	 * Filled by Gson from the removal response; only messageCode is passed on to the handler.
	 */
	public class Res {
		public String message;
		public String messageCode;
		public String sendCode;
	}

	/**
	 * Payload of message 2, pairing the server's code with the row position that was long-pressed.
	 */
	public class Mes {
		public String messageCode;
		public int position;
	}
	public void CancleNet(final String token,final String eaiId,final int position) {
		new Thread() {
			public void run() {
				try {
					String path = UrlConstants.getSURL() + "user/removeCollection?accessToken="+BaseApplication.getAccessToken()+"&eaiId="+eaiId;
					// Same version check and byte re-encoding as in GetNet.
					int sysVersion = Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]);
					if(sysVersion<5){path = new String(path.getBytes("UTF-8"),
							"ISO-8859-1");
					}
					// the access token is kept out of the log
					Log.e("Url", UrlConstants.getSURL() + "user/removeCollection?eaiId="+eaiId);
					URL url = new URL(path);
					Res res = new Res();

					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					try {
					// Removal uses an 8 second read timeout, against 10 seconds for the list
					// request.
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
						reader.close();
						Gson gson = new Gson();
						Res resp = gson.fromJson(sbb.toString(), Res.class);
						Message message = Message.obtain();
						message.what = 2;
						Mes mes = new Mes();
						// A null resp from an empty body throws NullPointerException here, which
						// the catch turns into message 1.
						mes.messageCode = resp.messageCode;
						mes.position =position;
						message.obj = mes;
						handler.sendMessage(message);

					} else {
						Message message = Message.obtain();
						message.what = 1;
						handler.sendMessage(message);
					}
					} finally {
						conn.disconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message message = Message.obtain();
					message.what = 1;
					handler.sendMessage(message);
				}
			}

		}.start();

	}
	public class MyDialog extends Dialog {

		public MyDialog(Context context) {
			super(context, R.style.my_dialog);
			// The content is inflated with the enclosing fragment's activity, not with the context
			// argument.
			View view = View.inflate(getActivity(), R.layout.dialog2, null);
			// 设置布局实现圆角矩形效果
			getWindow().setBackgroundDrawableResource(R.drawable.corner);
			// 设置动画
			getWindow().setWindowAnimations(R.style.everydayTipDialog);
			this.setContentView(view);
			// As built, the dialog cannot be cancelled by the back key; the long-press code then
			// sets touch-outside cancelling itself.
			setCancelable(false);
		}

		/**
		 * 弹出dialog
		 */
		public void showProgersssDialog() {
			// Thin wrapper over show(); the long-press code calls show() and cancel() directly
			// instead.
			show();
		}

		/**
		 * 关闭dialog
		 */
		public void closeProgersssDialog() {
			dismiss();
		}
	}
}

/*
 * Shows a paged, pull-to-refresh list of scheduled activities fetched from the server's sch/list
 * endpoint with status=2, and lets the user open, pay for, cancel or delete an entry. GetNet,
 * DeleNet and CanlNet each run one HTTP GET on a new thread and post the outcome to the handler as
 * a Message whose what code picks the branch: 0 for a page, 1 for any failure, 2 for a delete
 * reply and 3 for a cancel reply. The handler runs on the main thread. It merges each page into
 * schList, which the single MyAdapter reads directly, and it keeps isRefreshing, isFirst and index
 * between calls. After a confirmed delete or cancel, page 0 is fetched again as a first load, and
 * a row returned from the detail screen with RESULT_OK is removed locally.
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
import com.brivaro.activity.ComfirmSignInActivity;
import com.brivaro.activity.LoginActivity;
import com.brivaro.activity.SignInDetailActivity;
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

public class WaitingToPayFragment extends Fragment {
    /**
     * GetNet sets this flag, and only handler branches 0 and 1 clear it. While it is true, a pull
     * gesture does not fetch anything and only ends the refresh indicator after a second.
     */
    private boolean isRefreshing = false;// 正在刷新
    private MyAdapter myAdapter;//适配器
    private PullToRefreshListView lv_lili;//整个item列表
    private LinearLayout ll_gotto_search;
    private RelativeLayout ll_buycar;
    private RelativeLayout collects_baarr;
    private RelativeLayout iv_emprty_invo;//空的布局
    private String cityString;//城市
    private String addresString;//地址
    /**
     * Holds the list from the latest page request; the handler reads only element 0. Between a
     * request and its reply it is an empty list, which onPullUpToRefresh checks.
     */
    private ArrayList<CommendBean> bigList;//解析大列表
    private TextView tv_nuaammuns;
    private LinearLayout btn_back;//返回
    /**
     * Page number used for load-more. The handler resets it to 0 on a pull-down reply and after a
     * delete or cancel.
     */
    public int index = 0; //加载更多的page
    /**
     * Stays true until a first-load reply leaves schList non-empty. While it is true, replies are
     * appended, and an empty result shows the empty-state layout instead of the list.
     */
    private boolean isFirst = true;//第一次加载
    /**
     * The rows on screen. This same instance is given to MyAdapter, so it is changed in place and
     * never reassigned.
     */
    private ArrayList<CommendBean.SchForms> schList = new ArrayList<>();
    private LinearLayout withoutActivityLayout;

    /**
     * Re-notifies the adapter whenever the fragment resumes, for example after returning from the
     * payment screen. Before the first page has arrived there is no adapter, so nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityString = "";
        addresString = "";
        View view = View.inflate(getActivity(), R.layout.sub_one, null);
        withoutActivityLayout = (LinearLayout) view.findViewById(R.id.layout_without_activity);
        lv_lili = (PullToRefreshListView) view.findViewById(R.id.sub_one_list);
        // BOTH enables pull-down, which reloads page 0, and pull-up, which requests the next page.
        lv_lili.setMode(PullToRefreshBase.Mode.BOTH);
        lv_lili.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isRefreshing) {
                    // Requests page 0. The handler sees the header shown and replaces schList
                    // instead of appending to it.
                    GetNet(0);

                } else {
                    //刷新下来时判断，防止重复刷新冲突
                    lv_lili.postDelayed(new Runnable() {
                        public void run() {
                            lv_lili.onRefreshComplete();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isRefreshing) {

                    // The page counter advances only while totalPage is at least index. Past that,
                    // or while bigList is still empty, the same page is requested again.
                    if (!bigList.isEmpty() && bigList.get(0).totalPage >= index) {
                        // Example: totalPage 3 and index 0 give pages 1, 2 and 3, then 4 because 3
                        // >= 3. After that, index stays 4 and every further pull re-requests page
                        // 4.
                        GetNet(++index);
                    } else {
                        GetNet(index);
                    }

                } else {
                    //刷新下来时判断，防止重复刷新冲突
                    lv_lili.postDelayed(new Runnable() {
                        public void run() {
                            lv_lili.onRefreshComplete();
                        }
                    }, 1000);
                }


            }
        });
        // Initial load of page 0. Because isFirst is true, the handler appends the rows and
        // installs the adapter.
        GetNet(index);


        return view;
    }


    /**
     * The parameter index shadows the field, so the request uses the page passed in. The field
     * itself changes only where the pull listener and the handler set it.
     */
    public void GetNet(final int index) {
        // Mode is set back to BOTH here because a first load that returned no rows disabled
        // pulling.
        lv_lili.setMode(PullToRefreshBase.Mode.BOTH);
        isRefreshing = true;
        // The list is replaced before the request starts. Each request fills its own list, which
        // the handler takes from the message. A response that fails leaves it empty.
        bigList = new ArrayList<CommendBean>();
        final ArrayList<CommendBean> resultList = new ArrayList<CommendBean>();
        new Thread() {
            public void run() {
                try {
                    String path;
                    // When MyInvolvedActivityNew.from is 0, the URL-encoded username is added to
                    // the query. Otherwise only the access token selects the user. getView checks
                    // the same flag to hide the row buttons.
                    if (MyInvolvedActivityNew.from == 0) {
                        path = UrlConstants.getSURL() + "sch/list?"
                                + "accessToken="
                                + BaseApplication.getAccessToken()
                                + "&pageIndex=" + index
                                + "&status=2"
                                + "&username="
                                + URLEncoder.encode(MyInvolvedActivityNew.username, "UTF-8");
                    } else {
                        path = UrlConstants.getSURL() + "sch/list?"
                                + "accessToken="
                                + BaseApplication.getAccessToken()
                                + "&pageIndex=" + index
                                + "&status=2";
                    }
                    System.out.println("Sub_One_New : pageIndex=" + index);
                    //系统版本低于5时对路径重新编码
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        // Each UTF-8 byte becomes one ISO-8859-1 char, so the URL class receives
                        // the raw bytes as characters.
                        path = new String(path.getBytes("UTF-8"),
                                "ISO-8859-1");
                    }
                    URL url = new URL(path);
                    CommendBean sch = new CommendBean();
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // A read that stalls for 10 seconds throws, and the catch block reports it as
                    // what 1.
                    conn.setReadTimeout(10000);
                    // Any status other than 200 is reported as what 1 without the body being read.
                    if (200 == conn.getResponseCode()) {
                        InputStream instream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
                        StringBuilder sbb = new StringBuilder();
                        String linee;
                        // Lines are joined without separators, which leaves the JSON parseable but
                        // drops line breaks inside string values.
                        while ((linee = reader.readLine()) != null) {
                            sbb.append(linee);
                        }
                        reader.close();
                        Gson gson = new Gson();
                        // A body that Gson cannot parse throws and is reported through the catch
                        // block as a network failure.
                        final CommendBean commendBean = gson.fromJson(sbb.toString(), CommendBean.class);
                        // "0026" sends the user back to login: the host activity is finished, the
                        // login flag is cleared in memory and in preferences, and LoginActivity is
                        // started, and the page is dropped.
                        if (commendBean.messageCode.equals("0026")) {
                            getActivity().finish();
                            BaseApplication.getInstance().setIsLogin(false);
                            BaseApplication.getInstance().getEditor().putBoolean("isLogin", false).commit();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            // This path posts no message, so the handler does not run for this
                            // request and isRefreshing is not cleared by it.
                            return;
                        }
                        resultList.add(commendBean);


                        // what 0 carries resultList, which holds exactly the one parsed
                        // CommendBean for this page.
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = resultList;
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Sends the remove request for one entry, identified by easId, and posts what 2 with the
     * server's code, its message and the row position. HTTP and I/O failures post what 1.
     */
    public void DeleNet(final String token, final String easId, final int position) {
        new Thread() {
            public void run() {
                try {
                    String path = UrlConstants.getSURL()+ "sch/removeActivityScheduled?"
                            + "accessToken=" + token
                            + "&easId=" + easId
                            + "&changeType=1";
                    Log.e("TAG", "sch/removeActivityScheduled easId=" + easId);
                    //系统版本低于5时对路径重新编码
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        path = new String(path.getBytes("UTF-8"),
                                "ISO-8859-1");
                    }
                    URL url = new URL(path);
                    Res sch = new Res();
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Uses an 8-second read timeout, shorter than the 10 seconds used for the list
                    // request.
                    conn.setReadTimeout(8000);
                    if (200 == conn.getResponseCode()) {
                        InputStream instream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
                        StringBuilder sbb = new StringBuilder();
                        String linee;
                        while ((linee = reader.readLine()) != null) {
                            sbb.append(linee);
                        }
                        Gson gson = new Gson();
                        Res res = gson.fromJson(sbb.toString(), Res.class);
                        reader.close();


                        Message message = Message.obtain();
                        Mes mes = new Mes();
                        mes.messageCode = res.messageCode;
                        mes.message = res.message;
                        mes.position = position;
                        message.obj = mes;
                        message.what = 2;
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Same sequence as DeleNet, but it calls changeActivityScheduled with the value sent as eaiId
     * and tags the reply what 3. The long-press dialog passes the row's eaiId here and its easId
     * to DeleNet.
     */
    public void CanlNet(final String token, final String easId, final int position) {
        new Thread() {
            public void run() {
                try {
                    String path = UrlConstants.getSURL()+ "sch/changeActivityScheduled?"
                            + "accessToken=" + token
                            + "&eaiId=" + easId
                            + "&changeType=1";
                    //系统版本低于5时对路径重新编码
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        path = new String(path.getBytes("UTF-8"),
                                "ISO-8859-1");
                    }
                    URL url = new URL(path);
                    Res sch = new Res();
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(8000);
                    if (200 == conn.getResponseCode()) {
                        InputStream instream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
                        StringBuilder sbb = new StringBuilder();
                        String linee;
                        while ((linee = reader.readLine()) != null) {
                            sbb.append(linee);
                        }
                        Gson gson = new Gson();
                        Res res = gson.fromJson(sbb.toString(), Res.class);
                        reader.close();


                        Message message = Message.obtain();
                        Mes mes = new Mes();
                        mes.messageCode = res.messageCode;
                        mes.message = res.message;
                        mes.position = position;
                        message.obj = mes;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }.start();
    }


    /**
     * The handler is created when the fragment is constructed on the main thread, so every branch
     * below may touch views. Messages from all three worker threads meet here.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Replies that arrive after the fragment has left its activity are dropped, so no
            // Toast or view work runs without a context.
            if (getActivity() == null)
                return;
            if (msg.what == 0) {
                isRefreshing = false;
                bigList = (ArrayList<CommendBean>) msg.obj;
                //上拉加载或首次加载时追加数据
                if ((lv_lili.isFooterShown() || isFirst) && (bigList.get(0) != null)) {
                    // An empty or missing schForms page appends nothing and leaves the empty-state
                    // layout as it was.
                    if (bigList.get(0).schForms != null && bigList.get(0).schForms.size() != 0) {
                        schList.addAll(bigList.get(0).schForms);
                        withoutActivityLayout.setVisibility(View.GONE);
                    }
                } else if (lv_lili.isHeaderShown() && (bigList.get(0) != null)) {
                    schList.clear();
                    index = 0;
                    if (bigList.get(0).schForms != null) {
                        schList.addAll(bigList.get(0).schForms);
                    }
                }
                // One adapter wraps schList. Clearing or appending to schList is therefore seen by
                // the attached adapter once it is notified.
                if (myAdapter == null)
                    myAdapter = new MyAdapter(schList);

                if (isFirst) {
                    // If a first load has no rows, pulling is disabled, the list is hidden and the
                    // empty layout is shown. isFirst stays true, so the next reply is still
                    // handled as a first load.
                    if (schList.size() == 0) {
                        lv_lili.setMode(PullToRefreshBase.Mode.DISABLED);
                        lv_lili.setVisibility(View.INVISIBLE);
                        withoutActivityLayout.setVisibility(View.VISIBLE);
                    } else {
                        // The adapter is attached only once there are rows. isFirst then turns
                        // false, so later replies go to the branch below.
                        lv_lili.setAdapter(myAdapter);
                        isFirst = false;
                    }

                } else {
                    // Reattaching the adapter after a pull-down redraws the list from its start; a
                    // pull-up only notifies.
                    if (lv_lili.isHeaderShown()) {


                        lv_lili.setAdapter(myAdapter);
                    } else {
                        myAdapter.notifyDataSetChanged();
                    }
                    myAdapter.notifyDataSetChanged();
                    // Ends the pull indicator that the gesture started.
                    lv_lili.onRefreshComplete();

                }
            } else if (msg.what == 1) {
                // Covers failures from all three requests. It clears the flag and ends the
                // indicator, and schList is left unchanged.
                isRefreshing = false;
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                lv_lili.onRefreshComplete();
            } else if (msg.what == 2) {
                Mes mes = (Mes) msg.obj;

                // Only "0360" counts as a successful delete. The list is emptied and page 0 is
                // reloaded with isFirst set, so the first-load branch refills it. The index field
                // is reset to 0 as well.
                if (mes.messageCode.equals("0360")) {

                    Toast.makeText(getActivity(), "成功删除", Toast.LENGTH_SHORT).show();
                    // removeAll on itself empties the list in place, so the adapter, which holds
                    // the same reference, shows zero rows once notified.
                    schList.removeAll(schList);
                    myAdapter.notifyDataSetChanged();
                    isFirst = true;
                    index = 0;
                    GetNet(0);

                } else {
                    Toast.makeText(getActivity(), mes.message, Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 3) {


                // This runs for any response that arrived with HTTP 200. Only "0359" means the
                // cancel was made, and then page 0 reloads as a first load.
                Mes mes = (Mes) msg.obj;
                if (!mes.messageCode.equals("0359")) {
                    Toast.makeText(getActivity(), mes.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getActivity(), "成功取消", Toast.LENGTH_SHORT).show();
                schList.removeAll(schList);
                myAdapter.notifyDataSetChanged();

                isFirst = true;
                index = 0;
                GetNet(0);


            }


        }
    };

    /**
     * Reads rows straight from the list passed in, which is schList, so getCount follows every
     * in-place change. getItem returns null and getItemId returns 0, so callers must index mlist
     * themselves, as the click handlers do.
     */
    class MyAdapter extends BaseAdapter {
        ArrayList<CommendBean.SchForms> mlist;

        public MyAdapter(ArrayList<CommendBean.SchForms> list) {
            super();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is ignored, so each
            // listener below captures the position of this call alone.
            View view = View.inflate(getActivity(), R.layout.sub_one_item, null);

                //获取组织头像
                ImageView icon = (ImageView) view.findViewById(R.id.holderIcon);
                String logoSrc = mlist.get(position).sponsorLogo;
                Picasso.with(getActivity()).load(logoSrc).into(icon);



            //获取组织名称
            TextView name = (TextView) view.findViewById(R.id.holderName);
            String sponsorName = mlist.get(position).sponsorName;
            name.setText(sponsorName);

            //设置活动花费
            TextView fee = (TextView) view.findViewById(R.id.activity_fee);
            int model = mlist.get(position).activityModel;
            // activityModel 1, 2 or 3 picks the fee label; any other value leaves the text from
            // the layout.
            if (model == 1){
                fee.setText("免费");
            }else if (model == 2){
                fee.setText("收费");
            }else if (model == 3){
                fee.setText("佣金");
            }



            LinearLayout delete = (LinearLayout) view.findViewById(R.id.deleteholder);
            // The delete button is hidden for every row. A delete is still reachable through a
            // long press on a row whose status is not 1, 2 or 3.
            delete.setVisibility(View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    delete(position);

                }
            });
            LinearLayout comment_layout = (LinearLayout) view.findViewById(R.id.comment_layout);
            TextView tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            // Tapping the "去支付" area opens the payment screen through goToPay.
            tv_comment.setText("去支付");
            comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToPay(position);
                }
            });

            // With from equal to 0, both the delete and pay buttons are hidden, so only tapping
            // and long-pressing the row remain.
            if (MyInvolvedActivityNew.from == 0) {
                delete.setVisibility(View.GONE);
                comment_layout.setVisibility(View.GONE);
            }


            TextView tv_sub_one_title = (TextView) view.findViewById(R.id.tv_sub_one_title);
            tv_sub_one_title.setText(mlist.get(position).activityTitle);

            ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image11);
            // An empty or null photoSrc loads the placeholder instead. Both paths are resized to
            // 600x300 and center-cropped.
            if (TextUtils.isEmpty(mlist.get(position).photoSrc)) {
                Picasso.with(getActivity()).load(R.mipmap.placeholder).resize(600, 300).centerCrop().into(iv_image);
            } else {
                Picasso.with(getActivity()).load(mlist.get(position).photoSrc).resize(600, 300).centerCrop().into(iv_image);
            }
            ImageView iv_image2 = (ImageView) view.findViewById(R.id.iv_image12);
            iv_image2.setBackgroundResource(R.drawable.icon_waiting_to_pay);
            if ("2".equals(mlist.get(position).scheduledStatus)) {
                iv_image2.setBackgroundResource(R.drawable.icon_waiting_to_pay);
            }

            TextView tv_sub_one_time = (TextView) view.findViewById(R.id.tv_sub_one_time);
            String startTime = mlist.get(position).startTime;
            String endTime = mlist.get(position).endTime;
            // When Utils.parseDate2MM and Utils.parseDate2DD give equal results for start and end,
            // only the first ten characters of startTime are shown. Otherwise the first ten
            // characters of each are joined by "--". Both strings must hold at least ten
            // characters.
            if (Utils.parseDate2MM(startTime).equals(Utils.parseDate2MM(endTime)) && Utils.parseDate2DD(startTime).equals(Utils.parseDate2DD(endTime))) {
                tv_sub_one_time.setText(mlist.get(position).startTime.substring(0, 10));
            } else {
                tv_sub_one_time.setText(mlist.get(position).startTime.substring(0, 10) + "--"
                        + mlist.get(position).endTime.substring(0, 10));
            }


            TextView tv_sub_one_address = (TextView) view.findViewById(R.id.tv_sub_one_address);
            tv_sub_one_address.setText(mlist.get(position).activityAddress);


            if (mlist.size() > 0) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The row's position goes along with the ids so that onActivityResult can
                        // remove the same row.
                        Intent intent = new Intent(getActivity(), SignInDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("easId_int", mlist.get(position).easId);
                        intent.putExtra("sponsorName", mlist.get(position).sponsorName);
                        intent.putExtra("sponsorLogo", mlist.get(position).sponsorLogo);
                        // Request code MYINVOLVED_ACTIVITY must match onActivityResult, which removes the row at
                        // the position passed here.
                        startActivityForResult(intent, MyInvolvedActivityNew.MYINVOLVED_ACTIVITY);
                    }

                });
            }

            if (mlist.size() > 0) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Status "1", "2" or "3" opens the cancel dialog, which calls CanlNet with
                        // eaiId. Any other status, including null, opens the delete dialog, which
                        // calls DeleNet with easId.
                        if ("1".equals(mlist.get(position).scheduledStatus) || "2".equals(mlist.get(position).scheduledStatus)
                                || "3".equals(mlist.get(position).scheduledStatus)) {
                            // MyDialogCancel and MyDialog2 inflate the same dialog3 layout and
                            // differ only in the button label. The title can be found through the
                            // dialog because its content view is already set.
                            final MyDialogCancel cancel_dialog = new MyDialogCancel(getActivity());
                            cancel_dialog.setCanceledOnTouchOutside(true);

                            TextView tv_title = (TextView) cancel_dialog.findViewById(R.id.title);
                            tv_title.setText(mlist.get(position).activityTitle);
                            LinearLayout ll_dd = (LinearLayout) cancel_dialog.findViewById(R.id.ll_dd);
                            ll_dd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    cancel_dialog.cancel();

                                    CanlNet(BaseApplication.getAccessToken(), mlist.get(position).eaiId, position);

                                }
                            });
                            cancel_dialog.show();
                        } else {
                            final MyDialog2 myDialog2 = new MyDialog2(getActivity());
                            TextView tv_title = (TextView) myDialog2.findViewById(R.id.title);
                            tv_title.setText(mlist.get(position).activityTitle);
                            myDialog2.setCanceledOnTouchOutside(true);
                            LinearLayout ll_dele = (LinearLayout) myDialog2.findViewById(R.id.ll_dd);
                            ll_dele.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    DeleNet(BaseApplication.getAccessToken(), mlist.get(position).easId + "", position);
                                    myDialog2.cancel();
                                }
                            });
                            myDialog2.show();
                        }

                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire.
                        return true;
                    }
                });
            }


            return view;
        }

        /**
         * Opens the payment confirmation with from=1 and both ids. No result is requested, and
         * onResume re-notifies the adapter on return.
         */
        private void goToPay(int position) {
            Intent intent = new Intent(getActivity(), ComfirmSignInActivity.class);
            intent.putExtra("easId",mlist.get(position).easId);
            intent.putExtra("from",1);
            intent.putExtra("eaiId",mlist.get(position).eaiId);
            startActivity(intent);
        }

        /**
         * Shows the delete confirmation for one row. Only its button sends the request, with easId
         * converted to a string.
         */
        private void delete(final int position) {
            final MyDialog2 myDialog = new MyDialog2(getActivity());
            myDialog.setCanceledOnTouchOutside(true);
            TextView tv_title = (TextView) myDialog.findViewById(R.id.title);
            tv_title.setText(mlist.get(position).activityTitle);
            LinearLayout ll_dd = (LinearLayout) myDialog.findViewById(R.id.ll_dd);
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
     * Carries the reply fields and the row position from a worker thread to the handler in
     * Message.obj.
     */
    class Mes {

        public String messageCode;
        public String message;
        public int position;

    }

    /**
     * Gson target for the delete and cancel replies; only messageCode and message are copied into
     * Mes.
     */
    class Res {

        public String messageCode;
        public String sendCode;
        public String message;
    }

    /**
     * setCancelable(false) stops the back key from dismissing the dialog, so it closes only
     * through closeProgersssDialog or dismiss.
     */
    public class MyDialog extends Dialog {
        public MyDialog(Context context) {
            super(context, R.style.my_dialog);
            View mView = View.inflate(context, R.layout.dialog, null);


            getWindow().setBackgroundDrawableResource(R.drawable.corner);
            setContentView(mView);

            setCancelable(false);
        }

        public void showProgersssDialog() {
            show();
        }

        public void closeProgersssDialog() {
            dismiss();
        }
    }

    /**
     * Callers call setCanceledOnTouchOutside(true) after construction, which in Dialog also makes
     * it cancelable again, so back and outside taps dismiss it.
     */
    public class MyDialog2 extends Dialog {
        public MyDialog2(Context context) {
            super(context, R.style.my_dialog);
            View mView = View.inflate(context, R.layout.dialog3, null);
            TextView textView = (TextView) mView.findViewById(R.id.tv_cancle);
            textView.setText("删除");
            getWindow().setBackgroundDrawableResource(R.drawable.corner);
            // Applies the window enter and exit animations from the everydayTipDialog style.
            getWindow().setWindowAnimations(R.style.everydayTipDialog);
            setContentView(mView);

            setCancelable(false);

        }

        public void showProgersssDialog() {
            show();
        }

        public void closeProgersssDialog() {
            dismiss();
        }
    }

    public class MyDialogCancel extends Dialog {
        public MyDialogCancel(Context context) {
            super(context, R.style.my_dialog);
            View mView = View.inflate(context, R.layout.dialog3, null);
            TextView textView = (TextView) mView.findViewById(R.id.tv_cancle);
            textView.setText("取消");
            getWindow().setBackgroundDrawableResource(R.drawable.corner);
            getWindow().setWindowAnimations(R.style.everydayTipDialog);
            setContentView(mView);

            setCancelable(false);

        }

        public void showProgersssDialog() {
            show();
        }

        public void closeProgersssDialog() {
            dismiss();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MyInvolvedActivityNew.MYINVOLVED_ACTIVITY) {
            if (resultCode == getActivity().RESULT_OK) {
                // The position is the adapter index captured when the row was tapped. If the extra
                // is missing, the value is -1.
                int position = data.getIntExtra("position", -1);
                // Removes by index, not by value, because position is an int. The adapter shows
                // the change after the notify below.
                schList.remove(position);
                myAdapter.notifyDataSetChanged();
            }
        }
    }


}

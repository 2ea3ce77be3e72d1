/*
 * Shows a paged, pull-to-refresh list of the user's activity sign-ups loaded as JSON from the
 * server, and lets each row be opened, continued, paid, commented on, cancelled or deleted.
 * GetNet, DeleNet and CanlNet each run one HTTP GET on a new thread and report to the single
 * Handler by what code: 0 for a loaded page, 1 for any failure, 2 for a delete reply, 3 for a
 * cancel reply. The handler merges pages into schList, which the one MyAdapter wraps by reference,
 * and after a successful delete or cancel it empties the list and reloads from page 0.
 * isRefreshing is set when a load starts and cleared by messages 0 and 1, so pulls made during a
 * load only close the indicator. MyInvolvedActivityNew.from decides whether a username filter is
 * sent and whether row actions are hidden.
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
import com.brivaro.activity.ComfirmSignInActivity;
import com.brivaro.activity.CommentHolderActivity;
import com.brivaro.activity.LoginActivity;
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

/**
 * 参与的活动列表
 */
public class Sub_One_New extends Fragment {

    /**
     * One-element list from the latest page message; element 0 carries totalPage and that page's
     * rows. Only the handler assigns it, so it stays null until the first page arrives.
     */
    private ArrayList<CommendBean> bigList;


    /**
     * True from the start of GetNet until the handler gets message 0 or 1; both pull callbacks
     * read it so two page loads do not overlap.
     */
    private boolean isRefreshing = false;

    /**
     * Page number last requested by a pull-up; reset to 0 on a pull-down reply and after a delete
     * or cancel.
     */
    public int index = 0;

    private RelativeLayout ll_buycar;
    private RelativeLayout collects_baarr;
    private RelativeLayout iv_emprty_invo;
    private TextView tv_nuaammuns;
    /**
     * The handler reads its header and footer state to tell whether a reply answers a pull-down or
     * a pull-up.
     */
    private PullToRefreshListView lv_lili;


    /**
     * Built once, by the first page message, and kept; it stays null until then, which is why
     * onResume checks it.
     */
    private MyAdapter myAdapter;
    private LinearLayout ll_gotto_search;
    private LinearLayout btn_back;


    /**
     * True until a page with at least one row has been attached to the list. While true the
     * handler takes the first-load path; delete and cancel set it again so their reload goes
     * through that path.
     */
    private boolean isFirst = true;
    /**
     * Shown in place of the list when the first load yields no rows, and hidden as soon as rows
     * are added.
     */
    private LinearLayout withoutActivityLayout;

    @Override
    public void onResume() {
        super.onResume();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Accumulates rows across pages; the one adapter built in handler wraps this list.
     */
    private ArrayList<CommendBean.SchForms> schList = new ArrayList<CommendBean.SchForms>();


    private String addresString;
    private String cityString;

    /**
     * Builds the view, wires both pull gestures and starts the first load with the field index,
     * which is 0 on first creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityString = "";
        addresString = "";

        View view = View.inflate(getActivity(), R.layout.sub_one, null);


        //	没有活动时显示的提示布局
        withoutActivityLayout = (LinearLayout) view.findViewById(R.id.layout_without_activity);

        lv_lili = (PullToRefreshListView) view.findViewById(R.id.sub_one_list);

        // BOTH allows pull-down and pull-up; GetNet sets it again because the handler disables
        // pulls after an empty first load.
        lv_lili.setMode(PullToRefreshBase.Mode.BOTH);

        // OnRefreshListener2 gives separate callbacks for pull-down and pull-up.
        lv_lili.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // With a load already running no request is made; the indicator is closed after
                // one second so the gesture does not leave it spinning.
                if (!isRefreshing) {

                    //	刷新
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
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Same guard as the pull-down: no second request while one is in flight.
                if (!isRefreshing) {

                    //	加载下一页
                    if (bigList != null && bigList.get(0).totalPage >= index) {
                        index++;
                        GetNet(index);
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


        // Starts the initial load; the handler treats its reply as the first load because isFirst
        // is still true.
        GetNet(index);

        return view;
    }


    /**
     * Loads one page on a worker thread and posts the outcome to handler: 0 with the page as
     * msg.obj, or 1 on a non-200 status or any exception. The parameter shadows the field index,
     * so the field is not changed here.
     */
    public void GetNet(int index) {

        // Re-enables both pull directions in case an empty first load disabled them.
        lv_lili.setMode(PullToRefreshBase.Mode.BOTH);
        isRefreshing = true;
        // A fresh list is made per request and handed to handler with the message. The handler
        // reads only element 0, which is added once the response is parsed.
        final ArrayList<CommendBean> page = new ArrayList<CommendBean>();

        // Network I/O runs off the main thread; results reach the UI only through handler
        // messages.
        new Thread() {

            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String path;
                    // from == 0 adds a username filter, URI-encoded so characters such as spaces
                    // or & do not break the query string.
                    if (MyInvolvedActivityNew.from == 0) {
                        path = UrlConstants.getSURL()
                                + "sch/list?accessToken="
                                + BaseApplication.getAccessToken()
                                + "&pageIndex="
                                + index
                                + "&status=0,1,2,3,4,5,6,7,8" + "&username=" + Uri.encode(MyInvolvedActivityNew.username);
                    } else {
                        path = UrlConstants.getSURL()
                                + "sch/list?accessToken="
                                + BaseApplication.getAccessToken()
                                + "&pageIndex="
                                + index
                                + "&status=0,1,2,3,4,5,6,7,8";
                    }

                    System.out.println("Sub_One_New : " + path);
                    // Below Android 5, judged by the SDK level, the URL is re-encoded.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        // Each UTF-8 byte becomes one ISO-8859-1 character, so non-ASCII text is
                        // carried in the URL as byte-per-character sequences.
                        path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
                    }

                    URL url = new URL(path);
                    CommendBean commendBean = new CommendBean();

                    conn = (HttpURLConnection) url
                            .openConnection();
                    // Read timeout of ten seconds; no connect timeout is set, so connecting uses
                    // the platform default.
                    conn.setReadTimeout(10 * 1000);

                    // Only status 200 is parsed; any other status is reported as message 1.
                    if (200 == conn.getResponseCode()) {
                        InputStream instream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(instream));
                        StringBuilder sbb = new StringBuilder();

                        // Lines are joined without their line breaks, which JSON parsing does not
                        // need.
                        for (String linee = reader.readLine(); linee != null; linee = reader
                                .readLine()) {
                            sbb.append(linee);
                        }


                        reader.close();
                        Gson gson = new Gson();
                        // An unparsable body throws, and an empty body makes Gson return null so
                        // the messageCode check throws; both end in the catch as message 1.
                        commendBean = gson.fromJson(sbb.toString(),
                                CommendBean.class);

                        //	登录失效时退出到登录页面
                        if (commendBean.messageCode.equals("0026")) {
                            getActivity().finish();
                            BaseApplication.getInstance().setIsLogin(false);
                            BaseApplication.getInstance().getEditor().putBoolean("isLogin", false).commit();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }

                        // The parsed bean becomes element 0, the only element the handler reads.
                        page.add(commendBean);

                        // Message.obtain takes a message from the shared pool instead of
                        // allocating one.
                        Message message = Message.obtain();
                        message.obj = page;
                        message.what = 0;
                        handler.sendMessage(message);

                    } else {

                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);

                    }

                } catch (Exception e) {

                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);

                } finally {
                    // The connection is released on every path, including the early return for an
                    // expired login.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

            }

        }.start();

    }


    /**
     * Tied to the looper of the thread that constructs the fragment; it is the single receiver for
     * all four what codes sent by the three network methods.
     */
    Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Replies arriving after the fragment has left its activity are dropped, since views
            // and Toasts need that activity.
            if (getActivity() == null)
                return;

            if (msg.what == 0) {

                isRefreshing = false;
                // msg.obj is the per-request list built in GetNet.
                bigList = (ArrayList<CommendBean>) msg.obj;

                //	判断该list 是否为空

                // A pull-down replaces the rows with page 0 and restarts paging.
                if (lv_lili.isHeaderShown()) {
                    schList.clear();
                    index = 0;
                }
                // Rows are appended only when a pull indicator is showing or on the first load.
                // Example: the first load appends page 0; a later pull-up with the footer shown
                // appends the next page after the existing rows.
                if (lv_lili.isFooterShown() || lv_lili.isHeaderShown() || isFirst == true) {
                    // A page with no rows leaves schList and the empty layout as they are.
                    if (bigList.get(0) != null && bigList.get(0).schForms != null && bigList.get(0).schForms.size() != 0) {
                        schList.addAll(bigList.get(0).schForms);
                        withoutActivityLayout.setVisibility(View.GONE);
                    }
                }

                // One adapter wraps schList, so later changes to schList appear after its
                // notifyDataSetChanged.
                if (myAdapter == null) {
                    myAdapter = new MyAdapter(schList);
                }

                // First-load path: choose between the list and the empty layout. isFirst stays
                // true while nothing is shown, so the next reply decides again.
                if (isFirst) {
                    if (schList.size() == 0) {
                        // With no rows both pulls are disabled and the list is hidden behind the
                        // empty layout.
                        lv_lili.setMode(PullToRefreshBase.Mode.DISABLED);
                        lv_lili.setVisibility(View.INVISIBLE);
                        withoutActivityLayout.setVisibility(View.VISIBLE);
                    } else {
                        lv_lili.setVisibility(View.VISIBLE);
                        // This is where rows are first attached to the list.
                        lv_lili.setAdapter(myAdapter);
                        isFirst = false;
                    }
                    lv_lili.onRefreshComplete();

                } else {

                    // After a pull-down the adapter is set again so the list is rebuilt from the
                    // cleared and refilled schList; other replies only notify.
                    if (lv_lili.isHeaderShown()) {
                        lv_lili.setAdapter(myAdapter);
                    } else {
                        myAdapter.notifyDataSetChanged();
                    }
                    myAdapter.notifyDataSetChanged();
                    lv_lili.onRefreshComplete();


                }

            } else if (msg.what == 1) {
                // Failure path: clears the in-flight flag and closes the indicator so another pull
                // can start; rows already shown stay.
                isRefreshing = false;
                lv_lili.onRefreshComplete();
                if (getActivity() != null) {
                    Toast.makeText(Sub_One_New.this.getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                }

            } else if (msg.what == 2) {

                // Delete reply from DeleNet.
                Mes mes = (Mes) msg.obj;

                // "0360" is the code the handler treats as a completed delete; any other code
                // shows the server's message and leaves the list unchanged.
                if (mes.messageCode.equals("0360")) {
                    Toast.makeText(Sub_One_New.this.getActivity(), "成功删除", Toast.LENGTH_SHORT).show();
                    // removeAll(schList) empties the list; the reload from page 0 then runs
                    // through the first-load path because isFirst is set.
                    schList.removeAll(schList);
                    myAdapter.notifyDataSetChanged();
                    index = 0;
                    isFirst = true;
                    GetNet(0);
                } else {
                    Toast.makeText(Sub_One_New.this.getActivity(), mes.message, Toast.LENGTH_SHORT).show();

                }
            } else if (msg.what == 3) {
                // Message 3 is sent for any HTTP 200 reply; only "0359" means the cancel was made.
                Mes mes = (Mes) msg.obj;
                if (!mes.messageCode.equals("0359")) {
                    Toast.makeText(Sub_One_New.this.getActivity(), mes.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(Sub_One_New.this.getActivity(), "成功取消", Toast.LENGTH_SHORT).show();
                // Same reset as after a delete: empty the rows, go back to page 0 and reload
                // through the first-load path.
                schList.removeAll(schList);
                myAdapter.notifyDataSetChanged();
                index = 0;
                isFirst = true;
                GetNet(0);
            }

        }

    };


    /**
     * Holds schList by reference, so rows the fragment adds or removes appear after
     * notifyDataSetChanged. getItem returns null and every id is 0; rows are read from mlist by
     * position instead.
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is ignored, so each row's text,
            // listeners and visibility are set fresh from its own item.
            View view = View.inflate(getActivity(),
                    R.layout.sub_one_item, null);

            CircleImageView icon = (CircleImageView) view.findViewById(R.id.holderIcon);
            // Captured as finals for the comment click further down.
            final String logoSrc = mlist.get(position).sponsorLogo;
            Picasso.with(getActivity()).load(logoSrc).into(icon);

            TextView name = (TextView) view.findViewById(R.id.holderName);
            final String sponsorName = mlist.get(position).sponsorName;
            name.setText(sponsorName);

            //活动方式类型 免费 收费 佣金

            TextView fee = (TextView) view.findViewById(R.id.activity_fee);
            // Values other than 1, 2 and 3 leave the fee text as inflated.
            int model = mlist.get(position).activityModel;
            if (model == 1) {
                fee.setText("免费");
            } else if (model == 2) {
                fee.setText("收费");
            } else if (model == 3) {
                fee.setText("佣金");
            }
            final LinearLayout delete = (LinearLayout) view.findViewById(R.id.deleteholder);
            // Tapping the delete area opens the same confirm dialog a long press opens for
            // deletable statuses.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(position);
                }
            });

            LinearLayout commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
            TextView commentButton = (TextView) view.findViewById(R.id.tv_comment);

            // Statuses are strings compared as "x".equals(...), so a null status matches no branch
            // and the row keeps its inflated defaults.
            if ("0".equals(mlist.get(position).scheduledStatus)) {
                //报名  未支付  报名中可继续报名, 否则隐藏
                //判断 活动状态  1:报名中
                if (mlist.get(position).activityStatus == 1) {

                    commentButton.setText("继续报名");
                    commentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转页面  继续报名
                            Intent intent = new Intent(getActivity(), ActivitiesActivity.class);
                            // The activity screen takes the id as an int, so the eaiId string is
                            // parsed here; a non-numeric value throws when tapped.
                            intent.putExtra("activityid", Integer.parseInt(mlist.get(position).getEaiId()));
                            Log.e("TAG", "activityId" + mlist.get(position).getEaiId());
                            startActivity(intent);

                        }
                    });
                } else {
                    commentLayout.setVisibility(View.GONE);
                }
            } else if ("2".equals(mlist.get(position).scheduledStatus)) {
                //主办方批准  未支付
                delete.setVisibility(View.GONE);
                commentButton.setText("去支付");

                commentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认活动
                        Intent intent = new Intent(getActivity(), ComfirmSignInActivity.class);
                        // from = 1 is passed with easId and eaiId to the confirm screen.
                        intent.putExtra("easId", mlist.get(position).easId);
                        intent.putExtra("from", 1);
                        // 传eaiId  用来查询活动信息
                        intent.putExtra("eaiId", mlist.get(position).eaiId);

                        startActivity(intent);
                    }
                });

            } else if ("3".equals(mlist.get(position).scheduledStatus)) {
                // Status "3" hides both actions on the row; a long press still opens the cancel
                // dialog.
                commentLayout.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);

            } else if ("5".equals(mlist.get(position).scheduledStatus) || "6".equals(mlist.get(position).scheduledStatus)) {
                //待评论/评论过
                commentLayout.setVisibility(View.VISIBLE);
                commentButton.setText("评价主办方");

                commentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoComment(position, logoSrc, sponsorName);
                    }
                });

            } else if ("8".equals(mlist.get(position).scheduledStatus)) {
                // Status "8" hides the comment action; the delete area stays visible.
                commentLayout.setVisibility(View.GONE);
            }

            // from == 0 hides both actions whatever the status; the long-press dialogs are still
            // attached below.
            if (MyInvolvedActivityNew.from == 0) {
                delete.setVisibility(View.GONE);
                commentLayout.setVisibility(View.GONE);
            }


            //	活动标题
            TextView tv_sub_one_title = (TextView) view
                    .findViewById(R.id.tv_sub_one_title);
            tv_sub_one_title.setText(mlist.get(position).activityTitle);

            //	图片
            ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image11);
            // A missing photo URL loads the placeholder; both cases are resized to 600x300 and
            // center-cropped so every row's image has the same size.
            if (TextUtils.isEmpty(mlist.get(position).photoSrc)) {
                Picasso.with(getActivity()).load(R.mipmap.placeholder).resize(600, 300).centerCrop().into(iv_image);
            } else {
                Picasso.with(getActivity()).load(mlist.get(position).photoSrc).resize(600, 300).centerCrop().into(iv_image);
            }

            ImageView iv_image2 = (ImageView) view.findViewById(R.id.iv_image12);
            // icon_1 is the default badge, kept by any status not matched below, such as "1".
            iv_image2.setBackgroundResource(R.drawable.icon_1);

            if ("3".equals(mlist.get(position).scheduledStatus)) {
                //主办方拒绝
                iv_image2.setBackgroundResource(R.drawable.icon_1);
            } else if ("2".equals(mlist.get(position).scheduledStatus)) {
                //等待支付
                iv_image2.setBackgroundResource(R.drawable.icon_waiting_to_pay);
            } else if ("5".equals(mlist.get(position).scheduledStatus)
                    || "6".equals(mlist.get(position).scheduledStatus)) {
                //活动结束待评论
                iv_image2.setBackgroundResource(R.drawable.icon_2);
            } else if ("0".equals(mlist.get(position).scheduledStatus) || "4".equals(mlist.get(position).scheduledStatus) || "7".equals(mlist.get(position).scheduledStatus)) {
                iv_image2.setBackgroundResource(R.drawable.icon_3);
            } else if ("8".equals(mlist.get(position).scheduledStatus)) {
                //已经评论过
                iv_image2.setBackgroundResource(R.drawable.aready_commented);
            }


            TextView tv_sub_one_time = (TextView) view
                    .findViewById(R.id.tv_sub_one_time);


            //	活动时间


            String startTime = mlist.get(position).startTime;
            String endTime = mlist.get(position).endTime;

            // Only month and day are compared: equal month and equal day show one ten-character
            // start date, otherwise the text is start, "--", end.
            if (Utils.parseDate2MM(startTime).equals(
                    Utils.parseDate2MM(endTime))
                    && Utils.parseDate2DD(startTime).equals(
                    Utils.parseDate2DD(endTime))) {

                // substring(0, 10) takes the first ten characters, so each time string must be at
                // least that long.
                tv_sub_one_time.setText(mlist.get(position).startTime.substring(0, 10));

            } else {

                tv_sub_one_time
                        .setText(mlist.get(position).startTime.substring(0, 10)
                                + "--" + mlist.get(position).endTime.substring(0, 10));


            }

            //	活动地点
            TextView tv_sub_one_address = (TextView) view
                    .findViewById(R.id.tv_sub_one_address);
            tv_sub_one_address.setText(mlist.get(position).activityAddress);

            if (mlist.size() > 0) {

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToSignInDetail(position);
                    }
                });
                // The listener returns true so the long press is consumed and the row click does
                // not also fire.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //"1"待处理 "2"待支付 "3"主办方拒绝 时取消报名, 其余状态删除
                        if ("1".equals(mlist.get(position).scheduledStatus) || "2".equals(mlist.get(position).scheduledStatus) || "3".equals(mlist.get(position).scheduledStatus)) {
                            // Statuses "1", "2" and "3" get the cancel dialog; every other status
                            // gets the delete dialog.
                            final MyDialogCancel cancelDialog = new MyDialogCancel(getActivity());
                            cancelDialog.setCanceledOnTouchOutside(true);
                            TextView tv_title = (TextView) cancelDialog.findViewById(R.id.title);
                            tv_title.setText(mlist.get(position).activityTitle);

                            LinearLayout ll_dd = (LinearLayout) cancelDialog.findViewById(R.id.ll_dd);
                            ll_dd.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {

                                    cancelDialog.cancel();

                                    // The row's eaiId is what CanlNet sends in its eaiId query
                                    // parameter; the reply comes back as message 3.
                                    CanlNet(BaseApplication.getAccessToken(), mlist.get(position).eaiId, position);

                                }
                            });

                            cancelDialog.show();
                        } else {
                            final MyDialog2 deleteDialog = new MyDialog2(getActivity());
                            TextView tv_title = (TextView) deleteDialog.findViewById(R.id.title);
                            tv_title.setText(mlist.get(position).activityTitle);

                            deleteDialog.setCanceledOnTouchOutside(true);

                            LinearLayout ll_dele = (LinearLayout) deleteDialog.findViewById(R.id.ll_dd);

                            ll_dele.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // Delete is keyed by easId, turned into a string with + "".
                                    DeleNet(BaseApplication.getAccessToken(),
                                            mlist.get(position).easId + "", position);
                                    deleteDialog.cancel();
                                }
                            });

                            deleteDialog.show();
                        }
                        return true;
                    }
                });
            }

            return view;
        }

        /**
         * 跳转到评价主办方页面
         *
         * @param position
         */
        private void gotoComment(int position, String logoSrc, String sponsorName) {
            // Opens the comment screen with both ids and the sponsor logo and name captured when
            // the row was built.
            Intent intent = new Intent(getActivity(), CommentHolderActivity.class);
            intent.putExtra("easId", mlist.get(position).easId);
            intent.putExtra("eaiId", mlist.get(position).eaiId);
            intent.putExtra("sponsorSrc", logoSrc);
            intent.putExtra("sponsorName", sponsorName);
            startActivity(intent);
        }

        /**
         * 跳转到报名详情页面
         *
         * @param position
         */
        private void goToSignInDetail(int position) {
            // Started for a result so onActivityResult can drop this row when the detail screen
            // returns RESULT_OK with the same position.
            Intent intent = new Intent(getActivity(),
                    SignInDetailActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("easId_int", mlist.get(position).easId);
            intent.putExtra("sponsorName", mlist.get(position).sponsorName);
            intent.putExtra("sponsorLogo", mlist.get(position).sponsorLogo);
            startActivityForResult(intent, MyInvolvedActivityNew.MYINVOLVED_ACTIVITY);
        }

        /**
         * 删除
         *
         * @param position
         */
        private void delete(int position) {
            final MyDialog2 myDialog = new MyDialog2(getActivity());
            myDialog.setCanceledOnTouchOutside(true);
            TextView tv_title = (TextView) myDialog.findViewById(R.id.title);
            tv_title.setText(mlist.get(position).activityTitle);
            LinearLayout ll_dd = (LinearLayout) myDialog.findViewById(R.id.ll_dd);
            ll_dd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    myDialog.cancel();

                    DeleNet(BaseApplication.getAccessToken(),
                            mlist.get(position).easId + "", position);
                }
            });

            myDialog.show();


        }

    }


    /**
     * Requests removal of one sign-up by easId on a worker thread. A 200 reply becomes message 2
     * carrying the server's code, message and the row position; a non-200 status or any exception
     * becomes message 1.
     */
    public void DeleNet(final String token, final String easId, final int position) {

        new Thread() {

            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String path = UrlConstants.getSURL()
                            + "sch/removeActivityScheduled?accessToken="
                            + token + "&easId=" + easId + "&changeType=" + "1";

                    Log.e("TAG", path);

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
                    }

                    URL url = new URL(path);
                    Res res = new Res();

                    conn = (HttpURLConnection) url
                            .openConnection();
                    // Eight-second read timeout, shorter than the page load's ten seconds.
                    conn.setReadTimeout(8 * 1000);

                    if (200 == conn.getResponseCode()) {
                        InputStream instream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(instream));
                        StringBuilder sbb = new StringBuilder();

                        for (String linee = reader.readLine(); linee != null; linee = reader
                                .readLine()) {
                            sbb.append(linee);
                        }

                        reader.close();
                        Gson gson = new Gson();
                        // Only messageCode and message are copied into the Mes sent to the
                        // handler.
                        res = gson.fromJson(sbb.toString(), Res.class);


                        Message message = Message.obtain();
                        Mes mes = new Mes();
                        mes.messageCode = res.messageCode;
                        mes.message = res.message;
                        // The position travels with the reply, but the handler reloads the whole
                        // list rather than removing that one row.
                        mes.position = position;

                        message.obj = mes;
                        message.what = 2;
                        handler.sendMessage(message);

                    } else {

                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);

                    }

                } catch (Exception e) {

                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

            }

        }.start();

    }


    //	取消报名接口
    public void CanlNet(final String token, final String easId, final int position) {

        // Same request and reply flow as DeleNet, but against the change endpoint with an eaiId
        // and reporting success replies as message 3.
        new Thread() {

            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String path = UrlConstants.getSURL()
                            + "sch/changeActivityScheduled?accessToken="
                            + token + "&eaiId=" + easId + "&changeType=" + "1";

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
                    }

                    URL url = new URL(path);
                    Res res = new Res();

                    conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setReadTimeout(8 * 1000);

                    if (200 == conn.getResponseCode()) {
                        InputStream instream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(instream));
                        StringBuilder sbb = new StringBuilder();

                        for (String linee = reader.readLine(); linee != null; linee = reader
                                .readLine()) {
                            sbb.append(linee);
                        }

                        reader.close();
                        Gson gson = new Gson();
                        res = gson.fromJson(sbb.toString(), Res.class);
                        Message message = Message.obtain();
                        Mes mes = new Mes();
                        mes.messageCode = res.messageCode;
                        mes.message = res.message;
                        mes.position = position;

                        message.obj = mes;
                        // Any 200 reply is sent as message 3 whatever its code; the handler checks
                        // the code.
                        message.what = 3;
                        handler.sendMessage(message);

                    } else {

                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);

                    }

                } catch (Exception e) {

                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

            }

        }.start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is the static Activity constant, read here through the activity instance.
        if (requestCode == MyInvolvedActivityNew.MYINVOLVED_ACTIVITY && resultCode == getActivity().RESULT_OK) {
            // -1 is the fallback when the result carries no position extra.
            int position = data.getIntExtra("position", -1);
            schList.remove(position);
            myAdapter.notifyDataSetChanged();

        }


    }

    /**
     * Shape Gson fills from delete and cancel replies; sendCode is parsed but not passed on.
     */
    class Res {
        public String messageCode;
        public String message;
        public String sendCode;
    }

    /**
     * Main-thread payload for messages 2 and 3: the server's code, its text and the row position.
     */
    class Mes {
        public String messageCode;
        public String message;
        public int position;
    }


    /**
     * Dialog with the dialog layout on a rounded background; setCancelable(false) keeps the back
     * key from closing it, and the two helpers only show and dismiss it.
     */
    public class MyDialog extends Dialog {

        public MyDialog(Context context) {
            super(context, R.style.my_dialog);
            View progersssDialog = View.inflate(context, R.layout.dialog, null);


            this.getWindow().setBackgroundDrawableResource(R.drawable.corner);

            setContentView(progersssDialog);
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
     * Confirm dialog built from dialog3 with its action labelled for deletion; callers set the
     * title and attach the confirm listener to ll_dd.
     */
    public class MyDialog2 extends Dialog {

        public MyDialog2(Context context) {
            super(context, R.style.my_dialog);
            View progersssDialog = View
                    .inflate(context, R.layout.dialog3, null);

            TextView tv_cancle = (TextView) progersssDialog
                    .findViewById(R.id.tv_cancle);
            tv_cancle.setText("删除");


            this.getWindow().setBackgroundDrawableResource(R.drawable.corner);
            // Window animation taken from the everydayTipDialog style.
            this.getWindow().setWindowAnimations(R.style.everydayTipDialog);
            setContentView(progersssDialog);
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
     * Same dialog3 layout and styling as MyDialog2, with the action labelled for cancelling a
     * sign-up.
     */
    public class MyDialogCancel extends Dialog {

        public MyDialogCancel(Context context) {
            super(context, R.style.my_dialog);
            View progersssDialog = View
                    .inflate(context, R.layout.dialog3, null);

            TextView tv_cancle = (TextView) progersssDialog
                    .findViewById(R.id.tv_cancle);
            tv_cancle.setText("取消");


            this.getWindow().setBackgroundDrawableResource(R.drawable.corner);
            this.getWindow().setWindowAnimations(R.style.everydayTipDialog);
            setContentView(progersssDialog);
            setCancelable(false);

        }

        public void showProgersssDialog() {
            show();
        }

        public void closeProgersssDialog() {
            dismiss();
        }
    }


}

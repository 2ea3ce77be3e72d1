/*
 * Shows the signed-in user's collected activities in a pull-to-refresh list that loads one page
 * per request. GetNet fetches a page on a worker thread and posts to the handler: what 0 carries a
 * one-element list whose bean holds the page's rows, and what 1 reports a failed request. The
 * handler appends those rows to bigList, which is the same list object the adapter reads.
 * Long-pressing a row opens a dialog whose action calls CancleNet; its reply comes back as what 2
 * and, on "0222", reloads from page 0. isRefreshing is set by GetNet and cleared by the handler,
 * so a second pull cannot start another request while one runs.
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
import com.brivaro.SignInActivity.CommendBean.ResultUserCollections;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.activity.LoginActivity;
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
import java.net.URLEncoder;
import java.util.ArrayList;

public class One extends Fragment {
    private LinearLayout layoutWithoutActivity;//登陆后还没有报名活动时显示的界面
    /**
     * Reply last posted by GetNet, a list with exactly one bean; the pull-up handler reads
     * totalPage from element 0, and stays null until the first page arrives.
     */
    private ArrayList<CommendBean> mList;
    private MyAdapter myAdapter;
    private RelativeLayout iv_emprty_invo, collects_baarr, ll_buycar;
    private LinearLayout btn_back, ll_gotto_search;
    private TextView tv_nuaammuns;
    private PullToRefreshListView lv_lili;
    /**
     * True from the moment GetNet starts until the handler receives what 0 or what 1; while set, a
     * pull only closes the indicator.
     */
    private boolean isRefreshing = false;
    /**
     * Page number last requested. A pull-up raises it, a failed pull-up lowers it again, and a
     * pull-down or a successful removal resets it to 0.
     */
    public int index = 0;
    /**
     * Marks the initial load: it lets rows be appended without a visible header or footer, and
     * decides between attaching the adapter and showing the empty layout.
     */
    private boolean isFirst = true;
    private String addresString;
    private String cityString;
    /**
     * Rows accumulated across pages. The adapter holds this same object, so clearing or appending
     * here changes what it shows after notifyDataSetChanged.
     */
    private ArrayList<ResultUserCollections> bigList = new ArrayList<>();

    /**
     * Handler() binds to the Looper of the thread creating the fragment, so messages sent from the
     * worker threads are handled there, where the views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mList = (ArrayList<CommendBean>) msg.obj;
                // Logs how many rows the page carried, or 0 when the bean has no row list.
                System.out.println(mList.get(0).resultUserCollections == null ? 0 : mList.get(0).resultUserCollections.size());
                isRefreshing = false;
                // A pull-down first empties bigList so that the page 0 it loads replaces the old
                // rows. A page is appended on a pull-down, on a pull-up or while isFirst is set.
                if (lv_lili.isHeaderShown()) {
                    bigList.clear();
                    index = 0;
                }
                // An empty or missing row list appends nothing and leaves layoutWithoutActivity as
                // it was.
                if ((lv_lili.isFooterShown() || lv_lili.isHeaderShown() || isFirst) && mList.get(0) != null && mList.get(0).resultUserCollections != null && mList.get(0).resultUserCollections.size() != 0) {
                    bigList.addAll(mList.get(0).resultUserCollections);
                    layoutWithoutActivity.setVisibility(View.GONE);
                }
                // Built once around bigList; every later reply reuses it, so it never needs a new
                // list.
                if (myAdapter == null) myAdapter = new MyAdapter(bigList);
                // On the first load with no rows the list is disabled and hidden and the empty
                // layout is shown. isFirst stays true, so the next reply is again treated as the
                // first. With rows, the adapter is attached and isFirst cleared.
                if (isFirst) {
                    lv_lili.onRefreshComplete();
                    if (bigList.size() == 0) {
                        lv_lili.setMode(Mode.DISABLED);
                        lv_lili.setVisibility(View.INVISIBLE);
                        layoutWithoutActivity.setVisibility(View.VISIBLE);

                    } else {
                        lv_lili.setAdapter(myAdapter);
                        isFirst = false;
                    }
                } else {
                    // After a pull-down reload the adapter is attached again, which rebuilds the
                    // list from its first row.
                    if (lv_lili.isHeaderShown()) {
                        lv_lili.setAdapter(myAdapter);
                    } else {
                        myAdapter.notifyDataSetChanged();
                    }
                    myAdapter.notifyDataSetChanged();
                    lv_lili.onRefreshComplete();
                }
            } else if (msg.what == 1) {
                isRefreshing = false;
                // Undoes the pull-up increment: if a pull-up raised index from 2 to 3 and the
                // request failed, index goes back to 2, so the next pull-up asks for page 3 again.
                if (lv_lili.isFooterShown() && index > 0) index--;
                lv_lili.onRefreshComplete();
                if (getActivity() != null) Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 2) {
                if ("0222".equals(((Mes) msg.obj).messageCode)) {
                    Toast.makeText(getActivity(), "收藏删除成功...", Toast.LENGTH_SHORT).show();
                    bigList.removeAll(bigList);
                    myAdapter.notifyDataSetChanged();
                    index = 0;
                    isFirst = true;
                    GetNet(0);
                }
            }
        }
    };

    /**
     * Carries the removal reply code and the row position into the handler; the handler reads only
     * messageCode.
     */
    public class Mes {
        public String messageCode;
        public int position;
    }

    /**
     * Inflates the layout, enables both pull directions, wires the refresh listeners, and starts
     * the first fetch with the current index, 0 on a new fragment.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityString = "";
        addresString = "";
        View view = View.inflate(getActivity(), R.layout.one, null);
        layoutWithoutActivity = (LinearLayout) view.findViewById(R.id.layout_without_activity);

        lv_lili = (PullToRefreshListView) view.findViewById(R.id.lv_list);
        lv_lili.setMode(Mode.BOTH);
        lv_lili.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // While a request runs, the pull sends nothing and the indicator is closed after
                // one second.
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
                    // Asks for the next page while index has not passed totalPage. With totalPage
                    // 3 and index 3, page 4 is requested and index becomes 4. From then on, 3 >= 4
                    // fails and page 4 is requested again. Before the first reply mList is null,
                    // so the current index is repeated.
                    if (mList != null && mList.get(0).totalPage >= index) {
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
        // First fetch; on a new fragment index is 0 and isFirst is true.
        GetNet(index);

        return view;
    }

    /**
     * Gson target for the removal reply; only messageCode is passed on.
     */
    public class Res {
        public String messageCode;
        public String message;
        public String sendCode;
    }

    /**
     * Sends the removal for one activity on a new thread. The request URL is built from
     * BaseApplication.getAccessToken() and eaiId. A 200 reply is parsed and posted as what 2 with
     * its code and position; any other status or any exception is posted as what 1.
     */
    public void CancleNet(final String token, final String eaiId,
                          final int position) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String path = UrlConstants.getSURL() + "user/removeCollection?accessToken=" + BaseApplication.getAccessToken() + "&eaiId=" + eaiId;

                    // Below Android 5, judged by the SDK level, the URL is re-encoded.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        path = new String(path.getBytes("UTF-8"), "ISO-8859-1");

                    }
                    URL url = new URL(path);
                    Res res = new Res();
                    conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setReadTimeout(8000);
                    // getResponseCode sends the request and waits; the 8-second read timeout
                    // bounds the wait for data.
                    int code = conn.getResponseCode();
                    if (200 == code) {

                        InputStream instream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(instream));
                        StringBuilder sbb = new StringBuilder();
                        // Joins the body's lines without separators, which leaves a JSON reply
                        // intact.
                        while (true) {
                            String linee = reader.readLine();
                            if (linee == null) {
                                break;
                            }
                            sbb.append(linee);
                        }
                        Gson gson = new Gson();
                        res = gson.fromJson(sbb.toString(), Res.class);
                        Message message = Message.obtain();
                        message.what = 2;
                        Mes mes = new Mes();
                        mes.messageCode = res.messageCode;
                        mes.position = position;
                        message.obj = mes;
                        handler.sendMessage(message);

                    } else {
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * Re-enables both pull directions, undoing the DISABLED mode an empty first load sets. It then
     * marks a request as running and fetches page index on a new thread.
     */
    public void GetNet(final int index) {
        lv_lili.setMode(Mode.BOTH);
        isRefreshing = true;
        // A new list is created before each request. Message 0 is sent only after the bean is
        // added, so the list the handler takes from msg.obj has an element.
        final ArrayList<CommendBean> list = new ArrayList<>();

        new Thread() {
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String path = null;

                    // When from is 0 the request names a user, URL-encoded, with null treated as
                    // empty; otherwise only the token and page are sent.
                    if (MyInvolvedActivityNew.from == 0) {
                        String username = "";
                        if (MyInvolvedActivityNew.username != null) {
                            username = MyInvolvedActivityNew.username;
                        }
                        path = UrlConstants.getSURL() + "user/collection?accessToken=" + BaseApplication.getAccessToken() + "&pageIndex=" + index + "&status=1&username=" + URLEncoder.encode(username, "UTF-8");

                    } else {
                        path = UrlConstants.getSURL() + "user/collection?pageIndex=" + index + "&accessToken=" + BaseApplication.getAccessToken() + "&status=1";
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        path = new String(path.getBytes("UTF-8"), "ISO-8859-1");

                    }

                    URL url = new URL(path);
                    CommendBean commendBean = new CommendBean();
                    conn = (HttpURLConnection) url
                            .openConnection();
                    // Read timeout of 10 seconds; a timeout throws and is reported as what 1.
                    conn.setReadTimeout(10000);
                    int code = conn.getResponseCode();
                    if (200 == code) {

                        InputStream instream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(instream));
                        StringBuilder sbb = new StringBuilder();
                        while (true) {
                            String linee = reader.readLine();
                            if (linee == null) {
                                break;
                            }
                            sbb.append(linee);
                        }
                        Gson gson = new Gson();
                        commendBean = gson.fromJson(sbb.toString(),
                                CommendBean.class);
                        // "0029" ends the session. This runs on the worker thread and returns
                        // without sending message 0. A reply without messageCode throws here and
                        // is reported as what 1.
                        if (commendBean.messageCode.equals("0029")) {
                            // The login flag is cleared in memory and committed to the stored
                            // preferences before the login screen starts. No message is sent, so
                            // isRefreshing stays set.
                            getActivity().finish();
                            BaseApplication.getInstance().setIsLogin(false);
                            BaseApplication
                                    .getInstance()
                                    .getEditor()
                                    .putBoolean("isLogin",
                                            false).commit();
                            startActivity(new Intent(getActivity(),
                                    LoginActivity.class));
                            return;
                        }
                        // The shared one-element list is posted only here, after a successful
                        // parse.
                        list.add(commendBean);
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = list;
                        handler.sendMessage(message);

                    } else {
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    // Any exception, including a failed parse or an empty reply, becomes what 1.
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

    /**
     * Dialog
     */
    public class MyDialog extends Dialog {
        /**
         * Uses the dialog2 layout on the corner background with an entry animation; back-key
         * cancelling is turned off here.
         */
        public MyDialog(final Context context) {
            super(context, R.style.my_dialog);
            View view = View.inflate(getActivity(), R.layout.dialog2, null);
            getWindow().setBackgroundDrawableResource(R.drawable.corner);

            getWindow().setWindowAnimations(R.style.everydayTipDialog); // 添加动画
            setContentView(view);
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
     * Reads bigList directly; getItem and getItemId return fixed values, so rows are reached only
     * through mlist.
     */
    class MyAdapter extends BaseAdapter {

        ArrayList<ResultUserCollections> mlist;

        public MyAdapter(ArrayList<ResultUserCollections> list) {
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

            // Each call inflates a new row; convertView is not reused.
            View view = View.inflate(getActivity(), R.layout.one_item, null);

            ImageView iv_image = (ImageView) view
                    .findViewById(R.id.iv_image_one); // 活动头图
            TextView tv_activitytitle = (TextView) view
                    .findViewById(R.id.tv_activitytitle); // 活动名
            TextView tv_activitytime = (TextView) view
                    .findViewById(R.id.tv_activitytime); // 活动时间
            TextView tv_activityaddress = (TextView) view
                    .findViewById(R.id.tv_activityaddress); // 活动地址
            // An empty photoSrc falls back to the placeholder; both images are resized to 600x300
            // and center-cropped.
            if (TextUtils.isEmpty(mlist.get(position).photoSrc)) {
                Picasso.with(getActivity()).load(R.mipmap.placeholder)
                        .resize(600, 300).centerCrop().into(iv_image);
            } else {
                Picasso.with(getActivity()).load(mlist.get(position).photoSrc)
                        .resize(600, 300).centerCrop().into(iv_image);
            }

            tv_activitytitle.setText(mlist.get(position).activityTitle);
            tv_activityaddress.setText(mlist.get(position).activityAddress);

            String startTime = mlist.get(position).startTime;
            String endTime = mlist.get(position).endTime;

            // Same month and day gives a single date; otherwise a range joined with "--". Both use
            // the first ten characters of each time string, which must be at least that long or
            // substring throws.
            if (Utils.parseDate2MM(startTime).equals(
                    Utils.parseDate2MM(endTime))
                    && Utils.parseDate2DD(startTime).equals(
                    Utils.parseDate2DD(endTime))) { // 月份相同且日期相同
                tv_activitytime.setText(mlist.get(position).startTime.substring(
                        0, 10));
            } else {
                tv_activitytime.setText(mlist.get(position).startTime
                        .substring(0, 10)
                        + "--"
                        + mlist.get(position).endTime.substring(0, 10));
            }

            if (mlist.size() > 0) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),
                                ActivitiesActivity.class);
                        // eaiId is parsed as an int, so a non-numeric id throws
                        // NumberFormatException on tap.
                        intent.putExtra("activityid",
                                Integer.parseInt((mlist.get(position).eaiId)));
                        Log.e("TAG", "activityId" + (mlist.get(position).eaiId));
                        startActivity(intent);
                    }
                });
                // Opens a dialog titled with this row's activity; its action removes the row's
                // collection through CancleNet and closes the dialog.
                view.setOnLongClickListener(new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        final MyDialog myDialog = new MyDialog(
                                getActivity());

                        // Turning on cancel-on-touch-outside also makes the dialog cancelable,
                        // overriding the constructor's setCancelable(false).
                        myDialog.setCanceledOnTouchOutside(true);
                        TextView tv_title = (TextView) myDialog
                                .findViewById(R.id.title);
                        tv_title.setText(mlist.get(position).activityTitle);
                        LinearLayout ll_canl = (LinearLayout) myDialog
                                .findViewById(R.id.ll_canl);
                        ll_canl.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                // The handler reloads the list only if the reply code is "0222";
                                // the dialog is cancelled at once, whatever the result.
                                CancleNet(BaseApplication.getAccessToken(),
                                        mlist.get(position).eaiId,
                                        position);
                                myDialog.cancel();

                            }
                        });

                        myDialog.show();

                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire.
                        return true;
                    }
                });
            }

            return view;
        }
    }
}

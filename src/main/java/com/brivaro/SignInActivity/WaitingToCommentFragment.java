/*
 * Lists scheduled activities with status 5,6 in a pull-to-refresh list, fetched page by page from
 * sch/list, and lets each row be commented on, opened, deleted or cancelled. GetNet, DeleNet and
 * CanlNet each run one HTTP request on a new thread and post the result to the handler as a
 * Message whose what value picks the case: 0 a loaded page, 1 any failure, 2 a delete reply, 3 a
 * cancel reply. The handler makes every UI change: it appends or replaces rows in bigList, which
 * MyAdapter holds by reference, and it updates the count badge. After a confirmed delete or cancel
 * it clears the rows and reloads page 0. isRefreshing, set by GetNet and cleared by the handler,
 * stops a pull from starting a second load while one is running.
 */
package com.brivaro.SignInActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.readystatesoftware.viewbadger.BadgeView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class WaitingToCommentFragment extends Fragment {
    private String addresString;
    private String cityString;
    private RelativeLayout collects_baarr;
    private LinearLayout btn_back;
    private RelativeLayout ll_buycar;
    private RelativeLayout iv_emprty_invo;
    private TextView tv_nuaammuns;
    private LinearLayout ll_gotto_search;
    private PullToRefreshListView lv_lili;
    /**
     * Set by GetNet before its thread starts and cleared by the handler on a loaded page or a
     * failure; while true, a pull only closes its indicator after one second.
     */
    private boolean isRefreshing = false;
    /**
     * The last page delivered to the handler, a list holding one CommendBean. GetNet replaces it
     * with an empty list, so after a failed load it stays empty and the next pull-up retries the
     * same index.
     */
    private ArrayList<CommendBean> mList;
    /**
     * Page index of the latest request; a pull-up advances it, while a pull-down reply, a delete
     * or a cancel resets it to 0.
     */
    public int index = 0;
    /**
     * True until a non-empty first load binds the adapter; set back to true after a delete or
     * cancel so the reload binds it again.
     */
    private boolean isFirst = true;
    private MyAdapter myAdapter;
    /**
     * All rows loaded so far. MyAdapter keeps this same list object, so it is only cleared and
     * refilled in place, never reassigned.
     */
    private ArrayList<CommendBean.SchForms> bigList = new ArrayList<CommendBean.SchForms>();
    private LinearLayout layoutWithouActivity;
    /**
     * Static, so the count is shared by every instance of this fragment; the handler sets it from
     * bigList.size() on each loaded page.
     */
    public static int numLeftToComment = 0;
    private BadgeView badgeView;
    /**
     * Built with the no-argument constructor, it runs messages on the looper of the thread that
     * created the fragment; the worker threads below send their results here.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // A reply that arrives after the fragment has left its activity is dropped, since the
            // cases below need getResources and a context for toasts.
            if (getActivity() == null)
                return;
            if (msg.what == 0) {
                isRefreshing = false;
                mList = (ArrayList<CommendBean>) msg.obj;
                // Rows are appended for the first load or a pull-up. A pull-down arrives with the
                // header shown and replaces the rows with page 0, so page 0 is not added twice
                // on top of the rows already shown.
                if (lv_lili.isHeaderShown()) {
                    bigList.clear();
                    index = 0;
                }
                // A page that comes back when neither indicator is showing and the first load is
                // already done is not added. A null bean, or a missing or empty schForms, adds
                // nothing and leaves the empty layout as it is.
                if (lv_lili.isFooterShown() || lv_lili.isHeaderShown() || isFirst) {
                    if (mList.get(0) != null && mList.get(0).schForms!=null && mList.get(0).schForms.size()!=0) {
                        bigList.addAll(mList.get(0).schForms);
                        layoutWithouActivity.setVisibility(View.GONE);
                    }
                }
                // The count is the number of rows loaded so far. One BadgeView is attached to
                // MyInvolvedActivityNew.badgeholder and reused on later loads.
                numLeftToComment = bigList.size();
                if (numLeftToComment != 0) {
                    if (badgeView == null)
                        badgeView = new BadgeView(MyInvolvedActivityNew.context, MyInvolvedActivityNew.badgeholder);
                    badgeView.setText(numLeftToComment + "");
                    badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.redf77c7c));
                    badgeView.setTextColor(Color.WHITE);
                    badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    badgeView.show();
                } else if (badgeView != null) {
                    badgeView.hide();
                }
                System.out.println(numLeftToComment);
                // The adapter is made once and wraps bigList, so later clears and additions reach
                // it through notifyDataSetChanged.
                if (myAdapter == null)
                    myAdapter = new MyAdapter(bigList);
                if (isFirst) {
                    // An empty first load turns off both pulls, hides the list and shows the empty
                    // layout. isFirst stays true, so a later non-empty load binds the adapter, and
                    // GetNet sets the mode back to BOTH on its next call.
                    if (bigList.size()==0){
                        lv_lili.setMode(PullToRefreshBase.Mode.DISABLED);
                        lv_lili.setVisibility(View.INVISIBLE);
                        layoutWithouActivity.setVisibility(View.VISIBLE);
                    }else {
                        lv_lili.setAdapter(myAdapter);
                        isFirst = false;
                    }
                } else{
                    // After a pull-down the adapter is bound again. After a pull-up the existing
                    // binding is kept and only notified.
                    if (lv_lili.isHeaderShown()){
                        lv_lili.setAdapter(myAdapter);
                    }else {
                        myAdapter.notifyDataSetChanged();
                    }
                    myAdapter.notifyDataSetChanged();
                    lv_lili.onRefreshComplete();
                }
            } else if(msg.what == 1){
                // Failures from all three request methods land here, so the refresh indicator is
                // closed and the pull guard released; the rows already shown stay.
                isRefreshing = false;
                lv_lili.onRefreshComplete();
                if (getActivity()!=null)
                    Toast.makeText(getActivity(),"网络异常",Toast.LENGTH_SHORT).show();
            }else if (msg.what == 2){//删除回调
                Mes mes =(Mes)msg.obj;
                // Only messageCode 0360 counts as a made delete; any other code shows the server's
                // message and leaves the rows as they are.
                if (mes.messageCode.equals("0360")){
                    Toast.makeText(getActivity(),"成功删除",Toast.LENGTH_SHORT).show();
                    // The badge count is lowered once the server confirms the delete. The number
                    // is parsed back from the badge text, and at 1 the badge is hidden instead of
                    // showing 0.
                    int num = Integer.valueOf(badgeView.getText().toString());
                    if (num == 1)
                        badgeView.setVisibility(View.GONE);
                    else
                        badgeView.setText(String.valueOf(num - 1));
                    // removeAll on itself empties bigList in place, keeping the object the adapter
                    // holds. Resetting isFirst and index then sends the reload of page 0 through
                    // the first-load branch.
                    bigList.removeAll(bigList);
                    myAdapter.notifyDataSetChanged();
                    isFirst = true;
                    index = 0;
                    GetNet(0);
                }else {
                    Toast.makeText(getActivity(),mes.message,Toast.LENGTH_SHORT).show();
                }
            }else if (msg.what ==3){
                // Only a made cancel ("0359") reloads; any other code shows the server's message.
                Mes mes = (Mes) msg.obj;
                if (!mes.messageCode.equals("0359")) {
                    Toast.makeText(getActivity(),mes.message,Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getActivity(),"成功取消",Toast.LENGTH_SHORT).show();
                // Same reload as after a delete, but the badge is left for the reload to update.
                bigList.removeAll(bigList);
                myAdapter.notifyDataSetChanged();
                isFirst = true;
                index = 0;
                GetNet(0);
            }

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityString = "";
        addresString = "";
        // Inflated without a parent; only the empty layout and the pull list are read from it.
        View view = View.inflate(getActivity(), R.layout.sub_three, null);
        layoutWithouActivity = (LinearLayout) view.findViewById(R.id.layout_without_activity);
        lv_lili = (PullToRefreshListView) view.findViewById(R.id.sub_list_three);
        // BOTH turns on pull-down, which reloads page 0, and pull-up, which asks for the next
        // page.
        lv_lili.setMode(PullToRefreshBase.Mode.BOTH);
        lv_lili.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isRefreshing) {
                    // Requests page 0 without touching the index field; the handler sees the
                    // header shown when the reply arrives and resets index and bigList then.
                    GetNet(0);
                } else {
                    // A pull during a running load sends no request; the indicator is closed after
                    // one second so it does not stay open.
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
                if (!isRefreshing) {
                    // The next page is asked for while totalPage is at least the current index.
                    // Example: with totalPage 3 and index 3, page 4 is requested; with index 4 the
                    // test fails and page 4 is requested again. An empty mList, left by a failed
                    // load, also repeats the current index.
                    if (!mList.isEmpty() && mList.get(0) != null && mList.get(0).totalPage >= index){
                        GetNet(++index);
                    }else {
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
        // The first load uses the current index, 0 on a new fragment, with no indicator showing,
        // so the handler takes it through isFirst.
        GetNet(index);
        return view;
    }

    /**
     * Binds the rows of the list passed in, which is bigList, to waiting_to_comment_item views.
     */
    class MyAdapter extends BaseAdapter {
        ArrayList<CommendBean.SchForms> mlist;

        public MyAdapter(ArrayList<CommendBean.SchForms> mlist) {
            this.mlist = mlist;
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
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused, so each
            // row's listeners capture their own final position.
            View view = View.inflate(getActivity(), R.layout.waiting_to_comment_item, null);
            final CircleImageView icon = (CircleImageView) view.findViewById(R.id.holderIcon);
            final String logoSrc = mlist.get(position).sponsorLogo;
            Picasso.with(getActivity()).load(logoSrc)
                   .into(icon);
            final TextView name = (TextView) view.findViewById(R.id.holderName);
            final String sponsorName = mlist.get(position).sponsorName;
            name.setText(sponsorName);

            TextView fee = (TextView) view.findViewById(R.id.activity_fee);
            // activityModel values 1, 2 and 3 each set a fee label; any other value leaves the
            // label as the layout defines it.
            int model = mlist.get(position).activityModel;
            if (model == 1) {
                fee.setText("免费");
            } else if (model == 2) {
                fee.setText("收费");
            } else if (model == 3) {
                fee.setText("佣金");
            }

            LinearLayout delete = (LinearLayout) view.findViewById(R.id.deleteholder);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(position);
                }
            });
            // Opens the comment screen with both ids of the row plus the sponsor logo URL and name
            // read above.
            LinearLayout commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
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
            // When from is 0, the same mode in which GetNet filters by username, the delete and
            // comment controls are hidden; the long press below still opens its dialog.
            if (MyInvolvedActivityNew.from == 0) {
                delete.setVisibility(View.GONE);
                commentLayout.setVisibility(View.GONE);
            }


            final ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image31);
            // Both branches crop to 600 by 300; a null or empty photoSrc loads the bundled
            // placeholder instead.
            if (TextUtils.isEmpty(mlist.get(position).photoSrc)) {
                Picasso.with(getActivity()).load(R.mipmap.placeholder).resize(600,300).centerCrop().into(iv_image);
            } else {
                Picasso.with(getActivity()).load(mlist.get(position).photoSrc).resize(600,300).centerCrop().into(iv_image);
            }



            final ImageView iv_image2 = (ImageView) view.findViewById(R.id.iv_image32);
            TextView tv_sub_one_title = (TextView) view.findViewById(R.id.tv_sub_three_title);
            tv_sub_one_title.setText(mlist.get(position).activityTitle);
            TextView tv_sub_one_time = (TextView) view.findViewById(R.id.tv_sub_three_time);

            String startTime = mlist.get(position).startTime;

            String endTime = mlist.get(position).endTime;
            // Only month and day are compared through Utils. When both match, the first ten
            // characters of startTime are shown, otherwise both dates joined by two dashes; both
            // strings need at least ten characters for substring.
            if (Utils.parseDate2MM(startTime).equals(Utils.parseDate2MM(endTime)) && Utils.parseDate2DD(startTime).equals((Utils.parseDate2DD(endTime)))) {
                tv_sub_one_time.setText(mlist.get(position).startTime.substring(0, 10));
            } else {
                tv_sub_one_time.setText(mlist.get(position).startTime.substring(0, 10) + "--" + mlist.get(position).endTime.substring(0, 10));
            }
            TextView tv_sub_one_address = (TextView) view.findViewById(R.id.tv_sub_three_address);
            tv_sub_one_address.setText(mlist.get(position).activityAddress);
            iv_image2.setBackgroundResource(R.drawable.icon_2);
            if (mlist.size() > 0) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SignInDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("easId_int", mlist.get(position).easId);
                        intent.putExtra("sponsorName", mlist.get(position).sponsorName);
                        intent.putExtra("sponsorLogo", mlist.get(position).sponsorLogo);
                        // Request code MYINVOLVED_ACTIVITY is matched in onActivityResult, which removes the row
                        // at the "position" the detail screen returns.
                        startActivityForResult(intent, MyInvolvedActivityNew.MYINVOLVED_ACTIVITY);
                    }
                });
                // Returning true consumes the long press, so the click listener above does not
                // also fire.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // A scheduledStatus of 1, 2 or 3 offers a cancel sent with the row's
                        // eaiId; any other status, null included, falls through to the delete
                        // dialog.
                        if ("1".equals(mlist.get(position).scheduledStatus)||"2".equals(mlist.get(position).scheduledStatus)||"3".equals(mlist.get(position).scheduledStatus)){
                            //取消
                            final MyDialogCancel myDialog=new MyDialogCancel(getActivity());
                            myDialog.setCanceledOnTouchOutside(true);
                            TextView tv_title=(TextView)myDialog.findViewById(R.id.title);
                            tv_title.setText(mlist.get(position).activityTitle);
                            LinearLayout ll_dd=(LinearLayout)myDialog.findViewById(R.id.ll_dd);
                            ll_dd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.cancel();
                                    CanlNet(BaseApplication.getAccessToken(),mlist.get(position).eaiId,position);
                                }
                            });
                            myDialog.show();
                        }else {
                            delete(position);
                        }
                        return true;
                    }
                });
            }


            return view;
        }
        /**
         * Shows the delete dialog titled with the row's activity; tapping ll_dd closes it and
         * sends the delete for that row's easId.
         */
        private void delete(final int position){
            final MyDialog2 myDialog = new MyDialog2(getActivity());
            myDialog.setCanceledOnTouchOutside(true);
            TextView tv_title = (TextView) myDialog.findViewById(R.id.title);
            tv_title.setText(mlist.get(position).activityTitle);
            LinearLayout ll_dd = (LinearLayout) myDialog.findViewById(R.id.ll_dd);
            ll_dd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.cancel();
                    // easId is turned into a string by concatenation before it goes into the URL.
                    DeleNet(BaseApplication.getAccessToken(), mlist.get(position).easId + "", position);
                }
            });
            myDialog.show();
        }
    }
    /**
     * Sends the delete for one easId on a new thread and posts what 2 with the parsed reply on
     * HTTP 200, or what 1 on any other status or exception.
     */
    public void DeleNet(final String token, final String easId, final int position) {//删除活动
        new Thread() {
            @Override
            public void run() {
                try {
                    // token and easId are appended without URL encoding; changeType is fixed at 1.
                    String path = UrlConstants.getSURL() + "sch/removeActivityScheduled?accessToken=" + token + "&easId=" + easId + "&changeType=1";
                    // Below Android 5, judged by the SDK level, the
                    // UTF-8 bytes of the URL are reinterpreted as ISO-8859-1 before opening the
                    // connection.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        String uTF8 = new String(path.getBytes("UTF-8"), "ISO-8859-1");
                        path = uTF8;
                    }
                    URL url = new URL(path); //服务器地址
                    Res res = new Res();
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    try {
                        // Only the read timeout is set, at 8 seconds; the connect step keeps its
                        // default.
                        conn.setReadTimeout(8000);
                        if (200 == conn.getResponseCode()) {
                            InputStream is = conn.getInputStream();
                            BufferedReader bufr = new BufferedReader(new InputStreamReader(is));
                            String line = null;
                            StringBuilder builder = new StringBuilder();
                            // Lines are joined without separators, which keeps a JSON body intact.
                            while ((line = bufr.readLine()) != null) {
                                builder.append(line);
                            }
                            bufr.close();
                            Gson gson = new Gson();
                            // An empty body makes Gson return null, and reading messageCode from
                            // it throws into the catch below, which reports what 1.
                            res = gson.fromJson(builder.toString(), Res.class);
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
                    } finally {
                        // Runs on both status branches and when reading throws, so the connection
                        // is released on every path through the inner try.
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    // Malformed URLs, I/O errors and unreadable replies all end here as what 1.
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }

            }
        }.start();
    }

    /**
     * Mirrors DeleNet against sch/changeActivityScheduled. The parameter named easId receives the
     * row's eaiId and is sent as the eaiId query value; the reply goes to handler case 3.
     */
    public void CanlNet(final String token, final String easId, final int position) {//取消
        new Thread() {
            @Override
            public void run() {
                try {
                    String path = UrlConstants.getSURL() + "sch/changeActivityScheduled?accessToken=" + token + "&eaiId=" + easId + "&changeType=1";
                    // Same re-encoding below Android 5 as in DeleNet.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        String uTF8 = new String(path.getBytes("UTF-8"), "ISO-8859-1");
                        path = uTF8;
                    }
                    URL url = new URL(path); //服务器地址
                    Res res = new Res();
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    try {
                        conn.setReadTimeout(8000);
                        if (200 == conn.getResponseCode()) {
                            InputStream is = conn.getInputStream();
                            BufferedReader bufr = new BufferedReader(new InputStreamReader(is));
                            String line = null;
                            StringBuilder builder = new StringBuilder();
                            while ((line = bufr.readLine()) != null) {
                                builder.append(line);
                            }
                            bufr.close();
                            Gson gson = new Gson();
                            res = gson.fromJson(builder.toString(), Res.class);
                            // The handler's case 3 reads messageCode and message from this Mes.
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
                    } finally {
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
     * Reply shape for delete and cancel; Gson fills fields by matching JSON names, and a field
     * absent from the reply stays null.
     */
    class Res {
        public String sendCode;
        public String message;
        public String messageCode;
    }

    /**
     * Payload the worker threads put in Message.obj for cases 2 and 3; position is taken from the
     * row that was acted on.
     */
    class Mes {
        public int position;
        public String messageCode;
        public String message;
    }

    /**
     * mList is emptied before the thread starts; the handler takes the page from the message and
     * reads element 0 of it. The mode is reset to BOTH, which undoes the DISABLED set after an
     * empty first load.
     */
    public void GetNet(final int index) {
        lv_lili.setMode(PullToRefreshBase.Mode.BOTH);
        isRefreshing = true;
        mList = new ArrayList<CommendBean>();
        // A fresh list per call, filled on the worker thread and handed to the handler whole, so
        // replies never share a list.
        final ArrayList<CommendBean> page = new ArrayList<CommendBean>();
        new Thread() {
            public void run() {

                try {
                    String path;
                    // When from is 0 the query adds the URL-encoded
                    // MyInvolvedActivityNew.username; both branches ask for status 5,6 and the
                    // given page.
                    if (MyInvolvedActivityNew.from == 0) {
                        path = UrlConstants.getSURL() + "sch/list?accessToken=" + BaseApplication.getAccessToken() + "&pageIndex=" + index + "&status=5,6&username="+URLEncoder.encode(MyInvolvedActivityNew.username, "UTF-8");
                    } else {
                        path = UrlConstants.getSURL() + "sch/list?pageIndex=" + index + "&accessToken=" + BaseApplication.getAccessToken() + "&status=5,6";
                    }
                    System.out.println("WaitingToCommentFragment : "+path);
                    // The re-encoding runs after the username was URL-encoded, so it only touches
                    // the rest of the string.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        String uTF8 = new String(path.getBytes("UTF-8"), "ISO-8859-1");
                        path = uTF8;
                    }
                    URL url = new URL(path); //服务器地址

                    CommendBean commendBean = new CommendBean();
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    try {
                        // The read timeout is 10 seconds here, longer than the 8 used for delete
                        // and cancel.
                        conn.setReadTimeout(10000);
                        if (200 == conn.getResponseCode()) {
                            InputStream is = conn.getInputStream();
                            BufferedReader bufr = new BufferedReader(new InputStreamReader(is));
                            String line = null;
                            StringBuilder builder = new StringBuilder();
                            while ((line = bufr.readLine()) != null) {
                                builder.append(line);
                            }
                            bufr.close();
                            Gson gson = new Gson();
                            commendBean = gson.fromJson(builder.toString(), CommendBean.class);
                            // On success page holds exactly one entry, which is null when the body
                            // is empty, so the handler reads element 0 and checks it for null.
                            page.add(commendBean);
                            Message message = Message.obtain();
                            message.obj = page;
                            message.what = 0;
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
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }.start();
    }


    /**
     * Dialog on the dialog layout with back-key cancel turned off, shown and closed through its
     * two wrapper methods.
     */
    public class MyDialog extends Dialog {
        public MyDialog(Context context) {
            super(context, R.style.my_dialog);
            View view = View.inflate(context, R.layout.dialog, null);
            getWindow().setBackgroundDrawableResource(R.drawable.corner);
            setContentView(view);
            setCancelable(false);// 为false时按返回键进度条不消失
        }

        public void showProgersssDialog() {
            show();
        }

        public void closeProgersssDialog() {
            dismiss();
        }
    }

    /**
     * Confirm dialog on dialog3 whose tv_cancle label is set for delete; callers set its title and
     * wire ll_dd.
     */
    public class MyDialog2 extends Dialog {
        public MyDialog2(Context context) {
            super(context, R.style.my_dialog);
            View view = View.inflate(context, R.layout.dialog3, null);
            TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
            tv_cancle.setText("删除");
            getWindow().setBackgroundDrawableResource(R.drawable.corner);
            // everydayTipDialog supplies the window's enter and exit animations.
            getWindow().setWindowAnimations(R.style.everydayTipDialog);
            setContentView(view);
            setCancelable(false);// 为false时按返回键进度条不消失
        }

        public void showProgersssDialog() {

            show();
        }

        public void closeProgersssDialog() {
            dismiss();
        }
    }

    /**
     * Same dialog3 layout as MyDialog2, differing only in the tv_cancle label; used for the cancel
     * choice on long press.
     */
    public class MyDialogCancel extends Dialog {
        public MyDialogCancel(Context context) {
            super(context, R.style.my_dialog);
            View view = View.inflate(context, R.layout.dialog3, null);
            TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
            tv_cancle.setText("取消");
            getWindow().setBackgroundDrawableResource(R.drawable.corner);
            getWindow().setWindowAnimations(R.style.everydayTipDialog);
            setContentView(view);
            setCancelable(false);// 为false时按返回键进度条不消失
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
         switch (requestCode) {
             case MyInvolvedActivityNew.MYINVOLVED_ACTIVITY://删除数据 更新UI
                 // Only a RESULT_OK reply from the detail screen changes bigList; any other result
                 // leaves the rows as they are.
                 if (getActivity().RESULT_OK == resultCode) {
                     int position =  data.getIntExtra("position",-1);
                     bigList.remove(position);
                     myAdapter.notifyDataSetChanged();
                 }
                 break;


         }

     }

}

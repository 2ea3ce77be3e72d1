/*
 * Shows an organizer's activities as a paged list. bindData asks for page 0 and attaches the
 * adapter, and queryNextPage fetches later pages until pageIndex reaches totalPage. The
 * organizer's identity comes from static fields of HolderActivityNew2. queryData's callbacks store
 * rows in activityForms, and the adapter reads that list directly; a handler message then
 * refreshes the adapter. STATE_AFTER_REFRESH is false while a request is in flight, so page
 * requests cannot overlap.
 */
package com.brivaro.SignInActivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.activity.HolderActivityNew2;
import com.brivaro.beans.response.HolderRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.UrlConstants;
import com.library.StickHeaderListFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 主办方发起的活动列表
 */
public class HolderActivityFragment extends StickHeaderListFragment {


    /**
     * Cleared before each request and set again in both onSuccess and onFailure, so queryNextPage
     * ignores calls while a page is loading.
     */
    private boolean STATE_AFTER_REFRESH = true;
    /**
     * The next page to request. It starts at 0 and goes up only after a successful response that
     * contains an activity list.
     */
    private int pageIndex = 0;
    /**
     * Stays 0 until the first successful response, so queryNextPage does nothing before that.
     */
    private int totalPage;

    private HolderRes holderInfo = new HolderRes();
    /**
     * Null until a page arrives; getCount then reports zero rows.
     */
    private List<HolderRes.ActivityListEntity.ActivityFormsEntity> activityForms;
    /**
     * The null check adds the footer only once, however often the end of the list is reached.
     */
    private View footerLogoView;
    private HolderActivityAdapter adapter;
    private boolean isFirst = true;
    /**
     * A no-argument Handler is bound to the looper of the thread that creates the fragment, and
     * message 0 refreshes the adapter there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    public static HolderActivityFragment newInstance() {

        return new HolderActivityFragment();
    }

    /**
     * setTitle comes from the base list fragment.
     */
    public static HolderActivityFragment newInstance(String title) {

        HolderActivityFragment holderActivityFragment = new HolderActivityFragment();
        holderActivityFragment.setTitle(title);
        return holderActivityFragment;
    }

    //查询下一页数据
    @Override
    protected void queryNextPage() {
        if (STATE_AFTER_REFRESH && totalPage != 0) {
            // Example: with totalPage 3, pages 0, 1 and 2 each raise pageIndex, so it reaches 3
            // and the "no more content" toast shows instead of a fourth request.
            if (totalPage == pageIndex) {
                Ts.shortToast(getActivity(), "没有更多内容了");

                if (footerLogoView == null) {
                    footerLogoView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.footer_logo, null);
                    getScrollView().addFooterView(footerLogoView);
                }

            } else {
                // Each outcome of queryData calls stopGif: success, failure, or no network.
                HolderActivityNew2.startGif();
                queryData(pageIndex);

            }
        }
    }

    @Override
    public void bindData() {
        // The adapter keeps no copy of the data and reads activityForms directly, so it shows
        // whatever the callbacks have stored.
        queryData(pageIndex);
        setAdapter();
    }

    /**
     * 查询主办方的活动信息
     *
     * @param pageIndex 页码
     */
    private void queryData(final int pageIndex) {
        // Without a network, no request is made and the in-flight flag is left unchanged.
        if (Utils.checkNetworkConnection(getActivity())) {
            String url = UrlConstants.queryHolderInfo(HolderActivityNew2.issuerId, HolderActivityNew2.issuerType, pageIndex, HolderActivityNew2.issuerUn);
            Log.e("获取主办方活动信息", url);
            STATE_AFTER_REFRESH = false;

            ApiProvider.getHostInfo(url, new BaseCallback<HolderRes>(HolderRes.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, HolderRes response) {
                    STATE_AFTER_REFRESH = true;
                    HolderActivityNew2.stopGif();
                    if (statusCode == 200) {
                        if (response != null) {
                            String messageCode = response.getMessageCode();
                            // Only code "0578" is treated as success; any other code shows the
                            // server's message.
                            if (messageCode.equals("0578")) {
                                HolderRes.ActivityListEntity activityList = response.getActivityList();
                                if (activityList != null) {
                                    // totalPage is refreshed on each successful page, so it
                                    // follows the server's latest count.
                                    totalPage = activityList.getTotalPage();
                                    holderInfo = response;

                                    // Page 0 replaces the list and later pages append to it,
                                    // starting a new list if page 0 brought none.
                                    if (pageIndex == 0) {//如果是刷新，就把之前的内容清空并添加
                                        // Takes the response's list itself rather than a copy.
                                        activityForms = activityList.getActivityForms();
                                    } else {//如果不是第一页，那么直接添加数据
                                        if (activityForms == null) {
                                            activityForms = new ArrayList<HolderRes.ActivityListEntity.ActivityFormsEntity>();
                                        }
                                        activityForms.addAll(activityList.getActivityForms());
                                    }

                                    // The refresh goes through the handler rather than calling the
                                    // adapter directly from the callback.
                                    handler.sendEmptyMessage(0);
                                    // The outer field must be qualified because the parameter
                                    // pageIndex shadows it; the parameter never changes.
                                    HolderActivityFragment.this.pageIndex++;
                                } else {
                                    // A response without an activity list shows a placeholder and
                                    // leaves pageIndex and the rows unchanged.
                                    HolderActivityNew2.showPlaceHolder(R.mipmap.placeholder_activity, "暂无活动");

                                }
                            } else {
                                Ts.shortToast(getActivity(), response.getMessage());
                            }
                        } else {
                            Ts.shortToast(getActivity(), "暂时没有主办方信息");
                        }
                    } else {
                        Ts.shortToast(getActivity(), "暂时没有主办方信息");
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorMsg) {
                    // Failure leaves pageIndex unchanged, so the next queryNextPage asks for the
                    // same page again.
                    STATE_AFTER_REFRESH = true;
                    HolderActivityNew2.stopGif();
                    Ts.shortToast(getActivity(), "查询失败，请重新查询");
                }
            });
        } else {
            HolderActivityNew2.stopGif();
            Ts.shortToast(getActivity(), "请检查网络");
        }
    }

    private void setAdapter() {

        // Bound to the hosting activity; it must be in place before message 0 arrives, since
        // handleMessage calls it.
        adapter = new HolderActivityAdapter(getActivity());
        getScrollView().setAdapter(adapter);

    }


    private class HolderActivityAdapter extends BaseAdapter {

        private final LayoutInflater inflater;

        public HolderActivityAdapter(FragmentActivity mContext) {
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return activityForms == null ? 0 : activityForms.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null before any page arrives, and otherwise the entry at that position.
            return activityForms == null ? null : activityForms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (activityForms != null) {

                // Each call inflates a new row and replaces whatever convertView was passed in.
                convertView = inflater.inflate(R.layout.holder_activity_item, null);

                HolderRes.ActivityListEntity.ActivityFormsEntity item = activityForms.get(position);


                //顶部 创建日期
                TextView createTime = (TextView) convertView.findViewById(R.id.createtime);

                String strTime = item.getCreateTime();//活动创建时间
                String activityYear = Utils.parseDate2YY(strTime);
                String activityMonth = Utils.parseDate2MM(strTime);
                String activityDay = Utils.parseDate2DD(strTime);

                //现在时间
                String currentTime = Utils.getCurrentTime("yyyy-MM-dd");

                String currentYear = Utils.parseDate2YY(currentTime);
                String currentMonth = Utils.parseDate2MM(currentTime);
                String currentDay = Utils.parseDate2DD(currentTime);

                // The creation date is shown as "today" when it matches the current day, as month
                // and day within the current year, and with the year otherwise.
                if (currentYear.equals(activityYear)) {
                    if (currentMonth.equals(activityMonth) && currentDay.equals(activityDay)) {
                        createTime.setText("今天");
                    } else {
                        createTime.setText(activityMonth + "月" + activityDay + "日");
                    }
                } else {
                    createTime.setText(activityYear + "年" + activityMonth + "月" + activityDay + "日");
                }

                //主题 标题
                TextView tv_sub_one_title = (TextView) convertView.findViewById(R.id.tv_sub_one_title);

                tv_sub_one_title.setText(item.getActivityTitle());


                //中间 图片
                ImageView iv_image = (ImageView) convertView.findViewById(R.id.iv_image11);
                //网络请求图片，如果为空，显示占位图

                System.out.println(item.getPhotoSrc());
                // Both branches load at 600 by 300 with a center crop, so placeholder and real
                // images fill the row the same way.
                if (TextUtils.isEmpty(item.getPhotoSrc())) {

                    Picasso.with(getActivity())
                            .load(R.mipmap.placeholder)
                            .resize(600, 300)
                            .centerCrop()
                            .into(iv_image);
                } else {
                    Picasso.with(getActivity())
                            .load(item.getPhotoSrc())
                            .resize(600, 300)
                            .centerCrop()
                            .into(iv_image);
                }

                //活动的开始和结束时间，如果是一天，只显示一天，否则显示间隔

                TextView tv_sub_one_time = (TextView) convertView.findViewById(R.id.tv_sub_one_time);

                // Compares the first 10 characters of the start and end times. Both strings need
                // at least that many characters, or substring throws. A single day shows once;
                // otherwise both days are joined by "--".
                if (item.getStartTime().substring(0, 10).equals(item.getEndTime().substring(0, 10))) {
                    tv_sub_one_time.setText(item.getStartTime().substring(0, 10));

                } else {
                    tv_sub_one_time.setText(item.getStartTime().substring(0, 10) + "--" + item.getEndTime().substring(0, 10));
                }

                //活动的地点
                TextView tv_sub_one_address = (TextView) convertView.findViewById(R.id.tv_sub_one_address);
                tv_sub_one_address.setText(item.getActivityAddress());


                ImageView iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image12);
                // Statuses 1, 2 and 5 share one badge, while 3 and 4 each have their own. Any
                // other value leaves the image the layout gives.
                if (item.getActivityStatus() == 1 || item.getActivityStatus() == 2 || item.getActivityStatus() == 5) {
                    iv_image2.setImageResource(R.mipmap.signing);
                } else if (item.getActivityStatus() == 3) {
                    iv_image2.setImageResource(R.mipmap.proceeding);
                } else if (item.getActivityStatus() == 4) {
                    iv_image2.setImageResource(R.mipmap.ended);
                }

            }


            //设置侦听器
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row is looked up when the click happens, so it reflects the list as it
                    // is at that moment.
                    HolderRes.ActivityListEntity.ActivityFormsEntity oneItem = activityForms.get(position);
                    int eaiId = oneItem.getEaiId();

                    Intent intent = new Intent(getActivity(), ActivitiesActivity.class);
                    // The activity id is passed as an int extra under the key "activityid".
                    intent.putExtra("activityid", eaiId);
                    startActivity(intent);
                }
            });

            return convertView;
        }
    }
}

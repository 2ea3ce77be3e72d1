/*
 * Shows a paged, ranked list of holders from the aInfo/quertAutuserSort endpoint, with a follow
 * toggle on each row. onCreateView resets the static page counter, loads page 1, wires pull-down
 * (reload from page 1) and pull-up (next page) handlers, and registers a broadcast receiver.
 * queryData's success callback stores totalPage and advances the static pageIndex. It then either
 * builds the adapter or appends rows to the list the adapter reads through mData. Follow and
 * unfollow requests, as well as the broadcasts, change a row's isAutt flag and fan count in place
 * and redraw the list with notifyDataSetChanged.
 */
package com.brivaro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.AttentionRes.AttentionRes;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.HomeHolderRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.CircleImageView;
import com.brivaro.widget.MyDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hedgehog.ratingbar.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.apache.http.Header;

/**
 * Lists ranked holders page by page with pull-to-refresh in both directions. The follow state of
 * the last opened row is kept in step with broadcasts on the "com.brivaro.homeholderfragment" action.
 */
public class HomeHolderFragment extends Fragment{
    private LayoutAnimationController controller;
    /**
     * Stays null until a first-page response arrives with a non-null row list.
     */
    private HomeHolderAdapter adatper;
    private PullToRefreshListView pulltorefresh;
    /**
     * Set while a pull-up load is pending, so a second pull-up is ignored. It is cleared by the
     * response, by the failure callback, or by the one-second offline or end-of-list delay.
     */
    private boolean isRefreshing = false;
    /**
     * The next page to request. It is static and so shared by every instance, which is why
     * onCreateView sets it back to 1.
     */
    public static int pageIndex = 1;
    /**
     * Zero until a page loads successfully; the pull-up handler compares it against pageIndex to
     * detect the end of the list.
     */
    private int totalPage;
    private MyDialog myDialog;
    private MyBroadcastReciver receiver;
    /**
     * List position of the row last opened. The data index is one less, as used in onItemClick and
     * in the receiver.
     */
    private int clickedPosition;
    /**
     * The first page's response; later pages are appended to its model list.
     */
    private HomeHolderRes mList;
    /**
     * The rows the adapter draws. The adapter constructor sets this to the first page's model
     * list.
     */
    List<HomeHolderRes.AutSortModelsEntity> mData;
    /**
     * End-of-list footer. It is inflated and added at most once; after that it is only shown or
     * hidden.
     */
    private View footerLogoView;
    private View statusBarPlaceHolder;


    /**
     * 获取状态栏高度
     *
     */
    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the dimen does not exist, so in that case the result stays
        // 0 and no extra height is added.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_holder_fragment, container, false);

        // 主持人界面statusbar处理
        statusBarPlaceHolder = view.findViewById(R.id.statusbarPlaceHolder);
        // 4.4及以上为状态栏留出高度
        int currentapiVersion = Build.VERSION.SDK_INT;
        // On API 19 and up, the placeholder's layout height grows by the status bar height so the
        // content starts below the bar.
        if (currentapiVersion >= 19) {
            ViewGroup.LayoutParams layoutParams = statusBarPlaceHolder.getLayoutParams();
            int height = layoutParams.height;
            layoutParams.height = height + getStatusBarHeight();
            statusBarPlaceHolder.setLayoutParams(layoutParams);
        }

        // Must be assigned before queryData runs, because both its callbacks and its offline path
        // call onRefreshComplete on this view.
        pulltorefresh = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh);
        // The first load always starts at page 1, whatever an earlier instance left in the static
        // counter.
        pageIndex = 1;
        queryData(pageIndex);
        setListener();
        registReceiver();
        return view;
    }

    /**
     * If this instance already registered a receiver in an earlier onCreateView, that one is
     * removed first. This leaves at most one registered per instance, and onDestroy removes the
     * last one.
     */
    private void registReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivaro.homeholderfragment");
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new MyBroadcastReciver();
        getActivity().registerReceiver(receiver, filter);
    }

    private void setListener() {
        // BOTH enables pulling in both directions. OnRefreshListener2 below is what gives the
        // separate down and up callbacks.
        pulltorefresh.setMode(PullToRefreshBase.Mode.BOTH);
        pulltorefresh.setLayoutAnimation(Utils.getAnimationController());
        pulltorefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, so queryData replaces mList and builds a new
                // adapter. Unlike pull-up, it does not check isRefreshing.
                pageIndex = 1;
                queryData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Ignores a pull-up while the previous one is still loading.
                if (isRefreshing) {
                    return;
                } else {
                    isRefreshing = true;
                }
                if (footerLogoView != null){
                    footerLogoView.setVisibility(View.GONE);
                }

                // getLoadingLayoutProxy(false, true) selects only the bottom loading layout, so
                // these labels apply to pull-up alone.
                pulltorefresh.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
                pulltorefresh.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
                pulltorefresh.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");

                // Once every page has loaded, pageIndex points one past the last page. Example
                // with totalPage 3: loading pages 1, 2 and 3 leaves pageIndex at 4, so this branch
                // ends the refresh after one second and shows the footer instead of requesting
                // page 4. If no page has loaded yet, totalPage is 0 and pageIndex is 1, so this
                // branch is also taken.
                if (pageIndex == totalPage + 1) {
                    pulltorefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pulltorefresh.onRefreshComplete();
                            isRefreshing = false;
                            if (footerLogoView == null) {
                                // The first time, the footer is inflated and added under the list;
                                // on later calls the existing footer is only made visible again.
                                footerLogoView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_logo, null);
                                pulltorefresh.getRefreshableView().addFooterView(footerLogoView);
                            }else {
                                footerLogoView.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 1000);

                } else {
                    // queryData works from this argument, not from the static counter it
                    // increments.
                    int index = pageIndex;
                    queryData(index);
                }
            }
        });
        pulltorefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The end-of-list footer below the last entry opens nothing.
                if (mList != null && mList.getAutSortModels() != null && position - 1 >= mList.getAutSortModels().size()) {
                    return;
                }
                // onItemClick positions are one ahead of mData, so position 1 opens index 0.
                clickedPosition = position;
                Intent intent = new Intent(getActivity(), HolderActivityNew2.class);
                // Stays -1 when the row's model is missing.
                int issuerUn = -1;
                if (mList != null && mList.getAutSortModels() != null && mList.getAutSortModels().get(position - 1) != null) {
                     issuerUn = mList.getAutSortModels().get(position - 1).getEauId();
                }
                intent.putExtra("issuerId", issuerUn);
                intent.putExtra("issuerType", 2);
                intent.putExtra("issuerUn", "");
                intent.putExtra("from", "home_holder_fragment");
                startActivity(intent);
            }
        });
    }

    /**
     * The parameter hides the static field. Inside this method, pageIndex is the page that was
     * requested, while HomeHolderFragment.pageIndex is the next page to load.
     */
    private void queryData(final int pageIndex) {
        if (Utils.checkNetworkConnection(getActivity())) {
            String url = UrlConstants.getSURL() + "aInfo/quertAutuserSort" +
                    "?indexPage=" + pageIndex + "&accessToken=" + BaseApplication.getAccessToken();
            ApiProvider.getHomeHolder(url, new BaseCallback<HomeHolderRes>(HomeHolderRes.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, HomeHolderRes homeHolderRes) {
                    // The indicator is stopped and the guard cleared before the response is
                    // checked. As a result, an unusable response never leaves the list stuck in
                    // refreshing.
                    pulltorefresh.onRefreshComplete();
                    isRefreshing = false;
                    if (statusCode == 200 && homeHolderRes != null) {
                        // Only a response whose message equals "0324" is used. Any other message
                        // leaves the list, the counter and totalPage unchanged, so the next pull
                        // requests the same page again.
                        if (homeHolderRes.getMessage().equals("0324")) {
                            totalPage = homeHolderRes.getTotalPage();
                            // 下一次加载的页码
                            HomeHolderFragment.pageIndex++;
                            // Page 1 replaces mList and the adapter; any later page appends its
                            // rows to mList's model list instead.
                            if (pageIndex == 1) {
                                mList = homeHolderRes;
                                setAdapter(mList);
                            } else {
                                if (homeHolderRes.getAutSortModels() != null) {
                                    // The adapter was built on this list through mData, so
                                    // notifyDataSetChanged is enough to show the new rows.
                                    mList.getAutSortModels().addAll(homeHolderRes.getAutSortModels());
                                }
                                if (adatper != null) {
                                    adatper.notifyDataSetChanged();
                                }
                            }
                            // Tests the page just received. For example, with page 3 of 3 the
                            // footer appears as soon as the last page arrives, before the next
                            // pull-up.
                            if (totalPage == pageIndex) {
                                if (footerLogoView == null) {
                                    footerLogoView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_logo, null);
                                    pulltorefresh.getRefreshableView().addFooterView(footerLogoView);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    isRefreshing = false;
                    pulltorefresh.onRefreshComplete();
                }
            });
        } else {
            // Offline, no request is sent. After one second the indicator stops and the guard
            // clears, and pageIndex stays where it was.
            pulltorefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pulltorefresh.onRefreshComplete();
                    isRefreshing = false;
                }
            }, 1000);
        }
    }

    /**
     * With a null row list, no adapter is created and the list keeps whatever it already showed.
     */
    private void setAdapter(HomeHolderRes homeHolderRes) {
        List<HomeHolderRes.AutSortModelsEntity> autSortModels = homeHolderRes.getAutSortModels();
        if (autSortModels != null) {
            adatper = new HomeHolderAdapter(autSortModels);
            pulltorefresh.setAdapter(adatper);
        }
    }

    /**
     * Draws rows from the fragment's mData and handles each row's follow button. The fields below
     * hold the values of the row currently being drawn, copied from its model at the start of
     * getView.
     */
    private class HomeHolderAdapter extends BaseAdapter {
        public Context context = getActivity();
        private String photoSrc;
        private String holder;
        private int eauId;
        private int fanNum;
        private int activityNum;
        private int involvedNum;
        private String place;
        private int isAttention;

        public HomeHolderAdapter(List<HomeHolderRes.AutSortModelsEntity> autSortModels) {
            // Writes the outer fragment's field, so mList, the receiver and the click handlers all
            // see the list this adapter draws.
            mData = autSortModels;
        }

        /**
         * Appends to that shared list; a caller still has to call notifyDataSetChanged to redraw.
         */
        public void addData(List<HomeHolderRes.AutSortModelsEntity> autSortModels) {
            mData.addAll(autSortModels);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A row is inflated, and its ViewHolder stored as the tag, only when no view is
            // offered for reuse. Otherwise the stored holder is reused, so each view below is set
            // again on every call.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_home_holder_2, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            HomeHolderRes.AutSortModelsEntity mDataItem = null;
            if (mData != null) {
                mDataItem = mData.get(position);
            }
            if (mDataItem != null) {
                photoSrc = mDataItem.getPhotoSrc();
                holder = mDataItem.getSponsorName();
                eauId = mDataItem.getEauId();
                isAttention = mDataItem.getIsAutt();
                fanNum = mDataItem.getAuttNums();
                activityNum = mDataItem.getAcNums();
                involvedNum = mDataItem.getSchNums();
                place = mDataItem.getCityName();
            }

            // Picasso rejects an empty path, while a null path makes it show the placeholder.
            if (photoSrc != null && photoSrc.equals("")) photoSrc = null;
            Picasso.with(getActivity()).load(photoSrc)
                    .resize(Utils.dp2px(getActivity(), 100), Utils.dp2px(getActivity(), 100))
                    .centerCrop()
                    .placeholder(R.mipmap.headicon_default_square)
                    .error(R.mipmap.headicon_default_square)
                    .into(viewHolder.circleImageView);

            // 根据认证类型显示标识
            if (mDataItem.getAutType() == 1) {
                viewHolder.autType.setImageResource(R.mipmap.holder_organization);
            } else if (mDataItem.getAutType() == 2) {
                viewHolder.autType.setImageResource(R.mipmap.holder_team);
            } else {
                // Any other type clears the badge, so a recycled row does not keep the badge of
                // the row it showed before.
                viewHolder.autType.setImageDrawable(null);
            }

            viewHolder.holderName.setText(holder);

            // 代码里面设置ratingbar的半星图片
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_heart_half);
            // The half-star gets the same 21dp square that setStarImageSize gives the full images.
            if (drawable != null) {
                drawable.setBounds(0, 0, Utils.dp2px(getActivity(), 21), Utils.dp2px(getActivity(), 21));
            }
            viewHolder.ratingBar.setStarHalfDrawable(drawable);
            viewHolder.ratingBar.setStarImageSize(Utils.dp2px(getActivity(), 21));
            viewHolder.ratingBar.setStar(mDataItem.getAvgScore());


            List<String> serviceNamesEntities = mDataItem.getServiceNames();
            String tags = "";
            if (serviceNamesEntities != null) {

                // Each name is followed by two spaces. For example, ["A", "B"] becomes "A  B  ",
                // and a null list shows an empty string.
                for (String name : serviceNamesEntities) {
                    tags = tags + name+"  ";
                }
            }
            // The view bound as address shows the joined service names.
            viewHolder.address.setText(tags);

            if (mData.get(position).getIsAutt() == 0) {
                viewHolder.button.setImageResource(R.mipmap.home_holder_fragment_attention);
            } else if (mData.get(position).getIsAutt() == 1) {
                viewHolder.button.setImageResource(R.mipmap.home_fagment_holder_attentioned);
            }

            // This final copy is what the callbacks use. From here on, it also hides the adapter's
            // String field named holder within this method.
            final ViewHolder holder = viewHolder;
            viewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When not logged in, nothing is sent and LoginActivity opens. When logged in,
                    // isAutt 0 sends the follow request right away, and isAutt 1 first asks for
                    // confirmation in MyDialog.
                    if (BaseApplication.isLogin()) {
                        if (mData.get(position).getIsAutt() == 0) {
                            String url = UrlConstants.getSURL() + "attention/attentionUserAuthentication" +
                                    "?accessToken=" + BaseApplication.getAccessToken() + "&euaId=" + mData.get(position).getEauId();
                            ApiProvider.addOrganizationAttention(url, new BaseCallback<AttentionRes>(AttentionRes.class) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
                                    if (statusCode == 200 && attentionRes != null) {
                                        // The server's message is toasted for every 200 response,
                                        // whatever its code.
                                        Ts.shortToast(getActivity(), attentionRes.getMessage());
                                        // On "0027" the icon changes at once and the model gets
                                        // isAutt 1 plus one fan, for example 12 becomes 13.
                                        // notifyDataSetChanged then redraws the fan count. On
                                        // "0023" the login flag is cleared in memory and in
                                        // preferences, and LoginActivity opens.
                                        if (attentionRes.getMessageCode().equals("0027")) {
                                            holder.button.setImageResource(R.mipmap.home_fagment_holder_attentioned);
                                            mData.get(position).setAuttNums(mData.get(position).getAuttNums() + 1);
                                            mData.get(position).setIsAutt(1);
                                            adatper.notifyDataSetChanged();
                                        } else if (attentionRes.getMessageCode().equals("0023")) {
                                            BaseApplication.getInstance().setIsLogin(false);
                                            BaseApplication.getInstance().getEditor().putBoolean("isLogin", false).commit();
                                            startActivity(new Intent(getActivity(),LoginActivity.class));
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String msg) {
                                    Ts.shortToast(getActivity(), "操作失败，请重新尝试!");
                                }
                            });
                        } else if (mData.get(position).getIsAutt() == 1) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.textview, null);
                            TextView textv_content = (TextView) view.findViewById(R.id.textv_content);
                            textv_content.setText("确定不再关注TA吗?");

                            // The confirm listener sends the removal only when the network is
                            // connected, and it dismisses the dialog in every case.
                            myDialog = new MyDialog(getActivity(), "提示", view, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String url = UrlConstants.getSURL() + "attention/removeUserAuthentication" +
                                            "?accessToken=" + BaseApplication.getAccessToken() + "&euaId=" + mData.get(position).getEauId();
                                    if (Utils.checkNetworkConnection(getActivity())) {
                                        ApiProvider.cancelOrganizationAttention(url, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
                                                if (statusCode == 200 && getCheckCodeQ != null) {
                                                    // Mirrors the follow case: isAutt becomes 0 and the
                                                    // row loses one fan. Here the server message is
                                                    // toasted only on "0027".
                                                    if (getCheckCodeQ.getMessageCode().equals("0027")) {
                                                        Ts.shortToast(getActivity(), getCheckCodeQ.getMessage());
                                                        holder.button.setImageResource(R.mipmap.home_holder_fragment_attention);
                                                        mData.get(position).setAuttNums(mData.get(position).getAuttNums() - 1);
                                                        mData.get(position).setIsAutt(0);
                                                        adatper.notifyDataSetChanged();

                                                    } else if (getCheckCodeQ.getMessageCode().equals("0023")) {
                                                        BaseApplication.getInstance().setIsLogin(false);
                                                        BaseApplication.getInstance().getEditor().putBoolean("isLogin", false).commit();
                                                        startActivity(new Intent(getActivity(),LoginActivity.class));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, String msg) {
                                                Ts.shortToast(getActivity(), "操作失败，请重新尝试!");
                                            }
                                        });
                                    }
                                    myDialog.dismiss();
                                }
                            });
                            myDialog.show();
                        }
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });

            // These counts come from the fields read at the top of getView, so after a follow
            // change the redraw shows the updated fan number.
            viewHolder.fans.setText("粉丝：" + fanNum);
            viewHolder.activity.setText("活动：" + activityNum);
            viewHolder.involver.setText("参与者：" + involvedNum);
            viewHolder.content.setText(mDataItem.getSponsorSyn());
            return convertView;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that registReceiver registered for this instance.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Keeps the last opened row in step with a follow change made on the screen it opened. "add"
     * sets isAutt to 1 and adds a fan, "minus" sets it to 0 and removes one, and any other or
     * missing extra does nothing. It acts on clickedPosition - 1, the data index of the row opened
     * in onItemClick.
     */
    private class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.brivaro.homeholderfragment")) {
                String addOrMinus = intent.getStringExtra("addOrMinus");
                if (addOrMinus != null) {
                    if (addOrMinus.equals("add")) {
                        Log.e("TAG","add");
                        mData.get(clickedPosition - 1).setAuttNums(mData.get(clickedPosition - 1).getAuttNums() + 1);
                        mData.get(clickedPosition - 1).setIsAutt(1);
                        adatper.notifyDataSetChanged();
                    } else if (addOrMinus.equals("minus")) {
                        Log.e("TAG","minus");
                        mData.get(clickedPosition - 1).setAuttNums(mData.get(clickedPosition - 1).getAuttNums() - 1);
                        mData.get(clickedPosition - 1).setIsAutt(0);
                        adatper.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Holds one row's views. ButterKnife.bind fills them through
     * HomeHolderFragment$ViewHolder$$ViewBinder, so every id listed here must exist in
     * item_home_holder_2.
     */
    class ViewHolder{
            @Bind(R.id.autType)
            ImageView autType;
            @Bind(R.id.cardView)
            CardView cardView;
            @Bind(R.id.circleImageView)
            CircleImageView circleImageView;
            @Bind(R.id.holderName)
            TextView holderName;
            @Bind(R.id.ratingBar)
            RatingBar ratingBar;
            @Bind(R.id.address)
            TextView address;
            @Bind(R.id.button)
            ImageView button;
            @Bind(R.id.fans)
            TextView fans;
            @Bind(R.id.activity)
            TextView activity;
            @Bind(R.id.involver)
            TextView involver;
            @Bind(R.id.content)
            TextView content;
            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
}

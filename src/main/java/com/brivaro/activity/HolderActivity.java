/*
 * Shows a sponsor's header (logo, name, synopsis, follow icon) and a paged list of its activities,
 * fetched with the id, type and name passed in the starting Intent. onCreate reads those extras,
 * starts the loading GIF, wires listeners and runs queryData. Each accepted response stores the
 * profile, replaces or appends the activity list, and posts to the handler so that setAdapter
 * runs. Pull-down resets to page 0 and pull-up advances one page until totalPage, with failures
 * stepping the page back. The follow icon and holderInfo's type (0 not followed, 1 followed) are
 * flipped together by the add and remove requests.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.AttentionRes.AttentionRes;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.HolderRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.MyDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HolderActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.ptrListview)
    PullToRefreshListView ptrListview;

    private HolderAdapter adapter;
    private int issuerId;
    private int issuerType;
    private String issuerUn;
    /**
     * Zero-based page sent to queryHolderInfo: pull-up raises it, endFailedQuery lowers it again,
     * and pull-down sets it back to 0.
     */
    private int pageIndex = 0;
    /**
     * Latest accepted response; its type field decides whether a click on the follow icon adds or
     * removes.
     */
    private HolderRes holderInfo;
    /**
     * Page count from the last response; it stays 0 until a response arrives, so an earlier
     * pull-up takes the last-page branch.
     */
    private int totalPage;
    private MyDialog myDialog;
    private String url;
    private CheckBox checkBox;
    /**
     * Shared list that the adapter reads directly; later pages are appended into this same
     * instance, so it must be set before the adapter exists.
     */
    private List<HolderRes.ActivityListEntity.ActivityFormsEntity> activityForms;
    private GifDrawable gifDrawable;
    @Bind(R.id.gifImageview)
    GifImageView gifImageview;
    /**
     * Stays true until setAdapter has built the header once, and also chooses between replacing
     * and appending in queryData.
     */
    private boolean isFirst = true;
    private ImageView attentionImageView;
    private TextView tvIntroduction;
    /**
     * Created in a field initializer on the main thread, so a message sent from a response
     * callback makes setAdapter run on that thread's next loop pass.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setAdapter();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 顶部状态栏颜色
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_holder);
        // Binding must come before initData, which reads gifImageview, and the listeners are set
        // before the first query.
        ButterKnife.bind(this);
        initData();
        setListener();
        queryData();
    }

    /**
     * 展开或收起主办方简介
     * @param buttonView  The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked lets the synopsis use as many lines as it needs; unchecked cuts it to 5 lines
        // ending in an ellipsis.
        if (isChecked) {
            tvIntroduction.setEllipsize(null);
            tvIntroduction.setSingleLine(false);
        } else {
            tvIntroduction.setLines(5);
            tvIntroduction.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * 查询承办方信息及承办活动
     */
    private void queryData() {
        if (Utils.checkNetworkConnection(HolderActivity.this)) {
            String url = UrlConstants.queryHolderInfo(issuerId, issuerType, pageIndex, issuerUn);
            Log.e("获取主办方信息", url);
            ApiProvider.getHostInfo(url, new BaseCallback<HolderRes>(HolderRes.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, HolderRes holderRes) {
                    // onDestroy unbinds the views, so a response arriving after the activity is
                    // gone is dropped here.
                    if (gifImageview == null) {
                        return;
                    }
                    gifDrawable.stop();
                    gifImageview.setVisibility(View.GONE);
                    if (statusCode == 200 && holderRes != null) {
                        // Only message code "0578" counts as success; any other code shows the
                        // server's message and steps the page back.
                        if (holderRes.getMessageCode().equals("0578")) {
                            HolderRes.ActivityListEntity activityList = holderRes.getActivityList();
                            // With no activity list, nothing is done beyond hiding the GIF.
                            if (activityList != null) {
                                totalPage = activityList.getTotalPage();
                                holderInfo = holderRes;
                                // After a pull-down, isFirst is already false, so page 0 is
                                // appended into the list that was just cleared.
                                if (isFirst) {
                                    activityForms = activityList.getActivityForms();
                                } else {
                                    activityForms.addAll(activityList.getActivityForms());
                                }
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            Ts.shortToast(HolderActivity.this, holderRes.getMessage());
                            endFailedQuery();
                        }
                    } else {
                        Ts.shortToast(HolderActivity.this, "暂时没有主办方信息");
                        endFailedQuery();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    if (gifImageview == null) {
                        return;
                    }
                    gifDrawable.stop();
                    gifImageview.setVisibility(View.GONE);
                    Ts.shortToast(HolderActivity.this, "查询失败，请重新查询");
                    endFailedQuery();
                }
            });
        } else {
            gifDrawable.stop();
            gifImageview.setVisibility(View.GONE);
            Ts.shortToast(HolderActivity.this, "请检查网络");
        }
    }

    private void endFailedQuery() {
        // Undoes the pull-up increment so the same page is asked for again: with pageIndex 2 a
        // failure leaves 1, and the next pull-up requests 2 again. The value never drops below 0.
        if (pageIndex > 0) {
            pageIndex--;
        }
        ptrListview.onRefreshComplete();
    }

    private void setAdapter() {
        // The header is added before setAdapter, the order ListView has long required for header
        // views.
        if (isFirst) {
            LinearLayout headView = (LinearLayout) getLayoutInflater().inflate(R.layout.head_view_holderactivity, null);
            // 创建一个Transformation对象，对会加载的图片进行圆角处理
            Transformation transformation = new RoundedTransformationBuilder()
                    .borderColor(getResources().getColor(R.color.grayC))
                    .borderWidthDp(0.5f)
                    .cornerRadiusDp(6)
                    .build();
            // 100dp converted to pixels gives the square size of the logo.
            int pX = Utils.dp2px(HolderActivity.this, 100);
            Picasso.with(HolderActivity.this).load(holderInfo.getLogoSrc())
                    .resize(pX, pX)
                    .transform(transformation)
                    .into(((ImageView) headView.findViewById(R.id.icon)));
            attentionImageView = ((ImageView) headView.findViewById(R.id.attention));
            // Any type other than 0 or 1 leaves the icon from the layout.
            if (holderInfo.getType() == 0) {
                attentionImageView.setImageResource(R.mipmap.holder_attention);
            } else if (holderInfo.getType() == 1) {
                attentionImageView.setImageResource(R.mipmap.holder_attentioned);
            }
            setAttentionListener(attentionImageView);
            TextView name = ((TextView) headView.findViewById(R.id.platform));
            name.setText(holderInfo.getSponsorName());
            tvIntroduction = (TextView) headView.findViewById(R.id.tv_introduction);
            tvIntroduction.setText(holderInfo.getSponsorSyn());
            checkBox = (CheckBox) headView.findViewById(R.id.expand_shrink);
            checkBox.setOnCheckedChangeListener(this);
            ListView refreshableView = ptrListview.getRefreshableView();
            refreshableView.addHeaderView(headView);
            refreshableView.setDivider(null);
            adapter = new HolderAdapter();
            ptrListview.setAdapter(adapter);
            isFirst = false;
        } else {
            adapter.notifyDataSetChanged();
            // Only later loads end the pull gesture; the first load is not started by a pull.
            ptrListview.onRefreshComplete();
        }
    }

    /**
     * 设置关注事件
     * @param imageview
     */
    private void setAttentionListener(ImageView imageview) {
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request URL goes into the shared url field, which AddAttention reads, so it
                // must be built first.
                if (holderInfo.getType() == 0) {
                    url = UrlConstants.getSURL() + "attention/attentionUserAuthentication?" +
                            "accessToken=" + BaseApplication.getAccessToken() ;
                    //用户id
                    url+="&euaId=" + HolderActivity.this.issuerId;
                    AddAttention();
                } else if (holderInfo.getType() == 1) {
                    CancelAttention();
                }
            }
        });
    }

    /**
     * 去关注主办方
     */

    private void AddAttention() {
        // Sends the add request to the url the click handler built.
        ApiProvider.addOrganizationAttention(url, new BaseCallback<AttentionRes>(AttentionRes.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
                if (statusCode == 200 && attentionRes != null) {
                    Ts.shortToast(HolderActivity.this, attentionRes.getMessage());
                    // The message is shown for any response, but the icon and type switch only on
                    // code 0027.
                    if (attentionRes.getMessageCode().equals("0027")) {
                        attentionImageView.setImageResource(R.mipmap.holder_attentioned);
                        // Type 1 makes the next click on the icon open the remove dialog.
                        holderInfo.setType(1);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(HolderActivity.this, "服务器内部错误!");
            }
        });
    }

    /**
     * 取消关注
     */
    private void CancelAttention() {
        // Opens a confirmation dialog; confirming builds the remove URL, sends the request if
        // online, and dismisses the dialog whether or not a request was sent.
        View contentView = LayoutInflater.from(this).inflate(R.layout.textview, null);
        TextView tv = ((TextView) contentView.findViewById(R.id.textv_content));
        tv.setText("确定不再关注TA吗?");
        myDialog = new MyDialog(this, "提示", contentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 url = UrlConstants.getSURL() + "attention/removeUserAuthentication?" +
                        "accessToken=" + BaseApplication.getAccessToken();
                url+="&euaId=" + issuerId;
                if (Utils.checkNetworkConnection(HolderActivity.this)) {
                    ApiProvider.cancelOrganizationAttention(url, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
                            if (statusCode == 200 && getCheckCodeQ != null) {
                                // Only code 0027 shows a message and sets type back to 0; other
                                // codes change nothing.
                                if (getCheckCodeQ.getMessageCode().equals("0027")) {
                                    Ts.shortToast(HolderActivity.this, getCheckCodeQ.getMessage());
                                    attentionImageView.setImageResource(R.mipmap.holder_attention);
                                    holderInfo.setType(0);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String msg) {
                            Ts.shortToast(HolderActivity.this, "服务器内部错误!");
                        }
                    });
                } else {
                    Ts.shortToast(HolderActivity.this, "请检查网络!");
                }
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    private void initData() {
        Intent intent = getIntent();
        // Each int extra is -1 when absent, and that value goes into the query URL unchanged.
        issuerId = intent.getIntExtra("issuerId", -1);
        issuerType = intent.getIntExtra("issuerType", -1);
        issuerUn = intent.getStringExtra("issuerUn");
        // The cast requires the layout's image to be a GifDrawable; it animates until a response
        // or a failure stops it.
        gifDrawable = (GifDrawable) gifImageview.getDrawable();
        gifDrawable.start();
    }

    private void setListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ptrListview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("OnItemClickListener", " position : " + position);

                // 列表前有两个头部视图
                if (position < 2) {
                    return;
                }
                HolderRes.ActivityListEntity.ActivityFormsEntity oneItem = activityForms.get(position - 2);
                int eaiId = oneItem.getEaiId();
                Intent intent = new Intent(HolderActivity.this, ActivitiesActivity.class);
                intent.putExtra("activityid", eaiId);
                startActivity(intent);
            }
        });
        ptrListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the shared list before the reload leaves the rows empty while page 0
                // loads.
                if (activityForms != null) {
                    activityForms.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                pageIndex = 0;
                queryData();
                gifImageview.setVisibility(View.VISIBLE);
                gifDrawable.start();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                gifImageview.setVisibility(View.VISIBLE);
                gifDrawable.start();
                // The page is raised before the comparison: with totalPage 3 and pageIndex 2, a
                // pull-up makes it 3, which is not below 3, so the last-page branch runs.
                pageIndex++;
                if (pageIndex < totalPage) {
                    queryData();
                } else {
                    Ts.shortToast(HolderActivity.this, "已经是最后一页");
                    // The pull indicator is released only after 1000 ms.
                    ptrListview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrListview.onRefreshComplete();
                        }
                    }, 1000);
                    gifDrawable.stop();
                    gifImageview.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recycle frees the GIF's frame memory, and unbind nulls the views that late callbacks
        // check.
        gifDrawable.recycle();
        ButterKnife.unbind(this);
    }

    /**
     * Rows come straight from activityForms; header views are not counted in getCount.
     */
    private class HolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return activityForms.size();
        }

        @Override
        public Object getItem(int position) {
            return activityForms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.holder_item, null);

            HolderRes.ActivityListEntity.ActivityFormsEntity item = activityForms.get(position);


            TextView tv_sub_one_title = (TextView) itemLayout.findViewById(R.id.tv_sub_one_title);
            tv_sub_one_title.setText(item.getActivityTitle());

            ImageView iv_image = (ImageView) itemLayout.findViewById(R.id.iv_image11);
            System.out.println(item.getPhotoSrc());
            // A null or empty photo URL loads the placeholder instead; both images are cropped to
            // fill 600 by 300 pixels.
            if (TextUtils.isEmpty(item.getPhotoSrc())) {
                Picasso.with(HolderActivity.this).load(R.mipmap.placeholder)
                        .resize(600, 300)
                        .centerCrop()
                        .into(iv_image);
            } else {
                Picasso.with(HolderActivity.this).load(item.getPhotoSrc())
                        .resize(600, 300)
                        .centerCrop()
                        .into(iv_image);
            }


            TextView tv_sub_one_time = (TextView) itemLayout.findViewById(R.id.tv_sub_one_time);
            // Start and end are compared by their first 10 characters; equal values show one date,
            // otherwise "start--end". Either string shorter than 10 characters makes substring
            // throw StringIndexOutOfBoundsException.
            if (item.getStartTime().substring(0, 10).equals(item.getEndTime().substring(0, 10))) {
                tv_sub_one_time.setText(item.getStartTime().substring(0, 10));
            } else {
                tv_sub_one_time.setText(item.getStartTime().substring(0, 10) +
                        "--" + item.getEndTime().substring(0, 10));
            }


            TextView tv_sub_one_address = (TextView) itemLayout.findViewById(R.id.tv_sub_one_address);
            tv_sub_one_address.setText(item.getActivityAddress());

            ImageView iv_image2 = (ImageView) itemLayout.findViewById(R.id.iv_image12);
            // Status 1, 2 or 5 shows the signing image, 3 proceeding and 4 ended; any other status
            // keeps the layout's image.
            if (item.getActivityStatus() == 1 || item.getActivityStatus() == 2
                    || item.getActivityStatus() == 5) {
                iv_image2.setImageResource(R.mipmap.signing);
            } else if (item.getActivityStatus() == 3) {
                iv_image2.setImageResource(R.mipmap.proceeding);
            } else if (item.getActivityStatus() == 4) {
                iv_image2.setImageResource(R.mipmap.ended);
            }
            return itemLayout;
        }

    }
}

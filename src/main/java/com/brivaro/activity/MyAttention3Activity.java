/*
 * Shows a paged, pull-to-refresh list of followed users. By default it is the signed-in user's own
 * list; when the "Num" extra is 1 it is the list of the user named by the "username1" extra.
 * initData builds the request url from a page index and the access token. loadData fetches one
 * page through ApiProvider and hands the rows to the handler, which either replaces the list (what
 * 1) or appends to it (what 2) and then notifies the adapter. Each row's button adds or cancels a
 * follow depending on the entry's type, and a successful change reloads page 0. The fields
 * indexPage, totalPage and url are shared state that the refresh listeners, row clicks and
 * response callbacks all rewrite.
 */
package com.brivaro.activity;

import android.net.Uri;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.CommonAdapter;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.Tools.ViewHolder;
import com.brivaro.beans.request.AttentionR;
import com.brivaro.beans.response.AttentionRes.AttentionRes;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.MessageList.MyAttentionQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.MyDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 我得关注
 */
public class MyAttention3Activity extends BaseActivity implements AdapterView.OnItemClickListener {
    private PullToRefreshListView lv_myAttention;
    private MyAttentionQ myAttention;
    private ArrayList<MyAttentionQ.ResultUserAttentionsEntity> myAttentions;
    /**
     * Zero-based page number appended to the url. It is incremented on pull-up and decremented
     * again when a load-more request fails, so the next pull-up retries the same page.
     */
    private long indexPage;
    /**
     * Both base queries end in "indexPage=" so the page number can be appended directly; urlTaInfo
     * also needs the "username" and "accessToken" parameters added after it.
     */
    private String urlMyInfo = UrlConstants.getSURL() + "attention/queryAttentionInfo?attentionType=1&indexPage=";
    private String urlTaInfo = UrlConstants.getSURL() + "attention/queryUserAttentionInfo?attentionType=1&indexPage=";
    /**
     * Page count from the last successful response. It starts at 1 in initData, so pull-up
     * requests nothing until a response reports more pages.
     */
    private long totalPage;
    /**
     * Last built request url. Row click handlers rebuild it for page 0 so that the reload after a
     * follow change starts from the first page.
     */
    private String url;
    private CommonAdapter adapter;
    private long currentPage;
    /**
     * Created during construction, so it runs on the activity's looper; list mutation and
     * notifyDataSetChanged happen there whichever thread delivers the response. msg.obj must be
     * the result list. what 1 replaces the list, 2 appends, and any other value changes nothing
     * but still notifies.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ArrayList<MyAttentionQ.ResultUserAttentionsEntity> result = (ArrayList<MyAttentionQ.ResultUserAttentionsEntity>) msg.obj;
            switch (msg.what) {
                case 1:
                    lv_myAttention.onRefreshComplete();
                    // Clearing first makes a first load or refresh replace the old rows instead of
                    // duplicating them.
                    myAttentions.clear();
                    myAttentions.addAll(result);
                    break;
                case 2:
                    lv_myAttention.onRefreshComplete();
                    myAttentions.addAll(result);
                    break;
                default:
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    };
    private String attentionName;
    private MyDialog myDialog;
    private TextView tv_empty_attention;
    private GifImageView gifImageView;
    private GifDrawable drawable;
    private LinearLayout ll_empty_placeholder;
    private RelativeLayout relative_empty_attention;
    private String accessToken;

    /**
     * FIRSTLOAD and REFRESH share the value 1, so both go through the handler's replace branch.
     * LOADMORE (2) appends, and it is the only kind whose page index is rolled back on failure.
     */
    private int FIRSTLOAD = 1;
    private int REFRESH = 1;
    private int LOADMORE = 2;

    /**
     * Must run before loadData and before the adapter is built, because it creates myAttentions
     * and the first url. Example: the own list with token T gives urlMyInfo + "0&accessToken=T".
     */
    private void initData() {
        indexPage = 0;
        if(getIntent().getIntExtra("Num",0)==1){
            TextView title = (TextView) findViewById(R.id.title);
            title.setText("TA的关注");
            accessToken = BaseApplication.getInstance().getAccessToken();
            // The username extra is percent-encoded with Uri.encode so spaces or non-ASCII
            // characters cannot break the query string.
            url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
        }else{
            accessToken = BaseApplication.getInstance().getAccessToken();
            url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
        }
        totalPage = 1;
        myAttentions = new ArrayList<MyAttentionQ.ResultUserAttentionsEntity>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_myattention);
        ActivityBack.getInstance(this);
        initView();
        // initView has to run first, because it reads this drawable from the GIF view.
        drawable.start();
        initData();
        // The request is asynchronous; rows appear only once the handler receives the result and
        // notifies the adapter built below.
        loadData(FIRSTLOAD, url);
        adapter = new CommonAdapter<MyAttentionQ.ResultUserAttentionsEntity>(this, myAttentions, R.layout.listitem_myattention2) {
            @Override
            public void convert(final ViewHolder vHolder, final MyAttentionQ.ResultUserAttentionsEntity item) {
                attentionName = item.getUsername();
                if(item.getSignature()!=null&&!item.getSignature().equals("")){
                    vHolder.setText(R.id.attention_sign,String.valueOf(item.getSignature()));
                }else{
                    vHolder.setText(R.id.attention_sign,"暂无签名");
                }
                if(item.getSex()==0){
                    vHolder.setImageResource(R.id.img_sex_attention, R.mipmap.sex_female);
                }else{
                    vHolder.setImageResource(R.id.img_sex_attention, R.mipmap.sex_male);
                }
                Transformation transformation1 = new RoundedTransformationBuilder()
                        .cornerRadiusDp(6)
                        .build();
                // The avatar is resized to a 100dp square in pixels and cropped with 6dp rounded
                // corners. An empty headSrc string is passed to Picasso as null, so the
                // placeholder image is shown.
                int dp = Utils.dp2px(MyAttention3Activity.this, 100);
                Object pic = item.getHeadSrc();
                Picasso.with(MyAttention3Activity.this)
                        .load(String.valueOf(pic).equals("") ? null : String.valueOf(pic))
                        .placeholder(R.mipmap.headicon_default_square)
                        .centerCrop()
                        .resize(dp, dp)
                        .transform(transformation1)
                        .into((RoundedImageView) vHolder.getView(R.id.img_user_pic));
                vHolder.setText(R.id.attention_name, item.getNickname());
                // Types 2 and 5 cancel the follow after a confirmation dialog, types 3 and 4 add a
                // follow, and type 1 hides the button. The image is set on img_attention while the
                // click listener is attached to img_state.
                if (item.getType() == 2) {
                    vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_noticed);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resetting to page 0 before the request means the reload triggered on
                            // success fetches the whole list from the start.
                            indexPage = 0;
                            if(getIntent().getIntExtra("Num",0)==1){
                                url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
                            }else{
                                url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
                            }
                            CancelAttention(item);
                        }
                    });
                } else if (item.getType() == 5) {
                    vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_notice_eachother);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            indexPage = 0;
                            if(getIntent().getIntExtra("Num",0)==1){
                                url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
                            }else{
                                url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
                            }
                            CancelAttention(item);
                        }
                    });
                } else if (item.getType() == 4) {
                    vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_tonotice);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            indexPage = 0;
                            if(getIntent().getIntExtra("Num",0)==1){
                                url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
                            }else{
                                url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
                            }
                            AddAttention(vHolder, item);
                        }
                    });
                } else if (item.getType() == 1) {
                    vHolder.hideView(R.id.img_attention);
                } else if (item.getType() == 3) {
                    vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_tonotice);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            indexPage = 0;
                            if(getIntent().getIntExtra("Num",0)==1){
                                url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
                            }else{
                                url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
                            }
                            AddAttention(vHolder, item);
                        }
                    });
                }
            }
        };
        lv_myAttention.setAdapter(adapter);
        lv_myAttention.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 0 and uses REFRESH, so the handler replaces
                // the current rows.
                indexPage = 0;
                if(getIntent().getIntExtra("Num",0)==1){
                    url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
                }else{
                    url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
                }
                gifImageView.setVisibility(View.VISIBLE);
                drawable.start();
                loadData(REFRESH, url);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with totalPage 3 and indexPage 0, pull-ups load page 1 and then page 2.
                // A third pull makes indexPage 3, which fails the check, so only the indicator is
                // dismissed.
                indexPage++;
                if (indexPage < totalPage) {
                    if(getIntent().getIntExtra("Num",0)==1){
                        url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
                    }else{
                        url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
                    }
                    gifImageView.setVisibility(View.VISIBLE);
                    drawable.start();
                    loadData(LOADMORE, url);
                } else {
                    // Nothing is loaded in this branch; the footer indicator is closed after 1000
                    // ms.
                    lv_myAttention.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv_myAttention.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        // Starts with pull-down only; loadData switches to BOTH once a response reports more than
        // one page.
        lv_myAttention.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_myAttention.setOnItemClickListener(this);
    }

    /**
     * The GIF drawable is taken from the layout's image view, so that view must hold a GifDrawable
     * or the cast fails.
     */
    private void initView() {
        relative_empty_attention = (RelativeLayout) findViewById(R.id.relative_empty_attention);
        ll_empty_placeholder = (LinearLayout) findViewById(R.id.placeholder);
        tv_empty_attention = (TextView) findViewById(R.id.tv_empty_attention);
        lv_myAttention = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
        gifImageView = (GifImageView) findViewById(R.id.gifImageview);
        drawable = (GifDrawable) gifImageView.getDrawable();
    }

    /**
     * Sends the username and euiId with the current token. A toast shows the server message
     * whenever a body arrives, but the list reloads only when messageCode is "0026". Any failure
     * shows a generic server-error toast.
     */
    private void AddAttention(final ViewHolder vHolder, final MyAttentionQ.ResultUserAttentionsEntity item) {
        int euiId = item.getEuiId();
        String username = item.getUsername();
        AttentionR attentionRAdd = new AttentionR(BaseApplication.getInstance().getAccessToken(), username, euiId);
        ApiProvider.myPayAttention(attentionRAdd, new BaseCallback<AttentionRes>(AttentionRes.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
                if (statusCode == 200) {
                    if (attentionRes != null) {
                        Ts.shortToast(MyAttention3Activity.this, attentionRes.getMessage());
                        if (attentionRes.getMessageCode().equals("0026")) {
                            loadData(REFRESH, url);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(MyAttention3Activity.this, "服务器内部错误!");
            }
        });
    }

    /**
     * Asks for confirmation first. If the username is empty or there is no network, confirming
     * only closes the dialog. Otherwise the cancel request is sent and the dialog closes without
     * waiting for the response.
     */
    private void CancelAttention(MyAttentionQ.ResultUserAttentionsEntity item) {
        final MyAttentionQ.ResultUserAttentionsEntity RUA = item;
        View v1 = LayoutInflater.from(this).inflate(R.layout.textview, null);
        TextView tv = (TextView) v1.findViewById(R.id.textv_content);
        tv.setText("确定不再关注TA吗?");
        myDialog = new MyDialog(MyAttention3Activity.this, "提示", v1,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(RUA.getUsername())) {
                            String token = BaseApplication.getInstance().getAccessToken();
                            String username = RUA.getUsername();
                            AttentionR aR = new AttentionR(token, username);
                            if (Utils.checkNetworkConnection(MyAttention3Activity.this)) {
                                ApiProvider.cancelAttention(aR, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
                                                if (statusCode == 200) {
                                                    if (getCheckCodeQ != null) {
                                                        // Only messageCode "0025" produces a toast and a
                                                        // reload; other codes pass silently.
                                                        if (getCheckCodeQ.getMessageCode().equals("0025")) {
                                                            Ts.shortToast(MyAttention3Activity.this, getCheckCodeQ.getMessage());
                                                            loadData(REFRESH, url);
                                                        }
                                                    }
                                                }
                                            }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String msg) {
                                        Ts.shortToast(MyAttention3Activity.this, "服务器内部错误!");
                                    }
                                });
                            }
                        }
                        myDialog.dismiss();
                    }
                });
        myDialog.show();
    }

    /**
     * `what` travels to the handler as the message type and decides replace or append. The url
     * parameter shadows the field, so callers pass whichever url they just built.
     */
    private void loadData(final int what, String url) {
        tv_empty_attention.setVisibility(View.GONE);
        // Offline path: no request is made, the loading GIF is hidden, the empty text is shown,
        // and a load-more page index is rolled back.
        if (!Utils.checkNetworkConnection(MyAttention3Activity.this)) {
            drawable.stop();
            gifImageView.setVisibility(View.GONE);
            tv_empty_attention.setVisibility(View.VISIBLE);
            if (what == LOADMORE) indexPage--;
            // Posted so that onRefreshComplete runs after the current refresh callback has
            // returned.
            lv_myAttention.post(new Runnable() {
                @Override
                public void run() {
                    lv_myAttention.onRefreshComplete();
                }
            });
        } else {
            ApiProvider.GETMyAttention(url, new BaseCallback<MyAttentionQ>(MyAttentionQ.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, MyAttentionQ myAttentionQ) {
                    drawable.stop();
                    gifImageView.setVisibility(View.GONE);
                    lv_myAttention.onRefreshComplete();
                    if (statusCode == 200 && null != myAttentionQ) {
                        // A page is accepted only when both the message text and the code "0034"
                        // match; anything else takes the failed-query branch.
                        if (myAttentionQ.getMessage().equals("关注人信息") && myAttentionQ.getMessageCode().equals("0034")) {
                            // A null result list shows the placeholder but leaves the existing
                            // rows and totalPage untouched.
                            if (myAttentionQ.getResultUserAttentions() == null) {
                                ll_empty_placeholder.setVisibility(View.VISIBLE);
                            } else {
                                totalPage = myAttentionQ.getTotalPage();
                                // The mode is widened to BOTH here and never narrowed back in this
                                // class.
                                if (totalPage > 1) {
                                    lv_myAttention.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                                relative_empty_attention.setVisibility(View.GONE);
                                tv_empty_attention.setVisibility(View.GONE);
                                myAttention = myAttentionQ;
                                Message msg = handler.obtainMessage();
                                msg.what = what;
                                msg.obj = myAttention.getResultUserAttentions();
                                if (msg.obj != null) {
                                    handler.sendMessage(msg);
                                }
                            }
                        } else {
                            Ts.shortToast(MyAttention3Activity.this, "查询失败，请重试");
                            // Rolling back keeps indexPage pointing at the last page actually
                            // loaded.
                            if (what == LOADMORE) indexPage--;
                            tv_empty_attention.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Ts.shortToast(MyAttention3Activity.this, "请求失败,请重试!");
                        if (what == LOADMORE) indexPage--;
                        tv_empty_attention.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    drawable.stop();
                    gifImageView.setVisibility(View.GONE);
                    lv_myAttention.onRefreshComplete();
                    if (what == LOADMORE) indexPage--;
                    Ts.shortToast(MyAttention3Activity.this, "查询失败，请重试!");
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position counts the pull-to-refresh header row, so the entry is myAttentions
        // at position - 1. Type 1 opens PersonalCenterActivityNoAnimation with no extras. Any
        // other type opens TaCenterActivityNoAnimation with the username, nickname and type 1.
        // finish comes first, so this screen leaves the back stack.
        if (myAttentions.get(position - 1).getType() == 1) {
            Intent intent = new Intent(this, PersonalCenterActivityNoAnimation.class);
            finish();
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TaCenterActivityNoAnimation.class);
            intent.putExtra("username", myAttentions.get(position - 1).getUsername());
            intent.putExtra("type", 1);
            intent.putExtra("nickname", myAttentions.get(position - 1).getNickname());
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the GIF's native bitmap memory; the drawable must not be started again after
        // this.
        drawable.recycle();
    }
}

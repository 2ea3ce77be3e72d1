/*
 * Shows a paged, pull-to-refresh list of followed users: the signed-in user's own list, or another
 * user's list when the "Num" extra is 1 and "username1" names that user. onCreate builds the
 * views, lets initData build the first page URL, starts the first load and binds a CommonAdapter
 * to the shared myAttentions list. loadData sends the GET through ApiProvider and posts each page
 * to the Handler, which replaces the list (what 1) or appends to it (what 2) and then refreshes
 * the adapter. Row buttons follow or unfollow a user and then reload page 0. The fields indexPage,
 * totalPage and url are shared mutable state that every load path rewrites.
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

import java.util.ArrayList;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Description: 我的关注    TA的关注
 */
public class MyAttention2Activity extends BaseActivity implements AdapterView.OnItemClickListener {

    private LinearLayout ll_empty_placeholder;
    private TextView tv_empty_attention;
    private RelativeLayout relative_empty_attention;
    /**
     * Backing list for the adapter; it is only changed in place by the Handler, so the adapter
     * keeps the same reference.
     */
    private ArrayList<MyAttentionQ.ResultUserAttentionsEntity> myAttentions;
    private MyAttentionQ myAttention;
    private String attentionName;
    private CommonAdapter adapter;
    private MyDialog myDialog;
    private PullToRefreshListView lv_myAttention;
    /**
     * Zero-based page index that is written into the URL; failed load-more requests step it back
     * by one.
     */
    private long indexPage;
    /**
     * Page count reported by the server; it starts at 1 in initData, so pull-up cannot load a
     * second page until the first response arrives.
     */
    private long totalPage;

    private String accessToken;
    /**
     * Both base URLs end with "indexPage=" so that the page number can be concatenated directly
     * after them.
     */
    private String urlMyInfo = UrlConstants.getSURL() + "attention/queryAttentionInfo?attentionType=1&indexPage=";
    private String urlTaInfo = UrlConstants.getSURL() + "attention/queryUserAttentionInfo?attentionType=1&indexPage=";
    /**
     * URL of the next request; it is rebuilt from indexPage before each load because the page
     * number is baked into the string.
     */
    private String url;

    private GifImageView gifImageView;
    private GifDrawable drawable;

    /**
     * Applies a page of results on the main thread: msg.what chooses between replacing the list
     * and appending to it, and msg.obj carries the entity list that loadData sent.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            ArrayList<MyAttentionQ.ResultUserAttentionsEntity> result = (ArrayList<MyAttentionQ.ResultUserAttentionsEntity>) msg.obj;
            switch (msg.what) {
                case 1:
                    lv_myAttention.onRefreshComplete();
                    // Clearing before adding makes a refresh replace the list, so stale rows from
                    // later pages are dropped when page 0 is loaded again.
                    myAttentions.clear();
                    myAttentions.addAll(result);
                    break;

                case 2:
                    lv_myAttention.onRefreshComplete();
                    myAttentions.addAll(result);
                    break;

            }
            // Runs for any message code, so the list view is redrawn even when the case matched
            // nothing.
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * FIRSTLOAD and REFRESH are both 1, so the first load goes through the same replace-the-list
     * branch of the Handler as a pull-down refresh.
     */
    private int FIRSTLOAD = 1;
    private int REFRESH = 1;
    private int LOADMORE = 2;

    /**
     * Picks the list mode from the "Num" extra (a missing extra gives 0, the own list) and builds
     * the page-0 URL, caching the access token for later URL rebuilds.
     */
    private void initData() {
        indexPage = 0;
        int num = getIntent().getIntExtra("Num", 0);

        if (num == 1) {//TA的关注

            TextView tv_title = (TextView) findViewById(R.id.title);
            tv_title.setText("TA的关注");

            BaseApplication.getInstance();
            accessToken = BaseApplication.getAccessToken();
            // The other user's name is URI-encoded so that characters such as '&' or spaces cannot
            // break the query string.
            url = urlTaInfo + indexPage + "&username=" +Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;

        } else {//我的关注
            BaseApplication.getInstance();
            accessToken = BaseApplication.getAccessToken();
            url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
        }
        totalPage = 1;
        // The list is created here, before the adapter is built in onCreate, because the adapter
        // is handed this same instance.
        myAttentions = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor((R.color.blue_base)));
        setContentView(R.layout.activity_myattention);
        ActivityBack.getInstance(this);
        // initView must run before drawable.start(), because drawable is only read from the GIF
        // view inside initView.
        initView();
        drawable.start();
        initData();
        loadData(FIRSTLOAD, url);
        // Each row's button depends on the item's type: types 2 and 5 open the unfollow dialog,
        // types 3 and 4 follow directly, type 1 hides the button, and any other type leaves the
        // row's earlier state as it is.
        adapter = new CommonAdapter<MyAttentionQ.ResultUserAttentionsEntity>(
                this, myAttentions, R.layout.listitem_myattention) {
            @Override
            public void convert(ViewHolder vHolder, final MyAttentionQ.ResultUserAttentionsEntity item) {

                attentionName = item.getUsername();
				/*
				 * 非必填字段，需进行null值判断
				 */
                if (item.getSignature() != null
                        && !item.getSignature().equals("")) {
                    vHolder.setText(R.id.attention_sign, String.valueOf(item.getSignature()));
                } else {
                    vHolder.setText(R.id.attention_sign, "暂无签名");
                }

                // A sex value of 0 gets the female icon; every other value gets the male icon.
                if (item.getSex() == 0) {
                    vHolder.setImageResource(R.id.img_sex_attention,
                            R.mipmap.sex_female);
                } else {
                    vHolder.setImageResource(R.id.img_sex_attention,
                            R.mipmap.sex_male);
                }
				/*
				 * 非必填字段，需进行null值判断
				 */
                if (item.getHeadSrc() != null
                        && !item.getHeadSrc().equals("")) {
                    vHolder.setImageByUrl1(R.id.img_user_pic, String.valueOf(item.getHeadSrc()), R.mipmap.eft_logo, R.mipmap.eft_logo);

                } else {
                    vHolder.setImageResource(R.id.img_user_pic,
                            R.mipmap.eft_logo);
                }

                vHolder.setText(R.id.attention_name, item.getNickname());

                if (item.getType() == 2) {
                    vHolder.setImageResource(R.id.img_attention,
                            R.mipmap.yiguanzhu);
                    // The click listener is attached to img_state, while the icon itself is set on
                    // img_attention.
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Resetting to page 0 and rebuilding url makes the reload that follows
                            // a successful unfollow fetch the first page and replace the whole
                            // list.
                            indexPage = 0;
                            if (getIntent().getIntExtra("Num", 0) == 1) {//TA的关注

                                url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;

                            } else {//我的关注

                                url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
                            }
                            CancelAttention(item);
                        }
                    });
                } else if (item.getType() == 5) {
                    vHolder.setImageResource(R.id.img_attention,
                            R.mipmap.huxiangguanzhu);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            indexPage = 0;
                            if (getIntent().getIntExtra("Num", 0) == 1) {//TA的关注

                                url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;

                            } else {//我的关注

                                url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
                            }
                            CancelAttention(item);
                        }
                    });
                } else if (item.getType() == 4) {
                    vHolder.setImageResource(R.id.img_attention,
                            R.mipmap.addattention);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same reset as in the unfollow branches, so that AddAttention's
                            // REFRESH reload starts again from page 0.
                            indexPage = 0;
                            if (getIntent().getIntExtra("Num", 0) == 1) {//TA的关注

                                url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;

                            } else {//我的关注

                                url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
                            }
                            AddAttention(vHolder, item);
                        }
                    });
                } else if (item.getType() == 1) {
                    vHolder.hideView(R.id.img_attention);
                } else if (item.getType() == 3) {
                    vHolder.setImageResource(R.id.img_attention,
                            R.mipmap.addattention);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            indexPage = 0;
                            if (getIntent().getIntExtra("Num", 0) == 1) {//TA的关注

                                url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;

                            } else {//我的关注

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
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts at page 0 and uses REFRESH, so the Handler clears
                // the list before it adds the new page.
                indexPage = 0;
                if (getIntent().getIntExtra("Num", 0) == 1) {//TA的关注

                    url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
                } else {//我的关注

                    url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
                }
                gifImageView.setVisibility(View.VISIBLE);
                drawable.start();
                loadData(REFRESH, url);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                // indexPage is incremented before the bounds check. For example, with totalPage 3
                // and indexPage 1, it becomes 2, which is below 3, so page 2 is requested.
                indexPage++;
                if (indexPage < totalPage) {

                    if (getIntent().getIntExtra("Num", 0) == 1) {//TA的关注

                        url = urlTaInfo + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
                    } else {//我的关注

                        url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
                    }
                    gifImageView.setVisibility(View.VISIBLE);
                    drawable.start();
                    loadData(LOADMORE, url);
                } else {

                    // When no page is left, the refresh spinner is closed after one second instead
                    // of at once, so the pull gesture does not freeze mid-animation.
                    lv_myAttention.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv_myAttention.onRefreshComplete();
                        }
                    }, 1000);
                }

            }
        });

        // Only pull-down is enabled at first; loadData switches to both directions once the server
        // reports more than one page.
        lv_myAttention.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_myAttention.setOnItemClickListener(this);
    }


    private void initView() {
        relative_empty_attention = (RelativeLayout) findViewById(R.id.relative_empty_attention);
        ll_empty_placeholder = (LinearLayout) findViewById(R.id.placeholder);
        tv_empty_attention = (TextView) findViewById(R.id.tv_empty_attention);
        lv_myAttention = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);

        gifImageView = (GifImageView) findViewById(R.id.gifImageview);
        drawable = (GifDrawable) gifImageView.getDrawable();
    }

    /**
     * Sends a follow request built from the access token, username and euiId. The list is reloaded
     * only when the response code is "0026"; any other code just shows the server message.
     */
    private void AddAttention(final ViewHolder vHolder, final MyAttentionQ.ResultUserAttentionsEntity item) {

        int euiId = item.getEuiId();
        String username = item.getUsername();
        AttentionR attentionRAdd = new AttentionR(BaseApplication
                .getAccessToken(), username, euiId);

        ApiProvider.myPayAttention(attentionRAdd, new BaseCallback<AttentionRes>(AttentionRes.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {

                if (statusCode == 200) {
                    if (attentionRes != null) {
                        Ts.shortToast(MyAttention2Activity.this, attentionRes.getMessage());
                        // A null message code would throw here, because equals is called on the
                        // value the server returned.
                        if (attentionRes.getMessageCode().equals("0026")) {
                            loadData(REFRESH, url);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(MyAttention2Activity.this, "服务器内部错误!");
            }
        });

    }

    /**
     * Asks for confirmation in a MyDialog before unfollowing. Confirming sends the cancel request
     * only if the item has a username and the network is up; otherwise the dialog just closes.
     */
    private void CancelAttention(final MyAttentionQ.ResultUserAttentionsEntity item) {
        View v1 = LayoutInflater.from(this).inflate(
                R.layout.textview, null);
        TextView tv = (TextView) v1.findViewById(R.id.textv_content);
        tv.setText("确定不再关注TA吗?");

        myDialog = new MyDialog(this, "提示",
                v1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getUsername())) {
                    BaseApplication.getInstance();
                    String accessToken = BaseApplication.getAccessToken();
                    String username = item.getUsername();
                    AttentionR aR = new AttentionR(accessToken, username);
                    //发起网络请求
                    if (Utils.checkNetworkConnection(MyAttention2Activity.this)) {
                        ApiProvider.cancelAttention(aR, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
                                if (statusCode == 200 && getCheckCodeQ != null) {
                                    // Only code "0025" counts as success: it shows the message and
                                    // reloads with the url that the click handler set to page 0.
                                    if (getCheckCodeQ.getMessageCode().equals("0025")) {

                                        Ts.shortToast(MyAttention2Activity.this, getCheckCodeQ.getMessage());
                                        loadData(REFRESH, url);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String msg) {
                                Ts.shortToast(MyAttention2Activity.this, "服务器内部错误!");
                            }
                        });
                    }
                }
                // The dialog is dismissed on every confirm path, including the cases where no
                // request was sent.
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * The what argument chooses replace or append in the Handler. Every failure path hides the
     * loading GIF, ends the refresh, and for LOADMORE undoes the indexPage increment so that the
     * next pull-up asks for the same page again.
     */
    private void loadData(final int what, String url) {
        tv_empty_attention.setVisibility(View.GONE);
        if (!Utils.checkNetworkConnection(this)) {//如果没网
            drawable.stop();
            gifImageView.setVisibility(View.GONE);
            tv_empty_attention.setVisibility(View.VISIBLE);
            // Without the rollback, a failed page would be skipped. For example, indexPage goes
            // 0→1, the load fails, it goes back to 0, and the next pull-up asks for 1 again.
            if (what == LOADMORE) indexPage--;
            lv_myAttention.onRefreshComplete();
        } else {  //有网
            ApiProvider.GETMyAttention(url, new BaseCallback<MyAttentionQ>(MyAttentionQ.class) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, MyAttentionQ myAttentionQ) {

                    drawable.stop();
                    gifImageView.setVisibility(View.GONE);
                    lv_myAttention.onRefreshComplete();

                    if (statusCode == 200 && myAttentionQ != null) {

                        // A response is accepted only when both the message text and the code
                        // "0034" match; any other pair is treated as a failed query.
                        if (myAttentionQ.getMessage().equals("关注人信息") && myAttentionQ.getMessageCode().equals("0034")) {

                            // A null result list shows the empty placeholder and leaves the
                            // current rows as they are.
                            if (myAttentionQ.getResultUserAttentions() == null) {
                                ll_empty_placeholder.setVisibility(View.VISIBLE);
                            } else {

                                totalPage = myAttentionQ.getTotalPage();
                                // Once more than one page is reported, pull-up is enabled. The
                                // mode is never set back to PULL_FROM_START inside this method.
                                if (totalPage > 1) {
                                    lv_myAttention.setMode(PullToRefreshBase.Mode.BOTH);
                                }

                                relative_empty_attention.setVisibility(View.GONE);
                                tv_empty_attention.setVisibility(View.GONE);
                                myAttention = myAttentionQ;
                                Message msg = handler.obtainMessage();
                                msg.what = what;
                                msg.obj = myAttention
                                        .getResultUserAttentions();
                                // The null check repeats the one above; it guards the Handler's
                                // cast and addAll against a null list.
                                if (msg.obj != null) {
                                    handler.sendMessage(msg);
                                }
                            }

                        } else {
                            Ts.shortToast(MyAttention2Activity.this, "查询失败，请重试");
                            tv_empty_attention.setVisibility(View.VISIBLE);
                            if (what == LOADMORE) indexPage--;
                        }
                    } else {
                        Ts.shortToast(MyAttention2Activity.this, "请求失败,请重试!");
                        if (what == LOADMORE) indexPage--;
                        tv_empty_attention.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {

                    drawable.stop();
                    gifImageView.setVisibility(View.GONE);
                    if (what == LOADMORE) indexPage--;
                    lv_myAttention.onRefreshComplete();
                    Ts.shortToast(MyAttention2Activity.this, "查询失败，请重试!");
                }
            });
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are offset by one from myAttentions, so the row at position 1 maps to
        // index 0. Type 1 opens the PersonalCenter screen and every other type opens the TA center
        // with that user's details.
        if (myAttentions.get(position - 1).getType() == 1) {

            Intent intent = new Intent(MyAttention2Activity.this, PersonalCenterActivityNoAnimation.class);

            // This screen is finished before the next one starts, so pressing back does not return
            // to this list.
            finish();

            startActivity(intent);

        } else {

            Intent intent = new Intent(MyAttention2Activity.this, TaCenterActivityNoAnimation.class);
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
        // Releases the GIF drawable's decoding resources; nothing may start or draw this drawable
        // after onDestroy.
        drawable.recycle();
    }
}

/*
 * Shows a paged list of fans, either for the token holder alone or for a username passed in the
 * intent, and lets each row follow or unfollow that fan. onCreate builds the first URL in
 * initData, binds rows through an anonymous CommonAdapter, then calls loadData. Pull-to-refresh
 * (onRefresh) and load-more (onLoad) rebuild the URL from indexPage and call loadData again.
 * loadData posts each fetched page to the handler with what 0 to replace or 1 to append, and the
 * handler updates myFans and the adapter. Failures go through loadFailed, and a successful follow
 * or unfollow triggers onRefresh.
 */
package com.brivaro.activity;

import android.net.Uri;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.CommonAdapter;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.Tools.ViewHolder;
import com.brivaro.beans.request.AttentionR;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.MessageList.MyAttentionQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.AutoListView1;
import com.brivaro.widget.MyDialog;

import java.util.ArrayList;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The activity is its own refresh, load-more and item-click listener for lv_myFans, so all three
 * list events land in methods of this class.
 */
public class MyFansActivity extends BaseActivity implements AutoListView1.OnRefreshListener, AutoListView1.OnLoadListener, AdapterView.OnItemClickListener {


    private AutoListView1 lv_myFans;
    private CommonAdapter adapter;
    private ArrayList<MyAttentionQ.ResultUserAttentionsEntity> myFans;
    private MyAttentionQ myAttention;
    /**
     * indexPage is the zero-based page put into the query: onRefresh resets it to 0, onLoad adds
     * 1, and loadFailed subtracts 1 after a failed load-more.
     */
    private long currentPage, totalPage, indexPage;
    private String url;
    private String accessToken;
    private GifDrawable gifDrawable;
    private TextView tv_empty__fans;
    private LinearLayout ll_empty_placeholder;
    private RelativeLayout relative_empty_fans;
    /**
     * Both base URLs end with "indexPage=", so the page number is appended directly; url1 is
     * completed with the token alone, url2 also with an encoded username.
     */
    private String url1 = UrlConstants.getSURL() + "attention/queryAttentionInfo?attentionType=2&indexPage=";
    private String url2 = UrlConstants.getSURL() + "attention/queryUserAttentionInfo?attentionType=2&indexPage=";
    /**
     * Overwritten with the username of each row as it is bound; the click handlers read
     * item.getUsername() into their own locals instead.
     */
    private String attentionNum;
    private MyDialog myDialog;

    /**
     * The no-argument Handler delivers to the looper of the thread that built the activity, so
     * list and adapter changes are applied there rather than inside the network callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both cases need msg.obj to be a non-null list because its size is read after the
            // switch; loadData only posts a new empty list or a list it has checked for null.
            ArrayList<MyAttentionQ.ResultUserAttentionsEntity> result = (ArrayList<MyAttentionQ.ResultUserAttentionsEntity>) msg.obj;
            switch (msg.what) {
                case 0:
                    lv_myFans.onRefreshComplete();
                    // what 0 (first load or refresh) clears before adding, so a refresh replaces
                    // the rows instead of duplicating them.
                    myFans.clear();
                    myFans.addAll(result);
                    break;
                case 1:
                    lv_myFans.onLoadComplete();
                    myFans.addAll(result);
                    break;
            }
            // Passes the page's row count to the list view, for example 0 when the no-fans branch
            // posts an empty page.
            lv_myFans.setResultSize(result.size());
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * The "Num" extra decides the source: 1 selects url2 with the encoded "username1" extra, any
     * other value or a missing extra (default 0) selects url1. Example: indexPage 0 gives url1 +
     * "0&accessToken=" + token. It must run before the adapter is built, since it creates myFans.
     */
    private void initData() {
        indexPage = 0;
        if (getIntent().getIntExtra("Num", 0) == 1) {
            accessToken = BaseApplication.getInstance().getAccessToken();
            ((TextView) findViewById(R.id.title)).setText("TA的粉丝");
            // Uri.encode escapes the username so characters such as & or spaces cannot break the
            // query string.
            url = url2 + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
        } else {
            accessToken = BaseApplication.getInstance().getAccessToken();
            url = url1 + indexPage + "&accessToken=" + accessToken;
            Log.i("url>>>", "onCreate " + url1 + indexPage);
        }
        totalPage = 1;
        myFans = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before gifDrawable.start(), because initView is what assigns
        // gifDrawable.
        Utils.setStatusBar(MyFansActivity.this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_myfans);
        ActivityBack.getInstance(MyFansActivity.this);
        initView();
        gifDrawable.start();
        initData();
        // convert runs for every row the list shows and rebinds text, icons and click listeners
        // from the entity at that position.
        adapter = new CommonAdapter<MyAttentionQ.ResultUserAttentionsEntity>(this, myFans, R.layout.listitem_myattention) {
            @Override
            public void convert(final ViewHolder vHolder, final MyAttentionQ.ResultUserAttentionsEntity item) {
                Log.i("size....", "myFans " + myFans.size());
                attentionNum = item.getUsername();
                // A null or empty signature is replaced by a placeholder text.
                if (item.getSignature() == null || item.getSignature().equals("")) {
                    vHolder.setText(R.id.attention_sign, "暂无签名");
                } else {
                    vHolder.setText(R.id.attention_sign, String.valueOf(item.getSignature()));
                }
                // Sex 0 shows the female icon and 1 the male icon; any other value sets no image.
                if (item.getSex() == 0) {
                    vHolder.setImageResource(R.id.img_sex_attention, R.mipmap.sex_female);
                } else if (item.getSex() == 1) {
                    vHolder.setImageResource(R.id.img_sex_attention, R.mipmap.sex_male);
                }
                vHolder.setText(R.id.attention_name, item.getNickname());
                Log.i("name", "onCreate " + item.getNickname());
                // A missing head URL shows the logo; otherwise the URL is loaded with the logo as
                // both placeholder and error image.
                if (item.getHeadSrc() == null || item.getHeadSrc().equals("")) {
                    vHolder.setImageResource((R.id.img_user_pic), R.mipmap.eft_logo);
                } else {
                    vHolder.setImageByUrl1(R.id.img_user_pic, String.valueOf(item.getHeadSrc()), R.mipmap.eft_logo, R.mipmap.eft_logo);
                }
                // Type 3 shows the add icon and both img_state and img_attention call
                // AddAttention; type 5 shows the other icon and both call CancelAttention. Other
                // types set neither icon nor listener.
                if (item.getType() == 3) {
                    vHolder.setImageResource(R.id.img_attention, R.mipmap.addattention);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddAttention(vHolder, item);
                        }
                    });
                    vHolder.setOnclick(R.id.img_attention, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddAttention(vHolder, item);
                        }
                    });
                } else if (item.getType() == 5) {
                    vHolder.setImageResource(R.id.img_attention, R.mipmap.huxiangguanzhu);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CancelAttention(vHolder, item);
                        }
                    });
                    vHolder.setOnclick(R.id.img_attention, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CancelAttention(vHolder, item);
                        }
                    });
                }
            }
        };
        lv_myFans.setAdapter(adapter);
        lv_myFans.setOnRefreshListener(this);
        lv_myFans.setOnLoadListener(this);
        lv_myFans.setOnItemClickListener(this);
        // First load uses what 0, so the handler treats it like a refresh.
        loadData(0, url);

    }

    private void initView() {
        relative_empty_fans = (RelativeLayout) findViewById(R.id.relative_empty_fans);
        ll_empty_placeholder = (LinearLayout) findViewById(R.id.placeholder);
        tv_empty__fans = (TextView) findViewById(R.id.tv_empty__fans);
        lv_myFans = (AutoListView1) findViewById(R.id.lv_myFans);
        GifImageView gifImageView = (GifImageView) findViewById(R.id.gifImageview);
        gifDrawable = (GifDrawable) gifImageView.getDrawable();
    }

    //取消关注
    private void CancelAttention(final ViewHolder vHolder, final MyAttentionQ.ResultUserAttentionsEntity item) {
        // Unfollowing first asks for confirmation; the API call is made only from the dialog's
        // confirm click.
        View contentView = LayoutInflater.from(this).inflate(R.layout.textview, null);
        ((TextView) contentView.findViewById(R.id.textv_content)).setText("确定不再关注TA吗?");
        myDialog = new MyDialog(this, "提示", contentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty username skips the request, but the dialog is still dismissed below.
                if (!TextUtils.isEmpty(item.getUsername())) {
                    String accessToken = BaseApplication.getInstance().getAccessToken();
                    String attentionNum = item.getUsername();
                    AttentionR request = new AttentionR(accessToken, attentionNum);

                    // With no network nothing is sent and no message is shown.
                    if (Utils.checkNetworkConnection(MyFansActivity.this)) {
                        ApiProvider.cancelAttention(request, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {

                                // Any 200 reply with a body shows its message, but the icon
                                // changes and the list refreshes only when the code equals "0025".
                                if (statusCode == 200) {
                                    if (getCheckCodeQ != null) {
                                        Ts.shortToast(MyFansActivity.this, getCheckCodeQ.getMessage());
                                        if (getCheckCodeQ.getMessageCode().equals("0025")) {
                                            //修改按钮状态的显示
                                            vHolder.setImageResource(R.id.img_attention, R.mipmap.addattention);
                                            //刷新关注列表
                                            onRefresh();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String msg) {
                                Ts.shortToast(MyFansActivity.this, "服务器内部错误!");
                            }
                        });
                    }
                }
                // Runs straight after the request is started, so the dialog closes without waiting
                // for the reply.
                myDialog.dismiss();

            }
        });
        myDialog.show();

    }

    //添加关注
    private void AddAttention(final ViewHolder vHolder, final MyAttentionQ.ResultUserAttentionsEntity item) {
        // Following is sent at once with no confirmation; unlike unfollow, the toast appears only
        // when the code equals "0024".
        if (!TextUtils.isEmpty(item.getUsername())) {
            String accessToken = BaseApplication.getInstance().getAccessToken();
            String attentionNum = item.getUsername();
            AttentionR request = new AttentionR(accessToken, attentionNum);

            if (Utils.checkNetworkConnection(this)) {
                ApiProvider.payAttention(request, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
                        if (statusCode == 200) {
                            if (getCheckCodeQ != null) {
                                if (getCheckCodeQ.getMessageCode().equals("0024")) {
                                    //修改按钮状态的显示
                                    Ts.shortToast(MyFansActivity.this, getCheckCodeQ.getMessage());
                                    vHolder.setImageResource(R.id.img_attention, R.mipmap.huxiangguanzhu);
                                    //刷新关注列表
                                    onRefresh();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String msg) {
                        Ts.shortToast(MyFansActivity.this, "服务器内部错误!");
                    }
                });

            }
        }
    }

    @Override
    public void onLoad() {
        // Advances one page and rebuilds the URL as initData does; from indexPage 0 this requests
        // page 1 with what 1, so the rows are appended.
        indexPage += 1;
        if (getIntent().getIntExtra("Num", 0) == 1) {
            url = url2 + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
        } else {
            url = url1 + indexPage + "&accessToken=" +accessToken;
            Log.i("url>>>", "onCreate " + url1 + indexPage);

        }
        loadData(1, url);
    }

    @Override
    public void onRefresh() {
        // Resets to page 0 and requests with what 0, replacing the rows; follow and unfollow also
        // call this after success.
        indexPage = 0;
        if (getIntent().getIntExtra("Num", 0) == 1) {
            url = url2 + indexPage + "&username=" + Uri.encode(getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
        } else {
            url = url1 + indexPage + "&accessToken=" + accessToken;
            Log.i("url>>>", "onCreate " + url1 + indexPage);
        }
        loadData(0, url);
    }

    private void loadData(final int what, final String url) {
        // The empty text is hidden up front and shown again only by the failure branches.
        tv_empty__fans.setVisibility(View.GONE);
        // Offline: the loading GIF is stopped and recycled, the empty text shown, and the list's
        // pending state ended.
        if (!Utils.checkNetworkConnection(this)) {
            gifDrawable.stop();
            gifDrawable.recycle();
            tv_empty__fans.setVisibility(View.VISIBLE);
            loadFailed(what);
        } else {
            // log the request without the access token
            int tokenStart = url.indexOf("&accessToken=");
            // Cuts the URL at "&accessToken="; if that marker is absent (index -1) the whole URL
            // is logged. Example: "...indexPage=0&accessToken=abc" logs as "...indexPage=0".
            Log.e("TAG", tokenStart < 0 ? url : url.substring(0, tokenStart));
            ApiProvider.GETMyAttention(url, new BaseCallback<MyAttentionQ>(MyAttentionQ.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, MyAttentionQ myAttentionQ) {
                    // Success needs status 200, a body, and both the expected message and code
                    // "0035"; anything else shows a toast, ends the pending state and shows the
                    // empty text.
                    if (statusCode == 200 && myAttentionQ != null) {
                        if (myAttentionQ.getMessage().equals("粉丝信息") && myAttentionQ.getMessageCode().equals("0035")) {
                            // A null list means there are no fans. The placeholder is shown and
                            // an empty page is sent to the handler, so the list state completes
                            // and a refresh clears the rows.
                            if (myAttentionQ.getResultUserAttentions() == null) {
                                gifDrawable.stop();
                                gifDrawable.recycle();
                                ll_empty_placeholder.setVisibility(View.VISIBLE);
                                handler.sendMessage(handler.obtainMessage(what, new ArrayList<MyAttentionQ.ResultUserAttentionsEntity>()));
                            } else {
                                // A non-null list hides both empty views and keeps the whole
                                // response in myAttention.
                                relative_empty_fans.setVisibility(View.GONE);
                                gifDrawable.stop();
                                gifDrawable.recycle();
                                tv_empty__fans.setVisibility(View.GONE);
                                myAttention = myAttentionQ;
                                // 返回对象给handler
                                Message msg = handler.obtainMessage();
                                msg.what = what;
                                msg.obj = myAttention.getResultUserAttentions();
                                if (msg.obj != null) {
                                    handler.sendMessage(msg);
                                }
                            }
                        } else {
                            Ts.shortToast(MyFansActivity.this, "请求失败,请重试!");
                            loadFailed(what);
                            gifDrawable.stop();
                            gifDrawable.recycle();
                            tv_empty__fans.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Ts.shortToast(MyFansActivity.this, "请求失败,请重试!");
                        loadFailed(what);
                        gifDrawable.stop();
                        gifDrawable.recycle();
                        tv_empty__fans.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    // Transport failure only shows a toast and ends the pending state; the GIF and
                    // empty text are left as they are.
                    Ts.shortToast(MyFansActivity.this, "服务器内部错误!");
                    loadFailed(what);
                }
            });
        }

    }

    /**
     * Ends the pending state that matches what. For load-more it also rolls indexPage back so the
     * next onLoad retries the same page: a failed page 2 leaves indexPage at 1, and the next
     * onLoad asks for 2 again.
     */
    private void loadFailed(int what) {
        if (what == 1) {
            indexPage -= 1;
            lv_myFans.onLoadComplete();
        } else {
            lv_myFans.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 maps the list position to a myFans index, so position 1 opens the first
        // fan; username, nickname and type 2 are passed on.
        Intent intent = new Intent(this, TaCenterActivityNoAnimation.class);
        intent.putExtra("username", myFans.get(position - 1).getUsername());
        intent.putExtra("nickname", myFans.get(position - 1).getNickname());
        intent.putExtra("type", 2);
        // finish() removes this screen, so the opened profile replaces it instead of stacking on
        // top.
        finish();
        startActivity(intent);
    }
}

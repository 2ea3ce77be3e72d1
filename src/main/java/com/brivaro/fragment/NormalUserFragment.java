/*
 * Shows a pull-to-refresh, paged list of followed users. It shows the signed-in user's list, or,
 * when the launching intent carries Num 1, the list of the user named by its username1 extra.
 * onCreateView builds the first-page URL in initData, requests it through loadData and binds the
 * shared myAttentions list to a CommonAdapter. Each server reply is posted to the handler, which
 * replaces the list for a refresh or appends for a load-more and then notifies the adapter. The
 * fields url, indexPage and totalPage carry paging state between the pull listeners, the row click
 * handlers and the request callbacks.
 */
package com.brivaro.fragment;

import android.net.Uri;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.Tools.CommonAdapter;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.Tools.ViewHolder;
import com.brivaro.activity.MyAttention4Activity;
import com.brivaro.activity.PersonalCenterActivity2;
import com.brivaro.activity.TaCenterActivityNoAnimation;
import com.brivaro.beans.request.AttentionR;
import com.brivaro.beans.response.AttentionRes.AttentionRes;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.MessageList.MyAttentionQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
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

public class NormalUserFragment extends Fragment implements AdapterView.OnItemClickListener {
    private LinearLayout placeholder ;
    private PullToRefreshListView listView;
    private View rootView;

    /**
     * Both endpoints take the page index appended straight after indexPage=. It is followed by the
     * access token and, for the other user's list, an encoded username.
     */
    private String urlMyInfo = UrlConstants.getSURL() + "attention/queryAttentionInfo?attentionType=1&indexPage=";// 我关注的用户信息
    private String urlTaInfo = UrlConstants.getSURL() + "attention/queryUserAttentionInfo?attentionType=1&indexPage=";// TA关注的用户信息
    /**
     * FIRSTLOAD and REFRESH share the value 1, so the first load and a pull-down both reach
     * handler case 1 and replace the list; LOADMORE (2) reaches case 2 and appends.
     */
    private int FIRSTLOAD = 1;
    private int REFRESH =1;
    private int LOADMORE =2;

    private String url;
    /**
     * Zero-based page last requested; totalPage comes from the server and starts at 1, so pull-up
     * fetches nothing before the first reply.
     */
    private int indexPage;
    private int totalPage;
    /**
     * The adapter is given this very list; the handler mutates it in place and then notifies the
     * adapter, and onItemClick reads rows from it.
     */
    private ArrayList<MyAttentionQ.ResultUserAttentionsEntity> myAttentions;
    private MyAttentionQ myAttention;
    private String accessToken;
    private MyDialog myDialog;

    /**
     * Order matters: initView must find the views before anything touches them, and initData must
     * set url, the token and the list before loadData and setAdapter use them. loadData runs
     * before setAdapter, but the handler that calls adapter.notifyDataSetChanged only runs from
     * the message queue, after this method has returned, so the adapter is in place by then.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.normaluser_fragment, null);
        initView();
        initData();
        loadData(FIRSTLOAD, url);
        setAdapter();
        setListView();
        return rootView;
    }

    private String attentionName;
    private CommonAdapter adapter;
    /**
     * Pull-down restarts from page 0, and pull-up fetches the next page only while one remains.
     * The mode starts as pull-from-start; loadData widens it to both directions once the server
     * reports more than one page.
     */
    private void setListView() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset so the refresh URL asks for page 0; the handler resets it again when the
                // reply lands.
                indexPage = 0;
                MyAttention4Activity.startProgress();
                if (getActivity().getIntent().getIntExtra("Num",0)==1){
                    url=urlTaInfo+indexPage+"&username="+Uri.encode(getActivity().getIntent().getStringExtra("username1"))+"&accessToken="+accessToken;
                }else {
                    url = urlMyInfo + indexPage+"&accessToken="+accessToken;
                }
                loadData(REFRESH, url);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with totalPage 3, indexPage 1 passes (2 < 3) and requests page 2; at
                // indexPage 2 the check fails (3 < 3) and the spinner is just dismissed after one
                // second.
                if ((indexPage + 1) < totalPage) {
                    if (getActivity().getIntent().getIntExtra("Num",0)==1){
                        // The index is advanced before the request; loadFailed steps it back if
                        // the load fails, so a later pull-up asks for the same page again.
                        url=urlTaInfo+(++indexPage)+"&username="+Uri.encode(getActivity().getIntent().getStringExtra("username1"))+"&accessToken="+accessToken;
                    }else {
                        url = urlMyInfo + (++indexPage)+"&accessToken="+accessToken;
                    }
                    MyAttention4Activity.startProgress();
                    loadData(LOADMORE, url);
                } else {
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnItemClickListener(this);
    }

    private void setAdapter() {

       // convert runs for each row being shown and sets the row's text, sex icon and head image.
       // It also sets the look and click action of its status button from item.getType().
       adapter = new CommonAdapter<MyAttentionQ.ResultUserAttentionsEntity>(getActivity(), myAttentions, R.layout.listitem_myattention2) {
            @Override
            public void convert(final ViewHolder vHolder, final MyAttentionQ.ResultUserAttentionsEntity item) {
                attentionName = item.getUsername();
                // A null or empty signature falls back to the fixed text meaning no signature yet.
                if (item.getSignature()!=null&&!item.getSignature().equals("")){
                    vHolder.setText(R.id.attention_sign,String.valueOf(item.getSignature()));
                }else {
                    vHolder.setText(R.id.attention_sign,"暂无签名");
                }
                if (item.getSex()==0){
                    vHolder.setImageResource(R.id.img_sex_attention,R.mipmap.sex_female);
                }else {
                    vHolder.setImageResource(R.id.img_sex_attention,R.mipmap.sex_male);
                }
                Transformation transformation = new RoundedTransformationBuilder()
                        .cornerRadiusDp(6f)
                        .build();
                int size = Utils.dp2px(getActivity(), 100);
                // String.valueOf turns a null headSrc into the text "null", so only an empty
                // string maps to a null load, for which Picasso shows the default head icon. The
                // image is cropped to a 100 dp square and given 6 dp rounded corners.
                Object headSrc = item.getHeadSrc();
                Picasso.with(getActivity()).load(String.valueOf(headSrc).equals("") ? null : String.valueOf(headSrc))
                        .placeholder(R.mipmap.headicon_default_square).centerCrop()
                        .resize(size, size)
                        .transform(transformation)
                        .into((RoundedImageView) vHolder.getView(R.id.img_user_pic));
                vHolder.setText(R.id.attention_name,item.getNickname());
                // Types 2 and 5 get an unfollow action behind a confirmation dialog, types 4 and 3
                // a direct follow action, and type 1 has its icon hidden. Other values set neither
                // icon nor listener. The icon goes on img_attention while the listener goes on
                // img_state.
                if (item.getType()==2) {
                    vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_noticed);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Building the page 0 URL here makes the reload that follows a successful
                            // follow or unfollow fetch the first page, replacing the list.
                            int page = 0;
                            if (getActivity().getIntent().getIntExtra("Num", 0) == 1) {
                                url = urlTaInfo + page + "&username=" + Uri.encode(getActivity().getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
                            } else {
                                url = urlMyInfo + page + "&accessToken=" + accessToken;
                            }
                            CancelAttention(item);
                        }
                    });
                }else if (item.getType()==5){
                    vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_notice_eachother);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same page 0 URL preparation as for type 2, so the reload after
                            // unfollowing starts from the first page.
                            int page = 0;
                            if (getActivity().getIntent().getIntExtra("Num", 0) == 1) {
                                url = urlTaInfo + page + "&username=" + Uri.encode(getActivity().getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
                            } else {
                                url = urlMyInfo + page + "&accessToken=" + accessToken;
                            }
                            CancelAttention(item);
                        }
                    });
                }
                else if (item.getType()==4){
                    vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_tonotice);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same page 0 URL preparation, here ahead of a follow request whose
                            // success reload will use it.
                            int page = 0;
                            if (getActivity().getIntent().getIntExtra("Num", 0) == 1) {
                                url = urlTaInfo + page + "&username=" + Uri.encode(getActivity().getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
                            } else {
                                url = urlMyInfo + page + "&accessToken=" + accessToken;
                            }
                            AddAttention(vHolder, item);
                        }
                    });
                }else if (item.getType()==1){//自己时直接隐藏
                    vHolder.hideView(R.id.img_attention);
                }else if (item.getType()==3){
                    vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_tonotice);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int page = 0;
                            if (getActivity().getIntent().getIntExtra("Num", 0) == 1) {
                                url = urlTaInfo + page + "&username=" + Uri.encode(getActivity().getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
                            } else {
                                url = urlMyInfo + page + "&accessToken=" + accessToken;
                            }
                            AddAttention(vHolder, item);
                        }
                    });
                }

            }
        };
        listView.setAdapter(adapter);
    }

    private void initView() {
        placeholder = (LinearLayout) rootView.findViewById(R.id.placeholder);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh);
    }

    /**
     * Picks the endpoint from the intent's Num extra, reads the access token from BaseApplication
     * and builds the page 0 URL. totalPage starts at 1 and the backing list starts empty.
     */
    private void initData() {
        indexPage = 0;
        if (getActivity().getIntent().getIntExtra("Num", 0) == 1) {
            BaseApplication.getInstance();
            accessToken = BaseApplication.getAccessToken();
            url = urlTaInfo + indexPage + "&username=" + Uri.encode(getActivity().getIntent().getStringExtra("username1")) + "&accessToken=" + accessToken;
        } else {
            BaseApplication.getInstance();
            accessToken = BaseApplication.getAccessToken();
            url = urlMyInfo + indexPage + "&accessToken=" + accessToken;
        }
        totalPage = 1;
        myAttentions = new ArrayList<MyAttentionQ.ResultUserAttentionsEntity>();
    }

    /**
     * what is passed unchanged to the handler message or to loadFailed, so it decides whether the
     * result replaces or extends the list. A reply counts as success only when the status is 200,
     * the body parsed, the message text is 关注人信息 and the code is 0034. Even then, a null user list
     * counts as a failure.
     */
    private void loadData(final int what, String url) {
        // With no network the request is skipped and the failure path runs at once, stopping the
        // activity's progress indicator too.
        if (!Utils.checkNetworkConnection(getActivity())) {
            loadFailed(what);
            MyAttention4Activity.stopProgress();
        } else {
            ApiProvider.GETMyAttention(url, new BaseCallback<MyAttentionQ>(MyAttentionQ.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, MyAttentionQ myAttentionQ) {
                    MyAttention4Activity.stopProgress();
                    if (statusCode == 200 && myAttentionQ != null) {
                        if (myAttentionQ.getMessage().equals("关注人信息") && myAttentionQ.getMessageCode().equals("0034")) {
                            if (myAttentionQ.getResultUserAttentions() == null) {
                                loadFailed(what);
                            } else {
                                totalPage = myAttentionQ.getTotalPage();
                                // More than one page enables pull-up as well; this code only
                                // widens the mode and never sets it back to pull-from-start.
                                if (totalPage > 1) {
                                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                                placeholder.setVisibility(View.GONE);
                                myAttention = myAttentionQ;
                                // The list goes through the handler rather than straight into
                                // myAttentions, so list changes and adapter notification happen
                                // when the handler processes the message.
                                Message msg = handler.obtainMessage();
                                msg.what = what;
                                msg.obj = myAttention.getResultUserAttentions();
                                if (msg.obj != null) {
                                    handler.sendMessage(msg);
                                }
                            }
                        } else {
                            Ts.shortToast(getActivity(), "查询失败，请重试");
                            loadFailed(what);
                        }
                    } else {
                        Ts.shortToast(getActivity(), "请求失败,请重试!");
                        loadFailed(what);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    MyAttention4Activity.stopProgress();
                    Ts.shortToast(getActivity(), "查询失败，请重试!");
                    loadFailed(what);
                }
            });
        }
    }


    /**
     * For a load-more, the increment made before the request is undone: a failed request for page
     * 2 leaves indexPage at 1. The placeholder is shown, and the spinner is stopped through post,
     * which runs it on a later pass of the view's message queue.
     */
    private void loadFailed(int what) {
        if (what == LOADMORE) {
            indexPage--;
        }
        placeholder.setVisibility(View.VISIBLE);
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Sends a follow request carrying the current token, the row's username and its euiId. Only
     * message code 0026 triggers a reload, using REFRESH and the page 0 url the click handler just
     * stored; other 200 replies only show the server's message.
     */
    private void AddAttention(final ViewHolder vHolder, MyAttentionQ.ResultUserAttentionsEntity item) {
        int euiId = item.getEuiId();
        String username =item.getUsername();
        AttentionR AttentionRAdd = new AttentionR(BaseApplication.getAccessToken(),username,euiId);
        ApiProvider.myPayAttention(AttentionRAdd, new BaseCallback<AttentionRes>(AttentionRes.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
                if (statusCode == 200 && attentionRes != null) {
                    Ts.shortToast(getActivity(), attentionRes.getMessage());
                    if (attentionRes.getMessageCode().equals("0026")){
                        loadData(REFRESH,url);
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(getActivity(),"服务器内部错误!");
            }
        });
    }


    /**
     * Asks for confirmation in a MyDialog before unfollowing. On confirm, an empty username or no
     * network skips the request, but the dialog is dismissed in every case. Message code 0025
     * shows the server message and reloads page 0 as a refresh.
     */
    private void CancelAttention(final MyAttentionQ.ResultUserAttentionsEntity item) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.textview,
                null);
        TextView textv_content = (TextView) v
                .findViewById(R.id.textv_content);
        textv_content.setText("确定不再关注TA吗?");

        myDialog = new MyDialog(getActivity(), "提示", v, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getUsername())) {
                    BaseApplication.getInstance();
                    String accessToken = BaseApplication.getAccessToken();
                    String username = item.getUsername();
                    final AttentionR aR = new AttentionR(accessToken, username);
                    if (Utils.checkNetworkConnection(getActivity())) {
                        ApiProvider.cancelAttention(aR, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
                                if (statusCode == 200 && getCheckCodeQ != null) {
                                    if (getCheckCodeQ.getMessageCode().equals("0025")) {
                                        Ts.shortToast(getActivity(),getCheckCodeQ.getMessage());
                                        loadData(REFRESH,url);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String msg) {
                                Ts.shortToast(getActivity(),"服务器内部错误!");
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
     * Positions are shifted by one against myAttentions, so the tapped row's data is read at
     * position - 1. A type 1 entry opens PersonalCenterActivity2 with no extras. Any other type
     * opens TaCenterActivityNoAnimation with the username, the nickname and type 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (myAttentions.get(position-1).getType()==1){
            Intent intent=new Intent(getActivity(),PersonalCenterActivity2.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getActivity(), TaCenterActivityNoAnimation.class);
            intent.putExtra("username", myAttentions.get(position-1).getUsername());
            intent.putExtra("type", 1);
            intent.putExtra("nickname", myAttentions.get(position-1).getNickname());
            startActivity(intent);
        }
    }

    /**
     * Case 1 stops the refresh animation, resets indexPage to 0 and replaces the list contents, so
     * a follow, unfollow or pull-down starts over from page 0. Case 2 appends the new page after
     * the rows already shown. Both end with a single adapter notification.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds the server's user list cast back to ArrayList; loadData only sends the
            // message when it is non-null.
            ArrayList<MyAttentionQ.ResultUserAttentionsEntity> result = (ArrayList<MyAttentionQ.ResultUserAttentionsEntity>) msg.obj;
            switch (msg.what) {
                case 1:
                    listView.onRefreshComplete();
                    indexPage = 0;
                    myAttentions.clear();
                    myAttentions.addAll(result);
                    break;
                case 2:
                    listView.onRefreshComplete();
                    myAttentions.addAll(result);
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    };
}

/*
 * Shows a paged, pull-to-refresh list of attention entries, either the current user's or, when the
 * activity's "Num" extra is 1, another user's chosen by the "euiid" extra. onCreateView builds the
 * page-0 URL, starts the request and binds the adapter; each successful response is posted to
 * handler, which replaces or appends the shared list and refreshes the adapter. Pull-down reloads
 * from page 0, and pull-up moves to the next page while pages remain. Row buttons reuse the shared
 * url field to add or remove an attention: removal asks for confirmation and drops the row
 * locally, while adding reloads page 0.
 */
package com.brivaro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.brivaro.activity.HolderActivityNew2;
import com.brivaro.activity.LoginActivity;
import com.brivaro.activity.MyAttention4Activity;
import com.brivaro.beans.response.AttentionRes.AttentionRes;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.MessageList.MyOrganizationQ;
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

public class TeamFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Zero-based page number appended to the query URL; pull-up increments it before requesting,
     * and loadFailed steps it back if that request fails.
     */
    private int indexPage;
    /**
     * Shared by paging, follow and unfollow requests; each action overwrites it just before use,
     * so it does not reliably hold the current page URL.
     */
    private String url;
    private LinearLayout placeholder;
    /**
     * Prefix ending in "&indexPage=", so the page number is appended directly; the access token is
     * read once, when the fragment instance is constructed.
     */
    private String urlMyInfo = UrlConstants.getSURL() + "attention/queryUserAuthentication?accessToken="
            + BaseApplication.getAccessToken() + "&indexPage=";
    private PullToRefreshListView listView;
    private String attentionName;
    /**
     * Backing list handed to the adapter; handler refills it, and a confirmed unfollow removes
     * from it.
     */
    private ArrayList<MyOrganizationQ.ResUserAuthenticationsEntity> myOrganizationAttentions;
    private CommonAdapter adapter;
    /**
     * Set by an unfollow click and read later in the removal success callback to pick the row to
     * remove.
     */
    private int clickedPosition;
    private MyDialog myDialog;
    private MyOrganizationQ myAttention;
    /**
     * Starts at 1 in initData and is overwritten by each successful response; pull-up requests
     * only while indexPage + 1 < totalPage.
     */
    private int totalPage;
    /**
     * Used when "Num" is 1; the target user's "euiid" is appended after the page number as euiId.
     */
    private String urlTaInfo = UrlConstants.getSURL() + "attention/queryOtherUserAuthentication?accessToken="
            + BaseApplication.getAccessToken() + "&indexPage=";
    private View rootView;
    /**
     * FIRSTLOAD and REFRESH share the value 1, so the first load and pull-down both replace the
     * list in handler's case 1, while LOADMORE (2) appends; handler switches on these literals, so
     * the values must stay in step.
     */
    private int FIRSTLOAD = 1, REFRESH = 1, LOADMORE = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.team_fragment, null);
        initView();
        initData();
        // The request is asynchronous, and handler later calls adapter.notifyDataSetChanged, so
        // setAdapter must run before a response is handled; a no-network failure touches only
        // placeholder and listView, which initView has already set.
        loadData(FIRSTLOAD, url);
        setAdapter();
        setPTRListview();
        return rootView;
    }

    private void setPTRListview() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                MyAttention4Activity.startProgress();
                // Pull-down always restarts from page 0 and rebuilds the URL for the same list
                // source that initData chose.
                indexPage = 0;
                if (getActivity().getIntent().getIntExtra("Num", 0) == 1) {

                    url = urlTaInfo + indexPage + "&euiId=" + getActivity().getIntent().getIntExtra("euiid", 0);
                    Log.i("url>>>", "onCreate " + url);
                } else {
                    url = urlMyInfo + indexPage;
                    Log.i("url>>>", "onCreate " + url);
                }
                loadData(REFRESH, url);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Example: with totalPage 3 and indexPage 1, in is 2, so page 2 is requested; with
                // indexPage 2, in is 3, so no request is made.
                int in = indexPage + 1;
                if (in < totalPage) {
                    if (getActivity().getIntent().getIntExtra("Num", 0) == 1) {
                        url = urlTaInfo + (++indexPage) + "&euiId="
                                + getActivity().getIntent().getIntExtra("euiid", 0);
                        Log.i("url>>>", "onCreate " + url);
                    } else {
                        url = urlMyInfo + (++indexPage);
                        Log.i("url>>>", "onCreate " + url);
                    }
                    MyAttention4Activity.startProgress();
                    loadData(LOADMORE, url);
                } else {
                    // No page remains, so the pull-up gesture is just ended after one second
                    // without a request.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);

                }
            }
        });
        // Only pull-down is enabled at first; loadData switches to BOTH once a response reports
        // more than one page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnItemClickListener(this);
    }

    private void setAdapter() {
        adapter = new CommonAdapter<MyOrganizationQ.ResUserAuthenticationsEntity>(getActivity(),
                myOrganizationAttentions, R.layout.listitem_myattention2) {
            @Override
            public void convert(final ViewHolder vHolder, final MyOrganizationQ.ResUserAuthenticationsEntity item) {
                attentionName = item.getNickname();
                // A null or empty signature shows a fixed placeholder text instead.
                if (item.getSignature() != null && !item.getSignature().equals("")) {
                    vHolder.setText(R.id.attention_sign, String.valueOf(item.getSignature()));
                } else {
                    vHolder.setText(R.id.attention_sign, "暂无签名");
                }
                vHolder.hideView(R.id.img_sex_attention);
                Transformation transformation = new RoundedTransformationBuilder().cornerRadiusDp(6).build();
                // Images are resized to a 100dp square, converted to pixels for the current
                // screen.
                int dp = Utils.dp2px(getActivity(), 100);
                String headSrc = item.getHeadSrc();
                // An empty head URL is passed as null so Picasso shows the placeholder image.
                Picasso.with(getActivity()).load((String.valueOf(headSrc).equals("") ? null : String.valueOf(headSrc)))
                        .placeholder(R.mipmap.headicon_default_square)
                        .centerCrop().resize(dp, dp).transform(transformation)
                        .into(((RoundedImageView) vHolder.getView(R.id.img_user_pic)));
                vHolder.setText(R.id.attention_name, item.getNickname());
                // Type 1 rows show the noticed icon and their button unfollows; type 0 rows show
                // the to-notice icon and their button follows.
                if (item.getType() == 1) {
                    vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_noticed);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // CancelAttention reads this URL only when its dialog is confirmed, so
                            // the URL must be set before the dialog opens.
                            url = UrlConstants.getSURL() + "attention/removeUserAuthentication?accessToken="
                                    + BaseApplication.getAccessToken() + "&euaId=" + item.getEauId();
                            Log.i("url>>>", "onCreate " + url);
                            // Recorded so the success callback removes this row locally instead of
                            // reloading the list.
                            clickedPosition = vHolder.getPosition();
                            CancelAttention(item);
                        }
                    });
                } else if (item.getType() == 0) {
                    vHolder.setImageResource(R.id.img_attention, R.mipmap.bt_tonotice);
                    vHolder.setOnclick(R.id.img_state, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // AddAttention sends this URL, and on success reloads page 0 so the
                            // row's type and icon are refreshed.
                            url = UrlConstants.getSURL() + "attention/attentionUserAuthentication?accessToken="
                                    + BaseApplication.getAccessToken() + "&euaId=" + item.getEauId();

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

    private void initData() {
        indexPage = 0;
        // Chooses the list source: another user's entries when "Num" is 1, with "euiid" defaulting
        // to 0, otherwise the current user's.
        if (getActivity().getIntent().getIntExtra("Num", 0) == 1) {
            url = urlTaInfo + indexPage + "&euiId=" + getActivity().getIntent().getIntExtra("euiid", 0);
            Log.i("url>>>", "onCreate " + url);
        } else {
            url = urlMyInfo + indexPage;
            Log.i("url>>>", "onCreate " + url);
        }
        // A single page is assumed until a response says otherwise, so pull-up does nothing before
        // the first load succeeds.
        totalPage = 1;
        myOrganizationAttentions = new ArrayList<>();
    }

    /**
     * what tells handler whether to replace (1) or append (2) the results, and tells loadFailed
     * whether to undo a page step.
     */
    private void loadData(final int what, String url) {
        // With no connection the request is skipped and handled as a failure straight away.
        if (!(Utils.checkNetworkConnection(getActivity()))) {
            //如果没有网络
            loadFailed(what);
            MyAttention4Activity.stopProgress();
        } else {
            Log.e("TAG", url);
            ApiProvider.GETMyOrganizationAttention(url, new BaseCallback<MyOrganizationQ>(MyOrganizationQ.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, MyOrganizationQ myAttentionQ) {
                    MyAttention4Activity.stopProgress();
                    if (statusCode == 200 && myAttentionQ != null) {
                        // "0025" is handled as success, "0023" forces a new login, and any other
                        // code is reported as a failed query.
                        if (myAttentionQ.getMessageCode().equals("0025")) {
                            if (myAttentionQ.getResUserAuthentications() == null) {
                                loadFailed(what);
                            } else {
                                placeholder.setVisibility(View.GONE);
                                // Updated on every success so the pull-up bound follows the
                                // server's current page count.
                                totalPage = myAttentionQ.getTotalPage();
                                if (totalPage > 1) {
                                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                                myAttention = myAttentionQ;
                                // The result list goes to handler as msg.obj, and handler changes
                                // the adapter's data.
                                Message msg = handler.obtainMessage();
                                msg.what = what;
                                msg.obj = myAttention.getResUserAuthentications();
                                if (msg.obj != null) {
                                    handler.sendMessage(msg);
                                }
                            }
                        } else if (myAttentionQ.getMessageCode().equals("0023")) {//重新登录
                            // Ends this screen, clears the login flag both in memory and in the
                            // saved preferences, then opens the login screen.
                            getActivity().finish();
                            BaseApplication base = BaseApplication.getInstance();
                            base.setIsLogin(false);
                            BaseApplication.getInstance().getEditor().putBoolean("isLogin", false).commit();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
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
     * For LOADMORE the page step is undone: from indexPage 1, pull-up sets it to 2, and a failure
     * returns it to 1, so the next pull-up retries page 2. The placeholder is shown even if
     * earlier pages are still listed.
     */
    private void loadFailed(int what) {
        if (what == LOADMORE) {
            indexPage--;
        }
        placeholder.setVisibility(View.VISIBLE);
        listView.onRefreshComplete();
    }

    private void AddAttention(final ViewHolder vHolder, final MyOrganizationQ.ResUserAuthenticationsEntity item) {
        // Sends the url that the row click built just before calling this method.
        ApiProvider.addOrganizationAttention(url, new BaseCallback<AttentionRes>(AttentionRes.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
                if (statusCode == 200) {
                    if (attentionRes != null) {
                        Ts.shortToast(getActivity(), attentionRes.getMessage());
                        // On code "0027" the list is reloaded from page 0 as a REFRESH, which
                        // replaces the current rows; other codes only show the server message.
                        if (attentionRes.getMessageCode().equals("0027")) {
                            indexPage = 0;
                            if (getActivity().getIntent().getIntExtra("Num", 0) == 1) {
                                url = urlTaInfo + indexPage + "&euiId="
                                        + getActivity().getIntent().getIntExtra("euiid", 0);
                            } else {
                                url = urlMyInfo + indexPage;
                            }
                            loadData(REFRESH, url);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(getActivity(), "服务器内部错误!");
            }
        });
    }

    /**
     * Only builds and shows a confirmation dialog; the removal request is sent from the dialog's
     * confirm handler.
     */
    private void CancelAttention(MyOrganizationQ.ResUserAuthenticationsEntity item) {
        View v1 = LayoutInflater.from(getActivity()).inflate(R.layout.textview, null);
        TextView textView = (TextView) v1.findViewById(R.id.textv_content);
        textView.setText("确定不再关注TA吗?");
        myDialog = new MyDialog(getActivity(), "提示",
                v1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is checked when the user confirms, not when the dialog opens.
                if (Utils.checkNetworkConnection(getActivity())) {
                    ApiProvider.cancelOrganizationAttention(url, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
                            if (statusCode == 200) {
                                if (getCheckCodeQ != null) {
                                    if (getCheckCodeQ.getMessageCode().equals("0027")) {
                                        Ts.shortToast(getActivity(), getCheckCodeQ.getMessage());
                                        // The row is removed locally rather than reloading the
                                        // list, and the placeholder returns once the list is
                                        // empty.
                                        myOrganizationAttentions.remove(clickedPosition);
                                        adapter.notifyDataSetChanged();
                                        if (myOrganizationAttentions.size() == 0)
                                            placeholder.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String msg) {
                            Ts.shortToast(getActivity(), "服务器内部错误!");
                        }
                    });
                } else {
                    Ts.shortToast(getActivity(), "请检查网络!");
                }
                // The dialog closes straight after the request starts, whatever its result and
                // whether or not a request was sent.
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Receives page results from loadData; case 1 matches FIRSTLOAD and REFRESH, case 2 matches
     * LOADMORE.
     */
    private Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // The cast assumes getResUserAuthentications returned an ArrayList of entries.
            ArrayList<MyOrganizationQ.ResUserAuthenticationsEntity> result = (ArrayList<MyOrganizationQ.ResUserAuthenticationsEntity>) msg.obj;
            switch (msg.what) {
                case 1:
                    listView.onRefreshComplete();
                    myOrganizationAttentions.clear();
                    myOrganizationAttentions.addAll(result);
                    break;
                case 2:
                    listView.onRefreshComplete();
                    myOrganizationAttentions.addAll(result);
                    break;
                default:
                    break;
            }
            // Runs for every message, even for an unknown what value.
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), HolderActivityNew2.class);
        // the header row of the pull-to-refresh list shifts positions by one
        int issuerUn = myOrganizationAttentions.get(position - 1).getEauId();
        // The entry's eauId is passed as issuerId, with a fixed issuerType of 2 and an empty
        // issuerUn.
        intent.putExtra("issuerId", issuerUn);
        intent.putExtra("issuerType", 2);
        intent.putExtra("issuerUn", "");
        startActivity(intent);
    }
}

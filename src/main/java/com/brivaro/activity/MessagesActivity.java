/*
 * Shows the user's messages fetched from the server in a swipe-menu list. A single message is
 * deleted through a swipe-revealed delete button, and all messages through the header icon after a
 * confirmation dialog. onCreate runs initData, which creates the request and an empty list, then
 * initView, then builds an adapter over that same list before the first fetch. Every callback
 * changes userNewsDtosQ in place and notifies the adapter, so the list object is never replaced.
 * Each successful delete updates the list locally and then fetches again to match the server.
 */
package com.brivaro.activity;

import com.brivaro.global.UrlConstants;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.CommonAdapter;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.Tools.ViewHolder;
import com.brivaro.beans.request.HomeFragDataR;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.MessageList.MessageListQ;
import com.brivaro.beans.response.MessageList.UserNewsDtosQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.widget.MyDialog;
import com.brivaro.widget.swiplibrary.SwipeMenu;
import com.brivaro.widget.swiplibrary.SwipeMenuCreator;
import com.brivaro.widget.swiplibrary.SwipeMenuItem;
import com.brivaro.widget.swiplibrary.SwipeMenuListView;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 消息界面
 */
public class MessagesActivity extends BaseActivity implements View.OnClickListener {

    private SwipeMenuListView lv_messages_MessagesA;
    private CommonAdapter adapter;
    private TextView tv_empty_Messages;
    private HomeFragDataR hfdR;
    /**
     * Backing list shared with the adapter; changed only through clear, addAll and remove.
     */
    private ArrayList<UserNewsDtosQ> userNewsDtosQ;
    private MessageListQ msgQ;
    private String urlAll;
    private ImageView img_MSG_Delete;
    private MyDialog myDialog;
    private String url;
    /**
     * Row position of the last swipe-menu click, set before deleteNews reads it.
     */
    private int indexP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_messages);

        ActivityBack.getInstance(MessagesActivity.this);

        // initData must run before the adapter is built because the adapter takes userNewsDtosQ,
        // and initView must run before setAdapter because it assigns the list view.
        initData();
        initView();

        adapter = new CommonAdapter<UserNewsDtosQ>(this, userNewsDtosQ, R.layout
                .item4list_messages) {
            @Override
            public void convert(ViewHolder vHolder, UserNewsDtosQ item) {
                if (item != null) {
                    // Only newsType 1, 2 and 3 set the type label; any other value leaves that
                    // text unset here.
                    if (item.getNewsType() == 1) {//1、系统消息
                        vHolder.setText(R.id.tv_messageType_messages, "系统消息");
                    }
                    if (item.getNewsType() == 2) {//2、订单消息
                        vHolder.setText(R.id.tv_messageType_messages, "订单消息");
                    }
                    if (item.getNewsType() == 3) {//3、用户消息
                        vHolder.setText(R.id.tv_messageType_messages, "用户消息");
                    }
                    vHolder.setText(R.id.tv_messageTime_messages, Utils.parseDate2YYYYMMDD(item
                            .getSendTime()));
                    vHolder.setText(R.id.tv_messageDetails_messages, item.getNewsContent());
                }


            }
        };
        lv_messages_MessagesA.setAdapter(adapter);

        // The list stays empty until this callback fills it, so the empty view shows first.
        getAndShowMessages(hfdR);

        // step 1. create a MenuCreator

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        BaseActivity.context);

                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x4D,
                        0x67)));


                // set item width
                deleteItem.setWidth(dp2px(40));


                // set a icon
                deleteItem.setIcon(R.mipmap.delete_white);


                // add to menu
                menu.addMenuItem(deleteItem);


            }
        };

        // set creator
        lv_messages_MessagesA.setMenuCreator(creator);

        // step 2. listener item click event
        lv_messages_MessagesA.setOnMenuItemClickListener(new SwipeMenuListView
                .OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                UserNewsDtosQ item = userNewsDtosQ.get(position);
                indexP = position;
                // The single-delete URL is the same base plus token used for delete-all, with the
                // row's eunId appended as an extra parameter.
                url = UrlConstants.DeleteMESSAGES
                        + BaseApplication.getInstance().getAccessToken() + "&eunId="
                        + userNewsDtosQ.get(indexP).getEunId();
                deleteNews(url);
                // false : close the menu; true : not close the menu
                return false;
            }
        });


    }

    private void initView() {
        lv_messages_MessagesA = (SwipeMenuListView) findViewById(R.id.lv_messages_MessagesA);
        img_MSG_Delete = (ImageView) findViewById(R.id.img_MSG_Delete);
        img_MSG_Delete = (ImageView) findViewById(R.id.img_MSG_Delete);
        tv_empty_Messages = (TextView) findViewById(R.id.tv_empty_Messages);
        // The list view shows tv_empty_Messages whenever the adapter has no rows.
        lv_messages_MessagesA.setEmptyView(tv_empty_Messages);
        img_MSG_Delete.setOnClickListener(this);
    }


    private void initData() {
        hfdR = new HomeFragDataR(BaseApplication.getInstance().getAccessToken(), "0");
        userNewsDtosQ = new ArrayList<>();
        Log.i("list>>>>>", "" + userNewsDtosQ.size());
    }

    /**
     * 获取并显示消息数据
     *
     * @param HFDR
     */
    private void getAndShowMessages(HomeFragDataR HFDR) {
        // A 200 response with a non-null message list replaces the list contents. A 200 with a
        // null body or null list changes nothing, and any other status shows a network toast.
        ApiProvider.seekMessages1(HFDR, new BaseCallback<MessageListQ>(MessageListQ.class) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(MessagesActivity.this, "服务器内部错误!");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, MessageListQ messageListQ) {
                if (statusCode == 200) {
                    if (messageListQ != null && messageListQ.getUserNewsDtos() != null) {
                        userNewsDtosQ.clear();
                        userNewsDtosQ.addAll(messageListQ.getUserNewsDtos());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Ts.shortToast(MessagesActivity.this, "网路连接错误,请检查网络并重试!");
                }
            }
        });
    }

    /**
     * 删除单条消息
     *
     * @param Url
     */
    public void deleteNews(String Url) {
        if (!Utils
                .checkNetworkConnection(getApplicationContext())) {
            Ts.shortToast(this, "请求失败,请重试!");
        } else {
            // Captured before the async call so removal goes by object, not by indexP, which a
            // later swipe could change before the response arrives.
            final UserNewsDtosQ target = userNewsDtosQ.get(indexP);
            ApiProvider.DeleteMessages(Url, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    Ts.shortToast(MessagesActivity.this, "服务器异常请重试!");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ
                        getCheckCodeQ) {
                    if (statusCode == 200) {
                        // A null body on 200 does nothing, with no toast and no refresh.
                        if (getCheckCodeQ != null) {
                            // Removed locally for immediate feedback, then re-fetched so the list
                            // matches the server.
                            userNewsDtosQ.remove(target);
                            adapter.notifyDataSetChanged();
                            Ts.shortToast(MessagesActivity.this, "已删除");
                            getAndShowMessages(hfdR);
                        }
                    } else {
                        Ts.shortToast(MessagesActivity.this, "删除失败,请重试");
                    }
                }
            });
        }

    }

    /**
     * 删除全部消息
     *
     * @param Url
     */
    public void deleteAllNews(String Url) {
        if (!Utils
                .checkNetworkConnection(getApplicationContext())) {
            Ts.shortToast(this, "请求失败,请重试!");
        } else {
            ApiProvider.DeleteMessages(Url, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    Ts.shortToast(MessagesActivity.this, "服务器异常请重试!");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ
                        getCheckCodeQ) {
                    if (statusCode == 200) {
                        if (getCheckCodeQ != null) {
                            // Clears the list right away, then re-fetches to confirm against the
                            // server.
                            userNewsDtosQ.clear();
                            adapter.notifyDataSetChanged();
                            Ts.shortToast(MessagesActivity.this, "已删除全部消息");
                            getAndShowMessages(hfdR);
                        }
                    } else {
                        Ts.shortToast(MessagesActivity.this, "删除失败,请重试");
                    }
                }
            });
        }

    }

    /**
     * convert dp to its equivalent px
     * <p/>
     * 将dp转换为与之相等的px
     */
    private int dp2px(int dp) {
        // At a density of 2.0, 40 dp gives 80.0, cast down to 80 px; the cast truncates any
        // fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_MSG_Delete://全部删除

                showTextView();

                break;
            default:
                break;


        }
    }

    /**
     * Inflates a text view into a confirmation MyDialog; only its confirm listener triggers
     * delete-all and then dismisses the dialog.
     */
    private void showTextView() {
        final View v = LayoutInflater.from(this).inflate(R.layout.textview, null);
        TextView textv_content = (TextView) v.findViewById(R.id.textv_content);
        textv_content.setText("确定要删除全部消息吗?");
        myDialog = new MyDialog(MessagesActivity.this, "提示", v, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built when the button is clicked so the current access token is used, and
                // without an eunId so the request covers all messages.
                urlAll = UrlConstants.DeleteMESSAGES
                        + BaseApplication.getInstance().getAccessToken();
                deleteAllNews(urlAll);
                myDialog.dismiss();
            }
        });
        myDialog.show();

    }
}

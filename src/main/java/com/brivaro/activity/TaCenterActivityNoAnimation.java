/*
 * Loads and shows a second user's space. onCreate binds views, reads the extras and builds the
 * first-page request in initData, attaches listeners, then fetches the space over HTTP. onSuccess
 * parses the JSON into a fresh MyDataRes, feeds timeline rows to the adapter and posts HEAD to a
 * static handler. The handler starts the count-up threads, sets the follow icon and loads the
 * avatar. Follow-button taps switch on the type stored in that MyDataRes and rewrite it when the
 * server confirms. initData has to run before setListener and the request, because both read the
 * views and fields it assigns.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.SignInActivity.CommendActivity;
import com.brivaro.SignInActivity.MyInvolvedActivityNew;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.adapter.TimeLineAdapter;
import com.brivaro.beans.request.AttentionR;
import com.brivaro.beans.request.SomeOneSpaceR;
import com.brivaro.beans.response.AttentionRes.AttentionRes;
import com.brivaro.beans.response.MyDataRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.CircleImageView;
import com.brivaro.widget.MyDialog;
import com.brivaro.widget.TouchView.PullToZoomScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import java.util.Iterator;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile screen for another user, opened with the "username" and "nickname" extras. It loads that
 * user's data from OTHERSPACE, animates the follow and fan counts, and offers a follow toggle and
 * a timeline grouped by year key. Many fields are static, so a newer instance overwrites what an
 * older one set; the profile and the follow button are taken back when the older one resumes.
 */
public class TaCenterActivityNoAnimation extends BaseActivity {


    /**
     * Tracks the follow button's state. It is true for types 2 and 5 and false for 3 and 4, and
     * each confirmed follow or unfollow sets it again.
     */
    private static boolean isAttentioned = true;
    @Bind(R.id.tv_mine_wode)
    TextView tvMineWode;
    @Bind(R.id.timeline_bg)
    ImageView timelineBg;

    @Bind(R.id.lv_have_activity)
    ListView lvHaveActivity;
    @Bind(R.id.tv_empty_MineFrag)
    ImageView tvEmptyMineFrag;
    @Bind(R.id.layout_without_activity)
    LinearLayout layoutWithoutActivity;
    @Bind(R.id.Relative_empty)
    RelativeLayout RelativeEmpty;
    @Bind(R.id.iv_mineHeadBg_MineFrag)
    ImageView ivMineHeadBgMineFrag;
    @Bind(R.id.head_icon_layout)
    LinearLayout headIconLayout;
    @Bind(R.id.lv_attention_minefrg)
    LinearLayout lvAttentionMinefrg;
    @Bind(R.id.lv_fans_minefrg)
    LinearLayout lvFansMinefrg;
    @Bind(R.id.attention_fan)
    LinearLayout attentionFan;
    @Bind(R.id.tv_my_involved)
    TextView tvMyInvolved;
    @Bind(R.id.tv_my_collected)
    TextView tvMyCollected;
    @Bind(R.id.myInvolved_MyCollected)
    LinearLayout myInvolvedMyCollected;
    @Bind(R.id.header)
    RelativeLayout header;

    //ta refresh data
    public static MyDataRes myDataRes;
    /**
     * This page's own profile, put back into myDataRes whenever the page shows again.
     */
    private MyDataRes ownDataRes;
    @Bind(R.id.black_title)
    TextView blackTitle;
    @Bind(R.id.white_title)
    TextView whiteTitle;
    @Bind(R.id.action_bar)
    LinearLayout actionBar;
    @Bind(R.id.ptz_scrollview)
    PullToZoomScrollView ptzScrollview;
    /**
     * Holds activities keyed by the raw JSON key string. A TreeMap orders these keys as strings,
     * not as numbers. The adapter rows are added in the JSON iteration order, not in this map's
     * order. The map is replaced with an empty one on each accepted response.
     */
    TreeMap<String, MyDataRes.ResultSchListEntity.MySchActivity[]> resultMap;
    /**
     * Receives timeline rows in onSuccess. It is attached to lvHaveActivity only when the response
     * carries a non-null resultMap.
     */
    public TimeLineAdapter adapter;
    @Bind(R.id.btn_back)
    LinearLayout btnBack;

    /**
     * These are the handler message codes. HEAD fills the profile header after a load, ACTIVITY
     * carries the current follow count in obj, and END carries the current fan count.
     */
    private static final int HEAD = 0;
    private static final int ACTIVITY = 1;
    private static final int END = 2;

    /**
     * These are static so the static handler and static helpers can reach them. initData assigns
     * them and onResume fetches ibSetting again, so each points at the views of whichever instance
     * assigned it last.
     */
    private static ImageButton ibSetting;
    private static TextView tvFansNumber;
    private static CircleImageView ivCircleHeadicon;
    private static TextView tvAttentionNumber;
    private MyDialog myDialog;
    private static LinearLayout lvAttention;
    private LinearLayout lvFans;
    /**
     * The page index sent in the space URL. It is set to 0 and not changed, so only the first page
     * is requested.
     */
    private int curPage;
    private int totalPage;
    private SomeOneSpaceR sor;
    private String nickName;
    private String username;
    /**
     * The type read from the last accepted response, also stored in myDataRes.
     */
    int type;

    /**
     * The count threads post their values here, so the TextViews are set by this handler and not
     * by those threads.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // All three steps read the static myDataRes, which onSuccess assigns just before
                // sending HEAD. setAttentionPic also needs ibSetting, and setHeadSrc needs the
                // static context and ivCircleHeadicon.
                case HEAD:
                    updateData();
                    setAttentionPic();
                    setHeadSrc();
                    break;
                case ACTIVITY:
                    // msg.obj is a boxed count. Appending it to an empty string makes it text;
                    // passing a bare int to setText would treat it as a string resource id.
                    tvAttentionNumber.setText(msg.obj + "");
                    break;
                case END:
                    tvFansNumber.setText(msg.obj + "");
                    break;
            }
        }
    };

    /**
     * Loads the avatar only when headSrc is non-null, does not print as the text null (as
     * JSONObject.NULL does), and is not empty. Otherwise it shows the default icon. Picasso
     * resizes the image to a square whose side is what Utils.dp2px returns for 100, then
     * center-crops it into the circle view.
     */
    private static void setHeadSrc() {
        myDataRes.getHeadSrc();
        if (myDataRes.getHeadSrc() != null && !String.valueOf(myDataRes.getHeadSrc()).equals("null")) {
            if (!myDataRes.getHeadSrc().equals("")) {
                String headSrc1 = String.valueOf(myDataRes.getHeadSrc());
                int i = Utils.dp2px(context, 100);
                Picasso.with(context).load(Uri.parse(headSrc1)).
                                resize(i, i).
                        centerCrop().
                        into(ivCircleHeadicon);
            } else {
                ivCircleHeadicon.setImageResource(R.mipmap.headicon_default);
            }
        } else {
            ivCircleHeadicon.setImageResource(R.mipmap.headicon_default);
        }
    }

    private static void setAttentionPic() {
        // The cast unboxes getType(), so type must hold an Integer by this point. Types 2 and 5
        // show the followed icon, and 3 and 4 show the follow icon, matching how sendReq picks
        // unfollow or follow. Any other value leaves both the icon and isAttentioned as they were.
        switch ((Integer) myDataRes.getType()) {
            case 2://已关注
                ibSetting.setImageResource(R.mipmap.icon_attentioned);
                isAttentioned = true;
                break;
            case 3://UnAttentioned
                ibSetting.setImageResource(R.mipmap.icon_attention);
                isAttentioned = false;
                break;
            case 4:
                ibSetting.setImageResource(R.mipmap.icon_attention);
                isAttentioned = false;
                break;
            case 5:
                ibSetting.setImageResource(R.mipmap.icon_attentioned);
                isAttentioned = true;
                break;
        }
    }

    /**
     * Each thread waits 300 ms, then posts 1, 2, … up to its count with a 30 ms pause after each
     * post. A follow count of 5 therefore shows 1 through 5, one value every 30 ms. A count of 0
     * or less posts nothing, and that number keeps whatever text the layout gave it.
     */
    private static void updateData() {
        new Thread("update attention") {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(300);

                    for (int i = 0; i < myDataRes.getAttentionCount(); i++) {
                        Message message = Message.obtain();
                        message.what = ACTIVITY;
                        message.obj = i + 1;
                        handler.sendMessage(message);
                        Thread.sleep(30);
                    }
                    // Counting can take a while for large numbers, and only after the follow count
                    // finishes does lvAttention become clickable again; setListener switched it
                    // off.
                    lvAttention.setClickable(true);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }.start();
        new Thread("Update BeAttentioned") {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(300);

                    for (int i = 0; i < myDataRes.getBeAttentionCount(); i++) {
                        Message message = Message.obtain();
                        message.what = END;
                        message.obj = i + 1;
                        handler.sendMessage(message);
                        Thread.sleep(30);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Changes margins only when the view's layout params are MarginLayoutParams; other kinds are
     * left unchanged with no error. requestLayout makes the new margins take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. When the id is not found it
     * returns 0, and the action bar then gets no extra top margin.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A Ta page opened from this one has replaced the shared profile and follow button.
        if (ownDataRes != null) myDataRes = ownDataRes;
        // Fetching ibSetting again points the static button back at this page's view, so a follow
        // toggle here repaints its own icon. ownDataRes stays null until this page's request
        // succeeds, so myDataRes is not replaced before that.
        ibSetting = (ImageButton) findViewById(R.id.ib_setting);
        if (ptzScrollview != null) {
            // Each return to the page starts at the top of the scroll view.
            ptzScrollview.scrollTo(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is set before setContentView, so content is laid out under
        // the status bar. The margin step after binding then pushes the action bar down by the
        // status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_ta_center2);
        // Binding has to happen before setMargins and initData, which use actionBar, tvMineWode
        // and lvHaveActivity.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setMargins(actionBar, 0, getStatusBarHeight(), 0, 0);
        }
        BaseApplication.getInstance().addActivity(this);
        // initData assigns ibSetting, lvAttention, lvFans, the adapter, username and curPage.
        // setListener and the request both depend on those, so the order of these three calls
        // matters.
        initData();
        setListener();
        getAndShowSomeOneData(sor);
    }

    private void setListener() {
        ibSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReq();
            }
        });
        /*************************lvAttention***************************/
        lvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaCenterActivityNoAnimation.this, MyAttention4Activity.class);
                intent.putExtra("Num", 1);
                // Takes the username from BaseApplication's ta user, unlike the fans, involved and
                // collected listeners, which read myDataRes.
                String username = BaseApplication.getInstance().getTaUser().getUsername();
                // euiid is added only when known. Its text form must parse as an int, or parseInt
                // throws.
                Object o = myDataRes.getEuiId();
                if (o != null)
                    intent.putExtra("euiid", Integer.parseInt(String.valueOf(o)));
                intent.putExtra("username1", username);
                startActivity(intent);
            }
        });
        // Setting a click listener makes a view clickable, so disabling has to come after
        // setOnClickListener. updateData enables it again once the follow count has finished.
        lvAttention.setClickable(false);

		/*************************lvFans*****************************/
        lvFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaCenterActivityNoAnimation.this, MyFans2Activity.class);
                intent.putExtra("Num", 1);
                intent.putExtra("username1", myDataRes.getUsername());
                startActivity(intent);
            }
        });

        tvMyInvolved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaCenterActivityNoAnimation.this, MyInvolvedActivityNew.class);
                intent.putExtra("username1", myDataRes.getUsername());
                intent.putExtra("from", 0);
                startActivity(intent);
            }
        });

        tvMyCollected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaCenterActivityNoAnimation.this, CommendActivity.class);
                intent.putExtra("username1", myDataRes.getUsername());
                intent.putExtra("from", 0);
                startActivity(intent);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getInstance().remainOnlyFirstTa();
            }
        });
    }

    /**
     * Chooses the action by type. For 2 and 5 it asks before unfollowing. For 3 and 4 it follows
     * at once, and other types do nothing. A user who is not logged in, or has no network
     * connection, is sent to LoginActivity instead.
     */
    private void sendReq() {
        final String username = myDataRes == null ? null : myDataRes.getUsername();
        if (BaseApplication.getInstance().isLogin() && Utils.checkNetworkConnection(this)) {
            // Until the profile has loaded there is no follow state to toggle.
            if (myDataRes == null || myDataRes.getType() == null) return;
            final String acessToken = BaseApplication.getInstance().getAccessToken();
            final AttentionR attentionR = new AttentionR(acessToken, username);
            //已关注
            switch ((Integer) myDataRes.getType()) {
                case 2:
                case 5:
                    showMyDialog(attentionR);
                    break;

                case 3:
                case 4:
                    // The cast unboxes euiId, so it must be an Integer. The follow request carries
                    // it, while the unfollow request holds only the token and username.
                    int euiId = (int) myDataRes.getEuiId();
                    final AttentionR attentionRAdd = new AttentionR(acessToken, username, euiId);
                    ApiProvider.myPayAttention(attentionRAdd, new BaseCallback<AttentionRes>(AttentionRes.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
                            if (statusCode == 200) {
                                // Only message code 0026 counts as success. Type becomes 2, so the
                                // next tap offers to unfollow. Other codes and non-200 statuses
                                // change nothing and show no message.
                                if (attentionRes != null && attentionRes.getMessageCode().equals("0026")) {
                                    Ts.shortToast(TaCenterActivityNoAnimation.this, attentionRes.getMessage());
                                    isAttentioned = true;
                                    myDataRes.setType(2);
                                    ibSetting.setImageResource(R.mipmap.icon_attentioned);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String msg) {
                            Ts.shortToast(TaCenterActivityNoAnimation.this, msg);
                        }
                    });
                    break;
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The confirm button sends the cancel request only when online. On code 0025 the type becomes
     * 4, so the next tap follows again. The dialog is dismissed as soon as the button is pressed,
     * before any response arrives.
     */
    private void showMyDialog(final AttentionR attentionR) {
        View v = LayoutInflater.from(this).inflate(R.layout.textview, null);
        ((TextView) v.findViewById(R.id.textv_content)).setText("确定不再关注TA吗?");
        myDialog = new MyDialog(this, "提示", v,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.checkNetworkConnection(TaCenterActivityNoAnimation.this)) {
                            ApiProvider.myCancelAttention(attentionR, new BaseCallback<AttentionRes>
                                    (
                                            AttentionRes.class) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
                                    if (attentionRes.getMessageCode().equals("0025")) {
                                        Ts.shortToast(TaCenterActivityNoAnimation.this, attentionRes
                                                .getMessage());
                                        isAttentioned = false;
                                        myDataRes.setType(4);
                                        ibSetting.setImageResource(R.mipmap.icon_attention);
                                        myDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String msg) {
                                    Ts.shortToast(TaCenterActivityNoAnimation.this, msg);
                                }
                            });
                        } else {
                            Ts.shortToast(TaCenterActivityNoAnimation.this, "请检查网络!");
                        }
                        myDialog.dismiss();
                    }
                });
        myDialog.show();
    }

    /**
     * Reads the target user's extras and builds the request for page 0 with the access token
     * current at that moment. The nickname extra fills the title before the profile loads.
     */
    private void initData() {
        username = getIntent().getStringExtra("username");
        nickName = getIntent().getStringExtra("nickname");
        tvMineWode.setText(nickName);
        ibSetting = (ImageButton) findViewById(R.id.ib_setting);
        tvFansNumber = (TextView) findViewById(R.id.tv_fans_number);
        ivCircleHeadicon = (CircleImageView) findViewById(R.id.iv_circle_headicon);
        tvAttentionNumber = (TextView) findViewById(R.id.tv_attention_number);
        lvAttention = (LinearLayout) findViewById(R.id.lv_attention_minefrg);
        lvFans = (LinearLayout) findViewById(R.id.lv_fans_minefrg);
        adapter = new TimeLineAdapter(this, lvHaveActivity);
        curPage = 0;
        totalPage = 0;
        sor = new SomeOneSpaceR(BaseApplication.getInstance().getAccessToken(), username, curPage);
    }

    private void getAndShowSomeOneData(final SomeOneSpaceR sor) {
        if (Utils.checkNetworkConnection(TaCenterActivityNoAnimation.this)) {
            AsyncHttpClient client = new AsyncHttpClient();
            // Allows up to 3 retries, with a 10000 ms timeout.
            client.setMaxRetriesAndTimeout(3, 10000);
            // the access token is masked so it never reaches the log
            Log.i("TaSpace Url->>>", UrlConstants.
                    OTHERSPACE(username, curPage, "***"));
            client.get(
                    UrlConstants.
                            OTHERSPACE(username, curPage, BaseApplication.getInstance().getAccessToken()), new
                    AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            super.onSuccess(statusCode, headers, responseBody);
                            // The profile object is replaced and recorded as this page's own
                            // before any parsing. A response that is empty or fails the checks
                            // below therefore still leaves a fresh, unfilled MyDataRes in both
                            // fields.
                            myDataRes = new MyDataRes();
                            ownDataRes = myDataRes;
                            if (responseBody != null && responseBody.length > 0) {
                                try {
                                    String json = new String(responseBody);
                                    JSONObject jsonObject = new JSONObject(json);
                                    // Casting message or messageCode to String throws
                                    // ClassCastException for a non-string value, which the catch
                                    // below absorbs. A missing key throws JSONException.
                                    String message = (String) jsonObject.get("message");
                                    String messageCode = (String) (jsonObject.get("messageCode"));
                                    // Only this code paired with this exact message is accepted.
                                    // Anything else only logs, no HEAD is sent, and the header
                                    // stays unfilled.
                                    if (messageCode.equals("0040") && message.equals("查询成功")) {
                                        myDataRes.setMessage(message);
                                        myDataRes.setMessageCode(messageCode);
                                        myDataRes.setSendCode(jsonObject.get("sendCode"));
                                        myDataRes.setEuiId(jsonObject.get("euiId"));
                                        myDataRes.setUsername(jsonObject.getString("username"));
                                        myDataRes.setNickname(jsonObject.getString("nickname"));
                                        jsonObject.get("headSrc");
                                        myDataRes.setHeadSrc(jsonObject.get("headSrc"));
                                        myDataRes.setPhone(jsonObject.get("phone"));
                                        myDataRes.setEmail(jsonObject.get("email"));
                                        myDataRes.setName(jsonObject.get("name"));
                                        myDataRes.setSex(jsonObject.get("sex"));
                                        myDataRes.setBirthday(jsonObject.get("birthday"));
                                        myDataRes.setSignature(jsonObject.get("signature"));
                                        myDataRes.setAddress(jsonObject.get("address"));
                                        myDataRes.setEducation(jsonObject.get("education"));
                                        myDataRes.setProvince(jsonObject.get("province"));
                                        myDataRes.setCity(jsonObject.get("city"));
                                        myDataRes.setArea(jsonObject.get("area"));
                                        myDataRes.setIndustryName(jsonObject.get("industryName"));
                                        // getInt throws JSONException for a missing or non-numeric
                                        // count. That abandons the rest of the parse, including
                                        // addTaUser and HEAD.
                                        myDataRes.setAttentionCount(jsonObject.getInt("attentionCount"));
                                        myDataRes.setBeAttentionCount(jsonObject.getInt("beAttentionCount"));
                                        type = jsonObject.getInt("type");
                                        myDataRes.setType(type);
                                        myDataRes.setCharitableLength(jsonObject.getInt("charitableLength"));
                                        MyDataRes.ResultSchListEntity resultSchList = new MyDataRes
                                                .ResultSchListEntity();
                                        JSONObject resultSchListObject = jsonObject.getJSONObject
                                                ("resultSchList");
                                        resultSchList.setResultSchModels(resultSchListObject.get
                                                ("resultSchModels"));
                                        resultSchList.setPageIndex(resultSchListObject.get
                                                ("pageIndex"));
                                        resultSchList.setTotalElement(resultSchListObject.getInt
                                                ("totalElement"));
                                        resultSchList.setTotalPage(resultSchListObject.getInt
                                                ("totalPage"));
                                        resultMap = new TreeMap<>();
                                        // org.json's JSONObject.NULL equals null, so a JSON null
                                        // resultMap skips the timeline. The adapter stays empty,
                                        // the list is not attached, and the no-activity layout
                                        // keeps its visibility.
                                        if (!resultSchListObject.get("resultMap").equals(null)) {
                                            JSONObject resultMapObject = resultSchListObject
                                                    .getJSONObject("resultMap");
                                            Iterator<String> it = resultMapObject.keys();
                                            // Rows are added in this order: one title, then for
                                            // each key a heading followed by that key's
                                            // activities, then the end row, then the time row.
                                            adapter.addTitle("TA的公益足迹");
                                            while (it.hasNext()) {
                                                String key = String.valueOf(it.next());
                                                // The heading is the numeric key plus 1900. A key
                                                // that is not a whole number throws
                                                // NumberFormatException, a type neither catch clause
                                                // covers.
                                                int year = Integer.parseInt(key) + 1900;
                                                adapter.addHead(String.valueOf(year));
                                                JSONArray resultSchActivities = (JSONArray) resultMapObject.get(key);
                                                MyDataRes.ResultSchListEntity.MySchActivity[] mySchActivities = new MyDataRes.ResultSchListEntity.MySchActivity[resultSchActivities.length()];
                                                for (int i = 0; i < resultSchActivities.length(); i++) {
                                                    JSONObject mySchActivity = resultSchActivities.getJSONObject(i);
                                                    MyDataRes.ResultSchListEntity.MySchActivity oneActivity = new MyDataRes.ResultSchListEntity.MySchActivity();
                                                    // The (int) cast unboxes, so eaiId must arrive as a
                                                    // JSON integer. The String casts throw
                                                    // ClassCastException on JSON null or on numbers,
                                                    // which abandons the whole parse.
                                                    oneActivity.setEaiId((int) mySchActivity.get("eaiId"));
                                                    oneActivity.setTitle((String) mySchActivity.get("title"));
                                                    oneActivity.setDescription((String) mySchActivity.get("description"));
                                                    oneActivity.setStartTime((String) mySchActivity.get("startTime"));
                                                    oneActivity.setAddress((String) mySchActivity.get("address"));
                                                    mySchActivities[i] = oneActivity;
                                                    // Each activity goes both into the array stored in
                                                    // resultMap and into the adapter as a row.
                                                    adapter.addActivity(oneActivity);
                                                }
                                                resultMap.put(key, mySchActivities);
                                            }
                                            resultSchList.setResultMap(resultMap);
                                            adapter.addEnd();
                                            myDataRes.setResultSchList(resultSchList);
                                            layoutWithoutActivity.setAnimation(AnimationUtils.loadAnimation
                                                    (TaCenterActivityNoAnimation
                                                                    .this,
                                                            R.anim.abc_shrink_fade_out_from_bottom));
                                            layoutWithoutActivity.setVisibility(View.GONE);
                                            lvHaveActivity.setVisibility(View.VISIBLE);
                                            // charitableLength is added after addEnd. The adapter
                                            // is attached only after every row is in.
                                            adapter.addTime(myDataRes.getCharitableLength());
                                            setAdapter();
                                        }
                                        // Runs whether or not resultMap was null, so the header
                                        // fills even when there is no timeline. HEAD reads the
                                        // static myDataRes assigned at the top of this callback.
                                        BaseApplication.getInstance().addTaUser(myDataRes);
                                        handler.sendEmptyMessage(HEAD);
                                    } else
                                        Log.i("TAG", "TaCenterActivity return messageCode != 0040");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);
                            // Reached on an error status or a failed request. The page keeps its
                            // unfilled state, and nothing here requests again.
                            Ts.shortToast(TaCenterActivityNoAnimation.this, "网页请求失败");
                        }
                    });
        } else {
            // When offline at creation no request is made, and the shown code of this page does
            // not try again later.
            Ts.shortToast(this, "请检查网络");
        }
    }

    /**
     * Attaches the adapter first, then has Utils.setListViewHeightBasedOnChildren work from the
     * complete set of rows. That is why onSuccess calls this only after every row is added.
     */
    private void setAdapter() {
        lvHaveActivity.setAdapter(adapter);
        Utils.setListViewHeightBasedOnChildren(lvHaveActivity);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. remainOnlyFirstTa is then the same call the back
        // button's listener makes.
        super.onBackPressed();
        BaseApplication.getInstance().remainOnlyFirstTa();
    }
}

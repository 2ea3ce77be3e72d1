/*
 * Shows the current user's profile screen: a circular avatar, attentionCount and beAttentionCount
 * numbers, shortcut buttons, and a list of activities grouped under year heads. onCreate inflates
 * and binds the layout, then initData resets paging, finds the avatar view and builds the
 * TimeLineAdapter, then setListener wires the clicks, and finally getAndShowMineData requests the
 * data over HTTP. An accepted response fills the shared static myDataRes, feeds the adapter its
 * title, year heads, activity rows and end marker, swaps the placeholder for the list, and writes
 * the counts. onResume reloads the avatar, and onDestroy unbinds the views.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.SignInActivity.CommendActivity;
import com.brivaro.SignInActivity.MyInvolvedActivityNew;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.adapter.TimeLineAdapter;
import com.brivaro.beans.response.MyDataRes;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.Iterator;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心 activity
 */
public class PersonalCenterActivityNoAnimation extends BaseActivity {

    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.tv_mine_wode)
    TextView tvMineWode;
    @Bind(R.id.ib_scan_MineFrag)
    ImageButton ibScanMineFrag;
    @Bind(R.id.action_bar)
    LinearLayout actionBar;
    /**
     * Looked up by hand in initData instead of bound, so ButterKnife.unbind leaves it set; each
     * instance holds its own view.
     */
    private CircleImageView ivCircleHeadicon;
    @Bind(R.id.ib_letter)
    ImageButton ibLetter;
    @Bind(R.id.ib_setting)
    ImageButton ibSetting;
    @Bind(R.id.head_icon_layout)
    LinearLayout headIconLayout;
    @Bind(R.id.tv_attention_number)
    TextView tvAttentionNumber;
    @Bind(R.id.lv_attention_minefrg)
    LinearLayout lvAttentionMinefrg;
    @Bind(R.id.tv_fans_number)
    TextView tvFansNumber;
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
    @Bind(R.id.background)
    ImageView background;
    @Bind(R.id.lv_have_activity)
    ListView lvHaveActivity;
    @Bind(R.id.tv_empty_MineFrag)
    ImageView tvEmptyMineFrag;
    @Bind(R.id.layout_without_activity)
    LinearLayout layoutWithoutActivity;
    @Bind(R.id.layout_no_internet)
    LinearLayout layoutNoInternet;


    private int totalPage;//总页数
    private int curPage;//当前页
    /**
     * Rebuilt as a new TreeMap on each accepted response and keyed by the raw key string, so keys
     * sort as strings: "10" comes before "9".
     */
    TreeMap<String, MyDataRes.ResultSchListEntity.MySchActivity[]> resultMap;
    /**
     * Created once in initData; the response handler adds rows to it, and setAdapter attaches it
     * to lvHaveActivity.
     */
    private TimeLineAdapter adapter;

    private final static int HEAD = 0;
    private final static int ACTIVITY = 1;
    private final static int END = 2;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case HEAD:
                    break;
            }
        }
    };

    /**
     * Public and static, so it is shared by every instance and outlives this activity. Each
     * onCreate replaces it through initData, and the click listeners read it at click time, so
     * they see whatever the last accepted response stored.
     */
    public static MyDataRes myDataRes;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again on each return to the screen, so a head
        // path changed in BaseApplication shows on return; by then initData has already set
        // ivCircleHeadicon.
        updateHeadSrc();
    }

    /**
     * 更新头像
     */
    private void updateHeadSrc() {
        String headSrc = BaseApplication.getInstance().getHeadSrc();
        // An empty path becomes null because Picasso's load throws on an empty string, while a
        // null path just shows the placeholder; a non-empty path passes through unchanged.
        if (null != headSrc && headSrc.equals("")) {
            headSrc = null;
        }
        int headSize = Utils.dp2px(context,100);
        // Decodes to a headSize square and center-crops it. The two memory policies skip both
        // reading and writing Picasso's memory cache, so each call loads the path again instead of
        // reusing a cached bitmap. The default head icon shows while loading and on error.
        Picasso.with(context).load(headSrc)
                .resize(headSize, headSize)
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.mipmap.headicon_default).error(R.mipmap.headicon_default).into(ivCircleHeadicon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent status flag exists only from API 19 on, so older devices keep the normal
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_personal_center_no_animation);
        // The order matters: bind needs the inflated layout, initData needs lvHaveActivity bound
        // to build the adapter, setListener needs the ivCircleHeadicon that initData finds, and
        // the request goes last so its callback finds the adapter ready.
        ButterKnife.bind(this);
        ActivityBack.getInstance(this);

        initData();
        setListener();
        getAndShowMineData();

    }

    private void initData() {
        curPage = 0;
        totalPage = 0;
        ivCircleHeadicon = (CircleImageView) findViewById(R.id.iv_circle_headicon);
        // The adapter is given the list view here, but setAdapter attaches it only after rows are
        // added.
        adapter = new TimeLineAdapter(this, lvHaveActivity);
        myDataRes = new MyDataRes();
    }

    /**
     * 设置监听
     */
    private void setListener() {

        // Every listener in this method except layoutNoInternet's checks BaseApplication.isLogin()
        // at click time, not at setup, and sends a signed-out user to LoginActivity instead of the
        // target screen.
        ibLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent myMessages = new Intent(PersonalCenterActivityNoAnimation.this, MessagesActivity2.class);
                    startActivity(myMessages);
                } else {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        ivCircleHeadicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, PersonalDataActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        ibSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, SettingActivity.class);
                    // memberType comes from the last accepted response; before one arrives, it is
                    // whatever a new MyDataRes holds.
                    intent.putExtra("logintype", myDataRes.getMemberType());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        lvAttentionMinefrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, MyAttention4Activity.class);
                    // euiId holds the raw JSON value, so it is turned into a string and parsed;
                    // for example, a JSON 42 becomes the int extra 42. A Java null, as before any
                    // accepted response, means a signed-in click does nothing. A value that is not
                    // a decimal integer makes parseInt throw NumberFormatException.
                    Object o = myDataRes.getEuiId();
                    if (o != null) {
                        intent.putExtra("euiid", Integer.parseInt(String.valueOf(o)));
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        lvFansMinefrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, MyFans2Activity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        tvMyInvolved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, MyInvolvedActivityNew.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        tvMyCollected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, CommendActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        layoutNoInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the load: the placeholder shows again before the request, and if the
                // network is still down, getAndShowMineData puts the no-internet layout back.
                layoutNoInternet.setVisibility(View.GONE);
                layoutWithoutActivity.setVisibility(View.VISIBLE);
                getAndShowMineData();
            }
        });
    }

    /**
     * 获取我的空间活动 这个是公益足迹版
     */
    private void getAndShowMineData() {
        // Without a connection no request is made; the else branch at the end of this method shows
        // the retry layout instead.
        if (Utils.checkNetworkConnection(this)) {//检查网络

            AsyncHttpClient client = new AsyncHttpClient();
            client.setMaxRetriesAndTimeout(3, 10000);
            Log.i("Url->>", "MYSPACE page " + curPage);
            // The page index and access token go into the URL from UrlConstants.MYSPACE. The
            // handler's callbacks run later on the calling thread, here the main thread, which is
            // why they may touch views.
            client.get(UrlConstants.MYSPACE(curPage, BaseApplication.getAccessToken()), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int errorCode, Header[] headers, byte[] responseBody) {
                    super.onSuccess(errorCode, headers, responseBody);
                    // These checks gate all parsing: an empty body is ignored, and lvHaveActivity
                    // is null once onDestroy has unbound the views, so a response arriving after
                    // the screen closed changes nothing.
                    if (responseBody != null && responseBody.length > 0 && lvHaveActivity != null) {
                        try {
                            String str = new String(responseBody);
                            JSONObject jsonObj = new JSONObject(str);
                            // Both fields must be JSON strings: a missing key throws
                            // JSONException, caught below; another type throws ClassCastException,
                            // which is caught below as well.
                            String message = (String) jsonObj.get("message");
                            String messageCode = (String) jsonObj.get("messageCode");
                            // For this code, the activity finishes and opens LoginActivity.
                            // Execution still continues to the next check, which cannot match
                            // because the code differs.
                            if (messageCode.equals("0026")) {
                                finish();
                                //token证书验证失败,跳转到登录页面
                                Intent intent = new Intent(PersonalCenterActivityNoAnimation.this, LoginActivity.class);
                                startActivity(intent);
                            }
                            // Both the code and the exact message text must match; anything else
                            // only reaches the log in the else branch and leaves the views as they
                            // were.
                            if (messageCode.equals("0206") && message.equals("查询成功")) {//成功
                                myDataRes.setMessage(message);
                                myDataRes.setMessageCode(messageCode);
                                // Fields read with get keep the raw JSON value, so a JSON null is
                                // stored as JSONObject.NULL, not Java null. Every key must still
                                // be present, or get throws JSONException and the rest of the
                                // handler is skipped.
                                myDataRes.setSendCode(jsonObj.get("sendCode"));
                                myDataRes.setEuiId(jsonObj.get("euiId"));
                                myDataRes.setUsername(jsonObj.getString("username"));
                                myDataRes.setNickname(jsonObj.getString("nickname"));
                                myDataRes.setHeadSrc(jsonObj.get("headSrc"));
                                myDataRes.setPhone(jsonObj.get("phone"));
                                myDataRes.setEmail(jsonObj.get("email"));
                                myDataRes.setName(jsonObj.get("name"));
                                myDataRes.setSex(jsonObj.get("sex"));
                                myDataRes.setBirthday(jsonObj.get("birthday"));
                                myDataRes.setSignature(jsonObj.get("signature"));
                                myDataRes.setAddress(jsonObj.get("address"));
                                myDataRes.setEducation(jsonObj.get("education"));
                                myDataRes.setProvince(jsonObj.get("province"));
                                myDataRes.setCity(jsonObj.get("city"));
                                myDataRes.setArea(jsonObj.get("area"));
                                myDataRes.setIndustryName(jsonObj.get("industryName"));
                                // getInt accepts a number or a numeric string, so "12" gives 12;
                                // any other value throws JSONException.
                                myDataRes.setAttentionCount(jsonObj.getInt("attentionCount"));
                                myDataRes.setBeAttentionCount(jsonObj.getInt("beAttentionCount"));
                                myDataRes.setType(jsonObj.get("type"));
                                myDataRes.setMemberType(jsonObj.getInt("memberType"));

                                MyDataRes.ResultSchListEntity resultSchListEntity = new MyDataRes.ResultSchListEntity();
                                JSONObject resultSchListJSON = jsonObj.getJSONObject("resultSchList");
                                resultSchListEntity.setResultSchModels(resultSchListJSON.get("resultSchModels"));
                                resultSchListEntity.setPageIndex(resultSchListJSON.get("pageIndex"));
                                resultSchListEntity.setTotalElement(resultSchListJSON.getInt("totalElement"));
                                resultSchListEntity.setTotalPage(resultSchListJSON.getInt("totalPage"));


                                totalPage = resultSchListJSON.getInt("totalPage");
                                resultMap = new TreeMap<>();
                                // With org.json, JSONObject.NULL.equals(null) is true, so a JSON
                                // null resultMap skips this whole block: no rows are added, the
                                // placeholder stays, and myDataRes gets no result list. The counts
                                // below are still written.
                                if (!resultSchListJSON.get("resultMap").equals(null)) {
                                    JSONObject resultMapJSON = resultSchListJSON.getJSONObject("resultMap");
                                    Iterator iterator = resultMapJSON.keys();
                                    // The adapter receives rows in a fixed order: one title, then
                                    // for each key a year head followed by that year's activities,
                                    // then addEnd after the loop.
                                    adapter.addTitle("我的公益足迹");
                                    // Heads are added in the order resultMapJSON.keys() yields
                                    // them, which is not the TreeMap's sorted order.
                                    while (iterator.hasNext()) {
                                        // 键是距 1900 年的年数
                                        String dataKey = String.valueOf(iterator.next());
                                        // For example, key "5" gives head "1905"; a key that is
                                        // not a decimal integer makes parseInt throw
                                        // NumberFormatException.
                                        int realYear = Integer.parseInt(dataKey) + 1900;
                                        String head = String.valueOf(realYear);
                                        adapter.addHead(head);
                                        // Each value must be a JSON array; any other type fails
                                        // this cast with ClassCastException, which is caught
                                        // below.
                                        JSONArray mySchActivityJSONArray = (JSONArray) resultMapJSON.get(dataKey);
                                        MyDataRes.ResultSchListEntity.MySchActivity[] list = new MyDataRes.ResultSchListEntity.MySchActivity[mySchActivityJSONArray.length()];
                                        for (int i = 0; i < mySchActivityJSONArray.length(); i++) {
                                            JSONObject mySchActivityJSON = mySchActivityJSONArray.getJSONObject(i);
                                            MyDataRes.ResultSchListEntity.MySchActivity mySchActivity = new MyDataRes.ResultSchListEntity.MySchActivity();
                                            // The casts need exact types: eaiId must be a JSON
                                            // number that fits an int, and the four text fields
                                            // must be strings. A JSON null or any other type
                                            // throws ClassCastException, which stops parsing after
                                            // the adapter calls already made.
                                            mySchActivity.setEaiId((Integer) mySchActivityJSON.get("eaiId"));
                                            mySchActivity.setTitle((String) mySchActivityJSON.get("title"));
                                            mySchActivity.setDescription((String) mySchActivityJSON.get("description"));
                                            mySchActivity.setStartTime((String) mySchActivityJSON.get("startTime"));
                                            mySchActivity.setAddress((String) mySchActivityJSON.get("address"));
                                            list[i] = mySchActivity;

                                            adapter.addActivity(mySchActivity);
                                        }
                                        resultMap.put(dataKey, list);
                                    }

                                    resultSchListEntity.setResultMap(resultMap);
                                    adapter.addEnd();
                                    myDataRes.setResultSchList(resultSchListEntity);

                                    layoutWithoutActivity.setAnimation(AnimationUtils.loadAnimation(PersonalCenterActivityNoAnimation.this,
                                            R.anim.abc_shrink_fade_out_from_bottom));
                                    layoutWithoutActivity.setVisibility(View.GONE);
                                    lvHaveActivity.setVisibility(View.VISIBLE);
                                    // The list is shown and given the adapter only after addEnd,
                                    // so it is attached with every row in place.
                                    setAdapter();
                                }
                                // Concatenating with an empty string passes text to setText, since
                                // an int alone would be taken as a string resource id; for
                                // example, 12 shows as "12". These lines run for every accepted
                                // response, even when resultMap is null.
                                tvAttentionNumber.setText("" + myDataRes.getAttentionCount());
                                tvFansNumber.setText("" + myDataRes.getBeAttentionCount());


                            } else {
                                Log.i("TAG", "PersonalCenterActivity2 messageCode != 0206");
                            }

                        } catch (JSONException e) {
                            // A parse failure only prints a stack trace; views and myDataRes
                            // fields set before the failure keep their new values.
                            e.printStackTrace();
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(errorCode, headers, responseBody, error);
                    // An HTTP failure only shows a toast; the placeholder layout stays as it was.
                    Ts.shortToast(PersonalCenterActivityNoAnimation.this, "网页请求失败");
                }
            });
        } else {
            // Shows the retry layout, whose click listener calls this method again.
            layoutNoInternet.setVisibility(View.VISIBLE);
            layoutWithoutActivity.setVisibility(View.GONE);
        }
    }

    /**
     * setAdapter 有活动的 listView!
     */
    private void setAdapter() {
        // Called only on the accepted-response path, after the adapter holds all rows.
        lvHaveActivity.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the @Bind fields through the generated ViewBinder; this makes the success
        // handler's lvHaveActivity check fail for responses that arrive late.
        ButterKnife.unbind(this);
    }
}

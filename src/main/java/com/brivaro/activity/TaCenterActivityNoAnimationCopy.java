/*
 * Shows another user's profile page: onCreate reads the username from the launching intent,
 * fetches that user's space over HTTP, parses the JSON into a MyDataRes, fills a TimeLineAdapter
 * with the user's activities grouped under year headings, and posts HEAD to a static Handler that
 * animates the follow and fan counts, sets the follow icon and loads the avatar. The follow button
 * follows or unfollows through ApiProvider, asking for confirmation before an unfollow. The
 * profile, the handler and several views are static, so every open instance shares them; onResume
 * puts this page's own profile and button back before the user acts again.
 */
package com.brivaro.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import java.util.Iterator;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaCenterActivityNoAnimationCopy extends BaseActivity {
    /**
     * Follow-relationship code from the last parsed response; 2 and 5 are shown with the followed
     * icon, 3 and 4 with the follow icon.
     */
    int type;
    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.tv_mine_wode)
    TextView tvMineWode;
    @Bind(R.id.ib_scan_MineFrag)
    ImageButton ibScanMineFrag;
    @Bind(R.id.action_bar)
    LinearLayout actionBar;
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
    @Bind(R.id.background)
    ImageView background;
    @Bind(R.id.lv_have_activity)
    ListView lvHaveActivity;
    @Bind(R.id.tv_empty_MineFrag)
    ImageView tvEmptyMineFrag;
    @Bind(R.id.layout_without_activity)
    LinearLayout layoutWithoutActivity;
    private String username;
    private String nickName;
    /**
     * Static views assigned by findViewById in initData, so they point into the layout of the most
     * recently created instance; the static handler writes to them.
     */
    private static TextView tvFansNumber;
    private static CircleImageView ivCircleHeadicon;
    private static ImageButton ibSetting;
    private static TextView tvAttentionNumber;
    private static LinearLayout lvAttention;
    private LinearLayout lvFans;
    /**
     * Message codes for the handler: HEAD refreshes the whole header, ACTIVITY shows one step of
     * the follow count, END one step of the fan count.
     */
    private static final int HEAD = 0;
    private static final int ACTIVITY = 1;
    private static final int END = 2;
    /**
     * Mirrors the shown follow state; it is set by setAttentionPic and by the follow and unfollow
     * callbacks.
     */
    private static boolean isAttentioned = true;
    /**
     * Built in initData and passed to getAndShowSomeOneData, which builds its URL from username
     * and curPage.
     */
    private SomeOneSpaceR sor;
    /**
     * Static and replaced on every non-failed response. The handler and all click listeners read
     * it, so they see the latest response from any instance until a page resumes with its own.
     */
    public static MyDataRes myDataRes;
    /**
     * This page's own profile, put back into myDataRes whenever the page shows again.
     */
    private MyDataRes ownDataRes;
    public TimeLineAdapter adapter;
    private int totalPage;
    /**
     * Both are set to 0 in initData, and page 0 is the page requested.
     */
    private int curPage;
    /**
     * Year key to that year's activities, kept in TreeMap string order; a new map is made on each
     * parsed response.
     */
    TreeMap<String, MyDataRes.ResultSchListEntity.MySchActivity[]> resultMap;
    /**
     * Kept in a field so the unfollow callback and the confirm button can dismiss it.
     */
    private MyDialog myDialog;
    /**
     * Bound to the looper of the thread that initializes this class; the counter threads in
     * updateData post here so the text views are only changed by this handler.
     */
    private static Handler  handler=new Handler(){

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HEAD:
                    updateData();
                    setAttentionPic();
                    setHeadSrc();
                    break;
                case ACTIVITY:
                    // obj is the 1-based counter value, so successive messages show 1, 2, 3 and so
                    // on up to the final count.
                    tvAttentionNumber.setText(msg.obj + "");
                    break;
                case END:
                    tvFansNumber.setText(msg.obj + "");
                    break;
            }

        }
    };

    /**
     * Falls back to the default icon when headSrc is null, prints as "null" (which is how a JSON
     * null prints), or is empty; otherwise Picasso loads it resized to a square of 100 dp on each
     * side and center-cropped.
     */
    private static void setHeadSrc() {
        myDataRes.getHeadSrc();
        if (myDataRes.getHeadSrc() == null || String.valueOf(myDataRes.getHeadSrc()).equals("null")) {
            ivCircleHeadicon.setImageResource(R.mipmap.headicon_default);
        } else {
            if (!myDataRes.getHeadSrc().equals("")) {
                String headSrc = String.valueOf(myDataRes.getHeadSrc());
                int width = Utils.dp2px(context, 100);
                Picasso.with(context).load(Uri.parse(headSrc)).resize(width, width).centerCrop().into(ivCircleHeadicon);
            } else {
                ivCircleHeadicon.setImageResource(R.mipmap.headicon_default);
            }
        }
    }

    /**
     * Any type value other than 2, 3, 4 or 5 leaves the button image and isAttentioned as they
     * were.
     */
    private static void setAttentionPic() {
        switch ((Integer)myDataRes.getType()) {
            case 2:
                ibSetting.setImageResource(R.mipmap.icon_attentioned);
                isAttentioned = true;
                break;
            case 3:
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
     * Animates both counts on two threads: each waits 300 ms, then posts 1, 2, … up to its count
     * with 30 ms between posts. With attentionCount 50 the last post goes out after about 300 + 49
     * × 30 = 1770 ms; a count of 0 posts nothing, so the layout's own text stays.
     */
    private static void updateData() {
        new Thread("update attention") {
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
                    // Reached only after the follow-count loop ends, so tapping the follow row
                    // stays disabled until the counter has finished.
                    lvAttention.setClickable(true);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        new Thread("Update BeAttentioned") {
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

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is only applied on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }

        setContentView(R.layout.ta_center_no_animation);
        // Must follow setContentView and precede initData, which reads the bound tvMineWode and
        // lvHaveActivity.
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        // initData assigns ibSetting, lvAttention and lvFans, which setListener then attaches
        // listeners to, so the order matters.
        initData();
        setListener();
        // Network loading starts last, once the adapter and listeners exist.
        getAndShowSomeOneData(sor);
    }

    //set various listener
    private void setListener() {
        // The follow button; sendReq decides between follow and unfollow from the current type.
        ibSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReq();
            }
        });
        lvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaCenterActivityNoAnimationCopy.this, MyAttention4Activity.class);
                intent.putExtra("Num", 1);

                // The username comes from the profile BaseApplication recorded through addTaUser,
                // not from myDataRes.
                String userName= BaseApplication.getInstance().getTaUser().getUsername();
                Object object=myDataRes.getEuiId();
                // The euiid extra is only added when the profile has one; String.valueOf lets
                // parseInt accept either a numeric or a text value.
                if (object!=null){
                intent.putExtra("euiid", Integer.parseInt(String.valueOf(object)));}

                intent.putExtra("username1", userName);
                startActivity(intent);
            }
        });

        // setOnClickListener makes the view clickable, so this turns clicking back off until the
        // follow-count thread in updateData enables it.
        lvAttention.setClickable(false);
        lvFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fans list is opened for the username in the current shared profile.
                Intent intent = new Intent(TaCenterActivityNoAnimationCopy.this, MyFans2Activity.class);
                intent.putExtra("Num", 1);
                intent.putExtra("username1", myDataRes.getUsername());
                startActivity(intent);
            }
        });
        tvMyInvolved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaCenterActivityNoAnimationCopy.this, MyInvolvedActivityNew.class);
                intent.putExtra("username1", myDataRes.getUsername());
                // Both this list and the collected list below receive from = 0 along with the
                // profile's username.
                intent.putExtra("from",0);
                startActivity(intent);
            }
        });
        tvMyCollected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaCenterActivityNoAnimationCopy.this, CommendActivity.class);
                intent.putExtra("username1", myDataRes.getUsername());
                intent.putExtra("from",0);
                startActivity(intent);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves through BaseApplication rather than finish(), as the back key does in
                // onBackPressed.
                BaseApplication.getInstance().remainOnlyFirstTa();
            }
        });

    }

    /**
     * Branches on myDataRes type: 2 or 5 opens the unfollow confirmation, 3 or 4 sends a follow
     * request carrying euiId. On success the type, icon and isAttentioned are changed in place,
     * with no new fetch of the profile.
     */
    private void sendReq() {

        String accessToken;
        String attentionedUsername;
        attentionedUsername = myDataRes == null ? null : myDataRes.getUsername();
        // If the user isn't logged in or there is no network, the login page opens instead.
        if (BaseApplication.isLogin() && Utils.checkNetworkConnection(this)) {//if user is login then attention him
            // Until the profile has loaded there is no follow state to toggle.
            if (myDataRes == null || myDataRes.getType() == null) return;
            accessToken = BaseApplication.getAccessToken();
            final AttentionR attentionR = new AttentionR(accessToken, attentionedUsername);
            switch ((Integer)myDataRes.getType()) {
                case 2:
                case 5:
                    showMyDialog(attentionR);
                    break;
                case 3:
                case 4:
                    // The cast expects the euiId parsed from JSON to be an Integer.
                    int euiId = (Integer) myDataRes.getEuiId();
                    AttentionR attentionRAdd = new AttentionR(accessToken, attentionedUsername, euiId);
                    ApiProvider.myPayAttention(attentionRAdd, new BaseCallback<AttentionRes>(AttentionRes.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
                            // Only status 200 with message code "0026" counts as success; setting
                            // type 2 makes the next tap offer unfollow.
                            if (statusCode == 200 && attentionRes != null && attentionRes.getMessageCode().equals("0026")) {
                                Ts.shortToast(TaCenterActivityNoAnimationCopy.this, attentionRes.getMessage());
                                isAttentioned = true;
                                myDataRes.setType(2);
                                ibSetting.setImageResource(R.mipmap.icon_attentioned);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String msg) {
                            Ts.shortToast(TaCenterActivityNoAnimationCopy.this, msg);
                        }
                    });
                    break;
            }
        } else {//if user not login then go to login activity
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds a confirmation dialog whose confirm button sends the cancel request prepared by
     * sendReq; on code "0025" the type becomes 4, so the next tap follows again.
     */
    private void showMyDialog(final AttentionR attentionR) {
        View v = LayoutInflater.from(this).inflate(R.layout.textview, null);
        TextView textView = (TextView) v.findViewById(R.id.textv_content);
        textView.setText("确定不再关注TA吗?");
        myDialog = new MyDialog(this, "提示", v, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.checkNetworkConnection(TaCenterActivityNoAnimationCopy.this)) {
                    ApiProvider.myCancelAttention(attentionR, new BaseCallback<AttentionRes>(AttentionRes.class) {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, AttentionRes responseBody) {
                            // The response body is used without a null check here, unlike the
                            // follow callback.
                            if (responseBody.getMessageCode().equals("0025")) {
                                Ts.shortToast(TaCenterActivityNoAnimationCopy.this, responseBody.getMessage());
                                isAttentioned = false;
                                myDataRes.setType(4);
                                ibSetting.setImageResource(R.mipmap.icon_attention);
                                myDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String msg) {
                            Ts.shortToast(TaCenterActivityNoAnimationCopy.this, msg);
                        }
                    });
                } else Ts.shortToast(TaCenterActivityNoAnimationCopy.this, "请检查网络!");
                // Runs right after the request is sent or the network toast is shown, so the
                // dialog closes without waiting for the response.
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    //init data when activity is created
    private void initData() {
        username = getIntent().getStringExtra("username");
        nickName = getIntent().getStringExtra("nickname");
        // The nickname from the intent is shown as the title before any data arrives.
        tvMineWode.setText(nickName);

        // These ids are not among the bound fields, so they are looked up by hand into the static
        // fields.
        ibSetting = (ImageButton) findViewById(R.id.ib_setting);

        tvFansNumber = (TextView) findViewById(R.id.tv_fans_number);
        ivCircleHeadicon = (CircleImageView) findViewById(R.id.iv_circle_headicon);
        tvAttentionNumber = (TextView) findViewById(R.id.tv_attention_number);
        lvAttention = (LinearLayout) findViewById(R.id.lv_attention_minefrg);
        lvFans = (LinearLayout) findViewById(R.id.lv_fans_minefrg);
        ListView lvHaveActivity = this.lvHaveActivity;
        // The adapter gets its rows later, in the response handler, and is only attached to the
        // list once rows exist.
        adapter = new TimeLineAdapter(this, lvHaveActivity);

        curPage = 0;
        totalPage = 0;

        String access_tocken;
        // The token read here goes into sor; the request URL reads the token again through
        // BaseApplication.getAccessToken().
        access_tocken = BaseApplication.getInstance().getAccessToken();

        sor = new SomeOneSpaceR(access_tocken, username, curPage);

    }

    /**
     * Requests page curPage of username's space with the current access token, with up to 3
     * retries and a 10 s timeout, and fills the page from the response.
     */
    private void getAndShowSomeOneData(SomeOneSpaceR someOneSpaceR) {
        if (Utils.checkNetworkConnection(this)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setMaxRetriesAndTimeout(3, 10000);
            Log.i("TaSpace Url->>>", "username=" + username + ", page=" + curPage);

            client.get(UrlConstants.OTHERSPACE(username, curPage, BaseApplication.getAccessToken()), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);
                    // A new MyDataRes becomes both the shared and the own profile before parsing,
                    // so an empty body or a rejected code still leaves myDataRes non-null but
                    // unfilled.
                    myDataRes = new MyDataRes();
                    ownDataRes = myDataRes;
                    if (null != responseBody && responseBody.length > 0) {
                        try {//服务器返回 json 字符串，解析成自定义的实体类
                            String s = new String(responseBody);
                            JSONObject jsonObject = new JSONObject(s);
                            String message = (String) jsonObject.get("message");
                            String messageCode = (String) jsonObject.get("messageCode");
                            if (!messageCode.equals("0040"/*表示查询成功*/) || !message.equals("查询成功")) {
                                Log.i("TAG", "TaCenterActivity return messageCode != 0040");
                                // Returning here sends no HEAD message, so counts, icon and avatar
                                // stay unset.
                                return;
                            }
                            myDataRes.setMessage(message);
                            myDataRes.setMessageCode(messageCode);
                            // get throws JSONException for a missing key; either catch below ends
                            // the parse with the fields set so far and no HEAD message.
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
                            myDataRes.setAttentionCount(jsonObject.getInt("attentionCount"));
                            myDataRes.setBeAttentionCount(jsonObject.getInt("beAttentionCount"));
                            type = jsonObject.getInt("type");
                            myDataRes.setType(type);
                            MyDataRes.ResultSchListEntity rs = new MyDataRes.ResultSchListEntity();
                            JSONObject jsonObject2 = jsonObject.getJSONObject("resultSchList");
                            rs.setResultSchModels(jsonObject2.get("resultSchModels"));
                            rs.setPageIndex(jsonObject2.get("pageIndex"));
                            rs.setTotalElement(jsonObject2.getInt("totalElement"));
                            rs.setTotalPage(jsonObject2.getInt("totalPage"));
                            resultMap = new TreeMap<>();
                            // JSONObject.NULL.equals(null) is true, so a JSON null resultMap skips
                            // the timeline: the placeholder layout stays and the list stays
                            // hidden.
                            if (!jsonObject2.get("resultMap").equals(null)) {
                                JSONObject object = jsonObject2.getJSONObject("resultMap");
                                Iterator<String> iterator = object.keys();
                                // Rows go into the adapter as one title, then for each key a year
                                // heading followed by that year's activities, then an end row;
                                // they follow keys() order, while resultMap keeps the keys sorted
                                // as strings.
                                adapter.addTitle("TA的公益足迹");
                                while (iterator.hasNext()) {
                                    String s1 = String.valueOf(iterator.next());
                                    // Adds 1900 to the integer key to make the heading; a key that
                                    // isn't an integer throws NumberFormatException, which neither
                                    // catch clause handles.
                                    int year = Integer.parseInt(s1) + 1900;
                                    String year1 = String.valueOf(year);
                                    adapter.addHead(year1);
                                    JSONArray jsonArray = (JSONArray) object.get(s1);
                                    MyDataRes.ResultSchListEntity.MySchActivity[] activities = new MyDataRes.ResultSchListEntity.MySchActivity[jsonArray.length()];
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject temp = jsonArray.getJSONObject(i);
                                        MyDataRes.ResultSchListEntity.MySchActivity activity = new MyDataRes.ResultSchListEntity.MySchActivity();
                                        // These casts expect eaiId to be an Integer and the text
                                        // fields to be Strings; a JSON null in any of them throws
                                        // ClassCastException, which is caught below.
                                        activity.setEaiId((Integer) temp.get("eaiId"));
                                        activity.setTitle((String) temp.get("title"));
                                        activity.setDescription((String) temp.get("description"));
                                        activity.setStartTime((String) temp.get("startTime"));
                                        activity.setAddress((String) temp.get("address"));
                                        activities[i] = activity;
                                        adapter.addActivity(activity);
                                    }
                                    resultMap.put(s1, activities);
                                }
                                rs.setResultMap(resultMap);
                                adapter.addEnd();
                                myDataRes.setResultSchList(rs);
                                // Fades out the placeholder, shows the list, and only then
                                // attaches the filled adapter.
                                layoutWithoutActivity.setAnimation(AnimationUtils.loadAnimation(TaCenterActivityNoAnimationCopy.this, R.anim.abc_shrink_fade_out_from_bottom));
                                layoutWithoutActivity.setVisibility(View.GONE);
                                lvHaveActivity.setVisibility(View.VISIBLE);
                                setAdapter();
                            }
                            // Records the profile so the follow-list click can read its username.
                            BaseApplication.getInstance().addTaUser(myDataRes);
                            // Hands the header refresh to the handler, which runs updateData,
                            // setAttentionPic and setHeadSrc in that order.
                            handler.sendEmptyMessage(HEAD);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // Shown once the client has given up, after the retries set above.
                    Ts.shortToast(TaCenterActivityNoAnimationCopy.this, "网页请求失败");
                }
            });

        } else
            Ts.shortToast(this, "请检查网络");
    }

    private void setAdapter() {
        lvHaveActivity.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A Ta page opened from this one has replaced the shared profile and follow button.
        if (ownDataRes != null) myDataRes = ownDataRes;
        // Finds the button again so the static field, and the handler that writes to it, target
        // this page's view after another instance reassigned it.
        ibSetting = (ImageButton) findViewById(R.id.ib_setting);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, BaseApplication is asked to keep only the first Ta
        // page, as the header back control does.
        BaseApplication.getInstance().remainOnlyFirstTa();
    }

}

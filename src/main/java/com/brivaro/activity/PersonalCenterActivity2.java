/*
 * Shows the signed-in user's personal centre: the head image, follow and fan counts, and a
 * timeline of past activities grouped by year, plus buttons that open related screens. onCreate
 * sets up the window, binds views, resets shared state in initData, wires click listeners and then
 * sends one profile request. Its success callback parses the JSON into the static myDataRes, fills
 * TimeLineAdapter in a fixed order, swaps the empty layout for the list and writes the counts. The
 * static handler and the two static count labels are shared across instances, so onDestroy nulls
 * the labels and the callbacks check for null first. onResume reloads the head image every time
 * the screen returns.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.SignInActivity.CommendActivity;
import com.brivaro.SignInActivity.MyInvolvedActivityNew;
import com.brivaro.Tools.SystemBarTintManager;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.adapter.TimeLineAdapter;
import com.brivaro.beans.response.MyDataRes;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.CircleImageView;
import com.brivaro.widget.MyDialog;
import com.brivaro.widget.TouchView.PullToZoomScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.Iterator;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterActivity2 extends BaseActivity {


    /**
     * Message codes for the static handler: HEAD starts the count-up threads, ACTIVITY sets the
     * follow count label and END sets the fan count label, each using msg.obj as the number shown.
     */
    private static final int HEAD = 0;
    private static final int ACTIVITY = 1;
    private static final int END = 2;
    /**
     * Public and static, so one profile object is shared by every instance and by any other code
     * that reads it. initData replaces it with an empty object, the success callback fills it, and
     * the click listeners read euiId and memberType from it.
     */
    public static MyDataRes myDataRes;
    /**
     * Static so the static handler can reach it. initData reassigns both labels on each onCreate,
     * and onDestroy clears them.
     */
    private static TextView tvAttentionNumber;
    private static TextView tvFansNumber;
    /**
     * Year key to that year's activities, rebuilt on each successful response. As a TreeMap it
     * sorts keys as strings, so "100" comes before "99"; the adapter, however, follows the JSON
     * key order.
     */
    TreeMap<String, MyDataRes.ResultSchListEntity.MySchActivity[]> resultMap;
    /**
     * Timeline rows are appended in the order title, then a year heading followed by that year's
     * activities, then end, then time. setAdapter attaches the adapter only after every row has
     * been added.
     */
    public TimeLineAdapter adapter;
    @Bind(R.id.tv_mine_wode) TextView tvMineWode;
    @Bind(R.id.ib_scan_MineFrag) ImageButton ibScanMineFrag;
    @Bind(R.id.action_bar) RelativeLayout actionBar;
    @Bind(R.id.ib_letter) ImageButton ibLetter;
    @Bind(R.id.iv_circle_headicon) CircleImageView ivCircleHeadicon;
    @Bind(R.id.ib_setting) ImageButton ibSetting;
    @Bind(R.id.head_icon_layout) LinearLayout headIconLayout;
    @Bind(R.id.lv_attention_minefrg) LinearLayout lvAttentionMinefrg;
    @Bind(R.id.lv_fans_minefrg) LinearLayout lvFansMinefrg;
    @Bind(R.id.attention_fan) LinearLayout attentionFan;
    @Bind(R.id.tv_my_involved) TextView tvMyInvolved;
    @Bind(R.id.tv_my_collected) TextView tvMyCollected;
    @Bind(R.id.myInvolved_MyCollected) LinearLayout myInvolvedMyCollected;
    @Bind(R.id.header) RelativeLayout header;
    @Bind(R.id.lv_have_activity) ListView lvHaveActivity;
    @Bind(R.id.tv_empty_MineFrag) ImageView tvEmptyMineFrag;
    @Bind(R.id.layout_without_activity) LinearLayout layoutWithoutActivity;
    @Bind(R.id.Relative_empty) RelativeLayout RelativeEmpty;
    @Bind(R.id.ptz_scrollview) PullToZoomScrollView ptzScrollview;
    private ListView lv_show_MineFrag;
    private ImageButton ib_privateLetter_MineFrag;
    private LinearLayout lv_fans_minefrg;
    private ImageButton ib_scan_MineFrag;
    private LinearLayout linear_mineHead_MineFrag;
    private CircleImageView iv_mineHead_MineFrag;
    private ImageView iv_mineHeadBg_MineFrag;
    private TextView tv_payAttentionNum_MineFrag;
    private LinearLayout lv_attention_minefrg;
    private TextView tv_fansNum_MineFrag;
    private Button btn_mineColliction_MineFrag;
    private ImageButton ib_setting_MineFrag;
    private ImageView iv_empty_MineFrag;
    private Button btn_mineJoined_MineFrag;
    private ImageView iv_noNet_MineFrag;
    private RelativeLayout Relative_empty;
    private LinearLayout lv_gushi_pic;
    private ScrollView sv_hole_MineFrag;
    private View mineFrag;
    private MyDialog dialog;

    /**
     * Animates both counts from zero on two background threads. Each thread waits one second and
     * then posts one message per step, 30 ms apart, to the static handler, which alone touches the
     * labels. Both threads read myDataRes directly, so it must be filled before a HEAD message
     * arrives.
     */
    private static void updateData() {
        new Thread("update attention") {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);


                    // With an attentionCount of 3 the label shows 0, 1 and 2, about 30 ms apart
                    // after the first second; msg.obj carries the boxed loop index.
                    for (int i = 0; i < myDataRes.getAttentionCount(); i++) {
                        Message message = Message.obtain();
                        message.what = ACTIVITY;
                        message.obj = i;
                        handler.sendMessage(message);
                        Thread.sleep(30);
                    }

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
                    Thread.sleep(1000);

                    for (int i = 0; i < myDataRes.getBeAttentionCount(); i++) {
                        Message message = Message.obtain();
                        message.what = END;
                        message.obj = i;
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
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * loads this class. The worker threads in updateData post to it because they may not touch
     * views themselves. Being static, it outlives any single activity instance.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case HEAD:
                    // Starts the count-up. The threads it launches post ACTIVITY and END messages
                    // back to this same handler.
                    updateData();
                    break;

                case ACTIVITY:
                    // Concatenating with an empty string turns the boxed Integer in msg.obj into
                    // text. The label must not be null, and onDestroy nulls it.
                    tvAttentionNumber.setText("" + msg.obj);
                    break;

                case END:
                    tvFansNumber.setText("" + msg.obj);
                    break;
            }
        }
    };
    /**
     * curPage is sent as the page index of the profile request. Nothing here changes it from 0.
     * totalPage only records the value the server returned.
     */
    private int curPage;
    private int totalPage;

    @Override
    protected void onResume() {
        super.onResume();
        // Null only when binding has not happened or was undone. Scrolling to 0,0 shows the
        // zoomable header again each time the screen comes back.
        if (ptzScrollview != null) {
            ptzScrollview.scrollTo(0, 0);
        }
        updateHeadSrc();
    }

    /**
     * Runs on every resume, so a head image changed on another screen shows up here. The path
     * comes from the application-wide store, not from myDataRes.
     */
    private void updateHeadSrc() {
        String headSrc = BaseApplication.getInstance().getHeadSrc();
        // Picasso rejects an empty path but treats null as having no image, so an empty stored
        // path becomes null and the placeholder is shown.
        if (headSrc != null && headSrc.equals("")) {
            headSrc = null;
        }
        // The image is resized and cropped to a 100 dp square, computed in pixels for this screen.
        // Skipping both cache reads and writes means a new image stored at the same address is
        // fetched again.
        int widthAndHeight = Utils.dp2px(context, 100);
        Picasso.with(context).load(headSrc).resize(widthAndHeight, widthAndHeight).centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//不缓存
                .placeholder(R.mipmap.headicon_default)//未加载出头像时的背景或者在指定标签无图片的背景
                .error(R.mipmap.headicon_default)
                .into(ivCircleHeadicon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent status flag is set before setContentView so the layout is inflated under
        // the window style it will use; the API 19 check matches the level where this flag exists.
        if (Build.VERSION.SDK_INT >= 19) {
            Window localWindow = getWindow();
            localWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_personal_center2);
        // Binding must come before the margin change below and before initData and setListener,
        // which all use bound fields.
        ButterKnife.bind(this);
        // Under the translucent status bar the action bar starts below it, as on another user's
        // centre.
        if (Build.VERSION.SDK_INT >= 19) {
            ((ViewGroup.MarginLayoutParams) actionBar.getLayoutParams()).topMargin =
                    SystemBarTintManager.getStatusBarHeight(getResources());
        }
        ActivityBack.getInstance(this);
        // Order matters: initData creates the adapter, the count labels and a fresh myDataRes
        // before the listeners read myDataRes and before getAndShowMineData writes into all of
        // them.
        initData();
        setListener();
        getAndShowMineData();
    }

    /**
     * Resets the page counters, makes a new adapter tied to the bound list, points the static
     * count labels at this instance's views and replaces the shared profile object. Until the
     * response arrives, listeners see an empty profile.
     */
    private void initData() {
        curPage = 0;
        totalPage = 0;
        adapter = new TimeLineAdapter(this, lvHaveActivity);
        tvFansNumber = (TextView) findViewById(R.id.tv_fans_number);
        tvAttentionNumber = (TextView) findViewById(R.id.tv_attention_number);
        myDataRes = new MyDataRes();
    }

    private void setListener() {

        // The scanner starts with request code 0; its reply is handled in onActivityResult.
        ibScanMineFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openCameraIntent = new Intent(PersonalCenterActivity2.this, CaptureActivity.class);
                startActivityForResult(openCameraIntent, 0);
            }
        });

        //进入我的信件界面
        ibLetter.setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                // Every navigation listener below uses the same gate: signed-in users go to the
                // target screen and everyone else goes to the login screen.
                if (BaseApplication.isLogin()) {
                    Intent myMessages = new Intent(PersonalCenterActivity2.this,
                            MessagesActivity2.class);
                    startActivity(myMessages);
                } else {
                    Intent intent = new Intent(PersonalCenterActivity2.this, LoginActivity
                            .class);
                    startActivity(intent);
                }
            }
        });

        //进入个人资料界面
        ivCircleHeadicon.setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(PersonalCenterActivity2.this, PersonalDataActivity
                            .class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PersonalCenterActivity2.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        //进入设置界面
        ibSetting.setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(PersonalCenterActivity2.this, SettingActivity.class);
                    // memberType comes from the last successful response. Before that it is
                    // whatever an empty MyDataRes holds.
                    intent.putExtra("logintype", myDataRes.getMemberType());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PersonalCenterActivity2.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        //进入我的关注
        lvAttentionMinefrg.setOnClickListener(new
                View.OnClickListener
                        () {
                    @Override
                    public void onClick(View v) {
                        if (BaseApplication.isLogin()) {
                            Intent intent = new Intent(PersonalCenterActivity2.this,
                                    MyAttention4Activity.class);
                            // euiId is stored as a plain Object, so it goes through String.valueOf
                            // before it is parsed. While it is null, because the profile has not
                            // loaded or lacked the field, the tap does nothing at all, with no
                            // login redirect either.
                            Object euiId = myDataRes.getEuiId();
                            if (euiId != null) {
                                intent.putExtra("euiid", Integer.parseInt(String.valueOf(euiId)));
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(PersonalCenterActivity2.this, LoginActivity
                                    .class);
                            startActivity(intent);
                        }
                    }
                }
        );
        //进入我的粉丝
        lvFansMinefrg.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BaseApplication.isLogin()) {
                            Intent intent = new Intent(PersonalCenterActivity2.this,
                                    MyFans2Activity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(PersonalCenterActivity2.this, LoginActivity
                                    .class);
                            startActivity(intent);
                        }

                    }
                });

        tvMyInvolved.setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(PersonalCenterActivity2.this,
                            MyInvolvedActivityNew.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PersonalCenterActivity2.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        tvMyCollected.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(PersonalCenterActivity2.this, CommendActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PersonalCenterActivity2.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        //扫描结果用来跳转到对方的个人中心
        if (resultCode == RESULT_OK) {
            Bundle bundle = resultIntent.getExtras();

            String scanResult = bundle.getString("result");
            // The scan text is split on "/" into up to four fields: head, username, uid and
            // nickname. Missing trailing fields stay empty, so "x/a" gives head "x", username "a",
            // and empty uid and nickname.
            String[] strSplit = TextUtils.split(scanResult, "/");
            String head = "";
            if (strSplit.length >= 1)
                head = strSplit[0];

            String username = "";
            if (strSplit.length >= 2)
                username = strSplit[1];

            String uid = "";
            if (strSplit.length >= 3)
                uid = strSplit[2];

            String nickname = "";
            if (strSplit.length >= 4)
                nickname = strSplit[3];

            // Only a code whose first field matches the expected prefix is accepted; any other
            // code shows a toast asking the user to scan again.
            if (head.equals("eft")) {
                String namePhone = BaseApplication.getSp().getString("username", "");
                // The scanned username is compared with the one saved at login, so scanning one's
                // own code shows a toast instead of opening one's own public page.
                if (username.equals(namePhone)) {
                    Ts.shortToast(this, "该帐号为自己");
                } else {
                    Intent intent = new Intent(this, TaCenterActivityNoAnimation.class);
                    intent.putExtra("username", username);
                    intent.putExtra("nickname", nickname);
                    startActivity(intent);
                }
            } else {
                Ts.shortToast(this, "该二维码无效，请重新扫描");
            }
        }
    }


    private void getAndShowMineData() {
        // Without a connection no request is sent, and only the empty-activity layout is hidden.
        if (Utils.checkNetworkConnection(this)) {
            AsyncHttpClient client = new AsyncHttpClient();
            // Up to 3 retries with a 10-second timeout for each try.
            client.setMaxRetriesAndTimeout(3, 10 * 1000);
            // Requests the page given by curPage with the current access token. The handler's
            // callbacks run on the main thread, which is why they can touch views directly.
            client.get(UrlConstants.MYSPACE(curPage, BaseApplication.getAccessToken()),
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[]
                                responseBody) {
                            super.onSuccess(statusCode, headers, responseBody);
                            // After onDestroy the bound views are null, so the response is ignored.
                            if (layoutWithoutActivity == null) {
                                return;
                            }
                            // An empty or missing body is ignored silently, leaving the screen in
                            // its initial state.
                            if (responseBody != null && responseBody.length > 0) {
                                try {
                                    String jsonString = new String(responseBody);
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    // get throws JSONException when a key is absent. The String
                                    // casts throw ClassCastException for non-string values, which
                                    // the catch below handles as well.
                                    String message = (String) jsonObject.get("message");
                                    String messageCode = (String) jsonObject.get("messageCode");
                                    // For this code the activity finishes and opens the login
                                    // screen. Parsing still goes on, but the profile block below
                                    // only runs for the success code and message.
                                    if (messageCode.equals("0026")) {
                                        finish();
                                        Intent intent = new Intent(PersonalCenterActivity2.this,
                                                LoginActivity.class);
                                        startActivity(intent);
                                    }
                                    // Both the code and the exact message text must match; any
                                    // other combination only logs and leaves myDataRes as it was.
                                    if (messageCode.equals("0206") && message.equals("查询成功")) {
                                        myDataRes.setMessage(message);
                                        myDataRes.setMessageCode(messageCode);
                                        // Fields read with get are stored as raw JSON values,
                                        // which may be JSONObject.NULL. Those read with getString
                                        // or getInt throw JSONException when absent or not
                                        // convertible, which abandons the rest of the parse.
                                        myDataRes.setSendCode(jsonObject.get("sendCode"));
                                        myDataRes.setEuiId(jsonObject.get("euiId"));
                                        myDataRes.setUsername(jsonObject.getString("username"));
                                        myDataRes.setNickname(jsonObject.getString("nickname"));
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
                                        // getInt also accepts numeric strings, so an
                                        // attentionCount of "12" becomes 12.
                                        myDataRes.setAttentionCount(jsonObject.getInt
                                                ("attentionCount"));
                                        myDataRes.setBeAttentionCount(jsonObject.getInt
                                                ("beAttentionCount"));
                                        myDataRes.setType(jsonObject.get("type"));
                                        myDataRes.setMemberType(jsonObject.getInt("memberType"));
                                        myDataRes.setCharitableLength(jsonObject.getInt
                                                ("charitableLength"));

                                        MyDataRes.ResultSchListEntity schList = new MyDataRes
                                                .ResultSchListEntity();
                                        JSONObject resultSchListObjecect = jsonObject.getJSONObject
                                                ("resultSchList");
                                        schList.setResultSchModels(resultSchListObjecect.get
                                                ("resultSchModels"));
                                        schList.setPageIndex(resultSchListObjecect.get("pageIndex"));
                                        schList.setTotalElement(resultSchListObjecect.getInt
                                                ("totalElement"));
                                        schList.setTotalPage(resultSchListObjecect.getInt
                                                ("totalPage"));
                                        // Copied into the field as well as into schList. Nothing
                                        // here reads it to ask for further pages.
                                        totalPage = resultSchListObjecect.getInt("totalPage");

                                        // A new map on each response, so results from an earlier
                                        // request are not mixed in.
                                        resultMap = new TreeMap<String, MyDataRes
                                                .ResultSchListEntity.MySchActivity[]>();

                                        // org.json stores a JSON null as JSONObject.NULL, whose
                                        // equals(null) returns true. A null resultMap therefore
                                        // skips the whole timeline block and keeps the empty
                                        // layout, while the counts below are still written.
                                        if (!resultSchListObjecect.get("resultMap").equals
                                                (null)) {
                                            JSONObject resultMapObject = resultSchListObjecect
                                                    .getJSONObject("resultMap");

                                            final Iterator<String> it = resultMapObject.keys();
                                            // The title row is added only when there is a result
                                            // map, and before any year heading.
                                            adapter.addTitle("我的公益足迹");

                                            while (it.hasNext()) {
                                                String nextKey = String.valueOf(it.next());

                                                // key为相对1900年的年份
                                                int nextKeyYear = Integer.parseInt(nextKey) + 1900;
                                                // Each key is an offset from 1900, so the key "5"
                                                // gives the heading "1905". A non-numeric key throws
                                                // NumberFormatException, which neither catch clause
                                                // handles.
                                                adapter.addHead(String.valueOf(nextKeyYear));

                                                JSONArray resultSchActivities = (JSONArray)
                                                        resultMapObject.get(nextKey);


                                                // Sized to that year's array so that index i matches
                                                // the JSON order of the activities.
                                                MyDataRes.ResultSchListEntity.MySchActivity[]
                                                        mySchActivities
                                                        = new MyDataRes
                                                        .ResultSchListEntity.MySchActivity[
                                                        resultSchActivities.length()];
                                                for (int i = 0; i <
                                                        resultSchActivities.length(); i++) {
                                                    JSONObject mySchActivity = resultSchActivities
                                                            .getJSONObject(i);
                                                    MyDataRes.ResultSchListEntity.MySchActivity
                                                            oneAcitvity = new MyDataRes
                                                            .ResultSchListEntity.MySchActivity();

                                                    // The direct casts require eaiId to be a JSON
                                                    // integer and the text fields to be strings. A JSON
                                                    // null or a number where a string is expected throws
                                                    // ClassCastException, which is caught below and
                                                    // stops the parse partway, leaving the rows already
                                                    // added in the adapter.
                                                    oneAcitvity.setEaiId((Integer) mySchActivity
                                                            .get("eaiId"));
                                                    oneAcitvity.setTitle((String) mySchActivity
                                                            .get("title"));
                                                    oneAcitvity.setDescription((String)
                                                            mySchActivity.get
                                                                    ("description"));
                                                    oneAcitvity.setStartTime((String)
                                                            mySchActivity
                                                                    .get("startTime"));
                                                    oneAcitvity.setAddress((String) mySchActivity
                                                            .get("address"));

                                                    mySchActivities[i] = oneAcitvity;
                                                    // Rows are added as they are parsed, so the adapter
                                                    // shows activities in the same order as the JSON
                                                    // array under their year heading.
                                                    adapter.addActivity(oneAcitvity);
                                                }
                                                resultMap.put(nextKey, mySchActivities);
                                            }

                                            schList.setResultMap(resultMap);
                                            // The end row closes the list of years; the time row
                                            // is added afterwards with the charitable length, just
                                            // before the adapter is attached.
                                            adapter.addEnd();

                                            myDataRes.setResultSchList(schList);

                                            layoutWithoutActivity.setAnimation(AnimationUtils
                                                    .loadAnimation(PersonalCenterActivity2.this, R
                                                            .anim.abc_shrink_fade_out_from_bottom));
                                            // Hiding the empty layout and showing the list happen
                                            // only when a result map was parsed; without one, the
                                            // empty state stays visible.
                                            layoutWithoutActivity.setVisibility(View.GONE);
                                            lvHaveActivity.setVisibility(View.VISIBLE);
                                            adapter.addTime(myDataRes.getCharitableLength());
                                            setAdapter();
                                        }
                                        // The final counts are written directly. The animated
                                        // count-up in updateData is not started from here.
                                        // A later instance's onDestroy may have cleared the labels.
                                        if (tvAttentionNumber != null) {
                                            tvAttentionNumber.setText("" + myDataRes
                                                    .getAttentionCount());
                                            tvFansNumber.setText("" +
                                                    myDataRes.getBeAttentionCount());
                                        }
                                    } else {
                                        Log.i("TAG", "PersonalCenterActivity2 messageCode != " +
                                                "0206");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[]
                                responseBody, Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);
                            // Runs once the retries are used up or on an error status; the screen
                            // keeps its empty state and only a toast is shown.
                            Ts.shortToast(PersonalCenterActivity2.this, "网页请求失败");
                        }
                    });
        } else {

            // The offline branch hides the empty-activity layout without showing the list.
            layoutWithoutActivity.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is attached only after all rows have been added, and Utils works on the list
     * after that, so it sees the filled adapter.
     */
    private void setAdapter() {

        lvHaveActivity.setAdapter(adapter);
        Utils.setListViewHeightBasedOnChildren(lvHaveActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This nulls every @Bind field. Callbacks arriving afterwards that touch those views would
        // see null, and the static count labels are cleared as well.
        ButterKnife.unbind(this);
        tvAttentionNumber = null;
        tvFansNumber = null;
    }
}

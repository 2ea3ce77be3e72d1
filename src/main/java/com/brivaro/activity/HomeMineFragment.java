/*
 * Shows the signed-in user's personal center: onCreateView binds the views, builds a
 * TimeLineAdapter and a fresh static MyDataRes, wires the click handlers and then fetches the
 * user's data from the MYSPACE URL. The response fills myDataRes, feeds the adapter a titled
 * timeline of activities grouped by key, swaps the empty-state layout for the list and writes the
 * follow and fan counts. Every button except scan opens its screen when BaseApplication reports a
 * login and the login screen otherwise, and the scan result is parsed in onActivityResult. A
 * static Handler and the static count TextViews let updateData's worker threads count those
 * numbers up on the handler's thread.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.SignInActivity.CommendActivity;
import com.brivaro.SignInActivity.MyInvolvedActivityNew;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.adapter.TimeLineAdapter;
import com.brivaro.beans.response.MyDataRes;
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

public class HomeMineFragment extends Fragment {
    /**
     * Values for Message.what handled by the static handler: HEAD starts updateData, ACTIVITY
     * writes the attention count and END writes the fan count.
     */
    private static final int HEAD = 0;
    private static final int ACTIVITY = 1;
    private static final int END = 2;

    /**
     * Static so that static updateData and the click listeners read one instance; initData
     * replaces it on each onCreateView and the MYSPACE response fills it in.
     */
    public static MyDataRes myDataRes;
    private int totalPage;
    private MyDialog dialog;
    private int curPage;
    public TimeLineAdapter adapter;

    private RelativeLayout actionBar;
    private ImageButton ibScanMineFrag;
    private TextView tvMineWode;
    private LinearLayout btnBack;
    private RelativeLayout header;
    private PullToZoomScrollView ptzScrollview;
    private LinearLayout layoutWithoutActivity;
    private ListView lvHaveActivity;
    private LinearLayout lvAttentionMinefrg;
    private LinearLayout lvFansMinefrg;
    /**
     * Static so the static handler can write to them; each onCreateView rebinds them to the newest
     * inflated view.
     */
    private static TextView tvAttentionNumber;
    private static TextView tvFansNumber;
    private CircleImageView ivCircleHeadicon;

    private TextView tvMyCollected;
    private TextView tvMyInvolved;
    /**
     * Keys are the response's resultMap keys as strings, so the TreeMap orders them as text: "100"
     * sorts before "99".
     */
    TreeMap<String, MyDataRes.ResultSchListEntity.MySchActivity[]> resultMap;

    private FragmentActivity context;
    private ImageButton ibLetter;
    private ImageButton ibScanMineFrag1;
    private ImageButton ibSetting;


    /**
     * Starts two threads that each wait 1000 ms and then post the numbers 0 up to count minus one,
     * 30 ms apart: the attention count under ACTIVITY and the fan count under END. With an
     * attention count of 3 the label shows 0, 1 and 2 at about 1000, 1030 and 1060 ms. The count
     * is read from the static myDataRes on each loop test, so it must be filled before a HEAD
     * message arrives.
     */
    private static void updateData() {
        new Thread("update attention") {
            @Override
            public void run() {
                super.run();

                try {
                    Thread.sleep(1000);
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
     * Built with the no-arg constructor, so it handles messages on the looper of the thread that
     * loads this class; the updateData threads only post, and the TextViews are written here.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HEAD:
                    updateData();
                    break;
                case ACTIVITY:
                    // updateData counts the attentions up under ACTIVITY and the fans under END.
                    tvAttentionNumber.setText(msg.obj + "");
                    break;
                case END:
                    tvFansNumber.setText(msg.obj + "");
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Each resume returns the scroll view to its top before the head image is reloaded.
        if (ptzScrollview != null) {
            ptzScrollview.scrollTo(0, 0);
        }
        updateHeadSrc();
    }

    /**
     * Reloads the head image from the path BaseApplication stores, on every resume. An empty path
     * is turned into null because Picasso rejects an empty path, while a null one just shows the
     * placeholder; the image is resized to a 100 dp square and center-cropped.
     */
    private void updateHeadSrc() {
        String imgPath = BaseApplication.getInstance().getHeadSrc();
        if (imgPath!=null&&imgPath.equals("")) {
            imgPath = null;
        }
        int head_size = Utils.dp2px(context, 100);
        // NO_CACHE and NO_STORE bypass Picasso's memory cache both for reading and writing, so a
        // head image changed under the same path is loaded again rather than served from memory.
        Picasso.with(context).load(imgPath).resize(head_size, head_size).centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.mipmap.headicon_default).error(R.mipmap.headicon_default)
                .into(ivCircleHeadicon);
    }

    /**
     * Margins are applied only when the view's layout params support them; any other params leave
     * the view unchanged. requestLayout makes the new margins take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; when the resource is not found
     * the result is 0, which gives a zero top margin.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the views are found first because initData builds the adapter on
        // lvHaveActivity, and getAndShowMineData runs last since its callback fills the myDataRes
        // and adapter that initData created.
        View view = inflater.inflate(R.layout.activity_personal_center2, container, false);
        actionBar = (RelativeLayout) view.findViewById(R.id.action_bar);
        // From API 19 on, the action bar is pushed down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setMargins(actionBar, 0, getStatusBarHeight(), 0, 0);
        }

        ibScanMineFrag = (ImageButton) view.findViewById(R.id.ib_scan_MineFrag);
        tvMineWode = (TextView) view.findViewById(R.id.tv_mine_wode);
        btnBack = (LinearLayout) view.findViewById(R.id.btn_back);
        ptzScrollview = (PullToZoomScrollView) view.findViewById(R.id.ptz_scrollview);
        layoutWithoutActivity = (LinearLayout) view.findViewById(R.id.layout_without_activity);
        lvFansMinefrg = (LinearLayout) view.findViewById(R.id.lv_fans_minefrg);
        lvAttentionMinefrg = (LinearLayout) view.findViewById(R.id.lv_attention_minefrg);
        // These static fields are overwritten here, so both the handler and the response write
        // into the latest inflated view.
        tvFansNumber = (TextView) view.findViewById(R.id.tv_fans_number);
        tvAttentionNumber = (TextView) view.findViewById(R.id.tv_attention_number);
        lvHaveActivity = (ListView) view.findViewById(R.id.lv_have_activity);
        header = (RelativeLayout) view.findViewById(R.id.header);
        tvMyCollected = (TextView) view.findViewById(R.id.tv_my_collected);
        tvMyInvolved = (TextView) view.findViewById(R.id.tv_my_involved);
        ibSetting = (ImageButton) view.findViewById(R.id.ib_setting);
        ibLetter = (ImageButton) view.findViewById(R.id.ib_letter);
        ivCircleHeadicon = (CircleImageView) view.findViewById(R.id.iv_circle_headicon);
        initData();
        setListener();
        getAndShowMineData();
        return view;
    }



    /**
     * Resets paging to page 0 and replaces the shared MyDataRes, so data from an earlier view is
     * dropped before the request refills it.
     */
    private void initData() {
        context = getActivity();
        curPage = 0;
        totalPage = 0;
        adapter = new TimeLineAdapter(getActivity(), lvHaveActivity);
        myDataRes = new MyDataRes();
    }

    private void setListener() {
        /**
         * 打开二维码扫描界面
         */
        ibScanMineFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转二维码扫描
                Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
                // onActivityResult handles any RESULT_OK as a scan result whatever the request
                // code.
                startActivityForResult(openCameraIntent, 0);
            }
        });
        
        // Each button below that checks BaseApplication.isLogin() opens its screen only for a
        // logged-in user and sends everyone else to LoginActivity.
        ibLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消息界面
                if (BaseApplication.isLogin()) {
                    Intent myMessages = new Intent(getActivity(), MessagesActivity2.class);
                    startActivity(myMessages);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        ivCircleHeadicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 个人资料信息界面
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        /**
         * 跳转设置
         */
        ibSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 个人中心设置界面
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    // memberType from the last MYSPACE response goes under the extra name
                    // logintype; before a response arrives it is whatever a new MyDataRes holds.
                    intent.putExtra("logintype", myDataRes.getMemberType());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        /**
         * 我关注的
         */
        lvAttentionMinefrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(getActivity(), MyAttention4Activity.class);
                    // euiId is kept as a raw JSON value and its string form is parsed, so 42 or
                    // "42" both give 42 and a non-numeric value throws NumberFormatException; a
                    // null id makes the click do nothing.
                    Object euiId = myDataRes.getEuiId();
                    if (euiId != null) {
                        int parseInt = Integer.parseInt(String.valueOf(euiId));
                        intent.putExtra("euiid", parseInt);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        /**
         * 关注我的
         */
        lvFansMinefrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(getActivity(), MyFans2Activity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        /**
         * 我参加的
         */
        tvMyInvolved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(getActivity(), MyInvolvedActivityNew.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        /**
         * 我的收藏
         */
        tvMyCollected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(getActivity(), CommendActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (resultCode == context.RESULT_OK) {
            // The scan text is split on '/' into up to four fields: scheme, username, an id and
            // nickname; missing trailing fields stay empty strings and parts beyond the fourth are
            // ignored. For example "eft/user1/7/Nick" gives scheme eft, username user1 and
            // nickname Nick, while "eft/user1" leaves nickname empty.
            String result = data.getExtras().getString("result");
            String[] shemaStrings = TextUtils.split(result, "/");
            String shema = "";
            if (shemaStrings.length >= 1)
                shema = shemaStrings[0];
            String username = "";
            if (shemaStrings.length >= 2)
                username = shemaStrings[1];
            String eaiid = "";
            if (shemaStrings.length >= 3)
                eaiid = shemaStrings[2];
            String nickname = "";
            if (shemaStrings.length >= 4)
                nickname = shemaStrings[3];
            // Only the eft scheme is accepted; any other scheme shows the invalid-code toast. A
            // username equal to the one stored in shared preferences is the user's own account, so
            // a toast is shown and no screen opens.
            if (shema.equals("eft")){
                if (username.equals(BaseApplication.getInstance().getSp().getString("username", ""))) {
                    Ts.shortToast(context, "该帐号为自己");
                } else {
                    //跳转用户中心
                    Intent intent = new Intent(getActivity(), TaCenterActivityNoAnimation.class);
                    intent.putExtra("username", username);
                    intent.putExtra("nickname", nickname);
                    startActivity(intent);
                }
            } else {
                Ts.shortToast(context, "该二维码无效，请重新扫描");
            }
        }
    }

    /**
     * 个人中心 myspace接口
     */
    private void getAndShowMineData() {
        // Offline, the empty-state layout is hidden at once; online but logged out, nothing is
        // requested and the view stays as inflated.
        if (Utils.checkNetworkConnection(context)) {
            if (BaseApplication.isLogin()) {
                AsyncHttpClient client = new AsyncHttpClient();
                // Allows up to 3 retries, with 10000 ms passed as the library's retry timeout.
                client.setMaxRetriesAndTimeout(3, 10000);
                // curPage is 0 here because initData reset it, so the first page is requested with
                // the current access token.
                client.get(UrlConstants.MYSPACE(curPage, BaseApplication.getInstance().getAccessToken()),
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                super.onSuccess(statusCode, headers, responseBody);
                                // An empty body is ignored without any message. JSONException and
                                // ClassCastException from parsing are caught and only printed, so
                                // a bad body leaves the screen as it was, apart from adapter rows
                                // already added.
                                if (responseBody != null && responseBody.length > 0) {
                                    try {
                                        String data = new String(responseBody);
                                        JSONObject jsonObject = new JSONObject(data);
                                        String message = (String) jsonObject.get("message");
                                        String messageCode = (String) jsonObject.get("messageCode");
                                        // Code 0026 clears the login flag both in BaseApplication
                                        // and in its shared preferences; since only 0206 is
                                        // parsed, such a response then falls through to the log
                                        // branch.
                                        if (messageCode.equals("0026")) {
                                            BaseApplication.getInstance().setIsLogin(false);
                                            BaseApplication.getInstance().getEditor().putBoolean("isLogin", false).commit();
                                        }
                                        // Only messageCode 0206 together with the matching message
                                        // text fills myDataRes. get() keeps optional fields as raw
                                        // JSON values, while getInt and getString throw
                                        // JSONException when a required field is missing or can't
                                        // be converted.
                                        if (messageCode.equals("0206") && message.equals("查询成功")) {
                                            myDataRes.setMessage(message);
                                            myDataRes.setMessageCode(messageCode);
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
                                            myDataRes.setAttentionCount(jsonObject.getInt("attentionCount"));
                                            myDataRes.setBeAttentionCount(jsonObject.getInt("beAttentionCount"));
                                            myDataRes.setType(jsonObject.get("type"));
                                            myDataRes.setMemberType(jsonObject.getInt("memberType"));
                                            myDataRes.setCharitableLength(jsonObject.getInt("charitableLength"));
                                            MyDataRes.ResultSchListEntity resultSchListEntity = new MyDataRes.ResultSchListEntity();
                                            JSONObject resultSchListJsonObj = jsonObject.getJSONObject("resultSchList");
                                            resultSchListEntity.setResultSchModels(resultSchListJsonObj.get("resultSchModels"));
                                            resultSchListEntity.setPageIndex(resultSchListJsonObj.get("pageIndex"));
                                            resultSchListEntity.setTotalElement(resultSchListJsonObj.getInt("totalElement"));
                                            resultSchListEntity.setTotalPage(resultSchListJsonObj.getInt("totalPage"));
                                            // totalPage is kept in the fragment as well as in the
                                            // entity.
                                            totalPage = resultSchListJsonObj.getInt("totalPage");
                                            resultMap = new TreeMap<String, MyDataRes.ResultSchListEntity.MySchActivity[]>();
                                            // A JSON null resultMap comes back as JSONObject.NULL,
                                            // whose equals(null) is true, so the whole timeline is
                                            // skipped: the empty-state layout stays, no adapter is
                                            // set and only the counts below are written.
                                            if (!resultSchListJsonObj.get("resultMap").equals(null)) {
                                                JSONObject resultMapJsonObj = resultSchListJsonObj.getJSONObject("resultMap");
                                                Iterator<String> keys = resultMapJsonObj.keys();
                                                // Adapter rows are appended in this order: one
                                                // title, then for each key a year head followed by
                                                // its activities, then an end row, then the time row
                                                // from charitableLength.
                                                adapter.addTitle("我的公益足迹");

                                                // Rows follow the order keys() returns, while
                                                // resultMap orders the same keys as strings, so the
                                                // two orders can differ.
                                                while (keys.hasNext()) {
                                                    String key = String.valueOf(keys.next());
                                                    // 键为距1900年的年数
                                                    int akey = Integer.parseInt(key) + 1900;
                                                    adapter.addHead(String.valueOf(akey));
                                                    JSONArray schArray = (JSONArray) resultMapJsonObj.get(key);
                                                    // The array is sized to the key's entries and filled
                                                    // in index order, and each entry goes to the adapter
                                                    // as soon as it is built, so an exception midway
                                                    // leaves the earlier rows in the adapter.
                                                    MyDataRes.ResultSchListEntity.MySchActivity[] mySchActivities = new MyDataRes.ResultSchListEntity.MySchActivity[schArray.length()];
                                                    for (int j = 0; j < schArray.length(); j++) {
                                                        JSONObject obj = schArray.getJSONObject(j);
                                                        MyDataRes.ResultSchListEntity.MySchActivity schActivity = new MyDataRes.ResultSchListEntity.MySchActivity();
                                                        // These casts throw ClassCastException when a field
                                                        // has another JSON type or is JSON null, and the
                                                        // handlers below catch that as well as JSONException.
                                                        schActivity.setEaiId((Integer) obj.get("eaiId"));
                                                        schActivity.setTitle((String) obj.get("title"));
                                                        schActivity.setDescription((String) obj.get("description"));
                                                        schActivity.setStartTime((String) obj.get("startTime"));
                                                        schActivity.setAddress((String) obj.get("address"));
                                                        mySchActivities[j] = schActivity;
                                                        adapter.addActivity(schActivity);
                                                    }
                                                    resultMap.put(key, mySchActivities);
                                                }
                                                resultSchListEntity.setResultMap(resultMap);
                                                adapter.addEnd();
                                                myDataRes.setResultSchList(resultSchListEntity);
                                                // The empty-state layout fades out with the shrink
                                                // animation and the list takes its place.
                                                layoutWithoutActivity.setAnimation(AnimationUtils.loadAnimation(context, R.anim.abc_shrink_fade_out_from_bottom));
                                                layoutWithoutActivity.setVisibility(View.GONE);
                                                lvHaveActivity.setVisibility(View.VISIBLE);
                                                adapter.addTime(myDataRes.getCharitableLength());
                                                // setAdapter runs only after every row, including
                                                // the end and time rows, has been added.
                                                setAdapter();
                                            }
                                            //关注数，关注我的数目赋值
                                            tvAttentionNumber.setText(myDataRes.getAttentionCount() + "");
                                            // Like the attention count above, the fan count is
                                            // written whether or not the timeline branch ran, and
                                            // it shows the full number at once rather than through
                                            // updateData's count-up.
                                            tvFansNumber.setText(myDataRes.getBeAttentionCount() + "");
                                        } else {
                                            Log.i("TAG", "PersonalCenterActivity2 messageCode != 0206");
                                        }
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
                                // Any failure, including a non-2xx status, only shows a toast; the
                                // view stays as inflated and nothing is retried from here.
                                Ts.shortToast(context, "网页请求失败");
                            }
                        });
            }
        } else {
            layoutWithoutActivity.setVisibility(View.GONE);
        }

    }


    /**
     * Attaches the filled adapter, makes the list non-focusable and then sizes it through
     * Utils.setListViewHeightBasedOnChildren once the adapter holds all rows.
     */
    private void setAdapter() {
        lvHaveActivity.setAdapter(adapter);
        lvHaveActivity.setFocusable(false);
        Utils.setListViewHeightBasedOnChildren(lvHaveActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}

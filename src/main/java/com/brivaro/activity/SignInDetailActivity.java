/*
 * Shows the details of one sign-up record, fetched by the id passed in the launching intent, and
 * lets the user cancel or delete it, pay, or review the sponsor. onCreate binds the views, reads
 * the extras and calls queryInternet; a response with code "0028" is stored in mData, and handler
 * message 1 fills the views through updataView. The delete area opens a cancel dialog or a delete
 * dialog depending on the status, and confirming runs CanlNet or DeleNet, each a plain HTTP GET on
 * its own thread that posts the parsed reply back through handler as message 10, 20, or 0 on
 * failure. mData is the shared state: both listeners set in initListener return early until it is
 * filled.
 */
package com.brivaro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.SignInDetialResp;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;

public class SignInDetailActivity extends BaseActivity {

    private LinearLayout actionbar;
    private RelativeLayout activitytitle;
    private TextView comment;
    private RelativeLayout deleteLayout;
    private ImageView delete;
    private ImageView arraw;
    private TextView title;
    private TextView sex;
    private TextView phone;
    private TextView contact;
    private TextView total;
    private TextView signintime;
    private TextView ordernum;
    private TextView fee;
    private TextView count;
    private TextView time;
    private TextView address;
    private TextView status;
    /**
     * Null until queryInternet sees a successful reply, and assigned before message 1 is sent, so
     * updataView always reads a filled object.
     */
    private SignInDetialResp mData;
    /**
     * Falls back to -1 when the extra is absent; it is still used to build the detail URL and is
     * passed to the payment screen.
     */
    private int easId_int;
    /**
     * Not used for lookup here; it is only echoed back to the caller in setMyResult so the caller
     * can find its own row (-1 when absent).
     */
    private int position;

    /**
     * Both sponsor values are only forwarded to CommentHolderActivity and may be null if the
     * extras were not supplied.
     */
    private String sponsorName;
    private String sponsorLogo;

    /**
     * Created on the main thread, so handleMessage runs there and may touch views. What codes
     * 1, 10 and 20 act on results; the network threads send 0 on failure, which shows a notice.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updataView();
                    break;
                case 0:
                    Toast.makeText(SignInDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    break;
                // A cancel ("0359") or delete ("0360") the server made ends the screen the same way;
                // any other code shows the server's message.
                case 10:
                    if ("0359".equals(((Mes) msg.obj).messageCode)) {
                        setMyResult();
                    } else {
                        Toast.makeText(SignInDetailActivity.this, ((Mes) msg.obj).message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 20:

                    if ("0360".equals(((Mes) msg.obj).messageCode)) {
                        setMyResult();
                    } else {
                        Toast.makeText(SignInDetailActivity.this, ((Mes) msg.obj).message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Shared by the cancel and delete success paths, so the caller gets the same RESULT_OK plus
     * position either way and cannot tell which action ended the screen.
     */
    private void setMyResult() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, this.getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_sign_in_detail);

        activitytitle = (RelativeLayout) findViewById(R.id.activity_title);
        comment = (TextView) findViewById(R.id.comment);
        deleteLayout = (RelativeLayout) findViewById(R.id.deleteLayout);
        delete = (ImageView) findViewById(R.id.delete);
        total = (TextView) findViewById(R.id.total);
        signintime = (TextView) findViewById(R.id.signin_time);
        ordernum = (TextView) findViewById(R.id.order_num);
        fee = (TextView) findViewById(R.id.fee);
        count = (TextView) findViewById(R.id.count);
        time = (TextView) findViewById(R.id.time);
        address = (TextView) findViewById(R.id.address);
        arraw = (ImageView) findViewById(R.id.arraw);
        title = (TextView) findViewById(R.id.title);
        sex = (TextView) findViewById(R.id.sex);
        phone = (TextView) findViewById(R.id.phone);
        contact = (TextView) findViewById(R.id.contact);
        status = (TextView) findViewById(R.id.status);

        actionbar = (LinearLayout) findViewById(R.id.action_bar);
        ActivityBack.getInstance(this);

        // Both int extras default to -1; the string extras come back null when missing.
        easId_int = getIntent().getIntExtra("easId_int", -1);
        position = getIntent().getIntExtra("position", -1);
        sponsorName = getIntent().getStringExtra("sponsorName");
        sponsorLogo = getIntent().getStringExtra("sponsorLogo");
        // The request starts before listeners are attached, and clicks can arrive before any
        // reply, which is why the listeners check mData for null.
        queryInternet();
        initListener();
    }


    private void initListener() {
        // 状态为1、2、3时取消报名，否则删除订单
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null)
                    return;
                // For example, status 5 goes to the delete dialog and calls
                // removeActivityScheduled, while status 2 goes to the cancel dialog and calls
                // changeActivityScheduled.
                if (mData.getStatus() == 1 || mData.getStatus() == 2 || mData.getStatus() == 3) {
                    // A new dialog is built on every click; findViewById on it works because its
                    // constructor has already set the content view.
                    final MyDialogCancel cancelDialog = new MyDialogCancel(SignInDetailActivity.this);
                    cancelDialog.setCanceledOnTouchOutside(true);
                    TextView tv_title = (TextView) cancelDialog.findViewById(R.id.title);
                    tv_title.setText(mData.getActivityTitle());
                    LinearLayout ll_dd = (LinearLayout) cancelDialog.findViewById(R.id.ll_dd);
                    ll_dd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // The dialog closes before the request is sent, and the outcome is
                            // reported later only through the handler.
                            cancelDialog.cancel();
                            // 调取网络取消订单
                            // 取消订单函数参数：
                            // 第一个参数是accessToken;
                            // 第二个是取消订单的eai_Id
                            CanlNet(BaseApplication.getAccessToken(), "" + mData.getEaiId());

                        }
                    });
                    cancelDialog.show();
                } else {
                    final MyDialog2 deleteDialog = new MyDialog2(SignInDetailActivity.this);
                    TextView tv_title = (TextView) deleteDialog.findViewById(R.id.title);
                    tv_title.setText(mData.getActivityTitle());
                    deleteDialog.setCanceledOnTouchOutside(true);
                    LinearLayout ll_dele = (LinearLayout) deleteDialog.findViewById(R.id.ll_dd);
                    ll_dele.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // 调用网络删除订单
                            DeleNet(BaseApplication.getAccessToken(), "" + mData.getEasId());

                            deleteDialog.cancel();

                        }
                    });
                    deleteDialog.show();

                }
            }

        });

        activitytitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转到活动详情
                if (mData == null)
                    return;
                // Opens the activity's own page with its id, image, title and description, all
                // taken from the loaded record.
                Intent intent = new Intent(SignInDetailActivity.this, ActivitiesActivity.class);
                intent.putExtra("activityid", mData.getEaiId());
                intent.putExtra("headSrc", mData.getPhotoSrc());
                intent.putExtra("title", mData.getActivityTitle());
                intent.putExtra("content", mData.getDescription());
                startActivity(intent);

            }
        });
    }

    private void queryInternet() {
        // Without a connection it returns silently: mData stays null, the views stay empty and
        // both guarded buttons do nothing.
        if (!Utils.checkNetworkConnection(this))
            return;
        ApiProvider.getSignInDetail(UrlConstants.getSignInDetailUrl(easId_int),
                new BaseCallback<SignInDetialResp>(SignInDetialResp.class) {

                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers,
                                          SignInDetialResp signInDetialResp) {
                        // Success needs all three conditions: HTTP 200, a parsed body, and message
                        // code "0028". Any other reply with a body shows the server's message, and
                        // a null body shows nothing.
                        if (statusCode == 200
                                && signInDetialResp != null
                                && signInDetialResp.getMessageCode().equals("0028")) {
                            mData = signInDetialResp;
                            // 添加数据
                            handler.sendEmptyMessage(1);

                        } else if (signInDetialResp != null) {
                            Toast.makeText(SignInDetailActivity.this, signInDetialResp.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, String msg) {
                        // Transport-level failures show the callback's message text directly.
                        Toast.makeText(SignInDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void updataView() {
        // updataView is only reached from message 1, so it runs once per successful load, and only
        // one branch below attaches a comment listener on each call.
        int status = mData.getStatus();
        String string = "";
        // Only status 2, status 6 (which falls through to the default branch) and the default
        // branch attach a listener to comment.
        switch (status) {
            case 0:
                string = "已取消";
                break;
            case 1:
                string = "等待审核";
                break;
            case 2:
                string = "等待支付";
                comment.setText("立即支付");
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到去支付页面
                        Intent intent = new Intent(SignInDetailActivity.this, ComfirmSignInActivity.class);
                        // The payment screen receives the easId_int read from the intent, not the
                        // id from mData.
                        intent.putExtra("easId", easId_int);
                        startActivity(intent);
                    }
                });
                break;
            case 3:
                string = "等待签到";
                break;
            case 4:
                string = "审核失败";
                break;
            case 5:
                string = "已签到";
                break;
            case 7:
                string = "缺席";
                break;
            case 8:
                string = "已评价";
                break;
            case 6:
                string = "已完成";
                comment.setText("评价主办方");
            default:
                // Reached by status 6 through fall-through and by any status not listed. The
                // review screen gets easId as a number and eaiId converted to a string.
                comment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SignInDetailActivity.this, CommentHolderActivity.class);
                        intent.putExtra("easId", mData.getEasId());
                        intent.putExtra("eaiId", mData.getEaiId() + "");
                        intent.putExtra("sponsorSrc", sponsorLogo);
                        intent.putExtra("sponsorName", sponsorName);

                        startActivity(intent);

                    }
                });
                break;
        }

        // this.status is the TextView field; the bare name status here refers to the local int
        // that hides it.
        this.status.setText(string);
        contact.setText(mData.getLinkman());
        phone.setText(mData.getTelephone());
        // Only 0 is shown as 女; any other value, including unexpected ones, is shown as 男.
        sex.setText(mData.getSex() == 0 ? "女" : "男");
        title.setText(mData.getActivityTitle());
        address.setText(mData.getAddress());
        String startTime = mData.getStartTime();
        String mmdd = Utils.parseDate2MMDD(startTime);
        String hhmm = Utils.parseDate2HHmm(startTime);

        String endTime = mData.getEndTime();
        String mmdd1 = Utils.parseDate2MMDD(endTime);
        String hhmm1 = Utils.parseDate2HHmm(endTime);

        // Built as start date, start time, " -- ", end date, end time, each part coming from the
        // Utils parsers.
        time.setText((mmdd + " " + hhmm + " -- " + mmdd1 + " " + hhmm1));
        count.setText(mData.getScheduledNums() + "");

        String feeString = "";
        int activityModel = mData.getActivityModel();
        double feesCount = mData.getFeesCount();

        // For example, activityModel 2 with feesCount 50.0 gives "收费 ￥50.0", since the double is
        // concatenated as is; a model other than 1, 2 or 3 leaves the fee text empty.
        if (activityModel == 1) {
            feeString = "免费";
        } else if (activityModel == 2) {
            feeString = "收费 ￥" + feesCount;
        } else if (activityModel == 3) {
            feeString = "佣金 ￥" + feesCount;
        }
        fee.setText(feeString);
        ordernum.setText(mData.getEasId() + "");
        String scheduledTime = mData.getScheduledTime();
        // When scheduledTime is null, the sign-in time view keeps whatever text the layout gave
        // it.
        if (scheduledTime != null)
            signintime.setText(Utils.parseDate2YMDHm(scheduledTime));
        // This local int hides the time TextView field. Example: 135 minutes gives hour 2 and
        // minute 15, shown as "2小时15分钟".
        int time = mData.getTotalMinute();
        int hour = time / 60;
        int minute = time % 60;
        total.setText(hour + "小时" + minute + "分钟");

    }


    // 取消订单
    public void CanlNet(final String token, final String easId) {

        // Each call starts its own thread; the handler is the only route from this thread back to
        // the views.
        new Thread() {


            @Override
            public void run() {
                try {
                    // The token and id are appended to the query string as given, and changeType
                    // is always 1.
                    String path = UrlConstants.getSURL() + "sch/changeActivityScheduled?accessToken=" +
                            token + "&eaiId=" + easId + "&changeType=" + 1;
                    //中文编码转换
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        // On versions before API 21, the UTF-8 bytes of the path are reread as
                        // ISO-8859-1 characters, so each non-ASCII character becomes several
                        // one-byte characters while ASCII text stays the same.
                        path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
                    }
                    URL url = new URL(path);
                    Res mRes;
                    mRes = new Res();
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only a read timeout of 8000 ms is set here; getResponseCode below is the
                    // call that actually sends the request.
                    conn.setReadTimeout(8000);
                    if (200 == conn.getResponseCode()) {
                        InputStream instream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
                        StringBuilder sbb = new StringBuilder();
                        String linee;
                        // readLine drops line breaks, so the JSON is joined into one line before
                        // parsing, which Gson accepts.
                        while ((linee = reader.readLine()) != null) {
                            sbb.append(linee);
                        }
                        reader.close();
                        conn.disconnect();
                        Gson gson = new Gson();
                        // Fields missing from the JSON stay null in Res. An empty body makes
                        // fromJson return null, so reading mRes.messageCode throws, and the catch
                        // below reports it as message 0.
                        mRes = gson.fromJson(sbb.toString(), Res.class);
                        Message message = Message.obtain();
                        Mes mes;
                        mes = new Mes();
                        mes.messageCode = mRes.messageCode;
                        mes.message = mRes.message;
                        message.obj = mes;
                        // The value 10 tells handleMessage this is a cancel reply, which it checks
                        // against code "0359".
                        message.what = 10;
                        SignInDetailActivity.this.handler.sendMessage(message);
                    } else {
                        conn.disconnect();
                        Message message = Message.obtain();
                        message.what = 0;
                        SignInDetailActivity.this.handler.sendMessage(message);

                    }

                } catch (Exception e) {
                    // Any exception (bad URL, I/O error, malformed JSON) is reported the same way
                    // as a non-200 status, with message 0 and the generic failure toast.
                    Message message = Message.obtain();
                    message.what = 0;
                    SignInDetailActivity.this.handler.sendMessage(message);
                }
            }
        }.start();
    }


    //删除订单
    public void DeleNet(final String token, final String easId) {

        new Thread() {

            @Override
            public void run() {

                try {
                    // This request goes to the remove endpoint and sends the record's easId, with
                    // changeType fixed at 1, the same as for cancel.
                    String path = UrlConstants.getSURL() +
                            "sch/removeActivityScheduled?accessToken=" +
                            token + "&easId=" + easId + "&changeType=" + 1;
                    //中文编码转换
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        path = new String(path.getBytes("UTF-8"), "ISO-8859-1");
                    }
                    URL url = new URL(path);
                    Res mRes;
                    mRes = new Res();
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(8000);
                    if (200 == conn.getResponseCode()) {
                        InputStream instream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
                        StringBuilder sbb = new StringBuilder();
                        String linee;
                        while ((linee = reader.readLine()) != null) {
                            sbb.append(linee);
                        }
                        reader.close();
                        conn.disconnect();
                        Gson gson = new Gson();
                        mRes = gson.fromJson(sbb.toString(), Res.class);
                        Message message = Message.obtain();
                        Mes mes;
                        mes = new Mes();
                        mes.messageCode = mRes.messageCode;
                        mes.message = mRes.message;
                        message.obj = mes;
                        // The value 20 tells handleMessage this is a delete reply, which it checks
                        // against code "0360".
                        message.what = 20;
                        SignInDetailActivity.this.handler.sendMessage(message);
                    } else {
                        conn.disconnect();
                        Message message = Message.obtain();
                        message.what = 0;
                        SignInDetailActivity.this.handler.sendMessage(message);

                    }

                } catch (Exception e) {
                    // As in CanlNet, every exception results in message 0.
                    Message message = Message.obtain();
                    message.what = 0;
                    SignInDetailActivity.this.handler.sendMessage(message);
                }

            }
        }.start();
    }

    /**
     * Carries the reply's code and text from the network thread to handleMessage as msg.obj; the
     * position field is not filled by the shown code.
     */
    class Mes {
        public String message;
        public String messageCode;
        public int position;
    }

    /**
     * Gson target for the cancel and delete replies; only message and messageCode are copied into
     * Mes.
     */
    class Res {
        public String message;
        public String messageCode;
        public String sendCode;
    }

    /**
     * A delete confirmation built from the dialog3 layout, with its tv_cancle label changed to 删除.
     * The caller finds the title and the ll_dd confirm area in it by id after construction.
     */
    public class MyDialog2 extends Dialog {
        public MyDialog2(Context context) {

            super(context, R.style.my_dialog);
            View view = View.inflate(context, R.layout.dialog3, null);
            TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
            tv_cancle.setText("删除");


            // Background and animation are set on the dialog window before the content view is
            // attached.
            getWindow().setBackgroundDrawableResource(R.drawable.corner);// 背景
            getWindow().setWindowAnimations(R.style.everydayTipDialog);

            setContentView(view); // 设置对话框内容
            setCancelable(false);// 点击后退不关闭对话框
        }

        /**
         * Only wraps show() and dismiss(); the callers in this class call show() and cancel()
         * directly instead.
         */
        public void showProgersssDialog() {
            show();// 展示对话框
        }

        public void closeProgersssDialog() {// 关闭
            dismiss();
        }
    }

    /**
     * Same layout and window setup as MyDialog2, except that the label reads 取消; it is used for
     * statuses 1 to 3.
     */
    public class MyDialogCancel extends Dialog {
        public MyDialogCancel(Context context) {

            super(context, R.style.my_dialog);
            View view = View.inflate(context, R.layout.dialog3, null);
            TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
            tv_cancle.setText("取消");

            getWindow().setBackgroundDrawableResource(R.drawable.corner);// 背景
            getWindow().setWindowAnimations(R.style.everydayTipDialog);

            setContentView(view); // 设置对话框内容
            setCancelable(false);// 点击后退不关闭对话框
        }

        public void showProgersssDialog() {
            show();// 展示对话框
        }

        public void closeProgersssDialog() {// 关闭
            dismiss();
        }
    }


}

/*
 * Runs a checkout screen for one event sign-up. It reads title, fee and easId from the launching
 * Intent, shows them, and lets the user pick a payment route with a radio group. The Alipay route
 * hands easId to AlipayActivity. The WeChat route fetches signed order parameters from the server,
 * passes them to the WeChat SDK, and after a delay asks the user whether payment finished.
 * Confirming triggers a server check of the sign-up status; a matching status opens
 * SignInSuccessActivity, whose result of 1 is passed back to this screen's caller before it
 * closes.
 */
package com.brivaro.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.ComfirmSignInResp;
import com.brivaro.beans.response.WeixinPayBean;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.UrlConstants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.Header;

public class CashierActivity extends BaseActivity
{
    /**
     * Values stored in type; the checked-change listener maps the two radio ids onto them.
     */
    private static final int ALIPAY = 1;
    private static final int WECHAT = 2;
    private RadioGroup radiogroup;
    private TextView tvpay;
    private TextView tvpayinfo;
    private TextView tvtitle;
    private TextView tvdiscount;
    private TextView tvfee;
    /**
     * Defaults to ALIPAY, so tapping pay before any radio change takes the Alipay route.
     */
    private int type = ALIPAY;
    private double fee;
    private String title;
    /**
     * Read once in getMyIntent and reused by both payment routes, the completion dialog and the
     * status query; it is -1 when the Intent lacks the extra.
     */
    private int easId;
    /**
     * Created at field initialisation and shared by registration, the install check and sendReq in
     * weixinPay.
     */
    private final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    private ProgressDialog dialog;
    private boolean isP;
    private PayReq req;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_cashier);

        LinearLayout btn_back = (LinearLayout) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        radiogroup = (RadioGroup) findViewById(R.id.radio_group);
        tvpay = (TextView) findViewById(R.id.tv_pay);
        tvpayinfo = (TextView) findViewById(R.id.tv_pay_info);
        tvdiscount = (TextView) findViewById(R.id.tv_discount);
        tvfee = (TextView) findViewById(R.id.tv_fee);
        tvtitle = (TextView) findViewById(R.id.tv_title);
        // Children 0 and 2 are taken as the two payment buttons; each must be a RadioButton with a
        // left compound drawable, or the casts and the index 0 below fail.
        RadioButton button1 = (RadioButton) radiogroup.getChildAt(0);
        RadioButton button2 = (RadioButton) radiogroup.getChildAt(2);

        // Shrinks the left icon by 10 dp on every side by editing the Rect returned by getBounds;
        // if dp2px gives 20 px, bounds 0,0,80,80 become 20,20,60,60.
        Drawable[] compoundDrawables = button1.getCompoundDrawables();
        Rect bounds = compoundDrawables[0].getBounds();
        bounds.top += Utils.dp2px(this, 10);
        bounds.left += Utils.dp2px(this, 10);
        bounds.right -= Utils.dp2px(this, 10);
        bounds.bottom -= Utils.dp2px(this, 10);
        compoundDrawables[0].setBounds(bounds);

        Drawable[] compoundDrawables1 = button2.getCompoundDrawables();
        // The same shrunk Rect is reused, so the second button's icon gets bounds identical to the
        // first.
        compoundDrawables1[0].setBounds(bounds);

        // Intent extras must be read before updateView, which shows title and fee from the fields.
        getMyIntent();
        updateView();
        setLisener();
    }

    private void setLisener()
    {
        tvpayinfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showInfoDialog();
            }
        });
        tvpay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                processPayment();
            }
        });
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Ids other than the two payment buttons leave type unchanged.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.alipay:
                        type = ALIPAY ;
                        break ;
                    case R.id.wechat:
                        type = WECHAT ;
                        break ;
                }
            }
        });
    }

    /**
     * Dispatches on type; any value other than the two constants does nothing.
     */
    private void processPayment()
    {
        if (type==ALIPAY){
            processAliPay();
        }else if (type==WECHAT){
            weixinPay(easId);
        }
    }

    /**
     * Requests payment parameters for the event from the server; the SDK is called only when
     * messageCode is "0020", and any other code ends with no message.
     */
    private void weixinPay(int easId)
    {
        String url = UrlConstants.weixinPayUrl(easId);
        Log.e("TAG",url);
        ApiProvider.weixinPay(url, new BaseCallback<WeixinPayBean>(WeixinPayBean.class)
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, WeixinPayBean weixinPayBean)
            {
                if (weixinPayBean.messageCode.equals("0020")){
                    // Registers the app id from the response before sending, then copies each
                    // signed field into a PayReq.
                    msgApi.registerApp(weixinPayBean.appId);
                    req = new PayReq();
                    req.appId = weixinPayBean.appId;
                    req.partnerId = weixinPayBean.partnerid;
                    req.prepayId = weixinPayBean.prepay_id;
                    req.packageValue = weixinPayBean.packages;
                    req.nonceStr = weixinPayBean.nonceStr;
                    req.timeStamp = weixinPayBean.timeStamp;
                    req.sign = weixinPayBean.sign;
                    // Without an installed WeChat client that supports the request, nothing is
                    // sent and a toast asks for another payment method.
                    if(Utils.isWXAppInstalledAndSupported(CashierActivity.this,msgApi)) {
                        dialog = new ProgressDialog(CashierActivity.this);
                        dialog.setMessage("正在开启微信支付……");
                        dialog.setProgressStyle(2);
                        dialog.show();
                        // sendReq only reports whether the request was handed to the WeChat
                        // client, not whether payment succeeded, so the outcome is settled by
                        // asking the user and then the server.
                        isP = msgApi.sendReq(req);
                        if (isP) {
                            dialog.dismiss() ;
                            // After 5000 ms a dialog asks whether payment is done; both of its
                            // buttons go to listener.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog isPay = new AlertDialog.Builder(CashierActivity.this).create();
                                    isPay.setTitle("是否支付完成");
                                    isPay.setButton(DialogInterface.BUTTON_POSITIVE, "支付完成", listener);
                                    isPay.setButton(DialogInterface.BUTTON_NEGATIVE, "未完成", listener);
                                    isPay.show();
                                    isPay.show() ;
                                }
                            }, 5000);
                        } else {
                            dialog.dismiss() ;
                            Ts.shortToast(context,"支付失败");
                        }
                    }else {
                        Ts.shortToast(context,"对不起，您未安装微信，无法支付，请使用其他付款方式");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg)
            {
                Ts.shortToast(context,"支付失败");
            }
        });
    }

    /**
     * Handles the completion dialog: the positive button runs the server status check for easId,
     * and the negative button only shows a retry hint.
     */
    DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {

            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    searchPay(easId);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    Ts.shortToast(context,"请重试或联系客服");
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Queries the sign-up info for easId; only activityStatus 3 opens the success screen with
     * request code 1, other statuses show nothing, and a failed request shows a payment-failed
     * toast.
     */
    private void searchPay(final int easId){
        String url = UrlConstants.comfirmSignInInfoUrl(easId);
        Log.e("TAG",url) ;
        ApiProvider.getComfirmSignInInfo(url,  new BaseCallback<ComfirmSignInResp>(ComfirmSignInResp.class)
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ComfirmSignInResp comfirmSignInResp)
            {
               if (comfirmSignInResp.activityStatus==3){
                   Intent intent = new Intent(CashierActivity.this,SignInSuccessActivity.class);
                   intent.putExtra("easId",easId);
                   startActivityForResult(intent,1);
               }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg)
            {
                Ts.shortToast(context,"支付失败");
            }
        });
    }

    /**
     * The Alipay route passes only easId, and AlipayActivity is started without a request code, so
     * its outcome never reaches onActivityResult.
     */
    private void processAliPay()
    {
        Intent intent = new Intent(this,AlipayActivity.class);
        intent.putExtra("easId",easId) ;
        startActivity(intent);
    }

    /**
     * Shows an info dialog 270 dp wide with a transparent background around the custom layout.
     */
    private void showInfoDialog()
    {
        // 得到自定义布局
        View view = LayoutInflater.from(this).inflate(R.layout.cashire_info_dialog, null);

        // 创建dialog
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before the width, background and content are set, so these calls act
        // on the window that show() has already set up.
        alertDialog.show();

        // 设置dialog宽度和透明背景
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        attributes.width = Utils.dp2px(this, 270);
        alertDialog.getWindow().setAttributes(attributes);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //加载自定义布局
        alertDialog.setContentView(view);

    }

    /**
     * Both the fee and discount fields show fee; concatenation gives "12.5" for 12.5, and "-1.0"
     * when the extra was missing.
     */
    private void updateView()
    {
        tvtitle.setText(title);
        tvfee.setText(""+fee);
        tvdiscount.setText(""+fee);
    }

    private void getMyIntent()
    {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        fee = intent.getDoubleExtra("fee", -1);
        easId = intent.getIntExtra("easId",-1) ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 1 closes this screen, passing result 1 on to the caller;
        // any other result leaves it open.
        if (requestCode ==1 && resultCode==1){
            Intent intent = new Intent() ;
            setResult(1,intent);
            finish();
        }
    }
}

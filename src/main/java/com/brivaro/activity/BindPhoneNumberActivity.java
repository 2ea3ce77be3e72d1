/*
 * Lets the user bind a new phone number in one or two steps. When the launching intent carries a
 * phone, the first step shows it masked and asks the user to re-enter it with the stored password
 * before sliding to the second step. Otherwise the first step is hidden. The second step requests
 * a check code for the typed number and starts a sixty-second countdown that hides the request
 * button. It then compares the typed code with the one the server returned, checks the number with
 * the server and binds it. Network replies arrive in callbacks that either store the code or
 * advance the flow.
 */
package com.brivaro.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.BindPhoneNumRes;
import com.brivaro.beans.response.CheckIfIsUsefulNumQ;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import org.apache.http.Header;

/**
 * 绑定手机号码
 */
public class BindPhoneNumberActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.iv_getCode)
    ImageView ivGetCode;
    @Bind(R.id.tv_timer)
    TextView tvTimer;
    @Bind(R.id.radio_button)
    RadioButton radioButton;
    @Bind(R.id.tv_done)
    TextView tvDone;
    @Bind(R.id.et_phone)
    EditText etPhone;
    /**
     * Seconds left in the countdown. It is reset to 60 on each request and decremented before each
     * tick message is sent.
     */
    private int time;
    /**
     * The what-code that both handlers use to recognise countdown updates.
     */
    private static final int TIME = 1001;
    /**
     * Kept in a field so that onDestroy can cancel the countdown.
     */
    private CountDownTimer timer;
    //创建一个Handler，处理改变UI的事件
    private Handler textHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any what-code other than TIME fall through the switch without effect.
            switch (msg.what) {
                case TIME:
                    //每隔一秒更新剩余秒数，隐藏获取验证码按钮并显示倒计时
                    int time = (int) msg.obj;
                    ivGetCode.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.VISIBLE);
                    tvTimer.setText("重新发送 （" + time + "秒）");
                    break;
            }
        }
    };

    @Bind(R.id.code)
    EditText code;
    /**
     * The number captured when a code is requested. The done step binds this value, not whatever
     * etPhone holds when done is tapped.
     */
    private String phone;
    /**
     * Holds the code from the last successful check-code reply and is null until then. A tap on
     * done before any reply arrives therefore gets the mismatch toast, because equals(null) is
     * false.
     */
    private String codeNumFromServer;
    @Bind(R.id.current_phone)
    TextView currentPhone;
    @Bind(R.id.et_current_phone)
    EditText etCurrentPhone;
    @Bind(R.id.et_current_password)
    EditText etCurrentPassword;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.layout_first_step)
    LinearLayout layoutFirstStep;
    @Bind(R.id.layout_second_step)
    LinearLayout layoutSecondStep;
    /**
     * The intent extra "phone". A null value hides the first step, and a non-null value is what
     * the first step compares the typed phone against.
     */
    private String phoneFromServer;
    /**
     * Receives the timer's tick messages. The null checks matter because onDestroy unbinds the
     * views, and a tick message already queued can still be handled after that.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case TIME:
                    //每隔一秒更新剩余秒数，隐藏获取验证码按钮并显示倒计时
                    int time = (int) msg.obj;
                    if (ivGetCode != null)
                        ivGetCode.setVisibility(View.GONE);
                    if (tvTimer != null) {
                        tvTimer.setVisibility(View.VISIBLE);
                        tvTimer.setText("重新发送 （" + time + "秒）");
                    }
                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here because it is not overridden.
            return false;
        }
    });
    @Bind(R.id.totallayout)
    FrameLayout totallayout;
    /**
     * The stored password, read again from shared preferences on every tap of next.
     */
    private String password;
    private boolean isFirstPage = true;
    private int membertype;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_bind_phone);
        // Binding must follow setContentView so the ids resolve. It must also come before initData
        // and setListener, which both use the bound fields.
        ButterKnife.bind(this);
        initData();

        ActivityBack.getInstance(this);
        setListener();
    }

    private void initData() {
        phoneFromServer = getIntent().getStringExtra("phone");
        if (phoneFromServer == null) {
            layoutFirstStep.setVisibility(View.GONE);
        } else {
            layoutFirstStep.setVisibility(View.VISIBLE);
            layoutSecondStep.setVisibility(View.VISIBLE);
            // Requires at least three characters, or substring throws. For example, 13812345678 is
            // shown as 138******78.
            String firstThreeLetter = phoneFromServer.substring(0, 3);
            String lastTwoLetter = phoneFromServer.substring(phoneFromServer.length() - 2, phoneFromServer.length());
            currentPhone.setText(firstThreeLetter +"******"+lastTwoLetter);
        }
    }

    private void setListener() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to empty when nothing is stored. An empty default can never match,
                // because empty input is rejected before the comparison.
                password = BaseApplication.getInstance().getSp().getString("password","");
                String myPhone = etCurrentPhone.getText().toString().toLowerCase().trim();
                // Both inputs are lower-cased and trimmed, so a match requires the stored values
                // to already be in that form.
                String myPassword = etCurrentPassword.getText().toString().toLowerCase().trim();
                // The checks run in a nested if-else chain: empty fields first, then a wrong
                // phone, then a wrong password. Each failure gets its own toast.
                if (!TextUtils.isEmpty(myPhone) && !TextUtils.isEmpty(myPassword)) if (myPhone.equals(phoneFromServer)) {
                    if (myPassword.equals(password)) {
                        // Slides the first step left by its own width while the second step moves
                        // in from that offset to 0. The widths are read at tap time, so layout
                        // must already have finished.
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(
                                ObjectAnimator.ofFloat(layoutFirstStep, "translationX", -layoutFirstStep.getWidth()),
                                ObjectAnimator.ofFloat(layoutSecondStep, "translationX", layoutFirstStep.getWidth(), 0f)
                        );
                        set.start();
                    } else Ts.shortToast(BindPhoneNumberActivity.this, "密码不正确，请重新输入");
                } else Ts.shortToast(BindPhoneNumberActivity.this, "当前帐号输入不正确，请重新输入！");
                else Ts.shortToast(BindPhoneNumberActivity.this, "帐户或密码为空");
            }
        });
        ivGetCode.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        phone = etPhone.getText().toString().trim();
                        // Only a non-empty number that Utils.isPhone accepts starts the timer and
                        // the request. The countdown starts even if there is no network or the
                        // request later fails.
                        if (!TextUtils.isEmpty(phone) && Utils.isPhone(phone)) {
                            time = 60;
                            // Runs for 60000 ms in total with a tick every 1000 ms. Each valid tap
                            // creates a new timer and stores it in the timer field.
                            timer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    //给定一个要被更新的time值
                                    Message message = Message.obtain();
                                    message.what = TIME;
                                    // Pre-decrement: starting from 60, the ticks carry 59, 58 and
                                    // so on, so the label first reads 59 seconds.
                                    message.obj = --time;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void onFinish() {
                                    // Restores the request button when the countdown ends. The
                                    // null checks cover a finish that arrives after the views have
                                    // been unbound.
                                    if (tvTimer != null) {
                                        tvTimer.setVisibility(View.GONE);
                                    }
                                    if (ivGetCode != null)
                                        ivGetCode.setVisibility(View.VISIBLE);
                                }
                            }.start();
                            getCheckCode(phone);
                        } else {
                            Ts.shortToast(BindPhoneNumberActivity.this, "电话号码输入有误！");
                        }
                    }
                }
        );
        radioButton.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    }
                }
        );
        tvDone.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String myCode = code.getText().toString().trim();
                        // Only etPhone's text is tested for emptiness. The number passed on is
                        // phone, as captured at the last code request.
                        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                            if (myCode.equals(codeNumFromServer)) {
                                testifyIfRegistered(phone);
                            } else {
                                Ts.shortToast(BindPhoneNumberActivity.this, "验证码不符，请重新输入");
                            }
                        } else {
                            Ts.shortToast(BindPhoneNumberActivity.this, "手机号不能为空");
                        }
                    }
                }
        );
    }

    private void backToFirstPage() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(layoutSecondStep, "translateX", 0, layoutSecondStep.getWidth()),
                ObjectAnimator.ofFloat(layoutFirstStep, "translateX", -layoutSecondStep.getWidth(), 0)
        );
        set.start();
    }

    private void testifyIfRegistered(final String phoneNum) {

        // Without a network connection nothing happens, and no message is shown.
        if (Utils.checkNetworkConnection(BindPhoneNumberActivity.this)) {
            ApiProvider.checkUserName(UrlConstants.CHECKPHONE + phoneNum,
                    new BaseCallback<CheckIfIsUsefulNumQ>(CheckIfIsUsefulNumQ.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, final CheckIfIsUsefulNumQ checkIfIsUsefulNumQ) {
                            // A 200 reply with a parsed body goes on by message code. Code 0031
                            // proceeds to binding, 0032 shows the server's own message, and any
                            // other code does nothing.
                            if (statusCode == 200 && checkIfIsUsefulNumQ != null) {
                                if (checkIfIsUsefulNumQ.getMessageCode().equals("0032")) {
                                    Ts.shortToast(BindPhoneNumberActivity.this, checkIfIsUsefulNumQ.getMessage());
                                } else if (checkIfIsUsefulNumQ.getMessageCode().equals("0031")) {
                                    bindPhoneNumber(phoneNum);
                                }
                            } else {
                                Ts.shortToast(BindPhoneNumberActivity.this, "验证手机号失败,请重试!");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String msg) {
                            Ts.shortToast(BindPhoneNumberActivity.this, "验证手机号失败,请重试!");
                        }
                    });
        }
    }

    private void bindPhoneNumber(final String phoneNum) {
        Log.e("TAG",UrlConstants.bindPhoneNum(phoneNum));
        if (Utils.checkNetworkConnection(BindPhoneNumberActivity.this)) {
            // With no network this shows the network toast instead of sending the request.
            ApiProvider.bindPhoneNum(UrlConstants.bindPhoneNum(phoneNum),
                    new BaseCallback<BindPhoneNumRes>(BindPhoneNumRes.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, BindPhoneNumRes bindPhoneNumRes) {
                            // Success needs status 200, a parsed body and message code 0033. The
                            // personal data screen is then given the new number before this
                            // activity finishes, and any other outcome shows the failure toast.
                            if (statusCode == 200 && bindPhoneNumRes != null && bindPhoneNumRes.getMessageCode().equals("0033")) {
                                Ts.shortToast(BindPhoneNumberActivity.this, "修改成功");
                                PersonalDataActivity.instance.updateBindPhone(phoneNum);
                                finish();
                            } else {
                                Ts.shortToast(BindPhoneNumberActivity.this, "绑定失败");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String msg) {
                            Ts.shortToast(BindPhoneNumberActivity.this, "绑定失败");
                        }
                    });
        } else {
            Ts.shortToast(BindPhoneNumberActivity.this, "请检查您的网络");
        }
    }

    private void getCheckCode(final String phoneNum) {
        if (Utils.checkNetworkConnection(BindPhoneNumberActivity.this)) {
            ApiProvider.getCheckCode(UrlConstants.GETCHECKCODE + phoneNum,
                    new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
                            // Only a 200 reply with message code 0016 stores the returned code.
                            // Any other reply shows a toast and leaves the previously stored code
                            // in place.
                            if (statusCode == 200 && getCheckCodeQ != null && getCheckCodeQ.getMessageCode().equals("0016")) {
                                codeNumFromServer = getCheckCodeQ.getSendCode();
                            } else {
                                Ts.shortToast(BindPhoneNumberActivity.this, "获取验证码失败,请重试!");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String msg) {
                            Ts.shortToast(BindPhoneNumberActivity.this, "获取验证码失败,请重试!");
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound first and the timer is cancelled after. Tick messages already queued
        // may still reach handler, which is why it checks the views for null.
        ButterKnife.unbind(this);
        if (timer != null) timer.cancel();
    }
}

/*
 * Drives two multi-step flows on one screen, registration and password recovery, chosen by the
 * "openType" intent extra. Each step reuses the same title, label and input field, and moves on by
 * swapping texts and button visibility rather than opening new screens. Because the input field is
 * cleared at every step, the phone number, the entered code and the code returned by the server
 * are kept in fields for later steps. Registration runs: accept the notice, check the phone,
 * request a code, match the code, then register. Recovery skips the phone check and ends in a
 * password change. Network helpers do nothing when Utils.checkNetworkConnection returns false.
 */
package com.brivaro.activity;

import com.brivaro.global.UrlConstants;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.request.RegisterR;
import com.brivaro.beans.response.ChangePasswordQ;
import com.brivaro.beans.response.CheckIfIsUsefulNumQ;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.RegisterQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;

import org.apache.http.Header;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Widgets looked up once in initView; onClick and the network callbacks show, hide and relabel
     * them to move between steps.
     */
    private LinearLayout linear_beforeBtn_RegisterActivity, linear_readNotice_RegisterActivity, linear_timer_RegisterActivity;
    private TextView tv_title_RegisterActivity, tv_inputHead_RegisterActivity, tv_EFTRegisterNotice_RegisterActivity, tv_timer_RegisterActivity;
    private Button btn_getCode_RegisterActivity, btn_testPhone_RegisterActivity,
            btn_next_RegisterActivity, btn_registerImmediately_RegisterActivity,
            btn_getCodeImmediately_RegisterActivity, btn_findImmediately_RegisterActivity, btn_changeImmediately_RegisterActivity;
    private EditText et_inputBody_RegisterActivity;
    private RadioButton rb_notice_RegisterActivity;

    /**
     * Sixty-second countdown that shows the seconds left and, when it ends, brings back the resend
     * button; onDestroy cancels it.
     */
    private TimeCount timer;

    /**
     * Any value other than 0 or 1 makes onCreate show an error toast and finish.
     */
    private int openType = 0;//0:注册 1:找回密码

    /**
     * Set at the phone step and reused as the account name by both the code request and the final
     * register or change call.
     */
    private String phoneNum;
    private String codeNum;
    /**
     * Filled only by a successful getCheckCode callback; the code steps refuse to advance while it
     * is null or empty.
     */
    private String codeNumFromServer;
    private String password;

    /**
     * Must run after setContentView, because findViewById searches the layout set there and would
     * return null before it.
     */
    private void initView() {
        linear_beforeBtn_RegisterActivity = (LinearLayout) findViewById(R.id.linear_beforeBtn_RegisterActivity);
        linear_readNotice_RegisterActivity = (LinearLayout) findViewById(R.id.linear_readNotice_RegisterActivity);
        linear_timer_RegisterActivity = (LinearLayout) findViewById(R.id.linear_timer_RegisterActivity);

        tv_title_RegisterActivity = (TextView) findViewById(R.id.tv_title_RegisterActivity);
        tv_inputHead_RegisterActivity = (TextView) findViewById(R.id.tv_inputHead_RegisterActivity);
        tv_EFTRegisterNotice_RegisterActivity = (TextView) findViewById(R.id.tv_EFTRegisterNotice_RegisterActivity);
        tv_timer_RegisterActivity = (TextView) findViewById(R.id.tv_timer_RegisterActivity);

        et_inputBody_RegisterActivity = (EditText) findViewById(R.id.et_inputBody_RegisterActivity);
        rb_notice_RegisterActivity = (RadioButton) findViewById(R.id.rb_notice_RegisterActivity);

        btn_getCode_RegisterActivity = (Button) findViewById(R.id.btn_getCode_RegisterActivity);
        btn_testPhone_RegisterActivity = (Button) findViewById(R.id.btn_testPhone_RegisterActivity);
        btn_next_RegisterActivity = (Button) findViewById(R.id.btn_next_RegisterActivity);
        btn_registerImmediately_RegisterActivity = (Button) findViewById(R.id.btn_registerImmediately_RegisterActivity);
        btn_getCodeImmediately_RegisterActivity = (Button) findViewById(R.id.btn_getCodeImmediately_RegisterActivity);
        btn_findImmediately_RegisterActivity = (Button) findViewById(R.id.btn_findImmediately_RegisterActivity);
        btn_changeImmediately_RegisterActivity = (Button) findViewById(R.id.btn_changeImmediately_RegisterActivity);
    }

    /**
     * A missing "openType" extra falls back to 0, so the screen opens as registration.
     */
    private void initData() {
        timer = new TimeCount(1000 * 60, 1000);
        openType = getIntent().getIntExtra("openType", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_register);
        // Runs before initView and initData, so its order relative to the layout setup is fixed
        // here.
        ActivityBack.getInstance(this);

        initView();
        initData();

        // Every button shares this activity as its listener; onClick tells them apart by view id.
        btn_testPhone_RegisterActivity.setOnClickListener(this);
        btn_next_RegisterActivity.setOnClickListener(this);
        btn_registerImmediately_RegisterActivity.setOnClickListener(this);
        btn_getCode_RegisterActivity.setOnClickListener(this);
        btn_getCodeImmediately_RegisterActivity.setOnClickListener(this);
        btn_findImmediately_RegisterActivity.setOnClickListener(this);
        btn_changeImmediately_RegisterActivity.setOnClickListener(this);
        tv_EFTRegisterNotice_RegisterActivity.setOnClickListener(this);

        //openType   0注册页面 1找回密码页面
        switch (openType) {
            case 0://注册页面
                linear_readNotice_RegisterActivity.setVisibility(View.VISIBLE);
                btn_testPhone_RegisterActivity.setVisibility(View.VISIBLE);
                break;
            case 1://找回密码页面
                tv_title_RegisterActivity.setText(R.string.findPassword);
                tv_inputHead_RegisterActivity.setText(R.string.phoneNum);
                // INVISIBLE rather than GONE keeps the row's layout space while it stays hidden
                // until the code step.
                linear_beforeBtn_RegisterActivity.setVisibility(View.INVISIBLE);
                btn_getCodeImmediately_RegisterActivity.setVisibility(View.VISIBLE);
                break;
            default:
                Ts.shortToast(RegisterActivity.this, "发生了未知错误,请重试!");
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case reads the single input field, so what it holds depends on which step is
        // showing: phone number, code or password.
        switch (v.getId()) {
            case R.id.tv_EFTRegisterNotice_RegisterActivity:
                // Opens with a slide-in from the bottom; the agreement screen closes with the
                // matching slide-out.
                Intent intent = new Intent(this, RegisterAgreementActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_bottom, 0);
                break;
            // Resend button, shown only after a countdown finishes; it reuses the stored phoneNum,
            // not the field's text.
            case R.id.btn_getCode_RegisterActivity:
                //获取验证码
                getCheckCode(phoneNum);

                //开始计时，时间为60秒
                timer = new TimeCount(1000 * 60, 1000);
                //设置View
                btn_getCode_RegisterActivity.setVisibility(View.GONE);
                linear_timer_RegisterActivity.setVisibility(View.VISIBLE);
                timer.start();
                break;
            case R.id.btn_testPhone_RegisterActivity:
                // The notice radio button must be checked before the phone number is read and
                // checked with the server.
                if (rb_notice_RegisterActivity.isChecked()) {
                    // Stored in the field because later steps clear the input and still need the
                    // number.
                    phoneNum = et_inputBody_RegisterActivity.getText().toString().trim();
                    if (!TextUtils.isEmpty(phoneNum) && Utils.isPhone(phoneNum)) {

                        //检测该手机号是否注册
                        checkPhone(phoneNum);
                    } else {
                        Ts.shortToast(RegisterActivity.this, "请输入正确的手机号！");
                    }
                } else {
                    Ts.shortToast(RegisterActivity.this, "请先阅读并同意《小蜥蜴用户注册协议》！");
                }
                break;
            // Registration code step; it compares the typed code with the one the server returned.
            case R.id.btn_next_RegisterActivity:
                codeNum = et_inputBody_RegisterActivity.getText().toString().trim();
                // If the code request has not returned yet, codeNumFromServer is still empty and
                // any input is rejected here.
                if (!TextUtils.isEmpty(codeNum) && (!TextUtils.isEmpty(codeNumFromServer)) && codeNumFromServer.equals(codeNum)) {
                    tv_title_RegisterActivity.setText(R.string.setPassword);
                    tv_inputHead_RegisterActivity.setText(R.string.inPassword);
                    et_inputBody_RegisterActivity.setText(R.string.noon);
                    et_inputBody_RegisterActivity.setHint(R.string.enterNewPassword);
                    linear_beforeBtn_RegisterActivity.setVisibility(View.GONE);
                    btn_next_RegisterActivity.setVisibility(View.GONE);
                    btn_registerImmediately_RegisterActivity.setVisibility(View.VISIBLE);
                    // Switches the field to plain text input so it can take the new password.
                    et_inputBody_RegisterActivity.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    Ts.shortToast(RegisterActivity.this, "验证码不正确!");
                }
                break;
            case R.id.btn_registerImmediately_RegisterActivity:
                password = et_inputBody_RegisterActivity.getText().toString().trim();
                // The toast below states the expected password format; Utils.isPassword decides
                // whether the input passes.
                if (!TextUtils.isEmpty(password) && Utils.isPassword(password)) {
                    // Sends the phone number and code saved in earlier steps together with the new
                    // password.
                    newRegister(phoneNum, password, codeNum);
                } else {
                    Ts.shortToast(RegisterActivity.this, "密码须为6-16位,且只能是字母，数字，下划线！");
                }
                break;
            // First recovery step. There is no server check on whether the number is registered;
            // changePassword reports that later.
            case R.id.btn_getCodeImmediately_RegisterActivity:
                phoneNum = et_inputBody_RegisterActivity.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNum) && Utils.isPhone(phoneNum)) {
                    tv_inputHead_RegisterActivity.setText(R.string.codeNum);
                    et_inputBody_RegisterActivity.setText(R.string.noon);
                    et_inputBody_RegisterActivity.setHint(R.string.enterCode);

                    //获取验证码
                    getCheckCode(phoneNum);
                    //开始计时，时间为60秒
                    timer.start();

                    linear_beforeBtn_RegisterActivity.setVisibility(View.VISIBLE);
                    linear_readNotice_RegisterActivity.setVisibility(View.GONE);
                    linear_timer_RegisterActivity.setVisibility(View.VISIBLE);

                    btn_getCodeImmediately_RegisterActivity.setVisibility(View.GONE);
                    btn_findImmediately_RegisterActivity.setVisibility(View.VISIBLE);
                } else {
                    Ts.shortToast(RegisterActivity.this, "请输入正确的手机号！");
                }
                break;
            // Recovery code step; it runs the same comparison as the registration code step but
            // leads to the change-password button.
            case R.id.btn_findImmediately_RegisterActivity:
                codeNum = et_inputBody_RegisterActivity.getText().toString().trim();
                if (!TextUtils.isEmpty(codeNum) && (!TextUtils.isEmpty(codeNumFromServer)) && codeNumFromServer.equals(codeNum)) {
                    tv_title_RegisterActivity.setText(R.string.changePassword);
                    tv_inputHead_RegisterActivity.setText(R.string.newPassword);
                    et_inputBody_RegisterActivity.setText(R.string.noon);
                    et_inputBody_RegisterActivity.setHint(R.string.enterNewPassword);

                    linear_beforeBtn_RegisterActivity.setVisibility(View.GONE);
                    btn_findImmediately_RegisterActivity.setVisibility(View.GONE);
                    btn_changeImmediately_RegisterActivity.setVisibility(View.VISIBLE);
                    et_inputBody_RegisterActivity.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    Ts.shortToast(RegisterActivity.this, "验证码不正确!");
                }
                break;
            case R.id.btn_changeImmediately_RegisterActivity:
                password = et_inputBody_RegisterActivity.getText().toString().trim();
                if (!TextUtils.isEmpty(password) && Utils.isPassword(password)) {
                    // Uses the phoneNum and codeNum captured in the two earlier recovery steps.
                    changePassword(phoneNum, password, codeNum);
                } else {
                    Ts.shortToast(RegisterActivity.this, "密码须为6-16位,且只能是字母，数字，下划线！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request URL by appending the raw phone number to UrlConstants.CHECKPHONE.
     */
    private void checkPhone(String phoneNum) {
        if (Utils.checkNetworkConnection(this)) {
            ApiProvider.checkUserName(UrlConstants.CHECKPHONE + phoneNum, new BaseCallback<CheckIfIsUsefulNumQ>(CheckIfIsUsefulNumQ.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, CheckIfIsUsefulNumQ response) {
                    if (statusCode == 200 && response != null) {
                        // Message code "0032" keeps the user on the phone step and shows the
                        // server's message. Any other code moves on to code entry.
                        if (response.getMessageCode().equals("0032")) {
                            Ts.shortToast(RegisterActivity.this, response.getMessage());
                        } else {
                            tv_title_RegisterActivity.setText(R.string.code);
                            tv_inputHead_RegisterActivity.setText(R.string.codeNum);
                            et_inputBody_RegisterActivity.setText(R.string.noon);
                            et_inputBody_RegisterActivity.setHint(R.string.enterCode);
                            //获取验证码
                            getCheckCode(phoneNum);
                            //开始计时，时间为60秒
                            timer.start();
                            linear_readNotice_RegisterActivity.setVisibility(View.GONE);
                            linear_timer_RegisterActivity.setVisibility(View.VISIBLE);
                            btn_testPhone_RegisterActivity.setVisibility(View.GONE);
                            btn_next_RegisterActivity.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-200 status or a null body both lead here; transport failures go to
                        // onFailure instead.
                        Ts.shortToast(RegisterActivity.this, "验证手机号失败,请重试!");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response) {
                    Ts.shortToast(RegisterActivity.this, "服务器内部错误!");
                }
            });
        }
    }

    //获取验证码
    private void getCheckCode(String phoneNum) {
        if (Utils.checkNetworkConnection(this)) {
            ApiProvider.getCheckCode(UrlConstants.GETCHECKCODE + phoneNum, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ response) {
                    // Only a 200 response with message code "0016" replaces codeNumFromServer; any
                    // other outcome keeps the old value.
                    if (statusCode == 200 && response != null && response.getMessageCode().equals("0016")) {
                        codeNumFromServer = response.getSendCode();
                    } else {
                        Ts.shortToast(RegisterActivity.this, "获取验证码失败,请重试!");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response) {
                    Ts.shortToast(RegisterActivity.this, "服务器内部错误!");
                }
            });
        }
    }

    //注册
    private void newRegister(String username, String password, String sendcode) {
        // The RegisterR request carries the phone number as username, the new password and the
        // code the user typed.
        if (Utils.checkNetworkConnection(this)) {
            RegisterR data = new RegisterR(username, password, sendcode);
            ApiProvider.register(data, new BaseCallback<RegisterQ>(RegisterQ.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, RegisterQ response) {
                    // Only message code "0009" counts as success and closes the screen; every
                    // other response shows the retry toast.
                    if (statusCode == 200 && response != null && response.getMessageCode().equals("0009")) {
                        Ts.shortToast(RegisterActivity.this, "注册成功,请登录!");
                        RegisterActivity.this.finish();
                    } else {
                        Ts.shortToast(RegisterActivity.this, "注册失败,请重试!");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response) {
                    Ts.shortToast(RegisterActivity.this, "服务器内部错误!");
                }
            });
        }
    }

    //重置密码
    private void changePassword(String username, String password, String sendcode) {
        // Sends the same RegisterR shape as registration, but to the password-change call.
        if (Utils.checkNetworkConnection(this)) {
            RegisterR data = new RegisterR(username, password, sendcode);
            ApiProvider.changePassword(data, new BaseCallback<ChangePasswordQ>(ChangePasswordQ.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, ChangePasswordQ response) {
                    if (statusCode == 200 && response != null) {
                        // "00014" closes the screen and "00012" shows the not-registered toast. A
                        // 200 response with any other code shows nothing.
                        if (response.getMessageCode().equals("00014")) {
                            Ts.shortToast(RegisterActivity.this, "重置密码成功,请重新登录!");
                            RegisterActivity.this.finish();
                        } else if (response.getMessageCode().equals("00012")) {
                            Ts.shortToast(RegisterActivity.this, "帐号信息不存在，请先注册!");
                        }
                    } else {
                        Ts.shortToast(RegisterActivity.this, "重置密码失败,请重试!");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response) {
                    Ts.shortToast(RegisterActivity.this, "服务器内部错误!");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls from changing views after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner class, so its callbacks can reach the activity's timer row, label and resend button
     * directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Swaps the countdown row for the resend button, which reverses the change made when
            // the code was requested.
            linear_timer_RegisterActivity.setVisibility(View.GONE);
            btn_getCode_RegisterActivity.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates the remainder: 59400 ms left shows "(59)", and 999 ms
            // shows "(0)".
            tv_timer_RegisterActivity.setText("(" + millisUntilFinished / 1000 + ")");
        }
    }

}

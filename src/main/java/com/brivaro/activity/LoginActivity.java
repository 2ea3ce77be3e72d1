/*
 * Login screen with two modes switched by codeLogin: onClick checks the phone and the password or
 * code field, getCheckCode asks the server for an SMS code, and login posts a RegisterR to the
 * password or dynamic login API. On message code 0001 the token, username and head image go into
 * BaseApplication and its preferences and the screen finishes with RESULT_OK. The from extra
 * decides in onBackPressed whether the main pager returns to its first page.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.request.RegisterR;
import com.brivaro.beans.response.DynamicAndCommonLoginQ;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;

import org.apache.http.Header;

/**
 * 登录：密码登录(COMMONLOGIN)或验证码登录(GETCHECKCODE + DYNAMICLOGIN)
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_phone_LoginActivity, et_password_LoginActivity, et_code_LoginActivity;
    private LinearLayout linear_password_LoginActivity, linear_code_LoginActivity;
    private TextView tv_switch_LoginActivity, tv_register_LoginActivity, tv_forget_LoginActivity;
    private Button btn_getCode_LoginActivity, btn_login_LoginActivity;
    /**
     * Starts false; each tap on the switch flips it, and login reads it both to pick the input
     * field and to pick the API.
     */
    private boolean codeLogin;//false:密码登录 true:验证码登录
    /**
     * Only the value "mainPageScroll" changes behaviour, in onBackPressed.
     */
    private String from;

    private void initView() {
        et_phone_LoginActivity = (EditText) findViewById(R.id.et_phone_LoginActivity);
        et_password_LoginActivity = (EditText) findViewById(R.id.et_password_LoginActivity);
        et_code_LoginActivity = (EditText) findViewById(R.id.et_code_LoginActivity);
        linear_password_LoginActivity = (LinearLayout) findViewById(R.id.linear_password_LoginActivity);
        linear_code_LoginActivity = (LinearLayout) findViewById(R.id.linear_code_LoginActivity);
        tv_switch_LoginActivity = (TextView) findViewById(R.id.tv_switch_LoginActivity);
        tv_register_LoginActivity = (TextView) findViewById(R.id.tv_register_LoginActivity);
        tv_forget_LoginActivity = (TextView) findViewById(R.id.tv_forget_LoginActivity);
        btn_getCode_LoginActivity = (Button) findViewById(R.id.btn_getCode_LoginActivity);
        btn_login_LoginActivity = (Button) findViewById(R.id.btn_login_LoginActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_login);
        ActivityBack.getInstance(this);
        initView();
        from = getIntent().getStringExtra("from");
        MainActivityTest.loginIsShown = false;
        tv_switch_LoginActivity.setOnClickListener(this);
        tv_register_LoginActivity.setOnClickListener(this);
        tv_forget_LoginActivity.setOnClickListener(this);
        btn_getCode_LoginActivity.setOnClickListener(this);
        btn_login_LoginActivity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, even the switch, but used only by the code and login buttons.
        String phoneNum = et_phone_LoginActivity.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_switch_LoginActivity:
                // After the flip, the label always names the mode the next tap switches to.
                codeLogin = !codeLogin;
                linear_password_LoginActivity.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
                linear_code_LoginActivity.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
                tv_switch_LoginActivity.setText(codeLogin ? "密码登录" : "验证码登录");
                break;
            case R.id.tv_register_LoginActivity:
            // Both links fall through to the same RegisterActivity launch; openType is 0 for
            // register and 1 for a forgotten password.
            case R.id.tv_forget_LoginActivity:
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("openType", v.getId() == R.id.tv_register_LoginActivity ? 0 : 1);
                startActivity(intent);
                break;
            case R.id.btn_getCode_LoginActivity:
                // isPhone wants 11 digits, a 1 followed by 3 to 9: "13812345678" passes, while
                // "12812345678" is refused without any request.
                if (Utils.isPhone(phoneNum)) {
                    getCheckCode(phoneNum);
                } else {
                    Ts.shortToast(this, "请输入正确的手机号！");
                }
                break;
            case R.id.btn_login_LoginActivity:
                // The secret comes from whichever field the current mode shows.
                String secret = (codeLogin ? et_code_LoginActivity : et_password_LoginActivity).getText().toString().trim();
                // Login checks only that both fields are non-empty and that a network is
                // connected; the phone is not run through isPhone here.
                if (TextUtils.isEmpty(phoneNum)) {
                    Ts.shortToast(this, "请输入手机号！");
                } else if (TextUtils.isEmpty(secret)) {
                    Ts.shortToast(this, codeLogin ? "请输入验证码！" : "请输入密码！");
                } else if (Utils.checkNetworkConnection(this)) {
                    login(phoneNum, secret);
                } else {
                    Ts.shortToast(this, "请检查网络");
                }
                break;
        }
    }

    private void getCheckCode(String phoneNum) {
        // The phone number is appended straight onto the GETCHECKCODE URL.
        ApiProvider.getCheckCode(UrlConstants.GETCHECKCODE + phoneNum, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ response) {
                // Only HTTP 200 with message code 0016 counts as sent; a null body or any other
                // code shows the failure toast.
                if (statusCode == 200 && response != null && "0016".equals(response.getMessageCode())) {
                    Ts.shortToast(LoginActivity.this, "验证码已发送");
                } else {
                    Ts.shortToast(LoginActivity.this, "获取验证码失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(LoginActivity.this, "获取验证码失败");
            }
        });
    }

    private void login(final String phoneNum, final String secret) {
        BaseCallback<DynamicAndCommonLoginQ> callback = new BaseCallback<DynamicAndCommonLoginQ>(DynamicAndCommonLoginQ.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, DynamicAndCommonLoginQ response) {
                // Success needs HTTP 200 and message code 0001; anything else falls to the else
                // branch.
                if (statusCode == 200 && response != null && "0001".equals(response.getMessageCode())) {
                    BaseApplication.setIsLogin(true);
                    BaseApplication.setAccessToken(response.getAccessToken());
                    BaseApplication.setUsername(response.getUsername());
                    BaseApplication.setHeadSrc(response.getHeadSrc());
                    // Each value is also written to preferences under isLogin, accessToken,
                    // username and headsrc, each with its own commit.
                    BaseApplication.getEditor().putBoolean("isLogin", true).commit();
                    BaseApplication.getEditor().putString("accessToken", response.getAccessToken()).commit();
                    BaseApplication.getEditor().putString("username", response.getUsername()).commit();
                    BaseApplication.getEditor().putString("headsrc", response.getHeadSrc()).commit();
                    // Only password logins store the password, lowercased; a code login leaves any
                    // stored password as it was.
                    if (!codeLogin) {
                        BaseApplication.getEditor().putString("password", secret.toLowerCase()).commit();
                    }
                    Ts.shortToast(LoginActivity.this, "登录成功");
                    // RESULT_OK tells a caller that started this screen for a result that the
                    // login succeeded.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The server's own message is shown whenever a body came back.
                    Ts.shortToast(LoginActivity.this, response == null ? "登录失败" : response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(LoginActivity.this, msg);
            }
        };
        // RegisterR gets the secret as its second argument for password login and as its third for
        // code login, with null in the other.
        if (codeLogin) {
            ApiProvider.dynamicLogin(new RegisterR(phoneNum, null, secret), callback);
        } else {
            ApiProvider.login(new RegisterR(phoneNum, secret, null), callback);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first; the page switch below runs afterwards.
        super.onBackPressed();
        //从"我的"页滑动进入且未登录时，回到首页
        if ("mainPageScroll".equals(from) && !BaseApplication.isLogin() && MainActivityTest.viewPager2 != null) {
            MainActivityTest.viewPager2.setCurrentItem(0);
        }
    }
}

/*
 * Screen where a user enters a name, phone number and sex to sign up for one activity whose
 * details arrive as intent extras. onCreate binds the views, then initData fills the labels and
 * pre-fills name and phone from shared preferences, then setListener wires the buttons. Submitting
 * validates the input, builds a GET URL and sends it through ApiProvider.signIn if the user is
 * logged in; otherwise it opens LoginActivity. On a successful response it opens a follow-up
 * screen chosen by the returned activity model, saves the entered name and phone for next time,
 * and finishes with result code 1.
 */
package com.brivaro.SignInActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.Listeners.EditTextChangeListener;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.activity.ComfirmSignInActivity;
import com.brivaro.activity.LoginActivity;
import com.brivaro.activity.SignInSuccessActivity;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.SignIn.SignInRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;

import org.apache.http.Header;

/**
 * 报名界面
 */

public class SignInActivity extends Activity{

    /**
     * Bound by ButterKnife.bind in onCreate, so these are null before that call.
     */
    @Bind(R.id.input_telephone)
    EditText inputTelephone;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.call)
    LinearLayout call;

    @Bind(R.id.signin_notice)
    TextView signinNotice;

    /**
     * Written only by getCheckCode, and only when the response code is 0016.
     */
    private String codeNumFromServer;
    private double activityCost;
    /**
     * activityId is sent as the eaiId query parameter; initData reads it from the intent extras.
     */
    private int activityNum, activityId;
    private String activityTime,activityTitle,rule,activityAddress;

    @Bind(R.id.iv_submit)
    ImageView ivSubmit;

    @Bind(R.id.name)
    EditText name;

    @Bind(R.id.activity_address)
    TextView tvactivityAddress;
    @Bind(R.id.activity_time)
    TextView tvactivityTime;
    @Bind(R.id.activity_fee)
    TextView tvactivityFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this,getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_signin);
        // Must follow setContentView so the ids exist, and precede initData and setListener, which
        // use the bound fields.
        ButterKnife.bind(this);
        ActivityBack.getInstance(this);
        initData();
        setListener();
    }

    private void setListener(){
        // Passes 10, the same upper bound the submit handler enforces on the trimmed name.
        name.addTextChangedListener(new EditTextChangeListener(SignInActivity.this,name,10));

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:4001234567"));
                startActivity(intent);
            }
        });

        ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameText = name.getText().toString().trim();
                // The trimmed name must be 2 to 10 characters long: "  Li " becomes "Li" (2) and
                // passes, while a single character is rejected and focus moves back to the field.
                if (nameText.length() > 10 || nameText.length() < 2)
                {
                    Ts.shortToast(SignInActivity.this, "姓名输入有误");
                    name.requestFocus();
                    return;
                }
                phoneText = inputTelephone.getText().toString().trim();
                if(Utils.isPhone(phoneText) == false)
                {
                    Ts.shortToast(SignInActivity.this, "电话输入有误");
                    inputTelephone.requestFocus();
                    return;
                }
                String accessToken = BaseApplication.getAccessToken();
                // Defaults to 1, so if no radio button is checked (id -1) the default branch keeps
                // sex = 1.
                int sex = 1;
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                switch (radioButtonId)
                {
                    case R.id.rb_nan:
                        sex = 1;
                        break;
                    case R.id.rb_nv:
                        sex = 0;
                        break;
                    default:
                        break;
                }
                // The name is URL-encoded because it can hold spaces or non-ASCII text; the phone
                // is added as is. eccId is always sent empty. For example, activityId 12 and the
                // second radio button give "...&eaiId=12&linkman=...&telephone=...&sex=0".
                String signinurl = UrlConstants.getSURL()+"sch/insertScheduled?"
                        + "accessToken" + "=" + accessToken + "&"
                        + "eccId=&"
                        + "eaiId" + "=" + activityId + "&"
                        + "linkman" + "=" + Uri.encode(nameText) + "&"
                        + "telephone" + "=" + phoneText + "&"
                        + "sex" + "=" + sex;

                // Stops without sending anything if the network check returns false.
                if (!Utils.checkNetworkConnection(SignInActivity.this)) return;
                if (BaseApplication.isLogin()){
                    ApiProvider.signIn(signinurl, new BaseCallback<SignInRes>(SignInRes.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, SignInRes signInRes) {
                            // A non-200 status or an unparsed body is treated the same as a
                            // rejected sign-up.
                            if(statusCode != 200 || signInRes == null){
                                Ts.shortToast(SignInActivity.this,"报名失败,请重试!");
                                return;
                            }
                            // Code 0204 is the only success path. Result 1 is set before finish so
                            // the caller sees it. nameText and phoneText are the fields assigned
                            // by the latest submit, and they are saved for pre-filling. Code 0023
                            // opens the login screen but keeps this one open, and any other code
                            // just shows the error toast.
                            if (signInRes.getMessageCode().equals("0204")){
                                setResult(1);
                                goToComfirmSignInActivity(signInRes.getActivityModel(),signInRes.getEasId());
                                saveNameAndPhone(nameText,phoneText);
                                finish();
                            }else if (signInRes.getMessageCode().equals("0023")){
                                Intent intent = new Intent(SignInActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else {
                                Ts.shortToast(SignInActivity.this,"报名失败,请重试!");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String msg) {
                            Ts.shortToast(SignInActivity.this,"报名失败,请重试!");
                        }
                    });
                }else {
                    Intent intent = new Intent(SignInActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Stored as fields so the asynchronous callback can read the values validated at submit time.
     */
    private String phoneText;
    private String nameText;

    /**
     * Model 1 opens SignInSuccessActivity and model 2 opens ComfirmSignInActivity, each with easId
     * and request code 1. Any other model starts nothing.
     */
    private void goToComfirmSignInActivity(int model, int easId) {
        if (model == 1) {
            Intent intent = new Intent(SignInActivity.this, SignInSuccessActivity.class);
            intent.putExtra("easId", easId);
            startActivityForResult(intent,1);
        } else if (model == 2){
            Intent intent = new Intent(SignInActivity.this, ComfirmSignInActivity.class);
            intent.putExtra("easId", easId);
            startActivityForResult(intent,1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a child's result code 1 up to this activity's caller and closes this screen, so
        // the whole flow unwinds together.
        if (requestCode == 1 && resultCode == 1){
            Intent intent = new Intent();
            SignInActivity.this.setResult(1,intent);
            SignInActivity.this.finish();
        }
    }

    private void saveNameAndPhone(String nameText, String phoneText) {
        BaseApplication.getInstance();
        // commit writes each value synchronously, and initData reads them back under the same
        // keys.
        BaseApplication.getEditor().putString("SIGNINNAME",nameText).commit();
        BaseApplication.getInstance();
        BaseApplication.getEditor().putString("SIGNINPHONE",phoneText).commit();
    }

    /**
     * Starts the success screen with easId but without asking for a result, unlike
     * goToComfirmSignInActivity.
     */
    private void toToSignInSuccessActivity(int easId) {
        Intent intent1 = new Intent(SignInActivity.this, SignInSuccessActivity.class);
        intent1.putExtra("easId",easId);
        startActivity(intent1);
    }

    private void initData(){
        Intent intent = getIntent();
        // Missing extras fall back to cost 0.0 and count 1. The id falls back to the static
        // ActivitiesActivity.activityId.
        activityCost = intent.getDoubleExtra("activitycost",0.0);
        activityTime = intent.getStringExtra("activitytime");
        activityNum = intent.getIntExtra("activitynum",1);
        activityId = intent.getIntExtra("activityid", ActivitiesActivity.activityId);
        activityTitle = intent.getStringExtra("activitytitle");
        rule = intent.getStringExtra("sceduldedrule");
        activityAddress = intent.getStringExtra("activityaddress");
        tvactivityAddress.setText(activityAddress);
        tvactivityTime.setText(activityTime);
        // String concatenation renders the double with a decimal point, so a cost of 50 shows as
        // "50.0".
        tvactivityFee.setText(activityCost + "");
        title.setText(activityTitle);
        signinNotice.setText(rule);
        // Pre-fills from values saved after an earlier successful sign-up; the first time, both
        // fields start empty because the default is "".
        String nameText = BaseApplication.getSp().getString("SIGNINNAME","");
        name.setText(nameText);
        String phoneText = BaseApplication.getSp().getString("SIGNINPHONE","");
        inputTelephone.setText(phoneText);
    }

    /**
     * Requests a code for phoneNum by appending it to GETCHECKCODE. Only message code 0016 stores
     * the returned code in codeNumFromServer, and every other outcome shows a toast.
     */
    private void getCheckCode(String phoneNum){
        if (!Utils.checkNetworkConnection(SignInActivity.this)) return;
        String codeurl = UrlConstants.GETCHECKCODE + phoneNum;
        ApiProvider.getCheckCode(codeurl, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
                if(statusCode != 200 || getCheckCodeQ == null){
                    Ts.shortToast(SignInActivity.this,"获取验证码失败,请重试!");
                    return;
                }
                if (getCheckCodeQ.getMessageCode().equals("0016")){
                    codeNumFromServer = getCheckCodeQ.getSendCode();
                }else {
                    Ts.shortToast(SignInActivity.this,"获取验证码失败,请重试!");
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(SignInActivity.this, "服务器内部错误!");
            }
        });
    }
}

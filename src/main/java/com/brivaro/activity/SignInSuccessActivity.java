/*
 * Shows the details of a completed sign-up. onCreate binds four text views, sets the result code
 * first and then fetches the sign-up detail for the easId extra, filling the views when the answer
 * arrives. The finish button only closes the page, and the server call runs independently of it.
 */
package com.brivaro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.SignInDetialResp;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.UrlConstants;

import org.apache.http.Header;

/**
 * 报名成功：显示报名信息，结果码1交给启动它的页面，一路返回到活动详情
 */
public class SignInSuccessActivity extends BaseActivity {
    private TextView tv_title_SignInSuccessActivity, tv_time_SignInSuccessActivity,
            tv_address_SignInSuccessActivity, tv_linkman_SignInSuccessActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_sign_in_success);
        ActivityBack.getInstance(this);
        tv_title_SignInSuccessActivity = (TextView) findViewById(R.id.tv_title_SignInSuccessActivity);
        tv_time_SignInSuccessActivity = (TextView) findViewById(R.id.tv_time_SignInSuccessActivity);
        tv_address_SignInSuccessActivity = (TextView) findViewById(R.id.tv_address_SignInSuccessActivity);
        tv_linkman_SignInSuccessActivity = (TextView) findViewById(R.id.tv_linkman_SignInSuccessActivity);
        findViewById(R.id.btn_finish_SignInSuccessActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Set before the request, so the caller receives code 1 whether the page is closed by the
        // button or by back, and whether or not the detail loads.
        setResult(1);
        // A missing extra becomes 0, and 0 still goes into the URL.
        int easId = getIntent().getIntExtra("easId", 0);
        ApiProvider.getSignInDetail(UrlConstants.getSignInDetailUrl(easId),
                new BaseCallback<SignInDetialResp>(SignInDetialResp.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, SignInDetialResp resp) {
                        // The fields are filled only for a 200 status, a parsable body
                        // (BaseCallback passes null otherwise) and message code 0028; any other
                        // answer leaves the layout's own text and shows no message.
                        if (statusCode == 200 && resp != null && "0028".equals(resp.getMessageCode())) {
                            tv_title_SignInSuccessActivity.setText(resp.getActivityTitle());
                            tv_time_SignInSuccessActivity.setText(resp.getStartTime() + " 至 " + resp.getEndTime());
                            tv_address_SignInSuccessActivity.setText(resp.getAddress());
                            // The contact name and phone share one line, separated by two spaces.
                            tv_linkman_SignInSuccessActivity.setText(resp.getLinkman() + "  " + resp.getTelephone());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String msg) {
                        // msg is BaseCallback's network text, which includes the HTTP status when
                        // there is one.
                        Ts.shortToast(SignInSuccessActivity.this, msg);
                    }
                });
    }
}

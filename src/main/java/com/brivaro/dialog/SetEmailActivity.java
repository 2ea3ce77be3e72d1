/*
 * Edits the user's email, starting from the value in the "email" extra. On save the text is
 * checked with Utils.isEmail, and the change-user-info request is built from the access token and
 * the encoded address. An invalid address only shows a toast and keeps the screen open. A valid
 * one starts the request and finishes this screen at once. On a 200 response with a body, the
 * callback closes the open PersonalDataActivity and starts a new one.
 */
package com.brivaro.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.PersonalDataActivity;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;

import org.apache.http.Header;

public class SetEmailActivity extends ActionBarActivity implements
		View.OnClickListener {
	private Button btn_save_SetEmailA;
	/**
	 * This field's text is validated and sent as the email value.
	 */
	private EditText et_nickname_SetEmailA;
	private String url;
	private String accessToken;
	private String email;
	private String what;
	private GetCheckCodeQ checkCodeQ;

	private void initView() {
		et_nickname_SetEmailA = (EditText) findViewById(R.id.et_nickname_SetEmailA);

		Intent intent = getIntent();
		et_nickname_SetEmailA.setText(intent.getStringExtra("email"));

		btn_save_SetEmailA = (Button) findViewById(R.id.btn_save_SetEmailA);
		btn_save_SetEmailA.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 延展到通知栏
		Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
		setContentView(R.layout.activity_set_email);
		ActivityBack.getInstance(SetEmailActivity.this);
		initView();
	}

	@Override
	public void onClick(View v) {
		  email = et_nickname_SetEmailA.getText().toString();
		  if (Utils.isEmail(email)) {
	            BaseApplication.getInstance();
	            accessToken = BaseApplication.getAccessToken();
	            what = "accessToken=" + accessToken + "&email=" + Uri.encode(email);
	            url = UrlConstants.changeUserInfo(what);
	            // changeEmailName sends only when a network is available, but finish runs either
	            // way.
	            changeEmailName();
	            finish();
	        } else {
	            Ts.shortToast(SetEmailActivity.this, "请输入正确的邮箱");
	        }
	    }

	public void changeEmailName() {
		if (Utils.checkNetworkConnection(SetEmailActivity.this)) {
			ApiProvider.changeUserInfo(url, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {

				@Override
				public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ response) {
					if (statusCode == 200 && response != null) {
						Ts.shortToast(SetEmailActivity.this, response.getMessage());
						// Closes the open PersonalDataActivity through its static instance, which must be
						// set, and starts a new one with the updated data.
						PersonalDataActivity.instance.finish();
						Intent email = new Intent(SetEmailActivity.this, PersonalDataActivity.class);
						startActivity(email);
					} else {
						// Any other status shows the toast and leaves the profile screen as it is.
						Ts.shortToast(SetEmailActivity.this, "网络连接错误,请检查重试");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString) {
					// Failure does not reopen the profile screen, since this path never closed it.
					Ts.shortToast(SetEmailActivity.this, "网络连接错误,请检查重试");
				}
			});
		}
	}
}

/*
 * Lets the user edit a signature and saves it through the change-user-info request, with a limit
 * of 100 passed to EditTextChangeListener. The current text arrives in the "autograph" extra.
 * Pressing save first builds the query, then closes the open PersonalDataActivity through its
 * static instance, sends the request and finishes this screen. The callback starts a new
 * PersonalDataActivity on a 200 response with a body and also on failure, so the profile screen is
 * rebuilt.
 */
package com.brivaro.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.Listeners.EditTextChangeListener;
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

public class SetAutographActivity extends ActionBarActivity implements
		View.OnClickListener {
	private Button btn_save_SetAutographA;
	private EditText et_autograph_SetAutographA;
	/**
	 * These parts of the request are built in onClick and read by changeAutograph, so onClick must
	 * set them before calling it.
	 */
	private String accessToken;
	private String signature;
	private String what;
	private String url;

	private void initView() {
		et_autograph_SetAutographA = (EditText) findViewById(R.id.et_autograph_SetAutographA);

		Intent intent = getIntent();
		// A missing extra passes null, which leaves the field empty.
		et_autograph_SetAutographA.setText(intent.getStringExtra("autograph"));
		btn_save_SetAutographA = (Button) findViewById(R.id.btn_save_SetAutographA);
		btn_save_SetAutographA.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 延展到通知栏
		Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
		setContentView(R.layout.activity_set_autograph);

		ActivityBack.getInstance(SetAutographActivity.this);
		initView();

		// 限制输入字数为100
		et_autograph_SetAutographA.addTextChangedListener(new EditTextChangeListener(SetAutographActivity.this,
				et_autograph_SetAutographA, 100));
	}
	
	@Override
	public void onClick(View v) {

		// The network check comes first, so with no connection both this screen and
		// PersonalDataActivity stay open.
		if (!Utils.checkNetworkConnection(SetAutographActivity.this)) {
			Ts.shortToast(SetAutographActivity.this, "网络连接错误,请检查重试");
			return;
		}

		// PersonalDataActivity.instance must be non-null here; the profile screen is closed before
		// the request and reopened from the callback.
		PersonalDataActivity.instance.finish();

		// 点击保存
		BaseApplication.getInstance();
		accessToken = BaseApplication.getAccessToken();
		signature = et_autograph_SetAutographA.getText().toString();
		// Builds a query of the form accessToken=...&signature=... with the text URL-encoded.
		what = "accessToken=" + accessToken + "&signature=" + Uri.encode(signature);
		// changeUserInfo turns the query into the request URL; with the signature "a b" the query
		// ends in signature=a%20b, and the access token is added without encoding.
		url = UrlConstants.changeUserInfo(what);
		Log.e("signature>>>>>", "onClick " + signature);
		changeAutograph();
		// This screen closes at once, yet the callback still uses SetAutographActivity.this as the
		// Context for its toast and new Intent.
		finish();
	}

	public void changeAutograph() {
		// Without a network nothing is sent; onClick checks this before closing any screen.
		if (Utils.checkNetworkConnection(SetAutographActivity.this)) {
			ApiProvider.changeUserInfo(url, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {

				@Override
				public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ response) {
					// Only a 200 status with a body reopens the profile; any other status just
					// shows the error toast.
					if (statusCode == 200 && response != null) {
						Ts.shortToast(SetAutographActivity.this, response.getMessage());
						Intent intent = new Intent(SetAutographActivity.this, PersonalDataActivity.class);
						startActivity(intent);
					} else {
						Ts.shortToast(SetAutographActivity.this, "网络连接错误,请检查重试");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString) {
					// The profile screen is reopened on failure too, because onClick already
					// closed it.
					Ts.shortToast(SetAutographActivity.this, "网络连接错误,请检查重试");
					Intent intent = new Intent(SetAutographActivity.this, PersonalDataActivity.class);
					startActivity(intent);
				}
			});
		}
	}
}

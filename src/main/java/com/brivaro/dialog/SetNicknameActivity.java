/*
 * Lets the user edit a nickname and send it to the server. The field starts with the "nickname"
 * extra and has a 20-character input listener. On save, onClick closes the open
 * PersonalDataActivity, builds the query from the access token and the encoded nickname, and puts
 * the request address in url. It then calls changeNickName and finishes this screen without
 * waiting. The asynchronous callback toasts the outcome. On failure, or on a 200 reply with a
 * body, it opens PersonalDataActivity again.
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

/**
 * 设置页更改昵称
 */
public class SetNicknameActivity extends ActionBarActivity implements
		View.OnClickListener {

	/**
	 * 更改昵称edittext
	 */
	private EditText et_nickname_SetNicknameA;
	/**
	 * 保存button
	 */
	private Button btn_save_SetNicknameA;
	private GetCheckCodeQ checkCodeQ;
	private String accessToken;
	/**
	 * requestURL
	 */
	private String url;
	private String nickname;
	private String what;

	private void initView() {
		et_nickname_SetNicknameA = (EditText) this
				.findViewById(R.id.et_nickname_SetNicknameA);
		// A missing extra gives null here, so the field can start empty.
		et_nickname_SetNicknameA
				.setText(getIntent().getStringExtra("nickname"));
		btn_save_SetNicknameA = (Button) this
				.findViewById(R.id.btn_save_SetNicknameA);
		btn_save_SetNicknameA.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
		setContentView(R.layout.activity_set_nickname);
        ActivityBack.getInstance(this);
		initView();
        // 输入监听
        EditTextChangeListener listener = new EditTextChangeListener(SetNicknameActivity.this, et_nickname_SetNicknameA, 20);
        // Attached only after the initial text is set, so that text does not pass through the
        // listener.
        et_nickname_SetNicknameA.addTextChangedListener(listener);
	}

    @Override
    public void onClick(View v) {
        // When offline, the method returns before the profile screen is closed or any field
        // changes.
        if (!Utils.checkNetworkConnection(this)) {
            Ts.shortToast(this, "网络连接错误,请检查重试");
            return;
        }
        // If the static instance was never set, this throws and no request goes out.
        PersonalDataActivity.instance.finish();
        accessToken = BaseApplication.getInstance().getAccessToken();
        nickname = et_nickname_SetNicknameA.getText().toString();
        // Writes the entered nickname to the system log at info level.
        Log.i("nickname", "initData >>>>>" + nickname);
        // Uri.encode keeps characters such as "&" and "=" in the nickname from splitting the
        // query: "a=b" is sent as "a%3Db". The token is not encoded.
        what = "accessToken=" + accessToken + "&nickname=" + Uri.encode(nickname);
        // Kept in a field because changeNickName takes no argument and reads url directly.
        url = UrlConstants.changeUserInfo(what);
        changeNickName();
        // The request is still pending here; its callback runs after this screen has been
        // finished.
        finish();
    }

    /**
	 * 网络请求并返回值更改用户信息处理昵称
	 */
	public void changeNickName() {
		// With no connection nothing is sent; onClick checks this before closing any screen.
		if (Utils.checkNetworkConnection(this)) {
			/*
			 * 调用Api请求
			 */
			ApiProvider.changeUserInfo(url,
					new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg) {
							Ts.shortToast(SetNicknameActivity.this, "网络连接错误,请检查重试");
							// The profile screen is reopened even though the change failed.
							startActivity(new Intent(SetNicknameActivity.this,
									PersonalDataActivity.class));
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								GetCheckCodeQ getCheckCodeQ) {
							/*
							 * 判断返回码和返回值
							 */
							if (statusCode == 200 && getCheckCodeQ != null) {
								// The text comes from the server reply, not from this class.
								Ts.shortToast(SetNicknameActivity.this, getCheckCodeQ
										.getMessage());
								Intent intent = new Intent(SetNicknameActivity.this,
										PersonalDataActivity.class);
								startActivity(intent);
							} else {
								// A non-200 code or an unparsed body ends here without reopening
								// the profile screen.
								Ts.shortToast(SetNicknameActivity.this, "网络连接错误,请检查重试");
							}

						}
					});
		}
	}

}

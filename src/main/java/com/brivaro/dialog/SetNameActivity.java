/*
 * Lets the user edit a name and send it to the server. onCreate fills the field from the "name"
 * extra and attaches a length-limit listener. onClick closes the open PersonalDataActivity, builds
 * a query from the access token and the encoded text, stores the address in url, calls changeName
 * and then finishes at once. changeName sends the request asynchronously. Its callback shows a
 * toast and starts PersonalDataActivity again on failure, or on a 200 reply with a parsed body.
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
 * 设置页更改昵称或用户名
 */
public class SetNameActivity extends ActionBarActivity implements
		View.OnClickListener {

	/**
	 * 更改昵称edittext
	 */
	private EditText et_nickname_SetNameA;
	/**
	 * 保存button
	 */
	private Button btn_save_SetNameA;
	/**
	 * 限制最大姓名输入为20
	 */
	private final int charMaxNum = 20;
	/**
	 * Read from the application again on every save, not once at creation.
	 */
	private String accessToken;
	private int inputLength = 0;
	private int charIndex = 0;
	/**
	 * requestURL
	 */
	private String url;
	private String name;
	private String what;

	private CharSequence temp;
	private int editStart;
	private int editEnd;
	private String TAG = "EditChangedListener";
	private int tempSelection;

	private void initView() {
		et_nickname_SetNameA = (EditText) this
				.findViewById(R.id.et_nickname_SetNameA);
		et_nickname_SetNameA.setText(getIntent().getStringExtra("name"));
		btn_save_SetNameA = (Button) this.findViewById(R.id.btn_save_SetNameA);
		btn_save_SetNameA.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
		setContentView(R.layout.activity_set_name);
        ActivityBack.getInstance(this);
		initView();
		// 输入监听
		EditTextChangeListener listener = new EditTextChangeListener(SetNameActivity.this, et_nickname_SetNameA, charMaxNum);
		// Added after initView has set the text, so the pre-filled value from the extra is not
		// seen by the listener as an edit.
		et_nickname_SetNameA.addTextChangedListener(listener);
	}

    @Override
    public void onClick(View v) {
        // Checked first so that when offline nothing is closed: this screen and the profile screen
        // both stay open.
        if (!Utils.checkNetworkConnection(this)) {
            Ts.shortToast(this, "网络连接错误,请检查重试");
            return;
        }
        // Uses a static field; if no PersonalDataActivity has set it, this line throws before any
        // request is sent.
        PersonalDataActivity.instance.finish();
        accessToken = BaseApplication.getInstance().getAccessToken();
        name = et_nickname_SetNameA.getText().toString();
        // Only the name is encoded, so "Tom & Jo" becomes "Tom%20%26%20Jo" and cannot start a new
        // parameter; the token is appended as it is.
        what = "accessToken=" + accessToken + "&name=" + Uri.encode(name);
        // changeName reads this field, so it must be set before that call.
        url = UrlConstants.changeUserInfo(what);
        changeName();
        // Runs before any reply arrives; the callback later still uses this activity as its
        // context.
        finish();
    }

    /**
     * 网络请求并返回值更改用户信息处理用户名
     */
	public void changeName() {
		// Without a connection nothing is sent; onClick checks this before closing any screen.
		if (Utils.checkNetworkConnection(this)) {
			/*
			 * 调用Api请求
			 */
			ApiProvider.changeUserInfo(url,
					new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg) {
							Ts.shortToast(SetNameActivity.this, "网络连接错误,请检查重试");
							// Reopens the profile screen closed in onClick, although nothing was
							// saved.
							startActivity(new Intent(SetNameActivity.this,
									PersonalDataActivity.class));
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								GetCheckCodeQ getCheckCodeQ) {
							/*
							 * 判断返回码和返回值
							 */
							if (statusCode == 200 && getCheckCodeQ != null) {
								// Shows the server's own message instead of a fixed text.
								Ts.shortToast(SetNameActivity.this, getCheckCodeQ
										.getMessage());
								Intent intent = new Intent(SetNameActivity.this,
										PersonalDataActivity.class);
								startActivity(intent);
							} else {
								// Reached for a code other than 200 or a missing body; in this
								// branch PersonalDataActivity is not started again.
								Ts.shortToast(SetNameActivity.this, "网络连接错误,请检查重试");
							}

						}
					});
		}
	}

}

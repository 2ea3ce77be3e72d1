/*
 * Lets the user choose a profession from fourteen tappable rows and send the choice to the server.
 * Each row's id maps to a fixed einRid value, from 1 for the first row to 14 for the last. Every
 * row follows the same order: check the network, close PersonalDataActivity, build the request
 * address with the access token and that value, send it through changeProfession, then finish this
 * screen. The request is asynchronous, so its callback runs after the screen has been finished.
 * The callback shows a toast and reopens PersonalDataActivity on failure, or on a 200 reply with a
 * body.
 */
package com.brivaro.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.LinearLayout;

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

/**
 * The one onClick serves all fourteen rows and tells them apart by view id.
 */
public class SetProfessionActivity extends ActionBarActivity implements
		View.OnClickListener {

	/**
	 * Rows one to fourteen, in the same order as the einRid values they send.
	 */
	private LinearLayout layout1_zhiye;
	private LinearLayout layout2_zhiye;
	private LinearLayout layout3_zhiye;
	private LinearLayout layout4_zhiye;
	private LinearLayout layout5_zhiye;
	private LinearLayout layout6_zhiye;
	private LinearLayout layout7_zhiye;
	private LinearLayout layout8_zhiye;
	private LinearLayout layout9_zhiye;
	private LinearLayout layout10_zhiye;
	private LinearLayout layout11_zhiye;
	private LinearLayout layout12_zhiye;
	private LinearLayout layout13_zhiye;
	private LinearLayout layout14_zhiye;
	/**
	 * Holds the last address built by onClick; changeProfession gets the same value as its
	 * argument.
	 */
	private String url;

	/**
	 * Every row in the layout must exist, because each lookup result is used at once to register
	 * this activity as its click listener.
	 */
	private void initView() {
		layout1_zhiye = (LinearLayout) this.findViewById(R.id.layout1_zhiye);
		layout2_zhiye = (LinearLayout) this.findViewById(R.id.layout2_zhiye);
		layout3_zhiye = (LinearLayout) this.findViewById(R.id.layout3_zhiye);
		layout4_zhiye = (LinearLayout) this.findViewById(R.id.layout4_zhiye);
		layout5_zhiye = (LinearLayout) this.findViewById(R.id.layout5_zhiye);
		layout6_zhiye = (LinearLayout) this.findViewById(R.id.layout6_zhiye);
		layout7_zhiye = (LinearLayout) this.findViewById(R.id.layout7_zhiye);
		layout8_zhiye = (LinearLayout) this.findViewById(R.id.layout8_zhiye);
		layout9_zhiye = (LinearLayout) this.findViewById(R.id.layout9_zhiye);
		layout10_zhiye = (LinearLayout) this.findViewById(R.id.layout10_zhiye);
		layout11_zhiye = (LinearLayout) this.findViewById(R.id.layout11_zhiye);
		layout12_zhiye = (LinearLayout) this.findViewById(R.id.layout12_zhiye);
		layout13_zhiye = (LinearLayout) this.findViewById(R.id.layout13_zhiye);
		layout14_zhiye = (LinearLayout) this.findViewById(R.id.layout14_zhiye);

		// Only these fourteen views send clicks here, so the switch below covers every source.
		layout1_zhiye.setOnClickListener(this);
		layout2_zhiye.setOnClickListener(this);
		layout3_zhiye.setOnClickListener(this);
		layout4_zhiye.setOnClickListener(this);
		layout5_zhiye.setOnClickListener(this);
		layout6_zhiye.setOnClickListener(this);
		layout7_zhiye.setOnClickListener(this);
		layout8_zhiye.setOnClickListener(this);
		layout9_zhiye.setOnClickListener(this);
		layout10_zhiye.setOnClickListener(this);
		layout11_zhiye.setOnClickListener(this);
		layout12_zhiye.setOnClickListener(this);
		layout13_zhiye.setOnClickListener(this);
		layout14_zhiye.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
		setContentView(R.layout.activity_set_profession);
        ActivityBack.getInstance(this);
		// Unlike the name screens, there is no text field here and no input listener is attached.
		initView();
	}

    @Override
	public void onClick(View v) {
		// Checked before the switch: when offline, no row closes the profile screen or sends
		// anything.
		if (!Utils.checkNetworkConnection(this)) {
			Ts.shortToast(this, "网络连接错误,请检查重试");
			return;
		}
		// Each case differs only in the number it sends. For example, a tap on the seventh row
		// produces the query "accessToken=<token>&einRid=7".
		switch (v.getId()) {
			case R.id.layout1_zhiye:
                // Throws if PersonalDataActivity never set its static instance; this happens
                // before the request is built.
                PersonalDataActivity.instance.finish();
                // The token is appended without encoding, while the einRid values are plain digits
                // that need none.
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=1");
                // The request is only queued here; the reply arrives after the finish call below.
                changeProfession(url);
                // Finishing here leaves the callback as the only place that can reopen the profile
                // screen.
                finish();
				break;
			case R.id.layout2_zhiye:
                PersonalDataActivity.instance.finish();
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=2");
                changeProfession(url);
                finish();
				break;
			case R.id.layout3_zhiye:
                PersonalDataActivity.instance.finish();
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=3");
                changeProfession(url);
                finish();
				break;
			case R.id.layout4_zhiye:
                PersonalDataActivity.instance.finish();
                // The extra spaces inside the call do not change the string; it is built the same
                // way as the other cases.
                url = UrlConstants.changeUserInfo( "accessToken=" + BaseApplication.getInstance().getAccessToken() +"&einRid=4");
                changeProfession(url);
                finish();
				break;
			case R.id.layout5_zhiye:
                PersonalDataActivity.instance.finish();
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=5");
                changeProfession(url);
                finish();
				break;
			case R.id.layout6_zhiye:
                PersonalDataActivity.instance.finish();
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=6");
                changeProfession(url);
                finish();
				break;
			case R.id.layout7_zhiye:
                PersonalDataActivity.instance.finish();
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=7");
                changeProfession(url);
                finish();
				break;
			case R.id.layout8_zhiye:
                PersonalDataActivity.instance.finish();
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=8");
                changeProfession(url);
                finish();
				break;
			case R.id.layout9_zhiye:
                PersonalDataActivity.instance.finish();
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=9");
                changeProfession(url);
                finish();
				break;
			case R.id.layout10_zhiye:
                PersonalDataActivity.instance.finish();
                // The first two-digit value; the server receives it as the text "10".
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=10");
                changeProfession(url);
                finish();
				break;
			case R.id.layout11_zhiye:
                PersonalDataActivity.instance.finish();
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=11");
                changeProfession(url);
                finish();
				break;
			case R.id.layout12_zhiye:
                PersonalDataActivity.instance.finish();
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=12");
                changeProfession(url);
                finish();
				break;
			case R.id.layout13_zhiye:
                PersonalDataActivity.instance.finish();
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=13");
                changeProfession(url);
                finish();
				break;
			case R.id.layout14_zhiye:
                PersonalDataActivity.instance.finish();
                // The largest value any row sends.
                url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken() + "&einRid=14");
                changeProfession(url);
                finish();
				break;
		}
	}

    /**
     * 网络请求并返回结果更改用户信息处理职业
     *
     * @param url 更改用户信息的请求地址
     */
	public void changeProfession(String url) {
		// When there is no connection nothing is sent; onClick checks this before closing any
		// screen.
		if (Utils.checkNetworkConnection(this)) {
			/*
			 * 调用Api请求
			 */
			ApiProvider.changeUserInfo(url,
					new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {

						// Called when the request fails; msg is not shown, and the user sees a
						// fixed error text instead.
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg) {
							Ts.shortToast(SetProfessionActivity.this, "网络连接错误,请检查重试");
							// Opens the profile screen again even though the profession was not
							// saved.
							startActivity(new Intent(SetProfessionActivity.this,
									PersonalDataActivity.class));
						}

						// A success callback still needs the checks below, because the status code
						// and parsed body can fail them.
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								GetCheckCodeQ getCheckCodeQ) {
							/*
							 * 判断返回码和返回值
							 */
							if (statusCode == 200 && getCheckCodeQ != null) {
								// The toast shows the message returned by the server.
								Ts.shortToast(SetProfessionActivity.this, getCheckCodeQ
										.getMessage());
								Intent intent = new Intent(SetProfessionActivity.this,
										PersonalDataActivity.class);
								startActivity(intent);
							} else {
								// Covers a code other than 200 or a body that did not parse; in
								// this branch no screen is started.
								Ts.shortToast(SetProfessionActivity.this, "网络连接错误,请检查重试");
							}

						}
					});
		}
	}
}

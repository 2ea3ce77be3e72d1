/*
 * Shows a two-button dialog screen whose labels and ids come from the launching Intent, and turns
 * the tapped button into a result code, a new screen or a delete request. initData reads all
 * extras into fields once, in onCreate. onClick then branches on the view id and on the button's
 * current text, so the label strings decide which action runs. Result codes 2 and 1 hand the
 * choice back to the caller, while a deleted activity opens ActivitiesActivity instead.
 * cancelComment sends the delete request, and onClick finishes the dialog right after calling it.
 */
package com.brivaro.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.activity.CommentOfMessageActivity;
import com.brivaro.beans.response.ReceivedTypeRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;

import org.apache.http.Header;

public class MessageActivityDialog extends BaseActivity {

	/**
	 * Ids read from the launch Intent; each one is -1 when its extra is absent.
	 */
	private int eacId;
	private int eaiId;
	private int eclId;
	/**
	 * A value of 1 opens a new detail screen and 0 returns result 1; any other value, including
	 * the default -1, makes goToActivityDetail do nothing.
	 */
	private int isDelete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_activity_dialog);
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		String firstBtn = intent.getStringExtra("first");
		String secondBtn = intent.getStringExtra("second");
		eacId = intent.getIntExtra("eacid", -1);
		eaiId = intent.getIntExtra("eaiid", -1);
		eclId = intent.getIntExtra("eclid", -1);
		isDelete = intent.getIntExtra("isdelete", -1);

		Button button1 = (Button) findViewById(R.id.btn1);
		Button button2 = (Button) findViewById(R.id.btn2);
		// A label is applied only when both the view and the extra exist, so a missing extra keeps
		// the layout's own text.
		if (button1 != null && firstBtn != null)
			button1.setText(firstBtn);
		if (button2 != null && secondBtn != null)
			button2.setText(secondBtn);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn1:
			// Calling findViewById on v with v's own id returns v itself, so btn1 is the clicked
			// button.
			Button btn1 = (Button) v.findViewById(R.id.btn1);
			// The branch depends on the displayed text, so changing the label in the layout or in
			// the Intent changes which action runs.
			if (btn1.getText().equals("回复评论")) {
				goToComment();
			} else {
				// 是否删除了该活动，如果是删除，就重新开启该活动，如果没有删除，则返回上一界面。
				goToActivityDetail();
			}

			break;
		case R.id.btn2:
			Button btn2 = (Button) v.findViewById(R.id.btn2);
			if (btn2.getText().equals("查看活动")) {
				goToActivityDetail();
			} else {
				// finish runs here whatever cancelComment did, including its login and no-network
				// branches.
				cancelComment(eacId, eclId);
				finish();
			}
			break;
		default:
			break;
		}
	}

	// 跳到回复评论的界面
	private void goToComment() {
		// Result code 2 marks the reply choice, and code 1 in goToActivityDetail marks the detail
		// choice, so the caller can tell them apart.
		setResult(2);
		finish();
	}

	// 跳到活动详细信息界面
	private void goToActivityDetail() {
		if (isDelete == 1) {// 活动被删除
			Intent intent = new Intent(MessageActivityDialog.this, ActivitiesActivity.class);
			intent.putExtra("activityid", eaiId);
			startActivity(intent);
			finish();
		} else if (isDelete == 0) {// 活动没被删除
			setResult(1);
			finish();
		}
	}

	/**
	 * Needs both a network and a logged-in user; without login it opens the login screen and
	 * leaves closing this dialog to the caller.
	 */
	public void cancelComment(int eacId, int eclId) {
		if (Utils.checkNetworkConnection(this)) {
			if (BaseApplication.isLogin()) {
				String url = UrlConstants.cancelMessage(eacId, eclId);
				ApiProvider.cancelMessage(url, new BaseCallback<ReceivedTypeRes>(ReceivedTypeRes.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers, ReceivedTypeRes response) {
						// A non-200 status or a null body shows nothing and does not finish here.
						if (statusCode == 200 && response != null) {
							// Message code "0030" counts as success: the comment list adapter is
							// refreshed before the dialog closes.
							if (response.getMessageCode().equals("0030")) {
								Ts.shortToast(MessageActivityDialog.this, "删除成功");
								CommentOfMessageActivity.updateAdapter();
								finish();
							} else {
								Ts.shortToast(MessageActivityDialog.this, response.getMessage());
								finish();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString) {
						Ts.shortToast(MessageActivityDialog.this, "删除失败");
						finish();
					}
				});
			} else {
				Utils.goToLoginActivity(this);
			}

		} else {
			Ts.shortToast(this, "网络不可用，查看网络");
			finish();
		}
	}
}

/*
 * Changes the user's password. On submit it reads the three fields, checks them in a fixed order,
 * and shows a one-message dialog for the first check that fails. When all checks pass, it builds a
 * query URL with the encoded old and new passwords and the current access token and sends it
 * through ApiProvider.ChangePWD. A reply whose message reads "修改成功" closes the screen and stores
 * the new access token in BaseApplication and in its preferences editor, together with the new
 * password.
 */
package com.brivaro.activity;

import com.brivaro.global.UrlConstants;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.MessageList.ChangePwdQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.widget.MyDialog;

import org.apache.http.Header;

/**修改密码界面
 * 向服务器发送 旧密码和新密码，服务器验证成功修改密码，给予返回信息
 */
public class ChangePwActivity extends BaseActivity implements View.OnClickListener {

	private Button btn_submit_changePwd;
	private EditText et_oldPwd_change; //旧密码
	private EditText et_newPwd_change; //新密码
	private EditText et_newPwd2_change; //重复新密码
	private String url;
	
	/**
	 * Filled on each click; the success callback later reads new_pwd from here, so it holds
	 * whatever the most recent click read.
	 */
	private String old_pwd;
	private String new_pwd;
	private String new_pwd2;
	/**
	 * Shared by the four show helpers; each one replaces it with a new dialog, and the dismiss
	 * listener closes whichever dialog the field holds at that moment.
	 */
	private MyDialog myDialog;

	private void initView() {
		et_oldPwd_change =  (EditText) findViewById(R.id.oldPwd_change);
		et_newPwd_change = (EditText) findViewById(R.id.newPwd_change);
		et_newPwd2_change = (EditText) findViewById(R.id.newPwd2_change);
		btn_submit_changePwd = (Button) findViewById(R.id.btn_submit_changePwd);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setStatusBar(this,getResources().getColor(R.color.blue_base));
		setContentView(R.layout.activity_setting_changepw);
		ActivityBack.getInstance(this);
		
		initView();
		btn_submit_changePwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		// All three values are lowercased and trimmed before any check, so "Abc_12 " is validated
		// and sent as "abc_12".
		old_pwd = et_oldPwd_change.getText().toString().toLowerCase().trim();
		new_pwd = et_newPwd_change.getText().toString().toLowerCase().trim();
		new_pwd2 = et_newPwd2_change.getText().toString().toLowerCase().trim();
		switch (v.getId()) {
		case R.id.btn_submit_changePwd:
			// Checks run in this order: all three entries non-empty, both new entries pass
			// Utils.isPassword, old and new at least 6 characters, then the two new entries match;
			// the first failure shows its dialog and nothing is sent.
			if (!TextUtils.isEmpty(old_pwd) && !TextUtils.isEmpty(new_pwd) && !TextUtils.isEmpty(new_pwd2) ) {
				
				// 判断密码是否符合6-16位数字字母下划线
				if (Utils.isPassword(new_pwd)==true && Utils.isPassword(new_pwd2)==true) {
					int length1 = old_pwd.length();
					int length2 = new_pwd.length();

					// The old password is checked here only for length; an old entry "abc12" has 5
					// characters and shows the less-than-6 dialog even when the new entries are
					// valid.
					if (length1 >= 6 && length2 >= 6 ) {
						if (new_pwd.equals(new_pwd2)) {
							// Uri.encode escapes the passwords for the query string; the access
							// token is appended as stored.
							url = UrlConstants.ChangPWD+"oldPassword="+Uri.encode(old_pwd)+"&newPassword="+Uri.encode(new_pwd)+"&accessToken="+BaseApplication.getAccessToken()+"";
							changePwd(url);
						}else {
							showTextView2();
						}
					}else {
						showTextViewLessThan6() ;
					}
				}else {
					showTextView1();
				}
			}else {
				showTextView();
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Each of the four helpers inflates the same text layout, sets its own message and shows it in
	 * a MyDialog titled "提示".
	 */
	private void showTextViewLessThan6() {
		// 得到自定义布局
		View v = LayoutInflater.from(this).inflate(R.layout.textview, null);
		
		TextView textView = (TextView) v.findViewById(R.id.textv_content);
		textView.setText("密码不能少于6位!");
		
		myDialog = new MyDialog(this, "提示", v, new android.view.View.OnClickListener() {
			
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

	private void showTextView() {
		// 得到自定义布局
		View v = LayoutInflater.from(this).inflate(R.layout.textview, null);
		
		TextView textView = (TextView) v.findViewById(R.id.textv_content);
		textView.setText("密码不能为空!");
		
		myDialog = new MyDialog(this, "提示", v, new android.view.View.OnClickListener() {
			
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

	private void showTextView1() {
		// 得到自定义布局
		View v = LayoutInflater.from(this).inflate(R.layout.textview, null);
		
		TextView textView = (TextView) v.findViewById(R.id.textv_content);
		textView.setText("密码须为6-16位,且只能是字母，数字，下划线！");
		
		myDialog = new MyDialog(this, "提示", v, new android.view.View.OnClickListener() {
			
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

	private void showTextView2() {
		// 得到自定义布局
		View v = LayoutInflater.from(this).inflate(R.layout.textview, null);
		
		TextView textView = (TextView) v.findViewById(R.id.textv_content);
		textView.setText("两次输入密码不相同!");
		
		myDialog = new MyDialog(this, "提示", v, new android.view.View.OnClickListener() {
			
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

	public void changePwd(String url){
		// With no network connection the request is skipped and no message is shown.
		if(Utils.checkNetworkConnection(ChangePwActivity.this)){
			ApiProvider.ChangePWD(url,new BaseCallback<ChangePwdQ>(ChangePwdQ.class){

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String msg) {
					Ts.shortToast(ChangePwActivity.this,"修改失败,请重试!");
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						ChangePwdQ changePwdQ) {
					// A 200 reply counts as success only when the body is non-null and its message
					// equals "修改成功" exactly; any other message is shown as a toast, and a null
					// body or other status shows a retry toast.
					if(statusCode==200){
						//服务器200 ,请求成功
						if(changePwdQ!=null){
							//有返回 
							if(changePwdQ.getMessage().equals("修改成功")){
								Ts.shortToast(ChangePwActivity.this,changePwdQ.getMessage());
								finish();
								//保存新密码accesstoken
								BaseApplication.setAccessToken(changePwdQ.getAccessToken());
								// The in-memory token is updated first, then the new password and
								// token are each committed to the preferences editor in turn.
								BaseApplication.getEditor().putString("password", new_pwd).commit();
								BaseApplication.getEditor().putString("accessToken", changePwdQ.getAccessToken()).commit();								
							}else{
								Ts.shortToast(ChangePwActivity.this, changePwdQ.getMessage());
							}
						}else{
							//没有返回,服务器失败
							Ts.shortToast(ChangePwActivity.this, "修改失败,请重试!");
						}
					}else{
						Ts.shortToast(ChangePwActivity.this, "网络连接错误,请检查重试");
					}
				}

			});
		}
	}
}

/*
 * Settings screen that turns taps on six rows into navigation, a toast or a confirmation dialog.
 * onCreate finds the rows and wires each one to the single onClick switch through initView, then
 * reads the login type from the launching intent. That type decides whether the password change
 * row opens a screen. Logging out and clearing the cache both go through MyDialog, whose confirm
 * handler runs the action and dismisses the dialog held in the shared myDialog field. Logging out
 * resets the session both in stored preferences and in the application object before closing the
 * screen.
 */
package com.brivaro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.widget.MyDialog;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every row uses this activity as its click listener, so onClick tells the rows apart by view
     * id.
     */
    private LinearLayout linear_changePw_SettingA;
    private LinearLayout linear_aboutUs_SettingA;
    private LinearLayout linear_clearCache_SettingA;
    private LinearLayout linear_feedBack_SettingA;
    private LinearLayout linear_quit_SettingA;
    private LinearLayout linear_personalInfo;
    /**
     * Only written in initData; onClick compares it with 0 to choose between opening
     * ChangePwActivity and showing a toast.
     */
    private int memberType;
    /**
     * Both dialog builders overwrite this field, and each confirm handler reads it at click time,
     * so it dismisses whichever dialog was built last.
     */
    private MyDialog myDialog;//用户退出登录和清除缓存的弹出框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_setting);
        ActivityBack.getInstance(this);
        initView();
        initData();
    }

    private void initData() {
        // A missing extra yields 0, so a screen opened without it treats the account as one that
        // can change its password.
        memberType = getIntent().getIntExtra("logintype", 0);
    }

    private void initView() {

        linear_changePw_SettingA = (LinearLayout) findViewById(R.id.linear_changePw_SettingA);
        linear_aboutUs_SettingA = (LinearLayout) findViewById(R.id.linear_aboutUs_SettingA);
        linear_clearCache_SettingA = (LinearLayout) findViewById(R.id.linear_clearCache_SettingA);
        linear_feedBack_SettingA = (LinearLayout) findViewById(R.id.linear_feedBack_SettingA);
        linear_quit_SettingA = (LinearLayout) findViewById(R.id.linear_quit_SettingA);
        linear_personalInfo = (LinearLayout) findViewById(R.id.linear_personalInfo);
        linear_quit_SettingA.setOnClickListener(this);
        linear_feedBack_SettingA.setOnClickListener(this);
        linear_clearCache_SettingA.setOnClickListener(this);
        linear_aboutUs_SettingA.setOnClickListener(this);
        linear_changePw_SettingA.setOnClickListener(this);
        linear_personalInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Personal data needs a session; without one the row opens the login screen instead.
            case R.id.linear_personalInfo:
                if (BaseApplication.isLogin()) {
                    Intent intent = new Intent(SettingActivity.this, PersonalDataActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.linear_changePw_SettingA:
                // Any other login type, such as 1 or 2, gets a toast and no new screen.
                if (memberType == 0) {
                    Intent changePw = new Intent(SettingActivity.this, ChangePwActivity.class);
                    startActivity(changePw);
                } else {
                    Ts.shortToast(this, "您的帐号不支持更换密码");
                }
                break;
            case R.id.linear_clearCache_SettingA:
                showTextView1();
                break;
            case R.id.linear_aboutUs_SettingA:
                Intent aboutUs = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(aboutUs);
                break;
            case R.id.linear_feedBack_SettingA:
                Intent feedBack = new Intent(SettingActivity.this, FeedBackActivity.class);
                startActivity(feedBack);
                break;
            case R.id.linear_quit_SettingA:
                showTextView();
                break;

        }
    }

    /**
     * 退出登录的弹出框
     */
    private void showTextView() {
        // Inflated with a null parent and handed to MyDialog as its content; both prompts reuse
        // this layout and differ only in the text set here.
        View v = LayoutInflater.from(this).inflate(R.layout.textview, null);
        TextView tv = (TextView) v.findViewById(R.id.textv_content);
        tv.setText("确定要退出登录吗?");
        myDialog = new MyDialog(this, "提示", v, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each key is written and committed on its own, and the matching in-memory value
                // on BaseApplication is reset beside it, so both stored and running state end
                // logged out. The avatar key is stored as null while the in-memory value becomes
                // "default".
                BaseApplication.getInstance().getEditor().putString("username", null).commit();
                BaseApplication.getInstance().setUsername(null);
                BaseApplication.getInstance().getEditor().putBoolean("isLogin", false).commit();
                BaseApplication.getInstance().setIsLogin(false);
                BaseApplication.getInstance().setAccessToken(null);
                BaseApplication.getInstance().getEditor().putString("accessToken", null).commit();
                BaseApplication.getInstance().getEditor().putString("headsrc", null).commit();
                BaseApplication.getInstance().setHeadSrc("default");
                Ts.shortToast(SettingActivity.this, "已退出登录");
                // finish closes the settings screen. If the main pager exists, it then jumps to
                // its first page without animation, and the dialog is dismissed last.
                finish();
                if (MainActivityTest.viewPager2 != null) {
                    MainActivityTest.viewPager2.setCurrentItem(0, false);
                }
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * 缓存的弹出框
     */
    private void showTextView1() {
        View v = LayoutInflater.from(this).inflate(R.layout.textview, null);
        TextView tv = (TextView) v.findViewById(R.id.textv_content);
        tv.setText("确定清除缓存吗?");
        myDialog = new MyDialog(this, "提示", v, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only shows the toast and closes the dialog; no storage is touched
                // here.
                Ts.shortToast(SettingActivity.this, "已清除");
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }




    /**
     * Button handler for a standard dialog: the positive button shows a toast, and the negative
     * and neutral buttons do nothing.
     */
    DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Ts.shortToast(SettingActivity.this, "已清除缓存");
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    break;

            }

        }
    };
}

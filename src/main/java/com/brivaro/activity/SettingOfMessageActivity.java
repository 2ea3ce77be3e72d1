/*
 * Screen for choosing which of three message receiving types, numbered 1 to 3, the account uses,
 * shown as radio buttons with a check mark beside the selected one. onCreate binds the views,
 * sizes the mark and asks the server for the current type. It then attaches a listener that moves
 * the mark to each newly checked button and sends that type to the server. A refused change puts
 * the selection back on storedType, the last type the server accepted. Both requests need a
 * network connection and a login.
 */
package com.brivaro.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.ReceivedTypeRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;

import org.apache.http.Header;

public class SettingOfMessageActivity extends BaseActivity {

    @Bind(R.id.rb3)
    RadioButton rb3;
    @Bind(R.id.rb1)
    RadioButton rb1;
    @Bind(R.id.rb2)
    RadioButton rb2;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.deny)
    LinearLayout deny;
    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    private boolean isFirst = true;
    /**
     * Last type the server confirmed, 1 to 3, used to pick a button on rollback. It stays 0 until
     * a change succeeds, and 0 means no rollback happens.
     */
    private int storedType;
    /**
     * One check mark is shared by all three buttons; initData gives it its bounds.
     */
    private Drawable drawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_setting_of_message);
        ButterKnife.bind(this);
        ActivityBack.getInstance(this);
        // initData runs before any check can happen, so the mark already has bounds when checkRB1
        // to checkRB3 draw it.
        initData();
        getTypeFromInternet();
        // Every checked change lands here, including radioGroup.check called from the server's
        // answer or from a rollback. If the listener is attached when such a check happens, that
        // type is also sent back through modifyReceivedType.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        checkRB1();
                        modifyReceivedType(1);
                        break;
                    case R.id.rb2:
                        checkRB2();
                        modifyReceivedType(2);
                        break;
                    case R.id.rb3:
                        checkRB3();
                        modifyReceivedType(3);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends nothing without a network connection (toast) or without a login (redirect to login).
     * The check mark has already moved before this request; a refused change shows the error and
     * moves it back to the type the server last stored.
     */
    private void modifyReceivedType(int type) {
        if (Utils.checkNetworkConnection(this)) {
            if (BaseApplication.isLogin()) {
                ApiProvider.modifyReceivedType(UrlConstants.modifyReceivedType(type), new BaseCallback<ReceivedTypeRes>(ReceivedTypeRes.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, ReceivedTypeRes mInfo) {
                        if (statusCode == 200 && mInfo != null && mInfo.getMessageCode().equals("0030")) {
                            // Only a 200 with message code "0030" counts as accepted, and the
                            // captured type becomes the rollback target.
                            storedType = type;
                        } else {
                            // Every other answer goes into onFailure, with a fixed retry message
                            // when the body is missing.
                            onFailure(statusCode, headers, mInfo == null ? "修改失败,请重试!" : mInfo.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String msg) {
                        Ts.shortToast(SettingOfMessageActivity.this, msg);
                        // The check mark goes back to the type the server last stored.
                        if (radioGroup != null && storedType != 0) {
                            // The index is storedType minus one, so 2 selects rb2. Checking fires
                            // the group listener again, which moves the mark back and sends that
                            // stored type once more.
                            radioGroup.check(new int[]{R.id.rb1, R.id.rb2, R.id.rb3}[storedType - 1]);
                        }
                    }
                });
            } else {
                Utils.goToLoginActivity(this);
            }
        } else {
            Ts.shortToast(this, "网络异常，请检查网络");
        }
    }

    private void checkRB3() {
        // setCompoundDrawables draws the mark at its preset bounds; the other two buttons are
        // cleared so only one shows it.
        rb3.setCompoundDrawables(null, null, drawable, null);
        rb1.setCompoundDrawables(null, null, null, null);
        rb2.setCompoundDrawables(null, null, null, null);
    }

    private void checkRB2() {
        rb2.setCompoundDrawables(null, null, drawable, null);
        rb1.setCompoundDrawables(null, null, null, null);
        rb3.setCompoundDrawables(null, null, null, null);
    }

    private void checkRB1() {
        rb1.setCompoundDrawables(null, null, drawable, null);
        rb2.setCompoundDrawables(null, null, null, null);
        rb3.setCompoundDrawables(null, null, null, null);
    }

    private void getTypeFromInternet() {
        if (Utils.checkNetworkConnection(this)) {
            if (BaseApplication.isLogin()) {
                ApiProvider.getReceivedType(UrlConstants.getReceivedType(), new BaseCallback<ReceivedTypeRes>(ReceivedTypeRes.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, ReceivedTypeRes mInfo) {
                        // radioGroup is null once onDestroy has unbound the views, so an answer
                        // that arrives after that is ignored.
                        if (radioGroup != null && statusCode == 200 && mInfo != null && mInfo.getMessageCode().equals("0030")) {
                            // Send codes "1" to "3" pick the matching button; any other code
                            // leaves the selection as it was.
                            if (mInfo.getSendCode().equals("1")) {
                                radioGroup.check(R.id.rb1);
                            } else if (mInfo.getSendCode().equals("2")) {
                                radioGroup.check(R.id.rb2);
                            } else if (mInfo.getSendCode().equals("3")) {
                                radioGroup.check(R.id.rb3);
                            }
                        }
                    }

                    // A failed fetch shows nothing and leaves the selection as it was.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String msg) {

                    }
                });
            } else {
                Utils.goToLoginActivity(this);
            }
        } else {
            Ts.shortToast(this, "网络异常，请检查网络");
        }
    }

    public void initData() {
        drawable = getResources().getDrawable(R.mipmap.right_mark);
        // 12dp is converted to pixels for this screen, and setBounds gives the mark the square
        // size that setCompoundDrawables relies on.
        int size = Utils.dp2px(this, 12);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
    }

    // 解除ButterKnife绑定
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, so the server callbacks test radioGroup for null.
        ButterKnife.unbind(this);
    }
}

/*
 * Lets the user pick a birthday on three wheels and submits it as one profile change. onCreate
 * fills the year and month wheels, selects a default year and calls updateDays, which rebuilds the
 * day wheel whenever the year or month moves. Saving joins the shown values, sends them with the
 * access token and closes the page; on success the personal-data screen is replaced by a new
 * instance.
 */
package com.brivaro.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.PersonalDataActivity;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.wheelview.OnWheelChangedListener;
import com.brivaro.wheelview.WheelAdapter;
import com.brivaro.wheelview.WheelView;

import org.apache.http.Header;

import java.util.Calendar;

/**
 * 设置生日：年、月、日三个滚轮，保存后和其他设置页一样通过changeUserInfo提交
 */
public class SetBirthdayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Year wheel index i stands for year START_YEAR + i, so index 90 is 1990.
     */
    private static final int START_YEAR = 1900;
    private WheelView wv_year_SetBirthdayA, wv_month_SetBirthdayA, wv_day_SetBirthdayA;

    /**
     * 从min到max的数字，两位补零
     */
    private static class NumericAdapter implements WheelAdapter {
        private final int min, max;

        NumericAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int i) {
            // Maps index i to min + i with at least two digits: 5 becomes "05" and 1990 stays
            // "1990".
            return String.format("%02d", min + i);
        }

        @Override
        public int getMaximumLength() {
            // The width comes from max alone, for example 2 for 12 and 4 for a year.
            return String.valueOf(max).length();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_set_birthday);
        ActivityBack.getInstance(this);
        wv_year_SetBirthdayA = (WheelView) findViewById(R.id.wv_year_SetBirthdayA);
        wv_month_SetBirthdayA = (WheelView) findViewById(R.id.wv_month_SetBirthdayA);
        wv_day_SetBirthdayA = (WheelView) findViewById(R.id.wv_day_SetBirthdayA);
        wv_year_SetBirthdayA.setAdapter(new NumericAdapter(START_YEAR, Calendar.getInstance().get(Calendar.YEAR)));
        wv_month_SetBirthdayA.setAdapter(new NumericAdapter(1, 12));
        wv_month_SetBirthdayA.setCyclic(true);
        wv_day_SetBirthdayA.setCyclic(true);
        wv_year_SetBirthdayA.setCurrentItem(1990 - START_YEAR);
        // Called before the listeners are attached, so the day wheel has an adapter when it is
        // first drawn.
        updateDays();
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        wv_year_SetBirthdayA.addChangingListener(listener);
        wv_month_SetBirthdayA.addChangingListener(listener);
        findViewById(R.id.btn_save_SetBirthdayA).setOnClickListener(this);
    }

    /**
     * 日的范围随年、月变化
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The month index doubles as Calendar's zero-based month, because the wheel shows index +
        // 1: index 1 shows "02" and sets February, which gives 29 days for year 2000.
        calendar.set(START_YEAR + wv_year_SetBirthdayA.getCurrentItem(), wv_month_SetBirthdayA.getCurrentItem(), 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        wv_day_SetBirthdayA.setAdapter(new NumericAdapter(1, maxDay));
        // Keeps the chosen day inside the new range: the 31st (index 30) becomes index 27, the
        // 28th, when the wheels move to February 2001.
        wv_day_SetBirthdayA.setCurrentItem(Math.min(wv_day_SetBirthdayA.getCurrentItem(), maxDay - 1));
    }

    @Override
    public void onClick(View v) {
        // Joins the shown strings, for example "1990-01-15"; only the save button is registered,
        // so any click means save.
        String birthday = wv_year_SetBirthdayA.getAdapter().getItem(wv_year_SetBirthdayA.getCurrentItem()) + "-"
                + wv_month_SetBirthdayA.getAdapter().getItem(wv_month_SetBirthdayA.getCurrentItem()) + "-"
                + wv_day_SetBirthdayA.getAdapter().getItem(wv_day_SetBirthdayA.getCurrentItem());
        String url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getAccessToken() + "&birthday=" + birthday);
        // With no connection nothing is sent, but the page still closes below.
        if (Utils.checkNetworkConnection(this)) {
            ApiProvider.changeUserInfo(url, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
                    // Any 200 status with a parsable body counts as success; the message code is
                    // not checked, and the server's message is shown as it is.
                    if (statusCode == 200 && getCheckCodeQ != null) {
                        Ts.shortToast(SetBirthdayActivity.this, getCheckCodeQ.getMessage());
                        // Replaces the profile screen with a new instance, so that screen's
                        // onCreate runs again after the change.
                        PersonalDataActivity.instance.finish();
                        startActivity(new Intent(SetBirthdayActivity.this, PersonalDataActivity.class));
                    } else {
                        Ts.shortToast(SetBirthdayActivity.this, "网络连接错误,请检查重试");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    Ts.shortToast(SetBirthdayActivity.this, "网络连接错误,请检查重试");
                }
            });
        }
        // Runs right after the request is queued; the callback still arrives because BaseCallback
        // keeps itself referenced until it finishes.
        finish();
    }
}

/*
 * Shows a sign-up confirmation for one scheduled activity: it reads easId, eaiId and a mode flag
 * from the launching intent, fetches the schedule details, and fills the title, address, time
 * span, fee and contact fields. A 15-minute payment countdown is computed from the server's
 * current time and the scheduled time, then kept running by a CountDownTimer that shares the
 * totalSeconds field. Pay opens the cashier and forwards its result; in mode 1 the cancel label
 * instead sends a cancel-sign-in request and closes the screen.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.ComfirmSignInResp;
import com.brivaro.beans.response.SignIn.CancelSignInRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;

public class ComfirmSignInActivity extends BaseActivity {


    private TextView pay;
    private TextView cancel;
    private TextView timeleft;

    private TextView name, telephone;
    private TextView total, fee;
    private TextView time, address, title;
    private String time1, name1, phone1, title1, address1;
    /**
     * Seconds left in the payment window; getLeftTime sets it and the countdown decrements it on
     * each tick, so the first text and the ticking display both read from this one field.
     */
    private long totalSeconds;
    private double feesCount, fee1;
    private String eaiId;

    private Date date1;
    private Date date2;

    private String activityTitle;
    private String leftTime;
    /**
     * Only 1 turns the cancel label into a cancel-sign-in button; any other value, including the
     * default 0, shows the paid amount instead.
     */
    private int from;
    private CountDownTimer timer;
    private int easId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_comfirm_sign_in);
        ActivityBack.getInstance(this);
        pay = (TextView) findViewById(R.id.pay);
        cancel = (TextView) findViewById(R.id.cancel);

        timeleft = (TextView) findViewById(R.id.time_left);

        telephone = (TextView) findViewById(R.id.telephone);
        name = (TextView) findViewById(R.id.name);
        total = (TextView) findViewById(R.id.total);
        fee = (TextView) findViewById(R.id.fee);
        time = (TextView) findViewById(R.id.time);
        address = (TextView) findViewById(R.id.address);
        title = (TextView) findViewById(R.id.title);
        // getMyIntent must run first because the request URL uses easId and the response handling
        // reads from and eaiId.
        getMyIntent();
        queryInternet();
        setLisener();
    }

    private void queryInternet() {
        // Without a connection nothing is requested and the fields keep their layout text; a
        // failure callback is ignored as well.
        if (Utils.checkNetworkConnection(this)) {
          ApiProvider.getComfirmSignInInfo(UrlConstants.comfirmSignInInfoUrl(easId),new BaseCallback<ComfirmSignInResp>(ComfirmSignInResp.class) {
              @Override
              public void onSuccess(int statusCode, Header[] headers, ComfirmSignInResp comfirmSignInResp) {
                  if (statusCode == 200) {
                      if (comfirmSignInResp != null) {
                          //取得剩余时间,和接收到的当前时间比较可得剩余时间
                          leftTime = getLeftTime(comfirmSignInResp.nowTime, comfirmSignInResp.getScheduledTime());
                          timeleft.setText(leftTime);

                          //开始计时
                          timer = new CountDownTimer(totalSeconds * 1000, 1000) {
                              @Override
                              public void onTick(long millisUntilFinished) {
                                  // The field is counted down here rather than derived from
                                  // millisUntilFinished, and the display splits it into minutes
                                  // and seconds, e.g. 125 becomes 2分5秒.
                                  totalSeconds--;
                                  Log.e("TAG", "totalSecond:" + totalSeconds);
                                  long min = totalSeconds / 60;
                                  long s = totalSeconds % 60;
                                  timeleft.setText(min + "分" + s + "秒");
                              }


                              @Override
                              public void onFinish() {
                                  timeleft.setText("支付已超时");
                              }
                          };
                          timer.start();

                         activityTitle = comfirmSignInResp.getActivityTitle();
                          title.setText(activityTitle);

                          address.setText(comfirmSignInResp.getAddress());

                          String startTime = comfirmSignInResp.getStartTime();
                          String endTime = comfirmSignInResp.getEndTime();

                          time.setText(Utils.parseDate2YMDHm(startTime) + "--" + Utils.parseDate2YMDHm(endTime));
                          feesCount = comfirmSignInResp.getFeesCount();
                          // The same fee fills both the fee and the total fields.
                          fee.setText(feesCount + "");
                          total.setText(feesCount + "");

                          name.setText(comfirmSignInResp.getLinkman());
                          telephone.setText(comfirmSignInResp.getTelephone());

                          //取消报名只能在报名成功页面有效
                          if (from == 1) {
                              cancel.setText("取消报名");
                              cancel.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      sendCancelSignInReq();
                                  }
                              });
                          } else {
                              cancel.setText("实付  ￥" + feesCount);
                              cancel.setClickable(false);
                          }
                      }
                  }
              }

              @Override
              public void onFailure(int statusCode, Header[] headers, String msg) {

              }
          });
        }
    }

    /**
     * Normalizes both timestamps through Utils to yyyy-MM-dd HH:mm:ss, parses them, and subtracts
     * the scheduled time from the server's current time; the 15-minute window minus that gap is
     * what remains. Example: scheduled 10:00:00 and now 10:05:30 give a gap of 330000 ms, 900000 -
     * 330000 = 570000 ms, so totalSeconds becomes 570 and the text is 9分30秒.
     */
    private String getLeftTime(String nowstr, String str) {
        str = Utils.parseDate2YYMMDDHHMMSS(str);
        nowstr = Utils.parseDate2YYMMDDHHMMSS(nowstr);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // date1 receives the scheduled time and date2 the server's current time.
            date1 = sdf.parse(str);
            date2 = sdf.parse(nowstr);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time_1 = date1.getTime();
        long time_2 = date2.getTime();
        long diff;
        diff = time_2 - time_1;
        // 15 minutes allowed for payment after scheduling
        long time_left = 15 * 60 * 1000 - diff;
        // A negative remainder returns the timeout text without touching totalSeconds.
        if (time_left < 0) {
            return "支付已超时";
        }
        totalSeconds = time_left / 1000;
        long min = totalSeconds / 60;
        long s = totalSeconds % 60;
        return min + "分" + s + "秒";
    }

    private void setLisener() {

        // Stops the countdown before leaving, then opens the cashier with the title, fee and easId
        // under request code 1 so onActivityResult can recognise its reply.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timer != null) {
                    timer.cancel();
                }
                //跳转到付款页
                Intent intent = new Intent(ComfirmSignInActivity.this, CashierActivity.class);
                intent.putExtra("title", activityTitle);
                intent.putExtra("fee", feesCount);
                intent.putExtra("easId",easId);
                startActivityForResult(intent, 1);
            }
        });
    }

    private void sendCancelSignInReq() {

        // The access token, eaiId and changeType 1 all travel in the query string.
        String url = UrlConstants.getSURL() + "sch/changeActivityScheduled?accessToken=" + BaseApplication.getAccessToken() +
                "&eaiId=" + eaiId + "&changeType=" + 1;
        ApiProvider.cancelSignIn(url, new BaseCallback<CancelSignInRes>(CancelSignInRes.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, CancelSignInRes cancelSignInRes) {
                // An empty body closes the screen without any message.
                if (cancelSignInRes == null) {
                    finish();
                    return;
                }
                // Code 0026 opens the login screen; the check below is separate, so a 0026 reply
                // also falls into the else branch and toasts the server message.
                if ("0026".equals(cancelSignInRes.getMessageCode())) {
                    Intent intent = new Intent(ActivitiesActivity.context, LoginActivity.class);
                    startActivity(intent);
                }
                if ("0359".equals(cancelSignInRes.getMessageCode())) {
                    Ts.shortToast(ActivitiesActivity.context, "取消报名成功");

                } else {
                    Ts.shortToast(ActivitiesActivity.context, cancelSignInRes.getMessage());
                }
                // Every parsed reply ends by closing this screen, while a transport failure only
                // toasts and leaves it open.
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(ActivitiesActivity.context, "取消报名失败");
            }
        });

    }

    private void updateView() {
    }

    private void getMyIntent() {
        //easId activity表的ID
        Intent intent = getIntent();
        easId = intent.getIntExtra("easId", -1);
        //from 用于判断是报名成功跳转还是报名情况跳转
        from = intent.getIntExtra("from", 0);

        eaiId = intent.getStringExtra("eaiId");

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 from the cashier request is forwarded: this screen reports 1 to its
        // own caller and closes, so the cashier's result unwinds both screens.
        if (requestCode == 1 && resultCode == 1) {
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps ticks from writing to the views after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}

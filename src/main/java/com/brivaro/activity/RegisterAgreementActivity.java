/*
 * Shows the registration agreement: the text is read from the asset registeragreement.txt, decoded
 * as GBK and put into a TextView. The header back button and the system back key both close the
 * screen with a slide-out to the bottom, matching the slide-in used to open it.
 */
package com.brivaro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.global.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class RegisterAgreementActivity extends BaseActivity {
    @Bind(R.id.tv_title_RegisterActivity)
    TextView tvTitleRegisterActivity;
    @Bind(R.id.textview)
    TextView textview;
    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_register_agreement);
        // Must follow setContentView so the bound ids resolve in the inflated layout.
        ButterKnife.bind(this);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.slide_out_to_bottom);
            }
        });
        content = initDataFromAssets();
        textview.setText(content);
    }

    //获得资产目录下registeragreement.txt
    private String initDataFromAssets() {
        String text = null;
        InputStream inputStream = null;
        try {
            inputStream = getResources().getAssets().open("registeragreement.txt");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            text = EncodingUtils.getString(buffer, "GBK");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not reading succeeded.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return text;
    }

    @Override
    public void onBackPressed() {
        // super handles the normal back behaviour; the override adds the bottom slide-out exit
        // animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }
}

/*
 * Shows an account's details passed in through Intent extras and lets the user expand or collapse
 * the introduction. onCreate sets the layout, binds views, fills them in initData, then attaches a
 * toggle to the more row whose state lives in isExpand.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.global.BaseActivity;

public class AccountDataActivity extends BaseActivity {

    @Bind(R.id.accounter)
    TextView mAccounter;
    @Bind(R.id.address)
    TextView mAddress;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.auttype)
    TextView mAuttype;
    @Bind(R.id.auttime)
    TextView mAuttime;
    @Bind(R.id.company_layout)
    LinearLayout mCompanyLayout;
    @Bind(R.id.btn_back)
    LinearLayout mBtnBack;
    @Bind(R.id.holder)
    TextView mHolder;
    @Bind(R.id.introduction)
    TextView mIntroduction;
    @Bind(R.id.more)
    LinearLayout mMore;
    @Bind(R.id.arrow)
    ImageView mArrow;
    @Bind(R.id.service_field)
    TextView serviceField;
    @Bind(R.id.service_field_layout)
    LinearLayout serviceFieldLayout;
    /**
     * Decides which way the next tap on more goes: false expands, true collapses.
     */
    private boolean isExpand = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.account_data_layout);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; initData below relies on these fields.
        ButterKnife.bind(this);
        ActivityBack.getInstance(this);
        initData();

        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isExpand) {
                    mArrow.setImageResource(R.mipmap.arraw_top_blue);
                    // Expanding removes the ellipsis and the single-line limit so the whole text
                    // wraps; the arrow then points up to offer collapsing.
                    mIntroduction.setEllipsize(null);
                    mIntroduction.setSingleLine(false);
                    isExpand = true;
                } else {
                    mArrow.setImageResource(R.mipmap.arrow_down_blue);
                    // Collapsing limits the text to four lines with an ellipsis at the end and
                    // turns the arrow back down.
                    mIntroduction.setLines(4);
                    mIntroduction.setEllipsize(TextUtils.TruncateAt.END);
                    isExpand = false;
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        mHolder.setText(intent.getStringExtra("holder"));
        mIntroduction.setText(intent.getStringExtra("introduction"));
        mAccounter.setText(intent.getStringExtra("sponsorName"));
        mAuttime.setText(intent.getStringExtra("certificationTime"));
        serviceField.setText(intent.getStringExtra("serviceField"));
        // A missing auttype reads as 0, which, like any value other than 1 or 2, leaves the type
        // label, address and phone unset.
        int autType = intent.getIntExtra("auttype", 0);
        if (autType != 0) {
            // Type 1 (enterprise) reveals the company and service-field rows and fills address and
            // telephone; type 2 (group) only sets the label.
            if (autType == 1) {
                mAuttype.setText("企业");
                mCompanyLayout.setVisibility(View.VISIBLE);
                serviceFieldLayout.setVisibility(View.VISIBLE);
                mAddress.setText(intent.getStringExtra("address"));
                mPhone.setText(intent.getStringExtra("telephone"));
            } else if (autType == 2) {
                mAuttype.setText("团体");
            }
        }
    }
}

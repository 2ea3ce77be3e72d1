/*
 * Shows an activity's details on one ListView with two tabs: base description and trip schedule.
 * onCreate reads eaeId and description from the intent, builds the URL, shows the passed
 * description, then requests ExpApplyData if a connection exists. The trip tab gets a click
 * handler only after a 200 response with the success message. Each tab click builds a fresh
 * adapter and recolours both labels.
 */
package com.brivaro.beans.response.ExpApplyData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.Tools.CommonAdapter;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.Tools.ViewHolder;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.UrlConstants;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 活动报名详情列表详情对话框
 */
public class ExpDescriptionDialogActivity extends Activity implements View.OnClickListener {

	private String eaeId;

	private String description;

	private String url;

	private ExpApplyData expApplyData;

	private ListView listView;

	private ArrayAdapter<String> arrayAdapter;
	//行程进度适配器
	private CommonAdapter<TripFormsResp> processAdapter;
	// 行程List
	private ArrayList<TripFormsResp> tripFormsRespsList;

	// 基本描述
	private TextView tv_baseDescription;
	// 行程进度
	private TextView tv_exp_process;

	private void initData() {
		Intent i = getIntent();
		eaeId = i.getStringExtra("eaeId");
		description = i.getStringExtra("description");
		// Built here so that getExpApplyData, which runs after initData, finds it ready. A missing
		// extra leaves eaeId null.
		url = UrlConstants.EXPAPPLY(eaeId);
		Log.i("TAG", "url=====" + url);
		// Created once and reused by every trip-tab click.
		tripFormsRespsList = new ArrayList<>();
	}

	private void initView() {
		listView = (ListView) this.findViewById(R.id.description_detail_listview);
		tv_baseDescription = (TextView) this.findViewById(R.id.tv_baseDescription);
		tv_exp_process = (TextView) this.findViewById(R.id.tv_exp_process);
		tv_baseDescription.setOnClickListener(this);
		// An ArrayAdapter given only a layout id needs that layout's root to be a TextView. The
		// intent's description is the first row shown.
		arrayAdapter = new ArrayAdapter<>(this, R.layout.listitem_exp_base_description);
		arrayAdapter.add(description);
		listView.setAdapter(arrayAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_exp_description);
		// initData must run before initView, which adds description, and before getExpApplyData,
		// which uses url. setContentView must come first so findViewById finds the views.
		initData();
		initView();
		getExpApplyData();
	}

	private void getExpApplyData() {
		// Without a connection no request is made and no toast is shown.
		if (Utils.checkNetworkConnection(this)) {
			ApiProvider.getApplyDetails(url, new BaseCallback<ExpApplyData>(ExpApplyData.class) {
				@Override
				public void onSuccess(int statusCode, Header[] headers, ExpApplyData eD) {
					if (statusCode == 200 && eD != null) {
						expApplyData = eD;
						// If the message differs, the trip tab keeps no click handler and no toast
						// appears.
						if (expApplyData.getMessage().equals("查询活动详情成功")) {
							tv_exp_process.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									tv_exp_process.setTextColor(getResources().getColor(R.color.blue_base));
									tv_baseDescription.setTextColor(getResources().getColor(R.color.black));
									// convert casts each row to TextView, so listitem_exp_process
									// must be a plain TextView. A row joins start time, two spaces
									// and description, for example "08:00  Depart".
									processAdapter = new CommonAdapter<TripFormsResp>(ExpDescriptionDialogActivity.this, tripFormsRespsList, R.layout.listitem_exp_process) {
										@Override
										public void convert(ViewHolder vHolder, TripFormsResp item) {
											((TextView) vHolder.getConvertView()).setText(item.getTripStartTime() + "  " + item.getTripDescription());
										}
									};
									// The new adapter holds this same list, so clearing and
									// refilling it before setAdapter decides which rows appear.
									tripFormsRespsList.clear();
									tripFormsRespsList.addAll(expApplyData.getTripForms());
									listView.setAdapter(processAdapter);
								}
							});
						}
					} else {
						Ts.shortToast(ExpDescriptionDialogActivity.this, "详情请求失败,请重试!");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String msg) {
					Ts.shortToast(ExpDescriptionDialogActivity.this, "服务器内部错误!");
				}

			});
		}
	}

	@Override
	public void onClick(View v) {
		// Both ids are tested separately, so a click whose id matches neither does nothing.
		if (v.getId() == R.id.iv_description_cancle) {
			finish();
		}
		if (v.getId() == R.id.tv_baseDescription) {
			tv_baseDescription.setTextColor(getResources().getColor(R.color.blue_base));
			tv_exp_process.setTextColor(getResources().getColor(R.color.black));
			arrayAdapter = new ArrayAdapter<>(this, R.layout.listitem_exp_base_description);
			// 详情尚未加载时使用传入的描述
			arrayAdapter.add(expApplyData != null ? expApplyData.getDescription() : description);
			listView.setAdapter(arrayAdapter);
		}
	}

}

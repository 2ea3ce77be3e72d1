/*
 * Shows every comment of one detail record, chosen by the "eaeId" intent extra. initData builds
 * the request URL with UrlConstants.EXPAPPLY, and onCreate starts the fetch and then attaches an
 * adapter over commentFormsList. The success callback appends the returned comments, refreshes the
 * adapter and resizes the list view to fit its rows.
 */
package com.brivaro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.CommonAdapter;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.Tools.ViewHolder;
import com.brivaro.beans.response.ExpApplyData.CommentForm;
import com.brivaro.beans.response.ExpApplyData.ExpApplyData;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.UrlConstants;

import java.util.ArrayList;

import org.apache.http.Header;

public class MoreCommentActivity extends BaseActivity {
	
	private ListView mlv;
	private ArrayList<CommentForm> commentFormsList;
	private ExpApplyData expApplyData;
	private String url;
	private String eaeId;
	private CommonAdapter CommentAdapter;


	private void initData() {
		// A missing extra yields null, which is passed to EXPAPPLY unchanged.
		eaeId = getIntent().getStringExtra("eaeId");
		url = UrlConstants.EXPAPPLY(eaeId);
		Log.i("TAG", "url=====" + url);
		commentFormsList = new ArrayList<CommentForm>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_morecomment);
		ActivityBack.getInstance(MoreCommentActivity.this);
		initData();
		getExpApplyData( );
		mlv = (ListView)findViewById(R.id.listview_morecomment);
		CommentAdapter = new CommonAdapter<CommentForm>(this, commentFormsList,
				R.layout.listitem_expcomment) {
			@Override
			public void convert(ViewHolder vHolder,CommentForm item) {
				// An avatar is loaded only when headSrc is non-empty, with the default head icon
				// as placeholder and error image.
				if (!TextUtils.isEmpty(item.getHeadSrc())) {
					vHolder.setCircleImageByUrl(R.id.iv_commentPic_expApply,
							item.getHeadSrc(), R.mipmap.headicon_default,
							R.mipmap.headicon_default);
				}
				vHolder.setText(R.id.tv_name_comment, item.getNickname());
				vHolder.setText(R.id.tv_time_comment,
						Utils.parseDate2HHmm(item.getCommentTime()));
				vHolder.setText(R.id.tv_comment_comment,
						item.getCommentContent());
			}
		};
		mlv.setAdapter(CommentAdapter);
	}

	private void getExpApplyData() {

		ApiProvider.getApplyDetails(url, new BaseCallback<ExpApplyData>(
						ExpApplyData.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							ExpApplyData eD) {
						// A 200 status without a body counts as a failure and shows the same toast
						// as onFailure.
						if (statusCode == 200 && eD != null) {
							expApplyData = eD;
							// Comments are added only when the message equals this exact success
							// text; any other message shows nothing and no toast.
							if (expApplyData.getMessage().equals("查询活动详情成功")) {
								// addAll appends, so the list holds the rows of the single fetch
								// made in onCreate.
								commentFormsList.addAll(expApplyData
										.getCommentForms());
								Log.i("6666666666", "onSuccess "
										+ expApplyData.getCommentForms()
												.size());
								CommentAdapter.notifyDataSetChanged();
								// Recomputes the list view's height from its rows after the data
								// change.
								Utils.setListViewHeightBasedOnChildren(mlv);
							}
						} else {
							Ts.shortToast(MoreCommentActivity.this, "详情请求失败,请重试!");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg) {
						Ts.shortToast(MoreCommentActivity.this, "详情请求失败,请重试!");
					}
				});
	}
}

/*
 * Lists the areas of the city whose id arrives in the "cityid" extra and handles the choice of
 * one. Loading follows the same path as SetCityActivity: a GET through a fresh AsyncHttpClient,
 * JSON parsing into cityAreaListRes in the response callback, then a Handler message that installs
 * the adapter. A row tap does several things in turn. It appends the area name to
 * SetProvinceActivity.location, passes the area id to SetProvinceActivity.updateLocation and sets
 * SetProvinceActivity.Done. It then closes both this screen and SetCityActivity.
 */
package com.brivaro.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.CityAreaRes;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.UrlConstants;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetCityAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private Handler handler;
	/**
	 * Rows are kept in server order, and their indices match the list positions used by getItem
	 * and the click handlers.
	 */
	private ArrayList<CityAreaRes> cityAreaListRes;
	/**
	 * handleMessage never reads msg.what; any message rebuilds the adapter.
	 */
	private static final int REQUIRE_CITI_AREA_SUCCESS = 101;
	@Bind(R.id.btn_back)
	LinearLayout btnBack;
	@Bind(R.id.city_list)
	ListView cityList;
	/**
	 * Set to the chosen area name, without the two trailing spaces that the city screen adds.
	 */
	public static String cityAreaLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 延展到通知栏
		Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
		setContentView(R.layout.activity_set_cityarea);

		ButterKnife.bind(this);
		ActivityBack.getInstance(SetCityAreaActivity.this);
		initViews();

	}

	private void initViews() {
		cityAreaListRes = new ArrayList<CityAreaRes>();
		// Created in onCreate on the main thread, so the adapter is set up there.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				CityAreaAdapter adapter = new CityAreaAdapter();
				cityList.setAdapter(adapter);
				Utils.setListViewHeightBasedOnChildren(cityList);
			}
		};
		requestCityArea();
	}
	
	private void requestCityArea() {
		// The "cityid" extra is put by SetCityActivity when a city row is tapped.
		String url = UrlConstants.GET_CITY_AREA(getIntent().getStringExtra("cityid"));
		getRequest(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				Log.e("Json>>", new String(responseBody));
				String json = new String(responseBody);
				// Each element needs id, areaid, area and cityid; the first JSONException ends
				// parsing and keeps the earlier rows.
				try {
					JSONArray array = new JSONArray(json);
					for (int i = 0; i < array.length(); i++) {
						JSONObject oneObj = array.getJSONObject(i);
						int id = oneObj.getInt("id");
						String areaid = oneObj.getString("areaid");
						String area = oneObj.getString("area");
						String cityid = oneObj.getString("cityid");
						CityAreaRes res = new CityAreaRes(id, areaid, area, cityid);
						cityAreaListRes.add(res);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// The list was created in initViews, so this test always passes and an empty
				// result still installs an empty adapter.
				if (cityAreaListRes != null) {
					handler.sendEmptyMessage(REQUIRE_CITI_AREA_SUCCESS);
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// On failure an error is shown and the list stays empty.
				super.onFailure(statusCode, headers, responseBody, error);
				Ts.shortToast(SetCityAreaActivity.this, "网络连接错误,请检查重试");
			}
		});
	}

	protected static final void getRequest(String url, AsyncHttpResponseHandler resp) {
		Log.e("TAG", "get city area url : " + url);
		AsyncHttpClient httpClient = new AsyncHttpClient();
		int MAXRETRIES = 3;
		int TIMEOUT = 10000;
		// Up to 3 retries with a 10000 ms timeout per client; a new client is created on each
		// call.
		httpClient.setMaxRetriesAndTimeout(MAXRETRIES, TIMEOUT);
		if (httpClient != null) {
			httpClient.get(url, resp);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The same steps as the row listener, except that cityAreaLocation is not set.
		CityAreaRes cityRes = cityAreaListRes.get(position);
		SetProvinceActivity.location.append(cityRes.getArea());
		SetProvinceActivity.updateLocation(cityRes.getAreaid());
		SetProvinceActivity.Done = true;
		SetCityActivity.cityActivity.finish();
		finish();
	}

	public class CityAreaAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return cityAreaListRes.size();
		}

		@Override
		public Object getItem(int position) {
			return cityAreaListRes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			CityAreaRes city = cityAreaListRes.get(position);
			// Each row is inflated anew and convertView is ignored, so every listener captures its
			// own final position.
			convertView = getLayoutInflater().inflate(R.layout.item4list_city, null);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CityAreaRes cityRes = cityAreaListRes.get(position);
					String areaId = cityRes.getAreaid();
					// Appends the area after the province and city text built by the earlier
					// screens; for example, "A  B  " plus "C" gives "A  B  C".
					SetProvinceActivity.location.append(cityRes.getArea());
					SetCityAreaActivity.cityAreaLocation = cityRes.getArea();
					// The area id goes to updateLocation first, and Done is set to true afterwards
					// for SetProvinceActivity to read.
					SetProvinceActivity.updateLocation(areaId);
					SetProvinceActivity.Done = true;
					// The null check covers a city screen that is already destroyed, since its
					// onDestroy clears the reference.
					if (SetCityActivity.cityActivity != null) {
						SetCityActivity.cityActivity.finish();
					}
					// Closing both screens returns the user to the screen below SetCityActivity.
					SetCityAreaActivity.this.finish();
				}
			});
			TextView tvCityName = (TextView) convertView.findViewById(R.id.city_name);
			tvCityName.setText(city.getArea());
			return convertView;
		}

	}
}

/*
 * Picks a city within the province whose id arrives in the "provinceid" extra. It fetches that
 * province's cities over HTTP and parses them into cityListRes in the response callback. A Handler
 * message then installs the adapter and resizes the list. Tapping a row writes the city into the
 * shared SetProvinceActivity.location text and opens SetCityAreaActivity with the city id. The
 * static cityActivity lets the area screen close this one once an area is chosen.
 */
package com.brivaro.dialog;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.SecondCityRes;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.UrlConstants;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private Handler handler;
	/**
	 * Filled once by the response callback; the adapter and the click handlers read it by
	 * position, so rows and indices stay aligned.
	 */
	private ArrayList<SecondCityRes> cityListRes;
	/**
	 * handleMessage never reads msg.what, so this value only labels the message.
	 */
	private static final int REQUIRE_CITI_SUCCESS = 101;
	@Bind(R.id.btn_back)
	LinearLayout btnBack;
	@Bind(R.id.city_list)
	ListView cityList;
	/**
	 * Set only by the row click listener, to the chosen city name followed by two spaces.
	 */
	public static String cityLocation;

	/**
	 * Static handle to the running instance, which SetCityAreaActivity reads to finish this screen
	 * after an area is picked.
	 */
	public static Activity cityActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 延展到通知栏
		Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
		setContentView(R.layout.activity_set_city);
		ButterKnife.bind(this);
		cityActivity = this;
		ActivityBack.getInstance(SetCityActivity.this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// The identity check keeps a newer instance's reference intact when an older instance is
		// destroyed after it.
		if (cityActivity == this) {
			cityActivity = null;
		}
		super.onDestroy();
	}

	private void initViews() {
		cityListRes = new ArrayList<SecondCityRes>();
		// The Handler is created in onCreate on the main thread, so handleMessage touches the
		// ListView on that thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				CityAdapter adapter = new CityAdapter();
				cityList.setAdapter(adapter);
				// Runs after setAdapter so the height is measured from the new rows.
				Utils.setListViewHeightBasedOnChildren(cityList);
			}
		};
		requestCities();
	}

	private void requestCities() {
		// A missing "provinceid" extra passes null to GET_ALL_CITIES.
		String url = UrlConstants.GET_ALL_CITIES(getIntent().getStringExtra("provinceid"));
		getRequest(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				Log.e("Json>>", new String(responseBody));
				String json = new String(responseBody);
				// Each element needs id, cityid, provinceid and city; the first JSONException ends
				// the loop and keeps the rows parsed before it.
				try {
					JSONArray array = new JSONArray(json);
					for (int i = 0; i < array.length(); i++) {
						JSONObject oneObj = array.getJSONObject(i);
						int id = oneObj.getInt("id");
						String cityid = oneObj.getString("cityid");
						String provinceid = oneObj.getString("provinceid");
						String city = oneObj.getString("city");
						SecondCityRes res = new SecondCityRes(id, provinceid, city, cityid);
						cityListRes.add(res);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// The list was created in initViews, so this test always passes and an empty or
				// partly parsed list is still shown.
				if (cityListRes != null) {
					handler.sendEmptyMessage(REQUIRE_CITI_SUCCESS);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// On failure an error is shown and the list stays empty.
				super.onFailure(statusCode, headers, responseBody, error);
				Toast.makeText(SetCityActivity.this, "网络连接错误,请检查重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Each call creates its own AsyncHttpClient with up to 3 retries and a 10000 ms timeout; the
	 * results reach resp's callbacks.
	 */
	protected static final void getRequest(String url, AsyncHttpResponseHandler resp) {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		int MAXRETRIES = 3;
		int TIMEOUT = 10000;
		httpClient.setMaxRetriesAndTimeout(MAXRETRIES, TIMEOUT);
		if (httpClient != null) {
			httpClient.get(url, resp);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SecondCityRes cityRes = cityListRes.get(position);
		String cityid = cityRes.getCityid();
		// This path appends to location, whereas the row listener in CityAdapter rebuilds it from
		// provinceLocation.
		SetProvinceActivity.location.append(cityRes.getCity() + "  ");
		Intent intent = new Intent(SetCityActivity.this, SetCityAreaActivity.class);
		intent.putExtra("cityid", cityid);
		startActivity(intent);
	}

	public class CityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return cityListRes.size();
		}

		@Override
		public Object getItem(int position) {
			return cityListRes.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the list position, not the city's id field.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			SecondCityRes city = cityListRes.get(position);
			// Each row is inflated anew and convertView is ignored, so every listener captures its
			// own final position.
			convertView = getLayoutInflater().inflate(R.layout.item4list_city, null);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SecondCityRes cityRes = cityListRes.get(position);
					String cityid = cityRes.getCityid();
					// Rebuilds location from the province prefix so that picking another city
					// after going back does not stack names; for example, provinceLocation "A  "
					// and city "B" give "A  B  ".
					SetProvinceActivity.location.replace(0, SetProvinceActivity.location.length(),
							SetProvinceActivity.provinceLocation + cityRes.getCity() + "  ");
					SetCityActivity.cityLocation = cityRes.getCity() + "  ";
					Intent intent = new Intent(SetCityActivity.this, SetCityAreaActivity.class);
					intent.putExtra("cityid", cityid);
					startActivity(intent);
				}
			});
			TextView tvCityName = (TextView) convertView.findViewById(R.id.city_name);
			tvCityName.setText(city.getCity());
			return convertView;
		}

	}
}

/*
 * Loads the province list over HTTP, parses it into CityRes rows and shows them through
 * CityAdapter, which a main-thread handler installs after parsing. Tapping a row writes the
 * province into the shared static location and provinceLocation, then opens the city step. A later
 * step calls the static updateLocation with an area id. It updates this screen's label and
 * PersonalDataActivity's area text, then clears location. Once Done is true, the next onResume
 * sends the change-location request and finishes this activity, so the static fields act as the
 * channel between the picker screens.
 */
package com.brivaro.dialog;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.PersonalDataActivity;
import com.brivaro.beans.response.CityRes;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.UrlConstants;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Province step of the area picker. Tapping a province starts the static location with it and opens
 * SetCityActivity with the "provinceid" extra. The static fields carry the selection between
 * steps.
 */
public class SetProvinceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Sent after parsing; handleMessage does not check the code, so any message rebuilds the list.
     */
    private static final int REQUIRE_CITI_SUCCESS = 101;

    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.city_list)
    ListView cityList;

    /**
     * Appended to by requestProvince. It is created in onCreate after the request starts; the
     * response handler posts back to the calling thread, so onSuccess runs after onCreate returns.
     */
    private ArrayList<CityRes> cityListRes;
    /**
     * Static so updateLocation can reach this screen's label from another activity; onDestroy
     * clears it only for the owning instance.
     */
    public static TextView tvLocatedCity;
    /**
     * Province name plus two spaces, set on a row tap and used as the first part of the area text
     * in updateLocation.
     */
    public static String provinceLocation;
    /**
     * Each message builds a new adapter over the current cityListRes and recomputes the list
     * height, so whatever rows exist at that moment are shown.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SetProvinceActivity.CityAdapter adapter = new SetProvinceActivity.CityAdapter();
            cityList.setAdapter(adapter);
            Utils.setListViewHeightBasedOnChildren(cityList);
        }
    };
    /**
     * Written by updateLocation and read by onResume to build the change-location URL.
     */
    private static String areaId;

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the list scroll each time the screen comes back.
        if (cityList != null) {
            cityList.scrollTo(0, 0);
        }
        // Done is reset before acting so one flag triggers a single request. The request is
        // skipped for a null or empty areaId, but the activity finishes either way.
        if (Done) {
            Done = false;
            if (areaId != null && !areaId.isEmpty()) {
                sendUpdateLocationReq();
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static label; clearing it only when it
        // belongs to this activity keeps that newer label usable.
        if (tvLocatedCity != null && tvLocatedCity.getContext() == this) {
            tvLocatedCity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_set_province);
        ButterKnife.bind(this);
        // Reassigned on every onCreate; its text comes from the "location" extra.
        tvLocatedCity = (TextView) findViewById(R.id.located_city);
        tvLocatedCity.setText(getIntent().getStringExtra("location"));
        setLisener();
        ActivityBack.getInstance(this);
        requestProvince();
        cityListRes = new ArrayList<CityRes>();

    }

    private void setLisener() {
        tvLocatedCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 发送更新地址请求
     */
    private void sendUpdateLocationReq() {
        if (Utils.checkNetworkConnection(this)) {
            String url = UrlConstants.CHANGE_LOCATION(areaId);
            ApiProvider.changeUserInfo(url, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
                    // A non-200 reply that carries a body also shows the server's message. Only a
                    // null body falls back to the fixed failure text.
                    if (statusCode == 200 && getCheckCodeQ != null) {
                        Ts.shortToast(SetProvinceActivity.this, getCheckCodeQ.getMessage());
                    } else if (getCheckCodeQ != null) {
                        Ts.shortToast(SetProvinceActivity.this, getCheckCodeQ.getMessage());
                    } else {
                        Ts.shortToast(SetProvinceActivity.this, "修改失败");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String msg) {
                    Ts.shortToast(SetProvinceActivity.this, "修改失败");
                }
            });

        } else {
            // With no connection, nothing is sent and areaId is left as it is.
            Ts.shortToast(this, "网络连接错误,请检查重试");
        }
    }


    /**
     * Expects a JSON array of objects with id, provinceid and province. On a parse error, the rows
     * read before it stay in the list and are still shown. On failure a toast is shown.
     */
    private void requestProvince() {
        getRequest(UrlConstants.GET_ALL_PROVINCE, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                Log.e("Json>>", new String(responseBody));
                String str = new String(responseBody);
                String json = str;
                try {
                    // Each element must have id, provinceid and province, or getInt/getString
                    // throws and the loop stops. For example,
                    // [{"id":1,"provinceid":"A1","province":"P"}] adds CityRes(1, "A1", "P").
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject oneObj = array.getJSONObject(i);
                        int id = oneObj.getInt("id");
                        String provinceid = oneObj.getString("provinceid");
                        String province = oneObj.getString("province");
                        CityRes res = new CityRes(id, provinceid, province);
                        // Rows are appended, not replaced; requestProvince runs once per onCreate,
                        // which starts with a new list.
                        cityListRes.add(res);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();

                }
                // The list is created in onCreate, so this holds and the adapter is installed even
                // for an empty array.
                if (cityListRes != null) {
                    handler.sendEmptyMessage(REQUIRE_CITI_SUCCESS);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // The list stays empty and no adapter is set.
                Ts.shortToast(SetProvinceActivity.this, "网络连接错误,请检查重试");
            }
        });
    }

    /**
     * @param url
     * @param resp
     * @descrip : 获取省份信息
     */
    protected final static void getRequest(String url, AsyncHttpResponseHandler resp) {

        // A new client is used for each call, with 3 retries and a 10,000 ms timeout.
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
        // The position indexes cityListRes directly because the list has no header rows.
        CityRes cityRes = cityListRes.get(position);
        String provinceId = cityRes.getProvinceid();
        String province = cityRes.getProvince();
        // Starts location with this province only. Here provinceLocation is set by the row listener in
        // CityAdapter.
        location.replace(0, location.length(), province + "  ");
        Intent intent = new Intent(SetProvinceActivity.this, SetCityActivity.class);
        intent.putExtra("provinceid", provinceId);
        startActivity(intent);
    }

    /**
     * Reads cityListRes live on every call; item ids are simply positions.
     */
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            CityRes city = cityListRes.get(position);
            // Inflates a new row each time and ignores convertView. Each row gets its own listener
            // that captures its position.
            final View view = getLayoutInflater().inflate(R.layout.item4list_city, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityRes cityRes = cityListRes.get(position);
                    String provinceId = cityRes.getProvinceid();
                    String province = cityRes.getProvince();
                    // Overwrites any earlier selection, e.g. "P" becomes "P  ". The same value
                    // goes into provinceLocation for the final area text.
                    location.replace(0, location.length(), province + "  ");
                    provinceLocation = province + "  ";
                    Intent intent = new Intent(SetProvinceActivity.this, SetCityActivity.class);
                    intent.putExtra("provinceid", provinceId);
                    startActivity(intent);
                }
            });
            TextView tvCityName = (TextView) view.findViewById(R.id.city_name);
            tvCityName.setText(city.getProvince());
            return view;
        }
    }

    /**
     * Shared selection text. A row tap overwrites it, updateLocation shows it in the label and
     * then empties it.
     */
    public static StringBuilder location = new StringBuilder();
    /**
     * Checked and reset in onResume; while it is true, returning here sends the update and closes
     * the screen.
     */
    public static boolean Done = false;

    /**
     * 更新地址信息
     */
    public static void updateLocation(String areaId) {
        // Stored for onResume, which sends the request when it sees Done.
        SetProvinceActivity.areaId = areaId;
        if (tvLocatedCity != null) {
            tvLocatedCity.setText(location);
        }
        // PersonalDataActivity's static field must be non-null here. Java string concatenation
        // turns any null part into the text "null", e.g. a missing city part gives "P  null…".
        PersonalDataActivity.tv_area_PersonalDataA.setText("");
        PersonalDataActivity.tv_area_PersonalDataA.setText(provinceLocation + SetCityActivity.cityLocation + SetCityAreaActivity.cityAreaLocation);
        // Cleared only after the label has been given the text.
        location.delete(0, location.length());
    }
}

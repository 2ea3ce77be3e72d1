/*
 * Sets up a collection screen: onCreate applies the layout and the title-bar back handling,
 * prepares a request holding the current access token together with an empty list, and then finds
 * the swipe-menu list view.
 */
package com.brivaro.activity;

import android.os.Bundle;
import android.util.Log;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.CommonAdapter;
import com.brivaro.beans.request.HomeFragDataR;
import com.brivaro.beans.response.MessageList.MessageListQ;
import com.brivaro.beans.response.MessageList.UserNewsDtosQ;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.widget.swiplibrary.SwipeMenuListView;

import java.util.ArrayList;

public class MyCollectionActivity extends BaseActivity
{
    private HomeFragDataR hfdR;
    private MessageListQ msgQ;
    private CommonAdapter adapter;
    private SwipeMenuListView lv_collection_Collection;
    private int indexP;
    private ArrayList<UserNewsDtosQ> userNewsDtosQ;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ActivityBack.getInstance(this);
        initData();
        initView();
        
    }
    
    private void initData()
    {
        BaseApplication.getInstance();
        String accessToken = BaseApplication.getAccessToken();
        // The request pairs the stored access token with the string "0".
        hfdR = new HomeFragDataR(accessToken, "0");
        userNewsDtosQ = new ArrayList<UserNewsDtosQ>();
        // The logged size is always 0 here, since the list was created on the line before.
        Log.i("list>>>>>", userNewsDtosQ.size()+"");
    }
    
    private void initView()
    {
        lv_collection_Collection = (SwipeMenuListView) findViewById(R.id.lv_collection_Collection);
    }
   
}

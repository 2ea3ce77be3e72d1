/*
 * Shows the members who applied to one event, named by the "eaiid" intent extra, as a list that is
 * reloaded from the server each time the screen resumes, with an animated image shown while the
 * request runs. onResume clears QUERY_DATA_DONE and calls getJoinMembers, and either server
 * callback sets the flag again; until then, row taps, the back button and the system back key do
 * nothing. GoWithAdapter draws mSCHUsersList, and each row's state button follows or unfollows
 * that user. Unfollowing asks for confirmation first through showMyDialog. Each successful change
 * writes the new type back into the shared list, so later drawing and taps see it.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.Tools.CircleTransformation;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.request.AttentionR;
import com.brivaro.beans.response.AttentionRes.AttentionRes;
import com.brivaro.beans.response.HomeData.ResultSCHUsers;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.MyDialog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GoWithActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    private ListView listview_goWith ;
    private boolean QUERY_DATA_DONE;// 标记是否完成了服务器的数据查询
    private boolean canBack;


    private MyDialog myDialog;

    private String url;
    private int eaiId;
    /**
     * Shared by row taps, getView and the follow callbacks, which all index it by list position;
     * it is filled in place by getJoinMembers.
     */
    private ArrayList<ResultSCHUsers.ResultSCHUsersEntity> mSCHUsersList;
    private ResultSCHUsers mSCHUsers;
    private ResultSCHUsers.ResultSCHUsersEntity mSCHUser;
    private GoWithAdapter commentAdapter2;


    @Bind(R.id.gifImageview)
    GifImageView gifImageview;
    /**
     * Taken from the layout's image in onCreate; it is restarted on every onResume, stopped when a
     * server answer arrives, and recycled in onDestroy.
     */
    private GifDrawable gifDrawable;


    /**
     * Must run after setContentView because it looks up the list view; an intent without "eaiid"
     * falls back to event id 1, and the empty list makes the adapter report zero rows until the
     * first load.
     */
    private void initData() {
        QUERY_DATA_DONE = false;
        canBack = false;
        listview_goWith = (ListView)findViewById(R.id.listview_goWith);
        eaiId = getIntent().getIntExtra("eaiid",1);
        mSCHUsersList = new ArrayList<>();

    }

    /**
     * Reloads on every resume, not only the first, so the list is fetched again after returning
     * from a screen opened here. Clearing the flag blocks leaving until the answer arrives;
     * without a network connection the flag is set at once, so the user can still go back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        QUERY_DATA_DONE = false;
        if(gifDrawable!=null)
        {
            gifImageview.setVisibility(View.VISIBLE);
            gifDrawable.start();
        }
        if (Utils.checkNetworkConnection(this)) {
            updateAttentionState();

        } else
            QUERY_DATA_DONE = true;

    }
    private void updateAttentionState() {

        getJoinMembers();
    }
    /**
     * Order matters here: ButterKnife.bind must run before gifImageview is read, and initData must
     * set listview_goWith and mSCHUsersList before setListener and setAdapter use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(GoWithActivity.this,getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_gowith);
        ButterKnife.bind(this);
         gifDrawable = (GifDrawable) gifImageview.getDrawable();
        initData();

        setListener();
        setAdapter();
    }

    private void setListener() {
        Utils.getAnimationController();
        listview_goWith.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Taps are ignored while a load is pending. Type 1 opens the personal center with
                // no extras, type 6 opens login, and every other type opens the other user's
                // center with that row's username and nickname.
                if(QUERY_DATA_DONE) {
                    if(mSCHUsersList.get(position).getType()==1)
                    {
                        Intent intent = new Intent(GoWithActivity.this, PersonalCenterActivity2.class);
                        startActivity(intent);
                    }else if(mSCHUsersList.get(position).getType()==6)
                    {
                        Intent intent = new Intent(GoWithActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(GoWithActivity.this, TaCenterActivityNoAnimation.class);
                        intent.putExtra("username", mSCHUsersList.get(position).getUsername());
                        intent.putExtra("nickname", mSCHUsersList.get(position).getNickname());
                        startActivity(intent);

                    }


                }
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the screen only once the current load has finished or
                // failed.
                if (QUERY_DATA_DONE) {
                        finish();

                }
            }
        });

    }


    /**
     * Each row fades in from alpha 0 to 1 when the list lays out its children.
     */
    private void setAdapter() {
        commentAdapter2 = new GoWithAdapter();
        listview_goWith.setAdapter(commentAdapter2);
        listview_goWith.setLayoutAnimation(new LayoutAnimationController(new AlphaAnimation(0.0F, 1.0F)));
    }

    /**
     * Holds one row's views; it is bound once per inflated row and then found again through the
     * row's tag.
     */
    class GoWithViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.gender)
        ImageView gender;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.state)
        ImageView state;
        @Bind(R.id.statelayout)
        LinearLayout statelayout;


        GoWithViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reads mSCHUsersList directly, so changes to that list appear once notifyDataSetChanged runs;
     * item ids are simply the positions.
     */
    public class GoWithAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mSCHUsersList.size();
        }

        @Override
        public Object getItem(int position) {
            return mSCHUsersList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GoWithViewHolder vHolder;
            // A row is inflated and its holder stored as the tag only when no recycled view is
            // passed in; otherwise the stored holder is reused, so each view keeps whatever a
            // previous row put there unless this call overwrites it.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item4listview_gowith, null);
                vHolder = new GoWithViewHolder(convertView);

                convertView.setTag(vHolder);
            } else {
                vHolder = (GoWithViewHolder) convertView.getTag();
            }
            convertView.measure(View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
            int height = convertView.getMeasuredHeight();
            final ResultSCHUsers.ResultSCHUsersEntity item = mSCHUsersList.get(position);

            // Avatars are resized to 300 by 300, center-cropped and made circular, and they are
            // neither read from nor stored in Picasso's memory cache. The default head icon is
            // used while loading, on error, and when there is no URL at all.
            if (!TextUtils.isEmpty(item.getHeadSrc())) {
                Picasso.with(GoWithActivity.this)
                        .load(item.getHeadSrc())
                        .resize(300, 300).centerCrop()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .transform(new CircleTransformation())
                        .placeholder(R.mipmap.headicon_default)
                        .error(R.mipmap.headicon_default)
                        .into(vHolder.icon);
            } else {
                vHolder.icon.setImageResource(R.mipmap.headicon_default);
            }
            // Sex 0 gets the female icon and 1 the male icon; any other value leaves the image the
            // view already had.
            switch (item.getSex())
            {
                case 0:
                    vHolder.gender.setImageResource(R.mipmap.icon_female);
                    break;
                case 1:
                    vHolder.gender.setImageResource(R.mipmap.icon_male);
                    break;
            }
            vHolder.name.setText(item.getNickname());
            // Type 1 and unknown types hide the state button. Type 2 shows followed, types 3, 4
            // and 6 (logged out; a tap opens login) show follow, and type 5 shows mutual.
            switch (item.getType())
            {
                case 1:
                    vHolder.state.setVisibility(View.GONE);
                    break;
                case 2:
                    vHolder.state.setVisibility(View.VISIBLE);
                    vHolder.state.setImageResource(R.mipmap.bt_noticed);
                    break;
                case 3:
                    vHolder.state.setVisibility(View.VISIBLE);
                    vHolder.state.setImageResource(R.mipmap.bt_tonotice);
                    break;
                case 4:
                    vHolder.state.setVisibility(View.VISIBLE);
                    vHolder.state.setImageResource(R.mipmap.bt_tonotice);
                    break;
                case 5:
                    vHolder.state.setVisibility(View.VISIBLE);
                    vHolder.state.setImageResource(R.mipmap.bt_notice_eachother);
                    break;
                case 6:
                    vHolder.state.setVisibility(View.VISIBLE);
                    vHolder.state.setImageResource(R.mipmap.bt_tonotice);
                    break;
                default:
                    vHolder.state.setVisibility(View.GONE);
                    break;
            }
            // Final copy so the click and network callbacks can update this row's icon; the
            // listener is replaced on every getView, so it always works on the item at this
            // position.
            final GoWithViewHolder holder=vHolder;
            vHolder.statelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The network is checked before login. For a logged-in user, types 2 and 5 go
                   // through the unfollow dialog, types 3 and 4 follow at once, and type 6 opens
                   // login. Type 1 and any other type do nothing, and a logged-out user always
                   // goes to login.
                   if( Utils.checkNetworkConnection(GoWithActivity.this))
                {
                    if(BaseApplication.getInstance().isLogin()) {
                        String  etoId = item.getUsername();
                        String acessToken =BaseApplication.getInstance().getAccessToken();
                        int attentionState = item.getType();
                        // This two-argument request, holding the token and the user name, is only
                        // used for unfollowing; the follow branches build their own request that
                        // also carries the item's euiId.
                        AttentionR attentionR = new AttentionR(acessToken, etoId);
                        switch (attentionState)
                        {
                            case 2:// 可以取消关注
                                // Passing 4 means a confirmed unfollow stores type 4 for this row,
                                // so the next tap follows again directly.
                                showMyDialog(holder, attentionR, position, 4);
                                break;
                            case 3:// 可以添加关注

                                int euiId = item.getEuiId();
                                AttentionR attentionRAdd = new AttentionR(acessToken, etoId, euiId);
                                ApiProvider.myPayAttention(attentionRAdd,
                                        new BaseCallback<AttentionRes>(AttentionRes.class) {

                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
                                                // The row changes only when the server answers 0026:
                                                // a type 3 row becomes type 5 with the mutual icon,
                                                // so its next tap opens the unfollow dialog. Any
                                                // other code only shows the server's message, and
                                                // onFailure leaves the type and icon unchanged.
                                                if (statusCode == 200 && attentionRes != null) {
                                                    Ts.shortToast(GoWithActivity.this, attentionRes.getMessage());
                                                    if (attentionRes.getMessageCode().equals("0026")) {

                                                        holder.state.setImageResource(R.mipmap.bt_notice_eachother);
                                                        mSCHUsersList.get(position).setType(5);


                                                    }

                                                }
                                            }

                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, String msg) {
                                                Ts.shortToast(GoWithActivity.this, msg);


                                            }
                                        }
                                );
                                break;
                            case 4:// 可以添加关注

                                int euiId2 = item.getEuiId();
                                AttentionR attentionRAdd2 = new AttentionR(acessToken, etoId, euiId2);
                                ApiProvider.myPayAttention(attentionRAdd2,
                                        new BaseCallback<AttentionRes>(AttentionRes.class) {

                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
                                                if (statusCode == 200 && attentionRes != null) {
                                                    Ts.shortToast(GoWithActivity.this, attentionRes.getMessage());
                                                    if (attentionRes.getMessageCode().equals("0026")) {
                                                        // From type 4, a successful follow moves the row to
                                                        // type 2 with the followed icon, so its next tap
                                                        // opens the unfollow dialog instead of following
                                                        // again.
                                                        holder.state.setImageResource(R.mipmap.bt_noticed);
                                                        mSCHUsersList.get(position).setType(2);
                                                    }

                                                }
                                            }

                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, String msg) {
                                                Ts.shortToast(GoWithActivity.this, msg);


                                            }
                                        }
                                );
                                break;
                            case 5:// 可以取消关注

                                // Passing 3 means a confirmed unfollow from mutual stores type 3,
                                // and a later tap follows straight back to type 5.
                                showMyDialog(holder, attentionR, position, 3);
                                break;

                            case 6:// 需要登录

                                Intent intent = new Intent(GoWithActivity.this, LoginActivity.class);
                                startActivity(intent);
                                break;

                        }

                    }
                    else
                    {
                        Intent intent = new Intent(GoWithActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
                else
                {
                    Ts.shortToast(GoWithActivity.this,"请求失败，请检查网络");
                }

                }
            });


            return convertView;
        }
    }
    /**
     * Asks for confirmation, then sends the cancel request. ralation is the type stored for the
     * row once the server answers 0025: 4 when coming from type 2, and 3 when coming from type 5.
     * Both values show the follow icon, which matches how getView draws types 3 and 4.
     */
    private void showMyDialog(final GoWithViewHolder vHolder, final AttentionR attentionR, final int position, final int ralation)
    {
        View v = LayoutInflater.from(this).inflate(R.layout.textview, null);
        TextView textView = (TextView) v.findViewById(R.id.textv_content);
        textView.setText("确定不再关注TA吗?");
        myDialog = new MyDialog(GoWithActivity.this, "提示", v, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes as soon as the request is sent or the network check fails,
                // without waiting for the server's answer.
                if (Utils.checkNetworkConnection(GoWithActivity.this)) {
                    ApiProvider.myCancelAttention(attentionR,
                            new BaseCallback<AttentionRes>(AttentionRes.class) {

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
                                    // Any other message code leaves the row's type and icon
                                    // unchanged and shows no message.
                                    if (attentionRes.getMessageCode().equals("0025")) {
                                        Ts.shortToast(GoWithActivity.this, attentionRes.getMessage());
                                        switch (ralation)
                                        {

                                            case 3:
                                                vHolder.state.setImageResource(R.mipmap.bt_tonotice);
                                                break;
                                            case 4:
                                                vHolder.state.setImageResource(R.mipmap.bt_tonotice);
                                                break;
                                        }

                                        // Writing the type back into the list keeps the icon right
                                        // when the row is redrawn and routes the next tap to the
                                        // follow branch for that type.
                                        mSCHUsersList.get(position).setType(ralation);
                                        myDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String msg) {

                                    Ts.shortToast(GoWithActivity.this, msg);

                                }
                            }
                    );
                } else {
                    Ts.shortToast(GoWithActivity.this, "请检查网络!");
                }
                myDialog.dismiss();

            }
        });
        myDialog.show();
    }
    /**
     * Fetches the applicant list for this event. Both callbacks set QUERY_DATA_DONE, which is what
     * lets the user leave the screen again; onFailure does nothing else.
     */
    private void getJoinMembers() {
        Log.e("TAG", UrlConstants.GETALLAPPLIEDUSERS(0L, eaiId));
        ApiProvider.GetAllAppliedUsers(UrlConstants.GETALLAPPLIEDUSERS(0L, eaiId),
                new BaseCallback<ResultSCHUsers>(ResultSCHUsers.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, ResultSCHUsers resultSCHUsers) {
                        // The flag is set first, so an unexpected status or body still unblocks
                        // going back; the loading animation is stopped here on every success
                        // callback, while onFailure leaves it running.
                        QUERY_DATA_DONE = true;

                        gifDrawable.stop();
                        gifImageview.setVisibility(View.GONE);

                        if (statusCode == 200 && resultSCHUsers != null) {
                            Log.i("TAG","url"+url);
                            Log.i("TAG","resultSCHUsers toString"+resultSCHUsers.toString());
                            mSCHUsers = resultSCHUsers;
                            // Only message code 0424 with a non-null list replaces the rows; any
                            // other code keeps the previous list and shows nothing.
                            if (resultSCHUsers.getMessageCode().equals("0424")) {// GetAllAppliedUsers请求成功
                                if(resultSCHUsers.getResultSCHUsers()!=null)// 成员列表不为空
                                {
                                    mSCHUsersList.clear();
                                    mSCHUsersList.addAll(resultSCHUsers.getResultSCHUsers());
                                    // The adapter is notified right after the list changes, in the
                                    // same main-thread step.
                                    commentAdapter2.notifyDataSetChanged();// 刷新列表

                                }
                            }
                        } else {
                            // Reached when the status is not 200 or the body is null; the earlier
                            // rows stay in place.
                            Ts.shortToast(GoWithActivity.this, "GoWigh请求失败,请重试!");
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String msg) {

                        QUERY_DATA_DONE = true;

                    }
                }
        );
    }

    /**
     * ButterKnife.unbind nulls the bound view fields, but gifDrawable is held in its own field, so
     * it can still be recycled afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        gifDrawable.recycle();
    }

    /**
     * The back key is swallowed while a load is pending; once the flag is set, the activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (QUERY_DATA_DONE) {

            finish();

            super.onBackPressed();

        }
    }

}

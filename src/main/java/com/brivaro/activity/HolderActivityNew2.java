/*
 * Shows one issuer's profile screen: it reads the issuer id, type, name and origin from the
 * launching intent, then attaches three scroll fragments (main, activities, comments) to a
 * sticky-header view pager with a sliding tab strip bound to it. The header views live in static
 * fields, so the static methods updateData, showPlaceHolder, setCommentTitle, stopGif and startGif
 * can fill them from elsewhere. The follow button reads the static isFollow flag to choose between
 * a follow request and a confirm-then-unfollow request. Both requests update the flag and icon,
 * and broadcast a count change when the screen was opened from the home holder fragment. onPause
 * and onResume save and restore this instance's follow flag and issuer id, because those statics
 * are shared by every instance.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.SignInActivity.HolderActivityFragment;
import com.brivaro.SignInActivity.HolderCommentFragment;
import com.brivaro.SignInActivity.HolderMainFragment;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.AttentionRes.AttentionRes;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.Holder.HolderMainRes;
import com.brivaro.beans.response.HolderRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.MyDialog;
import com.library.StickHeaderViewPager;
import com.library.tab.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HolderActivityNew2 extends BaseActivity {
    private List<HolderRes.ActivityListEntity.ActivityFormsEntity> activityForms;
    /**
     * Static header views are shared by all instances; each initView call repoints them at the
     * views of the activity that ran it.
     */
    private static TextView platform;
    public static int issuerType;
    private int totalPage;
    private String url;
    private int pageIndex = 0;

    private MyDialog myDialog;
    private ImageView image;
    /**
     * Set from the intent extra "issuerId", or -1 when the extra is absent; onResume reads it
     * again.
     */
    public static int issuerId;
    public static String issuerUn;
    private HolderMainRes holderInfo;
    private CheckBox checkBox;
    private static final int QUERY_SUCCESS = 1;
    private static ImageView icon;
    private static ImageView property;
    private static TextView numbers;
    private static ImageView attentionImageView;
    /**
     * isFollow is 0 for not following and 1 for following; it is set by updateData and by the
     * follow and unfollow responses, and any other value makes the follow click do nothing.
     */
    private static int isFollow, commentNum;
    /**
     * -1 until the first onPause; afterwards it holds the isFollow value this instance had when it
     * was paused.
     */
    private int ownFollow = -1;
    private TextView tvIntroduction;
    private boolean isFirst = true;
    private static GifImageView imageView;
    public static GifDrawable gifDrawable;
    private static LinearLayout placeHolder;
    private int bmpW;
    private int currIndex;
    private int offset;
    private TextView view1;
    private TextView view2;
    private TextView view3;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };
    private static SlidingTabLayout stl_stick;
    public StickHeaderViewPager shvp_content;
    /**
     * Only the value "home_holder_fragment" triggers the add/minus broadcasts; null is checked
     * first, so a missing extra is harmless.
     */
    private String from;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this,getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_holder_new2);
        ActivityBack.getInstance(this);
        initView();
        initData();
        setData();
        setListener();

    }

    /**
     * Until updateData runs, isFollow keeps whatever the static last held, which is 0 on the very
     * first screen, so a tap then sends a follow request.
     */
    private void setListener() {
        attentionImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isFollow == 0) {
                    // The URL goes into the url field, which AddAttention reads, so it has to be
                    // built before that call.
                    url = UrlConstants.getSURL()
                            + "attention/attentionUserAuthentication?accessToken="
                            + BaseApplication.getAccessToken() + "&euaId=" + issuerId;
                    AddAttention();
                } else if (isFollow == 1) {
                    CancelAttention();
                }
            }
        });

    }

    /**
     * Needs initView to have run first, otherwise placeHolder is null; it swaps the image and text
     * inside the placeholder layout.
     */
    public static void showPlaceHolder(int resId, String text) {
        ImageView imageView = (ImageView) placeHolder.findViewById(R.id.image);
        imageView.setImageResource(resId);
        TextView textView = (TextView) placeHolder.findViewById(R.id.text);
        textView.setText(text);
    }

    public static void setCommentTitle(String title){
        stl_stick.setCommentTitle(title);
    }

    /**
     * Posts to the URL already stored in url; the response is handled only for status 200 with a
     * non-null body, and its message is toasted whatever the code.
     */
    private void AddAttention() {
        ApiProvider.addOrganizationAttention(url, new BaseCallback<AttentionRes>(AttentionRes.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, AttentionRes attentionRes) {
                if (statusCode == 200) {
                    if (attentionRes != null) {
                        Ts.shortToast(HolderActivityNew2.this, attentionRes.getMessage());
                        // On code 0027 the icon shows followed and isFollow becomes 1; on 0023 the
                        // user is sent to log in; other codes only toast.
                        if (attentionRes.getMessageCode().equals("0027")) {
                            attentionImageView.setImageResource(R.mipmap.holder_attentioned);
                            isFollow = 1;
                            if(from != null){
                                if(from.equals("home_holder_fragment")){
                                    sendBroadCast("add");
                                }
                            }


                        } else if (attentionRes.getMessageCode().equals("0023")) {
                            //用户认证已过期;跳转到登录;
                            BaseApplication.getInstance().setIsLogin(false);
                            BaseApplication.getInstance().getEditor().putBoolean("isLogin", false).commit();
                            startActivity(new Intent(HolderActivityNew2.this, LoginActivity.class));

                        }
                    }
                }
            }

            // On failure the follow flag and icon stay as they were.
            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Ts.shortToast(HolderActivityNew2.this, "服务器内部错误!");
            }
        });
    }

    /**
     * The argument is "add" or "minus" and travels under the extra "addOrMinus", so a receiver can
     * raise or lower its follow count.
     */
    private void sendBroadCast(String add) {
        Intent intent = new Intent();
        // 此处必须与Action标签指定的值一致
        intent.setAction("com.brivaro.homeholderfragment");
        intent.putExtra("addOrMinus", add);
        sendBroadcast(intent);
        Log.e("TAG", "send");
    }

    /**
     * The unfollow request is sent only when the dialog's confirm button is clicked, and the URL
     * is built at that moment so it uses the current issuerId.
     */
    private void CancelAttention() {
        View v = LayoutInflater.from(this).inflate(R.layout.textview, null);
        TextView textView = (TextView) v.findViewById(R.id.textv_content);
        textView.setText("确定不再关注TA吗?");
        myDialog = new MyDialog(this, "提示", v,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        url = UrlConstants.getSURL()
                                + "attention/removeUserAuthentication?accessToken="
                                + BaseApplication.getAccessToken() + "&euaId=" + issuerId;
                        // Without a connection it only toasts and sends nothing; either way the
                        // dialog is dismissed at once, before any response arrives.
                        if (Utils.checkNetworkConnection(HolderActivityNew2.this)) {

                            ApiProvider.cancelOrganizationAttention(url,
                                    new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, GetCheckCodeQ getCheckCodeQ) {
                                            if (statusCode == 200) {
                                                if (getCheckCodeQ != null) {
                                                    // Only code 0027 is acted on, and unlike the follow
                                                    // path, the message is toasted only in that case.
                                                    if (getCheckCodeQ.getMessageCode()
                                                            .equals("0027")) {
                                                        Ts.shortToast(HolderActivityNew2.this, getCheckCodeQ.getMessage());
                                                        attentionImageView
                                                                .setImageResource(R.mipmap.holder_attention);
                                                        isFollow = 0;
                                                        if(from!=null){
                                                            if(from.equals("home_holder_fragment")){
                                                                sendBroadCast("minus");
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, String msg) {
                                            Ts.shortToast(HolderActivityNew2.this, "服务器内部错误!");
                                        }
                                    });
                        } else {
                            Ts.shortToast(HolderActivityNew2.this, "请检查网络!");
                        }
                        myDialog.dismiss();
                    }
                });
        myDialog.show();
    }


    /**
     * Runs from onCreate and again from every onResume; the layout's GIF view must hold a
     * GifDrawable, or the cast throws.
     */
    private void initView() {
        shvp_content = (StickHeaderViewPager) findViewById(R.id.shvp_content);
        stl_stick = (SlidingTabLayout) findViewById(R.id.stl_stick);
        icon = (ImageView) findViewById(R.id.icon);
        attentionImageView = (ImageView) findViewById(R.id.attention);
        placeHolder = (LinearLayout) findViewById(R.id.placeholder);
        imageView = (GifImageView) findViewById(R.id.gifImageview);
        gifDrawable = (GifDrawable) imageView.getDrawable();
        platform = (TextView) findViewById(R.id.platform);
        property = (ImageView) findViewById(R.id.property);
        numbers = (TextView) findViewById(R.id.numbers);
    }


    private FragmentManager manager;
    private ArrayList<Fragment> fragmentList;

    /**
     * Missing int extras fall back to -1, and missing string extras become null.
     */
    private void initData() {
        Intent intent = getIntent();
        issuerId = intent.getIntExtra("issuerId", -1);
        issuerType = intent.getIntExtra("issuerType", -1);
        issuerUn = intent.getStringExtra("issuerUn");
        from = intent.getStringExtra("from");
        manager = getSupportFragmentManager();
    }


    private void setData() {
        // With three pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        shvp_content.getViewPager().setOffscreenPageLimit(3);
        StickHeaderViewPager.StickHeaderViewPagerBuilder.stickTo(shvp_content)
                .setFragmentManager(getSupportFragmentManager())
                .addScrollFragments(HolderMainFragment.newInstance("主页"),
                        HolderActivityFragment.newInstance("活动"), HolderCommentFragment.newInstance("评价"))
                .notifyData();
        stl_stick.setViewPager(shvp_content.getViewPager());
    }

    /**
     * Static, so it writes into whichever instance's views initView last stored.
     */
    public static void updateData(HolderMainRes holderMainRes) {
        String s = holderMainRes.getSponsorPhoto();
        // Picasso rejects an empty path, while a null path just shows the placeholder image, so ""
        // is turned into null.
        if (s!=null&&s.equals("")){
            s = null;
        }
        // Draws the photo as a 100dp square, center-cropped, with 6dp rounded corners and a 0.5dp
        // gray border; the default head icon covers both loading and errors.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(BaseActivity.context.getResources().getColor(R.color.grayC))
                .borderWidthDp(0.5f)
                .cornerRadiusDp(6)
                .build();
        Picasso.with(BaseActivity.context)
                .load(s)
                .resize(Utils.dp2px(context, 100), Utils.dp2px(context, 100))
                .centerCrop()
                .placeholder(R.mipmap.headicon_default_square)
                .error(R.mipmap.headicon_default_square)
                .transform(transformation)
                .into(icon);
        // The server value overwrites the shared flag; a value other than 0 or 1 leaves the icon
        // as it was.
        isFollow = holderMainRes.getIsFollow();
        if (isFollow == 0) {
            attentionImageView.setImageResource(R.mipmap.holder_attention);
        } else if (isFollow == 1) {
            attentionImageView.setImageResource(R.mipmap.holder_attentioned);
        }
        platform.setText(holderMainRes.getSponsorName());
        // autType 1 shows the company icon and 2 shows the individual icon; any other value keeps
        // the current image.
        int type = holderMainRes.getAutType();
        if (type == 1) {
            property.setImageResource(R.mipmap.company);
        } else if (type == 2) {
            property.setImageResource(R.mipmap.individule);
        }
        int actNums = holderMainRes.getActNums();
        int participantsNums = holderMainRes.getParticipantsNums();
        int followNums = holderMainRes.getFollowNums();
        // For example, actNums 3, participantsNums 120 and followNums 45 give "3场活动  |  120人参与  |
        // 45人关注".
        numbers.setText(actNums + "场活动  |  " + participantsNums + "人参与  |  " + followNums + "人关注");

    }

    /**
     * Hides the loading GIF and halts its animation.
     */
    public static void stopGif() {
        imageView.setVisibility(View.GONE);
        gifDrawable.stop();
    }

    /**
     * reset rewinds the animation and stop then halts it, so the view becomes visible on the
     * rewound frame without playing.
     */
    public static void startGif() {
        imageView.setVisibility(View.VISIBLE);
        gifDrawable.reset();
        gifDrawable.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A second issuer screen may have taken over the static views and GIF; point them back.
        initView();
        // issuerId is static, so another issuer screen may have changed it; the intent restores
        // this screen's value.
        issuerId = getIntent().getIntExtra("issuerId", -1);
        // -1 means this instance has never been paused, so the current flag is kept; otherwise the
        // flag saved in onPause replaces whatever another instance left behind.
        if (ownFollow != -1) {
            isFollow = ownFollow;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Takes a snapshot of the shared flag so onResume can put back this instance's value.
        ownFollow = isFollow;
    }

    @Override
    protected void onDestroy() {
        // The drawable is looked up through findViewById rather than the static field, so this
        // recycles this activity's GIF and not one that another screen may have stored.
        super.onDestroy();
        ((GifDrawable) ((GifImageView) findViewById(R.id.gifImageview)).getDrawable()).recycle();
    }
}

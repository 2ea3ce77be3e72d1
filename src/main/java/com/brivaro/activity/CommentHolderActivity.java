/*
 * Lets the user review an activity's organiser: the intent supplies the IDs plus the sponsor's
 * image URL and name, the star bar and an anonymity toggle set the score and the flag, and submit
 * sends them with the URL-encoded comment text. Views are bound by ButterKnife before the intent
 * data is applied. A success code closes this screen and replaces any open MyInvolvedActivityNew
 * with a new instance.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.SignInActivity.MyInvolvedActivityNew;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.Comment.CommentRes;
import com.brivaro.callback.BaseCallback;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.hedgehog.ratingbar.RatingBar;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;

public class CommentHolderActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.holderImage)
    ImageView holderImage;
    @Bind(R.id.holder)
    TextView holder;
    @Bind(R.id.textView6)
    TextView textView6;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.comment)
    EditText comment;
    @Bind(R.id.anonymous)
    ImageView anonymous;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.anonymousLayout)
    LinearLayout anonymousLayout;
    private String sponsorSrc, sponsorName, eaiId;
    /**
     * rating starts at 4 to match the four stars the bar is set to, so submitting without touching
     * the bar sends score 4.
     */
    private int easId, rating = 4;
    private boolean isAnonymous = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_comment_holder);
        // Binding must come before initData and setLisener, which both use the bound views.
        ButterKnife.bind(this);
        ActivityBack.getInstance(this);
        initData();
        setLisener();
    }


    private void initData() {
        Intent intent = this.getIntent();
        easId = intent.getIntExtra("easId", -1);
        eaiId = intent.getStringExtra("eaiId");
        sponsorSrc = intent.getStringExtra("sponsorSrc");
        // Picasso fetches sponsorSrc in the background and fills holderImage when the image
        // arrives.
        Picasso.with(this).load(sponsorSrc).into(holderImage);
        sponsorName = intent.getStringExtra("sponsorName");
        holder.setText(sponsorName);

        setRatingBar();
    }

    private void setLisener() {
        // Each tap flips isAnonymous and swaps between the check and uncheck images, so the icon
        // mirrors the flag that is later sent as 1 or 0.
        anonymousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAnonymous == false) {
                    isAnonymous = true;
                    anonymous.setImageResource(R.mipmap.check);
                } else {
                    isAnonymous = false;
                    anonymous.setImageResource(R.mipmap.uncheck);
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentStr = comment.getText().toString();
                String commentUrl = "";
                // An empty comment stops the submit with a toast and sends no request.
                if (commentStr == null || commentStr.equals("") || commentStr.length() == 0) {
                    Ts.shortToast(CommentHolderActivity.this, "内容为空");
                    return;
                }
                try {
                    // Encoding keeps spaces, ampersands and non-ASCII text from breaking the query
                    // string, e.g. a space becomes +; if encoding threw, commentContent would go
                    // out empty.
                    commentUrl = URLEncoder.encode(commentStr, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (Utils.checkNetworkConnection(CommentHolderActivity.this)) {
                    // Every value travels in the query string: eaiRid takes eaiId, and the access
                    // token is appended last.
                    String url =
                    UrlConstants.getSURL() + "aInfo/comtComment?" +
                    "eaiRid=" + eaiId + "&" +
                    "score=" + rating + "&" +
                    "commentContent=" + commentUrl + "&" +
                    "isAnonymous=" + (isAnonymous ? 1 : 0) + "&" +
                    "easId=" + easId + "&" +
                    "accessToken=" + BaseApplication.getAccessToken();

                    ApiProvider.commentHolder(url, new BaseCallback<CommentRes>(CommentRes.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, CommentRes commentRes) {
                            if (statusCode == 200) {
                                if (commentRes != null) {
                                    // Only message code 0037 counts as success; other codes,
                                    // non-200 statuses and failures leave the screen open with no
                                    // message.
                                    if (commentRes.getMessageCode().equals("0037")) {
                                        Ts.shortToast(CommentHolderActivity.this, "评论成功");
                                        finish();
                                        // The previous MyInvolvedActivityNew is closed through its
                                        // static reference and a new one started, so a single
                                        // fresh copy remains after this screen finishes.
                                        if (MyInvolvedActivityNew.context != null)
                                            MyInvolvedActivityNew.context.finish();
                                        startActivity(new Intent(CommentHolderActivity.this, MyInvolvedActivityNew.class));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String msg) {

                        }
                    });
                } else {
                    Ts.shortToast(CommentHolderActivity.this, "请检查网络");
                }
            }
        });
    }


    private void setRatingBar() {
        // The bar is looked up again by ID rather than through the bound field; the listener keeps
        // rating in step with the number of stars chosen.
        RatingBar mRatingBar = (RatingBar) findViewById(R.id.ratingBar);
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                rating = RatingCount;
                Log.e("Rating", " " + rating);
            }
        });
        mRatingBar.setStar(4.0f);
    }
}

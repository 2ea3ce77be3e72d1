/*
 * Feeds a ListView a flat, mixed list of comments and replies. addComment and addReply append to
 * mData, and addReply also records the new index in mReplySet. getItemViewType uses that set to
 * pick the row layout, and getItemNickName and getItemEarId use it to choose the cast. getView
 * builds each row and wires taps on names and avatars to open either the viewer's own center or
 * another user's page. getParent relies on append order, scanning backwards from a position to the
 * nearest comment.
 */
package com.brivaro.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.PersonalCenterActivity2;
import com.brivaro.activity.TaCenterActivityNoAnimation;
import com.brivaro.beans.response.Comment.CommentsRes;
import com.brivaro.global.BaseApplication;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class CommentAdapter2 extends BaseAdapter {
    // 两种item的类型，评论与回复
    private static final int TYPE_COMMENT = 0;
    /**
     * Both values must lie in 0..getViewTypeCount()-1, because ListView uses them as indexes into
     * its pools of recycled views.
     */
    private static final int TYPE_REPLY = 1;

    // 数据源
    private List<Object> mData = new ArrayList<>();
    // 回复类型的position
    private TreeSet mReplySet = new TreeSet();

    private LayoutInflater mInflater;
    private LinearLayout lastCommentParent;
    private List<CommentsRes.CommentFormsEntity> commentForms;
    private final Context context;
    private int listviewHeight;

    /**
     * The inflater is created once from the given context and reused by every getView call. The
     * same context launches the profile activities from the click handlers.
     */
    public CommentAdapter2(Context c, List<CommentsRes.CommentFormsEntity> commentForms) {
        context = c;
        this.commentForms = commentForms;
        mInflater = LayoutInflater.from(c);
    }

    // 添加评论
    public void addComment(CommentsRes.CommentFormsEntity item) {
        // A comment needs no entry in mReplySet, since any index missing from it is read as
        // TYPE_COMMENT.
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addCommentToStartPosition() {

    }

    // 添加回复
    public void addReply(CommentsRes.CommentFormsEntity.ResultActivityReplysEntity item) {
        // The recorded index is the size after the add minus one, e.g. adding a reply to three
        // entries stores 3. The indices stay correct only because entries are only appended, never
        // removed or inserted ahead of others.
        mData.add(item);
        // 记录回复类型的position
        mReplySet.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    // 显示那个界面，回复还是评论
    @Override
    public int getItemViewType(int position) {
        // mReplySet holds boxed Integer indices, so contains(position) autoboxes and matches them.
        return mReplySet.contains(position) ? TYPE_REPLY : TYPE_COMMENT;
    }

    // 总共有多少种不同的item,这里有评论和回复，所以是2种
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("TAG", "position : mData  = " + position + " : " + mData.get(position).toString());
        // Avatar edge length: 50dp converted to pixels for the screen density, used as both width
        // and height in resize.
        final int dp = Utils.dp2px(context, 50);
        CommentViewHolder commentViewHolder;
        ReplyViewHolder replyViewHolder;
        // The view type decides both the layout and the cast of the entry, so mReplySet must agree
        // with each entry's real class or the cast throws ClassCastException.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_COMMENT:
                final CommentsRes.CommentFormsEntity comment = (CommentsRes.CommentFormsEntity) mData.get(position);
                // A new layout is inflated on every call and replaces convertView. The comment
                // container therefore starts empty and holds only the TextView added below.
                convertView = mInflater.inflate(R.layout.item_comment_commentactivity, null);
                commentViewHolder = new CommentViewHolder(convertView);

                //设置头像
                String headSrc = null;
                // An empty head source becomes null. Picasso starts no request for a null path and
                // keeps the placeholder.
                if (!"".equals(comment.getHeadSrc())) {
                    headSrc = comment.getHeadSrc();
                }
                Picasso.with(context).load(headSrc).resize(dp, dp).placeholder(R.mipmap.headicon_default_square).into(commentViewHolder.headIcon);

                // Tapping the avatar opens PersonalCenterActivity2 when isMine is true. Otherwise
                // it opens TaCenterActivityNoAnimation with the commenter's getCommentUn as
                // "username" and the nickname as extras.
                commentViewHolder.headIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        if (comment.isMine()) {
                            intent = new Intent(context, PersonalCenterActivity2.class);
                            context.startActivity(intent);
                        } else {
                            String username = comment.getCommentUn();
                            intent = new Intent(context, TaCenterActivityNoAnimation.class);
                            intent.putExtra("username", username);
                            intent.putExtra("nickname", comment.getNickname());
                            context.startActivity(intent);
                        }
                    }
                });

                //设置性别图标
                Picasso.with(context).load(comment.getSex() == 0 ? R.mipmap.icon_female : R.mipmap.icon_male).into(commentViewHolder.gender);
                //设置nickname
                commentViewHolder.nickname.setText(comment.getNickname());

                // Tapping the nickname follows the same routing as the avatar.
                commentViewHolder.nickname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        if (comment.isMine()) {
                            intent = new Intent(context, PersonalCenterActivity2.class);
                            context.startActivity(intent);
                        } else {
                            String username = comment.getCommentUn();
                            intent = new Intent(context, TaCenterActivityNoAnimation.class);
                            intent.putExtra("username", username);
                            intent.putExtra("nickname", comment.getNickname());
                            context.startActivity(intent);
                        }
                    }
                });
                // 设置评论时间
                commentViewHolder.tvCommentTime.setText(Utils.parseDate2YMDHm(comment.getCommentTime()));
                // 设置评论内容
                TextView tvComment = new TextView(context);
                // The comment body is 11sp text in opaque ARGB 0xff333333, built in code and
                // appended to commentContainer.
                tvComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                tvComment.setTextColor(0xff333333);
                tvComment.setText(comment.getCommentContent());
                commentViewHolder.commentContainer.addView(tvComment);
                break;
            case TYPE_REPLY:
                final CommentsRes.CommentFormsEntity.ResultActivityReplysEntity reply = (CommentsRes.CommentFormsEntity.ResultActivityReplysEntity) mData.get(position);
                convertView = mInflater.inflate(R.layout.item_reply_commentactivity, null);
                replyViewHolder = new ReplyViewHolder(convertView);

                // A reply row names two users: the author in commentFrom and the replied-to user,
                // from getUpNickName, in commentTo.
                replyViewHolder.commentFrom.setText(reply.getNickname());
                replyViewHolder.commentFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // Uses the same own-center check as comments, but the other-user page gets
                        // the reply author's getReplyUn as "username".
                        if (reply.isMine()) {
                            intent = new Intent(context, PersonalCenterActivity2.class);
                            context.startActivity(intent);
                        } else {
                            String username = reply.getReplyUn();
                            intent = new Intent(context, TaCenterActivityNoAnimation.class);
                            intent.putExtra("username", username);
                            intent.putExtra("nickname", reply.getNickname());
                            context.startActivity(intent);
                        }

                    }
                });
                replyViewHolder.commentTo.setText(reply.getUpNickName());
                replyViewHolder.commentTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String username = reply.getUpUsername();
                        SharedPreferences sp = BaseApplication.getSp();
                        String loginUserName = sp.getString("username", "");
                        Intent intent;
                        // The replied-to user has no isMine flag here, so ownership is decided by
                        // comparing getUpUsername with the "username" value stored in the
                        // application's SharedPreferences.
                        if (reply.getUpUsername().equals(BaseApplication.getSp().getString("username", ""))) {
                            intent = new Intent(context, PersonalCenterActivity2.class);
                            context.startActivity(intent);
                        } else {
                            intent = new Intent(context, TaCenterActivityNoAnimation.class);
                            intent.putExtra("username", username);
                            intent.putExtra("nickname", reply.getUpNickName());
                            context.startActivity(intent);
                        }

                    }
                });
                replyViewHolder.tvReplyTime.setText(Utils.parseDate2HHmm(reply.getReplyTime()));
                replyViewHolder.tvReplyContent.setText(reply.getReplyContent());
                break;
        }
        return convertView;
    }

    /**
     * 向上寻找parent
     *
     * @param position
     */
    public CommentsRes.CommentFormsEntity getParent(int position) {
        // Walks backwards from position, inclusive, and returns the first CommentFormsEntity it
        // meets. A comment position therefore returns itself, and a reply returns the closest
        // comment before it. Example: for [comment, reply, reply], position 2 checks 2 and 1, then
        // returns entry 0. It returns null when no comment precedes the position or the position
        // is negative, since the loop then never runs. A position at or past getCount() makes
        // mData.get throw.
        CommentsRes.CommentFormsEntity commentForm = null;
        for (int i = position; i >= 0; i--) {
            if (mData.get(i) instanceof CommentsRes.CommentFormsEntity) {
                Log.i("TAG", "parentpositon:" + i);
                commentForm = (CommentsRes.CommentFormsEntity) mData.get(i);
                return commentForm;
            } else {
                Log.i("TAG", i + " posions is not parent");
            }
        }
        return null;
    }

    public String getItemNickName(int position) {
        String nickName = null;
        // Both entity types expose getNickname, so a comment row yields the commenter and a reply
        // row yields the reply author. The switch only picks the matching cast.
        switch (getItemViewType(position)) {
            case TYPE_COMMENT:
                final CommentsRes.CommentFormsEntity comment = (CommentsRes.CommentFormsEntity) mData.get(position);
                nickName = comment.getNickname();
                break;
            case TYPE_REPLY:
                final CommentsRes.CommentFormsEntity.ResultActivityReplysEntity reply = (CommentsRes.CommentFormsEntity.ResultActivityReplysEntity) mData.get(position);
                nickName = reply.getNickname();
                break;
        }
        return nickName;
    }

    public String getItemEarId(int position) {
        // Comment rows return the initial empty string. Reply rows return getEarId turned into
        // text by concatenation, e.g. 42 becomes "42".
        String Earid = "";
        switch (getItemViewType(position)) {
            case TYPE_COMMENT:
                break;
            case TYPE_REPLY:
                final CommentsRes.CommentFormsEntity.ResultActivityReplysEntity reply = (CommentsRes.CommentFormsEntity.ResultActivityReplysEntity) mData.get(position);
                Earid = reply.getEarId() + "";
                break;
        }
        return Earid;
    }


    /**
     * Holds the five views of a comment row. The fields are not private so that the matching
     * $$ViewBinder class can assign them directly when ButterKnife.bind runs in the constructor.
     */
    static class CommentViewHolder {
        @Bind(R.id.head_icon)
        ImageView headIcon;
        @Bind(R.id.nickname)
        TextView nickname;
        @Bind(R.id.gender)
        ImageView gender;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.comment_container)
        LinearLayout commentContainer;

        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the four text views of a reply row. ButterKnife.bind in the constructor fills them
     * through the matching $$ViewBinder, so every field is set once construction returns.
     */
    static class ReplyViewHolder {
        @Bind(R.id.comment_from)
        TextView commentFrom;
        @Bind(R.id.comment_to)
        TextView commentTo;
        @Bind(R.id.tv_reply_time)
        TextView tvReplyTime;
        @Bind(R.id.tv_reply_content)
        TextView tvReplyContent;

        ReplyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

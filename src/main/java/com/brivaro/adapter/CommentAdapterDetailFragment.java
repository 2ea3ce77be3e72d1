/*
 * Builds a flat comment list in which comments and their replies share one ordered list and are
 * told apart by position. Callers append items with addComment and addReply in display order;
 * addReply also records the new index in a set, and getItemViewType checks that set to pick the
 * reply or comment layout. getView inflates the chosen row, binds it through a view holder, loads
 * the commenter's avatar with Picasso, and wires name and avatar clicks to open either the current
 * user's own center or another user's center. Items are only ever appended, so recorded reply
 * indices stay valid.
 */
package com.brivaro.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.brivaro.beans.response.ExpDetailsData.ActivityDetailEntity.CommentFormsEntity;
import com.brivaro.beans.response.ExpDetailsData.ActivityDetailEntity.CommentFormsEntity.ResultActivityReplysEntity;
import com.brivaro.global.BaseApplication;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class CommentAdapterDetailFragment extends BaseAdapter {
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_REPLY = 1;
    /**
     * Indices in mData that hold replies. Any index not in this set is treated as a comment and
     * cast to CommentFormsEntity in getView.
     */
    private TreeSet mReplySet = new TreeSet();
    private final Context context;
    private List<Object> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private LinearLayout lastCommentParent;
    private List<CommentFormsEntity> commentForms;
    public CommentAdapterDetailFragment(Context c, List<CommentFormsEntity> commentForms) {
        this.context=c;
        this.commentForms=commentForms;
        mInflater = LayoutInflater.from(c);
    }

    /**
     * Appends a comment row without touching mReplySet, so its index reads as TYPE_COMMENT.
     */
    public void addComment(CommentFormsEntity item) {
        mData.add(item);
        // update data set changed
        notifyDataSetChanged();
    }

    /**
     * Appends a reply and records its index, which is size minus one right after the add. For
     * example, addComment, addReply, addReply gives mData size 3 and mReplySet {1, 2}, so position
     * 0 is a comment and positions 1 and 2 are replies.
     */
    public void addReply(ResultActivityReplysEntity item) {
        mData.add(item);
        // save the number in reply list
        mReplySet.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type must agree with the class stored at that index, because getView casts on this
        // result.
        return mReplySet.contains(position) ? TYPE_REPLY : TYPE_COMMENT;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values TYPE_COMMENT and TYPE_REPLY that getItemViewType can return.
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
        // The position doubles as the id; it stays stable only because items are never removed or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String headSrc=null;

        CommentViewHolder commentHolder = null;
        ReplyViewHolder replyHolder = null;
        // The type decides both the layout to inflate and the entity class that
        // mData.get(position) is cast to.
        final int type = getItemViewType(position);
        View view=null;
        Log.i("TAG","position : mData  = "+position+" : "+mData.get(position).toString());
        // Avatar edge length converted from 50 dp to pixels, used for both width and height so
        // Picasso resizes to a square.
        int sideArr=Utils.dp2px(context,50);
        switch (type) {
            case TYPE_COMMENT:

            {

                // A fresh layout and holder are made on every call; convertView is not used.
                final CommentFormsEntity comment=(CommentFormsEntity)mData.get(position);
                view = mInflater.inflate(R.layout.item_comment_detailfragment, null);
                commentHolder = new CommentViewHolder(view);
                // an empty head source falls back to the placeholder
                if(!"".equals(comment.getHeadSrc())){
                    headSrc = comment.getHeadSrc();
                }
                // headSrc stays null unless the comment carries a non-empty head source, and the
                // placeholder image is shown while loading or when there is no source.
                Picasso.with(context).load(headSrc).resize(sideArr, sideArr).placeholder(R.mipmap.headicon_default_square).into(commentHolder.headIcon);
                // The avatar and nickname listeners below do the same thing: the user's own entry
                // opens PersonalCenterActivity2 with no extras, and any other commenter opens
                // TaCenterActivityNoAnimation with that commenter's username and nickname.
                commentHolder.headIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (comment.isMine()){
                            Intent intent=new Intent(context, PersonalCenterActivity2.class);
                            context.startActivity(intent);
                        }else {
                            String username=comment.getCommentUn();
                            Intent intent= new Intent (context, TaCenterActivityNoAnimation.class);
                            intent.putExtra("username",username);
                            intent.putExtra("nickname",comment.getNickname());
                            context.startActivity(intent);
                        }

                    }
                });
                commentHolder.nickname.setText(comment.getNickname());


                commentHolder.nickname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (comment.isMine()){
                            Intent intent=new Intent(context, PersonalCenterActivity2.class);
                            context.startActivity(intent);
                        }else {
                            String username=comment.getCommentUn();
                            Intent intent= new Intent (context, TaCenterActivityNoAnimation.class);
                            intent.putExtra("username",username);
                            intent.putExtra("nickname",comment.getNickname());
                            context.startActivity(intent);
                        }
                    }
                });
                // Utils.parseDate2HHmm formats the comment time for display.
                commentHolder.tvCommentTime.setText(Utils.parseDate2HHmm(comment.getCommentTime()));
                commentHolder.tvCommentContent.setText(comment.getCommentContent());

            }


                break;
            case TYPE_REPLY:
                // Reply rows have two clickable names: commentFrom is the replier and commentTo is
                // the person being replied to.
                final ResultActivityReplysEntity reply=(ResultActivityReplysEntity)mData.get(position);

                view = mInflater.inflate(R.layout.item_reply_detailfragment, null);
                replyHolder = new ReplyViewHolder(view);

                replyHolder.commentFrom.setText(reply.getNickname());


                // Uses the reply's own isMine flag to choose between the user's own center and the
                // replier's center.
                replyHolder.commentFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reply.isMine()){
                            Intent intent=new Intent(context, PersonalCenterActivity2.class);
                            context.startActivity(intent);
                        }else {

                            String username=reply.getReplyUn();
                            Intent intent= new Intent (context, TaCenterActivityNoAnimation.class);
                            intent.putExtra("username",username);
                            intent.putExtra("nickname",reply.getNickname());
                            context.startActivity(intent);
                        }
                    }
                });
                // The target of the reply has no isMine flag, so ownership is decided further down
                // by comparing usernames.
                replyHolder.commentTo.setText(reply.getUpNickName());
                replyHolder.commentTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target counts as the current user when its username equals the
                        // "username" value in the app's shared preferences, which defaults to an
                        // empty string.
                        if (reply.getUpUsername().equals(BaseApplication.getSp().getString("username", ""))){
                            Intent intent=new Intent(context, PersonalCenterActivity2.class);
                            context.startActivity(intent);
                        }else {
                            String username=reply.getUpUsername();
                            Intent intent= new Intent (context, TaCenterActivityNoAnimation.class);
                            intent.putExtra("username",username);
                            intent.putExtra("nickname",reply.getUpNickName());
                            context.startActivity(intent);
                        }
                    }
                });

                // The same formatter as comment times, applied to the reply time.
                replyHolder.tvReplyTime.setText(Utils.parseDate2HHmm(reply.getReplyTime()));
                replyHolder.tvReplyContent.setText(reply.getReplyContent());
                break;
        }
        return type==TYPE_COMMENT?view:view;
    }

    /**
     * Holds the four views of a comment row; ButterKnife fills the annotated fields from the row
     * passed to the constructor.
     */
    static class CommentViewHolder {
        @Bind(R.id.head_icon)
        ImageView headIcon;
        @Bind(R.id.nickname)
        TextView nickname;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_comment_content)
        TextView tvCommentContent;


        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holds the views of a reply row. headIcon is bound as a plain View, and getView never reads
     * it.
     */
    static class ReplyViewHolder {
        @Bind(R.id.head_icon)
        View headIcon;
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

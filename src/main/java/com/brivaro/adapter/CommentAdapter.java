/*
 * addComment and addReply append to mData and notify the list; addReply also records the new index
 * in mReplySet, which getItemViewType consults to choose between the comment and reply row kinds.
 * getView inflates the layout for that kind, binds it through a ButterKnife holder and fills it
 * from the stored entity, loading the avatar and gender icon with Picasso. The holders only bind
 * views and keep no state between calls.
 */
package com.brivaro.adapter;

import android.content.Context;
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
import com.brivaro.beans.response.Comment.CommentsRes;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Flat list of comments and replies in the order they were added. A reply is shown as its own row
 * after the comment added before it.
 */
public class CommentAdapter extends BaseAdapter {


    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_REPLY = 1;

    private List<Object> mData = new ArrayList<Object>();
    /**
     * Indices into mData that hold replies; an index is added only when addReply appends, so
     * entries stay valid as long as items are only appended.
     */
    private TreeSet mReplySet = new TreeSet();

    private LayoutInflater mInflater;

    private final Context context;

    private LinearLayout lastCommentParent;

    public CommentAdapter(Context c) {
        context = c;
        mInflater = LayoutInflater.from(c);
    }

    public void addComment(CommentsRes.CommentFormsEntity item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addReply(CommentsRes.CommentFormsEntity.ResultActivityReplysEntity item) {
        mData.add(item);
        // Example: addComment, addReply, addComment gives mData indexes 0, 1, 2 and mReplySet {1},
        // so position 1 renders as a reply.
        mReplySet.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mReplySet.contains(position) ? TYPE_REPLY : TYPE_COMMENT;
    }

    /**
     * Must be 2 because getItemViewType returns 0 or 1, and the list requires every type to be
     * below this count.
     */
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
        Log.i("TAG","position : mData  = "+position+" : "+mData.get(position).toString());

        View view = null;
        // A new row and holder are created on each call, so nothing from a previous row carries
        // over.
        int type = getItemViewType(position);
        Object obj = mData.get(position);

        System.out.println("getView " + position + "  type = " + type);

            switch (type) {
                case TYPE_COMMENT:
                    view = mInflater.inflate(R.layout.item_comment_commentactivity, null);
                    CommentViewHolder cHolder = new CommentViewHolder(view);

                    CommentsRes.CommentFormsEntity comment = (CommentsRes.CommentFormsEntity) obj;

                    String headSrc = comment.getHeadSrc();
                    // An empty avatar path is turned into null, since Picasso rejects an empty
                    // path but accepts null and then shows nothing; the image is resized to 50 by
                    // 50 pixels.
                    Picasso.with(context).load(headSrc == null || headSrc.isEmpty() ? null : headSrc)
                            .resize(50, 50).into(cHolder.headIcon);
                    // Sex 0 selects the female icon; any other value, including unexpected ones,
                    // selects the male icon.
                    Picasso.with(context).load(comment.getSex() == 0 ?
                            R.mipmap.icon_female : R.mipmap.icon_male).into(cHolder.gender);

                    cHolder.nickname.setText(comment.getNickname());
                    cHolder.tvCommentTime.setText(comment.getCommentTime());
                    // The comment body is a TextView created in code rather than part of the row
                    // layout.
                    TextView tvComment = new TextView(context);
                    tvComment.setText(comment.getCommentContent());
                    // The comment text is added into the container of this comment row.
                    lastCommentParent = cHolder.commentContainer;
                    lastCommentParent.addView(tvComment);

                    break;
                case TYPE_REPLY:
                    // The cast relies on mReplySet: only indices recorded by addReply reach this
                    // branch, and those hold reply entities.
                    CommentsRes.CommentFormsEntity.ResultActivityReplysEntity reply
                            = (CommentsRes.CommentFormsEntity.ResultActivityReplysEntity) obj;

                    view = mInflater.inflate(R.layout.item_reply_commentactivity, null);
                    ReplyViewHolder rHolder = new ReplyViewHolder(view);
                    rHolder.commentFrom.setText(reply.getNickname());
                    rHolder.commentTo.setText(reply.getUpNickName());
                    rHolder.tvReplyTime.setText(reply.getReplyTime());
                    rHolder.tvReplyContent.setText(reply.getReplyContent());

                    break;
            }

        return view;
    }

    static class CommentViewHolder {
        @Bind({R.id.head_icon})
        ImageView headIcon;
        @Bind({R.id.nickname})
        TextView nickname;
        @Bind({R.id.gender})
        ImageView gender;
        @Bind({R.id.tv_comment_time})
        TextView tvCommentTime;
        @Bind({R.id.comment_container})
        LinearLayout commentContainer;

        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ReplyViewHolder {
        @Bind({R.id.comment_from})
        TextView commentFrom;
        @Bind({R.id.comment_to})
        TextView commentTo;
        @Bind({R.id.tv_reply_time})
        TextView tvReplyTime;
        @Bind({R.id.tv_reply_content})
        TextView tvReplyContent;

        ReplyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

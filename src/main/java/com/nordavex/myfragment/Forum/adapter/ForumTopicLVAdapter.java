/*
 * Holds its own list of sub-forum thread beans, which addrest replaces in full before notifying
 * the list view, and binds each entry to a row. The adapter starts empty, so nothing shows until
 * addrest has run at least once. Rows are recycled through a holder stored in the view's tag. Each
 * row displays the subject, the author with the posting time, the last poster with the last-reply
 * time, the reply count and an attachment label.
 */
package com.nordavex.myfragment.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavex.myfragment.Forum.bean.ForumdisplayBean;
import com.nordavex.myfragment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 子板块帖子
 */

public class ForumTopicLVAdapter extends BaseAdapter {
    Context context;
    /**
     * The list is created here and never reassigned, so callers change it only through addrest.
     */
    List<ForumdisplayBean.VariablesBean.ForumThreadlistBean> forum_threadlist = new ArrayList<>();
    private String strs, lastposts;

    public ForumTopicLVAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * don't show until addrest is called again. Passing null makes addAll throw a
     * NullPointerException after the old entries have already been cleared.
     */
    public void addrest(List<ForumdisplayBean.VariablesBean.ForumThreadlistBean> forum_threadlist) {
        this.forum_threadlist.clear();
        this.forum_threadlist.addAll(forum_threadlist);
        // Without this call the list view keeps showing the old row count and contents.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return forum_threadlist == null ? 0 : forum_threadlist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_topic_lv_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            viewHolder.tv_dateline = (TextView) convertView.findViewById(R.id.tv_dateline);

            viewHolder.tv_attachment = (TextView) convertView.findViewById(R.id.tv_attachment);
            viewHolder.tv_replies = (TextView) convertView.findViewById(R.id.tv_replies);
            viewHolder.tv_lastpost = (TextView) convertView.findViewById(R.id.tv_lastpost);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ForumdisplayBean.VariablesBean.ForumThreadlistBean forumThreadlistBean

                = forum_threadlist.get(position);
        // Times are shown as the server sent them, with only each "&nbsp;" replaced by a space. No
        // date formatting is applied here.
        strs = forumThreadlistBean.getDateline().replace("&nbsp;", " ");

        lastposts = forumThreadlistBean.getLastpost().replace("&nbsp;", " ");

        viewHolder.tv_subject.setText(forumThreadlistBean.getSubject());
        viewHolder.tv_dateline.setText(forumThreadlistBean.getAuthor() + " 于 " + strs + " 发表");
        viewHolder.tv_lastpost.setText(forumThreadlistBean.getLastposter() + " 于 " + lastposts + " 最后回复");


        viewHolder.tv_replies.setText(forumThreadlistBean.getReplies());
        //是否有附件
        if (forumThreadlistBean.getAttachment().equals("2")) {
            viewHolder.tv_attachment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_attachment.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iv_views, iv_replies;
        TextView tv_subject, tv_dateline, tv_attachment, tv_replies, tv_lastpost;
    }
}

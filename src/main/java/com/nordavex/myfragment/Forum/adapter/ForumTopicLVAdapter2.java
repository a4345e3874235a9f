/*
 * Binds sub-forum thread beans to list rows with the same row layout and text as the other topic
 * adapter, but over a list object handed in by the caller. addrest clears and refills that same
 * list object, so the caller's list changes too, and then tells the list view to refresh. Rows are
 * recycled through a holder stored in the view's tag.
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

import java.util.List;

/**
 * 子板块帖子
 */

public class ForumTopicLVAdapter2 extends BaseAdapter {
    Context context;
    List<ForumdisplayBean.VariablesBean.ForumThreadlistBean> mlist;
    private String strs, lastposts;

    public ForumTopicLVAdapter2(Context context, List<ForumdisplayBean.VariablesBean.ForumThreadlistBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    /**
     * clear() runs before addAll, so the argument must not be mlist itself, because passing the
     * same list would empty it and leave zero rows. A null mlist or a null argument throws here.
     */
    public void addrest(List<ForumdisplayBean.VariablesBean.ForumThreadlistBean> forum_threadlist) {

        mlist.clear();
        mlist.addAll(forum_threadlist);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mlist == null ? 0 : mlist.size();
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
        // Lookups happen once per inflated row, and reused rows take their holder from the tag.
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

                = mlist.get(position);
        // Each "&nbsp;" becomes a space. Both times are shown without further formatting.
        strs = forumThreadlistBean.getDateline().replace("&nbsp;", " ");

        lastposts = forumThreadlistBean.getLastpost().replace("&nbsp;", " ");

        viewHolder.tv_subject.setText(forumThreadlistBean.getSubject());
        // For author "abc" and dateline "3 天前", the line reads "abc 于 3 天前 发表".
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

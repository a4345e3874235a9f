/*
 * Binds the pinned-thread beans from a ToplistBean to list rows, one row per entry in
 * forum_threadlist2 as passed to the constructor. getView reuses rows through a holder stored in
 * the view's tag, sends both the posting time and the last-reply time through
 * DateUtilsTime.timedate, and builds two sentences naming the author and the last poster. The
 * attachment label is switched on or off for each row from the attachment field.
 */
package com.nordavex.myfragment.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavex.myfragment.Forum.bean.ToplistBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.DateUtilsTime;

import java.util.List;

/**
 * 置顶帖子
 */

public class ForumStickyLVAdapter extends BaseAdapter {
    Context context;
    List<ToplistBean.VariablesBean.ForumThreadlistBean> forum_threadlist2;
    private String strs, lastposts;

    public ForumStickyLVAdapter(Context context, List<ToplistBean.VariablesBean.ForumThreadlistBean> forum_threadlist2) {
        this.context = context;
        this.forum_threadlist2 = forum_threadlist2;
    }

    @Override
    public int getCount() {

        // A null list gives zero rows rather than an exception.
        return forum_threadlist2 == null ? 0 : forum_threadlist2.size();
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
        // Views are looked up once per inflated row, and the holder kept in the tag lets recycled
        // rows be rebound without another lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_sticky_lv_item, null);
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
        ToplistBean.VariablesBean.ForumThreadlistBean forumThreadlistBean = forum_threadlist2.get(position);
        // Both timestamps get every "&nbsp;" turned into a space first, and only then go through
        // DateUtilsTime.timedate. The results fill the "发表" and "最后回复" lines.
        strs = forumThreadlistBean.getDateline().replace("&nbsp;", " ");
        String timedate = DateUtilsTime.timedate(strs);
        lastposts = forumThreadlistBean.getLastpost().replace("&nbsp;", " ");
        String timedates = DateUtilsTime.timedate(lastposts);
        viewHolder.tv_subject.setText(forumThreadlistBean.getSubject());
        // With author "abc" and a formatted time t, the line reads "abc 于 t 发表". The last-reply
        // line follows the same pattern with the last poster and 最后回复.
        viewHolder.tv_dateline.setText(forumThreadlistBean.getAuthor() + " 于 " + timedate + " 发表");
        viewHolder.tv_lastpost.setText(forumThreadlistBean.getLastposter() + " 于 " + timedates + " 最后回复");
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

/*
 * Adapter for the replies to a thread. addrest replaces the whole content with the given replies
 * and redraws the list. Each row shows the author, a floor-number line with the formatted time,
 * and the message rendered from HTML. The adapter copies the replies into its own list, so later
 * changes to the caller's list do not reach it.
 */
package com.nordavex.myfragment.Forum.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordavex.myfragment.Forum.bean.ViewthreadBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.DateUtilsTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子回复列表
 */
public class ForumSecondLVAdapter2 extends BaseAdapter {
    Context context;
    List<ViewthreadBean.VariablesBean.PostlistBean> postlist = new ArrayList<>();

    public ForumSecondLVAdapter2(Context context) {
        this.context = context;
    }

    /**
     * 以传入的全部回复替换当前内容
     */
    public void addrest(List<ViewthreadBean.VariablesBean.PostlistBean> postlist) {
        // Clearing first makes this a full replace rather than an append. The argument must be
        // non-null, because addAll reads it.
        this.postlist.clear();
        this.postlist.addAll(postlist);
        // Without this call, the ListView would keep showing the old rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return postlist.size();
    }

    @Override
    public Object getItem(int position) {
        return postlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_second_lv_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
            viewHolder.tv_dateline = (TextView) convertView.findViewById(R.id.tv_dateline);
            viewHolder.tv_message = (TextView) convertView.findViewById(R.id.tv_message);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ViewthreadBean.VariablesBean.PostlistBean post = postlist.get(position);
        viewHolder.tv_author.setText(post.getAuthor());
        // For example, number "3" gives "3楼  " followed by DateUtilsTime.timedate's text for the
        // dateline.
        viewHolder.tv_dateline.setText(post.getNumber() + "楼  " + DateUtilsTime.timedate(post.getDateline()));
        // A null message is shown as empty text instead of passing null to Html.fromHtml.
        viewHolder.tv_message.setText(Html.fromHtml(post.getMessage() == null ? "" : post.getMessage()));
        return convertView;
    }

    class ViewHolder {
        TextView tv_author, tv_dateline, tv_message;
    }
}

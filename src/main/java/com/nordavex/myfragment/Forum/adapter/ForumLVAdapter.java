/*
 * Binds a list of hot-thread beans to list rows, one row per entry in lv_list. The list is kept
 * exactly as given to the constructor and read directly by getCount and getView, so changes to it
 * show only after the owner asks the view to refresh. Each row shows the subject, the cleaned
 * dateline with the author, the view count and the reply count.
 */
package com.nordavex.myfragment.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavex.myfragment.Forum.bean.HotthreadBean;
import com.nordavex.myfragment.R;

import java.util.List;

/**
 * 热点帖子
 */

public class ForumLVAdapter extends BaseAdapter {
    Context context;
    List<HotthreadBean.VariablesBean.DataBean> lv_list;
    private String strs;

    public ForumLVAdapter(Context context, List<HotthreadBean.VariablesBean.DataBean> lv_list) {
        this.context = context;
        this.lv_list = lv_list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view requests no rows and getView never
        // reaches lv_list.get.
        return lv_list == null ? 0 : lv_list.size();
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
        // A row is inflated only when nothing is recycled, and its holder is stored as the view's
        // tag so that reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_lv_item1, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_views = (ImageView) convertView.findViewById(R.id.iv_views);
            viewHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            viewHolder.tv_dateline = (TextView) convertView.findViewById(R.id.tv_dateline);
            viewHolder.tv_views = (TextView) convertView.findViewById(R.id.tv_views);
            viewHolder.tv_replies = (TextView) convertView.findViewById(R.id.tv_replies);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HotthreadBean.VariablesBean.DataBean dataBean = lv_list.get(position);
          // Every "&nbsp;" in the dateline becomes a plain space, e.g. "3&nbsp;小时前" shows as "3
          // 小时前". strs only holds the row being bound.
          strs = dataBean.getDateline().replace("&nbsp;", " ");

        viewHolder.tv_subject.setText(dataBean.getSubject());
        // The text is the cleaned time, two spaces, 来自作者, two spaces, then the author, e.g. "3 小时前
        // 来自作者  abc".
        viewHolder.tv_dateline.setText(strs+ "  来自作者  " + dataBean.getAuthor());
        viewHolder.tv_views.setText(dataBean.getViews());
        viewHolder.tv_replies.setText(dataBean.getReplies());

        return convertView;
    }

    class ViewHolder {
        ImageView iv_views, iv_replies;
        TextView tv_subject, tv_dateline, tv_views, tv_replies;
    }
}

/*
 * Adapter that shows each sub-forum with its name and today's post count, reusing rows through a
 * ViewHolder; a null list shows nothing. The list is kept by reference, so the owner must call
 * notifyDataSetChanged after changing it.
 */
package com.nordavex.myfragment.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordavex.myfragment.Forum.bean.ForumdisplayBean;
import com.nordavex.myfragment.R;

import java.util.List;

/**
 * 子版块列表 (点击由列表的 OnItemClickListener 处理)
 */
public class ForumSubSectionLVAdapter extends BaseAdapter {
    Context context;
    List<ForumdisplayBean.VariablesBean.SublistBean> sublist;

    public ForumSubSectionLVAdapter(Context context, List<ForumdisplayBean.VariablesBean.SublistBean> sublist) {
        this.context = context;
        this.sublist = sublist;
    }

    @Override
    public int getCount() {
        // A null sublist counts as zero rows.
        return sublist == null ? 0 : sublist.size();
    }

    @Override
    public Object getItem(int position) {
        return sublist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.son_plates_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name2 = (TextView) convertView.findViewById(R.id.tv_name2);
            viewHolder.tv_todayposts = (TextView) convertView.findViewById(R.id.tv_todayposts);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ForumdisplayBean.VariablesBean.SublistBean sub = sublist.get(position);
        viewHolder.tv_name2.setText(sub.getName());
        // todayposts is a String, so setText shows it as text. An int passed here would be read as
        // a resource id instead.
        viewHolder.tv_todayposts.setText(sub.getTodayposts());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name2, tv_todayposts;
    }
}

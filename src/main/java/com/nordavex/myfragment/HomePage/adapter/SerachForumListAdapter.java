/*
 * Binds forum-post search results to rows that show a subject and a line joining author and time.
 * It shares the search row layout with the news and video search adapter but hides that layout's
 * image, so no image is loaded here. addrest replaces the held list and refreshes the view.
 */
package com.nordavex.myfragment.HomePage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordavex.myfragment.HomePage.bean.SerachBean2;
import com.nordavex.myfragment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛帖子的搜索结果: 标题, 作者和时间.
 */
public class SerachForumListAdapter extends BaseAdapter {
    private List<SerachBean2.DataBean.ListBean> list2;
    Context context;

    public SerachForumListAdapter(Context context) {
        list2 = new ArrayList<>();
        this.context = context;
    }

    /**
     * Replaces the whole result list, e.g. a second search with 4 posts leaves 4 rows. A null
     * argument makes addAll throw.
     */
    public void addrest(List<SerachBean2.DataBean.ListBean> list) {
        this.list2.clear();
        this.list2.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list2.size();
    }

    @Override
    public Object getItem(int position) {
        return list2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.serach_list_item, null);
            viewHolder = new ViewHolder();
            // The image is hidden once per inflated row; reused rows come back through the tag
            // branch with it still gone, so it is not hidden again on each bind.
            convertView.findViewById(R.id.iv_image).setVisibility(View.GONE);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_info = convertView.findViewById(R.id.tv_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SerachBean2.DataBean.ListBean bean = list2.get(position);
        viewHolder.tv_title.setText(bean.getSubject());
        // Author and time are joined by two spaces, e.g. "abc" and "t1" give "abc  t1".
        viewHolder.tv_info.setText(bean.getAuthor() + "  " + bean.getDateline());
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_info;
    }
}

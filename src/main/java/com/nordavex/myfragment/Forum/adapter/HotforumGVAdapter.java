/*
 * Binds hot-forum beans to grid cells, one cell per entry in the list passed to the constructor.
 * Each cell shows the forum name, its thread count after 主题 and its post count after 回复. Cells are
 * recycled through a holder stored in the view's tag.
 */
package com.nordavex.myfragment.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordavex.myfragment.Forum.bean.HotforumBean;
import com.nordavex.myfragment.R;

import java.util.List;

/**
 * 热门论坛适配器
 */

public class HotforumGVAdapter extends BaseAdapter {
    Context context;
    List<HotforumBean.VariablesBean.DataBean> gv_list;
    String strs;

    public HotforumGVAdapter(Context context, List<HotforumBean.VariablesBean.DataBean> gv_list) {
        this.context = context;
        this.gv_list = gv_list;
    }


    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return gv_list == null ? 0 : gv_list.size();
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
        // Inflation and view lookups happen only for new cells, and reused cells take the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_gridview_item1, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_threads = (TextView) convertView.findViewById(R.id.tv_threads);
            viewHolder.tv_Reply = (TextView) convertView.findViewById(R.id.tv_Reply);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        HotforumBean.VariablesBean.DataBean dataBean = gv_list.get(position);
        String str = dataBean.getName();
        viewHolder.tv_name.setText(str);
        // The counts are joined as given, e.g. a thread count of "120" shows as "主题 120".
        viewHolder.tv_threads.setText("主题 " + dataBean.getThreads());
        viewHolder.tv_Reply.setText("回复 " + dataBean.getPosts());

        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_threads, tv_Reply;
    }
}

/*
 * Adapter for the full forum index: one row per category, showing the category name above a nested
 * non-scrolling list. For each row it builds a SonLvAdapter from the category's forum ids, the
 * full forum list, the category fid and the saltkey. A null catlist shows no rows.
 */
package com.nordavex.myfragment.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordavex.myfragment.Forum.bean.ForumindexBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.util.list.NoScrollListView;

import java.util.List;

/**
 * 全部版块: 每行一个分区, 下面列出它的版块 (SonLvAdapter)
 */
public class Sub_Adapter extends BaseAdapter {
    Context context;
    List<ForumindexBean.VariablesBean.CatlistBean> catlist;
    List<ForumindexBean.VariablesBean.ForumlistBean> forumlist;
    /**
     * Not read by this adapter itself; it is only passed on to each SonLvAdapter.
     */
    String saltkey;

    public Sub_Adapter(Context context, List<ForumindexBean.VariablesBean.CatlistBean> catlist,
                       List<ForumindexBean.VariablesBean.ForumlistBean> forumlist, String saltkey) {
        this.context = context;
        this.catlist = catlist;
        this.forumlist = forumlist;
        this.saltkey = saltkey;
    }

    @Override
    public int getCount() {
        return catlist == null ? 0 : catlist.size();
    }

    @Override
    public Object getItem(int position) {
        return catlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.all_plates_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.lv_son = (NoScrollListView) convertView.findViewById(R.id.lv_son);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ForumindexBean.VariablesBean.CatlistBean cat = catlist.get(position);
        viewHolder.tv_name.setText(cat.getName());
        // A new nested adapter is created on every bind, including for recycled rows, so the inner
        // list always matches the category at this position.
        viewHolder.lv_son.setAdapter(new SonLvAdapter(context, cat.getForums(), forumlist, cat.getFid(), saltkey));
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        NoScrollListView lv_son;
    }
}

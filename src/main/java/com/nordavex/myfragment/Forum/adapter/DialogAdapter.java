/*
 * List adapter that shows one text row per TestBean, taken from its getCalues value; a null list
 * counts as empty. Each row is inflated once and then reused through a ViewHolder stored in the
 * view's tag.
 */
package com.nordavex.myfragment.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordavex.myfragment.Forum.bean.TestBean;
import com.nordavex.myfragment.R;

import java.util.List;

/**
 * 主题分类选择适配器
 */

public class DialogAdapter extends BaseAdapter {
    Context context;
    List<TestBean> list;

    public DialogAdapter(Context context, List<TestBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout params set on the row's root in XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_dialog_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_calues = (TextView) convertView.findViewById(R.id.tv_calues);
            convertView.setTag(viewHolder);
        } else {
            // A reused row already carries its holder in the tag, which avoids repeating
            // findViewById.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_calues.setText(list.get(position).getCalues());
        return convertView;
    }

    class ViewHolder {
        TextView tv_calues;
    }
}

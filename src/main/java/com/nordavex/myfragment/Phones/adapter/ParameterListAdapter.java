/*
 * Builds rows for a list view by inflating R.layout.phone_parameter_list_item and looking up its
 * six text views once per new row. The views are cached in a ViewHolder that is attached to the
 * row as its tag. When the list hands back a recycled row, the holder is read from that tag
 * instead of searching the layout again.
 */
package com.nordavex.myfragment.Phones.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordavex.myfragment.R;

public class ParameterListAdapter extends BaseAdapter {
    Context context;

    @Override
    public int getCount() {
        return 0;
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
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder is built and tagged on it.
        if (convertView == null) {
            // With a null root, the layout_* attributes on the item layout's root element are not
            // applied relative to parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_parameter_list_item, null);
            holder = new ViewHolder();
            holder.tv_name1 = (TextView) convertView.findViewById(R.id.tv_name1);
            holder.tv_name2 = (TextView) convertView.findViewById(R.id.tv_name2);
            holder.tv_name3 = (TextView) convertView.findViewById(R.id.tv_name3);
            holder.tv_name4 = (TextView) convertView.findViewById(R.id.tv_name4);
            holder.tv_name5 = (TextView) convertView.findViewById(R.id.tv_name5);
            holder.tv_name6 = (TextView) convertView.findViewById(R.id.tv_name6);
            convertView.setTag(holder);
        } else {
            // The holder was stored by setTag when this row was first inflated, so the cast holds
            // for rows this adapter created.
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_attr_group_name1;
        TextView tv_name1;
        TextView tv_name2;
        TextView tv_name3;
        TextView tv_name4;
        TextView tv_name5;
        TextView tv_name6;

    }
}

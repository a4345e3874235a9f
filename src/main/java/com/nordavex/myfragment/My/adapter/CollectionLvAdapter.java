/*
 * ListView adapter for the favorites list. Each row shows the item's title and its type name
 * followed by the dateline, and rows are recycled through ViewHolder.
 */
package com.nordavex.myfragment.My.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordavex.myfragment.My.bean.FavoriteslistBean;
import com.nordavex.myfragment.R;

import java.util.List;

//我的收藏
public class CollectionLvAdapter extends BaseAdapter {
    /*收藏类型 type 1-6 的名称*/
    private static final String[] TYPES = {"", "资讯", "视频", "直播", "论坛", "其他", "专题"};
    private List<FavoriteslistBean.DataBean.ListBean> datalist;
    Context context;

    public CollectionLvAdapter(Context context, List<FavoriteslistBean.DataBean.ListBean> datalist) {
        this.context = context;
        this.datalist = datalist;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when there is no view to recycle; a recycled view carries its holder in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_collection_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FavoriteslistBean.DataBean.ListBean bean = datalist.get(position);
        viewHolder.tv_title.setText(bean.getTitle());
        // type is a numeric string that indexes TYPES; for example, type 2 gives 视频 followed by
        // two spaces and the dateline. A non-numeric type throws NumberFormatException, and a
        // value outside 0-6 throws ArrayIndexOutOfBoundsException.
        viewHolder.tv_type.setText(TYPES[Integer.parseInt(bean.getType())] + "  " + bean.getDateline());
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_type;
    }
}

/*
 * Binds news and video search results to rows that show an image, a title and a time. It uses the
 * same row layout as the forum search adapter but keeps the image visible. Results arrive through
 * addrest, which replaces the held list and redraws. getView reuses rows through a holder stored
 * in each view's tag and passes each image URL to the application's shared loader.
 */
package com.nordavex.myfragment.HomePage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.bean.SerachBean1;
import com.nordavex.myfragment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯和视频的搜索结果: 图片, 标题, 时间.
 */
public class SerachMessageListAdapter extends BaseAdapter {
    private List<SerachBean1.DataBean.ListBean> list1;
    Context context;

    public SerachMessageListAdapter(Context context) {
        list1 = new ArrayList<>();
        this.context = context;
    }

    /**
     * Replaces, not appends: a second call with 3 items leaves 3 rows, whatever was there before.
     * A null argument makes addAll throw.
     */
    public void addrest(List<SerachBean1.DataBean.ListBean> list) {
        this.list1.clear();
        this.list1.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list1.size();
    }

    @Override
    public Object getItem(int position) {
        return list1.get(position);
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
            viewHolder.iv_image = convertView.findViewById(R.id.iv_image);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_info = convertView.findViewById(R.id.tv_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SerachBean1.DataBean.ListBean bean = list1.get(position);
        viewHolder.tv_title.setText(bean.getTitle());
        // Unlike the forum adapter, the info line holds only the time, because these entries carry
        // no author field.
        viewHolder.tv_info.setText(bean.getDateline());
        // Each bind requests the current entry's image for the view, including reused rows, so a
        // recycled row is pointed at the new picture.
        MyApplication.LoadImgWith(context, bean.getImage(), viewHolder.iv_image);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_image;
        TextView tv_title;
        TextView tv_info;
    }
}

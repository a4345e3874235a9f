/*
 * Adapts a list of product rows to a ListView, filling each row's thumbnail, name, brand and price
 * from one BPListBean. The constructor copies the caller's list, so the adapter shows a fixed
 * snapshot and later changes to the caller's list don't reach it. New data therefore means a new
 * adapter. Rows are recycled through a ViewHolder stored as each view's tag.
 */
package com.nordavex.myfragment.Phones.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.Phones.bean.BPListBean;
import com.nordavex.myfragment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌产品列表: 每行显示缩略图, 名称, 品牌和价格.
 */
public class PhoneSecondListAdapter extends BaseAdapter {
    private List<BPListBean> list;
    Context context;

    public PhoneSecondListAdapter(Context context, List<BPListBean> list) {
        this.context = context;
        // 复制一份: 下拉刷新时调用方会先清空自己的列表
        this.list = new ArrayList<>(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout params of the row's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_model_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_thumb_img = (ImageView) convertView.findViewById(R.id.iv_thumb_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_brand_name = (TextView) convertView.findViewById(R.id.tv_brand_name);
            viewHolder.tv_pro_price = (TextView) convertView.findViewById(R.id.tv_pro_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BPListBean bean = list.get(position);
        viewHolder.tv_name.setText(bean.getName());
        viewHolder.tv_brand_name.setText(bean.getBrand_name());
        viewHolder.tv_pro_price.setText(bean.getPro_price());
        // The helper is called on every bind, including recycled rows, so each row requests its
        // own thumbnail.
        MyApplication.LoadImgWith(context, bean.getThumb_img(), viewHolder.iv_thumb_img);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_thumb_img;
        TextView tv_name;
        TextView tv_brand_name;
        TextView tv_pro_price;
    }
}

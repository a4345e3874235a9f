/*
 * Lists shop items from a search result. addrest replaces the adapter's own row list and triggers
 * a redraw. getView then fills a phone_model_list_item2 row, either newly inflated or recycled
 * with its children cached in a ViewHolder tag, with two prices, the item name and an image.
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
import com.nordavex.myfragment.HomePage.bean.SerachBean3;
import com.nordavex.myfragment.R;

import java.util.ArrayList;
import java.util.List;

public class SerachShopLiveListAdapter extends BaseAdapter {
    private List<SerachBean3.DataBean.ListBean> list3;
    Context context;

    public SerachShopLiveListAdapter(Context context) {
        // The adapter owns this list; addrest copies the caller's elements into it instead of
        // keeping the caller's list.
        list3 = new ArrayList<>();
        this.context = context;
        this.list3 = list3;
    }


    public void addrest(List<SerachBean3.DataBean.ListBean> list) {
        // Clearing before addAll makes each call a full replacement; a null argument throws from
        // addAll.
        this.list3.clear();
        this.list3.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list3 == null ? 0 : list3.size();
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
        if (convertView == null) {
            // Runs only for a new row view, so the lookups below happen once per view and the tag
            // carries them to later binds.
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_model_list_item2, null);
            viewHolder = new ViewHolder();

            viewHolder.iv_thumb_img = convertView.findViewById(R.id.iv_thumb_img);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_brand_name = convertView.findViewById(R.id.tv_brand_name);
            viewHolder.tv_pro_price = convertView.findViewById(R.id.tv_pro_price);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SerachBean3.DataBean.ListBean bean = list3.get(position);
        // Field-to-view mapping as bound here: market price goes to tv_name, the item name to
        // tv_brand_name and the shop price to tv_pro_price. Keep this in step with
        // phone_model_list_item2 when editing either.
        viewHolder.tv_name.setText(bean.getMarket_price());
        viewHolder.tv_brand_name.setText(bean.getName());
        viewHolder.tv_pro_price.setText(bean.getShop_price());


        // Uses the source image URL, not a thumbnail, and loads it on every bind so recycled rows
        // are refreshed.
        MyApplication.LoadImgWith(context, bean.getSource_img(), viewHolder.iv_thumb_img);

        return convertView;
    }

    /**
     * getView fills only iv_thumb_img, tv_name, tv_brand_name and tv_pro_price; the other fields
     * stay null.
     */
    class ViewHolder {
        TextView tv_dateline;
        ImageView iv_thumb_img;
        TextView tv_brand_name;
        ImageView iv_image;
        TextView tv_author;
        TextView tv_name;
        TextView tv_pro_price;
    }
}

/*
 * Lists phone models from a search result. addrest swaps in a fresh copy of the result rows and
 * triggers a redraw. getView then binds each row's name, brand, price and thumbnail into a
 * phone_model_list_item view, which is either newly inflated or recycled, with its children cached
 * in a ViewHolder stored as the tag.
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
import com.nordavex.myfragment.HomePage.bean.SerachBean4;
import com.nordavex.myfragment.R;

import java.util.ArrayList;
import java.util.List;

public class SerachPhoneListAdapter extends BaseAdapter {
    private List<SerachBean4.DataBean.ListBean> list4;
    Context context;

    public SerachPhoneListAdapter(Context context) {
        // The adapter owns this list; addrest copies elements into it instead of keeping the
        // caller's list.
        list4 = new ArrayList<>();
        this.context = context;
        this.list4 = list4;
    }


    public void addrest(List<SerachBean4.DataBean.ListBean> list) {
        // Clearing before addAll makes each call replace the whole result set; a null argument
        // throws from addAll.
        this.list4.clear();
        this.list4.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list4 == null ? 0 : list4.size();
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
            // Inflated only when no recycled view is offered, so each row view runs its
            // findViewById lookups once.
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_model_list_item, null);
            viewHolder = new ViewHolder();

            viewHolder.iv_thumb_img = convertView.findViewById(R.id.iv_thumb_img);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_brand_name = convertView.findViewById(R.id.tv_brand_name);
            viewHolder.tv_pro_price = convertView.findViewById(R.id.tv_pro_price);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The ListView asks only for positions below getCount, which is the size of list4.
        SerachBean4.DataBean.ListBean bean = list4.get(position);

        viewHolder.tv_name.setText(bean.getName());
        viewHolder.tv_brand_name.setText(bean.getBrand_name());
        viewHolder.tv_pro_price.setText(bean.getPrice());


        // The thumbnail is loaded on every bind, so a recycled row shows the current model's
        // image.
        MyApplication.LoadImgWith(context, bean.getThumb_img(), viewHolder.iv_thumb_img);

        return convertView;
    }

    class ViewHolder {
        ImageView iv_thumb_img;
        TextView tv_brand_name;

        TextView tv_name;
        TextView tv_pro_price;
    }
}

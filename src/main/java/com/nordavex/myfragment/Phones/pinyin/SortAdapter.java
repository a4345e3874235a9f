package com.nordavex.myfragment.Phones.pinyin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表: 行按 brands 的顺序显示品牌名和图标; letters 与之一一对应 (已排序的首字母),
 * 首字母与上一行不同时显示分组标题.
 */
public class SortAdapter extends BaseAdapter {
    private Context context;
    private List<PersonBean> brands;
    private List<PersonBean> letters;

    public SortAdapter(Context context, List<PersonBean> brands, List<PersonBean> letters) {
        this.context = context;
        // 复制一份: 调用方刷新时会先清空自己的列表
        this.brands = new ArrayList<>(brands);
        this.letters = new ArrayList<>(letters);
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 第一个首字母为 section 的行, 没有则为 -1 */
    public int getPositionForSelection(int section) {
        for (int i = 0; i < letters.size(); i++) {
            if (letters.get(i).getFirstPinYin().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_brand_item, null);
            holder = new ViewHolder();
            holder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.iv_brand_img = (ImageView) convertView.findViewById(R.id.iv_brand_img);
            holder.tv_brand_name = (TextView) convertView.findViewById(R.id.tv_brand_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String letter = letters.get(position).getFirstPinYin();
        if (position == 0 || !letter.equals(letters.get(position - 1).getFirstPinYin())) {
            holder.tv_letter.setText(letter);
            holder.tv_letter.setVisibility(View.VISIBLE);
        } else {
            holder.tv_letter.setVisibility(View.GONE);
        }
        PersonBean brand = brands.get(position);
        holder.tv_brand_name.setText(brand.getName());
        MyApplication.LoadImgWith(context, brand.getImage(), holder.iv_brand_img);
        return convertView;
    }

    class ViewHolder {
        TextView tv_letter;
        ImageView iv_brand_img;
        TextView tv_brand_name;
    }
}

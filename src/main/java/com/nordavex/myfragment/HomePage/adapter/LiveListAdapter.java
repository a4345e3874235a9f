/*
 * Binds live-stream entries to list rows that show a cover image, a title and a participant count.
 * The adapter owns its own list, which addrest replaces before refreshing the view. getView reuses
 * row views through a holder stored in each view's tag, so the child views are looked up once per
 * inflated row, not on every bind.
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
import com.nordavex.myfragment.HomePage.bean.LiveBean;
import com.nordavex.myfragment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表: 封面, 标题, 参与人数.
 */
public class LiveListAdapter extends BaseAdapter {
    /**
     * Starts empty, so the list shows no rows until the first addrest call.
     */
    private List<LiveBean.DataBean.ListBean> list;
    Context context;

    public LiveListAdapter(Context context) {
        list = new ArrayList<>();
        this.context = context;
    }

    //添加方法
    public void addrest(List<LiveBean.DataBean.ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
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
        // Position doubles as the id, so ids do not stay with an entry once addrest replaces the
        // data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.page_live_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_toppic = convertView.findViewById(R.id.iv_toppic);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_online = convertView.findViewById(R.id.tv_online);
            convertView.setTag(viewHolder);
        } else {
            // Rows handed back for reuse carry the ViewHolder set in the branch above, so no
            // lookups are repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LiveBean.DataBean.ListBean bean = list.get(position);
        viewHolder.tv_title.setText(bean.getTitle());
        // The count is shown with a fixed suffix, e.g. online "25" becomes "25人参与".
        viewHolder.tv_online.setText(bean.getOnline() + "人参与");
        MyApplication.LoadImgWith(context, bean.getToppic(), viewHolder.iv_toppic);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_toppic;
        TextView tv_title;
        TextView tv_online;
    }
}

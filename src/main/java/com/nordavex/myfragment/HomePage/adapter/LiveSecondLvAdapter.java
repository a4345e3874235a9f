/*
 * Backs a ListView of live-stream entries from a row list the adapter owns, plus a
 * participant-count string that is fixed when the adapter is built. The host replaces the rows
 * through addrest, which also asks the ListView to redraw. getView then inflates a new row view or
 * reuses a recycled one, keeping its child views in a ViewHolder attached as the view's tag. Row 0
 * gets a different marker icon and visibility setup from the later rows, and every row shows the
 * same participant text.
 */
package com.nordavex.myfragment.HomePage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.activity.LiveSecondActivity;
import com.nordavex.myfragment.HomePage.bean.LiveInfoBean;
import com.nordavex.myfragment.R;

import java.util.ArrayList;
import java.util.List;

public class LiveSecondLvAdapter extends BaseAdapter {
    /**
     * Created empty in the constructor and changed only by addrest, which copies the caller's
     * elements into it instead of keeping the caller's list.
     */
    List<LiveInfoBean.DataBean.ListBean> list;
    LiveSecondActivity context;
    /**
     * Shared by every row; for example "25" is shown as "25人参与".
     */
    String online;

    public LiveSecondLvAdapter(LiveSecondActivity context, String online) {
        list = new ArrayList<>();
        this.context = context;
        this.online = online;
    }

    /**
     * Clearing before addAll makes each call a full replacement rather than an append; a null
     * argument throws from addAll. Notifying afterwards makes the ListView query getCount and
     * getView again.
     */
    public void addrest(List<LiveInfoBean.DataBean.ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed here; getView reads rows straight from the list by position.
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
            // Inflation happens only when no recycled row is offered, so the findViewById lookups
            // below run once per row view, not once per bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.live_second_lv_item, null);
            viewHolder = new ViewHolder();


            viewHolder.image = convertView.findViewById(R.id.image);
            viewHolder.imageView02 = convertView.findViewById(R.id.imageView02);
            viewHolder.view01 = convertView.findViewById(R.id.view01);
            viewHolder.view02 = convertView.findViewById(R.id.view02);
            viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
            viewHolder.tv_createtime = convertView.findViewById(R.id.tv_createtime);
            viewHolder.tv_nline = convertView.findViewById(R.id.tv_nline);


            // The tag carries the holder, so a recycled convertView reaches its children without
            // new lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LiveInfoBean.DataBean.ListBean bean = list.get(position);
        // Row 0 hides view01, shows view02 and uses the mipmap icon; the other rows change only
        // the icon.
        if (position == 0) {
            viewHolder.view01.setVisibility(View.GONE);
            viewHolder.view02.setVisibility(View.VISIBLE);
            viewHolder.imageView02.setImageResource(R.mipmap.live_time3x);
            viewHolder.tv_nline.setText(online + "人参与");
            viewHolder.tv_content.setText(bean.getContent());
            viewHolder.tv_createtime.setText(bean.getCreatetime());
            MyApplication.LoadImgWith(context, bean.getImage(), viewHolder.image);
        } else {
            viewHolder.imageView02.setImageResource(R.drawable.image_blue_custom);
            viewHolder.tv_nline.setText(online + "人参与");
            viewHolder.tv_content.setText(bean.getContent());
            viewHolder.tv_createtime.setText(bean.getCreatetime());
            MyApplication.LoadImgWith(context, bean.getImage(), viewHolder.image);
        }

        viewHolder.tv_content.setText(bean.getContent());
        viewHolder.tv_createtime.setText(bean.getCreatetime());
        MyApplication.LoadImgWith(context, bean.getImage(), viewHolder.image);
        return convertView;
    }

    class ViewHolder {

        TextView tv_nline;
        TextView tv_content;
        TextView tv_createtime;

        ImageView image;
        ImageView imageView02;
        ImageView iv_tit;

        View view01;
        View view02;


    }

}

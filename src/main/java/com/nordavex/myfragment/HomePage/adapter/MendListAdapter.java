/*
 * Binds recommendation entries to rows with a category label, title, time, like count, view count
 * and image. Data enters only through addrest, which swaps the whole list and triggers a redraw.
 * getView maps each entry's type code to a label and hands the image URL to the application's
 * shared loader. Row views are reused through a holder kept in each view's tag.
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
import com.nordavex.myfragment.HomePage.bean.BaobeiBean;
import com.nordavex.myfragment.HomePage.bean.MendBean1;
import com.nordavex.myfragment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表: 每行显示类型(资讯/视频/直播/专题), 标题, 时间, 点赞数, 浏览数和图片.
 */
public class MendListAdapter extends BaseAdapter {
    /**
     * Backing data for every row; it is empty until addrest is first called.
     */
    private List<MendBean1.DataBean.ListBean> mlist;
    Context context;
    List<BaobeiBean> all_lists;

    public MendListAdapter(Context context, List<BaobeiBean> all_lists) {
        mlist = new ArrayList<>();
        this.context = context;
        this.all_lists = all_lists;
    }

    //添加方法
    public void addrest(List<MendBean1.DataBean.ListBean> list) {
        this.mlist.clear();
        this.mlist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate the row and look up its six child views only for a new row; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.page_message_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = convertView.findViewById(R.id.iv_image);
            viewHolder.tv_cir = convertView.findViewById(R.id.tv_cir);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_dateline = convertView.findViewById(R.id.tv_dateline);
            viewHolder.tv_goodnum = convertView.findViewById(R.id.tv_goodnum);
            viewHolder.tv_viewnum = convertView.findViewById(R.id.tv_viewnum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MendBean1.DataBean.ListBean bean = mlist.get(position);
        String type = bean.getType();
        // Maps the type code to a label: "1" gives 资讯, "2" gives 视频, "3" gives 直播. Any other
        // value, including null or "6", falls through to 专题, because calling equals on a literal
        // never throws.
        viewHolder.tv_cir.setText("1".equals(type) ? "资讯" : "2".equals(type) ? "视频" : "3".equals(type) ? "直播" : "专题");
        viewHolder.tv_title.setText(bean.getTitle());
        viewHolder.tv_dateline.setText(bean.getDateline());
        // goodnum and viewnum are Strings, so setText shows them as text; an int passed here would
        // be taken as a resource id.
        viewHolder.tv_goodnum.setText(bean.getGoodnum());
        viewHolder.tv_viewnum.setText(bean.getViewnum());
        MyApplication.LoadImgWith(context, bean.getImage(), viewHolder.iv_image);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_image;
        TextView tv_cir;
        TextView tv_title;
        TextView tv_dateline;
        TextView tv_goodnum;
        TextView tv_viewnum;
    }
}

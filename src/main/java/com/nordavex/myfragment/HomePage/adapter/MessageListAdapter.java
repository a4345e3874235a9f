/*
 * Feeds a ListView of message entries from a list the adapter owns; addrest replaces that list
 * wholesale and then asks the view to redraw. getView inflates the item layout only for new row
 * views and keeps the looked-up children in a ViewHolder attached as the view's tag. Each bind
 * fills in the date, title, like count and view count, then loads an image through
 * MyApplication.LoadImgWith. setItemHeight records a height and redraws only when the value
 * changes.
 */
package com.nordavex.myfragment.HomePage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.bean.BaobeiBean;
import com.nordavex.myfragment.HomePage.bean.MessBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.util.images.ImageCache;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    /**
     * Created empty in the constructor and changed only by addrest, so the null branch in getCount
     * is never reached through this class.
     */
    private List<MessBean.DataBean.ListBean> mlist;
    Context context;
    List<BaobeiBean> mes_lists;

    private ImageCache manager;
    private Bitmap myBitmap;


    int p;

    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    public MessageListAdapter(Context context, List<BaobeiBean> mes_lists) {
        mlist = new ArrayList<>();
        this.context = context;
        this.mes_lists = mes_lists;

        // The ImageCache is obtained through its getInstanse accessor using the given context.
        manager = ImageCache.getInstanse(context);

    }


    //添加方法
    public void addrest(List<MessBean.DataBean.ListBean> list) {
        // Clearing before addAll makes each call a full replacement; passing null throws from
        // addAll.
        this.mlist.clear();
        this.mlist.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView reads mlist directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        getItemViewType(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            // Runs only for a new row view, so the lookups that follow happen once per view rather
            // than on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.page_message_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_collect = convertView.findViewById(R.id.ll_collect);
            viewHolder.iv_image = convertView.findViewById(R.id.iv_image);
            viewHolder.iv_31 = convertView.findViewById(R.id.iv_31);
            viewHolder.iv_41 = convertView.findViewById(R.id.iv_41);
            viewHolder.tv_cir = convertView.findViewById(R.id.tv_cir);
            viewHolder.tv_dateline = convertView.findViewById(R.id.tv_dateline);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_goodnum = convertView.findViewById(R.id.tv_goodnum);
            viewHolder.tv_viewnum = convertView.findViewById(R.id.tv_viewnum);

            // Storing the holder as the tag lets the else branch recover the same children from a
            // recycled view.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MessBean.DataBean.ListBean bean = mlist.get(position);
        viewHolder.tv_dateline.setText(bean.getDateline());
        viewHolder.tv_title.setText(bean.getTitle());
        viewHolder.tv_goodnum.setText(bean.getGoodnum());
        viewHolder.tv_viewnum.setText(bean.getViewnum());
        // The like icon is set on every bind, so a recycled row always starts from the gray image.
        viewHolder.iv_31.setImageResource(R.mipmap.like_gray3x);

        // The image is requested on every bind, so a recycled row is given the current entry's
        // image rather than keeping its old one.
        MyApplication.LoadImgWith(context, bean.getImage(), viewHolder.iv_image);

        return convertView;
    }

    class ViewHolder {
        TextView tv_dateline;


        TextView tv_title;
        TextView tv_cir;


        ImageView iv_image;
        LinearLayout ll_collect;
        TextView tv_desc;
        ImageView iv_31;
        ImageView iv_41;
        TextView tv_goodnum;

        TextView tv_viewnum;
    }


    class viewHolder2 {
        LinearLayout ll_gao3;
        LinearLayout ll_gao;
        LinearLayout ll_zixun;

        TextView tv_title2, tv_title5;
        ImageView iv_img3, iv_img1, iv_img2, iv_img4, iv_img5;

    }

    /**
     * Starts at 0 and is changed only by setItemHeight.
     */
    private int mItemHeight = 0;

    public void setItemHeight(int height) {
        // An unchanged height returns early with no redraw; for example, calling
        // setItemHeight(120) twice notifies the ListView only once.
        if (height == mItemHeight) {
            return;
        }
        mItemHeight = height;
        notifyDataSetChanged();
    }

}

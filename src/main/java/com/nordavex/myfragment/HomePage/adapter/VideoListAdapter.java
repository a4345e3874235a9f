/*
 * Feeds a ListView of video entries from a list the adapter owns; addrest replaces that list and
 * triggers a redraw. getView inflates page_video_listview_item only for new row views and caches
 * the children it looks up in a ViewHolder stored as the view's tag. Each bind then shows the
 * author, like count, a play-count text and a cover image loaded through
 * MyApplication.LoadImgWith.
 */
package com.nordavex.myfragment.HomePage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.bean.BaobeiBean;
import com.nordavex.myfragment.HomePage.bean.VideoBean;
import com.nordavex.myfragment.HomePage.utils.UniversalMediaController;
import com.nordavex.myfragment.HomePage.utils.UniversalVideoView;
import com.nordavex.myfragment.R;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    private List<VideoBean.VDataBean.VListBean> vlist;
    Context context;
    List<BaobeiBean> vid_lists;
    private ViewHolder viewHolder;


    int p;

    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    public VideoListAdapter(Context context, List<BaobeiBean> vid_lists) {
        // Created empty here and changed only by addrest, so getCount never meets a null list
        // through this class.
        vlist = new ArrayList<>();
        this.context = context;
        this.vid_lists = vid_lists;
    }

    //添加方法
    public void addrest(List<VideoBean.VDataBean.VListBean> list) {
        // Clearing before addAll makes each call a full replacement; passing null throws from
        // addAll.
        this.vlist.clear();
        this.vlist.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return vlist == null ? 0 : vlist.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView reads vlist directly by position.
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
            // Inflation and the lookups below run only for a new row view; a recycled view gets
            // its holder back from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.page_video_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = convertView.findViewById(R.id.iv_image);
            viewHolder.iv_3 = convertView.findViewById(R.id.iv_3);
            viewHolder.iv_4 = convertView.findViewById(R.id.iv_4);
            viewHolder.tv_cir = convertView.findViewById(R.id.tv_cir);
            viewHolder.tv_author = convertView.findViewById(R.id.tv_author);
            viewHolder.tv_goodnum = convertView.findViewById(R.id.tv_goodnum);
            viewHolder.tv_viewnum = convertView.findViewById(R.id.tv_viewnum);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        VideoBean.VDataBean.VListBean bean = vlist.get(position);
        viewHolder.tv_author.setText(bean.getAuthor());
        viewHolder.tv_goodnum.setText(bean.getGoodnum());
        // The view count gets a fixed suffix; for example a viewnum of "120" is shown as "120次播放".
        viewHolder.tv_viewnum.setText(bean.getViewnum() + "次播放");


        // The cover image is requested on every bind, so a recycled row shows the current entry's
        // image.
        MyApplication.LoadImgWith(context, bean.getImage(), viewHolder.iv_image);
        return convertView;
    }


    /**
     * getView looks up only iv_image, iv_3, iv_4, tv_cir, tv_author, tv_goodnum and tv_viewnum;
     * the video, controller, button and other fields stay null unless assigned elsewhere.
     */
    class ViewHolder {
        TextView tv_dateline;
        ImageView iv_adapter_push_clear;
        ImageView iv_adapter_push;
        TextView tv_title;
        TextView tv_desc;
        TextView tv_cir;
        FrameLayout video_layout;
        ImageView iv_image;
        TextView tv_author;

        TextView tv_goodnum;
        TextView tv_viewnum;

        UniversalVideoView videoView;
        UniversalMediaController media_controller;
        Button start;
        ImageView iv_3;
        ImageView iv_4;
    }


    class viewHolder2 {
        LinearLayout ll_gao3;
        LinearLayout ll_gao;
        LinearLayout ll_zixun;

        TextView tv_title2, tv_title5;
        ImageView iv_img3, iv_img1, iv_img2, iv_img4, iv_img5;

    }

}

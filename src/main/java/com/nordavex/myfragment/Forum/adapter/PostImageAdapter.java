/*
 * Supplies an AdapterView with the post's chosen images, at most four, plus a trailing picker cell
 * while fewer than four are held. addrest copies a new list in and triggers a redraw. getView then
 * uses the position and the list size to draw either the picker icon or an image loaded through
 * MyApplication.LoadImgWith, and attaches click listeners that remember that position.
 */
package com.nordavex.myfragment.Forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.Forum.activity.ForumPostActivity;
import com.nordavex.myfragment.Load_image.ImageUrl;
import com.nordavex.myfragment.R;

import java.util.ArrayList;

public class PostImageAdapter extends BaseAdapter {

    /**
     * Serves as the Context for inflating cells and for loading images.
     */
    ForumPostActivity context;

    ArrayList<ImageUrl> imagelsit = new ArrayList<ImageUrl>();

    public PostImageAdapter(ForumPostActivity context) {
        this.context = context;
    }

    /**
     * Clears before adding, so the adapter keeps its own copy; later changes to the caller's list
     * are not seen until addrest is called again.
     */
    public void addrest(ArrayList<ImageUrl> imagelsit) {
        this.imagelsit.clear();
        this.imagelsit.addAll(imagelsit);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Size 0 gives 1 picker cell, size 3 gives 4 cells (3 images plus the picker), and size 4
        // or more is capped at 4 image cells with no picker.
        return imagelsit.size() < 4 ? imagelsit.size() + 1 : 4;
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
        // A new row inflates its views and looks up the two image views once; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_push, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_adapter_push = (ImageView) convertView.findViewById(R.id.iv_adapter_push);
            viewHolder.iv_adapter_push_clear = (ImageView) convertView.findViewById(R.id.iv_adapter_push_clear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The picker cell sits just after the last image and exists only while fewer than four
        // images are held.
        if (position == imagelsit.size() && imagelsit.size() < 4) {
            viewHolder.iv_adapter_push.setImageResource(R.drawable.ic_tupian);
            viewHolder.iv_adapter_push_clear.setVisibility(View.GONE);
        } else if (position < imagelsit.size()) {
            viewHolder.iv_adapter_push_clear.setVisibility(View.VISIBLE);
            MyApplication.LoadImgWith(context, imagelsit.get(position).getImageurl(), viewHolder.iv_adapter_push);
        }

        // Listeners are replaced on every bind because a recycled view may now stand at a
        // different position.
        viewHolder.iv_adapter_push.setOnClickListener(new MyOnClickListener(position, viewHolder));
        viewHolder.iv_adapter_push_clear.setOnClickListener(new MyOnClickListener(position,viewHolder));

        return convertView;
    }

    class MyOnClickListener implements View.OnClickListener {

        int position;
        ViewHolder viewHolder;

        public MyOnClickListener(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.iv_adapter_push:
                    if (position == imagelsit.size() && imagelsit.size() < 4) {

                    } else if (position < imagelsit.size()) {

                    }
                    break;
            }
        }
    }

    class ViewHolder {
        ImageView iv_adapter_push;
        ImageView iv_adapter_push_clear;
    }


}

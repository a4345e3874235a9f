/*
 * Lists the child forums of one parent. Each row is a fid string from sonList, and getView scans
 * forumlist for the bean with that fid to fill in its name and today's post count. Clicking a
 * matched row opens ForumTopicLvActivity with the parent id cfid, the child fid, the shown name
 * and saltkey as extras. cfid and saltkey are fixed at construction and shared by every row.
 */
package com.nordavex.myfragment.Forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordavex.myfragment.Forum.activity.ForumTopicLvActivity;
import com.nordavex.myfragment.Forum.bean.ForumindexBean;
import com.nordavex.myfragment.R;

import java.util.ArrayList;
import java.util.List;

public class SonLvAdapter extends BaseAdapter {
    Context context;
    List<ForumindexBean.VariablesBean.ForumlistBean> forumlist = new ArrayList<>();
    List<String> sonList = new ArrayList<>();
    String s, son;
    String cfid,saltkey;
    public SonLvAdapter(Context context, List<String> sonList, List<ForumindexBean.VariablesBean.ForumlistBean> forumlist,
                        String cfid,String saltkey) {
        this.context = context;
        this.forumlist = forumlist;
        this.sonList = sonList;
        this.cfid = cfid;
        this.saltkey=saltkey;
    }

    @Override
    public int getCount() {
        return sonList == null ? 0 : sonList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's fid string, while getItemId simply returns the position.
        return sonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.son_plates_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_todayposts = (TextView) convertView.findViewById(R.id.tv_todayposts);
            viewHolder.tv_name2 = (TextView) convertView.findViewById(R.id.tv_name2);
            viewHolder.ll_son = (LinearLayout) convertView.findViewById(R.id.ll_son);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The whole forumlist is scanned for each row, so the cost of binding grows with the size
        // of that list. If several beans share the fid, each match overwrites the texts and the
        // listener, so the last match wins.
        son = sonList.get(position);
        for (ForumindexBean.VariablesBean.ForumlistBean fo : forumlist) {


            if (son.equals(fo.getFid())) {
                viewHolder.tv_todayposts.setText(fo.getTodayposts());
                viewHolder.tv_name2.setText(fo.getName());
                final ViewHolder finalViewHolder = viewHolder;
                // The listener captures the matched bean, so the fid it sends is the one bound
                // here. The title extra is read from tv_name2 when the click happens rather than
                // copied now.
                viewHolder.ll_son.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ForumTopicLvActivity.class);
                        intent.putExtra("cfid", cfid);
                        intent.putExtra("fid", fo.getFid());
                        intent.putExtra("tit", finalViewHolder.tv_name2.getText());
                        intent.putExtra("saltkey",saltkey);
                        context.startActivity(intent);
                    }
                });
            }


        }

        return convertView;
    }

    public static class ViewHolder {
        TextView tv_todayposts, tv_name2;
        ImageView iv_replies;
        LinearLayout ll_son;
    }




}

/*
 * Lists child forums by fid. Each fid from sonList is resolved to a bean in forumlist for its name
 * and today's post count, and clicking a matched row opens ForumTopicLvActivity with cfid, the
 * child fid and the shown name as extras. The row count follows sonList alone. Rows are recycled
 * through a holder kept in the view's tag, and cfid is fixed at construction for every row.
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

import java.util.List;

/**
 * Each row is one fid from sonList, looked up in forumlist. It works the same way as
 * SonLvAdapter, but no saltkey is passed on.
 */
public class SubSonLvAdapter extends BaseAdapter {
    Context context;
    List<ForumindexBean.VariablesBean.ForumlistBean> forumlist ;
    List<String> sonList ;
    String s, son;
    String cfid;

    public SubSonLvAdapter(Context context, List<String> sonList, List<ForumindexBean.VariablesBean.ForumlistBean> forumlist,
                           String cfid) {
        this.context = context;
        this.forumlist = forumlist;
        this.sonList = sonList;
        this.cfid = cfid;
    }

    @Override
    public int getCount() {
        // A null sonList gives zero rows, but forumlist is not checked here.
        return sonList == null ? 0 : sonList.size();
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
        // Lookups run once per inflated row, and reused rows take the holder from the tag.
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


        son = sonList.get(position);
        // bean is taken by position, so forumlist must have at least as many entries as sonList.
        // Otherwise get throws IndexOutOfBoundsException.
        final ForumindexBean.VariablesBean.ForumlistBean bean = forumlist.get(position);
        // Each row scans the full forumlist, and when fids are duplicated the last match sets the
        // texts and the listener.
        for (ForumindexBean.VariablesBean.ForumlistBean fo : forumlist) {


            if (son.equals(fo.getFid())) {
                viewHolder.tv_todayposts.setText(fo.getTodayposts());
                viewHolder.tv_name2.setText(fo.getName());
                final ViewHolder holder = viewHolder;
                // The click sends the fid of the bean captured here and reads the title from
                // tv_name2 at click time.
                viewHolder.ll_son.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ForumTopicLvActivity.class);
                        intent.putExtra("cfid", cfid);
                        intent.putExtra("fid", fo.getFid());
                        intent.putExtra("tit", holder.tv_name2.getText());
                        // The intent is started from the adapter's context, so that context must
                        // be able to launch activities.
                        context.startActivity(intent);
                    }
                });
            }

        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_todayposts, tv_name2;
        ImageView iv_replies;
        LinearLayout ll_son;
    }


}

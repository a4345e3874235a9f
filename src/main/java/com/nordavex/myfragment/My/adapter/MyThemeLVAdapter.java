/*
 * Fills list rows from the user's thread items, showing the subject, author plus time, reply count
 * and an attachment marker. Row views are recycled through a ViewHolder kept in each view's tag.
 * addrest swaps the contents of the held list in place and refreshes the list.
 */
package com.nordavex.myfragment.My.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavex.myfragment.My.bean.MythemeBean;
import com.nordavex.myfragment.R;

import java.util.List;

//我的主题
public class MyThemeLVAdapter extends BaseAdapter {
    private List<MythemeBean.VariablesBean.DataBean>
            datalist;
    Context context;
    private String dateline;

    public MyThemeLVAdapter(Context context, List<MythemeBean.VariablesBean.DataBean> datalist) {
        this.context = context;
        this.datalist = datalist;
    }

    //定义addrest方法，保存数据
    public void addrest(List<MythemeBean.VariablesBean.DataBean> datalist) {
        // The adapter keeps the very list passed to its constructor, so clear() also empties the
        // caller's list. Passing that same list back to addrest leaves it empty, because it is
        // cleared before addAll.
        this.datalist.clear();
        this.datalist.addAll(datalist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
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
        if (convertView==null) {
            // Inflating with a null parent means the row layout's root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_topic_lv_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            viewHolder.tv_dateline = (TextView) convertView.findViewById(R.id.tv_dateline);
            viewHolder.tv_attachment = (TextView) convertView.findViewById(R.id.tv_attachment);
            viewHolder.tv_replies = (TextView) convertView.findViewById(R.id.tv_replies);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //获取当前位置的主题数据
        MythemeBean.VariablesBean.DataBean dataBean = datalist.get(position);
        //去除时间中的 &nbsp
        dateline = dataBean.getDateline().replace("&nbsp;", " ");
        viewHolder.tv_subject.setText(dataBean.getSubject());
        viewHolder.tv_dateline.setText(dataBean.getAuthor()+"  " + dateline);
        viewHolder.tv_replies.setText(dataBean.getReplies());
        // Only an attachment value of "2" shows the marker. GONE must be set explicitly in the
        // other case, because a recycled row may still be VISIBLE from an earlier item.
        if (dataBean.getAttachment().equals("2")) {
            viewHolder.tv_attachment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_attachment.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_subject;
        ImageView iv_views;
        TextView tv_dateline;
        TextView tv_attachment;
        TextView tv_replies;
        ImageView iv_replies;
    }
}

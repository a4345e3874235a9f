/*
 * Shows search history strings, one per row. It reads the caller's list directly without copying
 * it, so the caller updates that list and then calls notifyDataSetChanged. Rows are reused through
 * a holder stored in the view's tag.
 */
package com.nordavex.myfragment.HomePage.db;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordavex.myfragment.R;

import java.util.List;

/**
 * 搜索历史列表. 直接使用传入的列表, 列表改变后调用 notifyDataSetChanged 即可.
 */
public class SearchRecordsAdapter extends BaseAdapter {
    private Context context;
    private List<String> searchRecordsList;

    /**
     * The list must be non-null, since getCount calls size on it.
     */
    public SearchRecordsAdapter(Context context, List<String> searchRecordsList) {
        this.context = context;
        this.searchRecordsList = searchRecordsList;
    }

    @Override
    public int getCount() {
        return searchRecordsList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchRecordsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_records_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_record = convertView.findViewById(R.id.tv_record);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each bind sets the text again, so a recycled row never keeps an older record's text.
        viewHolder.tv_record.setText(searchRecordsList.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_record;
    }
}

// Stand-in for ConvenientBanner's OnItemClickListener, which no registry serves: a click on the
// banner page showing data item `position`.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}

/*
 * Renders one banner page: createView makes a center-cropped ImageView and keeps it in a field,
 * and UpdateUI then loads the page's image URL into that same view.
 */
package com.nordavex.myfragment.HomePage.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮播图的一页: 一张网络图片 (ImageLoader 由调用者初始化).
 */
public class NetworkImageHolderView implements Holder<String> {
    /**
     * Set by createView; UpdateUI draws into it, so createView must run first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader.getInstance().displayImage(data, imageView);
    }
}

package com.nordavex.myfragment.util.images;

import android.content.Context;

/**
 * 图片缓存, 全局一个 (getInstanse).
 */
public class ImageCache {
    private static ImageCache instance;
    private Context context;

    private ImageCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageCache getInstanse(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }
}

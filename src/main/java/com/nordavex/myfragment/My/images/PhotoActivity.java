/*
 * Full-screen pager over the bitmaps in the shared static list, one ImageView per page. onCreate
 * binds the header and the ViewPager before the adapter is set, so initWidget must run before
 * setWidgetState. The adapter reads the list live, so the list is filled before launch and
 * changing its size while the pager shows it breaks the adapter's count.
 */
package com.nordavex.myfragment.My.images;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看已选图片：bitmap 中的图片逐页显示，从 int 附加值 ID 那一张开始
 */
public class PhotoActivity extends BaseActivity {

    /**
     * This list is static and shared: callers fill it before starting this screen. It outlives the
     * activity and keeps every bitmap referenced until someone clears it.
     */
    public static List<Bitmap> bitmap = new ArrayList<Bitmap>();
    private ViewPager vp_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("图片");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        vp_photo = (ViewPager) findViewById(R.id.vp_photo);
    }

    @Override
    public void setWidgetState() {
        vp_photo.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bitmap.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(PhotoActivity.this);
                iv.setImageBitmap(bitmap.get(position));
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Opens on the page given by the ID extra, or 0 when the extra is absent. ViewPager clamps
        // an index past the last page.
        vp_photo.setCurrentItem(getIntent().getIntExtra("ID", 0));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left_layout) {
            finish();
        }
    }
}

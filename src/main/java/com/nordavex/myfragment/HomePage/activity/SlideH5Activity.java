/*
 * Opens the url extra in a WebView with JavaScript enabled, on a screen with a back button and an
 * empty title. The Back key walks back through the WebView's history first, and only leaves the
 * activity when there is no earlier page.
 */
package com.nordavex.myfragment.HomePage.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;

/**
 * H5页面 (轮播, 推荐和收藏的专题, 搜索到的商城商品): 在 WebView 里打开参数 url.
 */
public class SlideH5Activity extends BaseActivity {
    private WebView wv_h5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_h5);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        wv_h5 = (WebView) findViewById(R.id.wv_h5);
        wv_h5.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links open inside this WebView instead of being handed
        // to an external browser.
        wv_h5.setWebViewClient(new WebViewClient());
    }

    @Override
    public void setWidgetState() {
        // The page is loaded only after initWidget has enabled JavaScript and set the client, so
        // the first page already gets both settings.
        wv_h5.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left_layout) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_h5.canGoBack()) {
            wv_h5.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

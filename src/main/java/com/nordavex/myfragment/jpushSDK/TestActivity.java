/*
 * Shows a pushed notification's title and alert text, taken from the launching intent's JPush
 * extras, in a custom layout with a fixed icon.
 */
package com.nordavex.myfragment.jpushSDK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.nordavex.myfragment.R;

public class TestActivity extends Activity {
    private TextView titles, texts;
    private ImageView icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_notitfication_layout);
        icon = (ImageView) findViewById(R.id.icon);
        titles = (TextView) findViewById(R.id.title);
        texts = (TextView) findViewById(R.id.text);

        Intent intent = getIntent();
        // Without extras, the title and text views keep their layout defaults, but the icon is
        // still set whenever an intent exists.
        if (null != intent) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The title comes from the notification-title extra and the body from the alert
                // extra; a missing key yields null.
                String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                titles.setText(title);
                texts.setText(content);
            }
            //needs to set imafiView resource
            icon.setImageResource(R.mipmap.ic_log);
        }
    }
}

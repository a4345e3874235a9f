// Stand-in for the AutoLayout library's AutoLayoutActivity, which no registry serves: that library
// only scales layouts to the screen, so here it is a plain AppCompatActivity.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}

/*
 * A FrameLayout holding one text button at its bottom-left that toggles play and pause on whatever
 * player is attached through setMediaPlayer. A click pauses a playing player or starts a stopped
 * one, then relabels the button from the player's new state. With no player attached, clicks do
 * nothing.
 */
package com.nordavex.myfragment.HomePage.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;

/**
 * 视频控制条: 一个 播放/暂停 按钮.
 */
public class UniversalMediaController extends FrameLayout implements View.OnClickListener {
    private MediaController.MediaPlayerControl player;
    private TextView tv_play;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        tv_play = new TextView(context);
        tv_play.setText("播放");
        tv_play.setTextColor(0xFFFFFFFF);
        tv_play.setPadding(24, 12, 24, 12);
        tv_play.setOnClickListener(this);
        addView(tv_play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
    }

    /** 显示当前状态: 播放中显示 暂停, 否则显示 播放 */
    public void updatePausePlay() {
        // A null player reads as not playing, so the label falls back to 播放.
        tv_play.setText(player != null && player.isPlaying() ? "暂停" : "播放");
    }

    @Override
    public void onClick(View v) {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePausePlay();
    }
}

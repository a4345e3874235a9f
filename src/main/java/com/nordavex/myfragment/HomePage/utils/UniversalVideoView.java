/*
 * A plain VideoView with an extra setMediaController overload. The overload registers this view,
 * as a MediaPlayerControl, with a UniversalMediaController, so that controller's button drives
 * playback.
 */
package com.nordavex.myfragment.HomePage.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频播放控件: 系统 VideoView, 由 UniversalMediaController 控制播放和暂停.
 */
public class UniversalVideoView extends VideoView {

    public UniversalVideoView(Context context) {
        super(context);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        controller.setMediaPlayer(this);
    }
}

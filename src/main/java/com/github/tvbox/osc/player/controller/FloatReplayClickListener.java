/*
 * Click handler for a floating controller: it asks the controller's listener to replay with false,
 * then hides the controls, in the same order as FloatCompleteClickListener.
 */
package com.github.tvbox.osc.player.controller;

import android.view.View;

public class FloatReplayClickListener implements View.OnClickListener {
    public final FloatVodController controller;

    public FloatReplayClickListener(FloatVodController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // 重新播放视频
        controller.listener.replay(false);
        // 隐藏播放器的控制栏
        controller.hideControls();
    }
}

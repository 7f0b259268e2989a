/*
 * Click handler that asks the VodController's listener to replay with true, then hides the
 * controls; VodReplayOffClickListener differs only in passing false.
 */
package com.github.tvbox.osc.player.controller;

import android.view.View;

public class VodReplayOnClickListener implements View.OnClickListener {
    public final VodController controller;

    public VodReplayOnClickListener(VodController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // 重新播放视频
        controller.listener.replay(true);
        controller.hideControls();
    }
}

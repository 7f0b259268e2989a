/*
 * Click handler that asks the VodController's listener to replay with false, then hides the
 * controls; VodReplayOnClickListener passes true instead.
 */
package com.github.tvbox.osc.player.controller;

import android.view.View;

public class VodReplayOffClickListener implements View.OnClickListener {
    public final VodController controller;

    public VodReplayOffClickListener(VodController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // 重新播放视频
        controller.listener.replay(false);
        controller.hideControls();
    }
}

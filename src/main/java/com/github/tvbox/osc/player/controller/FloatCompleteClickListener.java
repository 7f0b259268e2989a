/*
 * Click handler for a floating controller: each click calls playNext(false) on the controller's
 * listener, then hides that controller's controls.
 */
package com.github.tvbox.osc.player.controller;

import android.view.View;

public class FloatCompleteClickListener implements View.OnClickListener {
    public final FloatVodController controller;

    public FloatCompleteClickListener(FloatVodController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.listener.playNext(false);

        // 隐藏播放器的控制栏
        controller.hideControls();
    }
}

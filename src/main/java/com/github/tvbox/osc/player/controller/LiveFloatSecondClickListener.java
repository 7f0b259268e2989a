/*
 * Click handler for the live floating controller: when a listener is set, it is cast to
 * LivePlayControlListener and the click goes to its activity's onFloatSecondClick; with no
 * listener nothing happens.
 */
package com.github.tvbox.osc.player.controller;

import android.view.View;

import com.androidx.LivePlayControlListener;

public class LiveFloatSecondClickListener implements View.OnClickListener {
    public final LiveFloatController controller;

    public LiveFloatSecondClickListener(LiveFloatController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // 将点击事件转交给直播页面处理
        if (controller.listener != null) {
            ((LivePlayControlListener) controller.listener).activity.onFloatSecondClick();
        }
    }
}

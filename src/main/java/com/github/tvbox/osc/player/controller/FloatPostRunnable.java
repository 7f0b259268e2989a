/*
 * Runnable that, when run, posts the controller's uiRunnable to the controller's handler, so that
 * work runs on that handler's thread.
 */
package com.github.tvbox.osc.player.controller;

public class FloatPostRunnable implements Runnable {
    public final FloatVodController controller;

    public FloatPostRunnable(FloatVodController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // 通过handler投递任务
        controller.handler.post(controller.uiRunnable);
    }
}

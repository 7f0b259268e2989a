/*
 * Runnable that, each time it runs, hides the controls of the floating controller it was built
 * with.
 */
package com.github.tvbox.osc.player.controller;

public class FloatHideRunnable implements Runnable {
    public final FloatVodController controller;

    public FloatHideRunnable(FloatVodController controller) {
        this.controller = controller;  // 在构造函数中保存外部类引用
    }

    @Override
    public void run() {
        controller.hideControls();  // 隐藏控制栏
    }
}

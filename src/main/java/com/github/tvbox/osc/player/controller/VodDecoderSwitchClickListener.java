/*
 * Click handler that flips the decoder label stored in controller.playerConfig for the current
 * player type, then refreshes the config views, notifies the listener and replays. Focus returns
 * to defaultFocusView afterwards, even when the config update fails.
 */
package com.github.tvbox.osc.player.controller;

import android.view.View;

import org.json.JSONException;

public class VodDecoderSwitchClickListener implements View.OnClickListener {
    public final VodController controller;

    public VodDecoderSwitchClickListener(VodController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // 重置延迟隐藏控制栏的定时任务
        controller.handler.removeCallbacks(controller.hideRunnable);
        controller.handler.postDelayed(controller.hideRunnable, controller.hideDelay);
        try {
            // pl为播放器类型，2对应exo，其余对应ijk
            int playerType = controller.playerConfig.getInt("pl");
            String currentDecoder = playerType == 2 ? "exo" : "ijk";

            // 在硬解码和软解码之间切换，并保存当前状态
            String hardwareDecoder = "硬解码";
            String softwareDecoder = "软解码";
            String newDecoder;
            // Only an exact match of the hardware label switches to software; any other stored
            // value, including an unexpected one, becomes the hardware label.
            if (hardwareDecoder.equals(controller.playerConfig.getString(currentDecoder))) {
                newDecoder = softwareDecoder;
            } else {
                newDecoder = hardwareDecoder;
            }
            controller.playerConfig.put(currentDecoder, newDecoder);

            // 更新界面上视频倍速、解码等按钮显示文字
            controller.updatePlayerConfigView();

            // 通知播放配置已变更
            controller.listener.updatePlayerConfig();

            // 重新播放视频
            controller.listener.replay(false);

        } catch (JSONException e) {
            // getInt and getString throw when a key is missing, for example when there is no pl
            // entry; the view refresh, notification and replay are then skipped, but focus is
            // still moved below.
            e.printStackTrace();
        }

        // 将焦点移到默认控件上
        controller.defaultFocusView.requestFocus();
        controller.defaultFocusView.requestFocusFromTouch();
    }
}

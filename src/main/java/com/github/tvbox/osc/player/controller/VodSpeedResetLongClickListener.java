/*
 * Long-click handler that resets playback speed: it stores 1.0 under sp in playerConfig, refreshes
 * the config views, notifies the listener and sets the player speed to 1.
 */
package com.github.tvbox.osc.player.controller;

import android.view.View;

import org.json.JSONException;

public class VodSpeedResetLongClickListener implements View.OnLongClickListener {
    public final VodController controller;

    public VodSpeedResetLongClickListener(VodController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            // sp参数用于存储播放速度
            controller.playerConfig.put("sp", 1.0);
            // 更新界面上视频倍速、解码等按钮显示文字
            controller.updatePlayerConfigView();

            // 通知播放配置已变更
            controller.listener.updatePlayerConfig();

            // 将播放速度恢复为1倍速
            controller.controlWrapper.playerControl.setSpeed(1f);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press, so Android does not also fire the view's click
        // handler.
        return true;
    }
}

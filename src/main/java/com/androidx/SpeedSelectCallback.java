/*
 * Applies a chosen speed to the VOD controller. It records the speed under "sp" in the player
 * config JSON and refreshes the config view. It then sets the player speed as a float and returns
 * focus to the stored view; a JSON error is printed and the remaining steps still run.
 */
package com.androidx;

import android.view.View;

import com.github.tvbox.osc.player.controller.VodController;
import com.github.tvbox.osc.player.controller.VodSpeedDialogClickListener;

import org.json.JSONException;

public class SpeedSelectCallback {
    private final VodSpeedDialogClickListener listener;
    private final View view;

    public SpeedSelectCallback(VodSpeedDialogClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    public void click(Double speed) {
        VodController controller = listener.controller;
        try {
            controller.playerConfig.put("sp", speed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        controller.updatePlayerConfigView();
        controller.controlWrapper.playerControl.setSpeed(speed.floatValue());
        view.requestFocus();
    }
}

/*
 * Pairs a player with its controller so controller code can reach the player; getDuration forwards
 * to the player.
 */
package com.github.tvbox.osc.player.controller;

import com.github.tvbox.osc.player.VideoPlayer;

public class ControlWrapper {
    public final VideoPlayer playerControl;
    public final BaseController controllerControl;

    public ControlWrapper(VideoPlayer playerControl, BaseController controllerControl) {
        this.playerControl = playerControl;
        this.controllerControl = controllerControl;
    }

    public long getDuration() {
        return playerControl.getDuration();
    }
}

/*
 * MediaPlayer that remembers its playback speed and attaches itself as the display when a surface
 * is created. setSpeed stores the value before applying it through PlaybackParams, so getSpeed
 * reports the last requested speed even if applying it throws. Surface changes and destruction are
 * left unhandled.
 */
package com.github.tvbox.osc.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.SurfaceHolder;

public class VideoPlayer extends MediaPlayer implements SurfaceHolder.Callback {
    private float speed = 1.0f;

    public void setSpeed(float speed) {
        this.speed = speed;
        setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

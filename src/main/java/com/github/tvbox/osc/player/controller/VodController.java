/*
 * Full-screen controller built from the vod_controller layout. It shows the speed and decoder
 * labels from playerConfig and routes the speed, decoder, replay, refresh, reset and stop buttons
 * to listener objects given this controller. Progress is refreshed by a runnable on the
 * main-thread handler that posts itself again each second, and fade-out uses the same handler.
 * playerConfig must be assigned before updatePlayerConfigView runs.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import xbysc.qkl.R;

public class VodController extends BaseController {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public JSONObject playerConfig;
    public View defaultFocusView;
    private final TextView speedView;
    private final TextView decoderView;
    /**
     * After each update this posts itself 1000 ms later, so it keeps running until stopProgress
     * removes it; the early return inside updateProgress does not end the loop.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, 1000);
        }
    };

    public VodController(Context context) {
        super(context, R.layout.vod_controller);
        speedView = findViewById(R.id.speed);
        decoderView = findViewById(R.id.decoder);
        defaultFocusView = speedView;
        seekBar.setOnSeekBarChangeListener(new VodSeekBarListener(this));
        speedView.setOnClickListener(new VodSpeedDialogClickListener(this));
        speedView.setOnLongClickListener(new VodSpeedResetLongClickListener(this));
        decoderView.setOnClickListener(new VodDecoderSwitchClickListener(this));
        findViewById(R.id.replay).setOnClickListener(new VodReplayOnClickListener(this));
        findViewById(R.id.refresh).setOnClickListener(new VodReplayOffClickListener(this));
        findViewById(R.id.reset).setOnClickListener(new VodResetClickListener(this));
        findViewById(R.id.stop).setOnClickListener(new VodStopClickListener(this));
    }

    public void updatePlayerConfigView() {
        // A missing "sp" falls back to 1.0; double concatenation gives labels such as "x1.0" or
        // "x2.0".
        speedView.setText("x" + playerConfig.optDouble("sp", 1.0));
        // The key chosen is "exo" when "pl" is 2 and "ijk" otherwise, including when "pl" is
        // absent (optInt gives 0); the label is that key's string value, or empty if the key is
        // missing.
        decoderView.setText(playerConfig.optString(playerConfig.optInt("pl") == 2 ? "exo" : "ijk"));
    }

    @Override
    public void startProgress() {
        // Removing first means a second call does not start a second loop refreshing twice as
        // often.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    @Override
    public void stopProgress() {
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void startFadeOut() {
        // Removing first restarts the countdown rather than queuing another hide.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, hideDelay);
    }

    @Override
    public void stopFadeOut() {
        handler.removeCallbacks(hideRunnable);
    }
}

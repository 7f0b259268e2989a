/*
 * Controller for the small-window mode, built from the float_controller layout, with the seek bar,
 * next and replay buttons wired to listener objects that receive this controller. Progress is
 * driven by a java.util.Timer that fires at once and then every 1000 ms, running a
 * FloatPostRunnable on the timer thread. Fade-out uses hideHandler on the main looper with the
 * hideRunnable set in the constructor.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

import xbysc.qkl.R;

public class FloatVodController extends BaseController {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler hideHandler = new Handler(Looper.getMainLooper());
    public final Runnable uiRunnable = this::updateProgress;
    private Timer timer;

    public FloatVodController(Context context) {
        super(context, R.layout.float_controller);
        hideRunnable = new FloatHideRunnable(this);
        seekBar.setOnSeekBarChangeListener(new FloatSeekBarListener(this));
        findViewById(R.id.next).setOnClickListener(new FloatCompleteClickListener(this));
        findViewById(R.id.replay).setOnClickListener(new FloatReplayClickListener(this));
    }

    @Override
    public void startProgress() {
        // Cancelling any earlier timer first keeps repeated calls from leaving several timers
        // ticking at once.
        stopProgress();
        FloatPostRunnable post = new FloatPostRunnable(this);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                post.run();
            }
        }, 0, 1000);
    }

    @Override
    public void stopProgress() {
        // A cancelled Timer cannot be scheduled again, which is why startProgress builds a new one
        // each time.
        if (timer != null) timer.cancel();
    }

    @Override
    public void startFadeOut() {
        // Removing before posting restarts the countdown on repeated taps instead of stacking
        // several hides.
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, hideDelay);
    }

    @Override
    public void stopFadeOut() {
        hideHandler.removeCallbacks(hideRunnable);
    }
}

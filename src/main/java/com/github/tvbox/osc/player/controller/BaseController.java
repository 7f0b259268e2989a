/*
 * Abstract base for the playback control overlays: it inflates the given layout into itself, finds
 * the seek bar and time labels, and on a tap shows the controls panel and starts the subclass's
 * auto-hide countdown. Subclasses decide how progress refresh and fade-out are scheduled.
 * updateProgress reads the player through controlWrapper, so the host must set controlWrapper
 * before progress starts. ControlListener is the set of callbacks the hosting activity implements
 * to act on control actions.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.androidx.TimeFormatter;

import xbysc.qkl.R;

public abstract class BaseController extends FrameLayout {
    public ControlListener listener;
    public ControlWrapper controlWrapper;
    public TextView seekTimeView;
    public TextView currentTimeView;
    /**
     * While true, updateProgress leaves the bar and time label alone, so polling does not fight a
     * drag in progress.
     */
    public boolean isSeeking;
    /**
     * Subclasses may replace this, and startFadeOut posts whichever runnable is current when it is
     * called.
     */
    public Runnable hideRunnable = this::hideControls;
    /**
     * In milliseconds.
     */
    public int hideDelay = 5000;
    protected final SeekBar seekBar;

    public BaseController(Context context, int layoutId) {
        super(context);
        inflate(context, layoutId, this);
        seekBar = findViewById(R.id.seekBar);
        seekTimeView = findViewById(R.id.seekTime);
        currentTimeView = findViewById(R.id.currentTime);
        setOnClickListener(view -> {
            findViewById(R.id.controls).setVisibility(VISIBLE);
            startFadeOut();
        });
    }

    public void hideControls() {
        findViewById(R.id.controls).setVisibility(GONE);
    }

    protected void updateProgress() {
        if (isSeeking || !controlWrapper.playerControl.isPlaying()) return;
        int position = controlWrapper.playerControl.getCurrentPosition();
        // The max is reset on every tick from the player's duration, narrowed to int milliseconds,
        // so it follows a newly loaded source; a 600000 ms source gives a bar from 0 to 600000.
        seekBar.setMax((int) controlWrapper.getDuration());
        seekBar.setProgress(position);
        // A position of 300000 ms shows as 05:00.
        currentTimeView.setText(TimeFormatter.format(position));
    }

    public abstract void startProgress();

    public abstract void stopProgress();

    public abstract void startFadeOut();

    public abstract void stopFadeOut();

    public interface ControlListener {
        void updatePlayerConfig();

        void replay(boolean replay);

        void reset();

        void stop(boolean finish);

        void playNext(boolean inProgress);
    }
}

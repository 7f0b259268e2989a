/*
 * Plays a live stream whose URL comes from the "url" intent extra, with a LiveFloatController
 * overlay whose listener routes its buttons back here. Playback starts as soon as asynchronous
 * preparation completes; the second button toggles pause and play, back finishes the activity, and
 * the player is released on destroy.
 */
package com.github.tvbox.osc.ui.activity;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.androidx.LivePlayControlListener;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.player.VideoPlayer;
import com.github.tvbox.osc.player.controller.LiveFloatController;

import java.io.IOException;

import xbysc.qkl.R;

public class LivePlayActivity extends BaseActivity {
    final VideoPlayer player = new VideoPlayer();

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public void init() {
        LiveFloatController controller = new LiveFloatController(this);
        controller.listener = new LivePlayControlListener(this);
        ((FrameLayout) findViewById(R.id.root)).addView(controller);
        ((SurfaceView) findViewById(R.id.surface)).getHolder().addCallback(player);
        // The player was registered above for SurfaceHolder callbacks, so it can attach to the
        // surface; here it starts as soon as prepareAsync completes.
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(getIntent().getStringExtra("url"));
            player.prepareAsync();
        } catch (IOException e) {
            // A failed setDataSource is only logged, leaving the screen without playback.
            e.printStackTrace();
        }
    }

    public void onFloatBackClick() {
        finish();
    }

    public void onFloatSecondClick() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the native player does not outlive the activity.
        player.release();
        super.onDestroy();
    }
}

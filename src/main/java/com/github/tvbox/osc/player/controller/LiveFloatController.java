/*
 * Overlay for live playback that inflates live_float_controller and wires its back and second
 * buttons to listener objects given this controller; listener is an untyped slot the activity
 * fills.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.widget.FrameLayout;

import xbysc.qkl.R;

public class LiveFloatController extends FrameLayout {
    public Object listener;

    public LiveFloatController(Context context) {
        super(context);
        inflate(context, R.layout.live_float_controller, this);
        findViewById(R.id.back).setOnClickListener(new LiveFloatBackClickListener(this));
        findViewById(R.id.second).setOnClickListener(new LiveFloatSecondClickListener(this));
    }
}

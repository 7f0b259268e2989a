/*
 * Only holds the live play activity it was created with.
 */
package com.androidx;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public class LivePlayControlListener {
    public final LivePlayActivity activity;

    public LivePlayControlListener(LivePlayActivity activity) {
        this.activity = activity;
    }
}

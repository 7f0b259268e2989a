/*
 * Click handler that calls stop(false) on the VodController's listener, then hides the controls.
 */
package com.github.tvbox.osc.player.controller;

import android.view.View;

public class VodStopClickListener implements View.OnClickListener {
    public final VodController controller;

    public VodStopClickListener(VodController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.listener.stop(false);
        controller.hideControls();
    }
}

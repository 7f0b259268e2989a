/*
 * Click handler that calls reset on the VodController's listener and then hides the controller's
 * controls.
 */
package com.github.tvbox.osc.player.controller;

import android.view.View;

public class VodResetClickListener implements View.OnClickListener {
    public final VodController controller;

    public VodResetClickListener(VodController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.listener.reset();
        controller.hideControls();
    }
}

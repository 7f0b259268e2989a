/*
 * Dismiss listener that, when its dialog closes, tells the VodController's listener that the
 * player config changed; if no listener is set, it does nothing.
 */
package com.github.tvbox.osc.player.controller;

import android.content.DialogInterface;

public class VodDismissListener implements DialogInterface.OnDismissListener {
    public final VodController controller;

    public VodDismissListener(VodController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (controller.listener != null) {
            controller.listener.updatePlayerConfig();
        }
    }
}

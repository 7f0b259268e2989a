/*
 * Click handler that opens a speed picker over the top activity. It reads the current speed from
 * the playerConfig key sp. It fills a SelectDialog with SpeedOptions.speeds through
 * SpeedDialogItemListener and SpeedSelectCallback, and preselects the current speed. When the
 * dialog closes, VodDismissListener tells the controller's listener that the config changed.
 */
package com.github.tvbox.osc.player.controller;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.androidx.SelectDialog;
import com.androidx.SpeedDialogDiff;
import com.androidx.SpeedDialogItemListener;
import com.androidx.SpeedOptions;
import com.androidx.SpeedSelectCallback;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

import xbysc.qkl.R;

public class VodSpeedDialogClickListener implements View.OnClickListener {
    public final VodController controller;

    public VodSpeedDialogClickListener(VodController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // A missing sp entry falls back to 1.0.
        double speed = controller.playerConfig.optDouble("sp", 1.0);
        Activity activity = ActivityUtils.getTopActivity();
        SpeedSelectCallback callback = new SpeedSelectCallback(this, view);
        SelectDialog dialog = new SelectDialog<>(activity, true);
        ((TextView) dialog.findViewById(R.id.title)).setText("请选择快进倍数");
        SpeedDialogItemListener itemListener = new SpeedDialogItemListener(dialog, callback);
        SpeedDialogDiff diff = new SpeedDialogDiff();
        List<Double> speeds = SpeedOptions.speeds;
        // 以当前倍速作为默认选中项
        dialog.setAdapter(itemListener, diff, speeds, speeds.indexOf(speed));
        dialog.setOnDismissListener(new VodDismissListener(controller));
        dialog.show();
    }
}

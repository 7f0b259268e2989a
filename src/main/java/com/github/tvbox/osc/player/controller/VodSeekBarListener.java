/*
 * Seek bar listener for the VodController. It follows the same flow as FloatSeekBarListener but
 * runs the hide timer on controller.handler. Drags restart the hide timer and preview the target
 * time. Touch start sets isSeeking and pauses progress refresh and fade-out. Release seeks to
 * duration * progress / max and clears isSeeking.
 */
package com.github.tvbox.osc.player.controller;

import android.widget.SeekBar;

import com.androidx.TimeFormatter;

public class VodSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VodController controller;

    public VodSeekBarListener(VodController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code rather than by touch are ignored, so only user drags affect the
        // timer and the time text.
        if (!fromUser) {
            return;
        }
        // 重置延迟隐藏控制栏的定时任务
        controller.handler.removeCallbacks(controller.hideRunnable);
        controller.handler.postDelayed(controller.hideRunnable, controller.hideDelay);

        // 根据SeekBar的进度计算出对应的视频播放位置，并更新播放时间
        long duration = controller.controlWrapper.getDuration();
        // With duration 3600000, progress 500 and max 1000, the preview shows the time for
        // 1800000.
        int newPosition = (int) (duration * progress / seekBar.getMax());
        String time = TimeFormatter.format(newPosition);
        if (controller.seekTimeView != null) {
            controller.seekTimeView.setText(time);
        }

        // 大窗播放时间
        controller.currentTimeView.setText(time);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 标记正在拖动进度条，并暂停进度刷新和控制栏的自动隐藏
        controller.isSeeking = true;
        controller.controlWrapper.controllerControl.stopProgress();
        controller.controlWrapper.controllerControl.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 重置延迟隐藏控制栏的定时任务
        controller.handler.removeCallbacks(controller.hideRunnable);
        controller.handler.postDelayed(controller.hideRunnable, controller.hideDelay);

        // 根据当前滑块的位置，计算出对应的播放位置
        long duration = controller.controlWrapper.getDuration();
        int progress = seekBar.getProgress();
        long newPosition = duration * progress / seekBar.getMax();
        // 跳转到新的播放位置
        controller.controlWrapper.playerControl.seekTo((int) newPosition);
        // 结束拖动，恢复进度刷新
        controller.isSeeking = false;
        // Only progress refresh is resumed here; the floating version also calls startFadeOut at
        // this point.
        controller.controlWrapper.controllerControl.startProgress();
    }
}

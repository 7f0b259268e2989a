/*
 * Seek bar listener that turns a drag on the floating controller's bar into a seek. While the user
 * drags, it restarts the hide timer on hideHandler and previews the target time. Touch start sets
 * isSeeking and pauses progress refresh and fade-out. Release seeks to duration * progress / max,
 * clears isSeeking and resumes both.
 */
package com.github.tvbox.osc.player.controller;

import android.widget.SeekBar;

import com.androidx.TimeFormatter;

public class FloatSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FloatVodController controller;

    public FloatSeekBarListener(FloatVodController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code rather than by touch arrive with fromUser false and are ignored, so
        // the timer and time text stay as they are.
        if (!fromUser) {
            return;
        }
        // 重置延迟隐藏控制栏的定时任务
        controller.hideHandler.removeCallbacks(controller.hideRunnable);
        controller.hideHandler.postDelayed(controller.hideRunnable, controller.hideDelay);

        // 根据SeekBar的进度计算出对应的视频播放位置，并更新播放时间
        long duration = controller.controlWrapper.getDuration();
        // duration is a long, so the product is computed in long before the division; for example,
        // duration 600000, progress 250 and max 1000 gives 150000.
        int newPosition = (int) (duration * progress / seekBar.getMax());
        String time = TimeFormatter.format(newPosition);
        // seekTimeView may be null, while currentTimeView is used without a check.
        if (controller.seekTimeView != null) {
            controller.seekTimeView.setText(time);
        }

        // 小窗播放时间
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
        controller.hideHandler.removeCallbacks(controller.hideRunnable);
        controller.hideHandler.postDelayed(controller.hideRunnable, controller.hideDelay);

        // 根据当前滑块的位置，计算出对应的播放位置
        long duration = controller.controlWrapper.getDuration();
        int progress = seekBar.getProgress();
        long newPosition = duration * progress / seekBar.getMax();
        // 跳转到新的播放位置
        controller.controlWrapper.playerControl.seekTo((int) newPosition);
        // 结束拖动，恢复进度刷新和控制栏的自动隐藏
        controller.isSeeking = false;
        controller.controlWrapper.controllerControl.startProgress();
        controller.controlWrapper.controllerControl.startFadeOut();
    }
}

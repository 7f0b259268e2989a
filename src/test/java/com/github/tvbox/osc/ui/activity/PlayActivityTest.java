package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.androidx.Prefs;
import com.androidx.SpeedOptions;
import com.github.tvbox.osc.player.controller.VodController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.concurrent.TimeUnit;

import xbysc.qkl.R;

/** Each control of PlayActivity, started with two episodes and played for 10 s. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    private final PlayActivity activity = start(new Intent());
    private final VodController vod = (VodController) activity.controller;

    static PlayActivity start(Intent intent) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        intent.setClass(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("url", "ep1$http://localhost/1.mp4#ep2$http://localhost/2.mp4");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        return activity;
    }

    private String click(int id) {
        activity.findViewById(id).performClick();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asserts that the player reloads, lets it start and returns its position. */
    static int reloadedPosition(PlayActivity activity) {
        assertEquals(State.PREPARING, shadowOf(activity.player).getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.player.isPlaying());
        return activity.player.getCurrentPosition();
    }

    @Test
    public void speedDialogPicksSpeedAndLongPressResets() {
        click(R.id.speed);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list);
        assertEquals(SpeedOptions.speeds.indexOf(1.0), list.getCheckedItemPosition());
        list.performItemClick(null, SpeedOptions.speeds.indexOf(2.0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(2.0f, activity.player.getSpeed(), 0);
        assertEquals("x2.0", ((TextView) activity.findViewById(R.id.speed)).getText());
        assertTrue(Prefs.get("play_config", "").contains("\"sp\":2"));

        activity.findViewById(R.id.speed).performLongClick();
        assertEquals(1.0f, activity.player.getSpeed(), 0);
        assertEquals("x1.0", ((TextView) activity.findViewById(R.id.speed)).getText());
    }

    @Test
    public void decoderSwitchFlipsAndReloadsAtSamePosition() throws Exception {
        assertEquals("软解码", click(R.id.decoder));
        assertEquals("软解码", vod.playerConfig.getString("ijk"));
        assertEquals(10000, reloadedPosition(activity));
        assertEquals("硬解码", click(R.id.decoder));
    }

    @Test
    public void replayOnRestartsAndReplayOffKeepsPosition() {
        click(R.id.replay);
        assertEquals(0, reloadedPosition(activity));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        click(R.id.refresh);
        assertEquals(5000, reloadedPosition(activity));
    }

    @Test
    public void resetRestoresDefaultConfig() throws Exception {
        click(R.id.decoder);
        vod.playerConfig.put("sp", 2.0);
        click(R.id.reset);
        assertEquals("{\"pl\":1,\"ijk\":\"硬解码\",\"exo\":\"硬解码\",\"sp\":1}", Prefs.get("play_config", ""));
        assertEquals("硬解码", ((TextView) activity.findViewById(R.id.decoder)).getText());
        reloadedPosition(activity);
    }

    @Test
    public void stopStopsThePlayer() {
        click(R.id.stop);
        assertEquals(State.STOPPED, shadowOf(activity.player).getState());
    }

    @Test
    public void seekBarDragShowsTimeAndReleaseSeeks() {
        SeekBar bar = activity.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(300000);
        listener.onProgressChanged(bar, 300000, true);
        assertEquals("05:00", ((TextView) activity.findViewById(R.id.currentTime)).getText());
        assertEquals("05:00", ((TextView) activity.findViewById(R.id.seekTime)).getText());
        listener.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300000, activity.player.getCurrentPosition(), 100);
    }
}

package com.github.tvbox.osc.ui.activity;

import static com.github.tvbox.osc.ui.activity.PlayActivityTest.reloadedPosition;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.tvbox.osc.player.controller.LiveFloatController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import xbysc.qkl.R;

@RunWith(RobolectricTestRunner.class)
public class FloatAndLiveControlsTest {
    private final PlayActivity activity = PlayActivityTest.start(new Intent().putExtra("float", true));

    @Test
    public void nextPlaysSecondEpisodeAndReplayReloads() {
        activity.findViewById(R.id.next).performClick();
        assertEquals(1, activity.episode);
        assertEquals(0, reloadedPosition(activity));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        activity.findViewById(R.id.replay).performClick();
        assertEquals(5000, reloadedPosition(activity));
    }

    @Test
    public void dragShowsTimeReleaseSeeksAndControlsHideAfterDelay() {
        SeekBar bar = activity.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(300000);
        listener.onProgressChanged(bar, 300000, true);
        assertEquals("05:00", ((TextView) activity.findViewById(R.id.currentTime)).getText());
        listener.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300000, activity.player.getCurrentPosition(), 100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.controls).getVisibility());
        ShadowLooper.idleMainLooper(activity.controller.hideDelay, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.controls).getVisibility());
    }

    @Test
    public void timeFollowsThePlayerWhileProgressRuns() throws Exception {
        TextView time = activity.findViewById(R.id.currentTime);
        for (int i = 0; i < 30 && !time.getText().toString().equals("00:10"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("00:10", time.getText().toString());
    }

    @Test
    public void liveSecondPausesAndResumesAndBackFinishes() {
        LivePlayActivity live = Robolectric.buildActivity(LivePlayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LivePlayActivity.class).putExtra("url", "http://localhost/live")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LiveFloatController unset = new LiveFloatController(live);
        unset.findViewById(R.id.second).performClick();
        unset.findViewById(R.id.back).performClick();
        assertTrue(live.player.isPlaying());
        assertFalse(live.isFinishing());

        live.findViewById(R.id.second).performClick();
        assertFalse(live.player.isPlaying());
        live.findViewById(R.id.second).performClick();
        assertTrue(live.player.isPlaying());
        live.findViewById(R.id.back).performClick();
        assertTrue(live.isFinishing());
    }
}

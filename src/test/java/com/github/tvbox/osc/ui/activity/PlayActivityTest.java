/*
 * Robolectric tests of PlayActivity's controls, its small-window mode, the live controls and the
 * automatic source change. Each start uses two episodes, 1.mp4 and 2.mp4, with every source
 * reported as 600000 ms long, and idles 10 s so playback sits near 10000 ms. A static
 * MockWebServer serves a config of sites a, b and c. A search for X returns "X 2" and " X " from
 * site a and "X" from site c, and every other path, including site b's, gets "<html>". Helpers
 * check that a control reloads the player and where it resumes.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.androidx.ApiConfig;
import com.androidx.Prefs;
import com.androidx.SpeedOptions;
import com.github.tvbox.osc.autochange.AutoChangeParseManager;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.player.controller.LiveFloatController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import xbysc.qkl.R;

/** The controls and the source change of PlayActivity, started with two episodes; the live controls. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    private static final MockWebServer SERVER = new MockWebServer();

    static {
        Map<String, String> bodies = Map.of("/config", "{\"sites\":[" + site("a") + "," + site("b") + "," + site("c") + "]}",
                "/a?ac=detail&wd=X", "{\"list\":[" + video("X 2", "a2") + "," + video(" X ", "a") + "]}",
                "/c?ac=detail&wd=X", "{\"list\":[" + video("X", "c") + "]}");
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path not listed, such as site b's search, gets "<html>", which cannot be
                // parsed as a result list.
                return new MockResponse().setBody(bodies.getOrDefault(request.getPath(), "<html>"));
            }
        });
    }

    private static String site(String key) {
        // site("a") gives key a, name A and the server's /a URL as api.
        return "{\"key\":\"" + key + "\",\"name\":\"" + key.toUpperCase() + "\",\"api\":\"" + SERVER.url("/" + key) + "\"}";
    }

    private static String video(String name, String file) {
        return "{\"vod_name\":\"" + name + "\",\"vod_play_url\":\"1$http://localhost/" + file + ".mp4\"}";
    }

    /**
     * Points the app at the fake config and sets isAutoChangeSource, starts with title X, and
     * clears the manager singleton so a fresh one is created. It then fires the error listener
     * directly with code 1, extra 0.
     */
    private static PlayActivity failingPlayback(boolean autoChange) {
        Prefs.put("api_url", SERVER.url("/config").toString());
        Prefs.put("isAutoChangeSource", autoChange);
        PlayActivity activity = start(new Intent().putExtra("title", "X"));
        AutoChangeParseManager.instance = null;
        shadowOf(activity.player).invokeErrorListener(1, 0);
        return activity;
    }

    /**
     * Each test gets a freshly started default activity.
     */
    private final PlayActivity activity = start(new Intent());

    static PlayActivity start(Intent intent) {
        // Every data source reports 600000 ms of duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        intent.putExtra("url", "ep1$http://localhost/1.mp4#ep2$http://localhost/2.mp4");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        // 10 s of simulated time plays each fresh start up to about 10000 ms.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        return activity;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Waits up to 250 rounds of 20 ms, about 5 s of real time, idling the main looper each
        // round so work posted from background threads runs; it then asserts the condition.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(PlayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asserts that the player reloads, lets it start and returns its position. */
    private static int reloadedPosition(PlayActivity activity) {
        // Right after the click the player must be preparing again; idling completes preparation
        // and the prepared listener starts playback.
        assertEquals(State.PREPARING, shadowOf(activity.player).getState());
        // Idling lets prepareAsync finish and the prepared listener seek and start.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.player.isPlaying());
        return activity.player.getCurrentPosition();
    }

    private static void dragTo5Minutes(PlayActivity activity) {
        // Replays a user drag through the bar's listener: start tracking, move to 300000 ms, then
        // release.
        SeekBar bar = activity.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // While tracking, the current-time label must follow the drag to 05:00.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(300000);
        listener.onProgressChanged(bar, 300000, true);
        assertEquals("05:00", text(activity, R.id.currentTime));
        listener.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        // Releasing must seek the player to 300000 ms, within 100 ms.
        assertEquals(300000, activity.player.getCurrentPosition(), 100);
    }

    @Test
    public void speedDialogPicksSpeedAndLongPressResets() {
        activity.findViewById(R.id.speed).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The dialog must open with 1.0 checked; picking 2.0 sets the player speed, relabels to
        // x2.0 and persists sp as 2.
        assertEquals(SpeedOptions.speeds.indexOf(1.0), list.getCheckedItemPosition());
        list.performItemClick(null, SpeedOptions.speeds.indexOf(2.0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2.0f, activity.player.getSpeed(), 0);
        assertEquals("x2.0", text(activity, R.id.speed));
        assertTrue(Prefs.get("play_config", "").contains("\"sp\":2"));
        // A long press puts speed and label back to 1.0.
        activity.findViewById(R.id.speed).performLongClick();
        assertEquals(1.0f, activity.player.getSpeed(), 0);
        assertEquals("x1.0", text(activity, R.id.speed));
    }

    @Test
    public void decoderSwitchFlipsAndReloadsAtSamePosition() {
        // Switching decoder changes the label to the other decoder text and reloads at the 10000
        // ms reached during start.
        activity.findViewById(R.id.decoder).performClick();
        assertEquals("软解码", text(activity, R.id.decoder));
        assertEquals(10000, reloadedPosition(activity));
    }

    @Test
    public void replayOnRestartsAndReplayOffKeepsPosition() {
        // Replay restarts at 0; after 5 s more, refresh reloads at 5000.
        activity.findViewById(R.id.replay).performClick();
        assertEquals(0, reloadedPosition(activity));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        activity.findViewById(R.id.refresh).performClick();
        assertEquals(5000, reloadedPosition(activity));
    }

    @Test
    public void resetRestoresDefaultConfigAndStopStops() {
        // After a decoder change, reset stores DEFAULT_CONFIG, with sp written as 1, restores the
        // decoder label and reloads; stop then leaves the player STOPPED.
        activity.findViewById(R.id.decoder).performClick();
        activity.findViewById(R.id.reset).performClick();
        assertEquals("{\"pl\":1,\"ijk\":\"硬解码\",\"exo\":\"硬解码\",\"sp\":1}", Prefs.get("play_config", ""));
        assertEquals("硬解码", text(activity, R.id.decoder));
        reloadedPosition(activity);
        activity.findViewById(R.id.stop).performClick();
        assertEquals(State.STOPPED, shadowOf(activity.player).getState());
    }

    @Test
    public void seekBarDragShowsTimeAndReleaseSeeks() {
        dragTo5Minutes(activity);
        assertEquals("05:00", text(activity, R.id.seekTime));
    }

    @Test
    public void smallWindowNextReplayDragHideAndProgress() throws Exception {
        // The small window's timer refreshes the label on its own thread, so this waits in real
        // time for it to reach 00:10.
        PlayActivity small = start(new Intent().putExtra("float", true));
        waitFor(() -> text(small, R.id.currentTime).equals("00:10"));
        dragTo5Minutes(small);
        // After hideDelay of simulated time the controls panel must be gone.
        ShadowLooper.idleMainLooper(small.controller.hideDelay, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, small.findViewById(R.id.controls).getVisibility());
        small.findViewById(R.id.replay).performClick();
        // Replay reloads at about 305000 ms, which is the 300000 of the drag plus 5000 ms of
        // hideDelay played since.
        assertEquals(305000, reloadedPosition(small), 100);
        // Next moves to the second episode and starts it at 0.
        small.findViewById(R.id.next).performClick();
        assertEquals(1, small.episode);
        assertEquals(0, reloadedPosition(small));
    }

    @Test
    public void liveSecondPausesAndResumesAndBackFinishes() {
        LivePlayActivity live = Robolectric.buildActivity(LivePlayActivity.class, new Intent().putExtra("url", "http://localhost/live"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A controller whose listener was never set must not pause playback or finish the activity
        // when clicked.
        LiveFloatController unset = new LiveFloatController(live);
        unset.findViewById(R.id.second).performClick();
        unset.findViewById(R.id.back).performClick();
        assertTrue(live.player.isPlaying() && !live.isFinishing());
        // On the activity's own overlay, second pauses and then resumes, and back finishes.
        live.findViewById(R.id.second).performClick();
        assertFalse(live.player.isPlaying());
        live.findViewById(R.id.second).performClick();
        assertTrue(live.player.isPlaying());
        live.findViewById(R.id.back).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void playbackErrorSwitchesToExactMatchOfAnotherSource() throws Exception {
        PlayActivity activity = failingPlayback(true);
        // Auto change is on; the first episode must become a.mp4 from site a's " X " entry, not
        // a2.mp4 from "X 2".
        waitFor(() -> activity.episodes.get(0).equals("http://localhost/a.mp4"));
        AutoChangeParseManager manager = AutoChangeParseManager.getInstance();
        // The selected videos must end up holding only site c's entry, and the HUD title must
        // begin with the searched-sites text.
        waitFor(() -> manager.getSelectedVideos().keySet().equals(Set.of("c")));
        TextView label = manager.getProgressHud().findViewById(android.R.id.title);
        assertTrue(label.getText().toString().startsWith("已搜索站点\n"));
    }

    @Test
    public void settingOffTearsDownAndAtMostFiveSourcesAreKept() throws Exception {
        failingPlayback(false);
        // With auto change off, the manager must clear its own singleton and leave no pending
        // tasks.
        AutoChangeParseManager off = AutoChangeParseManager.instance;
        waitFor(() -> AutoChangeParseManager.instance == null);
        assertTrue(off.getPendingTasks().isEmpty());

        ApiConfig.get().loadConfig(SERVER.url("/config").toString());
        AutoChangeParseManager manager = AutoChangeParseManager.getInstance();
        // Five held videos fill the selection before site c's result is parsed.
        for (int i = 0; i < 5; i++) manager.getSelectedVideos().put("held" + i, new Movie.Video());
        // The selection stays at five entries after parsing another match.
        manager.parseSource("{\"list\":[" + video("X", "c") + "]}", ApiConfig.get().getSource("c"), "X");
        assertEquals(5, manager.getSelectedVideos().size());
        // Site b's "<html>" reply must parse to null.
        assertNull(manager.parseSource("<html>", ApiConfig.get().getSource("b"), "X"));
    }
}

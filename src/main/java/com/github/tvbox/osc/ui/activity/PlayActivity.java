/*
 * Plays an episode list taken from the "url" extra, choosing VodController or FloatVodController
 * by the "float" extra and registering itself as that controller's ControlListener. The playback
 * configuration is a JSON object with keys pl, ijk, exo and sp, loaded from the "play_config"
 * preference or DEFAULT_CONFIG, shown on the full controller and saved back by updatePlayerConfig.
 * play resets the player and prepares asynchronously; the prepared listener then seeks to
 * startPosition, starts, applies the speed and starts progress polling. On a playback error
 * control passes to AutoChangeParseManager, and a Movie.Video event replaces the episode list and
 * restarts at the first episode.
 */
package com.github.tvbox.osc.ui.activity;

import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.androidx.EventHub;
import com.androidx.OnEvent;
import com.androidx.Prefs;
import com.github.tvbox.osc.autochange.AutoChangeParseManager;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.player.VideoPlayer;
import com.github.tvbox.osc.player.controller.BaseController;
import com.github.tvbox.osc.player.controller.ControlWrapper;
import com.github.tvbox.osc.player.controller.FloatVodController;
import com.github.tvbox.osc.player.controller.VodController;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import xbysc.qkl.R;

public class PlayActivity extends BaseActivity implements BaseController.ControlListener {
    /**
     * With pl 1 the decoder label shows the "ijk" text. Once re-serialised by JSONObject, sp 1.0
     * is written as 1.
     */
    private static final String DEFAULT_CONFIG = "{\"pl\":1,\"ijk\":\"硬解码\",\"exo\":\"硬解码\",\"sp\":1.0}";
    final VideoPlayer player = new VideoPlayer();
    final List<String> episodes = new ArrayList<>();
    BaseController controller;
    JSONObject config;
    /**
     * Index into episodes of the one currently loaded.
     */
    int episode;
    /**
     * Milliseconds to seek to once the next preparation completes.
     */
    private int startPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public void init() {
        setEpisodes(getIntent().getStringExtra("url"));
        EventHub.getDefault().register(this);
        // The controller, its listener and its wrapper are set before setConfig runs, because
        // setConfig pushes the config into a VodController and play later relies on controlWrapper
        // for progress.
        controller = getIntent().getBooleanExtra("float", false) ? new FloatVodController(this) : new VodController(this);
        controller.listener = this;
        controller.controlWrapper = new ControlWrapper(player, controller);
        ((FrameLayout) findViewById(R.id.root)).addView(controller);
        setConfig(Prefs.get("play_config", DEFAULT_CONFIG));
        ((SurfaceView) findViewById(R.id.surface)).getHolder().addCallback(player);
        // Seeking waits until preparation has finished; replay(false) at 10000 ms reloads the
        // source and resumes at 10000 here.
        player.setOnPreparedListener(mp -> {
            player.seekTo(startPosition);
            player.start();
            player.setSpeed((float) config.optDouble("sp", 1.0));
            controller.startProgress();
        });
        // The first error with no selected videos marks the manager as switching and starts a
        // search for the "title" extra; once videos are selected, each later error moves on to the
        // next task.
        player.setOnErrorListener((mp, what, extra) -> {
            AutoChangeParseManager m = AutoChangeParseManager.getInstance();
            if (m.getSelectedVideos().isEmpty()) {
                m.isSwitching = true;
                m.task = m.getParser().search(getIntent().getStringExtra("title"));
            } else {
                m.runNextTask();
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            return true;
        });
        play(0, 0);
    }

    private void setEpisodes(String urls) {
        episodes.clear();
        for (String item : urls.split("#")) {
            episodes.add(item.substring(item.indexOf('$') + 1));
        }
    }

    /**
     * Delivered by EventHub because init registered this activity; the progress HUD is dismissed
     * only after the new source starts loading.
     */
    @OnEvent
    public void onSwitchSource(Movie.Video video) {
        setEpisodes(video.playUrl);
        play(0, 0);
        AutoChangeParseManager.getInstance().getProgressHud().dismiss();
    }

    /**
     * Malformed JSON becomes an IllegalArgumentException. The small-window controller has no
     * config view, so it gets nothing here.
     */
    private void setConfig(String json) {
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (controller instanceof VodController) {
            ((VodController) controller).playerConfig = config;
            ((VodController) controller).updatePlayerConfigView();
        }
    }

    /**
     * index must lie inside episodes, otherwise get throws.
     */
    private void play(int index, int position) {
        episode = index;
        startPosition = position;
        // reset returns the player to its idle state, which setDataSource requires before a new
        // source can be loaded.
        player.reset();
        try {
            player.setDataSource(episodes.get(index));
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePlayerConfig() {
        Prefs.put("play_config", config.toString());
    }

    @Override
    public void replay(boolean replay) {
        // true restarts from 0; false reloads at the current position.
        play(episode, replay ? 0 : player.getCurrentPosition());
    }

    @Override
    public void reset() {
        // The default is applied, persisted and then reloaded at the current position so the new
        // decoder and speed take effect.
        setConfig(DEFAULT_CONFIG);
        updatePlayerConfig();
        replay(false);
    }

    @Override
    public void stop(boolean finish) {
        // Polling stops before the player does; the activity closes only when finish is true.
        controller.stopProgress();
        player.stop();
        if (finish) finish();
    }

    @Override
    public void playNext(boolean inProgress) {
        // On the last episode this does nothing.
        if (episode + 1 < episodes.size()) play(episode + 1, 0);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop polling, release the player, cancel the manager's tasks if a
        // manager exists, then stop receiving events.
        controller.stopProgress();
        player.release();
        if (AutoChangeParseManager.instance != null) AutoChangeParseManager.instance.cancelAll();
        EventHub.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Takes the first entry of the manager's selected videos map, removes it and posts that video on
 * EventHub. An empty map does nothing, so each run consumes at most one video, in map order.
 */
package com.github.tvbox.osc.autochange;

import com.androidx.EventHub;
import com.github.tvbox.osc.bean.Movie;

import java.util.Iterator;

public class SwitchSourceTask implements Runnable {
    private final AutoChangeParseManager manager;

    public SwitchSourceTask(AutoChangeParseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Iterator<Movie.Video> videos = manager.getSelectedVideos().values().iterator();
        if (videos.hasNext()) {
            Movie.Video video = videos.next();
            videos.remove();
            EventHub.getDefault().post(video);
        }
    }
}

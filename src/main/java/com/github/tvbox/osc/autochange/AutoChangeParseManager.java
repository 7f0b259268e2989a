/*
 * Gathers search results from several sources into a map keyed by source key, holding videos whose
 * trimmed name exactly equals the trimmed keyword, and drives automatic source switching.
 * parseSource turns a JSON response into an AbsXml and records its matches. Once the map holds
 * five entries, each further match cancels the running task. While isSwitching is set, the first
 * recorded match clears it, queues a switch step through runNextTask and shows the progress HUD.
 * State lives in lazily built fields reached through getters; cancelAll tears it down and drops
 * the singleton.
 */
package com.github.tvbox.osc.autochange;

import android.os.Handler;
import android.text.TextUtils;

import com.androidx.ApiConfig;
import com.androidx.Prefs;
import com.androidx.StringSearch;
import com.androidx.TaskManager;
import com.github.tvbox.osc.bean.AbsJson;
import com.github.tvbox.osc.bean.AbsXml;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.SourceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class AutoChangeParseManager {

    public static AutoChangeParseManager instance;
    public final Lazy progressHud = LazyKt.lazy(ProgressHudInitializer.INSTANCE);
    public final Lazy parser = LazyKt.lazy(LazyThreadSafetyMode.NONE, ParserInitializer.INSTANCE);
    public final Lazy fallbackParser = LazyKt.lazy(LazyThreadSafetyMode.NONE, FallbackParserInitializer.INSTANCE);
    public final Lazy sourceCache = LazyKt.lazy(LazyThreadSafetyMode.NONE, SourceCacheInitializer.INSTANCE);
    public final Lazy handler = LazyKt.lazy(LazyThreadSafetyMode.NONE, HandlerInitializer.INSTANCE);
    public final Lazy pendingTasks = LazyKt.lazy(LazyThreadSafetyMode.NONE, PendingTasksInitializer.INSTANCE);
    public final Lazy selectedVideos = LazyKt.lazy(LazyThreadSafetyMode.NONE, SelectedVideosInitializer.INSTANCE);
    public TaskManager.TaskHandle<Object> task;
    public boolean isSwitching;

    /**
     * Built on first call; after cancelAll clears instance, the next call returns a fresh manager
     * with new lazy state.
     */
    public static final AutoChangeParseManager getInstance() {
        if (instance == null) {
            instance = new AutoChangeParseManager();
        }
        return instance;
    }

    public final SourceParser getParser() {
        return (SourceParser) parser.getValue();
    }

    public final void collectMatches(AbsXml absXml, String sourceKey, String keyword) {
        KProgressHUD hud = getProgressHud();
        if (hud != null) {
            hud.setLabel("已搜索站点\n" + ApiConfig.get().getSource(sourceKey).getName() + ')');
        }
        Movie movie = absXml.movie;
        if (movie != null) {
            List<Movie.Video> videoList = movie.videoList;
            if (videoList != null) {
                List<Movie.Video> matched = new ArrayList<>();
                for (Movie.Video it : videoList) {
                    String name = it.name;
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    // Both sides are trimmed first; a null keyword is passed as null, which
                    // matchesKeyword rejects.
                    if (matchesKeyword(StringSearch.trim(name).toString(), keyword != null ? StringSearch.trim(keyword).toString() : null)) {
                        matched.add(it);
                    }
                }
                for (Movie.Video video : matched) {
                    // The map is keyed by source key, so a second match from the same source
                    // replaces the earlier entry without raising the size toward the cap of five.
                    if (getSelectedVideos().size() < 5) {
                        video.sourceKey = sourceKey;
                        getSelectedVideos().put(sourceKey, video);
                        // The flag is cleared before runNextTask, so only the first match after it
                        // is set triggers a switch.
                        if (isSwitching) {
                            isSwitching = false;
                            runNextTask();
                            getProgressHud().show();
                        }
                        continue;
                    }
                    // Once five sources are held, every further match in the loop cancels the task
                    // again; the loop keeps running.
                    TaskManager.cancel(task);
                }
            }
        }
    }

    public final void runNextTask() {
        // The preference defaults to false; with it off, the whole manager is torn down instead.
        if (Prefs.get("isAutoChangeSource", Boolean.FALSE)) {
            getPendingTasks().add(new SwitchSourceTask(this));
            // The queue is first-in first-out, so the polled runnable can be an earlier queued
            // task rather than the one just added.
            Runnable poll = getPendingTasks().poll();
            if (poll != null) {
                // Clearing the handler first leaves at most one posted runnable, run after 10 ms.
                getHandler().removeCallbacksAndMessages(null);
                getHandler().postDelayed(poll, 10L);
            }
            return;
        }
        cancelAll();
    }

    public final List<Movie.Video> filterVideos(AbsXml absXml, String keyword) {
        Movie movie = absXml.movie;
        if (movie != null) {
            List<Movie.Video> videoList = movie.videoList;
            if (videoList != null) {
                List<Movie.Video> matched = new ArrayList<>();
                for (Movie.Video video : videoList) {
                    String name = video.name;
                    Intrinsics.checkNotNullExpressionValue(name, "video.name");
                    if (matchesKeyword(StringSearch.trim(name).toString(), keyword != null ? StringSearch.trim(keyword).toString() : null)) {
                        matched.add(video);
                    }
                }
                return matched;
            }
        }
        // An empty list rather than null, so callers can iterate without checks.
        return new ArrayList<>();
    }

    public final void cancelAll() {
        try {
            // Both the static cancel and the handle's own cancel are called; an exception in any
            // step skips the steps after it.
            TaskManager.cancel(task);
            TaskManager.TaskHandle<Object> taskHandle = task;
            if (taskHandle != null) {
                taskHandle.cancel();
            }
            // Dropping the singleton means later getInstance calls never reuse this object's queue
            // or map.
            instance = null;
            getPendingTasks().clear();
            KProgressHUD hud = getProgressHud();
            if (hud != null) {
                hud.dismiss();
            }
            getHandler().removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
    }

    public final KProgressHUD getProgressHud() {
        return (KProgressHUD) progressHud.getValue();
    }

    public final LinkedList<Runnable> getPendingTasks() {
        return (LinkedList<Runnable>) pendingTasks.getValue();
    }

    public final Handler getHandler() {
        return (Handler) handler.getValue();
    }

    public final LinkedHashMap<String, Movie.Video> getSelectedVideos() {
        return (LinkedHashMap<String, Movie.Video>) selectedVideos.getValue();
    }

    public final AbsXml parseSource(String json, SourceBean sourceBean, String keyword) {
        try {
            getProgressHud().setLabel("已搜索站点\n" + sourceBean.getName() + ")");
            // A Gson parse failure, or a null result reaching toAbsXml, is caught below and gives
            // null.
            AbsJson absJson = new Gson().fromJson(json, new TypeToken<AbsJson>() {}.getType());
            AbsXml absXml = absJson.toAbsXml();
            Intrinsics.checkNotNullExpressionValue(absXml, "data");
            // collectMatches already stores these matches; the loop below applies the same test,
            // so its puts replace entries under the same source key.
            collectMatches(absXml, sourceBean.getKey(), keyword);
            for (Movie.Video video : filterVideos(absXml, keyword)) {
                if (getSelectedVideos().size() >= 5) {
                    TaskManager.cancel(task);
                } else {
                    video.sourceKey = sourceBean.getKey();
                    getSelectedVideos().put(sourceBean.getKey(), video);
                    if (isSwitching) {
                        isSwitching = false;
                        runNextTask();
                        getProgressHud().show();
                    }
                }
            }
            return absXml;
        } catch (Exception e) {
            return null;
        }
    }

    public final boolean matchesKeyword(String name, String keyword) {
        // Exact, case-sensitive equality; null or empty on either side gives false. Example:
        // trimmed "Foo" matches "Foo" but not "foo".
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(keyword) && Intrinsics.areEqual(name, keyword);
    }
}

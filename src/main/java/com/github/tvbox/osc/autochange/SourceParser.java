/*
 * Runs a keyword search over every configured source on the shared pool. If no sources are known,
 * the task first loads the config from the "api_url" preference. It then queries each source's API
 * in turn with ac=detail and wd=keyword. Each response body is posted to AutoChangeParseManager on
 * the main thread.
 */
package com.github.tvbox.osc.autochange;

import android.os.Handler;
import android.os.Looper;

import com.androidx.ApiConfig;
import com.androidx.HttpClients;
import com.androidx.Prefs;
import com.androidx.TaskManager;
import com.github.tvbox.osc.bean.SourceBean;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hands each source's search result, until cancelled, to the manager on the main thread.
 */
public class SourceParser {

    public TaskManager.TaskHandle<Object> search(String keyword) {
        Handler main = new Handler(Looper.getMainLooper());
        // The posted callbacks read the handle through this reference, because the lambda is built
        // before submit returns the handle.
        AtomicReference<TaskManager.TaskHandle<Object>> handle = new AtomicReference<>();
        handle.set(TaskManager.submit(() -> {
            try {
                if (ApiConfig.get().getSourceBeanList().isEmpty()) ApiConfig.get().loadConfig(Prefs.get("api_url", ""));
            } catch (IOException e) {
                // If the config load fails, the search ends quietly and posts nothing.
                return;
            }
            for (SourceBean bean : ApiConfig.get().getSourceBeanList()) {
                // Cancelling interrupts the thread, and this check stops the loop before the next
                // source's request.
                if (Thread.currentThread().isInterrupted()) return;
                HttpUrl url = HttpUrl.get(bean.getApi()).newBuilder()
                        .addQueryParameter("ac", "detail").addQueryParameter("wd", keyword).build();
                try (Response response = HttpClients.defaultClient.newCall(new Request.Builder().url(url).build()).execute()) {
                    String body = response.body().string();
                    main.post(() -> {
                        // Rechecks on the main thread so that a response arriving after cancel is
                        // dropped.
                        if (!handle.get().isCancelled()) AutoChangeParseManager.getInstance().parseSource(body, bean, keyword);
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }));
        return handle.get();
    }
}

/*
 * Holds the process-wide map of source beans read from a remote JSON config. loadConfig fetches
 * the URL with the shared OkHttp client, parses the "sites" array with Gson and adds each bean
 * keyed by getKey. getSource and getSourceBeanList read that map.
 */
package com.androidx;

import com.github.tvbox.osc.bean.SourceBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public final class ApiConfig {
    private static final ApiConfig INSTANCE = new ApiConfig();
    private final Map<String, SourceBean> sources = new LinkedHashMap<>();

    public static ApiConfig get() {
        return INSTANCE;
    }

    public SourceBean getSource(String key) {
        return sources.get(key);
    }

    /**
     * Returns a new list, in the order the sites were first added.
     */
    public List<SourceBean> getSourceBeanList() {
        return new ArrayList<>(sources.values());
    }

    public void loadConfig(String url) throws IOException {
        try (Response response = HttpClients.defaultClient.newCall(new Request.Builder().url(url).build()).execute()) {
            JsonObject config = new Gson().fromJson(response.body().string(), JsonObject.class);
            for (SourceBean bean : new Gson().fromJson(config.get("sites"), SourceBean[].class)) {
                // If a later site has a key already present, its bean replaces the earlier one but
                // keeps the first position. Entries from earlier loads are never removed.
                sources.put(bean.getKey(), bean);
            }
        }
    }
}

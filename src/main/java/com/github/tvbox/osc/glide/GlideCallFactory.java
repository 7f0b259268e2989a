/*
 * Call factory that forwards every request to the OkHttp client it was built with, so Glide loads
 * go through that client.
 */
package com.github.tvbox.osc.glide;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GlideCallFactory implements Call.Factory {
    private final OkHttpClient client;

    public GlideCallFactory(OkHttpGlideModule module, OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }
}

/*
 * A single OkHttp client shared by config loading and source searches.
 */
package com.androidx;

import okhttp3.OkHttpClient;

public final class HttpClients {
    public static final OkHttpClient defaultClient = new OkHttpClient();
}

// Stand-in for Glide's OkHttp integration: opens an image URL through the given call factory.
package com.bumptech.glide.integration.okhttp3;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The real factory builds model loaders and has no open; this one fetches directly.
 */
public class OkHttpUrlLoader {

    public static class Factory {
        private final Call.Factory client;

        public Factory(Call.Factory client) {
            this.client = client;
        }

        public InputStream open(GlideUrl url) throws IOException {
            Response response = client.newCall(new Request.Builder().url(url.toStringUrl()).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            return response.body().byteStream();
        }
    }
}

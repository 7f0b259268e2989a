/*
 * Sets up Glide for the whole app. Image requests go through an OkHttp client copied from a shared
 * default client, plus an interceptor that reads header directives appended to the URL after "@"
 * markers, strips them from the URL and sends them as real headers. Default request options prefer
 * RGB_565 decoding for bitmaps and GIFs and size images from millimetre dimensions.
 */
package com.github.tvbox.osc.glide;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.androidx.HttpClients;
import com.androidx.UserAgents;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient client = HttpClients.defaultClient.newBuilder()
                .addInterceptor(new HeaderInterceptor())
                .build();

        // Replaces Glide's built-in loader for GlideUrl, so every URL load uses this client and
        // its interceptor.
        registry.replace(GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(new GlideCallFactory(this, client)));
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // The override size is 214 by 280 millimetres, turned into pixels for the current screen.
        RequestOptions options = new RequestOptions()
                .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                .q(true)
                .override(AutoSizeUtils.mm2px(context, 214), AutoSizeUtils.mm2px(context, 280));

        builder.setDefaultRequestOptions(options);
    }

    public static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            try {
                String rawUrl = chain.request().url().toString();
                Request.Builder requestBuilder = chain.request().newBuilder();

                // 解析自定义Header
                String userAgent = null, referer = null, headers = null, cookie = null;

                // Each value runs from its marker to the next "@" or the end. For
                // "img.jpg@Referer=r@Cookie=c", referer is "r" and cookie is "c"; only the Headers
                // value is URL-decoded.
                if (rawUrl.contains("@Headers="))
                    headers = URLDecoder.decode(rawUrl.split("@Headers=")[1].split("@")[0], "UTF-8");

                if (rawUrl.contains("@Cookie="))
                    cookie = rawUrl.split("@Cookie=")[1].split("@")[0];

                if (rawUrl.contains("@User-Agent="))
                    userAgent = rawUrl.split("@User-Agent=")[1].split("@")[0];

                if (rawUrl.contains("@Referer="))
                    referer = rawUrl.split("@Referer=")[1].split("@")[0];

                // 清理URL中的自定义Header标记
                String cleanUrl = rawUrl.split("@(Headers|Cookie|User-Agent|Referer)=")[0];
                // The split cuts at the first marker of any kind, so "img.jpg@Referer=r@Cookie=c"
                // becomes "img.jpg".
                requestBuilder.url(cleanUrl);

                // 应用Header
                if (!TextUtils.isEmpty(headers)) {
                    // A Headers directive is used on its own: cookie, referer and user agent
                    // directives are ignored and no default user agent is set. Each member must be
                    // readable as a string; anything else throws and falls to the catch.
                    JsonObject headerObj = new Gson().fromJson(headers, JsonObject.class);
                    for (String key : headerObj.keySet()) {
                        String value = headerObj.get(key).getAsString();
                        requestBuilder.header(key, value);
                    }
                } else {
                    if (!TextUtils.isEmpty(cookie))
                        requestBuilder.header("Cookie", cookie);

                    // Without a directive the shared default user agent is sent.
                    String ua = TextUtils.isEmpty(userAgent) ? UserAgents.getDefault() : userAgent;
                    requestBuilder.header("User-Agent", ua);

                    if (!TextUtils.isEmpty(referer))
                        requestBuilder.header("Referer", referer);
                }

                // 特殊处理豆瓣请求
                if (cleanUrl.toLowerCase().contains("douban") &&
                        !rawUrl.contains("@Referer") &&
                        !rawUrl.contains("@User-Agent")) {
                    // Header names are case-insensitive in OkHttp, so this replaces any earlier
                    // User-Agent, including one from the Headers JSON. The test checks the raw URL
                    // for the marker names without "=".
                    requestBuilder.header("user-agent", UserAgents.getDefault());
                    requestBuilder.header("Referer", "https://m.douban.com");
                }

                return chain.proceed(requestBuilder.url(cleanUrl).build());

            } catch (Exception e) {
                // Any failure while parsing or building headers sends the request unchanged, with
                // its markers still in the URL.
                return chain.proceed(chain.request()); // 出错时返回原始请求
            }
        }
    }
}

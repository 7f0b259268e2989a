// Stand-in for the Glide image library: applies the app's module and keeps its URL loader and default options.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Built only through init with an explicit module, so get returns null before init, while
 * Glide.get(Context) initializes lazily.
 */
public class Glide {
    private static Glide glide;
    private final Registry registry = new Registry();
    private final RequestOptions defaultRequestOptions;

    private Glide(RequestOptions defaultRequestOptions) {
        this.defaultRequestOptions = defaultRequestOptions;
    }

    public static void init(Context context, AppGlideModule module) {
        GlideBuilder builder = new GlideBuilder();
        module.applyOptions(context, builder);
        glide = new Glide(builder.defaultRequestOptions);
        module.registerComponents(context, glide, glide.registry);
    }

    public static Glide get() {
        return glide;
    }

    public Registry getRegistry() {
        return registry;
    }

    public RequestOptions getDefaultRequestOptions() {
        return defaultRequestOptions;
    }
}

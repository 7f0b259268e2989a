// Stand-in for the Glide image library: applies the app's module and keeps its URL loader and default options.
package com.bumptech.glide;

import android.content.Context;

import com.androidx.AppGlideModule;
import com.androidx.RegistryLoader;
import com.androidx.RequestOptions;

public class Glide {
    private static Glide glide;
    private final RegistryLoader registry = new RegistryLoader();
    private final RequestOptions defaultRequestOptions;

    private Glide(RequestOptions defaultRequestOptions) {
        this.defaultRequestOptions = defaultRequestOptions;
    }

    public static void init(Context context, AppGlideModule module) {
        GlideBuilder builder = new GlideBuilder();
        module.applyOptions(context, builder);
        glide = new Glide(builder.n.build());
        module.registerComponents(context, glide, glide.registry);
    }

    public static Glide get() {
        return glide;
    }

    public RegistryLoader getRegistry() {
        return registry;
    }

    public RequestOptions getDefaultRequestOptions() {
        return defaultRequestOptions;
    }
}

// Stand-in for Glide's Registry: keeps the loader factory that replaces the URL loader.
package com.bumptech.glide;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

public class Registry {
    private OkHttpUrlLoader.Factory factory;

    /**
     * Both classes are ignored here, unlike Glide.
     */
    public void replace(Class<?> modelClass, Class<?> dataClass, OkHttpUrlLoader.Factory factory) {
        this.factory = factory;
    }

    public OkHttpUrlLoader.Factory getFactory() {
        return factory;
    }
}

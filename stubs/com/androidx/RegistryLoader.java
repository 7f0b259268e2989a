// Stand-in for Glide's Registry: keeps the loader factory that replaces the URL loader.
package com.androidx;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

public class RegistryLoader {
    private OkHttpUrlLoader.Factory factory;

    public void replace(Class<?> modelClass, Class<?> dataClass, OkHttpUrlLoader.Factory factory) {
        this.factory = factory;
    }

    public OkHttpUrlLoader.Factory getFactory() {
        return factory;
    }
}

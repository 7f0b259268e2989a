// Stand-in for Glide's AppGlideModule: the two hooks a module overrides.
package com.androidx;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public abstract class AppGlideModule {

    public void registerComponents(Context context, Glide glide, RegistryLoader registry) {
    }

    public void applyOptions(Context context, GlideBuilder builder) {
    }
}

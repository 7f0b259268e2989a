// Stand-in for Glide's default request options factory.
package com.bumptech.glide;

import com.androidx.RequestOptions;

public class d {
    private final RequestOptions options;

    public d(GlideBuilder builder, RequestOptions options) {
        this.options = options;
    }

    public RequestOptions build() {
        return options;
    }
}

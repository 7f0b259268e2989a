// Stand-in for Glide's GlideBuilder: holds the default options a module sets.
package com.bumptech.glide;

import com.bumptech.glide.request.RequestOptions;

public class GlideBuilder {
    RequestOptions defaultRequestOptions;

    public GlideBuilder setDefaultRequestOptions(RequestOptions options) {
        defaultRequestOptions = options;
        return this;
    }
}

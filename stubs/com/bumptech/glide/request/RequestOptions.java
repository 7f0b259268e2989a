// Stand-in for Glide's RequestOptions: the options and target size of image requests.
package com.bumptech.glide.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Glide keys options by typed Option; here any object keys them.
 */
public class RequestOptions {
    public final Map<Object, Object> options = new HashMap<>();
    public int width;
    public int height;

    public RequestOptions set(Object option, Object value) {
        options.put(option, value);
        return this;
    }

    public RequestOptions q(boolean value) {
        return set("q", value);
    }

    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}

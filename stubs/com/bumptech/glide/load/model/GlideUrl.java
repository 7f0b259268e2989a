// Stand-in for Glide's GlideUrl: an image URL.
package com.bumptech.glide.load.model;

public class GlideUrl {
    private final String url;

    /**
     * No empty check, unlike Glide, which throws.
     */
    public GlideUrl(String url) {
        this.url = url;
    }

    public String toStringUrl() {
        return url;
    }
}

// Stand-in for Glide's GlideBuilder: holds the default options factory a module sets.
package com.bumptech.glide;

public class GlideBuilder {
    public d n;
}

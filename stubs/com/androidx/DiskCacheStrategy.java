// Stand-in for Glide's option key of the disk cache strategy.
package com.androidx;

public class DiskCacheStrategy {
    public static final String b = "DiskCacheStrategy";
}

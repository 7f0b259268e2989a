// Stand-in for Glide's option key of the downsample strategy.
package com.androidx;

public class DownsampleStrategy {
    public static final String a = "DownsampleStrategy";
}

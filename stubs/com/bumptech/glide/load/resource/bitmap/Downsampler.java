// Stand-in for Glide's Downsampler: its option key of the decode format.
package com.bumptech.glide.load.resource.bitmap;

public class Downsampler {
    /**
     * A string here; Glide's key is an Option object.
     */
    public static final String DECODE_FORMAT = "Downsampler";
}

// Stand-in for Glide's GifOptions: its option key of the decode format.
package com.bumptech.glide.load.resource.gif;

public class GifOptions {
    /**
     * A string here; Glide's key is an Option object.
     */
    public static final String DECODE_FORMAT = "GifOptions";
}

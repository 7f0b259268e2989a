/*
 * Fixed playback speeds offered, in ascending order from 0.5 to 3.0.
 */
package com.androidx;

import java.util.Arrays;
import java.util.List;

public final class SpeedOptions {
    public static final List<Double> speeds = Arrays.asList(0.5, 0.75, 1.0, 1.25, 1.5, 2.0, 2.5, 3.0);
}

/*
 * Singleton factory that returns a new empty LinkedHashMap, which keeps insertion order.
 */
package com.github.tvbox.osc.autochange;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public enum SourceCacheInitializer implements Function0<Object> {
    INSTANCE;

    @Override
    public Object invoke() {
        return new LinkedHashMap<>();
    }
}

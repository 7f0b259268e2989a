/*
 * Singleton factory that returns a new SourceParser on each invoke.
 */
package com.github.tvbox.osc.autochange;

import kotlin.jvm.functions.Function0;

public enum FallbackParserInitializer implements Function0<Object> {
    INSTANCE;

    @Override
    public Object invoke() {
        return new SourceParser();
    }
}

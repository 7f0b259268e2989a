package com.github.tvbox.osc.autochange;

import java.util.function.Supplier;

public enum FallbackParserInitializer implements Supplier<Object> {
    INSTANCE;

    @Override
    public Object get() {
        return new SourceParser();
    }
}

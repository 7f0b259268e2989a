package com.github.tvbox.osc.autochange;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

public enum SelectedVideosInitializer implements Supplier<Object> {
    INSTANCE;

    @Override
    public Object get() {
        return new LinkedHashMap<>();
    }
}

package com.github.tvbox.osc.autochange;

import java.util.LinkedList;
import java.util.function.Supplier;

public enum PendingTasksInitializer implements Supplier<Object> {
    INSTANCE;

    @Override
    public Object get() {
        return new LinkedList<>();
    }
}

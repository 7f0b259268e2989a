/*
 * Singleton factory that returns a new empty LinkedList on each invoke.
 */
package com.github.tvbox.osc.autochange;

import java.util.LinkedList;

import kotlin.jvm.functions.Function0;

public enum PendingTasksInitializer implements Function0<Object> {
    INSTANCE;

    @Override
    public Object invoke() {
        return new LinkedList<>();
    }
}

package com.github.tvbox.osc.autochange;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public enum HandlerInitializer implements Supplier<Object> {
    INSTANCE;

    @Override
    public Object get() {
        return new Handler(Looper.getMainLooper());
    }
}

/*
 * Singleton factory that returns a new Handler bound to the main looper on each invoke.
 */
package com.github.tvbox.osc.autochange;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public enum HandlerInitializer implements Function0<Object> {
    INSTANCE;

    @Override
    public Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}

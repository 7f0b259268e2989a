package com.androidx;

import java.util.function.Supplier;

public final class LazyKt {

    public static <T> Lazy<T> lazy(Supplier<? extends T> initializer) {
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
    }

    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Supplier<? extends T> initializer) {
        return new Lazy<>(mode == LazyThreadSafetyMode.NONE ? null : new Object(), initializer);
    }
}

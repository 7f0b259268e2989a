package com.androidx;

import java.util.function.Supplier;

public final class LazyKt {

    public static <T> Lazy<T> lazy(Supplier<? extends T> initializer) {
        return new Lazy<>(new Object(), initializer);
    }
}

package com.androidx;

import java.util.function.Supplier;

public final class Lazy<T> {
    private final Object lock;
    private Supplier<? extends T> initializer;
    private T value;

    Lazy(Object lock, Supplier<? extends T> initializer) {
        this.lock = lock;
        this.initializer = initializer;
    }

    public T getValue() {
        if (lock == null) return initialize();
        synchronized (lock) {
            return initialize();
        }
    }

    private T initialize() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}

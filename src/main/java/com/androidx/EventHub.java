/*
 * Small publish-subscribe bus. Subscribers are held in a copy-on-write list without duplicates.
 * post delivers each event on the main looper to every public method marked OnEvent that takes one
 * parameter accepting the event; these methods are found by reflection on each delivery.
 */
package com.androidx;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventHub {
    private static final EventHub DEFAULT = new EventHub();
    private final CopyOnWriteArrayList<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventHub getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        subscribers.addIfAbsent(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Iteration runs over a snapshot, so a handler that registers or unregisters during
            // delivery does not disturb this loop.
            for (Object subscriber : subscribers) {
                for (Method method : subscriber.getClass().getMethods()) {
                    if (method.isAnnotationPresent(OnEvent.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(subscriber, event);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            // An exception thrown by a handler is rethrown wrapped on the main
                            // thread, and the remaining subscribers do not receive the event.
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        });
    }
}

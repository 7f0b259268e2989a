/*
 * Submits runnables to the shared ThreadPool executor and wraps each Future in a TaskHandle.
 * Cancelling interrupts a running task, and TaskManager.cancel ignores a null handle.
 */
package com.androidx;

import java.util.concurrent.Future;

public final class TaskManager {

    public static TaskHandle<Object> submit(Runnable task) {
        return new TaskHandle<>(ThreadPool.EXECUTOR.submit(task, null));
    }

    public static void cancel(TaskHandle<?> handle) {
        if (handle != null) handle.cancel();
    }

    public static final class TaskHandle<T> {
        private final Future<T> future;

        TaskHandle(Future<T> future) {
            this.future = future;
        }

        public void cancel() {
            future.cancel(true);
        }

        public boolean isCancelled() {
            return future.isCancelled();
        }
    }
}

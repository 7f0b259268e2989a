/*
 * Shows a short toast with the application context. The toast is posted to the main looper, so any
 * thread may call show.
 */
package com.androidx;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.github.tvbox.osc.base.App;

public final class Toaster {

    public static void show(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show());
    }
}

/*
 * Application entry point. It stores the singleton instance, installs a crash handler, initializes
 * Glide with an OkHttp module and the utility library, and starts the control server if it is not
 * already running.
 */
package com.github.tvbox.osc.base;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.androidx.ControlServer;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.github.CrashActivity;
import com.github.tvbox.osc.glide.OkHttpGlideModule;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, because Prefs, Toaster and StoragePaths reach the context through
        // getInstance.
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            String header = Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + "\n";
            // The crash report is the device header, then the literal "phoneInfo", then the stack
            // trace. It is handed to CrashActivity in a new task before the process is killed.
            startActivity(new Intent(this, CrashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("popup_crash", header + "phoneInfo" + trace));
            Process.killProcess(Process.myPid());
        });
        Glide.init(this, new OkHttpGlideModule());
        Utils.init(this);
        try {
            if (!ControlServer.get().isAlive()) ControlServer.get().start();
        } catch (IOException e) {
            // If the server fails to start, the error is logged and the app continues without the
            // server.
            Log.e("App", "control server", e);
        }
    }
}

/*
 * Static access to the app's private "prefs" shared preferences. put stores Booleans as booleans
 * and any other value as its String.valueOf text, then applies the change asynchronously. get
 * returns the stored value cast to the type of the default.
 */
package com.androidx;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.tvbox.osc.base.App;

import java.util.Map;

public final class Prefs {

    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        Object value = preferences().getAll().get(key);
        // The cast is unchecked, so a mismatch between the stored type and the default's type
        // fails where the caller uses the result, not here.
        return value == null ? def : (T) value;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Map<String, ?> getAll() {
        return preferences().getAll();
    }
}

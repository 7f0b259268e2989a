/*
 * Restores preferences from a backup zip chosen in the activity's list. It resolves the item's
 * href against the saved WebDAV URL and reads the zip on a pool thread. For each entry, every
 * top-level key of its JSON object is written back through Prefs: booleans stay booleans and all
 * other values are stored as strings.
 */
package com.androidx;

import android.view.View;

import com.github.tvbox.osc.ui.activity.BackUpActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipInputStream;

import okhttp3.HttpUrl;

public class BackUpItemClickListener implements BinderAdapter.OnItemClickListener {
    private final BackUpActivity activity;

    public BackUpItemClickListener(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BinderAdapter adapter, View view, int position) {
        BackUpActivity.BackUpItem item = (BackUpActivity.BackUpItem) adapter.getItem(position);
        // Items with view type 16 are ignored and start no restore.
        if (item.viewType == 16) return;
        // HttpUrl.resolve accepts both absolute-path hrefs and relative hrefs. HttpUrl.get throws
        // if the stored URL is malformed.
        String url = HttpUrl.get(WebDavStore.INSTANCE.getWebDavBean().getUrl()).resolve(item.davResource.getHref()).toString();
        ThreadPool.execute(() -> {
            try (ZipInputStream in = new ZipInputStream(activity.sardine.get(url))) {
                while (in.getNextEntry() != null) {
                    JsonElement settings = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    for (Map.Entry<String, JsonElement> entry : settings.getAsJsonObject().entrySet()) {
                        JsonPrimitive value = entry.getValue().getAsJsonPrimitive();
                        // Only primitive values are accepted. A nested object or array makes
                        // getAsJsonPrimitive throw, which is caught below as a RuntimeException;
                        // keys written before it stay written.
                        Prefs.put(entry.getKey(), value.isBoolean() ? (Object) value.getAsBoolean() : value.getAsString());
                    }
                }
                Toaster.show("恢复成功");
            } catch (IOException | RuntimeException e) {
                Toaster.show(e.getMessage());
            }
        });
    }
}

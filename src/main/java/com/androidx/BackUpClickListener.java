/*
 * On click, writes every preference as JSON into a one-entry zip in the app files directory. A
 * pool thread then uploads the zip under a timestamped name into the saved WebDAV folder and
 * refreshes the list. If no valid WebDAV settings are stored, it only asks the activity to refresh
 * its WebDAV list with true and returns.
 */
package com.androidx;

import android.view.View;

import com.github.tvbox.osc.ui.activity.BackUpActivity;
import com.github.tvbox.osc.ui.activity.mobile.bean.WebDavBackUpBean;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackUpClickListener implements View.OnClickListener {
    private final BackUpActivity activity;

    public BackUpClickListener(BackUpActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WebDavBackUpBean bean = WebDavStore.INSTANCE.getWebDavBean();
        if (bean == null || !bean.isValid()) {
            activity.refreshWebDavList(true);
            return;
        }
        // Adds exactly one trailing slash so that folder + name points inside the folder. A base
        // ending in "dav" becomes "dav/", and a base already ending in "/" is left as it is.
        String folder = bean.getUrl().endsWith("/") ? bean.getUrl() : bean.getUrl() + "/";
        ThreadPool.execute(() -> {
            File zip = new File(StoragePaths.getRootDir(), "tmp.zip");
            try {
                // The stream must close before the file is read back, because closing writes the
                // zip's central directory and the upload needs a complete archive.
                try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                    out.putNextEntry(new ZipEntry("prefs.json"));
                    out.write(new Gson().toJson(Prefs.getAll()).getBytes(StandardCharsets.UTF_8));
                }
                // Locale.US keeps the digits ASCII, giving fourteen digits from year down to
                // second, followed by ".zip".
                String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".zip";
                activity.sardine.put(folder + name, Files.readAllBytes(zip.toPath()));
                Toaster.show("备份成功");
                activity.refreshWebDavList(false);
            } catch (IOException e) {
                Toaster.show(e.getMessage());
            }
        });
    }
}

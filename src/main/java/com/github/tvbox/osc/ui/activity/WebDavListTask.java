/*
 * Lists a WebDAV folder for BackUpActivity. It fetches the bean's URL through the activity's
 * sardine client, drops directories and sorts the files newest first. It then appends a header
 * item (viewType 16, named after the folder URL) followed by one viewType 17 item per file to the
 * list it was given. The adapter receives that list on the UI thread; an IOException is shown as a
 * toast instead.
 */
package com.github.tvbox.osc.ui.activity;

import com.androidx.Toaster;
import com.github.tvbox.osc.ui.activity.mobile.bean.WebDavBackUpBean;
import com.thegrizzlylabs.sardineandroid.DavResource;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

public class WebDavListTask implements Runnable {
    private final BackUpActivity activity;
    private final WebDavBackUpBean bean;
    private final List list;

    public WebDavListTask(BackUpActivity activity, WebDavBackUpBean bean, List list) {
        this.activity = activity;
        this.bean = bean;
        this.list = list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try {
            List<DavResource> files = activity.sardine.list(bean.getUrl());
            files.removeIf(DavResource::isDirectory);
            // Files without a modification date sort last; files modified at 01:00 and 02:00 come
            // out with 02:00 first.
            files.sort(Comparator.comparing(DavResource::getModified, Comparator.nullsLast(Comparator.reverseOrder())));
            BackUpActivity.BackUpItem title = new BackUpActivity.BackUpItem();
            title.viewType = 16;
            title.name = bean.getUrl();
            // Items are appended to whatever the list already holds; it is not cleared here.
            list.add(title);
            for (DavResource file : files) {
                BackUpActivity.BackUpItem item = new BackUpActivity.BackUpItem();
                item.viewType = 17;
                item.davResource = file;
                list.add(item);
            }
            // The adapter is updated on the UI thread, while the listing itself runs on whatever
            // thread calls run.
            activity.runOnUiThread(() -> activity.getAdapter().setNewData(list));
        } catch (IOException e) {
            // The toast shows the exception message, for example "401 Client Error" when
            // authentication fails.
            Toaster.show(e.getMessage());
        }
    }
}

/*
 * Persists WebDAV settings as Gson JSON under the "web_dav_bean" preference. getWebDavBean returns
 * null when nothing has been saved.
 */
package com.androidx;

import com.github.tvbox.osc.ui.activity.mobile.bean.WebDavBackUpBean;
import com.google.gson.Gson;

public enum WebDavStore {
    INSTANCE;

    public WebDavBackUpBean getWebDavBean() {
        return new Gson().fromJson(Prefs.get("web_dav_bean", (String) null), WebDavBackUpBean.class);
    }

    public void save(WebDavBackUpBean bean) {
        Prefs.put("web_dav_bean", new Gson().toJson(bean));
    }
}

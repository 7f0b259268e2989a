/*
 * Login data for a WebDAV backup folder; isValid requires url, name and pwd to be non-null and
 * non-empty.
 */
package com.github.tvbox.osc.ui.activity.mobile.bean;

import android.text.TextUtils;

public class WebDavBackUpBean {
    private String url;
    private String name;
    private String pwd;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getPwd() {
        return pwd;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd);
    }
}

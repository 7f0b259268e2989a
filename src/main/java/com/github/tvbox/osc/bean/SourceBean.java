/*
 * Read-only site entry filled by Gson from the config's sites array. Its key identifies it in
 * ApiConfig.
 */
package com.github.tvbox.osc.bean;

public class SourceBean {
    private String key;
    private String name;
    private String api;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getApi() {
        return api;
    }
}

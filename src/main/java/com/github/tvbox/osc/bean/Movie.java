/*
 * Parsed movie listing. Gson maps vod_id, vod_name and vod_play_url onto Video fields, while
 * sourceKey is matched by its field name.
 */
package com.github.tvbox.osc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Movie {
    public List<Video> videoList;

    public static class Video {
        @SerializedName("vod_id")
        public String id;
        @SerializedName("vod_name")
        public String name;
        @SerializedName("vod_play_url")
        public String playUrl;
        public String sourceKey;
    }
}

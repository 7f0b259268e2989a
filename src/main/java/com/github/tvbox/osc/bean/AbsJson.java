/*
 * Wraps the video list in an AbsXml whose new Movie holds this same list, not a copy.
 */
package com.github.tvbox.osc.bean;

import java.util.ArrayList;
import java.util.List;

public class AbsJson {
    public List<Movie.Video> list = new ArrayList<>();

    public AbsXml toAbsXml() {
        AbsXml xml = new AbsXml();
        xml.movie = new Movie();
        xml.movie.videoList = list;
        return xml;
    }
}

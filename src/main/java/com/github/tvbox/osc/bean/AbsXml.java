/*
 * Holder for one parsed Movie, the form that AbsJson converts into.
 */
package com.github.tvbox.osc.bean;

public class AbsXml {
    public Movie movie;
}

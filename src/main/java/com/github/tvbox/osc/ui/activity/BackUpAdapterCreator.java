/*
 * Singleton factory whose invoke builds a new BackUpResourceAdapter over an empty list.
 */
package com.github.tvbox.osc.ui.activity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public enum BackUpAdapterCreator implements Function0<Object> {
    INSTANCE;

    @Override
    public Object invoke() {
        return new BackUpActivity.BackUpResourceAdapter(new ArrayList());
    }
}

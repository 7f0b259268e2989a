package com.github.tvbox.osc.ui.activity;

import java.util.ArrayList;
import java.util.function.Supplier;

public enum BackUpAdapterCreator implements Supplier<Object> {
    INSTANCE;

    @Override
    public Object get() {
        return new BackUpActivity.BackUpResourceAdapter(new ArrayList());
    }
}

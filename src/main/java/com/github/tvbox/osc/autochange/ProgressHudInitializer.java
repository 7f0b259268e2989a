package com.github.tvbox.osc.autochange;

import com.blankj.utilcode.util.e;
import com.kaopiz.kprogresshud.a;

import java.util.function.Supplier;

public enum ProgressHudInitializer implements Supplier<Object> {
    INSTANCE;

    @Override
    public Object get() {
        return new a(e.b());
    }
}

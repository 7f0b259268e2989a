package com.github.tvbox.osc.autochange;

import com.blankj.utilcode.util.e;
import com.kaopiz.kprogresshud.a;

import kotlin.jvm.functions.Function0;

public enum ProgressHudInitializer implements Function0<Object> {
    INSTANCE;

    @Override
    public Object invoke() {
        return new a(e.b());
    }
}

/*
 * Singleton factory that returns a new KProgressHUD bound to whichever activity is on top when
 * invoke runs.
 */
package com.github.tvbox.osc.autochange;

import com.blankj.utilcode.util.ActivityUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import kotlin.jvm.functions.Function0;

public enum ProgressHudInitializer implements Function0<Object> {
    INSTANCE;

    @Override
    public Object invoke() {
        return new KProgressHUD(ActivityUtils.getTopActivity());
    }
}

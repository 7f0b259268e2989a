// Stand-in for KProgressHUD: a dialog whose title is its label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;

public class KProgressHUD extends Dialog {

    public KProgressHUD(Context context) {
        super(context);
    }

    public KProgressHUD setLabel(String label) {
        setTitle(label);
        return this;
    }
}

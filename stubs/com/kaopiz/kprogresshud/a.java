// Stand-in for KProgressHUD: a dialog whose title is its label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;

public class a extends Dialog {

    public a(Context context) {
        super(context);
    }

    public a l(String label) {
        setTitle(label);
        return this;
    }

    public void j() {
        show();
    }

    public void i() {
        dismiss();
    }
}

/*
 * Each click flips the shared boolean, saves it as the WEB_DAV_BACK_UP preference and shows the
 * new state in the activity's label. The creator holds the same Ref, so it sees the flip too.
 */
package com.androidx;

import android.view.View;

import com.github.tvbox.osc.ui.activity.BackUpActivity;

import kotlin.jvm.internal.Ref;

public class ExitBackUpClickListener implements View.OnClickListener {
    private final Ref.BooleanRef exitBackUp;
    private final BackUpActivity activity;

    public ExitBackUpClickListener(Ref.BooleanRef exitBackUp, BackUpActivity activity) {
        this.exitBackUp = exitBackUp;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        exitBackUp.element = !exitBackUp.element;
        Prefs.put("WEB_DAV_BACK_UP", exitBackUp.element);
        activity.exitBackupText.setText(exitBackUp.element ? "开" : "关");
    }
}

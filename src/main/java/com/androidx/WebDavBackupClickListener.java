package com.androidx;

import android.view.View;

import com.github.tvbox.osc.ui.activity.BackUpActivity;

/**
 * Reloads the WebDav list, with a hint when there is no login.
 */
public enum WebDavBackupClickListener implements View.OnClickListener {
    INSTANCE;

    @Override
    public void onClick(View view) {
        ((BackUpActivity) view.getContext()).refreshWebDavList(true);
    }
}

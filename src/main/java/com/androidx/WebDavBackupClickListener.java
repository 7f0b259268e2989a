/*
 * Stateless click handler. The view's context must be a BackUpActivity, whose WebDAV list it
 * refreshes with true.
 */
package com.androidx;

import android.view.View;

import com.github.tvbox.osc.ui.activity.BackUpActivity;

public enum WebDavBackupClickListener implements View.OnClickListener {
    INSTANCE;

    @Override
    public void onClick(View view) {
        ((BackUpActivity) view.getContext()).refreshWebDavList(true);
    }
}

/*
 * Focus animation for backup list rows: the selected row is scaled up to 105%, and
 * onItemPreSelected scales a row back to normal size; the activity argument is not kept.
 */
package com.github.tvbox.osc.ui.activity;

import android.view.View;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class BackUpItemListener implements TvRecyclerView.OnItemListener {
    public BackUpItemListener(BackUpActivity activity) {
    }

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
        itemView.animate().scaleX(1.0f).scaleY(1.0f).start();
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        itemView.animate().scaleX(1.05f).scaleY(1.05f).start();
    }
}

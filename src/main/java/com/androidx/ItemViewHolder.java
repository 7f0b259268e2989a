/*
 * Wraps an inflated item view. setText casts the child with the given id to TextView, so that id
 * must name a TextView.
 */
package com.androidx;

import android.view.View;
import android.widget.TextView;

public class ItemViewHolder {
    private final View itemView;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }
}

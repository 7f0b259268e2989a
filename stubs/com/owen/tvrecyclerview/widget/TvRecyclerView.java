// Stand-in for TvRecyclerView: a ListView that reports the rows gaining and losing the selection.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView rather than the library's RecyclerView, so setLayoutManager ignores its manager and
 * item callbacks come from selection changes.
 */
public class TvRecyclerView extends ListView {

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(V7FlowLayoutManager layoutManager) {
    }

    public void setOnItemListener(OnItemListener listener) {
        setOnItemSelectedListener(new OnItemSelectedListener() {
            private View selected;
            private int selectedPosition;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (selected != null) listener.onItemPreSelected(TvRecyclerView.this, selected, selectedPosition);
                listener.onItemSelected(TvRecyclerView.this, view, position);
                selected = view;
                selectedPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public interface OnItemListener {
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        void onItemSelected(TvRecyclerView parent, View itemView, int position);
    }
}

// Stand-in for TvRecyclerView's flow layout manager; the ListView stand-in lays rows out itself.
package com.owen.tvrecyclerview.widget;

import android.content.Context;

public class V7FlowLayoutManager {

    public V7FlowLayoutManager(Context context, int orientation, int spanCount) {
    }
}

package com.drarotix.caseapplication.adapter.casepage;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid for picture lists placed inside scrolling forms. GridLayoutManager measures all its rows
 * when the RecyclerView wraps its content, so the whole grid shows at once.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}

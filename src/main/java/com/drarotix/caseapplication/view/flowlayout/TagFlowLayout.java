/*
 * Shows the adapter's tags, each wrapped in a `TagView` that keeps its checked state. `setAdapter`
 * connects the adapter's `notifyDataChanged` to `changeAdapter`. `changeAdapter` rebuilds every
 * tag and keeps the checked state of positions that still exist. A tap toggles the tag, tells the
 * adapter `onSelected` or `unSelected` with the inner view, and then the click listener.
 */
package com.drarotix.caseapplication.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of the adapter's tags, each wrapped in a TagView. A tap toggles the tag's checked
 * state, tells the adapter (onSelected / unSelected), then the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Lets the adapter rebuild this layout when its data changes.
        adapter.onDataChanged = this::changeAdapter;
        // Clears the old views first, so a new adapter starts with nothing checked.
        removeAllViews();
        changeAdapter();
    }

    /**
     * Rebuilds the tags; positions that were checked stay checked.
     */
    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        Set<Integer> checked = new HashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is a `TagView`, since `changeAdapter` adds only those.
            if (((TagView) getChildAt(i)).isChecked()) {
                // Kept by position, so after items are inserted or removed the check may fall on a
                // different item.
                checked.add(i);
            }
        }
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            tagView.addView(tag);
            addView(tagView);
            if (checked.contains(i)) {
                tagView.setChecked(true);
                // Calls `onSelected` again so the new view can show its checked look.
                adapter.onSelected(i, tag);
            }
            tagView.setOnClickListener(v -> {
                tagView.toggle();
                if (tagView.isChecked()) {
                    adapter.onSelected(position, tag);
                } else {
                    adapter.unSelected(position, tag);
                }
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, position, this);
                }
            });
        }
    }
}

/*
 * Binds each tag string to tvProject and registers the tag's ivDelete as a child view, so delete
 * taps reach the adapter's child-click listener separately from taps on the row.
 */
package com.drarotix.caseapplication.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;

import java.util.List;

/**
 * Strip of selected tags; taps on a tag's ivDelete go to the child-click listener.
 */
public class HorizontalProjectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HorizontalProjectAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The child-click listener receives this row's position; removing the tag and notifying
        // the adapter is left to that listener.
        helper.setText(R.id.tvProject, item)
                .addOnClickListener(R.id.ivDelete);
    }
}

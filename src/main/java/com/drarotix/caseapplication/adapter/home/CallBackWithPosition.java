/*
 * Listener that reports an item, possibly null, with its list position for clicks, expanding or
 * collapsing replies, and loading more comments.
 */
package com.drarotix.caseapplication.adapter.home;

import androidx.annotation.Nullable;

public interface CallBackWithPosition<T> {
    void callBack(@Nullable T model, int position);

    void onExpandReplies(@Nullable T model, int position);

    void onCollapseReplies(@Nullable T model, int position);

    void onCommentMore(@Nullable T model, int position);
}

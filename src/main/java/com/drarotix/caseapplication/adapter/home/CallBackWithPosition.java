package com.drarotix.caseapplication.adapter.home;

import androidx.annotation.Nullable;

/**
 * Four row callbacks. The model may be null; position identifies the row.
 */
public interface CallBackWithPosition<T> {
    void callBack(@Nullable T model, int position);

    void callBack2(@Nullable T model, int position);

    void callBack3(@Nullable T model, int position);

    void callBack4(@Nullable T model, int position);
}

package com.drarotix.caseapplication.view.datepicker;

import android.view.View;

/**
 * Hook that receives the inflated layout so callers can customize its views.
 */
public interface CustomListener {
    /**
     * need to customize the layout
     *
     * @param v The layout of inflate
     */
    void customLayout(View v);
}

/*
 * ViewPager subclass that adds only the code and XML constructors, so it behaves as a plain
 * ViewPager.
 */
package com.drarotix.caseapplication.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VpForScroll extends ViewPager {

    public VpForScroll(Context context) {
        super(context);
    }

    public VpForScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

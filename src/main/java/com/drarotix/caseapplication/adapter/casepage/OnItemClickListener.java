/*
 * Callback for a tap on a whole row or on a view inside it, each given the row position and the
 * tapped view.
 */
package com.drarotix.caseapplication.adapter.casepage;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View v);
    
    void onChildClick(int position, View v);
}

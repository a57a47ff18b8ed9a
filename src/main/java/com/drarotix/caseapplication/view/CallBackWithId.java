package com.drarotix.caseapplication.view;

/**
 * Reports the id of the view that was chosen.
 */
public interface CallBackWithId {
    void callBack(int id);
}

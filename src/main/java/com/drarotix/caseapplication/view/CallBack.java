package com.drarotix.caseapplication.view;

/**
 * Hands one result back to the caller.
 */
public interface CallBack<T> {
    void callBack(T arg);
}

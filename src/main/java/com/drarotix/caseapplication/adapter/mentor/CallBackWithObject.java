/*
 * Callback carrying an object and the tapped view's id.
 */
package com.drarotix.caseapplication.adapter.mentor;

/**携带对象和控件id的回调
 * */
public interface CallBackWithObject {

    void callBackWithObject(Object obj, int id);
}

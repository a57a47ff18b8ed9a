// Stand-in for the XiaoE shop SDK's JsBridgeListener: what the shop page asks of the app.
// type: 1 share, 2 login, 4 page title, 5 an outside link.
package com.xiaoe.shop.webcore.core.bridge;

public interface JsBridgeListener {

    void onJsInteract(int type, JsCallbackResponse response);
}

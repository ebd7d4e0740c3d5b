package com.fennolia.base.jsbridge;

/**
 * A named native handler the page calls with WebViewJavascriptBridge.callHandler(name, data, cb).
 * data is the page's data as text (objects arrive as JSON text); function answers the page.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}

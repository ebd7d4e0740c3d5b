package com.fennolia.base.jsbridge;

/**
 * Answer channel of a bridge call: the data goes back to the other side (page or native) that
 * made the call. Each instance answers one call.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}

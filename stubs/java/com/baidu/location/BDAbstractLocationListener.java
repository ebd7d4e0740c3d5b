// Stand-in for the Baidu Location SDK's BDAbstractLocationListener (not the SDK's code).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}

// Stand-in for the Baidu Trace SDK (com.baidu.trace.model.TransportMode), not the SDK's code.
package com.baidu.trace.model;

public enum TransportMode {
    driving, riding, walking
}

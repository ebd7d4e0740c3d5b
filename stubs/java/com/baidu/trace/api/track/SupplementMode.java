// Stand-in for the Baidu Trace SDK (com.baidu.trace.api.track.SupplementMode), not the SDK's code.
package com.baidu.trace.api.track;

public enum SupplementMode {
    no_supplement, straight, driving, riding, walking
}

// Stand-in for the Baidu Trace SDK (com.baidu.trace.model.PushMessage), not the SDK's code.
package com.baidu.trace.model;

public class PushMessage {
}

package com.fennolia.base.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView carrying the WebViewJavascriptBridge protocol.
 * <p>
 * Page to native: the page script (injected after every page load) queues messages and loads
 * {@code yy://__QUEUE_MESSAGE__/} in a hidden iframe; the client sees that URL and asks the page for
 * its queue ({@code WebViewJavascriptBridge._fetchQueue()}), which answers by loading
 * {@code yy://return/_fetchQueue/<url-encoded JSON array>}. Each message there is
 * {@code {handlerName, data, callbackId}} (a call) or {@code {responseId, responseData}} (the answer
 * to a native call).
 * <p>
 * Native to page: messages are run as {@code WebViewJavascriptBridge._handleMessageFromNative('<json>')}.
 * Calls made before the first page has finished loading wait until the bridge script is in.
 */
public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";

    static final String SCHEME = "yy://";
    static final String QUEUE_HAS_MESSAGE = SCHEME + "__QUEUE_MESSAGE__/";
    static final String RETURN_DATA = SCHEME + "return/";
    static final String FETCH_QUEUE = "_fetchQueue";

    private static final String JS_FETCH_QUEUE = "WebViewJavascriptBridge._fetchQueue();";
    private static final String JS_HANDLE_MESSAGE = "WebViewJavascriptBridge._handleMessageFromNative(%s);";

    /** The page side of the bridge: window.WebViewJavascriptBridge and the ready event. */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var QUEUE_URL='" + QUEUE_HAS_MESSAGE + "';"
            + "var FETCH_URL='" + RETURN_DATA + FETCH_QUEUE + "/';"
            + "var sendQueue=[],handlers={},callbacks={},seq=1;"
            + "var frame=document.createElement('iframe');frame.style.display='none';"
            + "document.documentElement.appendChild(frame);"
            + "function post(message,cb){"
            + "if(cb){var id='cb_'+(seq++)+'_'+new Date().getTime();callbacks[id]=cb;message.callbackId=id;}"
            + "sendQueue.push(message);frame.src=QUEUE_URL;}"
            + "function fetchQueue(){var json=JSON.stringify(sendQueue);sendQueue=[];"
            + "frame.src=FETCH_URL+encodeURIComponent(json);}"
            + "function fromNative(json){setTimeout(function(){"
            + "var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var respond=function(){};"
            + "if(m.callbackId){var cid=m.callbackId;respond=function(data){post({responseId:cid,responseData:data});};}"
            + "var h=(m.handlerName&&handlers[m.handlerName])||bridge._messageHandler;"
            + "if(h){h(m.data,respond);}"
            + "});}"
            + "var bridge=window.WebViewJavascriptBridge={"
            + "init:function(h){bridge._messageHandler=h;},"
            + "send:function(data,cb){post({data:data},cb);},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){post({handlerName:name,data:data},cb);},"
            + "_fetchQueue:fetchQueue,"
            + "_handleMessageFromNative:fromNative};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');"
            + "ev.bridge=bridge;document.dispatchEvent(ev);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /** Native calls waiting for the first page; null once that page has loaded. */
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * Registers the native handler the page reaches with callHandler(handlerName, ...). A later
     * registration under the same name replaces the earlier one.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName != null && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler registered under handlerName; its answer goes to callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) message.put("data", data);
            if (callBack != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + SystemClock.uptimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + handlerName, e);
            return;
        }
        queueMessage(message);
    }

    /**
     * The receive path of the bridge, as the client's URL loading drives it: a
     * {@code yy://return/_fetchQueue/<url-encoded JSON>} URL delivers the page's queued messages, any
     * other {@code yy://} URL makes the bridge fetch the page's queue.
     *
     * @return true when the URL belonged to the bridge (and must not be loaded)
     */
    public boolean handleBridgeUrl(String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return false;
        }
        if (url.startsWith(RETURN_DATA)) {
            String rest = url.substring(RETURN_DATA.length());
            int slash = rest.indexOf('/');
            String functionName = slash < 0 ? rest : rest.substring(0, slash);
            String data = slash < 0 ? "" : decode(rest.substring(slash + 1));
            if (FETCH_QUEUE.equals(functionName)) {
                receiveMessages(data);
            } else {
                CallBackFunction function = responseCallbacks.remove(functionName);
                if (function != null) function.onCallBack(data);
            }
        } else {
            flushMessageQueue();
        }
        return true;
    }

    /**
     * Handles messages from the page: a JSON array (or a single object) of calls
     * {@code {handlerName, data, callbackId}} and answers {@code {responseId, responseData}}.
     */
    public void receiveMessages(String messagesJson) {
        if (messagesJson == null || messagesJson.trim().isEmpty()) {
            return;
        }
        JSONArray messages;
        try {
            String text = messagesJson.trim();
            if (text.startsWith("[")) {
                messages = new JSONArray(text);
            } else {
                messages = new JSONArray().put(new JSONObject(text));
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad bridge message: " + messagesJson, e);
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message != null) {
                handleMessage(message);
            }
        }
    }

    private void handleMessage(JSONObject message) {
        String responseId = text(message, "responseId");
        if (responseId != null && !responseId.isEmpty()) {
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(text(message, "responseData"));
            }
            return;
        }
        final String callbackId = text(message, "callbackId");
        CallBackFunction responder;
        if (callbackId != null && !callbackId.isEmpty()) {
            responder = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        if (data != null) response.put("responseData", data);
                    } catch (JSONException e) {
                        return;
                    }
                    // the page is evidently bridged: answers do not wait for a page load
                    sendMessage(response);
                }
            };
        } else {
            responder = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    // the page asked for no answer
                }
            };
        }
        String handlerName = text(message, "handlerName");
        BridgeHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
        if (handler != null) {
            handler.handler(text(message, "data"), responder);
        } else {
            Log.w(TAG, "no handler registered for " + handlerName);
        }
    }

    /** Injects the page side of the bridge and sends the calls made before the page was ready. */
    void onBridgePageFinished() {
        runJavascript(BRIDGE_JS);
        List<JSONObject> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (JSONObject message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    private void flushMessageQueue() {
        runJavascript(JS_FETCH_QUEUE);
    }

    private void queueMessage(final JSONObject message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    queueMessage(message);
                }
            });
            return;
        }
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void sendMessage(final JSONObject message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchMessage(message);
                }
            });
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        runJavascript(String.format(JS_HANDLE_MESSAGE, jsString(message.toString())));
    }

    private void runJavascript(final String script) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    runJavascript(script);
                }
            });
            return;
        }
        evaluateJavascript(script, null);
    }

    /** A JavaScript string literal holding text. */
    private static String jsString(String text) {
        return JSONObject.quote(text).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    private static String text(JSONObject message, String key) {
        if (!message.has(key) || message.isNull(key)) {
            return null;
        }
        Object value = message.opt(key);
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    private static String decode(String data) {
        try {
            return URLDecoder.decode(data.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return data;
        }
    }
}

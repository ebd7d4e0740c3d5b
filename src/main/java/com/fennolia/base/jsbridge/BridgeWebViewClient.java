package com.fennolia.base.jsbridge;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client of a {@link BridgeWebView}: bridge URLs ({@code yy://...}) go to the bridge instead of
 * being loaded, and every finished page gets the bridge script before
 * {@link #onCustomPageFinishd(WebView, String)} runs.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (webView.handleBridgeUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onBridgePageFinished();
        onCustomPageFinishd(view, url);
    }

    /**
     * Runs after each page has finished loading and the bridge is in place.
     */
    public void onCustomPageFinishd(WebView view, String url) {
    }
}

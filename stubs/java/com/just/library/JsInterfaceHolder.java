// Stand-in for AgentWeb (com.just.library): only the members this app calls. Not the real library.
package com.just.library;

import android.webkit.WebView;

/**
 * Adds Java objects to the page script through WebView.addJavascriptInterface.
 */
public class JsInterfaceHolder {

    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    public JsInterfaceHolder addJavaObject(String name, Object javaObject) {
        webView.addJavascriptInterface(javaObject, name);
        return this;
    }
}

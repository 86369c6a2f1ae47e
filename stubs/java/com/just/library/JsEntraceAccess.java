// Stand-in for AgentWeb (com.just.library): only the members this app calls. Not the real library.
package com.just.library;

import android.webkit.WebView;

/**
 * Calls a page script function with string arguments: quickCallJs("fn", "a", "b") runs fn('a','b').
 */
public class JsEntraceAccess {

    private final WebView webView;

    JsEntraceAccess(WebView webView) {
        this.webView = webView;
    }

    public void quickCallJs(String method, String... params) {
        StringBuilder sb = new StringBuilder();
        sb.append(method).append("(");
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append("'").append(params[i]).append("'");
            }
        }
        sb.append(")");
        webView.evaluateJavascript(sb.toString(), null);
    }
}

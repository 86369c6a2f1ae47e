// Stand-in for AgentWeb (com.just.library): only the members this app calls. Not the real library.
package com.just.library;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Pauses, resumes and destroys the web view together with its screen.
 */
public class WebLifeCycle {

    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        webView.onPause();
        webView.pauseTimers();
    }

    public void onResume() {
        webView.onResume();
        webView.resumeTimers();
    }

    public void onDestroy() {
        webView.stopLoading();
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
    }
}

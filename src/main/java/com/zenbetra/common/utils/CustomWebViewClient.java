/*
 * On a load error, calls showError(null) on the WebView's direct parent, but only when that parent
 * is an EmptyLayout; any other parent leaves the page as the WebView shows it. The activity field
 * is kept for subclasses.
 */
package com.zenbetra.common.utils;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbetra.common.view.EmptyLayout;

/**
 * WebViewClient for pages shown in a WebLayout: a load error switches the surrounding EmptyLayout
 * to its error view. Callers override onReceivedError to set the retry action.
 */
public class CustomWebViewClient extends WebViewClient {

    protected Activity activity;

    public CustomWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (view.getParent() instanceof EmptyLayout) {
            ((EmptyLayout) view.getParent()).showError(null);
        }
    }
}

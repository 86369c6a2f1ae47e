/*
 * Supplies the web library's IWebLayout with an EmptyLayout inflated from a resource, registering
 * its WebView as bound content so loading, empty and error states hide the page and showContent
 * brings it back.
 */
package com.zenbetra.common.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.library.IWebLayout;
import com.zenbetra.common.R;

public class WebLayout implements IWebLayout {
    private final EmptyLayout emptyLayout;
    private WebView webView = null;

    public WebLayout(Activity activity) {
        emptyLayout = (EmptyLayout) LayoutInflater.from(activity).inflate(R.layout.common_twk_web, null);
        webView = emptyLayout.findViewById(R.id.webView);
        emptyLayout.addBindViews(webView);

    }

    public EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return emptyLayout;
    }

    @Nullable
    @Override
    public WebView getWeb() {
        return webView;
    }
}

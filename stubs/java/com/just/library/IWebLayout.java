// Stand-in for AgentWeb (com.just.library): only the members this app calls. Not the real library.
package com.just.library;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A caller-supplied layout holding the web view: getLayout() goes into the AgentWeb parent,
 * getWeb() is the WebView inside it.
 */
public interface IWebLayout {

    ViewGroup getLayout();

    WebView getWeb();
}

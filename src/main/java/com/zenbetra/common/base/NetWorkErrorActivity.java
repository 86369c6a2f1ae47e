/*
 * Full-screen web page that loads the URL from the BUNDLE_STR_KEY extra into an AgentWeb placed in
 * the container view. It shows the page title in the title bar and finishes on the back button. A
 * load error arms a retry that rebuilds the AgentWeb from scratch. Back keys and pause, resume and
 * destroy are forwarded to the current AgentWeb.
 */
package com.zenbetra.common.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.just.library.AgentWeb;
import com.zenbetra.common.R;
import com.zenbetra.common.utils.CustomWebViewClient;
import com.zenbetra.common.utils.DefaultEvent;
import com.zenbetra.common.view.WebLayout;

public class NetWorkErrorActivity extends BaseCommonActivity {

    private FrameLayout container;
    private ImageButton backButton;
    private TextView titleView;

    /**
     * Reassigned on each retry, so the lifecycle and key methods always act on the latest
     * instance.
     */
    private AgentWeb agentWeb;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_webview);
        initView();
    }

    private void initView() {
        backButton = findViewById(R.id.common_imgbtn_back);
        titleView = findViewById(R.id.common_tv_title);
        container = findViewById(R.id.container);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backButton.setVisibility(View.VISIBLE);
        // Read once before loadWeb; retries call loadWeb again, so every reload opens this same
        // URL.
        url = getIntent().getStringExtra("BUNDLE_STR_KEY");
        loadWeb();
    }

    private void loadWeb() {
        // A new WebLayout on each call, so each retry has its own layout, which is removed before
        // the next rebuild.
        final WebLayout webLayout = new WebLayout(this);
        agentWeb = AgentWeb.with(this).setAgentWebParent(container,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator().defaultProgressBarColor().setSecutityType(AgentWeb.SecurityType.strict)
                .setWebLayout(webLayout).setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        titleView.setText(title);
                    }

                }).setWebViewClient(new CustomWebViewClient(this) {
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        // After a load error, the retry button destroys this AgentWeb, then builds
                        // a new one and loads the same URL again.
                        webLayout.getEmptyLayout().setOnRetryClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                agentWeb.getWebLifeCycle().onDestroy();
                                // The old layout is removed first so the container does not hold
                                // two web views after loadWeb adds the new one.
                                container.removeView(webLayout.getLayout());
                                loadWeb();
                            }
                        });
                    }
                })
                .createAgentWeb().ready().go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the first chance at the key; only when it returns false does the activity
        // handle it, and its back key finishes the screen.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, which has already unregistered from the bus and cleared the
        // handler.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    protected void handleEvent(DefaultEvent defaultEvent) {

    }

    @Override
    protected void initAppData() {

    }
}

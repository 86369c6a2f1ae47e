/*
 * Shows a web page in the activity's container through AgentWeb. loadWebPage builds the AgentWeb,
 * and the activity forwards key presses and its pause, resume and destroy events to it. A load
 * error arms a retry button on the WebLayout's empty view, which tears down the current instance
 * and builds a fresh one.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.library.AgentWeb;
import com.zenbetra.common.utils.CustomWebViewClient;
import com.zenbetra.common.view.WebLayout;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.SimpleActivity;

public class AboutActivity extends SimpleActivity {

    @BindView(R.id.im_back)
    ImageView mImBack;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.container)
    FrameLayout mContainer;
    /**
     * Replaced on each retry, so the lifecycle and key methods below act on whichever instance was
     * built last.
     */
    AgentWeb agentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        mContentTitle.setText("关于我们");
        loadWebPage();
    }

    @Override
    protected void initListeners() {

    }

    private void loadWebPage() {
        // final so that the anonymous WebViewClient and the retry listener reach the same layout
        // that a retry removes from the container.
        final WebLayout webLayout = new WebLayout(this);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebLayout(webLayout)
                .setWebViewClient(new CustomWebViewClient(this) {
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        // After a load error the retry button destroys this AgentWeb and calls
                        // loadWebPage again, which builds a new one and reassigns agentWeb.
                        webLayout.getEmptyLayout().setOnRetryClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                agentWeb.getWebLifeCycle().onDestroy();
                                // Removing the failed page's layout first keeps the container from
                                // holding it beside the new one that loadWebPage adds.
                                mContainer.removeView(webLayout.getLayout());
                                loadWebPage();
                            }
                        });
                    }
                })
                .createAgentWeb()
                .ready()
                .go("https://open.homecare.example/webview/html/view/auoutUs.html");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the key, for example a back press while the page has history to go
        // back to; otherwise the activity handles it and may close.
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
        // The web view is destroyed after the superclass teardown, so agentWeb must still be set
        // at this point.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}

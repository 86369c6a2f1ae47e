/*
 * Shows a web page inside an AgentWeb view and sets the toolbar title to each page title the web
 * view reports. initData reads the URL from the intent extra "BUNDLE_STR_KEY" and then calls
 * loadWebPage, which builds the AgentWeb inside mContainer and stores it in the agentWeb field.
 * The key handler, the back icon and the pause, resume and destroy overrides all pass their work
 * to that one field, so they depend on initData having built it first. When a page fails to load,
 * tapping retry on the error layout destroys the current instance and runs loadWebPage again,
 * which replaces agentWeb.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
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

public class SignAgreeBookActivity extends SimpleActivity {
  @BindView(R.id.im_back) ImageView mImBack;
  @BindView(R.id.content_title) TextView mContentTitle;
  @BindView(R.id.container) FrameLayout mContainer;

  AgentWeb agentWeb;
  String url;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_about;
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected void initData() {
    // The URL is set only here and loadWebPage reads the field, so it must be assigned before the
    // call; the retry path loads this same value again.
    url = getIntent().getExtras().getString("BUNDLE_STR_KEY");
    loadWebPage();
  }

  private void loadWebPage() {
    final WebLayout webLayout = new WebLayout(this);

    // Fills mContainer completely, with the default progress indicator and strict security; the
    // WebLayout is kept so the error handler can reach its empty layout, and go(url) starts the
    // first load.
    agentWeb = AgentWeb.with(this)//
        .setAgentWebParent(mContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))//
        .useDefaultIndicator()//
        .defaultProgressBarColor()//
        .setSecutityType(AgentWeb.SecurityType.strict)
        .setWebLayout(webLayout)//
        .setWebChromeClient(new WebChromeClient() {
          @Override public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Runs for every title the web view reports, so navigating to another page inside the
            // view also updates the toolbar.
            mContentTitle.setText(title);
          }
        }).setWebViewClient(new CustomWebViewClient(this) {
          @Override public void onReceivedError(
              WebView view, int errCode, String desc, String failUrl) {
            // The default error handling runs first; the retry listener is then set each time an
            // error is reported.
            super.onReceivedError(view, errCode, desc, failUrl);
            // Tapping the error page reloads the URL
            webLayout.getEmptyLayout().setOnRetryClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                // Destroys this AgentWeb, then builds a whole new one and replaces the agentWeb
                // field; it does not reload the existing one.
                agentWeb.getWebLifeCycle().onDestroy();
                // The old layout is taken out of the container before loadWebPage adds a new one
                // to the same parent.
                mContainer.removeView(webLayout.getLayout());
                loadWebPage();
              }
            });
          }
        })
        .createAgentWeb()
        .ready()
        .go(url);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A true result means AgentWeb consumed the key, for example BACK while the page has history;
    // otherwise the activity's default handling runs, which closes it on BACK.
    if (agentWeb.handleKeyEvent(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onPause() {
    // Pausing the web view lifecycle before the activity pauses stops its page work while the
    // screen is hidden.
    agentWeb.getWebLifeCycle().onPause();
    super.onPause();
  }

  @Override protected void onResume() {
    agentWeb.getWebLifeCycle().onResume();
    super.onResume();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Destroys the web view lifecycle after the activity's own teardown has run.
    agentWeb.getWebLifeCycle().onDestroy();
  }

  @OnClick(R.id.im_back)
  public void onViewClicked() {
    // back() returns false when there is no earlier page, so the back icon first steps through the
    // page history and closes the activity only at its start.
    if (!agentWeb.back()) {
      finish();
    }
  }
}

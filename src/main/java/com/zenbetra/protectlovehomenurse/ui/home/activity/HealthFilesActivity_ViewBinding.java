/*
 * Connects HealthFilesActivity's back image, title and web container fields to its layout and
 * routes back-image clicks to onViewClicked. The constructor finds and casts each view, throwing
 * if one is missing or of the wrong type. unbind clears the fields and the listener, and it may
 * run only once.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class HealthFilesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a second unbind detects this and throws.
   */
  private HealthFilesActivity target;

  /**
   * Kept only so unbind can remove the back-image listener.
   */
  private View imBackView;

  @UiThread
  public HealthFilesActivity_ViewBinding(HealthFilesActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthFilesActivity_ViewBinding(final HealthFilesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // Debounced, so quick repeat taps do not step back through page history more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, which goes back in page history or closes the
        // screen.
        target.onViewClicked();
      }
    });
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    // This container is where initWebView attaches the AgentWeb layout, so it must exist before
    // initViews runs.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFilesActivity target = this.target;
    // Refuses a second unbind instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.contentTitle = null;
    target.container = null;

    // Detaches the click listener, so taps after unbind no longer reach the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}

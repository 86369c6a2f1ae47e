/*
 * Binds VideoPlayActivity's single videoPlay field to the player view in its layout, and sets it
 * back to null on unbind. The lookup throws, naming the field, if the id is missing or the view is
 * not a ZenbeTraVideoPlayer. A second unbind call throws.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.widget.video.ZenbeTraVideoPlayer;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding is already released.
   */
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Searches the window's decor view, which holds the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.videoPlay, "field 'videoPlay'", ZenbeTraVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // Throws on a second unbind, before the field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlay = null;
  }
}

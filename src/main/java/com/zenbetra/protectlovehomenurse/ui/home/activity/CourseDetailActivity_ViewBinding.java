/*
 * Connects CourseDetailActivity's annotated fields to the views of its layout and routes clicks on
 * two of them, the back image and the look-up text, to the same onViewClicked method. The
 * constructor finds, casts and stores each view. unbind clears every field and both listeners, and
 * it may run only once.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here marks the binding as released.
   */
  private CourseDetailActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View imBackView;

  /**
   * Kept only so unbind can detach the look-up view's listener.
   */
  private View lookUpView;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Looks up views from the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no back image. The text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener ignores rapid repeat taps. The activity then tells the two sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    // The layout must declare this id as a RelativeLayout, or the cast check throws.
    target.tvTypeInfo = Utils.findRequiredViewAsType(source, R.id.tv_type_info, "field 'tvTypeInfo'", RelativeLayout.class);
    target.tvHelpType = Utils.findRequiredViewAsType(source, R.id.tv_helpType, "field 'tvHelpType'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacherName, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherJob = Utils.findRequiredViewAsType(source, R.id.tv_teacherJob, "field 'tvTeacherJob'", TextView.class);
    // The look-up view both fills a field and receives a click listener, so it is fetched as a
    // plain View first and then cast.
    view = Utils.findRequiredView(source, R.id.tv_lookUp, "field 'tvLookUp' and method 'onViewClicked'");
    target.tvLookUp = Utils.castView(view, R.id.tv_lookUp, "field 'tvLookUp'", TextView.class);
    lookUpView = view;
    // Sends clicks to the same onViewClicked as the back button, where the switch opens the course
    // file.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // Calling unbind a second time throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.contentTitle = null;
    target.tvTypeInfo = null;
    target.tvHelpType = null;
    target.tvTeacherName = null;
    target.tvTeacherJob = null;
    target.tvLookUp = null;

    // Both listeners are removed, so clicks after unbind no longer reach the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    lookUpView.setOnClickListener(null);
    lookUpView = null;
  }
}

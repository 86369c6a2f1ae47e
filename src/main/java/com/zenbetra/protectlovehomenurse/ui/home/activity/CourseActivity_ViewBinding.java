/*
 * Connects CourseActivity's annotated fields and its back-button click to the views in a layout.
 * The constructor looks up each view by id, casts it and stores it in the activity. It also routes
 * clicks on the back image to onViewClicked. unbind reverses this once, clearing the fields and
 * detaching the listener.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class CourseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second unbind is detected.
   */
  private CourseActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View imBackView;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method that would be left unbound.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType both looks up and casts, and it throws if the view is missing or has
    // another type.
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_Type, "field 'tvCourseType'", TextView.class);
    target.tvTrainUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_train_UpdateTime, "field 'tvTrainUpdateTime'", TextView.class);
    target.rcvCourseList = Utils.findRequiredViewAsType(source, R.id.rcv_courseList, "field 'rcvCourseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseActivity target = this.target;
    // A second call fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as released even if a later line throws.
    this.target = null;

    target.imBack = null;
    target.contentTitle = null;
    target.tvCourseType = null;
    target.tvTrainUpdateTime = null;
    target.rcvCourseList = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}

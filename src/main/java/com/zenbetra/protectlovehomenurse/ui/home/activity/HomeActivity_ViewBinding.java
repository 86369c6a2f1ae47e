/*
 * Looks up the views of a HomeActivity layout by id, stores them in the activity's fields and
 * attaches click handlers, then undoes all of it in unbind. The constructor does this in one pass
 * over the source view. Plain fields are found and type-checked. Clickable views are found once,
 * cast into their field, kept in a private view field and given a debouncing listener. Every
 * listener forwards to the same target.onViewClicked(View), so the activity must tell the views
 * apart by the view it receives. unbind may run only once and depends on the private view fields
 * set in the constructor.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.forward.androids.views.StringScrollPicker;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenbetra.common.view.EmptyLayout;
import com.zenbetra.protectlovehomenurse.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private HomeActivity target;

  /**
   * Each private view field holds a clicked view so unbind can detach its listener after the
   * matching activity field has been cleared.
   */
  private View viewImOpenDl;

  private View viewBuNotfiy;

  private View viewBuServiceStatus;

  private View viewNavBuServeOrder;

  private View viewNavBuTrain;

  private View viewNavBuPersonalCenter;

  private View viewNavBuSetting;

  /**
   * Kept only for unbinding, because the nav_head view gets a click handler but no activity field.
   */
  private View viewNavHead;

  /**
   * Binds against the window's decor view, so every id below must exist somewhere in the
   * activity's view hierarchy. Call this only after the content view is set, or the required
   * lookups fail.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance is cast into the field, saved for
    // unbinding and given its listener.
    View view;
    target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'mTvHomeTitle'", TextView.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", LinearLayout.class);
    target.mDlViwe = Utils.findRequiredViewAsType(source, R.id.dl_viwe, "field 'mDlViwe'", DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolbar'", Toolbar.class);
    // Clickable views are looked up untyped first because one view both fills a field and receives
    // a listener. The description names both uses, so a failed lookup reports each of them.
    view = Utils.findRequiredView(source, R.id.im_openDl, "field 'mImOpenDl' and method 'onViewClicked'");
    target.mImOpenDl = Utils.castView(view, R.id.im_openDl, "field 'mImOpenDl'", ImageView.class);
    viewImOpenDl = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_notfiy, "field 'mBuNotfiy' and method 'onViewClicked'");
    target.mBuNotfiy = Utils.castView(view, R.id.bu_notfiy, "field 'mBuNotfiy'", ImageView.class);
    viewBuNotfiy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_serviceInfo, "field 'mViewPager'", ViewPager.class);
    target.mTabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabHome'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.bu_ServiceStatus, "field 'mBuServiceStatus' and method 'onViewClicked'");
    target.mBuServiceStatus = Utils.castView(view, R.id.bu_ServiceStatus, "field 'mBuServiceStatus'", Button.class);
    viewBuServiceStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFEmptyGroup = Utils.findRequiredViewAsType(source, R.id.f_Empty_group, "field 'mFEmptyGroup'", EmptyLayout.class);
    target.mLNotNullGroup = Utils.findRequiredViewAsType(source, R.id.l_NotNull_group, "field 'mLNotNullGroup'", LinearLayout.class);
    target.mSsp = Utils.findRequiredViewAsType(source, R.id.ssp, "field 'mSsp'", StringScrollPicker.class);
    // Bound as a plain View with no cast, so any widget class with this id is accepted.
    target.mImHintRad = Utils.findRequiredView(source, R.id.im_hint_rad, "field 'mImHintRad'");
    target.mNurseName = Utils.findRequiredViewAsType(source, R.id.tv_nav_nurse_name, "field 'mNurseName'", TextView.class);
    target.mNursePhone = Utils.findRequiredViewAsType(source, R.id.tv_nav_nurse_phone, "field 'mNursePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nav_bu_ServeOrder, "field 'mNavBuServeOrder' and method 'onViewClicked'");
    target.mNavBuServeOrder = Utils.castView(view, R.id.nav_bu_ServeOrder, "field 'mNavBuServeOrder'", RelativeLayout.class);
    viewNavBuServeOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_bu_Train, "field 'mNavBuTrain' and method 'onViewClicked'");
    target.mNavBuTrain = Utils.castView(view, R.id.nav_bu_Train, "field 'mNavBuTrain'", RelativeLayout.class);
    viewNavBuTrain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_bu_PersonalCenter, "field 'mNavBuPersonalCenter' and method 'onViewClicked'");
    target.mNavBuPersonalCenter = Utils.castView(view, R.id.nav_bu_PersonalCenter, "field 'mNavBuPersonalCenter'", RelativeLayout.class);
    viewNavBuPersonalCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_bu_setting, "field 'mNavBuSetting' and method 'onViewClicked'");
    target.mNavBuSetting = Utils.castView(view, R.id.nav_bu_setting, "field 'mNavBuSetting'", RelativeLayout.class);
    viewNavBuSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a handler is bound here. The description names just the method because no activity
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.nav_head, "method 'onViewClicked'");
    viewNavHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before any other work, so a second unbind call hits the null check
    // and throws instead of running again.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding. Any later use of
    // these fields in the activity gets null.
    target.mTvHomeTitle = null;
    target.mNavView = null;
    target.mDlViwe = null;
    target.mToolbar = null;
    target.mImOpenDl = null;
    target.mBuNotfiy = null;
    target.mViewPager = null;
    target.mTabHome = null;
    target.mBuServiceStatus = null;
    target.mFEmptyGroup = null;
    target.mLNotNullGroup = null;
    target.mSsp = null;
    target.mImHintRad = null;
    target.mNurseName = null;
    target.mNursePhone = null;
    target.mNavBuServeOrder = null;
    target.mNavBuTrain = null;
    target.mNavBuPersonalCenter = null;
    target.mNavBuSetting = null;

    // Removing each listener releases the anonymous listener, which holds the activity, and after
    // that clicks on these views do nothing. Each view field is cleared only after its listener is
    // removed, because the removal needs the field.
    viewImOpenDl.setOnClickListener(null);
    viewImOpenDl = null;
    viewBuNotfiy.setOnClickListener(null);
    viewBuNotfiy = null;
    viewBuServiceStatus.setOnClickListener(null);
    viewBuServiceStatus = null;
    viewNavBuServeOrder.setOnClickListener(null);
    viewNavBuServeOrder = null;
    viewNavBuTrain.setOnClickListener(null);
    viewNavBuTrain = null;
    viewNavBuPersonalCenter.setOnClickListener(null);
    viewNavBuPersonalCenter = null;
    viewNavBuSetting.setOnClickListener(null);
    viewNavBuSetting = null;
    viewNavHead.setOnClickListener(null);
    viewNavHead = null;
  }
}

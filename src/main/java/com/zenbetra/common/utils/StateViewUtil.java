/*
 * Builds placeholder views for a screen that shows a RecyclerView: an empty state, a loading state
 * and an error state. Each method inflates a layout against the RecyclerView's parent without
 * attaching it, so the view gets that parent's layout params while the caller decides where to add
 * it. It then fills in the tip text, the icon or the retry handler through fixed view ids.
 */
package com.zenbetra.common.utils;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetra.common.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 状态工具类
 */

public class StateViewUtil {
  /**
   * Only static helpers; the private constructor prevents instances.
   */
  private StateViewUtil() {
  }

  /**
   * 创建空视图
   *
   * @param activity   activity
   * @param mRecyclerView recyclerView
   * @param tip 提示文字
   */
  public static View emptyView(Activity activity, RecyclerView mRecyclerView, String tip) {
    LayoutInflater inflater = activity.getLayoutInflater();
    // The parent is passed only to resolve layout params, and attachToRoot false leaves attaching
    // to the caller. The RecyclerView's parent must be a ViewGroup or the cast fails.
    View emptyView = inflater.inflate(R.layout.common_layout_empty, (ViewGroup) mRecyclerView.getParent(), false);
    TextView view = emptyView.findViewById(R.id.tvEmptyText);
    view.setText(tip);
    return emptyView;
  }
  /**
   * iconRId is a drawable shown in iv_content of the common empty layout, not a layout.
   */
  public static View emptyViewWithIcon(Activity activity, RecyclerView mRecyclerView, String tip,@DrawableRes int iconRId) {
    LayoutInflater inflater = activity.getLayoutInflater();
    View emptyView = inflater.inflate(R.layout.common_layout_empty, (ViewGroup) mRecyclerView.getParent(), false);
    TextView view = emptyView.findViewById(R.id.tvEmptyText);
    ImageView iv_content = emptyView.findViewById(R.id.iv_content);
    iv_content.setImageResource(iconRId);
    view.setText(tip);
    return emptyView;
  }

  /**
   * The supplied layout must contain an ImageView with id iv_content; otherwise findViewById
   * returns null and setImageResource throws.
   */
  public static View layoutWithIcon(Activity activity, RecyclerView mRecyclerView, @LayoutRes int rid,@DrawableRes int iconRId) {
    LayoutInflater inflater = activity.getLayoutInflater();
    View emptyView = inflater.inflate(rid, (ViewGroup) mRecyclerView.getParent(), false);
    ImageView iv_content = emptyView.findViewById(R.id.iv_content);
    iv_content.setImageResource(iconRId);
    return emptyView;
  }

  /**
   * Works like layoutWithIcon, but the custom layout must also contain a TextView with id
   * tvEmptyText to hold the tip.
   */
  public static View customEmptyView(Activity activity, RecyclerView mRecyclerView, String tip,@LayoutRes int rid,@DrawableRes int iconRId) {
    LayoutInflater inflater = activity.getLayoutInflater();
    View emptyView = inflater.inflate(rid, (ViewGroup) mRecyclerView.getParent(), false);
    TextView view = emptyView.findViewById(R.id.tvEmptyText);
    ImageView iv_content = emptyView.findViewById(R.id.iv_content);
    iv_content.setImageResource(iconRId);
    view.setText(tip);
    return emptyView;
  }

  /**
   * Plain inflation with the same parent and attach rules as the other builders; no child views
   * are filled in.
   */
  public static View inflateLayout(Activity activity, RecyclerView recyclerView, @LayoutRes int layoutRes) {
    return activity.getLayoutInflater().inflate(layoutRes, (ViewGroup) recyclerView.getParent(), false);
  }

  /**
   * 加载视图
   */
  public static View loadingView(Activity activity, RecyclerView mRecyclerView) {
    LayoutInflater inflater = activity.getLayoutInflater();
    View loadView = inflater.inflate(R.layout.common_dialog_loading, (ViewGroup) mRecyclerView.getParent(), false);
    AVLoadingIndicatorView avIndicatorView = loadView.findViewById(R.id.avIndicatorView);
    // The indicator is started here, so the returned view is already animating when the caller
    // shows it.
    avIndicatorView.show();
    return loadView;
  }

  /**
   * 创建错误视图
   */
  public static View errorView(Activity activity, RecyclerView mRecyclerView, final View.OnClickListener listener) {
    LayoutInflater inflater = activity.getLayoutInflater();
    View errorView = inflater.inflate(R.layout.common_layout_error, (ViewGroup) mRecyclerView.getParent(), false);
    final TextView tv_retry = errorView.findViewById(R.id.tv_retry);
    tv_retry.setText(R.string.common_retry);
    tv_retry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With a null listener a tap does nothing and the button stays enabled.
        if (listener != null) {
          // The button is disabled and switched to the loading text before the listener runs, so
          // repeated taps cannot start several retries. Nothing here enables it again, so a
          // further retry needs a fresh view or the caller resetting the button.
          tv_retry.setEnabled(false);
          tv_retry.setText(R.string.common_retry_loading);
          listener.onClick(view);
        }
      }
    });
    return errorView;
  }
  /**
   * Same retry behaviour as errorView, for a custom layout that must contain a TextView with id
   * tv_retry.
   */
  public static View customErrorView(Activity activity, RecyclerView mRecyclerView, @LayoutRes int rid, final View.OnClickListener listener) {
    LayoutInflater inflater = activity.getLayoutInflater();
    View errorView = inflater.inflate(rid, (ViewGroup) mRecyclerView.getParent(), false);
    final TextView tv_retry = errorView.findViewById(R.id.tv_retry);
    tv_retry.setText(R.string.common_retry);
    tv_retry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          tv_retry.setEnabled(false);
          tv_retry.setText(R.string.common_retry_loading);
          listener.onClick(view);
        }
      }
    });
    return errorView;
  }
}

/*
 * A FrameLayout that stacks an empty view, a loading view and an error view and shows at most one
 * of them at a time, while hiding or showing the content views registered with addBindViews. Each
 * show method follows the same order: set the bound views' visibility, call hideStateViews so all
 * three state views go GONE, then make the one wanted state view visible. showContent reverses
 * this by making the bound views visible and hiding every state view. The error page's retry text
 * keeps state between calls: a click disables it and swaps its label until setOnRetryClickListener
 * runs again.
 */
package com.zenbetra.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetra.common.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 全局策略布局，包括空，加载，错误页
 * </pre>
 */

public class EmptyLayout extends FrameLayout {
    //空白布局
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    //Loading布局
    private View loadingView;
    private TextView loadingText;
    private AVLoadingIndicatorView loadingIndicator;

    //错误布局
    private View errorView;
    private TextView errorText;
    private TextView retryText;

    //需要更改状态的View
    private List<View> bindViews;
    //是否需要加载，不需要则隐藏
    private boolean isNeedLoading;

    /**
     * Kept so setEmptyView(int) can inflate a replacement layout after construction.
     */
    private Context context;

    /**
     * A null attribute set makes every attribute lookup fall back to its default: the built-in
     * layouts, with isNeedLoading true.
     */
    public EmptyLayout(@NonNull Context context) {
        this(context, null);
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the empty, loading and error views in that order, each filling the parent. A custom
     * layout set through the attributes must contain the ids looked up below; otherwise those
     * fields stay null and the show methods fail on them, except on a missing loading indicator.
     */
    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews = new ArrayList<>();
        //设置布局
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置空布局
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_EmptyLayout, 0, 0);
        // The attribute's layout resource id if one is set, else the default empty layout.
        int emptyViewResId = typedArray.getResourceId(R.styleable.common_EmptyLayout_common_elEmptyLayout, R.layout.common_layout_empty);
        // Inflated with no parent, so the MATCH_PARENT params passed to addView are the only
        // layout params it gets.
        emptyView = View.inflate(context, emptyViewResId, null);
        emptyText = emptyView.findViewById(R.id.tvEmptyText);
        emptyImage = emptyView.findViewById(R.id.iv_content);
        addView(emptyView, params);
        //设置加载布局
        int loadingViewResId = typedArray.getResourceId(R.styleable.common_EmptyLayout_common_elLoadingLayout, R.layout.common_layout_loading);
        loadingView = View.inflate(context, loadingViewResId, null);
        loadingText = loadingView.findViewById(R.id.tvLoadingText);
        loadingIndicator = loadingView.findViewById(R.id.avIndicatorView);
        // FrameLayout draws later children on top, so this order puts the error view above the
        // loading view and the loading view above the empty view.
        addView(loadingView, params);
        //设置错误布局
        int errorViewResId = typedArray.getResourceId(R.styleable.common_EmptyLayout_common_elErrorLayout, R.layout.common_layout_error);
        errorView = View.inflate(context, errorViewResId, null);
        errorText = errorView.findViewById(R.id.tv_error);
        retryText = errorView.findViewById(R.id.tv_retry);
        addView(errorView, params);
        isNeedLoading = typedArray.getBoolean(R.styleable.common_EmptyLayout_common_elIsNeedLoading, true);
        // Recycled only after the last attribute is read; the array must not be used after this.
        typedArray.recycle();

        // All three state views start GONE, and the bound views are left as they are, so only
        // content shows until a show method is called.
        hideStateViews();
    }

    /**
     * 设置空布局
     *
     * @param layoutResId
     */
    public void setEmptyView(@LayoutRes int layoutResId) {
        setEmptyView(View.inflate(context, layoutResId, null));
    }

    /**
     * 设置空布局
     *
     * @param emptyView
     */
    public void setEmptyView(View emptyView) {
        // indexOfChild returns -1 when the view is not a child, so removal happens only for an
        // attached empty view.
        if (indexOfChild(this.emptyView) != -1) {
            removeView(this.emptyView);
        }
        this.emptyView = emptyView;
        emptyText = emptyView.findViewById(R.id.tvEmptyText);
        emptyImage = emptyView.findViewById(R.id.iv_content);
        // Added without params, so FrameLayout's defaults (MATCH_PARENT both ways) apply, and
        // being appended last it now draws above the loading and error views.
        addView(this.emptyView);
        // Hides the new view along with the others, so it appears only on the next showEmpty call.
        hideStateViews();
    }

    /**
     * 绑定数据和空布局，加载布局，错误布局状态
     *
     * @param views 可以绑定多个View
     */
    public void addBindViews(View... views) {
        // Null entries are skipped; adding the same view twice only means its visibility is set
        // twice.
        for (View view : views) {
            if (view != null) {
                bindViews.add(view);
            }
        }
    }

    /**
     * 显示默认空布局
     */
    public void showEmpty() {
        // The cast selects the String overload instead of the int one.
        showEmpty((String) null);
    }

    /**
     * 显示空布局以及图标
     *
     * @param imageResId
     */
    public void showEmpty(@DrawableRes int imageResId) {
        // Null text keeps whatever text the empty view already shows.
        showEmpty(null, imageResId);
    }

    /**
     * 显示空布局以及空文本
     *
     * @param text
     */
    public void showEmpty(String text) {
        // An image id of 0 keeps the current image.
        showEmpty(text, 0);
    }

    /**
     * 显示默认空布局
     *
     * @param text
     * @param imageResId
     */
    public void showEmpty(String text, @DrawableRes int imageResId) {
        //绑定的Views隐藏
        setBindViews(View.GONE);
        //状态控件隐藏
        hideStateViews();
        //显示空布局
        emptyView.setVisibility(View.VISIBLE);
        //显示空图
        emptyImage.setVisibility(View.VISIBLE);
        //设置text
        if (!TextUtils.isEmpty(text)) {
            // Empty or null text leaves the earlier text in place, e.g. showEmpty("No orders")
            // followed by showEmpty() still shows "No orders".
            emptyText.setText(text);
        }
        //设置新的icon
        if (imageResId != 0) {
            emptyImage.setImageResource(imageResId);
        }

    }

    /**
     * 显示错误布局，默认文案
     *
     * @param retryListener 点击重试的事件
     */
    public void showError(OnClickListener retryListener) {
        // The String overload is private, so outside callers get either the layout's text or the
        // last text set here.
        showError(null, retryListener);
    }

    /**
     * 显示错误布局，自定义文案
     *
     * @param error         错误信息
     * @param retryListener 点击重试
     */
    private void showError(String error, OnClickListener retryListener) {
        //设置错误信息
        if (!TextUtils.isEmpty(error)) {
            errorText.setText(error);
        }
        setBindViews(View.GONE);
        hideStateViews();
        //显示错误布局
        errorView.setVisibility(View.VISIBLE);
        // Rebinding on each showError re-enables the retry text and restores its label, undoing
        // the disabled state left by a previous retry click.
        setOnRetryClickListener(retryListener);
    }

    public void setOnRetryClickListener(final OnClickListener retryListener) {
        retryText.setEnabled(true);
        retryText.setText(R.string.common_retry);
        // The wrapper is always installed; with a null listener a click does nothing and the text
        // stays enabled.
        retryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    // Disabling before calling the listener blocks repeat clicks until
                    // setOnRetryClickListener runs again.
                    retryText.setEnabled(false);
                    retryText.setText(R.string.common_retry_loading);
                    retryListener.onClick(v);
                }
            }
        });
    }

    /**
     * 显示Loading布局
     *
     * @param loadingText 自定义加载提示
     */
    public void showLoading(String loadingText) {
        setBindViews(GONE);
        if (!TextUtils.isEmpty(loadingText)) {
            this.loadingText.setText(loadingText);
        }
        // The indicator may be absent in a custom loading layout; if present it is started when
        // loading is wanted and stopped otherwise.
        if (loadingIndicator != null && isNeedLoading) {
            loadingIndicator.show();
        } else if (loadingIndicator != null) {
            loadingIndicator.hide();
        }
        hideStateViews();
        // With isNeedLoading false the loading view is INVISIBLE, so the bound views and other
        // state views stay hidden and the area is drawn blank.
        loadingView.setVisibility(isNeedLoading ? VISIBLE : INVISIBLE);
    }

    /**
     * 显示默认Loading布局
     */
    public void showLoading() {
        showLoading(null);
    }

    /**
     * Called by every show method before it reveals one state view, which keeps at most one of the
     * three visible.
     */
    private void hideStateViews() {
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    private void setBindViews(int visibility) {
        for (View view :
                bindViews) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 显示绑定的内容，隐藏状态布局
     */
    public void showContent() {
        // Bound views are shown first, then all state views hidden; the retry text's state is not
        // reset here.
        setBindViews(VISIBLE);
        hideStateViews();
    }

    /**
     * After setEmptyView this returns the replacement view, not the one inflated in the
     * constructor.
     */
    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    public View getLoadingView() {
        return loadingView;
    }
}

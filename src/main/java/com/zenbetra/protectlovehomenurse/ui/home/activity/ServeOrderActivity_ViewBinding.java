/*
 * Binds the back image, title and order list of ServeOrderActivity to its fields, and forwards
 * back-image clicks to onViewClicked(View). unbind nulls those fields and detaches the listener,
 * and a second call throws IllegalStateException.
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

public class ServeOrderActivity_ViewBinding implements Unbinder {
    private ServeOrderActivity target;

    /**
     * The only clickable view, kept so unbind can remove its listener after target.imBack is
     * nulled.
     */
    private View viewImBack;

    @UiThread
    public ServeOrderActivity_ViewBinding(ServeOrderActivity target) {
        // Searches from the window's decor view, so the layout must already be set, or the lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServeOrderActivity_ViewBinding(final ServeOrderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        viewImBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
        // Throws if rcv_serveorder is missing or is not a RecyclerView.
        target.rcvServeorder = Utils.findRequiredViewAsType(source, R.id.rcv_serveorder, "field 'rcvServeorder'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServeOrderActivity target = this.target;
        // Nulling the target before clearing makes a second unbind throw rather than repeat the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.contentTitle = null;
        target.rcvServeorder = null;

        viewImBack.setOnClickListener(null);
        viewImBack = null;
    }
}

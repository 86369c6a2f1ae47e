/*
 * Binds the back image, title, PDF viewer and empty-state layout of PDFReaderActivity to its
 * fields. A click on the back image is forwarded to onViewClicked(), which takes no argument.
 * unbind nulls those fields and detaches the one listener, and it throws if called a second time.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenbetra.common.view.EmptyLayout;
import com.zenbetra.protectlovehomenurse.R;

public class PDFReaderActivity_ViewBinding implements Unbinder {
    private PDFReaderActivity target;

    /**
     * The only clickable view, kept so unbind can detach its listener after target.imBack is
     * cleared.
     */
    private View viewImBack;

    @UiThread
    public PDFReaderActivity_ViewBinding(PDFReaderActivity target) {
        // Searches from the window's decor view, so every required id must be in the activity's
        // content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PDFReaderActivity_ViewBinding(final PDFReaderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        viewImBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
        // The cast is checked against the library types PDFView and EmptyLayout. A missing id or a
        // view of another class makes the lookup throw.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PDFReaderActivity target = this.target;
        // Nulling the target first makes any repeated unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.contentTitle = null;
        target.pdfView = null;
        target.emptyLayout = null;

        viewImBack.setOnClickListener(null);
        viewImBack = null;
    }
}

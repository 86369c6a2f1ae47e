/*
 * Connects MyCardActivity's annotated view fields and click handler to the inflated layout, and
 * releases them again. The constructor finds each view by id, casts it to the field's type and
 * assigns it. The back and replace views also get a debounced listener that calls onViewClicked.
 * unbind clears fields and listeners so the views stop referencing the activity, and it may run
 * only once.
 */
package com.zenbetra.protectlovehomenurse.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class MyCardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null and uses that to reject a second call.
     */
    private MyCardActivity target;

    /**
     * Kept so that unbind can take the listener off the same view it was set on.
     */
    private View imBackView;
    private View replaceCardView;

    @UiThread
    public MyCardActivity_ViewBinding(MyCardActivity target) {
        // With no explicit root, lookups search the window's decor view, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error that quotes this description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        // The debouncing listener drops a click that comes before the previous one is handled, so
        // one quick double tap cannot call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
        target.tvMyCardBankName = Utils.findRequiredViewAsType(source, R.id.tv_myCard_bankName, "field 'tvMyCardBankName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_replaceCard, "field 'tvReplaceCard' and method 'onViewClicked'");
        target.tvReplaceCard = Utils.castView(view, R.id.tv_replaceCard, "field 'tvReplaceCard'", TextView.class);
        replaceCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'mCardNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCardActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.contentTitle = null;
        target.tvMyCardBankName = null;
        target.tvReplaceCard = null;
        target.mCardNumber = null;

        // Each anonymous listener holds the activity, so removing it lets the activity be
        // released.
        imBackView.setOnClickListener(null);
        imBackView = null;
        replaceCardView.setOnClickListener(null);
        replaceCardView = null;
    }
}

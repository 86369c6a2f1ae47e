/*
 * Binds the views of a NurseVerifyActivity layout to the activity's fields and routes clicks on
 * four of them to its onViewClicked(View), then undoes that work in unbind. The constructor looks
 * up each view by id under a source view and casts it where the field has a specific widget type.
 * The Utils lookups throw, quoting the given description, when an id is missing or the view has
 * the wrong type. The four clickable views are also held in their own fields, so unbind can detach
 * their listeners after the activity's fields have been nulled. Each instance can be unbound once.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zenbetra.protectlovehomenurse.R;

public class NurseVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private NurseVerifyActivity target;

    /**
     * Kept so unbind can remove the click listener even after target.imBack has been cleared.
     */
    private View viewImBack;

    private View viewImCall;

    private View viewNextStepBasic;

    /**
     * The face recognition row has no matching field on the activity, so this is the only
     * reference to it that the binding keeps.
     */
    private View viewFaceRecognition;

    @UiThread
    public NurseVerifyActivity_ViewBinding(NurseVerifyActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NurseVerifyActivity_ViewBinding(final NurseVerifyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        viewImBack = view;
        // All four handlers pass the clicked view on, so onViewClicked can tell them apart by id.
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'toolbar'", Toolbar.class);
        // This view and contactDivider are bound as plain View, so no cast is done.
        target.dividerView = Utils.findRequiredView(source, R.id.x1, "field 'dividerView'");
        target.faceRecognitionLayout = Utils.findRequiredViewAsType(source, R.id.lc, "field 'faceRecognitionLayout'", RelativeLayout.class);
        target.imFaceRecognition = Utils.findRequiredViewAsType(source, R.id.im_face_Recognition, "field 'imFaceRecognition'", ImageView.class);
        target.contactContainer = Utils.findRequiredViewAsType(source, R.id.c1, "field 'contactContainer'", QMUILinearLayout.class);
        target.contactDivider = Utils.findRequiredView(source, R.id.c2, "field 'contactDivider'");
        target.tvLxr = Utils.findRequiredViewAsType(source, R.id.tv_lxr, "field 'tvLxr'", TextView.class);
        target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_Contacts_Name, "field 'tvContactsName'", TextView.class);
        target.tvContactsPhone = Utils.findRequiredViewAsType(source, R.id.tv_Contacts_Phone, "field 'tvContactsPhone'", TextView.class);
        target.tvFaceTips = Utils.findRequiredViewAsType(source, R.id.tv_face_tips, "field 'tvFaceTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_call, "field 'imCall' and method 'onViewClicked'");
        target.imCall = Utils.castView(view, R.id.im_call, "field 'imCall'", ImageView.class);
        viewImCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bu_nextStepBasic, "field 'buNextStepBasic' and method 'onViewClicked'");
        target.buNextStepBasic = Utils.castView(view, R.id.bu_nextStepBasic, "field 'buNextStepBasic'", Button.class);
        viewNextStepBasic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view is bound only for its click. The description names no field, and the activity
        // receives no reference to it.
        view = Utils.findRequiredView(source, R.id.rl_face_Recognition, "method 'onViewClicked'");
        viewFaceRecognition = view;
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
        // Reads the target and nulls it before clearing anything, so a repeat call fails fast with
        // IllegalStateException.
        NurseVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity holds no view references after
        // unbinding.
        target.imBack = null;
        target.contentTitle = null;
        target.toolbar = null;
        target.dividerView = null;
        target.faceRecognitionLayout = null;
        target.imFaceRecognition = null;
        target.contactContainer = null;
        target.contactDivider = null;
        target.tvLxr = null;
        target.tvContactsName = null;
        target.tvContactsPhone = null;
        target.tvFaceTips = null;
        target.imCall = null;
        target.buNextStepBasic = null;

        // Listeners are removed through the views kept here, because the target's fields were
        // nulled above.
        viewImBack.setOnClickListener(null);
        viewImBack = null;
        viewImCall.setOnClickListener(null);
        viewImCall = null;
        viewNextStepBasic.setOnClickListener(null);
        viewNextStepBasic = null;
        viewFaceRecognition.setOnClickListener(null);
        viewFaceRecognition = null;
    }
}

/*
 * Holds the sib form's three text fields and hands its content view to a ViewPagerForScrollView at
 * index 1. Callers read what was entered through the trimmed getters once the view has been
 * created.
 */
package com.zenbetra.protectlovehomenurse.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.fragment.SimpleFragment;
import com.zenbetra.protectlovehomenurse.widget.ViewPagerForScrollView;

public class SibVerifyFragment extends SimpleFragment {

    @BindView(R.id.ed_sib_Name)
    EditText mEdSibName;
    @BindView(R.id.ed_sib_Phone)
    EditText mEdSibPhone;
    @BindView(R.id.ed_sib_StatusCard)
    EditText mEdSibStatusCard;

    /**
     * Pager set by newInstance. It is null after the system recreates the fragment, and
     * onCreateView then takes it from the container.
     */
    ViewPagerForScrollView mViewPager;

    public static SibVerifyFragment newInstance(ViewPagerForScrollView pager) {
        Bundle bundle = new Bundle();
        SibVerifyFragment fragment = new SibVerifyFragment();
        // The pager is stored on the instance, not in the arguments bundle, which stays empty.
        fragment.mViewPager = pager;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // A fragment the system rebuilt has no pager set; its container is the pager.
        if (mViewPager == null) {
            // The cast assumes the container is a ViewPagerForScrollView; any other parent throws
            // ClassCastException.
            mViewPager = (ViewPagerForScrollView) container;
        }
        mViewPager.putPageView(contentView, 1);
        return contentView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_sufferer_sib;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    /**
     * Each getter reads its field's current text with the spaces around it removed. It needs the
     * views bound, so calling it before the view exists fails on the null field.
     */
    public String getName() {
        return mEdSibName.getText().toString().trim();
    }

    public String getPhone() {
        return mEdSibPhone.getText().toString().trim();
    }

    public String getStatusCard() {
        return mEdSibStatusCard.getText().toString().trim();
    }
}

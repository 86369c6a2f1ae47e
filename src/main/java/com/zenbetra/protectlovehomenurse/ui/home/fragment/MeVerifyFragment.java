/*
 * Shows the patient's own name, phone and ID card number, read-only, as page 0 of a verify pager,
 * and exposes their trimmed text through getters. initView reads the appointment from a
 * SuffererVerifyActivity host, so the fragment works only inside that activity. onCreateView hands
 * its view to the pager, which needs the pager field set first, either by newInstance or from the
 * container.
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
import com.zenbetra.protectlovehomenurse.core.beans.LatelyServeTimeBean;
import com.zenbetra.protectlovehomenurse.ui.home.activity.SuffererVerifyActivity;
import com.zenbetra.protectlovehomenurse.widget.ViewPagerForScrollView;

/**
 * 申请验证：本人信息
 */
public class MeVerifyFragment extends SimpleFragment {

    @BindView(R.id.ed_me_Name)
    EditText mEdMeName;
    @BindView(R.id.ed_me_Phone)
    EditText mEdMePhone;
    @BindView(R.id.ed_me_StatusCard)
    EditText mEdMeStatusCard;

    /**
     * Set through newInstance, or in onCreateView from the container when the system rebuilt the
     * fragment.
     */
    ViewPagerForScrollView viewPager;

    public static MeVerifyFragment newInstance(ViewPagerForScrollView viewPager) {
        // The bundle stays empty, and the pager lives only in a field, so it is not kept in the
        // fragment's saved arguments.
        Bundle args = new Bundle();
        MeVerifyFragment fragment = new MeVerifyFragment();
        fragment.viewPager = viewPager;
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // A fragment the system rebuilt has no pager set; its container is the pager.
        if (viewPager == null) {
            // If the container is some other kind of view, the cast throws ClassCastException, and
            // a null container leaves the pager null, so the next line throws.
            viewPager = (ViewPagerForScrollView) container;
        }
        viewPager.putPageView(contentView,0);
        return contentView;
    }

    /**
     * Each getter returns trimmed text, so whitespace-only input comes back as an empty string.
     * The getters need the bound views, so they can only be called after the view is created.
     */
    public String getName() {
        return this.mEdMeName.getText().toString().trim();
    }

    public String getPhone() {
        return this.mEdMePhone.getText().toString().trim();
    }

    public String getStatusCard() {
        return this.mEdMeStatusCard.getText().toString().trim();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_sufferer_me;
    }

    @Override
    protected void initView() {
        // 设置本人信息
        LatelyServeTimeBean.DataBean.AppointmentBean appointment = ((SuffererVerifyActivity) baseActivity).getAppointment();
        // The fields are disabled before the appointment values are filled in, so the getters
        // return exactly those values, trimmed, never user edits.
        this.mEdMeName.setEnabled(false);
        this.mEdMePhone.setEnabled(false);
        this.mEdMeStatusCard.setEnabled(false);
        this.mEdMeName.setText(appointment.getPatientName());
        this.mEdMePhone.setText(appointment.getPatientMoblie());
        this.mEdMeStatusCard.setText(appointment.getPatientIdCard());
    }

    /**
     * Nothing is loaded here, since all shown data comes from the host activity in initView.
     */
    @Override
    protected void initData() {

    }
}

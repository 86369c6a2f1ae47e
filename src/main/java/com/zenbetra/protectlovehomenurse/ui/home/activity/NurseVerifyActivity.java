/*
 * Runs the nurse's service check for an appointment. It shows the appointment's emergency contact,
 * lets the user dial that number, and requires a face check before moving on. Tapping the face
 * area opens FaceLivenessExpActivity for a result. A non-empty result string is sent through
 * NursePresenter as a NURSEMATCH request, and only that request's success sets faceVerified. The
 * next-step button checks that flag, then opens SuffererVerifyActivity with the same extras and
 * closes this screen.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.LatelyServeTimeBean;
import com.zenbetra.protectlovehomenurse.core.param.FaceverifyParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.Constants;
import com.zenbetra.protectlovehomenurse.utils.TelPhoneUtil;

/**
 * 护工服务验证页面，展示紧急联系人信息并进行人脸验证
 */
public class NurseVerifyActivity extends BaseActivity implements NurseView {
    @BindView(R.id.tb)
    Toolbar toolbar;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.tv_Contacts_Name)
    TextView tvContactsName;
    @BindView(R.id.tv_Contacts_Phone)
    TextView tvContactsPhone;
    @BindView(R.id.tv_lxr)
    TextView tvLxr;
    @BindView(R.id.im_call)
    ImageView imCall;
    @BindView(R.id.c1)
    QMUILinearLayout contactContainer;
    @BindView(R.id.c2)
    View contactDivider;
    @BindView(R.id.x1)
    View dividerView;
    @BindView(R.id.im_face_Recognition)
    ImageView imFaceRecognition;
    @BindView(R.id.tv_face_tips)
    TextView tvFaceTips;
    @BindView(R.id.lc)
    RelativeLayout faceRecognitionLayout;
    @BindView(R.id.bu_nextStepBasic)
    Button buNextStepBasic;

    /**
     * Set only by a successful NURSEMATCH response. While it is false, the next-step button shows
     * a toast and goes no further.
     */
    boolean faceVerified;

    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nurseverify;
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected void initViews() {
        contentTitle.setText("服务验证");
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with an AppointmentBean under BUNDLE_OBJECT. If
        // the bundle or the bean is missing, these lines throw a NullPointerException.
        LatelyServeTimeBean.DataBean.AppointmentBean appointmentBean = (LatelyServeTimeBean.DataBean.AppointmentBean) bundle.getSerializable("BUNDLE_OBJECT");
        tvContactsName.setText(appointmentBean.getEmergencyContact());
        tvContactsPhone.setText(appointmentBean.getEmergencyContactMobile());
    }

    @Override
    protected void initData() {

    }

    /**
     * All four clickable views share this handler, which switches on the clicked view's id.
     */
    @OnClick({R.id.im_back, R.id.im_call, R.id.rl_face_Recognition, R.id.bu_nextStepBasic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_call:
                // Dials the number currently shown, with surrounding spaces trimmed.
                TelPhoneUtil.dialPhone(this, tvContactsPhone.getText().toString().trim());
                break;
            case R.id.bu_nextStepBasic:
                if (!faceVerified) {
                    ToastUtil.showToast(this, "请先进行人脸验证");
                    break;
                }
                // Passes on the same extras, so the next screen receives the same appointment.
                openActivity(SuffererVerifyActivity.class, getIntent().getExtras());
                finish();
                break;
            case R.id.rl_face_Recognition:
                //人脸认证
                openActivityForResult(FaceLivenessExpActivity.class, Constants.RQCode.RQ_CODE_2);
                break;
            default:
                break;
        }
    }

    /**
     * 人脸比对通过后更新界面并标记已验证
     */
    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi api) {
        switch (api) {
            case NURSEMATCH:
                imFaceRecognition.setImageResource(R.drawable.icon_succeed);
                tvFaceTips.setVisibility(View.GONE);
                faceVerified = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Opens the loading dialog, and showWarning closes it.
        showLoadingDialog();
    }

    @Override
    public void showWarning(String message) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException e, String message) {
        // A failed request only shows a toast. faceVerified keeps its value, so the user can run
        // the face check again.
        ToastUtil.showToast(this, e.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for this request code that carries data. A cancelled or
        // unrelated result leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RQCode.RQ_CODE_2 && data != null) {
            // 人脸验证成功后，获得人脸编码拿去服务器验证
            String param = data.getStringExtra("RESULT_STR_KEY");
            // An empty or missing result string sends no request and changes nothing.
            if (!TextUtils.isEmpty(param)) {
                ((NursePresenter) presenter).requestData(new FaceverifyParam(param), INetService.UserEnumApi.NURSEMATCH);
            }
        }
    }
}

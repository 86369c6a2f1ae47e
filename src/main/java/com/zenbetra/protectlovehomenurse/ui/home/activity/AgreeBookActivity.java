/*
 * Screen for verifying a service visit for one appointment. initViews reads the appointment and
 * user data from the launching intent's extras and shows the appointment's emergency contact. The
 * buttons request a contract signing from NursePresenter, dial the contact, or get the device
 * location and report arrival at the service site. onDataLoaded tells the two results apart by API
 * tag: a contract URL opens SignAgreeBookActivity, and an arrival report closes this screen.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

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
import com.zenbetra.protectlovehomenurse.core.beans.ContractSignBean;
import com.zenbetra.protectlovehomenurse.core.beans.Identity3VcodeSenderBean;
import com.zenbetra.protectlovehomenurse.core.beans.LatelyServeTimeBean;
import com.zenbetra.protectlovehomenurse.core.param.ContractSignParam;
import com.zenbetra.protectlovehomenurse.core.param.GoToServeSiteParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.LocHelper;
import com.zenbetra.protectlovehomenurse.utils.TelPhoneUtil;

public class AgreeBookActivity extends BaseActivity implements NurseView {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.x1)
    View headingLeftLine;
    @BindView(R.id.lc)
    RelativeLayout lc;
    @BindView(R.id.hs)
    TextView hs;
    @BindView(R.id.x2)
    View headingRightLine;
    @BindView(R.id.rl_agree_BookInfo)
    RelativeLayout rlAgreeBookInfo;
    @BindView(R.id.bu_enter_AgreeBook)
    Button buEnterAgreeBook;
    @BindView(R.id.c_zq)
    QMUILinearLayout cZq;
    @BindView(R.id.c2)
    View contactDivider;
    @BindView(R.id.tv_lxr)
    TextView tvLxr;
    @BindView(R.id.tv_lxr_Name)
    TextView tvLxrName;
    @BindView(R.id.tv_contactsName)
    TextView tvContactsPhone;
    @BindView(R.id.im_call)
    ImageView imCall;
    @BindView(R.id.bu_finishVerify)
    Button buFinishVerify;

    /**
     * Both are set in initViews from the launching extras, so the activity must be started with a
     * Bundle holding BUNDLE_OBJECT and BUNDLE_OBJECT_NEW; the click handlers read these objects.
     */
    LatelyServeTimeBean.DataBean.AppointmentBean appointment;
    Identity3VcodeSenderBean.DataBean userInfo;
    LocHelper locHelper;

    @Override
    protected IBasePresenter createPresenter() {
        // This returns a NursePresenter, which is why the click handlers can cast presenter back
        // to NursePresenter.
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agree_book;
    }

    /**
     * A separate protected factory, so a subclass can supply a different NursePresenter.
     */
    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected void initViews() {
        contentTitle.setText("服务验证");
        locHelper = new LocHelper(this);
        Bundle bundleExtras = getIntent().getExtras();
        userInfo = (Identity3VcodeSenderBean.DataBean) bundleExtras.getSerializable("BUNDLE_OBJECT_NEW");
        appointment = (LatelyServeTimeBean.DataBean.AppointmentBean) bundleExtras.getSerializable("BUNDLE_OBJECT");
        // The contact's phone number is also written into the label that the call button later
        // reads back.
        tvLxrName.setText(appointment.getEmergencyContact());
        tvContactsPhone.setText(appointment.getEmergencyContactMobile());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi tag) {
        switch (tag) {
            case NURSECONTRACTSIGN:
                ContractSignBean contractSignBean = (ContractSignBean) data;
                // Only a non-empty contractUrl opens the signing page; a null bean, null data or
                // empty URL leaves this screen unchanged and shows nothing.
                if (contractSignBean != null && contractSignBean.data != null && !TextUtils.isEmpty(contractSignBean.data.contractUrl)) {
                    Bundle bundle = new Bundle();
                    // The contract URL is passed under BUNDLE_STR_KEY.
                    bundle.putString("BUNDLE_STR_KEY", contractSignBean.data.contractUrl);
                    openActivity(SignAgreeBookActivity.class, bundle);
                }
                break;
            case NURSEGOTOSERVESITE:
                // A completed arrival report ends verification and returns to the previous screen.
                finish();
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showLoadingDialog();
    }

    @Override
    public void showWarning(String message) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException serverException, String apiName) {
        // Errors from either request appear as a toast with the exception's message; apiName is
        // not used to tell them apart.
        ToastUtil.showToast(this, serverException.getMessage());
    }

    @OnClick({R.id.im_back, R.id.bu_enter_AgreeBook, R.id.im_call, R.id.bu_finishVerify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.bu_enter_AgreeBook:
                // The contract request sends the appointment number together with the user's name,
                // mobile number and ID card number.
                ContractSignParam contractSignParam = new ContractSignParam(appointment.getAppointmentNo(), userInfo.name, userInfo.mobile, userInfo.idCard);
                ((NursePresenter) presenter).requestData(contractSignParam, INetService.UserEnumApi.NURSECONTRACTSIGN);
                break;
            case R.id.im_call:
                // The number is read back from the label filled in initViews, trimmed; an empty
                // number dials nothing.
                String contactPhone = tvContactsPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(contactPhone)) {
                    TelPhoneUtil.dialPhone(this, contactPhone);
                }
                break;
            case R.id.bu_finishVerify:
                // The dialog shown here is dismissed only inside onLocation. onLocation receives
                // latitude first, while GoToServeSiteParam takes longitude before latitude.
                showLoadingDialog();
                locHelper.startLocation();
                locHelper.setCallback(new LocHelper.Callback() {
                    @Override
                    public void onLocation(double latitude, double longitude) {
                        dismissLoadingDialog();
                        ((NursePresenter) presenter).requestData(new GoToServeSiteParam(appointment.getAppointmentNo(), longitude, latitude), INetService.UserEnumApi.NURSEGOTOSERVESITE);
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location updates that the finish-verification click started, so LocHelper no
        // longer reports to this screen.
        locHelper.stopLocation();
    }

}

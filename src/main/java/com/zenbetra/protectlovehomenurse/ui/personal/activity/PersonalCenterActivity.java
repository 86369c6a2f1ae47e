/*
 * Shows the nurse's name, phone, account balance and monthly appointment count, with rows for
 * withdrawal, bank card, service settings and a support call. Name and phone come from the cached
 * NurseDetailBean in initViews. Balance and bill count are requested on every resume and arrive,
 * tagged by api, in onDataLoaded. showBalance keeps the AccountBean in account, and the withdraw
 * row needs it before it will open WithDrawActivity with the balance.
 */
package com.zenbetra.protectlovehomenurse.ui.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.StrUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.AccountBean;
import com.zenbetra.protectlovehomenurse.core.beans.NurseDetailBean;
import com.zenbetra.protectlovehomenurse.core.beans.NurseMonthBillNumBean;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.home.activity.ServeSttingActivity;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.TelPhoneUtil;

public class PersonalCenterActivity extends BaseActivity implements NurseView {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.im_nurseHeader)
    ImageView imNurseHeader;
    @BindView(R.id.tv_nurseName)
    TextView tvNurseName;
    @BindView(R.id.tv_nursePhone)
    TextView tvNursePhone;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.im_1)
    ImageView imServiceSettings;
    @BindView(R.id.rl_service_settings)
    RelativeLayout rlServiceSettings;
    @BindView(R.id.im_2)
    ImageView imWithdraw;
    @BindView(R.id.rl_withdraw)
    RelativeLayout rlWithdraw;
    @BindView(R.id.im_3)
    ImageView imMyCard;
    @BindView(R.id.rl_myCard)
    RelativeLayout rlMyCard;
    @BindView(R.id.im_4)
    ImageView imServiceCenter;
    @BindView(R.id.rl_service_center)
    RelativeLayout rlServiceCenter;

    /**
     * Last balance reply. It stays null until a USERBALANCE result arrives, and while it is null a
     * tap on the withdraw row does nothing.
     */
    AccountBean account;


    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();

    }

    /**
     * The two requests sent from onResume each come back through here as a separate call. Any
     * other api value falls through the switch untouched.
     */
    @Override
    public void onDataLoaded(Object result, INetService.UserEnumApi api) {
        switch (api) {
            case USERBALANCE:   //结算账户
                showBalance(result);
                break;
            case NURSEMONTHBILLNUM:   //月账单
                showMonthBillNum(result);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<NurseView>();
    }

    @Override
    protected void initViews() {
        contentTitle.setText("个人中心");
        // Reads the NurseDetailBean held in CacheManager. This screen never requests it over the
        // network, so it must have been stored before the screen opens.
        NurseDetailBean nurseInfo = CacheManager.getInstance().getCustomData(NurseDetailBean.class);
        tvNurseName.setText(nurseInfo.getData().getName());
        tvNursePhone.setText(nurseInfo.getData().getMobile());
    }

    @Override
    protected void onResume() {
        // Both figures are requested again on every resume, so coming back from withdrawal or
        // settings refreshes them.
        super.onResume();
        ((NursePresenter) presenter).requestData(null, INetService.UserEnumApi.USERBALANCE);
        ((NursePresenter) presenter).requestData(null, INetService.UserEnumApi.NURSEMONTHBILLNUM);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showMessage(String message) {
        // Opens the loading dialog while a request is in flight.
        showLoadingDialog();
    }

    @Override
    public void showWarning(String message) {
        // Closes the loading dialog opened by showMessage.
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException exception, String message) {

    }

    @OnClick({R.id.im_back, R.id.rl_withdraw, R.id.rl_myCard, R.id.rl_service_center, R.id.rl_service_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.rl_withdraw:
                // Until a balance reply has arrived, the tap is ignored.
                if(account != null){
                    Bundle bundle = new Bundle();
                    // The balance is sent as a double under BUNDLE_STR_KEY, so the receiving
                    // screen has to read that key and type.
                    bundle.putDouble("BUNDLE_STR_KEY", account.getData().getBalance());
                    openActivity(WithDrawActivity.class,bundle);
                }
                break;
            case R.id.rl_myCard:
                openActivity(MyCardActivity.class);
                break;
            case R.id.rl_service_center:   //客服中心电话
                // The support number comes from the aid_number string resource, not from code.
                TelPhoneUtil.dialPhone(this, this.getString(R.string.aid_number));
                break;
            case R.id.rl_service_settings:
                openActivity(ServeSttingActivity.class);
                break;
        }
    }


    private void showBalance(Object result) {

        // A null result leaves both the shown balance and account unchanged.
        if (result != null) {
            account = (AccountBean) result;
            tvBalance.setText(StrUtil.formatTwoDecimals(account.getData().getBalance()) + "元");
        }
    }

    private void showMonthBillNum(Object result) {
        if (result != null) {
            NurseMonthBillNumBean numBean = (NurseMonthBillNumBean) result;
            // The count is joined directly to the suffix, so an appointment number of 3 shows as
            // 3单.
            tvBill.setText(numBean.getData().getAppointmentNum()+"单");
        }
    }
}

/*
 * Shows the nurse's bound bank card and leads to UpdateCardActivity to add or replace it. Each
 * time the screen resumes it asks NursePresenter for the card list. onDataLoaded then shows the
 * first entry's bank name and spaced card number and keeps that entry in bankCard. The replace row
 * passes bankCard to the next screen, and bankCard is still null when no card has arrived.
 */
package com.zenbetra.protectlovehomenurse.ui.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.BankCardQueryBean;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.SystemUtil;

public class MyCardActivity extends BaseActivity implements NurseView {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.tv_myCard_bankName)
    TextView tvMyCardBankName;
    @BindView(R.id.tv_replaceCard)
    TextView tvReplaceCard;
    @BindView(R.id.cardNumber)
    TextView mCardNumber;

    /**
     * Set only from a non-empty reply, so an empty reply leaves any earlier card in place.
     */
    BankCardQueryBean.DataBean.ListBean bankCard;
    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycard;
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<NurseView>();
    }

    @Override
    protected void initViews() {
        contentTitle.setText("提现管理");
        // These placeholders stay on screen until a query returns at least one card.
        tvMyCardBankName.setText("XXXX");
        mCardNumber.setText("0000 0000 0000 0000 000");

    }

    @Override
    protected void onResume() {
        // The query runs on every resume, not once in initViews, so the card is fetched again when
        // this screen returns to the front.
        super.onResume();
        ((NursePresenter) presenter).requestData(null, INetService.UserEnumApi.USERQUERYBANDCARD);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataLoaded(Object result, INetService.UserEnumApi api) {
        switch (api) {
            case USERQUERYBANDCARD:  //用户是否绑定银行卡

                BankCardQueryBean bean = (BankCardQueryBean) result;
                // A null bean or a null or empty list keeps the placeholders and relabels the row
                // as an add action.
                if (bean == null || bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
                    tvReplaceCard.setText("去添加银行卡");
                    break;
                }
                // Only the first card is used, even when the list holds several.
                bankCard = bean.getData().getList().get(0);
                tvMyCardBankName.setText(bankCard.getBankName());
                mCardNumber.setText(SystemUtil.formatWithSpaces(bankCard.getCardNo()));
                break;

        }


    }

    @Override
    public void showMessage(String message) {
        // The showMessage and showWarning pair serves as a loading indicator: this one opens the
        // loading dialog.
        showLoadingDialog();
    }

    @Override
    public void showWarning(String message) {
        // Closes the loading dialog opened by showMessage.
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException exception, String message) {
        // The toast shows the exception's own message, not the message argument.
        ToastUtil.showToast(this, exception.getMessage());
    }

    @OnClick({R.id.im_back, R.id.tv_replaceCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_replaceCard:
                Bundle bundle = new Bundle();
                // UpdateCardActivity reads the card under BUNDLE_OBJECT. A null bankCard there
                // means a first bind, because the request id is then null.
                bundle.putSerializable("BUNDLE_OBJECT", bankCard);
                openActivity(UpdateCardActivity.class, bundle);
                break;
        }
    }
}

/*
 * Withdrawal screen that shows the balance passed in by the caller, loads the user's bank cards
 * and submits a withdrawal to the first card. initViews starts the card query and limits the
 * amount field to the balance. onDataLoaded handles both answers: the card answer enables or
 * disables input, and the withdrawal answer shows a success dialog that closes the screen when
 * dismissed. The card branch that enables the button is also the one that sets bankCardId, which
 * the submit click sends.
 */
package com.zenbetra.protectlovehomenurse.ui.personal.activity;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.StrUtil;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.BankCardQueryBean;
import com.zenbetra.protectlovehomenurse.core.param.WithDrawParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.CashierInputFilter;
import com.zenbetra.protectlovehomenurse.utils.Constants;
import com.zenbetra.protectlovehomenurse.widget.WithDrawSuccessDialog;

public class WithDrawActivity extends BaseActivity implements NurseView {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.ye)
    RelativeLayout ye;
    @BindView(R.id.tv_je)
    TextView tvJe;
    @BindView(R.id.hx)
    View hx;
    @BindView(R.id.tv_kp)
    TextView tvKp;

    @BindView(R.id.bu_EnterCash)
    Button buEnterCash;
    @BindView(R.id.tv_Balance)
    TextView mTvBalance;
    @BindView(R.id.et_DrawNumber)
    EditText mEtDrawNumber;
    @BindView(R.id.tv_select_Bank)
    TextView tvSelectBank;

    /**
     * Balance read from the intent extras; it is the cap that CashierInputFilter applies to typed
     * amounts.
     */
    private double balance;
    /**
     * Id of the first card from the card query; stays null until that query returns at least one
     * card.
     */
    private String bankCardId;

    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    /**
     * The presenter field is cast to NursePresenter when requests are sent, so this must return
     * one.
     */
    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initViews() {
        contentTitle.setText("提现");
        ((NursePresenter) presenter).requestData(null, INetService.UserEnumApi.USERQUERYBANDCARD);

        // Bundle.getDouble returns 0.0 when the key is absent, and with a balance of 0 the filter
        // refuses any positive amount.
        balance = getIntent().getExtras().getDouble(Constants.BUNDLE_STR_KEY);
        mEtDrawNumber.setFilters(new InputFilter[]{new CashierInputFilter(balance)});
        mTvBalance.setText(StrUtil.formatTwoDecimals(balance)+"元");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataLoaded(Object result, INetService.UserEnumApi api) {
        switch (api) {
            case USERQUERYBANDCARD:
                BankCardQueryBean bean = (BankCardQueryBean)result;
                // A null bean, a null list and an empty list all count as having no card, so input
                // and submit are turned off.
                if (bean ==null||bean.getData().getList()==null||bean.getData().getList().isEmpty()){
                    tvSelectBank.setText("暂无卡片");
                    mEtDrawNumber.setEnabled(false);
                    buEnterCash.setEnabled(false);
                }else {
                    // Only the first card in the list is used; any others are ignored.
                    bankCardId = bean.getData().getList().get(0).getId();
                    String cardNo = bean.getData().getList().get(0).getCardNo();
                    String bankName = bean.getData().getList().get(0).getBankName();
                    // Shows the bank name and the last four digits, e.g. card number
                    // "6222020012345678" gives "(5678)".
                    tvSelectBank.setText(bankName+"  ("+cardNo.substring(cardNo.length() - 4)+")");
                    mEtDrawNumber.setEnabled(true);
                    buEnterCash.setEnabled(true);
                }

                break;
            case USERWITHDRAW:
                // Dismissing the success dialog, however it happens, finishes the screen.
                final WithDrawSuccessDialog dialog = new WithDrawSuccessDialog(this);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        // Ignores msg and shows the loading dialog; showWarning is its counterpart that hides it.
        showLoadingDialog();
    }

    @Override
    public void showWarning(String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException e, String apiName) {
        // Network errors appear only as a toast with the exception's message.
        ToastUtil.showToast(this, e.getMessage());
    }

    @OnClick({R.id.bu_EnterCash,R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.bu_EnterCash:
                // The filter has already limited this text to digits and a dot, at most two
                // decimals, and no more than the balance.
                String amountText = mEtDrawNumber.getText().toString().trim();
                if (TextUtils.isEmpty(amountText)){
                    ToastUtil.showToast(this,"请输入提现金额");
                    return;
                }
                double amount = Double.parseDouble(amountText);
                // The filter cannot block a zero value, e.g. "0.00" parses to 0.0 and is refused
                // here.
                if (amount==0){
                    ToastUtil.showToast(this,"提现金额必须大于0");
                    return;
                }
                // Sends the trimmed text rather than the parsed double, so the amount keeps the
                // digits as typed, e.g. "12.50" rather than 12.5.
                WithDrawParam param = new WithDrawParam(amountText, bankCardId);
                ((NursePresenter) presenter).requestData(param, INetService.UserEnumApi.USERWITHDRAW);

                break;
        }
    }
}

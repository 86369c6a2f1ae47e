/*
 * Takes a card number and a bank chosen from a server list, and submits them as a first bind or as
 * a change of card. initViews requests all banks and reads the earlier card, which may be null,
 * from the BUNDLE_OBJECT extra. showBankList fills the bank name with the first bank and builds
 * bankDialog, which the bank row opens. The confirm button sends the number, the old card id and
 * the shown bank name, and a USERBINDBANDCARD reply closes the screen.
 */
package com.zenbetra.protectlovehomenurse.ui.personal.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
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
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.BankCardQueryBean;
import com.zenbetra.protectlovehomenurse.core.beans.QueryBanksBean;
import com.zenbetra.protectlovehomenurse.core.param.BindBandCardParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;

import java.util.List;

public class UpdateCardActivity extends BaseActivity implements NurseView {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.tv_bankName)
    TextView mTvBankName;
    @BindView(R.id.ed_bank_CardNumber)
    EditText edBankCardNumber;
    @BindView(R.id.bu_EnterSet)
    Button buEnterSet;
    @BindView(R.id.rl_select_Bank)
    RelativeLayout rlSelectBank;
    @BindView(R.id.im_xy)
    ImageView imXy;

    /**
     * Null when the opening screen had no card. Only its id is read here.
     */
    private BankCardQueryBean.DataBean.ListBean currentCard;  //之前绑定的银行卡
    /**
     * Built only once a non-empty bank list arrives. Until then it stays null and the bank row
     * does nothing.
     */
    private AlertDialog bankDialog; //选择银行dialog

    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_bankcard;
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<NurseView>();
    }

    @Override
    protected void initViews() {
        // The bank request goes out before the extra is read, and its reply comes back later
        // through onDataLoaded.
        contentTitle.setText("修改银行卡");
        ((NursePresenter) presenter).requestData(null, INetService.UserEnumApi.QUERYALLBANKS);

        // getExtras() must not be null, so this screen expects to be opened with a bundle like the
        // one MyCardActivity builds.
        currentCard = (BankCardQueryBean.DataBean.ListBean) getIntent().getExtras().getSerializable("BUNDLE_OBJECT");
    }

    @Override
    protected void initData() {
        buEnterSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so it shows the toast and
                // sends no request.
                String bankNumber = edBankCardNumber.getText().toString().trim();
                if (TextUtils.isEmpty(bankNumber)) {
                    ToastUtil.showToast(UpdateCardActivity.this, "请输入银行卡号");
                } else {

                    // The id is null when no card was bound before. The same request covers both a
                    // first bind and a change, and carries the bank shown on the bank row.
                    final String id = currentCard != null ? currentCard.getId() : null;
                    // The bank name is the first bank or the one picked in the dialog. Before the
                    // list arrives it is the view's initial text.
                    BindBandCardParam param = new BindBandCardParam(bankNumber, id, mTvBankName.getText().toString());
                    ((NursePresenter) presenter).requestData(param, INetService.UserEnumApi.USERBINDBANDCARD);
                }
            }
        });

        rlSelectBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankDialog();
            }
        });


    }

    @Override
    public void onDataLoaded(Object result, INetService.UserEnumApi api) {
        switch (api) {
            case QUERYALLBANKS:  //查询所有支持的银行
                showBankList(result);
                break;
            case USERBINDBANDCARD: //用户绑定银行卡或修改
                // Any USERBINDBANDCARD reply closes the screen; the result object itself is not
                // read.
                finish();
                break;
        }
    }

    private void showBankList(Object result) {
        // A null result passes the cast and is rejected by the null checks below.
        final QueryBanksBean bean = (QueryBanksBean) result;

        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            List<QueryBanksBean.DataBean.ListBean> list = bean.getData().getList();
            if (!list.isEmpty()) {

                //将所有银行放到dialog里面
                final String[] bankNames = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    bankNames[i] = list.get(i).getName();
                }
                // The first bank is preselected, so a submit without opening the dialog uses it.
                mTvBankName.setText(bankNames[0]);
                // A new bank list replaces any earlier dialog. Tapping an item updates the bank
                // name and closes the dialog.
                bankDialog = new AlertDialog.Builder(this).setTitle("请选择银行:").setItems(bankNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTvBankName.setText(bankNames[which]);
                    }
                }).create();
            }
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
    public void onError(HttpCommonTimeException exception, String message) {
        // The toast shows the exception's own message, not the message argument.
        ToastUtil.showToast(this, exception.getMessage());
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    public void showBankDialog() {
        // Does nothing before the bank list arrives or while the dialog is already open, so the
        // dialog is never shown twice.
        if (bankDialog != null && !bankDialog.isShowing())
            bankDialog.show();
    }
}

/*
 * Shows the medical kits waiting to be collected for one appointment and lets the nurse confirm
 * each kit by scanning its QR code. The appointment number comes from an intent extra and goes
 * into every request this screen makes. The kit list is loaded in initViews, shown through
 * MedikitAdapter, and loaded again after each accepted scan. Tapping a kit that is not yet
 * received stores its id in pendingMedikitId and opens the scanner, and onActivityResult reports a
 * scan only if the scanned text equals that id. The finish button submits the collection, asking
 * first if any kit is still "NO", and a successful submission closes the screen.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.DialogUtil;
import com.zenbetra.common.utils.StateViewUtil;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.MedikitListBean;
import com.zenbetra.protectlovehomenurse.core.param.GetNurseingBagParam;
import com.zenbetra.protectlovehomenurse.core.param.SweepCodeResultPasram;
import com.zenbetra.protectlovehomenurse.core.param.WaitGetNursingBagParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.home.adapter.MedikitAdapter;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.Constants;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.List;

/**
 * 扫二维码
 */
public class SweepActivity extends BaseActivity implements NurseView {

    @BindView(R.id.im_back)
    ImageView mImBack;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.rcv_sweepCode)
    RecyclerView mRcvSweepCode;
    @BindView(R.id.bu_finishGet)
    Button mBuFinishGet;


    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    private MedikitAdapter medikitAdapter;
    /**
     * Read from the "BUNDLE_STR_KEY" extra in initViews, and passed into the list, scan and submit
     * requests alike.
     */
    private String appointmentNo;
    /**
     * The kit list from the most recent successful load; it stays null until then. Item clicks and
     * submitReceive index into it, so it must be the same list the adapter shows, which
     * onDataLoaded keeps true by passing this list to setNewData.
     */
    private List<MedikitListBean.DataBean> medikitList;
    /**
     * Id of the kit tapped last; a scan is reported only when its text equals this id. It is not
     * cleared after a scan, so a later scan is checked against the same kit until another kit is
     * tapped.
     */
    private String pendingMedikitId;
    /**
     * Built once in initViews and reused whenever a load returns no kits.
     */
    private View emptyView;

    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweep_getmakings;
    }

    /**
     * createPresenter returns this presenter, and every request below casts presenter back to
     * NursePresenter to call requestData.
     */
    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }


    @Override
    protected void initViews() {
        mContentTitle.setText("领取耗材");
        // Sets up the ZXing scanner library's display settings for this device before any scan can
        // be started from the list.
        ZXingLibrary.initDisplayOpinion(this);
        emptyView = StateViewUtil.emptyView(this, mRcvSweepCode, "暂无医疗包");
        appointmentNo = getIntent().getStringExtra("BUNDLE_STR_KEY");
        mRcvSweepCode.setLayoutManager(new LinearLayoutManager(this));
        // medikitList is still null at this point, so the adapter starts empty and gets rows later
        // through setNewData.
        medikitAdapter = new MedikitAdapter(R.layout.item_sweep, medikitList);
        mRcvSweepCode.setAdapter(medikitAdapter);
        ((NursePresenter) presenter).requestData(new GetNurseingBagParam(appointmentNo), INetService.UserEnumApi.NURSEWAITNURSINGBAGLIST);
    }

    @Override
    protected void initData() {
        // The click listener is attached only if initViews has already built the adapter.
        if (medikitAdapter != null) {
            medikitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only a status of exactly "YES" blocks a tap. "NO", any other value or null
                    // opens the scanner for that kit.
                    if (!"YES".equals(medikitList.get(position).getReceiveStatus())) {
                        pendingMedikitId = medikitList.get(position).getMedikitId();
                        Intent intent = new Intent(SweepActivity.this, CaptureActivity.class);
                        // The scan result returns to onActivityResult under RQ_CODE_1.
                        startActivityForResult(intent, Constants.RQCode.RQ_CODE_1);
                    }
                }
            });
        }
    }

    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi api) {
        switch (api) {
            case NURSEWAITNURSINGBAGLIST:
                // The bottom bar with the finish button appears after any successful load, even an
                // empty one. A failed load hides it again in onError.
                mRlBottom.setVisibility(View.VISIBLE);
                medikitList = ((MedikitListBean) data).getData();
                if (medikitList != null && !medikitList.isEmpty()) {
                    medikitAdapter.setNewData(medikitList);
                } else {
                    // The rows are cleared first, so the empty view is the only thing shown.
                    medikitAdapter.setNewData(null);
                    medikitAdapter.setEmptyView(emptyView);
                }
                break;
            case SWEEPCODERESULT:
                ((NursePresenter) presenter).requestData(new GetNurseingBagParam(appointmentNo), INetService.UserEnumApi.NURSEWAITNURSINGBAGLIST);
                break;
            case NURSERECEIVENURSINGBAG:
                finish();
                break;
        }
    }

    /**
     * The text is ignored. A message only opens the loading dialog, and showWarning closes it.
     */
    @Override
    public void showMessage(String text) {
        showLoadingDialog();
    }

    @Override
    public void showWarning(String text) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException e, String apiName) {
        // Scan and submit errors only show the server's message in a toast and leave the list as
        // it is. List-load errors replace the list with a retry view. Errors from any other api
        // name are ignored.
        if (!TextUtils.equals(INetService.UserEnumApi.SWEEPCODERESULT.name(), apiName) &&
                !TextUtils.equals(INetService.UserEnumApi.NURSERECEIVENURSINGBAG.name(), apiName)) {
            if (TextUtils.equals(INetService.UserEnumApi.NURSEWAITNURSINGBAGLIST.name(), apiName)) {
                // Hiding the bottom bar means nothing can be submitted until the list has loaded.
                mRlBottom.setVisibility(View.GONE);
                medikitAdapter.setNewData(null);
                // Retrying reloads the list with the same appointmentNo.
                medikitAdapter.setEmptyView(StateViewUtil.errorView(SweepActivity.this, mRcvSweepCode, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((NursePresenter) presenter).requestData(new GetNurseingBagParam(appointmentNo), INetService.UserEnumApi.NURSEWAITNURSINGBAGLIST);
                    }
                }));
            }
        } else {
            ToastUtil.showToast(this, e.getMessage());
        }
    }

    @OnClick({R.id.im_back, R.id.bu_finishGet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.bu_finishGet:
                submitReceive();
                break;
        }
    }

    /**
     * isFinished starts true, so a null or empty list submits at once. Only the exact status "NO"
     * counts as unfinished: statuses [YES, NO] open the dialog, while [YES, null] submits.
     */
    private void submitReceive() {
        boolean isFinished = true;
        if (medikitList != null && !medikitList.isEmpty()) {
            for (int i = 0; i < medikitList.size(); i++) {
                if (TextUtils.equals("NO", medikitList.get(i).getReceiveStatus())) {
                    isFinished = false;
                    break;
                }
            }
        }
        if (isFinished) {
            ((NursePresenter) presenter).requestData(new WaitGetNursingBagParam(appointmentNo), INetService.UserEnumApi.NURSERECEIVENURSINGBAG);
        } else {
            showUnfinishedDialog();
        }
    }

    private void showUnfinishedDialog() {
        // One callback only closes the dialog and leaves the nurse on the list. The other closes
        // it and sends the same submit request that submitReceive would.
        DialogUtil.showTwoButtonDialog(this,
                "您有未领取的医疗包,确定跳过吗?",
                "确定",
                "继续领取",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                },
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                        dialog.dismiss();
                        ((NursePresenter) presenter).requestData(new WaitGetNursingBagParam(appointmentNo), INetService.UserEnumApi.NURSERECEIVENURSINGBAG);
                    }
                });
    }


    /**
     * 处理二维码扫描结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or a result for any other request code, is ignored.
        if (resultCode == RESULT_OK && requestCode == Constants.RQCode.RQ_CODE_1) {
            // data is read without a null check, so a RESULT_OK reply is expected to carry extras.
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result_string");
            int resultType = bundle.getInt("result_type");
            // Any result type other than 1 is treated as a failed scan and only shows a toast.
            if (resultType == 1) {
                // With no kit tapped, a scan is dropped silently. With pendingMedikitId "K1", a
                // scan of "K1" is reported, while "K2" only shows a toast asking for the matching
                // code.
                if (pendingMedikitId != null) {
                    if (pendingMedikitId.equals(result)) {
                        SweepCodeResultPasram sweepCodeResultPasram = new SweepCodeResultPasram(appointmentNo, result);
                        ((NursePresenter) presenter).requestData(sweepCodeResultPasram, INetService.UserEnumApi.SWEEPCODERESULT);
                    } else {
                        ToastUtil.showToast(this, "请扫描对应的二维码");
                    }
                }
            } else {
                ToastUtil.showToast(this, "扫码失败,请重试!");
            }
        }
    }

}

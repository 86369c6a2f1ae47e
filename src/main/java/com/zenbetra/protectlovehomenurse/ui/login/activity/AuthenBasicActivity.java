/*
 * Collects the four required values executive, department, jobTitle and position, and submits them
 * through a NursePresenter. On setup it asks the presenter for the outfit list and fills the
 * values from any cached NurseDetailBean. Each picker dialog then overwrites one value and its
 * label. onDataLoaded handles both replies: the list reply fills outfitNames for the outfit
 * picker, and the check reply opens AuthenStatusActivity. The next-step button submits only once
 * all four values are non-null.
 */
package com.zenbetra.protectlovehomenurse.ui.login.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.NurseDetailBean;
import com.zenbetra.protectlovehomenurse.core.beans.OutfitListBean;
import com.zenbetra.protectlovehomenurse.core.param.BasicCheckParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;

import java.util.List;

public class AuthenBasicActivity extends BaseActivity implements NurseView {


    @BindView(R.id.im_back)
    ImageView mImBack;
    @BindView(R.id.tv_jg)
    TextView mTvJg;
    @BindView(R.id.im_jg)
    ImageView mImJg;
    @BindView(R.id.outfit)
    RelativeLayout mOutfit;
    @BindView(R.id.tv_ks)
    TextView mTvKs;
    @BindView(R.id.im_ks)
    ImageView mImKs;
    @BindView(R.id.offices)
    RelativeLayout mOffices;
    @BindView(R.id.tv_zc)
    TextView mTvZc;
    @BindView(R.id.im_zc)
    ImageView mImZc;
    @BindView(R.id.technical)
    RelativeLayout mTechnical;
    @BindView(R.id.tv_zw)
    TextView mTvZw;
    @BindView(R.id.im_zw)
    ImageView mImZw;
    @BindView(R.id.job)
    RelativeLayout mJob;
    @BindView(R.id.bu_basic_NextStep)
    Button mBuNextStep;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.au_outfit)
    TextView mAuOutfit;
    @BindView(R.id.au_offices)
    TextView mAuOffices;
    @BindView(R.id.au_job_title)
    TextView mAuJobTitle;
    @BindView(R.id.au_job_technical)
    TextView mAuJobTechnical;

    /**
     * Each dialog is kept in a field so that its item listener, which runs after create has
     * assigned the field, can dismiss it.
     */
    private AlertDialog outfitDialog;
    private AlertDialog officesDialog;
    private AlertDialog jobTitleDialog;
    private AlertDialog jobTechnicalDialog;
    /**
     * Names shown by the outfit picker; this stays null until the list reply arrives in
     * onDataLoaded.
     */
    private String[] outfitNames;

    /**
     * The four chosen values start as null, and submitBasicInfo treats null as not yet chosen.
     */
    private String executive = null;
    private String department = null;
    private String position = null;
    private String jobTitle = null;
    /**
     * Request body for the check call; it is created in initViews and filled again just before
     * each submit.
     */
    BasicCheckParam checkParam;

    @Override
    protected IBasePresenter createPresenter() {
        // The presenter comes from createNursePresenter, which a subclass can override to supply
        // its own NursePresenter.
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authen_basic;
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        mContentTitle.setText("注册");
        ((NursePresenter) presenter).requestData(null, INetService.UserEnumApi.NURSEOUTFIDTLIST);

        // checkParam must exist before loadCachedNurseInfo runs, because that method writes into
        // it; swapping these two lines would throw a NullPointerException whenever a cached bean
        // is found.
        checkParam = new BasicCheckParam();
        loadCachedNurseInfo();
    }

    private void loadCachedNurseInfo() {
        NurseDetailBean cacheInfo = CacheManager.getInstance().getCustomData(NurseDetailBean.class);
        // With no cached bean, every value stays null and the labels keep their layout text, so
        // the user must pick all four.
        if (cacheInfo != null) {
            String executive = cacheInfo.getData().getExecutive();
            String department = cacheInfo.getData().getDepartment();
            String position = cacheInfo.getData().getPosition();
            String jobTitle = cacheInfo.getData().getJobTitle();
            this.executive = executive;
            this.department = department;
            this.position = position;
            this.jobTitle = jobTitle;
            mAuOutfit.setText(executive);
            mAuOffices.setText(department);
            mAuJobTitle.setText(jobTitle);
            // jobTitle goes into the au_job_title label and position into au_job_technical,
            // matching what the pickers below write.
            mAuJobTechnical.setText(position);
            this.checkParam.executive = executive;
            this.checkParam.department = department;
            this.checkParam.position = position;
            this.checkParam.jobTitle = jobTitle;
            // Black text marks a label as holding a chosen value, which is the same color each
            // picker sets after a selection.
            this.mAuOutfit.setTextColor(Color.parseColor("#000000"));
            this.mAuOffices.setTextColor(Color.parseColor("#000000"));
            this.mAuJobTitle.setTextColor(Color.parseColor("#000000"));
            this.mAuJobTechnical.setTextColor(Color.parseColor("#000000"));
        }
    }

    public void showOfficesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择科室");
        builder.setItems(getResources().getStringArray(R.array.xy_offices), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The array is fetched again inside the listener and indexed by which, so the
                // tapped item maps to the same resource entry. A tap updates only the field and
                // the label, not checkParam.
                department = getResources().getStringArray(R.array.xy_offices)[which];
                mAuOffices.setText(department);
                AuthenBasicActivity.this.mAuOffices.setTextColor(Color.parseColor("#000000"));
                officesDialog.dismiss();
            }
        });
        officesDialog = builder.create();
        officesDialog.show();
    }

    public void showJobTitleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择职称:");
        builder.setItems(getResources().getStringArray(R.array.xy_job_title), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                jobTitle = getResources().getStringArray(R.array.xy_job_title)[which];
                mAuJobTitle.setText(jobTitle);
                AuthenBasicActivity.this.mAuJobTitle.setTextColor(Color.parseColor("#000000"));
                jobTitleDialog.dismiss();
            }
        });
        jobTitleDialog = builder.create();
        jobTitleDialog.show();
    }

    public void showJobTechnicalDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择职务:");
        builder.setItems(getResources().getStringArray(R.array.xy_job_technical), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                position = getResources().getStringArray(R.array.xy_job_technical)[which];
                mAuJobTechnical.setText(position);
                AuthenBasicActivity.this.mAuJobTechnical.setTextColor(Color.parseColor("#000000"));
                jobTechnicalDialog.dismiss();
            }
        });
        jobTechnicalDialog = builder.create();
        jobTechnicalDialog.show();
    }

    public void showOutfitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择执业机构:");
        // Unlike the other pickers, the items here come from outfitNames loaded from the server,
        // not from a resource array.
        builder.setItems(outfitNames, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the same outfitNames array that was passed to setItems.
                executive = outfitNames[which];
                mAuOutfit.setText(executive);
                AuthenBasicActivity.this.mAuOutfit.setTextColor(Color.parseColor("#000000"));
                outfitDialog.dismiss();
            }
        });
        outfitDialog = builder.create();
        outfitDialog.show();
    }

    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi api) {
        switch (api) {
            case NURSECHACKBASIC:
                openActivity(AuthenStatusActivity.class);
                break;

            case NURSEOUTFIDTLIST:
                OutfitListBean outfitListBean = (OutfitListBean) data;
                // For example, a list of three entries yields a three-element outfitNames holding
                // each entry's license name in list order. An empty list yields an empty array,
                // and the outfit click then ignores it.
                List<OutfitListBean.DataBean.ListBean> list = outfitListBean.getData().getList();
                outfitNames = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    outfitNames[i] = list.get(i).getLicenseName();
                }
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showLoadingDialog();
    }

    @Override
    public void showWarning(String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException e, String msg) {
        ToastUtil.showToast(this,e.getMessage());
    }

    @OnClick({R.id.im_back, R.id.outfit, R.id.offices, R.id.technical, R.id.job, R.id.bu_basic_NextStep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                // LoginActivity is opened and this screen is finished, so pressing back does not
                // return here.
                openActivity(LoginActivity.class);
                finish();
                break;
            case R.id.outfit:
                // Until the list reply has filled at least one name, tapping the outfit row does
                // nothing.
                if (null != outfitNames && outfitNames.length > 0) {
                    showOutfitDialog();
                }
                break;
            case R.id.offices:
                showOfficesDialog();
                break;
            case R.id.technical:
                showJobTitleDialog();
                break;
            case R.id.job:
                showJobTechnicalDialog();
                break;
            case R.id.bu_basic_NextStep:
                submitBasicInfo();
                break;
        }
    }

    private void submitBasicInfo() {
        // Only null counts as missing, so a value read from the cache passes this check even if it
        // is empty.
        if (executive == null || department == null || position == null || jobTitle == null) {
            ToastUtil.showToast(this, "以上为必填信息");
        } else {
            // Picker taps change only the fields, so the values are copied into checkParam here
            // before the request. On success, onDataLoaded opens AuthenStatusActivity.
            checkParam.executive = executive;
            checkParam.department = department;
            checkParam.position = position;
            checkParam.jobTitle = jobTitle;
            ((NursePresenter) presenter).requestData(checkParam, INetService.UserEnumApi.NURSECHACKBASIC);
        }
    }
}

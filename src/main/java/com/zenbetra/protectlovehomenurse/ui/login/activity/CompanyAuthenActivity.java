/*
 * Runs a registration screen where a nurse enters a practising certificate number, two dates and
 * up to three certificate photos, then submits them. initViews seeds the shared papersParam from
 * cached nurse details. Click handlers, the date pickers and photo-picker results then overwrite
 * its fields. submit validates papersParam, uploads each photo path that names an existing local
 * file, one after another, and replaces that path with the returned URL. It then hands papersParam
 * to the presenter, and a NURSECHECKPAPERS response opens AuditingActivity.
 */
package com.zenbetra.protectlovehomenurse.ui.login.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.retrofit.ServiceGenerator;
import com.zenbetra.common.retrofit.base.BaseParam;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.DateUtil;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.core.beans.NurseDetailBean;
import com.zenbetra.protectlovehomenurse.core.beans.UpLoadImageBean;
import com.zenbetra.protectlovehomenurse.core.param.PapersCheckParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.Constants;
import com.zenbetra.protectlovehomenurse.utils.GlideUtil;
import com.zenbetra.protectlovehomenurse.utils.NetWorkSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 护士号注册页.
 */

public class CompanyAuthenActivity extends BaseActivity<NurseView, NursePresenter<NurseView>> implements NurseView {

    @BindView(R.id.im_back)
    ImageView mImBack;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.tv_ks)
    TextView mTvKs;
    @BindView(R.id.ed_job_number)
    EditText mEdJobNumber;
    @BindView(R.id.job_number)
    RelativeLayout mJobNumber;
    @BindView(R.id.tv_zc)
    TextView mTvZc;
    @BindView(R.id.im_zc)
    ImageView mImZc;
    @BindView(R.id.fristDate)
    RelativeLayout mFristDate;
    @BindView(R.id.tv_zw)
    TextView mTvZw;
    @BindView(R.id.im_zw)
    ImageView mImZw;
    @BindView(R.id.validDate)
    RelativeLayout mValidDate;
    @BindView(R.id.tv_ks2)
    TextView mTvKs2;
    @BindView(R.id.bu_upLoadProve)
    ImageView mBuUpLoadProve;
    @BindView(R.id.bu_upLoadProve_reg)
    ImageView mBuUpLoadProveReg;
    @BindView(R.id.bu_upLoad_Prove_change)
    ImageView mBuUpLoadProveChange;
    @BindView(R.id.bu_commit)
    Button mBuCommit;
    @BindView(R.id.tv_startDate)
    TextView mTvStartDate;
    @BindView(R.id.tv_endDate)
    TextView mTvEndDate;
    /**
     * Holds the form state shared by initViews, the date pickers, onActivityResult, submit and the
     * upload chain. initViews creates it, so it must run before any click or picker result writes
     * to it.
     */
    PapersCheckParam papersParam;

    /**
     * createPresenter delegates here. Because this method is protected and not final, a subclass
     * can supply another presenter without touching createPresenter.
     */
    protected NursePresenter<NurseView> buildPresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected NursePresenter<NurseView> createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_authen;
    }

    @Override
    protected void initViews() {
        mContentTitle.setText("注册");
        papersParam = new PapersCheckParam();
        // If the cache holds no NurseDetailBean, papersParam stays empty and the views keep their
        // layout defaults. submit then finds every field empty and stops at the first check.
        NurseDetailBean nurseDetailBean = CacheManager.getInstance().getCustomData(NurseDetailBean.class);
        if(nurseDetailBean!=null) {
            // getData() is dereferenced without a check. Only pics may be null, and in that case
            // all three picture fields become null and the placeholders show.
            NurseDetailBean.DataBean.PicsBean pics = nurseDetailBean.getData().getPics();
            papersParam.picLicense = pics != null ? pics.getPRACTICING_CERTIFICATE() : null;
            papersParam.picLicenseRegist = pics != null ? pics.getPRACTICING_CERTIFICATE_RREGIST() : null;
            papersParam.picLicenseChange = pics != null ? pics.getPRACTICING_CERTIFICATE_CHANGE() : null;
            papersParam.firstRegistTime = nurseDetailBean.getData().getFirstRegistTime();
            papersParam.validityPeriodTime = nurseDetailBean.getData().getValidityPeriodTime();
            papersParam.licenseNo = nurseDetailBean.getData().getLicenseNo();
            // Each slot gets its own placeholder drawable, so an empty or unloadable picture still
            // shows which certificate belongs there.
            GlideUtil.loadImage(this, papersParam.picLicense, mBuUpLoadProve, R.drawable.cell_bg_certificate);
            GlideUtil.loadImage(this, papersParam.picLicenseRegist, mBuUpLoadProveReg, R.drawable.cell_bg_certificate_continue);
            GlideUtil.loadImage(this, papersParam.picLicenseChange, mBuUpLoadProveChange, R.drawable.cell_bg_certificate_change);
            // Cached dates are shown as yyyy-MM-dd. Dates picked later are shown unpadded; see
            // showDatePicker.
            mTvStartDate.setText(DateUtil.formatDate(papersParam.firstRegistTime,"yyyy-MM-dd"));
            mTvEndDate.setText(DateUtil.formatDate(papersParam.validityPeriodTime,"yyyy-MM-dd"));
            mEdJobNumber.setText(papersParam.licenseNo);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi api) {
        // Only the certificate-check response is handled. Data from any other API is ignored.
        switch (api) {
            case NURSECHECKPAPERS:
                openActivity(AuditingActivity.class);
                break;
        }

    }

    /**
     * The message text is ignored. This callback only shows the loading dialog, and showWarning
     * only dismisses it.
     */
    @Override
    public void showMessage(String message) {
        showLoadingDialog();
    }

    @Override
    public void showWarning(String message) {
        dismissLoadingDialog();
    }

    /**
     * Shows the exception's own message, not the message argument.
     */
    @Override
    public void onError(HttpCommonTimeException e, String message) {
        ToastUtil.showToast(this, e.getMessage());
    }

    /**
     * One handler serves all seven clickable views and dispatches on the view id. Ids not listed
     * in the switch fall to the empty default.
     */
    @OnClick({R.id.bu_commit, R.id.bu_upLoadProve, R.id.bu_upLoadProve_reg, R.id.bu_upLoad_Prove_change, R.id.fristDate, R.id.validDate, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bu_commit:
                submit();
                break;
            case R.id.bu_upLoadProve:
                //执业证
                pickLicenseImage();
                break;
            case R.id.bu_upLoadProve_reg:
                //注册
                pickRegistImage();
                break;
            case R.id.bu_upLoad_Prove_change:
                //变更证
                pickChangeImage();
                break;
            case R.id.fristDate:
                //首次注册期
                pickStartDate();
                break;
            case R.id.validDate:
                //注册有效期
                pickEndDate();
                break;
            case R.id.im_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Both date pickers open on the current date rather than on any date already chosen. The start
     * date writes firstRegistTime and the end date writes validityPeriodTime.
     */
    private void pickStartDate() {
        showDatePicker(CompanyAuthenActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, Calendar.getInstance());
    }

    private void pickEndDate() {
        showValidityDatePicker(CompanyAuthenActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, Calendar.getInstance());
    }

    private void pickLicenseImage() {
        // Request codes CM_CODE_4, CM_CODE_5 and CM_CODE_6 must match the cases in onActivityResult, or the
        // chosen photo lands in no slot.
        startPhotoPicker(Constants.CMCode.CM_CODE_4);
    }

    private void pickRegistImage() {
        startPhotoPicker(Constants.CMCode.CM_CODE_5);
    }

    private void pickChangeImage() {
        startPhotoPicker(Constants.CMCode.CM_CODE_6);
    }

    /**
     * Wraps the file as a single multipart part with the form-data media type and sends it with
     * BaseParam's headers. The returned Observable is combined into submit's chain.
     */
    private Observable<UpLoadImageBean> uploadImage(File file) {
        INetService service = ServiceGenerator.getInstance().createService(INetService.class);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file);
        // The server receives the file under the form field "img" and keeps the local file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), requestBody);
        return service.upLoadImage(new BaseParam().getHeaders(), part);
    }

    /**
     * Validates in a fixed order and stops at the first gap with a toast: certificate number,
     * first registration date, validity date, certificate picture. The registration and change
     * pictures are optional.
     */
    private void submit() {
        // The number is trimmed before the emptiness check, so input made only of spaces counts as
        // empty.
        papersParam.licenseNo = mEdJobNumber.getText().toString().trim();
        if (TextUtils.isEmpty(papersParam.licenseNo)) {
            ToastUtil.showToast(this, "执业证编号不能空");
            return;
        }
        if(TextUtils.isEmpty(papersParam.firstRegistTime)) {
            ToastUtil.showToast(this, "首次注册日期不能空");
            return;
        }
        if(TextUtils.isEmpty(papersParam.validityPeriodTime)) {
            ToastUtil.showToast(this, "注册有效期不能空");
            return;
        }
        if(TextUtils.isEmpty(papersParam.picLicense)) {
            ToastUtil.showToast(this, "执业证图片不能空");
            return;
        }
        // Only the certificate picture is always turned into a File, because the check above
        // guarantees its path is non-empty. The two optional paths become Files only when set.
        File licenseFile = new File(papersParam.picLicense);
        File registFile = null;
        if(!TextUtils.isEmpty(papersParam.picLicenseRegist)) {
            registFile = new File(papersParam.picLicenseRegist);
        }
        File changeFile = null;
        if(!TextUtils.isEmpty(papersParam.picLicenseChange)) {
            changeFile = new File(papersParam.picLicenseChange);
        }
        // Existence decides what gets uploaded. A value that is not an existing local file, such
        // as one restored from the cache in initViews, is sent to the presenter unchanged.
        boolean licenseFileExist = licenseFile.exists();
        boolean registFileExist = registFile!=null?registFile.exists():false;
        boolean changeFileExist = changeFile!=null?changeFile.exists():false;
        // When none of the three files exists locally, nothing is uploaded and the form goes
        // straight to the presenter at the else branch.
        if(licenseFileExist || registFileExist || changeFileExist) {
            showLoadingDialog();
            // A missing file becomes a single null item so the chain keeps its three steps. A null
            // result tells a step to leave the matching papersParam field as it was.
            Observable<UpLoadImageBean> licenseObservable = licenseFileExist?uploadImage(licenseFile):Observable.just((UpLoadImageBean)null);
            Observable<UpLoadImageBean> registObservable = registFileExist?uploadImage(registFile):Observable.just((UpLoadImageBean)null);
            Observable<UpLoadImageBean> changeObservable = changeFileExist?uploadImage(changeFile):Observable.just((UpLoadImageBean)null);
            // Each concatMap stores the previous step's URL and then returns the next Observable.
            // registObservable and changeObservable are subscribed only at that point, so the
            // three steps run strictly in order. For example, if only the change file exists, the
            // first two steps pass null and only the last one uploads. The chain is subscribed on
            // the io scheduler and observed on the main thread.
            licenseObservable.concatMap(new Func1<UpLoadImageBean,Observable<UpLoadImageBean>>() {
                @Override
                public Observable<UpLoadImageBean> call(UpLoadImageBean uploadImageBean) {
                    if(uploadImageBean!=null) {
                        papersParam.picLicense = uploadImageBean.getData().getUrl();
                    }
                    return registObservable;
                }
            }).concatMap(new Func1<UpLoadImageBean,Observable<UpLoadImageBean>>() {
                @Override
                public Observable<UpLoadImageBean> call(UpLoadImageBean uploadImageBean) {
                    if(uploadImageBean!=null) {
                        papersParam.picLicenseRegist = uploadImageBean.getData().getUrl();
                    }
                    return changeObservable;
                }
            }).compose(bindUntilDestroy()).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetWorkSubscriber<UpLoadImageBean>() {
                        // Receives only the last step's result, the change certificate, because
                        // the first two results were already used inside the concatMaps.
                        @Override
                        public void onNext(UpLoadImageBean upLoadImageBean) {
                            onChangeUploaded(upLoadImageBean);
                        }

                        // Any failure in the chain ends here. The loading dialog is closed and the
                        // form is not submitted.
                        @Override
                        protected void onFailure(HttpCommonTimeException e) {
                            dismissLoadingDialog();
                            ToastUtil.showToast(CompanyAuthenActivity.this,e.getMessage());
                        }

                        // Dismisses the dialog before the presenter request starts. At this point
                        // papersParam holds URLs for every uploaded picture.
                        public void onChangeUploaded(UpLoadImageBean upLoadImageBean) {
                            dismissLoadingDialog();
                            if(upLoadImageBean!=null) {
                                papersParam.picLicenseChange = upLoadImageBean.getData().getUrl();
                            }
                            presenter.requestData(papersParam, INetService.UserEnumApi.NURSECHECKPAPERS);
                        }
                    });
        }else {
            presenter.requestData(papersParam, INetService.UserEnumApi.NURSECHECKPAPERS);
        }
    }

    /**
     * Limits the picker to one photo with camera capture allowed and no preview. The chosen path
     * comes back through onActivityResult under the given request code.
     */
    private void startPhotoPicker(int requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setPreviewEnabled(false)
                .start(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the slot's current value and picture untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.CMCode.CM_CODE_4:
                    if(data!=null) {
                        ArrayList<String> photos =
                                data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // Takes entry 0 because startPhotoPicker allows only one photo. The local
                        // path replaces any cached value, so submit will find the file and upload
                        // it.
                        papersParam.picLicense = photos.get(0);
                        // The preview loads the local file through a file Uri and reuses the
                        // slot's placeholder.
                        GlideUtil.loadImage(CompanyAuthenActivity.this, Uri.fromFile(new File(papersParam.picLicense)), mBuUpLoadProve, R.drawable.cell_bg_certificate);
                    }
                    break;
                case Constants.CMCode.CM_CODE_5:
                    if(data!=null) {
                        ArrayList<String> photos =
                                data.getStringArrayListExtra("SELECTED_PHOTOS");
                        papersParam.picLicenseRegist = photos.get(0);
                        GlideUtil.loadImage(CompanyAuthenActivity.this, Uri.fromFile(new File(papersParam.picLicenseRegist)), mBuUpLoadProveReg, R.drawable.cell_bg_certificate_continue);
                    }
                    break;
                case Constants.CMCode.CM_CODE_6:
                    if(data!=null) {
                        ArrayList<String> photos =
                                data.getStringArrayListExtra("SELECTED_PHOTOS");
                        papersParam.picLicenseChange = photos.get(0);
                        GlideUtil.loadImage(CompanyAuthenActivity.this, Uri.fromFile(new File(papersParam.picLicenseChange)), mBuUpLoadProveChange, R.drawable.cell_bg_certificate_change);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the date string from the picker's values and adds 1 to the zero-based month. No zero
     * padding is applied, so monthOfYear 8 and dayOfMonth 7 give "-9-7" after the year.
     */
    public void showDatePicker(Activity activity, int themeResId, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                papersParam.firstRegistTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                mTvStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Mirrors showDatePicker but writes validityPeriodTime and the end-date label, using the same
     * unpadded year-month-day string.
     */
    public void showValidityDatePicker(Activity activity, int themeResId, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                papersParam.validityPeriodTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                mTvEndDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}

/*
 * Runs the identity step of nurse registration: it shows the name, ID number, a face check and
 * three ID photos, then submits them for a status check. One shared StatusCheckParam holds every
 * form value. That object is prefilled from the cached NurseDetailBean, updated by the liveness
 * screen and the photo picker through onActivityResult, and read back from the text fields when
 * the user submits. On submit, every picture field that names an existing local file is uploaded
 * in a fixed order and replaced by the URL the server returns. Fields that are not local files are
 * sent unchanged through NursePresenter as NURSECHACKSTATUS. A successful check opens
 * CompanyAuthenActivity.
 */
package com.zenbetra.protectlovehomenurse.ui.login.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.retrofit.ServiceGenerator;
import com.zenbetra.common.retrofit.base.BaseParam;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.ResPathCenter;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.NurseDetailBean;
import com.zenbetra.protectlovehomenurse.core.beans.UpLoadImageBean;
import com.zenbetra.protectlovehomenurse.core.param.FaceverifyParam;
import com.zenbetra.protectlovehomenurse.core.param.StatusCheckParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.home.activity.FaceLivenessExpActivity;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.FileUtil;
import com.zenbetra.protectlovehomenurse.utils.Constants;
import com.zenbetra.protectlovehomenurse.utils.GlideUtil;
import com.zenbetra.protectlovehomenurse.utils.NetWorkSubscriber;

import java.io.File;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AuthenStatusActivity extends BaseActivity implements NurseView {


    @BindView(R.id.im_back)
    ImageView mImBack;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.tv_jg)
    TextView mTvJg;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.tv_ks)
    TextView mTvKs;
    @BindView(R.id.ed_number)
    EditText mEdNumber;
    @BindView(R.id.tv_zw)
    TextView mTvZw;
    @BindView(R.id.im_face)
    ImageView mImFace;
    @BindView(R.id.bu_faceAuthen)
    RelativeLayout mBuFaceAuthen;
    @BindView(R.id.bu_upLoad_Front)
    ImageView mBuUpLoadFront;
    @BindView(R.id.bu_upLoad_Back)
    ImageView mBuUpLoadBack;
    @BindView(R.id.tv_ks2)
    TextView mTvKs2;
    @BindView(R.id.bu_upLoadPerson)
    ImageView mBuUpLoadPerson;
    @BindView(R.id.bu_nextStepStatus)
    Button mBuNextStep;

    /**
     * Shared form state, created in initViews. Each picture field holds either a local file path
     * from the picker or liveness screen, or whatever string came from the cache or an earlier
     * upload. submitAuthen tells the two apart only by File.exists().
     */
    StatusCheckParam statusParam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authen_status;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return  new NursePresenter<>();
    }

    @Override
    protected void initViews() {
        mContentTitle.setText("注册");
        // Must be created before fillFormFromCache, which writes straight into it.
        statusParam=new StatusCheckParam();
        fillFormFromCache();
    }

    /**
     * With no cached bean the form stays blank. With a bean but no pics object, all four picture
     * fields become null, so validateAndSubmit rejects the form until the user supplies every
     * picture. The face result is shown only as a success icon, while the three ID images load
     * through Glide over their placeholder drawables.
     */
    private void fillFormFromCache() {
        NurseDetailBean nurseDetailBean=CacheManager.getInstance().getCustomData(NurseDetailBean.class);
        if(nurseDetailBean != null){
            NurseDetailBean.DataBean.PicsBean picBean=nurseDetailBean.getData().getPics();
            statusParam.picIdCardFacade=picBean!=null?picBean.getID_CARD_FACADE():null;
            statusParam.picFace=picBean!=null?picBean.getFACE():null;
            statusParam.picIdCardObverse=picBean!=null?picBean.getID_CARD_OBVERSE():null;
            statusParam.picIdCardHandheld=picBean!=null?picBean.getID_CARD_HANDHELD():null;
            statusParam.name=nurseDetailBean.getData().getName();
            statusParam.idCard=nurseDetailBean.getData().getIdCard();
            mEdName.setText(statusParam.name);
            mEdNumber.setText(statusParam.idCard);
            if (!TextUtils.isEmpty(statusParam.picFace)) {
                mImFace.setImageResource(R.drawable.icon_succeed);
            }
            GlideUtil.loadImage(this,statusParam.picIdCardFacade,mBuUpLoadFront,R.drawable.cell_bg_id_front);
            GlideUtil.loadImage(this,statusParam.picIdCardObverse,mBuUpLoadBack,R.drawable.cell_bg_id_back);
            GlideUtil.loadImage(this,statusParam.picIdCardHandheld,mBuUpLoadPerson,R.drawable.cell_bg_id);
        }

    }

    @Override
    protected void initData() {
    }

    /**
     * FACEVERIFY only swaps in the success icon, because picFace was already set to the saved
     * local file in onActivityResult. NURSECHACKSTATUS is the final submit and moves on to the
     * company step.
     */
    @Override
    public void onDataLoaded(Object obj, INetService.UserEnumApi api) {
        switch (api){
            case FACEVERIFY:
                mImFace.setImageResource(R.drawable.icon_succeed);
                break;
            case NURSECHACKSTATUS:
                openActivity(CompanyAuthenActivity.class);
                break;
        }

    }

    @Override
    public void showMessage(String message) {
        showLoadingDialog();
    }

    @Override
    public void showWarning(String warning) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException ex, String apiName) {
        ToastUtil.show(this,ex.getMessage());
    }

    /**
     * Wired up by AuthenStatusActivity_ViewBinding, which forwards debounced clicks from these six
     * views.
     */
    @OnClick({R.id.bu_faceAuthen, R.id.bu_nextStepStatus, R.id.bu_upLoadPerson, R.id.bu_upLoad_Back, R.id.bu_upLoad_Front, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bu_faceAuthen://人脸识别
                startFaceAuthen();
                break;
            case R.id.bu_nextStepStatus://进入下一步
                validateAndSubmit();
                break;
            case R.id.bu_upLoadPerson://上传手持身份证照片
                pickHandheldPhoto();
                break;
            case R.id.bu_upLoad_Back://上传身份证背面
                pickBackPhoto();
                break;
            case R.id.bu_upLoad_Front://上传身份证正面
                pickFrontPhoto();
                break;
            case R.id.im_back://返回键
                finish();
                break;
        }
    }
    /**
     * Request codes RQ_CODE_3, CM_CODE_1, CM_CODE_2 and CM_CODE_3 must match the branches in onActivityResult.
     */
    private void startFaceAuthen() {
        openActivityForResult(FaceLivenessExpActivity.class,Constants.RQCode.RQ_CODE_3);
    }
    private void pickFrontPhoto(){
        openPhotoPicker(Constants.CMCode.CM_CODE_1);
    }
    private void pickBackPhoto(){
        openPhotoPicker(Constants.CMCode.CM_CODE_2);
    }
    private void pickHandheldPhoto(){
        openPhotoPicker(Constants.CMCode.CM_CODE_3);
    }

    /**
     * Reads the text fields fresh on each click, overwriting any cached name and ID number.
     * Trimming means a name of "  " becomes "" and fails the check. All six values must be
     * non-empty, and only then is submitAuthen reached, so it never builds a File from a null
     * path.
     */
    private void validateAndSubmit() {
        statusParam.name=mEdName.getText().toString().trim();
        statusParam.idCard=mEdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(statusParam.name)||TextUtils.isEmpty(statusParam.idCard)
                ||TextUtils.isEmpty(statusParam.picFace)
                ||TextUtils.isEmpty(statusParam.picIdCardObverse)
                ||TextUtils.isEmpty(statusParam.picIdCardHandheld)
                ||TextUtils.isEmpty(statusParam.picIdCardFacade)){
            ToastUtil.show(this,"以上选项为必填信息");
            return;
        }
       submitAuthen();
    }
    /**
     * Wraps one file as a multipart part under the form field "img", keeping the file's own name,
     * and sends it with the headers from BaseParam.
     */
    private Observable<UpLoadImageBean> uploadImage(File file){
        INetService netService=ServiceGenerator.getInstance().createService(INetService.class);
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part，表单字段名为 img
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("img", file.getName(), requestFile);
        return netService.upLoadImage(new BaseParam().getHeaders(),body);
    }
    /**
     * Example: the user picked a new front photo and the other three values came from the cache.
     * Only frontFile exists, so only the front image is uploaded and the other three values are
     * submitted as they are. If none of the four values is a local file, the status check is sent
     * at once with no loading dialog.
     */
    private void submitAuthen(){
        File faceFile=new File(statusParam.picFace);
        File frontFile=new File(statusParam.picIdCardFacade);
        File handFile=new File(statusParam.picIdCardHandheld);
        File backFile=new File(statusParam.picIdCardObverse);
        boolean hasLocalPhoto=faceFile.exists()||frontFile.exists()||backFile.exists()||handFile.exists();
        if (!hasLocalPhoto) {
            //直接requestData
            ((NursePresenter) presenter).requestData(statusParam, INetService.UserEnumApi.NURSECHACKSTATUS);
            return;
        }
        showLoadingDialog();

        // A missing file gives an Observable emitting a single null, so the chain below always has
        // four steps. A null tells the next step to keep the field's current value.
        Observable<UpLoadImageBean> faceObs=faceFile.exists()?uploadImage(faceFile) :Observable.just((UpLoadImageBean)null);
        Observable<UpLoadImageBean> frontObs=frontFile.exists()?uploadImage(frontFile):Observable.just((UpLoadImageBean)null);
        Observable<UpLoadImageBean> handObs=handFile.exists()?uploadImage(handFile):Observable.just((UpLoadImageBean)null);
        Observable<UpLoadImageBean> backObs=backFile.exists()?uploadImage(backFile):Observable.just((UpLoadImageBean)null);

        // 依次上传人脸、正面、手持、背面照片，并用返回的地址替换本地路径
        faceObs.concatMap(new Func1<UpLoadImageBean, Observable<UpLoadImageBean>>() {
            @Override
            public Observable<UpLoadImageBean> call(UpLoadImageBean face) {
                if (face != null)
                    statusParam.picFace=face.getData().getUrl();
                return frontObs;
            }
        }).concatMap(new Func1<UpLoadImageBean, Observable<UpLoadImageBean>>() {
            @Override
            public Observable<UpLoadImageBean> call(UpLoadImageBean front) {
                if (front != null)
                    statusParam.picIdCardFacade=front.getData().getUrl();
                return handObs;
            }
        }).concatMap(new Func1<UpLoadImageBean, Observable<UpLoadImageBean>>() {
            @Override
            public Observable<UpLoadImageBean> call(UpLoadImageBean hand) {
                if (hand != null)
                    statusParam.picIdCardHandheld=hand.getData().getUrl();
                return backObs;
            }
        }).compose(bindUntilDestroy()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onUploadDone((UpLoadImageBean) o);
                    }

                    // Fields already replaced by earlier successful uploads keep their URLs. Those
                    // URLs are not existing files, so pressing next again uploads only the
                    // pictures that are still local.
                    @Override
                    protected void onFailure(HttpCommonTimeException e) {
                        dismissLoadingDialog();
                        ToastUtil.show(AuthenStatusActivity.this,e.getMessage());
                    }
                    // Fills in the back photo's URL last, then sends the whole statusParam as
                    // NURSECHACKSTATUS.
                    public void onUploadDone(UpLoadImageBean backImage){
                        //执行注册操作
                        dismissLoadingDialog();
                        if(backImage!=null) {
                            statusParam.picIdCardObverse=backImage.getData().getUrl();
                        }
                        ((NursePresenter) presenter).requestData(statusParam, INetService.UserEnumApi.NURSECHACKSTATUS);
                    }
                });

    }

    /**
     * Lets the user select a single photo, offers the camera, and skips the preview. The request
     * code decides which field onActivityResult fills.
     */
    private void openPhotoPicker(int requestCode){
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setPreviewEnabled(false)
                .start(this, requestCode);
    }

    /**
     * Each branch checks RESULT_OK and its own request code, so at most one of them acts on a
     * given result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == Constants.RQCode.RQ_CODE_3 && data != null) {
            // The liveness screen returns the face as a Base64 string. It is decoded to a bitmap
            // and saved to a fresh path from ResPathCenter, and picFace points at that local file
            // so submitAuthen will upload it. The same string is also sent to the server as
            // FACEVERIFY.
            final String faceData= data.getStringExtra("RESULT_STR_KEY");
            // No face data means picFace and the icon are left unchanged.
            if(TextUtils.isEmpty(faceData)) return;
            Bitmap faceBitmap=FaceLivenessActivity.base64ToBitmap(faceData);
            statusParam.picFace= ResPathCenter.getInstance().getImagePath();
            FileUtil.saveBitmap(faceBitmap,statusParam.picFace);
            ((NursePresenter)presenter).requestData(new FaceverifyParam(faceData), INetService.UserEnumApi.FACEVERIFY);

        }
        // All three picker branches take the first entry of the "SELECTED_PHOTOS" list, since the
        // picker is limited to one photo. The front branch also skips a null entry.
        if (resultCode==RESULT_OK && requestCode==Constants.CMCode.CM_CODE_1){
            if (data==null) return;
            if(data.getStringArrayListExtra("SELECTED_PHOTOS").get(0)!=null){
                statusParam.picIdCardFacade=data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                GlideUtil.loadImage(this,statusParam.picIdCardFacade,mBuUpLoadFront,R.drawable.cell_bg_id_front);
            }
        }
        if (resultCode==RESULT_OK && requestCode==Constants.CMCode.CM_CODE_2){
            if (data==null) return;
            statusParam.picIdCardObverse=data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
            GlideUtil.loadImage(this,statusParam.picIdCardObverse,mBuUpLoadBack,R.drawable.cell_bg_id_back);
        }
        if (resultCode==RESULT_OK && requestCode==Constants.CMCode.CM_CODE_3){
            if (data==null) return;
            statusParam.picIdCardHandheld=data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
            GlideUtil.loadImage(this,statusParam.picIdCardHandheld,mBuUpLoadPerson,R.drawable.cell_bg_id);
        }
    }

}

/*
 * Runs the nurse's home screen for the current appointment, a step at a time. loadServeInfo asks
 * the presenter for either the nurse's latest appointment or one chosen appointment. The reply
 * reaches onDataLoaded, and showServeInfo stores it in latelyServeTime, refreshes the visible tab,
 * sets the status button and picker, and starts or stops RecordingService. Each press of the
 * status button runs the action for the current AppointmentStatus. Those actions chain requests
 * (site check, start, recording upload, service end, waste photo) whose replies come back through
 * onDataLoaded. Each chain ends in loadServeInfo, so the screen always redraws from the server's
 * new state.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.forward.androids.views.StringScrollPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.model.LatLng;
import com.flyco.tablayout.SlidingTabLayout;
import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.retrofit.SimpleSubscriber;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.DialogUtil;
import com.zenbetra.common.utils.RxFileUtils;
import com.zenbetra.common.utils.RxNetUtils;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.common.view.EmptyLayout;
import com.zenbetra.protectlovehomenurse.App;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.LatelyServeTimeBean;
import com.zenbetra.protectlovehomenurse.core.beans.NurseCanServeBillNumBean;
import com.zenbetra.protectlovehomenurse.core.beans.NurseDetailBean;
import com.zenbetra.protectlovehomenurse.core.beans.ServiceDetailBean;
import com.zenbetra.protectlovehomenurse.core.beans.UpLoadImageBean;
import com.zenbetra.protectlovehomenurse.core.beans.UpLoadRecoredBean;
import com.zenbetra.protectlovehomenurse.core.param.CheckServeSiteParam;
import com.zenbetra.protectlovehomenurse.core.param.HandleTrashParam;
import com.zenbetra.protectlovehomenurse.core.param.ServeEndParam;
import com.zenbetra.protectlovehomenurse.core.param.StartServeParam;
import com.zenbetra.protectlovehomenurse.core.param.SubscribeInfoParam;
import com.zenbetra.protectlovehomenurse.core.param.UpLoadRecordParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.service.RecordingService;
import com.zenbetra.protectlovehomenurse.ui.home.adapter.HomePagerAdapter;
import com.zenbetra.protectlovehomenurse.ui.home.fragment.OrderInfoFragment;
import com.zenbetra.protectlovehomenurse.ui.home.fragment.ServeInfoFragment;
import com.zenbetra.protectlovehomenurse.ui.login.model.ActiveStatus;
import com.zenbetra.protectlovehomenurse.ui.login.model.AppointmentStatus;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.ui.personal.activity.PersonalCenterActivity;
import com.zenbetra.protectlovehomenurse.utils.AntiShakeUtil;
import com.zenbetra.protectlovehomenurse.utils.AppUpdateUtil;
import com.zenbetra.protectlovehomenurse.utils.FileUtil;
import com.zenbetra.protectlovehomenurse.utils.JPushTagAlias;
import com.zenbetra.protectlovehomenurse.utils.LocHelper;
import com.zenbetra.protectlovehomenurse.utils.NaviUtil;
import com.zenbetra.protectlovehomenurse.utils.SystemUtil;
import com.zenbetra.protectlovehomenurse.utils.TelPhoneUtil;
import com.zenbetra.protectlovehomenurse.widget.RecordUploadDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import me.iwf.photopicker.utils.ImageCaptureManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 功能:主页
 */
public class HomeActivity extends BaseActivity implements NurseView {
    @BindView(R.id.tv_home_title)
    TextView mTvHomeTitle;
    @BindView(R.id.bu_notfiy)
    ImageView mBuNotfiy;
    @BindView(R.id.tab_home)
    SlidingTabLayout mTabHome;
    @BindView(R.id.toolBar)
    Toolbar mToolbar;
    @BindView(R.id.vp_serviceInfo)
    ViewPager mViewPager;
    @BindView(R.id.im_openDl)
    ImageView mImOpenDl;
    /**
     * Side navigation drawer; opening it triggers the request that updates the red hint dot.
     */
    @BindView(R.id.dl_viwe)
    DrawerLayout mDlViwe;
    /**
     * Read-only status picker; its selected row follows the appointment status in showServeInfo.
     */
    @BindView(R.id.ssp)
    StringScrollPicker mSsp;
    @BindView(R.id.bu_ServiceStatus)
    Button mBuServiceStatus;
    /**
     * Switches between the empty prompt and mLNotNullGroup, the content group registered in
     * initViews.
     */
    @BindView(R.id.f_Empty_group)
    EmptyLayout mFEmptyGroup;
    @BindView(R.id.nav_bu_PersonalCenter)
    RelativeLayout mNavBuPersonalCenter;
    @BindView(R.id.nav_bu_setting)
    RelativeLayout mNavBuSetting;
    @BindView(R.id.nav_bu_Train)
    RelativeLayout mNavBuTrain;
    /**
     * Red dot beside the drawer entry, shown only when the server reports a non-zero appointment
     * count.
     */
    @BindView(R.id.im_hint_rad)
    View mImHintRad;
    @BindView(R.id.l_NotNull_group)
    LinearLayout mLNotNullGroup;
    @BindView(R.id.nav_view)
    LinearLayout mNavView;
    @BindView(R.id.tv_nav_nurse_name)
    TextView mNurseName;
    @BindView(R.id.tv_nav_nurse_phone)
    TextView mNursePhone;
    @BindView(R.id.nav_bu_ServeOrder)
    RelativeLayout mNavBuServeOrder;
    /**
     * Appointment number passed in through onNewIntent; when set, loadServeInfo loads that
     * appointment instead of the latest one.
     */
    private String subscribeNo;
    private HomePagerAdapter pagerAdapter;
    private ImageCaptureManager captureManager;
    /**
     * Path of the last photo taken for the waste step; set in onActivityResult and cleared once
     * the waste is handled.
     */
    private String photoPath;
    private RecordUploadDialog uploadDialog;
    /**
     * Last appointment data shown; every status action and upload reply reads the appointment
     * number from it.
     */
    private LatelyServeTimeBean latelyServeTime;
    /**
     * Location helper shared by navigation and the site check; each use replaces its callback, and
     * it is stopped in onDestroy.
     */
    private LocHelper locHelper;

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    /**
     * The base class receives a NursePresenter, so the casts to NursePresenter elsewhere in this
     * class hold.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Sets up the tabs, picker, camera helper and upload dialog, checks for an app update, then
     * makes the first appointment request.
     */
    @Override
    protected void initViews() {
        mTvHomeTitle.setText("安康之家");
        // Binds the content group to the empty layout, so that showEmpty hides it and showContent
        // brings it back.
        mFEmptyGroup.addBindViews(new View[]{mLNotNullGroup});
        locHelper = new LocHelper(this);

        pagerAdapter = new HomePagerAdapter(this);
        mViewPager.setAdapter(pagerAdapter);
        mTabHome.setViewPager(mViewPager);
        // Fills the picker with the status names. It is made untouchable so the nurse cannot
        // change it by hand; it starts at row 0 until a status arrives.
        mSsp.setData(Arrays.asList(getResources().getStringArray(R.array.status_data)));
        mSsp.setColor(Color.parseColor("#406AFF"), Color.parseColor("#30000000"));
        mSsp.setDisallowTouch(true);
        mSsp.setSelectedPosition(0);

        captureManager = new ImageCaptureManager(this);
        uploadDialog = new RecordUploadDialog(this);

        AppUpdateUtil.checkUpdate(this);
        loadServeInfo();
    }

    /**
     * Wires the buttons of the empty view: one reloads the appointment, the other dials the aid
     * number from resources.
     */
    @Override
    protected void initData() {
        mFEmptyGroup.getEmptyView().findViewById(R.id.tv_freshenOrder)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadServeInfo();
                    }
                });

        mFEmptyGroup.getEmptyView().findViewById(R.id.tv_empty_call_service)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TelPhoneUtil.callPhone(HomeActivity.this,
                                getString(R.string.aid_number));
                    }
                });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change refreshes the newly selected fragment. Any page that is not an
                // OrderInfoFragment is treated as a ServeInfoFragment.
                Fragment item = pagerAdapter.getItem(position);
                if (item instanceof OrderInfoFragment) {
                    ((OrderInfoFragment) item).refreshOrderInfo();
                } else {
                    ((ServeInfoFragment) item).refreshServiceInfo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mDlViwe.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Each time the drawer opens, the count of serviceable appointments is fetched
                // again, so the hint dot stays current.
                super.onDrawerOpened(drawerView);
                ((NursePresenter) presenter)
                        .requestData(null, INetService.UserEnumApi.NURSECANSERVEBILLNUM);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });
    }

    /**
     * Single callback for every presenter request, keyed by the api value. Most cases either feed
     * the next request in a status chain or end the chain with loadServeInfo.
     */
    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi netApi) {
        switch (netApi) {
            case NURSECANSERVETIME: {
                showServeInfo(data);
                break;
            }
            case NURSECANSERVEBILLNUM: {
                NurseCanServeBillNumBean canServeBillNum = (NurseCanServeBillNumBean) data;
                // Defaults to 0 when the bean or its data is missing, which hides the dot. For
                // example, a count of 3 shows it and a count of 0 hides it.
                int appointmentNum = 0;
                if (null != canServeBillNum && null != canServeBillNum.getData()) {
                    appointmentNum = canServeBillNum.getData().getAppointmentNum();
                }
                mImHintRad.setVisibility((0 == appointmentNum) ? View.GONE : View.VISIBLE);
                break;
            }
            case SUBSCRIBLEDETAIL: {
                ServiceDetailBean serveInfo = (ServiceDetailBean) data;
                // Wraps the single-appointment detail as a LatelyServeTimeBean, so both load paths
                // share showServeInfo.
                showServeInfo(new LatelyServeTimeBean(serveInfo));
                break;
            }
            case NURSESITECHECK: {
                // A passed site check opens the verification screen, with the appointment object
                // in the bundle.
                if (null != latelyServeTime) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE_OBJECT", latelyServeTime.getData().getAppointment());
                    openActivity(NurseVerifyActivity.class, bundle);
                }
                break;
            }
            case NURSESTARSERVE: {
                loadServeInfo();
                break;
            }
            case UPLOADRECORDFILE: {
                if (null != latelyServeTime) {
                    UpLoadRecoredBean recoredBean = (UpLoadRecoredBean) data;
                    // Second step of ending service: the uploaded recording's URL is sent with the
                    // appointment number to record it against the appointment.
                    String recordUrl = recoredBean.getData().getUrl();
                    String appointmentNo = latelyServeTime.getData().getAppointment().getAppointmentNo();
                    ((NursePresenter) presenter).requestData(new UpLoadRecordParam(appointmentNo, recordUrl)
                            , INetService.UserEnumApi.UPLOADRECORD);
                }
                break;
            }
            case UPLOADRECORD: {
                if (null != latelyServeTime) {
                    String appointmentNo = latelyServeTime.getData().getAppointment().getAppointmentNo();
                    ((NursePresenter) presenter).requestData(new ServeEndParam(appointmentNo)
                            , INetService.UserEnumApi.NURSESERVEEND);
                    // Third step: service end is requested, and the appointment's local recording
                    // files are deleted once the server has stored the recording.
                    FileUtil.deleteAppointmentFiles(appointmentNo);
                }
                break;
            }
            case NURSESERVEEND: {
                loadServeInfo();
                break;
            }
            case UPLOADIMAGE: {
                if (null != latelyServeTime) {
                    AppointmentStatus appointmentStatus = latelyServeTime.getData()
                            .getAppointment().getAppointmentStatus();
                    // The photo URL is submitted as waste handling only while the appointment is
                    // still at END_SERVICE. In any other status the upload reply is dropped.
                    if (AppointmentStatus.END_SERVICE.equals(appointmentStatus)) {
                        UpLoadImageBean imageBean = (UpLoadImageBean) data;
                        ((NursePresenter) presenter).requestData(new HandleTrashParam(latelyServeTime.getData().getAppointment().getAppointmentNo(),
                                imageBean.getData().getUrl())
                                , INetService.UserEnumApi.NURSEHANDLETRASH);
                    }
                }
                break;
            }
            case NURSEHANDLETRASH: {
                // Waste handled: the chosen appointment number and the photo are cleared, so the
                // reload falls back to the latest appointment.
                subscribeNo = null;
                clearPhotoPath();
                loadServeInfo();
                break;
            }
        }
    }

    /**
     * Lets the hosted fragments read the appointment this screen last loaded; it is null before
     * the first reply.
     */
    public LatelyServeTimeBean getLatelyServeTime() {
        return latelyServeTime;
    }

    /**
     * Expects a LatelyServeTimeBean, and also expects the cached NurseDetailBean to be present for
     * the drawer's name and phone.
     */
    private void showServeInfo(Object data) {
        latelyServeTime = (LatelyServeTimeBean) data;
        //更新护士信息
        NurseDetailBean detailBean = CacheManager.getInstance()
                .getCustomData(NurseDetailBean.class);
        mNurseName.setText(detailBean.getData().getName());
        mNursePhone.setText(detailBean.getData().getMobile());
        // A code of -1 means the server has no appointment for this nurse; the content is hidden
        // behind the waiting prompt.
        if (latelyServeTime.getData().getCode() == -1) { //没有订单
            mFEmptyGroup.showEmpty("请等待指派");
        } else { //有订单
            mFEmptyGroup.showContent();
            //刷新当前页面
            int currentPage = mViewPager.getCurrentItem();
            // Refreshes only the page on screen; other pages refresh when selected, through the
            // page listener.
            Fragment item = pagerAdapter.getItem(currentPage);
            if (item instanceof OrderInfoFragment) {
                ((OrderInfoFragment) item).refreshOrderInfo();
            } else {
                ((ServeInfoFragment) item).refreshServiceInfo();
            }

            AppointmentStatus appointmentStatus = latelyServeTime.getData().getAppointment().getAppointmentStatus();
            String appointmentName = appointmentStatus.getAppointmentName();
            mBuServiceStatus.setText(appointmentName);
            // The status maps to a picker row. For example, a status whose getSelectionPosition is
            // 3 moves the picker to its fourth entry.
            int selectedPosition = appointmentStatus.getSelectionPosition();
            mSsp.setSelectedPosition(selectedPosition);
            // Recording runs only while the appointment is IN_SERVICE. Any other status stops a
            // running RecordingService, so recording ends when the status moves on.
            if (AppointmentStatus.IN_SERVICE.equals(appointmentStatus)) {
                //检测存储空间是否满足录音需求,开始录制
                if (FileUtil.hasEnoughSpace()) {
                    String appointmentNo = null;
                    if (null != latelyServeTime) {
                        appointmentNo = latelyServeTime.getData().getAppointment().getAppointmentNo();
                    }
                    Intent intent = new Intent(this, RecordingService.class);
                    // RecordingService gets the appointment number under APPOINTMENT_NO_KEY.
                    // uploadRecording later zips the files kept under that same number.
                    intent.putExtra("APPOINTMENT_NO_KEY", appointmentNo);
                    // From Android O onward a background app must start the service as a
                    // foreground service, so startForegroundService is used there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                } else {
                    DialogUtil.showTwoButtonDialog(this,
                            "您的手机没有足够存储空间,请及时清理！",
                            "取消",
                            "马上清理",
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
                                }
                            }, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                if (SystemUtil.isServiceRunning(this, RecordingService.class)) {
                    stopService(new Intent(this, RecordingService.class));
                }
            }
        }
    }

    /**
     * The view callbacks are mapped to the loading dialog: showMessage opens it and showWarning
     * closes it.
     */
    @Override
    public void showMessage(String msg) {
        showLoadingDialog();
    }

    @Override
    public void showWarning(String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException e, String tag) {
        // Failures of the two appointment-loading calls replace the content with the error in the
        // empty view. Failures of any other request only show a toast and keep the current screen.
        if (TextUtils.equals(INetService.UserEnumApi.SUBSCRIBLEDETAIL.name(), tag)
                || TextUtils.equals(INetService.UserEnumApi.NURSECANSERVETIME.name(), tag)) {
            mFEmptyGroup.showEmpty(e.getMessage());
        } else {
            ToastUtil.showToast(this, e.getMessage());
        }
    }

    /**
     * The number is reset first, so an intent without extras falls back to loading the latest
     * appointment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        subscribeNo = null;
        if (null != intent && null != intent.getExtras()) {
            subscribeNo = intent.getExtras().getString("BUNDLE_STR_KEY");
        }
    }

    /**
     * Reloads the appointment on every return to the screen. It also sets the push alias to the
     * nurse id while logged in, or clears it otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadServeInfo();
        if (CacheManager.getInstance().isLoggedIn()) {//如果已经登录
            JPushTagAlias.setAlias(CacheManager.getInstance()
                    .getCustomData(NurseDetailBean.class).getData().getNurseId());
        } else {
            JPushTagAlias.deleteAlias();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locHelper.stopLocation();
    }

    /**
     * Uses TextUtils.isEmpty, so both null and "" choose the latest-appointment request.
     */
    public void loadServeInfo() {
        if (null == subscribeNo || TextUtils.isEmpty(subscribeNo)) {
            ((NursePresenter) presenter).requestData(null
                    , INetService.UserEnumApi.NURSECANSERVETIME);
        } else {
            ((NursePresenter) presenter).requestData(new SubscribeInfoParam(subscribeNo)
                    , INetService.UserEnumApi.SUBSCRIBLEDETAIL);
        }
    }

    /**
     * Does nothing until an appointment is loaded. Otherwise it takes one location fix, then
     * routes from there to the appointment's stored service coordinates and address.
     */
    public void startNavigation() {
        if (null != latelyServeTime) {
            showLoadingDialog();
            locHelper.startLocation();
            // The callback is set right after startLocation. It replaces any callback from
            // checkServeSite, so only the latest use receives the fix.
            locHelper.setCallback(new LocHelper.Callback() {
                @Override
                public void onLocation(double latitude, double longitude) {
                    dismissLoadingDialog();
                    LatelyServeTimeBean.DataBean.AppointmentBean data = latelyServeTime.getData().getAppointment();
                    LatLng servicePoint = new LatLng(data.getServiceAddressLatitude(), data.getServiceAddressLongitude());
                    LatLng currentPoint = new LatLng(latitude, longitude);
                    String endName = data.getServiceAddress();
                    String appName = getResources().getString(R.string.app_name);
                    NaviUtil.navigate(HomeActivity.this, appName,
                            currentPoint, servicePoint, endName);
                }
            });
        }
    }

    /**
     * Request code 1 is the one takePhoto uses. The path is read from the capture manager only
     * when the camera returned RESULT_OK, so a cancelled shot keeps the previous photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            photoPath = captureManager.getCurrentPhotoPath();
        }
    }

    @OnClick({2131296640, 2131296637, 2131296638, 2131296636, 2131296639, 2131296540, 2131296358, 2131296344})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bu_ServiceStatus:
                onServiceStatusClick(view);
                break;
            case R.id.bu_notfiy:
                openActivity(NotifyActivity.class);
                break;
            case R.id.im_openDl:
                mDlViwe.openDrawer(Gravity.LEFT);
                break;
            case R.id.nav_bu_PersonalCenter:
                openActivity(PersonalCenterActivity.class);
                mDlViwe.closeDrawers();
                break;
            case R.id.nav_bu_ServeOrder:
                openActivity(ServeOrderActivity.class);
                mDlViwe.closeDrawers();
                break;
            case R.id.nav_bu_Train:
                openActivity(TrainActivity.class);
                mDlViwe.closeDrawers();
                break;
            case R.id.nav_bu_setting:
                openActivity(SettingActivity.class);
                mDlViwe.closeDrawers();
                break;
        }
    }

    /**
     * Central status machine: one press performs the single action for the appointment's current
     * status.
     */
    private void onServiceStatusClick(View view) {
        // Returns at once when AntiShakeUtil.isDoubleClick is true for this view, so a fast second
        // tap starts nothing twice.
        if (AntiShakeUtil.isDoubleClick(view)) {
            return;
        }
        // Returns early until an appointment with data has loaded; the helpers below rely on this
        // check and do not repeat it.
        if (null == latelyServeTime || null == latelyServeTime.getData() || null == latelyServeTime.getData().getAppointment()) {
            return;
        }
        AppointmentStatus status = latelyServeTime.getData().getAppointment().getAppointmentStatus();
        switch (status) {
            case RECEIVED: {
                openSweep();
                break;
            }

            case RECEIVED_MEDIKIT: {
                checkServeSite();
                break;
            }

            case ARRIVED: {
                handleArrived();
                break;
            }

            case IN_SERVICE: {
                stopRecordingAndEnd();
                break;
            }
            case END_SERVICE: {
                uploadTrashPhoto();
                break;
            }
            case WASTE_DISPOSAL: {
                // At WASTE_DISPOSAL the appointment is finished locally: state is cleared and the
                // next appointment is loaded.
                subscribeNo = null;
                clearPhotoPath();
                loadServeInfo();
                break;
            }
        }
    }

    private void openSweep() {
        Intent intent = new Intent(this, SweepActivity.class);
        // The scan screen gets the appointment number under BUNDLE_STR_KEY, the key onNewIntent
        // reads.
        intent.putExtra("BUNDLE_STR_KEY", latelyServeTime.getData().getAppointment().getAppointmentNo());
        startActivity(intent);
    }

    private void handleArrived() {
        LatelyServeTimeBean.DataBean.AppointmentBean appointment =
                latelyServeTime.getData().getAppointment();
        // Service starts directly only when the patient's profile status is ACTIVE. Otherwise the
        // health file screen opens for that appointment first.
        if (ActiveStatus.ACTIVE.equals(appointment.getPatientPerfectStatus())) {
            ((NursePresenter) presenter).requestData(new StartServeParam(appointment.getAppointmentNo()),
                    INetService.UserEnumApi.NURSESTARSERVE);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_STR_KEY", latelyServeTime.getData().getAppointment().getAppointmentNo());
            openActivity(HealthFilesActivity.class, bundle);
        }
    }

    /**
     * Takes a location fix and sends it with the appointment number for the site check. Its reply
     * at NURSESITECHECK opens verification.
     */
    private void checkServeSite() {
        showLoadingDialog();
        locHelper.startLocation();
        locHelper.setCallback(new LocHelper.Callback() {
            @Override
            public void onLocation(double latitude, double longitude) {
                dismissLoadingDialog();
                String appointmentNo = latelyServeTime.getData().getAppointment().getAppointmentNo();
                // The parameter takes longitude before latitude, the reverse of the callback's
                // order.
                CheckServeSiteParam param = new CheckServeSiteParam(appointmentNo, longitude, latitude);
                ((NursePresenter) presenter).requestData(param, INetService.UserEnumApi.NURSESITECHECK);
            }
        });

    }

    /**
     * Needs a photo from takePhoto first; with none it only shows a prompt. Otherwise it posts the
     * file as the "img" form field.
     */
    private void uploadTrashPhoto() {
        if (TextUtils.isEmpty(photoPath)) {
            ToastUtil.showToast(this, "请先上传废弃物照片");
            return;
        }
        File file = new File(photoPath);
        RequestBody requestBody = MultipartBody.create(MediaType.parse("multipart/form-data")
                , file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), requestBody);
        ((NursePresenter) presenter).requestData(part, INetService.UserEnumApi.UPLOADIMAGE);
    }

    public void clearPhotoPath() {
        photoPath = null;
    }

    /**
     * Returns "" instead of null, so callers can test the path with isEmpty without a null check.
     */
    public String getPhotoPath() {
        return null == photoPath ? "" : photoPath;
    }

    /**
     * Stops the recorder off the main thread and waits one second before uploading. Its Boolean
     * result is not used, and the subscription ends if the activity is destroyed.
     */
    private void stopRecordingAndEnd() {
        showLoadingDialog();
        // The one-second delay runs on the io scheduler. Only then does onNext switch to the main
        // thread and call uploadRecording.
        Observable.fromCallable(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                //停止录音服务
                if (SystemUtil.isServiceRunning(HomeActivity.this, RecordingService.class)) {
                    stopService(new Intent(HomeActivity.this, RecordingService.class));
                    return true;
                }
                return true;
            }
        }).delay(1, TimeUnit.SECONDS)
                .compose(bindUntilDestroy())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean bool) {
                        dismissLoadingDialog();
                        uploadRecording();
                    }
                });
    }

    /**
     * 上传录音文件
     */
    private void uploadRecording() {
        String appointmentNo = latelyServeTime.getData().getAppointment().getAppointmentNo();
        // Zips the appointment's recording folder. An empty path means nothing to upload, so
        // service ends without a recording.
        final String recordPath = FileUtil.zipAppointmentDir(appointmentNo);
        if (TextUtils.isEmpty(recordPath)) {
            ((NursePresenter) presenter).requestData(new ServeEndParam(latelyServeTime.getData().getAppointment().getAppointmentNo())
                    , INetService.UserEnumApi.NURSESERVEEND);
        } else if (!RxNetUtils.isWifi(this)) {

            // Off Wi-Fi the nurse chooses between uploading now and later. The isShowing check
            // prevents a second dialog and the callback being replaced while one is open.
            if (!uploadDialog.isShowing()) {
                // The dialog shows the zip's size, so the nurse can judge the mobile data cost.
                String hint = RxFileUtils.getFileSize(recordPath);
                uploadDialog.setHint(hint);
                uploadDialog.setUploadCallback(new RecordUploadDialog.OnUploadCallback() {
                    // Later ends the service without uploading. Because the upload is skipped, the
                    // UPLOADRECORD step that deletes local files never runs for this appointment.
                    @Override
                    public void onLater() {
                        ((NursePresenter) presenter)
                                .requestData(new ServeEndParam(latelyServeTime.getData().getAppointment().getAppointmentNo())
                                        , INetService.UserEnumApi.NURSESERVEEND);
                    }

                    @Override
                    public void onNow() {
                        File file = new File(recordPath);
                        RequestBody requestBody = MultipartBody.create(MediaType.parse("multipart/form-data")
                                , file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("recording", file.getName(), requestBody);
                        ((NursePresenter) presenter)
                                .requestData(part, INetService.UserEnumApi.UPLOADRECORDFILE);
                    }
                });
                uploadDialog.show();
            }
        } else {
            // On Wi-Fi the zip is uploaded at once without asking.
            File file = new File(recordPath);
            RequestBody requestBody = MultipartBody.create(MediaType.parse("multipart/form-data")
                    , file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("recording", file.getName(), requestBody);
            ((NursePresenter) presenter)
                    .requestData(part, INetService.UserEnumApi.UPLOADRECORDFILE);
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Exits only on a second press within 2000 ms. For example, a press at 10000 ms shows the
        // toast; a press at 11500 ms (1500 ms later) exits; a press at 13000 ms (3000 ms later)
        // shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showToast(this, getString(R.string.str_exit_content));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            App.getInstance().getLifecycleHandler().exitApp(this);
        }
    }

    /**
     * Starts the camera with request code 1, which onActivityResult checks. If the capture file
     * cannot be made or no camera app exists, only the stack trace is printed and nothing starts.
     */
    public void takePhoto() {
        try {
            Intent intent = captureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}

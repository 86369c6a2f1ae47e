/*
 * Shows the nurse's current appointment, read from the hosting HomeActivity's latest serve data,
 * and runs the payment for extra service time. refreshServiceInfo fills in the texts and photos,
 * chooses which sections are visible from the appointment status, and then points a map with
 * gestures disabled at the service address. Tapping add-time asks the presenter for the delay fee,
 * and onDataLoaded routes each reply by its api. The fee reply opens AddFeePayDialog, the amount
 * the user picks triggers a pay request whose reply shows a QR code, and the order is then checked
 * again two seconds after each unfinished check while the dialog stays open in the paying state.
 * Phone calls are offered from a popup and from the contact row.
 */
package com.zenbetra.protectlovehomenurse.ui.home.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.fragment.BaseFragment;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.AppointmentOrderCheckBean;
import com.zenbetra.protectlovehomenurse.core.beans.DelayFeeBean;
import com.zenbetra.protectlovehomenurse.core.beans.DelayFeePayBean;
import com.zenbetra.protectlovehomenurse.core.beans.LatelyServeTimeBean;
import com.zenbetra.protectlovehomenurse.core.param.AppointmentOrderCheckParam;
import com.zenbetra.protectlovehomenurse.core.param.DelayFeePayParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.login.model.AppointmentStatus;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.GlideUtil;
import com.zenbetra.protectlovehomenurse.utils.TelPhoneUtil;
import com.zenbetra.protectlovehomenurse.widget.AddFeePayDialog;

import java.io.File;
import java.util.List;

/**
 * The fragment is both the presenter's view, getting replies in onDataLoaded and onError, and the
 * dialog's listener, getting the chosen amount in onAddFee.
 */
public class ServeInfoFragment extends BaseFragment implements NurseView, AddFeePayDialog.OnAddFeeListener {


    @BindView(R.id.tv_tm)
    TextView mTvTm;
    @BindView(R.id.tv_pz)
    TextView mTvPz;
    @BindView(R.id.im_proof_one)
    ImageView mImProofOne;
    @BindView(R.id.im_proof_two)
    ImageView mImProofTwo;
    @BindView(R.id.im_go)
    ImageView mImGo;
    @BindView(R.id.bmapView)
    MapView mMap;
    @BindView(R.id.rl_map)
    QMUILinearLayout mRlMap;
    @BindView(R.id.tv_lxr)
    TextView mTvLxr;
    @BindView(R.id.tv_lxr_Name)
    TextView mTvLxrName;
    @BindView(R.id.tv_contactsName)
    TextView mTvContactsPhone;
    @BindView(R.id.im_call)
    ImageView mImCall;
    @BindView(R.id.im_yj)
    ImageView mImYj;
    @BindView(R.id.im_upLoadReject)
    ImageView mImRejectImg;
    @BindView(R.id.group_serviceInfo)
    LinearLayout mGroupServiceInfo;
    @BindView(R.id.tv_Name_Phone)
    TextView mTvNamePhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_serveTime)
    TextView mTvServeTime;
    @BindView(R.id.tv_Words)
    TextView mTvWords;
    @BindView(R.id.r1)
    RelativeLayout mPatientInfoLayout;
    @BindView(R.id.c2)
    View mCallDivider;
    @BindView(R.id.tv_goSystemMap)
    RelativeLayout mTvGoSystemMap;
    @BindView(R.id.rl_contacts_And_Call)
    RelativeLayout mRlContactsAndCall;
    @BindView(R.id.fl_contacts_And_Call)
    FrameLayout mFlContactsAndCall;
    @BindView(R.id.rl_add_time)
    RelativeLayout mRlAddTime;
    @BindView(R.id.rl_reject_handle)
    QMUILinearLayout mRlRejectHandle;
    @BindView(R.id.rl_contacts_man)
    QMUILinearLayout mRlContactsMan;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;

    /**
     * Owning activity, cast in initView. It holds the appointment data, the local photo path, the
     * loading dialog and the delayed post used for polling.
     */
    private HomeActivity homeActivity;

    /**
     * Map controller taken from mMap; updateMapLocation writes the service position to it.
     */
    private BaiduMap baiduMap;

    @Override
    protected IBasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Every cast of presenter to NursePresenter in this class relies on this factory returning a
     * NursePresenter.
     */
    protected NursePresenter<NurseView> newPresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_serviceinfo;
    }

    @Override
    protected void initView() {
        // Hard cast: hosting this fragment in any other activity throws ClassCastException here.
        homeActivity = (HomeActivity) getActivity();

        baiduMap = mMap.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // Hides the map view's child at index 1 when it is an ImageView or ZoomControls; any other
        // child type, or no child, is left alone.
        View child = mMap.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        // Fixed zoom level 12. With gestures disabled below, the user cannot change it, so the map
        // serves as a still preview of the address.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(12.0f);
        baiduMap.setMapStatus(mapStatusUpdate);


        UiSettings settings = baiduMap.getUiSettings();
        settings.setAllGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);
        settings.setZoomGesturesEnabled(false);
        mMap.showScaleControl(false);
        mMap.showZoomControls(false);
        // Runs last so the map is set up before updateMapLocation places the marker, and so
        // homeActivity is already set, which refreshServiceInfo requires.
        refreshServiceInfo();
    }

    @Override
    protected void initData() {

        mRlContactsAndCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup layout is inflated anew on each tap, and each tap builds a fresh
                // PopupWindow with its own listeners.
                View popupView = LayoutInflater.from(context).inflate(R.layout.popup_call, null);

                final PopupWindow popWin = new PopupWindow();
                popWin.setContentView(popupView);
                // The full-screen size lets the layout_pop background catch taps outside the
                // buttons and dismiss the popup.
                popWin.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popWin.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popWin.showAtLocation(view, Gravity.NO_GRAVITY, 0, Gravity.CENTER);

                popupView.findViewById(R.id.tv_call_warm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each of the three buttons dials a fixed number from string resources and
                        // then dismisses the popup.
                        TelPhoneUtil.dialPhone(context, getString(R.string.warm_number));
                        popWin.dismiss();
                    }
                });
                popupView.findViewById(R.id.tv_Call_Hospital).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TelPhoneUtil.dialPhone(context, getString(R.string.hospitalnumber));
                        popWin.dismiss();
                    }
                });
                popupView.findViewById(R.id.tv_Call_Aid).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TelPhoneUtil.dialPhone(context, getString(R.string.aid_number));
                        popWin.dismiss();
                    }
                });
                popupView.findViewById(R.id.layout_pop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWin.dismiss();
                    }
                });
            }
        });

        mRlRejectHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Photo capture is offered only when the service has ended and no waste photo is
                // on record; in every other case the tap does nothing. For example, END_SERVICE
                // with an empty waste list calls takePhoto, while WASTE_DISPOSAL never does.
                if (homeActivity.getLatelyServeTime() != null) {
                    LatelyServeTimeBean.DataBean.AppointmentBean appointmentBean = homeActivity.getLatelyServeTime().getData().getAppointment();
                    AppointmentStatus status = appointmentBean.getAppointmentStatus();
                    List<LatelyServeTimeBean.DataBean.AppointmentBean.WasteBean> wastes = appointmentBean.getWaste();

                    // wastes is used without a null check, so the data must carry a list, even if
                    // it is empty.
                    if ((AppointmentStatus.END_SERVICE.equals(status)) && wastes.isEmpty()) {
                        homeActivity.takePhoto();
                    }
                }
            }
        });

        //打电话给联系人
        mImCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mTvContactsPhone holds the emergency contact's mobile number, set in
                // refreshServiceInfo; nothing is dialled while it is blank.
                String phoneNumber = mTvContactsPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    TelPhoneUtil.dialPhone(homeActivity, phoneNumber);
                }
            }
        });

        // Starts the fee flow: the DELAYFEE reply arrives in onDataLoaded and opens the payment
        // dialog. This row is visible only while the appointment is IN_SERVICE.
        mRlAddTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NursePresenter) presenter).requestData(null, INetService.UserEnumApi.DELAYFEE);
            }
        });

    }

    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi api) {
        // Dispatches each presenter reply by the API that produced it; replies for any other API
        // are ignored.
        switch (api) {
            case DELAYFEE:
                showAddFeeDialog(data);
                break;
            case DELAYFEEPAY:
                handlePayResult(data);
                break;
            case APPOINTMENTORDERCHECK:
                handleOrderCheck(data);
                break;
            default:
                break;
        }
    }

    /**
     * Schedules one order-status check 2000 ms later on the activity. The check is sent only if
     * the dialog is still showing and still in PAYING at that moment, so dismissing the dialog or
     * reaching PAY_SUCCESS ends the loop formed with handleOrderCheck and onError. feePayBean is
     * already set, because polling starts in handlePayResult.
     */
    private void queryOrderStatusLater() {
        homeActivity.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (addFeePayDialog != null && addFeePayDialog.isShowing()) {
                    if (AddFeePayDialog.PayState.PAYING.equals(addFeePayDialog.getPayState())) {
                        ((NursePresenter) presenter).requestData(new AppointmentOrderCheckParam(feePayBean.data.appointmentOrderId), INetService.UserEnumApi.APPOINTMENTORDERCHECK);
                    }
                }

            }
        }, 2000L);
    }

    /**
     * Moves the dialog to PAY_SUCCESS once the trade reports success; otherwise it queues another
     * check, so an unpaid order is checked again 2 s after each reply. A reply without data, or
     * one that arrives after the dialog closed or left PAYING, ends the loop.
     */
    private void handleOrderCheck(Object data) {
        AppointmentOrderCheckBean checkBean = (AppointmentOrderCheckBean) data;
        if (checkBean != null && checkBean.data != null) {
            if (addFeePayDialog != null && addFeePayDialog.isShowing()) {
                if (AddFeePayDialog.PayState.PAYING.equals(addFeePayDialog.getPayState())) {
                    if (checkBean.data.isTradeSuccess()) {
                        addFeePayDialog.setPayState(AddFeePayDialog.PayState.PAY_SUCCESS);
                    } else {
                        queryOrderStatusLater();
                    }
                }
            }
        }
    }

    /**
     * Last pay reply; its order id is what each status check sends.
     */
    DelayFeePayBean feePayBean;

    /**
     * Shows the payment QR code from the pay reply, switches the dialog to PAYING and starts
     * polling. A null reply or null data leaves the dialog as it was, and no polling starts.
     */
    private void handlePayResult(Object data) {
        feePayBean = (DelayFeePayBean) data;
        if (feePayBean != null && feePayBean.data != null && addFeePayDialog != null) {
            addFeePayDialog.showQrCode(feePayBean.data.codeUrl);
            addFeePayDialog.setPayState(AddFeePayDialog.PayState.PAYING);
            queryOrderStatusLater();
        }
    }

    /**
     * Current fee dialog. It is replaced on each DELAYFEE reply and read by the polling steps to
     * decide whether to go on.
     */
    AddFeePayDialog addFeePayDialog;

    /**
     * Opens a new payment dialog priced with the delay fee from the reply; the amount the user
     * chooses comes back through onAddFee.
     */
    private void showAddFeeDialog(Object data) {
        DelayFeeBean delayFeeBean = (DelayFeeBean) data;
        if (delayFeeBean != null && delayFeeBean.data != null) {
            addFeePayDialog = new AddFeePayDialog(homeActivity);
            addFeePayDialog.setOnAddFeeListener(this);
            addFeePayDialog.setUnitPrice(delayFeeBean.data.delayFee);
            addFeePayDialog.show();
        }
    }

    /**
     * The presenter's message and warning callbacks show and hide the activity's loading dialog;
     * their text arguments are not displayed.
     */
    @Override
    public void showMessage(String message) {
        homeActivity.showLoadingDialog();
    }

    @Override
    public void showWarning(String warning) {
        homeActivity.dismissLoadingDialog();
    }

    /**
     * Matching by enum name, a failed order check is retried 2 s later without a toast; a failure
     * of any other API shows the error message.
     */
    @Override
    public void onError(HttpCommonTimeException e, String apiName) {
        if (TextUtils.equals(INetService.UserEnumApi.APPOINTMENTORDERCHECK.name(), apiName)) {
            queryOrderStatusLater();
        } else {
            ToastUtil.showToast(context, e.getMessage());
        }
    }

    /**
     * Navigation starts only when the host is a HomeActivity; otherwise the tap does nothing.
     */
    @OnClick(R.id.tv_goSystemMap)
    public void onViewClicked() {
        if (baseActivity instanceof HomeActivity) {
            ((HomeActivity) baseActivity).startNavigation();
        }
    }

    /**
     * Turns on the my-location layer and places it at the given coordinates with a custom icon.
     * FOLLOWING mode moves the map to that point, which is how the preview centres on the service
     * address.
     */
    private void updateMapLocation(double lat, double lng) {
        //展示位置
        baiduMap.setMyLocationEnabled(true);

        MyLocationData locationData = new MyLocationData.Builder()
                .latitude(lat)
                .longitude(lng)
                .build();
        baiduMap.setMyLocationData(locationData);
        BitmapDescriptor bitmapDescriptor =
                BitmapDescriptorFactory.fromResource(R.drawable.map_icon_location_new);

        MyLocationConfiguration config =
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                        true, bitmapDescriptor);
        baiduMap.setMyLocationConfigeration(config);

    }


    public static ServeInfoFragment newInstance() {
        return new ServeInfoFragment();
    }

    /**
     * 刷新页面的视图状态
     */
    public void refreshServiceInfo() {
        // Does nothing until initView has set homeActivity and the activity holds serve data, so
        // it can be called early or more than once.
        if (homeActivity != null && homeActivity.getLatelyServeTime() != null) {
            LatelyServeTimeBean bean = homeActivity.getLatelyServeTime();
            //填充view

            mTvNamePhone.setText(bean.getData().getAppointment().getPatientName() + "  " + bean.getData().getAppointment().getPatientMoblie());

            List<LatelyServeTimeBean.DataBean.AppointmentBean.WasteBean> wastes = bean.getData().getAppointment().getWaste();
            // Expects at least two medical vouchers; get(0) and get(1) throw on a shorter list.
            String proofOnePhotoUrl = bean.getData().getAppointment().getMedicalVoucher().get(0).getUrl();
            String proofTwoPhotoUrl = bean.getData().getAppointment().getMedicalVoucher().get(1).getUrl();
            // Only the first waste entry is shown.
            String rejectImgUrl = !wastes.isEmpty() ? wastes.get(0).getUrl() : null;
            // A stored waste photo takes priority: the local photo path is cleared and the remote
            // image is loaded. Without one, the locally taken photo is shown if there is one; uri
            // stays null when there is no path.
            if (!TextUtils.isEmpty(rejectImgUrl)) {
                homeActivity.clearPhotoPath();
                GlideUtil.loadImage(context, rejectImgUrl, mImRejectImg, R.drawable.cell_bg_photograph);
            } else {
                String path = homeActivity.getPhotoPath();
                Uri uri = null;
                if (!TextUtils.isEmpty(path)) {
                    uri = Uri.fromFile(new File(path));
                }
                GlideUtil.loadImage(context, uri, mImRejectImg, R.drawable.cell_bg_photograph);
            }


            GlideUtil.loadImage(context, proofOnePhotoUrl, mImProofOne, R.drawable.error);
            GlideUtil.loadImage(context, proofTwoPhotoUrl, mImProofTwo, R.drawable.error);

            mTvAddress.setText(bean.getData().getAppointment().getServiceAddress());
            mTvServeTime.setText(bean.getData().getAppointment().getAppointServiceTime());

            mTvWords.setText(bean.getData().getAppointment().getDiseaseDescription());

            mTvLxrName.setText(bean.getData().getAppointment().getEmergencyContact());
            mTvContactsPhone.setText(bean.getData().getAppointment().getEmergencyContactMobile());
            double serviceLat = bean.getData().getAppointment().getServiceAddressLatitude();
            double serviceLng = bean.getData().getAppointment().getServiceAddressLongitude();
            mTvNamePhone.setText(bean.getData().getAppointment().getPatientName() + "  " + bean.getData().getAppointment().getPatientMoblie());
            AppointmentStatus status = bean.getData().getAppointment().getAppointmentStatus();
            // Each section's visibility is set from the status on its own. For example, IN_SERVICE
            // shows the contacts and add-time rows and hides the map and waste rows, RECEIVED
            // shows only the map, and END_SERVICE shows only the waste row. A status outside these
            // lists hides all five sections.
            int contactsVisibility = status.equals(AppointmentStatus.ARRIVED) || status.equals(AppointmentStatus.IN_SERVICE) ? View.VISIBLE : View.GONE;
            int addTimeVisibility = status.equals(AppointmentStatus.IN_SERVICE) ? View.VISIBLE : View.GONE;

            int rejectVisibility = status.equals(AppointmentStatus.END_SERVICE) || status.equals(AppointmentStatus.WASTE_DISPOSAL) ? View.VISIBLE : View.GONE;
            int showMapVisibility = (status.equals(AppointmentStatus.WAITING)
                    || status.equals(AppointmentStatus.RECEIVED) || status.equals(AppointmentStatus.RECEIVED_MEDIKIT))
                    ? View.VISIBLE : View.GONE;

            mRlMap.setVisibility(showMapVisibility);
            mRlAddTime.setVisibility(addTimeVisibility);
            mFlContactsAndCall.setVisibility(contactsVisibility);
            mRlContactsMan.setVisibility(contactsVisibility);
            mRlRejectHandle.setVisibility(rejectVisibility);

            // The map position is updated whatever the status, even while the map row is hidden.
            updateMapLocation(serviceLat, serviceLng);

        }
    }

    /**
     * Called by the dialog with the chosen amount; it sends the pay request for the current
     * appointment, and the reply goes to handlePayResult. Without serve data the request is
     * skipped.
     */
    @Override
    public void onAddFee(AddFeePayDialog addFeePayDialog, int amount) {
        if(homeActivity != null && homeActivity.getLatelyServeTime() != null){
            String appointmentId = homeActivity.getLatelyServeTime().getData().getAppointment().getAppointmentId();
            ((NursePresenter) presenter).requestData(new DelayFeePayParam(appointmentId,amount),INetService.UserEnumApi.DELAYFEEPAY);
        }
    }
}

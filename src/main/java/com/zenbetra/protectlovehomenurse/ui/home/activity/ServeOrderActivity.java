/*
 * Lists a nurse's service orders page by page, and lets the nurse open an order, open its health
 * files, or upload a zipped recording for it. Every request goes through
 * NursePresenter.requestData with a UserEnumApi value. Results come back in onDataLoaded, keyed by
 * that value, while showMessage and onError receive its name as a string. Paging state is shared:
 * onResume and a finished upload reset it and fetch page 1, load-more advances it, and onError
 * steps it back when a later page fails. An upload takes two calls: the zip goes up first, then
 * its returned URL is registered against selectedOrder.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.DialogUtil;
import com.zenbetra.common.utils.LogUtil;
import com.zenbetra.common.utils.Paging;
import com.zenbetra.common.utils.RxFileUtils;
import com.zenbetra.common.utils.RxNetUtils;
import com.zenbetra.common.utils.StateViewUtil;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.ServiceDetailBean;
import com.zenbetra.protectlovehomenurse.core.beans.ServiceListBean;
import com.zenbetra.protectlovehomenurse.core.beans.UpLoadRecoredBean;
import com.zenbetra.protectlovehomenurse.core.param.ServeOrderListParam;
import com.zenbetra.protectlovehomenurse.core.param.SubscribeInfoParam;
import com.zenbetra.protectlovehomenurse.core.param.UpLoadRecordParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.home.adapter.OrderListAdapter;
import com.zenbetra.protectlovehomenurse.ui.login.model.RefundStatus;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.FileUtil;
import com.zenbetra.protectlovehomenurse.widget.RecordNotDialog;
import com.zenbetra.protectlovehomenurse.widget.RecordUploadDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ServeOrderActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OrderListAdapter.OnClickRecordListener, NurseView {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.rcv_serveorder)
    RecyclerView rcvServeorder;

    OrderListAdapter orderListAdapter;
    /**
     * Created in initViews and reset before each first-page fetch. The load-more check and the
     * first-page logic all read page from here.
     */
    Paging paging;
    View emptyView;
    /**
     * Set by onUploadClick and read when the two upload responses arrive. It is not cleared
     * afterwards, so it keeps the last order chosen for upload.
     */
    ServiceListBean.DataBean.ListBean selectedOrder;
    RecordUploadDialog recordUploadDialog;
    RecordNotDialog recordNotDialog;

    @Override
    protected IBasePresenter createPresenter() {
        // Every request below casts presenter to NursePresenter, which relies on this returning
        // one.
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serveorder;
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected void initViews() {
        contentTitle.setText("服务订单");
        recordUploadDialog = new RecordUploadDialog(this);
        recordNotDialog = new RecordNotDialog(this);
        orderListAdapter = new OrderListAdapter();
        // Asks for the next page when the list is within 4 items of its end.
        orderListAdapter.setPreLoadNumber(4);
        orderListAdapter.setOnLoadMoreListener(() -> {
            // With pageCount 3, page 3 gives 4 > 3, so loading stops. Page 2 is advanced to 3
            // before the request, which onError can undo with prevPage.
            if (paging.page + 1 > paging.pageCount) {
                orderListAdapter.loadMoreEnd();
            } else {
                paging.page++;
                ((NursePresenter) presenter).requestData(new ServeOrderListParam(paging.page, paging.pageSize), INetService.UserEnumApi.NURSESERVELIST);
            }
        }, rcvServeorder);
        rcvServeorder.setLayoutManager(new LinearLayoutManager(this));
        rcvServeorder.setAdapter(orderListAdapter);
        paging = new Paging();
        // Shown as the adapter's empty view only when the first page comes back with no orders.
        emptyView = StateViewUtil.emptyView(this, rcvServeorder, "没有相关服务订单");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets paging and reloads from page 1 each time the activity returns to the foreground.
        paging.reset();
        ((NursePresenter) presenter).requestData(new ServeOrderListParam(paging.page, paging.pageSize), INetService.UserEnumApi.NURSESERVELIST);
    }

    @Override
    protected void initData() {
        orderListAdapter.setOnItemClickListener(this);
        orderListAdapter.setRecordListener(this);
    }

    @Override
    public void onDataLoaded(Object obj, INetService.UserEnumApi api) {
        switch (api) {
            case NURSESERVELIST:
                handleOrderList(obj);
                break;
            case UPLOADRECORDFILE:
                // Both upload steps ignore a response if no order was chosen for upload.
                if (selectedOrder != null) {
                    UpLoadRecoredBean upLoadRecoredBean = (UpLoadRecoredBean) obj;
                    // Second upload step: links the uploaded file's URL to the appointment number
                    // of the chosen order.
                    String url = upLoadRecoredBean.getData().getUrl();
                    String appNo = selectedOrder.getAppointmentNo();
                    ((NursePresenter) presenter).requestData(new UpLoadRecordParam(appNo, url), INetService.UserEnumApi.UPLOADRECORD);
                }
                break;
            case UPLOADRECORD:
                if (selectedOrder != null) {
                    // After the recording is registered, the appointment's local files are deleted
                    // and the list is reloaded from page 1.
                    FileUtil.deleteAppointmentFiles(selectedOrder.getAppointmentNo());
                    paging.reset();
                    ((NursePresenter) presenter).requestData(new ServeOrderListParam(paging.page, paging.pageSize), INetService.UserEnumApi.NURSESERVELIST);
                }
                break;
            case SUBSCRIBLEDETAIL:
                ServiceDetailBean detailBean = (ServiceDetailBean) obj;
                Bundle bundle = new Bundle();
                // The appointment id from the detail response is passed to HomeActivity under
                // BUNDLE_STR_KEY.
                bundle.putString("BUNDLE_STR_KEY", detailBean.getData().getAppointmentId());
                openActivity(HomeActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void handleOrderList(Object obj) {
        // Ends the load-more footer's loading state first, even when the response or its list
        // turns out to be null.
        orderListAdapter.loadMoreComplete();
        ServiceListBean serviceListBean = (ServiceListBean) obj;
        if (serviceListBean != null && serviceListBean.getData() != null) {
            // Updates paging with the server's total record count before any page checks below.
            paging.setTotal(serviceListBean.getData().getRecordCnt());
            if (serviceListBean.getData().getList() != null) {
                // Page 1 replaces the list and later pages append to it. For example, a first page
                // of 10 clears the list and adds 10, and page 2 adds its items after them. An
                // empty first page sets the empty view and then adds nothing.
                if (paging.page == 1) {
                    orderListAdapter.getData().clear();
                    if (serviceListBean.getData().getList().size() == 0) {
                        orderListAdapter.setNewData(null);
                        orderListAdapter.setEmptyView(emptyView);
                    }
                }
                orderListAdapter.addData(serviceListBean.getData().getList());
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // The message carries the API name. For the order list, the loading dialog appears only on
        // page 1, so scrolling through later pages shows no dialog. Every other request shows it.
        if (INetService.UserEnumApi.NURSESERVELIST.name().equals(message)) {
            if (paging.page == 1) {
                showLoadingDialog();
            }
        } else {
            showLoadingDialog();
        }
    }

    @Override
    public void showWarning(String warning) {
        // Only dismisses the loading dialog; the warning text itself is not displayed.
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException e, String type) {
        // type is compared with the API name to tell list failures from the rest.
        if (INetService.UserEnumApi.NURSESERVELIST.name().equals(type)) {
            orderListAdapter.loadMoreFail();
            // A first-page failure empties the list and shows an error view whose retry asks for
            // the current page again. A later-page failure rolls paging back by one page, undoing
            // the load-more increment, and shows the error as a toast.
            if (paging.page == 1) {
                orderListAdapter.setNewData(null);
                View errorView = StateViewUtil.errorView(this, rcvServeorder, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((NursePresenter) presenter).requestData(new ServeOrderListParam(paging.page, paging.pageSize), INetService.UserEnumApi.NURSESERVELIST);
                    }
                });
                orderListAdapter.setEmptyView(errorView);
            } else {
                paging.prevPage();
                ToastUtil.showToast(this, e.getMessage());
            }
        } else {
            // Failures of requests other than the order list only show a toast.
            ToastUtil.showToast(this, e.getMessage());
        }
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        // Only the back image is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceListBean.DataBean.ListBean listBean = orderListAdapter.getItem(position);
        if (listBean != null) {
            // Only orders whose refund status equals RefundStatus.NO open their detail. Any other
            // status shows a dialog saying the order was cancelled.
            if (RefundStatus.NO.equals(listBean.getRefundStatus())) {
                ((NursePresenter) presenter).requestData(new SubscribeInfoParam(listBean.getId()), INetService.UserEnumApi.SUBSCRIBLEDETAIL);
            } else {
                DialogUtil.showPositiveDialog(this, "本订单已取消，请查看其它订单", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onHealthRecordClick(ServiceListBean.DataBean.ListBean listBean) {
        if (listBean != null) {
            Bundle bundle = new Bundle();
            // Passes the appointment number under BUNDLE_STR_KEY and true under BUNDLE_STR_NEW_KEY
            // to HealthFilesActivity.
            bundle.putSerializable("BUNDLE_STR_KEY", listBean.getAppointmentNo());
            bundle.putBoolean("BUNDLE_STR_NEW_KEY", true);
            openActivity(HealthFilesActivity.class, bundle);
        }
    }

    @Override
    public void onUploadClick(ServiceListBean.DataBean.ListBean listBean) {
        if (listBean != null) {
            // The order is stored before zipping, so the later upload responses know which
            // appointment to register.
            selectedOrder = listBean;
            // An empty zip path means there is no recording to send, and recordNotDialog is shown
            // instead.
            String zipPath = FileUtil.zipAppointmentDir(listBean.getAppointmentNo());
            if (TextUtils.isEmpty(zipPath)) {
                // The isShowing checks keep repeated taps from stacking a second dialog.
                if (!recordNotDialog.isShowing())
                    recordNotDialog.show();
            } else {
                // Without the preferred network, ask before uploading; otherwise upload right away
                if (!RxNetUtils.isWifi(ServeOrderActivity.this)) {
                    if (!recordUploadDialog.isShowing()) {
                        // The hint is the zip file's size as text, shown before the nurse chooses
                        // to upload now or later.
                        String hint = RxFileUtils.getFileSize(zipPath);
                        recordUploadDialog.setHint(hint);
                        recordUploadDialog.setUploadCallback(new RecordUploadDialog.OnUploadCallback() {
                            @Override
                            public void onLater() {
                                // Choosing later only logs; nothing is uploaded and the zip stays
                                // in place.
                                LogUtil.e("RecordUploadDialog  waitRecord...");
                            }

                            @Override
                            public void onNow() {
                                LogUtil.e("RecordUploadDialog  uploadRecord...");
                                File file = new File(zipPath);
                                RequestBody body = MultipartBody.create(MediaType.parse("multipart/form-data"), file);
                                // Sends the zip as a form part named recording, under the file's
                                // own name, with a multipart/form-data body type.
                                MultipartBody.Part part = MultipartBody.Part.createFormData("recording", file.getName(), body);
                                ((NursePresenter) presenter).requestData(part, INetService.UserEnumApi.UPLOADRECORDFILE);
                            }
                        });
                        recordUploadDialog.show();
                    }
                } else {
                    // Same first upload step as the dialog's onNow, run without asking.
                    File file = new File(zipPath);
                    RequestBody body = MultipartBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("recording", file.getName(), body);
                    ((NursePresenter) presenter).requestData(part, INetService.UserEnumApi.UPLOADRECORDFILE);
                }
            }
        }
    }
}

/*
 * Shows in-station messages in a paged RecyclerView and fetches more pages through the
 * NursePresenter as the user scrolls. initViews builds the adapter with its load-more listener,
 * creates the paging state and requests the first page. onDataLoaded adds each page that comes
 * back, and onError handles a failed request. One paging object is shared by all these callbacks,
 * and its page number decides whether a response replaces the list or extends it.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.Paging;
import com.zenbetra.common.utils.StateViewUtil;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.InstationMessageBean;
import com.zenbetra.protectlovehomenurse.core.param.InstationMessageParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.home.adapter.NotifyAdapter;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;

import java.util.ArrayList;
import java.util.List;

public class NotifyActivity extends BaseActivity implements NurseView{

    @BindView(R.id.im_back)
    ImageView mImBack;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.rcv_notfiy)
    RecyclerView mRcvNotfiy;
    private NotifyAdapter adapter;
    private Paging paging;
    private View emptyView;

    @Override
    protected IBasePresenter createPresenter() {
        // Every request below casts this presenter to NursePresenter.
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    protected void initViews() {
        mContentTitle.setText("通知");
        // The adapter starts with an empty list, and onDataLoaded fills it page by page.
        adapter = new NotifyAdapter(R.layout.item_notfiy,new ArrayList<InstationMessageBean.DataBean.ListBean>());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loading stops when the next page would pass pageCount. With page 3 and pageCount
                // 3, 4 > 3 calls loadMoreEnd. With pageCount 4, page becomes 4 and is requested,
                // with page and pageSize sent as strings.
                if(paging.page+1 > paging.pageCount){
                    adapter.loadMoreEnd();
                }else {
                    paging.page++;
                    ((NursePresenter) presenter).requestData(new InstationMessageParam(paging.page+"",paging.pageSize+""),INetService.UserEnumApi.INSTATIONMESSAGE);
                }
            }
        },mRcvNotfiy);
        mRcvNotfiy.setLayoutManager(new LinearLayoutManager(this));
        mRcvNotfiy.setAdapter(adapter);
        // Holds the page number read by the load-more listener, onDataLoaded, onError and the
        // loading-dialog callbacks.
        paging = new Paging();
        // Built once here and reused whenever page 1 comes back with no items.
        emptyView = StateViewUtil.emptyView(this,mRcvNotfiy,"没有更多通知了");
        ((NursePresenter) presenter).requestData(new InstationMessageParam(paging.page+"",paging.pageSize+""),INetService.UserEnumApi.INSTATIONMESSAGE);
    }


    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi api) {
        switch (api){
            case INSTATIONMESSAGE:
                List<InstationMessageBean.DataBean.ListBean> list = null;
                // Ends the current load-more state before the response is examined, so the adapter
                // can request the next page again.
                adapter.loadMoreComplete();
                InstationMessageBean bean = (InstationMessageBean)data;
                list = bean.getData().getList();
                if(bean!=null&&list!=null){
                    paging.setTotal(bean.getData().getRecordCnt());
                    if (list != null) {
                        // Page 1 replaces the list. Old items are cleared, and an empty page shows
                        // the empty view. Later pages are appended to the items already loaded.
                        if(paging.page == 1){
                            adapter.getData().clear();
                            if(list.size()==0){
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            }
                        }
                        // For an empty page 1 this adds nothing after the empty view has been set.
                        adapter.addData(list);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows the loading dialog only for the first page. Later pages are shown loading by the
        // adapter's load-more footer.
        if (paging.page == 1) {
            showLoadingDialog();
        }
    }

    @Override
    public void showWarning(String message) {
        // Dismisses the dialog under the same page-1 condition that showMessage uses to open it.
        if (paging.page == 1) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onError(HttpCommonTimeException e, String message) {
        adapter.loadMoreFail();
        // A failure on page 1 replaces the list with an error view whose retry requests the
        // current page. Later failures step the page back, show a toast and keep the items
        // already loaded.
        if (paging.page == 1) {
            adapter.setNewData(null);
            // The retry reads paging.page at click time. That value is still 1, because onError
            // never steps back from page 1.
            View view = StateViewUtil.errorView(this, mRcvNotfiy, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((NursePresenter) presenter).requestData(new InstationMessageParam(paging.page + "", paging.pageSize + ""), INetService.UserEnumApi.INSTATIONMESSAGE);
                }
            });
            adapter.setEmptyView(view);
        } else {
            // Steps the page back so the next load-more asks for the same page again. For example,
            // a failure on page 3 returns to 2, and the next scroll increments it back to 3.
            paging.prevPage();
            ToastUtil.showToast(this, e.getMessage());
        }
    }
}

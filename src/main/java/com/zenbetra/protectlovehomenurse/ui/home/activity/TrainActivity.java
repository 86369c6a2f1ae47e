/*
 * Shows a paged list of training entries and opens CourseActivity for the entry tapped. A Paging
 * object tracks the current page against the total. initViews requests the first page, and the
 * adapter's load-more callback requests each page after it. onDataLoaded clears the list on page 1
 * and otherwise adds the new rows to the end. showMessage opens the loading dialog only for page
 * 1, so load-more requests run without it.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.os.Bundle;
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
import com.zenbetra.protectlovehomenurse.core.beans.TrainListBean;
import com.zenbetra.protectlovehomenurse.core.param.TrainListParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.home.adapter.TrainAdapter;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;

/**
 * 培训信息
 */

public class TrainActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, NurseView {

    @BindView(R.id.im_back)
    ImageView mImBack;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.rcv_trainList)
    RecyclerView mRcvTrainList;


    private TrainAdapter trainAdapter;
    /**
     * Holds the page and page size sent with every list request. setTotal gives it the server's
     * record count, and its pageCount decides when load-more stops.
     */
    private Paging paging;
    private View emptyView;

    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_type;
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected void initViews() {
        mContentTitle.setText("培训");
        trainAdapter = new TrainAdapter();
        // Load-more is asked for when the list is scrolled to within 4 items of its end.
        trainAdapter.setPreLoadNumber(4);
        trainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With pageCount 3: on page 3, the check 4 > 3 ends load-more without a request.
                // On page 2, the page becomes 3 and page 3 is requested.
                if (paging.page + 1 > paging.pageCount) {
                    trainAdapter.loadMoreEnd();
                } else {
                    ++paging.page;
                    ((NursePresenter) presenter).requestData(new TrainListParam(paging.page, paging.pageSize), INetService.UserEnumApi.NURSETRAINLIST);
                }
            }
        }, mRcvTrainList);
        mRcvTrainList.setLayoutManager(new LinearLayoutManager(this));
        mRcvTrainList.setAdapter(trainAdapter);
        // Created after the load-more listener is registered but before the first request; the
        // listener reads it only when it fires.
        paging = new Paging<>();
        emptyView = StateViewUtil.emptyView(this, mRcvTrainList, "没有相关培训内容");
        ((NursePresenter) presenter).requestData(new TrainListParam(paging.page, paging.pageSize), INetService.UserEnumApi.NURSETRAINLIST);
    }

    @Override
    protected void initData() {
        trainAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi api) {
        // The load-more footer is reset on every response, including ones that bring no list.
        trainAdapter.loadMoreComplete();
        TrainListBean trainList = (TrainListBean) data;
        if (trainList != null && trainList.getData() != null) {
            // The total is refreshed on every response, so pageCount follows the server's latest
            // record count.
            paging.setTotal(trainList.getData().getRecordCnt());
            if (trainList.getData().getList() != null) {
                if (paging.page == 1) {
                    // Page 1 replaces the earlier rows, so a retry or reload does not show them
                    // twice. An empty first page shows the empty view instead.
                    trainAdapter.getData().clear();
                    if (trainList.getData().getList().size() == 0) {
                        trainAdapter.setNewData(null);
                        trainAdapter.setEmptyView(emptyView);
                    }
                }
                // On later pages the rows are added after the existing ones. For an empty first
                // page this adds nothing.
                trainAdapter.addData(trainList.getData().getList());
            }
        }
    }

    @Override
    public void showMessage(String text) {
        if (paging.page == 1) {
            showLoadingDialog();
        }
    }

    @Override
    public void showWarning(String text) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException e, String apiName) {
        // Puts the load-more footer into its failed state on any error.
        trainAdapter.loadMoreFail();
        // On the first page, the list is replaced by an error view whose retry reloads that page.
        // Failures on later pages step the page back, so that the next request asks again for the
        // page that failed, and only show a toast.
        if (paging.page == 1) {
            trainAdapter.setNewData(null);
            View errorView = StateViewUtil.errorView(TrainActivity.this, mRcvTrainList, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((NursePresenter) presenter).requestData(new TrainListParam(paging.page, paging.pageSize), INetService.UserEnumApi.NURSETRAINLIST);
                }
            });
            trainAdapter.setEmptyView(errorView);
        } else {
            paging.prevPage();
            ToastUtil.showToast(this, e.getMessage());
        }
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item, such as for a position outside the data, opens nothing.
        TrainListBean.DataBean.ListBean listBean = trainAdapter.getItem(position);
        if (null != listBean) {
            Bundle bundle = new Bundle();
            // The whole entry is passed to CourseActivity under the key "BUNDLE_OBJECT".
            bundle.putSerializable("BUNDLE_OBJECT", listBean);
            openActivity(CourseActivity.class, bundle);
        }
    }
}

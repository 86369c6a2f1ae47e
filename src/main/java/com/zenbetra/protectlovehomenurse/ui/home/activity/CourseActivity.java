/*
 * Shows the courses of one training item that the caller passes in the intent, and opens the
 * detail screen for a course when it is tapped. initViews reads the item, fills the header and
 * asks NursePresenter for the course list. The presenter answers through onDataLoaded, which fills
 * the adapter or shows the shared empty view. It can also answer through onError, which installs
 * an error view whose retry sends the same request again. The training id from trainItem is used
 * by the first request, by every retry and by each item tap.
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
import com.zenbetra.common.utils.DateUtil;
import com.zenbetra.common.utils.StateViewUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.CourseListBean;
import com.zenbetra.protectlovehomenurse.core.beans.TrainListBean;
import com.zenbetra.protectlovehomenurse.core.param.CourseListParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.home.adapter.CourseAdapter;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;

/**
 * Acts as both the RecyclerView item-click listener and the NurseView that the presenter reports
 * back to.
 */
public class CourseActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, NurseView{

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.tv_course_Type)
    TextView tvCourseType;
    @BindView(R.id.tv_train_UpdateTime)
    TextView tvTrainUpdateTime;
    @BindView(R.id.rcv_courseList)
    RecyclerView rcvCourseList;
    private CourseAdapter adapter;
    private View emptyView;
    /**
     * Set once in initViews and read again on retry and on item taps, so it must not be null after
     * initViews has run.
     */
    private TrainListBean.DataBean.ListBean trainItem;

    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_type;
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected void initViews() {
        contentTitle.setText("培训");
        // The caller must put a Serializable TrainListBean.DataBean.ListBean under
        // "BUNDLE_OBJECT". If the extras or that entry are missing, the next line throws when it
        // reads the name.
        trainItem = (TrainListBean.DataBean.ListBean) getIntent().getExtras().getSerializable("BUNDLE_OBJECT");
        tvCourseType.setText(trainItem.getName());
        tvTrainUpdateTime.setText("更新时间: " + DateUtil.formatDate(trainItem.getLastUpdateTime(), "yyyy年MM月dd日"));
        // Built once here and reused for every empty response, so no new view is made on each
        // reload.
        emptyView = StateViewUtil.emptyView(this, rcvCourseList,"没有相关课程");
        adapter = new CourseAdapter();
        rcvCourseList.setLayoutManager(new LinearLayoutManager(this));
        rcvCourseList.setAdapter(adapter);
        ((NursePresenter) presenter).requestData(new CourseListParam(trainItem.getId()), INetService.UserEnumApi.NURSECOURSELIST);
    }

    @Override
    protected void initData() {
        // Depends on the adapter that initViews created, so it must run after initViews.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi api) {
        CourseListBean bean = (CourseListBean) data;
        // A null bean, null data and an empty list all give the same empty state. Passing null to
        // setNewData clears any rows shown before, so an earlier list does not stay visible.
        if(bean == null || bean.getData() == null || bean.getData().size() == 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(bean.getData());
        }
    }

    @Override
    public void showMessage(String message) {
        // The message text is ignored. This callback only opens the loading dialog, and
        // showWarning below closes it.
        showLoadingDialog();
    }

    @Override
    public void showWarning(String message) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException e, String apiName) {
        // The retry button sends the identical NURSECOURSELIST request with the same training id.
        // A successful answer then goes back through onDataLoaded.
        View view = StateViewUtil.errorView(this, rcvCourseList, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NursePresenter) presenter).requestData(new CourseListParam(trainItem.getId()), INetService.UserEnumApi.NURSECOURSELIST);
            }
        });
        // The adapter shows its empty view only while it holds no items, so the error view stands
        // in for the list.
        adapter.setEmptyView(view);
    }

    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This is the only id bound to this handler, so every click here closes the screen.
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field rather than the adapter parameter. A null item is skipped, so
        // nothing opens.
        CourseListBean.DataBean dataBean = this.adapter.getItem(position);
        if(dataBean != null) {
            String courseId = dataBean.getId();
            String trainId = trainItem.getId();
            Bundle bundle = new Bundle();
            // These key names must match the ones CourseDetailActivity reads: the training id goes
            // under "BUNDLE_STR_KEY" and the course id under "BUNDLE_STR_NEW_KEY".
            bundle.putString("BUNDLE_STR_KEY", trainId);
            bundle.putString("BUNDLE_STR_NEW_KEY", courseId);
            openActivity(CourseDetailActivity.class, bundle);
        }
    }
}

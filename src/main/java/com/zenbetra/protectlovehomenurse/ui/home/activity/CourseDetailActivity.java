/*
 * Loads and shows one course, identified by the training and course ids that CourseActivity puts
 * in the intent, and opens its material when asked. initViews sends the COURSEINFO request.
 * onDataLoaded stores the answer in detailBean and fills in the name, the lecturer and the
 * lecturer's title. The look-up view calls openFile, which reads detailBean and opens either a PDF
 * reader or a video player. It passes on the file URL and the course name.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.CourseDetailBean;
import com.zenbetra.protectlovehomenurse.core.param.CourseInfoParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;

public class CourseDetailActivity extends BaseActivity implements NurseView{

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.tv_type_info)
    RelativeLayout tvTypeInfo;
    @BindView(R.id.tv_helpType)
    TextView tvHelpType;
    @BindView(R.id.tv_teacherName)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacherJob)
    TextView tvTeacherJob;
    @BindView(R.id.tv_lookUp)
    TextView tvLookUp;
    /**
     * Stays null until the response arrives, so openFile does nothing if it is tapped before
     * loading finishes.
     */
    private CourseDetailBean detailBean;

    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_info;
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected void initViews() {
        contentTitle.setText("培训");
        // Both keys match the ones CourseActivity.onItemClick writes, with the training id first
        // and the course id second.
        String trainId = getIntent().getExtras().getString("BUNDLE_STR_KEY");
        String courseId = getIntent().getExtras().getString("BUNDLE_STR_NEW_KEY");
        ((NursePresenter) presenter).requestData(new CourseInfoParam(courseId, trainId), INetService.UserEnumApi.COURSEINFO);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi api) {
        // Expects a non-null CourseDetailBean whose getData() is also non-null, because the three
        // lines below read from it directly.
        detailBean = (CourseDetailBean)data;

        tvHelpType.setText(detailBean.getData().getName());
        tvTeacherName.setText(detailBean.getData().getLecturer());
        tvTeacherJob.setText(detailBean.getData().getLecturerInstructor());
    }

    @Override
    public void showMessage(String message) {
        showLoadingDialog();
    }

    @Override
    public void showWarning(String message) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException e, String apiName) {

    }

    /**
     * Both ids share this handler, and the switch tells the back button apart from the look-up
     * view.
     */
    @OnClick({R.id.im_back, R.id.tv_lookUp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_lookUp:
                openFile();
                break;
        }
    }

    /**
     *  查看课程
     */
    private void openFile() {
        // Guards against taps made before onDataLoaded has stored a usable bean.
        if(detailBean == null || detailBean.getData() == null)
            return;
        Bundle bundle = new Bundle();
        // The file URL goes under "BUNDLE_STR_KEY" and the course name under "BUNDLE_STR_NEW_KEY"
        // for whichever activity is opened.
        bundle.putString("BUNDLE_STR_KEY", detailBean.getData().getFileUrl());
        bundle.putString("BUNDLE_STR_NEW_KEY", detailBean.getData().getName());
        // The match is exact and case-sensitive. "PDF" opens PDFReaderActivity, while "pdf", "MP4"
        // or any other value opens VideoPlayActivity.
        Class targetClass = detailBean.getData().getFileType().equals("PDF") ? PDFReaderActivity.class : VideoPlayActivity.class;
        openActivity(targetClass, bundle);
    }
}

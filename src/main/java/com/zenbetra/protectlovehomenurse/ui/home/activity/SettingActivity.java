/*
 * Settings screen that shows the installed version and offers an about page, a version check and
 * logout. Clicks go to onViewClicked. The version check and logout are sent as requests through
 * the presenter, and their results come back in onDataLoaded, which routes them by api. A newer
 * server version opens the update dialog. Logout first asks for confirmation and, once the server
 * answers, clears the cached user and opens the login screen.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.AppUtil;
import com.zenbetra.common.utils.DialogUtil;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.AppVersionBean;
import com.zenbetra.protectlovehomenurse.core.param.AppVersionInfoParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.activity.LoginActivity;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.AppUpdateUtil;

public class SettingActivity extends BaseActivity implements NurseView {
    @BindView(R.id.im_back)
    ImageView mImBack;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.rl_About)
    RelativeLayout mRlAbout;
    @BindView(R.id.im_gx)
    ImageView mImGx;
    @BindView(R.id.rl_versionUpdate)
    RelativeLayout mRlVersionUpdate;
    @BindView(R.id.bu_userLogOut)
    Button mBuUserLogOut;
    @BindView(R.id.tv_versionCode)
    TextView mTvVersionCode;

    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected void initViews() {
        mContentTitle.setText("设置");
        String versionName = AppUtil.getVersionName(this);
        // Shown with a v prefix, so a version name of 1.2.0 becomes v1.2.0.
        mTvVersionCode.setText("v" + versionName);
    }

    /**
     * Nothing is loaded on start; requests are sent only from clicks.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi api) {
        // Results for any other api are ignored.
        switch (api) {
            case APPVERSIONINFO:
                showVersionInfo(data);
                break;
            case USERLOGOUT:
                logout();
                break;
        }

    }

    /**
     * 用户注销
     */
    private void logout() {
        // The cached user is cleared before the login screen opens, so login starts from an
        // emptied user cache.
        CacheManager.getInstance().clearUser();
        openActivity(LoginActivity.class);
    }

    /**
     * 检测对应的版本信息
     *
     * @param data
     */
    private void showVersionInfo(Object data) {
        AppVersionBean bean = (AppVersionBean) data;
        // Missing data or an empty version name produces no message at all.
        if (bean.getData() == null || TextUtils.isEmpty(bean.getData().getVersionName())) {
            //后台返回数据为空 不处理
        } else {
            //正常返回数据 首先要比较下data
            int comparison = AppUtil.compareVersion(this, bean.getData().getVersionName());
            if (comparison < 0)
                AppUpdateUtil.showUpdateDialog(this, bean);
            else
                ToastUtil.showToast(this, "当前已是最新版本");
        }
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
    public void onError(HttpCommonTimeException e, String message) {
        // Every failure, whether from the version check or from logout, only shows the exception
        // message.
        ToastUtil.showToast(this, e.getMessage());
    }


    @OnClick({R.id.im_back, R.id.rl_About, R.id.rl_versionUpdate, R.id.bu_userLogOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.rl_About:
                openActivity(AboutActivity.class);
                break;
            // Sends an empty AppVersionInfoParam; the answer arrives in onDataLoaded as
            // APPVERSIONINFO.
            case R.id.rl_versionUpdate:
                ((NursePresenter) presenter).requestData(new AppVersionInfoParam(), INetService.UserEnumApi.APPVERSIONINFO);

                break;
            case R.id.bu_userLogOut:
                // The logout request is sent only from the first callback, after the dialog is
                // dismissed. The second callback only closes the dialog.
                DialogUtil.showConfirmDialog(this, "您要退出登录吗?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        ((NursePresenter) presenter).requestData(null, INetService.UserEnumApi.USERLOGOUT);
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}

/*
 * Signs a nurse in with phone and password, then chains two more requests before leaving the
 * screen. Opening the screen first wipes the previous session: the cached user, the MobclickAgent
 * profile, the push alias and notifications, and a running RecordingService. A valid login click
 * sends USERLOGIN through the NursePresenter. Each success comes back to onDataLoaded, which
 * caches the token and requests USERGETINFO, then NURSEDETAIL, and finally opens the activity
 * class chosen by the nurse's audit status. The presenter shows and hides the loading dialog and
 * reports errors through the NurseView callbacks.
 */
package com.zenbetra.protectlovehomenurse.ui.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.cache.UserRelevantInfo;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.LoginBean;
import com.zenbetra.protectlovehomenurse.core.beans.NurseDetailBean;
import com.zenbetra.protectlovehomenurse.core.param.UserLoginParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService.UserEnumApi;
import com.zenbetra.protectlovehomenurse.service.RecordingService;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.JPushTagAlias;
import com.zenbetra.protectlovehomenurse.utils.SystemUtil;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity implements NurseView{
    @BindView(R.id.bu_login)
    Button mBuLogin;
    @BindView(R.id.tv_throngpwd)
    TextView mTvThrongpwd;
    @BindView(R.id.tv_goregister)
    TextView mTvGoregister;
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.ed_pwd)
    EditText mEdPwd;
    @BindView(R.id.im_logo)
    ImageView mImLogo;
    /**
     * The binder casts the R.id.tv_company view to ImageView, so the layout view with that id must
     * be an ImageView.
     */
    @BindView(R.id.tv_company)
    ImageView mImCompany;

    @Override
    protected IBasePresenter createPresenter()
    {
        // Delegating to createNursePresenter keeps the presenter a NursePresenter, which the casts
        // in onDataLoaded and login depend on.
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * This only creates a new NursePresenter.
     */
    protected NursePresenter createNursePresenter()
    {
        return new NursePresenter();
    }

    @Override
    protected void initViews() {
        //退出登录状态
        CacheManager.getInstance().clearUser();
        // Sign-out runs in initViews, so any arrival at this screen clears the cached user, ends
        // the analytics profile and removes the push alias before a new login can start.
        MobclickAgent.onProfileSignOff();
        JPushTagAlias.deleteAlias();//清除别名
        JPushInterface.clearAllNotifications(this);
        //停止音频服务
        if (SystemUtil.isServiceRunning(this, RecordingService.class)) {
            // The running check means stopService is sent only when RecordingService is active, so
            // audio recording from the last session stops at logout.
            stopService(new Intent(this, RecordingService.class));
        }

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onDataLoaded(Object data, UserEnumApi api) {
        // Each success sends the next request, so the order is fixed: USERLOGIN, then USERGETINFO,
        // then NURSEDETAIL. A step that never reports back here ends the chain.
        switch (api)
        {
            case USERLOGIN:
                LoginBean loginBean= (LoginBean) data;
                // A null login result ends the chain quietly: no user is cached and no further
                // request is sent.
                if (loginBean==null)
                    return;
                // The user is saved before USERGETINFO is requested, so the cache already holds
                // the token and expiry when that request starts.
                UserRelevantInfo.CacheUser cacheUser=new UserRelevantInfo.CacheUser();
                cacheUser.token=loginBean.getData().getAccessToken();
                cacheUser.expireTime=loginBean.getData().getExpiredIn();
                cacheUser.userId=loginBean.getData().getRefreshToken();
                //存储基本用户信息
                CacheManager.getInstance().saveCacheUser(cacheUser);
                ((NursePresenter)presenter).requestData(null,UserEnumApi.USERGETINFO);
                break;
            // The USERGETINFO result is not read; its success only triggers the nurse-detail
            // request.
            case USERGETINFO:
                //获取护工详情
                ((NursePresenter) presenter).requestData(null,UserEnumApi.NURSEDETAIL);
                break;
            case NURSEDETAIL:
                //存储护工详情
                NurseDetailBean nurseDetailBean= (NurseDetailBean) data;
                // The whole detail object is cached before navigation, and its nurseId becomes the
                // analytics profile id.
                CacheManager.getInstance().saveCustomData(nurseDetailBean);
                MobclickAgent.onProfileSignIn(nurseDetailBean.getData().getNurseId());

                // The audit status supplies the next activity class, so each status leads to its
                // own screen. finish then removes login from the back stack.
                openActivity(nurseDetailBean.getData().getAuditStatus().getClazz());
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void showMessage(String msg) {
        // Both message callbacks ignore msg. showMessage only shows the loading dialog and
        // showWarning only hides it.
        showLoadingDialog();
    }

    @Override
    public void showWarning(String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException e, String type) {
        // A failure appears only as a toast of the exception message; type is not used.
        ToastUtil.showToast(this,e.getMessage());
    }


    @OnClick({R.id.bu_login, R.id.tv_goregister, R.id.tv_throngpwd})
    public void onViewClicked(View view) {
        // The three bound ids share this handler, and an id outside them does nothing.
        switch (view.getId()) {
            case R.id.bu_login:
                login();
                break;
            case R.id.tv_goregister:
                goToRegister();
                break;
            case R.id.tv_throngpwd:
                goToForgotPwd();
                break;
        }
    }
    private void login()
    {
        String phone=mEdPhone.getText().toString().trim();
        String pwd=mEdPwd.getText().toString().trim();
        // Both fields are trimmed first, so input of only spaces counts as empty and gets the
        // empty-field toast.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd))
        {
            ToastUtil.showToast(LoginActivity.this,"手机号或密码不能为空");
            return;
        }
        // Only the length is checked. Any 11 characters pass, such as 13800000000, while 10 or 12
        // characters get the length toast and no request is sent.
        if (phone.length()==11) {
            UserLoginParam param = new UserLoginParam(phone, pwd);
            ((NursePresenter)presenter).requestData(param,UserEnumApi.USERLOGIN);
        }else {
            ToastUtil.showToast(LoginActivity.this,"手机号位数应为11位");
        }
    }
    private void goToForgotPwd()
    {
        openActivity(ThrongPwdActivity.class);
    }
    private void goToRegister()
    {
        openActivity(RegisterActivity.class);
    }

}

/*
 * Registers a nurse account from a phone number, an SMS verify code and a password. Tapping the
 * verify button sends USERSENDVERIFY through the NursePresenter. When that succeeds, onDataLoaded
 * starts a CountDownButtonTimer that keeps the button disabled and shows the count left. Tapping
 * register checks the three fields and sends USERREGISTER, whose success shows a toast and closes
 * the screen. The timer is created in initViews and cancelled in onDestroy, so it stops ticking
 * once the screen is destroyed.
 */
package com.zenbetra.protectlovehomenurse.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.param.SendVerifyCodeParam;
import com.zenbetra.protectlovehomenurse.core.param.UserRegisterParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService.UserEnumApi;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.CountDownButtonTimer;

public class RegisterActivity extends BaseActivity implements NurseView{
    @BindView(R.id.im_back)
    ImageView mImRegBack;
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.ed_verify)
    EditText mEdVerify;
    @BindView(R.id.bu_gainVerify)
    Button mBuGainVerify;
    @BindView(R.id.lay_verify)
    LinearLayout mLayVerify;
    @BindView(R.id.ed_pwd)
    EditText mEdPwd;
    @BindView(R.id.bu_register)
    Button mBuRegister;
    /**
     * Null until initViews runs and again after onDestroy; onDataLoaded expects initViews to have
     * run.
     */
    CountDownButtonTimer countDownTimer;

    @Override
    protected IBasePresenter createPresenter()
    {
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
    /**
     * This only creates a new NursePresenter.
     */
    protected NursePresenter<NurseView> createNursePresenter()
    {
        return new NursePresenter<>();
    }

    @Override
    protected void initViews() {
        // 60 is the starting count. Each tick disables the button and sets its label to restTime
        // plus "s", for example 59s. The finish callback re-enables the button and restores its
        // original label.
        countDownTimer=new CountDownButtonTimer(60, new CountDownButtonTimer.OnCountTimerListener() {
            @Override
            public void onCountTick(long restTime) {
                mBuGainVerify.setEnabled(false);
                mBuGainVerify.setText(restTime+"s");
            }

            @Override
            public void onCountFinished() {
                mBuGainVerify.setEnabled(true);
                mBuGainVerify.setText("获取验证码");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataLoaded(Object data, UserEnumApi api) {
        switch (api)
        {
            // The countdown starts only once USERSENDVERIFY reports success, so a failed send
            // leaves the button enabled for another try.
            case USERSENDVERIFY:
                ToastUtil.showToast(RegisterActivity.this,"验证码已发送");
                countDownTimer.start();
                break;
            case USERREGISTER:
                ToastUtil.showToast(RegisterActivity.this,"注册完成");
                // finish returns to whichever activity opened this one; no login is done here.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showLoadingDialog();
    }

    @Override
    public void showWarning(String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException e, String type) {
        ToastUtil.showToast(this,e.getMessage());
    }

    @OnClick({R.id.im_back, R.id.bu_gainVerify, R.id.bu_register})
    public void onViewClicked(View view) {
        // The three bound ids share this handler, and an id outside them does nothing.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.bu_gainVerify:
                //发送验证码
                sendVerifyCode();
                break;
            case R.id.bu_register:
                //注册
                register();
                break;
        }
    }
    private void sendVerifyCode()
    {
        String phone=mEdPhone.getText().toString().trim();
        // Only emptiness is checked; the phone length is not validated before the request.
        if (!phone.isEmpty()) {
            // This screen passes "1" as the second argument, while the reset screen passes "4", so
            // the two values must stay distinct.
            SendVerifyCodeParam param = new SendVerifyCodeParam(phone, "1");
            ((NursePresenter)presenter).requestData(param,UserEnumApi.USERSENDVERIFY);
        }else {
            ToastUtil.showToast(RegisterActivity.this,"手机号码不能为空");
        }
    }
    private void register()
    {
        String phone=mEdPhone.getText().toString().trim();
        String pwd=mEdPwd.getText().toString().trim();
        String verifyCode=mEdVerify.getText().toString().trim();
        // All three trimmed fields must be non-empty before the length check, so an empty password
        // gets the empty-field toast, not the too-short one.
        if (!pwd.isEmpty() && !verifyCode.isEmpty() && !phone.isEmpty())
        {
            //校验注册信息格式
            if (pwd.length()<6)
            {
                // The minimum password length is 6 after trimming: "abc12" is rejected and
                // "abc123" is sent.
                ToastUtil.showToast(RegisterActivity.this,"密码位数过短");
                return;
            }
            // UserRegisterParam takes phone, verify code, then password. The reset screen's
            // RevisePasswordParam puts password before code.
            UserRegisterParam param= new UserRegisterParam(phone,verifyCode,pwd);
            ((NursePresenter)presenter).requestData(param,UserEnumApi.USERREGISTER);
        }else {
            ToastUtil.showToast(RegisterActivity.this,"手机号或密码或验证码不能为空");
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling before super.onDestroy stops ticks that would touch the button later.
            // Nulling the field makes a repeat call skip the cancel.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}

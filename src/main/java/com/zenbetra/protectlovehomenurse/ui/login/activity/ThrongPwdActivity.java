/*
 * Changes an account's password from a phone number, an SMS verify code and a new password. The
 * verify button sends USERSENDVERIFY through the NursePresenter, and on success onDataLoaded
 * starts a CountDownButtonTimer that keeps the button disabled while it counts down. The confirm
 * button checks the three fields and sends USERMAKEPASSWORD, whose success shows a toast and
 * closes the screen. The timer is created in initViews and cancelled in onDestroy, in the same way
 * as on the register screen.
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
import com.zenbetra.protectlovehomenurse.core.param.RevisePasswordParam;
import com.zenbetra.protectlovehomenurse.core.param.SendVerifyCodeParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService.UserEnumApi;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.CountDownButtonTimer;

public class ThrongPwdActivity extends BaseActivity implements NurseView{
    @BindView(R.id.im_back)
    ImageView mImBack;
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.ed_pwd)
    EditText mEdPwd;
    @BindView(R.id.ed_verify)
    EditText mEdVerify;
    @BindView(R.id.bu_gainVerify)
    Button mBuGainVerify;
    @BindView(R.id.lay_verify)
    LinearLayout mLayVerify;
    @BindView(R.id.bu_enterRevise)
    Button mEnterRevise;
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
        return R.layout.activity_throngpwd;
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
        // 60 is the starting count. Each tick disables the button and shows restTime plus "s", for
        // example 42s. The finish callback re-enables the button and restores its label.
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
            case USERSENDVERIFY:
                // Here the countdown starts before the toast, the reverse of the register screen.
                // Both happen only when USERSENDVERIFY reports success.
                countDownTimer.start();
                ToastUtil.showToast(this,"验证码已发送");
                break;
            case USERMAKEPASSWORD:
                ToastUtil.showToast(this,"密码修改成功");
                // finish returns to the screen that opened this one; the user must then log in
                // with the new password.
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



    @OnClick({R.id.im_back, R.id.bu_gainVerify, R.id.bu_enterRevise})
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
            case R.id.bu_enterRevise:
                //修改密码
                resetPassword();
                break;
        }
    }
    private void sendVerifyCode()
    {
        String phone=mEdPhone.getText().toString().trim();
        if (!phone.isEmpty()) {
            // This screen passes "4" as the second argument, while registration passes "1", so
            // this value must not be copied from there.
            SendVerifyCodeParam param = new SendVerifyCodeParam(phone, "4");
            ((NursePresenter)presenter).requestData(param,UserEnumApi.USERSENDVERIFY);
        }else {
            ToastUtil.showToast(ThrongPwdActivity.this,"手机号码不能为空");
        }
    }
    private void resetPassword()
    {
        String phone=mEdPhone.getText().toString().trim();
        String pwd=mEdPwd.getText().toString().trim();
        String verifyCode=mEdVerify.getText().toString().trim();
        // All three trimmed fields must be non-empty before the length check, so an empty field
        // always gets the combined empty-field toast.
        if (!pwd.isEmpty() && !verifyCode.isEmpty() && !phone.isEmpty())
        {
            //校验重置密码格式
            if (pwd.length()<6)
            {
                // The minimum length is 6 after trimming: "pass1" is rejected and "pass12" is
                // sent.
                ToastUtil.showToast(ThrongPwdActivity.this,"密码位数过短");
                return;
            }
            // RevisePasswordParam takes phone, password, then verify code, unlike
            // UserRegisterParam. Swapping the last two would send the code as the password.
            RevisePasswordParam param= new RevisePasswordParam(phone,pwd,verifyCode);
            ((NursePresenter)presenter).requestData(param,UserEnumApi.USERMAKEPASSWORD);
        }else {
            ToastUtil.showToast(ThrongPwdActivity.this,"手机号或密码或验证码不能为空");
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

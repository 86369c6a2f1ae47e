/*
 * Screen shown while a registration is under review. It sets its title and then either sends the
 * user back to login or dials the support number held in a string resource.
 */
package com.zenbetra.protectlovehomenurse.ui.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetra.protectlovehomenurse.App;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.SimpleActivity;
import com.zenbetra.protectlovehomenurse.utils.TelPhoneUtil;

public class AuditingActivity extends SimpleActivity {

    @BindView(R.id.tv_call_service)
    TextView mTvCallService;
    @BindView(R.id.bu_debug)
    ImageView mBuDebuggo;
    @BindView(R.id.content_title)
    TextView mContentTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auditing;
    }

    @Override
    protected void initData() {
        mContentTitle.setText("注册审核");
    }

    @Override
    protected void initListeners() {
    }

    @OnClick({R.id.btn_ok, R.id.tv_call_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The other activities are ended through the app's lifecycle handler first, and
                // LoginActivity is opened only after that.
                App.getInstance().getLifecycleHandler().finishAllActivities();
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_call_service:
                // The number to dial comes from the aid_number string resource, not from the text
                // shown in mTvCallService.
                TelPhoneUtil.dialPhone(this,getString(R.string.aid_number));
                break;
        }
    }
}

/*
 * Verifies a patient's identity with an SMS code before moving on to the agreement screen. Two
 * pager tabs, one for the patient and one for a relative, supply a name, phone and ID number. The
 * send button checks the visible tab's fields and requests IDENTITY3VCODESENDER; on success the
 * reply is kept in senderBean and a 60-step countdown disables the button. The next button needs
 * senderBean and a typed code, and requests IDENTITY3VCODEVERIFY with the code and the key from
 * senderBean. On success it forwards the incoming extras plus the sender data to AgreeBookActivity
 * and closes. The appointment passed in the intent supplies the emergency contact, whom the call
 * icon dials.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.Identity3VcodeSenderBean;
import com.zenbetra.protectlovehomenurse.core.beans.LatelyServeTimeBean;
import com.zenbetra.protectlovehomenurse.core.param.Identity3VcodeSenderParam;
import com.zenbetra.protectlovehomenurse.core.param.Identity3VcodeVerifyParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.home.adapter.SuffererAdapter;
import com.zenbetra.protectlovehomenurse.ui.home.fragment.MeVerifyFragment;
import com.zenbetra.protectlovehomenurse.ui.home.fragment.SibVerifyFragment;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.CountDownButtonTimer;
import com.zenbetra.protectlovehomenurse.utils.TelPhoneUtil;
import com.zenbetra.protectlovehomenurse.widget.ViewPagerForScrollView;

import java.util.ArrayList;

/**
 * 服务验证
 */
public class SuffererVerifyActivity extends BaseActivity implements NurseView {
  /**
   * Read from the "BUNDLE_OBJECT" extra in initViews and returned by getAppointment.
   */
  LatelyServeTimeBean.DataBean.AppointmentBean appointment;

  /**
   * The presenter comes from createNursePresenter, so a subclass can override that method to
   * supply a different one.
   */
  @Override protected IBasePresenter createPresenter() {
    return createNursePresenter();
  }

  /**
   * 初始化Presenter
   *
   * @return 默认使用 NursePresenter.class
   */
  protected NursePresenter<NurseView> createNursePresenter() {
    return new NursePresenter<>();
  }

  @BindView(R.id.im_back) ImageView mImBack;
  @BindView(R.id.content_title) TextView mContentTitle;
  @BindView(R.id.tab_Sufferer) SlidingTabLayout mTabSufferer;
  @BindView(R.id.vp_userVerify) ViewPagerForScrollView mVpUserVerify;
  @BindView(R.id.ed_verifyCode) EditText mEdVerifyCode;
  @BindView(R.id.c2) View mContactDivider;
  @BindView(R.id.tv_lxr_Name) TextView mTvLxrName;
  @BindView(R.id.tv_contactsName) TextView mTvContactsPhone;
  @BindView(R.id.im_call) ImageView mImCall;
  @BindView(R.id.bu_nextStepAgreeBook) Button mBuNextStepAgreeBook;
  @BindView(R.id.bu_sendSuffererVerifyCode) Button mButtonSendCode;
  SuffererAdapter pagerAdapter;
  /**
   * Null until a send succeeds and replaced on each later success; the next step refuses to run
   * while it is null, and verification uses its key.
   */
  Identity3VcodeSenderBean senderBean;
  /**
   * Created in initViews; onDestroy cancels it and sets it to null.
   */
  CountDownButtonTimer countDownTimer;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_suffererverify;
  }

  @Override
  protected void initViews() {
    mContentTitle.setText("服务验证");
    //初始化FragmentPagerAdapter的数据源
    ArrayList<Fragment> fragments = new ArrayList<>();
    // Both fragments get the pager; the list order sets position 0 for the patient tab and 1 for
    // the relative tab, and the title array is passed in that same order.
    MeVerifyFragment meVerifyFragment = MeVerifyFragment.newInstance(mVpUserVerify);//本人验证
    SibVerifyFragment sibVerifyFragment = SibVerifyFragment.newInstance(mVpUserVerify);//亲属验证
    //添加数据源
    fragments.add(meVerifyFragment);
    fragments.add(sibVerifyFragment);
    //设置Adapter
    pagerAdapter = new SuffererAdapter(getSupportFragmentManager(), fragments,
        getResources().getStringArray(R.array.sufferer_titles));
    mVpUserVerify.setAdapter(pagerAdapter);
    mTabSufferer.setViewPager(mVpUserVerify);

    // The cast expects the extra to hold an AppointmentBean; its contact name and phone fill the
    // two text views.
    appointment =
        (LatelyServeTimeBean.DataBean.AppointmentBean) getIntent().getExtras().getSerializable(
            "BUNDLE_OBJECT");
    mTvLxrName.setText(appointment.getEmergencyContact());
    mTvContactsPhone.setText(appointment.getEmergencyContactMobile());
    // Each tick disables the button and shows the remaining count followed by " s"; when the
    // countdown finishes the button is enabled again and its label restored.
    countDownTimer = new CountDownButtonTimer(60L, new CountDownButtonTimer.OnCountTimerListener() {
      @Override public void onCountTick(long time) {
        mButtonSendCode.setEnabled(false);
        mButtonSendCode.setText(time + " s");
      }

      @Override public void onCountFinished() {
        mButtonSendCode.setEnabled(true);
        mButtonSendCode.setText("获取验证码");
      }
    });
  }

  @Override
  protected void initData() {
    mTabSufferer.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // The custom pager is given the page through setCurrentPage as well as being switched with
        // setCurrentItem.
        mVpUserVerify.setCurrentPage(position);
        mVpUserVerify.setCurrentItem(position);
      }

      @Override
      public void onTabReselect(int position) {
      }
    });
  }

  @Override
  public void onDataLoaded(Object data, INetService.UserEnumApi userEnumApi) {
    switch (userEnumApi) {
      case IDENTITY3VCODESENDER://实名验证验证码
        ToastUtil.show(this, "验证码已发送");
        senderBean = (Identity3VcodeSenderBean) data;
        // The countdown starts only after the server confirms the send, so a failed request leaves
        // the button enabled.
        countDownTimer.start();
        break;
      case IDENTITY3VCODEVERIFY://实名验证验证码验证
        Bundle extras = getIntent().getExtras();
        // The incoming extras, including the appointment, go to the agreement screen, with the
        // sender reply's data added under "BUNDLE_OBJECT_NEW".
        extras.putSerializable("BUNDLE_OBJECT_NEW", senderBean.data);
        openActivity(AgreeBookActivity.class, extras);
        // Finishing here means going back from the agreement screen does not return to
        // verification.
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void showMessage(String msg) {
    // Only opens the loading dialog; the message text is not used.
    showLoadingDialog();
  }

  @Override
  public void showWarning(String msg) {
    // Only closes the loading dialog; the message text is not used.
    dismissLoadingDialog();
  }

  @Override public void onError(HttpCommonTimeException e, String apiName) {
    // The only handling is a toast with the error message, so the user can simply try again.
    ToastUtil.show(this, e.getMessage());
  }

  @OnClick({
      R.id.im_back, R.id.im_call, R.id.bu_nextStepAgreeBook, R.id.bu_sendSuffererVerifyCode
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.im_back:
        finish();
        break;
      case R.id.im_call:
        // The number is read back from the text shown on screen; if it is blank, nothing is
        // dialed.
        String contactPhone = mTvContactsPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(contactPhone)) {
          TelPhoneUtil.dialPhone(this, contactPhone);
        }
        break;
      case R.id.bu_nextStepAgreeBook://下一步
        // Verification needs a code from a successful send, because the request carries that
        // send's key.
        if (senderBean == null) {
          ToastUtil.show(this, "请先发送验证码");
          return;
        }
        String verifyCode = mEdVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
          ToastUtil.show(this, "请填写验证码");
          return;
        }
        ((NursePresenter) presenter).requestData(
            new Identity3VcodeVerifyParam(verifyCode, senderBean.data.personalIdentity3Key),
            INetService.UserEnumApi.IDENTITY3VCODEVERIFY);
        break;
      case R.id.bu_sendSuffererVerifyCode://获取实名验证码
        String name;
        String phone;
        String statusCard;
        String emptyHint;
        // The fragment at the pager's current position decides whose details are sent; any item
        // that is not a MeVerifyFragment is cast to SibVerifyFragment.
        Fragment item = pagerAdapter.getItem(mVpUserVerify.getCurrentItem());
        if (item instanceof MeVerifyFragment) {
          MeVerifyFragment itemFragment = (MeVerifyFragment) item;
          name = itemFragment.getName();
          phone = itemFragment.getPhone();
          statusCard = itemFragment.getStatusCard();
          emptyHint = "请填写患者本人信息";
        } else {
          SibVerifyFragment itemFragment = (SibVerifyFragment) item;
          name = itemFragment.getName();
          phone = itemFragment.getPhone();
          statusCard = itemFragment.getStatusCard();
          emptyHint = "请填写患者家属信息";
        }
        // All three fields are required; the hint shown depends on which tab is visible.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(statusCard)) {
          ToastUtil.show(this, emptyHint);
          return;
        }
        ((NursePresenter) presenter).requestData(new Identity3VcodeSenderParam(name, phone, statusCard),
            INetService.UserEnumApi.IDENTITY3VCODESENDER);
        break;
      default:
        break;
    }
  }

  @Override protected void onDestroy() {
    // Cancelling stops ticks from reaching the button after the screen is gone; the null check
    // lets a later call skip this step.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
  }

  public LatelyServeTimeBean.DataBean.AppointmentBean getAppointment() {
    return appointment;
  }
}

/*
 * Lets a nurse view and change which weekdays and which daily time span they serve. On start it
 * asks the presenter for the stored setting, and onDataLoaded routes the answer to
 * showServeSettingQuery, which checks the day boxes and moves the two-thumb slider. Two pieces of
 * state are shared: selectedDays, which only the checkbox listener fills, and settingParam, whose
 * times are written both by the slider listener and by the query result. Saving joins selectedDays
 * into settingParam and sends it, and a successful save closes the screen.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.DateUtil;
import com.zenbetra.common.utils.LogUtil;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.common.view.EmptyLayout;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.NurseServeSettingQueryBean;
import com.zenbetra.protectlovehomenurse.core.param.NurseServeSettingParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.widget.DoubleSlideSeekBar;

import java.util.List;
import java.util.TreeSet;

/**
 * @description 服务设置
 */
public class ServeSttingActivity extends BaseActivity implements NurseView {
    @BindView(R.id.im_back)
    ImageView mImBack;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.cb_week_1)
    CheckBox mCbWeek1;
    @BindView(R.id.cb_week_2)
    CheckBox mCbWeek2;
    @BindView(R.id.cb_week_3)
    CheckBox mCbWeek3;
    @BindView(R.id.cb_week_4)
    CheckBox mCbWeek4;
    @BindView(R.id.cb_week_5)
    CheckBox mCbWeek5;
    @BindView(R.id.cb_week_6)
    CheckBox mCbWeek6;
    @BindView(R.id.cb_week_7)
    CheckBox mCbWeek7;
    @BindView(R.id.sjd)
    TextView mSjd;
    @BindView(R.id.rangeBar)
    DoubleSlideSeekBar mRangeBar;
    @BindView(R.id.v5)
    View rangeDivider;
    @BindView(R.id.bu_saveSetting)
    Button buSaveSetting;
    @BindView(R.id.rl_range)
    RelativeLayout mRlRange;
    @BindView(R.id.ll_contentView)
    LinearLayout mLlContentView;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_servesetting;
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected void initViews() {
        mContentTitle.setText("服务设置");
        // Hands the content container to the empty layout before any request is sent, so the later
        // showError and showContent calls have it to work with.
        mEmptyLayout.addBindViews(new View[]{mLlContentView});
        // All seven boxes share one listener, which reads each box's tag to learn which day
        // changed, so the tags set below must stay distinct.
        mCbWeek1.setOnCheckedChangeListener(weekCheckListener);
        mCbWeek2.setOnCheckedChangeListener(weekCheckListener);
        mCbWeek3.setOnCheckedChangeListener(weekCheckListener);
        mCbWeek4.setOnCheckedChangeListener(weekCheckListener);
        mCbWeek5.setOnCheckedChangeListener(weekCheckListener);
        mCbWeek6.setOnCheckedChangeListener(weekCheckListener);
        mCbWeek7.setOnCheckedChangeListener(weekCheckListener);
        //对应位移 可达7位 0000 0000 要选哪个星期 + 上对应的 星期二 -->1 0000 0010  -->2
        mCbWeek1.setTag(1);//星期一
        // Each tag is a distinct power of two, one per day, from Monday (1) to Sunday (64). These
        // tag values, not the positions 1 to 7, are what selectedDays and the saved serviceDays
        // string hold.
        mCbWeek2.setTag(2);//星期二
        mCbWeek3.setTag(4);//星期三
        mCbWeek4.setTag(8);//星期四
        mCbWeek5.setTag(16);//星期五
        mCbWeek6.setTag(32);//星期六
        mCbWeek7.setTag(64);//星期日

        ((NursePresenter) presenter).requestData(null, INetService.UserEnumApi.NURSESERVESETTINGQUERY);
        // settingParam is created after the query is sent and starts with the slider's current
        // values plus ":00". The query result and the slider listener later overwrite these times.
        settingParam = new NurseServeSettingParam(mRangeBar.getSmallValue() + ":00", mRangeBar.getBigValue() + ":00");
    }

    @Override
    protected void initData() {
        mRangeBar.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRangeChanged(float low, float big) {
                // The fraction of each slider value is reduced to :00 or :30. For low = 8.6,
                // Math.round gives 9, which is greater than 8.6, so the start becomes 8:30. For
                // 8.4, round gives 8, so it becomes 8:00. For 8.5, round gives 9, which also gives
                // 8:30.
                settingParam.serviceStartTime = Math.round(low) > low ? (int) low + ":30" : (int) low + ":00";
                settingParam.serviceEndTime = Math.round(big) > big ? (int) big + ":30" : (int) big + ":00";
                LogUtil.e("滑动块: low = " + low + "      " + settingParam.serviceStartTime + " big = " + big + "      " + settingParam.serviceEndTime);
            }
        });
    }


    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi api) {
        // Only the query and save results are handled here; a save result shows a toast and closes
        // the screen, and any other api is ignored.
        switch (api) {
            case NURSESERVESETTINGQUERY:
                showServeSettingQuery(data);
                break;
            case NURSESERVESETTING:
                ToastUtil.showToast(this, "设置完成");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * ============================== 服务设置查询到的信息展示 ==============================
     *
     * @param data
     */
    private void showServeSettingQuery(Object data) {

        //从服务器端Items受约数据 一一对应打开选项
        NurseServeSettingQueryBean bean = (NurseServeSettingQueryBean) data;
        // With no bean or no data, no box is checked and the slider is left alone, but the range
        // row and the content are still shown below.
        if (bean != null && bean.getData() != null) {
            List<Integer> serviceDays = bean.getData().getServiceDays();
            //遍历集合 对选中item挨个进行操作
            CheckBox[] boxs = new CheckBox[]{mCbWeek1, mCbWeek2, mCbWeek3, mCbWeek4,
                    mCbWeek5, mCbWeek6, mCbWeek7};
            // Each server day n from 1 to 7 checks box n - 1, and values outside that range are
            // skipped; for [1, 3], Monday and Wednesday are checked. setChecked fires
            // weekCheckListener when the state changes, and that is how loaded days reach
            // selectedDays, here as tags 1 and 4.
            for (Integer index : serviceDays) {
                int realIndex = index - 1;
                if (boxs.length > realIndex && realIndex > -1) {
                    boxs[realIndex].setChecked(true);
                }
            }
            serviceDays.addAll(serviceDays);
            // The server times are stored in settingParam as received, so saving without touching
            // the slider sends them back unchanged.
            String serviceStartTime = bean.getData().getServiceStartTime();
            String serviceEndTime = bean.getData().getServiceEndTime();
            //服务端返回的数据转 view刻度 然后设置
            float startPos = DateUtil.timeToHours(serviceStartTime);
            float endPos = DateUtil.timeToHours(serviceEndTime);
            LogUtil.e("获取服务端时间:" + serviceStartTime + "    " + serviceEndTime);
            LogUtil.e("转化View刻度:" + startPos + "    " + endPos);

            settingParam.serviceStartTime = serviceStartTime;
            settingParam.serviceEndTime = serviceEndTime;
            mRangeBar.setRange(startPos, endPos);//滑动块设置区间
        }
        // This is reached whether or not data came back, including after a retry from the error
        // view.
        mRlRange.setVisibility(View.VISIBLE);
        // 重试成功后收起错误布局
        mEmptyLayout.showContent();
    }

    @Override
    public void showMessage(String message) {
        // The message text is ignored. This callback only shows the loading dialog, and
        // showWarning only dismisses it.
        showLoadingDialog();
    }

    @Override
    public void showWarning(String message) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(HttpCommonTimeException e, String apiName) {
        // Only a failed query gets the full error view, with a retry that repeats the same
        // request. A failed save leaves the form in place and just shows the exception message.
        if (TextUtils.equals(apiName, INetService.UserEnumApi.NURSESERVESETTINGQUERY.name()))
            mEmptyLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NursePresenter) presenter).requestData(null, INetService.UserEnumApi.NURSESERVESETTINGQUERY);
                }
            });
        else
            ToastUtil.showToast(this, e.getMessage());
    }

    /**
     * 星期选中状态监听 更新样式和选中的星期集合
     */
    private CompoundButton.OnCheckedChangeListener weekCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag set in initViews identifies the day. Because selectedDays is a set, a box
            // checked again after being unchecked still counts only once.
            Integer tag = (Integer) buttonView.getTag();
            if (isChecked) {
                buttonView.setBackground(getResources().getDrawable(R.drawable.shap_week_bg_blue));//设置背景为蓝色
                buttonView.setTextColor(Color.parseColor("#ffffff"));
                selectedDays.add(tag);
            } else {
                buttonView.setBackground(getResources().getDrawable(R.drawable.shape_circle_bg));
                buttonView.setTextColor(Color.parseColor("#000000"));
                if (selectedDays.contains(tag)) {
                    selectedDays.remove(tag);
                }
            }
        }
    };

    /**
     * Both ids reach this method through the click wiring in the binding class.
     */
    @OnClick({R.id.bu_saveSetting, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bu_saveSetting:
                submitSetting();
                break;
            case R.id.im_back:
                finish();
                break;
        }


    }

    /**
     * Holds the tags of the checked days. TreeSet keeps them ascending and free of duplicates, and
     * that fixes the order of the joined string in submitSetting.
     */
    final TreeSet<Integer> selectedDays = new TreeSet<>();//排序java：不按添加顺序，按照排序顺序输出
    /**
     * Created in initViews. Its days are filled only at save time, while its times come from the
     * slider and from the query.
     */
    private NurseServeSettingParam settingParam;

    /**
     * Joins the selected tags in ascending order with commas and no trailing comma: Monday,
     * Wednesday and Friday give tags 1, 4 and 16 and the string "1,4,16". With no day checked the
     * string is empty, so a prompt is shown and nothing is sent.
     */
    private void submitSetting() {
        final StringBuilder stringBuilder = new StringBuilder();
        final Object[] array = selectedDays.toArray();
        for (int i = 0; i < array.length; i++) {
            Object day = array[i];
            if (day instanceof Integer) {
                if (i < array.length - 1)
                    stringBuilder.append(day).append(",");
                else
                    stringBuilder.append(day);
            }
        }
        settingParam.serviceDays = stringBuilder.toString();
        if (TextUtils.isEmpty(settingParam.serviceDays))
            ToastUtil.showToast(this, "请选择星期");
        else
            ((NursePresenter) presenter).requestData(settingParam, INetService.UserEnumApi.NURSESERVESETTING);
    }
}

/*
 * Shows the health-records web page for one appointment inside an AgentWeb view and links the page
 * to native features. The page reaches the app through an AndroidInterface registered as the
 * JavaScript object "app". Voice recognition runs through MyRecognizer, whose listener posts
 * events to ExecHandler, and ExecHandler passes each result back to
 * AndroidInterface.baiduVoiceCallback. finishOrStartServe either closes the screen or sends a
 * NURSESTARSERVE request and closes once that succeeds. Pause, resume and destroy are passed on to
 * AgentWeb, and destroy also clears web storage, pending voice messages and the recognizer.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.RecogingResult;
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;
import com.just.library.AgentWeb;
import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.CustomWebViewClient;
import com.zenbetra.common.utils.GsonUtil;
import com.zenbetra.common.utils.ToastUtil;
import com.zenbetra.common.view.WebLayout;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.param.StartServeParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.model.AndroidInterface;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HealthFilesActivity extends BaseActivity implements NurseView{
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Read once from the intent and put into the page URL and the start-serve request.
     */
    String appointmentNo;
    /**
     * Replaced whenever a load-error retry rebuilds the web view, so callers should not keep an
     * old reference.
     */
    AgentWeb agentWeb;
    AndroidInterface androidInterface;
    MyRecognizer recognizer;
    ExecHandler execHandler;
    /**
     * If true, finishOrStartServe only closes the screen instead of sending the start-serve
     * request.
     */
    boolean finishOnly;

    @Override
    protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_files;
    }

    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected void initViews() {
        androidInterface = new AndroidInterface(this);
        appointmentNo = getIntent().getExtras().getString("BUNDLE_STR_KEY");
        // If the key is missing this is false, so the start-serve path is taken.
        finishOnly = getIntent().getExtras().getBoolean("BUNDLE_STR_NEW_KEY", false);
        execHandler = new ExecHandler(this);
        // The listener posts recognition events to execHandler, which turns them into calls on
        // androidInterface.
        MessageStatusRecogListener listener = new MessageStatusRecogListener(execHandler);

        recognizer = new MyRecognizer(this, listener);
        initWebView();
    }

    public void startVoiceRecognition() {
        // 识别参数
        final String json = "{\"accept-audio-data\":false,\"disable-punctuation\":false,\"accept-audio-volume\":false,\"vad.endpoint-timeout\":0,\"pid\":1536}";
        // The fixed JSON is turned into a map and passed as the recognition parameters on each
        // start.
        Map params = GsonUtil.fromJsonMap(json);
        recognizer.start(params);
    }

    public void stopVoiceRecognition() {
        recognizer.stop();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi api) {
        // Only the start-serve response is handled. It closes the screen, and any other api is
        // ignored.
        switch (api) {
            case NURSESTARSERVE:
                finish();
                break;
        }
    }

    /**
     * The retry listener destroys the AgentWeb and calls this again, which builds a new one and
     * reassigns agentWeb.
     */
    private void initWebView() {
        WebLayout webLayout = new WebLayout(this);

        // This is a static WebView setting, so it turns off remote content debugging for every
        // WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);
        // The web view fills the container. The URL carries the appointment number and the cached
        // user token as query parameters.
        agentWeb = AgentWeb.with(this).setAgentWebParent(container,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().defaultProgressBarColor()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebLayout(webLayout)
                .setWebChromeClient(new WebChromeClient(){
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Copies the page's title into the native header.
                        contentTitle.setText(title);
                    }
                })
                .setWebViewClient(new CustomWebViewClient(this) {
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        // The retry listener is set only after a load error and replaces any
                        // earlier one on the same layout.
                        webLayout.getEmptyLayout().setOnRetryClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The old instance is destroyed and its layout removed before
                                // rebuilding, so the container does not end up holding two web
                                // layouts.
                                agentWeb.getWebLifeCycle().onDestroy();
                                container.removeView(webLayout.getLayout());
                                initWebView();
                            }
                        });
                    }
                })
                .createAgentWeb()
                .ready().go("https://app.health-portal.example/webview/html/view/healthRecords.html?appointmentNo=" + appointmentNo + "&accessToken=" + CacheManager.getInstance().getUserToken());
        // Page scripts call native methods through the name "app". Because this runs inside
        // initWebView, a rebuilt view registers the interface again.
        agentWeb.getJsInterfaceHolder().addJavaObject("app", androidInterface);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       // AgentWeb gets the key first, for example to step back in page history. Only keys it does
       // not handle go to the default behaviour.
       return this.agentWeb.handleKeyEvent(keyCode,event) ? true : super.onKeyDown(keyCode, event) ;
    }

    @Override
    protected void onPause() {
        // AgentWeb is paused before the activity's own pause handling.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // AgentWeb is resumed together with the activity.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
        // WebStorage is shared across the app, so this clears stored web data for every WebView,
        // not just this page.
        WebStorage.getInstance().deleteAllData();
        // A null token removes every pending message, so no recognition result reaches
        // androidInterface after destroy.
        execHandler.removeCallbacksAndMessages(null);
        recognizer.release();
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
        // Shows the exception's message, for example when the start-serve request fails.
        ToastUtil.showToast(this, e.getMessage());
    }

    public void finishOrStartServe() {
        // Example: when opened with "BUNDLE_STR_NEW_KEY" true, the screen just closes. Otherwise
        // it closes only when onDataLoaded receives NURSESTARSERVE.
        if(finishOnly) {
            finish();
        } else {
            ((NursePresenter) presenter).requestData(new StartServeParam(appointmentNo), INetService.UserEnumApi.NURSESTARSERVE);
        }
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        // back() returns false when the page has no history left, and only then does the button
        // close the screen.
        if(!agentWeb.back()) {
            finish();
        }
    }

    /**
     * Turns raw recognizer messages into a call on androidInterface.baiduVoiceCallback, keeping
     * msg.what as the event code.
     */
    static final class ExecHandler extends Handler {

        private final HealthFilesActivity owner;

        public ExecHandler(HealthFilesActivity activity){
            WeakReference<HealthFilesActivity> wr = new WeakReference<>(activity);
            owner = wr.get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if(owner == null)
                return;
            String result = "";
            // String.valueOf turns a null obj into the text "null". A null parse result is handled
            // by the check below.
            RecogingResult recogResult = GsonUtil.fromJsonSafe(String.valueOf(msg.obj), RecogingResult.class);
            // Only a final result passes its best_result text. Partial or unparseable messages
            // forward an empty string with the same msg.what.
            if(recogResult != null && recogResult.isFinallyResult())
                result = recogResult.best_result;
            owner.androidInterface.baiduVoiceCallback(msg.what, result);
        }
    }
}
